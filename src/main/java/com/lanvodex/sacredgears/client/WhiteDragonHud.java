/*
 * Draws a scaled status panel at the top-left after each GUI render, while the Light Wings or
 * Vanishing Dragon chestplate is worn and a white-dragon status has arrived. render first builds a
 * list of control hints from the status, the sneak key, equipment and cooldowns. It then sizes the
 * panel to its widest line and the hint count, and draws magic, absorbed and stolen-strength bars,
 * a stamina line and the hints. Skill-gated hints go through learned.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.progression.GearAccess;
import com.lanvodex.sacredgears.registry.ModItems;
import com.lanvodex.sacredgears.white.WhiteDragonStatusPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Gameplay HUD for the Light Wings and the Vanishing Dragon scale mail. */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT)
public final class WhiteDragonHud {
    private static final int PANEL = 0xD51B2B41;
    private static final int ACCENT = 0xFFA9DEFA;
    private static final int CONTROL = 0xFF9CE9FF;

    private WhiteDragonHud() {}

    /**
     * Rounds ticks up to whole seconds: 21 ticks gives 2s, 20 gives 1s, and negative values give
     * 0s.
     */
    private static String seconds(int ticks) {
        return ((Math.max(0, ticks) + 19) / 20) + "s";
    }

    /**
     * Bit 0 always counts as learned, and a creative player counts as having every bit.
     */
    private static boolean learned(WhiteDragonStatusPacket status, int bit) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        return bit == 0 || (player != null && player.m_7500_())
                || (status.skillMask() & (1 << bit)) != 0;
    }

    private static void bar(GuiGraphics g, Minecraft mc, int x, int y, int width, String name,
            double value, double maximum, int color) {
        g.m_280056_(mc.f_91062_, name + "  " + (int) value + " / " + (int) maximum, x, y,
                0xFFDFEFFC, false);
        g.m_280509_(x, y + 10, x + width, y + 18, 0xFF243B50);
        // The fill fraction is clamped to 0..1 and the maximum is at least 1. Value 45 of 120 on a
        // 229-wide bar fills 85 pixels.
        int fill = (int) (width * Math.min(1D, Math.max(0D, value / Math.max(1D, maximum))));
        g.m_280509_(x, y + 10, x + fill, y + 18, color);
    }

    @SubscribeEvent
    public static void render(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_ || mc.f_91074_.m_5833_()
                || GearAccess.incompatible(mc.f_91074_)) return;
        // A Boosted Gear gauntlet in this slot suppresses the panel, even when a white-dragon
        // chestplate is worn.
        if (GearAccess.isBoostedGearGauntlet(mc.f_91074_.m_21206_())) return;
        boolean light = mc.f_91074_.m_6844_(EquipmentSlot.CHEST)
                .m_150930_(ModItems.LIGHT_WINGS_CHESTPLATE.get());
        boolean scale = mc.f_91074_.m_6844_(EquipmentSlot.CHEST)
                .m_150930_(ModItems.VANISHING_DRAGON_CHESTPLATE.get());
        if (!light && !scale) return;
        WhiteDragonStatusPacket s = ClientWhiteDragonStatus.latest();
        if (s == null) return;
        List<String> controls = new ArrayList<>();
        boolean sneaking = mc.f_91066_.f_92090_.m_90857_();
        // Being grounded also requires the abilities flag to be off, not just being on the ground.
        boolean grounded = mc.f_91074_.m_20096_() && !mc.f_91074_.m_150110_().f_35935_;
        boolean skyStep = light && grounded && learned(s, 1);
        // The else pairs with the inner if. When Sky Step applies (sneaking, grounded, bit 1), the
        // hint is Sky Step or its cooldown; otherwise it is the deploy/retract hint.
        if (light) if (sneaking && skyStep) controls.add(s.skyStepCooldown() > 0
                ? "SKY STEP READY IN " + seconds(s.skyStepCooldown()) : "[SHIFT+R] SKY STEP");
            else controls.add(s.wings() ? "[R] RETRACT LIGHT WINGS" : "[R] DEPLOY LIGHT WINGS");
        // Absorbed MP plus stolen strength in hundredths; the Power Release hint needs this total
        // above zero.
        int amount = s.absorbed() + Math.max(0, s.physicalTimes100());
        if (sneaking) {
            if (learned(s, 3) && amount > 0 && s.releaseCooldown() <= 0)
                controls.add("[SHIFT+B] POWER RELEASE");
        } else if (s.wings()) {
            controls.add(s.divide() ? "[B] DISABLE DIVIDE" : "[B] ENABLE DIVIDE");
        }
        // With scale mail worn, only the dismiss hint shows. Otherwise scale mail needs deployed
        // wings, bit 5, empty head and legs slots, at least 30 combined magic and no breaker
        // cooldown.
        if (scale) controls.add("[G] DISMISS SCALE MAIL");
        else if (light && s.wings() && learned(s, 5)
                && mc.f_91074_.m_6844_(EquipmentSlot.HEAD).m_41619_()
                && mc.f_91074_.m_6844_(EquipmentSlot.LEGS).m_41619_()
                && s.natural() + s.absorbed() >= 30 && s.breakerCooldown() <= 0) controls.add(
                        sneaking ? "[SHIFT+G] QUICK SCALE MAIL" : "[G] SCALE MAIL");
        if (scale && learned(s, 4)) {
            // The label comes from the key binding itself, so the hint shows whatever key is
            // bound.
            String divideKey = GearKeyMappings.WHITE_PROJECTILE_DIVIDE.m_90863_().getString()
                    .toUpperCase(Locale.ROOT);
            controls.add("[" + divideKey + "] PROJECTILE DIVIDE (HOLD)");
        }
        // Half Dimension needs 40 combined magic, or 60 for the sneaking AoE. At 50, [V] shows but
        // the sneak variant does not.
        if (scale && learned(s, 6)
                && s.natural() + s.absorbed() >= (sneaking ? 60 : 40))
            controls.add(sneaking ? "[SHIFT+V] HALF DIMENSION AOE" : "[V] HALF DIMENSION");
        // Cooldown lines follow the action hints. Each appears only while its skill counts as
        // learned, or, for Divide, while the wings are deployed.
        if (s.divideCooldown() > 0 && s.wings()) controls.add("DIVIDE READY IN " + seconds(s.divideCooldown()));
        if (s.releaseCooldown() > 0 && learned(s, 3)) controls.add("POWER RELEASE "
                + seconds(s.releaseCooldown()));
        if (s.halfCooldown() > 0 && learned(s, 6))
            controls.add("HALF DIMENSION " + seconds(s.halfCooldown()));
        if (s.breakerCooldown() > 0 && learned(s, 5))
            controls.add("BALANCE BREAKER " + seconds(s.breakerCooldown()));

        GuiGraphics g = event.getGuiGraphics();
        String title = "LIGHT WINGS";
        String condition = (scale ? "SCALE MAIL  |  " : "") + "DIVIDE "
                + (s.divide() ? "ON" : "OFF") + "  |  "
                + (s.lightSpeed() ? "LIGHT SPEED" : s.wings() ? "WINGS DEPLOYED" : "WINGS FOLDED");
        String stamina = "Stamina " + s.stamina() + "/" + s.maxStamina()
                + "  |  Light Wings Lv " + s.practiceLevel();
        int contentWidth = Math.max(245, mc.f_91062_.m_92895_(title) + 16);
        contentWidth = Math.max(contentWidth, mc.f_91062_.m_92895_(condition) + 16);
        contentWidth = Math.max(contentWidth, mc.f_91062_.m_92895_(stamina) + 16);
        for (String line : controls) contentWidth = Math.max(contentWidth, mc.f_91062_.m_92895_(line) + 16);
        // The 132 px cover the header, three bars, the stamina line and the divider; each hint
        // adds 12 px, plus 7 px of bottom padding. Three hints give a height of 175.
        int contentHeight = 132 + controls.size() * 12 + 7;
        float panelScale = SacredHudLayout.panelScale(mc, g, contentWidth, contentHeight);
        int w = contentWidth;
        g.m_280168_().m_85836_();
        // The finally pops the pose pushed above, keeping the pose stack balanced.
        try {
            g.m_280168_().m_252880_(8F, 8F, 0F); g.m_280168_().m_85841_(panelScale, panelScale, 1F);
            g.m_280509_(0, 0, w, contentHeight, PANEL); g.m_280509_(0, 0, w, 3, ACCENT);
            g.m_280056_(mc.f_91062_, title, 8, 8, 0xFFEAF9FF, true);
            g.m_280056_(mc.f_91062_, condition, 8, 21, 0xFF8DD3FD, false);
            bar(g, mc, 8, 38, w - 16, "MAGIC", s.natural(), s.naturalMax(), 0xFF377CCA);
            // The absorbed bar is measured against the natural magic maximum.
            bar(g, mc, 8, 61, w - 16, "ABSORBED MP", s.absorbed(), s.naturalMax(), 0xFF76D9FF);
            // Stolen strength and its capacity are kept in hundredths and divided by 100 for
            // display.
            bar(g, mc, 8, 84, w - 16, "STOLEN STRENGTH", s.physicalTimes100() / 100D,
                    s.capacityTimes100() / 100D, 0xFFD2B877);
            g.m_280056_(mc.f_91062_, stamina, 8, 108, 0xFFC8E4F2, false);
            g.m_280509_(8, 121, w - 8, 122, 0xFF526F8B);
            int y = 132;
            for (int i = 0; i < controls.size(); i++)
                g.m_280056_(mc.f_91062_, controls.get(i), 8, y + i * 12, CONTROL, false);
        } finally {
            g.m_280168_().m_85849_();
        }
    }
}
