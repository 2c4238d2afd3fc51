/*
 * Beam range starts at 128 blocks and adds 16 for each boost past three, up to 256: five boosts
 * give 160, and eleven or more give 256.
 */
package com.lanvodex.sacredgears.power;

/** Boost-scaled beam distances. */
public final class ExplosionBeamRange {
    public static final double MIN_DISTANCE = 128.0D;
    public static final double MAX_DISTANCE = 256.0D;
    public static final double PER_EXTRA_BOOST = 16.0D;

    private ExplosionBeamRange() {
    }

    public static double maximumDistance(int boosts) {
        return Math.min(MAX_DISTANCE, MIN_DISTANCE
                + Math.max(0, boosts - 3) * PER_EXTRA_BOOST);
    }
}
