/*
 * Draws a rectangle outline two pixels thick as 4-pixel segments walked clockwise from the
 * top-left corner: top, right side, bottom, then left side. Each segment is coloured by how far it
 * trails a head position that advances with the wall clock, so a bright band runs around the
 * border.
 */
package com.lanvodex.sacredgears.client;

import net.minecraft.client.gui.GuiGraphics;

public final class AnimatedReadyBorder {
    private static final int BASE = 0xFF67451C;
    private static final int FAINT = 0xFFAA7226;
    private static final int BRIGHT = 0xFFFFD77C;
    private static final int HOT = 0xFFFFF4C7;

    private AnimatedReadyBorder() {
    }

    public static void draw(GuiGraphics graphics, int x, int y, int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        int perimeter = 2 * (width + height);
        // head moves one step every 24 ms and wraps at the perimeter. With width 100 and height 20
        // the perimeter is 240, so a clock reading of 4800 ms gives head 200.
        int head = (int)(System.currentTimeMillis() / 24L % perimeter);
        for (int pos = 0; pos < perimeter; pos += 4) {
            int distanceBehind = Math.floorMod(head - pos, perimeter);
            // Distances under 7 are HOT, under perimeter/18 BRIGHT, and under perimeter/7 FAINT,
            // which is 13 and 34 for perimeter 240.
            int color = distanceBehind < 7 ? HOT : distanceBehind < perimeter / 18 ? BRIGHT : distanceBehind < perimeter / 7 ? FAINT : BASE;
            if (pos < width) {
                int len = Math.min(4, width - pos);
                graphics.m_280509_(x + pos, y, x + pos + len, y + 2, color);
            } else if (pos < width + height) {
                int offset = pos - width;
                int len = Math.min(4, height - offset);
                graphics.m_280509_(x + width - 2, y + offset, x + width, y + offset + len, color);
            } else if (pos < 2 * width + height) {
                int offset = pos - (width + height);
                int len = Math.min(4, width - offset);
                graphics.m_280509_(x + width - offset - len, y + height - 2, x + width - offset, y + height, color);
            } else {
                int offset = pos - (2 * width + height);
                int len = Math.min(4, height - offset);
                graphics.m_280509_(x, y + height - offset - len, x + 2, y + height - offset, color);
            }
        }
    }
}
