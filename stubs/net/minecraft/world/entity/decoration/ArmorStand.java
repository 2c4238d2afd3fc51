// Stand-in for Minecraft's ArmorStand: a living stand that holds equipment; keeps its show-arms flag.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
    private boolean showArms;

    public ArmorStand(EntityType<? extends ArmorStand> type, Level level) { super(type, level); }

    /** setShowArms */
    public void m_31675_(boolean show) { showArms = show; }
}
