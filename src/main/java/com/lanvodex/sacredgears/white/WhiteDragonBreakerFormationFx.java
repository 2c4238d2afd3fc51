package com.lanvodex.sacredgears.white;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class WhiteDragonBreakerFormationFx {
    /**
     * Sections that pulse takes; tick receives one waiting flag per section.
     */
    public enum Part { CHEST, LEGS, HEAD }

    /** The normal transformation's length; tick's remaining counts down from it. */
    private static final int FORMATION_TICKS = 120;
    /** The blue, cyan and white of WhiteDragonReleaseFx. */
    private static final DustParticleOptions BLUE = WhiteDragonReleaseFx.BLUE;
    private static final DustParticleOptions CYAN = WhiteDragonReleaseFx.CYAN;
    private static final DustParticleOptions WHITE = WhiteDragonReleaseFx.WHITE;

    private WhiteDragonBreakerFormationFx() {}

    /**
     * Every other tick, light gathers around each section still waiting for its piece: a ring of
     * strands that tightens and thickens as the formation runs on. Projected sections draw nothing.
     */
    public static void tick(ServerPlayer player, int remaining, boolean chestWaiting,
                            boolean legsWaiting, boolean headWaiting) {
        if (remaining <= 0 || remaining % 2 != 0) return;
        // Progress runs from 0 at the start to about 1 when the helmet appears.
        float progress = 1F - Math.min(1F, (float) remaining / FORMATION_TICKS);
        if (chestWaiting) gather(player, Part.CHEST, remaining, progress);
        if (legsWaiting) gather(player, Part.LEGS, remaining, progress);
        if (headWaiting) gather(player, Part.HEAD, remaining, progress);
    }

    /** A burst outward from the section as its piece appears, with a white flash at its centre. */
    public static void pulse(ServerPlayer player, Part section) {
        ServerLevel level = player.m_284548_();
        double x = player.m_20185_();
        double y = height(player, section);
        double z = player.m_20189_();
        double radius = radius(section);
        for (int i = 0; i < 24; i++) {
            // The start angle follows f_19797_, so the three bursts are turned against each other.
            double angle = i * Math.PI * 2.0 / 24.0 + player.f_19797_ * 0.12;
            double dx = Math.cos(angle);
            double dz = Math.sin(angle);
            var color = i % 4 == 0 ? WHITE : i % 2 == 0 ? CYAN : BLUE;
            // Count 0 makes the offsets act as the particle's velocity.
            level.m_8767_(color, x + dx * radius, y, z + dz * radius, 0, dx * 0.08, 0.03, dz * 0.08, 0.25);
        }
        level.m_8767_(WHITE, x, y, z, 8, radius * 0.6, 0.10, radius * 0.6, 0.06);
        level.m_8767_(ParticleTypes.f_123810_, x, y, z, 6, radius * 0.7, 0.15, radius * 0.7, 0.05);
    }

    private static void gather(ServerPlayer player, Part section, int remaining, float progress) {
        ServerLevel level = player.m_284548_();
        double x = player.m_20185_();
        double y = height(player, section);
        double z = player.m_20189_();
        // The ring closes in from 1.6 times the section's radius to the radius itself.
        double radius = radius(section) * (1.6 - 0.6 * progress);
        int strands = 4 + Math.round(4F * progress);
        for (int i = 0; i < strands; i++) {
            double angle = remaining * 0.25 + Math.PI * 2.0 * i / strands;
            double px = x + Math.cos(angle) * radius;
            double pz = z + Math.sin(angle) * radius;
            var color = i % 3 == 0 ? WHITE : i % 2 == 0 ? CYAN : BLUE;
            // Each particle drifts towards the section's centre.
            level.m_8767_(color, px, y, pz, 0, (x - px) * 0.12, 0.0, (z - pz) * 0.12, 1.0);
        }
    }

    private static double height(ServerPlayer player, Part section) {
        double y = player.m_20186_() + switch (section) {
            case CHEST -> 1.26;
            case LEGS -> 0.67;
            case HEAD -> 1.67;
        };
        return player.m_6047_() ? y - 0.18 : y;
    }

    private static double radius(Part section) {
        return section == Part.CHEST ? 0.46 : section == Part.LEGS ? 0.36 : 0.30;
    }
}
