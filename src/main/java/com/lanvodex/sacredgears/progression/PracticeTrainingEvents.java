/*
 * Awards practice on the server from two sources. Melee hits on Enemy mobs feed combat practice,
 * while Boosted Gear stack gains and time spent holding stacks feed gear practice. Three static
 * WeakHashMaps keyed by ServerPlayer carry per-player state between events: the last rewarded hit
 * tick, the last seen stack count, and ticks building toward the next passive point. Both award
 * helpers compare the level before and after granting, announce level-ups with any credited skill
 * points, and sync through ProgressionNetwork.
 */
package com.lanvodex.sacredgears.progression;

import com.lanvodex.sacredgears.SacredGearNotices;
import com.lanvodex.sacredgears.power.GearPowerData;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PracticeTrainingEvents {
    /**
     * Weak keys let an entry disappear once the player object is no longer referenced elsewhere.
     * These maps are shared by every player on the server.
     */
    private static final Map<ServerPlayer, Integer> LAST_COMBAT_HIT = new WeakHashMap<>();
    private static final Map<ServerPlayer, Integer> LAST_BOOST_STACKS = new WeakHashMap<>();
    private static final Map<ServerPlayer, Integer> ACTIVE_BOOST_TICKS = new WeakHashMap<>();
    /**
     * One passive gear practice point per 200 ticks spent with stacks.
     */
    private static final int TICKS_PER_PASSIVE_PRACTICE = 200;

    private PracticeTrainingEvents() {
    }

    @SubscribeEvent
    public static void onMeleeHit(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().m_5776_() || !(event.getEntity() instanceof Enemy)) {
            return;
        }
        if (event.getAmount() <= 0.0F) {
            return;
        }
        // Only direct hits count: the source's m_7640_ must be the player, so hits whose m_7640_
        // is some other entity earn nothing.
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player) || event.getSource().m_7640_() != player || player.m_5833_()) {
            return;
        }

        int tick = player.f_19797_;
        Integer last = LAST_COMBAT_HIT.get(player);
        // Hits within 10 ticks of the last rewarded hit are ignored. For example, with last = 100,
        // tick 105 is ignored and tick 110 rewards. If the counter is below last, the hit counts
        // again, so a reset counter cannot block rewards.
        if (last != null && tick >= last && tick - last < 10) {
            return;
        }
        LAST_COMBAT_HIT.put(player, tick);
        CharacterProgression data = CharacterProgression.get(player);
        awardCombatPractice(player, data, 1);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        int stacks = GearAccess.isBoostedGearGauntlet(player.m_21206_()) ? GearPowerData.get(player).stacks() : 0;
        // The stack count is stored before the m_5833_/m_6084_ early return. Stacks gained while
        // that return applies are therefore never counted as a gain later.
        Integer previousStacks = LAST_BOOST_STACKS.put(player, stacks);
        if (player.m_5833_() || !player.m_6084_()) {
            return;
        }
        CharacterProgression data = CharacterProgression.get(player);
        // A player's first tick has no previous value and awards nothing. A jump is capped at 7
        // points per tick, so going from 0 to 10 stacks yields 7.
        if (previousStacks != null && stacks > previousStacks) {
            awardGearPractice(player, data, Math.min(7, stacks - previousStacks));
        }

        GearPowerData power = GearPowerData.get(player);
        // Ticks accumulate only while stacks are positive and stageOneReset is false. The counter
        // is kept, not cleared, when that stops, so progress resumes later. Subtracting 200
        // instead of zeroing carries any excess forward.
        if (stacks > 0 && !power.stageOneReset()) {
            int ticks = ACTIVE_BOOST_TICKS.getOrDefault(player, 0) + 1;
            if (ticks >= TICKS_PER_PASSIVE_PRACTICE) {
                ticks -= TICKS_PER_PASSIVE_PRACTICE;
                awardGearPractice(player, data, 1);
            }
            ACTIVE_BOOST_TICKS.put(player, ticks);
        }
    }

    /**
     * Package-private, so other classes in this package can call it. The notice reports "credited"
     * as the change in unspent combat skill points across the grant, and adds no point text when
     * that change is zero. Sync happens only when grantCombatTrainingHits returns true.
     */
    static void awardCombatPractice(ServerPlayer player, CharacterProgression data, int amount) {
        int previousLevel = CombatPracticeLevels.level(data.combatPractice());
        int previousUnspent = data.combatSkillPoints();
        if (!data.grantCombatTrainingHits(amount)) {
            return;
        }
        int newLevel = CombatPracticeLevels.level(data.combatPractice());
        if (newLevel > previousLevel) {
            int credited = data.combatSkillPoints() - previousUnspent;
            String reward = credited > 0
                    ? "! +" + credited + " Combat Skill Point" + (credited == 1 ? "" : "s") + "."
                    : "!";
            SacredGearNotices.chat(player, Component.m_237113_("Sacred Gears: Combat Practice level " + newLevel + " - " + CombatPracticeLevels.title(data.combatPractice()) + reward)
                    .m_130940_(ChatFormatting.GOLD));
        }
        ProgressionNetwork.sync(player);
    }

    /**
     * Same flow as the combat helper, applied to gear practice. Nothing is synced when
     * grantGearPractice returns false.
     */
    private static void awardGearPractice(ServerPlayer player, CharacterProgression data, int amount) {
        int previousLevel = GearPracticeLevels.level(data.gearPractice());
        int previousUnspent = data.gearSkillPoints();
        if (data.grantGearPractice(amount)) {
            int newLevel = GearPracticeLevels.level(data.gearPractice());
            if (newLevel > previousLevel) {
                int credited = data.gearSkillPoints() - previousUnspent;
                String reward = credited > 0
                        ? "! +" + credited + " Gear Skill Point" + (credited == 1 ? "" : "s") + "."
                        : "!";
                SacredGearNotices.chat(player, Component.m_237113_("Sacred Gears: Gear Practice level " + newLevel + " - " + GearPracticeLevels.title(data.gearPractice()) + reward)
                        .m_130940_(ChatFormatting.GOLD));
            }
            ProgressionNetwork.sync(player);
        }
    }
}
