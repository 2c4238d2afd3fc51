// Stand-in for Minecraft's PathNavigation: no path finding; while it has a destination (a point or an entity) each tick walks the mob straight toward it, speed = MOVEMENT_SPEED x the given modifier, blocks per tick, horizontally.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.pathfinder.NodeEvaluator;

public class PathNavigation {
    private final Mob mob;
    private final NodeEvaluator nodeEvaluator = new NodeEvaluator();
    private Entity targetEntity;
    private double targetX, targetY, targetZ, speedModifier;
    private boolean moving;

    public PathNavigation(Mob mob) { this.mob = mob; }

    /** moveTo(x, y, z, speed) */
    public boolean m_26519_(double x, double y, double z, double speed) {
        targetEntity = null; targetX = x; targetY = y; targetZ = z; speedModifier = speed; moving = true; return true;
    }
    /** moveTo(entity, speed): follows the entity where it goes. */
    public boolean m_5624_(Entity entity, double speed) {
        if (entity == null) return false;
        targetEntity = entity; speedModifier = speed; moving = true; return true;
    }
    public boolean moveTo(Entity entity, double speed) { return m_5624_(entity, speed); }
    /** stop */
    public void m_26573_() { moving = false; targetEntity = null; }
    public void stop() { m_26573_(); }
    /** getNodeEvaluator */
    public NodeEvaluator m_26575_() { return nodeEvaluator; }

    /** tick: one straight step toward the destination; arriving (within 0.5 horizontally, or reach of a followed entity) ends the move. */
    public void m_7638_() {
        if (!moving) return;
        if (targetEntity != null) {
            if (!targetEntity.m_6084_()) { m_26573_(); return; }
            targetX = targetEntity.m_20185_(); targetY = targetEntity.m_20186_(); targetZ = targetEntity.m_20189_();
        }
        double dx = targetX - mob.m_20185_(), dz = targetZ - mob.m_20189_();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double stopAt = targetEntity != null ? (mob.m_20205_() + targetEntity.m_20205_()) / 2.0 + 0.5 : 0.5;
        if (distance <= stopAt) { if (targetEntity == null) m_26573_(); return; }
        AttributeInstance speed = mob.m_21051_(Attributes.f_22279_);
        double step = Math.min(distance - stopAt, (speed == null ? 0.25 : speed.m_22135_()) * speedModifier);
        if (step <= 0) return;
        float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        mob.m_146922_(yaw);
        mob.m_6034_(mob.m_20185_() + dx / distance * step, mob.m_20186_(), mob.m_20189_() + dz / distance * step);
    }
}
