// Stand-in for Minecraft's SwordItem: a sword (the mod only tests for it); no tier.
package net.minecraft.world.item;

public class SwordItem extends Item {
    public SwordItem(Item.Properties properties) { super(properties); }
}
