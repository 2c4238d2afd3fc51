/*
 * Drives the dragon awakening milestones from server-side damage, hurt, tick and logout events.
 * onDamage compares a player's projected remainder with 25% and 20% thresholds to trigger Dragon
 * Booster or Over Booster. It also marks an Enemy attacker on nearby qualifying guardians, and
 * onIntervene consumes that mark when the guardian strikes that exact attacker in time, starting
 * the second liberation. onPlayerTick arms the flag read by recordSafeLimitReached and counts down
 * firstBreakerOfferTicks to an offer, which chooseFirstBreaker answers and onLogout withdraws if
 * unanswered. Per-player state lives in CharacterProgression, GearPowerData and the player's
 * persistent data tags.
 */
package com.lanvodex.sacredgears.progression;

import com.lanvodex.sacredgears.SacredGearNotices;
import com.lanvodex.sacredgears.power.BoostedGearPower;
import com.lanvodex.sacredgears.power.GearPowerData;
import com.lanvodex.sacredgears.power.ScaleMailArmorManager;
import com.lanvodex.sacredgears.registry.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DragonAwakeningOverhaul {
    /**
     * Persistent-data keys: THREAT identifies the marked attacker, THREAT_EXPIRES holds the game
     * time after which onIntervene ignores that mark, and MASTERED_RUN_ARMED lets
     * recordSafeLimitReached count at most one run per return of stacks to zero.
     */
    private static final String THREAT = "sgGiftThreat", THREAT_EXPIRES = "sgGiftThreatExpires",
            MASTERED_RUN_ARMED = "sgMasteredRunArmed";
    /**
     * Each reschedule of the first Balance Breaker offer stores RANDOM_MIN_TICKS plus a random
     * draw bounded by RANDOM_SPREAD_TICKS + 1.
     */
    private static final int RANDOM_MIN_TICKS = 6_000, RANDOM_SPREAD_TICKS = 30_000;

    private DragonAwakeningOverhaul() {}

    /**
     * Dragon Booster needs exactly one stack, zero breaker ticks, stageOneReset clear, no
     * GearAccess.incompatible, the Boosted Gear item from m_21206_, and
     * DragonBoosterLiberation.mayBegin on level and both practice counts.
     */
    private static boolean qualifiedBooster(ServerPlayer p) {
        var c = CharacterProgression.get(p);
        var power = GearPowerData.get(p);
        return !p.m_5833_() && p.m_6084_() && p.m_21206_().m_150930_(ModItems.BOOSTED_GEAR.get())
                && !GearAccess.incompatible(p) && power.stacks() == 1 && power.breakerTicks() == 0
                && !power.stageOneReset()
                && DragonBoosterLiberation.mayBegin(c.level(), c.gearPractice(), c.combatPractice());
    }

    /**
     * Used both to pick guardians in onDamage and to accept the striking player in onIntervene.
     * Unlike qualifiedBooster it allows any positive stack count, needs the explosion gauntlet
     * item and no gift awakening yet, and also passes the Booster liberation and EXPLOSION skill
     * to GiftAwakeningTrial.mayBegin.
     */
    private static boolean qualifiedGift(ServerPlayer p) {
        var c = CharacterProgression.get(p);
        var power = GearPowerData.get(p);
        return p.m_6084_() && !p.m_5833_() && !c.giftAwakened()
                && p.m_21206_().m_150930_(ModItems.BOOSTED_GEAR_EXPLOSION.get()) && power.stacks() >= 1
                && power.breakerTicks() == 0
                && GiftAwakeningTrial.mayBegin(c.level(), c.gearPractice(), c.combatPractice(),
                        c.dragonBoosterLiberated(), c.hasGearSkill(GearSkill.EXPLOSION));
    }

    /**
     * Hard-codes the same level, gear and combat thresholds as
     * DragonAwakeningRules.overboosterReady, and additionally requires energy of at least 35, zero
     * cooldown and ScaleMailArmorManager.canProject.
     */
    private static boolean qualifiedOverbooster(ServerPlayer p) {
        var c = CharacterProgression.get(p);
        var power = GearPowerData.get(p);
        return !p.m_5833_() && p.m_6084_() && !c.overBoosterAwakened() && c.giftAwakened() && c.level() >= 12
                && c.gearPractice() >= 120 && c.combatPractice() >= 80
                && GearAccess.isExplosionGauntlet(p.m_21206_()) && power.stacks() > 0
                && power.breakerTicks() == 0 && power.energy() >= 35 && power.cooldownTicks() == 0
                && ScaleMailArmorManager.canProject(p);
    }

    /**
     * Bosses always count. Another player counts only if the m_129799_ check passes and they are 5
     * or more levels above the defender, level 20+, at 300+ combat practice or true-breaker
     * awakened; a level-10 defender is threatened by a level-15 player. An Enemy needs an m_21233_
     * of 80, or 45 with an Attributes.f_22281_ value of 9, the attribute checked for presence
     * first. Non-Enemy mobs never count.
     */
    private static boolean powerfulOpponent(LivingEntity opponent, ServerPlayer defender) {
        if (opponent instanceof EnderDragon || opponent instanceof WitherBoss) return true;
        if (opponent instanceof ServerPlayer other) {
            if (other == defender || defender.m_20194_() == null
                    || !defender.m_20194_().m_129799_()) return false;
            var their = CharacterProgression.get(other);
            var ours = CharacterProgression.get(defender);
            return their.level() >= ours.level() + 5 || their.level() >= 20
                    || their.combatPractice() >= 300 || their.trueBreakerAwakened();
        }
        if (!(opponent instanceof Enemy)) return false;
        return opponent.m_21233_() >= 80
                || (opponent.m_21233_() >= 45
                && opponent.m_21051_(Attributes.f_22281_) != null
                && opponent.m_21133_(Attributes.f_22281_) >= 9);
    }

    /** Both dragon Awakening thresholds, plus marking the attacker of an endangered friend. */
    @SubscribeEvent
    public static void onDamage(LivingDamageEvent e) {
        if (e.getEntity().m_9236_().m_5776_()) return;
        LivingEntity source = e.getSource().m_7639_() instanceof LivingEntity attacker ? attacker : null;
        // Damage without a living attacker, or with a non-positive amount, triggers nothing below.
        if (source == null || e.getAmount() <= 0.0F) return;

        // Bracelet-controlled hits are reported with the amount rounded to a whole number before
        // any clamp further down.
        if (e.getEntity() instanceof ServerPlayer wearer && BalanceBreakerAwakening.controlledByBracelet(wearer))
            BalanceBreakerAwakening.controlledHit(wearer, Math.round(e.getAmount()));

        if (e.getEntity() instanceof ServerPlayer p && source != p && p.m_6084_()
                && (source instanceof Enemy || source instanceof ServerPlayer)) {
            // Booster accepts only Enemy sources; Over Booster also accepts players via
            // powerfulOpponent. The else-if means one hit awakens at most one of them.
            float after = p.m_21223_() - e.getAmount();
            if (source instanceof Enemy && qualifiedBooster(p)
                    && after <= p.m_21233_() * 0.25F) {
                // Leaves exactly 1 point: with m_21223_ at 10 and an amount of 12, the amount
                // becomes min(12, 9) = 9; with 0.5 left, max(0, -0.5) gives 0 and nothing lands.
                e.setAmount(Math.min(e.getAmount(), Math.max(0.0F, p.m_21223_() - 1.0F)));
                var progress = CharacterProgression.get(p);
                // An already-liberated player still gets the reset and evolution but skips
                // markNaturalDragonBoosterReady and sees the other message.
                boolean previousAwakening = progress.dragonBoosterLiberated();
                if (!previousAwakening) progress.markNaturalDragonBoosterReady();
                GearPowerData power = GearPowerData.get(p);
                power.resetActivePower();
                // Clearing stageOneReset removes that block from qualifiedBooster on later
                // qualifying hits.
                power.stageOneReset(false);
                power.cooldownTicks(0);
                p.f_19802_ = 70;
                // The chat line depends on beginEvolution returning true; the sync below runs
                // regardless.
                if (DragonBoosterAwakeningEffects.beginEvolution(p))
                    SacredGearNotices.chat(p, Component.m_237113_(previousAwakening
                                    ? "DDRAIG: Our power remains! Awaken this new gauntlet! DRAGON BOOSTER!"
                                    : "DDRAIG: Partner, this is our breakthrough! DRAGON BOOSTER!")
                            .m_130944_(ChatFormatting.RED, ChatFormatting.BOLD));
                ProgressionNetwork.sync(p);
            } else if (qualifiedOverbooster(p) && powerfulOpponent(source, p)
                    && after <= p.m_21233_() * 0.20F) {
                // Same 1-point clamp as the Booster branch, with a 20% threshold and a larger
                // f_19802_ value.
                e.setAmount(Math.min(e.getAmount(), Math.max(0.0F, p.m_21223_() - 1.0F)));
                p.f_19802_ = 85;
                CharacterProgression.get(p).awakenOverBooster();
                p.getPersistentData().m_128379_("firstOverboosterSacrifice", true);
                SacredGearNotices.chat(p, Component.m_237113_(
                        "DDRAIG: Partner! Accept my forbidden power! WELSH DRAGON OVER BOOSTER!")
                        .m_130944_(ChatFormatting.RED, ChatFormatting.BOLD));
                BalanceBreakerAwakening.requestIncomplete(p);
                ProgressionNetwork.sync(p);
            }
        }

        if (!(source instanceof Enemy) || e.getEntity() instanceof Enemy) return;
        LivingEntity ally = e.getEntity();
        // Reads the amount after any clamp above, so a player just held at 1 point still counts as
        // endangered for guardians.
        if (ally.m_21223_() - e.getAmount() > ally.m_21233_() * 0.25F) return;
        // Every player in the level is tested; each qualifying friendly guardian with an m_20280_
        // value of at most 100 gets its own mark.
        for (ServerPlayer guardian : ((ServerLevel) ally.m_9236_()).m_6907_()) {
            if (guardian == ally || guardian == source || !qualifiedGift(guardian)
                    || guardian.m_20280_(ally) > 100.0D) continue;
            // Villagers and players always count; a TamableAnimal counts only when m_21824_ holds
            // and m_21830_ matches this guardian.
            boolean friendly = ally instanceof Villager || ally instanceof ServerPlayer
                    || (ally instanceof TamableAnimal pet && pet.m_21824_() && pet.m_21830_(guardian));
            if (!friendly) continue;
            // A lethal hit is clamped once; later guardians see the reduced amount, so repeating
            // the clamp changes nothing.
            if (ally.m_21223_() - e.getAmount() <= 0.0F)
                e.setAmount(Math.min(e.getAmount(), Math.max(0.0F, ally.m_21223_() - 1.0F)));
            var t = guardian.getPersistentData();
            t.m_128362_(THREAT, source.m_20148_());
            // Overwrites any earlier mark and lasts 200 ticks of game time from now.
            t.m_128356_(THREAT_EXPIRES, guardian.m_9236_().m_46467_() + 200L);
            SacredGearNotices.overlay(guardian, Component.m_237113_(
                    "DDRAIG: Protect them! Strike the attacker!").m_130940_(ChatFormatting.GOLD), true);
        }
    }

    @SubscribeEvent
    public static void onIntervene(LivingHurtEvent e) {
        if (e.getEntity().m_9236_().m_5776_() || !(e.getEntity() instanceof Enemy)
                || !(e.getSource().m_7639_() instanceof ServerPlayer p) || !qualifiedGift(p)) return;
        var t = p.getPersistentData();
        // The mark must exist, be unexpired, and name exactly the entity being hit.
        if (!t.m_128403_(THREAT) || p.m_9236_().m_46467_() > t.m_128454_(THREAT_EXPIRES)
                || !t.m_128342_(THREAT).equals(e.getEntity().m_20148_())) return;
        // Both keys are removed before awakening, so one mark can trigger only once.
        t.m_128473_(THREAT);
        t.m_128473_(THREAT_EXPIRES);
        var progress = CharacterProgression.get(p);
        progress.markNaturalGiftReady();
        var power = GearPowerData.get(p);
        power.resetActivePower();
        power.cooldownTicks(0);
        p.f_19802_ = 140;
        SacredGearNotices.chat(p, Component.m_237113_(
                "DDRAIG: You wish to protect them? DRAGON BOOSTER SECOND LIBERATION!")
                .m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD));
        SecondLiberationEvolution.begin(p);
        ProgressionNetwork.sync(p);
    }

    /** Counts one controlled maximum Boost per armed run (re-armed once stacks drop to zero). */
    public static void recordSafeLimitReached(ServerPlayer player) {
        var data = CharacterProgression.get(player);
        // Counts only between Over Booster and true breaker awakening. The armed flag is cleared
        // on use, so further calls before stacks return to zero add nothing, and the message fires
        // only when the count equals 3.
        if (!data.overBoosterAwakened() || data.trueBreakerAwakened()) return;
        var t = player.getPersistentData();
        if (!t.m_128471_(MASTERED_RUN_ARMED)) return;
        t.m_128379_(MASTERED_RUN_ARMED, false);
        data.recordSafeCapacity();
        if (data.safeCapacityRuns() == 3)
            SacredGearNotices.chat(player, Component.m_237113_(
                    "DDRAIG: Three controlled maximum Boosts achieved.")
                    .m_130940_(ChatFormatting.GOLD));
    }

    /** Counts down to the first Balance Breaker offer for a player who has mastered Ddraig. */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END || !(e.player instanceof ServerPlayer player)
                || player.m_5833_() || !player.m_6084_()) return;
        var progress = CharacterProgression.get(player);
        var power = GearPowerData.get(player);
        // Re-arming happens before the mastery gate, so any player at zero stacks is armed each
        // tick.
        if (power.stacks() == 0) player.getPersistentData().m_128379_(MASTERED_RUN_ARMED, true);
        if (progress.trueBreakerAwakened() || !progress.masteredDdraig()) return;
        if (progress.firstBreakerOfferPending()) return;

        int remaining = progress.firstBreakerOfferTicks();
        // 0 means unscheduled: a delay is drawn and the message is sent once. Above 1 the value
        // decrements. At 1 the offer is due and stays at 1 each tick until its conditions hold, so
        // it waits rather than being lost.
        if (remaining == 0) {
            progress.firstBreakerOfferTicks(RANDOM_MIN_TICKS
                    + player.m_217043_().m_188503_(RANDOM_SPREAD_TICKS + 1));
            SacredGearNotices.chat(player, Component.m_237113_(
                    "DDRAIG: Your mastery is complete, Partner. Our time will come.")
                    .m_130940_(ChatFormatting.GOLD));
            return;
        }
        if (remaining > 1) {
            progress.firstBreakerOfferTicks(remaining - 1);
            return;
        }
        progress.firstBreakerOfferTicks(1);
        // Once pending, the earlier return stops this countdown until the offer is answered or
        // withdrawn.
        if (power.stacks() > 0 && power.breakerTicks() <= 0
                && GearAccess.isExplosionGauntlet(player.m_21206_())) {
            progress.firstBreakerOfferPending(true);
            ProgressionNetwork.offerFirstBalanceBreaker(player);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer player)) return;
        var progress = CharacterProgression.get(player);
        // An unanswered offer is withdrawn and left due, so onPlayerTick re-offers it after the
        // player returns once conditions hold.
        if (progress.firstBreakerOfferPending()) {
            progress.firstBreakerOfferPending(false);
            progress.firstBreakerOfferTicks(1);
        }
    }

    /**
     * Ignored unless an offer is pending. Declining draws a fresh delay; a missing explosion
     * gauntlet, active breaker ticks or no armour projection set ticks to 1 so onPlayerTick
     * re-offers later. Success raises energy, zeroes cooldown, forces the true breaker and starts
     * quickBalanceBreaker.
     */
    public static void chooseFirstBreaker(ServerPlayer player, boolean breaker) {
        var progress = CharacterProgression.get(player);
        if (!progress.firstBreakerOfferPending() || progress.trueBreakerAwakened() || !progress.masteredDdraig()) return;
        progress.firstBreakerOfferPending(false);
        if (!breaker) {
            progress.firstBreakerOfferTicks(RANDOM_MIN_TICKS
                    + player.m_217043_().m_188503_(RANDOM_SPREAD_TICKS + 1));
            SacredGearNotices.overlay(player, Component.m_237113_(
                    "DDRAIG: As you wish. BOOST, Partner!").m_130940_(ChatFormatting.GOLD), true);
            return;
        }
        if (!GearAccess.isExplosionGauntlet(player.m_21206_())) { progress.firstBreakerOfferTicks(1); return; }
        var power = GearPowerData.get(player);
        if (power.breakerTicks() > 0 || !ScaleMailArmorManager.canProject(player)) {
            progress.firstBreakerOfferTicks(1);
            SacredGearNotices.overlay(player, Component.m_237113_(
                    "Free your armour slots and retry BALANCE BREAK.")
                    .m_130940_(ChatFormatting.RED), true);
            return;
        }
        // Energy is raised but never lowered: 140 stays 140, 30 becomes 100.
        power.energy(Math.max(power.energy(), 100));
        power.cooldownTicks(0);
        progress.forceTrueBreakerAwakening();
        SacredGearNotices.chat(player, Component.m_237113_(
                "DDRAIG: BALANCE BREAKER! Your wings shall rise, Partner!")
                .m_130944_(ChatFormatting.RED, ChatFormatting.BOLD));
        BoostedGearPower.quickBalanceBreaker(player);
        ProgressionNetwork.sync(player);
    }
}
