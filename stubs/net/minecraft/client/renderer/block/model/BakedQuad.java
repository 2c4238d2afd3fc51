// Stand-in for Minecraft's BakedQuad: a quad's packed vertex data, tint, face, sprite and shade flag.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public class BakedQuad {
    protected final int[] vertices;
    protected final int tintIndex;
    protected final Direction direction;
    protected final TextureAtlasSprite sprite;
    private final boolean shade;

    public BakedQuad(int[] vertices, int tintIndex, Direction direction, TextureAtlasSprite sprite, boolean shade) {
        this.vertices = vertices; this.tintIndex = tintIndex; this.direction = direction; this.sprite = sprite; this.shade = shade;
    }

    /** getVertices */
    public int[] m_111303_() { return vertices; }
    /** getDirection */
    public Direction m_111306_() { return direction; }
    /** getSprite */
    public TextureAtlasSprite m_173410_() { return sprite; }
}
