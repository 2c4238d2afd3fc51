/*
 * Spawns the blue, cyan and white particle effects for the white dragon's release, breaker finish,
 * detransformation and sky movement. The shockwave and breaker-finish waves are started once and
 * then advanced by tick. Each call to tick reads their countdowns, charge and stored centre from
 * the player's WhiteDragonBasePower data and decrements the countdowns until they reach zero. The
 * other effects draw in a single call, and ring and sphere are the shared drawing helpers, with
 * sphere spacing its points along a golden-angle spiral.
 */
package com.lanvodex.sacredgears.white;

import com.lanvodex.sacredgears.network.GearNetwork;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.joml.Vector3f;

public final class WhiteDragonReleaseFx {
    /**
     * Package-visible so WhiteDragonBreakerFormationFx draws with the same three colours.
     */
    static final DustParticleOptions BLUE =
            new DustParticleOptions(new Vector3f(0.035F, 0.38F, 1F), 1.15F);
    static final DustParticleOptions CYAN =
            new DustParticleOptions(new Vector3f(0.10F, 0.82F, 1F), 0.85F);
    static final DustParticleOptions WHITE =
            new DustParticleOptions(new Vector3f(1F, 0.98F, 0.98F), 0.95F);

    private WhiteDragonReleaseFx() {}

    public static void startShockwave(ServerPlayer player, float charge) {
        CompoundTag data = WhiteDragonBasePower.data(player);
        // Charge is clamped to 0..1 and stored so that tick sizes later rings from the same value:
        // 0 gives 24 ring segments and 1 gives 72.
        final float intensity = Math.max(0F, Math.min(1F, charge));
        data.m_128350_("releaseWaveCharge", intensity);
        // Twelve steps of wave remain, and tick turns the count of 12 down to 1 into ages 1 up to
        // 12.
        data.m_128405_("releaseWaveTicks", 12);

        ring(player.m_284548_(), player.m_20185_(), player.m_20186_() + 0.9, player.m_20189_(),
                0.40D, 24 + Math.round(48F * intensity), true);
        player.m_284548_().m_8767_(ParticleTypes.f_235902_,
                player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 1, 0, 0, 0, 0);
        player.m_284548_().m_8767_(CYAN, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                12 + Math.round(40F * intensity), 0.22, 0.50, 0.22, 0.025);
    }


    /**
     * Starts the spherical break-finish particle wave, remembering its centre
     * so later ticks keep expanding it from the same point.
     */
    public static void startBreakerFinishWave(ServerPlayer player) {
        CompoundTag d = WhiteDragonBasePower.data(player);
        // Eleven steps follow in tick, with ages 1 through 11.
        d.m_128405_("breakerFinishWaveTicks", 11);
        d.m_128347_("breakerFinishWaveX", player.m_20185_());
        d.m_128347_("breakerFinishWaveY", player.m_20186_());
        d.m_128347_("breakerFinishWaveZ", player.m_20189_());
        sphere(player.m_284548_(), player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 0.50D, 80, 0);
    }

    public static void startCalmRelease(ServerPlayer p) {
        WhiteDragonBasePower.data(p).m_128473_("calmReleaseTicks");
        GearNetwork.whiteWingSparkles(p);
    }

    public static void tick(ServerPlayer player) {
        CompoundTag data = WhiteDragonBasePower.data(player);

        int wave = data.m_128451_("releaseWaveTicks");
        if (wave > 0) {
            // At wave 12 the age is 1 and the radius is 1.06; at wave 1 the age is 12 and the
            // radius is 8.32.
            final int age = 13 - wave;
            final float charge = Math.max(0F, Math.min(1F, data.m_128457_("releaseWaveCharge")));
            final int segments = 24 + Math.round(48F * charge);
            // The ring expands outward as the wave ages
            ring(player.m_284548_(), player.m_20185_(), player.m_20186_() + 0.9,
                    player.m_20189_(), 0.40D + age * 0.66D, segments, true);
            // A lower, all-cyan ring is added only at counts 12, 9, 6 and 3.
            if (wave % 3 == 0) {
                ring(player.m_284548_(), player.m_20185_(), player.m_20186_() + 0.35,
                        player.m_20189_(), 0.40D + age * 0.66D,
                        12 + Math.round(22F * charge), false);
            }
            data.m_128405_("releaseWaveTicks", wave - 1);
        }

        int finish = data.m_128451_("breakerFinishWaveTicks");
        if (finish > 0) {
            int age = 12 - finish;
            double x = data.m_128459_("breakerFinishWaveX");
            double y = data.m_128459_("breakerFinishWaveY");
            double z = data.m_128459_("breakerFinishWaveZ");
            double radius = 0.50D + age * 0.47D;
            // The sphere uses fewer points as it grows: ages 1 to 7 draw 128, ages 8 and 9 draw
            // 86, and ages 10 and 11 draw 52.
            int samples = age >= 10 ? 52 : age >= 8 ? 86 : 128;
            // The stored Y is the player's feet, so the sphere is centred one block higher; its
            // radius reaches 5.67 at age 11.
            sphere(player.m_284548_(), x, y + 1.0, z, radius, samples, age);
            data.m_128405_("breakerFinishWaveTicks", finish - 1);
        }
    }

