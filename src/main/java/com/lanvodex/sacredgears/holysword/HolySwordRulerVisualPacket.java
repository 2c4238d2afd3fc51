/*
 * Carries one Ruler visual event, made of a kind, an entity id, an owner id and a duration in
 * ticks, from server to client. encode and decode must write and read the four fields in the same
 * order. handle queues delivery to the client visuals on the network thread's work queue.
 */
package com.lanvodex.sacredgears.holysword;

import com.lanvodex.sacredgears.client.ClientHolySwordRulerVisuals;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record HolySwordRulerVisualPacket(int kind, int entityId, int ownerId, int durationTicks) {
    /**
     * Kind codes sent by HolySwordRuler; the client side interprets them.
     */
    public static final int CONTROL = 0;
    public static final int RELEASE = 1;
    public static final int REVERSAL = 2;
    public static final int REDIRECT = 3;
    public static final int COMMAND = 4;
    public static final int MARK = 5;

    public static void encode(HolySwordRulerVisualPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.kind());
        buf.m_130130_(packet.entityId());
        buf.m_130130_(packet.ownerId());
        buf.m_130130_(packet.durationTicks());
    }

    public static HolySwordRulerVisualPacket decode(FriendlyByteBuf buf) {
        return new HolySwordRulerVisualPacket(buf.m_130242_(), buf.m_130242_(),
                buf.m_130242_(), buf.m_130242_());
    }

    public static void handle(HolySwordRulerVisualPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // Runs only on the client distribution, so a server never loads the client visuals
            // class.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                    () -> ClientHolySwordRulerVisuals.receive(packet));
        });
        context.setPacketHandled(true);
    }
}
