/*
 * Forwards a white-dragon status sync for the player to GearNetwork.whiteStatus.
 */
package com.lanvodex.sacredgears.white;

import com.lanvodex.sacredgears.network.GearNetwork;

import net.minecraft.server.level.ServerPlayer;

public final class WhiteDragonNetwork {
    private WhiteDragonNetwork() {}
    public static void sync(ServerPlayer player) { GearNetwork.whiteStatus(player); }
}
