/*
 * Carries one Rapidly visual effect from server to client: the entity id, an effect code (SURGE,
 * FLASH or EVADE), two positions and a yaw. encode and decode must handle the fields in the same
 * order, and handle passes the packet to HolySwordRapidlyRenderer only on the client.
 */
package com.lanvodex.sacredgears.holysword;

import com.lanvodex.sacredgears.client.HolySwordRapidlyRenderer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Tells clients to draw the Excalibur Rapidly effects: the speed surge burst,
 * the Flash Step trail and the evasive side-step.
 */
public record HolySwordRapidlyVisualPacket(int entityId,
                                           int effect,
                                           Vec3 from,
                                           Vec3 to,
                                           float yaw) {
    /**
     * Codes sent in the effect field; HolySwordRapidly passes these constants unchanged.
     */
    public static final int SURGE = 0;
    public static final int FLASH = 1;
    public static final int EVADE = 2;

    /**
     * Writes two ints, then six doubles (from, then to) and the yaw float; decode reads them back
     * in this exact order.
     */
    public static void encode(HolySwordRapidlyVisualPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.entityId());
        buf.m_130130_(packet.effect());
        buf.writeDouble(packet.from().f_82479_);
        buf.writeDouble(packet.from().f_82480_);
        buf.writeDouble(packet.from().f_82481_);
        buf.writeDouble(packet.to().f_82479_);
        buf.writeDouble(packet.to().f_82480_);
        buf.writeDouble(packet.to().f_82481_);
        buf.writeFloat(packet.yaw());
    }

    public static HolySwordRapidlyVisualPacket decode(FriendlyByteBuf buf) {
        int entityId = buf.m_130242_();
        int effect = buf.m_130242_();
        // Reads x, y and z in order because Java evaluates constructor arguments from left to
        // right.
        Vec3 from = new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble());
        Vec3 to = new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble());
        return new HolySwordRapidlyVisualPacket(entityId, effect, from, to, buf.readFloat());
    }

    public static void handle(HolySwordRapidlyVisualPacket packet,
                              Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Queues the work instead of running it on the network thread; the nested supplier means
        // the client renderer is only reached on the client.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> HolySwordRapidlyRenderer.receive(packet)));
        context.setPacketHandled(true);
    }
}
