// Stand-in for Minecraft's ThrowableProjectile: flies by its motion each tick (drag 0.99, gravity getGravity()), hitting the first entity or block on the way.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }
    /** Starts at the shooter's eyes (0.1 lower), owned by the shooter. */
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        m_5602_(shooter);
    }

    /** getGravity: downward speed added each tick */
    protected float m_7139_() { return 0.03F; }

    /** tick: moves by the motion (in Entity), then hits what lies on the segment flown, then drag and gravity. */
    @Override public void m_8119_() {
        super.m_8119_();
        if (m_213877_()) return;
        impact(ProjectileUtil.hitAlong(this, new Vec3(f_19790_, f_19791_, f_19792_), m_20182_(), this::m_5603_));
        if (m_213877_()) return;
        Vec3 motion = m_20184_().m_82490_(0.99 / 0.91);
        m_20256_(new Vec3(motion.f_82479_, motion.f_82480_ - m_7139_(), motion.f_82481_));
        faceMotion();
    }
}
