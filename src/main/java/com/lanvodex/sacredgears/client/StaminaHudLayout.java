/*
 * Draws a stamina label and bar, and a heavy-strike charge percentage, as stacked HUD rows. Each
 * render method takes a y and returns the y for the next row, so callers chain them. visible
 * decides whether the rows appear at all.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.progression.CombatSkill;
import com.lanvodex.sacredgears.progression.ProgressionSyncPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

/** Separate, adaptive HUD rows for Gear Stamina and the charged melee strike. */
public final class StaminaHudLayout {
    private static final int BACK = 0xFF26332E;
    private static final int FILL = 0xFF50C98B;

    private StaminaHudLayout() {}

    /**
     * True when any active combat skill has its bit set in the synced mask, indexed by ordinal.
     * Null stats hide the rows.
     */
    public static boolean visible(ProgressionSyncPacket stats) {
        if (stats == null) return false;
        for (CombatSkill skill : CombatSkill.values())
            if (skill.active()
                    && (stats.combatSkillMask() & (1 << skill.ordinal())) != 0) {
                return true;
            }
        return false;
    }

    public static int renderBar(GuiGraphics g, Minecraft mc,
            ProgressionSyncPacket stats, int x, int y, int width) {
        // current is clamped to 0..max and maximum is at least 1. This keeps the fill inside the
        // bar and avoids dividing by zero.
        int current = Math.max(0, Math.min(stats.stamina(), stats.maxStamina()));
        int maximum = Math.max(1, stats.maxStamina());
        g.m_280056_(mc.f_91062_, "STAMINA  " + current + "/" + maximum, x + 8, y,
                0xFFA9FFD2, false);
        int barWidth = Math.max(0, width - 16);
        g.m_280509_(x + 8, y + 11, x + 8 + barWidth, y + 17, BACK);
        // The multiplication is done in long. For example, barWidth 184, current 30 and maximum
        // 120 give a fill of 46.
        int fill = (int) ((long) barWidth * current / maximum);
        g.m_280509_(x + 8, y + 11, x + 8 + fill, y + 17, FILL);
        return y + 21;
    }

    public static int renderCharge(GuiGraphics g, Minecraft mc, int x, int y) {
        int held = CombatKeyHandler.chargeTicks();
        if (held <= 0) return y;
        // Charge reaches 100% at 40 ticks held, so 10 ticks shows 25%. With no charge held, the
        // method draws nothing and returns y unchanged.
        int percent = Math.min(100, held * 100 / 40);
        g.m_280056_(mc.f_91062_, "HEAVY STRIKE  " + percent + "%", x + 8, y,
                0xFFFFD17C, false);
        return y + 12;
    }
}
