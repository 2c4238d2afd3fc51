// Stand-in for Minecraft's Timer: holds the partial tick of the frame being drawn.
package net.minecraft.client;

public class Timer {
    public float partialTick;
}
