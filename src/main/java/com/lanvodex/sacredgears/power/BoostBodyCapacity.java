/*
 * Works out how many boost stacks a body can carry: trained stacks from attributes and practice,
 * then reduced for missing health.
 */
package com.lanvodex.sacredgears.power;

public final class BoostBodyCapacity {
    public static final int BASE_STACKS = 5;
    public static final int MAX_BASE_STACKS = 7;
    private BoostBodyCapacity() {}
    /**
     * Each stat adds one per full step above 5, and practice adds one per 120 or 180; for example,
     * constitution 17, strength 15 and gear 240 give 5+2+1+2=10, clamped to 7.
     */
    public static int trainedStacks(int constitution, int strength, int willpower, int gearPractice, int combatPractice) {
        int constitutionGain = Math.max(0, constitution - 5) / 6;
        int strengthGain = Math.max(0, strength - 5) / 10;
        int willGain = Math.max(0, willpower - 5) / 12;
        int gearGain = Math.max(0, gearPractice) / 120;
        int combatGain = Math.max(0, combatPractice) / 180;
        return Math.min(MAX_BASE_STACKS, BASE_STACKS + constitutionGain + strengthGain + willGain + gearGain + combatGain);
    }
    public static int safeStacks(int constitution, int strength, int willpower, int gearPractice, int combatPractice, float currentHealth, float maximumHealth) {
        int trained = trainedStacks(constitution, strength, willpower, gearPractice, combatPractice);
        // Non-positive maximum health counts as full health; for example, 10 of 20 gives a ratio
        // of 0.5 and a tax of 2, so 7 trained stacks become 5.
        float ratio = maximumHealth <= 0.0F ? 1.0F : Math.max(0.0F, Math.min(1.0F, currentHealth / maximumHealth));
        int injuryTax = ratio >= 0.85F ? 0 : ratio >= 0.60F ? 1 : ratio >= 0.35F ? 2 : 3;
        return Math.max(2, trained - injuryTax);
    }
}
