package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.entity.FreedSellzenEntity;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Turns the client's view toward the Freed Sellzen targeting the player while
 * the boss is in hunter phase 2, easing in over at most
 * {@link #MAX_TURN_TICKS} ticks. Phases 1 and 5 wait; any other phase ends the
 * turn. No turning while a screen is open. One turn per boss; the turn is done
 * when the view is within {@link #ALIGNMENT_DEGREES} of the boss.
 */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientFreedHunterCamera {

    private static final float ALIGNMENT_DEGREES = 2.0F;
    private static final float MAX_YAW_PER_TICK = 16.0F;
    private static final float MAX_PITCH_PER_TICK = 12.0F;
    private static final int MAX_TURN_TICKS = 45;

    private static ClientLevel trackedLevel;
    private static UUID trackedBoss;
    private static boolean finished;
    private static int turnTicks;

    private ClientFreedHunterCamera() {}

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        // A new level, or leaving one, drops the tracked boss so its turn can run again.
        if (mc.f_91073_ != trackedLevel) {
            trackedLevel = mc.f_91073_;
            trackedBoss = null;
            finished = false;
            turnTicks = 0;
        }
        LocalPlayer player = mc.f_91074_;
        if (mc.f_91073_ == null || player == null || !player.m_6084_()) {
            trackedBoss = null;
            finished = false;
            turnTicks = 0;
            return;
        }

        FreedSellzenEntity boss = null;
        for (FreedSellzenEntity freed : mc.f_91073_.m_6443_(FreedSellzenEntity.class,
                new AABB(player.m_20183_()).m_82400_(384.0),
                entity -> entity.isHunterBarrierVisible() && entity.isHuntersTarget(player.m_20148_()))) {
            boss = freed;
            break;
        }
        if (boss == null) {
            trackedBoss = null;
            finished = false;
            turnTicks = 0;
            return;
        }
        if (!boss.m_20148_().equals(trackedBoss)) {
            trackedBoss = boss.m_20148_();
            finished = false;
            turnTicks = 0;
        }
        if (finished) {
            return;
        }
        int phase = boss.hunterPhase();
        // Phases 1 and 5 keep the turn pending without marking it finished.
        if (phase == 5 || phase == 1) {
            return;
        }
        if (phase != 2) {
            finished = true;
            return;
        }
        if (mc.f_91080_ != null) {
            // Screen open — leave the camera alone and keep the turn pending.
            return;
        }

        Vec3 toBoss = boss.m_146892_().m_82546_(player.m_146892_());
        double horizontal = Math.sqrt(toBoss.f_82479_ * toBoss.f_82479_ + toBoss.f_82481_ * toBoss.f_82481_);
        // With the boss at the player's eye position there is no direction to face.
        if (horizontal < 0.0001 && Math.abs(toBoss.f_82480_) < 0.0001) {
            finished = true;
            return;
        }

        // Subtracting 90° converts the atan2 angle to Minecraft yaw, where 0 faces +Z. Pitch is
        // negated because negative pitch looks up.
        float targetYaw = (float) (Math.atan2(toBoss.f_82481_, toBoss.f_82479_) * (180.0 / Math.PI)) - 90.0F;
        float targetPitch = (float) (-Math.atan2(toBoss.f_82480_, horizontal) * (180.0 / Math.PI));
        // Yaw error is wrapped into ±180°, so the turn goes the short way round.
        float yawError = Mth.m_14177_(targetYaw - player.m_146908_());
        float pitchError = targetPitch - player.m_146909_();
        // Already facing the boss within the alignment tolerance.
        if (Math.abs(yawError) <= ALIGNMENT_DEGREES && Math.abs(pitchError) <= ALIGNMENT_DEGREES) {
            finished = true;
            return;
        }

        // Gives up after 45 turning ticks even if not aligned. Ticks spent with a screen open are
        // not counted.
        if (++turnTicks > MAX_TURN_TICKS) {
            finished = true;
            return;
        }
        // Ease toward the target, capped per tick and never overshooting.
        float yawStep = Mth.m_14036_(yawError * 0.38F, -MAX_YAW_PER_TICK, MAX_YAW_PER_TICK);
        float pitchStep = Mth.m_14036_(pitchError * 0.38F, -MAX_PITCH_PER_TICK, MAX_PITCH_PER_TICK);
        if (Math.abs(yawStep) > Math.abs(yawError)) {
            yawStep = yawError;
        }
        if (Math.abs(pitchStep) > Math.abs(pitchError)) {
            pitchStep = pitchError;
        }
        player.m_146922_(player.m_146908_() + yawStep);
        // Pitch is clamped to ±90°, the limit for looking straight up or down.
        player.m_146926_(Mth.m_14036_(player.m_146909_() + pitchStep, -90.0F, 90.0F));
    }
}
