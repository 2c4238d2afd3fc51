// Stand-in for Minecraft's MutableComponent: literal or translatable text (no lang file: the key is its text) plus the formatting applied.
package net.minecraft.network.chat;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final Set<ChatFormatting> formats = new LinkedHashSet<>();

    MutableComponent(String text) {
        this.text = text == null ? "" : text;
    }

    /** Adds a colour or style; a new colour replaces the previous one. */
    public MutableComponent m_130940_(ChatFormatting format) {
        if (!format.m_126664_()) formats.removeIf(f -> !f.m_126664_());
        formats.add(format);
        return this;
    }
    public MutableComponent withStyle(ChatFormatting format) { return m_130940_(format); }
    public MutableComponent m_130944_(ChatFormatting... formats) {
        for (ChatFormatting f : formats) m_130940_(f);
        return this;
    }

    @Override public String getString() { return text; }

    @Override public String toString() { return text; }
}
