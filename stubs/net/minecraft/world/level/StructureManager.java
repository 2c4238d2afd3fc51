// Stand-in for Minecraft's StructureManager: finds placed structures; this world generates none.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {
    private static final StructureStart NONE = new StructureStart(null, new ChunkPos(0, 0), new BoundingBox(0, 0, 0, 0, 0, 0));

    /** The start of that structure whose pieces contain the position; an invalid start when there is none. */
    public StructureStart m_220524_(BlockPos pos, Structure structure) { return NONE; }
}
