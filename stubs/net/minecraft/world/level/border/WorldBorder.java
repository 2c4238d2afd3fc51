// Stand-in for Minecraft's WorldBorder: a square border around the origin.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;

public class WorldBorder {
    /**
     * Fixed here; Minecraft's border can move and resize.
     */
    private final double halfSize = 29999984;

    public boolean m_61937_(BlockPos pos) {
        return pos.m_123341_() + 1 > -halfSize && pos.m_123341_() < halfSize && pos.m_123343_() + 1 > -halfSize && pos.m_123343_() < halfSize;
    }

    public boolean m_61935_(AABB box) {
        return box.f_82291_ > -halfSize && box.f_82288_ < halfSize && box.f_82293_ > -halfSize && box.f_82290_ < halfSize;
    }
}
