// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection; keeps the vanilla packets sent to it (titles are also printed) and teleports the player.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private static final int KEPT = 200;
    /** player */
    public final ServerPlayer f_9743_;
    /** The packets sent, oldest first (the last 200). */
    public final List<Packet<?>> sent = new ArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.f_9743_ = player; }

    /** send */
    public void m_9829_(Packet<?> packet) {
        if (sent.size() >= KEPT) sent.remove(0);
        sent.add(packet);
        if (packet instanceof ClientboundSetTitleTextPacket title) ServerPlayer.messageSink.accept("[title] " + title.getText().getString());
        if (packet instanceof ClientboundSetSubtitleTextPacket subtitle) ServerPlayer.messageSink.accept("[subtitle] " + subtitle.getText().getString());
    }

    /** teleport: moves the player and turns it */
    public void m_9774_(double x, double y, double z, float yRot, float xRot) { f_9743_.m_7678_(x, y, z, yRot, xRot); }
}
