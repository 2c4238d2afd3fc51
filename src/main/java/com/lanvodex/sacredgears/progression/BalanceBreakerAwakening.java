/*
 * Runs a timed, sacrificial Over Booster state whose data lives in the player's persistent NBT as
 * a request flag, a remaining-tick counter and a reuse cooldown. requestIncomplete checks
 * eligibility, sets the request flag and asks BoostedGearPower to toggle the form.
 * onIncompleteProjected then starts the timer, using the longer window if a control bracelet is
 * carried. The player tick handler counts both timers down, wears the bracelet each second and
 * expires the form. onBreakerEnded clears the state and applies the backlash.
 */
package com.lanvodex.sacredgears.progression;

import com.lanvodex.sacredgears.SacredGearNotices;
import com.lanvodex.sacredgears.power.BoostMasteryTraining;
import com.lanvodex.sacredgears.power.BoostedGearPower;
import com.lanvodex.sacredgears.power.GearPowerData;
import com.lanvodex.sacredgears.power.OverboosterTransformation;
import com.lanvodex.sacredgears.registry.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BalanceBreakerAwakening {
    private static final String REQUEST = "sacredGearsIncompleteRequested";
    private static final String ACTIVE = "sacredGearsIncompleteTicks";
    private static final String COOLDOWN = "sacredGearsIncompleteCooldown";
    /**
     * 1200 ticks is 60 seconds at 20 ticks per second, matching the "60 seconds" chat text.
     */
    private static final int DURATION = 1200;
    /**
     * 12000 ticks is 600 seconds, which is the "600 stability, -1/sec" shown to bracelet users.
     */
    private static final int BRACELET_DURATION = 12000;
    /**
     * 3600 ticks, or 180 seconds, before another Over Booster may be requested.
     */
    private static final int REUSE = 3600;

    private BalanceBreakerAwakening(){}

    public static boolean hasTrueBreaker(ServerPlayer player){
        return CharacterProgression.get(player).trueBreakerAwakened();
    }

    public static boolean isIncompleteActive(ServerPlayer player){
        // A missing key reads as 0, so a player who never used the form counts as inactive.
        return player.getPersistentData().m_128451_(ACTIVE)>0;
    }

    public static int incompleteTicksRemaining(ServerPlayer player){
        return Math.max(0,player.getPersistentData().m_128451_(ACTIVE));
    }

    public static boolean isIncompleteRequested(ServerPlayer player){
        return player.getPersistentData().m_128471_(REQUEST);
    }

    public static void clearIncompleteRequest(ServerPlayer player){
        player.getPersistentData().m_128473_(REQUEST);
    }

    /**
     * Only sends guidance text and changes no state; spectators and players without the gauntlet
     * get nothing.
     */
    public static void beginTrial(ServerPlayer player){
        if(player.m_5833_() || !GearAccess.hasExplosionGauntlet(player))return;
        CharacterProgression data = CharacterProgression.get(player);
        if(data.overBoosterAwakened())
            SacredGearNotices.chat(player,Component.m_237113_("Ddraig: Over Booster is awakened. Train Boost control, Over Booster combat, and your Gear and Combat Practice for True Balance Breaker.")
                    .m_130940_(ChatFormatting.GOLD));
        else SacredGearNotices.overlay(player,Component.m_237113_("Awaken Over Booster naturally against a boss, elite or powerful player first."),true);
    }

    /**
     * In creative mode the awakening and 35-energy checks are skipped, but the form, timer and
     * cooldown checks still apply.
     */
    public static void requestIncomplete(ServerPlayer player){
        CharacterProgression progress = CharacterProgression.get(player);
        GearPowerData power = GearPowerData.get(player);
        boolean test = player.m_7500_();
        // Refuses unless the off-hand holds the gauntlet and no breaker, windup, explosion, gear
        // cooldown, pending transformation or own reuse cooldown is running.
        if (player.m_5833_() || (!test && !progress.overBoosterAwakened())
                || !GearAccess.isExplosionGauntlet(player.m_21206_()) || (!test && power.energy()<35)
                || power.breakerTicks()>0 || power.explosionWindupTicks()>0 || power.explosionTicks()>0
                || power.cooldownTicks()>0 || OverboosterTransformation.isPending(player)
                || player.getPersistentData().m_128451_(COOLDOWN)>0){
            SacredGearNotices.overlay(player,Component.m_237113_("Over Booster unavailable: check evolved Gear, active form, 35 Magic Power and cooldown."),true);
            return;
        }
        // The flag is set before the toggle so code reached from it can read
        // isIncompleteRequested. If nothing ends up pending, it is cleared at once so a stale
        // request cannot linger.
        player.getPersistentData().m_128379_(REQUEST,true);
        BoostedGearPower.toggleBalanceBreaker(player);
        if(!OverboosterTransformation.isPending(player)) clearIncompleteRequest(player);
    }

    /**
     * The first-pact flag is read and removed in one go, so it affects exactly one activation.
     */
    public static void onIncompleteProjected(ServerPlayer player){
        // The first pact sacrifice never runs on the bracelet's longer window.
        boolean firstPact = player.getPersistentData().m_128471_("firstOverboosterSacrifice");
        player.getPersistentData().m_128473_("firstOverboosterSacrifice");
        boolean bracelet = !firstPact && findBracelet(player)!=null;
        player.getPersistentData().m_128379_("braceletOverboosterActive",bracelet);
        player.getPersistentData().m_128405_(ACTIVE,bracelet?BRACELET_DURATION:DURATION);
        // Cooldown starts here too; it ticks down while the form runs, and onBreakerEnded restarts
        // it at the full 3600.
        player.getPersistentData().m_128405_(COOLDOWN,REUSE);
        CharacterProgression.get(player).markIncompleteUsed();
        SacredGearNotices.chat(player,Component.m_237113_("WELSH DRAGON OVER BOOSTER! "+(bracelet
                ? "Control Bracelet active: 600 stability, -1/sec plus combat wear."
                : "Sacrificial x8, 60 seconds. Severe backlash at the end!"))
                .m_130944_(ChatFormatting.RED,ChatFormatting.BOLD));
        ProgressionNetwork.sync(player);
    }

    /**
     * Counts only while the timer, the player and the breaker form are all live.
     */
    public static void onControlledStrike(ServerPlayer player){
        if(!isIncompleteActive(player) || !player.m_6084_() || GearPowerData.get(player).breakerTicks()<=0)return;
        CharacterProgression progress = CharacterProgression.get(player);
        int old = progress.overboosterCombatHits();
        progress.recordOverboosterHit();
        // Comparing the old and new counts makes the message fire only on the hit that reaches 10,
        // not on later hits.
        if(old<10
                && progress.overboosterCombatHits()==10){
            SacredGearNotices.chat(player,Component.m_237113_("DDRAIG: Your Over Booster combat training is complete (10/10).")
                    .m_130940_(ChatFormatting.GREEN));
            ProgressionNetwork.sync(player);
        }
    }

    /**
     * Returns early when no timer is set, so repeated calls only clear the request and never apply
     * the backlash twice.
     */
    public static void onBreakerEnded(ServerPlayer player){
        clearIncompleteRequest(player);
        if(player.getPersistentData().m_128451_(ACTIVE)<=0)return;
        player.getPersistentData().m_128473_(ACTIVE);
        player.getPersistentData().m_128473_("braceletOverboosterActive");
        player.getPersistentData().m_128405_(COOLDOWN,REUSE);
        // Creative or dead players get the state cleared without any backlash.
        if(player.m_7500_() || !player.m_6084_())return;
        GearPowerData power = GearPowerData.get(player);
        power.energy(0);
        player.m_21195_(MobEffects.f_19596_);
        player.m_21195_(MobEffects.f_19603_);
        // Backlash lasts 15 to 60 seconds; amplifier 2 here means level III of the effect.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_,1200,2,false,true,true));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_,900,1,false,true,true));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19599_,1200,2,false,true,true));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19612_,900,1,false,true,true));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_,300,0,false,true,true));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_,120,0,false,true,true));
    }

    public static void claimTrueAwakening(ServerPlayer player){
        // This instant claim is limited to creative players holding the gauntlet in the off-hand.
        if (player.m_5833_() || !player.m_7500_() || !GearAccess.isExplosionGauntlet(player.m_21206_())) return;
        CharacterProgression progress = CharacterProgression.get(player);
        if (progress.finishTrueBreaker(true))
            SacredGearNotices.chat(player,Component.m_237113_("TRUE BALANCE BREAKER AWAKENED! True Scale Mail is yours. G = normal, Shift+G = quick transformation!")
                    .m_130944_(ChatFormatting.GOLD,ChatFormatting.BOLD));
        else SacredGearNotices.overlay(player,Component.m_237113_("Survival True Balance Breaker awakens naturally after Lv27 and Ddraig mastery."),true);
    }

    /**
     * Returns the first matching stack from the main inventory list, or null, so callers must
     * check for null.
     */
    public static ItemStack findBracelet(ServerPlayer player){
        for(ItemStack stack:player.m_150109_().f_35974_) if(stack.m_150930_(ModItems.AZAZELS_BRACELET.get())) return stack;
        return null;
    }

    /**
     * Both keys are needed; onBreakerEnded removes them, so this turns false as soon as the form
     * ends.
     */
    public static boolean controlledByBracelet(ServerPlayer player){
        return isIncompleteActive(player) && player.getPersistentData().m_128471_("braceletOverboosterActive");
    }

    /**
     * A missing bracelet ends the form. For example, damage 590 plus wear 12 reaches 602, which is
     * at or above a max of 600, so the stack shrinks by one and the form bursts; otherwise the new
     * damage is stored.
     */
    public static void wearBracelet(ServerPlayer player,int wear){
        if(!controlledByBracelet(player) || wear<=0) return;
        ItemStack stack = findBracelet(player);
        if(stack==null){
            BoostedGearPower.expireIncompleteBreaker(player);
            return;
        }
        int damage = stack.m_41773_()+wear;
        if(damage>=stack.m_41776_()){
            stack.m_41774_(1);
            SacredGearNotices.chat(player,Component.m_237113_("AZAZEL'S CONTROL BRACELET SHATTERED! BURST!")
                    .m_130944_(ChatFormatting.RED,ChatFormatting.BOLD));
            BoostedGearPower.expireIncompleteBreaker(player);
        }else stack.m_41721_(damage);
    }

    /**
     * Wear is the amount divided by 3, then clamped to 2..6. For example, 4 gives 1 and becomes 2,
     * 12 gives 4, and 30 gives 10 and becomes 6.
     */
    public static void controlledHit(ServerPlayer player,int amount){
        wearBracelet(player,Math.min(6,Math.max(2,amount/3)));
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event){
        // Only the END phase on the server side is handled; the cooldown below drops every tick
        // even when the form is inactive.
        if(event.phase!=TickEvent.Phase.END || !(event.player instanceof ServerPlayer player))return;
        CompoundTag tag = player.getPersistentData();
        int cooldown = tag.m_128451_(COOLDOWN);
        if(cooldown>0) tag.m_128405_(COOLDOWN,cooldown-1);
        int remaining = tag.m_128451_(ACTIVE);
        if(remaining<=0)return;
        // Death, spectator mode or a lapsed breaker timer ends the state at once.
        if(!player.m_6084_() || player.m_5833_() || GearPowerData.get(player).breakerTicks()<=0){
            onBreakerEnded(player);
            return;
        }
        CharacterProgression progress = CharacterProgression.get(player);
        progress.recordOverboosterTick();
        if(controlledByBracelet(player)){
            // Runs once per 20 ticks, that is, once per second of the player's own tick count.
            if(player.f_19797_%20==0){
                // Base wear each second, plus extra wear for every stack above the trained safe limit.
                wearBracelet(player,1);
                // Wear may have expired the form, so later steps stop once the timer is gone.
                if(!isIncompleteActive(player))return;
                int safe = BoostMasteryTraining.baseStacks(progress.gearPractice(),
                        progress.combatPractice(),progress.attribute("willpower"),
                        progress.attribute("constitution"),progress.level());
                // The safe limit never goes below 3. For example, 7 stacks with a trained safe
                // value of 2 gives an excess of 4, so 8 extra wear is applied.
                int excess = Math.max(0,GearPowerData.get(player).stacks()-Math.max(3,safe));
                if(excess>0) wearBracelet(player,2*excess);
                if(!isIncompleteActive(player))return;
            }
        }
        // On the last tick, the expire path is called instead of storing 0, so the form itself is
        // ended too.
        if(remaining==1) BoostedGearPower.expireIncompleteBreaker(player);
        else tag.m_128405_(ACTIVE,remaining-1);
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event){
        if(!(event.getEntity() instanceof ServerPlayer player))return;
        clearIncompleteRequest(player);
        if(isIncompleteActive(player)) BoostedGearPower.expireIncompleteBreaker(player);
    }
}
