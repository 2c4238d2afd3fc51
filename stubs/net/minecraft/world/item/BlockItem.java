// Stand-in for Minecraft's BlockItem: used on a block, puts its block's default state in the clicked spot (if air) or next to it.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    @Override public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = placePos(context);
        if (pos == null) return InteractionResult.FAIL;
        if (!level.f_46443_) level.m_7731_(pos, block.m_49966_(), 11);
        Player player = context.m_43723_();
        if (player == null || !player.m_150110_().f_35937_) context.m_43722_().m_41774_(1);
        return level.f_46443_ ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
    }

    /** The clicked position when it is air, else the one in front of the clicked face when that is air, else null. */
    public static BlockPos placePos(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        if (level.m_8055_(pos).m_60795_()) return pos;
        pos = switch (context.m_43719_()) {
            case DOWN -> pos.m_7918_(0, -1, 0);
            case UP -> pos.m_7918_(0, 1, 0);
            case NORTH -> pos.m_7918_(0, 0, -1);
            case SOUTH -> pos.m_7918_(0, 0, 1);
            case WEST -> pos.m_7918_(-1, 0, 0);
            case EAST -> pos.m_7918_(1, 0, 0);
        };
        return level.m_8055_(pos).m_60795_() ? pos : null;
    }

    @Override String descriptionId() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        return id == null ? super.descriptionId() : "block." + id.m_135827_() + "." + id.m_135815_();
    }
}
