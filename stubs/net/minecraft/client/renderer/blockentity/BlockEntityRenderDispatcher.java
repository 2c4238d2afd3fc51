// Stand-in for Minecraft's BlockEntityRenderDispatcher: block entity renderers; there are none, nothing is drawn.
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}
