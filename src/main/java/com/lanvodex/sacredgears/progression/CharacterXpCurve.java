/*
 * XP required for a level is 200 + 50 × (level − 1)², less a twentieth (by integer division) above
 * level 20. Level 10 needs 4250, level 21 needs 20200 − 1010 = 19190, any level of 1 or below
 * needs 200, and overflow returns Long.MAX_VALUE.
 */
package com.lanvodex.sacredgears.progression;

public final class CharacterXpCurve {
    private CharacterXpCurve() {
    }

    public static long required(int level) {
        long n = Math.max(0L, level - 1L);
        try {
            long base = Math.addExact(200L, Math.multiplyExact(50L, Math.multiplyExact(n, n)));
            if (level <= 20) return base;
            return base - (base / 20L);
        } catch (ArithmeticException impossibleForLong) {
            return Long.MAX_VALUE;
        }
    }
}
