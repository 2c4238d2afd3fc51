/*
 * Keeps the last holy sword status packet in one static field. receive overwrites it and clear
 * nulls it. latest returns it, which is null before any receive or after clear.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.holysword.HolySwordStatusPacket;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** Client-side cache of the most recently received holy sword status. */
@OnlyIn(Dist.CLIENT)
public final class ClientHolySwordStatus {
    private static HolySwordStatusPacket latest;
    private ClientHolySwordStatus() {}
    public static void receive(HolySwordStatusPacket packet) { latest = packet; }
    public static HolySwordStatusPacket latest() { return latest; }
    public static void clear() { latest = null; }
}
