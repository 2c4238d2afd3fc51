/*
 * Turns a killed mob's stats into XP. Health counts as at least 1 and negative stats as 0. The
 * base is 8 + hp/3 + 1.5 × attack + 1.5 × armour + 2 × toughness, rounded with a floor of 10, then
 * scaled by tier: major bosses get base × 15 + 500 (at least 3000), hp ≥ 300 gets base × 5 + 200,
 * and hp ≥ 100 gets base × 2 + 80. For example, hp 100 alone gives a base of 41, then 162.
 */
package com.lanvodex.sacredgears.progression;

public final class CharacterXpRewards {
    private CharacterXpRewards() {
    }

    public static long reward(double maximumHealth, double attackDamage, double armour,
                              double toughness, boolean majorBoss) {
        double hp = Math.max(1.0D, maximumHealth);
        double attack = Math.max(0.0D, attackDamage);
        double defence = Math.max(0.0D, armour);
        double tough = Math.max(0.0D, toughness);
        double raw = 8.0D + (hp / 3.0D)
                + (attack * 1.5D)
                + (defence * 1.5D)
                + (tough * 2.0D);
        long base = Math.max(10L, Math.round(Math.min(raw, 1.8446744073709552E17D)));
        if (majorBoss) return Math.max(3000L, safeAdd(safeMultiply(base, 15L), 500L));
        if (hp >= 300.0D) return safeAdd(safeMultiply(base, 5L), 200L);
        if (hp >= 100.0D) return safeAdd(safeMultiply(base, 2L), 80L);
        return base;
    }

    /**
     * Both helpers saturate at Long.MAX_VALUE instead of wrapping, relying on the non-negative
     * values and positive multipliers their callers pass.
     */
    private static long safeMultiply(long value, long multiplier) {
        return value > Long.MAX_VALUE / multiplier ? Long.MAX_VALUE : value * multiplier;
    }

    private static long safeAdd(long left, long right) {
        return left > Long.MAX_VALUE - right ? Long.MAX_VALUE : left + right;
    }
}
