// Stand-in for Minecraft's Heightmap: heightmap kinds (the level answers the top position of a column).
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types { MOTION_BLOCKING_NO_LEAVES }
}
