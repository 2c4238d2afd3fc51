/*
 * Tracks which players the client shows in a guard pose. A guard message maps an entity id to a
 * game-time expiry 18 ticks ahead, and a release removes it. For the local player, active answers
 * from the guard key; for others it answers from that map. Both methods drop every entry when the
 * client level object changes.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.registry.ModItems;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;

public final class ClientGuardPose {
    private static final Map<Integer, Long> ACTIVE = new HashMap<>();
    private static ClientLevel lastLevel;

    private ClientGuardPose() {
    }

    public static void receive(int id, boolean guard) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ != lastLevel) {
            ACTIVE.clear();
            lastLevel = mc.f_91073_;
        }
        if (mc.f_91073_ == null) return;
        if (guard) {
            // A message at game time 100 keeps the pose through 118 unless another message renews
            // it.
            ACTIVE.put(id, mc.f_91073_.m_46467_() + 18L);
        } else {
            ACTIVE.remove(id);
        }
    }

    public static boolean active(Player player) {
        // Players wearing this chestplate never report the guard pose.
        if (player.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.VANISHING_DRAGON_CHESTPLATE.get())) {
            return false;
        }
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ != lastLevel) {
            ACTIVE.clear();
            lastLevel = mc.f_91073_;
        }
        if (mc.f_91073_ == null) return false;
        // The local player's pose follows the key handler directly, without waiting for a message.
        if (mc.f_91074_ == player && CombatKeyHandler.isGuarding()) return true;
        Long until = ACTIVE.get(player.m_19879_());
        return until != null && until >= mc.f_91073_.m_46467_();
    }
}
