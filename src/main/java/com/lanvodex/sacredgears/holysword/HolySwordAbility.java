/*
 * Lists every holy sword ability with the sword kind that owns it, a display name, an energy cost
 * and a cooldown in ticks. forSword builds the list of abilities for one sword, and at picks from
 * that list by index. An ability's slot number therefore depends on that list's order, not on the
 * order the constants are declared in.
 */
package com.lanvodex.sacredgears.holysword;

import com.lanvodex.sacredgears.item.HolySwordItem;

public enum HolySwordAbility {
    DESTRUCTIVE_SLASH(HolySwordItem.Kind.DESTRUCTION, "Destructive Slash", 12, 30),
    DESTRUCTION_WAVE(HolySwordItem.Kind.DESTRUCTION, "Charged Destruction Wave", 35, 160),
    MIMIC_FORM(HolySwordItem.Kind.MIMIC, "Morph Form", 5, 6),
    MIMIC_DISGUISE(HolySwordItem.Kind.MIMIC, "Form Technique", 14, 45),
    MIMIC_REPLICA(HolySwordItem.Kind.MIMIC, "Living Replica", 30, 180),
    RAPIDLY_SURGE(HolySwordItem.Kind.RAPIDLY, "Speed Surge", 8, 20),
    RAPIDLY_FLASH(HolySwordItem.Kind.RAPIDLY, "Flash Step", 12, 30),
    NIGHTMARE_CLONE(HolySwordItem.Kind.NIGHTMARE, "Mirage Doubles", 24, 100),
    NIGHTMARE_FIELD(HolySwordItem.Kind.NIGHTMARE, "Dream Distortion", 36, 200),
    TRANSPARENCY_SWORD(HolySwordItem.Kind.TRANSPARENCY, "Hide Sword", 8, 20),
    TRANSPARENCY_PLAYER(HolySwordItem.Kind.TRANSPARENCY, "Hide Wielder", 16, 20),
    TRANSPARENCY_BOTH(HolySwordItem.Kind.TRANSPARENCY, "Complete Concealment", 28, 20),
    BLESSING_WEAPON(HolySwordItem.Kind.BLESSING, "Consecrated Aura", 8, 20),
    BLESSING_WARD(HolySwordItem.Kind.BLESSING, "Sanctuary Ward", 30, 200),
    RULER_SUBJUGATE(HolySwordItem.Kind.RULER, "Sovereign Subjugation", 24, 40),
    RULER_REDIRECT(HolySwordItem.Kind.RULER, "Royal Reversal", 32, 240),
    DURANDAL_AURA(HolySwordItem.Kind.DURANDAL, "Unseal Holy Aura", 12, 20),
    DURANDAL_STRIKE(HolySwordItem.Kind.DURANDAL, "Destructive Holy Wave", 32, 120),
    EX_DURANDAL_AURA(HolySwordItem.Kind.EX_DURANDAL, "Holy Aura Release", 20, 50),
    /**
     * The only entry with zero cost and zero cooldown.
     */
    EX_DURANDAL_EXCALIBUR(HolySwordItem.Kind.EX_DURANDAL, "Excalibur Powers Menu", 0, 0),
    BLESSING_PURIFICATION(HolySwordItem.Kind.BLESSING, "Purification Rite", 36, 180),
    RULER_COMMAND(HolySwordItem.Kind.RULER, "Royal Command", 15, 80),
    DURANDAL_CHANNEL(HolySwordItem.Kind.DURANDAL, "Holy Aura Channel", 24, 200),
    EX_DURANDAL_CANNON(HolySwordItem.Kind.EX_DURANDAL, "Durandal Cannon", 55, 320);

    private final HolySwordItem.Kind sword;
    private final String name;
    private final int energyCost;
    /**
     * Game ticks; at Minecraft's standard 20 ticks per second, 160 is 8 seconds.
     */
    private final int cooldownTicks;

    HolySwordAbility(HolySwordItem.Kind sword, String name, int energyCost, int cooldownTicks) {
        this.sword = sword;
        this.name = name;
        this.energyCost = energyCost;
        this.cooldownTicks = cooldownTicks;
    }

    public HolySwordItem.Kind sword() {
        return this.sword;
    }

    public String displayName() {
        return this.name;
    }

    public int energyCost() {
        return this.energyCost;
    }

    public int cooldownTicks() {
        return this.cooldownTicks;
    }

    /**
     * Every constant declared here is named, so this is true for all of them; a constant added
     * later returns false until it is named here too.
     */
    public boolean implemented() {
        return this == DESTRUCTIVE_SLASH || this == DESTRUCTION_WAVE
                || this == RAPIDLY_SURGE || this == RAPIDLY_FLASH
                || this == TRANSPARENCY_SWORD || this == TRANSPARENCY_PLAYER
                || this == TRANSPARENCY_BOTH
                || this == NIGHTMARE_CLONE || this == NIGHTMARE_FIELD
                || this == MIMIC_FORM || this == MIMIC_DISGUISE || this == MIMIC_REPLICA
                || this == BLESSING_WEAPON || this == BLESSING_WARD || this == BLESSING_PURIFICATION
                || this == RULER_SUBJUGATE || this == RULER_REDIRECT || this == RULER_COMMAND
                || this == DURANDAL_AURA || this == DURANDAL_STRIKE || this == DURANDAL_CHANNEL
                || this == EX_DURANDAL_AURA || this == EX_DURANDAL_CANNON || this == EX_DURANDAL_EXCALIBUR;
    }

    public static java.util.List<HolySwordAbility> forSword(HolySwordItem.Kind sword) {
        // Fixed order for Ex-Durandal puts the cannon at index 1 and the menu at index 2, although
        // declaration order would put the menu first.
        if (sword == HolySwordItem.Kind.EX_DURANDAL) {
            return java.util.List.of(EX_DURANDAL_AURA, EX_DURANDAL_CANNON, EX_DURANDAL_EXCALIBUR);
        }
        // Other kinds keep declaration order, so entries declared later come last: Blessing gives
        // weapon, ward, purification. A kind with no constants gets an empty list, and both
        // branches return unmodifiable lists.
        return java.util.Arrays.stream(values())
                .filter(ability -> ability.sword == sword)
                .toList();
    }

    /**
     * The index is a position in forSword's list: at(EX_DURANDAL, 1) is EX_DURANDAL_CANNON, while
     * at(MIMIC, 3) is null because Mimic has three abilities, 0 to 2. Negative indexes also give
     * null.
     */
    public static HolySwordAbility at(HolySwordItem.Kind sword, int index) {
        java.util.List<HolySwordAbility> values = forSword(sword);
        if (index < 0 || index >= values.size()) {
            return null;
        }
        return values.get(index);
    }
}
