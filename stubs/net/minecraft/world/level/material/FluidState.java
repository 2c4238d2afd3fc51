// Stand-in for Minecraft's FluidState: the fluid in a block position.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

public class FluidState {
    private final Fluid fluid;

    public FluidState(Fluid fluid) { this.fluid = fluid; }

    public boolean m_76178_() { return fluid == Fluids.f_76191_; }
    /** createLegacyBlock: the block state holding this fluid. */
    public BlockState m_76188_() { return fluid.m_76136_(this); }
}
