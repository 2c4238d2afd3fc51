/*
 * Pure integer rules for stage-one boosting with no game state, so callers pass in every value.
 */
package com.lanvodex.sacredgears.power;

/** Pure rules for stage-one boosting. */
public final class StageOneBoostRules {
    private StageOneBoostRules() {}

    public static boolean resetComplete(int energy, int maximumEnergy) {
        // Requires half the maximum, rounded up, computed in long so a maximum near the int limit
        // cannot overflow; maximum 7 needs energy 4.
        return maximumEnergy > 0 && energy >= (maximumEnergy + 1L) / 2L;
    }

    public static boolean canBoost(int storedBoosts, boolean resetting) {
        return !resetting && storedBoosts == 0;
    }

    public static int magicPerSecond(int gearPractice) {
        return magicPerSecond(gearPractice, 5);
    }

    public static int magicPerSecond(int gearPractice, int willpower) {
        int base = gearPractice >= 250 ? 1 : gearPractice >= 100 ? 2
                : gearPractice >= 50 ? 3 : gearPractice >= 20 ? 4 : 5;
        // Each full 15 willpower above 5 lowers the cost by one: practice 60 gives base 3,
        // willpower 35 gives (30/15)=2, result 1, which is also the floor.
        long reduction = Math.max(0L, willpower - 5L) / 15L;
        return (int) Math.max(1L, base - reduction);
    }
}
