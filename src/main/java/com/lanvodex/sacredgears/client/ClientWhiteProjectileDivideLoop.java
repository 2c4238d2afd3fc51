/*
 * Plays a looping ripple sound for each player for whom WhiteProjectileDivideRenderer reports an
 * active effect, limited to the local player and players within the squared listen distance. Each
 * END client tick collects the audible player UUIDs. It starts or resumes a RippleLoop per UUID in
 * LOOPS and tells loops that are no longer audible to fade. Each RippleLoop ramps its own strength
 * up or down every sound tick and stops itself once silent, after which the next client tick drops
 * it from the map. A level change or a missing player stops every loop outright.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.registry.ModSounds;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT)
public final class ClientWhiteProjectileDivideLoop {
    /**
     * Live loops keyed by player UUID; an entry leaves only when its sound reports finished or
     * when stopAll clears the map.
     */
    private static final Map<UUID, RippleLoop> LOOPS = new HashMap<>();
    /**
     * Level seen on the previous tick, so loops from one level are stopped before a new one is
     * processed.
     */
    private static ClientLevel previousLevel;
    /**
     * Compared with a squared distance, so no square root is needed; 36 * 36 = 1296.
     */
    private static final double LISTEN_DISTANCE_SQUARED = 36.0 * 36.0;

    private ClientWhiteProjectileDivideLoop() {
    }

    @SubscribeEvent
    public static void onClientTick(final TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        // Any change of level, including to or from null, stops all loops first.
        if (level != previousLevel) {
            stopAll(minecraft);
            previousLevel = level;
        }
        if (level == null || minecraft.f_91074_ == null) {
            stopAll(minecraft);
            return;
        }
        Set<UUID> audible = new HashSet<>();
        for (AbstractClientPlayer player : level.m_6907_()) {
            if (!player.m_6084_() || player.m_5833_()) continue;
            // The local player skips the distance check; everyone else must be within the squared
            // listen distance.
            if (player != minecraft.f_91074_ && minecraft.f_91074_.m_20280_(player) > LISTEN_DISTANCE_SQUARED) continue;
            if (!WhiteProjectileDivideRenderer.isActive(player.m_20148_())) continue;
            UUID id = player.m_20148_();
            audible.add(id);
            RippleLoop current = LOOPS.get(id);
            // A missing loop, or one whose m_7801_ check reports it finished, is replaced by a new
            // instance passed to m_120367_; otherwise the existing loop resumes, cancelling any
            // fade in progress.
            if (current == null || current.m_7801_()) {
                current = new RippleLoop(player, player == minecraft.f_91074_);
                LOOPS.put(id, current);
                minecraft.m_91106_().m_120367_(current);
            } else {
                current.resume();
            }
        }
        // Let sounds finish their fade when a cast expires, runs out of range, or its source leaves.
        Iterator<Map.Entry<UUID, RippleLoop>> iterator = LOOPS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, RippleLoop> entry = iterator.next();
            // Fading loops stay in the map until finished, so a player who becomes audible again
            // mid-fade resumes the same instance.
            if (entry.getValue().m_7801_()) {
                iterator.remove();
            } else if (!audible.contains(entry.getKey())) {
                entry.getValue().fadeOut();
            }
        }
    }

    private static void stopAll(Minecraft minecraft) {
        // Unlike fadeOut, this cuts each sound at once through m_120399_ and empties the map.
        for (RippleLoop sound : LOOPS.values()) {
            minecraft.m_91106_().m_120399_(sound);
        }
        LOOPS.clear();
    }

    /**
     * Sound whose volume is normalVolume times strength, a 0 to 1 envelope moved up or down each
     * tick.
     */
    private static final class RippleLoop extends AbstractTickableSoundInstance {
        private final AbstractClientPlayer owner;
        private boolean fadingOut;
        private float strength;
        private final float normalVolume;

        private RippleLoop(AbstractClientPlayer player, boolean isLocalPlayer) {
            super(ModSounds.WHITE_PROJECTILE_DIVIDE_RIPPLE_LOOP.get(), SoundSource.PLAYERS,
                    RandomSource.m_216327_());
            this.owner = player;
            this.f_119578_ = true;
            this.f_119579_ = 0;
            // Starts nearly silent so the loop fades in; for the local player 0.31 * 0.035 is
            // about 0.011.
            this.strength = 0.035F;
            this.f_119574_ = 1.0F;
            // The local player's own loop is quieter (0.31) than other players' loops (0.43).
            this.normalVolume = isLocalPlayer ? 0.31F : 0.43F;
            this.f_119573_ = this.normalVolume * this.strength;
            // For the local player f_119582_ is set and attenuation is NONE, and moveToOwner then
            // skips positioning.
            this.f_119582_ = isLocalPlayer;
            this.f_119580_ = isLocalPlayer ? SoundInstance.Attenuation.NONE : SoundInstance.Attenuation.LINEAR;
            moveToOwner();
        }

        private void resume() {
            fadingOut = false;
        }

        private void fadeOut() {
            fadingOut = true;
        }

        private void moveToOwner() {
            if (this.f_119582_) return;
            this.f_119575_ = owner.m_20185_();
            this.f_119576_ = owner.m_20188_() - 0.25;
            this.f_119577_ = owner.m_20189_();
        }

        @Override
        public void m_7788_() {
            Minecraft minecraft = Minecraft.m_91087_();
            // The loop starts fading by itself once its owner leaves the current level, fails the
            // entity checks, or loses the effect, without waiting for the client tick.
            if (minecraft.f_91073_ == null || owner.m_9236_() != minecraft.f_91073_ || !owner.m_6084_()
                    || owner.m_5833_() || !WhiteProjectileDivideRenderer.isActive(owner.m_20148_())) {
                fadingOut = true;
            }
            // Fade-in adds 0.09 per tick and fade-out subtracts 0.12, clamped to 0 to 1. From
            // 0.035, full strength takes 11 ticks (0.035 + 11 * 0.09 = 1.025, clamped to 1), and a
            // full fade takes 9 ticks (1 - 9 * 0.12 = -0.08, clamped to 0).
            float direction = fadingOut ? -0.12F : 0.09F;
            strength = Mth.m_14036_(strength + direction, 0.0F, 1.0F);
            this.f_119573_ = normalVolume * strength;
            moveToOwner();
            // At zero strength while fading, the sound stops itself through m_119609_; the client
            // tick then removes it from LOOPS once m_7801_ reports it finished.
            if (fadingOut && strength <= 0.001F) {
                this.f_119578_ = false;
                m_119609_();
            }
        }
    }
}
