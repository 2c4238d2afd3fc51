// Stand-in for Minecraft's Arrow: a plain arrow.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Unlike Minecraft's Arrow, holds no potion effects.
 */
public class Arrow extends AbstractArrow {
    private static final EntityType<Arrow> TYPE = EntityType.f_20548_;

    public Arrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }
    public Arrow(Level level, LivingEntity shooter) { super(TYPE, shooter, level); }
}
