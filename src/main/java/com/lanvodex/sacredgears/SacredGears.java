/*
 * Mod entry point: the constructor runs once when the mod loads, passes the mod event bus to each
 * registry class and then sets up three network channels. The register calls run in the order
 * written here, one after another. Client-only renderer setup goes through DistExecutor, so a
 * dedicated server never loads the client bootstrap class.
 */
package com.lanvodex.sacredgears;

import com.lanvodex.sacredgears.client.ClientEntityRendererBootstrap;
import com.lanvodex.sacredgears.holysword.HolySwordNetwork;
import com.lanvodex.sacredgears.network.GearNetwork;
import com.lanvodex.sacredgears.progression.ProgressionNetwork;
import com.lanvodex.sacredgears.registry.ModBlocks;
import com.lanvodex.sacredgears.registry.ModCreativeTabs;
import com.lanvodex.sacredgears.registry.ModDurandalGroundEntities;
import com.lanvodex.sacredgears.registry.ModExorcistEntities;
import com.lanvodex.sacredgears.registry.ModFluids;
import com.lanvodex.sacredgears.registry.ModItems;
import com.lanvodex.sacredgears.registry.ModLivingReplicaEntities;
import com.lanvodex.sacredgears.registry.ModParticles;
import com.lanvodex.sacredgears.registry.ModSounds;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(SacredGears.MOD_ID)
public final class SacredGears {

    public static final String MOD_ID = "sacred_gears";

    public SacredGears() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModFluids.register(modBus);
        ModBlocks.register(modBus);
        ModItems.register(modBus);
        ModLivingReplicaEntities.register(modBus);
        ModDurandalGroundEntities.register(modBus);
        ModExorcistEntities.register(modBus);
        // The inner supplier runs only on the client distribution, so
        // ClientEntityRendererBootstrap is not class-loaded on a server.
        DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> ClientEntityRendererBootstrap.register(modBus));
        ModCreativeTabs.register(modBus);
        ModSounds.register(modBus);
        ModParticles.register(modBus);

        // These take no event bus and run only after every registry above has been given the mod
        // bus.
        GearNetwork.register();
        ProgressionNetwork.register();
        HolySwordNetwork.register();
    }
}
