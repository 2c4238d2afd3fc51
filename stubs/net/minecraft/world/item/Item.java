// Stand-in for Minecraft's Item: an item type with its properties (stack size, durability, rarity...) and the overridable hooks, plain defaults.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    /** Ids of the main-hand attack damage and attack speed modifiers items add. */
    protected static final UUID f_41374_ = UUID.nameUUIDFromBytes("item attack damage".getBytes(StandardCharsets.UTF_8));
    /**
     * Both ids are derived from names here, while Minecraft's Item has fixed constants.
     */
    protected static final UUID f_41375_ = UUID.nameUUIDFromBytes("item attack speed".getBytes(StandardCharsets.UTF_8));

    final int maxStackSize;
    final int maxDamage;
    final Rarity rarity;
    final boolean fireResistant;
    final Item craftingRemainingItem;

    public Item(Item.Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.rarity = properties.rarity;
        this.fireResistant = properties.fireResistant;
        this.craftingRemainingItem = properties.craftingRemainingItem;
    }

    /** The registry id (vanilla items are registered by Items), or null before registration. */
    ResourceLocation id() { return ForgeRegistries.ITEMS.getKey(this); }

    /** "item.<namespace>.<path>", the translation key used as the item's name. */
    String descriptionId() {
        ResourceLocation id = id();
        return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_();
    }

    // ---- hooks the mod overrides; the defaults do what a plain item does
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) { return InteractionResult.PASS; }
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}
    /**
     * Always NONE here, and use duration always 0; Minecraft gives EAT and a duration for food
     * items, which these properties cannot declare.
     */
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }
    public int m_8105_(ItemStack stack) { return 0; }
    /** releaseUsing: the player let go after using this item */
    public void m_5551_(ItemStack stack, Level level, LivingEntity user, int timeLeft) { }
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) { return false; }
    /** Glint: enchanted stacks shine. */
    public boolean m_5812_(ItemStack stack) { return stack.m_41793_(); }
    public int m_6473_() { return 0; }
    public float m_8102_(ItemStack stack, BlockState state) { return 1.0F; }
    public boolean m_8096_(BlockState state) { return false; }
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return ImmutableMultimap.of(); }
    public ItemStack m_7968_() { return new ItemStack(this); }

    // ---- Forge item extensions
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) { return m_8096_(state); }
    public boolean canPerformAction(ItemStack stack, ToolAction action) { return false; }
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; }
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {}

    /**
     * Gives the full namespace:path id, while Minecraft's Item gives only the path.
     */
    @Override public String toString() { ResourceLocation id = id(); return id == null ? super.toString() : id.toString(); }

    /** Builder of an item's settings. */
    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        Rarity rarity = Rarity.COMMON;
        boolean fireResistant;
        Item craftingRemainingItem;

        /**
         * Unlike Minecraft's Properties, no food, no repair switch and no feature flags can be
         * set.
         */
        public Properties() {}

        public Item.Properties m_41487_(int maxStackSize) {
            if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack.");
            this.maxStackSize = maxStackSize;
            return this;
        }
        /** Durability; a damageable item stacks to 1. */
        public Item.Properties m_41503_(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }
        public Item.Properties m_41497_(Rarity rarity) { this.rarity = rarity; return this; }
        public Item.Properties m_41486_() { this.fireResistant = true; return this; }
        public Item.Properties m_41495_(Item remainder) { this.craftingRemainingItem = remainder; return this; }
    }
}
