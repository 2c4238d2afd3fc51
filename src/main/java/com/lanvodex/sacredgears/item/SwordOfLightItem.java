/*
 * An item built from properties with 1000 and epic rarity; m_6473_ returns 15 and m_5812_ always
 * returns true. In the main hand it adds +9 and -2.4 modifiers to two attributes on top of the
 * base ones, while other slots keep only the base set. Its m_7579_ hook damages the stack by 1
 * against the wielder and returns true. It extends Item directly, so the HolySwordItem check in
 * SwordKarma.onAttack does not apply to it.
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

public final class SwordOfLightItem extends Item
{
    public SwordOfLightItem()
    {
        super(new Item.Properties().m_41503_(1000).m_41497_(Rarity.EPIC));
    }

    @Override
    public int m_6473_()
    {
        return 15;
    }

    @Override
    public boolean m_5812_(ItemStack stack)
    {
        return true;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot)
    {
        if (slot != EquipmentSlot.MAINHAND)
            return super.m_7167_(slot);

        ImmutableMultimap.Builder<Attribute, AttributeModifier> modifiers = ImmutableMultimap.builder();
        modifiers.putAll(super.m_7167_(slot));
        // Both modifiers use the ids f_41374_ and f_41375_ from Item with ADDITION, adding 9 to
        // one attribute and -2.4 to the other.
        modifiers.put(Attributes.f_22281_, new AttributeModifier(f_41374_,
                "Item modifier", 9.0, AttributeModifier.Operation.ADDITION));
        modifiers.put(Attributes.f_22283_, new AttributeModifier(f_41375_,
                "Item modifier", -2.4, AttributeModifier.Operation.ADDITION));
        return modifiers.build();
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity victim, LivingEntity wielder)
    {
        // MAINHAND is the slot passed to m_21166_ in the callback, which receives the wielder.
        stack.m_41622_(1, wielder, entity ->
                entity.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }
}
