// Stand-in for Minecraft's DefaultAttributes (with Forge's additions): the attribute supplier of each living entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    private static AttributeSupplier living;

    /** Registers a type's supplier, as Forge does for EntityAttributeCreationEvent.put. */
    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }

    /** getSupplier: the registered supplier (vanilla zombies and ravagers built in); any other type gets the plain living-entity attributes. */
    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null && type == EntityType.f_20501_) SUPPLIERS.put(type, supplier = Zombie.m_34328_().m_22265_());
        if (supplier == null && type == EntityType.f_20518_) SUPPLIERS.put(type, supplier = net.minecraft.world.entity.monster.Ravager.m_33370_().m_22265_());
        if (supplier != null) return supplier;
        if (living == null) living = LivingEntity.m_21183_().m_22265_();
        return living;
    }
}
