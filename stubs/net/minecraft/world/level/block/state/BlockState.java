// Stand-in for Minecraft's BlockState: a block's (single) state; the queries live in BlockBehaviour.BlockStateBase.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState extends BlockBehaviour.BlockStateBase {
    public BlockState(Block block) { super(block); }
}
