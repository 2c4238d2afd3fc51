/*
 * Draws the Ex-Durandal cannon's client effects from packets. receive turns each
 * HolySwordDurandalVisualPacket into a charge start, a travelling beam or an impact, keyed by
 * entity id and stamped with the level's game time. chargeProgress reads the charges, and render
 * draws the beams and impacts at the AFTER_PARTICLES stage after dropping expired ones. All state
 * is static and bound to one ClientLevel through reset, which receive and render both call first.
 * Geometry is built in world coordinates, with the camera position subtracted once on the pose
 * stack.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lanvodex.sacredgears.holysword.HolySwordDurandalVisualPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

/** Client visuals for the Ex-Durandal holy cannon: charge progress, travelling beams and impacts. */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientExDurandalCannonVisuals {
    /**
     * Distance the beam head moves per tick along its normalized direction: after 10 ticks it is
     * 36 blocks from the origin.
     */
    private static final double SPEED = 3.6;

    /**
     * start and until are game ticks; radius comes from the packet's power.
     */
    private record Beam(int casterId, Vec3 origin, Vec3 direction, float radius, long start, long until) {}
    private record Impact(Vec3 center, float radius, long start, long until) {}
    private record Charge(long startedAt) {}
    private static final Map<Integer, Charge> CHARGES = new HashMap<>();

    /**
     * Returns -1 when the wielder is null, is not in the level the state belongs to, or has no
     * charge. Otherwise it returns the elapsed ticks over 60, clamped to 0..1. For example, a
     * charge started at 1000 and read at 1030.5 gives 0.508.
     */
    public static float chargeProgress(LivingEntity wielder) {
        if (wielder == null || !(wielder.m_9236_() instanceof ClientLevel level) || world != level) return -1F;
        Charge state = CHARGES.get(wielder.m_19879_());
        if (state == null) return -1F;
        double tick = level.m_46467_() + (double) Minecraft.m_91087_().m_91296_();
        return Mth.m_14036_((float) ((tick - state.startedAt()) / 60.0), 0F, 1F);
    }

    private static final List<Beam> BEAMS = new ArrayList<>();
    private static final List<Impact> IMPACTS = new ArrayList<>();
    /**
     * The level the three collections belong to; compared by identity.
     */
    private static ClientLevel world;

    private ClientExDurandalCannonVisuals() {}

    /**
     * Does nothing for the same level; any other level, including null, clears all state, so
     * entries never outlive the world they came from.
     */
    private static void reset(ClientLevel level) {
        if (world == level) return;
        world = level;
        BEAMS.clear();
        IMPACTS.clear();
        CHARGES.clear();
    }

    /**
     * Packets of any kind other than 5, 6, 7 and 8 only trigger the reset. Start times use whole
     * game ticks, without a partial tick.
     */
    public static void receive(HolySwordDurandalVisualPacket packet) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        reset(level);
        if (level == null) return;
        long now = level.m_46467_();
        if (packet.kind() == 7) {
            // charge starts; a non-positive duration cancels it
            if (packet.durationTicks() <= 0) CHARGES.remove(packet.entityId());
            else CHARGES.put(packet.entityId(), new Charge(now));
        } else if (packet.kind() == 5) {
            // beam fired
            CHARGES.remove(packet.entityId());
            // Keeps at most one beam per caster, so a new shot replaces that caster's previous
            // beam.
            BEAMS.removeIf(b -> b.casterId() == packet.entityId());
            // Caps the list at 12 by dropping the oldest entry; the caster's own beam has already
            // been removed by then.
            if (BEAMS.size() >= 12) BEAMS.remove(0);
            // The direction is normalized so that SPEED is in blocks per tick, and the duration is
            // at least one tick so that until is always after start.
            BEAMS.add(new Beam(packet.entityId(), packet.origin(), packet.direction().m_82541_(), packet.power(),
                    now, now + Math.max(1, packet.durationTicks())));
        } else if (packet.kind() == 8) {
            // beam ended
            CHARGES.remove(packet.entityId());
            BEAMS.removeIf(b -> b.casterId() == packet.entityId());
        } else if (packet.kind() == 6) {
            // impact
            CHARGES.remove(packet.entityId());
            BEAMS.removeIf(b -> b.casterId() == packet.entityId());
            if (IMPACTS.size() >= 12) IMPACTS.remove(0);
            IMPACTS.add(new Impact(packet.origin(), packet.power(), now, now + Math.max(1, packet.durationTicks())));
        }
    }

    @SubscribeEvent
    public static void render(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_;
        reset(level);
        if (level == null) return;
        // Fractional time keeps motion smooth between ticks; an entry with until 1005 disappears
        // once now reaches 1005.0.
        double now = level.m_46467_() + (double) event.getPartialTick();
        BEAMS.removeIf(b -> b.until() <= now);
        IMPACTS.removeIf(i -> i.until() <= now);
        // Skips buffer and pose-stack work entirely when there is nothing to draw.
        if (BEAMS.isEmpty() && IMPACTS.isEmpty()) return;
        Vec3 camera = event.getCamera().m_90583_();
        PoseStack stack = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
        VertexConsumer v = buffers.m_6299_(RenderType.m_110502_());
        stack.m_85836_();
        // Moves the origin to the camera so the world-space vertices below land in the right
        // place; popped again after both loops.
        stack.m_85837_(-camera.f_82479_, -camera.f_82480_, -camera.f_82481_);
        Matrix4f matrix = stack.m_85850_().m_252922_();
        for (Beam b : BEAMS) {
            double age = Math.max(0, now - b.start());
            Vec3 head = b.origin().m_82549_(b.direction().m_82490_(age * SPEED));
            // Culls beam heads more than 112 blocks from the camera, compared as squared
            // distances.
            if (head.m_82557_(camera) > 112.0 * 112.0) continue;
            // Stays at 1 until the last 1.4 ticks, then falls linearly: with until 1020 and now
            // 1019.3, fade is 0.5.
            double fade = Mth.m_14008_((b.until() - now) / 1.4, 0.0, 1.0);
            cannon(v, matrix, head, b.direction(), b.radius(), (float) now, fade, camera);
        }
        for (Impact p : IMPACTS) {
            if (p.center().m_82557_(camera) > 112.0 * 112.0) continue;
            double age = Math.max(0, now - p.start());
            // Impacts fade out over their last 9 ticks instead.
            double fade = Mth.m_14008_((p.until() - now) / 9.0, 0.0, 1.0);
            impact(v, matrix, p.center(), p.radius(), age, (float) now, fade, camera);
        }
        stack.m_85849_();
        buffers.m_109912_(RenderType.m_110502_());
    }

    /**
     * Builds a tapered shell behind the head. A ring of 0.78r sits 0.8 ahead of the head, a ring
     * of full r sits 2.6 behind it, and a ring of 0.24r sits 7.2 behind it. An inner core, a nose
     * cap and 12 trailing streaks complete it.
     */
    private static void cannon(VertexConsumer v, Matrix4f m, Vec3 head, Vec3 direction, float radius,
            float tick, double fade, Vec3 camera) {
        if (fade <= 0.0 || direction.m_82556_() < 0.00000001) return;
        // right is perpendicular to the direction and world up; for a near-vertical direction the
        // cross product vanishes, so the X axis is used instead. up is then perpendicular to both.
        Vec3 right = direction.m_82537_(new Vec3(0, 1, 0));
        if (right.m_82556_() < 0.0000001) right = new Vec3(1, 0, 0);
        right = right.m_82541_();
        Vec3 up = right.m_82537_(direction).m_82541_();
        // Makes the whole radius breathe by ±6.5%.
        double pulse = 1.0 + 0.065 * Math.sin(tick * 0.48);
        double r = radius * pulse;
        int faces = 20;
        Vec3 front = head.m_82549_(direction.m_82490_(0.8));
        Vec3 mid = head.m_82546_(direction.m_82490_(2.6));
        Vec3 rear = head.m_82546_(direction.m_82490_(7.2));
        for (int i = 0; i < faces; i++) {
            double t0 = Math.PI * 2 * i / faces;
            double t1 = Math.PI * 2 * (i + 1) / faces;
            // Each face varies its radius by ±7.5%; flutter1 for face i equals flutter0 for face
            // i+1, so neighbouring faces share edges and the ring stays closed.
            double flutter0 = 1 + 0.075 * Math.sin(i * 2.4 + tick * 0.36);
            double flutter1 = 1 + 0.075 * Math.sin((i + 1.0) * 2.4 + tick * 0.36);
            Vec3 a = ring(front, right, up, t0, r * 0.78 * flutter0);
            Vec3 b = ring(front, right, up, t1, r * 0.78 * flutter1);
            Vec3 c = ring(mid, right, up, t1, r * flutter1);
            Vec3 d = ring(mid, right, up, t0, r * flutter0);
            quad(v, m, a, b, c, d, 255, 215, 116, (int) (91 * fade));
            Vec3 e = ring(rear, right, up, t1, r * 0.24);
            Vec3 f = ring(rear, right, up, t0, r * 0.24);
            quad(v, m, d, c, e, f, 255, 188, 88, (int) (67 * fade));
            Vec3 ia = ring(front.m_82549_(direction.m_82490_(0.24)), right, up, t0, r * 0.34);
            Vec3 ib = ring(front.m_82549_(direction.m_82490_(0.24)), right, up, t1, r * 0.34);
            Vec3 ic = ring(mid, right, up, t1, r * 0.33);
            Vec3 id = ring(mid, right, up, t0, r * 0.33);
            quad(v, m, ia, ib, ic, id, 255, 255, 224, (int) (198 * fade));
            // The first and last corners are the same point 0.3 ahead of the front ring, so this
            // quad collapses into a triangle that closes the nose.
            quad(v, m, front.m_82549_(direction.m_82490_(0.3)), a, b, front.m_82549_(direction.m_82490_(0.3)), 255, 251, 207, (int) (173 * fade));
        }
        // The 12 streaks rotate slowly with tick. Their tips are set back 0, 1.3 or 2.6 blocks
        // according to i % 3.
        for (int i = 0; i < 12; i++) {
            double a = i * 2.0 * Math.PI / 12 + tick * 0.025;
            Vec3 start = ring(mid, right, up, a, r * 1.03);
            Vec3 tip = ring(rear.m_82546_(direction.m_82490_(1.3 * (i % 3))), right, up, a + 0.13, r * (0.22 + 0.11 * (i % 2)));
            ribbon(v, m, start, tip, 0.07 + 0.03 * (i % 3), 255, 236, 148, (int) (172 * fade), camera);
        }
    }

    /**
     * Spreads 22 radial ribbons that grow with age: radius 2 at age 10 gives a spread of 2 × (0.30
     * + 1.7) = 4.0. Inner ends sit at 0.4 of the spread, and outer ends are pushed out by (i % 3)
     * × 0.35 and lifted by (i % 4) × 0.23.
     */
    private static void impact(VertexConsumer v, Matrix4f m, Vec3 center, float radius, double age,
            float tick, double fade, Vec3 camera) {
        for (int i = 0; i < 22; i++) {
            double t = i * Math.PI * 2 / 22;
            double spread = radius * (0.30 + age * 0.17);
            Vec3 side = new Vec3(Math.cos(t), 0.18 * Math.sin(tick * 0.21 + i), Math.sin(t));
            Vec3 a = center.m_82549_(side.m_82490_(spread * 0.4));
            Vec3 b = center.m_82549_(side.m_82490_(spread + (i % 3) * 0.35)).m_82520_(0, (i % 4) * 0.23, 0);
            ribbon(v, m, a, b, 0.13 * fade, 255, i % 3 == 0 ? 248 : 210, 137, (int) (180 * fade), camera);
        }
    }

    /**
     * The result is a true circle only when right and up are unit length and perpendicular, as
     * cannon makes them.
     */
    private static Vec3 ring(Vec3 center, Vec3 right, Vec3 up, double theta, double radius) {
        return center.m_82549_(right.m_82490_(Math.cos(theta) * radius)).m_82549_(up.m_82490_(Math.sin(theta) * radius));
    }

    /**
     * Makes a camera-facing strip: edge is perpendicular to the segment and to the view line from
     * its midpoint. When either is degenerate, edge falls back to world up and then to the X axis.
     */
    private static void ribbon(VertexConsumer v, Matrix4f m, Vec3 a, Vec3 b, double halfWidth,
            int r, int g, int blue, int alpha, Vec3 camera) {
        Vec3 line = b.m_82546_(a);
        if (line.m_82556_() < 0.00000001) return;
        Vec3 edge = line.m_82537_(camera.m_82546_(a.m_82549_(b).m_82490_(0.5)));
        if (edge.m_82556_() < 0.00000001) edge = line.m_82537_(new Vec3(0, 1, 0));
        if (edge.m_82556_() < 0.00000001) edge = new Vec3(1, 0, 0);
        edge = edge.m_82541_().m_82490_(halfWidth);
        quad(v, m, a.m_82546_(edge), a.m_82549_(edge), b.m_82549_(edge), b.m_82546_(edge), r, g, blue, alpha);
    }

    /**
     * Emits the four corners in order and again in reverse, so the face is present in both
     * windings.
     */
    private static void quad(VertexConsumer v, Matrix4f m, Vec3 a, Vec3 b, Vec3 c, Vec3 d,
            int r, int g, int blue, int alpha) {
        vertex(v, m, a, r, g, blue, alpha); vertex(v, m, b, r, g, blue, alpha);
        vertex(v, m, c, r, g, blue, alpha); vertex(v, m, d, r, g, blue, alpha);
        vertex(v, m, d, r, g, blue, alpha); vertex(v, m, c, r, g, blue, alpha);
        vertex(v, m, b, r, g, blue, alpha); vertex(v, m, a, r, g, blue, alpha);
    }

    private static void vertex(VertexConsumer v, Matrix4f m, Vec3 point, int r, int g, int blue, int alpha) {
        v.m_252986_(m, (float) point.f_82479_, (float) point.f_82480_, (float) point.f_82481_)
                .m_6122_(r, g, blue, alpha).m_5752_();
    }
}
