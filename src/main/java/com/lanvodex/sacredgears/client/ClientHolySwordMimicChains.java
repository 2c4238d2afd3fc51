/*
 * Tracks chain bindings on entities on the client and draws them each frame. receive stores, per
 * target entity id, a cast position plus start and expiry times in level ticks. render, at the
 * after-particles stage, prunes finished entries and then calls drawChains for each living target
 * within 64 blocks. drawChains builds four strand paths from ground anchors around the cast
 * position up to the target, and hands them to drawLinkedPath, drawGroundHalo and
 * drawRestraintPulse. Those emit double-sided quads through quad and vertex into one buffer, which
 * is flushed once per frame. BOUND and world are shared by both entry points and are wiped
 * whenever the client level object changes.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lanvodex.sacredgears.holysword.HolySwordMimicChainsPacket;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientHolySwordMimicChains {
    /**
     * start and expires are level-time ticks; expires equal to Long.MAX_VALUE means the binding
     * never times out and stays until a release packet. castPosition is the centre that the four
     * ground anchors are spread around.
     */
    private record Chains(Vec3 castPosition, long start, long expires) {}

    /**
     * Keyed by target entity id, so there is at most one binding per target, and a later packet
     * for the same id overwrites the earlier one.
     */
    private static final Map<Integer, Chains> BOUND = new HashMap<>();
    /**
     * Level that the ids in BOUND belong to, compared by reference, so ids left over from a
     * previous level are never looked up in a new one.
     */
    private static ClientLevel world;
    /**
     * Spacing in blocks between link centres along a strand; a path shorter than this gets no
     * links at all.
     */
    private static final double LINK_STEP = 0.245;
    /**
     * Size cap on BOUND; once it is reached, adding a new target first evicts another entry.
     */
    private static final int MAX_ACTIVE = 128;

    private ClientHolySwordMimicChains() {
    }

    public static void receive(HolySwordMimicChainsPacket packet) {
        Minecraft minecraft = Minecraft.m_91087_();
        // The reset runs before the null check, so leaving a level (a null level) also empties the
        // map.
        if (world != minecraft.f_91073_) {
            BOUND.clear();
            world = minecraft.f_91073_;
        }
        if (minecraft.f_91073_ == null) return;
        // A zero duration releases an existing binding with a short fade-out.
        if (packet.durationTicks() == 0) {
            var existing = BOUND.get(packet.targetId());
            // The release keeps start and castPosition and only moves expires to 12 ticks ahead,
            // matching the 12-tick exitFade in render, so permanent bindings fade out too. A
            // release for an unknown id does nothing.
            if (existing != null)
                BOUND.put(packet.targetId(), new Chains(existing.castPosition(), existing.start(), minecraft.f_91073_.m_46467_() + 12L));
            return;
        }

        long now = minecraft.f_91073_.m_46467_();
        // Eviction happens only for a new id on a full map. The entry with the smallest expires
        // goes, so permanent bindings are removed last; ties fall to HashMap iteration order.
        // Example: expiries 1200, 1500 and MAX → 1200 is dropped.
        if (BOUND.size() >= MAX_ACTIVE && !BOUND.containsKey(packet.targetId())) {
            var oldest = BOUND.entrySet().stream()
                    .min(Comparator.comparingLong(entry -> entry.getValue().expires()))
                    .map(Map.Entry::getKey).orElse(null);
            if (oldest != null) BOUND.remove(oldest);
        }
        // A negative duration binds until explicitly released.
        BOUND.put(packet.targetId(), new Chains(
                packet.castLocation(), now,
                packet.durationTicks() < 0 ? Long.MAX_VALUE : now + packet.durationTicks()));
    }

    @SubscribeEvent
    public static void render(RenderLevelStageEvent event) {
        // Every other stage of this event returns at once, so the drawing happens once per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;
        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        // Same level reset as receive, so whichever entry point runs first after a level change
        // clears the stale ids.
        if (world != level) {
            BOUND.clear();
            world = level;
        }
        if (level == null || BOUND.isEmpty()) return;
        float partial = event.getPartialTick();
        // Fractional time (ticks plus partial tick) drives all animation and expiry checks, so
        // fades move smoothly between ticks.
        double time = level.m_46467_() + (double) partial;
        // && binds tighter than ||: an entry goes when it has expired, or when its entity cannot
        // be found more than 40 ticks after start. Example: start 1000, time 1041, entity absent →
        // removed; at 1039 it is kept.
        BOUND.entrySet().removeIf(entry -> entry.getValue().expires() <= time
                || level.m_6815_(entry.getKey()) == null && time - entry.getValue().start() > 40.0F);
        if (BOUND.isEmpty()) return;
        Vec3 cameraPos = event.getCamera().m_90583_();
        PoseStack stack = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();
        VertexConsumer consumer = buffers.m_6299_(RenderType.m_110502_());
        // The push here pairs with the pop below; translating by minus the camera position lets
        // every vertex be written in world coordinates.
        stack.m_85836_();
        stack.m_85837_(-cameraPos.f_82479_, -cameraPos.f_82480_, -cameraPos.f_82481_);
        Matrix4f matrix = stack.m_85850_().m_252922_();
        // Tracks whether any target was drawn, so the buffer for this render type is only flushed
        // when quads were actually added.
        boolean rendered = false;
        for (var entry : BOUND.entrySet()) {
            Entity rawTarget = level.m_6815_(entry.getKey());
            // Dead, removed, non-living or distant targets (squared distance above 64², i.e. over
            // 64 blocks) are skipped only for this frame; their entries stay in BOUND until
            // pruned.
            if (!(rawTarget instanceof LivingEntity target) || !target.m_6084_() || target.m_213877_()
                    || cameraPos.m_82557_(target.m_20182_()) > 64.0D * 64.0D) continue;
            Chains chains = entry.getValue();
            // reveal rises from 0 to 1 over the first 10 ticks, and exitFade falls from 1 to 0
            // over the last 12. heartbeat swings between 0.78 and 1.0. Example: expires 1200, time
            // 1194 → exitFade 0.5; with heartbeat 1.0 → baseAlpha 127.
            float age = (float) (time - chains.start());
            float reveal = Mth.m_14036_(age / 10.0F, 0.0F, 1.0F);
            float exitFade = chains.expires() == Long.MAX_VALUE ? 1.0F : Mth.m_14036_((float) ((chains.expires() - time) / 12.0F), 0.0F, 1.0F);
            float heartbeat = 0.89F + 0.11F * (float) Math.sin(time * 0.23F);
            int baseAlpha = (int) (255.0F * exitFade * heartbeat);
            if (baseAlpha <= 0) continue;
            // Blends the target's two stored coordinate sets by the partial tick, so the chains
            // follow the body as drawn between ticks.
            Vec3 interpolated = new Vec3(
                    Mth.m_14139_(partial, target.f_19790_, target.m_20185_()),
                    Mth.m_14139_(partial, target.f_19791_, target.m_20186_()),
                    Mth.m_14139_(partial, target.f_19792_, target.m_20189_()));
            // centralization ramps from 0 to 1 between age 10 and age 34, starting once the reveal
            // is complete. Example: age 22 → 0.5. It shrinks the loops and fades in the restraint
            // pulses.
            float centralization = Mth.m_14036_((age - 10.0F) / 24.0F, 0.0F, 1.0F);
            drawChains(level, matrix, consumer, chains.castPosition(), target, interpolated, reveal,
                    centralization, baseAlpha, time);
            rendered = true;
        }
        stack.m_85849_();
        if (rendered) buffers.m_109912_(RenderType.m_110502_());
    }

    /**
     * loopRadius is max(0.32, width/2 + 0.15), scaled from 1.5× at centralization 0 down to 1.0×
     * at 1. Example: width 0.6 → 0.45, drawn at 0.675 early and 0.45 once fully centralised.
     */
    private static void drawChains(ClientLevel level, Matrix4f matrix, VertexConsumer consumer,
                                   Vec3 cast, LivingEntity target, Vec3 center,
                                   float reveal, float centralization, int alpha, double time) {
        double height = Math.max(0.45D, target.m_20206_());
        double loopRadius = Math.max(0.32D, target.m_20205_() * 0.5D + 0.15D)
                * (1.50D - 0.50D * centralization);
        double yaw = Math.toRadians(target.m_146908_());
        // Horizontal axis from the target's yaw; the two arm strands use it to sit on opposite
        // sides of the body.
        Vec3 right = new Vec3(Math.cos(yaw), 0.0D, Math.sin(yaw));

        // Strands 0 and 1 loop around the body, strands 2 and 3 cuff the arms.
        for (int strand = 0; strand < 4; strand++) {
            // Strands are a quarter turn apart, offset by 0.30 rad. Each anchor sits 1.90 blocks
            // out from the cast point horizontally, 0.08 above the floor found beneath it.
            double angle = strand * Math.PI / 2.0D + 0.30D;
            Vec3 outward = new Vec3(Math.cos(angle), 0.0D, Math.sin(angle));
            double floor = findFloor(level, cast.f_82479_ + outward.f_82479_ * 1.90D, cast.f_82480_, cast.f_82481_ + outward.f_82481_ * 1.90D);
            Vec3 start = new Vec3(cast.f_82479_ + outward.f_82479_ * 1.90D, floor + 0.08D, cast.f_82481_ + outward.f_82481_ * 1.90D);
            boolean armLink = strand >= 2;
            double attachmentHeight = armLink ? height * 0.76D : height * 0.61D;
            Vec3 endpoint;
            if (armLink) {
                // Strand 2 goes on the +right side and strand 3 on the −right side, each 0.13
                // beyond the loop radius.
                double lateral = strand == 2 ? 1.0D : -1.0D;
                endpoint = center.m_82549_(right.m_82490_(lateral * (loopRadius + 0.13D)))
                        .m_82520_(0.0D, attachmentHeight, 0.0D);
            } else {
                endpoint = center.m_82549_(outward.m_82490_(loopRadius)).m_82520_(0.0D, attachmentHeight, 0.0D);
            }

            // The path holds 23 Bézier points (i from 0 to 22) plus 27 arm or 48 body spiral
            // points; a capacity of 72 covers the largest case of 71.
            List<Vec3> path = new ArrayList<>(72);
            // The first control point lifts the arc 0.95 above the anchor. The second sits 0.66
            // outward and 0.50 above the endpoint, so the chain rises off the ground and reaches
            // the body from outside.
            Vec3 controlA = start.m_82520_(0.0D, 0.95D, 0.0D);
            Vec3 controlB = endpoint.m_82549_(outward.m_82490_(0.66D)).m_82520_(0.0D, 0.50D, 0.0D);
            for (int i = 0; i <= 22; i++) path.add(bezier(start, controlA, controlB, endpoint, i / 22.0D));

            if (armLink) {
                double direction = strand == 2 ? 1.0D : -1.0D;
                // Arm cuff: 1.9 turns (3.8π), sinking 0.20 over its length. Subtracting outward ×
                // spiralRadius centres the circle so that at amount 0 the point equals the
                // endpoint, which keeps the spiral joined to the Bézier end.
                for (int i = 1; i <= 27; i++) {
                    double amount = i / 27.0D;
                    double spiralAngle = angle + direction * amount * Math.PI * 3.8D;
                    double spiralRadius = Math.min(0.28D, loopRadius * 0.54D)
                            * (1.48D - 0.48D * centralization);
                    path.add(endpoint.m_82520_(Math.cos(spiralAngle) * spiralRadius - outward.f_82479_ * spiralRadius,
                            -0.20D * amount, Math.sin(spiralAngle) * spiralRadius - outward.f_82481_ * spiralRadius));
                }
            } else {
                double direction = strand == 0 ? 1.0D : -1.0D;
                // Body loop: 1.45 turns (2.9π) at loopRadius around the centre. Strand 0 turns one
                // way and drifts down 0.25; strand 1 turns the other way and rises 0.23. At amount
                // 0 the point equals the endpoint, so there is no gap.
                for (int i = 1; i <= 48; i++) {
                    double amount = i / 48.0D;
                    double spiralAngle = angle + direction * amount * Math.PI * 2.9D;
                    double localHeight = attachmentHeight + (strand == 0 ? -0.25D : 0.23D) * amount;
                    path.add(center.m_82520_(Math.cos(spiralAngle) * loopRadius, localHeight, Math.sin(spiralAngle) * loopRadius));
                }
            }

            drawLinkedPath(matrix, consumer, path, reveal, alpha, time, strand);
            drawGroundHalo(matrix, consumer, start, alpha, time, strand);
            // Only the two body strands get a pulse ring, and only once centralization has
            // started.
            if (centralization > 0.01F && strand < 2) {
                drawRestraintPulse(matrix, consumer, center.m_82520_(0.0D, attachmentHeight, 0.0D),
                        loopRadius + 0.10D, alpha, time, strand, centralization);
            }
        }
    }

    private static void drawRestraintPulse(Matrix4f matrix, VertexConsumer consumer, Vec3 center,
                                           double baseRadius, int alpha, double time, int strand,
                                           float centralization) {
        // Strand 1's ring sits 0.24 lower. pulse ranges from 0.16 to 1.0, and alpha is capped at
        // 110 before scaling. Example: alpha 255 → 107.1 × pulse × centralization. Rings under 2
        // alpha are skipped.
        double ly = strand == 0 ? 0.0D : -0.24D;
        double pulse = 0.58D + 0.42D * Math.sin(time * 0.30D + strand * 1.6D);
        int pulseAlpha = (int) (Math.min(110.0D, alpha * 0.42D) * pulse * centralization);
        if (pulseAlpha < 2) return;
        double radius = baseRadius + 0.035D * Math.sin(time * 0.21D + strand);
        // 36 flat ring segments, each 0.05 wide, with a radius that wobbles ±0.035 over time.
        int sides = 36;
        int red = 255;
        int green = 248;
        int blue = 190;
        double thickness = 0.05D;
        for (int i = 0; i < sides; i++) {
            double band0 = Math.PI * 2.0D * i / sides;
            double band1 = Math.PI * 2.0D * (i + 1) / sides;
            Vec3 inner0 = center.m_82520_(Math.cos(band0) * radius, ly, Math.sin(band0) * radius);
            Vec3 inner1 = center.m_82520_(Math.cos(band1) * radius, ly, Math.sin(band1) * radius);
            Vec3 outer0 = center.m_82520_(Math.cos(band0) * (radius + thickness), ly, Math.sin(band0) * (radius + thickness));
            Vec3 outer1 = center.m_82520_(Math.cos(band1) * (radius + thickness), ly, Math.sin(band1) * (radius + thickness));
            quad(consumer, matrix, inner0, inner1, outer1, outer0, red, green, blue, pulseAlpha);
        }
    }

    /**
     * Cubic Bernstein form: amount 0 returns start and amount 1 returns end. Example: amount 0.5
     * weights the four points 0.125, 0.375, 0.375, 0.125.
     */
    private static Vec3 bezier(Vec3 start, Vec3 controlA, Vec3 controlB, Vec3 end, double amount) {
        double inverse = 1.0D - amount;
        return start.m_82490_(inverse * inverse * inverse)
                .m_82549_(controlA.m_82490_(3.0D * inverse * inverse * amount))
                .m_82549_(controlB.m_82490_(3.0D * inverse * amount * amount))
                .m_82549_(end.m_82490_(amount * amount * amount));
    }

    /**
     * Scans up to 12 blocks down, starting 0.4 above y, and returns the top (block y + 1) of the
     * first block the shape check stops at; if nothing is found it returns y unchanged. Example: y
     * 64.0 with a stop at depth 0 → 65.0.
     */
    private static double findFloor(ClientLevel level, double x, double y, double z) {
        for (int depth = 0; depth < 12; depth++) {
            BlockPos pos = BlockPos.m_274561_(x, y + 0.4D - depth, z);
            if (!level.m_8055_(pos).m_60812_(level, pos).m_83281_())
                return pos.m_123342_() + 1.0D;
        }
        return y;
    }

    private static void drawLinkedPath(Matrix4f matrix, VertexConsumer consumer,
                                       List<Vec3> path, float reveal, int alpha, double time,
                                       int strand) {
        // Total polyline length; link i is centred at (i + 0.5) × LINK_STEP. Example: length 5.0 →
        // 20 links, and reveal 0.5 → 10 links shown, growing outward from the ground anchor. The
        // count is capped at 130.
        double length = 0.0D;
        for (int i = 1; i < path.size(); i++) length += path.get(i).m_82554_(path.get(i - 1));
        if (length < LINK_STEP) return;
        int availableLinks = (int) Math.min(130.0D, Math.floor(length / LINK_STEP));
        int shownLinks = Math.min(availableLinks, (int) Math.ceil(availableLinks * reveal));
        for (int i = 0; i < shownLinks; i++) {
            double distance = (i + 0.5D) * LINK_STEP;
            if (distance >= length) break;
            Vec3 position = sample(path, distance);
            // Samples 0.055 either side give the tangent, clamped to the path ends. A near-zero
            // tangent skips the link rather than normalising a zero vector.
            Vec3 before = sample(path, Math.max(0.0D, distance - 0.055D));
            Vec3 after = sample(path, Math.min(length, distance + 0.055D));
            Vec3 tangent = after.m_82546_(before);
            if (tangent.m_82556_() < 1.0E-7D) continue;
            tangent = tangent.m_82541_();
            // Uses the X axis as reference when the tangent is near vertical, so the cross product
            // does not collapse towards zero.
            Vec3 reference = Math.abs(tangent.f_82480_) > 0.87D
                    ? new Vec3(1.0D, 0.0D, 0.0D) : new Vec3(0.0D, 1.0D, 0.0D);
            Vec3 sideAxis = tangent.m_82537_(reference).m_82541_();
            Vec3 verticalAxis = tangent.m_82537_(sideAxis).m_82541_();
            // Alternate link orientation so neighbouring links interlock.
            Vec3 minor = i % 2 == 0 ? sideAxis : verticalAxis;

            // Per-link brightness between 0.82 and 1.0, shifted by index and strand. The floor of
            // 30 keeps links faintly visible late in a fade.
            float inscription = (float) (0.91D + 0.09D * Math.sin(time * 0.26D + i * 0.56D
                    + strand));
            drawLink(matrix, consumer, position, tangent, minor,
                    Math.max(30, (int) (alpha * inscription)), i);
        }
    }

    /**
     * Walks the segments adding up their lengths and interpolates inside the segment that contains
     * target. Zero-length segments are passed over, and a target beyond the end returns the last
     * point. Example: segments 1.0 and 1.0 with target 1.5 → the middle of the second segment.
     */
    private static Vec3 sample(List<Vec3> path, double target) {
        double travelled = 0.0D;
        for (int i = 1; i < path.size(); i++) {
            Vec3 a = path.get(i - 1);
            Vec3 b = path.get(i);
            double step = a.m_82554_(b);
            if (target <= travelled + step && step > 1.0E-8D) {
                return a.m_165921_(b, Mth.m_14008_((target - travelled) / step, 0.0D, 1.0D));
            }
            travelled += step;
        }
        return path.get(path.size() - 1);
    }

    /**
     * Elliptical torus with semi-axes 0.163 along the tangent and 0.085 along minor, and a tube
     * radius of 0.019. It is built from 10 × 4 = 40 quads. Tube bands 0 and 1 are highlighted; the
     * rest alternate colour every third link.
     */
    private static void drawLink(Matrix4f matrix, VertexConsumer consumer, Vec3 center,
                                 Vec3 tangent, Vec3 minor, int alpha, int index) {
        Vec3 normal = tangent.m_82537_(minor).m_82541_();
        double major = 0.163D;
        double minorRadius = 0.085D;
        double tube = 0.019D;
        int ringSegments = 10;
        int tubeSegments = 4;
        for (int j = 0; j < ringSegments; j++) {
            double a0 = Math.PI * 2.0D * j / ringSegments;
            double a1 = Math.PI * 2.0D * (j + 1) / ringSegments;
            for (int t = 0; t < tubeSegments; t++) {
                double b0 = Math.PI * 2.0D * t / tubeSegments;
                double b1 = Math.PI * 2.0D * (t + 1) / tubeSegments;
                Vec3 p0 = onLink(center, tangent, minor, normal, major, minorRadius, tube, a0, b0);
                Vec3 p1 = onLink(center, tangent, minor, normal, major, minorRadius, tube, a1, b0);
                Vec3 p2 = onLink(center, tangent, minor, normal, major, minorRadius, tube, a1, b1);
                Vec3 p3 = onLink(center, tangent, minor, normal, major, minorRadius, tube, a0, b1);
                boolean highlight = t == 0 || t == 1;
                int red = highlight ? 255 : index % 3 == 0 ? 233 : 246;
                int green = highlight ? 248 : index % 3 == 0 ? 161 : 193;
                int blue = highlight ? 191 : 52;
                quad(consumer, matrix, p0, p1, p2, p3, red, green, blue, alpha);
            }
        }
    }

    /**
     * radial is the normalised gradient (cos/major, sin/minor) of the ellipse, i.e. its outward
     * normal. This keeps the tube's cross-section perpendicular to the centreline even where the
     * ellipse is flattened.
     */
    private static Vec3 onLink(Vec3 center, Vec3 tangent, Vec3 minor, Vec3 normal,
                               double major, double minorRadius, double tube, double a, double b) {
        double ca = Math.cos(a);
        double sa = Math.sin(a);
        Vec3 centerLine = tangent.m_82490_(ca * major).m_82549_(minor.m_82490_(sa * minorRadius));
        Vec3 radial = tangent.m_82490_(ca / major).m_82549_(minor.m_82490_(sa / minorRadius)).m_82541_();
        return center.m_82549_(centerLine)
                .m_82549_(radial.m_82490_(tube * Math.cos(b)))
                .m_82549_(normal.m_82490_(tube * Math.sin(b)));
    }

    /**
     * 18 flat segments, 0.04 wide and 0.03 below the anchor. The radius breathes between 0.18 and
     * 0.26; alpha is half the link alpha, capped at 130.
     */
    private static void drawGroundHalo(Matrix4f matrix, VertexConsumer consumer, Vec3 anchor,
                                       int alpha, double time, int strand) {
        double radius = 0.22D + 0.04D * Math.sin(time * 0.24D + strand);
        int haloAlpha = Math.min(130, alpha / 2);
        for (int i = 0; i < 18; i++) {
            double a0 = Math.PI * 2.0D * i / 18.0D;
            double a1 = Math.PI * 2.0D * (i + 1) / 18.0D;
            Vec3 inner0 = anchor.m_82520_(Math.cos(a0) * radius, -0.03D, Math.sin(a0) * radius);
            Vec3 inner1 = anchor.m_82520_(Math.cos(a1) * radius, -0.03D, Math.sin(a1) * radius);
            Vec3 outer0 = anchor.m_82520_(Math.cos(a0) * (radius + 0.04D), -0.03D, Math.sin(a0) * (radius + 0.04D));
            Vec3 outer1 = anchor.m_82520_(Math.cos(a1) * (radius + 0.04D), -0.03D, Math.sin(a1) * (radius + 0.04D));
            quad(consumer, matrix, inner0, inner1, outer1, outer0, 255, 222, 95, haloAlpha);
        }
    }

    /**
     * v0 to v3 must go round the quad in order; the second pass repeats them reversed.
     */
    private static void quad(VertexConsumer consumer, Matrix4f matrix, Vec3 v0, Vec3 v1,
                             Vec3 v2, Vec3 v3, int red, int green, int blue, int alpha) {
        vertex(consumer, matrix, v0, red, green, blue, alpha);
        vertex(consumer, matrix, v1, red, green, blue, alpha);
        vertex(consumer, matrix, v2, red, green, blue, alpha);
        vertex(consumer, matrix, v3, red, green, blue, alpha);
        // Emit both windings so the faces are visible from either side.
        vertex(consumer, matrix, v3, red, green, blue, alpha);
        vertex(consumer, matrix, v2, red, green, blue, alpha);
        vertex(consumer, matrix, v1, red, green, blue, alpha);
        vertex(consumer, matrix, v0, red, green, blue, alpha);
    }

    /**
     * Writes only a position, transformed by the camera-offset matrix, and a colour for each
     * vertex.
     */
    private static void vertex(VertexConsumer consumer, Matrix4f matrix, Vec3 position,
                               int red, int green, int blue, int alpha) {
        consumer.m_252986_(matrix, (float) position.f_82479_, (float) position.f_82480_, (float) position.f_82481_)
                .m_6122_(red, green, blue, alpha).m_5752_();
    }
}
