/*
 * Converts attribute points into the values a stat display shows: unarmed damage, walking speed,
 * maximum health, magic recovery and maximum magic power. Each value is measured from a starting
 * stat of 5. output picks one value by attribute index, and chartFraction maps that value onto a
 * bar that is 0.25 full at the reference value.
 */
package com.lanvodex.sacredgears.progression;

import com.lanvodex.sacredgears.power.DragonEnergyTraining;

public final class CurrentStatOutputs {
    public static final double DEFAULT_UNARMED_DAMAGE = 1.0D;
    public static final double DEFAULT_MOVEMENT_ATTRIBUTE = 0.10D;
    public static final double DEFAULT_MAX_HEALTH = 20.0D;
    public static final double DEFAULT_WALK_BLOCKS_PER_SECOND = 4.317D;
    public static final int STARTING_STAT = 5;

    private CurrentStatOutputs() { }

    public static double unarmedDamage(int strength, int dragonBoostStacks) {
        double damage = DEFAULT_UNARMED_DAMAGE + AttributeBalance.ATTACK_DAMAGE_PER_STRENGTH * (strength - STARTING_STAT);
        // Damage is clamped at zero before the dragon boost multiplier, so boosts never turn a
        // negative base into a larger negative.
        return Math.max(0.0D, damage) * BoostAttributeScaling.multiplier(dragonBoostStacks);
    }

    public static double walkingSpeed(int dexterity, int dragonBoostStacks) {
        double effectiveDexterity = BoostAttributeScaling.effective(dexterity, dragonBoostStacks);
        double attribute = DEFAULT_MOVEMENT_ATTRIBUTE + AttributeBalance.MOVE_SPEED_PER_DEXTERITY * (effectiveDexterity - STARTING_STAT);
        // Converts the movement attribute to blocks per second.
        return Math.max(0.0D, attribute) * 43.17D;
    }

    public static double maximumHealth(int constitution) {
        return Math.max(0.0D, DEFAULT_MAX_HEALTH + AttributeBalance.MAX_HEALTH_PER_CONSTITUTION * (constitution - STARTING_STAT));
    }

    public static int maximumMagicPower(int magic) {
        return DragonEnergyTraining.maximumEnergy(magic);
    }

    public static int magicRecovery(int willpower) {
        return DragonEnergyTraining.recoveryPerSecond(willpower);
    }

    public static double output(int attributeIndex, int strength, int dexterity,
                                int constitution, int willpower, int magic, int dragonBoostStacks) {
        // Indices 0 to 4 follow the order strength, dexterity, constitution, willpower, magic. Any
        // other index yields 0, which chartFraction shows as an empty bar.
        return switch (attributeIndex) {
            case 0 -> unarmedDamage(strength, dragonBoostStacks);
            case 1 -> walkingSpeed(dexterity, dragonBoostStacks);
            case 2 -> maximumHealth(constitution);
            case 3 -> magicRecovery(willpower);
            case 4 -> maximumMagicPower(magic);
            default -> 0.0D;
        };
    }

    public static double chartFraction(int attributeIndex, double output) {
        double reference = switch (attributeIndex) {
            case 0 -> DEFAULT_UNARMED_DAMAGE;
            case 1 -> DEFAULT_WALK_BLOCKS_PER_SECOND;
            case 2 -> DEFAULT_MAX_HEALTH;
            case 3 -> 1.0D;
            // Index 4 (magic power) and any unknown index share the 120 reference.
            default -> 120.0D;
        };
        double ratio = Math.max(0.0D, output) / reference;
        if (ratio <= 1.0D) return 0.25D * ratio;
        // Above the reference the bar grows with diminishing steps toward 0.98 and never fills.
        // Example: a ratio of 2 gives 0.25 + 0.73 * 1 / 2.6 ≈ 0.53.
        return 0.25D + 0.73D * ((ratio - 1.0D) / (ratio + 0.6D));
    }
}
