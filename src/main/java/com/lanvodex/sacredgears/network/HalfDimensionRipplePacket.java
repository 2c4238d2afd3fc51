/*
 * Tells clients to start the half-dimension wing ripple for one player, carrying the player's UUID
 * and whether area mode is used.
 */
package com.lanvodex.sacredgears.network;

import com.lanvodex.sacredgears.client.HalfDimensionWingRippleRenderer;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record HalfDimensionRipplePacket(UUID playerId, boolean areaMode) {
    /**
     * The UUID goes first, then the flag; decode reads them in this order.
     */
    public static void encode(HalfDimensionRipplePacket packet, FriendlyByteBuf buf) {
        buf.m_130077_(packet.playerId());
        buf.writeBoolean(packet.areaMode());
    }

    public static HalfDimensionRipplePacket decode(FriendlyByteBuf buf) {
        return new HalfDimensionRipplePacket(buf.m_130259_(), buf.readBoolean());
    }

    /**
     * Queued, then run only on the client, where it forwards both fields to
     * HalfDimensionWingRippleRenderer.begin.
     */
    public static void handle(HalfDimensionRipplePacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> HalfDimensionWingRippleRenderer.begin(packet.playerId(), packet.areaMode())));
        ctx.setPacketHandled(true);
    }
}
