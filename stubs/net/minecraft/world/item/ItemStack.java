// Stand-in for Minecraft's ItemStack: an item, a count and an optional NBT tag (damage, custom name and enchantments live in the tag).
package net.minecraft.world.item;

import java.util.Objects;
import java.util.function.Consumer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    // ---- item and count
    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; }
    public boolean isEmpty() { return m_41619_(); }
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public Item getItem() { return m_41720_(); }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public int getCount() { return m_41613_(); }
    public void m_41764_(int count) { if (this != f_41583_) this.count = count; }
    public void m_41774_(int amount) { m_41764_(count - amount); }
    public boolean m_150930_(Item other) { return m_41720_() == other; }
    public boolean is(Item other) { return m_150930_(other); }

    /** Same item and equal tags (counts may differ). */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && (a.m_41619_() && b.m_41619_() || Objects.equals(a.tag, b.tag));
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }
    public ItemStack copy() { return m_41777_(); }

    // ---- tag
    public boolean m_41782_() { return !m_41619_() && tag != null && !tag.m_128456_(); }
    public boolean hasTag() { return m_41782_(); }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag getTag() { return m_41783_(); }
    /** The tag, made on first use (the shared empty stack hands out a detached one). */
    public CompoundTag m_41784_() {
        if (this == f_41583_) return new CompoundTag();
        if (tag == null) tag = new CompoundTag();
        return tag;
    }
    public CompoundTag getOrCreateTag() { return m_41784_(); }
    public void m_41751_(CompoundTag tag) { if (this != f_41583_) this.tag = tag; }
    public void setTag(CompoundTag tag) { m_41751_(tag); }

    // ---- saving: {id, Count, tag}
    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation id = m_41720_().id();
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.m_128405_("Count", m_41613_());
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }
    /** Rebuilds a saved stack; an unknown id gives the empty stack. */
    public static ItemStack m_41712_(CompoundTag in) {
        Item air = Items.f_41852_; // loading Items registers the vanilla items
        Item found = ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.m_128461_("id")));
        if (found == null || found == air) return f_41583_;
        ItemStack stack = new ItemStack(found, in.m_128451_("Count"));
        if (in.m_128425_("tag", 10)) stack.tag = in.m_128469_("tag").m_6426_();
        return stack;
    }

    // ---- damage (kept in the tag as "Damage")
    public boolean m_41763_() { return !m_41619_() && item.maxDamage > 0 && (tag == null || !tag.m_128471_("Unbreakable")); }
    public int m_41776_() { return m_41720_().maxDamage; }
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
    public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); }

    /** Adds wear (server side, not for creative players); at the maximum, onBroken runs for the user and the stack loses one item. */
    public <T extends LivingEntity> void m_41622_(int amount, T user, Consumer<T> onBroken) {
        if (!m_41763_() || amount <= 0 || user.m_9236_().f_46443_) return;
        if (user instanceof Player player && player.m_150110_().f_35937_) return;
        int damage = m_41773_() + amount;
        m_41721_(damage);
        if (damage >= m_41776_()) {
            onBroken.accept(user);
            m_41774_(1);
            m_41721_(0);
        }
    }

    // ---- name, use, enchantments
    /** The custom name (display.Name) if set, else the item's translation key. */
    public Component m_41786_() {
        CompoundTag display = tag == null ? null : tag.m_128469_("display");
        if (display != null && display.m_128425_("Name", 8)) return Component.m_237113_(display.m_128461_("Name"));
        return Component.m_237115_(m_41720_().descriptionId());
    }
    public ItemStack m_41714_(Component name) {
        CompoundTag root = m_41784_(), display = root.m_128469_("display");
        display.m_128359_("Name", name.getString());
        root.m_128365_("display", display);
        return this;
    }

    public UseAnim m_41780_() { return m_41720_().m_6164_(this); }
    /** getUseDuration, releaseUsing */
    public int m_41779_() { return m_41720_().m_8105_(this); }
    public void m_41674_(net.minecraft.world.level.Level level, LivingEntity user, int timeLeft) { m_41720_().m_5551_(this, level, user, timeLeft); }

    /** Adds {id, lvl} to the "Enchantments" list. */
    public void m_41663_(Enchantment enchantment, int level) {
        CompoundTag root = m_41784_();
        ListTag list = root.m_128437_("Enchantments", 10);
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", enchantment.id().toString());
        entry.m_128405_("lvl", level);
        list.add(entry);
        root.m_128365_("Enchantments", list);
    }
    public boolean m_41793_() { return tag != null && !tag.m_128437_("Enchantments", 10).isEmpty(); }

    @Override public String toString() { return m_41613_() + " " + m_41720_(); }
}
