package com.lanvodex.sacredgears.power;

public final class BoostOverloadRules {
    private BoostOverloadRules() {}

    /** Quadratic drain for stacks beyond the trained cap, capped at 200 per second. */
    public static int energyPerSecond(int stacks, int trainedStacks) {
        int over = Math.max(0, stacks - trainedStacks);
        // Example: 3 over the cap drains 4·3·4 = 48. At 7 over, 224 is clamped to 200.
        long requested = 4L * over * (over + 1L);
        return (int) Math.min(200L, requested);
    }
}
