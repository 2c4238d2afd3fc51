// Stand-in for Minecraft's ChatFormatting: chat colours and styles, each with its legacy code char.
package net.minecraft;

public enum ChatFormatting {
    AQUA('b', false), GRAY('7', false), GREEN('a', false), RED('c', false), GOLD('6', false), YELLOW('e', false), BOLD('l', true);

    private final char code;
    private final boolean format;

    ChatFormatting(char code, boolean format) { this.code = code; this.format = format; }

    /** True for a style (BOLD), false for a colour. */
    public boolean m_126664_() { return format; }

    @Override public String toString() { return "\u00a7" + code; }
}
