/*
 * Computes limb-lean values from the local player's velocity once per END client tick and applies
 * them to a HumanoidModel when apply is called. Velocity is projected onto the player's facing to
 * get forward and sideways speeds. These feed two separate sets of static state: forwardLean and
 * sideLean for gliding, and the three flight values for flying or LightWingsFlightPose hover.
 * apply then picks one pose. Gliding and flying are read from ClientGearStatus.latest() and
 * exclude each other, because each requires the other's flag to be false.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.network.GearStatusPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Leans the local player's limbs according to which way they're actually moving while gliding or flying.
 */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT)
public final class CombatGlideLimbPose {
    /**
     * Glide lean in -1 to 1, moved toward its target each tick and toward zero when not gliding.
     */
    private static float forwardLean = 0.0F, sideLean = 0.0F;
    /**
     * Flight lean in -1 to 1; unlike glide lean, set straight to zero when neither flying nor
     * hovering.
     */
    private static float flightForward = 0.0F, flightSide = 0.0F, flightVertical = 0.0F;
    /**
     * Reference speed maps to full lean; the follow rate is passed to Mth.m_14179_ with the
     * current and target values.
     */
    private static final float REFERENCE_SPEED = 0.35F, FOLLOW_RATE = 0.30F;
    private static final float FLIGHT_REFERENCE_SPEED = 0.42F, FLIGHT_FOLLOW_RATE = 0.32F;
    /**
     * A flight target below the dead zone counts as zero, and when all three are zero the faster
     * idle rate is used.
     */
    private static final float FLIGHT_IDLE_FOLLOW_RATE = 0.55F, FLIGHT_IDLE_DEAD_ZONE = 0.035F;

    private CombatGlideLimbPose() {
    }

    /** Gliding: breaker active and hovering, but not flying. */
    private static boolean isGliding(LocalPlayer player) {
        GearStatusPacket gear = ClientGearStatus.latest();
        // Requires the local player, equipped gear, positive breakerTicks, hovering and not
        // flying; isFlying is the mirror case.
        return Minecraft.m_91087_().f_91074_ == player && gear.equipped()
                && gear.breakerTicks() > 0 && gear.hovering() && !gear.flying();
    }

    /** Flying: breaker active and flying, but not hovering. */
    private static boolean isFlying(LocalPlayer player) {
        GearStatusPacket gear = ClientGearStatus.latest();
        return Minecraft.m_91087_().f_91074_ == player && gear.equipped()
                && gear.breakerTicks() > 0 && gear.flying() && !gear.hovering();
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91073_ == null) {
            resetSmoothly();
            return;
        }

        Vec3 velocity = player.m_20184_();
        double yaw = Math.toRadians(player.m_146908_());
        // Facing vector from yaw: for yaw 0 it is (0, 1), so velocity (0, 0, 0.35) gives
        // forwardSpeed 0.35 and sideSpeed 0, while (0.35, 0, 0) gives forwardSpeed 0 and sideSpeed
        // 0.35.
        double facingX = -Math.sin(yaw), facingZ = Math.cos(yaw);
        double forwardSpeed = velocity.f_82479_ * facingX + velocity.f_82481_ * facingZ;
        double sideSpeed = velocity.f_82479_ * facingZ - velocity.f_82481_ * facingX;

        if (isGliding(player)) {
            // Scaled so REFERENCE_SPEED means full lean: 0.175 forward gives 0.5, and anything
            // beyond 0.35 either way clamps to plus or minus 1.
            float targetForward = Mth.m_14036_((float) (forwardSpeed / REFERENCE_SPEED), -1.0F, 1.0F);
            float targetSide = Mth.m_14036_((float) (sideSpeed / REFERENCE_SPEED), -1.0F, 1.0F);
            forwardLean = Mth.m_14179_(FOLLOW_RATE, forwardLean, targetForward);
            sideLean = Mth.m_14179_(FOLLOW_RATE, sideLean, targetSide);
        } else {
            forwardLean = Mth.m_14179_(FOLLOW_RATE, forwardLean, 0.0F);
            sideLean = Mth.m_14179_(FOLLOW_RATE, sideLean, 0.0F);
        }

