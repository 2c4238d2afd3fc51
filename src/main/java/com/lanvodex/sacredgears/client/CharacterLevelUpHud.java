/*
 * Shows a fading character level-up banner near the top of the HUD for 60 ticks after a level-up
 * packet arrives. receive records the packet values and the player's current tick count as the
 * start. The render handler measures elapsed ticks against that start on each HUD draw. Both
 * methods share static fields, and startTick set to Integer.MIN_VALUE means no banner.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.progression.CharacterLevelUpPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class CharacterLevelUpHud {

    private static final int DURATION_TICKS = 60;
    /**
     * Integer.MIN_VALUE is the marker for no active banner, and render resets startTick to it once
     * the banner ends.
     */
    private static int startTick = Integer.MIN_VALUE;
    private static int level;
    private static int levelsGained;
    private static int points;

    private CharacterLevelUpHud() {
    }

    public static void receive(CharacterLevelUpPacket packet) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null) return;
        // The start comes from the player's own tick counter f_19797_, so age is measured in that
        // counter. Without a player the packet is dropped and no sound plays.
        startTick = minecraft.f_91074_.f_19797_;
        level = packet.level();
        levelsGained = packet.levelsGained();
        points = packet.attributePoints();
        minecraft.f_91074_.m_5496_(SoundEvents.f_12275_, 0.55F, 1.15F);
    }

    @SubscribeEvent
    public static void render(RenderGuiEvent.Post event) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Nothing draws while f_92062_ is set, when m_5833_ is true for the player, or when no
        // banner is pending.
        if (minecraft.f_91074_ == null || minecraft.f_91066_.f_92062_ || minecraft.f_91074_.m_5833_() || startTick == Integer.MIN_VALUE) return;
        int age = minecraft.f_91074_.f_19797_ - startTick;
        // A negative age means the tick counter is now below the stored start. Both that case and
        // an expired banner clear the state, so later frames stop at the marker check.
        if (age < 0 || age >= DURATION_TICKS) {
            startTick = Integer.MIN_VALUE;
            return;
        }

        // The banner is fully opaque for the first 45 ticks, then fades linearly over the last 15.
        // At age 52 fade is 8/15 ≈ 0.53, so alpha is round(245 × 0.53) = 131.
        float fade = age >= 45 ? (DURATION_TICKS - age) / 15.0F : 1.0F;
        // Alpha is clamped to 4..255; at age 59 fade is 1/15, giving 16.
        int alpha = Math.min(255, Math.max(4, Math.round(245 * fade)));
        int screenWidth = minecraft.m_91268_().m_85445_();
        int screenHeight = minecraft.m_91268_().m_85446_();
        GuiGraphics gui = event.getGuiGraphics();
        String primary = "CHARACTER LEVEL UP!";
        String detail = "LEVEL " + level;
        String reward = "+" + points + " Attribute Points";
        if (levelsGained > 1) {
            reward += " (" + levelsGained + " levels)";
        }

        // Width is at least 184, or else fits the wider of the reward and title lines plus 20
        // pixels. The level line is not measured.
        int width = Math.max(184, Math.max(minecraft.f_91062_.m_92895_(reward) + 20, minecraft.f_91062_.m_92895_(primary) + 20));
        int height = 47;
        float bannerScale = SacredHudLayout.bannerScale(minecraft, gui, width, height);
        int centerX = screenWidth / 2;
        // Places the top edge so the scaled banner is centred on a fifth of the screen height, but
        // never above y 15.
        float centerY = Math.max(15.0F, screenHeight / 5.0F - height * bannerScale / 2.0F);

        // Each pose push is popped in a finally block, so a failure while drawing cannot leave the
        // pose stack unbalanced.
        gui.m_280168_().m_85836_();
        try {
            gui.m_280168_().m_252880_(centerX, centerY, 0.0F);
            gui.m_280168_().m_85841_(bannerScale, bannerScale, 1.0F);

            // Background alpha is capped at 0xBC so the panel stays translucent even when fully
            // faded in. The stripe and text use the full alpha.
            gui.m_280509_(-width / 2, 0, width / 2, height, (Math.min(alpha, 0xBC) << 24) | 0x14151B);
            gui.m_280509_(-width / 2, 0, width / 2, 2, (alpha << 24) | 0xE8B74A);
            gui.m_280137_(minecraft.f_91062_, primary, 0, 7, (alpha << 24) | 0xFFCC74);

            // The level line gets its own pushed pose, 19 down and scaled 1.25, so that scaling
            // does not reach the reward line.
            gui.m_280168_().m_85836_();
            try {
                gui.m_280168_().m_252880_(0.0F, 19.0F, 0.0F);
                gui.m_280168_().m_85841_(1.25F, 1.25F, 1.0F);
                gui.m_280137_(minecraft.f_91062_, detail, 0, 0, (alpha << 24) | 0xFFFFFF);
            } finally {
                gui.m_280168_().m_85849_();
            }

            gui.m_280137_(minecraft.f_91062_, reward, 0, 35, (alpha << 24) | 0x91F4B7);
        } finally {
            gui.m_280168_().m_85849_();
        }
    }
}
