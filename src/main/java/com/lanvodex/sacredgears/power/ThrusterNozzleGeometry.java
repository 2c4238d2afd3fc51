/*
 * Vector math that places thruster nozzles on a body and aims their thrust. facing turns a body
 * yaw into a horizontal forward vector, and sideways gives its horizontal perpendicular. Each tier
 * fixes a nozzle height above the feet, an offset behind and to the side, and a thrust made of
 * down, outward and rearward parts. A burst scales the thrust by 1.16 and adds two particles.
 */
package com.lanvodex.sacredgears.power;

import net.minecraft.world.phys.Vec3;

/** Shared nozzle locations and thrust directions for the thruster stacks. */
public final class ThrusterNozzleGeometry {
    private ThrusterNozzleGeometry() {}

    public enum Tier {
        BOTTOM(1.22, 0.22, 0.42, 0.15, 0.0, 0.012, 4),
        MIDDLE(1.42, 0.25, 0.44, 0.12, 0.105, 0.060, 4),
        TOP(1.60, 0.28, 0.46, 0.095, 0.15, 0.085, 3);

        private final double height;
        private final double width;
        private final double rear;
        private final double down;
        private final double outward;
        private final double rearward;
        private final int count;
        Tier(double height, double width, double rear, double down, double outward,
             double rearward, int count) {
            this.height = height; this.width = width; this.rear = rear; this.down = down;
            this.outward = outward; this.rearward = rearward; this.count = count;
        }
        /**
         * Burst example: TOP gives 3 particles normally and 5 when bursting.
         */
        public int particles(boolean burst) { return count + (burst ? 2 : 0); }
    }

    public static Vec3 nozzle(Vec3 feet, Vec3 forward, Vec3 side, Tier tier, int sign) {
        // sign picks the side, +1 along side and -1 opposite, to mirror the left and right
        // nozzles.
        return feet.m_82520_(0, tier.height, 0).m_82546_(forward.m_82490_(tier.rear)).m_82549_(side.m_82490_(sign * tier.width));
    }

    public static Vec3 thrust(Vec3 forward, Vec3 side, Tier tier, int sign, boolean burst) {
        double scale = burst ? 1.16 : 1.0;
        return new Vec3(0, -tier.down * scale, 0)
                .m_82549_(side.m_82490_(sign * tier.outward * scale))
                .m_82546_(forward.m_82490_(tier.rearward * scale));
    }

    public static Vec3 facing(double bodyYawDegrees) {
        double yaw = Math.toRadians(bodyYawDegrees);
        // Yaw 0 gives (0,0,1) and yaw 90 gives (-1,0,0), which follows the game's rotation
        // convention.
        return new Vec3(-Math.sin(yaw), 0, Math.cos(yaw));
    }

    /**
     * Rotates forward a quarter turn in the horizontal plane: (0,0,1) becomes (-1,0,0).
     */
    public static Vec3 sideways(Vec3 forward) { return new Vec3(-forward.f_82481_, 0, forward.f_82479_); }
}
