/*
 * Draws a timed full-screen reveal over the GUI after each frame, from static state shared by two
 * entry points. begin records the level's current time as the start and stores a clamped duration.
 * render runs on the client post-GUI event and computes elapsed ticks, smoothed by the partial
 * tick. It then layers a dark green veil that builds over 70 ticks and fades over the last 16, an
 * emblem that flashes around tick 25, and a title that fades in after tick 96. A negative
 * startTick marks the overlay inactive; render sets it back when the level changes or when elapsed
 * leaves the range from 0 up to the duration.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Full-screen emblem and title reveal for the Boosted Gear second liberation. */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT)
public final class SecondLiberationOverlay {
    private static final ResourceLocation EMBLEM = new ResourceLocation("sacred_gears",
            "textures/effect/red_dragon_emperor_emblem.png");
    /**
     * -1 means no reveal is running; any other value is the level time read when begin ran.
     */
    private static long startTick = -1L;
    private static int durationTicks;
    private static Level currentLevel;

    private SecondLiberationOverlay() {}

    /**
     * A non-positive duration cancels a running reveal. Without a loaded level the call returns
     * and leaves the earlier state as it was. Otherwise the duration is clamped to 1..200, so 500
     * becomes 200.
     */
    public static void begin(int durationTicks) {
        var mc = Minecraft.m_91087_();
        if (durationTicks <= 0) {
            startTick = -1L;
            SecondLiberationOverlay.durationTicks = 0;
            return;
        }
        if (mc.f_91073_ == null) return;
        // Remembered so that a world change cancels the overlay while rendering.
        currentLevel = mc.f_91073_;
        startTick = mc.f_91073_.m_46467_();
        SecondLiberationOverlay.durationTicks = Math.max(1, Math.min(200, durationTicks));
    }

    /**
     * Returns 0..1, rising linearly from 0 at centre-rise to 1 at centre and falling to 0 at
     * centre+fall. With centre 25, rise 7 and fall 8: elapsed 21 gives 3/7 ≈ 0.43, and elapsed 29
     * gives 1 - 4/8 = 0.5.
     */
    private static float triangularFlash(float elapsed, float centre, float rise, float fall) {
        float distance = elapsed - centre;
        if (distance < -rise || distance > fall) return 0F;
        return distance < 0 ? (distance + rise) / rise : 1F - distance / fall;
    }

    @SubscribeEvent
    public static void render(RenderGuiEvent.Post event) {
        var mc = Minecraft.m_91087_();
        if (startTick < 0 || mc.f_91073_ == null || mc.f_91074_ == null) return;
        if (mc.f_91073_ != currentLevel) {
            startTick = -1L;
            return;
        }
        // Adding the partial tick moves the animation between ticks. If the level time is behind
        // startTick, elapsed is negative and the reveal ends.
        float elapsed = mc.f_91073_.m_46467_() - startTick + event.getPartialTick();
        if (elapsed < 0 || elapsed >= durationTicks) {
            startTick = -1L;
            return;
        }
        GuiGraphics g = event.getGuiGraphics();
        int w = mc.m_91268_().m_85445_();
        int h = mc.m_91268_().m_85446_();
        // The veil alpha is 28 × build × fade. At elapsed 35 of 200, build is 0.5 and fade is 1,
        // so the alpha is 14.
        float build = Math.min(1F, elapsed / 70F);
        float fade = Math.min(1F, (durationTicks - elapsed) / 16F);
        int veil = (int) (28F * build * fade);
        // The alpha goes into the top byte of an ARGB colour over the fixed green RGB.
        if (veil > 0) g.m_280509_(0, 0, w, h, (veil << 24) | 0x002A14);

        float flash = triangularFlash(elapsed, 25F, 7F, 8F);
        // The emblem's peak opacity is 0.79 at the top of the flash.
        float alpha = Math.min(1F, flash * 0.79F);
        if (alpha > 0.005F) {
            // The emblem spans 77% of the shorter screen side, at least 80 px. Its scale grows
            // from 0.9 to 1.12 as the flash peaks.
            int size = Math.max(80, (int) (Math.min(w, h) * 0.77F));
            float scale = 0.9F + flash * 0.22F;
            g.m_280168_().m_85836_();
            g.m_280168_().m_252880_(w / 2F, h / 2F, 0F);
            g.m_280168_().m_85841_(scale, scale, 1F);
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.setShaderColor(1F, 1F, 1F, alpha);
            // The texture is drawn as 512 units centred on the origin, so scaling by size/512
            // makes it size pixels before the flash scale applies.
            g.m_280168_().m_85841_(size / 512F, size / 512F, 1F);
            g.m_280163_(EMBLEM, -256, -256, 0F, 0F, 512, 512, 512, 512);
            // Restoring a white opaque shader colour keeps later GUI drawing from inheriting the
            // emblem's alpha.
            RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
            g.m_280168_().m_85849_();
        }
        if (elapsed > 96F) {
            // The title alpha ramps over 9 ticks after tick 96 and shares the closing fade. A byte
            // of 8 or below skips text that would be barely visible.
            float textAlpha = Math.min(1F, (elapsed - 96F) / 9F) * fade;
            int alphaByte = (int) (255F * Math.max(0F, textAlpha));
            if (alphaByte > 8) {
                int color = (alphaByte << 24) | 0x4DFFAC;
                String title = "BOOSTED GEAR - SECOND LIBERATION";
                float titleScale = SacredHudLayout.bannerScale(mc, g,
                        mc.f_91062_.m_92895_(title) + 16, 15);
                // The title sits below the centre by 40% of the shorter side plus 6 px, but never
                // lower than 14 px above the bottom edge.
                int titleY = Math.min(h - 14, h / 2 + (int) (Math.min(w, h) * 0.40F) + 6);
                g.m_280168_().m_85836_();
                // The finally pops the pose pushed just above, so the push and pop stay paired
                // even if drawing throws.
                try {
                    g.m_280168_().m_252880_(w / 2F, titleY, 0F);
                    g.m_280168_().m_85841_(titleScale, titleScale, 1F);
                    g.m_280137_(mc.f_91062_, title, 0, 0, color);
                } finally {
                    g.m_280168_().m_85849_();
                }
            }
        }
    }
}
