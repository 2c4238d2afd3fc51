// Stand-in for Minecraft's StructureStart: one placed structure: its kind, start chunk and bounds.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.world.level.ChunkPos;

public class StructureStart {
    private final Structure structure;
    private final ChunkPos chunkPos;
    private final BoundingBox boundingBox;

    public StructureStart(Structure structure, ChunkPos chunkPos, BoundingBox boundingBox) {
        this.structure = structure; this.chunkPos = chunkPos; this.boundingBox = boundingBox;
    }

    /** A start is valid when it stands for a real structure. */
    public boolean m_73603_() { return structure != null; }
    public ChunkPos m_163625_() { return chunkPos; }
    public BoundingBox m_73601_() { return boundingBox; }
}
