/*
 * Tells clients to show the quick balance aura around one player for a given number of ticks, sent
 * as UUID then duration.
 */
package com.lanvodex.sacredgears.network;

import com.lanvodex.sacredgears.client.QuickBalanceAuraRenderer;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record QuickAuraPacket(UUID playerId, int durationTicks) {
    /**
     * Field order must match decode: the UUID, then durationTicks.
     */
    public static void encode(QuickAuraPacket packet, FriendlyByteBuf buf) {
        buf.m_130077_(packet.playerId());
        buf.m_130130_(packet.durationTicks());
    }

    public static QuickAuraPacket decode(FriendlyByteBuf buf) {
        return new QuickAuraPacket(buf.m_130259_(), buf.m_130242_());
    }

    /**
     * Queued and run only on the client, passing both fields to QuickBalanceAuraRenderer.begin;
     * the packet is marked handled either way.
     */
    public static void handle(QuickAuraPacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> QuickBalanceAuraRenderer.begin(packet.playerId(), packet.durationTicks())));
        ctx.setPacketHandled(true);
    }
}
