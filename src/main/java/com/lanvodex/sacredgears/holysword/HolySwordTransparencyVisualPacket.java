/*
 * Carries one entity's id and transparency mode to clients. encode writes the id, then the mode.
 * decode reads them in that order. handle queues the packet for ClientHolySwordTransparency on the
 * client's main thread and does nothing on a dedicated server.
 */
package com.lanvodex.sacredgears.holysword;

import com.lanvodex.sacredgears.client.ClientHolySwordTransparency;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record HolySwordTransparencyVisualPacket(int entityId, int mode) {
    public static void encode(HolySwordTransparencyVisualPacket packet, FriendlyByteBuf out) {
        out.m_130130_(packet.entityId());
        out.m_130130_(packet.mode());
    }

    public static HolySwordTransparencyVisualPacket decode(FriendlyByteBuf in) {
        // Arguments evaluate left to right, so the first read is the entity id.
        return new HolySwordTransparencyVisualPacket(in.m_130242_(), in.m_130242_());
    }

    public static void handle(HolySwordTransparencyVisualPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> {
                return () -> {
                    ClientHolySwordTransparency.receive(packet);
                };
            });
        });
        // The packet is marked handled before the queued work runs.
        context.setPacketHandled(true);
    }
}
