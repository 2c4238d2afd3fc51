/*
 * Before the local player is rendered, calls m_267566_(0.0F, 1.0F) twice on the player's
 * f_267362_. This happens while the gear status shows hovering or flying with positive
 * breakerTicks, or while LightWingsFlightPose allows hover.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.network.GearStatusPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class CombatGlidePoseHandler {

    private CombatGlidePoseHandler() {}

    @SubscribeEvent
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;
        // Other players are left unchanged, and this identity check is what makes the LocalPlayer
        // cast below valid.
        if (!(event.getEntity() instanceof AbstractClientPlayer player) || player != mc.f_91074_) return;

        GearStatusPacket gear = ClientGearStatus.latest();
        final boolean redAirborne = (gear.hovering() || gear.flying()) && gear.breakerTicks() > 0;
        if (redAirborne || LightWingsFlightPose.canHover((LocalPlayer) player)) {
            player.f_267362_.m_267566_(0.0F, 1.0F);
            player.f_267362_.m_267566_(0.0F, 1.0F);
        }
    }
}
