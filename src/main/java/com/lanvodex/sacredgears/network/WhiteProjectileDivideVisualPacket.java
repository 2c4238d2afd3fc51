/*
 * Switches the white projectile divide visual on or off for one player on clients. The UUID and
 * the active flag go through the buffer in the same order both ways. handle forwards them to
 * WhiteProjectileDivideRenderer.setActive, queued and only on the client side.
 */
package com.lanvodex.sacredgears.network;

import com.lanvodex.sacredgears.client.WhiteProjectileDivideRenderer;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record WhiteProjectileDivideVisualPacket(UUID playerId, boolean active) {
    public static void encode(WhiteProjectileDivideVisualPacket packet, FriendlyByteBuf buf) { buf.m_130077_(packet.playerId()); buf.writeBoolean(packet.active()); }
    public static WhiteProjectileDivideVisualPacket decode(FriendlyByteBuf buf) { return new WhiteProjectileDivideVisualPacket(buf.m_130259_(), buf.readBoolean()); }
    public static void handle(WhiteProjectileDivideVisualPacket packet, Supplier<NetworkEvent.Context> context) { NetworkEvent.Context ctx = context.get(); ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> WhiteProjectileDivideRenderer.setActive(packet.playerId(), packet.active()))); ctx.setPacketHandled(true); }
}
