// Stand-in for Minecraft's ServerAdvancementManager: the advancements known to the server, by id, loaded from data/<namespace>/advancements/**.json on the classpath (criteria names and requirements).
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private static final Pattern FILE = Pattern.compile("data/([a-z0-9_.-]+)/advancements/([a-z0-9_/.-]+)\\.json");
    private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    /** Loads every advancement file found on the classpath, as a server does when it reads its data packs. */
    public ServerAdvancementManager() {
        try {
            // Files are read once, here at construction; the game loads advancements from its data
            // packs on every resource reload, so later file changes are not seen.
            for (URL root : Collections.list(ServerAdvancementManager.class.getClassLoader().getResources("data"))) {
                for (String name : files(root)) {
                    Matcher m = FILE.matcher(name);
                    if (!m.matches()) continue;
                    ResourceLocation id = new ResourceLocation(m.group(1), m.group(2));
                    try (InputStream in = ServerAdvancementManager.class.getClassLoader().getResourceAsStream(name)) {
                        add(id, parse(id, new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                    } catch (RuntimeException e) {
                        System.err.println("Couldn't load advancement " + id + ": " + e); // as the game does, the rest still load
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Makes an advancement known under its id (what loading the data files does). */
    public void add(ResourceLocation id, Advancement advancement) { advancements.put(id, advancement); }

    public Advancement m_136041_(ResourceLocation id) { return advancements.get(id); }

    /** The resource names ("data/...") under a "data" folder of a directory or a jar on the classpath. */
    private static List<String> files(URL root) throws IOException {
        List<String> names = new ArrayList<>();
        if (root.getProtocol().equals("jar")) {
            try (JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile()) {
                for (JarEntry entry : Collections.list(jar.entries())) names.add(entry.getName());
            }
        } else if (root.getProtocol().equals("file")) {
            try {
                Path dir = Paths.get(root.toURI());
                try (Stream<Path> walk = Files.walk(dir)) {
                    walk.filter(Files::isRegularFile).forEach(p -> names.add("data/" + dir.relativize(p).toString().replace('\\', '/')));
                }
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
        }
        return names;
    }

    /** Reads the criteria names and, if given, the requirements; without them every criterion is required. */
    @SuppressWarnings("unchecked")
    static Advancement parse(ResourceLocation id, String json) {
        Map<String, Object> root = (Map<String, Object>) new Json(json).value();
        Map<String, Object> criteria = (Map<String, Object>) root.getOrDefault("criteria", Map.of());
        List<List<String>> requirements = new ArrayList<>();
        if (root.get("requirements") instanceof List<?> lists) {
            for (Object any : lists) requirements.add((List<String>) any);
        } else {
            for (String criterion : criteria.keySet()) requirements.add(List.of(criterion));
        }
        // Only criteria names and requirements are kept; the game also reads parent, display and
        // rewards and each criterion's trigger and conditions, and rejects a file whose trigger it
        // does not know.
        return new Advancement(id, new ArrayList<>(criteria.keySet()), requirements);
    }

    /** A plain JSON reader: objects (in order), arrays, strings, numbers, true, false, null. */
    private static final class Json {
        private final String text;
        private int at;

        Json(String text) { this.text = text; }

        Object value() {
            char c = next();
            if (c == '{') {
                Map<String, Object> object = new LinkedHashMap<>();
                if (peek() == '}') { at++; return object; }
                do {
                    next();
                    String key = string();
                    if (next() != ':') throw error();
                    object.put(key, value());
                } while (next() == ',');
                if (text.charAt(at - 1) != '}') throw error();
                return object;
            }
            if (c == '[') {
                List<Object> array = new ArrayList<>();
                if (peek() == ']') { at++; return array; }
                do array.add(value()); while (next() == ',');
                if (text.charAt(at - 1) != ']') throw error();
                return array;
            }
            if (c == '"') return string();
            int start = at - 1;
            while (at < text.length() && ",}] \t\r\n".indexOf(text.charAt(at)) < 0) at++;
            String word = text.substring(start, at);
            return switch (word) {
                case "true" -> Boolean.TRUE;
                case "false" -> Boolean.FALSE;
                case "null" -> null;
                default -> Double.parseDouble(word);
            };
        }

        /** The rest of a string whose opening quote was read. */
        private String string() {
            if (text.charAt(at - 1) != '"') throw error();
            StringBuilder out = new StringBuilder();
            for (char c; (c = text.charAt(at++)) != '"'; ) {
                if (c != '\\') { out.append(c); continue; }
                char e = text.charAt(at++);
                switch (e) {
                    case 'n' -> out.append('\n');
                    case 't' -> out.append('\t');
                    case 'r' -> out.append('\r');
                    case 'b' -> out.append('\b');
                    case 'f' -> out.append('\f');
                    case 'u' -> { out.append((char) Integer.parseInt(text.substring(at, at + 4), 16)); at += 4; }
                    default -> out.append(e);
                }
            }
            return out.toString();
        }

        private char peek() {
            while (Character.isWhitespace(text.charAt(at))) at++;
            return text.charAt(at);
        }

        private char next() {
            char c = peek();
            at++;
            return c;
        }

        private IllegalArgumentException error() { return new IllegalArgumentException("bad JSON at " + at); }
    }
}
