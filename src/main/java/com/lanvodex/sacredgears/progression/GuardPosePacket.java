/*
 * Carries an entity id and a guarding flag. encode and decode must write and read the two fields
 * in the same order. handle queues work that runs ClientGuardPose.receive only on the client dist,
 * and marks the packet handled straight away rather than after that work runs.
 */
package com.lanvodex.sacredgears.progression;

import com.lanvodex.sacredgears.client.ClientGuardPose;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record GuardPosePacket(int entityId, boolean guarding) {
public static void encode(GuardPosePacket packet,FriendlyByteBuf buf){buf.m_130130_(packet.entityId());buf.writeBoolean(packet.guarding());}
public static GuardPosePacket decode(FriendlyByteBuf buf){return new GuardPosePacket(buf.m_130242_(),buf.readBoolean());}
public static void handle(GuardPosePacket packet,Supplier<NetworkEvent.Context>context){NetworkEvent.Context ctx=context.get();ctx.enqueueWork(()->DistExecutor.unsafeRunWhenOn(Dist.CLIENT,()->()->ClientGuardPose.receive(packet.entityId(),packet.guarding())));ctx.setPacketHandled(true);}
}
