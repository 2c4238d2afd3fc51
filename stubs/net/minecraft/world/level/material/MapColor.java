// Stand-in for Minecraft's MapColor: a block's colour on maps.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283808_ = new MapColor(0);          // none
    public static final MapColor f_283864_ = new MapColor(0x4040FF);   // water
    public static final MapColor f_283947_ = new MapColor(0x7F3FB2);   // purple

    public final int col;

    private MapColor(int col) { this.col = col; }
}
