/*
 * Fires a charged beam from a server player's eyes that damages living targets along it, can
 * tunnel through blocks, and sets off a delayed explosion with a particle animation. charge draws
 * an orbiting spiral while the shot builds. fire clamps the stack count, finds where the beam ends
 * (a protected or unloaded block, a floor when aimed steeply down, or the nearest entity crossing
 * it), carves, deals damage, draws frame 0 and stores a Discharge in ACTIVE under the player's
 * UUID. onPlayerTick then ages that record once per tick, explodes at age 4 and draws frames until
 * the animation ends. Block protection goes through ExplosionTerrainRules for both the carving and
 * the explosion calculator.
 */
package com.lanvodex.sacredgears.power;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ExplosionDamageCalculator;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BoostedGearBeam {
    /**
     * Four dust tints from brightest to darkest; the float after each colour is the particle
     * scale, and the beam, ribs and rings pick among them by index.
     */
    private static final DustParticleOptions WHITE_RED = new DustParticleOptions(
            new Vector3f(1.0F, 0.17F, 0.16F), 2.7F);
    private static final DustParticleOptions SCARLET = new DustParticleOptions(
            new Vector3f(0.96F, 0.025F, 0.045F), 3.0F);
    private static final DustParticleOptions CRIMSON = new DustParticleOptions(
            new Vector3f(0.65F, 0.008F, 0.035F), 2.8F);
    private static final DustParticleOptions DEEP_RED = new DustParticleOptions(
            new Vector3f(0.38F, 0.008F, 0.03F), 2.2F);
    /**
     * A discharge is drawn for ages 0 to 14: fire draws age 0, and onPlayerTick drops the record
     * once age reaches 15.
     */
    private static final int VISUAL_TICKS = 15;
    /**
     * The explosion fires on the frame whose age equals this value, while the beam itself is still
     * drawn (ages 0 to 6).
     */
    private static final int IMPACT_DELAY_TICKS = 4;
    /** Protected blocks receive an impossibly high explosion resistance and are never destroyed by the blast. */
    private static final ExplosionDamageCalculator RESISTANT_BLOCKS_SURVIVE = new ExplosionDamageCalculator() {
        // Non-air protected blocks get a resistance of 3.6e6, which no blast here can overcome;
        // every other block uses the default calculation.
        @Override public Optional<Float> m_6617_(Explosion explosion, BlockGetter level, BlockPos position,
                                                 BlockState state, FluidState fluid) {
            return !state.m_60795_() && isProtected(level, position, state)
                    ? Optional.of(3.6e6F) : super.m_6617_(explosion, level, position, state, fluid);
        }

        // Second guard: a protected block is refused even if its resistance would have let it
        // break; otherwise the default decides.
        @Override public boolean m_6714_(Explosion explosion, BlockGetter level, BlockPos position,
                                         BlockState state, float power) {
            return !isProtected(level, position, state) && super.m_6714_(explosion, level, position, state, power);
        }
    };
    /**
     * Fixed data for one shot: the level, the beam endpoints, a right-angled basis (forward,
     * right, up) for drawing rings, the beam and blast radii, the stack count and the frame age;
     * originalLevel lets the tick handler cancel when the player changes level.
     */
    private record Discharge(ServerLevel originalLevel, Vec3 origin, Vec3 impact, Vec3 forward,
                             Vec3 right, Vec3 up, double radius, double blastRadius, int stacks, int age) {
        /**
         * Returns a copy one tick older; the map entry is replaced each tick rather than changed
         * in place.
         */
        Discharge next() {
            return new Discharge(originalLevel, origin, impact, forward, right, up, radius,
                    blastRadius, stacks, age + 1);
        }
    }
    /**
     * Holds one pending discharge per player; firing again overwrites it and restarts the
     * animation from age 1.
     */
    private static final Map<UUID, Discharge> ACTIVE = new HashMap<>();

    private BoostedGearBeam() {}

    /**
     * Acts only when ticksLeft is a multiple of 3. It places nine particles evenly spaced around
     * chest height, and the orbit grows 0.1 per stack up to 7 stacks (3 stacks gives a reach of
     * 0.88). The phase rises as ticksLeft falls, so the ring turns.
     */
    public static void charge(ServerPlayer player, int stacks, int ticksLeft) {
        if (ticksLeft % 3 != 0) return;
        ServerLevel level = player.m_284548_();
        Vec3 center = player.m_20182_().m_82520_(0, 1.25, 0);
        double phase = (58 - ticksLeft) * 0.52;
        double reach = 0.58 + Math.min(7, stacks) * 0.10;
        for (int i = 0; i < 9; i++) {
            double angle = phase + i * Math.PI * 2.0 / 9.0;
            double y = center.f_82480_ + Math.sin(angle * 1.6) * 0.7;
            // With a count of 0 the offset arguments act as a velocity, so each particle drifts
            // toward the centre and upward; every third particle is the bright tint.
            level.m_8767_(i % 3 == 0 ? WHITE_RED : CRIMSON,
                    center.f_82479_ + Math.cos(angle) * reach, y,
                    center.f_82481_ + Math.sin(angle) * reach,
                    0, -Math.cos(angle) * 0.016, 0.08, -Math.sin(angle) * 0.016, 1.0);
        }
    }

    /**
     * Returns how many entities accepted the damage. Stacks are clamped to 1 to 12. Radius grows
     * quadratically and is capped at 4.85 (4 stacks gives 1.47). Damage is 6 + 1.25·2^stacks
     * capped at 160: 4 stacks gives 26, 6 gives 86, and 7 gives 166, which is capped to 160.
     */
    public static int fire(ServerPlayer player, int storedStacks) {
        int stacks = Math.max(1, Math.min(12, storedStacks));
        ServerLevel level = player.m_284548_();
        Vec3 origin = player.m_146892_();
        Vec3 forward = player.m_20154_().m_82541_();
        double distance = ExplosionBeamRange.maximumDistance(stacks);
        double radius = Math.min(4.85, 0.23 + stacks * 0.21 + stacks * stacks * 0.025);
        double blastRadius = ExplosionTerrainRules.tntPower(stacks);
        float damage = (float) Math.min(160.0, 6.0 + 1.25 * (1 << stacks));
        Vec3 end = firstHardBarrier(level, origin, forward, distance);
        double maximum = origin.m_82554_(end);
        // Only a beam aimed clearly downward (y below -0.22) stops at the first solid block so it
        // strikes the floor; flatter beams go through ordinary blocks and rely on the tunnel.
        if (forward.f_82480_ < -0.22) {
            HitResult floor = level.m_45547_(new ClipContext(origin, end,
                    ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
            if (floor.m_6662_() == HitResult.Type.BLOCK && origin.m_82557_(floor.m_82450_()) < origin.m_82557_(end)) {
                end = floor.m_82450_();
                maximum = origin.m_82554_(end);
            }
        }
        Vec3 impact = end;
        // The box is padded by the radius plus 1.8 so that entities touching only the thick edge
        // of the beam are still found.
        AABB search = new AABB(origin, end)
                .m_82400_(radius + 1.8);
        // Squared distances are compared, and this starts at the full length so that any entity
        // hit before the end replaces the impact point.
        double nearest = maximum * maximum;
        for (LivingEntity entity : level.m_6443_(LivingEntity.class, search, e -> validTarget(player, e))) {
            // The stopping test inflates hitboxes by only 72% of the radius, narrower than the
            // damage test below, so a grazed entity can be damaged without halting the beam.
            Optional<Vec3> hit = entity.m_20191_().m_82400_(radius * 0.72).m_82371_(origin, end);
            if (hit.isEmpty()) continue;
            double along = origin.m_82557_(hit.get());
            if (along < nearest) {
                nearest = along;
                impact = hit.get();
            }
        }

        // Terrain is carved only when the game rule allows it.
        if (level.m_46469_().m_46207_(GameRules.f_46132_)) {
            // The tunnel ends at the impact point, so an entity that stops the beam shields the
            // blocks behind it.
            carveTunnel(level, player, origin, impact, ExplosionTerrainRules.tunnelRadius(radius));
        }
        // right is forward crossed with world up; aiming straight up or down makes that zero, so
        // the X axis is used instead, and up = right × forward completes the basis.
        Vec3 right = forward.m_82537_(new Vec3(0, 1, 0));
        if (right.m_82556_() < 1.0e-5) right = forward.m_82537_(new Vec3(1, 0, 0));
        right = right.m_82541_();
        Vec3 up = right.m_82537_(forward).m_82541_();
        Set<UUID> hitIds = new HashSet<>();
        // Damage is tested on the possibly shortened segment, so entities past the stopping target
        // are spared.
        AABB targetBox = new AABB(origin, impact)
                .m_82400_(radius + 1.8);
        for (LivingEntity target : level.m_6443_(LivingEntity.class, targetBox, e -> validTarget(player, e))) {
            if (target.m_20191_().m_82400_(radius).m_82371_(origin, impact).isEmpty()) continue;
            // Only targets that accept the damage are counted and knocked back, with strength 0.7
            // + 0.2 per stack.
            if (target.m_6469_(player.m_269291_().m_269075_(player), damage)) {
                hitIds.add(target.m_20148_());
                knockAway(target, forward, 0.7 + stacks * 0.2);
            }
        }
        // Frame 0 is drawn now, and the stored record is already at age 1 so that the tick handler
        // continues from the next frame.
        Discharge fx = new Discharge(level, origin, impact, forward, right, up, radius, blastRadius, stacks, 0);
        drawFrame(level, fx);
        ACTIVE.put(player.m_20148_(), fx.next());
        return hitIds.size();
    }

    /**
     * Steps 0.2 blocks at a time and skips consecutive samples inside the same block. It returns
     * the previous sample when a chunk is unloaded, the sample inside the first non-air protected
     * block, or the full-distance point if neither occurs.
     */
    private static Vec3 firstHardBarrier(ServerLevel level, Vec3 origin, Vec3 forward, double distance) {
        BlockPos last = null;
        for (double along = 0.0; along < distance; along += 0.2) {
            Vec3 point = origin.m_82549_(forward.m_82490_(along));
            BlockPos pos = BlockPos.m_274446_(point);
            if (pos.equals(last)) continue;
            last = pos;
            // Math.max keeps the fallback at the origin when the very first block is already
            // unloaded.
            if (!level.m_46749_(pos)) return origin.m_82549_(forward.m_82490_(Math.max(0.0, along - 0.2)));
            BlockState state = level.m_8055_(pos);
            if (!state.m_60795_() && isProtected(level, pos, state)) return point;
        }
        return origin.m_82549_(forward.m_82490_(distance));
    }

    /**
     * Air is never protected. Three specific blocks and one tag count as immovable, and
     * ExplosionTerrainRules.mayErase decides from the block's hardness value, that flag and
     * whether a block entity is present.
     */
    private static boolean isProtected(BlockGetter level, BlockPos pos, BlockState state) {
        if (state.m_60795_()) return false;
        boolean immovable = state.m_60713_(Blocks.f_50752_)
                || state.m_60713_(Blocks.f_50080_)
                || state.m_60713_(Blocks.f_50723_)
                || state.m_204336_(BlockTags.f_13070_);
        return !ExplosionTerrainRules.mayErase(state.m_60800_(level, pos), immovable,
                level.m_7702_(pos) != null);
    }

    /**
     * Removes blocks whose centre lies within the radius of the start–end segment (projection
     * clamped to 0..length). It samples every 0.75 blocks and scans a cube of half-width
     * ceil(radius + 0.5) around each sample. visited stops overlapping cubes from testing a block
     * twice, and carving stops at MAX_CARVED_BLOCKS.
     */
    private static void carveTunnel(ServerLevel level, ServerPlayer player, Vec3 start, Vec3 end, double radius) {
        Vec3 path = end.m_82546_(start);
        double length = path.m_82553_();
        // A zero-length path has no direction to normalise, so nothing is carved.
        if (length < 1.0e-3) return;
        Vec3 unit = path.m_82490_(1.0 / length);
        int limit = (int) Math.ceil(radius + 0.5);
        double squared = radius * radius;
        int removed = 0;
        Set<BlockPos> visited = new HashSet<>();
        // Samples fall at 0, 0.75, 1.5 and so on up to the length; the slack keeps a sample that
        // rounding pushes just past the end, and Math.min pulls it back onto the segment.
        for (double along = 0.0; along <= length + 1.0e-3; along += 0.75) {
            Vec3 point = start.m_82549_(unit.m_82490_(Math.min(along, length)));
            BlockPos centre = BlockPos.m_274446_(point);
            for (int x = -limit; x <= limit; x++) for (int y = -limit; y <= limit; y++) {
                for (int z = -limit; z <= limit; z++) {
                    BlockPos pos = centre.m_7918_(x, y, z);
                    if (visited.contains(pos)) continue;
                    Vec3 centreOfBlock = Vec3.m_82512_(pos);
                    double projected = Math.max(0.0, Math.min(length, centreOfBlock.m_82546_(start).m_82526_(unit)));
                    if (centreOfBlock.m_82557_(start.m_82549_(unit.m_82490_(projected))) > squared) continue;
                    // Only blocks inside the tube are recorded, because the distance test is
                    // against the whole segment and a rejected block would be rejected again from
                    // any sample.
                    visited.add(pos);
                    if (!level.m_46749_(pos)) continue;
                    BlockState state = level.m_8055_(pos);
                    // Air and any block holding a fluid are left in place.
                    if (state.m_60795_() || !state.m_60819_().m_76178_()) continue;
                    // The counter advances only when the block was actually removed (false means
                    // no drops), and reaching the cap ends carving at once.
                    if (!isProtected(level, pos, state) && level.m_46953_(pos, false, player)
                            && ++removed >= ExplosionTerrainRules.MAX_CARVED_BLOCKS) return;
                }
            }
        }
        // The block containing the end point is also tried, since a narrow tube may not reach that
        // block's centre.
        BlockPos centre = BlockPos.m_274446_(end);
        if (level.m_46749_(centre)) {
            BlockState state = level.m_8055_(centre);
            if (!state.m_60795_() && state.m_60819_().m_76178_() && !isProtected(level, centre, state) && removed < ExplosionTerrainRules.MAX_CARVED_BLOCKS) {
                level.m_46953_(centre, false, player);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick at the END phase, for server players only. The record is dropped when
        // the player is dead, in another level, or the animation has finished.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        UUID playerId = player.m_20148_();
        Discharge fx = ACTIVE.get(playerId);
        if (fx == null) return;
        if (!player.m_6084_() || fx.originalLevel() != player.m_284548_() || fx.age() >= VISUAL_TICKS) {
            ACTIVE.remove(playerId);
            return;
        }
        if (fx.age() == IMPACT_DELAY_TICKS) {
            float strength = ExplosionTerrainRules.tntPower(fx.stacks());
            // With the game rule off the blast breaks no blocks; with it on, TNT-style breaking
            // still passes through RESISTANT_BLOCKS_SURVIVE.
            Level.ExplosionInteraction interaction = player.m_284548_().m_46469_().m_46207_(GameRules.f_46132_)
                    ? Level.ExplosionInteraction.TNT : Level.ExplosionInteraction.NONE;
            // The player is the source entity, and false means the blast starts no fire.
            player.m_284548_().m_254877_(player, null, RESISTANT_BLOCKS_SURVIVE, fx.impact().f_82479_,
                    fx.impact().f_82480_, fx.impact().f_82481_, strength, false, interaction);
        }
        drawFrame(player.m_284548_(), fx);
        ACTIVE.put(playerId, fx.next());
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Drops any pending discharge so that the map keeps no record for a player who has left.
        ACTIVE.remove(event.getEntity().m_20148_());
    }

    /**
     * Draws one frame from the record's age: the beam for ages 0 to 6, a flash at age 0, three
     * growing rings every frame, and a rising crimson puff on even ages, with particle counts
     * scaled by stacks.
     */
    private static void drawFrame(ServerLevel level, Discharge fx) {
        int age = fx.age();
        Vec3 impact = fx.impact();
        int stacks = fx.stacks();

        // A particle centreline connects the origin to the calculated impact point.
        if (age <= 6) {
            double distance = fx.origin().m_82554_(impact);
            int count = 11 + stacks * 3;
            for (int i = 0; i <= count; i++) {
                // Shifting by 0.3 of a step per age mod 3 makes the beam shimmer; fraction stays
                // in 0..1 and reaches exactly 1 only at i = count on ages 2 and 5.
                double fraction = (i + 0.30 * (age % 3)) / (count + 0.60);
                Vec3 center = fx.origin().m_82549_(fx.forward().m_82490_(distance * fraction));
                // The beam swells toward its middle, from 0.84 of the radius at the ends to 1.0 at
                // the midpoint.
                double localRadius = fx.radius() * (0.84 + 0.16 * Math.sin(fraction * Math.PI));
                level.m_8767_(WHITE_RED, center.f_82479_, center.f_82480_, center.f_82481_,
                        4 + stacks * 2, localRadius * 0.34, localRadius * 0.34, localRadius * 0.34, 0.024);
                level.m_8767_(SCARLET, center.f_82479_, center.f_82480_, center.f_82481_,
                        7 + stacks * 4, localRadius * 0.62, localRadius * 0.62, localRadius * 0.62, 0.035);
                level.m_8767_(CRIMSON, center.f_82479_, center.f_82480_, center.f_82481_,
                        7 + stacks * 5, localRadius * 1.02, localRadius * 1.02, localRadius * 1.02, 0.030);
                // On every other sample, spiral ribs turn with age and twist along the beam.
                if (i % 2 == 0) {
                    int ribs = 7 + stacks * 2;
                    for (int rib = 0; rib < ribs; rib++) {
                        double angle = Math.PI * 2.0 * rib / ribs + age * 0.23 + fraction * 5.0;
                        Vec3 point = center
                                .m_82549_(fx.right().m_82490_(Math.cos(angle) * localRadius))
                                .m_82549_(fx.up().m_82490_(Math.sin(angle) * localRadius));
                        level.m_8767_(rib % 4 == 0 ? SCARLET : DEEP_RED,
                                point.f_82479_, point.f_82480_, point.f_82481_,
                                1, 0.045, 0.045, 0.045, 0.04);
                    }
                }
            }
        }

        // Initial flash at the impact point, followed by expanding shock rings around it.
        if (age == 0) {
            level.m_8767_(ParticleTypes.f_123747_, impact.f_82479_, impact.f_82480_, impact.f_82481_,
                    2, 0.12, 0.15, 0.12, 0.0);
            level.m_8767_(WHITE_RED, impact.f_82479_, impact.f_82480_, impact.f_82481_,
                    45 + 22 * stacks, fx.blastRadius() * 0.40, fx.blastRadius() * 0.40,
                    fx.blastRadius() * 0.40, 0.14);
        }
        // Rises from 1/13 at age 0 (age 4 gives 5/13 ≈ 0.38) and is capped at 1 from age 12, so
        // the rings grow and then hold their size.
        double spread = Math.min(1.0, (age + 1) / 13.0);
        double crater = 0.42 + fx.blastRadius() * 1.75 * spread;
        for (int ring = 0; ring < 3; ring++) {
            // Ring sizes are 0.76, 0.88 and 1.00 of the crater; rings 1 and 2 sit 0.6 above and
            // below in world Y.
            double localRadius = crater * (0.76 + ring * 0.12);
            double offsetY = ring == 0 ? 0.0 : ring == 1 ? 0.6 : -0.6;
            int points = 18 + stacks * 5;
            for (int i = 0; i < points; i++) {
                double angle = Math.PI * 2.0 * i / points + age * 0.095;
                Vec3 point = impact
                        .m_82549_(fx.right().m_82490_(Math.cos(angle) * localRadius))
                        .m_82549_(fx.up().m_82490_(Math.sin(angle) * localRadius));
                // With a count of 0 the offsets again act as a velocity: a small push along the
                // beam's horizontal direction plus a rise.
                level.m_8767_(((i + ring) % 4 == 0) ? WHITE_RED : SCARLET,
                        point.f_82479_, point.f_82480_ + offsetY, point.f_82481_,
                        0, fx.forward().f_82479_ * 0.020, 0.045,
                        fx.forward().f_82481_ * 0.020, 1.0);
            }
        }
        if (age % 2 == 0) {
            level.m_8767_(CRIMSON, impact.f_82479_, impact.f_82480_ + age * 0.05, impact.f_82481_,
                    16 + stacks * 13, fx.blastRadius() * 0.65, fx.blastRadius() * 0.65,
                    fx.blastRadius() * 0.65, 0.11);
        }
    }

    private static boolean validTarget(ServerPlayer source, LivingEntity target) {
        // Excludes the shooter, dead entities, spectators and anything the shooter counts as
        // allied.
        if (target == source || !target.m_6084_() || target.m_5833_() || source.m_7307_(target)) return false;
        // Tamed animals owned by the shooter are spared; an untamed animal has no owner UUID, so
        // equals is false and it stays a valid target.
        return !(target instanceof TamableAnimal pet) || !source.m_20148_().equals(pet.m_21805_());
    }

    /**
     * Pushes along the beam's horizontal direction, or +Z for a vertical beam, and adds a lift of
     * 0.24 + 0.18·strength (4 stacks gives strength 1.5 and lift 0.51); the two flags mark the
     * velocity change so the engine applies and syncs it.
     */
    private static void knockAway(LivingEntity target, Vec3 outward, double strength) {
        Vec3 push = new Vec3(outward.f_82479_, 0, outward.f_82481_);
        if (push.m_82556_() < 1.0e-3) push = new Vec3(0, 0, 1);
        push = push.m_82541_();
        target.m_20256_(target.m_20184_().m_82520_(
                push.f_82479_ * strength, 0.24 + strength * 0.18, push.f_82481_ * strength));
        target.f_19812_ = true;
        target.f_19864_ = true;
    }
}
