/*
 * Draws client-side holy sword effects as translucent geometry placed around entities in the
 * world. receive takes each packet and stamps it with the level's current game time. It then
 * stores a start and end tick under the entity id, in one of five static maps chosen by packet
 * kind. At the AFTER_PARTICLES render stage, render drops expired entries, walks each map and
 * builds rings, spirals, a meridian shell or a chain of torus links, all scaled by a fade factor
 * and built from the shared ring, ribbon and quad helpers. Both entry points call ensureWorld
 * first, which ties the maps to one level and empties them whenever that level changes.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lanvodex.sacredgears.holysword.HolySwordRulerVisualPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientHolySwordRulerVisuals {

    private ClientHolySwordRulerVisuals() {
    }

    /**
     * Time window in game ticks: start drives the fade-in and until drives the fade-out and
     * removal.
     */
    private record Effect(long start, long until) {}
    /**
     * Like Effect, but also holds the id of the entity the chain is drawn from; -1 means no owner,
     * and render then draws no chain.
     */
    private record ControlledEffect(long start, long until, int ownerId) {}

    /**
     * Each map is keyed by entity id, so a new packet for the same entity replaces its entry
     * instead of adding another.
     */
    private static final Map<Integer, ControlledEffect> CONTROLLED = new HashMap<>();
    private static final Map<Integer, Effect> REVERSALS = new HashMap<>();
    private static final Map<Integer, Effect> REDIRECTS = new HashMap<>();
    private static final Map<Integer, Effect> COMMANDS = new HashMap<>();
    private static final Map<Integer, Effect> MARKS = new HashMap<>();
    /**
     * Level the maps belong to, compared by identity in ensureWorld.
     */
    private static ClientLevel visualWorld;

    /**
     * Entity ids only have meaning within one level. So on any change of level, including a change
     * to null when no level is loaded, every map is emptied before use.
     */
    private static void ensureWorld(ClientLevel level) {
        if (visualWorld == level) return;
        visualWorld = level;
        CONTROLLED.clear();
        REVERSALS.clear();
        REDIRECTS.clear();
        COMMANDS.clear();
        MARKS.clear();
    }

    public static void receive(final HolySwordRulerVisualPacket packet) {
        final Minecraft mc = Minecraft.m_91087_();
        // Called before the null check so that leaving a level still clears stale effects.
        ensureWorld(mc.f_91073_);
        if (mc.f_91073_ == null) return;
        final long now = mc.f_91073_.m_46467_();
        switch (packet.kind()) {
            // Kind 0 starts or refreshes a controlled effect. An existing entry keeps its start,
            // so a resent packet extends the end without replaying the fade-in. The end is at
            // least one tick ahead even for zero or negative durations. A negative owner id keeps
            // the previous owner or falls back to -1.
            case 0 -> {
                ControlledEffect old = CONTROLLED.get(packet.entityId());
                CONTROLLED.put(packet.entityId(), new ControlledEffect(old == null ? now : old.start(),
                        now + Math.max(1, packet.durationTicks()),
                        packet.ownerId() >= 0 ? packet.ownerId() : old != null ? old.ownerId() : -1));
            }
            // Kind 1 only updates an existing entry: it sets the end 8 ticks from now and may
            // replace the owner. With render's 10-tick fade-out, the fade drops to at most 0.8 at
            // once and reaches zero after 8 ticks. It never creates an entry.
            case 1 -> {
                ControlledEffect old = CONTROLLED.get(packet.entityId());
                if (old != null) CONTROLLED.put(packet.entityId(), new ControlledEffect(old.start(), now + 8L,
                        packet.ownerId() >= 0 ? packet.ownerId() : old.ownerId()));
            }
            // Kinds 2 to 5 always restart at now, with no clamp on the duration, so a non-positive
            // duration yields an entry already at or past its end. Other kinds are ignored.
            case 2 -> REVERSALS.put(packet.entityId(), new Effect(now, now + packet.durationTicks()));
            case 3 -> REDIRECTS.put(packet.entityId(), new Effect(now, now + packet.durationTicks()));
            case 4 -> COMMANDS.put(packet.entityId(), new Effect(now, now + packet.durationTicks()));
            case 5 -> MARKS.put(packet.entityId(), new Effect(now, now + packet.durationTicks()));
            default -> {}
        }
    }

    @SubscribeEvent
    public static void render(final RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;
        final Minecraft mc = Minecraft.m_91087_();
        final ClientLevel level = mc.f_91073_;
        ensureWorld(level);
        if (level == null) return;
        // Adding the partial tick keeps fades and rotations smooth between game ticks; for
        // example, tick 200 at partial 0.25 gives 200.25.
        final double now = level.m_46467_() + (double) event.getPartialTick();
        // Apart from ensureWorld, this is the only place entries are removed.
        CONTROLLED.entrySet().removeIf(e -> e.getValue().until() < now);
        REVERSALS.entrySet().removeIf(e -> e.getValue().until() < now);
        REDIRECTS.entrySet().removeIf(e -> e.getValue().until() < now);
        COMMANDS.entrySet().removeIf(e -> e.getValue().until() < now);
        MARKS.entrySet().removeIf(e -> e.getValue().until() < now);
        // Returning before the buffer is fetched skips all render work when no effect is active.
        if (CONTROLLED.isEmpty() && REVERSALS.isEmpty() && REDIRECTS.isEmpty()
                && COMMANDS.isEmpty() && MARKS.isEmpty()) {
            return;
        }

        final Vec3 camera = event.getCamera().m_90583_();
        final PoseStack poses = event.getPoseStack();
        final MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
        final VertexConsumer output = buffers.m_6299_(RenderType.m_110502_());
        // Translating by minus the camera position lets every helper take world coordinates
        // directly; the pop after the loops balances this push.
        poses.m_85836_();
            poses.m_85837_(-camera.f_82479_, -camera.f_82480_, -camera.f_82481_);
            final Matrix4f m = poses.m_85850_().m_252922_();
            // Set only when an effect emitted geometry, so the buffer is flushed only then.
            boolean drawn = false;

            for (Map.Entry<Integer, ControlledEffect> e : CONTROLLED.entrySet()) {
                Entity mob = level.m_6815_(e.getKey());
                if (mob == null || mob.m_213877_() || mob.m_20238_(camera) > 48*48) continue;
                // Fades in over 8 ticks and out over the last 10; an entry at zero fade is skipped
                // and does not count as drawn.
                float fade = fade(now, e.getValue().start(), e.getValue().until(), 8f, 10f);
                if (fade <= 0f) continue;
                Vec3 feet = interpolated(mob, event.getPartialTick());
                // The rune radius is 0.75 times m_20205_, with a floor of 0.38.
                controlRunes(output, m, feet, Math.max(0.38, mob.m_20205_() * 0.75), mob.m_20206_(), now, fade);
                Entity owner = e.getValue().ownerId() < 0 ? null : level.m_6815_(e.getValue().ownerId());
                if (owner != null && !owner.m_213877_() && owner.m_6084_()) {
                    Vec3 from = controllerPoint(owner, event.getPartialTick(), now);
                    Vec3 to = controlledPoint(mob, event.getPartialTick(), now);
                    // The seed XORs the two entity ids, so each pair gets its own sway and flicker
                    // phase.
                    if (from.m_82557_(to) > 0.16) controlChain(output, m, from, to, now, fade, owner.m_19879_() ^ mob.m_19879_());
                }
                drawn = true;
            }

            for (Map.Entry<Integer, Effect> e : REVERSALS.entrySet()) {
                Entity owner = level.m_6815_(e.getKey());
                if (owner == null || owner.m_20238_(camera) > 48*48) continue;
                // There is no zero-fade check here, because ring and ribbon themselves skip an
                // alpha of zero or less.
                float fade = fade(now, e.getValue(), 10f, 12f);
                Vec3 feet = interpolated(owner, event.getPartialTick());
                reversalShell(output, m, feet.m_82520_(0, owner.m_20206_() * 0.5, 0), now, fade);
                drawn = true;
            }

            for (Map.Entry<Integer, Effect> e : REDIRECTS.entrySet()) {
                Entity projectile = level.m_6815_(e.getKey());
                if (projectile == null || projectile.m_20238_(camera) > 60*60) continue;
                Vec3 p = interpolated(projectile, event.getPartialTick());
                float fade = fade(now, e.getValue(), 3f, 10f);
                // Two rings turning in opposite directions, radius 0.46 outside and 0.27 inside,
                // with alpha scaled by fade.
                ring(output, m, p, 0.46, 0.045, now * 0.08, 255, 251, 198, (int)(205 * fade), 30);
                ring(output, m, p, 0.27, 0.024, -now * 0.12, 255, 205, 68, (int)(165 * fade), 30);
                drawn = true;
            }

            for (Map.Entry<Integer, Effect> e : COMMANDS.entrySet()) {
                Entity owner = level.m_6815_(e.getKey());
                if (owner == null || owner.m_20238_(camera) > 60*60) continue;
                // Uses linear progress through the window instead of fade(), so the ring grows and
                // fades together. For example, start 100, until 120 and now 110 give life 0.5,
                // radius 3.8 and fade 0.5. The max of 1 prevents division by a zero-length window.
                float life = (float) ((now - e.getValue().start()) / Math.max(1f, e.getValue().until() - e.getValue().start()));
                float fade = 1f - Mth.m_14036_(life, 0f, 1f);
                Vec3 p = interpolated(owner, event.getPartialTick()).m_82520_(0, 1.1, 0);
                ring(output, m, p, 0.8 + life * 6.0, 0.06, now * 0.06, 255, 235, 141, (int)(205 * fade), 72);
                drawn = true;
            }

            for (Map.Entry<Integer, Effect> e : MARKS.entrySet()) {
                Entity marked = level.m_6815_(e.getKey());
                if (marked == null || marked.m_20238_(camera) > 60*60) continue;
                float fade = fade(now, e.getValue(), 6f, 12f);
                // The ring floats 0.35 above m_20206_, measured from the feet.
                Vec3 center = interpolated(marked, event.getPartialTick()).m_82520_(0, marked.m_20206_() + 0.35, 0);
                ring(output, m, center, 0.55, 0.032, now * 0.055, 255, 246, 160, (int)(165 * fade), 42);
                drawn = true;
            }
        poses.m_85849_();
        // Flushes this render type's batch so the queued vertices are drawn now.
        if (drawn) buffers.m_109912_(RenderType.m_110502_());
    }

    private static float fade(double now, Effect e, float in, float out) {
        return fade(now, e.start(), e.until(), in, out);
    }

    /**
     * Multiplies a ramp up over the first in ticks by a ramp down over the last out ticks, each
     * clamped to 0..1. For example, with start 100, until 200, in 8 and out 10, now 104 gives 0.5,
     * now 150 gives 1 and now 195 gives 0.5.
     */
    private static float fade(double now, long start, long until, float in, float out) {
        return Mth.m_14036_((float) ((now - start) / in), 0f, 1f) * Mth.m_14036_((float) ((until - now) / out), 0f, 1f);
    }

    private static Vec3 interpolated(Entity e, float pt) {
        return new Vec3(Mth.m_14139_(pt, e.f_19790_, e.m_20185_()), Mth.m_14139_(pt, e.f_19791_, e.m_20186_()), Mth.m_14139_(pt, e.f_19792_, e.m_20189_()));
    }

    /**
     * The chain start sits at 0.7 of m_20206_, pushed sideways at the angle m_146908_ plus 90
     * degrees by half of m_20205_ (at least 0.2). It has a 0.02 bob whose phase depends on the
     * entity id.
     */
    private static Vec3 controllerPoint(Entity owner, float pt, double now) {
        Vec3 base = interpolated(owner, pt).m_82520_(0, owner.m_20206_() * 0.70, 0);
        double yaw = Math.toRadians(owner.m_146908_() + 90.0);
        double hand = Math.max(0.20, owner.m_20205_() * 0.50);
        double bob = 0.020 * Math.sin(now * 0.18 + owner.m_19879_());
        return base.m_82520_(Math.cos(yaw) * hand, bob, Math.sin(yaw) * hand);
    }

    /**
     * The chain end sits at 0.58 of m_20206_, with a 0.03 vertical sway phased by the entity id so
     * the two ends don't move in step.
     */
    private static Vec3 controlledPoint(Entity victim, float pt, double now) {
        Vec3 base = interpolated(victim, pt).m_82520_(0, victim.m_20206_() * 0.58, 0);
        double sway = 0.030 * Math.sin(now * 0.11 + victim.m_19879_() * 0.37);
        return base.m_82520_(0, sway, 0);
    }

    /**
     * Draws three horizontal rings, at 0.12, at 0.72 of height and at height plus 0.18, each
     * turning at its own speed and direction. It adds five spirals of 12 segments, each climbing
     * from 0.15 to 0.15 + 0.9 × height while turning 0.7 radians.
     */
    private static void controlRunes(VertexConsumer out, Matrix4f m, Vec3 p, double radius, double height, double now, float fade) {
        final double TAU = Math.PI * 2.0;
        double swell = 0.030 * Math.sin(now * 0.14);
        ring(out, m, p.m_82520_(0, 0.12, 0), radius + 0.16 + swell, 0.042, now * 0.016, 255, 218, 102, (int)(178 * fade), 48);
        ring(out, m, p.m_82520_(0, height * 0.72, 0), radius + 0.12, 0.026, -now * 0.022, 255, 250, 211, (int)(115 * fade), 48);
        ring(out, m, p.m_82520_(0, height + 0.18, 0), radius * 0.70, 0.027, now * 0.030, 255, 251, 220, (int)(160 * fade), 44);
        int spirals = 5;
        for (int s = 0; s < spirals; s++) {
            double phase = TAU * s / spirals + now * 0.022;
            for (int i = 0; i < 12; i++) {
                double a = i / 12.0;
                double b = (i + 1.0) / 12.0;
                Vec3 p0 = p.m_82520_((radius + 0.08) * Math.cos(phase + a * 0.70), 0.15 + a * height * 0.90, (radius + 0.08) * Math.sin(phase + a * 0.70));
                Vec3 p1 = p.m_82520_((radius + 0.08) * Math.cos(phase + b * 0.70), 0.15 + b * height * 0.90, (radius + 0.08) * Math.sin(phase + b * 0.70));
                // Alpha follows a sine of the segment midpoint, so each spiral is strongest
                // halfway and faintest at its ends, where it is sin(π/24) of the peak.
                ribbon(out, m, p0, p1, 0.011, 255, 249, 190, (int)(70 * fade * Math.sin(Math.PI * (a + b) * 0.5)));
            }
        }
    }

    private static void controlChain(VertexConsumer out, Matrix4f m, Vec3 from, Vec3 to, double now, float fade, int seed) {
        double distance = from.m_82554_(to);
        // Below this length no chain is drawn.
        if (distance < 0.35) return;
        Vec3 d = to.m_82546_(from);
        Vec3 horizontal = new Vec3(d.f_82479_, 0, d.f_82481_);
        // Side is the horizontal perpendicular to the link; a purely vertical link uses the x
        // axis, since the cross product would be zero.
        Vec3 side = horizontal.m_82556_() < 1e-6 ? new Vec3(1, 0, 0) : horizontal.m_82541_().m_82537_(new Vec3(0, 1, 0)).m_82541_();
        // The arch grows with distance and caps at 0.85; for example, 10 blocks gives 0.66, and
        // 13.8 or more gives the cap.
        double lift = Math.min(0.85, 0.16 + distance * 0.05);
        double sway = 0.18 * Math.sin(now * 0.045 + seed * 0.17);
        Vec3 c1 = from.m_82520_(0, lift, 0).m_82549_(side.m_82490_(sway));
        // The near end is lifted and swayed more than the far end, so the curve bows out near the
        // owner.
        Vec3 c2 = to.m_82520_(0, lift * 0.40, 0).m_82549_(side.m_82490_(-sway * 0.55));
        List<Vec3> samples = new ArrayList<>(26);
        // Takes 25 points on the cubic curve, with t going from 0 to 1 in steps of 1/24.
        for (int i = 0; i <= 24; i++) samples.add(bezier(from, c1, c2, to, i / 24.0));
        // Alpha has a floor of 10, so the chain stays faintly visible as fade nears zero.
        int alpha = Math.max(10, (int)(34 * fade));
        drawLinkedPath(out, m, samples, alpha, now, seed);
    }

    /**
     * Cubic Bernstein form: the weights s³, 3s²t, 3st² and t³ sum to one, so t=0 gives a and t=1
     * gives d.
     */
    private static Vec3 bezier(Vec3 a, Vec3 b, Vec3 c, Vec3 d, double t) {
        double s = 1.0 - t;
        return a.m_82490_(s * s * s).m_82549_(b.m_82490_(3 * s * s * t)).m_82549_(c.m_82490_(3 * s * t * t)).m_82549_(d.m_82490_(t * t * t));
    }

    private static void drawLinkedPath(VertexConsumer out, Matrix4f m, List<Vec3> path, int alpha, double now, int seed) {
        final double LINK_STEP = 0.30;
        double total = 0;
        for (int i = 1; i < path.size(); i++) total += path.get(i).m_82554_(path.get(i - 1));
        if (total < LINK_STEP) return;
        // Links are spaced 0.30 apart by arc length, up to 64; for example, a path of length 1.0
        // gives 3 links centred at 0.15, 0.45 and 0.75.
        int links = (int)Math.min(64, Math.floor(total / LINK_STEP));
        for (int i = 0; i < links; i++) {
            double progress = (i + 0.5) * LINK_STEP;
            if (progress >= total) break;
            Vec3 p = sample(path, progress);
            // The tangent comes from points 0.06 before and after along the path, clamped to its
            // ends.
            Vec3 prev = sample(path, Math.max(0, progress - 0.060));
            Vec3 next = sample(path, Math.min(total, progress + 0.060));
            Vec3 tangent = next.m_82546_(prev);
            if (tangent.m_82556_() < 1e-7) continue;
            tangent = tangent.m_82541_();
            // Switches the reference to x when the tangent is near vertical, so the cross product
            // does not collapse.
            Vec3 reference = Math.abs(tangent.f_82480_) > 0.87 ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0);
            Vec3 side = tangent.m_82537_(reference).m_82541_();
            Vec3 top = tangent.m_82537_(side).m_82541_();
            // Alternating between side and top turns each link at right angles to its neighbours.
            Vec3 axis = (i % 2 == 0) ? side : top;
            float flicker = (float)(0.92 + 0.08 * Math.sin(now * 0.25 + i * 0.44 + seed));
            drawLink(out, m, p, tangent, axis, Math.max(8, (int)(alpha * flicker)), i);
        }
    }

    /**
     * Walks the segments, adding up their lengths, and interpolates inside the segment that
     * contains distance. Zero-length segments are skipped, and a distance past the end returns the
     * last point.
     */
    private static Vec3 sample(List<Vec3> path, double distance) {
        double walked = 0;
        for (int i = 1; i < path.size(); i++) {
            Vec3 a = path.get(i - 1);
            Vec3 b = path.get(i);
            double len = a.m_82554_(b);
            if (distance <= walked + len && len > 1.0e-8) return a.m_165921_(b, Mth.m_14008_((distance - walked) / len, 0.0, 1.0));
            walked += len;
        }
        return path.get(path.size() - 1);
    }

    private static void drawLink(VertexConsumer out, Matrix4f m, Vec3 center, Vec3 tangent, Vec3 up, int alpha, int index) {
        final double TAU = Math.PI * 2.0;
        // Each link is a flattened torus: its centre line is an ellipse with half-lengths 0.120
        // along the tangent and 0.062 along up. A tube of radius 0.013 is swept around it as 8 by
        // 4 quads.
        Vec3 side = tangent.m_82537_(up).m_82541_();
        double large = 0.120;
        double small = 0.062;
        double tube = 0.013;
        int major = 8;
        int minor = 4;
        for (int i = 0; i < major; i++) {
            double a0 = TAU * i / major;
            double a1 = TAU * (i + 1) / major;
            for (int j = 0; j < minor; j++) {
                double b0 = TAU * j / minor;
                double b1 = TAU * (j + 1) / minor;
                Vec3 p00 = onLink(center, tangent, up, side, large, small, tube, a0, b0);
                Vec3 p10 = onLink(center, tangent, up, side, large, small, tube, a1, b0);
                Vec3 p11 = onLink(center, tangent, up, side, large, small, tube, a1, b1);
                Vec3 p01 = onLink(center, tangent, up, side, large, small, tube, a0, b1);
                // Two of the four tube faces are pale; the others are a deeper gold, slightly
                // darker on every third link.
                boolean bright = j == 0 || j == 1;
                int r = bright ? 255 : ((index % 3 == 0) ? 232 : 244);
                int g = bright ? 247 : ((index % 3 == 0) ? 200 : 218);
                int b = bright ? 199 : 120;
                quad(out, m, p00, p10, p11, p01, r, g, b, alpha);
            }
        }
    }

    private static Vec3 onLink(Vec3 center, Vec3 tangent, Vec3 up, Vec3 side, double large, double small, double tube, double major, double minor) {
        double c = Math.cos(major), s = Math.sin(major);
        Vec3 axis = tangent.m_82490_(c * large).m_82549_(up.m_82490_(s * small));
        // Normal of the ellipse at this angle (the gradient of x²/large² + y²/small²), so the tube
        // stays perpendicular to the curve.
        Vec3 local = tangent.m_82490_(c / large).m_82549_(up.m_82490_(s / small)).m_82541_();
        return center.m_82549_(axis).m_82549_(local.m_82490_(tube * Math.cos(minor))).m_82549_(side.m_82490_(tube * Math.sin(minor)));
    }

    /**
     * Wire sphere of radius 4.70, made of eight slowly turning meridians of 16 segments each,
     * running from the top pole to the bottom. A ring of radius 4.6 is added at the centre's
     * height.
     */
    private static void reversalShell(VertexConsumer out, Matrix4f m, Vec3 c, double now, float fade) {
        final double TAU = Math.PI * 2.0;
        double r = 4.70;
        for (int longi = 0; longi < 8; longi++) {
            double a = TAU * longi / 8 + now * 0.008;
            for (int i = 0; i < 16; i++) {
                double t0 = Math.PI * i / 16.0;
                double t1 = Math.PI * (i + 1.0) / 16.0;
                Vec3 p0 = c.m_82520_(r * Math.sin(t0) * Math.cos(a), r * Math.cos(t0), r * Math.sin(t0) * Math.sin(a));
                Vec3 p1 = c.m_82520_(r * Math.sin(t1) * Math.cos(a), r * Math.cos(t1), r * Math.sin(t1) * Math.sin(a));
                ribbon(out, m, p0, p1, 0.025, 255, 229, 115, (int)(52 * fade));
            }
        }
        ring(out, m, c, 4.6, 0.032, now * 0.012, 255, 248, 192, (int)(105 * fade), 72);
    }

    /**
     * Horizontal circle of seg ribbon segments around c, with the start angle offset by rot; an
     * alpha of zero or less draws nothing.
     */
    private static void ring(VertexConsumer out, Matrix4f m, Vec3 c, double radius, double half, double rot, int r, int g, int b, int a, int seg) {
        final double TAU = Math.PI * 2.0;
        if (a <= 0) return;
        for (int i = 0; i < seg; i++) {
            double a0 = TAU * i / seg + rot;
            double a1 = TAU * (i + 1.0) / seg + rot;
            Vec3 p0 = c.m_82520_(radius * Math.cos(a0), 0, radius * Math.sin(a0));
            Vec3 p1 = c.m_82520_(radius * Math.cos(a1), 0, radius * Math.sin(a1));
            ribbon(out, m, p0, p1, half, r, g, b, a);
        }
    }

    private static void ribbon(VertexConsumer out, Matrix4f m, Vec3 a, Vec3 b, double half, int r, int g, int bl, int alpha) {
        if (alpha <= 0) return;
        // Offsets both ends along the same horizontal diagonal, turning the segment into a flat
        // band whose width is set by half.
        Vec3 off = new Vec3(half, 0, half);
        quad(out, m, a.m_82546_(off), a.m_82549_(off), b.m_82549_(off), b.m_82546_(off), r, g, bl, alpha);
    }

    /**
     * Emits the four corners in both windings, so the face shows from either side when back faces
     * are culled.
     */
    private static void quad(VertexConsumer out, Matrix4f m, Vec3 a, Vec3 b, Vec3 c, Vec3 d, int r, int g, int bl, int alpha) {
        vert(out, m, a, r, g, bl, alpha);
        vert(out, m, b, r, g, bl, alpha);
        vert(out, m, c, r, g, bl, alpha);
        vert(out, m, d, r, g, bl, alpha);
        vert(out, m, d, r, g, bl, alpha);
        vert(out, m, c, r, g, bl, alpha);
        vert(out, m, b, r, g, bl, alpha);
        vert(out, m, a, r, g, bl, alpha);
    }

    private static void vert(VertexConsumer out, Matrix4f m, Vec3 p, int r, int g, int b, int a) {
        out.m_252986_(m, (float)p.f_82479_, (float)p.f_82480_, (float)p.f_82481_).m_6122_(r, g, b, a).m_5752_();
    }
}
