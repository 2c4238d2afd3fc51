/*
 * Holds the last karma status packet the client received in one static field; latest() returns
 * null before the first packet and after clear().
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.progression.KarmaStatusPacket;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** Latest karma status packet received. */
@OnlyIn(Dist.CLIENT)
public final class ClientKarmaStatus {
    private static KarmaStatusPacket latest;

    private ClientKarmaStatus() {
    }

    public static KarmaStatusPacket latest() {
        return latest;
    }

    public static void receive(KarmaStatusPacket status) {
        latest = status;
    }

    public static void clear() {
        latest = null;
    }
}
