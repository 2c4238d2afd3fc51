/*
 * Tells clients to play the red balance transform effect for one player, with a length in ticks
 * and a reveal tick passed on to RedBalanceTransformRenderer.begin.
 */
package com.lanvodex.sacredgears.network;

import com.lanvodex.sacredgears.client.RedBalanceTransformRenderer;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record RedBalanceTransformPacket(UUID playerId, int durationTicks, int revealTick) {
    /**
     * Order is UUID, durationTicks, revealTick; decode reads the two ints in the same order, so
     * swapping these writes would silently exchange the values on the client.
     */
    public static void encode(RedBalanceTransformPacket packet, FriendlyByteBuf buf) {
        buf.m_130077_(packet.playerId());
        buf.m_130130_(packet.durationTicks());
        buf.m_130130_(packet.revealTick());
    }

    public static RedBalanceTransformPacket decode(FriendlyByteBuf buf) {
        return new RedBalanceTransformPacket(buf.m_130259_(), buf.m_130242_(), buf.m_130242_());
    }

    /**
     * Deferred through enqueueWork and run only on the client.
     */
    public static void handle(RedBalanceTransformPacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> RedBalanceTransformRenderer.begin(packet.playerId(), packet.durationTicks(), packet.revealTick())));
        ctx.setPacketHandled(true);
    }
}
