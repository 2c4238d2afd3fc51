/*
 * Runs the Scale Mail's two movement modes, full wing flight and low combat glide, as flags in the
 * player's GearPowerData. The toggles check one shared eligibility test and stop the other mode
 * before calling activate, which saves the player's flight abilities so that stop can restore
 * them. stop also arms a landing assist of repeated slow falling. The end-of-tick handler drains
 * Magic Power, applies queued dash velocity, refreshes slow falling and ends a mode when its
 * requirements fail; death tears everything down through endTransformation.
 */
package com.lanvodex.sacredgears.power;

import com.lanvodex.sacredgears.SacredGearNotices;
import com.lanvodex.sacredgears.progression.GearAccess;
import com.lanvodex.sacredgears.registry.ModItems;
import com.lanvodex.sacredgears.registry.ModSounds;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DragonFlightManager {
    /**
     * Both modes need 5 energy to start, but onPlayerTick needs only 1 to keep going, so a mode
     * started at 5 runs until the pool is empty.
     */
    private static final int HOVER_MIN_ENERGY = 5;
    private static final int FLIGHT_MIN_ENERGY = 5;
    /**
     * Horizontal velocity forced on each dash tick; over the 3 dash ticks this alone gives about
     * 0.58 × 3 = 1.74 blocks of travel.
     */
    private static final double DASH_SPEED = 0.58D;
    private static final int DASH_DURATION_TICKS = 3;
    public static final int DASH_COST = 2;
    /**
     * onPlayerTick counts this down once per tick, so a second dash is refused for 10 ticks after
     * the first.
     */
    public static final int DASH_COOLDOWN_TICKS = 10;
    /**
     * Boolean key in the chest item's tag; wearingProjectedScaleMail requires it to be true.
     */
    private static final String PROJECTION = "SacredGearsScaleMailProjection";

    private DragonFlightManager() {
    }

    /**
     * True only when the chest slot holds one of the two breaker chestplates, the stack has a tag,
     * and that tag's projection flag is set; a stack with no tag counts as not projected.
     */
    private static boolean wearingProjectedScaleMail(ServerPlayer player) {
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        return (chest.m_150930_(ModItems.RED_DRAGON_B_BREAKER_CHESTPLATE.get())
                || chest.m_150930_(ModItems.RED_DRAGON_B_BREAKER_WINGS_CHESTPLATE.get()))
                && chest.m_41782_()
                && chest.m_41783_().m_128471_(PROJECTION);
    }

    /**
     * Shared gate for starting, sustaining and dashing: the player must be alive, not flagged
     * incompatible, hold the boosted gauntlet in the offhand, have breaker ticks left, wear
     * projected Scale Mail and have at least minimumEnergy. Callers pass 5 to start, DASH_COST to
     * dash and 1 on each tick to keep flying.
     */
    private static boolean canMove(ServerPlayer player, GearPowerData data, int minimumEnergy) {
        return player.m_6084_()
                && !GearAccess.incompatible(player)
                && GearAccess.isBoostedGearGauntlet(player.m_21206_())
                && data.breakerTicks() > 0
                && wearingProjectedScaleMail(player)
                && data.energy() >= minimumEnergy;
    }

    private static void msg(ServerPlayer player, String text) {
        SacredGearNotices.overlay(player, Component.m_237113_(text), true);
    }

    public static void toggle(ServerPlayer player) {
        GearPowerData data = GearPowerData.get(player);
        if (data.dragonFlight()) {
            stop(player);
            msg(player, "WINGS RETRACTED! Thrusters assisting landing.");
            return;
        }
        if (!canMove(player, data, FLIGHT_MIN_ENERGY)) {
            msg(player, "SCALE MAIL and at least 5 Magic Power required!");
            return;
        }
        // Leaving glide goes through stop first, so dash counters and the glide flag are reset
        // before the wings start.
        if (data.combatHover()) {
            stop(player);
        }
        activate(player, true);
        msg(player, "DRAGON WINGS! Fast flight enabled / R to retract / H to hover.");
    }

    public static void toggleHover(ServerPlayer player) {
        GearPowerData data = GearPowerData.get(player);
        if (data.combatHover()) {
            stop(player);
            msg(player, "COMBAT GLIDE OFF! Landing thrusters activated.");
            return;
        }
        if (!canMove(player, data, HOVER_MIN_ENERGY)) {
            msg(player, "SCALE MAIL and at least 5 Magic Power required for combat glide!");
            return;
        }
        // Wing flight has overwritten mayfly, flying and speed. Stopping first restores the saved
        // values; otherwise activate would save the wing settings, and a later stop would leave
        // the player able to fly.
        if (data.dragonFlight()) {
            stop(player);
        }
        activate(player, false);
        msg(player, "COMBAT GLIDE! Skim the ground and double-tap WASD to dash. R for wings.");
    }

    /**
     * Saves the current mayfly, flying and fly-speed values before changing anything, so it must
     * only run from an inactive state, which the toggles ensure by calling stop first. Wings grant
     * flight at speed 0.08 and clear slow falling; glide leaves the abilities alone and starts 45
     * ticks of slow falling, which onPlayerTick keeps refreshing.
     */
    private static void activate(ServerPlayer player, boolean wings) {
        GearPowerData data = GearPowerData.get(player);
        var abilities = player.m_150110_();
        data.flightPriorMayfly(abilities.f_35936_);
        data.flightPriorFlying(abilities.f_35935_);
        data.flightPriorSpeed(abilities.m_35942_());
        data.dragonFlight(wings);
        data.combatHover(!wings);
        data.landingAssist(false);
        data.dashTicks(0);
        data.dashCooldownTicks(0);
        ScaleMailArmorManager.useDeployedWings(player, wings);
        if (wings) {
            abilities.f_35936_ = true;
            abilities.f_35935_ = true;
            abilities.m_35943_(0.08F);
            // Sends the changed abilities to the client, which would otherwise not let the player
            // fly.
            player.m_6885_();
            player.m_21195_(MobEffects.f_19591_);
            data.scaleMailSlowFall(false);
        } else if (!player.m_5833_()) {
            giveLandingAssist(player, 45);
        }
        if (wings) {
            player.m_284548_().m_5594_(null, player.m_20183_(), ModSounds.WINGS_DEPLOY.get(), SoundSource.PLAYERS, 0.8F, 1.0F);
        } else {
            player.m_284548_().m_5594_(null, player.m_20183_(), SoundEvents.f_11674_, SoundSource.PLAYERS, 0.35F, 1.55F);
        }
        if (!wings) {
            DragonThrusterEffects.jets(player, true);
        }
    }

    /**
     * Amplifier 0, not ambient, with no particles and no icon; the flag tells endTransformation
     * that the Scale Mail applied this effect.
     */
    private static void giveLandingAssist(ServerPlayer player, int ticks) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, ticks, 0, false, false, false));
        GearPowerData.get(player).scaleMailSlowFall(true);
    }

    /**
     * Full teardown, used on death. stop arms the landing assist, so it has to be cleared again
     * after stop, together with any slow falling the Scale Mail gave; reversing the order would
     * leave landingAssist set.
     */
    public static void endTransformation(ServerPlayer player) {
        GearPowerData data = GearPowerData.get(player);
        stop(player);
        data.landingAssist(false);
        data.dashTicks(0);
        data.dashCooldownTicks(0);
        if (data.scaleMailSlowFall()) {
            player.m_21195_(MobEffects.f_19591_);
            data.scaleMailSlowFall(false);
        }
    }

    /**
     * Returns at once when neither mode is active, so repeated calls do nothing.
     */
    public static void stop(ServerPlayer player) {
        GearPowerData data = GearPowerData.get(player);
        if (!data.dragonFlight() && !data.combatHover()) {
            return;
        }
        boolean wings = data.dragonFlight();
        if (wings && player.m_6084_()) {
            player.m_284548_().m_5594_(null, player.m_20183_(), ModSounds.WINGS_RETRACT.get(), SoundSource.PLAYERS, 0.7F, 1.0F);
        }
        data.dragonFlight(false);
        data.combatHover(false);
        data.dashTicks(0);
        data.dashCooldownTicks(0);
        ScaleMailArmorManager.useDeployedWings(player, false);
        var abilities = player.m_150110_();
        // Creative and spectator players always keep mayfly; flying stays on only if mayfly is
        // granted and the player was flying before. A survival player who could not fly before
        // ends with both false and starts to fall.
        abilities.f_35936_ = data.flightPriorMayfly() || player.m_7500_() || player.m_5833_();
        abilities.f_35935_ = abilities.f_35936_ && data.flightPriorFlying();
        abilities.m_35943_(data.flightPriorSpeed());
        player.m_6885_();
        // Leaving either mode arms the landing assist with 80 ticks of slow falling; onPlayerTick
        // disarms it once the player is on the ground.
        data.landingAssist(true);
        giveLandingAssist(player, 80);
    }

    /**
     * direction 0 to 3 picks forward, left, back or right relative to head yaw. At yaw 0, forward
     * is (0, 0, 1) and right is (-1, 0, 0), so direction 1 gives (1, 0, 0). The call is ignored
     * unless the player is gliding, passes canMove with DASH_COST, and is neither cooling down nor
     * already dashing; an out-of-range direction is rejected before any energy is spent.
     * onPlayerTick applies the stored direction over the next three ticks.
     */
    public static void dash(ServerPlayer player, int direction) {
        GearPowerData data = GearPowerData.get(player);
        if (!data.combatHover() || !canMove(player, data, DASH_COST)
                || data.dashCooldownTicks() > 0 || data.dashTicks() > 0) return;
        if (direction < 0 || direction > 3) return;
        double radians = Math.toRadians(player.m_146908_());
        Vec3 forward = new Vec3(-Math.sin(radians), 0.0D, Math.cos(radians));
        Vec3 right = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_);
        Vec3 dashDirection = switch (direction) {
            case 0 -> forward;
            case 1 -> right.m_82490_(-1.0D);
            case 2 -> forward.m_82490_(-1.0D);
            default -> right;
        };
        data.energy(data.energy() - DASH_COST);
        data.dashCooldownTicks(DASH_COOLDOWN_TICKS);
        data.dashTicks(DASH_DURATION_TICKS);
        data.dashX(dashDirection.f_82479_);
        data.dashZ(dashDirection.f_82481_);
        DragonThrusterEffects.jets(player, true);
        DragonThrusterEffects.dashShockwave(player);
        player.m_284548_().m_5594_(null, player.m_20183_(), SoundEvents.f_11932_, SoundSource.PLAYERS, 0.45F, 1.65F);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Acts once per tick, in the END phase, and only for server players.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        GearPowerData data = GearPowerData.get(player);
        // The cooldown counts down every tick, whether or not a mode is active.
        if (data.dashCooldownTicks() > 0) {
            data.dashCooldownTicks(data.dashCooldownTicks() - 1);
        }
        if (data.dragonFlight() || data.combatHover()) {
            // Only 1 energy is needed to continue, so losing eligibility mid-flight, for example
            // by removing the armour or running out of breaker ticks, lands the player at once.
            if (!canMove(player, data, 1)) {
                stop(player);
                msg(player, "Magic Power depleted! Emergency thruster landing.");
            } else {
                // Takes one energy every 25 ticks in glide or every 40 in wing flight, keyed to
                // the player's tick counter. At 20 ticks per second, a pool of 120 lasts 150
                // seconds of glide or 240 seconds of flight.
                if (player.f_19797_ % (data.combatHover() ? 25 : 40) == 0) {
                    data.energy(data.energy() - 1);
                    if (data.energy() <= 0) {
                        stop(player);
                        msg(player, "Magic Power depleted! Emergency thruster landing.");
                    }
                }
                if (data.combatHover() && data.dashTicks() > 0) {
                    Vec3 movement = player.m_20184_();
                    // Replaces horizontal velocity with the stored unit direction times DASH_SPEED
                    // and keeps the vertical part. Marking the player and sending a motion packet
                    // makes the client take the server's velocity.
                    player.m_20334_(data.dashX() * DASH_SPEED, movement.f_82480_, data.dashZ() * DASH_SPEED);
                    player.f_19864_ = true;
                    player.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(player));
                    data.dashTicks(data.dashTicks() - 1);
                    if (player.f_19797_ % 2 == 0) {
                        DragonThrusterEffects.jets(player, true);
                    }
                } else if (data.combatHover() && player.f_19797_ % 5 == 0) {
                    DragonThrusterEffects.jets(player, false);
                }
                // Every 10 ticks this grants a fresh 45 ticks of slow falling, so the effect never
                // runs out during glide.
                if (data.combatHover() && !player.m_5833_() && player.f_19797_ % 10 == 0) {
                    giveLandingAssist(player, 45);
                }
            }
        }
        // While airborne, the assist grants 60 ticks of slow falling every 20 ticks and ends on
        // touching ground. Thruster particles appear only while breaker ticks and projected armour
        // remain.
        if (data.landingAssist()) {
            if (player.m_20096_()) {
                data.landingAssist(false);
            } else {
                if (player.f_19797_ % 20 == 0) {
                    giveLandingAssist(player, 60);
                }
                if (data.breakerTicks() > 0 && wearingProjectedScaleMail(player) && player.f_19797_ % 4 == 0) {
                    DragonThrusterEffects.jets(player, false);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        // Clears both modes, the landing assist and the Scale Mail's slow falling when a server
        // player dies.
        if (event.getEntity() instanceof ServerPlayer player) {
            endTransformation(player);
        }
    }
}
