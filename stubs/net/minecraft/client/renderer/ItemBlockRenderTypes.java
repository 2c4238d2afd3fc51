// Stand-in for Minecraft's ItemBlockRenderTypes: render layer assignment; nothing is rendered, so it does nothing.
package net.minecraft.client.renderer;

import net.minecraft.world.level.material.Fluid;

public class ItemBlockRenderTypes {
    /** Forge: setRenderLayer for a fluid */
    public static void setRenderLayer(Fluid fluid, RenderType type) {}
}
