package com.lanvodex.sacredgears.power;

/** Pure decision keeping the boost upkeep independent from Minecraft state. */
public final class EvolvedBoostUpkeepRules {
    private EvolvedBoostUpkeepRules() {
    }

    public static int magicPerSecond(int stacks, boolean evolvedGauntlet,
                                     boolean scaleMailActive, boolean overBoosterActive) {
        // Upkeep equals stacks per second only with the evolved gauntlet and with neither Scale
        // Mail nor Over Booster active. Negative stacks cost 0.
        return evolvedGauntlet && !scaleMailActive && !overBoosterActive ? Math.max(0, stacks) : 0;
    }
}
