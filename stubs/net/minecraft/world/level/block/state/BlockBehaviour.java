// Stand-in for Minecraft's BlockBehaviour: block settings (Properties) and the per-state queries of BlockStateBase.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;
    protected final float explosionResistance;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
        this.explosionResistance = properties.explosionResistance;
    }

    /** The fluid inside a state of this block; none unless the block is a liquid. */
    public FluidState m_5888_(BlockState state) { return Fluids.f_76191_.m_76145_(); }

    /** Block settings, built fluently. */
    public static class Properties {
        MapColor mapColor = MapColor.f_283808_;
        SoundType soundType = SoundType.f_56742_;
        float destroyTime, explosionResistance;
        boolean hasCollision = true, requiresCorrectToolForDrops, replaceable, liquid, noLootTable;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        StatePredicate emissiveRendering = (state, level, pos) -> false;

        public static Properties m_284310_() { return new Properties(); }

        public Properties m_284180_(MapColor color) { mapColor = color; return this; }
        public Properties m_60918_(SoundType sound) { soundType = sound; return this; }
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }
        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }
        public Properties m_60999_() { requiresCorrectToolForDrops = true; return this; }
        public Properties m_60953_(ToIntFunction<BlockState> light) { lightEmission = light; return this; }
        public Properties m_60991_(StatePredicate emissive) { emissiveRendering = emissive; return this; }
        public Properties m_280170_() { replaceable = true; return this; }
        /**
         * Only turns collision off; Minecraft's version also marks the block as not occluding.
         */
        public Properties m_60910_() { hasCollision = false; return this; }
        public Properties m_222994_() { noLootTable = true; return this; }
        public Properties m_278788_() { liquid = true; return this; }
    }

    @FunctionalInterface
    public interface StatePredicate {
        boolean m_61035_(BlockState state, BlockGetter level, BlockPos pos);
    }

    /** What a block state answers; each block here has a single state. */
    public abstract static class BlockStateBase {
        private final Block block;

        protected BlockStateBase(Block block) { this.block = block; }

        public Block m_60734_() { return block; }
        public boolean m_60713_(Block other) { return block == other; }
        public boolean m_204336_(TagKey<Block> tag) { return BlockTags.has(tag, block); }
        /**
         * Only the plain air block counts as air here, unlike Minecraft, where cave air and void
         * air do too.
         */
        public boolean m_60795_() { return block == Blocks.f_50016_; }
        /** Hardness: the block's destroy time (-1 for unbreakable). */
        public float m_60800_(BlockGetter level, BlockPos pos) { return ((BlockBehaviour) block).properties.destroyTime; }
        public boolean m_60834_() { return ((BlockBehaviour) block).properties.requiresCorrectToolForDrops; }
        /**
         * Any colliding block gives a full cube here, unlike Minecraft, where each block supplies
         * its own shape, such as a slab's half cube.
         */
        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
            return ((BlockBehaviour) block).properties.hasCollision ? Shapes.m_83144_() : Shapes.m_83040_();
        }
        public FluidState m_60819_() { return block.m_5888_((BlockState) this); }
        /** No block here carries a block entity. */
        public boolean m_155947_() { return false; }

        @Override public String toString() { return "BlockState{" + block + "}"; }
    }
}
