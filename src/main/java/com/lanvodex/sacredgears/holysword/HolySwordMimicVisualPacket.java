/*
 * Carries one entity's holy-sword mimic state to the client: an id, an on/off flag, a position and
 * a tick count. encode writes the fields in a fixed order and decode reads them back in that same
 * order. handle queues the work onto the main thread and, on the client only, passes the packet to
 * ClientHolySwordMimic.
 */
package com.lanvodex.sacredgears.holysword;

import com.lanvodex.sacredgears.client.ClientHolySwordMimic;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record HolySwordMimicVisualPacket(int entityId, boolean active, Vec3 position, int ticks) {
    /**
     * The order here must match decode exactly: id, flag, x, y, z, ticks.
     */
    public static void encode(HolySwordMimicVisualPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.entityId());
        buf.writeBoolean(packet.active());
        buf.writeDouble(packet.position().f_82479_);
        buf.writeDouble(packet.position().f_82480_);
        buf.writeDouble(packet.position().f_82481_);
        buf.m_130130_(packet.ticks());
    }

    public static HolySwordMimicVisualPacket decode(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the reads happen in the same order as the
        // writes.
        return new HolySwordMimicVisualPacket(buf.m_130242_(), buf.readBoolean(),
                new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble()), buf.m_130242_());
    }

    public static void handle(HolySwordMimicVisualPacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        // unsafeRunWhenOn runs the call only on the client distribution, so a server never reaches
        // the client class.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientHolySwordMimic.receive(packet)));
        ctx.setPacketHandled(true);
    }
}
