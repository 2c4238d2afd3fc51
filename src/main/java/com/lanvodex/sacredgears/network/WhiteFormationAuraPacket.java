/*
 * Sends one player's white formation aura duration to clients, which hand it to
 * WhiteFormationAuraRenderer.set. encode writes the UUID then the duration, and decode reads them
 * back in that order. Off the client, the queued work does nothing, but the packet is still marked
 * handled.
 */
package com.lanvodex.sacredgears.network;

import com.lanvodex.sacredgears.client.WhiteFormationAuraRenderer;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record WhiteFormationAuraPacket(UUID playerId, int durationTicks) {
    public static void encode(WhiteFormationAuraPacket packet, FriendlyByteBuf buf) { buf.m_130077_(packet.playerId()); buf.m_130130_(packet.durationTicks()); }
    public static WhiteFormationAuraPacket decode(FriendlyByteBuf buf) { return new WhiteFormationAuraPacket(buf.m_130259_(), buf.m_130242_()); }
    public static void handle(WhiteFormationAuraPacket packet, Supplier<NetworkEvent.Context> context) { NetworkEvent.Context ctx = context.get(); ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> WhiteFormationAuraRenderer.set(packet.playerId(), packet.durationTicks()))); ctx.setPacketHandled(true); }
}
