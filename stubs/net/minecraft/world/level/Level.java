// Stand-in for Minecraft's Level: entities, block states (a map, air by default), time, rules and explosions; keeps the particles and sounds of the last tick.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation("minecraft", "overworld"));
    private static final int MIN_BUILD_HEIGHT = -64, MAX_BUILD_HEIGHT = 320;

    /** isClientSide, under both names the mod reads. */
    public final boolean f_46443_, isClientSide;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    /** What was sent in the current tick (cleared when the level's tick starts). */
    public final List<SentParticle> particlesSent = new ArrayList<>();
    public final List<PlayedSound> soundsPlayed = new ArrayList<>();

    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime, dayTime;
    private final ResourceKey<Level> dimension;
    private final Map<Long, BlockState> blocks;
    private final GameRules gameRules;
    private final RegistryAccess registryAccess;
    private final WorldBorder worldBorder = new WorldBorder();
    private final DamageSources damageSources = new DamageSources();

    /** shared: a level whose blocks, rules and registries this one sees (the client sees the server's), or null. */
    protected Level(ResourceKey<Level> dimension, boolean clientSide, Level shared) {
        this.dimension = dimension;
        this.f_46443_ = this.isClientSide = clientSide;
        this.blocks = shared != null ? shared.blocks : new HashMap<>();
        this.gameRules = shared != null ? shared.gameRules : new GameRules();
        this.registryAccess = shared != null ? shared.registryAccess : new RegistryAccess();
    }

    public boolean m_5776_() { return f_46443_; }
    public boolean isClientSide() { return m_5776_(); }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }
    public GameRules m_46469_() { return gameRules; }
    public abstract Difficulty m_46791_();
    public RegistryAccess m_9598_() { return registryAccess; }
    public WorldBorder m_6857_() { return worldBorder; }
    public DamageSources m_269111_() { return damageSources; }
    /** The server running this level; null outside a server level. */
    public MinecraftServer m_7654_() { return null; }

    // ---- entities ----

    /** addFreshEntity: posts EntityJoinLevelEvent; a cancelled or repeated join leaves the entity out. */
    public boolean m_7967_(Entity entity) {
        if (entity == null || entity.m_213877_() || entities.contains(entity)) return false;
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        return true;
    }

    /** Every live entity this level sees. */
    protected List<Entity> visibleEntities() {
        List<Entity> live = new ArrayList<>();
        for (Entity entity : entities) if (!entity.m_213877_()) live.add(entity);
        return live;
    }

    /** Ticks each entity present when the tick began, then drops the removed ones. */
    protected void tickEntities() {
        for (Entity entity : new ArrayList<>(entities)) if (!entity.m_213877_()) entity.tick();
        entities.removeIf(Entity::m_213877_);
    }

    public Entity m_6815_(int id) {
        for (Entity entity : visibleEntities()) if (entity.m_19879_() == id) return entity;
        return null;
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : visibleEntities()) {
            if (entity != except && entity.m_20191_().m_82381_(box) && filter.test(entity)) found.add(entity);
        }
        return found;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : visibleEntities()) {
            if (type.isInstance(entity) && entity.m_20191_().m_82381_(box) && filter.test(type.cast(entity))) found.add(type.cast(entity));
        }
        return found;
    }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) { return m_6443_(type, box, filter); }
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, entity -> true); }

    public List<? extends Player> m_6907_() { return m_6443_(Player.class, everywhere(), player -> true); }

    protected static AABB everywhere() { return new AABB(-3.0E7, -1.0E4, -3.0E7, 3.0E7, 1.0E4, 3.0E7); }

    // ---- blocks ----

    @Override public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos.m_121878_());
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }
    @Override public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }
    /** No block here carries a block entity. */
    @Override public BlockEntity m_7702_(BlockPos pos) { return null; }

    public int m_141937_() { return MIN_BUILD_HEIGHT; }
    public int m_151558_() { return MAX_BUILD_HEIGHT; }
    /** isLoaded: every column is loaded; only the build height limits it. */
    public boolean m_46749_(BlockPos pos) { return pos.m_123342_() >= MIN_BUILD_HEIGHT && pos.m_123342_() < MAX_BUILD_HEIGHT; }
    public boolean m_46805_(BlockPos pos) { return true; }

    /** setBlock; air clears the position. False outside the build height or when nothing changed. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!m_46749_(pos)) return false;
        // The flags are ignored: no neighbour updates, shape updates, lighting or client sync run,
        // as they do in the game.
        BlockState old = state.m_60795_() ? blocks.remove(pos.m_121878_()) : blocks.put(pos.m_121878_(), state);
        return old != state && !(old == null && state.m_60795_());
    }
    /**
     * The moving flag is ignored and the result is always air, whereas the game puts back the
     * fluid the block held.
     */
    public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

    /** destroyBlock: turns a non-air block into air (there are no loot tables, so nothing drops). */
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        // The drop flag and the breaker are ignored, so no loot drops, no break sound or particles
        // play and a held fluid is lost, unlike the game.
        if (m_8055_(pos).m_60795_()) return false;
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** The position just above the highest block in the column with a collision shape or a fluid. */
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        // The heightmap type is ignored: every type uses the collision-or-fluid test, where the
        // game gives each type its own test.
        int top = MIN_BUILD_HEIGHT;
        for (Map.Entry<Long, BlockState> entry : blocks.entrySet()) {
            BlockPos at = BlockPos.m_122022_(entry.getKey());
            if (at.m_123341_() != pos.m_123341_() || at.m_123343_() != pos.m_123343_() || at.m_123342_() + 1 <= top) continue;
            BlockState state = entry.getValue();
            if (!state.m_60812_(this, at).m_83281_() || !state.m_60819_().m_76178_()) top = at.m_123342_() + 1;
        }
        return new BlockPos(pos.m_123341_(), top, pos.m_123343_());
    }

    /** The collision shapes of the blocks overlapping the box (full cubes only). */
    public Iterable<VoxelShape> m_186434_(Entity entity, AABB box) {
        List<VoxelShape> shapes = new ArrayList<>();
        for (int x = (int) Math.floor(box.f_82288_); x < box.f_82291_; x++)
            for (int y = (int) Math.floor(box.f_82289_); y < box.f_82292_; y++)
                for (int z = (int) Math.floor(box.f_82290_); z < box.f_82293_; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    VoxelShape shape = m_8055_(pos).m_60812_(this, pos);
                    // Overlap is tested against the whole block cell, not the shape's own bounds
                    // as in the game, so a partial shape counts wherever its cell touches the box.
                    if (!shape.m_83281_() && new AABB(pos).m_82381_(box)) shapes.add(shape);
                }
        return shapes;
    }
    /** noCollision: no block collision shape overlaps the box. */
    public boolean m_45756_(Entity entity, AABB box) { return !m_186434_(entity, box).iterator().hasNext(); }
    public boolean noCollision(Entity entity, AABB box) { return m_45756_(entity, box); }

    /** clip: walks the ray block by block and stops at the first block with a collision shape. */
    public BlockHitResult m_45547_(ClipContext context) {
        // The block, fluid and entity of the context are ignored, and a hit is placed where the
        // ray enters the cell, not on the block's actual shape as in the game.
        Vec3 from = context.from, to = context.to, delta = to.m_82546_(from);
        double[] start = {from.x, from.y, from.z}, d = {delta.x, delta.y, delta.z};
        int[] cell = new int[3], end = new int[3], step = new int[3];
        double[] next = new double[3], span = new double[3];
        for (int axis = 0; axis < 3; axis++) {
            cell[axis] = (int) Math.floor(start[axis]);
            end[axis] = (int) Math.floor(start[axis] + d[axis]);
            step[axis] = d[axis] > 0 ? 1 : d[axis] < 0 ? -1 : 0;
            span[axis] = step[axis] == 0 ? Double.POSITIVE_INFINITY : 1.0 / Math.abs(d[axis]);
            next[axis] = step[axis] > 0 ? (cell[axis] + 1 - start[axis]) / d[axis]
                    : step[axis] < 0 ? (start[axis] - cell[axis]) / -d[axis] : Double.POSITIVE_INFINITY;
        }
        int lastAxis = -1;
        double entered = 0;
        while (true) {
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            if (!m_8055_(pos).m_60812_(this, pos).m_83281_()) {
                int axis = lastAxis >= 0 ? lastAxis : dominantAxis(d);
                return new BlockHitResult(from.m_82549_(delta.m_82490_(entered)), face(axis, -step[axis]), pos, lastAxis < 0);
            }
            if (cell[0] == end[0] && cell[1] == end[1] && cell[2] == end[2]) break;
            int axis = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            if (next[axis] > 1) break;
            entered = next[axis];
            cell[axis] += step[axis];
            next[axis] += span[axis];
            lastAxis = axis;
        }
        // The miss face here points along the ray; the game uses the direction nearest to from
        // minus to, which points back.
        int axis = dominantAxis(d);
        return BlockHitResult.m_82426_(to, face(axis, step[axis]), BlockPos.m_274446_(to));
    }

    private static int dominantAxis(double[] d) {
        return Math.abs(d[0]) >= Math.abs(d[1]) && Math.abs(d[0]) >= Math.abs(d[2]) ? 0 : Math.abs(d[1]) >= Math.abs(d[2]) ? 1 : 2;
    }

    /** The direction along an axis (0 x, 1 y, 2 z) with the given sign. */
    private static Direction face(int axis, int sign) {
        return switch (axis) {
            case 0 -> sign > 0 ? Direction.EAST : Direction.WEST;
            case 1 -> sign > 0 ? Direction.UP : Direction.DOWN;
            default -> sign > 0 ? Direction.SOUTH : Direction.NORTH;
        };
    }

    // ---- effects ----

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        // Recorded on either side, where the game's base level drops the particle and only the
        // client level shows it.
        particlesSent.add(new SentParticle(particle, x, y, z, 1, dx, dy, dz, 0));
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        soundsPlayed.add(new PlayedSound(player, x, y, z, sound, source, volume, pitch));
    }
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_5594_(player, pos, sound, source, volume, pitch);
    }

    public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        return m_254877_(source, null, null, x, y, z, radius, false, interaction);
    }

    /** Hurts and pushes the entities in reach and, unless the interaction is NONE, breaks the blocks it overpowers. Fire is not placed. */
    public Explosion m_254877_(Entity source, DamageSource damageSource, ExplosionDamageCalculator calculator,
                               double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        // No Forge explosion-start event is posted first, so no handler can cancel it, and unlike
        // Forge the MOB case reads mobGriefing directly, without the mob-griefing event.
        boolean breaksBlocks = switch (interaction) {
            case NONE -> false;
            case MOB -> gameRules.m_46207_(GameRules.f_46132_);
            default -> true;
        };
        Explosion explosion = new Explosion(this, source, damageSource, calculator, x, y, z, radius, breaksBlocks);
        if (!f_46443_) explosion.m_46061_();
        explosion.m_46075_(true);
        return explosion;
    }

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    /** A particle sent to the level (count 1 and speed 0 for a single client particle). */
    public record SentParticle(ParticleOptions particle, double x, double y, double z, int count,
                               double dx, double dy, double dz, double speed) {}

    public record PlayedSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
                              float volume, float pitch) {}
}
