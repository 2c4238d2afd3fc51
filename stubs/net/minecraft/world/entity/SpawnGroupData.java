// Stand-in for Minecraft's SpawnGroupData: data shared by mobs spawned together (a marker).
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
