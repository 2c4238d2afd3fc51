package com.lanvodex.sacredgears.entity;

import com.lanvodex.sacredgears.registry.ModExorcistEntities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.network.NetworkHooks;

public final class HolyBulletEntity extends ThrowableProjectile {
    private static final float DAMAGE = 3F;
    /**
     * 50 ticks, which is 2.5 seconds at 20 ticks per second.
     */
    private static final int SLOWNESS_TICKS = 50;
    /**
     * With zero gravity this caps range at 70 ticks of straight flight.
     */
    private static final int MAX_AGE_TICKS = 70;

    public HolyBulletEntity(EntityType<? extends HolyBulletEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Sets the shooter as owner, which the hit logic uses to avoid hurting it.
     */
    public HolyBulletEntity(Level level, LivingEntity shooter) {
        super(ModExorcistEntities.HOLY_BULLET.get(), shooter, level);
    }

    @Override protected void m_8097_() {}
    /**
     * Zero gravity keeps the bullet on a straight line.
     */
    @Override protected float m_7139_() { return 0F; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Checked after the parent tick, so the bullet can still hit on its last tick before it
        // expires.
        if (f_19797_ >= MAX_AGE_TICKS) {
            m_146870_();
            return;
        }
        if (!m_9236_().f_46443_ && m_9236_() instanceof ServerLevel server && f_19797_ % 3 == 0) {
            server.m_8767_(ParticleTypes.f_123810_, m_20185_(), m_20186_(), m_20189_(), 1, 0.015d, 0.015d, 0.015d, 0.005d);
        }
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        super.m_5790_(hit);
        if (m_9236_().f_46443_) return;
        Entity owner = m_19749_();
        Entity target = hit.m_82443_();
        // The owner and non-living entities take no damage, but the bullet is still removed below.
        if (target != owner && target instanceof LivingEntity living) {
            // The damage source kind depends on whether the owner is living; a missing owner takes
            // the second branch.
            boolean damaged = living.m_6469_(owner instanceof LivingEntity attacker
                    ? m_269291_().m_269299_(this, attacker)
                    : m_269291_().m_269104_(this, owner), DAMAGE);
            // The effect is skipped when the target refuses the damage, for example while
            // invulnerable.
            if (damaged) living.m_147207_(new MobEffectInstance(MobEffects.f_19597_, SLOWNESS_TICKS, 0), owner);
        }
        impactAndDiscard();
    }

    @Override
    protected void m_8060_(BlockHitResult hit) {
        super.m_8060_(hit);
        // Only the server removes the bullet; the client copy follows the server.
        if (!m_9236_().f_46443_) impactAndDiscard();
    }

    private void impactAndDiscard() {
        if (m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123810_, m_20185_(), m_20186_(), m_20189_(), 7, 0.10d, 0.10d, 0.10d, 0.025d);
            server.m_5594_(null, m_20183_(), SoundEvents.f_144245_,
                    SoundSource.HOSTILE, 0.6F, 1.65F);
        }
        m_146870_();
    }

    /**
     * Uses Forge's spawn packet so clients can create this mod-registered entity type.
     */
    @Override public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }
}
