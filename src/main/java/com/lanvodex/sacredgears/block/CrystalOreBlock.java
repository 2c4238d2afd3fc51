/*
 * Ore block whose properties are fixed in its constructor. When it is broken, it adds crystal
 * drops on top of what the superclass already does. Each qualifying break drops one broken
 * crystal. Two separate random rolls may also add a fragile crystal and a shimmering crystal.
 */
package com.lanvodex.sacredgears.block;

import com.lanvodex.sacredgears.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public final class CrystalOreBlock extends Block {

    public CrystalOreBlock() {
        super(
                BlockBehaviour.Properties.m_284310_()
                        .m_284180_(MapColor.f_283947_)
                        .m_60918_(SoundType.f_154655_)
                        .m_60913_(5.0F, 5.0F)
                        .m_60999_()
                        .m_60953_(state -> 5)
                        .m_60991_((state, level, pos) -> true));
    }

    @Override
    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
        super.m_6240_(level, player, pos, state, blockEntity, tool);
        // Extra drops need f_46443_ to be false, m_7500_() to be false for the player and
        // m_36298_(state) to be true; if any check fails, only the superclass behaviour applies.
        if (!level.f_46443_ && !player.m_7500_() && player.m_36298_(state)) {
            m_49840_(level, pos, new ItemStack(ModItems.BROKEN_CRYSTAL.get()));

            if (level.f_46441_.m_188503_(50) == 0) {
                m_49840_(level, pos, new ItemStack(ModItems.FRAGILE_CRYSTAL.get()));
            }

            // This roll is separate from the one above, so one break can yield all three items
            // when both m_188503_ calls return 0.
            if (level.f_46441_.m_188503_(500) == 0) {
                m_49840_(level, pos, new ItemStack(ModItems.SHIMMERING_CRYSTAL.get()));
            }
        }
    }
}
