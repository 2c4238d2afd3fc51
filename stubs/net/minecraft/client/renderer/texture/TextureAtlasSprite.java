// Stand-in for Minecraft's TextureAtlasSprite: a named sprite spanning the atlas UV range [u0,u1]x[v0,v1].
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation name;
    private final float u0, u1, v0, v1;

    public TextureAtlasSprite(ResourceLocation name, float u0, float u1, float v0, float v1) {
        this.name = name; this.u0 = u0; this.u1 = u1; this.v0 = v0; this.v1 = v1;
    }

    /** getU: offset 0..16 across the sprite */
    public float m_118367_(double offset) { return u0 + (u1 - u0) * (float) offset / 16.0F; }
    /** getV: offset 0..16 down the sprite */
    public float m_118393_(double offset) { return v0 + (v1 - v0) * (float) offset / 16.0F; }

    @Override public String toString() { return "sprite " + name; }
}
