/*
 * Runs a timed awakening sequence for one player at a time, driven by server player ticks.
 * beginEvolution or beginPreview checks the off-hand gauntlet and records an Awakening in ACTIVE;
 * start then plays the opening sound and burst. onPlayerTick counts ticks, draws the particle
 * spiral and rings, and at REVEAL_TICK calls commitEvolution (real evolution only) and then
 * reveal. The entry is removed when the sequence ends, the player fails the per-tick check, the
 * commit is refused, or the player logs out. Each removal also ends TransformationCinematic.
 */
package com.lanvodex.sacredgears.progression;

import com.lanvodex.sacredgears.SacredGearNotices;
import com.lanvodex.sacredgears.power.GearPowerData;
import com.lanvodex.sacredgears.registry.ModItems;
import com.lanvodex.sacredgears.registry.ModSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

/** Plays the Dragon Booster awakening sequence and, for a real evolution, swaps in the evolved gauntlet. */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DragonBoosterAwakeningEffects {
    /**
     * Dust options take RGB fractions and a size. CRIMSON is a darker, larger red mixed into the
     * orbit.
     */
    private static final DustParticleOptions RED = new DustParticleOptions(new Vector3f(0.94f, 0.035f, 0.07f), 1.45f);
    private static final DustParticleOptions CRIMSON = new DustParticleOptions(new Vector3f(0.54f, 0.015f, 0.055f), 1.75f);
    private static final DustParticleOptions GEM_GREEN = new DustParticleOptions(new Vector3f(0.08f, 0.93f, 0.32f), 1.15f);
    /**
     * Ticks count from 0, so the reveal fires on the 52nd processed tick. The sequence ends once
     * tick reaches 51 + 14 = 65.
     */
    private static final int REVEAL_TICK = 51;
    /**
     * 62 lies between the reveal (51) and the end (65), so the spiral keeps running for 10 more
     * ticks after the reveal and stops before the title fades.
     */
    private static final int PARTICLE_DURATION_TICKS = 62;
    private static final int SEQUENCE_END_TICKS = REVEAL_TICK + 14;
    /**
     * Keyed by player UUID, so a player can hold only one sequence. Both begin methods refuse a
     * player who already has an entry.
     */
    private static final Map<UUID, Awakening> ACTIVE = new HashMap<>();

    /**
     * Per-player progress: tick is the number of handled ticks, and realEvolution picks between
     * swapping the item and replaying visuals.
     */
    private static final class Awakening {
        int tick = 0;
        final boolean realEvolution;

        Awakening(boolean realEvolution) {
            this.realEvolution = realEvolution;
        }
    }

    private DragonBoosterAwakeningEffects() {
    }

    /**
     * Returns false without side effects unless the off-hand holds the basic Boosted Gear, no
     * sequence is running and GearAccess.incompatible is false. Trial and power checks wait until
     * commitEvolution at the reveal.
     */
    public static boolean beginEvolution(ServerPlayer player) {
        if (ACTIVE.containsKey(player.m_20148_()) || player.m_5833_() || GearAccess.incompatible(player) || !player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR.get())) {
            return false;
        }
        start(player, true);
        return true;
    }

    /**
     * Preview needs the already-evolved gauntlet and skips the incompatibility check. Nothing is
     * changed on the player beyond the visuals.
     */
    public static boolean beginPreview(ServerPlayer player) {
        if (ACTIVE.containsKey(player.m_20148_()) || player.m_5833_() || !player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR_EXPLOSION.get())) {
            return false;
        }
        start(player, false);
        return true;
    }

    private static void start(ServerPlayer player, boolean realEvolution) {
        ACTIVE.put(player.m_20148_(), new Awakening(realEvolution));
        // The cinematic is given 66 ticks, one more than SEQUENCE_END_TICKS. onPlayerTick also
        // ends it explicitly when the sequence finishes.
        TransformationCinematic.start(player, SEQUENCE_END_TICKS + 1);
        ServerLevel level = player.m_284548_();
        level.m_5594_(
                null,
                player.m_20183_(),
                ModSounds.EXPLOSION.get(),
                SoundSource.PLAYERS,
                1.0f,
                1.0f);
        // A single f_123747_ particle with zero spread and zero speed marks the start. The red
        // dust that follows scatters 42 particles around the torso.
        level.m_8767_(
                ParticleTypes.f_123747_,
                player.m_20185_(),
                player.m_20186_() + 1.05,
                player.m_20189_(),
                1,
                0.0,
                0.0,
                0.0,
                0.0);
        level.m_8767_(
                RED,
                player.m_20185_(),
                player.m_20186_() + 1.0,
                player.m_20189_(),
                42,
                0.48,
                0.65,
                0.48,
                0.12);
    }

    /**
     * Runs 51 ticks after start, so every condition from beginEvolution is checked again, because
     * the player, item or power state may have changed during the animation. Returns false to
     * abort the sequence.
     */
    private static boolean commitEvolution(ServerPlayer player) {
        // Needs the finished Trial and no stored Boosts, active charge or Balance Breaker time.
        if (player.m_5833_() || !player.m_6084_() || GearAccess.incompatible(player)) {
            return false;
        }
        ItemStack basic = player.m_21206_();
        if (!basic.m_150930_(ModItems.BOOSTED_GEAR.get())) {
            return false;
        }
        CharacterProgression progression = CharacterProgression.get(player);
        boolean trialReady = progression.dragonBoosterLiberated() || DragonBoosterLiberation.completedTrial(progression.liberationTrialActive(), progression.liberationTrialKills());
        if (!trialReady) {
            return false;
        }
        GearPowerData power = GearPowerData.get(player);
        if (power.breakerTicks() != 0 || power.stacks() != 0 || power.charging()) {
            return false;
        }
        // The evolved gauntlet is a new stack. The conditional step hands it data from the basic
        // stack before it replaces the off-hand slot.
        ItemStack evolved = new ItemStack(ModItems.BOOSTED_GEAR_EXPLOSION.get());
        if (basic.m_41782_()) {
            evolved.m_41751_(basic.m_41783_().m_6426_());
        }
        player.m_8061_(EquipmentSlot.OFFHAND, evolved);
        // The liberation is finished only after the item is in place and is then synced to the
        // client. A refusal earlier in this method leaves both item and progression untouched.
        progression.finishLiberation();
        ProgressionNetwork.sync(player);
        SacredGearNotices.chat(
                player,
                Component.m_237113_(
                        "DRAGON BOOSTER LIBERATED! Your basic Boosted Gear has evolved. Advanced skills can now be learned.")
                        .m_130940_(ChatFormatting.GOLD));
        return true;
    }

    private static void reveal(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        level.m_5594_(
                null,
                player.m_20183_(),
                ModSounds.ACTIVATE.get(),
                SoundSource.PLAYERS,
                1.0f,
                1.0f);
        // Fade in 5 ticks, stay 65 (SEQUENCE_END_TICKS), fade out 15. This packet goes before the
        // title and subtitle text it times.
        player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(5, SEQUENCE_END_TICKS, 15));
        player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237113_("DRAGON BOOSTER")
                .m_130944_(new ChatFormatting[] { ChatFormatting.RED, ChatFormatting.BOLD })));
        player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(
                Component.m_237113_("LIBERATION COMPLETE").m_130940_(ChatFormatting.GOLD)));
        level.m_8767_(
                ParticleTypes.f_123747_,
                player.m_20185_(),
                player.m_20186_() + 1.4,
                player.m_20189_(),
                1,
                0.0,
                0.0,
                0.0,
                0.0);
        level.m_8767_(
                GEM_GREEN,
                player.m_20185_(),
                player.m_20186_() + 1.3,
                player.m_20189_(),
                24,
                0.45,
                0.7,
                0.45,
                0.09);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase of server-side players is handled, so each player's sequence advances
        // once per server tick.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        UUID id = player.m_20148_();
        Awakening sequence = ACTIVE.get(id);
        if (sequence == null) {
            return;
        }
        int tick = sequence.tick;
        // A player failing the m_6084_ check also ends the sequence. No swap happens after that
        // point.
        if (tick >= SEQUENCE_END_TICKS || !player.m_6084_()) {
            ACTIVE.remove(id);
            TransformationCinematic.end(player);
            return;
        }
        // For a real evolution the basic gauntlet must stay in the off-hand up to and including
        // tick 51, because the swap happens inside that tick after this check. From tick 52 on,
        // the Explosion gauntlet must be there. A preview checks for the Explosion gauntlet on
        // every tick.
        boolean correctGauntlet = sequence.realEvolution && tick <= REVEAL_TICK
                ? player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR.get())
                : player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR_EXPLOSION.get());
        if (!correctGauntlet) {
            ACTIVE.remove(id);
            TransformationCinematic.end(player);
            return;
        }
        if (tick == REVEAL_TICK) {
            // A refused commit cancels before reveal, so the title never claims a liberation that
            // did not happen.
            if (sequence.realEvolution && !commitEvolution(player)) {
                ACTIVE.remove(id);
                TransformationCinematic.end(player);
                return;
            }
            reveal(player);
        }
        ServerLevel level = player.m_284548_();
        double centerX = player.m_20185_();
        double centerY = player.m_20186_() + 0.95;
        double centerZ = player.m_20189_();
        // Spiral on even ticks only, for ticks 0 to 60.
        if (tick < PARTICLE_DURATION_TICKS && tick % 2 == 0) {
            // Example: tick 31 gives progress 0.5 and a radius of 0.42 + 0.32 = 0.74. Tick 0 gives
            // 0.42, so the orbit swells and shrinks back.
            double progress = tick / (double) PARTICLE_DURATION_TICKS;
            double radius = 0.42 + 0.32 * Math.sin(Math.PI * progress);
            // Eight points spaced a quarter turn apart rotate 0.32 rad per tick. Indices 0, 3 and
            // 6 use CRIMSON.
            for (int i = 0; i < 8; i++) {
                double theta = tick * 0.32 + i * (Math.PI / 4.0);
                double y = centerY + 0.75 * Math.sin(theta * 0.5 + progress * 2.0);
                level.m_8767_(i % 3 == 0 ? CRIMSON : RED, centerX + Math.cos(theta) * radius, y, centerZ + Math.sin(theta) * radius, 1, 0.035, 0.035, 0.035, 0.018);
            }
            // Green gem glow beside the player at gauntlet height.
            double yaw = Math.toRadians(player.m_146908_());
            // The yaw is taken in degrees and converted; the glow sits 0.39 blocks from the
            // centre, opposite the (cos, sin) direction of that angle.
            double armX = centerX - Math.cos(yaw) * 0.39;
            double armZ = centerZ - Math.sin(yaw) * 0.39;
            level.m_8767_(GEM_GREEN, armX, player.m_20186_() + 1.1, armZ, 4, 0.14, 0.2, 0.14, 0.025);
        }
        // Two one-off rings of 24 points: a low 0.95-radius ring at tick 12 and a higher
        // 1.55-radius ring at tick 28. Every fourth point (6 in total) is green.
        if (tick == 12 || tick == 28) {
            double radius = tick == 12 ? 0.95 : 1.55;
            for (int i = 0; i < 24; i++) {
                double angle = 2.0 * Math.PI * i / 24.0;
                level.m_8767_(i % 4 == 0 ? GEM_GREEN : RED, centerX + Math.cos(angle) * radius, player.m_20186_() + (tick == 12 ? 0.5 : 1.1), centerZ + Math.sin(angle) * radius, 1, 0.0, 0.0, 0.0, 0.015);
            }
            level.m_8767_(ParticleTypes.f_175830_, centerX, centerY, centerZ, 14, 0.5, 0.55, 0.5, 0.1);
        }
        // Reached only when the sequence continues; every early return above removes the entry
        // instead.
        sequence.tick++;
    }

    @SubscribeEvent
    public static void registerPreviewCommand(RegisterCommandsEvent event) {
        // Only sources that pass the level-2 check may run it. The item check here duplicates
        // beginPreview's so the player gets a hint; a running sequence still yields 0.
        event.getDispatcher().register(Commands.m_82127_("sgawakeningpreview")
                .requires(source -> source.m_6761_(2))
                .executes(context -> {
                    ServerPlayer player = context.getSource().m_81375_();
                    if (!player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR_EXPLOSION.get())) {
                        SacredGearNotices.chat(player, Component.m_237113_(
                                "Equip Boosted Gear Explosion in your off-hand to preview the awakening."));
                        return 0;
                    }
                    return beginPreview(player) ? 1 : 0;
                }));
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Removes the entry so a returning player does not resume a stale sequence. The cinematic
        // is ended only for server players.
        ACTIVE.remove(event.getEntity().m_20148_());
        if (event.getEntity() instanceof ServerPlayer player) {
            TransformationCinematic.end(player);
        }
    }
}
