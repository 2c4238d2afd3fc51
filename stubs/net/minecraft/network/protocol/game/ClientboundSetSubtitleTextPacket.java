// Stand-in for Minecraft's ClientboundSetSubtitleTextPacket: the subtitle text to show.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

/**
 * Only holds the text, while Minecraft's packet also serializes itself and passes itself to the
 * client's handler.
 */
public class ClientboundSetSubtitleTextPacket implements Packet<ClientGamePacketListener> {
    private final Component text;

    public ClientboundSetSubtitleTextPacket(Component text) { this.text = text; }

    public Component getText() { return text; }

    @Override public String toString() { return "Subtitle[" + text.getString() + "]"; }
}
