/*
 * Decides whether a player may use a GearSkill, based on the item from m_21206_. DRAGON_YELL needs
 * BOOSTED_GEAR, and every other skill needs a gauntlet accepted by GearAccess.isExplosionGauntlet.
 * Once the item matches, m_7500_ skips the unlock check. Without it, TRANSFER also needs
 * giftAwakened.
 */
package com.lanvodex.sacredgears.progression;

import com.lanvodex.sacredgears.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;

public final class ProgressionAbilityGate {
    private ProgressionAbilityGate() {
    }

    public static boolean mayUse(ServerPlayer player, GearSkill skill) {
        if (skill == GearSkill.DRAGON_YELL) {
            if (!player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR.get())) {
                return false;
            }
            return player.m_7500_() || CharacterProgression.get(player).hasGearSkill(skill);
        }
        if (!GearAccess.isExplosionGauntlet(player.m_21206_())) {
            return false;
        }
        if (player.m_7500_()) {
            return true;
        }

        CharacterProgression progress = CharacterProgression.get(player);
        if (skill == GearSkill.TRANSFER && !progress.giftAwakened()) {
            return false;
        }
        return progress.hasGearSkill(skill);
    }
}
