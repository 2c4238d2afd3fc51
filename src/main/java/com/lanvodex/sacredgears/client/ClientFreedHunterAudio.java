package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.entity.FreedSellzenEntity;
import com.lanvodex.sacredgears.registry.FreedHunterSounds;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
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

/** Plays the Freed Sellzen music for the hunter targeting this player: the
 *  intro cue once in phase 2, a looping battle theme in phase 3 (ducked while
 *  the hunters escape), a hard stop of both in phase 6, and a fade-out in
 *  phase 4 or when no such hunter is around. Also plays the hunters' escape
 *  voice lines. */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientFreedHunterAudio {

    private static ClientLevel currentWorld;
    private static UUID currentBoss;
    private static MusicSound intro;
    private static MusicSound battle;
    private static boolean introPlayed;
    private static boolean battlePlayed;
    private static int battleCheckTicks;
    // Last escape stage each hunter was heard at — the line plays when a
    // tracked hunter steps INTO a new stage, not every tick it's in one.
    private static final Map<UUID, Integer> heardEscapeStages = new HashMap<>();

    private ClientFreedHunterAudio() {}

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        // The client tick event fires at both start and end of a tick. Handling only the end keeps
        // this state machine to one step per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ != currentWorld) {
            // World changed: stop both tracks and reset all state.
            if (intro != null) mc.m_91106_().m_120399_(intro);
            if (battle != null) mc.m_91106_().m_120399_(battle);
            currentWorld = mc.f_91073_;
            currentBoss = null;
            intro = null;
            battle = null;
            introPlayed = false;
            battlePlayed = false;
            battleCheckTicks = 0;
            heardEscapeStages.clear();
        }
        // Without a living player the tracks only fade. Boss state is kept, so it can resume if
        // the same boss is found again.
        if (mc.f_91074_ == null || mc.f_91073_ == null || !mc.f_91074_.m_6084_()) {
            beginFade();
            return;
        }

        // First hunter targeting this player = the boss whose music we follow.
        playEscapeVoices(mc);
        FreedSellzenEntity boss = null;
        // Only the first match in iteration order drives the music. Any other hunter targeting the
        // player at the same time is ignored here.
        for (FreedSellzenEntity e : mc.f_91073_.m_6443_(FreedSellzenEntity.class,
                new AABB(mc.f_91074_.m_20183_()).m_82400_(384.0),
                freed -> freed.isHunterBarrierVisible()
                        && freed.isHuntersTarget(mc.f_91074_.m_20148_()))) {
            boss = e;
            break;
        }
        if (boss == null) {
            // No boss: fade out, and forget it once both tracks are done.
            beginFade();
            // While a faded track is still sounding, the boss id is kept. If the same boss
            // reappears, the tracks resume instead of restarting.
            if ((intro == null || intro.m_7801_())
                    && (battle == null || battle.m_7801_())) {
                currentBoss = null;
            }
            return;
        }
        if (!boss.m_20148_().equals(currentBoss)) {
            // New boss — stop both tracks and start over.
            if (intro != null) mc.m_91106_().m_120399_(intro);
            if (battle != null) mc.m_91106_().m_120399_(battle);
            currentBoss = boss.m_20148_();
            introPlayed = false;
            battlePlayed = false;
            battleCheckTicks = 0;
            intro = null;
            battle = null;
        }

        int phase = boss.hunterPhase();
        if (phase == 2) {
            // The intro cue plays once per boss.
            if (!introPlayed) {
                SoundEvent introSound = FreedHunterSounds.intro();
                // If the sound is unavailable, introPlayed stays false and the lookup is retried
                // every tick of phase 2.
                if (introSound != null) {
                    introPlayed = true;
                    intro = new MusicSound(introSound, false, 1.0f);
                    mc.m_91106_().m_120367_(intro);
                }
            }
        } else if (phase == 3) {
            if (intro != null) {
                mc.m_91106_().m_120399_(intro);
                intro = null;
            }
            // Every 60 ticks check that the battle theme is still playing;
            // if it isn't, drop it so a fresh one gets started below.
            if (battlePlayed && battle != null && ++battleCheckTicks >= 60) {
                battleCheckTicks = 0;
                // A theme that stopped, or that the sound manager no longer reports as active, is
                // stopped and replaced by a fresh one below.
                if (battle.m_7801_() || !mc.m_91106_().m_120403_(battle)) {
                    mc.m_91106_().m_120399_(battle);
                    battle = null;
                    battlePlayed = false;
                }
            }
            if (!battlePlayed) {
                SoundEvent theme = FreedHunterSounds.battle(boss.hunterTheme());
                if (theme != null) {
                    battlePlayed = true;
                    battleCheckTicks = 0;
                    battle = new MusicSound(theme, true, 0.95f);
                    mc.m_91106_().m_120367_(battle);
                }
            }
            if (battle != null) {
                // Any non-zero escape stage ducks the theme. At 0.95 target volume the result is
                // 0.95 × 0.06 ≈ 0.057.
                battle.setDucking(boss.escapeStage() != 0);
                // Cancels a fade started in phase 4 or while the boss was missing. The envelope
                // then ramps back up from its current value.
                battle.resume();
            }
        } else if (phase == 6) {
            if (intro != null) {
                mc.m_91106_().m_120399_(intro);
                intro = null;
            }
            if (battle != null) {
                // Hard cut, no fade.
                mc.m_91106_().m_120399_(battle);
                battle = null;
            }
        } else if (phase == 4) {
            beginFade();
        }
    }

    // Plays a hunter's escape line when it enters a new escape stage.
    private static void playEscapeVoices(Minecraft mc) {
        // A fresh fight must re-trigger every line, and stale ids must not
        // accumulate — reconcile the memory every tick.
        Set<UUID> nearby = new HashSet<>();
        for (FreedSellzenEntity hunter : mc.f_91073_.m_6443_(FreedSellzenEntity.class,
                new AABB(mc.f_91074_.m_20183_()).m_82400_(128.0),
                // Only hunters whose escape lines are meant for this player.
                hunter -> hunter.escapeVoiceTargets(mc.f_91074_.m_20148_()))) {
            UUID id = hunter.m_20148_();
            nearby.add(id);
            int stage = hunter.escapeStage();
            // Always records the current stage. The previous value is used only to detect a
            // change.
            Integer heard = heardEscapeStages.put(id, stage);
            // Only lines just triggered play — joining mid-phase doesn't
            // replay what's already past.
            if (heard != null && heard == stage) continue;
            // A line plays only within the first 5 ticks of a stage. A hunter first seen later in
            // a stage is recorded silently.
            if (hunter.escapeStageTicks() > 5) continue;
            // Only stages 1 and 2 have a voice line; other stages play nothing.
            SoundEvent line = stage == 1
                    ? FreedHunterSounds.ouchy()
                    : stage == 2
                            ? FreedHunterSounds.wellImFucked() : null;
            if (line != null) {
                mc.m_91106_().m_120367_(new VoiceSound(line));
            }
        }
        // Hunters that left range are forgotten, so on return their current stage counts as newly
        // heard.
        heardEscapeStages.keySet().retainAll(nearby);
    }

    /** A hunter's voice line: non-positional, at full volume. */
    private static final class VoiceSound extends AbstractTickableSoundInstance {
        private VoiceSound(SoundEvent sound) {
            super(sound, SoundSource.MASTER, RandomSource.m_216327_());
            this.f_119578_ = false;
            this.f_119579_ = 0;
            this.f_119573_ = 1.0f;
            this.f_119574_ = 1.0f;
            this.f_119582_ = true;
            this.f_119580_ = SoundInstance.Attenuation.NONE;
        }

        /**
         * Nothing to update per tick; the line simply plays out.
         */
        @Override
        public void m_7788_() {
        }
    }

    private static void beginFade() {
        // The intro fades over 15 ticks and the battle theme over 60. Calling this every tick is
        // harmless, because fadeOut ignores calls once a fade is running.
        if (intro != null) intro.fadeOut(15);
        if (battle != null) battle.fadeOut(60);
    }

    /** Non-positional music track with a fade-in envelope, a fade-out that
     *  stops it, and volume ducking. */
    private static final class MusicSound extends AbstractTickableSoundInstance {
        private final float targetVolume;
        private float envelope;
        private int fadeTicks;
        private boolean fading;
        private int fadeAge;
        private float fadeStart;
        // 1 normally, near-inaudible while the hunters escape.
        private float ducking = 1.0f;

        private MusicSound(SoundEvent sound, boolean looping, float volume) {
            super(sound, SoundSource.HOSTILE, RandomSource.m_216327_());
            this.f_119578_ = looping;
            this.f_119579_ = 0;
            this.targetVolume = volume;
            // Looping tracks ramp in from near silence; one-shots start at
            // full volume.
            this.envelope = looping ? 0.03f : 1.0f;
            this.f_119573_ = volume * this.envelope;
            this.f_119574_ = 1.0f;
            this.f_119582_ = true;
            this.f_119580_ = SoundInstance.Attenuation.NONE;
        }

        private void fadeOut(int ticks) {
            if (fading) return;
            fading = true;
            // At least 1 tick, so the progress division in the tick handler never divides by zero.
            fadeTicks = Math.max(1, ticks);
            fadeAge = 0;
            // Fading starts from the current envelope, so a fade begun mid ramp-in does not jump
            // in volume.
            fadeStart = envelope;
        }

        /** Ducks the volume while the hunters escape. */
        private void setDucking(boolean escaping) {
            ducking = escaping ? 0.06f : 1.0f;
        }

        private void resume() {
            if (fading) {
                fading = false;
                fadeAge = 0;
            }
        }

        @Override
        public void m_7788_() {
            if (fading) {
                fadeAge++;
                // Example: a 60-tick fade from envelope 1.0 is at 0.5 after 30 ticks and 0 at tick
                // 60.
                float t = Mth.m_14036_((float) fadeAge / fadeTicks, 0f, 1f);
                envelope = fadeStart * (1f - t);
                if (fadeAge >= fadeTicks) {
                    // Silent → stop for real (looping sounds never stop on
                    // their own).
                    this.f_119578_ = false;
                    this.m_119609_();
                }
            } else {
                envelope = Math.min(1f, envelope + 0.055f);
            }
            this.f_119573_ = Math.max(0f, envelope * targetVolume * ducking);
        }
    }
}
