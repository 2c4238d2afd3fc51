/*
 * Runs two abilities for a player holding a HolySwordItem of the RAPIDLY or EX_DURANDAL kind: a
 * toggled speed surge and the Flash Step dash. activate dispatches both abilities. While the surge
 * is on, SURGES holds an entry for the player with the time its next upkeep is due. The tick
 * handler drains SURGE_UPKEEP_PER_SECOND energy at each deadline, reapplies the attribute
 * modifiers, and calls stop when life, the sword, worthiness or energy fails. Flash Step and the
 * evade handler both pick a landing spot with clearDestination, move the player and send a
 * HolySwordRapidlyVisualPacket through HolySwordNetwork. stop is the only place that removes a
 * surge entry.
 */
package com.lanvodex.sacredgears.holysword;

import com.lanvodex.sacredgears.item.HolySwordItem;
import com.lanvodex.sacredgears.item.SwordAttunement;
import com.lanvodex.sacredgears.progression.CharacterProgression;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

/**
 * Excalibur Rapidly: a toggled speed surge that costs Holy Energy every second,
 * and Flash Step, a dash that strikes what it passes through. While the surge is
 * on, attacks from living entities may be side-stepped.
 */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class HolySwordRapidly {

    /**
     * Energy taken at each upkeep deadline in tick; the ON message quotes it too, so the text
     * follows any change.
     */
    public static final int SURGE_UPKEEP_PER_SECOND = 4;

    /**
     * Used as a MULTIPLY_TOTAL modifier, so 2.0 makes movement three times its total, or 3.4 times
     * when channelled (2.4).
     */
    private static final double SURGE_MOVEMENT = 2.0;
    /**
     * Added flat (ADDITION) to attack speed; a channelled surge scales it by 1.2 to 7.2.
     */
    private static final double SURGE_ATTACK_SPEED = 6.0;
    /**
     * Minimum gap, in level time, between two successful evades, measured against LAST_EVADE.
     */
    private static final int EVADE_COOLDOWN = 10;
    /**
     * Dash reach without and with an active surge; a channelled surge stretches either by 1.25 (18
     * becomes 22.5), and clearDestination may land shorter.
     */
    private static final double FLASH_RANGE = 8.0;
    private static final double FLASH_SURGE_RANGE = 18.0;
    /**
     * Duration of the effect put on each dash victim, at amplifier 1.
     */
    private static final int FLASH_SLOWNESS_TICKS = 40;
    /**
     * Gold marks every slash point and ivory every second point.
     */
    private static final DustParticleOptions HOLY_GOLD = new DustParticleOptions(new Vector3f(1.0F, 0.76F, 0.27F), 1.3F);
    private static final DustParticleOptions HOLY_IVORY = new DustParticleOptions(new Vector3f(1.0F, 0.99F, 0.86F), 1.0F);

    /**
     * Fixed UUIDs let applyBonuses find and replace its own modifiers and let clearBonuses remove
     * them without touching other modifiers.
     */
    public static final UUID MOVEMENT_ID = UUID.fromString("d380a2c6-55f2-4a90-8df0-9ce8c8ee95a1");
    private static final UUID ATTACK_ID = UUID.fromString("05dfe88b-7d93-4f94-bb13-bce1c69e7370");

    /**
     * Player UUID to the level time at which the next upkeep is due; an entry exists exactly while
     * the surge is on.
     */
    private static final Map<UUID, Long> SURGES = new HashMap<>();
    /**
     * Player UUID to the time of the last successful evade; stop clears it, so a new surge starts
     * with no evade cooldown.
     */
    private static final Map<UUID, Long> LAST_EVADE = new HashMap<>();

    private HolySwordRapidly() {}

    private static boolean holdsRapidly(ServerPlayer player) {
        return player.m_21205_().m_41720_() instanceof HolySwordItem sword
                && (sword.kind() == HolySwordItem.Kind.RAPIDLY
                || sword.kind() == HolySwordItem.Kind.EX_DURANDAL);
    }

    /** @return 1 while the surge is on and the sword is held, otherwise 0. */
    public static int surgeTicks(ServerPlayer player) {
        // Returns 1 or 0 rather than a real count; both the held sword and the map entry are
        // needed, so after a sword swap it reads 0 even before tick stops the surge.
        return holdsRapidly(player) && SURGES.containsKey(player.m_20148_()) ? 1 : 0;
    }

    /**
     * Does nothing for other abilities or without the sword. The final sync runs after a
     * toggle-off, after a successful toggle-on, and after any Flash Step attempt that passed
     * ready.
     */
    public static void activate(ServerPlayer player, HolySwordData data,
                                HolySwordAbility ability) {
        if (ability != HolySwordAbility.RAPIDLY_SURGE && ability != HolySwordAbility.RAPIDLY_FLASH) {
            return;
        }
        if (!holdsRapidly(player)) {
            return;
        }
        if (ability == HolySwordAbility.RAPIDLY_SURGE) {
            if (SURGES.containsKey(player.m_20148_())) {
                // Calls stop without its own sync because activate syncs once at the end; stop
                // also starts the surge cooldown.
                stop(player, false);
                player.m_284548_().m_5594_(null, player.m_20183_(),
                        SoundEvents.f_11738_, SoundSource.PLAYERS, 0.7F, 1.5F);
                player.m_5661_(Component.m_237113_("Excalibur Rapidly: Speed Surge OFF"), true);
            } else {
                // Checks cooldown and energy before spending the activation cost, and the first
                // upkeep falls due 20 time units after activation.
                if (!ready(player, data, ability) || !data.trySpend(player, ability.energyCost())) {
                    return;
                }
                SURGES.put(player.m_20148_(), player.m_284548_().m_46467_() + 20L);
                // Applied at once so the bonus does not wait for the next tick.
                applyBonuses(player);
                HolySwordNetwork.rapidlyVisual(player, HolySwordRapidlyVisualPacket.SURGE,
                        player.m_20182_(), player.m_20182_());
                player.m_284548_().m_5594_(null, player.m_20183_(),
                        SoundEvents.f_11739_, SoundSource.PLAYERS, 0.9F, 1.7F);
                player.m_5661_(Component.m_237113_(
                        "Excalibur Rapidly: Speed Surge ON (" + SURGE_UPKEEP_PER_SECOND
                                + " Holy Energy/s)"), true);
            }
        } else {
            // Flash Step spends energy inside flashStep, and only once a usable path is found, so
            // a blocked path costs nothing.
            if (!ready(player, data, ability)) {
                return;
            }
            flashStep(player, data, ability);
        }
        HolySwordNetwork.sync(player);
    }

    /**
     * Only checks and spends nothing. With the abilities flag set it passes at once; otherwise it
     * reports the cooldown in seconds (50 remaining shows as 2.5s), then compares energy with the
     * cost.
     */
    private static boolean ready(ServerPlayer player, HolySwordData data,
                                 HolySwordAbility ability) {
        if (player.m_150110_().f_35937_) {
            return true;
        }
        if (!data.ready(ability)) {
            player.m_5661_(Component.m_237113_(ability.displayName()
                    + ": " + String.format(Locale.ROOT, "%.1fs cooldown",
                    data.remaining(ability) / 20.0)), true);
            return false;
        }
        if (data.energy(player) < ability.energyCost()) {
            player.m_5661_(Component.m_237113_("Not enough Holy Energy (needs "
                    + ability.energyCost() + ")."), true);
            return false;
        }
        return true;
    }

    /** Teleports the caster along the look direction (backwards while sneaking) and strikes everything on the path. */
    private static void flashStep(ServerPlayer player, HolySwordData data,
                                  HolySwordAbility ability) {
        // Uses the full normalized look vector, so the dash can climb or drop; sneaking reverses
        // it.
        Vec3 direction = player.m_20154_().m_82541_();
        if (player.m_6144_()) {
            direction = direction.m_82490_(-1.0);
        }
        Vec3 start = player.m_20182_();
        // Reads the surge through surgeTicks, so the longer reach also needs the sword held, which
        // activate has already checked.
        double range = surgeTicks(player) > 0 ? FLASH_SURGE_RANGE : FLASH_RANGE;
        if (HolySwordDurandal.enhancedAbility(player, HolySwordItem.Kind.RAPIDLY)) {
            range *= 1.25;
        }
        Vec3 finish = clearDestination(player, direction, range);
        double distance = start.m_82554_(finish);
        // A landing less than one block away counts as blocked, and the method returns before the
        // energy is spent and the cooldown starts.
        if (distance < 1.0) {
            player.m_5661_(Component.m_237113_("Flash Step: path blocked."), true);
            return;
        }
        if (!data.trySpend(player, ability.energyCost())) {
            return;
        }
        // With the abilities flag set, no cooldown starts.
        if (!player.m_150110_().f_35937_) {
            data.startCooldown(ability);
        }
        ServerLevel level = player.m_284548_();
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12317_,
                SoundSource.PLAYERS, 1.0F, 1.55F);
        // Moves the player to finish with the rotation kept, then keeps only the vertical velocity
        // so the dash does not carry on sideways.
        player.f_8906_.m_9774_(finish.f_82479_, finish.f_82480_, finish.f_82481_, player.m_146908_(), player.m_146909_());
        Vec3 velocity = player.m_20184_();
        player.m_20334_(0.0, velocity.f_82480_, 0.0);
        player.f_19864_ = true;
        HolySwordNetwork.rapidlyVisual(player, HolySwordRapidlyVisualPacket.FLASH, start, finish);
        level.m_5594_(null, BlockPos.m_274446_(finish), SoundEvents.f_12313_,
                SoundSource.PLAYERS, 0.85F, 1.3F);
        // Hits are resolved after the move, along the straight line from the recorded start to
        // finish.
        strikeAlongDash(player, level, start, finish, direction);
    }

    /**
     * Turns yaw into a flat unit vector: yaw 0 gives (0, 0, 1) and yaw 90 gives (-1, 0, 0).
     */
    private static Vec3 horizontalForward(ServerPlayer player) {
        float yaw = (float) Math.toRadians(player.m_146908_());
        return new Vec3(-Math.sin(yaw), 0.0, Math.cos(yaw));
    }

    /** Walks along the direction in quarter-block steps and returns the farthest collision-free spot. */
    private static Vec3 clearDestination(ServerPlayer player, Vec3 direction, double range) {
        ServerLevel level = player.m_284548_();
        Vec3 start = player.m_20182_();
        Vec3 safe = start;
        AABB original = player.m_20191_();
        // Steps of 0.25 up to range, with a small tolerance so rounding does not drop the last
        // step; range 8 gives 32 candidates.
        for (double d = 0.25; d <= range + 0.001; d += 0.25) {
            Vec3 candidate = start.m_82549_(direction.m_82490_(d));
            BlockPos pos = BlockPos.m_274446_(candidate);
            // If either position check fails, the walk ends and the last safe spot is kept.
            if (!level.m_46805_(pos) || !level.m_6857_().m_61937_(pos)) {
                break;
            }
            // Shifts the player's own box by the offset, so each test uses the real hitbox size.
            AABB candidateBox = original.m_82383_(candidate.m_82546_(start));
            // Leaving the level's height bounds, or any result from the shape query, ends the
            // walk, so the dash cannot skip past an obstacle.
            if (candidateBox.f_82289_ < level.m_141937_()
                    || candidateBox.f_82292_ >= level.m_151558_()
                    || level.m_186434_(player, candidateBox).iterator().hasNext()) {
                break;
            }
            // A candidate that fails only this last check is skipped rather than ending the walk,
            // so later spots can still become the result.
            if (level.m_45756_(player, candidateBox)) {
                safe = candidate;
            }
        }
        return safe;
    }

    private static void strikeAlongDash(ServerPlayer player, ServerLevel level, Vec3 start,
                                        Vec3 finish, Vec3 direction) {
        // Only strength above 5 counts: strength 25 adds 20 * 0.25 = 5 for 12 damage, and the cap
        // of 30 is reached at strength 97.
        int strength = Math.max(0, CharacterProgression.get(player).attribute("strength") - 5);
        float damage = (float) Math.min(30.0, 7.0 + strength * 0.25);
        // When channelled, 12 becomes 15 and the cap rises to 42.
        if (HolySwordDurandal.enhancedAbility(player, HolySwordItem.Kind.RAPIDLY)) {
            damage = Math.min(42.0F, damage * 1.25F);
        }
        // Both path ends are raised by the same torso offset, and the search box is the path's box
        // grown by 1.45 on every side.
        double torso = player.m_20206_() * 0.5;
        Vec3 pathStart = start.m_82520_(0.0, torso, 0.0);
        Vec3 pathEnd = finish.m_82520_(0.0, torso, 0.0);
        AABB bounds = new AABB(pathStart, pathEnd).m_82400_(1.45);
        int targets = 0;
        for (LivingEntity target : level.m_6443_(LivingEntity.class, bounds,
                e -> e.m_6084_() && e != player)) {
            // Skips a target if either side's alliance check passes, if it is a player who fails
            // the player check, or if it is a tamable animal that passes its check and whose
            // stored UUID equals the caster's.
            if (player.m_7307_(target) || target.m_7307_(player)
                    || target instanceof Player other && !player.m_7099_(other)
                    || target instanceof TamableAnimal pet && pet.m_21824_()
                    && player.m_20148_().equals(pet.m_21805_())) {
                continue;
            }
            AABB hitZone = target.m_20191_().m_82400_(1.2);
            // A hit needs the target's box, grown by 1.2, to contain the path start or be crossed
            // by the segment, and the damage call must succeed; only then do knockback, the effect
            // and the particles follow and the hit count.
            if ((hitZone.m_82390_(pathStart) || hitZone.m_82371_(pathStart, pathEnd).isPresent())
                    && target.m_6469_(player.m_269291_().m_269075_(player), damage)) {
                target.m_5997_(direction.f_82479_ * 0.45, 0.1 + direction.f_82480_ * 0.25, direction.f_82481_ * 0.45);
                target.f_19864_ = true;
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_,
                        FLASH_SLOWNESS_TICKS, 1, false, true));
                spawnHolyHitSlash(level, target, direction);
                // At most 5 hits per dash; the fifth ends the loop.
                if (++targets >= 5) {
                    break;
                }
            }
        }
    }

    private static void spawnHolyHitSlash(ServerLevel level, LivingEntity target, Vec3 dashDirection) {
        Vec3 normal = dashDirection.m_82541_();
        // Turns the dash direction 90 degrees in the horizontal plane; a vertical dash gives a
        // zero vector, so the x axis is used instead.
        Vec3 lateral = new Vec3(-normal.f_82481_, 0.0, normal.f_82479_);
        if (lateral.m_82556_() < 0.0001) {
            lateral = new Vec3(1.0, 0.0, 0.0);
        }
        lateral = lateral.m_82541_();
        // The cross product gives the third axis, across both the dash and the lateral line.
        Vec3 vertical = lateral.m_82537_(normal).m_82541_();
        Vec3 center = target.m_20191_().m_82399_();
        // Radius is width * 0.65 + 0.35 clamped to [0.45, 1.15]; a width of 0.6 gives 0.74.
        double radius = Math.max(0.45, Math.min(1.15, target.m_20205_() * 0.65 + 0.35));
        // 13 points with t from -1 to 1: t * radius * 0.5 tilts the line, and (1 - t * t) * 0.23
        // lifts its middle by 0.23.
        for (int i = 0; i <= 12; i++) {
            double t = (i - 6) / 6.0;
            Vec3 point = center.m_82549_(lateral.m_82490_(t * radius))
                    .m_82549_(vertical.m_82490_(t * radius * 0.5 + (1.0 - t * t) * 0.23));
            level.m_8767_(HOLY_GOLD, point.f_82479_, point.f_82480_, point.f_82481_, 1, 0.0, 0.0, 0.0, 0.0);
            // The 7 even points also get an ivory core pushed 0.025 along the dash.
            if (i % 2 == 0) {
                Vec3 core = point.m_82549_(normal.m_82490_(0.025));
                level.m_8767_(HOLY_IVORY, core.f_82479_, core.f_82480_, core.f_82481_, 1, 0.0, 0.0, 0.0, 0.0);
            }
        }
        level.m_8767_(ParticleTypes.f_123766_, center.f_82479_, center.f_82480_, center.f_82481_,
                1, 0.0, 0.0, 0.0, 0.0);
        level.m_8767_(ParticleTypes.f_123810_, center.f_82479_, center.f_82480_, center.f_82481_,
                5, radius * 0.35, target.m_20206_() * 0.18, radius * 0.35, 0.025);
    }

    /**
     * Each modifier is replaced only when it is missing or differs by more than 0.0001, so the
     * call from tick on every tick changes nothing unless the channelled state flips.
     */
    private static void applyBonuses(ServerPlayer player) {
        AttributeInstance movement = player.m_21051_(Attributes.f_22279_);
        AttributeInstance attack = player.m_21051_(Attributes.f_22283_);
        boolean channeled = HolySwordDurandal.enhancedAbility(player, HolySwordItem.Kind.RAPIDLY);
        double moveBonus = SURGE_MOVEMENT * (channeled ? 1.2 : 1.0);
        double attackBonus = SURGE_ATTACK_SPEED * (channeled ? 1.2 : 1.0);
        if (movement != null) {
            AttributeModifier old = movement.m_22111_(MOVEMENT_ID);
            if (old == null || Math.abs(old.m_22218_() - moveBonus) > 0.0001) {
                movement.m_22120_(MOVEMENT_ID);
                movement.m_22118_(new AttributeModifier(MOVEMENT_ID,
                        "Excalibur Rapidly speed surge", moveBonus,
                        AttributeModifier.Operation.MULTIPLY_TOTAL));
            }
        }
        if (attack != null) {
            AttributeModifier old = attack.m_22111_(ATTACK_ID);
            if (old == null || Math.abs(old.m_22218_() - attackBonus) > 0.0001) {
                attack.m_22120_(ATTACK_ID);
                attack.m_22118_(new AttributeModifier(ATTACK_ID,
                        "Excalibur Rapidly fast strikes", attackBonus,
                        AttributeModifier.Operation.ADDITION));
            }
        }
    }

    /**
     * Removes only by the fixed UUIDs; it runs on each stop and every 40 player ticks while no
     * surge is active.
     */
    private static void clearBonuses(ServerPlayer player) {
        AttributeInstance movement = player.m_21051_(Attributes.f_22279_);
        AttributeInstance attack = player.m_21051_(Attributes.f_22283_);
        if (movement != null) {
            movement.m_22120_(MOVEMENT_ID);
        }
        if (attack != null) {
            attack.m_22120_(ATTACK_ID);
        }
    }

    /**
     * Public way to end a surge with a client sync.
     */
    public static void releaseSurge(ServerPlayer player) {
        stop(player, true);
    }

    /**
     * The cooldown starts and the sync goes out only if a surge entry was removed; for a player
     * without a surge, stop just clears the modifiers and the evade time.
     */
    private static void stop(ServerPlayer player, boolean syncClient) {
        boolean wasActive = SURGES.remove(player.m_20148_()) != null;
        LAST_EVADE.remove(player.m_20148_());
        clearBonuses(player);
        if (wasActive && !player.m_150110_().f_35937_) {
            HolySwordData.get(player).startCooldown(HolySwordAbility.RAPIDLY_SURGE);
        }
        // No sync for a player who is no longer alive.
        if (wasActive && syncClient && player.m_6084_()) {
            HolySwordNetwork.sync(player);
        }
    }

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent event) {
        // Acts once per tick, in the END phase, and only for server players.
        if (event.phase != TickEvent.Phase.END
                || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        UUID id = player.m_20148_();
        Long nextDrainTick = SURGES.get(id);
        if (nextDrainTick == null) {
            // Periodically clears surge modifiers left on a player without an active surge.
            if (player.f_19797_ % 40 == 0) {
                clearBonuses(player);
            }
            return;
        }
        // Any of these conditions ends the surge with a sync.
        if (!player.m_6084_() || player.m_5833_() || !holdsRapidly(player)
                || !SwordAttunement.isWorthy(player)) {
            stop(player, true);
            return;
        }
        // At the deadline the upkeep is spent. If that fails, the surge ends with a sound and a
        // message; if it succeeds, the next deadline is set 20 after now, not after the old
        // deadline.
        if (player.m_284548_().m_46467_() >= nextDrainTick) {
            HolySwordData data = HolySwordData.get(player);
            if (!data.trySpend(player, SURGE_UPKEEP_PER_SECOND)) {
                stop(player, true);
                player.m_284548_().m_5594_(null, player.m_20183_(),
                        SoundEvents.f_11738_, SoundSource.PLAYERS, 0.7F, 0.9F);
                player.m_5661_(Component.m_237113_(
                        "Speed Surge ended: not enough Holy Energy."), true);
                return;
            }
            SURGES.put(id, player.m_284548_().m_46467_() + 20L);
        }
        // Runs every tick so a change in channelled strength reaches the modifiers.
        applyBonuses(player);
    }

    @SubscribeEvent
    public static void evade(LivingAttackEvent event) {
        // Acts only for a server player whose surge reads as on, when the source's entity check
        // gives a LivingEntity and the player's check on the source is false.
        if (!(event.getEntity() instanceof ServerPlayer player)
                || !(event.getSource().m_7640_() instanceof LivingEntity)
                || surgeTicks(player) <= 0 || player.m_6673_(event.getSource())) {
            return;
        }
        long now = player.m_284548_().m_46467_();
        // A player with no record defaults to -1000, so the first evade always passes this check;
        // after that, now minus last must reach 10.
        if (now - LAST_EVADE.getOrDefault(player.m_20148_(), -1000L) < EVADE_COOLDOWN) {
            return;
        }
        // Carries on only when the value drawn here is below 0.45.
        if (player.m_217043_().m_188501_() >= 0.45F) {
            return;
        }
        Vec3 forward = horizontalForward(player);
        // Side is perpendicular to facing, and the random boolean flips it to the other side.
        Vec3 side = new Vec3(-forward.f_82481_, 0.0, forward.f_82479_);
        if (player.m_217043_().m_188499_()) {
            side = side.m_82490_(-1.0);
        }
        Vec3 destination = clearDestination(player, side, 2.25);
        // If the first side gives a distance measure under 0.6, it counts as blocked and the
        // opposite side is tried; if both fall short, the attack lands.
        if (player.m_20182_().m_82557_(destination) < 0.6) {
            destination = clearDestination(player, side.m_82490_(-1.0), 2.25);
        }
        if (player.m_20182_().m_82557_(destination) < 0.6) {
            return;
        }
        Vec3 previousPosition = player.m_20182_();
        player.f_8906_.m_9774_(destination.f_82479_, destination.f_82480_, destination.f_82481_,
                player.m_146908_(), player.m_146909_());
        player.f_19864_ = true;
        HolySwordNetwork.rapidlyVisual(player, HolySwordRapidlyVisualPacket.EVADE,
                previousPosition, destination);
        player.m_284548_().m_5594_(null, player.m_20183_(),
                SoundEvents.f_12317_, SoundSource.PLAYERS, 0.6F, 1.85F);
        LAST_EVADE.put(player.m_20148_(), now);
        // Cancelling the event is what stops the attack, and it happens only after a successful
        // move.
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Stops without a sync, since the player is leaving.
            stop(player, false);
        }
    }

    @SubscribeEvent
    public static void respawn(PlayerEvent.Clone event) {
        if (event.getOriginal() instanceof ServerPlayer original) {
            // Stops the surge held by the original player object, without a sync.
            stop(original, false);
        }
    }

    @SubscribeEvent
    public static void changeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Stops with a sync, so the surge ends on a dimension change.
            stop(player, true);
        }
    }
}
