/*
 * Draws client-side effects for freed entities each frame. These are a glowing tiled barrier box
 * around the hunter chunk, a portal disc turned toward the player during early phases, binding
 * chains from the local player up to the barrier ceiling when that player is the target, and a
 * short flash for entities retreating. render gathers matching entities, works out per-phase fade
 * and shatter factors, and passes world coordinates to the draw helpers. The helpers break
 * everything into beams and quads written into one shared buffer, which only works because the
 * pose stack was first shifted by the camera position.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lanvodex.sacredgears.entity.FreedSellzenEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "sacred_gears", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ClientFreedHunterVisuals {
    /**
     * Gold tint shared by barrier edges, chain links and the portal rim, each channel in 0–255.
     */
    private static final int GOLD_R = 0xFF;
    private static final int GOLD_G = 0xDE;
    private static final int GOLD_B = 0x76;

    private ClientFreedHunterVisuals() {
    }

    @SubscribeEvent
    public static void render(RenderLevelStageEvent event) {
        // Only this stage is handled, so the effects are drawn once per frame rather than once per
        // stage.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_;
        LocalPlayer player = mc.f_91074_;
        if (level == null || player == null) return;

        Vec3 camera = event.getCamera().m_90583_();
        MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
        VertexConsumer v = buffers.m_6299_(RenderType.m_110502_());
        PoseStack ps = event.getPoseStack();
        // Pushing the pose and translating by minus the camera position lets the helpers pass
        // plain world coordinates; the pose is popped before the flush.
        ps.m_85836_();
        ps.m_85837_(-camera.f_82479_, -camera.f_82480_, -camera.f_82481_);
        Matrix4f matrix = ps.m_85850_().m_252922_();

        // Records whether anything was queued, so the batch is flushed only when geometry was
        // written.
        boolean any = false;
        // Searches 384 blocks around the player, keeping only entities whose barrier is flagged
        // visible.
        for (FreedSellzenEntity freed : level.m_6443_(FreedSellzenEntity.class,
                new AABB(player.m_20183_()).m_82400_(384.0), FreedSellzenEntity::isHunterBarrierVisible)) {
            // Centre of the hunter chunk, 8 blocks above its base height.
            Vec3 midpoint = new Vec3(freed.hunterChunkX() * 16.0 + 8.0, freed.hunterBaseY() + 8.0, freed.hunterChunkZ() * 16.0 + 8.0);
            // 16384 is 128 squared, so barriers more than 128 blocks from the camera are skipped,
            // except in phase 5.
            if (freed.hunterPhase() != 5 && camera.m_82557_(midpoint) > 16384.0) continue;
            float age = freed.hunterPhaseTicks() + event.getPartialTick();
            // Drawing stops when shattering completes, at 40 ticks into phase 4 or 140 ticks of
            // the number-one state, which is where the shatter factor below reaches 1.
            if ((freed.hunterPhase() == 4 && age >= 40.0f)
                    || (freed.numberOneActive() && freed.numberOneAge() >= 140)) {
                continue;
            }
            // In phase 1 the barrier fades in over 28 ticks and never drops below 0.05; for
            // example, age 14 gives 0.5.
            float form = freed.hunterPhase() == 1 ? Mth.m_14036_(age / 28.0f, 0.05f, 1.0f) : 1.0f;
            // The number-one state takes precedence, with shatter rising from 0 at age 100 to 1 at
            // age 140 (age 120 gives 0.5); otherwise phase 4 shatters over its first 40 ticks.
            float shatter = freed.numberOneActive()
                    ? Mth.m_14036_((freed.numberOneAge() + event.getPartialTick() - 100.0f) / 40.0f, 0.0f, 1.0f)
                    : (freed.hunterPhase() == 4 ? Mth.m_14036_(age / 40.0f, 0.0f, 1.0f) : 0.0f);
            float strength = form * (1.0f - shatter);
            drawBarrier(matrix, v, freed, level.m_46467_() + (double) event.getPartialTick(), strength, shatter);
            // Chains start 1.15 above the player's feet and end at base height + 29, two blocks
            // above the barrier top.
            if (freed.hunterPhase() == 5 && freed.isHuntersTarget(player.m_20148_())) {
                drawHolyBindingChains(matrix, v, player.m_20182_().m_82520_(0.0, 1.15, 0.0),
                        freed.hunterBaseY() + 29.0, level.m_46467_() + (double) event.getPartialTick());
            }
            // The portal shows through phase 1 and during the first 52 ticks of phase 2.
            if (freed.hunterPhase() == 1 || (freed.hunterPhase() == 2 && age < 52.0f)) {
                // In phase 1 the portal fades in over 24 ticks. In phase 2 it stays full until age
                // 14 and reaches zero at 52; for example, age 33 gives 19/38 = 0.5.
                float portalAlpha = freed.hunterPhase() == 1 ? Mth.m_14036_(age / 24.0f, 0.0f, 1.0f)
                        : Mth.m_14036_((52.0f - age) / 38.0f, 0.0f, 1.0f);
                drawPortal(matrix, v, freed, player.m_20182_(),
                        level.m_46467_() + (double) event.getPartialTick(), portalAlpha);
            }
            any = true;
        }
        // A second, 80-block search picks entities in escape stage 3 for the retreat flash.
        for (FreedSellzenEntity freed : level.m_6443_(FreedSellzenEntity.class,
                new AABB(player.m_20183_()).m_82400_(80.0),
                candidate -> candidate.escapeStage() == 3)) {
            float age = freed.escapeStageTicks() + event.getPartialTick();
            if (age >= 20.0f) continue;
            // The flash is full for its first 14 ticks and then fades over the last 6; for
            // example, age 17 gives 0.5.
            float fade = Mth.m_14036_((20.0f - age) / 6.0f, 0.0f, 1.0f);
            drawRetreatHolyFlash(matrix, v, freed.m_20182_().m_82520_(0.0, 1.20, 0.0),
                    (level.m_46467_() + (double) event.getPartialTick()) * 0.035, fade);
            any = true;
        }
        ps.m_85849_();
        if (any) buffers.m_109912_(RenderType.m_110502_());
    }

    /**
     * Three horizontal rings sit at heights -0.65, 0 and +0.65 with radii 1.7, 2.75 and 3.8, and
     * the middle one spins the other way. Twelve rays reach out to radius 3.6, with their tips
     * cycling through heights -1.5, 0 and +1.5.
     */
    private static void drawRetreatHolyFlash(Matrix4f matrix, VertexConsumer v, Vec3 center, double spin, float fade) {
        int alpha = (int) (220.0f * fade);
        for (int i = 0; i < 3; i++) {
            ringXZ(v, matrix, center.f_82479_, center.f_82480_ - 0.65 + i * 0.65,
                    center.f_82481_, 1.7 + i * 1.05, 0.085, spin * (i == 1 ? -1.0 : 1.0),
                    0xFF, 0xF9, 0xD5, alpha);
        }
        for (int i = 0; i < 12; i++) {
            double a = i * Math.PI / 6.0 + spin * 0.4;
            Vec3 rim = center.m_82520_(Math.cos(a) * 3.6, (i % 3 - 1) * 1.5, Math.sin(a) * 3.6);
            beam(v, matrix, center, rim, 0.055, 0xFF, 0xFC, 0xE2, alpha);
        }
    }

    /**
     * Three chains, 120 degrees apart and slowly rotating, run from points 0.36 around the player
     * to anchors 4.2 blocks out at the ceiling height. A thin beam traces each chain before its
     * links are laid along it.
     */
    private static void drawHolyBindingChains(Matrix4f matrix, VertexConsumer v, Vec3 player,
                                              double ceilingY, double time) {
        for (int chain = 0; chain < 3; chain++) {
            double a = chain * Math.PI * 2.0 / 3.0 + time * 0.012;
            Vec3 anchor = new Vec3(player.f_82479_ + Math.cos(a) * 4.2, ceilingY, player.f_82481_ + Math.sin(a) * 4.2);
            Vec3 from = player.m_82520_(Math.cos(a) * 0.36, 0.12, Math.sin(a) * 0.36);
            Vec3 path = anchor.m_82546_(from);
            double length = path.m_82553_();
            // Chains shorter than 0.5 are skipped, which also keeps the normalize below off a zero
            // vector.
            if (length < 0.5) continue;
            Vec3 axis = path.m_82541_();
            // Together with axis, side and other form an orthonormal frame; x replaces z when the
            // chain runs nearly along z and the cross product vanishes.
            Vec3 side = axis.m_82537_(new Vec3(0, 0, 1));
            if (side.m_82556_() < 1.0E-3) side = axis.m_82537_(new Vec3(1, 0, 0));
            side = side.m_82541_();
            Vec3 other = axis.m_82537_(side).m_82541_();
            beam(v, matrix, from, anchor, 0.018, GOLD_R, 0xD2, 0x59, 80);
            // Roughly one link per 1.3 blocks, clamped to 5..150; a 13-block chain gives 10 links.
            int links = Mth.m_14045_((int) Math.ceil(length / 1.3), 5, 150);
            // Each link is an ellipse, alternating between two perpendicular planes.
            for (int k = 0; k < links; k++) {
                double f = (k + 0.5) / links;
                Vec3 center = from.m_82549_(path.m_82490_(f));
                Vec3 outer = (k & 1) == 0 ? side : other;
                // The long half-axis along the chain is 0.43 of a slice, so neighbouring links
                // nearly touch, with a minimum of 0.21; 13 blocks over 10 links gives 0.559. The
                // short half-axis is 0.18.
                Vec3 inner = axis.m_82490_(Math.max(0.21, length / links * 0.43));
                Vec3 previous = center.m_82549_(inner);
                // Eight segments approximate each ellipse, starting and ending at angle 0.
                for (int j = 1; j <= 8; j++) {
                    double angle = j * Math.PI / 4.0;
                    Vec3 current = center.m_82549_(inner.m_82490_(Math.cos(angle)))
                            .m_82549_(outer.m_82490_(Math.sin(angle) * 0.18));
                    beam(v, matrix, previous, current, 0.048, GOLD_R, GOLD_G, GOLD_B, 205);
                    previous = current;
                }
            }
        }
    }

    /**
     * The barrier is a 64-block square, inset 0.06 per side, centred on the hunter chunk and
     * spanning base-5 to base+27. Each of the four walls is cut into 16 by 8 tiles of about 4 by 4
     * blocks; strength scales brightness and shatter pushes the tiles apart.
     */
    private static void drawBarrier(Matrix4f m, VertexConsumer v, FreedSellzenEntity freed,
                                    double time, float strength, float shatter) {
        double centerX = freed.hunterChunkX() * 16.0 + 8.0;
        double centerZ = freed.hunterChunkZ() * 16.0 + 8.0;
        double x0 = centerX - 32.0 + 0.06;
        double x1 = centerX + 32.0 - 0.06;
        double z0 = centerZ - 32.0 + 0.06;
        double z1 = centerZ + 32.0 - 0.06;
        double y0 = freed.hunterBaseY() - 5.0;
        double y1 = freed.hunterBaseY() + 27.0;
        // The pulse swings between 0.62 and 1.0, so glow peaks at 110 at full strength.
        float pulse = 0.81f + (float) Math.sin(time * 0.085f) * 0.19f;
        int glow = (int) (110.0f * strength * pulse);
        int film = (int) (18.0f * strength);
        for (int face = 0; face < 4; face++) {
            for (int u = 0; u < 16; u++) {
                for (int iy = 0; iy < 8; iy++) {
                    double a = u / 16.0;
                    double b = (u + 1.0) / 16.0;
                    double low = y0 + (y1 - y0) * iy / 8.0;
                    double high = y0 + (y1 - y0) * (iy + 1.0) / 8.0;
                    Vec3 lowA = wall(face, a, low, x0, x1, z0, z1);
                    Vec3 lowB = wall(face, b, low, x0, x1, z0, z1);
                    Vec3 highB = wall(face, b, high, x0, x1, z0, z1);
                    Vec3 highA = wall(face, a, high, x0, x1, z0, z1);
                    // While shattering, tiles drift outward and up/down by a per-tile pseudo-random amount.
                    double shift = shatter * shatter * (1.5 + hash(face * 733 + u * 97 + iy * 13) * 3.0);
                    // This is the outward normal of the wall that wall() builds for the same face
                    // index.
                    Vec3 normal = switch (face) {
                        case 0 -> new Vec3(0, 0, -1);
                        case 1 -> new Vec3(1, 0, 0);
                        case 2 -> new Vec3(0, 0, 1);
                        default -> new Vec3(-1, 0, 0);
                    };
                    // Vertical drift reaches ±2.5 blocks and grows linearly with shatter, while
                    // outward drift grows with shatter squared.
                    Vec3 spread = normal.m_82490_(shift).m_82520_(0.0,
                            shatter * (hash(u * 11 + iy * 23) - 0.5) * 5.0, 0.0);
                    lowA = lowA.m_82549_(spread);
                    lowB = lowB.m_82549_(spread);
                    highB = highB.m_82549_(spread);
                    highA = highA.m_82549_(spread);
                    // Each tile gets a fixed alpha between half and all of the film alpha.
                    int tileGlow = (int) (film * (0.5f + 0.5f * hash(face * 109 + u * 13 + iy)));
                    // Shattering tiles are drawn as two triangles, with the fourth vertex
                    // repeating the third, one blue and one gold. The +15 and +10 alpha keep the
                    // fragments visible as strength falls.
                    if (shatter > 0.0f) {
                        quad(v, m, lowA, lowB, highB, highB, 0xB8, 0xE5, 0xFF, tileGlow + 15);
                        quad(v, m, lowA, highB, highA, highA, GOLD_R, GOLD_G, GOLD_B, tileGlow + 10);
                    } else {
                        quad(v, m, lowA, lowB, highB, highA, 0xA6, 0xDF, 0xFF, tileGlow);
                        // A gold diagonal on every third tile, counted by u + iy, forms a
                        // repeating lattice.
                        if ((u + iy) % 3 == 0) {
                            beam(v, m, lowA, highB, 0.035, GOLD_R, GOLD_G, GOLD_B, (int) (glow * 0.45f));
                        }
                    }
                }
            }
        }
        // Corners are listed in face order, so indices i and (i+1) mod 4 are adjacent.
        Vec3[] corners0 = {
                new Vec3(x0, y0, z0), new Vec3(x1, y0, z0),
                new Vec3(x1, y0, z1), new Vec3(x0, y0, z1)
        };
        Vec3[] corners1 = {
                new Vec3(x0, y1, z0), new Vec3(x1, y1, z0),
                new Vec3(x1, y1, z1), new Vec3(x0, y1, z1)
        };
        for (int i = 0; i < 4; i++) {
            beam(v, m, corners0[i], corners1[i], 0.12, GOLD_R, GOLD_G, GOLD_B, glow);
            beam(v, m, corners0[i], corners0[(i + 1) % 4], 0.09, 0xBC, 0xEB, 0xFF, glow);
            beam(v, m, corners1[i], corners1[(i + 1) % 4], 0.12, GOLD_R, GOLD_G, GOLD_B, glow);
            // The roof lines meet 9 blocks above the top centre.
            Vec3 apex = new Vec3((x0 + x1) * 0.5, y1 + 9.0, (z0 + z1) * 0.5);
            beam(v, m, corners1[i], apex, 0.09, 0xEB, 0xF1, 0xFF, (int) (glow * 0.8f));
        }
        // Two counter-rotating rings just under the apex, at radii 27 and 25.5.
        ringXZ(v, m, (x0 + x1) * 0.5, y1 + 8.5, (z0 + z1) * 0.5, 27.0, 0.12, time * 0.009,
                GOLD_R, GOLD_G, GOLD_B, (int) (glow * 0.8f));
        ringXZ(v, m, (x0 + x1) * 0.5, y1 + 8.25, (z0 + z1) * 0.5, 25.5, 0.08, -time * 0.013,
                0xC8, 0xE5, 0xFF, (int) (glow * 0.6f));
    }

    /**
     * Maps a fraction 0..1 along a face to a point on the rectangle. Faces run along the z0 edge
     * from x0 to x1, down the x1 edge, back along z1, then back along x0, so the fraction
     * continues around the perimeter.
     */
    private static Vec3 wall(int face, double fraction, double height,
                             double x0, double x1, double z0, double z1) {
        return switch (face) {
            case 0 -> new Vec3(Mth.m_14139_(fraction, x0, x1), height, z0);
            case 1 -> new Vec3(x1, height, Mth.m_14139_(fraction, z0, z1));
            case 2 -> new Vec3(Mth.m_14139_(fraction, x1, x0), height, z1);
            default -> new Vec3(x0, height, Mth.m_14139_(fraction, z1, z0));
        };
    }

    /**
     * The portal lies in a vertical plane turned toward the player. It has a 32-segment ring from
     * radius 1.37 to 1.60, 16 rotating spokes from 0.38 to 1.1, a faint core of radius 1.02 and an
     * outer rotating hexagon of radius 2.03.
     */
    private static void drawPortal(Matrix4f m, VertexConsumer v, FreedSellzenEntity freed,
                                   Vec3 player, double time, float alpha) {
        Vec3 center = freed.m_20182_().m_82520_(0.0, 1.5, 0.0);
        Vec3 direction = player.m_82546_(center);
        double len = Math.sqrt(direction.f_82479_ * direction.f_82479_ + direction.f_82481_ * direction.f_82481_);
        // When the player is straight above or below, the horizontal offset is near zero, and
        // using 1 avoids dividing by it.
        if (len < 0.01) len = 1.0;
        // Horizontal axis perpendicular to the view direction, so the portal faces the player.
        Vec3 side = new Vec3(-direction.f_82481_ / len, 0.0, direction.f_82479_ / len);
        Vec3 up = new Vec3(0, 1, 0);
        double radius = 1.37;
        int glow = (int) (210.0f * alpha);
        for (int i = 0; i < 32; i++) {
            double a = i * Math.PI / 16.0;
            double b = (i + 1) * Math.PI / 16.0;
            Vec3 a0 = disc(center, side, up, a, radius);
            Vec3 b0 = disc(center, side, up, b, radius);
            Vec3 a1 = disc(center, side, up, a, radius + 0.23);
            Vec3 b1 = disc(center, side, up, b, radius + 0.23);
            quad(v, m, a0, b0, b1, a1, GOLD_R, GOLD_G, GOLD_B, glow);
            if (i % 2 == 0) {
                Vec3 inner = disc(center, side, up, a + time * 0.012, 0.38);
                Vec3 outer = disc(center, side, up, a + time * 0.012, 1.1);
                beam(v, m, inner, outer, 0.035, 0xD8, 0xF1, 0xFF, (int) (alpha * 100.0f));
            }
            Vec3 coreA = disc(center, side, up, a, 1.02);
            Vec3 coreB = disc(center, side, up, b, 1.02);
            // Each core slice is a fan triangle, with the centre repeated as the fourth vertex.
            quad(v, m, center, coreA, coreB, center, 0xB3, 0xD4, 0xFF, (int) (alpha * 18.0f));
        }
        for (int i = 0; i < 6; i++) {
            double a = i * Math.PI / 3.0 + time * 0.017;
            double b = (i + 1) * Math.PI / 3.0 + time * 0.017;
            beam(v, m, disc(center, side, up, a, 2.03),
                    disc(center, side, up, b, 2.03), 0.085,
                    GOLD_R, GOLD_G, GOLD_B, (int) (alpha * 165.0f));
        }
    }

    /**
     * Returns the point at this angle and radius on the circle spanned by side and up.
     */
    private static Vec3 disc(Vec3 center, Vec3 side, Vec3 up, double angle, double radius) {
        return center.m_82549_(side.m_82490_(Math.cos(angle) * radius)).m_82549_(up.m_82490_(Math.sin(angle) * radius));
    }

    // Deterministic pseudo-random value in [0, 1] for the given seed.
    private static float hash(int i) {
        // Int multiplication wraps on overflow, and the xor folds high bits down before the low 15
        // bits are kept, giving 0..32767 divided by 32767.
        int x = i * 1103515245 + 12345;
        x ^= x >>> 13;
        return (x & 0x7FFF) / 32767.0f;
    }

    /**
     * Builds a horizontal ring from 32 beam segments; spin offsets the starting angle in radians.
     */
    private static void ringXZ(VertexConsumer v, Matrix4f m,
                               double x, double y, double z,
                               double radius, double width, double spin,
                               int r, int g, int b, int alpha) {
        for (int i = 0; i < 32; i++) {
            double a = i * Math.PI / 16.0 + spin;
            double b0 = (i + 1) * Math.PI / 16.0 + spin;
            beam(v, m,
                    new Vec3(x + Math.cos(a) * radius, y, z + Math.sin(a) * radius),
                    new Vec3(x + Math.cos(b0) * radius, y, z + Math.sin(b0) * radius),
                    width, r, g, b, alpha);
        }
    }

    // Draws a line as two crossed quads so it stays visible from any angle.
    private static void beam(VertexConsumer v, Matrix4f m, Vec3 a, Vec3 b, double width,
                             int r, int g, int blue, int alpha) {
        Vec3 dir = b.m_82546_(a);
        // Zero-length segments are skipped because the cross products below would have no
        // direction.
        if (dir.m_82556_() < 1.0E-6) return;
        Vec3 tangent = dir.m_82537_(new Vec3(0, 1, 0));
        // A vertical line is parallel to up, so the x axis is used instead.
        if (tangent.m_82556_() < 1.0E-5) tangent = dir.m_82537_(new Vec3(1, 0, 0));
        tangent = tangent.m_82541_().m_82490_(width);
        // This second axis is perpendicular to both the line and tangent, and gives the second
        // crossed quad.
        Vec3 other = dir.m_82537_(tangent).m_82541_().m_82490_(width);
        quad(v, m, a.m_82546_(tangent), a.m_82549_(tangent), b.m_82549_(tangent), b.m_82546_(tangent), r, g, blue, alpha);
        quad(v, m, a.m_82546_(other), a.m_82549_(other), b.m_82549_(other), b.m_82546_(other), r, g, blue, alpha);
    }

    // Emits the quad in both windings so it is visible from both sides.
    private static void quad(VertexConsumer v, Matrix4f m, Vec3 a, Vec3 b, Vec3 c, Vec3 d,
                             int r, int g, int blue, int alpha) {
        // Fully transparent quads are not written at all.
        if (alpha <= 0) return;
        vertex(v, m, a, r, g, blue, alpha);
        vertex(v, m, b, r, g, blue, alpha);
        vertex(v, m, c, r, g, blue, alpha);
        vertex(v, m, d, r, g, blue, alpha);
        vertex(v, m, d, r, g, blue, alpha);
        vertex(v, m, c, r, g, blue, alpha);
        vertex(v, m, b, r, g, blue, alpha);
        vertex(v, m, a, r, g, blue, alpha);
    }

    private static void vertex(VertexConsumer v, Matrix4f m, Vec3 p, int r, int g, int b, int a) {
        // Alpha is clamped to 0..255 here, so callers can pass sums such as tileGlow + 15 without
        // range checks.
        v.m_252986_(m, (float) p.f_82479_, (float) p.f_82480_, (float) p.f_82481_)
                .m_6122_(r, g, b, Mth.m_14045_(a, 0, 255)).m_5752_();
    }
}
