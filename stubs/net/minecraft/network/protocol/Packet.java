// Stand-in for Minecraft's Packet: a vanilla packet sent to a player's connection (kept, never serialised).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
