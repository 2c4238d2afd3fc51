/*
 * Starts the second-liberation overlay on the client for a given number of ticks. The duration is
 * written with m_130130_ and read back with m_130242_, and handle queues
 * SecondLiberationOverlay.begin on the main thread, client side only.
 */
package com.lanvodex.sacredgears.progression;

import com.lanvodex.sacredgears.client.SecondLiberationOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record SecondLiberationFxPacket(int durationTicks) {
    public static void encode(SecondLiberationFxPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.durationTicks());
    }

    public static SecondLiberationFxPacket decode(FriendlyByteBuf buf) {
        // Must stay matched with the write in encode.
        return new SecondLiberationFxPacket(buf.m_130242_());
    }

    public static void handle(SecondLiberationFxPacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        // Only the duration reaches the overlay; the server never runs this call.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> SecondLiberationOverlay.begin(packet.durationTicks())));
        ctx.setPacketHandled(true);
    }
}
