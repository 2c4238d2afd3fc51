/*
 * Defines holy water as a Forge fluid: one FluidType with physical and client rendering settings,
 * plus a source and a flowing fluid that share a single Properties object. Two deferred registers
 * hold the type and the fluids, and register attaches both of them to the mod bus. The Properties
 * reach ModBlocks.HOLY_WATER and ModItems.HOLY_WATER_BUCKET through suppliers. As a result the
 * block, the bucket and both fluids refer to one another, but none is resolved until after
 * registration.
 */
package com.lanvodex.sacredgears.registry;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModFluids {

    private ModFluids() {}

    private static final DeferredRegister<FluidType> TYPES =
            DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "sacred_gears");
    private static final DeferredRegister<Fluid> FLUIDS =
            DeferredRegister.create(ForgeRegistries.FLUIDS, "sacred_gears");

    /**
     * The anonymous subclass overrides initializeClient, which attaches client-side rendering
     * information to this fluid type.
     */
    public static final RegistryObject<FluidType> HOLY_WATER_TYPE =
            TYPES.register("holy_water", () -> new FluidType(FluidType.Properties.create()
                    .descriptionId("fluid.sacred_gears.holy_water")
                    .density(1000)
                    .viscosity(1000)
                    .temperature(300)
                    .canSwim(true)
                    .canDrown(true)
                    .canExtinguish(true)
                    .lightLevel(3)) {
                @Override
                public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
                    // Reuses the vanilla water still, flowing and overlay textures, so holy water
                    // differs from water in looks only by the tint returned below.
                    consumer.accept(new IClientFluidTypeExtensions() {
                        private final ResourceLocation still =
                                new ResourceLocation("minecraft", "block/water_still");
                        private final ResourceLocation flow =
                                new ResourceLocation("minecraft", "block/water_flow");
                        private final ResourceLocation overlay =
                                new ResourceLocation("minecraft", "block/water_overlay");

                        @Override
                        public ResourceLocation getStillTexture() {
                            return still;
                        }

                        @Override
                        public ResourceLocation getFlowingTexture() {
                            return flow;
                        }

                        @Override
                        public ResourceLocation getOverlayTexture() {
                            return overlay;
                        }

                        /** Opaque pale blue. */
                        @Override
                        public int getTintColor() {
                            // The value is packed ARGB: alpha FF, then red B2, green EB and blue
                            // F6.
                            return 0xFFB2EBF6;
                        }
                    });
                }
            });

    /**
     * The source and the flowing fluid share this one instance, so a change here affects both. It
     * needs HOLY_WATER_TYPE already assigned, and the field order above provides that; moving this
     * line above it would pass null.
     */
    private static final ForgeFlowingFluid.Properties PROPERTIES = createProperties();

    public static final RegistryObject<ForgeFlowingFluid.Source> HOLY_WATER =
            FLUIDS.register("holy_water", () -> new ForgeFlowingFluid.Source(PROPERTIES));

    public static final RegistryObject<ForgeFlowingFluid.Flowing> FLOWING_HOLY_WATER =
            FLUIDS.register("flowing_holy_water", () -> new ForgeFlowingFluid.Flowing(PROPERTIES));

    // Runs before HOLY_WATER and FLOWING_HOLY_WATER are assigned, so they are read lazily.
    private static ForgeFlowingFluid.Properties createProperties() {
        // The block and bucket suppliers reach into ModBlocks and ModItems only when they are
        // called. The two classes can therefore load in any order without either seeing an
        // unassigned field of the other.
        return new ForgeFlowingFluid.Properties(HOLY_WATER_TYPE, () -> HOLY_WATER.get(),
                () -> FLOWING_HOLY_WATER.get())
                .block(() -> ModBlocks.HOLY_WATER.get())
                .bucket(() -> ModItems.HOLY_WATER_BUCKET.get())
                .slopeFindDistance(4)
                .levelDecreasePerBlock(1)
                .tickRate(5);
    }

    /**
     * Attaches both registers. Without the TYPES call the fluids would refer to a FluidType that
     * is never registered.
     */
    public static void register(IEventBus modEventBus) {
        TYPES.register(modEventBus);
        FLUIDS.register(modEventBus);
    }
}
