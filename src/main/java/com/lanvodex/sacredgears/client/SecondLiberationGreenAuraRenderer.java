/*
 * A client-side renderer that draws a timed green aura around players. `begin` records a start and
 * end tick for a player ID in a shared map. On each `RenderPlayerEvent.Post`, `render` looks up
 * that entry and works out fade, growth and pulse factors from the elapsed ticks. It then draws,
 * in order, ground-standing halo sheets, four layered flame shells, two sets of spiralling
 * tendrils, a ground glow and five expanding rings, all built from quads through the vertex
 * helpers at the bottom. Both the map and `lastLevel` are static state, and the map is emptied
 * whenever the client's level object changes, so `begin` must run after the current level is
 * loaded.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Green flame shell, halos and ground rings drawn around a player for a limited number of ticks.
 */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class SecondLiberationGreenAuraRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("sacred_gears",
            "textures/effect/second_liberation_green_fire.png");
    /**
     * The render type built from `TEXTURE`, shared by the flame shells and the tendrils.
     */
    private static final RenderType RENDER_TYPE = RenderType.m_234338_(TEXTURE);
    private static final ResourceLocation RING_TEXTURE = new ResourceLocation("sacred_gears",
            "textures/effect/second_liberation_green_ring.png");
    private static final ResourceLocation GLOW_TEXTURE = new ResourceLocation("sacred_gears",
            "textures/effect/second_liberation_green_glow.png");
    private static final RenderType RING_RENDER_TYPE = RenderType.m_234338_(RING_TEXTURE);
    private static final RenderType GLOW_RENDER_TYPE = RenderType.m_234338_(GLOW_TEXTURE);

    /**
     * The number of quads around each foot ring.
     */
    private static final int RING_SEGMENTS = 64;
    /**
     * The number of animation frames stacked vertically in the flame texture; each frame takes
     * 1/12 of the v range.
     */
    private static final int FRAMES = 12;
    /**
     * The flame shell is `SEGMENTS` strips around its circumference, each split into `BANDS`
     * vertical rows, giving 336 quads per shell.
     */
    private static final int SEGMENTS = 28;
    private static final int BANDS = 12;
    /**
     * The number of tendrils per set; it also divides the texture's u range into one column per
     * tendril.
     */
    private static final int TENDRILS = 10;

    /**
     * `end` is exclusive: `render` drops the entry once the current tick reaches it.
     */
    private record AuraTime(long start, long end) {}

    /**
     * Holds one window per player; a second `begin` for the same ID replaces the old window,
     * restarting the animation.
     */
    private static final Map<UUID, AuraTime> EFFECTS = new HashMap<>();
    /**
     * The level the stored ticks belong to; when the client's level object changes, every entry is
     * discarded.
     */
    private static Level lastLevel;

    private SecondLiberationGreenAuraRenderer() {}

    /**
     * Starts or restarts the aura for a player; if the client has no level it does nothing, and
     * non-positive ticks cancel any running aura. The length is clamped to 1..160, so ticks 400 at
     * tick 1000 gives `AuraTime(1000, 1160)`.
     */
    public static void begin(UUID playerId, int ticks) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        if (ticks <= 0) {
            EFFECTS.remove(playerId);
            return;
        }
        // Clears entries from a previous level before storing, so the new window is measured
        // against this level's tick count.
        if (mc.f_91073_ != lastLevel) {
            EFFECTS.clear();
            lastLevel = mc.f_91073_;
        }
        long now = mc.f_91073_.m_46467_();
        EFFECTS.put(playerId, new AuraTime(now, now + Math.max(1, Math.min(ticks, 160))));
    }

    @SubscribeEvent
    public static void render(RenderPlayerEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        // On a level change it clears the map and skips this frame entirely.
        if (mc.f_91073_ != lastLevel) {
            EFFECTS.clear();
            lastLevel = mc.f_91073_;
            return;
        }

        UUID uuid = event.getEntity().m_20148_();
        AuraTime timer = EFFECTS.get(uuid);
        if (timer == null) return;

        long tick = mc.f_91073_.m_46467_();
        // Once the window has passed, or the entity fails `m_6084_` or passes `m_5833_`, the entry
        // is removed so later frames stop early.
        if (tick >= timer.end() || !event.getEntity().m_6084_() || event.getEntity().m_5833_()) {
            EFFECTS.remove(uuid);
            return;
        }

        // Both values include the partial tick for smooth motion. With start 1000, end 1040, tick
        // 1005 and partial 0.5, age is 5.5 and remaining is 34.5.
        float age = tick - timer.start() + event.getPartialTick();
        float remaining = timer.end() - (tick + event.getPartialTick());
        // `startFade` is 0.5 at age 0 and reaches 1 at age 2. `endFade` falls linearly over the
        // last 14 ticks, for example 0.5 when 7 ticks remain.
        float startFade = Math.min(1.0F, (age + 2.0F) / 4.0F);
        float endFade = Math.min(1.0F, remaining / 14.0F);
        float opacity = clamp(startFade * endFade, 0.0F, 1.0F);
        if (opacity <= 0.0F) return;

        // `grow` reaches 1 at age 17, moving `expansion` from about 0.736 to 1.0. `pulse` wobbles
        // radii by ±4.5%.
        float grow = Math.min(1.0F, (age + 1.0F) / 18.0F);
        float expansion = 0.72F + 0.28F * grow;
        float pulse = 1.0F + 0.045F * (float) Math.sin(age * 0.37F);
        // While `m_6047_` is true, heights shrink to 85%; radii are not affected.
        float posture = event.getEntity().m_6047_() ? 0.85F : 1.0F;
        PoseStack pose = event.getPoseStack();
        // Paired with `m_85849_` at the end, so every draw uses the player's render pose.
        pose.m_85836_();

        // Each texture gets its own buffer from the event's buffer source.
        VertexConsumer glowOut = event.getMultiBufferSource().m_6299_(GLOW_RENDER_TYPE);
        renderAmbientLightHalos(pose, glowOut, age, opacity, 9.0F * posture * expansion, 3.2F * expansion);
        VertexConsumer output = event.getMultiBufferSource().m_6299_(RENDER_TYPE);
        // The four shells run from inner to outer. The arguments after the colour-independent ones
        // are phase, frame speed, sway, top flicker and atlas offset. A strength above 1 is
        // allowed because `alpha` caps the result at 255.
        flameShell(pose, output, age, 4.2F * posture, 0.78F * expansion, 1.20F * opacity,
                0.0F, 1.30F, 0.20F, 0.065F, 1, 116, 255, 179);
        flameShell(pose, output, age, 6.8F * posture, 1.20F * expansion * pulse, 1.20F * opacity,
                1.4F, 1.5F, 0.24F, 0.08F, 4, 65, 255, 125);
        flameShell(pose, output, age, 8.2F * posture, 1.75F * expansion * pulse, 1.08F * opacity,
                2.8F, 1.8F, 0.29F, 0.13F, 8, 29, 235, 92);
        flameShell(pose, output, age, 9.0F * posture, 2.38F * expansion * pulse, 0.97F * opacity,
                4.3F, 2.06F, 0.34F, 0.175F, 9, 56, 255, 114);
        flameTendrils(pose, output, age, opacity, 9.1F * posture, 2.28F * expansion, 60, 255, 108);
        // Offsetting age by 2.4 puts this inner set out of step with the outer one in sway and
        // frame.
        flameTendrils(pose, output, age + 2.4F, opacity, 6.0F * posture, 1.08F * expansion, 159, 255, 173);
        renderFootGlow(pose, event.getMultiBufferSource().m_6299_(GLOW_RENDER_TYPE), age, opacity);
        renderFootRings(pose, event.getMultiBufferSource().m_6299_(RING_RENDER_TYPE), age, opacity);
        pose.m_85849_();
    }

    private static void renderAmbientLightHalos(PoseStack pose, VertexConsumer out, float age,
            float opacity, float height, float radius) {
        float fade = Math.min(1.0F, Math.max(0.0F, opacity));
        // `surge` starts at 1.2 and decays toward 1; at age 14 it is about 1.074.
        float surge = 1.0F + 0.20F * (float) Math.exp(-age / 14.0F);
        float h = height * surge;
        float r = radius * surge;
        renderHaloSheets(pose, out, age, h, r, 0.36F * fade, 30, 255, 104);
        renderHaloSheets(pose, out, age + 1.9F, h * 0.74F, r * 0.60F, 0.28F * fade, 115, 255, 166);
    }

    /**
     * Draws three vertical sheets through the player's axis, 60° apart, slowly rotating at 0.016
     * rad per tick. Each sheet spans from -d to +d, with its top edge pulled in to 84%.
     */
    private static void renderHaloSheets(PoseStack pose, VertexConsumer out, float age,
            float height, float radius, float strength, int red, int green, int blue) {
        Matrix4f matrix = pose.m_85850_().m_252922_();
        Matrix3f normals = pose.m_85850_().m_252943_();
        float bottom = 0.08F;
        float top = height;
        // Alpha fades from bottom to top; strength 0.36 gives a bottom alpha of 30 and a top alpha
        // of 6.
        int bottomAlpha = Math.min(255, Math.max(0, (int) (85.0F * strength)));
        int topAlpha = Math.min(255, Math.max(0, (int) (18.0F * strength)));
        for (int i = 0; i < 3; i++) {
            float angle = age * 0.016F + (float) (Math.PI * i / 3.0);
            float dx = radius * (float) Math.cos(angle);
            float dz = radius * (float) Math.sin(angle);
            quad(out, matrix, normals,
                    -dx, bottom, -dz, dx, bottom, dz,
                    dx * 0.84F, top, dz * 0.84F, -dx * 0.84F, top, -dz * 0.84F,
                    0.0F, 1.0F, 1.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F,
                    red, green, blue, bottomAlpha, bottomAlpha, topAlpha, topAlpha);
        }
    }

    private static void renderFootGlow(PoseStack pose, VertexConsumer out, float age, float opacity) {
        float fade = Math.min(1.0F, Math.max(0.0F, opacity));
        // `launch` starts at 1 and decays, so at age 0 the outer layer's radius is 3.87 and its
        // alpha is 178 × fade, shrinking toward 2.95 and 120 × fade.
        float launch = (float) Math.exp(-age / 15.0F);
        renderGroundGlowLayer(pose, out,
                2.95F + 0.92F * launch + 0.14F * (float) Math.sin(age * 0.23F),
                0.040F, 43, 245, 107, (int) ((120.0F + 58.0F * launch) * fade));
        renderGroundGlowLayer(pose, out,
                1.50F + 0.36F * launch + 0.08F * (float) Math.sin(age * 0.31F),
                0.046F, 119, 255, 161, (int) ((145.0F + 48.0F * launch) * fade));
    }

    /**
     * Draws one flat square of side 2 × radius at height `y`, mapped to the full texture. It is
     * skipped when the clamped alpha is zero.
     */
    private static void renderGroundGlowLayer(PoseStack pose, VertexConsumer out, float radius, float y,
            int red, int green, int blue, int alpha) {
        alpha = Math.min(255, Math.max(0, alpha));
        if (alpha <= 0) return;
        Matrix4f matrix = pose.m_85850_().m_252922_();
        Matrix3f normals = pose.m_85850_().m_252943_();
        groundVertex(out, matrix, normals, -radius, y, -radius, 0.0F, 0.0F, red, green, blue, alpha);
        groundVertex(out, matrix, normals, -radius, y, radius, 0.0F, 1.0F, red, green, blue, alpha);
        groundVertex(out, matrix, normals, radius, y, radius, 1.0F, 1.0F, red, green, blue, alpha);
        groundVertex(out, matrix, normals, radius, y, -radius, 1.0F, 0.0F, red, green, blue, alpha);
    }

    /**
     * The five rings start at ticks 0, 4, 9, 24 and 43; the last one ends at tick 62.
     */
    private static void renderFootRings(PoseStack pose, VertexConsumer out, float age, float opacity) {
        ringPulse(pose, out, age, opacity, 0.0F, 26.0F, 0.78F, 5.25F, 0.26F, 245);
        ringPulse(pose, out, age, opacity, 4.0F, 29.0F, 0.60F, 6.10F, 0.20F, 205);
        ringPulse(pose, out, age, opacity, 9.0F, 30.0F, 0.73F, 4.65F, 0.15F, 180);
        ringPulse(pose, out, age, opacity, 24.0F, 19.0F, 0.65F, 3.45F, 0.13F, 145);
        ringPulse(pose, out, age, opacity, 43.0F, 19.0F, 0.65F, 3.45F, 0.13F, 130);
    }

    /**
     * Draws one ring that widens from `minRadius` toward `maxRadius` while fading. At t = 0.5,
     * ease ≈ 0.81, so the first ring's radius is about 4.40 and `edgeFade` ≈ 0.41. `intro` starts
     * at 0.35 and reaches 1 when `elapsed` is 1.3.
     */
    private static void ringPulse(PoseStack pose, VertexConsumer out, float age, float opacity,
            float start, float duration, float minRadius, float maxRadius, float width, int maxAlpha) {
        float elapsed = age - start;
        if (elapsed < 0.0F || elapsed >= duration) return;
        float t = elapsed / duration;
        float ease = 1.0F - (float) Math.pow(1.0F - t, 2.4F);
        float radius = minRadius + (maxRadius - minRadius) * ease;
        float edgeFade = (float) Math.pow(1.0F - t, 1.3F);
        float intro = Math.min(1.0F, elapsed / 2.0F + 0.35F);
        int alpha = Math.min(255, Math.max(0, (int) (maxAlpha * opacity * edgeFade * intro)));
        if (alpha <= 0) return;
        Matrix4f matrix = pose.m_85850_().m_252922_();
        Matrix3f normals = pose.m_85850_().m_252943_();
        float outer = radius + width * 0.5F;
        // Keeps the inner edge at least 0.02 from the centre when the ring's width exceeds twice
        // its radius.
        float inner = Math.max(0.02F, radius - width * 0.5F);
        // Later-starting rings sit slightly higher, up to 0.0086 for start 43, which keeps the
        // rings at distinct heights.
        float y = 0.065F + start * 0.0002F;
        for (int i = 0; i < RING_SEGMENTS; i++) {
            float a0 = (float) (Math.PI * 2.0D * i / RING_SEGMENTS);
            float a1 = (float) (Math.PI * 2.0D * (i + 1) / RING_SEGMENTS);
            float u0 = i / (float) RING_SEGMENTS;
            float u1 = (i + 1) / (float) RING_SEGMENTS;
            // Each segment is an annulus quad: the inner edge uses v 0 and a darker green, the
            // outer edge uses v 1 and a lighter one.
            groundVertex(out, matrix, normals, inner * (float) Math.cos(a0), y, inner * (float) Math.sin(a0),
                    u0, 0.0F, 34, 245, 113, alpha);
            groundVertex(out, matrix, normals, inner * (float) Math.cos(a1), y, inner * (float) Math.sin(a1),
                    u1, 0.0F, 34, 245, 113, alpha);
            groundVertex(out, matrix, normals, outer * (float) Math.cos(a1), y, outer * (float) Math.sin(a1),
                    u1, 1.0F, 91, 255, 143, alpha);
            groundVertex(out, matrix, normals, outer * (float) Math.cos(a0), y, outer * (float) Math.sin(a0),
                    u0, 1.0F, 91, 255, 143, alpha);
        }
    }

    /**
     * Writes one vertex with an upward normal, used by every flat ground piece.
     */
    private static void groundVertex(VertexConsumer out, Matrix4f matrix, Matrix3f normals, float x, float y,
            float z, float u, float v, int red, int green, int blue, int alpha) {
        out.m_252986_(matrix, x, y, z).m_6122_(red, green, blue, alpha).m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(15728880)
                .m_252939_(normals, 0.0F, 1.0F, 0.0F).m_5752_();
    }

    /**
     * Builds a tapered, rippling cylinder. The frame is `(int)(age × speed + atlasOffset) % 12`,
     * so age 10, speed 1.5 and offset 4 give frame 7, sampling v from 8/12 at the bottom to 7/12
     * at the top.
     */
    private static void flameShell(PoseStack pose, VertexConsumer out, float age, float height, float baseRadius,
            float strength, float phase, float speed, float sway, float flicker, int atlasOffset, int red,
            int green, int blue) {
        Matrix4f matrix = pose.m_85850_().m_252922_();
        Matrix3f normals = pose.m_85850_().m_252943_();
        int frame = ((int) (age * speed + atlasOffset)) % FRAMES;
        float frameTop = frame / (float) FRAMES;
        float frameBottom = (frame + 1) / (float) FRAMES;

        for (int strip = 0; strip < SEGMENTS; strip++) {
            float a0 = (float) (Math.PI * 2.0D * strip / SEGMENTS);
            float a1 = (float) (Math.PI * 2.0D * (strip + 1) / SEGMENTS);
            float u0 = strip / (float) SEGMENTS;
            float u1 = (strip + 1) / (float) SEGMENTS;
            for (int band = 0; band < BANDS; band++) {
                float y0 = band / (float) BANDS;
                float y1 = (band + 1) / (float) BANDS;
                float h0 = height * y0;
                float h1 = height * y1;
                // Only the top band's upper edge is raised, by between 0 and height × flicker,
                // because `jag × jag2` lies in [-1, 1]. This gives a jagged crown with no band
                // above it to leave a gap.
                if (band == BANDS - 1) {
                    float jag = (float) Math.sin(a0 * 7.0F - age * 0.31F + phase);
                    float jag2 = (float) Math.sin(a1 * 7.0F - age * 0.31F + phase);
                    h1 += height * flicker * (0.5F + 0.5F * jag * jag2);
                }
                // Each corner's radius comes only from its angle and height, so neighbouring
                // strips and bands compute identical shared edges and the mesh has no cracks.
                float r0 = radius(baseRadius, a0, y0, age, phase, sway);
                float r1 = radius(baseRadius, a1, y0, age, phase, sway);
                float r2 = radius(baseRadius, a1, y1, age, phase, sway);
                float r3 = radius(baseRadius, a0, y1, age, phase, sway);
                int bottomAlpha = alpha(y0, strength);
                int topAlpha = alpha(y1, strength);
                // `y0` = 0 maps to the frame's bottom v, which keeps the flame frame upright.
                float v0 = frameBottom - (frameBottom - frameTop) * y0;
                float v1 = frameBottom - (frameBottom - frameTop) * y1;
                vertex(out, matrix, normals, a0, r0, h0, u0, v0, red, green, blue, bottomAlpha);
                vertex(out, matrix, normals, a1, r1, h0, u1, v0, red, green, blue, bottomAlpha);
                vertex(out, matrix, normals, a1, r2, h1, u1, v1, red, green, blue, topAlpha);
                vertex(out, matrix, normals, a0, r3, h1, u0, v1, red, green, blue, topAlpha);
            }
        }
    }

    /**
     * `taper` narrows the shell to 33% of the base radius at the top, and the two sine terms add
     * ripple that grows with height. The result never falls below 0.09.
     */
    private static float radius(float base, float angle, float y, float age, float phase, float sway) {
        float taper = 1.0F - 0.67F * y * y;
        float wave = (float) Math.sin(angle * 6.0F + age * 0.28F - y * 12.0F + phase);
        float flutter = (float) Math.sin(angle * 11.0F - age * 0.43F + y * 17.0F + phase);
        float ripple = sway * (0.16F + 0.30F * y) * wave + 0.085F * flutter * y;
        return Math.max(0.09F, base * taper + ripple);
    }

    private static int alpha(float y, float strength) {
        // At strength 1.2 the bottom alpha is 264, capped to 255, and the top is 220 × 1.2 × 0.24
        // = 63.
        float gradient = 1.0F - 0.76F * y * y;
        return Math.max(0, Math.min(255, (int) (220.0F * strength * gradient)));
    }

    /**
     * Draws `TENDRILS` tongues spaced evenly around the player, each made of 10 quads spiralling
     * 0.36 rad plus sway. Their angular half-width narrows from 0.135 to 0.010 rad, and alpha is
     * at most 100 × opacity.
     */
    private static void flameTendrils(PoseStack pose, VertexConsumer out, float age, float opacity,
            float height, float baseRadius, int red, int green, int blue) {
        Matrix4f matrix = pose.m_85850_().m_252922_();
        Matrix3f normals = pose.m_85850_().m_252943_();
        int frame = ((int) (age * 2.1F + 3.0F)) % FRAMES;
        float atlasTop = frame / (float) FRAMES;
        float atlasBottom = (frame + 1) / (float) FRAMES;
        for (int flame = 0; flame < TENDRILS; flame++) {
            float phase = (float) (Math.PI * 2.0D * flame / TENDRILS);
            // Each tendril's length is fixed by its index through a squared sine, falling between
            // 73% and 100% of `height`.
            float length = height * (0.73F + 0.27F * (float) Math.pow(Math.sin(flame * 3.19F + 1.6F), 2.0));
            for (int band = 0; band < 10; band++) {
                float n0 = band / 10.0F;
                float n1 = (band + 1) / 10.0F;
                float a0 = phase + n0 * 0.36F + 0.11F * (float) Math.sin(age * 0.24F - n0 * 9.0F + phase);
                float a1 = phase + n1 * 0.36F + 0.11F * (float) Math.sin(age * 0.24F - n1 * 9.0F + phase);
                float width0 = 0.125F * (1.0F - n0) + 0.010F;
                float width1 = 0.125F * (1.0F - n1) + 0.010F;
                float r0 = baseRadius * (1.0F - 0.47F * n0 * n0) + 0.12F * (float) Math.sin(age * 0.33F + phase + n0 * 6.0F);
                float r1 = baseRadius * (1.0F - 0.47F * n1 * n1) + 0.12F * (float) Math.sin(age * 0.33F + phase + n1 * 6.0F);
                float bottom = length * n0;
                float top = length * n1;
                int c0 = Math.max(0, Math.min(255, (int) (100.0F * opacity * (1.0F - n0 * n0))));
                int c1 = Math.max(0, Math.min(255, (int) (100.0F * opacity * (1.0F - n1 * n1))));
                float v0 = atlasBottom - (atlasBottom - atlasTop) * n0;
                float v1 = atlasBottom - (atlasBottom - atlasTop) * n1;
                // Each tendril samples its own texture column, inset to 18%–82% of that column.
                float u0 = (flame + 0.18F) / TENDRILS;
                float u1 = (flame + 0.82F) / TENDRILS;
                vertex(out, matrix, normals, a0 - width0, r0, bottom, u0, v0, red, green, blue, c0);
                vertex(out, matrix, normals, a0 + width0, r0, bottom, u1, v0, red, green, blue, c0);
                vertex(out, matrix, normals, a1 + width1, r1, top, u1, v1, red, green, blue, c1);
                vertex(out, matrix, normals, a1 - width1, r1, top, u0, v1, red, green, blue, c1);
            }
        }
    }

    /**
     * Places a vertex in cylindrical coordinates around the player, with a horizontal normal
     * pointing outward at that angle.
     */
    private static void vertex(VertexConsumer out, Matrix4f matrix, Matrix3f normals, float angle, float radius,
            float y, float u, float v, int red, int green, int blue, int alpha) {
        out.m_252986_(matrix, radius * (float) Math.cos(angle), y, radius * (float) Math.sin(angle))
                .m_6122_(red, green, blue, alpha)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880)
                .m_252939_(normals, (float) Math.cos(angle), 0.0F, (float) Math.sin(angle))
                .m_5752_();
    }

    private static void quad(VertexConsumer out, Matrix4f matrix, Matrix3f normals,
            float x0, float y0, float z0, float x1, float y1, float z1,
            float x2, float y2, float z2, float x3, float y3, float z3,
            float u0, float u1, float u2, float u3, float v0, float v1, float v2, float v3,
            int red, int green, int blue, int a0, int a1, int a2, int a3) {
        // The normal is horizontal and perpendicular to the edge from the first to the second
        // vertex. When that edge is shorter than 0.0001, for example when the halo radius is 0, it
        // falls back to (0, 0, 1).
        float nx = z1 - z0;
        float nz = -(x1 - x0);
        float length = (float) Math.sqrt(nx * nx + nz * nz);
        if (length < 0.0001F) {
            nx = 0.0F;
            nz = 1.0F;
        } else {
            nx /= length;
            nz /= length;
        }
        out.m_252986_(matrix, x0, y0, z0).m_6122_(red, green, blue, a0).m_7421_(u0, v0).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(normals, nx, 0.0F, nz).m_5752_();
        out.m_252986_(matrix, x1, y1, z1).m_6122_(red, green, blue, a1).m_7421_(u1, v1).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(normals, nx, 0.0F, nz).m_5752_();
        out.m_252986_(matrix, x2, y2, z2).m_6122_(red, green, blue, a2).m_7421_(u2, v2).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(normals, nx, 0.0F, nz).m_5752_();
        out.m_252986_(matrix, x3, y3, z3).m_6122_(red, green, blue, a3).m_7421_(u3, v3).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(normals, nx, 0.0F, nz).m_5752_();
    }

    private static float clamp(float value, float low, float high) {
        return Math.max(low, Math.min(high, value));
    }
}
