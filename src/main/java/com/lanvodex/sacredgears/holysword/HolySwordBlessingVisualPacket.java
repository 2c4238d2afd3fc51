/*
 * Carries one visual cue for the blessing abilities to the client: aura, ward or purification,
 * chosen by `kind`, along with the caster's entity id, a duration in ticks and a world position.
 * `encode` and `decode` must keep the same field order, three ints and then x, y and z as doubles.
 * `handle` queues the client visuals for the main thread and marks the packet handled.
 */
package com.lanvodex.sacredgears.holysword;

import com.lanvodex.sacredgears.client.ClientHolySwordBlessingVisuals;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record HolySwordBlessingVisualPacket(int kind, int casterId, int durationTicks, Vec3 origin) {
    /**
     * Values for `kind` that receivers use to tell the three visuals apart.
     */
    public static final int AURA = 0;
    public static final int WARD = 1;
    public static final int PURIFICATION = 2;

    public static void encode(HolySwordBlessingVisualPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.kind());
        buf.m_130130_(packet.casterId());
        buf.m_130130_(packet.durationTicks());
        buf.writeDouble(packet.origin().f_82479_);
        buf.writeDouble(packet.origin().f_82480_);
        buf.writeDouble(packet.origin().f_82481_);
    }

    public static HolySwordBlessingVisualPacket decode(FriendlyByteBuf buf) {
        // Java evaluates the arguments left to right, so the reads match the write order.
        return new HolySwordBlessingVisualPacket(buf.m_130242_(), buf.m_130242_(), buf.m_130242_(),
                new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble()));
    }

    public static void handle(HolySwordBlessingVisualPacket packet, Supplier<NetworkEvent.Context> supplier) {
        final NetworkEvent.Context context = supplier.get();
        // `DistExecutor` runs the receive call only on the client dist, so a dedicated server
        // never runs the client visuals code.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientHolySwordBlessingVisuals.receive(packet)));
        context.setPacketHandled(true);
    }
}
