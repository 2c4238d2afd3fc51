/*
 * Gives the Gear Practice points each skill needs; the non-zero values match GearPracticeLevels
 * thresholds (20 Novice, 50 Practised, 100 Adept).
 */
package com.lanvodex.sacredgears.progression;

/** Gear Practice needed before each skill can be learned. */
public final class GearTrainingRequirements {
    private GearTrainingRequirements() {
    }

    public static int requiredGearPractice(GearSkill skill) {
        return switch (skill) {
            case DRAGON_YELL -> 0;
            case BOOST_CONTROL -> 20;
            case AUTO_BOOST -> 100;
            case EXPLOSION -> 50;
            case GIFT_EVOLUTION -> 0;
            case TRANSFER -> 100;
            // OVER_BOOSTER and BALANCE_BREAKER fall here and need no practice.
            default -> 0;
        };
    }

    /**
     * Example: EXPLOSION at 49 points fails, and at 50 it passes.
     */
    public static boolean meetsPractice(GearSkill skill, int practice) {
        return practice >= requiredGearPractice(skill);
    }
}
