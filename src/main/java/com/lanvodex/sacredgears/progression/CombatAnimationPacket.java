/*
 * Carries a combat animation cue made of an entity id, a phase and a strength. The cue goes from
 * the sender to the client, where ClientCombatAnimation plays it. encode and decode must handle
 * the three fields in the same order. handle queues the work and marks the packet handled right
 * away.
 */
package com.lanvodex.sacredgears.progression;

import com.lanvodex.sacredgears.client.ClientCombatAnimation;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record CombatAnimationPacket(int entityId, int phase, float strength) {
    public static void encode(CombatAnimationPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.entityId());
        // Only the low byte of phase is sent, and readByte returns it signed, so only phases from
        // -128 to 127 arrive unchanged.
        buffer.writeByte(packet.phase());
        buffer.writeFloat(packet.strength());
    }

    public static CombatAnimationPacket decode(FriendlyByteBuf buffer) {
        return new CombatAnimationPacket(buffer.m_130242_(), buffer.readByte(), buffer.readFloat());
    }

    public static void handle(CombatAnimationPacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        // The work runs from the context's work queue, and only on the client dist, so on a
        // dedicated server the cue is dropped.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientCombatAnimation.receive(packet.entityId(), packet.phase(),
                        packet.strength())));
        ctx.setPacketHandled(true);
    }
}
