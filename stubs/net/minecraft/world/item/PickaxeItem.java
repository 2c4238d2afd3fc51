// Stand-in for Minecraft's PickaxeItem: a pickaxe, the right tool for the blocks tagged minecraft:mineable/pickaxe (no tiers).
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public class PickaxeItem extends Item {
    public PickaxeItem(Item.Properties properties) { super(properties); }

    /** isCorrectToolForDrops */
    @Override public boolean m_8096_(BlockState state) { return state.m_204336_(BlockTags.f_144282_); }
}
