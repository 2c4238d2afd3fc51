/*
 * Holds the latest gear status packet for client code to read. Each receive replaces it, and it is
 * reset to the empty status at the end of any client tick without a local player.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.network.GearStatusPacket;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientGearStatus {
    /**
     * Readers get the empty status until the first packet arrives.
     */
    private static GearStatusPacket latest = GearStatusPacket.empty();

    private ClientGearStatus() {
    }

    public static void receive(GearStatusPacket status) {
        latest = status;
    }

    public static GearStatusPacket latest() {
        return latest;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END && Minecraft.m_91087_().f_91074_ == null) {
            latest = GearStatusPacket.empty();
        }
    }
}
