/*
 * Declares the mod's items as deferred entries in the "sacred_gears" namespace. Each static field
 * pairs a registry name with a supplier, and the suppliers run only when the item registration
 * event fires on the mod bus after register(modBus) has attached ITEMS. Other code reaches the
 * items through these RegistryObject fields, and get() works only once that registration has run.
 * Some suppliers read other registries (ModBlocks, ModFluids, ModExorcistEntities), which works
 * because nothing inside a supplier is evaluated until registration time.
 */
package com.lanvodex.sacredgears.registry;

import com.lanvodex.sacredgears.item.BoostedGearItem;
import com.lanvodex.sacredgears.item.DivineDividingWingsArmor;
import com.lanvodex.sacredgears.item.HolySwordItem;
import com.lanvodex.sacredgears.item.MalusItem;
import com.lanvodex.sacredgears.item.PowerCrystalItem;
import com.lanvodex.sacredgears.item.RedDragonScaleMailArmor;
import com.lanvodex.sacredgears.item.RedDragonScaleMailWingsArmor;
import com.lanvodex.sacredgears.item.SwordOfLightItem;
import com.lanvodex.sacredgears.item.WhiteDragonArmor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    /**
     * Every ITEMS.register call below runs during static initialisation, so all entries exist
     * before register(modBus) hands the register to the bus; DeferredRegister rejects a name used
     * twice.
     */
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "sacred_gears");

    public static final RegistryObject<Item> DORMANT_SACRED_GEAR = ITEMS.register("dormant_sacred_gear",
            () -> new Item(new Item.Properties().m_41487_(1)));

    /**
     * The three boosted gear entries come from the same no-argument constructor, so they are built
     * identically; code that must treat them differently has to compare against these fields or
     * their registry names.
     */
    public static final RegistryObject<Item> BOOSTED_GEAR = ITEMS.register("boosted_gear", BoostedGearItem::new);
    public static final RegistryObject<Item> BOOSTED_GEAR_EXPLOSION = ITEMS.register("boosted_gear_explosion", BoostedGearItem::new);
    public static final RegistryObject<Item> BOOSTED_GEAR_TRANSFER = ITEMS.register("boosted_gear_transfer", BoostedGearItem::new);

    /**
     * Each crystal tier passes PowerCrystalItem two ints that rise tier by tier (0/11, 14/31,
     * 39/79, 89/200, 500/1500), along with a rising Rarity. Only SHIMMERING_CRYSTAL passes the
     * extra boolean, and only TRANSCENDENT_CRYSTAL adds a further properties call.
     */
    public static final RegistryObject<Item> BROKEN_CRYSTAL = ITEMS.register("broken_crystal",
            () -> new PowerCrystalItem(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON), 0, 11));
    public static final RegistryObject<Item> FRAGILE_CRYSTAL = ITEMS.register("fragile_crystal",
            () -> new PowerCrystalItem(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON), 14, 31));
    public static final RegistryObject<Item> SHIMMERING_CRYSTAL = ITEMS.register("shimmering_crystal",
            () -> new PowerCrystalItem(new Item.Properties().m_41487_(64).m_41497_(Rarity.RARE), 39, 79, true));
    public static final RegistryObject<Item> RADIANT_CRYSTAL = ITEMS.register("radiant_crystal",
            () -> new PowerCrystalItem(new Item.Properties().m_41487_(64).m_41497_(Rarity.EPIC), 89, 200));
    public static final RegistryObject<Item> TRANSCENDENT_CRYSTAL = ITEMS.register("transcendent_crystal",
            () -> new PowerCrystalItem(new Item.Properties().m_41487_(64).m_41497_(Rarity.EPIC).m_41486_(),
                    500, 1500));
    /**
     * The id matches the block's, so the block and its item share "crystal_ore". Calling
     * ModBlocks.CRYSTAL_ORE.get() inside the supplier relies on Forge registering blocks before
     * items.
     */
    public static final RegistryObject<Item> CRYSTAL_ORE_ITEM = ITEMS.register("crystal_ore",
            () -> new BlockItem(ModBlocks.CRYSTAL_ORE.get(), new Item.Properties()));

    /**
     * The field name and the registry id differ, so id-based lookups and resources use "bracelet".
     */
    public static final RegistryObject<Item> AZAZELS_BRACELET = ITEMS.register("bracelet",
            () -> new Item(new Item.Properties().m_41503_(600).m_41497_(Rarity.EPIC)));
    /**
     * The red dragon set registers helmet, chestplate and leggings from one class keyed by
     * ArmorItem.Type, and no boots piece. The winged chestplate is a separate item built by its
     * own no-argument constructor.
     */
    public static final RegistryObject<Item> RED_DRAGON_B_BREAKER_HELMET = ITEMS.register("red_dragon_b_breaker_helmet",
            () -> new RedDragonScaleMailArmor(ArmorItem.Type.HELMET));
    public static final RegistryObject<Item> RED_DRAGON_B_BREAKER_CHESTPLATE = ITEMS.register("red_dragon_b_breaker_chestplate",
            () -> new RedDragonScaleMailArmor(ArmorItem.Type.CHESTPLATE));
    public static final RegistryObject<Item> RED_DRAGON_B_BREAKER_LEGGINGS = ITEMS.register("red_dragon_b_breaker_leggings",
            () -> new RedDragonScaleMailArmor(ArmorItem.Type.LEGGINGS));
    public static final RegistryObject<Item> RED_DRAGON_B_BREAKER_WINGS_CHESTPLATE = ITEMS.register("red_dragon_b_breaker_wings_chestplate",
            RedDragonScaleMailWingsArmor::new);
    public static final RegistryObject<Item> LIGHT_WINGS_CHESTPLATE = ITEMS.register("light_wings_chestplate",
            DivineDividingWingsArmor::new);
    /**
     * The vanishing dragon set follows the same pattern, and LIGHT_WINGS_CHESTPLATE plays the
     * winged-chestplate role with DivineDividingWingsArmor.
     */
    public static final RegistryObject<Item> VANISHING_DRAGON_HELMET = ITEMS.register("vanishing_dragon_helmet",
            () -> new WhiteDragonArmor(ArmorItem.Type.HELMET));
    public static final RegistryObject<Item> VANISHING_DRAGON_CHESTPLATE = ITEMS.register("vanishing_dragon_chestplate",
            () -> new WhiteDragonArmor(ArmorItem.Type.CHESTPLATE));
    public static final RegistryObject<Item> VANISHING_DRAGON_LEGGINGS = ITEMS.register("vanishing_dragon_leggings",
            () -> new WhiteDragonArmor(ArmorItem.Type.LEGGINGS));
    /**
     * Each holy sword is one HolySwordItem built from a Kind constant; a Kind with no line here
     * gets no item.
     */
    public static final RegistryObject<Item> EXCALIBUR_DESTRUCTION = ITEMS.register("excalibur_destruction",
            () -> new HolySwordItem(HolySwordItem.Kind.DESTRUCTION));
    public static final RegistryObject<Item> EXCALIBUR_RULER = ITEMS.register("excalibur_ruler",
            () -> new HolySwordItem(HolySwordItem.Kind.RULER));
    public static final RegistryObject<Item> EXCALIBUR_NIGHTMARE = ITEMS.register("excalibur_nightmare",
            () -> new HolySwordItem(HolySwordItem.Kind.NIGHTMARE));
    public static final RegistryObject<Item> EXCALIBUR_BLESSING = ITEMS.register("excalibur_blessing",
            () -> new HolySwordItem(HolySwordItem.Kind.BLESSING));
    public static final RegistryObject<Item> EXCALIBUR_TRANSPARENCY = ITEMS.register("excalibur_transparency",
            () -> new HolySwordItem(HolySwordItem.Kind.TRANSPARENCY));
    public static final RegistryObject<Item> EXCALIBUR_RAPIDLY = ITEMS.register("excalibur_rapidly",
            () -> new HolySwordItem(HolySwordItem.Kind.RAPIDLY));
    public static final RegistryObject<Item> EXCALIBUR_MIMIC = ITEMS.register("excalibur_mimic",
            () -> new HolySwordItem(HolySwordItem.Kind.MIMIC));
    public static final RegistryObject<Item> DURANDAL = ITEMS.register("durandal",
            () -> new HolySwordItem(HolySwordItem.Kind.DURANDAL));
    public static final RegistryObject<Item> EX_DURANDAL = ITEMS.register("ex_durandal",
            () -> new HolySwordItem(HolySwordItem.Kind.EX_DURANDAL));
    public static final RegistryObject<Item> MALUS = ITEMS.register("malus", MalusItem::new);

    /**
     * The fluid's RegistryObject is passed as a supplier instead of calling get(), so the bucket
     * resolves the fluid lazily and does not depend on the order in which fluids and items are
     * registered.
     */
    public static final RegistryObject<Item> HOLY_WATER_BUCKET = ITEMS.register("holy_water_bucket",
            () -> new BucketItem(ModFluids.HOLY_WATER,
                    new Item.Properties().m_41487_(1).m_41495_(Items.f_42446_).m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> SWORD_OF_LIGHT = ITEMS.register("sword_of_light", SwordOfLightItem::new);

    /**
     * ForgeSpawnEggItem takes the entity type as a supplier for the same lazy reason; the two hex
     * ints are the egg's base and spot colours.
     */
    public static final RegistryObject<Item> EXORCIST_SPAWN_EGG = ITEMS.register("exorcist_spawn_egg",
            () -> new ForgeSpawnEggItem(ModExorcistEntities.EXORCIST,
                    0x242526, 0xFFCC00, new Item.Properties()));

    public static final RegistryObject<Item> HOLY_REVOLVER = ITEMS.register("holy_revolver",
            () -> new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> FREED_SELLZEN_SPAWN_EGG = ITEMS.register("freed_sellzen_spawn_egg",
            () -> new ForgeSpawnEggItem(ModExorcistEntities.FREED_SELLZEN,
                    0xE3DACF, 0x9F2525, new Item.Properties()));

    private ModItems() {}

    /**
     * Call this once with the mod event bus during mod construction. Calling it triggers class
     * initialisation first, so every entry above is queued before ITEMS is attached.
     */
    public static void register(IEventBus modBus) {
        ITEMS.register(modBus);
    }
}
