// Stand-in for Minecraft's Enchantment: an enchantment type known by its id.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;

public class Enchantment {
    private final ResourceLocation id;

    Enchantment(ResourceLocation id) { this.id = id; }

    /** The id written into a stack's "Enchantments" list. */
    public ResourceLocation id() { return id; }

    @Override public String toString() { return id.toString(); }
}
