// Stand-in for Minecraft's Registry: a registry of ids to values.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    /** The value with that id, or null. */
    T m_7745_(ResourceLocation id);
}
