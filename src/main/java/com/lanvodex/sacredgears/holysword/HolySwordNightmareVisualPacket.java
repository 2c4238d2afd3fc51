/*
 * Carries an entity id and an on/off flag for the Nightmare clone effect from server to client,
 * where it is handed to ClientHolySwordNightmare.receive.
 */
package com.lanvodex.sacredgears.holysword;

import com.lanvodex.sacredgears.client.ClientHolySwordNightmare;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record HolySwordNightmareVisualPacket(int entityId, boolean active) {
    /**
     * Writes the id with m_130130_ and then the flag; decode reads them back in the same order
     * with m_130242_ and readBoolean, so the two must change together.
     */
    public static void encode(HolySwordNightmareVisualPacket p, FriendlyByteBuf out) {
        out.m_130130_(p.entityId());
        out.writeBoolean(p.active());
    }

    public static HolySwordNightmareVisualPacket decode(FriendlyByteBuf in) {
        return new HolySwordNightmareVisualPacket(in.m_130242_(), in.readBoolean());
    }

    public static void handle(HolySwordNightmareVisualPacket p, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Work is queued rather than run on the network thread, and DistExecutor runs the client
        // call only on the client dist, so a dedicated server never loads
        // ClientHolySwordNightmare.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientHolySwordNightmare.receive(p)));
        context.setPacketHandled(true);
    }
}
