// Stand-in for Minecraft's AbstractArrow: flies with gravity 0.05, hurts the first entity it meets by speed x base damage (then is discarded), sticks in blocks and is discarded 1200 ticks later.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }

    /** pickup; the readable field is a separate one (Java fields can't alias); both start the same. */
    public Pickup f_36705_ = Pickup.DISALLOWED;
    public Pickup pickup = Pickup.DISALLOWED;
    private double baseDamage = 2.0;
    private boolean inGround;
    private int life;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }
    /** Starts at the shooter's eyes (0.1 lower), owned by the shooter; a player's arrow can be picked up. */
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        m_5602_(shooter);
        if (shooter instanceof Player) f_36705_ = pickup = Pickup.ALLOWED;
    }

    /** setBaseDamage */
    public void m_36781_(double damage) { baseDamage = damage; }
    /** getBaseDamage */
    public double m_36789_() { return baseDamage; }

    @Override public void m_8119_() {
        if (inGround) {
            m_20256_(Vec3.f_82478_);
            super.m_8119_();
            if (++life >= 1200) m_146870_();
            return;
        }
        super.m_8119_();
        if (m_213877_()) return;
        impact(ProjectileUtil.hitAlong(this, new Vec3(f_19790_, f_19791_, f_19792_), m_20182_(), this::m_5603_));
        if (m_213877_() || inGround) return;
        Vec3 motion = m_20184_().m_82490_(0.99 / 0.91);
        m_20256_(new Vec3(motion.f_82479_, motion.f_82480_ - 0.05, motion.f_82481_));
        faceMotion();
    }

    /** onHitEntity: damage = ceil(speed x base damage) as arrow damage from the owner; a refused hit bounces the arrow back. */
    @Override protected void m_5790_(EntityHitResult hit) {
        Entity target = hit.m_82443_();
        Entity owner = getOwner();
        int damage = (int) Math.ceil(Math.max(0.0, m_20184_().m_82553_() / 0.91 * baseDamage));
        if (target.m_6469_(m_269291_().arrow(this, owner == null ? this : owner), damage)) {
            if (target instanceof LivingEntity living) m_7761_(living);
            m_146870_();
        } else {
            m_20256_(m_20184_().m_82490_(-0.1));
        }
    }
    /** onHitBlock: sticks where it hit. */
    @Override protected void m_8060_(BlockHitResult hit) {
        Vec3 at = hit.m_82450_();
        m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        m_20256_(Vec3.f_82478_);
        inGround = true;
    }
    /** doPostHurtEffects: after the arrow hurt a living entity */
    protected void m_7761_(LivingEntity target) {}

    @Override public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128347_("damage", baseDamage);
        tag.m_128379_("inGround", inGround);
    }
    @Override public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("damage")) baseDamage = tag.m_128459_("damage");
        inGround = tag.m_128471_("inGround");
    }
}
