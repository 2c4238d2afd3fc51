/*
 * Spawns server-side particle effects around players and targets for Dragon-Energy actions, and
 * runs the Dragon Yell, a forward-travelling shockwave that pushes living entities. A yell is
 * started by storing a wave keyed by the caster's UUID, then advanced by calls to tickDragonYell.
 * Each call derives every ring's position from the game time elapsed since the start, tests nearby
 * entities through knockbackDragonYellTargets and draws the rings. The wave entry is dropped when
 * the caster dies, when the rings finish, or when cancelDragonYell is called. The remaining
 * methods are one-shot bursts that keep no state.
 */
package com.lanvodex.sacredgears.power;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/** Server-side Dragon-Energy particle effects and the Dragon Yell shockwave. */
public final class DragonEnergyEffects {
    private static final DustParticleOptions DRAGON_RED = new DustParticleOptions(new Vector3f(0.95F, 0.04F, 0.05F), 1.25F);
    private static final DustParticleOptions DRAGON_CRIMSON = new DustParticleOptions(new Vector3f(0.55F, 0.015F, 0.045F), 1.65F);
    private static final DustParticleOptions YELL_WHITE = new DustParticleOptions(new Vector3f(0.985F, 0.985F, 1.0F), 1.65F);
    private static final int YELL_RING_COUNT = 3;
    private static final int YELL_RING_DELAY_TICKS = 7;
    private static final int YELL_RING_DURATION_TICKS = 24;
    private static final int YELL_RING_SEGMENTS = 88;
    private static final double YELL_START_DISTANCE = 0.8D;
    private static final double YELL_SPEED = 0.72D;
    private static final double YELL_START_RADIUS = 1.65D;
    private static final double YELL_RADIUS_GROWTH = 0.225D;
    /**
     * Equals the farthest ring centre, 0.8 + 24 × 0.72 = 18.08 blocks from the origin, and is
     * passed to the knockback rules as the distance scale.
     */
    private static final double YELL_MAX_DISTANCE = 18.080000000000002D;
    /**
     * Per-caster yell state: origin and the flattened unit forward are fixed at start, and
     * startedAt is the game time all timing is measured from. hitEntities holds the UUIDs already
     * pushed, so each entity is knocked back at most once per yell across all three rings.
     */
    private record YellWave(Vec3 origin, Vec3 forward, long startedAt, Set<UUID> hitEntities) {}
    /**
     * Holds one active wave per player UUID; starting again replaces the old one.
     */
    private static final Map<UUID, YellWave> YELL_WAVES = new HashMap<>();

    private DragonEnergyEffects() {}

    public static void startDragonYell(ServerPlayer player) {
        Vec3 look = player.m_20154_();
        Vec3 flat = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
        // Looking straight up or down leaves almost no horizontal component, so the direction
        // falls back to the yaw, (-sin, 0, cos), on the ground plane.
        if (flat.m_82556_() < 1.0E-6D) {
            double yaw = Math.toRadians(player.m_146908_());
            flat = new Vec3(-Math.sin(yaw), 0.0D, Math.cos(yaw));
        }
        // The origin sits at 68% of the caster's height; put replaces any running yell and gives
        // it a fresh, empty hit set.
        YELL_WAVES.put(player.m_20148_(), new YellWave(
            player.m_20182_().m_82520_(0.0D, player.m_20206_() * 0.68D, 0.0D),
            flat.m_82541_(),
            player.m_284548_().m_46467_(),
            new HashSet<>()
        ));
    }

