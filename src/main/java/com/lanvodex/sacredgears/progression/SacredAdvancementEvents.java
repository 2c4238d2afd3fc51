/*
 * Turns live player state into advancements without hooking the events that cause it. Once per
 * tick, on the END phase, onPlayerTick reads karma, CharacterProgression, GearPowerData, White
 * Dragon NBT and holy sword data. It calls award for each milestone whose condition holds at that
 * moment. award returns before granting anything once m_8193_ reports true, so a milestone can be
 * re-checked on every cycle. Short-lived states, such as dash ticks or cooldowns, are only caught
 * if a check happens to land while they are nonzero.
 */
package com.lanvodex.sacredgears.progression;

import com.lanvodex.sacredgears.item.HolySwordItem;
import com.lanvodex.sacredgears.item.SwordKarma;
import com.lanvodex.sacredgears.power.GearPowerData;
import com.lanvodex.sacredgears.white.WhiteDragonBasePower;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Mirrors game milestones into advancements. Advancements are granted
 * server-side by polling the player's state.
 */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SacredAdvancementEvents {
    private SacredAdvancementEvents() {}

    /**
     * Grants every remaining criterion of the given advancement. Does nothing for
     * spectators, unknown advancements or advancements that are already done.
     */
    public static void award(ServerPlayer player, String path) {
        if (player == null || player.m_5833_()) return;
        // The path is always placed under the "sacred_gears" namespace, so "red/dash" resolves to
        // sacred_gears:red/dash.
        Advancement advancement = player.m_284548_().m_7654_().m_129889_()
                .m_136041_(new ResourceLocation("sacred_gears", path));
        if (advancement == null) return;
        AdvancementProgress progress = player.m_8960_().m_135996_(advancement);
        // onPlayerTick calls award again every time a condition still holds, so this early exit is
        // what keeps repeated polling from re-granting criteria.
        if (progress.m_8193_()) return;
        for (String criterion : progress.m_8219_()) {
            player.m_8960_().m_135988_(advancement, criterion);
        }
    }

    // ---------------------------------------------------------------- ticks

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both the START and END phases. Filtering to END runs the checks
        // once per tick instead of twice.
        if (event.phase != TickEvent.Phase.END) return;
        // Only ServerPlayer instances pass, so the client-side copy of a player never grants
        // anything.
        if (!(event.player instanceof ServerPlayer player)) return;
        if (player.m_5833_()) return;

        // Dashes are short, so they are checked every other tick.
        if (player.f_19797_ % 2 == 0) {
            GearPowerData gear = GearPowerData.get(player);
            if (gear.dashTicks() > 0) award(player, "red/dash");
        }

        // Everything else is checked once per second.
        if (player.f_19797_ % 20 != 0) return;
        // Karma of 0 awards nothing here, and karma of -250 awards only "karma/fallen". The two
        // sword thresholds come from SwordKarma, while 600 and -200 are fixed in this method.
        int karma = SwordKarma.score(player);

        if (karma > 0)   award(player, "karma/first_good");
        if (karma >= SwordKarma.SWORD_THRESHOLD)  award(player, "karma/worthy");
        if (karma >= SwordKarma.DURANDAL_THRESHOLD) award(player, "karma/durandal");
        if (karma >= 600) award(player, "karma/saintly");
        if (karma <= -200) award(player, "karma/fallen");

        // Training tree.
        CharacterProgression p = CharacterProgression.get(player);
        // Level thresholds are cumulative, so level 12 grants first_xp, level_5 and level_10 in
        // the same pass.
        if (p.level() >= 2)   award(player, "training/first_xp");
        if (p.level() >= 5) award(player, "training/level_5");
        if (p.level() >= 10)  award(player, "training/level_10");
        if (p.level() >= 25)  award(player, "training/level_25");
        if (p.level() >= 50)  award(player, "training/level_50");
        if (p.combatPractice() > 0) award(player, "training/combat_practice");
        if (p.gearPractice() > 0)   award(player, "training/gear_practice");
        // Any nonzero bit in a skill mask counts, so the first skill of either kind is enough.
        if (p.combatSkillMask() != 0) award(player, "training/first_combat_skill");
        if (p.gearSkillMask() != 0)   award(player, "training/first_gear_skill");
        // Any one attribute above STARTING_ATTRIBUTE is enough; an attribute equal to it does not
        // count.
        if (p.attribute("strength") > CharacterProgression.STARTING_ATTRIBUTE || p.attribute("dexterity") > CharacterProgression.STARTING_ATTRIBUTE
                || p.attribute("constitution") > CharacterProgression.STARTING_ATTRIBUTE || p.attribute("willpower") > CharacterProgression.STARTING_ATTRIBUTE
                || p.attribute("magic") > CharacterProgression.STARTING_ATTRIBUTE)
            award(player, "training/attribute");

        // Red dragon tree.
        GearPowerData gear = GearPowerData.get(player);
        // Boost counts are checked only while GearAccess.isBoostedGearGauntlet accepts the item
        // from m_21206_(). A stacks value of 5 grants first_boost and boost_4 but not boost_8.
        if (GearAccess.isBoostedGearGauntlet(player.m_21206_())) {
            if (gear.stacks() > 0) award(player, "red/first_boost");
            if (gear.stacks() >= 4)  award(player, "red/boost_4");
            if (gear.stacks() >= 8)  award(player, "red/boost_8");
        }
        // Being liberated also grants the trial advancement, so a player whose trial ended between
        // two checks still gets it.
        if (p.liberationTrialActive() || p.dragonBoosterLiberated())
            award(player, "red/liberation_trial");
        if (p.dragonBoosterLiberated())
            award(player, "red/stage_ii");
        if (gear.explosionTicks() > 0)
            award(player, "red/explosion");
        if (p.giftAwakened())
            award(player, "red/gift_awakened");
        if (gear.transferTicks() > 0)
            award(player, "red/transfer");
        if (p.overBoosterAwakened())
            award(player, "red/incomplete_breaker");
        if (p.trueBreakerAwakened())
            award(player, "red/true_breaker");
        // Both scale_mail and flight also require trueBreakerAwakened; breakerTicks or
        // dragonFlight alone is not enough.
        if (gear.breakerTicks() > 0 && p.trueBreakerAwakened())
            award(player, "red/scale_mail");
        if (gear.dragonFlight() && p.trueBreakerAwakened())
            award(player, "red/flight");
        if (gear.combatHover())
            award(player, "red/hover");

        // White dragon tree, read from its NBT data.
        CompoundTag white = WhiteDragonBasePower.data(player);
        if (WhiteDragonBasePower.wingsOut(player) && WhiteDragonBasePower.active(player))
            award(player, "white/deploy");
        if (white.m_128451_("divideCount") >= 1) award(player, "white/first_divide");
        if (white.m_128451_("divideCount") >= 10) award(player, "white/divide_10");
        // Either a physical value above 0.01 or any positive absorbed magic counts.
        if (WhiteDragonBasePower.physical(player) > 0.01D || WhiteDragonBasePower.absorbedMagic(player) > 0)
            award(player, "white/absorb_power");
        // ~0x21 clears bits 0 and 5 before the test. A whiteSkills value of 0x21 gives 0 and
        // grants nothing, while 0x23 leaves 0x02 and grants first_skill.
        if ((white.m_128451_("whiteSkills") & ~0x21) != 0) award(player, "white/first_skill");
        if (white.m_128451_("skyStepCooldown") > 0) award(player, "white/sky_step");
        if (white.m_128471_("lightSpeed")) award(player, "white/light_speed");
        if (white.m_128451_("releaseCooldown") > 0) award(player, "white/release");
        if (white.m_128451_("halfCooldown") > 0) award(player, "white/half_dimension");
        if (white.m_128471_("capacityTrained") && white.m_128471_("bossTrialComplete"))
            award(player, "white/trial");
        // Bit 5 is one of the bits cleared above, so a whiteSkills value of 0x20 grants awakening
        // but not first_skill.
        if ((white.m_128451_("whiteSkills") & (1 << 5)) != 0) award(player, "white/awakening");
        if (white.m_128471_("scaleMail")) award(player, "white/scale_mail");

        // Holy sword milestones.
        com.lanvodex.sacredgears.item.HolySwordItem.Kind held = HolySwordItem.heldKind(player.m_21205_());
        if (held == HolySwordItem.Kind.DURANDAL && com.lanvodex.sacredgears.holysword.HolySwordDurandal.auraActive(player))
                award(player, "holy/durandal_aura");
        if (com.lanvodex.sacredgears.holysword.HolySwordDurandal.channelTicks(player) > 0)
                award(player, "holy/durandal_channel");
        if (held == HolySwordItem.Kind.EX_DURANDAL && com.lanvodex.sacredgears.holysword.HolySwordExDurandal.isReleased(player.m_21205_()))
                award(player, "holy/ex_aura");
        // rapid_ex needs the surge and a held EX_DURANDAL at the same time.
        if (com.lanvodex.sacredgears.holysword.HolySwordRapidly.surgeTicks(player) > 0) {
            award(player, "holy/speed_surge");
            if (held == HolySwordItem.Kind.EX_DURANDAL)
                award(player, "holy/rapid_ex");
        }
        if (com.lanvodex.sacredgears.holysword.HolySwordRuler.controlledCount(player) > 0)
            award(player, "holy/ruler_control");
        if (com.lanvodex.sacredgears.holysword.HolySwordRuler.reversalTicks(player) > 0)
            award(player, "holy/ruler_reversal");

        // Holy sword ability milestones stored in HolySwordData.
        if (com.lanvodex.sacredgears.holysword.HolySwordData.hasData(player)) {
            // get is reached only after hasData has returned true for this player.
            com.lanvodex.sacredgears.holysword.HolySwordData holy = com.lanvodex.sacredgears.holysword.HolySwordData.get(player);
            if (holy.nightmareClonesActive())
                award(player, "holy/mirage_doubles");
            if (holy.transparencyMode() > 0)
                award(player, "holy/vanished");
            if (holy.blessingAuraActive() || holy.blessingWardTicks() > 0)
                award(player, "holy/blessed_aura");
            if (holy.mimicBindActive())
                award(player, "holy/mimic_bind");
            if (holy.mimicReplicaTicks() > 0)
                award(player, "holy/mimic_replica");
            if (held == HolySwordItem.Kind.EX_DURANDAL) {
                // Counts the abilities running at the same time.
                int active = 0;
                if (com.lanvodex.sacredgears.holysword.HolySwordRapidly.surgeTicks(player) > 0) active++;
                if (holy.nightmareClonesActive()) active++;
                if (holy.transparencyMode() > 0) active++;
                if (holy.blessingAuraActive()) active++;
                if (holy.blessingWardTicks() > 0) active++;
                if (holy.mimicBindActive()) active++;
                if (active >= 2)
                    award(player, "holy/combination");
            }
        }
    }
}
