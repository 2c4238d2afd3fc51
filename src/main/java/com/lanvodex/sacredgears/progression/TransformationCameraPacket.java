/*
 * Carries a tick count from server to client and passes it to ClientTransformationCamera.apply
 * there. encode and decode must write and read the count in the same form, so change them
 * together; handle queues the work for the game thread and marks the packet handled at once.
 */
package com.lanvodex.sacredgears.progression;

import com.lanvodex.sacredgears.client.ClientTransformationCamera;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record TransformationCameraPacket(int ticks) {
    public static void encode(TransformationCameraPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.ticks());
    }

    public static TransformationCameraPacket decode(FriendlyByteBuf buf) {
        return new TransformationCameraPacket(buf.m_130242_());
    }

    public static void handle(TransformationCameraPacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        // DistExecutor runs the inner call only on the client dist, so on a server nothing is run.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientTransformationCamera.apply(packet.ticks())));
        ctx.setPacketHandled(true);
    }
}
