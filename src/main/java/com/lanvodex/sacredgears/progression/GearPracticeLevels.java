/*
 * Converts a Gear Practice point total into a level, the point bounds of that level, progress
 * within it, and a title. Levels 0 to 5 come from a fixed threshold table; from 300 points on,
 * each further 150 points adds one level. current and next both derive from level, and fraction
 * divides the distance between them.
 */
package com.lanvodex.sacredgears.progression;

/** Maps Gear Practice points to levels and titles. */
public final class GearPracticeLevels {
    private static final int[] THRESHOLDS = { 0, 20, 50, 100, 180, 300 };
    private static final String[] TITLES = { "Untrained", "Novice", "Practised", "Adept", "Expert", "Veteran" };
    private static final int EXTENDED_LEVEL_INTERVAL = 150;

    private GearPracticeLevels() {
    }

    /**
     * Negative totals are treated as 0.
     */
    public static int level(int practice) {
        int value = Math.max(0, practice);
        if (value >= THRESHOLDS[5]) {
            // Example: 449 gives level 5, 450 gives 6, 600 gives 7.
            return 5 + ((value - THRESHOLDS[5]) / EXTENDED_LEVEL_INTERVAL);
        }
        int level = 0;
        // Keeps the last threshold the value reaches, so 75 ends at level 2 (50 reached, 100 not).
        for (int i = 1; i < THRESHOLDS.length && value >= THRESHOLDS[i]; i++) level = i;
        return level;
    }

    /** Lowest point threshold belonging to the player's current level. */
    public static int current(int practice) {
        int level = level(practice);
        if (level < THRESHOLDS.length) return THRESHOLDS[level];
        // Level 5 maps back to 300 here. The multiply is done in long and capped, so a huge level
        // cannot overflow int.
        return (int) Math.min(Integer.MAX_VALUE, THRESHOLDS[5] + ((long) (level - 5) * EXTENDED_LEVEL_INTERVAL));
    }

    /** Threshold where the next level begins. Veteran opens a repeating +150 band. */
    public static int next(int practice) {
        int level = level(practice);
        if (level < THRESHOLDS.length - 1) return THRESHOLDS[level + 1];
        // Example: level 5 (300 to 449 points) gives 300 + 150 = 450.
        return (int) Math.min(Integer.MAX_VALUE, THRESHOLDS[5] + ((long) (level - 4) * EXTENDED_LEVEL_INTERVAL));
    }

    public static float fraction(int practice) {
        int lower = current(practice);
        int upper = next(practice);
        // Example: 75 points gives lower 50, upper 100 and 0.5. The equal-bounds branch returns
        // 1.0 instead of dividing by zero, and the clamp keeps negative totals at 0.
        return upper <= lower ? 1.0f : Math.max(0.0f, Math.min(1.0f, (practice - lower) / (float) (upper - lower)));
    }

    public static String title(int practice) {
        int level = level(practice);
        // Example: level 7 gives "Veteran +2".
        return level < TITLES.length ? TITLES[level] : "Veteran +" + (level - 5);
    }
}
