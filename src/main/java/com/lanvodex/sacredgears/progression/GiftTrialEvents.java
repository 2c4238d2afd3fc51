/*
 * Counts, on the server, kills of Enemy mobs that advance the gift trial. A LivingDeathEvent
 * passes only when the killer is a ServerPlayer holding BOOSTED_GEAR_EXPLOSION, the trial is
 * active and not yet awakened, and GearPowerData shows charging with at least
 * REQUIRED_BOOST_STACKS stacks. It then looks for a qualifying ally near the dead mob, records the
 * defense in CharacterProgression, reports progress, and syncs through ProgressionNetwork.
 */
package com.lanvodex.sacredgears.progression;

import com.lanvodex.sacredgears.SacredGearNotices;
import com.lanvodex.sacredgears.power.GearPowerData;
import com.lanvodex.sacredgears.registry.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class GiftTrialEvents {
    private GiftTrialEvents() {
    }

    @SubscribeEvent
    public static void onDefendAlly(LivingDeathEvent event) {
        if (event.getEntity().m_9236_().m_5776_() || !(event.getEntity() instanceof Enemy)) {
            return;
        }
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player) || player.m_5833_()) {
            return;
        }
        if (!player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR_EXPLOSION.get())) {
            return;
        }

        CharacterProgression data = CharacterProgression.get(player);
        if (!data.giftTrialActive() || data.giftAwakened()) {
            return;
        }

        GearPowerData power = GearPowerData.get(player);
        if (!power.charging() || power.stacks() < GiftAwakeningTrial.REQUIRED_BOOST_STACKS) {
            return;
        }

        // The search box is the dead mob's bounding box grown by ALLY_RANGE, so distance is
        // measured from the mob, not the player. A match must pass m_6084_ and be a Villager, a
        // ServerPlayer other than the killer, or a TamableAnimal passing m_21824_ and
        // m_21830_(player). The killer never counts as their own ally.
        boolean allyPresent = !player.m_9236_()
                .m_6443_(LivingEntity.class, event.getEntity().m_20191_().m_82400_(GiftAwakeningTrial.ALLY_RANGE), ally ->
                        ally.m_6084_() && (ally instanceof Villager
                                || (ally instanceof ServerPlayer other && other != player)
                                || (ally instanceof TamableAnimal pet && pet.m_21824_() && pet.m_21830_(player))))
                .isEmpty();
        // recordGiftDefense is only called once an ally is found. When it returns false, nothing
        // is announced or synced.
        if (!allyPresent || !data.recordGiftDefense()) {
            return;
        }

        int count = data.giftTrialDefenses();
        // The chat hint fires only on the kill that makes the count equal REQUIRED_DEFENDED_KILLS.
        // Other counts show an overlay whose "/3" is fixed text, not read from the constant.
        if (count == GiftAwakeningTrial.REQUIRED_DEFENDED_KILLS) {
            SacredGearNotices.chat(player, Component.m_237113_("DDRAIG: You protected your ally! Open K > Gear Skills > Evolution to awaken Gift.")
                    .m_130940_(ChatFormatting.GOLD));
        } else {
            SacredGearNotices.overlay(player, Component.m_237113_("GIFT TRIAL: ALLY PROTECTED " + count + "/3"), true);
        }
        ProgressionNetwork.sync(player);
    }
}
