/*
 * Holds the integer formulas for Dragon-Energy capacity, regeneration and breaker drain spacing.
 * Capacity and recovery are computed in long and clamped to Integer.MAX_VALUE, so large attribute
 * values cannot overflow.
 */
package com.lanvodex.sacredgears.power;

import com.lanvodex.sacredgears.progression.AttributeBalance;

/** Explicitly bounded Dragon-Energy capacity, recovery and breaker drain formulas. */
public final class DragonEnergyTraining {
    public static final int BASE_CAPACITY = 120;

    private DragonEnergyTraining() {
    }

    /**
     * Each magic point above 5 adds MAGIC_CAPACITY_PER_MAGIC; magic of 5 or less, including
     * negatives, gives the base 120.
     */
    public static int maximumEnergy(int magic) {
        long bonus = Math.max(0L, magic - 5L) * AttributeBalance.MAGIC_CAPACITY_PER_MAGIC;
        return (int) Math.min(Integer.MAX_VALUE, BASE_CAPACITY + bonus);
    }

    /** Base ability stats plus the gear's crystal capacity. Negative bonuses are ignored. */
    public static int maximumEnergy(int magic, int crystalCapacityBonus) {
        return (int) Math.min(Integer.MAX_VALUE, (long) maximumEnergy(magic) + Math.max(0L, crystalCapacityBonus));
    }

    public static int recoveryPerSecond(int willpower) {
        // Integer division: every full WILLPOWER_PER_EXTRA_REGEN points above 5 adds one to the
        // minimum of 1.
        long extra = Math.max(0L, willpower - 5L) / AttributeBalance.WILLPOWER_PER_EXTRA_REGEN;
        return (int) Math.min(Integer.MAX_VALUE, 1L + extra);
    }

    /**
     * Higher practice lengthens the interval in steps: 250 practice gives 25 ticks, and 600 or
     * more gives 40.
     */
    public static int breakerDrainIntervalTicks(int gearPractice) {
        if (gearPractice >= 600) return 40;
        if (gearPractice >= 300) return 30;
        if (gearPractice >= 100) return 25;
        return 20;
    }
}
