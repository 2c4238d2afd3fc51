/*
 * Runs a charge-and-release beam attack for a released EX-DURANDAL. press stores a per-player
 * charge keyed by UUID; release turns the elapsed game ticks into a strength from 0.2 to 1 and
 * spawns a Cannon, and the server level tick advances each stored Cannon until it reaches its
 * range or loses its caster. The static CHARGES map and BEAMS list hold all shared state and are
 * cleared per player on cancel, logout, death, dimension change or releaseAll. The player tick
 * cancels a charge as soon as the sword, hotbar slot or eligibility changes, so release only fires
 * after an unbroken hold.
 */
package com.lanvodex.sacredgears.holysword;

import com.lanvodex.sacredgears.item.HolySwordItem;
import com.lanvodex.sacredgears.item.SwordAttunement;
import com.lanvodex.sacredgears.progression.CharacterProgression;
import com.lanvodex.sacredgears.progression.SacredAdvancementEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class HolySwordExDurandalCannon {
    /**
     * Release divides the held ticks by this cap, so a full hold gives strength 1 and holding
     * longer adds nothing.
     */
    public static final int MAX_CHARGE_TICKS = 60;
    /**
     * The 12-tick minimum is the 0.6 seconds named in release's message at 20 ticks per second;
     * SPEED is blocks advanced per beam tick.
     */
    private static final int MIN_CHARGE_TICKS = 12; private static final double SPEED = 3.6;
    /**
     * Cap across all players; fire evicts the oldest beam (index 0) when it is reached.
     */
    private static final int MAX_ACTIVE_BEAMS = 12;
    /**
     * At most one pending charge per player; press ignores a second press while an entry exists.
     */
    private static final Map<UUID, Charge> CHARGES = new HashMap<>();
    private static final List<Cannon> BEAMS = new ArrayList<>();
    /**
     * Snapshot of when charging began and of the slot and stack held, compared with the live state
     * on release and on every player tick.
     */
    private record Charge(long startTick, int hotbarSlot, ItemStack sword) {}
    private HolySwordExDurandalCannon() {}
    /**
     * Shared eligibility for charging, holding and firing: alive, not a spectator, worthy, holding
     * EX-DURANDAL with its aura released.
     */
    private static boolean valid(ServerPlayer player) { return player.m_6084_() && !player.m_5833_() && SwordAttunement.isWorthy(player) && HolySwordItem.heldKind(player.m_21205_()) == HolySwordItem.Kind.EX_DURANDAL && HolySwordExDurandal.isReleased(player.m_21205_()); }
    /**
     * Returns 0 when nothing is pending, so callers such as the fragments' releaseAll read any
     * positive value as an active charge.
     */
    public static int chargeTicks(ServerPlayer player) { Charge charge = CHARGES.get(player.m_20148_()); if (charge == null) return 0; return (int) Math.min(MAX_CHARGE_TICKS, Math.max(0, player.m_284548_().m_46467_() - charge.startTick)); }
    /**
     * Only checks readiness here; energy and the cooldown are taken on release, and the f_35937_
     * ability flag skips the readiness check.
     */
    public static void press(ServerPlayer player, HolySwordData data) {
        if (!valid(player)) { player.m_5661_(Component.m_237113_("EX-DURANDAL: Unleash Holy Aura with R before charging the Cannon."), true); return; }
        if (CHARGES.containsKey(player.m_20148_())) return;
        HolySwordAbility ability = HolySwordAbility.EX_DURANDAL_CANNON;
        if (!player.m_150110_().f_35937_ && !data.ready(ability)) { player.m_5661_(Component.m_237113_("EX-DURANDAL: Cannon still recharging."), true); return; }
        // The game time, selected slot and held stack are recorded so release can verify the hold
        // was not broken.
        CHARGES.put(player.m_20148_(), new Charge(player.m_284548_().m_46467_(), player.m_150109_().f_35977_, player.m_21205_()));
        HolySwordNetwork.durandalVisual(player, HolySwordDurandalVisualPacket.EX_CANNON_CHARGE, player.m_20182_(), player.m_20154_(), 1F, MAX_CHARGE_TICKS);
        player.m_284548_().m_5594_(null, player.m_20183_(), SoundEvents.f_11739_, SoundSource.PLAYERS, 1.4F, .55F); HolySwordNetwork.sync(player);
    }
    public static void release(ServerPlayer player) {
        // The entry is removed before any check, so every early return below still ends the charge
        // and its visual.
        Charge charge = CHARGES.remove(player.m_20148_()); if (charge == null) return; stopChargeVisual(player); HolySwordNetwork.sync(player);
        // The charge only fires if the same sword is still held in the same hotbar slot
        if (!valid(player) || player.m_150109_().f_35977_ != charge.hotbarSlot || !ItemStack.m_150942_(player.m_21205_(), charge.sword)) return;
        // Example: pressed at tick 1000 and released at 1030 gives 30 ticks, strength 0.5;
        // releasing at 1100 is clamped to 60.
        int ticks = (int) Math.min(MAX_CHARGE_TICKS, Math.max(0, player.m_284548_().m_46467_() - charge.startTick));
        if (ticks < MIN_CHARGE_TICKS) { player.m_5661_(Component.m_237113_("EX-DURANDAL: Hold M for at least 0.6 seconds."), true); return; }
        // Readiness is checked again without a message; failing it silently drops the charge.
        HolySwordData data = HolySwordData.get(player); HolySwordAbility ability = HolySwordAbility.EX_DURANDAL_CANNON; if (!player.m_150110_().f_35937_ && !data.ready(ability)) return;
        // Energy is spent before the cooldown starts, so a failed spend leaves the cooldown
        // unstarted.
        if (!data.trySpend(player, ability.energyCost())) { player.m_5661_(Component.m_237113_("EX-DURANDAL: Insufficient Holy Energy."), true); return; }
        if (!player.m_150110_().f_35937_) data.startCooldown(ability);
        fire(player, ticks / (float) MAX_CHARGE_TICKS); HolySwordNetwork.sync(player);
    }
    /**
     * Does nothing and sends nothing when no charge is pending.
     */
    public static void cancel(ServerPlayer player) { if (CHARGES.remove(player.m_20148_()) != null) { stopChargeVisual(player); HolySwordNetwork.sync(player); } }
    /**
     * EX_CANNON_STOP is sent only when one of this player's beams was actually removed.
     */
    public static void releaseAll(ServerPlayer player) { cancel(player); if (BEAMS.removeIf(beam -> beam.owner.equals(player.m_20148_()))) HolySwordNetwork.durandalVisual(player, HolySwordDurandalVisualPacket.EX_CANNON_STOP, player.m_20182_(), player.m_20154_(), 0F, 0); }
    /**
     * A charge visual with zero strength and zero duration is what ends the charge effect here.
     */
    private static void stopChargeVisual(ServerPlayer player) { HolySwordNetwork.durandalVisual(player, HolySwordDurandalVisualPacket.EX_CANNON_CHARGE, player.m_20182_(), player.m_20154_(), 0F, 0); }
    private static void fire(ServerPlayer player, float strength) {
        // A near-zero look vector cannot be normalised, so the shot is dropped after release has
        // already taken energy and cooldown.
        ServerLevel level = player.m_284548_(); Vec3 direction = player.m_20154_().m_82541_(); if (direction.m_82556_() < 1.0E-8) return;
        // Magic and strength attributes only count above 5.
        float charge = Mth.m_14036_(strength, .20F, 1F); int magic = Math.max(0, CharacterProgression.get(player).attribute("magic") - 5), muscle = Math.max(0, CharacterProgression.get(player).attribute("strength") - 5);
        // Example at charge 1 with magic 25 and strength 45 (bonuses 20 and 40): range 36+26+2=64
        // blocks, radius 6.4, damage 40+110+12.8+4.8=167.6, under the 195 cap.
        double range = 36 + charge * 26.0 + Math.min(8, magic * .10); double radius = 3.10 + charge * 3.30; float damage = (float) Math.min(195, 40 + charge * 110.0 + muscle * .32 + magic * .24);
        // The origin sits 1.7 blocks ahead of the eyes; the caster's earlier beam is replaced
        // first, then the oldest beam goes if the global cap is still reached.
        Vec3 origin = player.m_146892_().m_82549_(direction.m_82490_(1.7)); BEAMS.removeIf(beam -> beam.owner.equals(player.m_20148_())); if (BEAMS.size() >= MAX_ACTIVE_BEAMS) BEAMS.remove(0);
        // The visual lasts the beam's tick count plus 2: 64 blocks at 3.6 per tick is
        // ceil(17.8)=18 ticks, so 20.
        BEAMS.add(new Cannon(level, player.m_20148_(), origin, direction, range, radius, damage)); HolySwordNetwork.durandalVisual(player, HolySwordDurandalVisualPacket.EX_CANNON_START, origin, direction, (float) radius, (int) Math.ceil(range / SPEED) + 2);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12521_, SoundSource.PLAYERS, 2.5F, .43F); level.m_5594_(null, player.m_20183_(), SoundEvents.f_215771_, SoundSource.PLAYERS, 2F, .72F); player.m_5661_(Component.m_237113_("EX-DURANDAL: DURANDAL CANNON!"), true); SacredAdvancementEvents.award(player, "holy/ex_cannon");
    }
    /**
     * Excludes the caster, dead entities, allies in either direction, players the owner's m_7099_
     * check rejects, and TamableAnimals whose m_21824_ is true.
     */
    private static boolean hostile(ServerPlayer owner, LivingEntity target) { return target != owner && target.m_6084_() && !owner.m_7307_(target) && !target.m_7307_(owner) && !(target instanceof Player other && !owner.m_7099_(other)) && !(target instanceof TamableAnimal pet && pet.m_21824_()); }
    // A beam that advances SPEED blocks per tick, hitting each target once and carving terrain within a block budget
    private static final class Cannon {
        final ServerLevel level; final UUID owner; final Vec3 origin, direction, side, up; final double range, radius; final float damage; final Set<UUID> hit = new HashSet<>(); final Set<BlockPos> examined = new HashSet<>(); double travelled; int destroyed;
        /**
         * side is direction crossed with world up; a straight up or down shot makes that near
         * zero, so the x axis is used, and up is rebuilt perpendicular to both.
         */
        Cannon(ServerLevel level, UUID owner, Vec3 origin, Vec3 direction, double range, double radius, float damage) { this.level = level; this.owner = owner; this.origin = origin; this.direction = direction; Vec3 right = direction.m_82537_(new Vec3(0, 1, 0)); if (right.m_82556_() < 1.0E-8) right = new Vec3(1, 0, 0); side = right.m_82541_(); up = side.m_82537_(direction).m_82541_(); this.range = range; this.radius = radius; this.damage = damage; }
        boolean tick() {
            // Returning false ends the beam: its caster is offline, dead or in another level.
            ServerPlayer caster = level.m_7654_().m_6846_().m_11259_(owner); if (caster == null || !caster.m_6084_() || caster.m_284548_() != level) return false;
            // Each tick covers at most SPEED blocks, never past range, with a 900-block carve
            // budget for that tick.
            double next = Math.min(range, travelled + SPEED); int blockBudget = 900; Vec3 beamPoint = origin;
            // Samples every 0.9 blocks; the +0.01 and the clamp to next land the last sample on
            // next, e.g. 0, 0.9, 1.8, 2.7, 3.6. The first sample repeats the previous tick's end,
            // which the hit and examined sets keep from acting twice.
            for (double distance = travelled; distance <= next + .01; distance += .9) {
                beamPoint = origin.m_82549_(direction.m_82490_(Math.min(distance, next))); damageTargets(caster, beamPoint);
                // Carving also needs the TERRAIN_DAMAGE game rule and stops at 9000 blocks for the
                // beam's life.
                if (level.m_46469_().m_46207_(HolySwordDurandal.TERRAIN_DAMAGE) && destroyed < 9000 && blockBudget > 0) blockBudget -= carve(caster, beamPoint, blockBudget);
            }
            // Reaching range sends the impact visual and sound at the end point and returns false
            // so levelTick drops the beam.
            travelled = next; if (travelled >= range - .001) { HolySwordNetwork.durandalVisual(caster, HolySwordDurandalVisualPacket.EX_CANNON_IMPACT, origin.m_82549_(direction.m_82490_(range)), direction, (float) radius, 9); level.m_5594_(null, BlockPos.m_274446_(origin.m_82549_(direction.m_82490_(range))), SoundEvents.f_11913_, SoundSource.PLAYERS, 2F, .70F); return false; }
            return true;
        }
        /**
         * Box-queries around the sample, then keeps entities whose box centre lies within radius
         * plus 45% of their width of the axis and within 2.3 plus half their width along it. Each
         * is damaged once, pushed 2.2 along the direction tilted slightly upward, and has f_19864_
         * set.
         */
        private void damageTargets(ServerPlayer caster, Vec3 center) { AABB box = new AABB(center, center).m_82400_(radius + 1.4); for (LivingEntity target : level.m_6443_(LivingEntity.class, box, candidate -> hostile(caster, candidate) && !hit.contains(candidate.m_20148_()))) { Vec3 delta = target.m_20191_().m_82399_().m_82546_(center); double sideways = delta.m_82526_(side), above = delta.m_82526_(up), forward = Math.abs(delta.m_82526_(direction)); double allowed = radius + target.m_20205_() * .45; if (sideways * sideways + above * above > allowed * allowed || forward > 2.3 + target.m_20205_() * .50) continue; hit.add(target.m_20148_()); target.m_6469_(caster.m_269291_().m_269075_(caster), damage); Vec3 push = direction.m_82520_(0, .16, 0).m_82541_().m_82490_(2.2); target.m_5997_(push.f_82479_, push.f_82480_, push.f_82481_); target.f_19864_ = true; } }
        /**
         * Checks a disc of cells across the beam, five layers deep along it (-2 to 2), and returns
         * how many blocks it broke so tick can shrink its budget.
         */
        private int carve(ServerPlayer caster, Vec3 center, int remaining) {
            int changed = 0; int r = (int) Math.ceil(radius);
            // Corners outside the circle are skipped: radius 3.1 gives r=4, keeps h=3,v=0 (9 <=
            // 9.61) and skips h=3,v=1 (10). Skips positions outside build height or unloaded, air,
            // blocks holding fluid, cancelled BreakEvents and failed removals, which the false
            // argument makes drop nothing.
            for (int h = -r; h <= r; h++) for (int v = -r; v <= r; v++) { if (h * h + v * v > radius * radius) continue; for (int z = -2; z <= 2; z++) { Vec3 point = center.m_82549_(side.m_82490_(h)).m_82549_(up.m_82490_(v)).m_82549_(direction.m_82490_(z)); BlockPos blockPos = BlockPos.m_274446_(point); if (!examined.add(blockPos)) continue; if (destroyed >= 9000 || changed >= remaining) return changed; if (blockPos.m_123342_() < level.m_141937_() || blockPos.m_123342_() >= level.m_151558_() || !level.m_46805_(blockPos)) continue; BlockState state = level.m_8055_(blockPos); if (state.m_60795_() || !state.m_60819_().m_76178_() || MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, blockPos, state, caster)) || !level.m_46953_(blockPos, false, caster)) continue; changed++; destroyed++; }
            }
            return changed;
        }
    }
    /**
     * Iterates a copy so beams can be removed during the pass; the contains check skips beams
     * already removed elsewhere, such as by the death handler when a hit kills their owner, and
     * each beam only advances on its own level's END tick.
     */
    @SubscribeEvent public static void levelTick(TickEvent.LevelTickEvent event) { if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel level) { Iterator<Cannon> it = new ArrayList<>(BEAMS).iterator(); while (it.hasNext()) { Cannon beam = it.next(); if (beam.level == level && BEAMS.contains(beam) && !beam.tick()) BEAMS.remove(beam); } } }
    /**
     * Cancels the charge as soon as the hold breaks, with visual and sync, rather than waiting for
     * release.
     */
    @SubscribeEvent public static void playerTick(TickEvent.PlayerTickEvent event) { if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player) { Charge charge = CHARGES.get(player.m_20148_()); if (charge != null && (!valid(player) || player.m_150109_().f_35977_ != charge.hotbarSlot || !ItemStack.m_150942_(player.m_21205_(), charge.sword))) cancel(player); } }
    /**
     * Logout, death and dimension change drop the charge and beams directly, sending no visuals.
     */
    @SubscribeEvent public static void logout(PlayerEvent.PlayerLoggedOutEvent event) { if (event.getEntity() instanceof ServerPlayer player) { CHARGES.remove(player.m_20148_()); BEAMS.removeIf(beam -> beam.owner.equals(player.m_20148_())); } }
    @SubscribeEvent public static void death(LivingDeathEvent event) { if (event.getEntity() instanceof ServerPlayer player) { CHARGES.remove(player.m_20148_()); BEAMS.removeIf(beam -> beam.owner.equals(player.m_20148_())); } }
    @SubscribeEvent public static void dimension(PlayerEvent.PlayerChangedDimensionEvent event) { if (event.getEntity() instanceof ServerPlayer player) { CHARGES.remove(player.m_20148_()); BEAMS.removeIf(beam -> beam.owner.equals(player.m_20148_())); } }
}
