/*
 * A client-to-server request that names one action as a string of up to 48 characters. handle
 * lower-cases the string on the server thread and dispatches on exact names or on the "combat:"
 * and "skill:" prefixes. Anything else falls back to attribute allocation. Most branches re-check
 * the held item, m_5833_, m_7500_ and GearPowerData state before delegating to trial and evolution
 * classes. Progression is resynced after every branch, so even a rejected or unknown action
 * refreshes the client.
 */
package com.lanvodex.sacredgears.progression;

import com.lanvodex.sacredgears.SacredGearNotices;
import com.lanvodex.sacredgears.power.GearPowerData;
import com.lanvodex.sacredgears.registry.ModItems;

import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.NetworkEvent;

public record ProgressionActionPacket(String attribute) {

    public static void encode(ProgressionActionPacket packet, FriendlyByteBuf buffer) {
        // 48 is the length limit in both directions; encode and decode must use the same value.
        buffer.m_130072_(packet.attribute, 48);
    }

    public static ProgressionActionPacket decode(FriendlyByteBuf buffer) {
        return new ProgressionActionPacket(buffer.m_130136_(48));
    }

    public static void handle(ProgressionActionPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Without a sending player there is no progression to touch, so nothing runs, not even
            // the sync.
            if (player == null) {
                return;
            }

            CharacterProgression progression = CharacterProgression.get(player);
            // Locale.ROOT makes matching case-insensitive and independent of the server's default
            // locale. It also means every id below, including skill ids and attribute names, is
            // seen in lower case.
            String attribute = packet.attribute.toLowerCase(Locale.ROOT);
            if (attribute.equals("karma:request")) {
                ProgressionNetwork.syncKarma(player);
            } else if (attribute.equals("menu:open")) {
                // Nothing changes here; the state is only resynced below.
            } else if (attribute.equals("breaker:boost")
                    || attribute.equals("breaker:choose")) {
                // Both breaker ids share one call; the boolean is true only for "breaker:choose".
                DragonAwakeningOverhaul.chooseFirstBreaker(
                        player, attribute.equals("breaker:choose"));
            } else if (attribute.equals("liberation:begin")) {
                // beginLiberationTrial is last in the && chain, so it runs only after the m_7500_,
                // held-item and m_5833_ checks pass. The chat message is sent only when it returns
                // true.
                if (player.m_7500_() && player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR.get())
                        && !player.m_5833_() && progression.beginLiberationTrial()) {
                    SacredGearNotices.chat(player,
                            Component.m_237113_("Ddraig: Dragon Booster liberation trial begun. Defeat 3 hostile mobs while your basic Boost is active.")
                                    .m_130940_(ChatFormatting.GOLD));
                }
            } else if (attribute.equals("liberation:evolve")) {
                ItemStack basic = player.m_21206_();
                GearPowerData power = GearPowerData.get(player);
                // A player already liberated skips the trial check. Otherwise completedTrial
                // decides from the active flag and the kill count.
                boolean trialReady = progression.dragonBoosterLiberated()
                        || DragonBoosterLiberation.completedTrial(
                                progression.liberationTrialActive(),
                                progression.liberationTrialKills());
                // Evolution also needs GearPowerData to be idle: zero breaker ticks, zero stacks
                // and not charging.
                if (player.m_7500_() && !player.m_5833_()
                        && basic.m_150930_(ModItems.BOOSTED_GEAR.get())
                        && trialReady
                        && power.breakerTicks() == 0 && power.stacks() == 0 && !power.charging()) {
                    DragonBoosterAwakeningEffects.beginEvolution(player);
                }
            } else if (attribute.equals("gift:begin")) {
                if (player.m_7500_() && !player.m_5833_()
                        && player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR_EXPLOSION.get())
                        && progression.beginGiftTrial()) {
                    SacredGearNotices.chat(player, Component.m_237113_("DDRAIG: 2nd Liberation trial begun. Protect an ally by defeating 3 hostile enemies within 6 blocks of a villager, your tamed pet or another player, while actively Boosting at x4 or higher.")
                            .m_130940_(ChatFormatting.GOLD));
                }
            } else if (attribute.equals("gift:awaken")) {
                ItemStack previous = player.m_21206_();
                GearPowerData currentPower = GearPowerData.get(player);
                // Uses the same idle-power conditions as the liberation evolve. The gift trial
                // counts as done when already awakened, or when isTrialComplete accepts the active
                // flag and the defense count.
                if (player.m_7500_() && !player.m_5833_()
                        && previous.m_150930_(ModItems.BOOSTED_GEAR_EXPLOSION.get())
                        && currentPower.breakerTicks() == 0 && currentPower.stacks() == 0
                        && !currentPower.charging()
                        && (progression.giftAwakened()
                        || GiftAwakeningTrial.isTrialComplete(
                        progression.giftTrialActive(), progression.giftTrialDefenses()))) {
                    SecondLiberationEvolution.begin(player);
                }
            } else if (attribute.equals("gift:reactivate")) {
                SecondLiberationEvolution.reactivate(player);
            } else if (attribute.equals("breaker:begin")) {
                BalanceBreakerAwakening.beginTrial(player);
            } else if (attribute.equals("breaker:incomplete")) {
                BalanceBreakerAwakening.requestIncomplete(player);
            } else if (attribute.equals("breaker:awaken")) {
                BalanceBreakerAwakening.claimTrueAwakening(player);
            } else if (attribute.equals("auto_boost:toggle")) {
                // The overlay appears only when toggleAutoBoost returns true. It reads
                // autoBoostEnabled after the toggle, so it shows the new state.
                if (!player.m_5833_() && progression.toggleAutoBoost()) {
                    SacredGearNotices.overlay(player, Component.m_237113_("AUTO-BOOST " + (progression.autoBoostEnabled() ? "ON" : "OFF") + " | Manual mode can BURST past your limit.")
                            .m_130940_(ChatFormatting.GOLD), true);
                }
            } else if (attribute.equals("attribute:respec")) {
                if (!player.m_5833_()) {
                    // refund only decides whether anything can be reset; the number shown to the
                    // player comes from resetAttributes.
                    int refund = progression.refundableAttributePoints();
                    if (refund <= 0) {
                        player.m_213846_(Component.m_237113_("No invested Attribute Points are available to reset.")
                                .m_130940_(ChatFormatting.GRAY));
                    } else {
                        boolean creative = player.m_7500_();
                        int diamondSlot = -1;
                        if (!creative) {
                            // Scans inventory slots in order and keeps the first holding
                            // Items.f_42415_. Players passing m_7500_ skip the scan and pay
                            // nothing.
                            for (int slot = 0; slot < player.m_150109_().m_6643_(); ++slot) {
                                if (player.m_150109_().m_8020_(slot).m_150930_(Items.f_42415_)) {
                                    diamondSlot = slot;
                                    break;
                                }
                            }
                        }
                        // Otherwise the player needs f_36078_ of at least 10 and a slot found by
                        // the scan. Nothing is taken when either is missing.
                        if (!creative && (player.f_36078_ < 10 || diamondSlot < 0)) {
                            player.m_213846_(Component.m_237113_("Attribute Respec requires 10 Minecraft XP levels and 1 Diamond.")
                                    .m_130940_(ChatFormatting.RED));
                        } else {
                            if (!creative) {
                                // The cost is charged before the reset: one item from the found
                                // slot via m_41774_(1), m_6596_ on the inventory, then
                                // m_6749_(-10).
                                player.m_150109_().m_8020_(diamondSlot).m_41774_(1);
                                player.m_150109_().m_6596_();
                                player.m_6749_(-10);
                            }
                            // After the reset, applyPhysicalAttributes runs, then m_21223_ is
                            // clamped to m_21233_ in case the reset left it above that value.
                            int returned = progression.resetAttributes();
                            progression.applyPhysicalAttributes(player);
                            if (player.m_21223_() > player.m_21233_()) {
                                player.m_21153_(player.m_21233_());
                            }
                            GearPowerData magic = GearPowerData.get(player);
                            // Feeds the current energy back into energy(int), so its setter runs
                            // again after the attribute reset.
                            magic.energy(magic.energy());
                            player.m_213846_(Component.m_237113_("Attributes reset! " + returned + " points refunded." + (creative ? " (Creative: no cost)" : " Cost: 10 XP levels + 1 Diamond."))
                                    .m_130940_(ChatFormatting.GREEN));
                        }
                    }
                }
            } else if (attribute.startsWith("combat:")) {
                // The id after the prefix goes through CombatSkill.byId straight to
                // unlockCombatSkill for any player not stopped by m_5833_.
                CombatSkill skill = CombatSkill.byId(attribute.substring("combat:".length()));
                if (!player.m_5833_()) {
                    progression.unlockCombatSkill(skill);
                }
            } else if (attribute.startsWith("skill:")) {
                GearSkill skill = GearSkill.byId(attribute.substring("skill:".length()));
                // An id byId does not resolve gives null and is ignored.
                if (skill != null && !player.m_5833_()) {
                    boolean stageOne = player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR.get());
                    boolean evolved = GearAccess.isExplosionGauntlet(player.m_21206_());
                    // && binds tighter than ||, so DRAGON_YELL unlocks only while BOOSTED_GEAR is
                    // held, and every other skill only while an explosion gauntlet is held. This
                    // mirrors ProgressionAbilityGate.
                    if (skill == GearSkill.DRAGON_YELL && stageOne || skill != GearSkill.DRAGON_YELL && evolved) {
                        progression.unlockGearSkill(skill);
                    }
                }
            } else if (!attribute.isEmpty() && progression.allocate(attribute)) {
                progression.applyPhysicalAttributes(player);
            }
            // Runs for every branch, including menu:open and rejected requests.
            ProgressionNetwork.sync(player);
        });
        // Marked handled at once; the queued work runs later on the server thread.
        context.setPacketHandled(true);
    }
}
