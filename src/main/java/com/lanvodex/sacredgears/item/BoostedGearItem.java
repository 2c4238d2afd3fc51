/*
 * Defines an epic-rarity melee item shown with the spear use animation. In the main hand it adds
 * two attribute modifiers on top of the parent's. Each hit it lands costs one point of its 5000
 * durability.
 */
package com.lanvodex.sacredgears.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;

public class BoostedGearItem extends Item {
    public BoostedGearItem() {
        super(new Item.Properties().m_41503_(5000).m_41486_().m_41497_(Rarity.EPIC));
    }

    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.SPEAR;
    }

    /**
     * For the main hand the parent's modifiers are kept and two ADDITION modifiers, +6.0 and -2.4,
     * are added; the builder returns an immutable multimap. Other slots get only the parent's
     * modifiers.
     */
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
        if (equipmentSlot == EquipmentSlot.MAINHAND) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            builder.putAll(super.m_7167_(equipmentSlot));
            builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Item modifier", 6.0d, AttributeModifier.Operation.ADDITION));
            builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Item modifier", -2.4d, AttributeModifier.Operation.ADDITION));
            return builder.build();
        }
        return super.m_7167_(equipmentSlot);
    }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The callback gets the attacking entity and passes it the main-hand slot for the break
        // effect.
        stack.m_41622_(1, attacker, user -> {
            user.m_21166_(EquipmentSlot.MAINHAND);
        });
        // Returning true reports the hit as handled.
        return true;
    }
}
