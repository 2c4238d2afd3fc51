// Stand-in for Minecraft's BufferBuilder: a vertex buffer of a given size; nothing is drawn.
package com.mojang.blaze3d.vertex;

public class BufferBuilder {
    public BufferBuilder(int capacity) {}
}
