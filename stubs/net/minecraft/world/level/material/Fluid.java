// Stand-in for Minecraft's Fluid: a fluid kind with its one fluid state and the block that holds it.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Fluid {
    private final FluidState defaultState = new FluidState(this);

    public FluidState m_76145_() { return defaultState; }

    /** The block state standing for this fluid in the world; air for a fluid without a block. */
    protected BlockState m_76136_(FluidState state) { return Blocks.f_50016_.m_49966_(); }
}
