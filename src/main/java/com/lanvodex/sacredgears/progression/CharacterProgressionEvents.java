/*
 * Server-side Forge handlers that feed character progression. A hostile mob or vanilla boss killed
 * by a player grants XP from CharacterXpRewards and can count toward the Dragon Booster trial,
 * with chat or overlay notices. On clone, the two persistent-data compounds are copied to the new
 * player entity. On every fifth end-of-tick, the player's physical attributes are reapplied from
 * progression data.
 */
package com.lanvodex.sacredgears.progression;

import com.lanvodex.sacredgears.SacredGearNotices;
import com.lanvodex.sacredgears.power.GearPowerData;
import com.lanvodex.sacredgears.registry.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CharacterProgressionEvents {
    private CharacterProgressionEvents() {
    }

    @SubscribeEvent
    public static void onHostileMobDefeated(LivingDeathEvent event) {
        LivingEntity target = event.getEntity();
        // The Ender Dragon and Wither are flagged separately because the flag selects the
        // major-boss reward; either this flag or the Enemy interface makes the kill count.
        boolean nativeBoss = target instanceof EnderDragon || target instanceof WitherBoss;
        // Deaths on the client side are skipped, so rewards are granted only on the server.
        if (target.level().isClientSide() || !(target instanceof Enemy || nativeBoss)) return;

        ServerPlayer player;
        // Credit goes to the damage source's entity if it is a server player, and otherwise to the
        // mob's kill credit; a kill with neither earns nothing.
        if (event.getSource().getEntity() instanceof ServerPlayer directKiller) {
            player = directKiller;
        } else if (target.getKillCredit() instanceof ServerPlayer creditedKiller) {
            player = creditedKiller;
        } else {
            return;
        }
        // Dead or spectating players receive nothing.
        if (!player.isAlive() || player.isSpectator()) return;

        // Attributes the mob does not have count as 0 in the reward.
        long xp = CharacterXpRewards.reward(
                target.getMaxHealth(),
                target.getAttribute(Attributes.ATTACK_DAMAGE) == null
                        ? 0.0 : target.getAttributeValue(Attributes.ATTACK_DAMAGE),
                target.getAttribute(Attributes.ARMOR) == null
                        ? 0.0 : target.getAttributeValue(Attributes.ARMOR),
                target.getAttribute(Attributes.ARMOR_TOUGHNESS) == null
                        ? 0.0 : target.getAttributeValue(Attributes.ARMOR_TOUGHNESS),
                nativeBoss);
        CharacterProgression data = CharacterProgression.get(player);
        GearPowerData power = GearPowerData.get(player);
        // Counts only with the stage-one Boosted Gear in the offhand, at least one boost stack and
        // no stage-one reset. A kill while charging is left to DragonBoosterTrialEvents, so it
        // counts once. recordLiberationKill comes last, so it runs only when the other
        // conditions hold.
        boolean trialKill = player.getOffhandItem().is(ModItems.BOOSTED_GEAR.get())
                && power.stacks() > 0
                && !power.stageOneReset()
                && !power.charging()
                && data.recordLiberationKill();
        // Level and XP are captured before the grant, so gainedXp can tell whether anything
        // changed regardless of the returned level count.
        int oldLevel = data.level();
        long oldXp = data.xp();
        int levels = data.grantXp(xp);
        boolean gainedXp = data.level() != oldLevel || data.xp() != oldXp;
        // One sync covers both the XP change and the trial count.
        if (gainedXp || trialKill) ProgressionNetwork.sync(player);
        if (gainedXp) {
            if (levels > 0) {
                data.applyPhysicalAttributes(player);
                // The level-up notice reports two attribute points per level gained, so rising two
                // levels shows +4.
                ProgressionNetwork.characterLevelUp(player, data.level(), levels, levels * 2);
                SacredGearNotices.chat(player, Component.literal("Sacred Gears: Character Level " + data.level()
                        + "! +" + levels * 2 + " Attribute Points.").withStyle(ChatFormatting.GOLD));
            } else {
                // When no level was gained, only the XP amount is shown, as an overlay notice.
                SacredGearNotices.overlay(player, Component.literal("Sacred Gears +" + xp + " XP")
                        .withStyle(ChatFormatting.GOLD), true);
            }
        }
        if (trialKill) {
            int done = data.liberationTrialKills();
            // The goal of 3 is fixed here. At 3 or more the notice turns green and adds READY TO
            // EVOLVE, and Ddraig's chat line follows.
            int goal = 3;
            String notice = "DRAGON BOOSTER TRIAL | Boosted hostile defeats " + done + "/" + goal
                    + (done >= goal ? " | READY TO EVOLVE!" : "");
            SacredGearNotices.overlay(player,
                    Component.literal(notice).withStyle(done >= goal ? ChatFormatting.GREEN : ChatFormatting.GOLD),
                    true);
            if (done >= goal) {
                SacredGearNotices.chat(player, Component.literal(
                        "Ddraig: Trial complete! Release your Boost, then evolve in the Gear menu.")
                        .withStyle(ChatFormatting.GREEN));
            }
        }
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // Copies the white-dragon and progression compounds from the old player entity to the new
        // one. Tag type 10 is a compound, and copy keeps the two entities from sharing one tag.
        if (!(event.getEntity() instanceof ServerPlayer)) return;
        CompoundTag oldData = event.getOriginal().getPersistentData();
        if (oldData.contains("sacred_gears_white_v1", 10)) {
            event.getEntity().getPersistentData().put("sacred_gears_white_v1",
                    oldData.getCompound("sacred_gears_white_v1").copy());
        }
        if (oldData.contains("sacred_gears_progression_v1", 10)) {
            event.getEntity().getPersistentData().put("sacred_gears_progression_v1",
                    oldData.getCompound("sacred_gears_progression_v1").copy());
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        // Runs only in the END phase and only on every fifth tick, so progression changes reach
        // the player's attributes within five ticks without reapplying them every tick.
        if (player.tickCount % 5 == 0) {
            CharacterProgression.get(player).applyPhysicalAttributes(player);
        }
    }
}
