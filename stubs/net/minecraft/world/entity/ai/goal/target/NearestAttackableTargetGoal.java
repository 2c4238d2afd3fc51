// Stand-in for Minecraft's NearestAttackableTargetGoal: now and then picks the nearest living entity of a class within FOLLOW_RANGE (optionally seen, and passing a predicate) as the mob's target; drops it when it dies, leaves range or stays unseen.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private static final int UNSEEN_MEMORY_TICKS = 60;
    private final Mob mob;
    private final Class<T> targetType;
    private final int randomInterval;
    private final boolean mustSee;
    private final Predicate<LivingEntity> selector;
    private LivingEntity target;
    private int unseenTicks;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) { this(mob, targetType, 10, mustSee, false, null); }
    /**
     * The mustReach flag is ignored here, unlike Minecraft, where it limits targets to ones the
     * mob can find a path to.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector) {
        this.mob = mob; this.targetType = targetType; this.randomInterval = randomInterval; this.mustSee = mustSee; this.selector = selector;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    private double followRange() {
        AttributeInstance range = mob.m_21051_(Attributes.f_22277_);
        return range == null ? 16.0 : range.m_22135_();
    }

    private boolean valid(LivingEntity e) {
        return e != mob && e.m_6084_() && !(e instanceof Player p && (p.m_5833_() || p.m_7500_()))
                && (selector == null || selector.test(e)) && (!mustSee || mob.m_21574_().m_148306_(e));
    }

    @Override public boolean m_8036_() {
        if (randomInterval > 0 && mob.m_217043_().m_188503_(randomInterval) != 0) return false;
        double range = followRange(), best = range * range;
        target = null;
        for (T e : mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82377_(range, 4.0, range), this::valid)) {
            double d = mob.m_20280_(e);
            if (d <= best) { best = d; target = e; }
        }
        return target != null;
    }

    @Override public void m_8056_() { mob.m_6710_(target); unseenTicks = 0; }

    @Override public boolean m_8045_() {
        LivingEntity current = mob.m_5448_();
        if (current == null) current = target;
        if (current == null || !current.m_6084_() || current instanceof Player p && (p.m_5833_() || p.m_7500_())) return false;
        double range = followRange();
        if (mob.m_20280_(current) > range * range) return false;
        if (mustSee) {
            if (mob.m_21574_().m_148306_(current)) unseenTicks = 0;
            else if (++unseenTicks > UNSEEN_MEMORY_TICKS) return false;
        }
        mob.m_6710_(current);
        return true;
    }

    @Override public void m_8041_() { mob.m_6710_(null); target = null; }
}