    public static void tickDragonYell(ServerPlayer player) {
        YellWave wave = YELL_WAVES.get(player.m_20148_());
        if (wave == null) return;
        // Timing comes from game time rather than from how often this is called, so a skipped call
        // skips a frame instead of slowing the wave.
        int elapsed = (int) (player.m_284548_().m_46467_() - wave.startedAt());
        // 7 × 2 + 24 = 38: the last ring starts at elapsed 14 and lives 24 ticks.
        int lastTick = YELL_RING_DELAY_TICKS * (YELL_RING_COUNT - 1) + YELL_RING_DURATION_TICKS;
        // A negative elapsed value, with game time behind startedAt, also ends the wave.
        if (!player.m_6084_() || elapsed > lastTick || elapsed < 0) {
            YELL_WAVES.remove(player.m_20148_());
            return;
        }

        ServerLevel level = player.m_284548_();
        Vec3 forward = wave.forward();
        // This horizontal vector is perpendicular to forward; together with the vertical axis it
        // spans the plane each ring is drawn in, so the ring faces along forward.
        Vec3 sideways = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_);
        for (int ring = 0; ring < YELL_RING_COUNT; ring++) {
            // Rings start 7 ticks apart. For example, ring 1 at elapsed 10 has age 3, distance 0.8
            // + 3 × 0.72 = 2.96 and radius 1.65 + 3 × 0.225 = 2.325.
            int age = elapsed - (ring * YELL_RING_DELAY_TICKS);
            if (age < 0 || age > YELL_RING_DURATION_TICKS) continue;
            double distance = YELL_START_DISTANCE + (age * YELL_SPEED);
            double radius = YELL_START_RADIUS + (age * YELL_RADIUS_GROWTH);
            Vec3 center = wave.origin().m_82549_(forward.m_82490_(distance));
            // Knockback is tested on every tick, before the even-tick check, so thinning the
            // particles does not let entities pass between rings untouched.
            knockbackDragonYellTargets(player, wave, center, radius);
            // Particles are sent only on even elapsed ticks.
            if (elapsed % 2 != 0) continue;
            for (int i = 0; i < YELL_RING_SEGMENTS; i++) {
                double angle = i * (Math.PI * 2.0D / YELL_RING_SEGMENTS);
                Vec3 p = center.m_82549_(sideways.m_82490_(Math.cos(angle) * radius))
                    .m_82520_(0.0D, Math.sin(angle) * radius, 0.0D);
                level.m_8767_(YELL_WHITE, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0, 0, 0, 0);
                // Every seventh segment, 13 of the 88, also gets a second particle type.
                if (i % 7 == 0) {
                    level.m_8767_(ParticleTypes.f_123796_, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Pushes each living, non-spectating entity other than the caster that touches the ring. The
     * ring is a disc of the given radius around center, perpendicular to forward, thickened on
     * each side by 0.75 blocks plus half the target's width.
     */
    private static void knockbackDragonYellTargets(ServerPlayer player, YellWave wave, Vec3 center, double radius) {
        Vec3 forward = wave.forward();
        // The box pads the radius by 2 blocks on every axis, so entities whose centre lies just
        // outside the radius still reach the hitbox-widened tests below.
        AABB searchBox = new AABB(
            center.f_82479_ - radius - 2.0D, center.f_82480_ - radius - 2.0D, center.f_82481_ - radius - 2.0D,
            center.f_82479_ + radius + 2.0D, center.f_82480_ + radius + 2.0D, center.f_82481_ + radius + 2.0D
        );
        for (LivingEntity target : player.m_284548_().m_6443_(
            LivingEntity.class,
            searchBox,
            entity -> entity != player && entity.m_6084_() && !entity.m_5833_()
        )) {
            if (wave.hitEntities().contains(target.m_20148_())) continue;
            Vec3 relative = target.m_20191_().m_82399_().m_82546_(center);
            // Signed distance of the target's centre from the ring plane, measured along forward.
            double depth = relative.m_82526_(forward);
            // For a 0.6-wide target, 0.3 is raised to 0.35, so it is hit within ±1.1 blocks of the
            // plane.
            double hitboxWidth = Math.max(0.35D, target.m_20205_() * 0.5D);
            if (Math.abs(depth) > 0.75D + hitboxWidth) continue;
            // Distance from the ring axis. A 1.8-tall target gets hitboxRadial = max(0.35,
            // min(1.5, 0.9)) = 0.9, so it is hit anywhere within radius + 0.9, including inside
            // the ring.
            double radial = relative.m_82546_(forward.m_82490_(depth)).m_82553_();
            double hitboxRadial = Math.max(hitboxWidth, Math.min(1.5D, target.m_20206_() * 0.5D));
            if (radial > radius + hitboxRadial) continue;

            // The target is marked before the impulse, so later rings and later ticks skip it.
            wave.hitEntities().add(target.m_20148_());
            // Strength depends on horizontal distance from the yell origin, not from the ring
            // centre.
            double fromCaster = Math.hypot(target.m_20185_() - wave.origin().f_82479_, target.m_20189_() - wave.origin().f_82481_);
            double horizontalImpulse = DragonYellKnockbackRules.horizontal(fromCaster, YELL_MAX_DISTANCE);
            double verticalImpulse = DragonYellKnockbackRules.vertical(fromCaster, YELL_MAX_DISTANCE);
            // Horizontal velocity is replaced along forward. The vertical part keeps whichever
            // value is higher, so an entity that is already rising is not slowed.
            target.m_20334_(
                forward.f_82479_ * horizontalImpulse,
                Math.max(target.m_20184_().f_82480_, verticalImpulse),
                forward.f_82481_ * horizontalImpulse
            );
            // Both flags are set so the new velocity is pushed out to clients.
            target.f_19812_ = true;
            target.f_19864_ = true;
            // A player's own client drives its movement, so the velocity is also sent straight to
            // that player.
            if (target instanceof ServerPlayer other) other.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(other));
        }
    }

    public static void cancelDragonYell(ServerPlayer player) {
        YELL_WAVES.remove(player.m_20148_());
    }

    public static void awakening(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        level.m_8767_(DRAGON_RED, player.m_20185_(), player.m_20186_() + 1.1D, player.m_20189_(), 42, 0.6D, 0.85D, 0.6D, 0.08D);
        level.m_8767_(ParticleTypes.f_123810_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 9, 0.35D, 0.5D, 0.35D, 0.035D);
    }

    public static void aura(ServerPlayer player, int stacks, boolean explosion) {
        ServerLevel level = player.m_284548_();
        double x = player.m_20185_();
        double y = player.m_20186_() + 1.1D;
        double z = player.m_20189_();
        // Explosion mode uses a fixed 9 crimson particles. Otherwise the count grows with stacks
        // and caps at 7: stacks 2 gives 5, and stacks 4 or more gives 7.
        int count = explosion ? 9 : Math.min(3 + stacks, 7);
        level.m_8767_(explosion ? DRAGON_CRIMSON : DRAGON_RED, x, y, z, count, 0.36D, 0.78D, 0.36D, explosion ? 0.07D : 0.025D);
        if (explosion) {
            level.m_8767_(ParticleTypes.f_175830_, x, y, z, 2, 0.25D, 0.48D, 0.25D, 0.03D);
        }
    }

    public static void boostPulse(ServerPlayer player, int stacks) {
        ServerLevel level = player.m_284548_();
        // Counts scale with stacks without a cap: stacks 3 gives 30 red and 7 secondary particles.
        level.m_8767_(DRAGON_RED, player.m_20185_(), player.m_20186_() + 1.05D, player.m_20189_(), 18 + stacks * 4, 0.53D, 0.77D, 0.53D, 0.09D);
        level.m_8767_(ParticleTypes.f_175830_, player.m_20185_(), player.m_20186_() + 1.1D, player.m_20189_(), 4 + stacks, 0.35D, 0.6D, 0.35D, 0.04D);
    }

    public static void explosion(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        level.m_8767_(ParticleTypes.f_123747_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
        level.m_8767_(DRAGON_RED, player.m_20185_(), player.m_20186_() + 1.1D, player.m_20189_(), 65, 0.65D, 0.85D, 0.65D, 0.18D);
        // 24 angles at two radii give 48 single particles on two rings, alternating crimson and
        // red by angle.
        for (int i = 0; i < 24; i++) {
            double angle = i * (Math.PI * 2.0D / 24.0D);
            for (double radius : new double[]{1.1D, 2.2D}) {
                level.m_8767_(i % 2 == 0 ? DRAGON_CRIMSON : DRAGON_RED,
                    player.m_20185_() + Math.cos(angle) * radius,
                    player.m_20186_() + 0.8D,
                    player.m_20189_() + Math.sin(angle) * radius,
                    1, 0.0D, 0.0D, 0.0D, 0.0D);
            }
        }
    }

    public static void burst(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        level.m_8767_(DRAGON_CRIMSON, player.m_20185_(), player.m_20186_() + 1.1D, player.m_20189_(), 60, 0.62D, 0.85D, 0.62D, 0.16D);
        level.m_8767_(ParticleTypes.f_123762_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 35, 0.45D, 0.75D, 0.45D, 0.09D);
    }

    public static void transfer(ServerPlayer source, Vec3 destination) {
        ServerLevel level = source.m_284548_();
        Vec3 start = source.m_20182_().m_82520_(0.0D, source.m_20206_() * 0.65D, 0.0D);
        Vec3 difference = destination.m_82546_(start);
        // i runs from 0 to 16 inclusive, so 17 points cover the line from 65% of the caster's
        // height to the destination, both ends included.
        for (int i = 0; i <= 16; i++) {
            Vec3 p = start.m_82549_(difference.m_82490_(i / 16.0D));
            level.m_8767_(DRAGON_RED, p.f_82479_, p.f_82480_, p.f_82481_, 2, 0.08D, 0.08D, 0.08D, 0.015D);
        }
        level.m_8767_(ParticleTypes.f_123810_, destination.f_82479_, destination.f_82480_, destination.f_82481_, 18, 0.45D, 0.55D, 0.45D, 0.055D);
    }

    public static void balanceBreaker(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        level.m_8767_(ParticleTypes.f_123747_, player.m_20185_(), player.m_20186_() + 1.2D, player.m_20189_(), 2, 0.1D, 0.1D, 0.1D, 0.0D);
        level.m_8767_(DRAGON_CRIMSON, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 120, 0.85D, 1.0D, 0.85D, 0.13D);
        // Places 32 points on a 1.7-block circle, with three particles at each.
        for (int i = 0; i < 32; i++) {
            double angle = Math.PI * 2.0D * i / 32.0D;
            level.m_8767_(DRAGON_RED, player.m_20185_() + Math.cos(angle) * 1.7D, player.m_20186_() + 0.9D, player.m_20189_() + Math.sin(angle) * 1.7D,
                3, 0.0D, 0.05D, 0.0D, 0.015D);
        }
        level.m_8767_(ParticleTypes.f_123810_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 30, 0.7D, 0.9D, 0.7D, 0.08D);
    }

    public static void breakerAura(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        level.m_8767_(DRAGON_CRIMSON, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 13, 0.5D, 0.88D, 0.5D, 0.045D);
        level.m_8767_(ParticleTypes.f_175830_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 3, 0.4D, 0.6D, 0.4D, 0.04D);
    }

    public static void guardPulse(ServerPlayer defender) {
        ServerLevel level = defender.m_284548_();
        level.m_8767_(DRAGON_CRIMSON, defender.m_20185_(), defender.m_20186_() + 1.1D, defender.m_20189_(), 14, 0.35D, 0.55D, 0.35D, 0.04D);
        level.m_8767_(ParticleTypes.f_175830_, defender.m_20185_(), defender.m_20186_() + 1.1D, defender.m_20189_(), 4, 0.28D, 0.42D, 0.28D, 0.02D);
    }

    /**
     * Takes the level explicitly and works on any living target, placing particles at 60% of the
     * target's height.
     */
    public static void empoweredHit(ServerLevel level, LivingEntity target) {
        level.m_8767_(DRAGON_RED, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.6D, target.m_20189_(), 12, 0.30D, 0.38D, 0.30D, 0.10D);
        level.m_8767_(ParticleTypes.f_175830_, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.6D, target.m_20189_(), 4, 0.25D, 0.25D, 0.25D, 0.03D);
    }
}
