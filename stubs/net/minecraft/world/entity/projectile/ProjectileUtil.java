// Stand-in for Minecraft's ProjectileUtil: finds the entity (or block) a straight segment hits first, from entity boxes and the level's block clip.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
    /** getEntityHitResult(shooter, from, to, box, filter, maxDistanceSqr): the nearest entity in the box whose box the segment passes through (or that contains the start). */
    public static EntityHitResult m_37287_(Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, double maxDistanceSqr) {
        double best = maxDistanceSqr;
        EntityHitResult result = null;
        for (Entity e : shooter.m_9236_().m_6249_(shooter, box, filter)) {
            AABB bounds = e.m_20191_();
            if (bounds.m_82390_(from)) {
                if (best >= 0.0) { best = 0.0; result = new EntityHitResult(e, from); }
                continue;
            }
            Optional<Vec3> clip = bounds.m_82371_(from, to);
            if (clip.isPresent() && from.m_82557_(clip.get()) < best) { best = from.m_82557_(clip.get()); result = new EntityHitResult(e, clip.get()); }
        }
        return result;
    }

    /** getEntityHitResult(level, projectile, from, to, box, filter): the nearest entity (box grown by 0.3) the segment meets. */
    static EntityHitResult m_37304_(Level level, Entity projectile, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
        double best = Double.MAX_VALUE;
        EntityHitResult result = null;
        for (Entity e : level.m_6249_(projectile, box, filter)) {
            Optional<Vec3> clip = e.m_20191_().m_82400_(0.3).m_82371_(from, to);
            if (clip.isPresent()) {
                double d = from.m_82557_(clip.get());
                if (d < best) { best = d; result = new EntityHitResult(e, clip.get()); }
            }
        }
        return result;
    }

    /** What a projectile moving from one point to another hits first: an entity, else the block clip (which may be a miss). */
    static HitResult hitAlong(Entity projectile, Vec3 from, Vec3 to, Predicate<Entity> filter) {
        Level level = projectile.m_9236_();
        HitResult block = level.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
        if (block.m_6662_() != HitResult.Type.MISS) to = block.m_82450_();
        // The projectile has already moved to the segment's end, so its box is swept back towards the start.
        EntityHitResult entity = m_37304_(level, projectile, from, to, projectile.m_20191_().m_82369_(from.m_82546_(projectile.m_20182_())).m_82400_(1.0), filter);
        return entity != null ? entity : block;
    }
}
