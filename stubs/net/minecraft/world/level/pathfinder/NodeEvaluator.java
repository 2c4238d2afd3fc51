// Stand-in for Minecraft's NodeEvaluator: keeps the path options a mob was given (no path finding uses them).
package net.minecraft.world.level.pathfinder;

public class NodeEvaluator {
    private boolean canOpenDoors;

    /** setCanOpenDoors */
    public void m_77355_(boolean canOpenDoors) { this.canOpenDoors = canOpenDoors; }
}
