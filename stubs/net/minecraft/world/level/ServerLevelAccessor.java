// Stand-in for Minecraft's ServerLevelAccessor: a server level as seen by spawning (ServerLevel implements it).
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
