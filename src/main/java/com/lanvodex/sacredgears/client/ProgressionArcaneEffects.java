/*
 * Draws animated arcane seals using only single-pixel filled rectangles. watermark animates a
 * faint seal from world game time, and transitionSeal draws a brighter seal whose opacity follows
 * a coverage fraction. Both go through seal, which combines three dashed rings, a six-pointed
 * star, a diamond and a centre square. Every line, whether a ring arc, star edge or ray, is
 * stepped out pixel by pixel in segment.
 */
package com.lanvodex.sacredgears.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Shared arcane accents for the responsive interface, drawn from small filled rectangles only.
 */
@OnlyIn(Dist.CLIENT)
public final class ProgressionArcaneEffects {
    private ProgressionArcaneEffects() {
    }

    public static void watermark(GuiGraphics g, int panelX, int panelY, int panelW, int panelH,
                                 float partialTick) {
        Minecraft mc = Minecraft.m_91087_();
        // Adding partialTick to the tick count keeps the motion smooth between ticks; time stays
        // near zero when no level is loaded.
        double time = (mc.f_91073_ == null ? 0L : mc.f_91073_.m_46467_()) + (double) partialTick;
        // Radius is a third of the smaller panel side, capped at 77; a 412 by 330 panel gives 110,
        // which is capped to 77.
        int radius = Math.min(77, Math.min(panelW, panelH) / 3);
        int cx = panelX + panelW / 2, cy = panelY + panelH / 2 + 10;
        // Alpha breathes between 17, when sin is -1, and 23, when sin is 1, keeping the watermark
        // faint.
        int pulse = 17 + (int) (6.0 * (1.0 + Math.sin(time * 0.11)) / 2.0);
        seal(g, cx, cy, radius, time * 0.009, pulse);

        // Faint sigil columns flank the seal on both sides.
        for (int direction : new int[]{-1, 1}) {
            // Five small marks 17 px apart on each side, placed 20 px outside the ring.
            int sigilX = cx + direction * (radius + 20);
            for (int offset = -2; offset <= 2; offset++) {
                int sigilY = cy + offset * 17;
                g.m_280509_(sigilX - 1, sigilY - 3, sigilX + 2, sigilY + 3, color(0x00A83B45, 19));
            }
        }
    }

    public static void transitionSeal(GuiGraphics g, int cx, int cy, int radius, double angle,
                                      float coverage) {
        // Coverage is scaled to alpha and clamped; 0.5 gives 118, and the rays use two thirds of
        // that, 78. Tiny or invisible seals are skipped.
        int alpha = Math.max(0, Math.min(255, (int) (coverage * 236f)));
        if (radius < 8 || alpha == 0) return;
        seal(g, cx, cy, radius, angle, alpha);
        for (int i = 0; i < 8; i++) {
            // Eight rays spaced 45 degrees apart turn against the seal; their outer end wobbles
            // between 8 and 16 px beyond the radius.
            double rayAngle = i * Math.PI / 4.0 - angle * 0.35;
            double inner = radius + 5.0;
            double outer = radius + 12.0 + 4.0 * Math.sin(angle * 2.0 + i);
            segment(g, polarX(cx, inner, rayAngle), polarY(cy, inner, rayAngle),
                    polarX(cx, outer, rayAngle), polarY(cy, outer, rayAngle),
                    color(0x00FFC66B, alpha * 2 / 3));
        }
    }

    private static void seal(GuiGraphics g, int cx, int cy, int radius, double angle, int alpha) {
        int crimson = color(0x00D9354F, alpha), rose = color(0x00962333, alpha * 3 / 4);
        int gold = color(0x00FFCE7A, alpha * 3 / 4);
        // Skip 2 drops every other arc (36 of 72 drawn), and skip 3 drops one in three (40 of 60
        // drawn). The three rings turn at different rates and directions.
        ring(g, cx, cy, radius, angle, crimson, 72, 2);
        ring(g, cx, cy, Math.max(5, radius - 9), -angle * 0.72, gold, 60, 3);
        ring(g, cx, cy, Math.max(4, radius / 2), angle * 0.48, rose, 48, 2);

        double starRotation = -angle * 0.38;
        int starRadius = (int) (radius * 0.69);
        // Two triangles offset by 60 degrees form the star; the -π/2 term puts a vertex straight
        // up, because screen y grows downward.
        for (int overlap = 0; overlap < 2; overlap++) {
            double rotation = starRotation + overlap * Math.PI / 3.0 - Math.PI / 2.0;
            for (int edge = 0; edge < 3; edge++) {
                double startAngle = rotation + edge * Math.PI * 2.0 / 3.0;
                double endAngle = rotation + (edge + 1) * Math.PI * 2.0 / 3.0;
                segment(g, polarX(cx, starRadius, startAngle), polarY(cy, starRadius, startAngle),
                        polarX(cx, starRadius, endAngle), polarY(cy, starRadius, endAngle), rose);
            }
        }
        int diamond = Math.max(5, radius / 8);
        segment(g, cx, cy - diamond, cx + diamond, cy, gold);
        segment(g, cx + diamond, cy, cx, cy + diamond, gold);
        segment(g, cx, cy + diamond, cx - diamond, cy, gold);
        segment(g, cx - diamond, cy, cx, cy - diamond, gold);
        g.m_280509_(cx - 2, cy - 2, cx + 2, cy + 2, crimson);
    }

    private static void ring(GuiGraphics g, int cx, int cy, int radius, double offset, int color,
                             int segments, int skip) {
        // Rings under 4 px are skipped; seal's floors of 5 and 4 keep its inner rings at or above
        // this limit.
        if (radius < 4) return;
        for (int i = 0; i < segments; i++) {
            if (i % skip == 0) continue;
            double start = offset + Math.PI * 2.0 * i / segments;
            double end = offset + Math.PI * 2.0 * (i + 1) / segments;
            segment(g, polarX(cx, radius, start), polarY(cy, radius, start),
                    polarX(cx, radius, end), polarY(cy, radius, end), color);
        }
    }

    private static int polarX(int cx, double radius, double angle) {
        return cx + (int) Math.round(Math.cos(angle) * radius);
    }

    private static int polarY(int cy, double radius, double angle) {
        return cy + (int) Math.round(Math.sin(angle) * radius);
    }

    private static int color(int rgb, int alpha) {
        // Alpha is clamped to 0..255 and the rgb is masked, so color(0x00D9354F, 300) gives
        // 0xFFD9354F.
        return Math.max(0, Math.min(255, alpha)) << 24 | (rgb & 0x00FFFFFF);
    }

    private static void segment(GuiGraphics g, int x1, int y1, int x2, int y2, int color) {
        // One pixel per unit along the longer axis, with integer division truncating the shorter
        // axis; a zero-length segment draws a single pixel.
        int steps = Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1));
        if (steps == 0) {
            g.m_280509_(x1, y1, x1 + 1, y1 + 1, color);
            return;
        }
        for (int i = 0; i <= steps; i++) {
            int px = x1 + (x2 - x1) * i / steps, py = y1 + (y2 - y1) * i / steps;
            g.m_280509_(px, py, px + 1, py + 1, color);
        }
    }
}
