// Stand-in for Minecraft's TagKey: a tag id (registry key + location); lists the ids its data file data/<ns>/tags/<folder>/<path>.json names.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private final ResourceKey<? extends net.minecraft.core.Registry<T>> registry;
    private final ResourceLocation location;

    private TagKey(ResourceKey<? extends net.minecraft.core.Registry<T>> registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends net.minecraft.core.Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    public ResourceLocation f_203868_() { return location; }

    /** Whether the tag's data file on the classpath, under data/<ns>/tags/<folder>/, names the id (no file: no). */
    public boolean listedInData(String folder, Object id) {
        // Only the first such file on the classpath is searched as text for the quoted id, so "#"
        // tag references stay unexpanded; the game merges every pack's file and resolves them.
        String path = "/data/" + location.m_135827_() + "/tags/" + folder + "/" + location.m_135815_() + ".json";
        try (InputStream in = TagKey.class.getResourceAsStream(path)) {
            return in != null && new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"" + id + "\"");
        } catch (IOException e) {
            return false;
        }
    }

    @Override public boolean equals(Object o) {
        return o instanceof TagKey<?> t && Objects.equals(registry, t.registry) && location.equals(t.location);
    }
    @Override public int hashCode() { return Objects.hash(registry, location); }
    @Override public String toString() { return "TagKey[" + (registry == null ? "?" : registry.m_135782_()) + " / " + location + "]"; }
}
