/*
 * Runs the 120-tick Second Liberation sequence that replaces the Explosion gear with the Transfer
 * gear. begin checks the player, locks them through TransformationCinematic and stores tick 0 in
 * ACTIVE. playerTick then advances that counter once per server player tick: it re-checks the
 * conditions, swaps the item at REVEAL_TICK, sends aura packets, drives the expanding wave and
 * emits particles. cancel, completion at TOTAL_TICKS and logout each clear the shared ACTIVE and
 * WAVES maps. reactivate is a separate path that swaps the gear directly for players who have
 * already awakened it.
 */
package com.lanvodex.sacredgears.progression;

import com.lanvodex.sacredgears.SacredGearNotices;
import com.lanvodex.sacredgears.power.GearPowerData;
import com.lanvodex.sacredgears.registry.ModItems;
import com.lanvodex.sacredgears.registry.ModSounds;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SecondLiberationEvolution {
    /**
     * playerTick runs ticks 0 through TOTAL_TICKS inclusive, which is 121 calls, so begin locks
     * the cinematic for TOTAL_TICKS + 1. REVEAL_TICK is the one tick where the off-hand item is
     * swapped.
     */
    public static final int TOTAL_TICKS = 120, REVEAL_TICK = 96;
    /**
     * The aura is sent at tick 50 with a length of 50 + 1 = 51, and it is also cleared explicitly
     * at tick 101, so both routes end it at the same tick.
     */
    private static final int AURA_START_TICK = 50, AURA_END_TICK = 101;
    /**
     * The wave spans ticks 54 to 94 inclusive, which is 41 steps to reach WAVE_RADIUS.
     */
    private static final int WAVE_START_TICK = 54, WAVE_END_TICK = 94;
    private static final double WAVE_RADIUS = 20.0D;
    private static final DustParticleOptions EMERALD = new DustParticleOptions(new Vector3f(0.03F, 0.93F, 0.38F), 1.3F);
    private static final DustParticleOptions PALE_GREEN = new DustParticleOptions(new Vector3f(0.42F, 1.0F, 0.64F), 1.75F);
    /**
     * ACTIVE holds the next tick to run for each player's UUID. WAVES holds wave state only
     * between WAVE_START_TICK and WAVE_END_TICK.
     */
    private static final Map<UUID, Integer> ACTIVE = new HashMap<>();
    private static final Map<UUID, Wave> WAVES = new HashMap<>();

    /**
     * The center and level are taken once, at tick 54, so the ring stays where the player stood.
     * The pushed set makes sure each entity is shoved at most once per wave.
     */
    private static final class Wave {
        private final Vec3 center; private final ServerLevel level; private final Set<UUID> pushed = new HashSet<>();
        private Wave(ServerPlayer player) { this.center = player.m_20182_(); this.level = player.m_284548_(); }
    }

    private SecondLiberationEvolution() {}
    /**
     * Holds only while the m_6084_ check passes, the m_5833_ check fails, the stack from m_21206_
     * is the Explosion gear, and the gear power shows no breaker ticks, no stacks and no charging.
     */
    private static boolean idleAndEquipped(ServerPlayer player) {
        GearPowerData power = GearPowerData.get(player);
        return player.m_6084_() && !player.m_5833_() && player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR_EXPLOSION.get()) && power.breakerTicks() == 0 && power.stacks() == 0 && !power.charging();
    }
    /**
     * Ready either when the gift is already awakened, or when GiftAwakeningTrial judges the active
     * flag and the defense count as a complete trial.
     */
    private static boolean trialReady(ServerPlayer player) { CharacterProgression progression = CharacterProgression.get(player); return progression.giftAwakened() || GiftAwakeningTrial.isTrialComplete(progression.giftTrialActive(), progression.giftTrialDefenses()); }

    /**
     * Refuses a second start while an entry exists. Any leftover wave is dropped, and the
     * cinematic and client effects are started before the opening sound and the 20 gem particles.
     * The method returns true only when the sequence is actually running.
     */
    public static boolean begin(ServerPlayer player) {
        if (ACTIVE.containsKey(player.m_20148_()) || !idleAndEquipped(player) || !trialReady(player)) return false;
        ACTIVE.put(player.m_20148_(), 0); WAVES.remove(player.m_20148_()); TransformationCinematic.start(player, TOTAL_TICKS + 1); ProgressionNetwork.secondLiberationFx(player, TOTAL_TICKS);
        ServerLevel level = player.m_284548_(); level.m_5594_(null, player.m_20183_(), ModSounds.SECOND_LIBERATION.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        Vec3 gem = offhandGem(player); level.m_8767_(ParticleTypes.f_175830_, gem.f_82479_, gem.f_82480_, gem.f_82481_, 20, 0.17D, 0.22D, 0.17D, 0.06D);
        return true;
    }
    /**
     * Sends 0 for both the effects and the aura, so the client effects stop even in the middle of
     * the sequence.
     */
    private static void cancel(ServerPlayer player) {
        ACTIVE.remove(player.m_20148_()); WAVES.remove(player.m_20148_());
        TransformationCinematic.end(player); ProgressionNetwork.secondLiberationFx(player, 0); ProgressionNetwork.secondLiberationAura(player, 0);
    }

    /**
     * Called only at REVEAL_TICK. finishGiftAwakening is tried only when the gift is not yet
     * awakened, and a false result aborts before the off-hand is touched.
     */
    private static boolean reveal(ServerPlayer player) {
        if (!idleAndEquipped(player) || !trialReady(player)) return false;
        CharacterProgression progress = CharacterProgression.get(player); if (!progress.giftAwakened() && !progress.finishGiftAwakening()) return false;
        ItemStack old = player.m_21206_(); ItemStack gift = new ItemStack(ModItems.BOOSTED_GEAR_TRANSFER.get());
        if (old.m_41782_()) gift.m_41751_(old.m_41783_().m_6426_());
        // The sync follows the swap so the client sees the new progression and item together.
        player.m_8061_(EquipmentSlot.OFFHAND, gift); ProgressionNetwork.sync(player);
        player.m_284548_().m_5594_(null, player.m_20183_(), ModSounds.ACTIVATE.get(), SoundSource.PLAYERS, 1.1F, 1.0F);
        player.m_213846_(Component.m_237113_("BOOSTED GEAR - SECOND LIBERATION! Gift awakened. Learn Gift, then Transfer, in Gear Skills.").m_130940_(ChatFormatting.GOLD));
        return true;
    }

    /** Swaps the Explosion gear back to the already-awakened Gift form without repeating the trial. */
    public static boolean reactivate(ServerPlayer player) {
        if (player == null || !player.m_6084_() || player.m_5833_()) return false;
        CharacterProgression progress = CharacterProgression.get(player);
        if (!progress.giftAwakened()) return false;
        ItemStack old = player.m_21206_();
        if (!old.m_150930_(ModItems.BOOSTED_GEAR_EXPLOSION.get())) return false;
        GearPowerData power = GearPowerData.get(player);
        // These checks are stricter than idleAndEquipped: cooldown, explosion and windup ticks
        // must also be zero. Only this refusal shows an overlay; the earlier refusals return false
        // silently.
        if (ACTIVE.containsKey(player.m_20148_()) || power.breakerTicks() > 0 || power.stacks() > 0 || power.charging() || power.cooldownTicks() > 0 || power.explosionTicks() > 0 || power.explosionWindupTicks() > 0) {
            SacredGearNotices.overlay(player, Component.m_237113_("SECOND LIBERATION: Finish Boost/Reset before reactivating Stage III."), true);
            return false;
        }
        // The Transfer stack keeps the old stack's count.
        ItemStack gift = new ItemStack(ModItems.BOOSTED_GEAR_TRANSFER.get(), old.m_41613_());
        if (old.m_41782_()) gift.m_41751_(old.m_41783_().m_6426_());
        player.m_8061_(EquipmentSlot.OFFHAND, gift);
        player.m_284548_().m_8767_(ParticleTypes.f_175830_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 24, 0.4D, 0.5D, 0.4D, 0.07D);
        player.m_284548_().m_5594_(null, player.m_20183_(), ModSounds.ACTIVATE.get(), SoundSource.PLAYERS, 0.95F, 1.1F);
        SacredGearNotices.overlay(player, Component.m_237113_("SECOND LIBERATION! Stage III reactivated."), true);
        return true;
    }

    @SubscribeEvent
    public static void playerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase on the server side advances the sequence.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        Integer current = ACTIVE.get(player.m_20148_()); if (current == null) return; int tick = current;
        // Up to and including the reveal, the player must still qualify. After it, they must hold
        // the Transfer gear. At tick 96 the reveal itself must succeed. These checks run before
        // any effect, so a failing tick emits nothing.
        if (tick <= REVEAL_TICK && (!idleAndEquipped(player) || !trialReady(player))) { cancel(player); return; }
        if (tick > REVEAL_TICK && !player.m_21206_().m_150930_(ModItems.BOOSTED_GEAR_TRANSFER.get())) { cancel(player); return; }
        if (tick == REVEAL_TICK && !reveal(player)) { cancel(player); return; }
        if (tick == AURA_START_TICK) { player.m_284548_().m_5594_(null, player.m_20183_(), ModSounds.SECOND_LIBERATION_FLAME.get(), SoundSource.PLAYERS, 1.65F, 1.0F); ProgressionNetwork.secondLiberationAura(player, AURA_START_TICK + 1); }
        // The wave is created here and then consumed by expandingWave from tick 54 to tick 94.
        if (tick == WAVE_START_TICK) WAVES.put(player.m_20148_(), new Wave(player));
        if (tick >= WAVE_START_TICK && tick <= WAVE_END_TICK) expandingWave(player, tick);
        if (tick == AURA_END_TICK) ProgressionNetwork.secondLiberationAura(player, 0);
        particles(player, tick);
        // At tick 120 all state is cleared and the lock is released. Otherwise the next tick
        // number is stored.
        if (tick >= TOTAL_TICKS) { ACTIVE.remove(player.m_20148_()); WAVES.remove(player.m_20148_()); TransformationCinematic.end(player); }
        else ACTIVE.put(player.m_20148_(), tick + 1);
    }

    private static void expandingWave(ServerPlayer player, int tick) {
        // A missing wave, or a player now in another level, skips that tick entirely.
        Wave wave = WAVES.get(player.m_20148_()); if (wave == null || wave.level != player.m_284548_()) return;
        // Radius grows linearly with each tick. Tick 54 gives 1/41 of 20, about 0.49; tick 74
        // gives 21/41, about 10.2; tick 94 gives the full 20.
        double progress = Math.min(1.0D, (tick - WAVE_START_TICK + 1.0D) / (WAVE_END_TICK - WAVE_START_TICK + 1.0D)); double radius = WAVE_RADIUS * progress; Vec3 c = wave.center;
        // On even ticks and the final tick, two rings of 80 points are drawn at heights +0.18 and
        // +1.13. Every fourth point, offset by the band number, uses pale green.
        if (tick % 2 == 0 || tick == WAVE_END_TICK) for (int band = 0; band < 2; band++) for (int i = 0; i < 80; i++) { double a = Math.PI * 2.0D * i / 80.0D, x = c.f_82479_ + Math.cos(a) * radius, z = c.f_82481_ + Math.sin(a) * radius; wave.level.m_8767_((i + band) % 4 == 0 ? PALE_GREEN : EMERALD, x, c.f_82480_ + 0.18D + band * 0.95D, z, 1, 0.03D, 0.04D, 0.03D, 0.012D); }
        // The search box is padded by 1 block horizontally and 8 vertically. The exact distance
        // test comes in the loop below.
        AABB range = new AABB(c.f_82479_ - radius - 1, c.f_82480_ - 8, c.f_82481_ - radius - 1, c.f_82479_ + radius + 1, c.f_82480_ + 8, c.f_82481_ + radius + 1);
        for (Entity entity : wave.level.m_6249_(player, range, e -> e.m_6084_() && !e.m_5833_())) {
            if (entity == player || wave.pushed.contains(entity.m_20148_())) continue;
            // An entity is kept only within radius + 0.65 horizontally, never beyond 20, and
            // within 8 blocks vertically of the center.
            double dx = entity.m_20185_() - c.f_82479_, dz = entity.m_20189_() - c.f_82481_, horizontal = Math.sqrt(dx * dx + dz * dz); if (horizontal > radius + 0.65D || horizontal > WAVE_RADIUS || Math.abs(entity.m_20186_() - c.f_82480_) > 8.0D) continue;
            // An entity at the exact center takes the direction computed from m_146908_ with
            // length 1, which keeps the division by horizontal finite.
            if (horizontal < 0.0001D) { double yaw = Math.toRadians(player.m_146908_()); dx = -Math.sin(yaw); dz = Math.cos(yaw); horizontal = 1.0D; }
            // Both force and lift shrink with distance. At 0 blocks they are 2.7 and 0.48, at 10
            // blocks 2.2 and 0.39, and at 20 blocks 1.7 and 0.30.
            double force = 1.7D + 1.0D * (1.0D - Math.min(1.0D, horizontal / WAVE_RADIUS)), lift = 0.30D + 0.18D * (1.0D - Math.min(1.0D, horizontal / WAVE_RADIUS));
            // Existing horizontal motion is cut to 35% before the outward push is added. Vertical
            // motion keeps whichever is higher, the current value or the lift.
            Vec3 velocity = entity.m_20184_(); entity.m_20334_(velocity.f_82479_ * 0.35D + dx / horizontal * force, Math.max(velocity.f_82480_, lift), velocity.f_82481_ * 0.35D + dz / horizontal * force); entity.f_19812_ = true; entity.f_19864_ = true;
            // Pushed players get an explicit motion packet on their own connection. Recording the
            // UUID stops later ticks from pushing the same entity again.
            if (entity instanceof ServerPlayer other) other.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(other)); wave.pushed.add(entity.m_20148_());
        }
        if (tick >= WAVE_END_TICK) WAVES.remove(player.m_20148_());
    }

    /**
     * Puts the gem point 0.48 to the side chosen by m_5737_ against HumanoidArm.RIGHT, 0.20 along
     * the facing vector, and 1.06 above the player.
     */
    private static Vec3 offhandGem(ServerPlayer player) {
        double yaw = Math.toRadians(player.m_146908_()), side = player.m_5737_() == HumanoidArm.RIGHT ? 1.0D : -1.0D;
        double fx = -Math.sin(yaw), fz = Math.cos(yaw);
        return new Vec3(player.m_20185_() + Math.cos(yaw) * 0.48D * side + fx * 0.20D, player.m_20186_() + 1.06D, player.m_20189_() + Math.sin(yaw) * 0.48D * side + fz * 0.20D);
    }

    /**
     * Effects scale with the tick number so the sequence intensifies toward the reveal.
     */
    private static void particles(ServerPlayer player, int tick) {
        ServerLevel level = player.m_284548_(); double px = player.m_20185_(), py = player.m_20186_(), pz = player.m_20189_(); Vec3 gem = offhandGem(player); double hx = gem.f_82479_, hy = gem.f_82480_, hz = gem.f_82481_;
        // Every third tick, 6, 12 or 18 particles are emitted for ticks below 30, below 78, or
        // later. Their spread widens with the tick.
        if (tick % 3 == 0) { int count = tick < 30 ? 6 : tick < 78 ? 12 : 18; level.m_8767_(tick % 2 == 0 ? EMERALD : PALE_GREEN, hx, hy, hz, count, 0.14D + 0.002D * tick, 0.18D + 0.003D * tick, 0.14D + 0.002D * tick, 0.012D); }
        // Eight spokes orbit the gem and tighten as the sequence goes on. The radius is 0.85 at
        // tick 25 and about 0.21 at tick 104.
        if (tick >= 25 && tick <= 104 && tick % 2 == 0) { int spokes = 8; double converge = Math.min(1.0D, (tick - 25) / 92.0D), radius = 0.75D * (1.0D - converge) + 0.10D; for (int i = 0; i < spokes; i++) { double a = 0.22D * tick + Math.PI * 2.0D * i / spokes; level.m_8767_(i % 3 == 0 ? PALE_GREEN : EMERALD, hx + Math.cos(a) * radius, hy + Math.sin(a * 1.4D + tick * 0.13D) * 0.30D, hz + Math.sin(a) * radius, 1, 0.02D, 0.035D, 0.02D, 0.01D); } }
        // Rings at ticks 26, 52 and 78 have a radius of 0.85 + tick / 92, that is about 1.13, 1.42
        // and 1.70. The reveal ring at tick 96 is fixed at 2.20 and sits higher.
        if (tick == 26 || tick == 52 || tick == 78 || tick == 96) { double radius = tick == 96 ? 2.20D : 0.85D + tick / 92.0D; for (int i = 0; i < 38; i++) { double a = Math.PI * 2.0D * i / 38.0D; level.m_8767_(i % 4 == 0 ? PALE_GREEN : EMERALD, px + Math.cos(a) * radius, py + (tick == 96 ? 1.15D : 0.35D), pz + Math.sin(a) * radius, 1, 0.00D, 0.00D, 0.00D, 0.04D); } }
        if (tick == 96) { level.m_8767_(ParticleTypes.f_123747_, px, py + 1.1D, pz, 2, 0.12D, 0.15D, 0.12D, 0.0D); level.m_8767_(ParticleTypes.f_123810_, px, py + 1.25D, pz, 68, 0.70D, 0.80D, 0.70D, 0.12D); level.m_8767_(PALE_GREEN, px, py + 1.15D, pz, 92, 0.75D, 0.80D, 0.75D, 0.18D); }
    }
    /**
     * Only this class's maps are cleared here. TransformationCinematic handles its own logout.
     */
    @SubscribeEvent public static void logout(PlayerEvent.PlayerLoggedOutEvent event) { ACTIVE.remove(event.getEntity().m_20148_()); WAVES.remove(event.getEntity().m_20148_()); }
}
