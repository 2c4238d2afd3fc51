/*
 * Replaces the local player's horizontal velocity each END player tick with a momentum vector,
 * glide, built from the movement keys while ClientGearStatus reports hovering. If hovering is off,
 * a screen is open, or any of the player checks fails, glide resets to zero so no momentum carries
 * over. Otherwise glide is multiplied by FRICTION, pushed by ACCELERATION in the input direction,
 * and capped. Vertical velocity is kept as the player already has it.
 */
package com.lanvodex.sacredgears.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Drives the local player's horizontal glide from the movement keys while hovering on the ground. */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT)
public final class CombatGlideMotion {
    /**
     * Kept between ticks; only its x and z are used.
     */
    private static Vec3 glide = Vec3.f_82478_;

    private static final double ACCELERATION = 0.05, FRICTION = 0.91;
    private static final double MAX_GLIDE_SPEED = 0.35;

    private CombatGlideMotion() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof LocalPlayer player)) return;
        Minecraft mc = Minecraft.m_91087_();
        if (player != mc.f_91074_) return;

        if (!ClientGearStatus.latest().hovering() || mc.f_91080_ != null
                || player.m_150110_().f_35935_ || player.m_20159_()
                || !player.m_20096_() || player.m_20072_() || player.m_20077_()) {
            glide = Vec3.f_82478_;
            return;
        }

        // Each key pair gives -1, 0 or 1, and holding both keys of a pair cancels out.
        int forward = (mc.f_91066_.f_92085_.m_90857_() ? 1 : 0) - (mc.f_91066_.f_92087_.m_90857_() ? 1 : 0);
        int strafe = (mc.f_91066_.f_92088_.m_90857_() ? 1 : 0) - (mc.f_91066_.f_92086_.m_90857_() ? 1 : 0);
        double radians = Math.toRadians(player.m_146908_());
        Vec3 forwardVector = new Vec3(-Math.sin(radians), 0.0, Math.cos(radians));
        Vec3 rightVector = new Vec3(-forwardVector.f_82481_, 0.0, forwardVector.f_82479_);
        Vec3 input = forwardVector.m_82490_(forward).m_82549_(rightVector.m_82490_(strafe));
        // Diagonal input has squared length 2 and is normalised so it is no stronger than a single
        // key.
        if (input.m_82556_() > 1.0) input = input.m_82541_();

        Vec3 current = player.m_20184_();
        double currentSpeed = Math.hypot(current.f_82479_, current.f_82481_);
        double glideSpeed = Math.hypot(glide.f_82479_, glide.f_82481_);
        // A player already faster than a normal glide, and faster than glide, has that horizontal
        // velocity adopted, so outside momentum is kept rather than overwritten.
        if (currentSpeed > MAX_GLIDE_SPEED && currentSpeed > glideSpeed) {
            glide = new Vec3(current.f_82479_, 0.0, current.f_82481_);
        }
        // With one key held the steady speed solves s = 0.91 s + 0.05, about 0.556, so the 0.35
        // cap is what normally limits it.
        glide = glide.m_82490_(FRICTION).m_82549_(input.m_82490_(ACCELERATION));

        // A higher cap applies while the player is already moving faster than a normal glide.
        double speed = Math.hypot(glide.f_82479_, glide.f_82481_);
        double cap = currentSpeed > MAX_GLIDE_SPEED ? 0.6 : MAX_GLIDE_SPEED;
        if (speed > cap) glide = glide.m_82490_(cap / speed);
        player.m_20334_(glide.f_82479_, current.f_82480_, glide.f_82481_);
    }
}
