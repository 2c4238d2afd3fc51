// Stand-in for Forge's ForgeFlowingFluid: a flowing fluid built from Properties (type, source, flowing, block, bucket).
package net.minecraftforge.fluids;

import java.util.function.Supplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public abstract class ForgeFlowingFluid extends FlowingFluid {
    protected final Properties properties;

    protected ForgeFlowingFluid(Properties properties) { this.properties = properties; }

    /** The fluid's block from the properties, or air without one. */
    @Override protected BlockState m_76136_(FluidState state) {
        // Unlike Forge, the level from the fluid state is not set on the block state.
        return properties.block != null ? properties.block.get().m_49966_() : super.m_76136_(state);
    }

    /**
     * Unlike Forge's Source and Flowing, these add no source flag, amount or level property.
     */
    public static class Source extends ForgeFlowingFluid {
        public Source(Properties properties) { super(properties); }
    }

    public static class Flowing extends ForgeFlowingFluid {
        public Flowing(Properties properties) { super(properties); }
    }

    /** Everything is held as suppliers, so the registry objects are read only when needed. */
    public static class Properties {
        private final Supplier<? extends FluidType> fluidType;
        private final Supplier<? extends Fluid> still, flowing;
        private Supplier<? extends LiquidBlock> block;
        private Supplier<? extends Item> bucket;
        private int slopeFindDistance = 4, levelDecreasePerBlock = 1, tickRate = 5;

        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) {
            this.fluidType = fluidType; this.still = still; this.flowing = flowing;
        }

        public Properties block(Supplier<? extends LiquidBlock> block) { this.block = block; return this; }
        public Properties bucket(Supplier<? extends Item> bucket) { this.bucket = bucket; return this; }
        public Properties slopeFindDistance(int distance) { slopeFindDistance = distance; return this; }
        public Properties levelDecreasePerBlock(int decrease) { levelDecreasePerBlock = decrease; return this; }
        public Properties tickRate(int rate) { tickRate = rate; return this; }
    }
}