        // Flight lean follows velocity, including vertical; near-zero targets count as idle and settle faster.
        boolean whiteHover = LightWingsFlightPose.canHover(player);
        // LightWingsFlightPose hover also drives the flight values, matching apply, which uses
        // applyFlight for hover.
        if (isFlying(player) || whiteHover) {
            float targetForward = Mth.m_14036_((float) (forwardSpeed / FLIGHT_REFERENCE_SPEED), -1.0F, 1.0F);
            float targetSide = Mth.m_14036_((float) (sideSpeed / FLIGHT_REFERENCE_SPEED), -1.0F, 1.0F);
            // Vertical speed has its own literal scale of 0.30, so rising at 0.15 gives 0.5.
            float targetVertical = Mth.m_14036_((float) (velocity.f_82480_ / 0.30F), -1.0F, 1.0F);
            if (Math.abs(targetForward) < FLIGHT_IDLE_DEAD_ZONE) targetForward = 0.0F;
            if (Math.abs(targetSide) < FLIGHT_IDLE_DEAD_ZONE) targetSide = 0.0F;
            if (Math.abs(targetVertical) < FLIGHT_IDLE_DEAD_ZONE) targetVertical = 0.0F;
            boolean idle = targetForward == 0.0F && targetSide == 0.0F && targetVertical == 0.0F;
            float rate = idle ? FLIGHT_IDLE_FOLLOW_RATE : FLIGHT_FOLLOW_RATE;
            flightForward = Mth.m_14179_(rate, flightForward, targetForward);
            flightSide = Mth.m_14179_(rate, flightSide, targetSide);
            flightVertical = Mth.m_14179_(rate, flightVertical, targetVertical);
            // While idle, values within 0.015 of zero are set to zero so the pose settles at
            // exactly zero.
            if (idle && Math.abs(flightForward) < 0.015F) flightForward = 0.0F;
            if (idle && Math.abs(flightSide) < 0.015F) flightSide = 0.0F;
            if (idle && Math.abs(flightVertical) < 0.015F) flightVertical = 0.0F;
        } else {
            flightForward = 0.0F;
            flightSide = 0.0F;
            flightVertical = 0.0F;
        }
    }

    private static void resetSmoothly() {
        // Used when there is no player or level; eases all five values toward zero rather than
        // resetting them outright.
        forwardLean = Mth.m_14179_(FOLLOW_RATE, forwardLean, 0.0F);
        sideLean = Mth.m_14179_(FOLLOW_RATE, sideLean, 0.0F);
        flightForward = Mth.m_14179_(FLIGHT_FOLLOW_RATE, flightForward, 0.0F);
        flightSide = Mth.m_14179_(FLIGHT_FOLLOW_RATE, flightSide, 0.0F);
        flightVertical = Mth.m_14179_(FLIGHT_FOLLOW_RATE, flightVertical, 0.0F);
    }

    /** Adjusts the local player's limbs while hovering, gliding or flying; other poses are left untouched. */
    public static void apply(LivingEntity wearer, HumanoidModel<?> model) {
        // Only a LocalPlayer is posed, and the branch order gives hover priority over gliding and
        // flying.
        if (!(wearer instanceof LocalPlayer player)) return;
        if (LightWingsFlightPose.canHover(player)) {
            applyFlight(model);
        } else if (isGliding(player)) {
            // Keep the body upright while gliding.
            model.f_102810_.f_104203_ = 0.0F;
            model.f_102810_.f_104205_ = 0.0F;
            applyGlide(model);
        } else if (isFlying(player)) {
            applyFlight(model);
        }
    }

    private static void applyGlide(HumanoidModel<?> model) {
        // Glide adds to the arm angles the model already has but overwrites the leg angles; the
        // legs get opposite offsets of 0.025.
        float armForward = forwardLean * 0.42F, legForward = forwardLean * 0.30F;
        float armSide = sideLean * 0.28F, legSide = sideLean * 0.20F;
        model.f_102811_.f_104203_ += armForward;
        model.f_102812_.f_104203_ += armForward;
        model.f_102811_.f_104205_ += armSide;
        model.f_102812_.f_104205_ += armSide;
        model.f_102813_.f_104203_ = legForward;
        model.f_102814_.f_104203_ = legForward;
        model.f_102813_.f_104205_ = legSide + 0.025F;
        model.f_102814_.f_104205_ = legSide - 0.025F;
    }

    private static void applyFlight(HumanoidModel<?> model) {
        float forward = flightForward, side = flightSide, vertical = flightVertical;
        // Forward lean tilts the body by 0.18 but backward lean only by 0.05, minus a small
        // vertical term: forward 1 gives 0.18, and forward -1 gives -0.05.
        model.f_102810_.f_104203_ = Math.max(0.0F, forward) * 0.18F
                + Math.min(0.0F, forward) * 0.05F - vertical * 0.025F;
        model.f_102810_.f_104205_ = 0.0F;
        float wingForward = forward * 0.42F, wingSide = side * 0.16F, wingVertical = vertical * 0.08F;
        model.f_102811_.f_104203_ += wingForward - wingVertical;
        model.f_102812_.f_104203_ += wingForward - wingVertical;
        model.f_102811_.f_104205_ += wingSide;
        model.f_102812_.f_104205_ += wingSide;
        float legForward = forward * 0.32F - vertical * 0.03F;
        model.f_102813_.f_104203_ = legForward;
        model.f_102814_.f_104203_ = legForward;
        model.f_102813_.f_104205_ = side * 0.12F + 0.02F;
        model.f_102814_.f_104205_ = side * 0.12F - 0.02F;
        // Leg offset grows only with forward and upward movement: forward 1 and vertical 1 give
        // 0.10 + 1.10 + 0.20 = 1.40.
        float rocket = Math.max(0.0F, forward) * 1.10F + Math.max(0.0F, vertical) * 0.20F;
        model.f_102813_.f_104202_ = 0.10F + rocket;
        model.f_102814_.f_104202_ = 0.10F + rocket;
    }
}
