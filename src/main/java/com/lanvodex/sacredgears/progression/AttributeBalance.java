/*
 * Holds fixed per-point conversion rates from attribute points to derived stats such as damage,
 * speed, health, stamina and magic capacity, read directly as static constants.
 */
package com.lanvodex.sacredgears.progression;

public final class AttributeBalance {
    public static final double ATTACK_DAMAGE_PER_STRENGTH = .25D;
    public static final double MOVE_SPEED_PER_DEXTERITY = .002D;
    public static final double MAX_HEALTH_PER_CONSTITUTION = 1D;
    public static final int STAMINA_PER_CONSTITUTION = 10;
    public static final int MAGIC_CAPACITY_PER_MAGIC = 10;
    public static final int WILLPOWER_PER_EXTRA_REGEN = 4;

    private AttributeBalance() {
    }
}
