/*
 * Draws a light-speed effect on the client. The effect runs while the latest white-dragon status
 * reports lightSpeed and the local player's m_150110_().f_35935_ flag is set. While it runs, the
 * local player's own model is not drawn, and a trail of particles is spawned behind them on every
 * tick. Each handler reads ClientWhiteDragonStatus.latest() on its own, so the two switch on and
 * off together without sharing any state.
 */
package com.lanvodex.sacredgears.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class WhiteDragonLightFx {
    private WhiteDragonLightFx() {}

    @SubscribeEvent
    public static void hideBody(RenderPlayerEvent.Pre e) {
        Minecraft m = Minecraft.m_91087_();
        var state = ClientWhiteDragonStatus.latest();
        // Only the local player's render is cancelled, so other players still draw. A null status
        // means nothing has synced yet, so the body stays visible.
        if (m.f_91074_ != null && e.getEntity() == m.f_91074_ && state != null && state.lightSpeed()
                && m.f_91074_.m_150110_().f_35935_) {
            e.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        // The trail is spawned only in the END phase, so it is spawned once per tick rather than
        // once for each phase.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        var status = ClientWhiteDragonStatus.latest();
        if (mc.f_91074_ == null || mc.f_91073_ == null || status == null || !status.lightSpeed()
                || !mc.f_91074_.m_150110_().f_35935_) {
            return;
        }
        LocalPlayer p = mc.f_91074_;
        RandomSource rand = mc.f_91073_.f_46441_;
        for (int i = 0; i < 24; i++) {
            // Each particle is set back along the velocity by a random 0 to 2.8 times its length,
            // so faster movement gives a longer streak. x and z also get ±0.3 of jitter, and y is
            // spread over m_20206_.
            double backward = rand.m_188500_() * 2.8;
            double x = p.m_20185_() - p.m_20184_().f_82479_ * backward + (rand.m_188500_() - .5) * .6;
            double y = p.m_20186_() + rand.m_188500_() * p.m_20206_() - p.m_20184_().f_82480_ * backward;
            double z = p.m_20189_() - p.m_20184_().f_82481_ * backward + (rand.m_188500_() - .5) * .6;
            // Of the 24 particles, 3 use f_123810_ (i = 0, 8, 16), 7 use f_123745_ (i = 3 to 21 in
            // steps of 3) and 14 are blue dust.
            if (i % 8 == 0) {
                mc.f_91073_.m_7106_(ParticleTypes.f_123810_, x, y, z, 0, 0, 0);
            } else if (i % 3 == 0) {
                mc.f_91073_.m_7106_(ParticleTypes.f_123745_, x, y, z, 0, 0, 0);
            } else {
                mc.f_91073_.m_7106_(new DustParticleOptions(new Vector3f(.08f, .50f, 1.00f), 1.1f),
                        x, y, z, 0, 0, 0);
            }
        }
    }
}
