/*
 * Checks pure rule functions of the power package with plain numbers and no world: boost overload
 * drain, release readiness, evolved upkeep, stage-one reset and drain, explosion beam range and
 * terrain rules, and dragon yell knockback.
 */
package com.lanvodex.sacredgears.power;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BoostRulesTest {

    @Test
    void overloadDrainIsQuadraticAndCapped() {
        assertEquals(0, BoostOverloadRules.energyPerSecond(4, 5));
        assertEquals(48, BoostOverloadRules.energyPerSecond(8, 5));
        assertEquals(200, BoostOverloadRules.energyPerSecond(12, 5));
    }

    @Test
    void releaseNeedsThreeBoosts() {
        assertFalse(BoostReleaseRules.ready(2));
        assertTrue(BoostReleaseRules.ready(3));
    }

    @Test
    void evolvedUpkeepOnlyWithoutScaleMailOrOverBooster() {
        // Upkeep equals the given rate only when the first flag is true and the other two are
        // false; a negative rate yields 0, never a gain.
        assertEquals(6, EvolvedBoostUpkeepRules.magicPerSecond(6, true, false, false));
        assertEquals(0, EvolvedBoostUpkeepRules.magicPerSecond(6, false, false, false));
        assertEquals(0, EvolvedBoostUpkeepRules.magicPerSecond(6, true, true, false));
        assertEquals(0, EvolvedBoostUpkeepRules.magicPerSecond(6, true, false, true));
        assertEquals(0, EvolvedBoostUpkeepRules.magicPerSecond(-2, true, false, false));
    }

    @Test
    void stageOneResetAndBoostRules() {
        // 4 of 7 passes and 3 of 7 fails, so the reset completes once the current value is above
        // half of the maximum; the Integer.MAX_VALUE case pins that comparison at the top of the
        // int range.
        assertTrue(StageOneBoostRules.resetComplete(4, 7));
        assertFalse(StageOneBoostRules.resetComplete(3, 7));
        assertFalse(StageOneBoostRules.resetComplete(0, 0));
        assertTrue(StageOneBoostRules.resetComplete(Integer.MAX_VALUE / 2 + 1, Integer.MAX_VALUE));
        // Boosting needs zero stacks and no pending reset.
        assertTrue(StageOneBoostRules.canBoost(0, false));
        assertFalse(StageOneBoostRules.canBoost(1, false));
        assertFalse(StageOneBoostRules.canBoost(0, true));
        assertEquals(5, StageOneBoostRules.magicPerSecond(0));
        assertEquals(1, StageOneBoostRules.magicPerSecond(250));
        assertEquals(2, StageOneBoostRules.magicPerSecond(20, 35));
        assertEquals(1, StageOneBoostRules.magicPerSecond(0, 500));
    }

    @Test
    void explosionBeamRangeAndTerrain() {
        // 128 at 3 stacks and 160 at 5 rise 16 per stack; 40 stacks gives 256.
        assertEquals(128.0D, ExplosionBeamRange.maximumDistance(3));
        assertEquals(160.0D, ExplosionBeamRange.maximumDistance(5));
        assertEquals(256.0D, ExplosionBeamRange.maximumDistance(40));
        // Erasing is allowed only for a value such as 1.5 with both flags false; 25 and -1 are
        // outside its range.
        assertTrue(ExplosionTerrainRules.mayErase(1.5F, false, false));
        assertFalse(ExplosionTerrainRules.mayErase(25.0F, false, false));
        assertFalse(ExplosionTerrainRules.mayErase(-1.0F, false, false));
        assertFalse(ExplosionTerrainRules.mayErase(1.5F, true, false));
        assertFalse(ExplosionTerrainRules.mayErase(1.5F, false, true));
        assertEquals(12.0F, ExplosionTerrainRules.tntPower(5));
        assertEquals(24.0F, ExplosionTerrainRules.tntPower(30));
        // The radius is clamped: 0.5 is raised to 0.6 and 10 is lowered to 4.0.
        assertEquals(1.7D, ExplosionTerrainRules.tunnelRadius(2.0D), 1e-9);
        assertEquals(0.6D, ExplosionTerrainRules.tunnelRadius(0.5D));
        assertEquals(4.0D, ExplosionTerrainRules.tunnelRadius(10.0D));
    }

    @Test
    void dragonYellKnockbackFallsOffQuadratically() {
        // The values fit 1.15 + 3.25 × (1 - d/8)²: at 4 blocks, 1.15 + 3.25 × 0.25 = 1.9625; past
        // the 8-block range, and with a NaN range, only the 1.15 base remains.
        assertEquals(4.40D, DragonYellKnockbackRules.horizontal(0, 8), 1e-9);
        assertEquals(1.9625D, DragonYellKnockbackRules.horizontal(4, 8), 1e-9);
        assertEquals(1.15D, DragonYellKnockbackRules.horizontal(20, 8), 1e-9);
        assertEquals(0.95D, DragonYellKnockbackRules.vertical(0, 8), 1e-9);
        assertEquals(1.15D, DragonYellKnockbackRules.horizontal(0, Double.NaN), 1e-9);
    }
}
