// Stand-in for Minecraft's Player: name, inventory (also its equipment), abilities (creative = instabuild), experience levels, item cooldowns, attack; ticks post PlayerTickEvent START and END.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public class Player extends LivingEntity {
    /** Forge: the persistent-data key kept across death and respawn */
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
    static { DefaultAttributes.put(EntityType.f_20532_, m_36340_().m_22265_()); }

    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private int attackStrengthTicker;
    /** experienceLevel */
    public int f_36078_;
    /** inventoryMenu, containerMenu (the same menu: no container is ever opened) */
    public final InventoryMenu f_36095_ = new InventoryMenu();
    public AbstractContainerMenu f_36096_ = f_36095_, containerMenu = f_36095_;

    /** A player named `name`; its UUID is the offline-mode UUID of that name, the same on both sides. */
    public Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** createAttributes */
    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1).m_22266_(Attributes.f_22283_);
    }

    @Override
    public Component m_7755_() { return Component.m_237113_(name); }
    @Override
    public float m_20192_() { return 1.62F; }
    @Override
    public SoundSource m_5720_() { return SoundSource.PLAYERS; }

    // ---- inventory, abilities ----
    /** getInventory, getAbilities, getCooldowns */
    public Inventory m_150109_() { return inventory; }
    public Inventory getInventory() { return m_150109_(); }
    public Abilities m_150110_() { return abilities; }
    public Abilities getAbilities() { return m_150110_().refreshReadable(); }
    public ItemCooldowns m_36335_() { return cooldowns; }
    /** onUpdateAbilities: the client would be told; one process, nothing to send */
    public void m_6885_() { }
    /** isCreative */
    public boolean m_7500_() { return abilities.f_35937_; }
    public boolean isCreative() { return m_7500_(); }
    /** getProjectile: the first arrow (offhand, main hand, then inventory) a bow would shoot; LivingGetProjectileEvent may swap it; creative falls back to an arrow. */
    public ItemStack m_6298_(ItemStack weapon) {
        ItemStack found = ItemStack.f_41583_;
        for (int slot = -2; slot < inventory.m_6643_() && found.m_41619_(); slot++) {
            ItemStack stack = slot == -2 ? m_21206_() : slot == -1 ? m_21205_() : inventory.m_8020_(slot);
            if (stack.m_150930_(net.minecraft.world.item.Items.f_42412_) || stack.m_150930_(net.minecraft.world.item.Items.f_42737_)) found = stack;
        }
        net.minecraftforge.event.entity.living.LivingGetProjectileEvent event = new net.minecraftforge.event.entity.living.LivingGetProjectileEvent(this, weapon, found);
        MinecraftForge.EVENT_BUS.post(event);
        found = event.getProjectileItemStack();
        return found.m_41619_() && m_7500_() ? new ItemStack(net.minecraft.world.item.Items.f_42412_) : found;
    }
    /** The equipment of a player is its inventory: the selected hotbar slot, the offhand slot and the armour slots. */
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }
    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }
    /** addItem */
    public boolean m_36356_(ItemStack stack) { return inventory.m_36054_(stack); }
    /** drop: throws the stack from eye height, horizontally in the look direction (dropped items do not fall in the stand-in) */
    public ItemEntity m_36176_(ItemStack stack, boolean traceItem) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        item.m_32010_(40);
        item.m_20256_(m_20154_().m_82542_(0.3, 0.0, 0.3));
        return addDrop(item) ? item : null;
    }
    /** dropEquipment on death: the whole inventory unless keepInventory */
    @Override
    protected void m_5907_() {
        if (!m_9236_().m_46469_().m_46207_(GameRules.f_46133_)) inventory.m_36071_();
    }
    /** hasCorrectToolForDrops */
    public boolean m_36298_(BlockState state) {
        ItemStack held = m_21205_();
        return !state.m_60834_() || held.m_41720_().isCorrectToolForDrops(held, state);
    }

    // ---- experience ----
    /** giveExperienceLevels: never below 0 */
    public void m_6749_(int levels) { f_36078_ = Math.max(0, f_36078_ + levels); }

    // ---- combat ----
    /** getAttackStrengthScale: how far the attack cooldown (20 / attack speed ticks) has recovered */
    public float m_36403_(float partialTick) {
        float delay = (float) (20.0 / m_21133_(Attributes.f_22283_));
        return Math.max(0F, Math.min(1F, (attackStrengthTicker + partialTick) / delay));
    }
    /** canHarmPlayer: no teams in the stand-in */
    public boolean m_7099_(Player other) { return true; }
    public boolean canHarmPlayer(Player other) { return m_7099_(other); }
    @Override
    public boolean m_6673_(DamageSource source) { return super.m_6673_(source) || abilities.f_35934_; }
    @Override
    public boolean m_6047_() { return m_6144_() && !abilities.f_35935_; }
    /** attack: AttackEntityEvent (cancel stops), then the target is hurt by the attack damage, scaled by the attack cooldown */
    public void m_5706_(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        applyEquipmentChanges();
        float strength = m_36403_(0.5F);
        float damage = (float) m_21133_(Attributes.f_22281_) * (0.2F + strength * strength * 0.8F);
        attackStrengthTicker = 0;
        ItemStack held = m_21205_();
        if (damage > 0F && target.hurt(m_269291_().m_269075_(this), damage) && target instanceof LivingEntity living && !held.m_41619_())
            held.m_41720_().m_7579_(held, living, this);
    }

    // ---- messages ----
    /** displayClientMessage: chat, or the action bar; shown by the player's client */
    public void m_5661_(Component message, boolean actionBar) { }
    public void displayClientMessage(Component message, boolean actionBar) { m_5661_(message, actionBar); }

    /** tick: PlayerTickEvent START, the living tick, cooldowns and attack recovery, PlayerTickEvent END */
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        cooldowns.m_41518_();
        attackStrengthTicker++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
