/*
 * Checks that damage after resistance loses one percent per combat level, drops to zero from 100
 * levels on, ignores negative levels and passes negative damage through unchanged.
 */
package com.lanvodex.sacredgears.progression;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CombatDamageRulesTest {

    @Test
    void resistanceRemovesOnePercentPerCombatLevelAndNeverMore() {
        // Level 30 removes 30 percent of 10, so 7 remains.
        assertEquals(7.0F, CombatDamageRules.damageAfterResistance(10.0F, 30), 1e-5);
        assertEquals(0.0F, CombatDamageRules.damageAfterResistance(10.0F, 100));
        assertEquals(0.0F, CombatDamageRules.damageAfterResistance(10.0F, 250), "never heals");
        assertEquals(10.0F, CombatDamageRules.damageAfterResistance(10.0F, -5));
        assertEquals(-2.0F, CombatDamageRules.damageAfterResistance(-2.0F, 30));
    }
}
