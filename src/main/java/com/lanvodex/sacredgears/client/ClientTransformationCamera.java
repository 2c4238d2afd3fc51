/*
 * Temporarily switches the camera to front-facing third person and clears the local player's
 * movement input while the tick countdown in `remaining` runs. `apply` starts or extends the
 * countdown, the END-phase client tick counts it down, and `stop` ends it. `movement` reads the
 * same counter to decide whether to clear input. `ownsCamera` records whether the view was first
 * person when the countdown began, and only then is the camera forced and later set back to first
 * person.
 */
package com.lanvodex.sacredgears.client;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Holds a front-facing third-person camera and blocks movement input for a number of ticks. */
@Mod.EventBusSubscriber(modid = "sacred_gears", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ClientTransformationCamera {
    /**
     * Ticks left in the hold, where zero or below means inactive; read and written by every method
     * here.
     */
    private static int remaining;
    /**
     * True only when the hold began from first person; gates both forcing the front view and
     * restoring first person.
     */
    private static boolean ownsCamera;

    private ClientTransformationCamera() {
    }

    public static void apply(int ticks) {
        // A zero or negative duration cancels any active hold instead of starting one.
        if (ticks <= 0) {
            stop();
            return;
        }
        final Minecraft mc = Minecraft.m_91087_();
        // Ownership is decided only when no hold is running, so a repeated call mid-hold keeps the
        // first decision rather than seeing the already forced front view.
        if (remaining <= 0) {
            ownsCamera = mc.f_91066_.m_92176_() == CameraType.FIRST_PERSON;
        }
        // A small margin keeps the camera held a few ticks past the requested duration.
        remaining = ticks + 5;
        if (ownsCamera) {
            mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_FRONT);
        }
    }

    private static void stop() {
        // Idle with nothing owned means nothing to undo, so repeated calls do nothing.
        if (remaining <= 0 && !ownsCamera) {
            return;
        }
        remaining = 0;
        if (ownsCamera) {
            Minecraft.m_91087_().f_91066_.m_92157_(CameraType.FIRST_PERSON);
        }
        ownsCamera = false;
    }

    @SubscribeEvent
    public static void movement(final MovementInputUpdateEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        // Input is cleared only for the local player and only while the countdown is positive.
        if (remaining > 0 && event.getEntity() == mc.f_91074_) {
            Input input = event.getInput();
            input.f_108567_ = 0.0f;
            input.f_108566_ = 0.0f;
            input.f_108568_ = false;
            input.f_108569_ = false;
            input.f_108570_ = false;
            input.f_108571_ = false;
            input.f_108572_ = false;
            input.f_108573_ = false;
        }
    }

    @SubscribeEvent
    public static void tick(final TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END || remaining <= 0) {
            return;
        }
        final Minecraft mc = Minecraft.m_91087_();
        // If the player or level is null, or the player fails the m_6084_ check, the hold ends at
        // once instead of counting down.
        if (mc.f_91074_ == null || mc.f_91073_ == null || !mc.f_91074_.m_6084_()) {
            stop();
            return;
        }
        remaining--;
        if (remaining <= 0) {
            remaining = 1; // Keeps stop() from returning early so it restores first person.
            stop();
        } else if (ownsCamera && mc.f_91066_.m_92176_() != CameraType.THIRD_PERSON_FRONT) {
            mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_FRONT);
        }
    }
}
