/*
 * Tracks heavy punch animation phases received for players, keyed by entity id, and turns them
 * into per-frame pose fractions for windup, punch and recovery. The local player's charge is read
 * live from CombatKeyHandler instead of from received state. Stored phases expire when get looks
 * them up, and the whole map is dropped when the client level object changes.
 */
package com.lanvodex.sacredgears.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public final class ClientCombatAnimation {
    public static final int STOP = 0, CHARGE = 1, PUNCH = 2;
    private static final int PUNCH_TICKS = 10;
    private record State(int phase, long start, float power) {}

    public record HeavyPose(float windup, float punch, float recovery) {
        public boolean active() { return windup > 0.001F || punch > 0.001F || recovery > 0.001F; }
    }

    private static final HeavyPose NONE = new HeavyPose(0, 0, 0);
    private static final Map<Integer, State> POSES = new HashMap<>();
    private static ClientLevel lastLevel;
    private ClientCombatAnimation() {}

    /**
     * Entity ids only mean something within one level, so any change of level, including to null,
     * empties the map.
     */
    private static void clearIfWorldChanged(Minecraft minecraft) {
        if (minecraft.f_91073_ != lastLevel) {
            POSES.clear();
            lastLevel = minecraft.f_91073_;
        }
    }

    public static void receive(int entityId, int phase, float power) {
        Minecraft minecraft = Minecraft.m_91087_();
        clearIfWorldChanged(minecraft);
        if (minecraft.f_91073_ == null) return;
        if (phase == STOP) {
            POSES.remove(entityId);
            // A stop aimed at the local player also cancels its local charge through
            // CombatKeyHandler.
            if (minecraft.f_91074_ != null && minecraft.f_91074_.m_19879_() == entityId) CombatKeyHandler.interruptCharge();
        } else if (phase == CHARGE || phase == PUNCH) {
            // Phases other than STOP, CHARGE and PUNCH are ignored. Power is clamped to 0..1, and
            // the start is the level's game time.
            POSES.put(entityId, new State(phase, minecraft.f_91073_.m_46467_(), Math.max(0.0F, Math.min(1.0F, power))));
        }
    }

    public static HeavyPose get(Player player, float partialTick) {
        Minecraft minecraft = Minecraft.m_91087_();
        clearIfWorldChanged(minecraft);
        if (minecraft.f_91073_ == null || player.m_5833_()) return NONE;

        // For the local player, windup follows the live charge ticks over 40 ticks with a floor of
        // 0.16; 20 ticks gives 0.5.
        if (minecraft.f_91074_ == player && CombatKeyHandler.isCharging()) {
            float progress = Math.min(1.0F, CombatKeyHandler.chargeTicks() / 40.0F);
            return new HeavyPose(Math.max(0.16F, progress), 0, 0);
        }

        State state = POSES.get(player.m_19879_());
        if (state == null) return NONE;
        // Age includes partialTick, so the pose moves smoothly between ticks.
        float age = minecraft.f_91073_.m_46467_() - state.start() + partialTick;
        if (state.phase() == CHARGE) {
            // A charge with no follow-up expires after 600 ticks. Otherwise windup grows the same
            // way as the local charge.
            if (age > 600.0F) {
                POSES.remove(player.m_19879_());
                return NONE;
            }
            return new HeavyPose(Math.max(0.16F, Math.min(1.0F, age / 40.0F)), 0, 0);
        }

        if (age >= PUNCH_TICKS) {
            POSES.remove(player.m_19879_());
            return NONE;
        }
        float progress = Math.max(0.0F, age / PUNCH_TICKS);
        // Fast forward strike followed by a slower contraction.
        float strike = progress < 0.30F ? progress / 0.30F : Math.max(0.0F, 1.0F - (progress - 0.30F) / 0.70F);
        // Example at age 5 of the 10 tick punch: progress 0.5, strike 1 − 0.2/0.7 ≈ 0.71, recovery
        // (0.5 − 0.36)/0.64 ≈ 0.22, and windup power × 0.29. Strike peaks at progress 0.30, and
        // recovery starts at 0.36.
        float recovery = Math.min(1.0F, Math.max(0.0F, (progress - 0.36F) / 0.64F));
        return new HeavyPose(state.power() * (1.0F - strike), strike, recovery);
    }
}
