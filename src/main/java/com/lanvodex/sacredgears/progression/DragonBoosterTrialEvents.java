/*
 * Advances the Liberation Trial when a player kills a hostile mob. A kill counts only while the
 * player is Boosting: the off-hand holds the basic Boosted Gear, a charge is active and at least
 * one stack is stored. An accepted kill goes to CharacterProgression.recordLiberationKill. The
 * player then sees either a progress overlay or, once the count reaches REQUIRED_BOOSTED_KILLS, a
 * chat prompt to evolve, and progression is synced.
 */
package com.lanvodex.sacredgears.progression;

import com.lanvodex.sacredgears.SacredGearNotices;
import com.lanvodex.sacredgears.power.GearPowerData;
import com.lanvodex.sacredgears.registry.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Counts active Boosted Gear kills for the Liberation Trial. */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DragonBoosterTrialEvents {
    private DragonBoosterTrialEvents() {
    }

    @SubscribeEvent
    public static void onHostileDefeated(LivingDeathEvent event) {
        // Skips client-side deaths, non-Enemy victims, sources not attributed to a ServerPlayer,
        // and players failing the m_5833_ check.
        if (event.getEntity().m_9236_().m_5776_()
                || !(event.getEntity() instanceof Enemy)
                || !(event.getSource().m_7639_() instanceof ServerPlayer player)
                || player.m_5833_()) {
            return;
        }

        // Only the basic Boosted Gear counts toward the Trial.
        if (!player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR.get())) {
            return;
        }

        GearPowerData gear = GearPowerData.get(player);
        // Both conditions are required: charging with zero stacks, or stored stacks without
        // charging, does not count.
        if (!gear.charging() || gear.stacks() <= 0) {
            return;
        }

        CharacterProgression data = CharacterProgression.get(player);
        // When the progression refuses the kill, no message and no sync are sent.
        if (!data.recordLiberationKill()) {
            return;
        }

        int kills = data.liberationTrialKills();
        int target = DragonBoosterLiberation.REQUIRED_BOOSTED_KILLS;
        // Example: with a target of 3, kills 1 and 2 show "1/3" and "2/3" on the overlay, and kill
        // 3 sends the completion chat line instead.
        if (kills >= target) {
            SacredGearNotices.chat(
                    player,
                    Component.m_237113_(
                                    "Ddraig: Trial complete. Stop Boosting (Shift+B), then open K > Gear Skills > Evolution.")
                            .m_130940_(ChatFormatting.GOLD));
        } else {
            SacredGearNotices.overlay(
                    player,
                    Component.m_237113_(
                            "DRAGON BOOSTER TRIAL  " + kills + "/" + target + " hostile defeats"),
                    true);
        }
        ProgressionNetwork.sync(player);
    }
}
