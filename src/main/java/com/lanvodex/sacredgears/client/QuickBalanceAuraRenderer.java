/*
 * Draws a timed fire aura around players on the client. begin stores a start and end tick for a
 * player UUID in EFFECTS, and render runs after each player is drawn. render turns the elapsed
 * time into fades, a late "containment" shrink and pulsing sizes, then emits translucent halo
 * sheets, three flame shells, two sets of flame tendrils, ground glow squares and expanding ground
 * rings. Both methods share EFFECTS and lastLevel, and both drop every timer whenever the level in
 * f_91073_ changes. An entry is removed at its end tick, when the entity checks fail, or when the
 * breaker chestplate is no longer worn after the first 12 ticks.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lanvodex.sacredgears.registry.ModItems;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class QuickBalanceAuraRenderer {
    private static final ResourceLocation TEXTURE =
        new ResourceLocation("sacred_gears", "textures/effect/quick_balance_breaker_aura.png");
    private static final RenderType RENDER_TYPE = RenderType.m_234338_(TEXTURE);
    private static final ResourceLocation RING_TEXTURE =
        new ResourceLocation("sacred_gears", "textures/effect/rage_aura_foot_ring.png");
    private static final ResourceLocation GLOW_TEXTURE =
        new ResourceLocation("sacred_gears", "textures/effect/rage_aura_ground_glow.png");
    private static final RenderType RING_RENDER_TYPE = RenderType.m_234338_(RING_TEXTURE);
    private static final RenderType GLOW_RENDER_TYPE = RenderType.m_234338_(GLOW_TEXTURE);
    private static final int RING_SEGMENTS = 64;
    /**
     * FRAMES is the number of animation frames stacked down each flame texture, since v is split
     * into twelfths. It is also the tick span of the end fade and of the grace period before the
     * chestplate check.
     */
    private static final int FRAMES = 12;
    /**
     * Each flame shell is a cylinder of SEGMENTS strips around by BANDS rows up; tendrils use
     * BANDS - 2 rows.
     */
    private static final int SEGMENTS = 28;
    private static final int BANDS = 12;
    private static final int TENDRILS = 10;
    // Upper bound on the aura's lifetime, in ticks.
    private static final int QUICK_VOICE_REMAINING_TICKS = 67;
    /**
     * Holds the active timers per player. Only begin adds entries and only render removes single
     * ones, while either method clears the whole map on a level change.
     */
    private static final Map<UUID, AuraTime> EFFECTS = new HashMap<>();
    /**
     * Compared by identity with the current level so that timers never carry over into another
     * level. It starts null, so the first render with a level clears the map and skips that frame.
     */
    private static Level lastLevel;

    /**
     * A window in level ticks. start is when begin ran and end is exclusive, because render drops
     * the entry once tick >= end.
     */
    private record AuraTime(long start, long end) {
    }

    private QuickBalanceAuraRenderer() {
    }

    // The aura is only shown while one of the breaker chestplates is worn.
    private static boolean isScaleMailVisible(Player player) {
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        return chest.m_150930_(ModItems.RED_DRAGON_B_BREAKER_CHESTPLATE.get())
            || chest.m_150930_(ModItems.RED_DRAGON_B_BREAKER_WINGS_CHESTPLATE.get());
    }

    /**
     * Cubic ease 3t² − 2t³ on the input clamped to [0,1], flat at both ends; e.g. 0.25 gives about
     * 0.156 and 0.5 gives 0.5.
     */
    private static float smoothStep(float value) {
        float t = clamp(value, 0.0F, 1.0F);
        return t * t * (3.0F - 2.0F * t);
    }

    /**
     * Starts or restarts the aura for playerId, replacing any earlier window for that player; does
     * nothing while there is no level.
     */
    public static void begin(UUID playerId, int ticks) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) {
            return;
        }
        // Clearing and updating lastLevel here keeps the matching check in render from wiping a
        // timer that was just created in a new level.
        if (mc.f_91073_ != lastLevel) {
            EFFECTS.clear();
            lastLevel = mc.f_91073_;
        }
        long now = mc.f_91073_.m_46467_();
        // ticks is clamped to 1..67, so 100 lasts 67 ticks and 0 or a negative value lasts 1 tick.
        EFFECTS.put(playerId, new AuraTime(now, now + Math.max(1, Math.min(ticks, QUICK_VOICE_REMAINING_TICKS))));
    }

    @SubscribeEvent
    public static void render(RenderPlayerEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) {
            return;
        }
        // A level change discards every timer and skips this frame, even for the player being
        // drawn.
        if (mc.f_91073_ != lastLevel) {
            EFFECTS.clear();
            lastLevel = mc.f_91073_;
            return;
        }
        UUID uuid = event.getEntity().m_20148_();
        AuraTime timer = EFFECTS.get(uuid);
        if (timer == null) {
            return;
        }
        long tick = mc.f_91073_.m_46467_();
        // The entry is also dropped when m_6084_ returns false or m_5833_ returns true, so only a
        // later begin shows the aura again.
        if (tick >= timer.end() || !event.getEntity().m_6084_() || event.getEntity().m_5833_()) {
            EFFECTS.remove(uuid);
            return;
        }
        // Age includes the partial tick so the motion is smooth between ticks; e.g. 5 ticks in
        // with partial 0.5 gives 5.5.
        float age = (tick - timer.start()) + event.getPartialTick();
        // For the first 12 ticks the aura shows even without the chestplate. After that, a missing
        // chestplate ends the aura.
        if (age > FRAMES && !isScaleMailVisible(event.getEntity())) {
            EFFECTS.remove(uuid);
            return;
        }
        float remaining = timer.end() - (tick + event.getPartialTick());
        float totalDuration = timer.end() - timer.start();
        // startFade goes from 0.5 at age 0 to 1 by age 2. endFade falls linearly over the last 12
        // ticks, e.g. 6 ticks left gives 0.5.
        float startFade = Math.min(1.0F, (age + 2.0F) / 4.0F);
        float endFade = Math.min(1.0F, remaining / FRAMES);
        // containment rises from 0 at age 9 to 1 at age total − 12, where the end fade begins. For
        // a 67-tick window the divisor is 46, so age 32 gives 0.5: height drops to 61%, width to
        // 63% and opacity to 77.5%. Windows of 22 ticks or less use a divisor of 1, so the shrink
        // completes within one tick.
        float containment = smoothStep((age - 9.0F) / Math.max(1.0F, totalDuration - 21.0F));
        float heightScale = 1.0F - 0.78F * containment;
        float widthScale = 1.0F - 0.74F * containment;
        float containmentFade = 1.0F - 0.45F * containment;
        float opacity = clamp(startFade * endFade * containmentFade, 0.0F, 1.0F);
        // Returns before the pose stack is touched, so nothing needs undoing.
        if (opacity <= 0.0F) {
            return;
        }

        // firstSurge decays from 1 at age 0 to about 0.37 at age 11, enlarging shapes at the
        // start. pulse varies sizes by ±7.5% with a period of about 14.6 ticks.
        float firstSurge = (float) Math.exp(-age / 11.0F);
        float pulse = 1.0F + 0.075F * (float) Math.sin(age * 0.43F);
        // Shapes are 18% shorter while m_6047_ returns true.
        float posture = event.getEntity().m_6047_() ? 0.82F : 1.0F;
        PoseStack pose = event.getPoseStack();
        // Paired with m_85849_ at the end, around all the drawing below.
        pose.m_85836_();
        VertexConsumer glowOut = event.getMultiBufferSource().m_6299_(GLOW_RENDER_TYPE);

        // The halos are emitted first, with the glow texture, before the flame layers.
        renderAmbientLightHalos(pose, glowOut, age, opacity,
            (8.0F + 1.50F * firstSurge) * posture * heightScale,
            (3.10F + 0.48F * firstSurge) * pulse * widthScale);
        VertexConsumer output = event.getMultiBufferSource().m_6299_(RENDER_TYPE);

        // Three nested flame shells, from the small inner core to the tall outer layer.
        flameShell(pose, output, age, 3.65F * posture * heightScale, 1.05F * widthScale,
            0.68F * opacity, 0.0F, 1.18F, 0.21F, 0.04F,
            0, 255, 162, 58);
        // The middle shell grows with firstSurge and pulse, and its animation starts four frames
        // into the strip.
        flameShell(pose, output, age, (6.65F + 0.62F * firstSurge) * posture * heightScale,
            (1.66F + 0.20F * firstSurge) * pulse * widthScale,
            0.82F * opacity, 1.6F, 1.55F, 0.28F, 0.07F,
            4, 255, 88, 78);
        // The outer shell's height also sways by ±0.46 on a slow sine, and it has the largest rim
        // flicker, 12.5% of its height.
        flameShell(pose, output, age,
            (9.80F + 1.55F * firstSurge + 0.46F * (float) Math.sin(age * 0.29F)) * posture * heightScale,
            (2.35F + 0.50F * firstSurge) * pulse * widthScale,
            0.70F * opacity, 3.5F, 1.95F, 0.35F, 0.125F,
            8, 255, 54, 78);

        // The outer tendrils reach slightly above the outer shell.
        flameTendrils(pose, output, age, opacity,
            (10.50F + 1.55F * firstSurge) * posture * heightScale,
            (2.30F + 0.46F * firstSurge) * pulse * widthScale,
            255, 60, 84);
        // The inner set runs 2.6 ticks ahead in its motion and is dimmer (78%), shorter, narrower
        // and warmer in colour.
        flameTendrils(pose, output, age + 2.6F, opacity * 0.78F,
            (5.15F + 0.70F * firstSurge) * posture * heightScale,
            1.22F * pulse * widthScale, 255, 184, 78);

        // The ground glow uses only widthScale, and the rings ignore containment entirely, so they
        // keep full size while the body shrinks.
        renderFootGlow(pose, event.getMultiBufferSource().m_6299_(GLOW_RENDER_TYPE), age, opacity, widthScale);
        renderFootRings(pose, event.getMultiBufferSource().m_6299_(RING_RENDER_TYPE), age, opacity);
        pose.m_85849_();
    }

    // Two layers of faint, slowly turning crossed sheets that give the body a soft glow.
    private static void renderAmbientLightHalos(PoseStack pose, VertexConsumer out, float age,
        float opacity, float height, float radius) {
        // surge enlarges both layers by up to 20% at age 0, decaying over about 14 ticks.
        float fade = Math.min(1.0F, Math.max(0.0F, opacity));
        float surge = 1.0F + 0.20F * (float) Math.exp(-age / 14.0F);
        float h = height * surge;
        float r = radius * surge;
        renderHaloSheets(pose, out, age, h, r, 0.36F * fade, 255, 66, 82);
        // The inner layer is 74% as tall and 60% as wide, and its 1.9-tick offset turns it
        // slightly ahead of the outer one.
        renderHaloSheets(pose, out, age + 1.9F, h * 0.74F, r * 0.60F,
            0.28F * fade, 255, 170, 70);
    }

    private static void renderHaloSheets(PoseStack pose, VertexConsumer out, float age,
        float height, float radius, float strength, int red, int green, int blue) {
        Matrix4f matrix = pose.m_85850_().m_252922_();
        Matrix3f normals = pose.m_85850_().m_252943_();
        float bottom = 0.08F;
        float top = height;
        // Alpha fades upward: strength 0.36 gives 30 at the base and 6 at the top.
        int bottomAlpha = Math.min(255, Math.max(0, (int) (85.0F * strength)));
        int topAlpha = Math.min(255, Math.max(0, (int) (18.0F * strength)));
        // Three vertical sheets cross at the axis 60° apart and turn 0.016 rad per tick. Because
        // the set looks the same after 60°, the pattern repeats about every 65 ticks.
        for (int i = 0; i < 3; i++) {
            float angle = age * 0.016F + (float) (Math.PI * i / 3.0D);
            float dx = radius * (float) Math.cos(angle);
            float dz = radius * (float) Math.sin(angle);
            // Each sheet spans from −(dx, dz) to +(dx, dz) and narrows to 84% at the top; v is 1
            // at the bottom and 0 at the top.
            quad(out, matrix, normals,
                -dx, bottom, -dz,
                dx, bottom, dz,
                dx * 0.84F, top, dz * 0.84F,
                -dx * 0.84F, top, -dz * 0.84F,
                0.0F, 1.0F, 1.0F, 0.0F,
                1.0F, 1.0F, 0.0F, 0.0F,
                red, green, blue,
                bottomAlpha, bottomAlpha, topAlpha, topAlpha);
        }
    }

    // Two flat glow layers on the ground beneath the player.
    private static void renderFootGlow(PoseStack pose, VertexConsumer out, float age,
        float opacity, float widthScale) {
        float fade = Math.min(1.0F, Math.max(0.0F, opacity));
        // launch enlarges both layers early. At age 0 and full opacity the outer alpha is 178 and
        // the inner 193, falling toward 120 and 145.
        float launch = (float) Math.exp(-age / 15.0F);
        renderGroundGlowLayer(pose, out,
            (4.25F + 1.25F * launch + 0.17F * (float) Math.sin(age * 0.23F)) * widthScale,
            0.040F, 255, 74, 88, (int) ((120.0F + 58.0F * launch) * fade));
        // The inner layer sits 0.006 higher than the outer so the two squares are not drawn at the
        // same height.
        renderGroundGlowLayer(pose, out,
            (2.00F + 0.50F * launch + 0.10F * (float) Math.sin(age * 0.31F)) * widthScale,
            0.046F, 255, 165, 70, (int) ((145.0F + 48.0F * launch) * fade));
    }

    private static void renderGroundGlowLayer(PoseStack pose, VertexConsumer out,
        float radius, float y, int red, int green, int blue, int alpha) {
        // Clamping happens before the zero test, so a negative alpha also skips the square.
        alpha = Math.min(255, Math.max(0, alpha));
        if (alpha <= 0) {
            return;
        }
        Matrix4f matrix = pose.m_85850_().m_252922_();
        Matrix3f normals = pose.m_85850_().m_252943_();
        // One axis-aligned square of side 2 × radius centred on the pose origin, with the whole
        // texture mapped corner to corner.
        groundVertex(out, matrix, normals, -radius, y, -radius, 0.0F, 0.0F,
            red, green, blue, alpha);
        groundVertex(out, matrix, normals, -radius, y, radius, 0.0F, 1.0F,
            red, green, blue, alpha);
        groundVertex(out, matrix, normals, radius, y, radius, 1.0F, 1.0F,
            red, green, blue, alpha);
        groundVertex(out, matrix, normals, radius, y, -radius, 1.0F, 0.0F,
            red, green, blue, alpha);
    }

    private static void renderFootRings(PoseStack pose, VertexConsumer out, float age, float opacity) {
        // Five expanding ground rings with staggered start times and lifetimes.
        ringPulse(pose, out, age, opacity, 0.0F, 26.0F, 0.95F, 7.15F, 0.30F, 245);
        ringPulse(pose, out, age, opacity, 4.0F, 29.0F, 0.80F, 8.15F, 0.24F, 205);
        ringPulse(pose, out, age, opacity, 9.0F, 30.0F, 0.85F, 6.35F, 0.18F, 180);
        // The last two rings differ only in start and maxAlpha. With the 67-tick cap, the last one
        // (age 43 to 62) finishes before the aura can end.
        ringPulse(pose, out, age, opacity, 24.0F, 19.0F, 0.65F, 3.45F, 0.13F, 145);
        ringPulse(pose, out, age, opacity, 43.0F, 19.0F, 0.65F, 3.45F, 0.13F, 130);
    }

    /**
     * Draws one ring only while age is in [start, start + duration). It expands from minRadius to
     * maxRadius, fast at first and then slowing, while fading out.
     */
    private static void ringPulse(PoseStack pose, VertexConsumer out, float age, float opacity,
        float start, float duration, float minRadius, float maxRadius, float width, int maxAlpha) {
        float elapsed = age - start;
        if (elapsed < 0.0F || elapsed >= duration) {
            return;
        }
        float t = elapsed / duration;
        // Eased-out growth, e.g. the first ring at elapsed 13: t = 0.5, ease ≈ 0.81, radius ≈
        // 5.98, edgeFade ≈ 0.41, alpha ≈ 99 at full opacity.
        float ease = 1.0F - (float) Math.pow(1.0F - t, 2.4F);
        float radius = minRadius + (maxRadius - minRadius) * ease;
        float edgeFade = (float) Math.pow(1.0F - t, 1.3F);
        // intro starts at 0.35 and reaches 1 after 1.3 ticks, so a ring does not appear at full
        // strength.
        float intro = Math.min(1.0F, elapsed / 2.0F + 0.35F);
        int alpha = Math.min(255, Math.max(0, (int) (maxAlpha * opacity * edgeFade * intro)));
        if (alpha <= 0) {
            return;
        }
        Matrix4f matrix = pose.m_85850_().m_252922_();
        Matrix3f normals = pose.m_85850_().m_252943_();
        float outer = radius + width * 0.5F;
        // The inner edge is kept at least 0.02 from the centre.
        float inner = Math.max(0.02F, radius - width * 0.5F);
        // Later rings sit slightly higher, e.g. start 43 gives 0.0736 against 0.065, so
        // overlapping rings are not at one height.
        float y = 0.065F + start * 0.0002F;
        // The annulus is 64 quads. Inner vertices use a redder colour and outer ones a more orange
        // one, giving a radial gradient; u runs around the ring and v goes from inner (0) to outer
        // (1).
        for (int i = 0; i < RING_SEGMENTS; i++) {
            float a0 = (float) (Math.PI * 2.0D * i / RING_SEGMENTS);
            float a1 = (float) (Math.PI * 2.0D * (i + 1) / RING_SEGMENTS);
            float u0 = (float) i / RING_SEGMENTS;
            float u1 = (float) (i + 1) / RING_SEGMENTS;
            groundVertex(out, matrix, normals, inner * (float) Math.cos(a0), y, inner * (float) Math.sin(a0),
                u0, 0.0F, 255, 94, 114, alpha);
            groundVertex(out, matrix, normals, inner * (float) Math.cos(a1), y, inner * (float) Math.sin(a1),
                u1, 0.0F, 255, 94, 114, alpha);
            groundVertex(out, matrix, normals, outer * (float) Math.cos(a1), y, outer * (float) Math.sin(a1),
                u1, 1.0F, 255, 165, 82, alpha);
            groundVertex(out, matrix, normals, outer * (float) Math.cos(a0), y, outer * (float) Math.sin(a0),
                u0, 1.0F, 255, 165, 82, alpha);
        }
    }

    /**
     * All ground geometry uses an upward normal.
     */
    private static void groundVertex(VertexConsumer out, Matrix4f matrix, Matrix3f normals,
        float x, float y, float z, float u, float v, int red, int green, int blue, int alpha) {
        out.m_252986_(matrix, x, y, z)
            .m_6122_(red, green, blue, alpha)
            .m_7421_(u, v)
            .m_86008_(OverlayTexture.f_118083_)
            .m_85969_(15728880)
            .m_252939_(normals, 0.0F, 1.0F, 0.0F)
            .m_5752_();
    }

    private static void flameShell(PoseStack pose, VertexConsumer out, float age, float height,
        float baseRadius, float strength, float phase, float speed, float sway, float flicker,
        int atlasOffset, int red, int green, int blue) {
        Matrix4f matrix = pose.m_85850_().m_252922_();
        Matrix3f normals = pose.m_85850_().m_252943_();
        // The animation frame comes from age. E.g. speed 1.55, offset 4 and age 10 give (int) 19.5
        // = 19, frame 7, so v spans 7/12 to 8/12.
        int frame = (int) (age * speed + atlasOffset) % FRAMES;
        float frameTop = (float) frame / FRAMES;
        float frameBottom = (float) (frame + 1) / FRAMES;

        for (int strip = 0; strip < SEGMENTS; strip++) {
            float a0 = (float) (Math.PI * 2.0D * strip / SEGMENTS);
            float a1 = (float) (Math.PI * 2.0D * (strip + 1) / SEGMENTS);
            float u0 = (float) strip / SEGMENTS;
            float u1 = (float) (strip + 1) / SEGMENTS;

            for (int band = 0; band < BANDS; band++) {
                float y0 = (float) band / BANDS;
                float y1 = (float) (band + 1) / BANDS;
                float h0 = height * y0;
                float h1 = height * y1;
                // Only the top band's upper edge is raised, by 0 to height × flicker, since jag ×
                // jag2 lies in [−1, 1]; the outer shell at 9.8 gains up to about 1.2. Neighbouring
                // strips compute different products for their shared corner, so the rim is jagged.
                if (band == BANDS - 1) {
                    float jag = (float) Math.sin(a0 * 7.0F - age * 0.31F + phase);
                    float jag2 = (float) Math.sin(a1 * 7.0F - age * 0.31F + phase);
                    h1 += height * flicker * (0.50F + 0.50F * jag * jag2);
                }
                float r0 = radius(baseRadius, a0, y0, age, phase, sway);
                float r1 = radius(baseRadius, a1, y0, age, phase, sway);
                float r2 = radius(baseRadius, a1, y1, age, phase, sway);
                float r3 = radius(baseRadius, a0, y1, age, phase, sway);
                // v is flipped so that band 0 samples frameBottom and the base of the shell shows
                // the bottom of the frame.
                int bottomAlpha = alpha(y0, strength);
                int topAlpha = alpha(y1, strength);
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
     * taper narrows the shell to 33% of base at the top. wave (6 lobes) and flutter (11 lobes)
     * travel in opposite directions around the axis and grow with height. E.g. base 1.05 and sway
     * 0.21 at y = 1 give 0.35 plus up to about ±0.18, never below 0.09.
     */
    private static float radius(float base, float angle, float y, float age, float phase, float sway) {
        float taper = 1.0F - 0.67F * y * y;
        float wave = (float) Math.sin(angle * 6.0F + age * 0.28F - y * 12.0F + phase);
        float flutter = (float) Math.sin(angle * 11.0F - age * 0.43F + y * 17.0F + phase);
        float ripple = sway * (0.16F + 0.30F * y) * wave
            + 0.085F * flutter * y;
        return Math.max(0.09F, base * taper + ripple);
    }

    /**
     * E.g. strength 0.68 gives 122 at the base and 29 at the top.
     */
    private static int alpha(float y, float strength) {
        float gradient = 1.0F - 0.76F * y * y;
        return Math.max(0, Math.min(255, (int) (180.0F * strength * gradient)));
    }

    // Narrow flame tongues that wander around the body as they rise and thin out.
    private static void flameTendrils(PoseStack pose, VertexConsumer out, float age,
        float opacity, float height, float baseRadius, int red, int green, int blue) {
        Matrix4f matrix = pose.m_85850_().m_252922_();
        Matrix3f normals = pose.m_85850_().m_252943_();
        // Both tendril sets animate at the same speed; the age offset in the second call shifts
        // its frame.
        int frame = (int) (age * 2.10F + 3.0F) % FRAMES;
        float atlasTop = (float) frame / FRAMES;
        float atlasBottom = (float) (frame + 1) / FRAMES;

        for (int tendril = 0; tendril < TENDRILS; tendril++) {
            // Tendrils are spaced 36° apart. length is 73% to 100% of height, fixed per index by a
            // squared sine.
            float phase = (float) (Math.PI * 2.0D * tendril / TENDRILS);
            float length = height * (0.73F + 0.27F * (float) Math.pow(
                Math.sin(tendril * 3.19F + 1.60F), 2.0D));

            for (int band = 0; band < BANDS - 2; band++) {
                float n0 = (float) band / (BANDS - 2);
                float n1 = (float) (band + 1) / (BANDS - 2);
                // Each tendril spirals 0.36 rad from base to tip, plus a moving 0.11 rad wobble.
                float a0 = phase + n0 * 0.36F + 0.11F * (float) Math.sin(age * 0.24F - n0 * 9.0F + phase);
                float a1 = phase + n1 * 0.36F + 0.11F * (float) Math.sin(age * 0.24F - n1 * 9.0F + phase);
                // These are half-widths in radians, applied as angle offsets, so they narrow from
                // 0.135 at the base to 0.01 at the tip; the arc they cover also shrinks as r falls
                // toward the tip.
                float width0 = 0.125F * (1.0F - n0) + 0.010F;
                float width1 = 0.125F * (1.0F - n1) + 0.010F;
                float r0 = baseRadius * (1.0F - 0.47F * n0 * n0)
                    + 0.12F * (float) Math.sin(age * 0.33F + phase + n0 * 6.0F);
                float r1 = baseRadius * (1.0F - 0.47F * n1 * n1)
                    + 0.12F * (float) Math.sin(age * 0.33F + phase + n1 * 6.0F);
                float bottom = length * n0;
                float top = length * n1;
                // Alpha is 100 × opacity at the base and falls to 0 at the tip.
                int c0 = Math.max(0, Math.min(255, (int) (100.0F * opacity * (1.0F - n0 * n0))));
                int c1 = Math.max(0, Math.min(255, (int) (100.0F * opacity * (1.0F - n1 * n1))));
                float v0 = atlasBottom - (atlasBottom - atlasTop) * n0;
                float v1 = atlasBottom - (atlasBottom - atlasTop) * n1;
                // u uses the middle 64% of this tendril's tenth of the texture width.
                float u0 = (tendril + 0.18F) / TENDRILS;
                float u1 = (tendril + 0.82F) / TENDRILS;

                vertex(out, matrix, normals, a0 - width0, r0, bottom, u0, v0, red, green, blue, c0);
                vertex(out, matrix, normals, a0 + width0, r0, bottom, u1, v0, red, green, blue, c0);
                vertex(out, matrix, normals, a1 + width1, r1, top, u1, v1, red, green, blue, c1);
                vertex(out, matrix, normals, a1 - width1, r1, top, u0, v1, red, green, blue, c1);
            }
        }
    }

    private static void quad(VertexConsumer out, Matrix4f matrix, Matrix3f normals,
        float x0, float y0, float z0, float x1, float y1, float z1,
        float x2, float y2, float z2, float x3, float y3, float z3,
        float u0, float u1, float u2, float u3,
        float v0, float v1, float v2, float v3,
        int red, int green, int blue, int a0, int a1, int a2, int a3) {
        // The normal is the horizontal perpendicular of the first edge, (dz, −dx) normalised. An
        // edge shorter than 1e-4 falls back to +z.
        float nx = z1 - z0;
        float nz = -(x1 - x0);
        float length = (float) Math.sqrt(nx * nx + nz * nz);
        if (length < 1.0E-4F) {
            nx = 0.0F;
            nz = 1.0F;
        } else {
            nx /= length;
            nz /= length;
        }

        out.m_252986_(matrix, x0, y0, z0).m_6122_(red, green, blue, a0).m_7421_(u0, v0)
            .m_86008_(OverlayTexture.f_118083_).m_85969_(15728880)
            .m_252939_(normals, nx, 0.0F, nz).m_5752_();
        out.m_252986_(matrix, x1, y1, z1).m_6122_(red, green, blue, a1).m_7421_(u1, v1)
            .m_86008_(OverlayTexture.f_118083_).m_85969_(15728880)
            .m_252939_(normals, nx, 0.0F, nz).m_5752_();
        out.m_252986_(matrix, x2, y2, z2).m_6122_(red, green, blue, a2).m_7421_(u2, v2)
            .m_86008_(OverlayTexture.f_118083_).m_85969_(15728880)
            .m_252939_(normals, nx, 0.0F, nz).m_5752_();
        out.m_252986_(matrix, x3, y3, z3).m_6122_(red, green, blue, a3).m_7421_(u3, v3)
            .m_86008_(OverlayTexture.f_118083_).m_85969_(15728880)
            .m_252939_(normals, nx, 0.0F, nz).m_5752_();
    }

    /**
     * If low exceeds high, low wins.
     */
    private static float clamp(float value, float low, float high) {
        return Math.max(low, Math.min(high, value));
    }

    /**
     * Converts (angle, radius, height) around the vertical axis to x = r·cos, z = r·sin, with the
     * normal pointing straight outward at that angle.
     */
    private static void vertex(VertexConsumer out, Matrix4f matrix, Matrix3f normals, float angle,
        float radius, float y, float u, float v, int red, int green, int blue, int alpha) {
        out.m_252986_(matrix, radius * (float) Math.cos(angle), y,
                radius * (float) Math.sin(angle))
            .m_6122_(red, green, blue, alpha)
            .m_7421_(u, v)
            .m_86008_(OverlayTexture.f_118083_)
            .m_85969_(15728880)
            .m_252939_(normals, (float) Math.cos(angle), 0.0F, (float) Math.sin(angle))
            .m_5752_();
    }
}
