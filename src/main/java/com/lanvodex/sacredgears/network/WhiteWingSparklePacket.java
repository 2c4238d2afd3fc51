package com.lanvodex.sacredgears.network;

import com.lanvodex.sacredgears.client.WhiteWingSparkleRenderer;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Asks the client to start the white-wing sparkle for one player, identified by UUID. The UUID is
 * written and read back as a pair, and the handler queues the call onto the main thread for the
 * client side only.
 */
public record WhiteWingSparklePacket(UUID playerId) {
    public static void encode(WhiteWingSparklePacket packet, FriendlyByteBuf buf) {
        // Must stay paired with the read in decode.
        buf.m_130077_(packet.playerId());
    }

    public static WhiteWingSparklePacket decode(FriendlyByteBuf buf) {
        return new WhiteWingSparklePacket(buf.m_130259_());
    }

    public static void handle(WhiteWingSparklePacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        // Runs only on the client; the renderer receives just the player's UUID.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> WhiteWingSparkleRenderer.begin(packet.playerId())));
        ctx.setPacketHandled(true);
    }
}
