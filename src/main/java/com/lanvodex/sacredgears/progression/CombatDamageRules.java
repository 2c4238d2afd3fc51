/*
 * Reduces incoming damage by one percent per combat level, down to zero damage at level 100.
 */
package com.lanvodex.sacredgears.progression;

public final class CombatDamageRules {
    private CombatDamageRules() {
    }

    public static float damageAfterResistance(float incoming, int combatLevel) {
        if (incoming <= 0.0f) return incoming;
        // Negative levels count as 0. Example: 10 damage at level 30 keeps a factor of 0.7,
        // leaving 7.
        float remaining = Math.max(0.0f, 1.0f - Math.max(0, combatLevel) * 0.01f);
        return incoming * remaining;
    }
}
