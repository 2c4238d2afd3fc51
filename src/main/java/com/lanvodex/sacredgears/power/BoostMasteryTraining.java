/*
 * Maps practice, will, body and level to a mastery tier that sets boost stack limits, and
 * describes the next tier's thresholds.
 */
package com.lanvodex.sacredgears.power;

public final class BoostMasteryTraining {
    public static final int MIN_BASE_STACKS = 5;
    public static final int MAX_BASE_STACKS = 10;
    public static final int MAX_BREAKER_STACKS = 12;

    /**
     * These are parallel threshold tables: column n holds the requirements for tier n, and column
     * 0 is the starting tier.
     */
    private static final int[] GEAR = {0, 180, 425, 850, 1500, 2600};
    private static final int[] COMBAT = {0, 100, 230, 450, 780, 1200};
    private static final int[] LEVEL = {1, 15, 23, 32, 45, 60};
    private static final int[] BODY = {10, 11, 12, 14, 16, 18};
    private static final int[] WILL = {5, 6, 7, 8, 10, 12};

    private BoostMasteryTraining() {}

    public static int baseStacks(int gearPractice, int combatPractice, int will, int body, int level) {
        int tier = 0;
        // Tiers climb in order and stop at the first unmet one; for example, gear 500, combat 250,
        // level 25, will 7 and body 6 meet tiers 1 and 2 but fail gear 850, giving 7 stacks.
        for (int next = 1; next < GEAR.length; next++) {
            boolean ready = gearPractice >= GEAR[next]
                    && combatPractice >= COMBAT[next]
                    && level >= LEVEL[next]
                    && will >= WILL[next]
                    && (long) will + body >= BODY[next];
            if (!ready) break;
            tier = next;
        }
        return MIN_BASE_STACKS + tier;
    }

    public static int breakerStacks(int gearPractice, int combatPractice, int will, int body, int level) {
        // The result is two above base, capped at 12, which the top base of 10 exactly reaches.
        return Math.min(MAX_BREAKER_STACKS, baseStacks(gearPractice, combatPractice, will, body, level) + 2);
    }

    public static String nextGoal(int gearPractice, int combatPractice, int will, int body, int level) {
        int current = baseStacks(gearPractice, combatPractice, will, body, level) - MIN_BASE_STACKS;
        // At tier 5 no further column exists, so the tables are not read.
        if (current >= GEAR.length - 1) return "MAX MASTERY";
        int next = current + 1;
        return "NEXT G " + gearPractice + "/" + GEAR[next]
                + " C " + combatPractice + "/" + COMBAT[next]
                + " Lv " + level + "/" + LEVEL[next]
                + " W " + will + "/" + WILL[next]
                + " W+C " + ((long) will + body) + "/" + BODY[next];
    }
}
