/*
 * Carries a chain effect to the client: a target entity id, a cast position and a duration in
 * ticks. encode writes a var-int, three doubles and a var-int, and decode reads them back in that
 * order. handle queues the work on the main thread and calls ClientHolySwordMimicChains.receive
 * only on the client side.
 */
package com.lanvodex.sacredgears.holysword;

import com.lanvodex.sacredgears.client.ClientHolySwordMimicChains;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record HolySwordMimicChainsPacket(int targetId, Vec3 castLocation, int durationTicks) {
    public static void encode(HolySwordMimicChainsPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.targetId());
        buffer.writeDouble(packet.castLocation().f_82479_); buffer.writeDouble(packet.castLocation().f_82480_); buffer.writeDouble(packet.castLocation().f_82481_);
        buffer.m_130130_(packet.durationTicks());
    }
    public static HolySwordMimicChainsPacket decode(FriendlyByteBuf buffer) {
        // Java evaluates constructor arguments left to right, so the reads follow the encode
        // order.
        return new HolySwordMimicChainsPacket(buffer.m_130242_(), new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble()), buffer.m_130242_());
    }
    public static void handle(HolySwordMimicChainsPacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientHolySwordMimicChains.receive(packet)));
        ctx.setPacketHandled(true);
    }
}
