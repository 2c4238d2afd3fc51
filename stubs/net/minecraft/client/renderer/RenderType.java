// Stand-in for Minecraft's RenderType: named render type handles; no shader state behind them.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/**
 * Each texture-based type here builds a new handle on every call, unlike Minecraft, which memoizes
 * one per texture.
 */
public class RenderType {
    private static final RenderType TRANSLUCENT = new RenderType("translucent");
    private static final RenderType LIGHTNING = new RenderType("lightning");

    private final String name;

    protected RenderType(String name) { this.name = name; }

    /** entityCutoutNoCull */
    public static RenderType m_110458_(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull:" + texture); }
    /** translucent */
    public static RenderType m_110466_() { return TRANSLUCENT; }
    /** entityTranslucent */
    public static RenderType m_110473_(ResourceLocation texture) { return new RenderType("entity_translucent:" + texture); }
    /** lightning */
    public static RenderType m_110502_() { return LIGHTNING; }
    /** entityTranslucentEmissive */
    public static RenderType m_234338_(ResourceLocation texture) { return new RenderType("entity_translucent_emissive:" + texture); }

    @Override public String toString() { return name; }
}
