// Stand-in for Minecraft's Ravager: ravager with its health, speed and attack (no goals: it stands still).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

public class Ravager extends Raider {
    public Ravager(EntityType<? extends Ravager> type, Level level) { super(type, level); }

    /** createAttributes: a heavy, hard-hitting beast */
    public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder m_33370_() {
        return net.minecraft.world.entity.Mob.m_21552_().m_22268_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_, 100.0)
                .m_22268_(net.minecraft.world.entity.ai.attributes.Attributes.f_22279_, 0.3)
                .m_22268_(net.minecraft.world.entity.ai.attributes.Attributes.f_22278_, 0.75)
                .m_22268_(net.minecraft.world.entity.ai.attributes.Attributes.f_22281_, 12.0);
    }
}
