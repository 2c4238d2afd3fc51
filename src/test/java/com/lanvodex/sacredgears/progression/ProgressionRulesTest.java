/*
 * Pins the progression tables with fixed samples: the character XP curve and kill rewards, and the
 * gear and combat practice levels with their thresholds, progress fractions and titles.
 */
package com.lanvodex.sacredgears.progression;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ProgressionRulesTest {

    @Test
    void xpCurveGrowsQuadraticallyWithDiscountPastTwenty() {
        assertEquals(200L, CharacterXpCurve.required(0));
        assertEquals(250L, CharacterXpCurve.required(2));
        assertEquals(18_250L, CharacterXpCurve.required(20));
        assertEquals(19_190L, CharacterXpCurve.required(21));
        // A level far past the curve must give Long.MAX_VALUE rather than overflow.
        assertEquals(Long.MAX_VALUE, CharacterXpCurve.required(Integer.MAX_VALUE));
    }

    @Test
    void xpRewardScalesWithStatsAndBossTier() {
        assertEquals(22L, CharacterXpRewards.reward(20, 3, 2, 0, false));
        assertEquals(10L, CharacterXpRewards.reward(1, 0, 0, 0, false));
        // Only the boss flag differs from the first case, and it lifts the reward from 22 to 3000.
        assertEquals(3000L, CharacterXpRewards.reward(20, 3, 2, 0, true));
        assertEquals(5L * 108 + 200, CharacterXpRewards.reward(300, 0, 0, 0, false));
        assertEquals(2L * 42 + 80, CharacterXpRewards.reward(102, 0, 0, 0, false));
    }

    @Test
    void gearPracticeLevelsFollowTableThenBands() {
        // Negative practice gives level 0.
        assertEquals(0, GearPracticeLevels.level(-5));
        assertEquals(2, GearPracticeLevels.level(75));
        assertEquals(6, GearPracticeLevels.level(450));
        assertEquals(7, GearPracticeLevels.level(749));
        assertEquals(450, GearPracticeLevels.current(460));
        // A count exactly on a threshold, 300, already points to the following one, 450.
        assertEquals(300, GearPracticeLevels.next(200));
        assertEquals(450, GearPracticeLevels.next(300));
        // 75 lies halfway between its level's threshold and the next one.
        assertEquals(0.5f, GearPracticeLevels.fraction(75));
        assertEquals("Veteran +2", GearPracticeLevels.title(749));
        assertEquals("Practised", GearPracticeLevels.title(50));
    }

    @Test
    void combatPracticeLevelsFollowTableThenBands() {
        assertEquals(0, CombatPracticeLevels.level(19));
        assertEquals(4, CombatPracticeLevels.level(299));
        assertEquals(7, CombatPracticeLevels.level(600));
        assertEquals(600, CombatPracticeLevels.current(600));
        assertEquals(450, CombatPracticeLevels.next(300));
        assertEquals(0.5f, CombatPracticeLevels.fraction(375));
        // Progress stops at 1.0 even for the largest count.
        assertEquals(1.0f, CombatPracticeLevels.fraction(Integer.MAX_VALUE));
        assertEquals("Veteran +2", CombatPracticeLevels.title(600));
    }
}