    private static void sphere(ServerLevel level, double x, double y, double z,
                               double radius, int samples, int age) {
        // Points spread over the sphere with the golden-angle spiral
        double golden = Math.PI * (3.0D - Math.sqrt(5.0D));
        for (int i = 0; i < samples; i++) {
            // yn steps evenly from just below 1 to just above -1, one band per sample, and ring is
            // the matching horizontal radius of the unit sphere.
            double yn = 1.0D - (2.0D * (i + 0.5D) / samples);
            double ring = Math.sqrt(Math.max(0.0D, 1.0D - yn * yn));
            // Adding age * 0.22 turns the whole pattern a little on each step of the wave.
            double theta = golden * i + age * 0.22D;
            double px = x + radius * ring * Math.cos(theta);
            double py = y + radius * yn;
            double pz = z + radius * ring * Math.sin(theta);
            // The i % 5 test comes first, so index 20 is white rather than cyan.
            ParticleOptions color = i % 5 == 0 ? WHITE : i % 4 == 0 ? CYAN : BLUE;
            level.m_8767_(color, px, py, pz, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }


    public static void detransformBurst(ServerPlayer p) {
        ServerLevel level = p.m_284548_();
        double golden = Math.PI * (3.0D - Math.sqrt(5.0D));
        int samples = 66;
        double cx = p.m_20185_(), cy = p.m_20186_(), cz = p.m_20189_();
        // The same spiral is laid on an ellipsoid 0.38 wide and 0.68 tall around the torso, and
        // each particle flies outward along its unit direction.
        for (int i = 0; i < samples; i++) {
            double y = 1.0D - (2.0D * (i + 0.5D) / samples);
            double ring = Math.sqrt(Math.max(0.0D, 1.0D - y * y));
            double theta = golden * i;
            double ux = ring * Math.cos(theta);
            double uz = ring * Math.sin(theta);
            double px = cx + ux * 0.38D;
            double py = cy + 1.0D + y * 0.68D;
            double pz = cz + uz * 0.38D;
            // Speed cycles through 0.22, 0.265, 0.31, 0.355 and 0.40 as i % 5 runs from 0 to 4.
            double speed = 0.22D + (i % 5) * 0.045D;
            // Every eleventh point is blue, other multiples of three are white, and the rest use
            // f_123810_.
            ParticleOptions particle = i % 11 == 0 ? BLUE : (i % 3 == 0 ? WHITE : ParticleTypes.f_123810_);
            // Count 0 makes the offsets act as the particle's velocity
            level.m_8767_(particle, px, py, pz, 0, ux * speed, y * speed, uz * speed, 1.0D);
        }
    }


    private static void ring(ServerLevel level, double x, double y, double z, double radius, int segments, boolean blueBias) {
        for (int i = 0; i < segments; i++) {
            double angle = Math.PI * 2.0D * i / segments;
            double px = x + Math.cos(angle) * radius;
            double pz = z + Math.sin(angle) * radius;
            // With blueBias every third segment is cyan and the rest are blue; without it all
            // segments are cyan.
            level.m_8767_(blueBias && i % 3 != 0 ? BLUE : CYAN,
                    px, y, pz, 1, 0.0, 0.09, 0.0, 0.005);
        }
    }

    /**
     * Draws a four-strand spiral column of the given height above the ground
     * point, narrowing towards the top, with a ring at its base.
     */
    public static void skyTrail(ServerPlayer p, double x, double groundY, double z, double height) {
        ServerLevel l = p.m_284548_();
        for (double h = 0; h <= height; h += 0.35D) {
            double progress = h / height;
            // The column narrows from radius 0.23 at the base to 0.13 at the top.
            double radius = 0.13D + 0.10D * (1.0D - progress);
            for (int a = 0; a < 4; a++) {
                // The four strands sit a quarter turn apart and twist 2.4 radians per block of
                // height.
                double angle = h * 2.4D + a * Math.PI * 0.5D;
                double px = x + Math.cos(angle) * radius;
                double pz = z + Math.sin(angle) * radius;
                // Strands 0 and 3 are cyan, and strands 1 and 2 are blue.
                l.m_8767_(a % 3 == 0 ? CYAN : BLUE, px, groundY + h + 0.9D, pz, 1, 0, 0.05D, 0, 0.004D);
            }
        }
        ring(l, x, groundY + 0.3D, z, 1.2D, 20, true);
    }

    /** Arrival ring with a puff of particles around the player. */
    public static void skyArrival(ServerPlayer p) {
        ServerLevel l = p.m_284548_();
        ring(l, p.m_20185_(), p.m_20186_() + 1.1D, p.m_20189_(), 1.15D, 24, true);
        l.m_8767_(ParticleTypes.f_123810_, p.m_20185_(), p.m_20186_() + 1.0D, p.m_20189_(), 12, .5D, .45D, .5D, .06D);
    }
}
