package com.lanvodex.sacredgears.power;

/** Pure knockback calculations for the dragon yell. */
public final class DragonYellKnockbackRules {
    private DragonYellKnockbackRules() {
    }

    /** The edge of the radius keeps a base push; the centre is launched at the cap. */
    public static double horizontal(double distance, double radius) {
        // Distance 0 gives 4.40. Half the radius gives 1.9625. The edge and beyond give 1.15.
        return 1.15D + 3.25D * falloff(distance, radius);
    }

    public static double vertical(double distance, double radius) {
        return 0.32D + 0.63D * falloff(distance, radius);
    }

    /**
     * Quadratic falloff from 1 at the centre to 0 at the radius. A zero, negative or NaN radius
     * yields 0, leaving only the base push.
     */
    private static double falloff(double distance, double radius) {
        if (!(radius > 0.0D)) return 0.0D;
        double fraction = Math.max(0.0D, Math.min(1.0D, distance / radius));
        double inverse = 1.0D - fraction;
        return inverse * inverse;
    }
}
