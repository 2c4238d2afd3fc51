/*
 * Stackable relic item with a permanent glint and a fixed gray tooltip line; it has no use
 * behaviour of its own here.
 */
package com.lanvodex.sacredgears.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public final class MalusItem extends Item {
    public MalusItem() {
        super(new Item.Properties().m_41487_(64).m_41497_(Rarity.EPIC));
    }

    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    /**
     * Adds only its own line and, unlike the crystal items, does not call the superclass method
     * afterwards.
     */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flags) {
        tooltip.add(Component.m_237113_("An old relic. Holy Sword worthiness no longer depends on chance.").m_130940_(ChatFormatting.GRAY));
    }
}
