/*
 * Plays a looping glide sound for the local player while the latest gear status reports hovering
 * with positive breaker ticks. At the end of each client tick, onClientTick re-checks those
 * conditions. When they fail, it passes any running GlideHum to m_120399_ and clears it; when they
 * hold, it starts a fresh GlideHum if none is needed. GlideHum also checks on each of its own
 * ticks and stops itself once its player changes or hovering ends.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.registry.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Local glide loop sound played while hovering in combat. */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientCombatGlideLoop {
    /**
     * The one GlideHum this class started, shared across ticks; null whenever no loop should be
     * playing.
     */
    private static GlideHum active;

    private ClientCombatGlideLoop() {}

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Acts only in the END phase, so the check runs once per client tick rather than twice.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        boolean hovering = mc.f_91073_ != null && player != null && player.m_6084_()
                && ClientGearStatus.latest().hovering() && ClientGearStatus.latest().breakerTicks() > 0;
        if (!hovering) {
            if (active != null) {
                mc.m_91106_().m_120399_(active);
                active = null;
            }
            return;
        }
        // A new loop replaces the old one when there is none, the old one reports m_7801_, or the
        // client's player is a different object from its owner; the old one is stopped first so
        // two loops never overlap.
        if (active == null || active.m_7801_() || active.owner != player) {
            if (active != null) mc.m_91106_().m_120399_(active);
            active = new GlideHum(player);
            mc.m_91106_().m_120367_(active);
        }
    }

    private static final class GlideHum extends AbstractTickableSoundInstance {
        private final LocalPlayer owner;

        private GlideHum(LocalPlayer player) {
            super(ModSounds.COMBAT_GLIDE_LOOP.get(), SoundSource.PLAYERS, RandomSource.m_216327_());
            owner = player;
            f_119578_ = true;
            f_119579_ = 0;
            f_119573_ = 0.07F;
            f_119574_ = 1.0F;
            f_119582_ = true;
            // Attenuation NONE keeps the volume independent of where the sound is placed.
            f_119580_ = SoundInstance.Attenuation.NONE;
        }

        @Override
        public void m_7788_() {
            Minecraft mc = Minecraft.m_91087_();
            // breakerTicks is not checked here; onClientTick stops the loop when those run out
            // while hovering continues.
            if (mc.f_91074_ != owner || !owner.m_6084_() || !ClientGearStatus.latest().hovering()) {
                f_119578_ = false;
                m_119609_();
            }
        }
    }
}
