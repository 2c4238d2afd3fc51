// Stand-in for Minecraft's MeleeAttackGoal: walks (straight) at the mob's target, looks at it and hits it with doHurtTarget when in reach, every 20 ticks at most.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;

public class MeleeAttackGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextAttack, ticksUntilNextPathRecalculation;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob; this.speedModifier = speedModifier; this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    private static boolean attackable(LivingEntity target) {
        return target != null && target.m_6084_() && !(target instanceof Player p && (p.m_5833_() || p.m_7500_()));
    }

    @Override public boolean m_8036_() { return attackable(mob.m_5448_()); }
    @Override public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        // Checks line of sight here; Minecraft's goal instead continues while the path is
        // unfinished, or, when following unseen targets, while the target is within the mob's home
        // restriction.
        return attackable(target) && (followingTargetEvenIfNotSeen || mob.m_21574_().m_148306_(target));
    }
    @Override public void m_8056_() {
        mob.m_21573_().m_5624_(mob.m_5448_(), speedModifier);
        ticksUntilNextAttack = 0; ticksUntilNextPathRecalculation = 0;
    }
    @Override public void m_8041_() {
        LivingEntity target = mob.m_5448_();
        if (target instanceof Player p && (p.m_5833_() || p.m_7500_())) mob.m_6710_(null);
        mob.m_21573_().m_26573_();
    }
    @Override public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        // Repaths every 4 ticks; Minecraft adds a random delay.
        if (--ticksUntilNextPathRecalculation <= 0) { ticksUntilNextPathRecalculation = 4; mob.m_21573_().m_5624_(target, speedModifier); }
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        double reach = mob.m_20205_() * 2.0F * mob.m_20205_() * 2.0F + target.m_20205_();
        if (mob.m_20280_(target) <= reach && ticksUntilNextAttack <= 0) {
            ticksUntilNextAttack = 20;
            mob.m_6674_(InteractionHand.MAIN_HAND);
            mob.doHurtTarget(target);
        }
    }
}
