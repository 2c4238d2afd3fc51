// Stand-in for Minecraft's Explosion: hurts and pushes entities in reach and breaks the blocks whose resistance it overcomes.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    private final Level level;
    private final Entity source;
    private final DamageSource damageSource;
    private final ExplosionDamageCalculator calculator;
    private final Vec3 center;
    private final float radius;
    private final boolean breaksBlocks;
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(Level level, Entity source, DamageSource damageSource, ExplosionDamageCalculator calculator,
                     double x, double y, double z, float radius, boolean breaksBlocks) {
        this.level = level;
        this.source = source;
        this.damageSource = damageSource != null ? damageSource : level.m_269111_().explosion(source, source);
        this.calculator = calculator != null ? calculator : new ExplosionDamageCalculator();
        this.center = new Vec3(x, y, z);
        this.radius = radius;
        this.breaksBlocks = breaksBlocks;
    }

    /** explode: picks the blocks to break, then hurts and pushes every entity but the source within twice the radius. */
    public void m_46061_() {
        if (breaksBlocks) collectBlocks();
        double reach = radius * 2.0;
        // Unlike the game, damage and push ignore how much of the entity the blast sees past
        // blocks, and blast protection does not reduce the push.
        for (Entity entity : level.m_6249_(source, new AABB(center, center).m_82400_(reach + 1), entity -> true)) {
            double distance = Math.sqrt(entity.m_20238_(center)) / reach;
            if (distance > 1.0) continue;
            double impact = 1.0 - distance;
            entity.m_6469_(damageSource, (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            Vec3 away = new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_()).m_82546_(center);
            if (away.m_82556_() > 1.0E-8) entity.m_20256_(entity.m_20184_().m_82549_(away.m_82541_().m_82490_(impact)));
        }
    }

    /** finalizeExplosion: the blast sound and particle, and the chosen blocks turned to air. */
    public void m_46075_(boolean spawnParticles) {
        // The pitch is a fixed 0.7, without the game's random spread, and blocks become air with
        // no drops or block callbacks.
        level.m_6263_(null, center.x, center.y, center.z, SoundEvents.f_11913_, SoundSource.BLOCKS, 4.0F, 0.7F);
        if (spawnParticles) level.m_7106_(ParticleTypes.f_123812_, center.x, center.y, center.z, 0.0, 0.0, 0.0);
        for (BlockPos pos : toBlow) level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** A block breaks when a ray from the centre still has power left on reaching it (each block on the way absorbs its resistance). */
    private void collectBlocks() {
        // The game casts rays of randomized power from a fixed grid; here each block gets one ray
        // whose power equals the radius, so results repeat.
        int r = (int) Math.ceil(radius);
        BlockPos origin = BlockPos.m_274446_(center);
        for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++) {
            BlockPos target = origin.m_7918_(dx, dy, dz);
            BlockState state = level.m_8055_(target);
            if (state.m_60795_() && state.m_60819_().m_76178_()) continue;
            Vec3 toTarget = Vec3.m_82512_(target).m_82546_(center);
            double length = toTarget.m_82553_();
            if (length > radius) continue;
            Vec3 direction = toTarget.m_82541_();
            float power = radius;
            BlockPos last = null;
            for (double along = 0.0; power > 0.0F; along = Math.min(length, along + 0.3)) {
                BlockPos at = BlockPos.m_274446_(center.m_82549_(direction.m_82490_(along)));
                if (!at.equals(last)) {
                    last = at;
                    BlockState there = level.m_8055_(at);
                    Optional<Float> resistance = calculator.m_6617_(this, level, at, there, there.m_60819_());
                    if (resistance.isPresent()) power -= (resistance.get() + 0.3F) * 0.3F;
                    if (at.equals(target)) {
                        if (power > 0.0F && calculator.m_6714_(this, level, at, there, power)) toBlow.add(target);
                        break;
                    }
                }
                if (along >= length) break;
                power -= 0.225F;
            }
        }
    }
}
