package com.lanvodex.sacredgears.progression;

/** Rules for starting and completing the Dragon Booster Liberation Trial. */
public final class DragonBoosterLiberation {
    public static final int REQUIRED_LEVEL = 5;
    public static final int REQUIRED_GEAR_PRACTICE = 40;
    public static final int REQUIRED_COMBAT_PRACTICE = 20;

    /** Hostile defeats needed while Boosting to complete the Trial. */
    public static final int REQUIRED_BOOSTED_KILLS = 3;

    private DragonBoosterLiberation() {
    }

    /**
     * All three thresholds are inclusive: level 5, practice 40, combat 20.
     */
    public static boolean mayBegin(int level, int gearPractice, int combatPractice) {
        return level >= REQUIRED_LEVEL && gearPractice >= REQUIRED_GEAR_PRACTICE && combatPractice >= REQUIRED_COMBAT_PRACTICE;
    }

    /**
     * Kills only count while the trial is active. Reaching 3 or more completes it.
     */
    public static boolean completedTrial(boolean active, int successfulKills) {
        return active && successfulKills >= REQUIRED_BOOSTED_KILLS;
    }
}
