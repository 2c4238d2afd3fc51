// Stand-in for Minecraft's Window: a 1280x720 window at GUI scale 3 (427x240 scaled).
package com.mojang.blaze3d.platform;

public final class Window {
    private final int width = 1280, height = 720;
    private final double guiScale = 3.0;

    /** getHeight (pixels) */
    public int m_85442_() { return height; }
    /** getGuiScaledWidth */
    public int m_85445_() { return (int) Math.ceil(width / guiScale); }
    /** getGuiScaledHeight */
    public int m_85446_() { return (int) Math.ceil(height / guiScale); }
}
