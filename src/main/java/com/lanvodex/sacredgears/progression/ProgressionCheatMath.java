/*
 * Integer helpers for setting practice levels directly. One gives the practice total needed for a
 * level; the others adjust points and levels. The adjustments are computed in long and clamped, so
 * extreme inputs cannot overflow int.
 */
package com.lanvodex.sacredgears.progression;

public final class ProgressionCheatMath {
    private ProgressionCheatMath() {
    }

    /**
     * Levels 0 to 4 use the fixed table 0, 20, 50, 100, 180. From level 5 up, each level adds 150
     * to 300, so level 7 is 300 + 2*150 = 600. Negative levels, and results beyond
     * Integer.MAX_VALUE, return -1.
     */
    public static int requiredPractice(int desiredLevel) {
        if (desiredLevel < 0) {
            return -1;
        }
        if (desiredLevel == 0) {
            return 0;
        }
        if (desiredLevel == 1) {
            return 20;
        }
        if (desiredLevel == 2) {
            return 50;
        }
        if (desiredLevel == 3) {
            return 100;
        }
        if (desiredLevel == 4) {
            return 180;
        }
        final long practice = 300L + (desiredLevel - 5L) * 150L;
        return practice > Integer.MAX_VALUE ? -1 : (int) practice;
    }

    public static int adjustedUnspentPoints(int currentPoints, int oldLevel, int newLevel) {
        // Two unspent points per level of difference, floored at 0. For example, 3 points going
        // from level 5 to 2 gives 3 - 6, which clamps to 0.
        long points = (long) currentPoints + 2L * ((long) newLevel - (long) oldLevel);
        return (int) Math.max(0L, Math.min((long) Integer.MAX_VALUE, points));
    }

    public static int safeAddLevel(int current, int delta, int minimum) {
        long next = (long) current + (long) delta;
        // The sum is clamped to the range from minimum to Integer.MAX_VALUE before narrowing back
        // to int.
        return (int) Math.max(minimum, Math.min((long) Integer.MAX_VALUE, next));
    }
}
