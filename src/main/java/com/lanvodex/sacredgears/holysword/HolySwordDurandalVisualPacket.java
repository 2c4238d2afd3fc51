/*
 * Carries one Durandal visual effect from server to client. kind selects the effect from the
 * constants below, and the entity id, origin, direction, power and duration are its parameters.
 * decode must read the fields in exactly the order encode writes them. handle passes the message
 * to the client-side visuals on the main thread.
 */
package com.lanvodex.sacredgears.holysword;

import com.lanvodex.sacredgears.client.ClientHolySwordDurandalVisuals;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record HolySwordDurandalVisualPacket(
        int kind,
        int entityId,
        Vec3 origin,
        Vec3 direction,
        float power,
        int durationTicks
) {
    /**
     * Only these numbers cross the wire, so renumbering them changes what a sent kind means to the
     * receiver.
     */
    public static final int AURA = 0;

    public static final int CHARGE = 1;

    public static final int WAVE = 2;

    public static final int CHANNEL = 3;
    public static final int GROUND_SLAM = 4;

    public static final int EX_CANNON_START = 5;
    public static final int EX_CANNON_IMPACT = 6;
    public static final int EX_CANNON_CHARGE = 7;
    public static final int EX_CANNON_STOP = 8;

    /**
     * The integers are written as var ints and the vectors as three doubles each. The order here
     * must match decode.
     */
    public static void encode(HolySwordDurandalVisualPacket message, FriendlyByteBuf buffer) {
        buffer.m_130130_(message.kind);
        buffer.m_130130_(message.entityId);
        buffer.writeDouble(message.origin.f_82479_);
        buffer.writeDouble(message.origin.f_82480_);
        buffer.writeDouble(message.origin.f_82481_);
        buffer.writeDouble(message.direction.f_82479_);
        buffer.writeDouble(message.direction.f_82480_);
        buffer.writeDouble(message.direction.f_82481_);
        buffer.writeFloat(message.power);
        buffer.m_130130_(message.durationTicks);
    }

    /**
     * Java evaluates constructor arguments left to right, so these reads follow the write order in
     * encode.
     */
    public static HolySwordDurandalVisualPacket decode(FriendlyByteBuf buffer) {
        return new HolySwordDurandalVisualPacket(
                buffer.m_130242_(),
                buffer.m_130242_(),
                new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble()),
                new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble()),
                buffer.readFloat(),
                buffer.m_130242_()
        );
    }

    /**
     * enqueueWork moves the work off the network thread. DistExecutor runs receive only on the
     * client, so the client visuals class is never touched on a dedicated server.
     */
    public static void handle(HolySwordDurandalVisualPacket message, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context packetContext = context.get();
        packetContext.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> ClientHolySwordDurandalVisuals.receive(message)
        ));
        packetContext.setPacketHandled(true);
    }
}
