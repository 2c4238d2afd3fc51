/*
 * On client setup, assigns the render layer returned by RenderType.m_110466_ to both the still and
 * the flowing holy water fluid, so the two forms draw on the same layer.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.registry.ModFluids;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class HolyWaterClientRendering {
    private HolyWaterClientRendering() {
    }

    @SubscribeEvent
    public static void setup(FMLClientSetupEvent event) {
        // enqueueWork runs the two calls on the setup event's main-thread work queue, not inside
        // the event handler itself. The layer map is therefore written from one thread.
        event.enqueueWork(() -> {
            ItemBlockRenderTypes.setRenderLayer(ModFluids.HOLY_WATER.get(), RenderType.m_110466_());
            ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_HOLY_WATER.get(), RenderType.m_110466_());
        });
    }
}
