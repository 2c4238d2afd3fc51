package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.white.WhiteDragonStatusPacket;

/** Client-side holder for the latest White Dragon status packet. */
public final class ClientWhiteDragonStatus {

    /**
     * Replaced wholesale on each receive. It is null until the first packet and again after
     * clear().
     */
    private static WhiteDragonStatusPacket current;

    private ClientWhiteDragonStatus() {}

    public static void receive(WhiteDragonStatusPacket packet) {
        current = packet;
    }

    /** Most recent status from the server; {@code null} before the first one is received. */
    public static WhiteDragonStatusPacket latest() {
        return current;
    }

    /** Forgets the last received status. */
    public static void clear() {
        current = null;
    }
}
