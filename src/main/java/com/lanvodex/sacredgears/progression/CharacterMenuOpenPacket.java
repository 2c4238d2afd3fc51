/*
 * Tells the client to open the character menu, with a flag that says whether to show the tutorial.
 * The flag is written and read back as one boolean, and handle queues
 * CharacterMenuKey.openFromServer on the main thread, client side only.
 */
package com.lanvodex.sacredgears.progression;

import com.lanvodex.sacredgears.client.CharacterMenuKey;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record CharacterMenuOpenPacket(boolean showTutorial) {
    public static void encode(CharacterMenuOpenPacket packet, FriendlyByteBuf buf) {
        buf.writeBoolean(packet.showTutorial());
    }

    public static CharacterMenuOpenPacket decode(FriendlyByteBuf buf) {
        // Reads the single boolean that encode wrote.
        return new CharacterMenuOpenPacket(buf.readBoolean());
    }

    public static void handle(CharacterMenuOpenPacket packet, Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        // The flag passes straight through to the menu; a server never runs this call.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> CharacterMenuKey.openFromServer(packet.showTutorial())));
        ctx.setPacketHandled(true);
    }
}
