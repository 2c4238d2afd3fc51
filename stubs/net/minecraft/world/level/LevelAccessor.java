// Stand-in for Minecraft's LevelAccessor: what world generation and spawning see of a level (Level implements it).
package net.minecraft.world.level;

public interface LevelAccessor extends BlockGetter {
}
