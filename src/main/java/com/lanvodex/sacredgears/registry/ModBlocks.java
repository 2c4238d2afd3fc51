/*
 * Declares the mod's blocks in a deferred register that Forge fills once register attaches it to
 * the mod event bus, and the block suppliers run only then. The holy water block links to
 * ModFluids.HOLY_WATER, whose fluid properties point back to this block, so both registers must be
 * attached for the pair to resolve.
 */
package com.lanvodex.sacredgears.registry;

import com.lanvodex.sacredgears.block.CrystalOreBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {

    private ModBlocks() {}

    private static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "sacred_gears");

    public static final RegistryObject<Block> CRYSTAL_ORE = BLOCKS.register("crystal_ore", CrystalOreBlock::new);

    /**
     * The supplier runs during registration rather than class loading, which lets it pass the
     * RegistryObject ModFluids.HOLY_WATER before that fluid exists.
     */
    public static final RegistryObject<LiquidBlock> HOLY_WATER =
            BLOCKS.register("holy_water", () -> new LiquidBlock(ModFluids.HOLY_WATER,
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283864_)
                            .m_280170_()
                            .m_60910_()
                            .m_60978_(100.0F)
                            .m_222994_()
                            .m_278788_()
                            .m_60918_(SoundType.f_279557_)));

    /**
     * Until this is called with the mod event bus, CRYSTAL_ORE and HOLY_WATER have no block behind
     * them, and calling get() on them fails.
     */
    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
    }
}
