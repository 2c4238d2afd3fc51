// Stand-in for Minecraft's Enchantments: the vanilla enchantments the mod uses.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;

public class Enchantments {
    /** Infinity (bow). */
    public static final Enchantment f_44952_ = new Enchantment(new ResourceLocation("minecraft", "infinity"));
    /** Loyalty (trident). */
    public static final Enchantment f_44955_ = new Enchantment(new ResourceLocation("minecraft", "loyalty"));
}
