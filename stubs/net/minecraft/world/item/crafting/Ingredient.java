// Stand-in for Minecraft's Ingredient: a recipe ingredient; only the empty one is used (armour repair material).
package net.minecraft.world.item.crafting;

public class Ingredient {
    public static final Ingredient f_43901_ = new Ingredient();

    private Ingredient() {}
}
