/*
 * Plays the server side of a per-player armour transformation: the timed build-up, a reveal with
 * optional aftershock, and a shatter effect. `begin` stores a `Pending` counter keyed by the
 * player's UUID and sends the opening sound and titles. `onTick` runs at the end of each server
 * player tick. It first advances any aftershock and shatter wave, then either cancels the pending
 * entry, finishes it at the reveal tick, or plays that tick's staging and particles. Three static
 * maps keyed by UUID hold all the state, and their records are immutable, so every tick writes
 * back a replacement. `onLogout` drops all three maps' entries for the leaving player.
 */
package com.lanvodex.sacredgears.power;

import com.lanvodex.sacredgears.network.GearNetwork;
import com.lanvodex.sacredgears.progression.BalanceBreakerAwakening;
import com.lanvodex.sacredgears.progression.GearAccess;
import com.lanvodex.sacredgears.progression.TransformationCinematic;
import com.lanvodex.sacredgears.registry.ModParticles;
import com.lanvodex.sacredgears.registry.ModSounds;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

/**
 * Server-side choreography of the Balance Breaker transformation, its quick-reveal
 * aftershock and the shatter effect on dismissal.
 */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class OverboosterTransformation {
    /** ~2.95 seconds. */
    private static final int NORMAL_REVEAL_TICK = 59;
    /**
     * Elapsed ticks at which normal mode stages the chest and then the legs. Both come before the
     * reveal at 59, where the helmet burst plays.
     */
    private static final int NORMAL_CHEST_TICK = 35;
    private static final int NORMAL_LEGS_TICK = 47;
    /** ~3.4 seconds. */
    private static final int QUICK_REVEAL_TICK = 68;
    /**
     * Quick-mode tick that applies the 36-tick effect. 42 + 36 = 78 would outlast the reveal at
     * 68, but the reveal removes the effect if this class added it.
     */
    private static final int QUICK_EFFECT_START_TICK = 42;
    /** How long the red field and ground dust keep radiating after the quick reveal. */
    private static final int QUICK_AFTERSHOCK_TICKS = 64;

    /**
     * Each dust option is an RGB colour with channels from 0 to 1, followed by a particle size.
     */
    private static final DustParticleOptions CRIMSON =
            new DustParticleOptions(new Vector3f(0.92F, 0.02F, 0.06F), 1.5F);
    private static final DustParticleOptions DEEP_RED =
            new DustParticleOptions(new Vector3f(0.56F, 0.015F, 0.045F), 1.65F);
    private static final DustParticleOptions RED_GLOW =
            new DustParticleOptions(new Vector3f(1.0F, 0.17F, 0.12F), 1.15F);
    private static final DustParticleOptions DRAGON_GOLD =
            new DustParticleOptions(new Vector3f(1.0F, 0.65F, 0.17F), 0.92F);

    /**
     * Selects the height and ring radius that armorMaterializationBurst uses.
     */
    private enum ArmorPiece { CHEST, LEGS, HELMET }

    /**
     * Immutable per-player progress. elapsedTicks starts at 0 in begin and grows by one per tick.
     * appliedGlow is true only when this class added the effect, so cleanup never removes one
     * granted elsewhere.
     */
    private record Pending(boolean quick, int elapsedTicks, boolean appliedGlow) {
        int revealTick() {
            return quick
                    ? QUICK_REVEAL_TICK
                    : NORMAL_REVEAL_TICK;
        }
    }

    /**
     * age counts up to QUICK_AFTERSHOCK_TICKS. originalLevel ends the aftershock if the player
     * changes level. dustOrigin is fixed at the reveal position, so the ground dust stays put
     * while the rings follow the player.
     */
    private record Aftershock(int age, ServerLevel originalLevel,
                              net.minecraft.world.phys.Vec3 dustOrigin, boolean hasGroundDust) {}

    /**
     * Holds at most one entry per player UUID. It is read and written by begin, onTick and
     * onLogout.
     */
    private static final java.util.Map<java.util.UUID, Pending> PENDING = new java.util.HashMap<>();
    private static final java.util.Map<java.util.UUID, Aftershock> AFTERSHOCKS =
            new java.util.HashMap<>();

    private OverboosterTransformation() {}

    public static boolean isPending(ServerPlayer player) {
        return PENDING.containsKey(player.m_20148_());
    }

    /**
     * True only while a non-quick entry is pending.
     */
    public static boolean isNormalStaging(ServerPlayer player) {
        var pending = PENDING.get(player.m_20148_());
        return pending != null && !pending.quick();
    }

    public static boolean isQuickPending(ServerPlayer player) {
        var pending = PENDING.get(player.m_20148_());
        return pending != null && pending.quick();
    }

    /**
     * True for as long as the quick aftershock is still ticking.
     */
    public static boolean hasQuickAura(ServerPlayer player) {
        return AFTERSHOCKS.containsKey(player.m_20148_());
    }

    /**
     * Does nothing if the player is already pending or ScaleMailArmorManager.begin refuses. The
     * pending check comes first, so the armour manager is never asked twice. Any running
     * aftershock is dropped so the two never overlap. The cinematic lasts 136 ticks in quick mode
     * and 64 in normal mode.
     */
    public static void begin(ServerPlayer player, boolean quick) {
        if (isPending(player)) { return; }
        if (!ScaleMailArmorManager.begin(player)) { return; }
        AFTERSHOCKS.remove(player.m_20148_());
        PENDING.put(player.m_20148_(), new Pending(quick, 0, false));
        TransformationCinematic.start(player, quick ? 136 : 64);

        ServerLevel level = player.m_284548_();
        level.m_5594_(null, player.m_20183_(),
                quick ? ModSounds.QUICK_BALANCE_BREAKER.get() : ModSounds.OVERBOOSTER.get(),
                SoundSource.PLAYERS, 1.0F, 1.0F);
        // Title timing is 4 ticks of fade-in, 54 or 39 ticks of stay, and 8 ticks of fade-out.
        player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(4, quick ? 54 : 39, 8));
        player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(
                Component.m_237113_(quick ? "RED DRAGON EMPEROR" : "OVERBOOSTER")
                        .m_130944_(ChatFormatting.RED, ChatFormatting.BOLD)));
        player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(
                Component.m_237113_("BALANCE BREAKER \u2014 ACTIVATING").m_130940_(ChatFormatting.GOLD)));
        if (!quick) {
            // Every normal-mode cancel sends (0, 0).
            GearNetwork.redBalanceTransform(player, 0x4D, NORMAL_REVEAL_TICK);
            level.m_8767_(RED_GLOW, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                    6, 0.22, 0.36, 0.22, 0.012);
        }
    }

    /**
     * Drives all three maps from a single per-player tick.
     */
    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        // Acts only on the END phase and only for ServerPlayer instances, so any other player
        // object is ignored.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) { return; }
        var uuid = player.m_20148_();
        // The aftershock and shatter advance before the pending lookup, so they keep running when
        // no transformation is pending.
        tickAftershock(player, uuid);
        tickShatter(player, uuid);

        var pending = PENDING.get(uuid);
        if (pending == null) { return; }
        // If any of these checks fails, the transformation is cancelled.
        if (!player.m_6084_() || player.m_5833_()
                || !GearAccess.isExplosionGauntlet(player.m_21206_())
                || GearAccess.incompatible(player)
                || GearPowerData.get(player).breakerTicks() > 0) {
            // Cancel path. The scale mail is cleared only when breakerTicks is not positive, so an
            // already running Balance Breaker keeps its armour.
            PENDING.remove(uuid);
            clearOurGlow(player, pending);
            if (!pending.quick()) { GearNetwork.redBalanceTransform(player, 0, 0); }
            TransformationCinematic.end(player);
            if (GearPowerData.get(player).breakerTicks() <= 0) { ScaleMailArmorManager.clear(player); }
            BalanceBreakerAwakening.clearIncompleteRequest(player);
            return;
        }

        // The reveal fires once elapsedTicks reaches 59 in normal mode or 68 in quick mode.
        if (pending.elapsedTicks() >= pending.revealTick()) {
            PENDING.remove(uuid);
            clearOurGlow(player, pending);
            // Each check after this call reads breakerTicks as finishOverbooster left it.
            BoostedGearPower.finishOverbooster(player, pending.quick());
            // If finishing did not leave a breaker running, the armour is removed and the client
            // is reset with (0, 0).
            if (GearPowerData.get(player).breakerTicks() <= 0) {
                ScaleMailArmorManager.clear(player);
                GearNetwork.redBalanceTransform(player, 0, 0);
            }
            BalanceBreakerAwakening.clearIncompleteRequest(player);
            // Normal mode always ends the cinematic here. Quick mode leaves its 136-tick cinematic
            // running over the aftershock, unless no breaker started.
            if (!pending.quick() || GearPowerData.get(player).breakerTicks() <= 0) {
                TransformationCinematic.end(player);
            }
            if (!pending.quick() && GearPowerData.get(player).breakerTicks() > 0) {
                armorMaterializationBurst(player, ArmorPiece.HELMET);
            }
            if (pending.quick() && GearPowerData.get(player).breakerTicks() > 0) {
                quickRevealFlare(player);
                quickRevealShockwave(player);
                GearNetwork.showQuickAura(player);
                // Ground dust needs the player on the ground, not flying in any of the three
                // checked ways, and standing on a block that passes hasDustProducingGround.
                boolean grounded = player.m_20096_() && !player.m_150110_().f_35935_
                        && !GearPowerData.get(player).dragonFlight()
                        && !GearPowerData.get(player).combatHover()
                        && hasDustProducingGround(player);
                // Captures the current level and position at the reveal. The next tick's
                // tickAftershock plays age 0.
                AFTERSHOCKS.put(uuid, new Aftershock(0, player.m_284548_(),
                        player.m_20182_(), grounded));
            }
            return;
        }

        // This is the count before this tick's increment, so the first tick after begin sees 0.
        int tick = pending.elapsedTicks();
        if (!pending.quick()) {
            // Staging happens only at ticks 35 and 47. Every other tick counts as staged.
            boolean staged = switch (tick) {
                case NORMAL_CHEST_TICK -> ScaleMailArmorManager.stageChest(player);
                case NORMAL_LEGS_TICK -> ScaleMailArmorManager.stageLegs(player);
                default -> true;
            };
            // A failed stage aborts with full cleanup. clearOurGlow is not needed here because
            // only quick mode ever sets appliedGlow.
            if (!staged) {
                PENDING.remove(uuid);
                GearNetwork.redBalanceTransform(player, 0, 0);
                TransformationCinematic.end(player);
                ScaleMailArmorManager.clear(player);
                BalanceBreakerAwakening.clearIncompleteRequest(player);
                return;
            }
            if (tick == NORMAL_CHEST_TICK) {
                armorMaterializationBurst(player, ArmorPiece.CHEST);
            } else if (tick == NORMAL_LEGS_TICK) {
                armorMaterializationBurst(player, ArmorPiece.LEGS);
            }
        }

        boolean appliedGlow = pending.appliedGlow();
        // The effect is applied once, at tick 42, and only if the player lacks it. An existing
        // effect from elsewhere is therefore never marked as ours.
        if (pending.quick() && tick == QUICK_EFFECT_START_TICK
                && !player.m_21023_(MobEffects.f_19619_)) {
            // Applies 36 ticks at amplifier 0, marked ambient, with particles and icon hidden.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 36, 0, true, false, false));
            appliedGlow = true;
        }

        // The normal-mode swirl plays on even ticks only.
        if (tick % 2 == 0 && !pending.quick()) {
            ServerLevel level = player.m_284548_();
            double x = player.m_20185_();
            double y = player.m_20186_();
            double z = player.m_20189_();
            // progress runs from 0 up to just below 1. For example, tick 30 gives 30/59 ≈ 0.51 and
            // a radius of about 0.52.
            float progress = (float) tick / pending.revealTick();
            double radius = 0.4 + 0.24 * progress;
            int strands = 6;
            for (int i = 0; i < strands; i++) {
                double angle = tick * 0.21 + Math.PI * 2.0 * i / strands;
                // The strand index is shifted by (tick/2)%6 so the heights cycle upward. For
                // example, at tick 4 with i=1, (1+2)%6 = 3, giving a height of 0.35 + 1.30·3/5 =
                // 1.13.
                double height = 0.35 + 1.30 * ((i + (tick / 2) % strands) % strands) / (strands - 1.0);
                // Strands 0 and 4 use RED_GLOW, strand 3 uses DEEP_RED, and strands 1, 2 and 5 use
                // CRIMSON.
                var color = i % 4 == 0 ? RED_GLOW : i % 3 == 0 ? DEEP_RED : CRIMSON;
                level.m_8767_(color, x + Math.cos(angle) * radius, y + height,
                        z + Math.sin(angle) * radius, 1, 0.04, 0.055, 0.04, 0.012 + 0.018 * progress);
            }
            // The count rises from 2 to 4. Since tick is at most 58 here, (int)(3·58/59) = 2.
            level.m_8767_(CRIMSON, x, y + 1.0, z, 2 + (int) (3 * progress), 0.27, 0.50, 0.27, 0.025);
            if (tick % 10 == 0) {
                level.m_8767_(ParticleTypes.f_175830_, x, y + 1.0, z, 2, 0.3, 0.45, 0.3, 0.035);
            }
        }
        // Stores a fresh record with the counter advanced and the glow flag kept.
        PENDING.put(uuid, new Pending(pending.quick(), tick + 1, appliedGlow));
    }

    /**
     * Stops on death, on a level change, when the breaker ends, or after 64 ages. It also stops if
     * m_5833_ holds.
     */
    private static void tickAftershock(ServerPlayer player, java.util.UUID uuid) {
        var aftershock = AFTERSHOCKS.get(uuid);
        if (aftershock == null) { return; }
        if (!player.m_6084_() || player.m_5833_()
                || player.m_284548_() != aftershock.originalLevel()
                || GearPowerData.get(player).breakerTicks() <= 0
                || aftershock.age() >= QUICK_AFTERSHOCK_TICKS) {
            AFTERSHOCKS.remove(uuid);
            return;
        }

        int age = aftershock.age();
        ServerLevel level = player.m_284548_();
        double x = player.m_20185_();
        double y = player.m_20186_();
        double z = player.m_20189_();
        // Rings play on even ages from 0 to 16, which is nine bursts. The inner radius grows from
        // 0.80 + (2/18)·3.5 ≈ 1.19 to 0.80 + 3.5 = 4.30, and each further ring adds 0.27.
        if (age <= 16 && age % 2 == 0) {
            double expansion = (age + 2) / 18.0;
            for (int ring = 0; ring < 3; ring++) {
                double radius = 0.80 + expansion * 3.50 + ring * 0.27;
                double height = 0.30 + ring * 0.52;
                for (int i = 0; i < 44; i++) {
                    double angle = Math.PI * 2.0 * i / 44.0;
                    var color = (i + ring) % 4 == 0 ? RED_GLOW : CRIMSON;
                    // A count of 0 makes the three offsets a direction of motion scaled by the
                    // final 1.0, so the particles drift outward and upward.
                    level.m_8767_(color, x + Math.cos(angle) * radius, y + height,
                            z + Math.sin(angle) * radius, 0,
                            Math.cos(angle) * 0.06, 0.06, Math.sin(angle) * 0.06, 1.0);
                }
            }
        }
        // The dust is drawn around the fixed reveal position, not the player's current position.
        if (aftershock.hasGroundDust()) { pushGroundDust(level, aftershock.dustOrigin(), age); }
        AFTERSHOCKS.put(uuid, new Aftershock(age + 1, aftershock.originalLevel(),
                aftershock.dustOrigin(), aftershock.hasGroundDust()));
    }

    /**
     * Examines the block state directly below the block at the player's feet.
     */
    private static boolean hasDustProducingGround(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        BlockPos feet = player.m_20183_();
        BlockPos ground = feet.m_7495_();
        BlockState support = level.m_8055_(ground);
        // Rejects the state if m_60795_ holds or its fluid state is not empty.
        if (support.m_60795_() || !support.m_60819_().m_76178_()) { return false; }
        // Only ground with a collision shape produces dust.
        return !support.m_60812_(level, ground).m_83281_();
    }

    private static void pushGroundDust(ServerLevel level,
                                       net.minecraft.world.phys.Vec3 origin, int age) {
        // Plays on even ages from 0 to 14, which is eight rings. The radius grows from 0.85 to
        // 0.85 + 14·0.43 = 6.87.
        if (age > 14 || age % 2 != 0) { return; }
        double radius = 0.85 + age * 0.43;
        double y = origin.f_82480_ + 0.12;
        int points = 40;
        for (int i = 0; i < points; i++) {
            // Adding age·0.008 turns each ring slightly so its points do not line up with the
            // previous ring's.
            double angle = Math.PI * 2.0 * i / points + age * 0.008;
            double dx = Math.cos(angle);
            double dz = Math.sin(angle);
            double height = y + (i % 3) * 0.06;
            // Every fifth point uses the other particle type.
            var particle = i % 5 == 0 ? ParticleTypes.f_123755_ : ParticleTypes.f_123762_;
            level.m_8767_(particle,
                    origin.f_82479_ + dx * radius, height, origin.f_82481_ + dz * radius,
                    0, dx * 0.24, 0.0, dz * 0.24, 1.0);
        }
    }

    /**
     * Removes the effect only when this class applied it.
     */
    private static void clearOurGlow(ServerPlayer player, Pending pending) {
        if (pending.appliedGlow()) { player.m_21195_(MobEffects.f_19619_); }
    }

    /**
     * Draws three rings of 52 points at radii 1.15, 1.70 and 2.25, rising from 0.35 to 1.49, each
     * pushed outward and upward.
     */
    private static void quickRevealFlare(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        double x = player.m_20185_();
        double y = player.m_20186_();
        double z = player.m_20189_();
        for (int ring = 0; ring < 3; ring++) {
            double radius = 1.15 + ring * 0.55;
            double height = 0.35 + ring * 0.57;
            for (int i = 0; i < 52; i++) {
                double angle = Math.PI * 2.0 * i / 52.0;
                var color = (i + ring) % 4 == 0 ? RED_GLOW : CRIMSON;
                level.m_8767_(color, x + Math.cos(angle) * radius, y + height,
                        z + Math.sin(angle) * radius, 0,
                        Math.cos(angle) * 0.12, 0.10 + ring * 0.02, Math.sin(angle) * 0.12, 1.0);
            }
        }
    }

    private static void quickRevealShockwave(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        net.minecraft.world.phys.Vec3 center = player.m_20182_().m_82520_(0.0, player.m_20206_() * 0.5, 0.0);
        var area = player.m_20191_().m_82400_(10.0);
        for (var target : level.m_6443_(LivingEntity.class, area,
                entity -> entity != player && entity.m_6084_() && !entity.m_5833_())) {
            var aim = target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.5, 0.0).m_82546_(center);
            double distanceSq = aim.m_82556_();
            if (distanceSq > 100.0) { continue; }
            double horizontal = Math.sqrt(aim.f_82479_ * aim.f_82479_ + aim.f_82481_ * aim.f_82481_);
            // When a target is almost straight above or below (horizontal distance under 0.001),
            // the player's yaw supplies the direction instead.
            double dirX = horizontal < 1.0E-3 ? Math.cos(player.m_146908_() * Math.PI / 180.0) : aim.f_82479_ / horizontal;
            double dirZ = horizontal < 1.0E-3 ? Math.sin(player.m_146908_() * Math.PI / 180.0) : aim.f_82481_ / horizontal;
            double distance = Math.sqrt(distanceSq);
            // The force falls off linearly with distance: 1.90 at 0, 1.44 at 4, and 0.75 at 10.
            double force = Math.max(0.55, 1.90 - distance / 10.0 * 1.15);
            // Adds to the target's current velocity rather than replacing it, with a fixed upward
            // 0.32.
            target.m_20256_(target.m_20184_().m_82520_(dirX * force, 0.32, dirZ * force));
            target.f_19812_ = true;
            target.f_19864_ = true;
        }
    }

    /**
     * A ring of 20 particles plus two puffs at the height of one armour piece. The chest ring has
     * radius 0.46, the legs 0.36 and the helmet 0.30.
     */
    private static void armorMaterializationBurst(ServerPlayer player, ArmorPiece piece) {
        ServerLevel level = player.m_284548_();
        double y = player.m_20186_() + switch (piece) {
            case CHEST -> 1.26;
            case LEGS -> 0.67;
            case HELMET -> 1.67;
        };
        if (player.m_6047_()) { y -= 0.18; }
        double radius = piece == ArmorPiece.CHEST ? 0.46 : piece == ArmorPiece.LEGS ? 0.36 : 0.30;
        double x = player.m_20185_();
        double z = player.m_20189_();
        for (int i = 0; i < 20; i++) {
            // The ring is turned by f_19797_·0.12, so successive bursts start at different angles.
            double angle = i * Math.PI * 2.0 / 20.0 + player.f_19797_ * 0.12;
            double dx = Math.cos(angle);
            double dz = Math.sin(angle);
            // Indices 0, 5, 10 and 15 are gold, the remaining even indices are RED_GLOW, and the
            // odd indices are CRIMSON.
            var color = i % 5 == 0 ? DRAGON_GOLD : i % 2 == 0 ? RED_GLOW : CRIMSON;
            level.m_8767_(color, x + dx * radius, y + Math.sin(angle * 2.0) * 0.045, z + dz * radius,
                    0, dx * 0.075, 0.032, dz * 0.075, 0.22);
        }
        level.m_8767_(DRAGON_GOLD, x, y, z, 6, radius * 0.6, 0.10, radius * 0.6, 0.065);
        level.m_8767_(ParticleTypes.f_175830_, x, y, z, 7, radius * 0.75, 0.15, radius * 0.75, 0.085);
    }

    /**
     * A one-shot burst at chest height plus a 28-point ring at radius 1.05 drifting outward. It
     * keeps no state.
     */
    public static void revealBurst(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        double x = player.m_20185_();
        double y = player.m_20186_();
        double z = player.m_20189_();
        level.m_8767_(RED_GLOW, x, y + 1.10, z, 12, 0.42, 0.62, 0.42, 0.085);
        level.m_8767_(CRIMSON, x, y + 1.05, z, 15, 0.50, 0.67, 0.50, 0.060);
        level.m_8767_(ParticleTypes.f_175830_, x, y + 1.13, z, 6, 0.48, 0.56, 0.48, 0.065);

        for (int i = 0; i < 28; i++) {
            double angle = Math.PI * 2.0 * i / 28.0;
            double dx = Math.cos(angle);
            double dz = Math.sin(angle);
            level.m_8767_(i % 4 == 0 ? RED_GLOW : CRIMSON,
                    x + dx * 1.05, y + 0.35, z + dz * 1.05,
                    0, dx * 0.13, 0.025, dz * 0.13, 0.20);
        }
    }

    /**
     * Clears all three maps for the leaving player. The glow and cinematic cleanup happens only if
     * a pending entry existed.
     */
    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        AFTERSHOCKS.remove(event.getEntity().m_20148_());
        SHATTERS.remove(event.getEntity().m_20148_());
        var pending = PENDING.remove(event.getEntity().m_20148_());
        if (pending != null && event.getEntity() instanceof ServerPlayer player) {
            clearOurGlow(player, pending);
            TransformationCinematic.end(player);
        }
    }

    // ── Shatter-on-dismiss: three rings of scale-mail fragments at three heights
    // expand outward every tick for ten ticks.

    private static final java.util.Map<java.util.UUID, ShatterWave> SHATTERS =
            new java.util.HashMap<>();
    /**
     * Holds a fixed level and origin. age runs from 0 to 10.
     */
    private record ShatterWave(int age, ServerLevel level, net.minecraft.world.phys.Vec3 origin) {}

    /**
     * Bursts scale-mail shards outward from the player and starts an expanding
     * shatter wave at the player's current position.
     */
    public static void shatterDismiss(ServerPlayer player) {
        // Registers the wave before rendering age 0 at once. tickShatter then renders ages 1 to 10
        // on later ticks.
        ServerLevel level = player.m_284548_();
        java.util.UUID uuid = player.m_20148_();
        net.minecraft.world.phys.Vec3 origin = player.m_20182_();
        SHATTERS.put(uuid, new ShatterWave(0, level, origin));

        // Three bursts of shards above the feet at heights 1.58, 1.10 and 0.56, each with its own
        // count and speed range.
        emitShatterBurst(level, player, 1.58, 0.250, 30, 0.18, 0.32);
        emitShatterBurst(level, player, 1.10, 0.380, 42, 0.20, 0.40);
        emitShatterBurst(level, player, 0.56, 0.280, 38, 0.18, 0.34);
        level.m_8767_(CRIMSON, origin.f_82479_, origin.f_82480_ + 1.12, origin.f_82481_,
                30, 0.38, 0.57, 0.38, 0.050);
        level.m_8767_(RED_GLOW, origin.f_82479_, origin.f_82480_ + 1.55, origin.f_82481_,
                15, 0.24, 0.20, 0.24, 0.025);
        renderShatterWave(level, origin, 0);
    }

    /**
     * Renders ages 1 to 10, one per tick. On the next tick the age limit is reached and the entry
     * is removed.
     */
    private static void tickShatter(ServerPlayer player, java.util.UUID uuid) {
        var wave = SHATTERS.get(uuid);
        if (wave == null) { return; }
        // The wave also ends early if the player is no longer in the level where it started.
        if (wave.level() == player.m_284548_() && wave.age() < 10) {
            int age = wave.age() + 1;
            renderShatterWave(wave.level(), wave.origin(), age);
            SHATTERS.put(uuid, new ShatterWave(age, wave.level(), wave.origin()));
        } else {
            SHATTERS.remove(uuid);
        }
    }

    private static void renderShatterWave(ServerLevel level,
                                          net.minecraft.world.phys.Vec3 origin, int age) {
        renderShatterSection(level, origin, 1.59, 0.26, age, 14, 0);
        renderShatterSection(level, origin, 1.13, 0.38, age, 20, 1);
        renderShatterSection(level, origin, 0.56, 0.27, age, 18, 2);
    }

    private static void renderShatterSection(ServerLevel level,
                                             net.minecraft.world.phys.Vec3 origin, double height,
                                             double baseRadius, int age, int count, int section) {
        // Sections expand at 0.19, 0.202 and 0.214 per tick. For example, section 1 reaches 0.38 +
        // 10·0.202 = 2.40 at age 10.
        double speed = 0.19 + section * 0.012;
        double radius = baseRadius + age * speed;
        // From age 5 onward only two thirds are drawn: 14 becomes 9, 20 becomes 13, and 18 becomes
        // 12.
        int shown = age < 5 ? count : count * 2 / 3;
        for (int i = 0; i < shown; i++) {
            // Points are spaced evenly, then offset per section and turned a little with age.
            double seed = i * (Math.PI * 2.0 / shown) + section * 0.25 + age * 0.047;
            double dirX = Math.cos(seed);
            double dirZ = Math.sin(seed);
            // Heights are staggered by ((i%5)−2)·0.07, giving offsets from −0.14 to +0.14.
            double y = origin.f_82480_ + height + ((i % 5) - 2) * 0.07;
            var color = (i + section) % 11 == 0 ? DRAGON_GOLD
                    : (i + section) % 3 == 0 ? DEEP_RED : CRIMSON;
            // A zero-velocity dust particle stays at the computed position.
            level.m_8767_(color,
                    origin.f_82479_ + dirX * radius, y,
                    origin.f_82481_ + dirZ * radius, 0, 0.0, 0.0, 0.0, 0.0);
        }
    }

    /**
     * Uses the player's random source for every jitter below.
     */
    private static void emitShatterBurst(ServerLevel level, ServerPlayer player,
                                         double y, double baseRadius, int count,
                                         double minSpeed, double maxSpeed) {
        var random = player.m_217043_();
        for (int i = 0; i < count; i++) {
            // Each shard's angle is jittered up to 0.55 of a slot past its even position.
            double angle = Math.PI * 2.0 * (i + random.m_188500_() * 0.55) / count;
            // Radius ranges from 65% to 100% of baseRadius, and speed is uniform between minSpeed
            // and maxSpeed.
            double radius = baseRadius * (0.65 + random.m_188500_() * 0.35);
            double speed = minSpeed + random.m_188500_() * (maxSpeed - minSpeed);
            double vx = Math.cos(angle) * speed;
            double vz = Math.sin(angle) * speed;
            double vy = (random.m_188500_() - 0.5) * 0.12;
            double x = player.m_20185_() + Math.cos(angle) * radius;
            double spawnY = player.m_20186_() + y + (random.m_188500_() - 0.5) * 0.25;
            double z = player.m_20189_() + Math.sin(angle) * radius;
            // With a count of 0, the offsets act as the shard's motion.
            level.m_8767_(ModParticles.SCALE_MAIL_SHARD.get(), x, spawnY, z, 0, vx, vy, vz, 1.0);
        }
    }

}
