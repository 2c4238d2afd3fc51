// Stand-in for Minecraft's LevelRenderer: level renderer; no light is computed, every spot is full bright.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

public class LevelRenderer {
    /** getLightColor: packed full sky and block light */
    public static int m_109541_(BlockGetter level, BlockPos pos) { return 0xF000F0; }
}
