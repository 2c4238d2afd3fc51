/*
 * On each client tick end, looks for an active boss near the local player that is hunting them. It
 * plays one-shot voice and movement cues at fixed windows of that boss's numberOneAge, plus a
 * theme whose volume is ducked under those cues. Each cue has a played flag so it sounds once per
 * boss. The flags reset when the boss id changes or no boss is found, and stopEverything also
 * resets them on a level change, with no player, or when the player is dead. Cues are fixed-volume
 * sounds with no attenuation, while the theme fades in and out by its own per-tick envelope.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.entity.FreedSellzenEntity;
import com.lanvodex.sacredgears.registry.NumberOneHeroSounds;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Plays the Number One Hero voice and movement cues and ducks the theme under them. */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientNumberOneHeroAudio {
    public static final int DETROIT_AUDIO_LEAD_TICKS = 30;

    /**
     * Last seen client level; any change stops all audio before the new level is used.
     */
    private static ClientLevel world;
    private static UUID bossId;
    private static BedSound theme;
    private static boolean laughPlayed, herePlayed, smashPlayed, themePlayed;
    private static boolean dashMovementPlayed, smashMovementPlayed, takeoffMovementPlayed;

    private ClientNumberOneHeroAudio() {
    }

    @SubscribeEvent public static void tick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ != world) { stopEverything(minecraft); world = minecraft.f_91073_; }
        // This runs every tick while there is no level or player, or while the player is dead, so
        // a running theme is cut at once.
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null || !minecraft.f_91074_.m_6084_()) { stopEverything(minecraft); return; }
        FreedSellzenEntity active = null;
        // The block box around the player, grown by 320 blocks on every side; the first boss that
        // matches is used.
        AABB area = new AABB(minecraft.f_91074_.m_20183_()).m_82400_(320.0D);
            for (FreedSellzenEntity candidate : minecraft.f_91073_.m_6443_(FreedSellzenEntity.class, area,
                    boss -> boss.numberOneActive() && boss.isHuntersTarget(minecraft.f_91074_.m_20148_()))) { active = candidate; break; }
        if (active == null) {
            // With no boss the theme fades out rather than stopping, and the reference is kept so
            // it keeps ticking its fade.
            if (theme != null) theme.fade();
            bossId = null; laughPlayed = herePlayed = smashPlayed = themePlayed = false;
            dashMovementPlayed = smashMovementPlayed = takeoffMovementPlayed = false;
            return;
        }
        if (!active.m_20148_().equals(bossId)) {
            // A different boss stops the old theme at once instead of fading it, so two themes
            // never overlap.
            if (theme != null) { minecraft.m_91106_().m_120399_(theme); theme = null; }
            bossId = active.m_20148_(); laughPlayed = herePlayed = smashPlayed = themePlayed = false;
            dashMovementPlayed = smashMovementPlayed = takeoffMovementPlayed = false;
        }
        int age = active.numberOneAge();
        // Each cue window spans several ticks, and a flag is set only when the sound event is
        // non-null. A missing event is therefore retried until its window closes.
        if (!laughPlayed && age <= 8) laughPlayed = playVoice(minecraft, NumberOneHeroSounds.laugh(), 0.45F);
        if (age >= 100 && age <= 106 && !herePlayed) herePlayed = playVoice(minecraft, NumberOneHeroSounds.here(), 1.0F);
        // The theme may start any time from age 100 up to 565, so a player who arrives late still
        // hears it.
        if (!themePlayed && age >= 100 && age < 566) {
            SoundEvent themeEvent = NumberOneHeroSounds.theme();
            if (themeEvent != null) {
                theme = new BedSound(themeEvent); minecraft.m_91106_().m_120367_(theme); themePlayed = true;
            }
        }
        int dashLanding = 225;
        if (!dashMovementPlayed && age >= dashLanding && age <= dashLanding + 6)
            dashMovementPlayed = playVoice(minecraft, NumberOneHeroSounds.dashMovement(), 0.95F);
        int smashLanding = 380;
        if (!smashMovementPlayed && age >= smashLanding && age <= smashLanding + 6)
            smashMovementPlayed = playVoice(minecraft, NumberOneHeroSounds.smashMovement(), 0.82F);
        int takeoffLanding = 546;
        if (!takeoffMovementPlayed && age >= takeoffLanding && age <= takeoffLanding + 6)
            takeoffMovementPlayed = playVoice(minecraft, NumberOneHeroSounds.smashMovement(), 0.84F);
        int visualImpact = 350;
        if (!smashPlayed && age >= visualImpact && age <= visualImpact + 6)
            smashPlayed = playVoice(minecraft, NumberOneHeroSounds.detroit(), 1.0F);
        // Duck levels are checked in order speaking, impact, launch, then landing. At age 360, for
        // example, speaking (350 to 413) applies, so the level is 0.28; at age 400 speaking has
        // ended and impact gives 0.38.
        boolean speaking = (age >= 100 && age < 167) || (age >= visualImpact && age < visualImpact + 64);
        boolean landing = age >= 225 && age < 248;
        boolean impact = age >= 380 && age < 426;
        boolean launch = age >= 546 && age < 591;
        if (theme != null) {
            float duck = speaking ? 0.28F : impact ? 0.38F : launch ? 0.36F : landing ? 0.46F : 1.0F;
            theme.setMixDucking(duck);
            // fade() only sets a flag, so calling it on every tick from age 570 onward is
            // harmless.
            if (age >= 570) theme.fade();
        }
    }

    /**
     * Returns whether a sound was queued, which the caller stores as its played flag.
     */
    private static boolean playVoice(Minecraft minecraft, SoundEvent event, float volume) {
        if (event == null) return false;
        minecraft.m_91106_().m_120367_(new ForegroundSound(event, volume));
        return true;
    }

    /**
     * Stops the theme immediately, with no fade, and resets every per-boss flag.
     */
    private static void stopEverything(Minecraft minecraft) {
        if (theme != null) minecraft.m_91106_().m_120399_(theme);
        theme = null; bossId = null; laughPlayed = herePlayed = smashPlayed = themePlayed = false;
        dashMovementPlayed = smashMovementPlayed = takeoffMovementPlayed = false;
    }

    private static final class ForegroundSound extends AbstractTickableSoundInstance {
        private ForegroundSound(SoundEvent event, float volume) {
            super(event, SoundSource.MASTER, RandomSource.m_216327_());
            // Non-looping, no delay, relative to the listener and with no attenuation, so it plays
            // at the given volume wherever the boss is.
            this.f_119578_ = false; this.f_119579_ = 0; this.f_119573_ = volume; this.f_119574_ = 1.0F;
            this.f_119582_ = true; this.f_119580_ = SoundInstance.Attenuation.NONE;
        }
        @Override public void m_7788_() {}
    }

    private static final class BedSound extends AbstractTickableSoundInstance {
        /**
         * envelope runs from 0 to 1 and scales the theme volume; duck is the mix level set each
         * tick by the caller.
         */
        private float envelope; private boolean fading;
        private float duck = 1.0F;
        private BedSound(SoundEvent event) {
            super(event, SoundSource.HOSTILE, RandomSource.m_216327_());
            // Starts almost silent; the real volume is set from the envelope on each sound tick.
            this.f_119578_ = false; this.f_119579_ = 0; this.f_119573_ = 0.005F; this.f_119574_ = 1.0F;
            this.f_119582_ = true; this.f_119580_ = SoundInstance.Attenuation.NONE;
        }
        private void setMixDucking(float value) {
            this.duck = Mth.m_14036_(value, 0.0F, 1.0F);
        }
        private void fade() { fading = true; }
        @Override public void m_7788_() {
            // It rises by 0.055 per tick, reaching 1 in 19 ticks, and falls by 0.07 per tick,
            // reaching 0 from full in 15 ticks.
            this.envelope = fading ? Math.max(0.0F, envelope - 0.07F) : Math.min(1.0F, envelope + 0.055F);
            if (fading && envelope <= 0.0F) {
                m_119609_();
            } else {
                // Volume is 0.19 times envelope times duck; at full envelope and a duck of 0.28
                // that gives about 0.053.
                this.f_119573_ = Mth.m_14036_(0.19F * envelope * duck, 0.0F, 0.19F);
            }
        }
    }
}
