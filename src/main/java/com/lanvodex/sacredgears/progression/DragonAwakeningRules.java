/*
 * Pure threshold checks on plain numbers and flags for each dragon awakening, plus two bracelet
 * durability helpers; nothing reads game state, so each can be tested with literal values.
 */
package com.lanvodex.sacredgears.progression;

public final class DragonAwakeningRules {
    private DragonAwakeningRules() {
    }

    /**
     * Reuses DragonBoosterLiberation's requirements plus exactly one stack and a fraction of at
     * most 0.25, so 0.25 passes and 0.26 fails.
     */
    public static boolean dragonBoosterReady(int lvl, int gear, int combat,
                                             int stacks, double healthFraction, boolean hostile) {
        return lvl >= DragonBoosterLiberation.REQUIRED_LEVEL && gear >= DragonBoosterLiberation.REQUIRED_GEAR_PRACTICE && combat >= DragonBoosterLiberation.REQUIRED_COMBAT_PRACTICE && stacks == 1
                && healthFraction <= 0.25 && hostile;
    }

    /**
     * All eight conditions must hold; stacks only needs to be at least 1.
     */
    public static boolean secondLiberationReady(int lvl, int gear, int combat,
                                                boolean explosion, boolean stageTwo, int stacks,
                                                boolean endangeredFriend, boolean defendingHit) {
        return lvl >= 11 && gear >= 80 && combat >= 40 && explosion
                && stageTwo && stacks >= 1 && endangeredFriend && defendingHit;
    }

    public static boolean overboosterReady(int lvl, int gear, int combat,
                                           boolean gift, boolean eliteOrBossOrPowerfulPlayer,
                                           double healthFraction) {
        return lvl >= 12 && gear >= 120 && combat >= 80 && gift
                && eliteOrBossOrPowerfulPlayer && healthFraction <= 0.20;
    }

    /**
     * safeRuns of 3 matches the third run counted by
     * DragonAwakeningOverhaul.recordSafeLimitReached.
     */
    public static boolean mastered(int lvl, int gear, int combat, int safeRuns,
                                   int ticks, int hits) {
        return lvl >= 27 && gear >= 500 && combat >= 300 && safeRuns >= 3
                && ticks >= 600 && hits >= 10;
    }

    /**
     * Negative wear counts as zero and the result never goes below zero: 5 with wear 8 gives 0,
     * and 5 with wear -2 gives 5.
     */
    public static int braceletDurabilityLeft(int previous, int wear) {
        return Math.max(0, previous - Math.max(0, wear));
    }

    /**
     * Negative durability gives 0 seconds; otherwise seconds equal durability.
     */
    public static int braceletPassiveSeconds(int durability) {
        return Math.max(0, durability);
    }
}
