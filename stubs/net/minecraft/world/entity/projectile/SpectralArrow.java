// Stand-in for Minecraft's SpectralArrow: an arrow that makes what it hurts glow for 200 ticks.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class SpectralArrow extends AbstractArrow {
    private static final EntityType<SpectralArrow> TYPE = EntityType.Builder.<SpectralArrow>m_20704_(SpectralArrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("minecraft:spectral_arrow");

    public SpectralArrow(EntityType<? extends SpectralArrow> type, Level level) { super(type, level); }
    public SpectralArrow(Level level, LivingEntity shooter) { super(TYPE, shooter, level); }

    /**
     * Always 200 ticks here; Minecraft's SpectralArrow reads a saved duration field, 200 by
     * default.
     */
    @Override protected void m_7761_(LivingEntity target) { target.m_147207_(new MobEffectInstance(MobEffects.f_19619_, 200, 0), getOwner()); }
}
