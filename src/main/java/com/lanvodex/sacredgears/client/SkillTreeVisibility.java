/*
 * Decides whether one gear skill shows in the skill tree, using only the flags the caller passes
 * in.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.progression.GearSkill;

/** Mystery-first gear skill tree: reveal only the discoveries actually earned. */
public final class SkillTreeVisibility {
    private SkillTreeVisibility() {}

    public static boolean reveal(GearSkill skill, boolean stageOne, boolean evolvedEquipped,
            boolean boostControlLearned, boolean explosionLearned, boolean autoBoostRequirements,
            boolean giftAwakened) {
        // In stage one only DRAGON_YELL is shown. Beyond it, nothing shows without the evolved
        // gear, and each later skill needs earlier ones; for example, TRANSFER needs boost
        // control, explosion and the awakened gift.
        if (stageOne) return skill == GearSkill.DRAGON_YELL;
        if (!evolvedEquipped) return false;
        return switch (skill) {
            case BOOST_CONTROL -> true;
            case EXPLOSION -> boostControlLearned;
            case AUTO_BOOST -> boostControlLearned && explosionLearned && autoBoostRequirements;
            case TRANSFER -> boostControlLearned && explosionLearned && giftAwakened;
            default -> false;
        };
    }
}
