// Stand-in for Minecraft's Items: the vanilla items the mod names, registered under their ids in ForgeRegistries.ITEMS when this class loads.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Shovel, hoe, shield and trident are plain Item here, with none of the behaviour of the game's
 * ShovelItem, HoeItem, ShieldItem and TridentItem.
 */
public class Items {
    public static final Item f_41852_ = vanilla("air", new Item(new Item.Properties()));
    public static final Item f_42415_ = vanilla("diamond", new Item(new Item.Properties()));
    public static final Item f_42389_ = vanilla("diamond_shovel", new Item(new Item.Properties().m_41503_(1561)));
    public static final Item f_42390_ = vanilla("diamond_pickaxe", new PickaxeItem(new Item.Properties().m_41503_(1561)));
    public static final Item f_42391_ = vanilla("diamond_axe", new AxeItem(new Item.Properties().m_41503_(1561)));
    public static final Item f_42392_ = vanilla("diamond_hoe", new Item(new Item.Properties().m_41503_(1561)));
    public static final Item f_42411_ = vanilla("bow", new BowItem(new Item.Properties().m_41503_(384)));
    public static final Item f_42412_ = vanilla("arrow", new Item(new Item.Properties()));
    public static final Item f_42737_ = vanilla("spectral_arrow", new Item(new Item.Properties()));
    public static final Item f_42740_ = vanilla("shield", new Item(new Item.Properties().m_41503_(336)));
    public static final Item f_42713_ = vanilla("trident", new Item(new Item.Properties().m_41503_(250)));
    public static final Item f_42655_ = vanilla("lead", new Item(new Item.Properties()));
    public static final Item f_42446_ = vanilla("bucket", new Item(new Item.Properties().m_41487_(16)));

    private static Item vanilla(String path, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", path), item);
        return item;
    }
}
