/*
 * Runs the Boosted Gear's server-side combat rules: storing BOOST stacks that double damage per
 * stack, releasing them as a delayed beam, handing them to a target or weapon, and entering or
 * leaving the Scale Mail form. Key-driven entry points such as toggleBoost, stopBoost, explosion,
 * transfer and transformBalanceBreaker check gates and then change the player's GearPowerData.
 * onPlayerTick then counts down windups, cooldowns and transfers, drains and recovers Magic Power,
 * and triggers bursts. onLivingHurt turns stored or transferred stacks into a 2^stacks damage
 * multiplier. Most changes end with GearNetwork.syncStatus, and the tick also syncs every 10
 * ticks.
 */
package com.lanvodex.sacredgears.power;

import com.lanvodex.sacredgears.SacredGearNotices;
import com.lanvodex.sacredgears.network.GearNetwork;
import com.lanvodex.sacredgears.progression.BalanceBreakerAwakening;
import com.lanvodex.sacredgears.progression.CharacterProgression;
import com.lanvodex.sacredgears.progression.DragonAwakeningOverhaul;
import com.lanvodex.sacredgears.progression.GearAccess;
import com.lanvodex.sacredgears.progression.GearSkill;
import com.lanvodex.sacredgears.progression.ProgressionAbilityGate;
import com.lanvodex.sacredgears.registry.ModItems;
import com.lanvodex.sacredgears.registry.ModSounds;
import com.lanvodex.sacredgears.white.WhiteDragonBasePower;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BoostedGearPower {
   /**
    * Manual and automatic boosts outside Scale Mail wait this many charge ticks. Inside Scale
    * Mail, toggleBoost and the tick use a 100-tick interval and a cost of 6 instead.
    */
   private static final int TICKS_PER_BOOST = 200;
   private static final int ENERGY_COST_PER_BOOST = 12;
   /**
    * Deducted in one step by dragonYell, which refuses to start below this amount.
    */
   private static final int DRAGON_YELL_MAGIC_POWER_COST = 90;
   private static final int EXPLOSION_DURATION = 100;
   /**
    * The explosion fires when this windup has been counted down to zero in onPlayerTick, so 50
    * ticks pass between the key press and the beam.
    */
   private static final int EXPLOSION_WINDUP = 50;
   private static final int TRANSFER_DURATION = 300;
   /**
    * In ticks; seconds(300) is 15, which matches the "RESET 15s" and "15s" texts shown to the
    * player.
    */
   private static final int RESET_COOLDOWN = 300;
   /**
    * Set after a burst, so seconds(900) gives a 45 s lockout before BOOST or Scale Mail can be
    * used again.
    */
   private static final int BURST_COOLDOWN = 900;
   private static final int STAGE_ONE_EXHAUSTION_EFFECT = 120;
   /**
    * breakerTicks works as a flag, not a timer: 0 means no Scale Mail and this value means active.
    * The tick resets any other positive value back to it.
    */
   private static final int BREAKER_ACTIVE = 1;
   /**
    * Minimum Magic Power checked before the transformation cinematic starts. The incomplete Over
    * Booster checks 35 again when the cinematic finishes.
    */
   private static final int BREAKER_START_ENERGY = 25;
   private static final int BREAKER_ACTIVATION_COST = 10;
   private static final int BREAKER_MAX_STACKS = 12;
   /**
    * NBT key for the UUID stamped on a sword or axe. transfer and weaponMatches use the same key
    * as a literal.
    */
   private static final String TRANSFER_TAG = "SacredGearsTransferWeaponId";
   /**
    * These two keys hold a mob's transferred stacks and its expiry time. giveTransferToTarget and
    * onLivingHurt use the same names as literals.
    */
   private static final String MOB_TRANSFER_STACKS = "SacredGearsGiftTransferStacks";
   private static final String MOB_TRANSFER_UNTIL = "SacredGearsGiftTransferUntil";

   private BoostedGearPower() {
   }

   /**
    * Almost every action first checks this: the item from m_21206_ must be a Boosted Gear
    * gauntlet, and the player must not have both Emperor gears.
    */
   private static boolean equipped(ServerPlayer player) {
      return GearAccess.isBoostedGearGauntlet(player.m_21206_()) && !GearAccess.incompatible(player);
   }

   private static void actionBar(ServerPlayer player, String message) {
      SacredGearNotices.overlay(player, Component.m_237113_(message), true);
   }

   /**
    * Plays at the player's block position with a null source player, so the acting player hears it
    * as well.
    */
   private static void voice(ServerPlayer player, SoundEvent sound) {
      player.m_284548_().m_5594_(null, player.m_20183_(), sound, SoundSource.PLAYERS, 1.0F, 1.0F);
   }

   /**
    * Explosion-capable gauntlets use the BOOST sound and all other Boosted Gear items use
    * DRAGON_BOOST.
    */
   private static void boostVoice(ServerPlayer player) {
      voice(
         player,
         GearAccess.isExplosionGauntlet(player.m_21206_()) ? ModSounds.BOOST.get() : ModSounds.DRAGON_BOOST.get()
      );
   }

   /**
    * Rounds up to whole seconds: 1 tick gives 1, 20 gives 1, 21 gives 2, 0 gives 0. A countdown
    * therefore never shows "0s" while any ticks remain.
    */
   private static int seconds(int ticks) {
      return (ticks + 19) / 20;
   }

   private static boolean hasBoostControl(ServerPlayer player) {
      return CharacterProgression.get(player).hasGearSkill(GearSkill.BOOST_CONTROL);
   }

   /**
    * Returns the safe stack cap. Without Boost Control it is 1 (x2). Otherwise the cap comes from
    * training through BoostMasteryTraining, plus one for an active Gift. The result is capped at
    * 12.
    */
   private static int safeBoostStacks(ServerPlayer player, boolean inScaleMail) {
      if (!hasBoostControl(player)) {
         return 1;
      } else {
         // The Gift bonus applies only outside Scale Mail, because transfer and multiTransfer also
         // treat the Gift as inactive while the breaker is on.
         boolean giftActive = !inScaleMail && player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR_TRANSFER.get());
         if (player.m_7500_()) {
            // When m_7500_ is true the cap ignores training. Example: outside Scale Mail with the
            // Gift, 10 + 1 = 11. In Scale Mail it is 12.
            return Math.min(12, (inScaleMail ? 12 : 10) + (giftActive ? 1 : 0));
         } else {
            CharacterProgression progress = CharacterProgression.get(player);
            int gear = progress.gearPractice();
            int combat = progress.combatPractice();
            int willpower = progress.attribute("willpower");
            int constitution = progress.attribute("constitution");
            // Scale Mail uses a separate training formula (breakerStacks), so the same stats can
            // give a different cap in and out of the armour.
            int base = inScaleMail
               ? BoostMasteryTraining.breakerStacks(gear, combat, willpower, constitution, progress.level())
               : BoostMasteryTraining.baseStacks(gear, combat, willpower, constitution, progress.level());
            return Math.min(12, base + (giftActive ? 1 : 0));
         }
      }
   }

   private static String capacityDisplay(ServerPlayer player, boolean inScaleMail) {
      // Shows the cap as a multiplier. For example, a cap of 4 gives "x16".
      return "x" + (1 << safeBoostStacks(player, inScaleMail));
   }

   public static void stopBoost(ServerPlayer player) {
      if (equipped(player)) {
         GearPowerData data = GearPowerData.get(player);
         if (BalanceBreakerAwakening.isIncompleteActive(player)) {
            actionBar(player, "OVER BOOSTER: Sacrificial x8 cannot be reset or Boosted.");
         } else if (data.explosionWindupTicks() <= 0) {
            if (player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR.get()) && data.stacks() > 0) {
               releaseStageOneBoost(player, data, false);
            } else if (data.stageOneReset()) {
               actionBar(player, "STAGE I RESET: Wait until Magic Power is full (" + data.energy() + "/" + data.maxEnergy() + ").");
            } else if (data.stacks() == 0 && !data.charging()) {
               if (player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR_TRANSFER.get())) {
                  actionBar(player, "RESET! Second Liberation returned to Boosted Gear Explosion.");
                  SecondLiberationReset.onReset(player);
                  voice(player, ModSounds.RESET.get());
                  GearNetwork.syncStatus(player, data, true);
               }
            } else {
               data.charging(false);
               data.stacks(0);
               data.chargeTicks(0);
               // Math.max keeps a longer cooldown already running. For example, a 900-tick burst
               // cooldown is not cut down to 300.
               data.cooldownTicks(Math.max(data.cooldownTicks(), RESET_COOLDOWN));
               actionBar(player, "RESET! Stored BOOST power discharged.");
               SecondLiberationReset.onReset(player);
               voice(player, ModSounds.RESET.get());
               GearNetwork.syncStatus(player, data, true);
            }
         }
      }
   }

   public static void toggleBoost(ServerPlayer player) {
      if (!equipped(player)) {
         actionBar(player, "Ddraig: Equip Boosted Gear in your off-hand.");
      } else {
         GearPowerData data = GearPowerData.get(player);
         // An incomplete Over Booster blocks boosting unless the bracelet has control. In that
         // case the normal rules below apply.
         if (!BalanceBreakerAwakening.isIncompleteActive(player) || BalanceBreakerAwakening.controlledByBracelet(player)) {
            if (data.explosionWindupTicks() <= 0 && data.explosionTicks() <= 0) {
               // Once enough Magic Power has recovered (resetComplete, shown as 50 %), pressing B
               // clears the reset and the cooldown in the same call and goes on to boost.
               if (data.stageOneReset()) {
                  if (!StageOneBoostRules.resetComplete(data.energy(), data.maxEnergy())) {
                     actionBar(
                        player, "STAGE I RESET: Magic Power " + data.energy() + "/" + data.maxEnergy() + " | recharge to at least 50% before BOOST."
                     );
                     GearNetwork.syncStatus(player, data, true);
                     return;
                  }

                  data.stageOneReset(false);
                  data.cooldownTicks(0);
               }

               boolean stageOne = player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR.get());
               if (stageOne && !StageOneBoostRules.canBoost(data.stacks(), false)) {
                  actionBar(player, "STAGE I: Maximum BOOST x2. Use Shift+B to BURST and recharge.");
               } else {
                  boolean inScaleMail = data.breakerTicks() > 0;
                  // In Scale Mail only an explosion gauntlet may boost. Any other item makes the
                  // press a silent no-op.
                  if (inScaleMail && !GearAccess.isExplosionGauntlet(player.m_21206_())) {
                     return;
                  }

                  if (data.cooldownTicks() > 0) {
                     actionBar(player, "RESET cooldown: " + seconds(data.cooldownTicks()) + "s");
                  } else {
                     // All three values depend on Scale Mail: inside, the interval is 100 ticks
                     // and the cost is 6; outside, the interval is 200 ticks and the cost is 12.
                     // The cap comes from the matching training formula.
                     int cap = safeBoostStacks(player, inScaleMail);
                     int interval = inScaleMail ? 100 : TICKS_PER_BOOST;
                     int cost = inScaleMail ? 6 : ENERGY_COST_PER_BOOST;
                     CharacterProgression progress = CharacterProgression.get(player);
                     if (!hasBoostControl(player) && data.stacks() >= 1) {
                        actionBar(player, "BOOST x2 is your limit! Purchase Boost Control on Stage II to Boost further.");
                     } else {
                        // Auto mode needs the AUTO_BOOST skill, the player's toggle turned on, an
                        // explosion gauntlet, and no active Over Booster. The tick's own auto
                        // check does not look at the skill.
                        boolean auto = !BalanceBreakerAwakening.isIncompleteActive(player)
                           && progress.hasGearSkill(GearSkill.AUTO_BOOST)
                           && progress.autoBoostEnabled()
                           && GearAccess.isExplosionGauntlet(player.m_21206_());
                        if (auto) {
                           // Pressing B again while auto-charging pauses the charging and keeps
                           // the stacks already held.
                           if (data.charging()) {
                              data.charging(false);
                              actionBar(player, "AUTO-BOOST PAUSED | x" + (1 << data.stacks()) + " held.");
                              GearNetwork.syncStatus(player, data, true);
                              return;
                           }

                           if (data.stacks() >= cap) {
                              actionBar(player, "AUTO-BOOST SAFE LIMIT x" + (1 << cap) + " held. Release with X/V, or Shift+B to RESET.");
                              return;
                           }

                           // Only an empty store gets an immediate boost. With stacks already
                           // held, this just resumes charging and onPlayerTick adds the rest on
                           // each full interval.
                           if (data.stacks() == 0 && !applyBoost(player, data, cost)) {
                              return;
                           }

                           data.charging(true);
                           actionBar(player, "AUTO-BOOST ON | x" + (1 << data.stacks()) + " | Safe maximum x" + (1 << cap) + ". Press B to pause.");
                           GearNetwork.syncStatus(player, data, true);
                        } else if (data.stacks() == 0) {
                           if (applyBoost(player, data, cost)) {
                              data.charging(!stageOne);
                              GearNetwork.syncStatus(player, data, true);
                           }
                        } else if (data.chargeTicks() < interval) {
                           actionBar(
                              player, "Ddraig is charging: next manual BOOST in " + seconds(interval - data.chargeTicks()) + "s. Stored x" + (1 << data.stacks())
                           );
                        } else {
                           // Twelve stacks (x4096) is the hard ceiling everywhere, and the press
                           // is ignored once it is reached.
                           if (data.stacks() >= 12) {
                              return;
                           }

                           // Boosting past the safe cap costs Magic Power and bursts when it runs out.
                           boolean reckless = data.stacks() >= cap && !player.m_7500_();
                           if (reckless) {
                              data.energy(data.energy() - cost);
                              if (data.energy() <= 0) {
                                 burst(player, data);
                              } else {
                                 data.stacks(data.stacks() + 1);
                                 data.chargeTicks(0);
                                 data.charging(true);
                                 boostVoice(player);
                                 DragonEnergyEffects.boostPulse(player, data.stacks());
                              }

                              // Each manual boost after the first adds 2 bracelet wear, whether it
                              // was a reckless or a normal boost.
                              BalanceBreakerAwakening.wearBracelet(player, 2);
                              GearNetwork.syncStatus(player, data, true);
                           } else if (applyBoost(player, data, cost)) {
                              BalanceBreakerAwakening.wearBracelet(player, 2);
                              data.charging(true);
                              GearNetwork.syncStatus(player, data, true);
                           }
                        }
                     }
                  }
               }
            }
         } else {
            actionBar(player, "OVER BOOSTER: Sacrificial x8 is fixed. No further BOOST.");
         }
      }
   }

   private static boolean applyBoost(ServerPlayer player, GearPowerData data, int cost) {
      if (player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR.get()) && !StageOneBoostRules.canBoost(data.stacks(), data.stageOneReset())) {
         actionBar(player, "STAGE I: Only one BOOST (x2) is available.");
         return false;
      } else if (data.stacks() >= 1 && !hasBoostControl(player)) {
         actionBar(player, "Learn Boost Control to BOOST beyond x2!");
         return false;
      } else if (data.energy() < cost) {
         actionBar(player, "Not enough Magic Power to BOOST! Stored power preserved.");
         return false;
      } else {
         data.energy(data.energy() - cost);
         data.stacks(data.stacks() + 1);
         data.chargeTicks(0);
         // Records reaching the safe limit only when the new stack count equals the cap exactly.
         // This applies only outside Scale Mail and only on gauntlets other than Stage I, so it
         // fires at the moment the cap is reached, not on every later boost.
         if (!player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR.get()) && data.breakerTicks() == 0 && data.stacks() == safeBoostStacks(player, false)
            )
          {
            DragonAwakeningOverhaul.recordSafeLimitReached(player);
         }

         boostVoice(player);
         DragonEnergyEffects.boostPulse(player, data.stacks());
         if (player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR.get())) {
            CharacterProgression training = CharacterProgression.get(player);
            int drain = StageOneBoostRules.magicPerSecond(training.gearPractice(), training.attribute("willpower"));
            actionBar(
               player, "BOOST! x" + (1 << data.stacks()) + " | Stage I drains " + drain + " Magic Power/sec. Shift+B to BURST (recharge to 50%)."
            );
         } else {
            actionBar(player, "BOOST! x" + (1 << data.stacks()) + " | Magic Power " + data.energy());
         }

         return true;
      }
   }

   public static void toggleBalanceBreaker(ServerPlayer player) {
      // Normal transformation request; it plays the cinematic and, when finished, the sound and
      // effects.
      transformBalanceBreaker(player, false, false);
   }

   public static void quickBalanceBreaker(ServerPlayer player) {
      // The quick variant; once applied, it skips the activation sound, the Balance Breaker effect
      // and the reveal burst.
      transformBalanceBreaker(player, true, false);
   }

   public static void finishOverbooster(ServerPlayer player, boolean quick) {
      // Called when the Overbooster cinematic ends. It re-enters with cinematicFinished true, so
      // the armour is actually applied.
      transformBalanceBreaker(player, quick, true);
   }

   /**
    * Runs in two passes. The first call checks the gates and starts OverboosterTransformation. The
    * finishing call checks the same gates again before it spends energy and projects the armour,
    * so a change in state during the cinematic can cancel the result.
    */
   private static void transformBalanceBreaker(ServerPlayer player, boolean quick, boolean cinematicFinished) {
      if (!equipped(player)) {
         actionBar(player, "Ddraig: Equip Boosted Gear in your off-hand.");
      } else if (!GearAccess.isExplosionGauntlet(player.m_21206_())) {
         actionBar(player, "Dragon Booster liberation is required for Scale Mail.");
      } else {
         GearPowerData data = GearPowerData.get(player);
         // While a transformation is pending, further requests are ignored except the finishing
         // call. Nothing happens during an explosion windup.
         if ((cinematicFinished || !OverboosterTransformation.isPending(player)) && data.explosionWindupTicks() <= 0) {
            // Requesting the breaker while it is active works as a toggle and ends it with the
            // usual 300-tick reset.
            if (data.breakerTicks() > 0) {
               endBreaker(player, data, "BALANCE BREAKER disengaged.");
            } else {
               boolean incomplete = BalanceBreakerAwakening.isIncompleteRequested(player);
               // When m_7500_ is false and no incomplete Over Booster was requested, the true
               // breaker must be unlocked first.
               if (!player.m_7500_() && !BalanceBreakerAwakening.hasTrueBreaker(player) && !incomplete) {
                  actionBar(player, "True Balance Breaker is locked. Open K > Awakenings.");
               } else if (incomplete || player.m_7500_() || ProgressionAbilityGate.mayUse(player, GearSkill.BALANCE_BREAKER)) {
                  if (data.explosionTicks() > 0) {
                     actionBar(player, "Wait for EXPLOSION to finish before using SCALE MAIL!");
                  } else if (data.cooldownTicks() > 0) {
                     actionBar(player, "RESET cooldown: " + seconds(data.cooldownTicks()) + "s");
                  } else if (data.energy() < BREAKER_START_ENERGY) {
                     actionBar(player, "Need at least 25 Magic Power!");
                  } else if (!ScaleMailArmorManager.canProject(player)) {
                     actionBar(player, "Cannot form Scale Mail over another Gear's projected armour.");
                  } else if (!cinematicFinished) {
                     OverboosterTransformation.begin(player, quick);
                  } else {
                     // The Over Booster needs 35 Magic Power when it completes. If it fails, the
                     // request is cleared, so it must be asked for again.
                     if (incomplete && !player.m_7500_() && data.energy() < 35) {
                        actionBar(player, "Over Booster failed: requires 35 Magic Power.");
                        BalanceBreakerAwakening.clearIncompleteRequest(player);
                        return;
                     }

                     // Cost is 35 for the Over Booster and 10 for the true breaker. Earlier gates
                     // guarantee energy was at least 25, so the true breaker leaves at least 15.
                     data.energy(data.energy() - (incomplete ? 35 : BREAKER_ACTIVATION_COST));
                     ScaleMailArmorManager.project(player);
                     SecondLiberationReset.onReset(player);
                     if (incomplete) {
                        BalanceBreakerAwakening.onIncompleteProjected(player);
                     }

                     data.breakerTicks(BREAKER_ACTIVE);
                     // The first true breaker turns on dragon flight once, and the pending flag is
                     // cleared, so later transformations leave flight alone.
                     if (!incomplete && CharacterProgression.get(player).firstBreakerWingsPending()) {
                        CharacterProgression.get(player).setFirstBreakerWingsPending(false);
                        DragonFlightManager.toggle(player);
                     }

                     // The Over Booster clears any prior stacks and pins the store at 3 (x8).
                     // onPlayerTick keeps it at 3 unless the bracelet takes control.
                     if (incomplete) {
                        data.resetActivePower();
                        data.stacks(3);
                     }

                     data.charging(false);
                     data.chargeTicks(0);
                     actionBar(
                        player,
                        incomplete
                           ? "OVER BOOSTER! Unstable x8 for 10 anime counts. Backlash comes at the end!"
                           : "BALANCE BREAKER! SCALE MAIL! Press B to BOOST (5s intervals)."
                     );
                     if (!quick) {
                        voice(player, ModSounds.ACTIVATE.get());
                     }

                     if (!quick) {
                        DragonEnergyEffects.balanceBreaker(player);
                        OverboosterTransformation.revealBurst(player);
                     }

                     GearNetwork.syncStatus(player, data, true);
                  }
               }
            }
         }
      }
   }

   private static void endBreaker(ServerPlayer player, GearPowerData data, String message) {
      endBreaker(player, data, message, ModSounds.RESET.get());
   }

   /**
    * Tears down everything the breaker set up: flight, cinematic, armour and awakening state. It
    * then clears active power and applies at least the 300-tick reset cooldown.
    */
   private static void endBreaker(ServerPlayer player, GearPowerData data, String message, SoundEvent sound) {
      DragonFlightManager.endTransformation(player);
      OverboosterTransformation.shatterDismiss(player);
      ScaleMailArmorManager.clear(player);
      BalanceBreakerAwakening.onBreakerEnded(player);
      data.breakerTicks(0);
      data.resetActivePower();
      data.cooldownTicks(Math.max(data.cooldownTicks(), RESET_COOLDOWN));
      SecondLiberationReset.onReset(player);
      actionBar(player, message + " RESET 15s.");
      voice(player, sound);
      DragonEnergyEffects.burst(player);
      GearNetwork.syncStatus(player, data, true);
   }

   /**
    * Runs every tick while both Emperor gears are equipped. It only changes state when the breaker
    * or some boost, transfer, explosion, flight or hover state is still active, then clears it.
    */
   private static void disableForIncompatibility(ServerPlayer player) {
      GearPowerData data = GearPowerData.get(player);
      if (data.breakerTicks() > 0) {
         // Sends a red-balance transform packet with both values set to 0 before the breaker is
         // ended.
         GearNetwork.redBalanceTransform(player, 0, 0);
         endBreaker(player, data, "INCOMPATABLE: Both Emperor gears equipped.");
      } else if (data.charging()
         || data.stacks() > 0
         || data.explosionTicks() > 0
         || data.explosionWindupTicks() > 0
         || data.transferTicks() > 0
         || data.dragonFlight()
         || data.combatHover()) {
         DragonFlightManager.endTransformation(player);
         data.resetActivePower();
         data.clearTransfer();
         GearNetwork.syncStatus(player, data, true);
      }
   }

   /**
    * Ends the Over Booster at the end of its timer, with the COUNT_IS_UP sound instead of RESET.
    * It does nothing if no breaker is active.
    */
   public static void expireIncompleteBreaker(ServerPlayer player) {
      GearPowerData data = GearPowerData.get(player);
      if (data.breakerTicks() > 0) {
         endBreaker(player, data, "OVER BOOSTER ENDED! Arm backlash.", ModSounds.COUNT_IS_UP.get());
      }
   }

   /**
    * X/V release. It checks the Over Booster lock, an explosion gauntlet and the skill, then moves
    * the stored stacks into a 50-tick windup. Presses during a windup or an active explosion are
    * ignored.
    */
   public static void explosion(ServerPlayer player) {
      if (!BalanceBreakerAwakening.isIncompleteActive(player) || BalanceBreakerAwakening.controlledByBracelet(player)) {
         if (equipped(player)) {
            if (!GearAccess.isExplosionGauntlet(player.m_21206_())) {
               actionBar(player, "EXPLOSION requires Stage II Dragon Booster.");
            } else if (!ProgressionAbilityGate.mayUse(player, GearSkill.EXPLOSION)) {
               actionBar(player, "Learn EXPLOSION from K > Gear Skills first.");
            } else {
               GearPowerData data = GearPowerData.get(player);
               if (data.explosionWindupTicks() <= 0) {
                  if (data.explosionTicks() <= 0) {
                     // BoostReleaseRules.ready decides whether enough stacks are stored; the
                     // message describes the threshold as 3 boosts (x8).
                     if (!BoostReleaseRules.ready(data.stacks())) {
                        actionBar(player, "EXPLOSION requires 3 BOOSTS (x8) before release.");
                     } else {
                        // The stacks move into the windup and the live store is cleared at once.
                        // During the windup, onLivingHurt finds no stacks and only a transfer can
                        // raise damage.
                        int storedStacks = Math.min(12, data.stacks());
                        data.charging(false);
                        data.chargeTicks(0);
                        data.stacks(0);
                        data.explosionWindupStacks(storedStacks);
                        data.explosionWindupTicks(EXPLOSION_WINDUP);
                        // A release adds 10 bracelet wear, compared with 2 for a manual boost.
                        BalanceBreakerAwakening.wearBracelet(player, 10);
                        actionBar(player, "EXPLOSION! x" + (1 << storedStacks) + " | Charging crimson blast...");
                        voice(player, ModSounds.EXPLOSION.get());
                        GearNetwork.syncStatus(player, data, true);
                     }
                  }
               }
            }
         }
      } else {
         actionBar(player, "OVER BOOSTER: Too unstable to use EXPLOSION.");
      }
   }

   /**
    * Called when the windup reaches zero. The stored stacks are cleared first, so the beam fires
    * at most once. If the player is no longer m_6084_ or holds a different item, the power is lost
    * with no effect.
    */
   private static void fireStoredExplosion(ServerPlayer player, GearPowerData data) {
      int stacks = data.explosionWindupStacks();
      data.clearExplosionWindup();
      if (stacks > 0 && player.m_6084_() && GearAccess.isExplosionGauntlet(player.m_21206_())) {
         int hitCount = BoostedGearBeam.fire(player, stacks);
         // explosionStacks drives the damage multiplier in onLivingHurt for the next 100 ticks.
         // The cooldown is overwritten with 300 rather than kept with Math.max.
         data.explosionStacks(stacks);
         data.explosionTicks(EXPLOSION_DURATION);
         data.cooldownTicks(RESET_COOLDOWN);
         DragonEnergyEffects.explosion(player);
         SecondLiberationReset.onReset(player);
         player.m_284548_().m_5594_(null, player.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.2F, 0.83F);
         actionBar(player, "CRIMSON EXPLOSION! x" + (1 << stacks) + " | " + hitCount + " targets | 5s released power");
         GearNetwork.syncStatus(player, data, true);
      }
   }

   /**
    * Casts a 12-block ray from the eye point along the look vector. The ray is shortened at the
    * first solid block, then the nearest living entity along it is picked, other than the player
    * or a non-m_6084_ or m_5833_ entity.
    */
   private static LivingEntity findTransferTarget(ServerPlayer player) {
      Vec3 eye = player.m_146892_();
      Vec3 end = eye.m_82549_(player.m_20154_().m_82490_(12.0));
      BlockHitResult obstruction = player.m_9236_()
         .m_45547_(new ClipContext(eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
      // Clipping the end point to the block hit means targets behind a wall are never picked.
      if (obstruction.m_6662_() == HitResult.Type.BLOCK) {
         end = obstruction.m_82450_();
      }

      EntityHitResult hit = ProjectileUtil.m_37287_(
         player,
         eye,
         end,
         player.m_20191_().m_82369_(end.m_82546_(eye)).m_82400_(1.0),
         entity -> entity instanceof LivingEntity target && target != player && target.m_6084_() && !target.m_5833_(),
         eye.m_82557_(end)
      );
      return hit != null && hit.m_82443_() instanceof LivingEntity target ? target : null;
   }

   /**
    * Sends the stored stacks to the entity in view or, if there is none, into the held sword or
    * axe for 300 ticks. The player's own store is then cleared and the 300-tick cooldown starts.
    */
   public static void transfer(ServerPlayer player) {
      if (BalanceBreakerAwakening.isIncompleteActive(player)) {
         actionBar(player, "OVER BOOSTER: Too unstable to TRANSFER power.");
      } else if (!equipped(player)) {
         actionBar(player, "Ddraig: Equip Boosted Gear in your off-hand.");
      } else if (!GearAccess.isExplosionGauntlet(player.m_21206_())) {
         actionBar(player, "TRANSFER requires Stage II Dragon Booster or Stage III Gift.");
      } else if (!ProgressionAbilityGate.mayUse(player, GearSkill.TRANSFER)) {
         actionBar(player, "TRANSFER requires Second Liberation and the purchased Transfer skill.");
      } else {
         GearPowerData data = GearPowerData.get(player);
         if (data.explosionWindupTicks() <= 0) {
            if (!BoostReleaseRules.ready(data.stacks())) {
               actionBar(player, "TRANSFER requires 3 BOOSTS (x8) before release.");
            } else {
               LivingEntity target = findTransferTarget(player);
               ItemStack weapon = player.m_21205_();
               // The weapon is used only when no target was found. A target in view always takes
               // priority.
               boolean canEmpowerWeapon = weapon.m_41720_() instanceof SwordItem || weapon.m_41720_() instanceof AxeItem;
               if (target == null && !canEmpowerWeapon) {
                  actionBar(player, "Look directly at a living target within 12 blocks, or hold a sword/axe.");
               } else {
                  boolean giftActive = player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR_TRANSFER.get()) && data.breakerTicks() == 0;
                  // Without the Gift, one stack is lost in the transfer.
                  int transferredStacks = Math.max(1, data.stacks() - (giftActive ? 0 : 1));
                  Vec3 destination;
                  if (target != null) {
                     giveTransferToTarget(player, target, transferredStacks);
                     destination = target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.5, 0.0);
                     actionBar(player, "TRANSFER! x" + (1 << transferredStacks) + " power sent to " + target.m_5446_().getString() + " for 15s!");
                  } else {
                     // Each weapon transfer stamps a new UUID and stores it in the player data. A
                     // later transfer replaces the stored id, so weapons tagged earlier stop
                     // matching in weaponMatches.
                     UUID weaponId = UUID.randomUUID();
                     weapon.m_41784_().m_128362_("SacredGearsTransferWeaponId", weaponId);
                     data.transferWeaponId(weaponId.toString());
                     data.transferStacks(transferredStacks);
                     data.transferTicks(TRANSFER_DURATION);
                     destination = player.m_20182_()
                        .m_82520_(0.0, player.m_20206_() * 0.6, 0.0)
                        .m_82549_(player.m_20154_().m_82490_(1.0));
                     actionBar(player, "TRANSFER! x" + (1 << transferredStacks) + " power stored in " + weapon.m_41786_().getString() + " for 15s!");
                  }

                  // The sender's stacks and charging are consumed here, whichever destination was
                  // chosen.
                  data.resetActivePower();
                  data.cooldownTicks(RESET_COOLDOWN);
                  voice(player, ModSounds.TRANSFER.get());
                  DragonEnergyEffects.transfer(player, destination);
               }
            }
         }
      }
   }

   /**
    * Gift-only split of the stored power among the two or three nearest visible non-hostile living
    * entities within 10 blocks. Each gets an equal power-of-two share that does not exceed the
    * total.
    */
   public static void multiTransfer(ServerPlayer player) {
      if (BalanceBreakerAwakening.isIncompleteActive(player)) {
         actionBar(player, "MULTI-TRANSFER is unavailable during Over Booster.");
      } else {
         GearPowerData data = GearPowerData.get(player);
         // Needs the Transfer gauntlet outside Scale Mail, the same condition transfer uses for
         // the Gift.
         if (player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR_TRANSFER.get()) && data.breakerTicks() <= 0) {
            if (!ProgressionAbilityGate.mayUse(player, GearSkill.TRANSFER)) {
               actionBar(player, "Learn Transfer and awaken Second Liberation first.");
            } else if (data.explosionWindupTicks() <= 0) {
               if (!BoostReleaseRules.ready(data.stacks())) {
                  actionBar(player, "MULTI-TRANSFER requires 3 BOOSTS (x8) before release.");
               } else {
                  // A 10-block box around the player. Candidates must be other living, m_6084_,
                  // non-m_5833_, non-Enemy entities that pass m_142582_ from the player.
                  List<LivingEntity> targets = player.m_284548_()
                     .m_6443_(
                        LivingEntity.class,
                        player.m_20191_().m_82400_(10.0),
                        target -> target != player && target.m_6084_() && !target.m_5833_() && !(target instanceof Enemy) && player.m_142582_(target)
                     );
                  // Sorted nearest first, so only the closest three receive power when there are
                  // more.
                  targets.sort(Comparator.comparingDouble(player::m_20280_));
                  if (targets.size() < 2) {
                     actionBar(player, "MULTI-TRANSFER requires at least 2 nearby visible allies.");
                  } else {
                     int recipients = Math.min(3, targets.size());
                     // Example: 5 stacks (x32) for 3 recipients gives 32 / 3 = 10. The highest
                     // power of two at most 10 is 2^3, so each gets 3 stacks (x8), a total of 24 ≤
                     // 32.
                     int factorPerTarget = (1 << Math.min(12, data.stacks())) / recipients;
                     int perTargetStacks = Math.max(1, 31 - Integer.numberOfLeadingZeros(Math.max(2, factorPerTarget)));
                     int total = (1 << perTargetStacks) * recipients;

                     // Lower the per-target share until the total no longer exceeds the stored power.
                     while (total > 1 << data.stacks() && perTargetStacks > 0) {
                        perTargetStacks--;
                        total = (1 << perTargetStacks) * recipients;
                     }

                     for (int i = 0; i < recipients; i++) {
                        LivingEntity target = targets.get(i);
                        giveTransferToTarget(player, target, perTargetStacks);
                        DragonEnergyEffects.transfer(player, target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.5, 0.0));
                     }

                     data.resetActivePower();
                     data.cooldownTicks(RESET_COOLDOWN);
                     voice(player, ModSounds.TRANSFER.get());
                     actionBar(player, "GIFT MULTI-TRANSFER! x" + (1 << perTargetStacks) + " granted to each of " + recipients + " allies for 15s.");
                     GearNetwork.syncStatus(player, data, true);
                  }
               }
            }
         } else {
            actionBar(player, "MULTI-TRANSFER requires active Stage III Second Liberation.");
         }
      }
   }

   /**
    * Players get the stacks in their own GearPowerData with a 300-tick countdown handled by their
    * tick. Other entities get the stacks and an absolute expiry time in persistent data, which
    * onLivingHurt reads.
    */
   private static void giveTransferToTarget(ServerPlayer player, LivingEntity target, int stacks) {
      if (target instanceof ServerPlayer ally) {
         GearPowerData recipient = GearPowerData.get(ally);
         recipient.transferStacks(stacks);
         recipient.transferTicks(TRANSFER_DURATION);
         // An empty weapon id means onLivingHurt applies the transfer to any main-hand item of the
         // receiving player.
         recipient.transferWeaponId("");
         // The third argument follows whether the ally wears the gear, the same way the tick
         // decides it.
         GearNetwork.syncStatus(ally, recipient, equipped(ally));
         actionBar(ally, "DDRAIG: x" + (1 << stacks) + " power received for 15s!");
      } else {
         target.getPersistentData().m_128405_("SacredGearsGiftTransferStacks", stacks);
         // Stored as an absolute time (current m_46467_ + 300), so no countdown is needed. A
         // second transfer overwrites both values instead of adding to them.
         target.getPersistentData().m_128356_("SacredGearsGiftTransferUntil", player.m_284548_().m_46467_() + 300L);
      }
   }

   /**
    * Stage I-only ability. It checks the skill, a timestamp cooldown kept in the player's
    * persistent data, and 90 Magic Power. DragonEnergyEffects then runs the shockwaves across
    * later ticks through tickDragonYell.
    */
   public static void dragonYell(ServerPlayer player) {
      if (!player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR.get())) {
         actionBar(player, "Dragon Yell can only be used with Stage I Boosted Gear.");
      } else if (!ProgressionAbilityGate.mayUse(player, GearSkill.DRAGON_YELL)) {
         actionBar(player, "Learn Dragon Yell (Level 2) from Gear Skills first.");
      } else {
         long now = player.m_284548_().m_46467_();
         long readyAt = player.getPersistentData().m_128454_("SacredGearsDragonYellReadyAt");
         if (now < readyAt) {
            // The remaining time is capped at 600 ticks before it is shown, so the display never
            // exceeds 30 s.
            actionBar(player, "DRAGON YELL cooldown: " + seconds((int)Math.min(600L, readyAt - now)) + "s");
         } else {
            GearPowerData data = GearPowerData.get(player);
            if (data.energy() < DRAGON_YELL_MAGIC_POWER_COST) {
               actionBar(player, "DRAGON YELL requires 90 Magic Power.");
            } else {
               data.energy(data.energy() - DRAGON_YELL_MAGIC_POWER_COST);
               // The next use is allowed 160 ticks later, shown as 8 s by seconds.
               player.getPersistentData().m_128356_("SacredGearsDragonYellReadyAt", now + 160L);
               DragonEnergyEffects.startDragonYell(player);
               player.m_284548_().m_5594_(null, player.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.3F, 0.72F);
               actionBar(player, "DRAGON YELL! Three powerful air shockwaves surge forward!");
               GearNetwork.syncStatus(player, data, true);
            }
         }
      }
   }

   /**
    * Penalty for boosting beyond what Magic Power can hold. It drops Scale Mail and flight, clears
    * stacks, applies 6 damage and three timed effects (300, 180 and 300 ticks), takes 25 more
    * Magic Power (not below 0) and sets a 900-tick cooldown.
    */
   private static void burst(ServerPlayer player, GearPowerData data) {
      DragonFlightManager.endTransformation(player);
      OverboosterTransformation.shatterDismiss(player);
      ScaleMailArmorManager.clear(player);
      data.resetActivePower();
      data.breakerTicks(0);
      data.cooldownTicks(BURST_COOLDOWN);
      SecondLiberationReset.onReset(player);
      actionBar(player, "BURST! Your body cannot contain Ddraig's power!");
      player.m_6469_(player.m_269291_().m_269425_(), 6.0F);
      player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 300, 1));
      player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 180, 0));
      player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 300, 1));
      data.energy(Math.max(0, data.energy() - 25));
      voice(player, ModSounds.BURST_BACKLASH.get());
      DragonEnergyEffects.burst(player);
   }

   private static void releaseStageOneBoost(ServerPlayer player, GearPowerData data, boolean exhausted) {
      if (exhausted) {
         // Only the exhausted path empties Magic Power. A manual release keeps whatever was left.
         data.energy(0);
      }

      data.resetActivePower();
      data.cooldownTicks(0);
      data.stageOneReset(true);
      player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, STAGE_ONE_EXHAUSTION_EFFECT, 0));
      player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, STAGE_ONE_EXHAUSTION_EFFECT, 0));
      player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, STAGE_ONE_EXHAUSTION_EFFECT, 1));
      actionBar(
         player,
         exhausted
            ? "BURST! Magic Power exhausted! Weakness I, Fatigue I and Slowness II (6s). RESET until 50% Magic Power."
            : "BURST! Stored x2 released! Weakness I, Fatigue I and Slowness II (6s). RESET until 50% Magic Power."
      );
      voice(player, ModSounds.BURST_BACKLASH.get());
      DragonEnergyEffects.burst(player);
      GearNetwork.syncStatus(player, data, true);
   }

   private static void exhaustStageOneBoost(ServerPlayer player, GearPowerData data) {
      releaseStageOneBoost(player, data, true);
   }

   /**
    * Clears a windup that was in progress at logout, so it does not fire on the first tick after
    * the player logs back in.
    */
   @SubscribeEvent
   public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
      if (event.getEntity() instanceof ServerPlayer player) {
         GearPowerData.get(player).clearExplosionWindup();
      }
   }

   @SubscribeEvent
   public static void onPlayerLeave(PlayerEvent.PlayerLoggedOutEvent event) {
      if (event.getEntity() instanceof ServerPlayer player) {
         DragonEnergyEffects.cancelDragonYell(player);
      }
   }

   @SubscribeEvent
   public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
      if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player) {
         // While incompatible, none of the other per-tick logic runs, including recovery and the
         // periodic sync.
         if (GearAccess.incompatible(player)) {
            disableForIncompatibility(player);
         } else {
            DragonEnergyEffects.tickDragonYell(player);
            GearPowerData data = GearPowerData.get(player);
            // Stage I, and any gauntlet without Boost Control, may hold at most 1 stack. Any
            // excess, for example after losing the skill, is cut back to 1. An active Over Booster
            // is exempt because its 3 stacks are fixed.
            if (equipped(player)
               && data.stacks() > 1
               && (player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR.get()) || !hasBoostControl(player))
               && !BalanceBreakerAwakening.isIncompleteActive(player)) {
               data.stacks(1);
               data.chargeTicks(0);
               if (player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR.get())) {
                  data.charging(false);
               }

               GearNetwork.syncStatus(player, data, true);
            }

            // Checked here and again after recovery. This check lets a reset already satisfied,
            // for example after a max-energy change, clear before this tick's drains run.
            if (data.stageOneReset() && StageOneBoostRules.resetComplete(data.energy(), data.maxEnergy())) {
               data.stageOneReset(false);
               data.cooldownTicks(0);
               GearNetwork.syncStatus(player, data, equipped(player));
            }

            // The windup counts down only while the player is m_6084_ and holds an explosion
            // gauntlet; otherwise it is cancelled. Starting at 50, charge visuals play on ticks
            // with 49 to 1 left, and the beam fires on the 50th tick.
            if (data.explosionWindupTicks() > 0) {
               if (player.m_6084_() && GearAccess.isExplosionGauntlet(player.m_21206_())) {
                  int left = data.explosionWindupTicks() - 1;
                  data.explosionWindupTicks(left);
                  if (left > 0) {
                     BoostedGearBeam.charge(player, data.explosionWindupStacks(), left);
                  } else {
                     fireStoredExplosion(player, data);
                  }
               } else {
                  data.clearExplosionWindup();
               }
            }

            if (data.cooldownTicks() > 0) {
               int remaining = data.cooldownTicks();
               data.cooldownTicks(remaining - 1);
               // remaining == 1 means the cooldown reaches zero this tick. The RESET sound then
               // plays only for a m_6084_ holder of the Transfer gauntlet.
               if (remaining == 1 && player.m_6084_() && player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR_TRANSFER.get())) {
                  voice(player, ModSounds.RESET.get());
               }
            }

            // Counts down the player's own received or weapon transfer and clears it at zero. This
            // is independent of whether the gear is worn.
            if (data.transferTicks() > 0) {
               data.transferTicks(data.transferTicks() - 1);
               if (data.transferTicks() == 0) {
                  data.clearTransfer();
                  actionBar(player, "TRANSFER has faded.");
               }
            }

            boolean wearingGear = equipped(player);
            boolean evolvedEquipped = GearAccess.isExplosionGauntlet(player.m_21206_());
            if (player.m_6084_() && !player.m_7500_() && player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR.get()) && data.stacks() > 0) {
               if (data.energy() <= 0) {
                  exhaustStageOneBoost(player, data);
                  return;
               }

               if (player.f_19797_ % 20 == 0) {
                  CharacterProgression training = CharacterProgression.get(player);
                  int drain = StageOneBoostRules.magicPerSecond(training.gearPractice(), training.attribute("willpower"));
                  data.energy(data.energy() - drain);
                  if (data.energy() <= 0) {
                     exhaustStageOneBoost(player, data);
                     return;
                  }
               }
            }

            // Once per 20 ticks, worn gauntlets pay evolved upkeep plus an overload drain for
            // stacks above the safe cap. Running out bursts if any overload was charged, and
            // otherwise resets through stopBoost.
            if (wearingGear && player.m_6084_() && !player.m_7500_() && !BalanceBreakerAwakening.isIncompleteActive(player) && player.f_19797_ % 20 == 0) {
               int safeCap = safeBoostStacks(player, data.breakerTicks() > 0);
               int overloadDrain = BoostOverloadRules.energyPerSecond(data.stacks(), safeCap);
               int evolvedUpkeep = EvolvedBoostUpkeepRules.magicPerSecond(data.stacks(), evolvedEquipped, data.breakerTicks() > 0, false);
               int totalDrain = evolvedUpkeep + overloadDrain;
               if (totalDrain > 0) {
                  data.energy(data.energy() - totalDrain);
                  if (data.energy() <= 0) {
                     if (overloadDrain > 0) {
                        burst(player, data);
                     } else {
                        // stopBoost does nothing during an explosion windup or an Over Booster; in
                        // that case only the message below is shown.
                        stopBoost(player);
                        actionBar(player, "Magic Power exhausted! Stored BOOST released: RESET.");
                     }

                     GearNetwork.syncStatus(player, data, true);
                     return;
                  }
               }
            }

            // A worn gauntlet that is not explosion-capable cannot keep Scale Mail or a released
            // explosion, so both are ended.
            if (wearingGear && !evolvedEquipped) {
               if (data.breakerTicks() > 0) {
                  endBreaker(player, data, "Advanced Scale Mail requires Boosted Gear Explosion.");
               }

               if (data.explosionTicks() > 0) {
                  data.explosionTicks(0);
                  data.explosionStacks(0);
               }
            }

            // Without the gear, all active power, armour and breaker state is dropped every tick.
            if (!wearingGear) {
               DragonFlightManager.endTransformation(player);
               if (data.breakerTicks() > 0) {
                  OverboosterTransformation.shatterDismiss(player);
               }

               ScaleMailArmorManager.clear(player);
               data.resetActivePower();
               data.breakerTicks(0);
            } else if (data.breakerTicks() > 0) {
               // Restores the flag value, so breakerTicks is only ever 0 or 1 while worn.
               if (data.breakerTicks() != BREAKER_ACTIVE) {
                  data.breakerTicks(BREAKER_ACTIVE);
               }

               // Scale Mail costs 1 Magic Power each time f_19797_ is a multiple of this
               // training-based interval. An Over Booster pays none.
               int upkeepInterval = DragonEnergyTraining.breakerDrainIntervalTicks(CharacterProgression.get(player).gearPractice());
               boolean incompleteActive = BalanceBreakerAwakening.isIncompleteActive(player);
               // An uncontrolled Over Booster cannot charge and is pinned at 3 stacks (x8).
               if (incompleteActive && !BalanceBreakerAwakening.controlledByBracelet(player)) {
                  data.charging(false);
                  data.chargeTicks(0);
                  if (data.stacks() != 3) {
                     data.stacks(3);
                  }
               }

               if (!incompleteActive && player.f_19797_ % upkeepInterval == 0) {
                  data.energy(data.energy() - 1);
               }

               if (!incompleteActive && data.energy() <= 0) {
                  // Running dry with more stacks than the Scale Mail safe cap bursts when m_7500_
                  // is false. Otherwise the armour ends normally with a RESET.
                  if (!player.m_7500_() && data.stacks() > safeBoostStacks(player, true)) {
                     burst(player, data);
                     GearNetwork.syncStatus(player, data, true);
                     return;
                  }

                  endBreaker(player, data, "Magic Power exhausted! SCALE MAIL ended.");
                  GearNetwork.syncStatus(player, data, true);
               } else {
                  // The two hidden effects last 30 ticks and are renewed every 20, so they stay
                  // active without gaps while the armour holds.
                  if (player.f_19797_ % 20 == 0) {
                     player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 30, 1, false, false, false));
                     player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 30, 0, false, false, false));
                  }

                  // The breaker aura appears at 5 or more stacks (x32), unless a
                  // quick-transformation aura is already showing.
                  if (data.stacks() >= 5 && player.f_19797_ % 20 == 0 && !OverboosterTransformation.hasQuickAura(player)) {
                     DragonEnergyEffects.breakerAura(player);
                  }
               }
            }

            if (wearingGear) {
               // The explosion's damage window counts down to zero here, then explosionStacks is
               // cleared so onLivingHurt stops using them.
               if (data.explosionTicks() > 0) {
                  data.explosionTicks(data.explosionTicks() - 1);
                  if (data.explosionTicks() == 0) {
                     data.explosionStacks(0);
                     actionBar(player, "RESET! Ddraig's released power has faded.");
                     voice(player, ModSounds.RESET.get());
                  }
               } else if (data.charging()) {
                  boolean transformed = data.breakerTicks() > 0;
                  int interval = transformed ? 100 : TICKS_PER_BOOST;
                  int cost = transformed ? 6 : ENERGY_COST_PER_BOOST;
                  int cap = safeBoostStacks(player, transformed);
                  // chargeTicks is capped at the interval, so a manual press after a long wait
                  // sees exactly interval and may boost.
                  data.chargeTicks(Math.min(interval, data.chargeTicks() + 1));
                  CharacterProgression progress = CharacterProgression.get(player);
                  // The tick's auto mode checks the player's toggle, no Over Booster and an
                  // explosion gauntlet, but not the AUTO_BOOST skill that toggleBoost requires.
                  boolean auto = !BalanceBreakerAwakening.isIncompleteActive(player)
                     && progress.autoBoostEnabled()
                     && GearAccess.isExplosionGauntlet(player.m_21206_());
                  // Example: in Scale Mail with a cap of 6, a boost lands every 100 ticks until 6
                  // stacks are held. Charging then stops and the power is held. A failed boost,
                  // for example from low energy, also stops charging.
                  if (auto && data.chargeTicks() >= interval) {
                     if (data.stacks() >= cap) {
                        data.charging(false);
                        actionBar(player, "AUTO-BOOST LIMIT x" + (1 << cap) + " reached! Power held until release or RESET.");
                     } else if (applyBoost(player, data, cost)) {
                        if (data.stacks() >= cap) {
                           data.charging(false);
                           actionBar(player, "AUTO-BOOST: MAX SAFE OUTPUT x" + (1 << cap) + " held. Release with X/V or Shift+B.");
                        }
                     } else {
                        data.charging(false);
                     }
                  }
               }
            }

            // Every 15 ticks a worn gauntlet shows an aura during a released explosion, or while
            // charging with 5 or more stacks, unless a quick transformation is pending.
            if (wearingGear
               && player.m_6084_()
               && player.f_19797_ % 15 == 0
               && !OverboosterTransformation.isQuickPending(player)
               && (data.explosionTicks() > 0 || data.charging() && data.stacks() >= 5)) {
               DragonEnergyEffects.aura(player, data.stacks(), data.explosionTicks() > 0);
            }

            // When m_7500_ is true, energy refills by 5 per tick. The long sum keeps the addition
            // from overflowing int before it is capped at the maximum.
            if (player.m_7500_()) {
               if (data.energy() < data.maxEnergy()) {
                  data.energy((int)Math.min(data.maxEnergy(), data.energy() + 5L));
               }
            } else if (player.f_19797_ % 20 == 0
               && data.breakerTicks() == 0
               && data.stacks() == 0
               && !WhiteDragonBasePower.armoured(player)
               && !data.charging()
               && data.explosionTicks() == 0
               && data.explosionWindupTicks() == 0
               && data.energy() < data.maxEnergy()) {
               int recovery = DragonEnergyTraining.recoveryPerSecond(CharacterProgression.get(player).attribute("willpower"));
               data.energy((int)Math.min(data.maxEnergy(), (long)data.energy() + recovery));
            }

            // This second check catches a reset completed by this tick's recovery, so the "RESET
            // COMPLETE" message appears on the same tick.
            if (data.stageOneReset() && StageOneBoostRules.resetComplete(data.energy(), data.maxEnergy())) {
               data.stageOneReset(false);
               data.cooldownTicks(0);
               if (wearingGear) {
                  actionBar(player, "STAGE I RESET COMPLETE! Magic Power at 50%; BOOST ready.");
               }

               GearNetwork.syncStatus(player, data, wearingGear);
            }

            // A regular sync every 10 ticks keeps the client display current even when no branch
            // above synced.
            if (player.f_19797_ % 10 == 0) {
               GearNetwork.syncStatus(player, data, wearingGear);
            }
         }
      }
   }

   /**
    * True only when the player data holds a weapon id and the item's NBT carries the same UUID
    * under the transfer key. An untagged item or an empty id never matches.
    */
   private static boolean weaponMatches(GearPowerData data, ItemStack weapon) {
      if (!data.transferWeaponId().isEmpty() && weapon.m_41782_() && weapon.m_41783_().m_128403_("SacredGearsTransferWeaponId")) {
         return weapon.m_41783_().m_128342_("SacredGearsTransferWeaponId").toString().equals(data.transferWeaponId());
      } else {
         return false;
      }
   }

   /**
    * Multiplies damage from direct hits only, where both source entities are the attacker, and
    * only on the server. Players use the larger of their gauntlet stacks or a received transfer.
    * Mobs use Gift-transfer data that has not expired.
    */
   @SubscribeEvent
   public static void onLivingHurt(LivingHurtEvent event) {
      if (event.getSource().m_7639_() instanceof LivingEntity attacker
         && event.getSource().m_7640_() == attacker
         && !attacker.m_9236_().m_5776_()) {
         if (attacker instanceof ServerPlayer player) {
            GearPowerData data = GearPowerData.get(player);
            float multiplier = 1.0F;
            if (equipped(player)) {
               // While an Over Booster is active, each damaging strike is reported to the
               // awakening logic.
               if (event.getAmount() > 0.0F && BalanceBreakerAwakening.isIncompleteActive(player)) {
                  BalanceBreakerAwakening.onControlledStrike(player);
               }

               boolean evolvedEquipped = GearAccess.isExplosionGauntlet(player.m_21206_());
               // An explosion gauntlet with a released explosion uses the explosion's stacks.
               // Otherwise the live store is used. During a windup both are 0.
               int stacks = evolvedEquipped && data.explosionTicks() > 0 ? data.explosionStacks() : (data.stacks() > 0 ? data.stacks() : 0);
               // A lower gauntlet without Boost Control multiplies by at most x2, even if more
               // stacks exist.
               if (!evolvedEquipped && !hasBoostControl(player)) {
                  stacks = Math.min(1, stacks);
               }

               if (stacks > 0) {
                  multiplier = 1 << Math.min(12, stacks);
               }
            }

            // The transfer uses the higher multiplier of the two, not their product. Example:
            // gauntlet x4 and transfer x8 give x8.
            if (data.transferTicks() > 0 && data.transferStacks() > 0 && (data.transferWeaponId().isEmpty() || weaponMatches(data, player.m_21205_()))) {
               multiplier = Math.max(multiplier, 1 << Math.min(12, data.transferStacks()));
            }

            if (multiplier <= 1.0F) {
               return;
            }

            // Computed as a double and capped at Float.MAX_VALUE, so a large hit times x4096
            // cannot turn into float infinity.
            double boostedDamage = (double)event.getAmount() * multiplier;
            event.setAmount((float)Math.min(3.4028234663852886E38, boostedDamage));
            // Hit effects play only when the player's f_19797_ is even, which limits how often
            // they can appear.
            if (player.f_19797_ % 2 == 0 && event.getEntity().m_9236_() instanceof ServerLevel level) {
               DragonEnergyEffects.empoweredHit(level, event.getEntity());
            }
         } else {
            // Mobs empowered by a Gift transfer carry their boost in persistent data.
            CompoundTag tag = attacker.getPersistentData();
            // An expiry at or before the current time, or a tag that was never set, means no
            // boost.
            if (tag.m_128454_("SacredGearsGiftTransferUntil") <= attacker.m_9236_().m_46467_()) {
               return;
            }

            // The stored value is clamped to 0..12 before shifting, so a bad tag cannot produce an
            // invalid shift.
            int stacks = Math.min(12, Math.max(0, tag.m_128451_("SacredGearsGiftTransferStacks")));
            if (stacks == 0) {
               return;
            }

            float multiplier = 1 << stacks;
            // Mob damage is capped at 160. Example: 10 damage × x8 = 80 is kept, while 10 × x32 =
            // 320 becomes 160.
            event.setAmount(Math.min(160.0F, event.getAmount() * multiplier));
            if (attacker.f_19797_ % 2 == 0 && event.getEntity().m_9236_() instanceof ServerLevel level) {
               DragonEnergyEffects.empoweredHit(level, event.getEntity());
            }
         }
      }
   }
}
