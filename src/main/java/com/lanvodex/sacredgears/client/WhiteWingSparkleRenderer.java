/*
 * Draws a burst of small blue and white sparkles around a player's wings for 58 ticks after begin
 * stores the start time under the player's UUID. No per-particle state is kept: on each frame,
 * render rebuilds all 144 particles per wing from the particle index and fixed salts through
 * random, so each particle keeps a stable start, lifetime, place and size from frame to frame.
 * Each visible particle goes to drawSparkle, which layers three glints; drawGlint makes each glint
 * from three rotated quads, and quad emits both sides through vertex. ACTIVE is cleared whenever
 * the client level changes, as in the aura renderer.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class WhiteWingSparkleRenderer {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("sacred_gears", "textures/effect/white_wing_sparkle.png");
    private static final RenderType RENDER = RenderType.m_234338_(TEXTURE);
    /**
     * Maps UUID to start time; calling begin again restarts the burst.
     */
    private static final Map<UUID, Long> ACTIVE = new HashMap<>();
    private static Level lastLevel;
    /**
     * Particles can start as late as 22 and live up to 42, so some are still running when the
     * entry ends at 58.
     */
    private static final int EFFECT_TICKS = 58;
    private static final int COUNT_PER_WING = 144;

    private WhiteWingSparkleRenderer() {
    }

    public static void begin(UUID id) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        if (mc.f_91073_ != lastLevel) {
            ACTIVE.clear();
            lastLevel = mc.f_91073_;
        }
        // Overwrites any running burst for this id.
        ACTIVE.put(id, mc.f_91073_.m_46467_());
    }

    // Deterministic hash giving a stable value in [0, 1] per particle and salt.
    private static float random(int i, int salt) {
        // Int multiplication wraps on overflow, and the shift-xor rounds mix the high bits into
        // the low 16 that are kept.
        int n = i * 73244475 ^ salt * 668265261;
        n ^= n >>> 16;
        n *= 73244475;
        n ^= n >>> 16;
        return (n & 0x0000FFFF) / 65535F;
    }

    @SubscribeEvent
    public static void render(RenderPlayerEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        // The first frame in a new level clears the map and draws nothing.
        if (mc.f_91073_ != lastLevel) {
            ACTIVE.clear();
            lastLevel = mc.f_91073_;
            return;
        }
        UUID id = event.getEntity().m_20148_();
        Long started = ACTIVE.get(id);
        if (started == null) return;
        float age = mc.f_91073_.m_46467_() - started + event.getPartialTick();
        // The entry is removed on expiry, when m_6084_ is false or when m_5833_ is true.
        if (age >= EFFECT_TICKS || !event.getEntity().m_6084_() || event.getEntity().m_5833_()) {
            ACTIVE.remove(id);
            return;
        }
        PoseStack pose = event.getPoseStack();
        VertexConsumer out = event.getMultiBufferSource().m_6299_(RENDER);
        pose.m_85836_();
        try {
            float bodyYaw = Mth.m_14189_(event.getPartialTick(), event.getEntity().f_20884_, event.getEntity().f_20883_);
            pose.m_252781_(Axis.f_252436_.m_252977_(180F - bodyYaw));
            pose.m_85841_(-1, -1, 1);
            pose.m_85837_(0.0, -1.501, 0.0);
            // The sign of wing mirrors x to one side, and adding it to each salt gives the two
            // wings different particles.
            for (int wing : new int[]{-1, 1}) {
                for (int i = 0; i < COUNT_PER_WING; i++) {
                    // Start falls in 0 to 22 and life in 22 to 42; with both hashes at 0.5, start
                    // is 11, life is 32, and at age 20 the particle has t = 9.
                    float start = random(i, wing + 8) * 22F;
                    float life = 22F + random(i, wing + 17) * 20F;
                    float t = age - start;
                    if (t < 0 || t >= life) continue;
                    float u = t / life;
                    // Alpha fades in over 3 ticks and fades out quadratically; at t = 9 with life
                    // 32 the base is 0.717^2, about 0.52, before a flicker factor between 0.55 and
                    // 1.25.
                    float bright = Math.min(1F, t / 3F);
                    float alpha = bright * (1F - u) * (1F - u);
                    alpha *= 0.90F + 0.35F * Mth.m_14031_(t * 0.55F + i * 1.75F);
                    if (alpha < 0.008F) continue;
                    float along = random(i, wing + 23);
                    float panelPick = random(i, wing + 60);
                    float side;
                    float y;
                    float z;
                    // About half the particles fall in the first band, 38% in the second and 12%
                    // in the outermost band; along moves each one outward and shifts its height
                    // and depth.
                    if (panelPick < 0.50F) {
                        side = wing * (0.78F + 2.55F * along);
                        float upperEdge = -0.42F - 1.14F * along;
                        float lowerEdge = -0.06F - 0.23F * along;
                        y = Mth.m_14179_(random(i, wing + 32), upperEdge, lowerEdge);
                        z = 0.57F + 0.12F * along + (random(i, wing + 84) - 0.5F) * 0.045F;
                    } else if (panelPick < 0.88F) {
                        side = wing * (0.46F + 1.56F * along);
                        y = 0.26F + random(i, wing + 32) * 0.80F;
                        z = 0.16F + 0.24F * along + (random(i, wing + 84) - 0.5F) * 0.08F;
                    } else {
                        side = wing * (1.65F + 1.75F * along);
                        y = -0.70F - 0.65F * along + (random(i, wing + 32) - 0.5F) * 0.26F;
                        z = 0.66F + 0.06F * along;
                    }
                    // The drift grows with t squared; at t = 20, x moves 0.062 outward and y moves
                    // 0.058.
                    float x = side + wing * (0.002F * t + 0.000055F * t * t);
                    y += 0.002F * t + 0.000045F * t * t;
                    z += 0.0012F * t;
                    // Base size is 0.052 to 0.122, scaled by a pulse between 0.70 and 1.14.
                    float size = 0.052F + random(i, wing + 45) * 0.070F;
                    size *= 0.92F + 0.22F * Mth.m_14031_(t * 0.62F + i * 0.9F);
                    // Every twelfth index, 12 of the 144 per wing, is drawn near white; the rest
                    // are cyan-blue.
                    boolean white = i % 12 == 0;
                    float red = white ? 0.88F : 0.16F;
                    float green = white ? 0.97F : 0.74F;
                    float blue = 1F;
                    // Offsetting time by index keeps the particles from spinning in step.
                    drawSparkle(pose, out, x, y, z, size, alpha, red, green, blue, age + i * 0.7F);
                }
            }
        } finally {
            pose.m_85849_();
        }
    }

    private static void drawSparkle(PoseStack pose, VertexConsumer out, float x, float y, float z, float size, float opacity, float red, float green, float blue, float time) {
        // A larger, faint halo comes first, then the core, then a small, brighter centre; clamping
        // keeps these channels at most 1.
        drawGlint(pose, out, x, y, z, size * 1.9F, opacity * 0.34F, red * 0.9F, Math.min(1F, green * 1.05F), blue, time * 0.8F);
        drawGlint(pose, out, x, y, z, size, Math.min(1F, opacity), red, green, blue, time);
        drawGlint(pose, out, x, y, z, size * 0.5F, Math.min(1F, opacity * 1.15F), Math.min(1F, red + 0.08F), Math.min(1F, green + 0.08F), 1F, time * 1.3F);
    }

    private static void drawGlint(PoseStack pose, VertexConsumer out, float x, float y, float z, float size, float opacity, float red, float green, float blue, float time) {
        // The pose is pushed so that the translate, spin and scale apply only to this glint's
        // three quads, which sit 60 degrees apart with fading opacity.
        pose.m_85836_();
        pose.m_252880_(x, y, z);
        pose.m_252781_(Axis.f_252436_.m_252977_(time * 5.2F));
        pose.m_252781_(Axis.f_252403_.m_252977_(time * 2.05F));
        pose.m_85841_(size, size, size);
        quad(pose, out, red, green, blue, opacity);
        pose.m_252781_(Axis.f_252436_.m_252977_(60F));
        quad(pose, out, red, green, blue, opacity * 0.85F);
        pose.m_252781_(Axis.f_252436_.m_252977_(60F));
        quad(pose, out, red, green, blue, opacity * 0.70F);
        pose.m_85849_();
    }

    private static void quad(PoseStack pose, VertexConsumer out, float red, float green, float blue, float opacity) {
        Matrix4f m = pose.m_85850_().m_252922_();
        Matrix3f n = pose.m_85850_().m_252943_();
        // The second face uses reversed winding and a negated normal, so the unit square has a
        // face toward each side.
        for (int face = 0; face < 2; face++) {
            float normal = face == 0 ? 1F : -1F;
            if (face == 0) {
                vertex(out, m, n, -0.5F, -0.5F, 0F, 0F, 1F, red, green, blue, opacity, normal);
                vertex(out, m, n, 0.5F, -0.5F, 0F, 1F, 1F, red, green, blue, opacity, normal);
                vertex(out, m, n, 0.5F, 0.5F, 0F, 1F, 0F, red, green, blue, opacity, normal);
                vertex(out, m, n, -0.5F, 0.5F, 0F, 0F, 0F, red, green, blue, opacity, normal);
            } else {
                vertex(out, m, n, -0.5F, 0.5F, 0F, 0F, 0F, red, green, blue, opacity, normal);
                vertex(out, m, n, 0.5F, 0.5F, 0F, 1F, 0F, red, green, blue, opacity, normal);
                vertex(out, m, n, 0.5F, -0.5F, 0F, 1F, 1F, red, green, blue, opacity, normal);
                vertex(out, m, n, -0.5F, -0.5F, 0F, 0F, 1F, red, green, blue, opacity, normal);
            }
        }
    }

    private static void vertex(VertexConsumer out, Matrix4f m, Matrix3f n, float x, float y, float z, float u, float v, float red, float green, float blue, float opacity, float normal) {
        // Each chained call supplies one attribute in order: position through m, colour, UV,
        // overlay, the packed light used throughout, then the normal through n before the vertex
        // is closed.
        out.m_252986_(m, x, y, z)
                .m_85950_(red, green, blue, opacity)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(0x00F000F0)
                .m_252939_(n, 0F, 0F, normal)
                .m_5752_();
    }

}
