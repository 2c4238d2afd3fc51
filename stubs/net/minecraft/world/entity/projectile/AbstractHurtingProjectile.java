// Stand-in for Minecraft's AbstractHurtingProjectile: a fireball-like projectile whose power (xPower, yPower, zPower) is added to its motion each tick.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Projectile {
    /** xPower, yPower, zPower */
    public double f_36813_, f_36814_, f_36815_;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) { super(type, level); }

    /** tick: moves (in Entity), hits what lies on the way, then drag 0.95 and the power added. */
    @Override public void m_8119_() {
        super.m_8119_();
        if (m_213877_()) return;
        impact(ProjectileUtil.hitAlong(this, new Vec3(f_19790_, f_19791_, f_19792_), m_20182_(), this::m_5603_));
        if (m_213877_()) return;
        m_20256_(m_20184_().m_82490_(0.95 / 0.91).m_82520_(f_36813_, f_36814_, f_36815_));
    }
}
