// Stand-in for Minecraft's MobSpawnType: why a mob was spawned (the stand-in summons with COMMAND, eggs with SPAWN_EGG).
package net.minecraft.world.entity;

public enum MobSpawnType { NATURAL, SPAWNER, STRUCTURE, SPAWN_EGG, COMMAND }
