/*
 * Sends a level-up notice from the server to the client, carrying the new level, the levels gained
 * and the attribute points as VarInts. decode must read the fields in the same order encode writes
 * them. handle queues the HUD update on the main thread and runs it only on the client side.
 */
package com.lanvodex.sacredgears.progression;

import com.lanvodex.sacredgears.client.CharacterLevelUpHud;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record CharacterLevelUpPacket(int level,int levelsGained,int attributePoints){
    public static void encode(CharacterLevelUpPacket packet,FriendlyByteBuf buffer){
        buffer.m_130130_(packet.level());buffer.m_130130_(packet.levelsGained());buffer.m_130130_(packet.attributePoints());
    }

    public static CharacterLevelUpPacket decode(FriendlyByteBuf buffer){
        return new CharacterLevelUpPacket(buffer.m_130242_(),buffer.m_130242_(),buffer.m_130242_());
    }

    public static void handle(CharacterLevelUpPacket packet,Supplier<NetworkEvent.Context> supplier){
        // Marking the packet handled right away is safe because the work is already queued; a
        // dedicated server skips the client-only call.
        NetworkEvent.Context ctx = supplier.get();ctx.enqueueWork(()->DistExecutor.unsafeRunWhenOn(Dist.CLIENT,()->()->CharacterLevelUpHud.receive(packet)));ctx.setPacketHandled(true);
    }
}
