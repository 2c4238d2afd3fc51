/*
 * Defines twelve combat skills in three branches of four: Offense, Defense and Mobility. Each
 * branch unlocks at levels 1, 3, 6 and 10 and is chained by prerequisites. Each skill has a stable
 * id for lookup, a display label, a branch, an active flag and a fixed description.
 */
package com.lanvodex.sacredgears.progression;

public enum CombatSkill {
    /**
     * The prerequisite column is the declaration index of the skill needed first, with -1 for a
     * branch root. For example, COMBO_MASTERY's 0 points to HEAVY_STRIKE and QUICK_STEP's 8 to
     * DODGE. Reordering or inserting constants therefore changes which skill each number names.
     */
    HEAVY_STRIKE("heavy_strike", "Heavy Strike", 1, -1, "Offense", true),
    COMBO_MASTERY("combo_mastery", "Combo Mastery", 3, 0, "Offense", false),
    ARMOUR_BREAK("armour_break", "Armour Break", 6, 1, "Offense", false),
    COUNTERATTACK("counterattack", "Counterattack", 10, 2, "Offense", true),
    GUARD_MASTERY("guard_mastery", "Guard Mastery", 1, -1, "Defense", false),
    DAMAGE_RESISTANCE("damage_resistance", "Damage Resistance", 3, 4, "Defense", false),
    KNOCKBACK_RESISTANCE("knockback_resistance", "Knockback Resistance", 6, 5, "Defense", false),
    LAST_STAND("last_stand", "Last Stand", 10, 6, "Defense", false),
    DODGE("dodge", "Dodge", 1, -1, "Mobility", true),
    QUICK_STEP("quick_step", "Quick Step", 3, 8, "Mobility", true),
    AIR_RECOVERY("air_recovery", "Air Recovery", 6, 9, "Mobility", true),
    EVASIVE_COUNTER("evasive_counter", "Evasive Counter", 10, 10, "Mobility", false);

    private final String id;
    private final String label;
    private final String branch;
    private final int requiredLevel;
    private final int prerequisite;
    private final boolean active;

    CombatSkill(String id, String label, int requiredLevel, int prerequisite,
                String branch, boolean active) {
        this.id = id;
        this.label = label;
        this.requiredLevel = requiredLevel;
        this.prerequisite = prerequisite;
        this.branch = branch;
        this.active = active;
    }

    public String id() { return id; }
    public String label() { return label; }
    public String branch() { return branch; }

    public String description() {
        // The switch has no default, so every new constant needs a case here or the enum no longer
        // compiles.
        return switch (this) {
            case HEAVY_STRIKE -> "Hold 0.5-2s; +25-100% damage; 25 Stamina";
            case COMBO_MASTERY -> "Any enemy; +5/10/15% after consecutive hits";
            case ARMOUR_BREAK -> "Heavy Strike: -5 to -20% armour for 5s";
            case COUNTERATTACK -> "After block/parry; +50% hit; 20 Stamina";
            case GUARD_MASTERY -> "Defensive stance: 20% protection, better parry";
            case DAMAGE_RESISTANCE -> "+1% physical resistance each Combat Level";
            case KNOCKBACK_RESISTANCE -> "20% less incoming knockback";
            case LAST_STAND -> "Below 25% HP: 10s defense, 90s cooldown";
            case DODGE -> "3-block directional dodge; 15 Stamina";
            case QUICK_STEP -> "DEX-scaled directional dash; 20 Stamina";
            case AIR_RECOVERY -> "Airborne knockback recovery; 30 Stamina";
            case EVASIVE_COUNTER -> "Perfect Dodge grants +25% next hit";
        };
    }

    public int requiredLevel() { return requiredLevel; }
    public boolean active() { return active; }
    public int prerequisite() { return prerequisite; }

    /**
     * Returns null for an unknown id, and also for a null id because equals(null) is false.
     * Callers must check for null.
     */
    public static CombatSkill byId(String id) {
        for (CombatSkill skill : values()) if (skill.id.equals(id)) return skill;
        return null;
    }
}
