// Stand-in for Minecraft's ShulkerBullet: a shulker's bullet; it only drifts by its motion (no homing, no hits).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ShulkerBullet extends Projectile {
    public ShulkerBullet(EntityType<? extends ShulkerBullet> type, Level level) { super(type, level); }
}
