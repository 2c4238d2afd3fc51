// Stand-in for Minecraft's LookAtPlayerGoal: looks at the nearest entity of a class within range while idle.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    private final Mob mob;
    private final Class<? extends LivingEntity> lookAtType;
    private final float lookDistance;
    private LivingEntity lookAt;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.mob = mob; this.lookAtType = lookAtType; this.lookDistance = lookDistance;
        m_7021_(EnumSet.of(Flag.LOOK));
    }

    /**
     * Starts whenever a match is in range; Minecraft's goal starts on a 2% roll only, and stops
     * looking after a short random time.
     */
    @Override public boolean m_8036_() {
        lookAt = null;
        double best = lookDistance * (double) lookDistance;
        for (LivingEntity e : mob.m_9236_().m_6443_(lookAtType, mob.m_20191_().m_82377_(lookDistance, 3.0, lookDistance), e -> e != mob && e.m_6084_())) {
            double d = mob.m_20280_(e);
            if (d <= best) { best = d; lookAt = e; }
        }
        return lookAt != null;
    }
    @Override public boolean m_8045_() { return lookAt != null && lookAt.m_6084_() && mob.m_20280_(lookAt) <= lookDistance * (double) lookDistance; }
    @Override public void m_8041_() { lookAt = null; }
    @Override public void m_8037_() { if (lookAt != null) mob.m_21563_().m_24960_(lookAt, 10.0F, 40.0F); }
}
