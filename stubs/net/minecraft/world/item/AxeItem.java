// Stand-in for Minecraft's AxeItem: an axe (the mod only tests for it); no tier or stripping.
package net.minecraft.world.item;

public class AxeItem extends Item {
    public AxeItem(Item.Properties properties) { super(properties); }
}
