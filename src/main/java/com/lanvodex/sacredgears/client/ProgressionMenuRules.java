/*
 * Client-side predicates that decide what the progression menus offer. They combine a
 * ProgressionSyncPacket with the local player's m_21206_ item, and each returns false for a null
 * packet. canViewGearTree uses the packet only for that null check. hasReadyGearSkill reuses
 * canBuyGearSkill for every GearSkill value.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.progression.GearAccess;
import com.lanvodex.sacredgears.progression.GearSkill;
import com.lanvodex.sacredgears.progression.GearTrainingRequirements;
import com.lanvodex.sacredgears.progression.ProgressionSyncPacket;
import com.lanvodex.sacredgears.registry.ModItems;

import net.minecraft.client.Minecraft;

/** Client-side checks for the progression menus. */
public final class ProgressionMenuRules {
    private ProgressionMenuRules() {
    }

    public static boolean canViewGearTree(ProgressionSyncPacket p) {
        return p != null && Minecraft.m_91087_().f_91074_ != null
                && GearAccess.isBoostedGearGauntlet(Minecraft.m_91087_().f_91074_.m_21206_());
    }

    public static boolean canViewAwakening(ProgressionSyncPacket p) {
        return p != null && p.explosionGauntletAvailable()
                && (hasSkill(p, GearSkill.EXPLOSION) || p.overBoosterAwakened() || p.trueBreakerAwakened());
    }

    public static boolean hasSkill(ProgressionSyncPacket p, GearSkill skill) {
        // Each skill owns the mask bit at its ordinal; ordinal 3 tests bit value 8.
        return p != null && (p.gearSkillMask() & (1 << skill.ordinal())) != 0;
    }

    public static boolean canBuyGearSkill(ProgressionSyncPacket p, GearSkill skill) {
        boolean booster = Minecraft.m_91087_().f_91074_ != null
                && Minecraft.m_91087_().f_91074_.m_21206_().m_150930_(ModItems.BOOSTED_GEAR.get());
        boolean explosion = Minecraft.m_91087_().f_91074_ != null && GearAccess.isExplosionGauntlet(Minecraft.m_91087_().f_91074_.m_21206_());
        // DRAGON_YELL needs the boosted gear item, and every other skill needs an explosion
        // gauntlet. TRANSFER also needs giftAwakened. Every prerequisite bit must already be set
        // in the mask.
        return p != null && (skill == GearSkill.DRAGON_YELL ? booster : explosion)
                && skill.purchasable()
                && (skill != GearSkill.TRANSFER || p.giftAwakened()) && !hasSkill(p, skill)
                && p.level() >= skill.minimumLevel() && p.gearSkillPoints() >= skill.pointCost()
                && GearTrainingRequirements.meetsPractice(skill, p.gearPractice())
                && (p.gearSkillMask() & skill.prerequisiteMask()) == skill.prerequisiteMask();
    }

    public static boolean hasReadyGearSkill(ProgressionSyncPacket p) {
        if (p == null) return false;
        for (GearSkill skill : GearSkill.values()) {
            if (canBuyGearSkill(p, skill)) return true;
        }
        return false;
    }

    /**
     * Points can be spent only when some exist and at least one attribute is still below
     * Integer.MAX_VALUE.
     */
    public static boolean canSpendAttributePoints(ProgressionSyncPacket p) {
        return p != null && p.attributePoints() > 0
                && (p.strength() < Integer.MAX_VALUE || p.dexterity() < Integer.MAX_VALUE
                || p.constitution() < Integer.MAX_VALUE || p.willpower() < Integer.MAX_VALUE || p.magic() < Integer.MAX_VALUE);
    }
}
