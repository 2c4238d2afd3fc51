/*
 * Turns a raw combat practice count into a level, that level's lower and upper practice bounds,
 * progress between them, and a title. The table covers levels 0 to 5, and past 300 each further
 * level costs 150 practice.
 */
package com.lanvodex.sacredgears.progression;

public final class CombatPracticeLevels {
    private static final int[] THRESHOLDS = {0, 20, 50, 100, 180, 300};
    private static final String[] TITLES = {
            "Untrained", "Novice", "Practised", "Adept", "Expert", "Veteran"
    };
    private static final int EXTENDED_LEVEL_INTERVAL = 150;

    private CombatPracticeLevels() {}

    public static int level(int practice) {
        int value = Math.max(0, practice);
        // Example: 750 practice gives 5 + (750 - 300) / 150 = level 8.
        if (value >= THRESHOLDS[THRESHOLDS.length - 1]) {
            return THRESHOLDS.length - 1
                    + ((value - THRESHOLDS[THRESHOLDS.length - 1]) / EXTENDED_LEVEL_INTERVAL);
        }
        int level = 0;
        for (int i = 1; i < THRESHOLDS.length; i++) {
            if (value >= THRESHOLDS[i]) level = i;
        }
        return level;
    }

    public static int current(int practice) {
        int level = level(practice);
        // Levels 0 to 5 read the table, so level 5 returns 300; higher levels use the extended
        // formula, so level 8 gives 300 + 3 * 150 = 750.
        if (level < THRESHOLDS.length) return THRESHOLDS[level];
        return (int) Math.min(Integer.MAX_VALUE,
                THRESHOLDS[THRESHOLDS.length - 1]
                        + (level - (THRESHOLDS.length - 1L)) * EXTENDED_LEVEL_INTERVAL);
    }

    public static int next(int practice) {
        int level = level(practice);
        if (level < THRESHOLDS.length - 1) return THRESHOLDS[level + 1];
        // The long arithmetic and the clamp keep large levels from overflowing int. Level 5 gives
        // 450, and level 8 gives 900.
        return (int) Math.min(Integer.MAX_VALUE,
                THRESHOLDS[THRESHOLDS.length - 1]
                        + (level - (THRESHOLDS.length - 2L)) * EXTENDED_LEVEL_INTERVAL);
    }

    public static float fraction(int practice) {
        int lower = current(practice);
        int upper = next(practice);
        // This branch is reached only when both bounds clamp to Integer.MAX_VALUE. Negative
        // practice sits below lower and clamps to 0.
        if (upper <= lower) return 1.0f;
        return Math.max(0.0f, Math.min(1.0f,
                (float) (practice - lower) / (upper - lower)));
    }

    public static String title(int practice) {
        int level = level(practice);
        // Levels past the title table add a suffix, so level 6 reads "Veteran +1".
        return level < TITLES.length
                ? TITLES[level]
                : "Veteran +" + (level - (TITLES.length - 1));
    }
}
