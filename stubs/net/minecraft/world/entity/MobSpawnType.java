// Stand-in for Minecraft's MobSpawnType: why a mob was spawned (the stand-in summons with COMMAND).
package net.minecraft.world.entity;

public enum MobSpawnType { NATURAL, SPAWNER, STRUCTURE, COMMAND }
