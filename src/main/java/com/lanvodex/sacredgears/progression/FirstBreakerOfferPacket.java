/*
 * Asks the client to open the first breaker choice screen. The message holds no data, so encode
 * writes nothing and decode makes a fresh empty record. handle queues the screen opening on the
 * main thread, client side only.
 */
package com.lanvodex.sacredgears.progression;

import com.lanvodex.sacredgears.client.FirstBreakerChoiceScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record FirstBreakerOfferPacket() {
    public static void encode(FirstBreakerOfferPacket packet, FriendlyByteBuf buf) {
        // The offer carries no fields.
    }

    public static FirstBreakerOfferPacket decode(FriendlyByteBuf buf) {
        // Reads nothing, to match the empty encode.
        return new FirstBreakerOfferPacket();
    }

    public static void handle(FirstBreakerOfferPacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        // The screen opens only on the client distribution.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> FirstBreakerChoiceScreen.open()));
        ctx.setPacketHandled(true);
    }
}
