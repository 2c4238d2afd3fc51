/*
 * Static helpers that send a chat component to a server player and skip a null player.
 */
package com.lanvodex.sacredgears;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class SacredGearNotices {

    private SacredGearNotices() {
    }

    public static void chat(ServerPlayer player, Component message) {
        if (player != null) {
            player.m_213846_(message);
        }
    }

    /**
     * Does nothing when active is false, so callers can pass a toggle instead of branching; every
     * call passes the same fixed true argument.
     */
    public static void overlay(ServerPlayer player, Component message, boolean active) {
        if (player != null && active) {
            player.m_5661_(message, true);
        }
    }
}
