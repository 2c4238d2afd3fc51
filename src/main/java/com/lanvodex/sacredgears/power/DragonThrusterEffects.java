/*
 * Spawns Scale Mail thruster particles by sending them to individual players, with nozzle
 * positions and thrust vectors taken from ThrusterNozzleGeometry. jets emits a pair of streams for
 * each nozzle tier, aimed by body yaw, and leaves out the wearer; dashShockwave draws a ring
 * behind the player, aimed by head yaw.
 */
package com.lanvodex.sacredgears.power;

import com.lanvodex.sacredgears.registry.ModParticles;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

/** Adapter layer between gameplay movement and the nozzle locations on the Scale Mail. */
public final class DragonThrusterEffects {
    private DragonThrusterEffects() {
    }

    /**
     * Puts 40 points on a circle of radius 0.56 in the plane of right and up, centred 1.02 above
     * the feet and 0.46 behind them, and each particle moves outward at 0.205. Index 0 lies to the
     * right and index 10 straight above. Only players within 48 blocks receive it, the dasher
     * included.
     */
    public static void dashShockwave(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        Vec3 forward = ThrusterNozzleGeometry.facing(player.m_146908_());
        Vec3 right = ThrusterNozzleGeometry.sideways(forward);
        Vec3 center = player.m_20182_().m_82520_(0.0D, 1.02D, 0.0D).m_82546_(forward.m_82490_(0.46D));
        int points = 40;
        for (int index = 0; index < points; index++) {
            double angle = Math.PI * 2.0D * index / points;
            Vec3 direction = right.m_82490_(Math.cos(angle)).m_82520_(0.0D, Math.sin(angle), 0.0D);
            Vec3 position = center.m_82549_(direction.m_82490_(0.56D));
            Vec3 shotVelocity = direction.m_82490_(0.205D);
            for (ServerPlayer viewer : level.m_6907_()) {
                if (viewer.m_20280_(player) > 48.0D * 48.0D) continue;
                // With a count of 0, the three values after it act as the particle's velocity
                // rather than a spread area.
                level.m_8624_(viewer, ModParticles.DRAGON_THRUSTER.get(), false,
                        position.f_82479_, position.f_82480_, position.f_82481_, 0,
                        shotVelocity.f_82479_, shotVelocity.f_82480_, shotVelocity.f_82481_, 1.0D);
            }
        }
    }

    /**
     * dash chooses each tier's particle count and thrust. Within one nozzle the particles step
     * down 0, 0.012 and 0.024 blocks in a repeating cycle. Every other player in the level
     * receives them, with no distance limit.
     */
    public static void jets(ServerPlayer player, boolean dash) {
        ServerLevel level = player.m_284548_();
        Vec3 facing = ThrusterNozzleGeometry.facing(player.f_20883_);
        Vec3 right = ThrusterNozzleGeometry.sideways(facing);
        for (ThrusterNozzleGeometry.Tier tier : ThrusterNozzleGeometry.Tier.values()) {
            for (int side : new int[] {-1, 1}) {
                Vec3 origin = ThrusterNozzleGeometry.nozzle(player.m_20182_(), facing, right, tier, side);
                Vec3 velocity = ThrusterNozzleGeometry.thrust(facing, right, tier, side, dash);
                int count = tier.particles(dash);
                for (int index = 0; index < count; index++) {
                    Vec3 position = origin.m_82520_(0.0D, -0.012D * (index % 3), 0.0D);
                    for (ServerPlayer viewer : level.m_6907_()) {
                        if (viewer == player) continue;
                        level.m_8624_(viewer, ModParticles.DRAGON_THRUSTER.get(), false,
                                position.f_82479_, position.f_82480_, position.f_82481_, 0,
                                velocity.f_82479_, velocity.f_82480_, velocity.f_82481_, 1.0D);
                    }
                }
            }
        }
    }
}
