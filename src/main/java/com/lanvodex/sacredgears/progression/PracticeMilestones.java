/*
 * Maps a practice count onto six named ranks with thresholds 0, 20, 50, 100, 180 and 300. It also
 * reports progress toward the next threshold as a 0 to 1 fraction. Every helper goes through rank.
 */
package com.lanvodex.sacredgears.progression;

public final class PracticeMilestones {
    private static final int[] REQUIREMENTS = {0, 20, 50, 100, 180, 300};
    private static final String[] NAMES = {"Untrained", "Novice", "Practised", "Adept", "Expert", "Veteran"};

    private PracticeMilestones() {
    }

    /**
     * Keeps the highest threshold reached. For example, 120 passes 20, 50 and 100 but not 180,
     * giving rank 3, "Adept". Negative input stays at rank 0.
     */
    public static int rank(int practice) {
        int rank = 0;
        for (int i = 1; i < REQUIREMENTS.length; i++) {
            if (practice >= REQUIREMENTS[i]) {
                rank = i;
            }
        }
        return rank;
    }

    public static String title(int practice) {
        return NAMES[rank(practice)];
    }

    public static int next(int practice) {
        return REQUIREMENTS[Math.min(REQUIREMENTS.length - 1, rank(practice) + 1)];
    }

    public static int current(int practice) {
        return REQUIREMENTS[rank(practice)];
    }

    public static float fraction(int practice) {
        int lower = current(practice);
        int upper = next(practice);
        // At the top rank, next and current both return 300, so the fraction is pinned at 1.
        // Example: 75 gives (75-50)/(100-50) = 0.5.
        if (upper <= lower) {
            return 1.0F;
        }
        return Math.max(0.0F, Math.min(1.0F, (float) (practice - lower) / (upper - lower)));
    }
}
