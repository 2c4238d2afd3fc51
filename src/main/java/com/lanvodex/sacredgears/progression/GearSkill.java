/*
 * Fixed catalogue of gear skills, each with an id for lookup, display text, a minimum level, a
 * point cost, a prerequisite bitmask and a purchasable flag. byId maps stored or typed ids back to
 * constants.
 */
package com.lanvodex.sacredgears.progression;

import java.util.Locale;

/** Boosted Gear techniques learned with Gear Practice. */
public enum GearSkill {
    /**
     * Prerequisite bits refer to declaration order: bit 0 is BOOST_CONTROL and bit 1 is EXPLOSION.
     * Reordering constants silently changes every mask.
     */
    BOOST_CONTROL("boost_control", "Boost Control", "Train repeated Boost control", 5, 1, 0b000, true),
    EXPLOSION("explosion", "Explosion", "Train stored-power release", 9, 1, 0b001, true),
    // Kept for old saves only; not purchasable.
    GIFT_EVOLUTION("gift_evolution", "Legacy Gift evolution", "Legacy saved flag - evolution is handled in the Evolution menu", 12, 0, 0b010, false),
    TRANSFER("transfer", "Transfer", "Give stored Boosts to an ally or object", 11, 1, 0b010, true),
    OVER_BOOSTER("over_booster", "Over Booster", "Incomplete Balance Breaker: severe cost", 1, 0, 0b001, false),
    BALANCE_BREAKER("balance_breaker", "Balance Breaker", "Requires a true awakening", 1, 1, 0b001, false),
    /**
     * 0b011 sets bits 0 and 1, so both BOOST_CONTROL and EXPLOSION are prerequisites.
     */
    AUTO_BOOST("auto_boost", "Auto-Boost", "Adept Gear Practice: safely charge Boosts to your limit", 10, 1, 0b011, true),
    DRAGON_YELL("dragon_yell", "Dragon Yell", "Stage I only: three white air rings push foes away", 2, 1, 0b000, true);

    private final String id;
    private final String title;
    private final String description;
    private final int minimumLevel;
    private final int pointCost;
    private final int prerequisiteMask;
    private final boolean purchasable;

    GearSkill(String id, String title, String description, int minimumLevel, int pointCost, int prerequisiteMask, boolean purchasable) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.minimumLevel = minimumLevel;
        this.pointCost = pointCost;
        this.prerequisiteMask = prerequisiteMask;
        this.purchasable = purchasable;
    }

    public String id() { return id; }
    public String title() { return title; }
    public String description() { return description; }
    public int minimumLevel() { return minimumLevel; }
    public int pointCost() { return pointCost; }

    /** Bitmask of prerequisite skill ordinals. */
    public int prerequisiteMask() { return prerequisiteMask; }

    /** Whether the skill can be bought with points. */
    public boolean purchasable() { return purchasable; }

    /**
     * Input is lower-cased with Locale.ROOT and compared against each id, so ids must stay
     * lower-case to be found. Null or unknown input returns null.
     */
    public static GearSkill byId(String id) {
        if (id == null) return null;
        String normalized = id.toLowerCase(Locale.ROOT);
        for (GearSkill skill : values()) if (skill.id.equals(normalized)) return skill;
        return null;
    }
}
