/*
 * Carries a player id and an aura length in ticks. encode writes playerId then durationTicks and
 * decode reads them back in that same order, so the two must change together. handle queues the
 * renderer call onto the main thread and marks the packet handled at once.
 */
package com.lanvodex.sacredgears.progression;

import com.lanvodex.sacredgears.client.SecondLiberationGreenAuraRenderer;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record SecondLiberationAuraPacket(UUID playerId, int durationTicks) {
    public static void encode(SecondLiberationAuraPacket message, FriendlyByteBuf buf) { buf.m_130077_(message.playerId()); buf.m_130130_(message.durationTicks()); }
    public static SecondLiberationAuraPacket decode(FriendlyByteBuf buf) { return new SecondLiberationAuraPacket(buf.m_130259_(), buf.m_130242_()); }
    public static void handle(SecondLiberationAuraPacket message, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        // The inner supplier is only resolved on the client, so a dedicated server never loads the
        // renderer class.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> SecondLiberationGreenAuraRenderer.begin(message.playerId(), message.durationTicks())));
        ctx.setPacketHandled(true);
    }
}
