/*
 * Thresholds for the Gift awakening trial. mayBegin requires all stat thresholds plus a liberated
 * Dragon Booster and a learned Explosion.
 */
package com.lanvodex.sacredgears.progression;

/** Requirements for the Gift awakening trial. */
public final class GiftAwakeningTrial {
    public static final int REQUIRED_LEVEL = 11;
    public static final int REQUIRED_GEAR_PRACTICE = 80;
    public static final int REQUIRED_COMBAT_PRACTICE = 40;
    public static final int REQUIRED_DEFENDED_KILLS = 3;
    public static final int REQUIRED_BOOST_STACKS = 2;
    public static final double ALLY_RANGE = 6.0;

    private GiftAwakeningTrial() {
    }

    public static boolean mayBegin(int level, int gearPractice, int combatPractice,
            boolean dragonBoosterLiberated, boolean explosionLearned) {
        return level >= REQUIRED_LEVEL && gearPractice >= REQUIRED_GEAR_PRACTICE
                && combatPractice >= REQUIRED_COMBAT_PRACTICE && dragonBoosterLiberated
                && explosionLearned;
    }

    /**
     * An inactive trial never counts as complete, whatever the kill count.
     */
    public static boolean isTrialComplete(boolean active, int defendedKills) {
        return active && defendedKills >= REQUIRED_DEFENDED_KILLS;
    }
}
