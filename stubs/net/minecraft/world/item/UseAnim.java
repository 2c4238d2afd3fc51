// Stand-in for Minecraft's UseAnim: how an item is held while being used.
package net.minecraft.world.item;

public enum UseAnim { NONE, BLOCK, SPEAR }
