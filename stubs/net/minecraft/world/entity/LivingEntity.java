// Stand-in for Minecraft's LivingEntity: health, attributes from the type's defaults, effects, equipment, gravity and ground friction; hurt (with armour)/death/knockback post Forge's events.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;

public class LivingEntity extends Entity {
    /** yBodyRot, yBodyRotO, yHeadRot, yHeadRotO */
    public float f_20883_, f_20884_, f_20885_, f_20886_;
    /** walkAnimation */
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    private final AttributeSupplier attributeDefaults;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, Item> appliedItems = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float lastHurt;
    private boolean dead;
    private int deathTime;
    private LivingEntity lastHurtByMob;
    private Player lastHurtByPlayer;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useTicks;
    private List<ItemEntity> capturedDrops;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributeDefaults = DefaultAttributes.m_22297_(type);
        health = m_21233_();
    }

    /** createLivingAttributes */
    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    // ---- attributes ----
    /** getAttribute: null when the type does not have it */
    public AttributeInstance m_21051_(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        if (instance == null && attributeDefaults.m_22258_(attribute)) {
            instance = attributeDefaults.m_22250_(this::onAttributeChanged, attribute);
            attributes.put(attribute, instance);
        }
        return instance;
    }
    /** getAttributeValue: fails like Minecraft when the type does not have the attribute */
    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = m_21051_(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_() + " on " + m_6095_());
        return instance.m_22135_();
    }
    public AttributeInstance getAttribute(Attribute attribute) { return m_21051_(attribute); }
    public double getAttributeValue(Attribute attribute) { return m_21133_(attribute); }
    private void onAttributeChanged(AttributeInstance instance) {
        if (instance.m_22099_() == Attributes.f_22276_ && health > m_21233_()) health = m_21233_();
    }

    // ---- health ----
    /** getHealth, setHealth (kept within 0..max), getMaxHealth */
    public float m_21223_() { return health; }
    public void m_21153_(float value) { health = Math.max(0F, Math.min(m_21233_(), value)); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public float getMaxHealth() { return m_21233_(); }
    /** heal */
    public void m_5634_(float amount) { if (health > 0F) m_21153_(health + amount); }
    /** isDeadOrDying */
    public boolean m_21224_() { return health <= 0F; }
    @Override
    public boolean m_6084_() { return !m_213877_() && health > 0F; }
    /** isPickable: a living entity can be hit until it is removed. */
    @Override
    public boolean m_6087_() { return !m_213877_(); }

    // ---- effects ----
    /** addEffect */
    public boolean m_7292_(MobEffectInstance effect) { return m_147207_(effect, null); }
    public boolean addEffect(MobEffectInstance effect) { return m_7292_(effect); }
    /** addEffect(effect, source): a new effect is added; a re-applied one is merged into the old instance */
    public boolean m_147207_(MobEffectInstance effect, Entity source) {
        MobEffectInstance old = effects.get(effect.m_19544_());
        if (old != null) return old.m_19558_(effect);
        effects.put(effect.m_19544_(), effect);
        return true;
    }
    /** removeEffect, hasEffect, getEffect */
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }
    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    /** getActiveEffects */
    public Collection<MobEffectInstance> m_21220_() { return effects.values(); }

    // ---- equipment ----
    /** getItemBySlot, setItemSlot */
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return m_6844_(slot); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { m_8061_(slot, stack); }
    /** getMainHandItem, getOffhandItem */
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
    public ItemStack getMainHandItem() { return m_21205_(); }
    public ItemStack getOffhandItem() { return m_21206_(); }
    /** getItemInHand, setItemInHand */
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    /** Moves the attribute modifiers of items that left a slot off this entity, and those of items that came in on. */
    protected void applyEquipmentChanges() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            Item now = m_6844_(slot).m_41720_(), before = appliedItems.get(slot);
            if (now == before) continue;
            if (before != null) before.m_7167_(slot).forEach((attribute, modifier) -> {
                AttributeInstance instance = m_21051_(attribute);
                if (instance != null) instance.m_22120_(modifier.m_22209_());
            });
            now.m_7167_(slot).forEach((attribute, modifier) -> {
                AttributeInstance instance = m_21051_(attribute);
                if (instance != null) { instance.m_22120_(modifier.m_22209_()); instance.m_22118_(modifier); }
            });
            appliedItems.put(slot, now);
        }
    }
    /** broadcastBreakEvent: the break animation, which the stand-in does not draw */
    public void m_21166_(EquipmentSlot slot) { }
    /** getMainArm */
    public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }
    /** swing: the arm animation, not drawn */
    public void m_6674_(InteractionHand hand) { }
    /** getMobType */
    public MobType m_6336_() { return MobType.f_21640_; }
    /** canAttackType */
    public boolean canAttackType(EntityType<?> type) { return true; }
    /** isSleeping: true between startSleeping and stopSleeping (there are no beds; the host or a test starts it) */
    public boolean m_5803_() { return sleepingPos != null; }
    private net.minecraft.core.BlockPos sleepingPos;
    /** startSleeping, stopSleeping */
    public void m_5802_(net.minecraft.core.BlockPos pos) { sleepingPos = pos; }
    public void m_5796_() { sleepingPos = null; }

    // ---- using items ----
    /** startUsingItem, isUsingItem, getUseItem */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        useItem = stack;
        useTicks = 0;
    }
    public boolean m_6117_() { return !useItem.m_41619_(); }
    public ItemStack m_21211_() { return useItem; }
    /** stopUsingItem */
    public void m_5810_() { useItem = ItemStack.f_41583_; useTicks = 0; }
    /** releaseUsingItem: the item is told how many use ticks were left, then use stops */
    public void m_21253_() {
        if (m_6117_()) useItem.m_41674_(m_9236_(), this, useItem.m_41779_() - useTicks);
        m_5810_();
    }
    /** isBlocking: holding up an item with the block animation for at least 5 ticks */
    public boolean m_21254_() { return m_6117_() && useTicks >= 5 && useItem.m_41780_() == UseAnim.BLOCK; }

    // ---- sight ----
    /** hasLineOfSight: no block between the two eye positions, within 128 blocks */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        Vec3 from = m_146892_(), to = other.m_146892_();
        if (to.m_82554_(from) > 128.0) return false;
        return m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }
    public boolean hasLineOfSight(Entity other) { return m_142582_(other); }

    // ---- damage ----
    /** getHurtSound, getDeathSound: silent unless a subclass names one */
    protected SoundEvent m_7975_(DamageSource source) { return null; }
    protected SoundEvent m_5592_() { return null; }

    /** hurt: LivingAttackEvent, hurt immunity, shield, LivingHurtEvent, LivingDamageEvent, health, knockback, death. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || m_9236_().f_46443_ || m_21224_()) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        boolean blocked = false;
        if (amount > 0F && isDamageSourceBlocked(source)) {
            ShieldBlockEvent shield = new ShieldBlockEvent(this, source, amount);
            if (!MinecraftForge.EVENT_BUS.post(shield)) {
                amount -= shield.getBlockedDamage();
                blocked = amount <= 0F;
            }
        }
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
        } else {
            f_19802_ = 20;
            actuallyHurt(source, amount);
        }
        lastHurt = amount;
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) lastHurtByMob = living;
        if (attacker instanceof Player player) lastHurtByPlayer = player;
        Entity direct = source.m_7640_() != null ? source.m_7640_() : attacker;
        if (direct != null && !blocked) {
            double dx = direct.m_20185_() - m_20185_(), dz = direct.m_20189_() - m_20189_();
            if (dx * dx + dz * dz < 1.0E-4) { dx = f_19796_.m_188500_() - f_19796_.m_188500_(); dz = f_19796_.m_188500_() - f_19796_.m_188500_(); }
            m_147240_(0.4, dx, dz);
        }
        f_19812_ = true;
        if (m_21224_()) {
            SoundEvent death = m_5592_();
            if (death != null) m_5496_(death, 1.0F, 1.0F);
            m_6667_(source);
        } else if (!blocked) {
            SoundEvent hurt = m_7975_(source);
            if (hurt != null) m_5496_(hurt, 1.0F, 1.0F);
        }
        return !blocked;
    }
    private void actuallyHurt(DamageSource source, float amount) {
        if (amount <= 0F) return;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0F) return;
        amount = hurt.getAmount();
        if (!source.m_269533_(DamageTypeTags.BYPASSES_ARMOR)) { // the game's armour rule
            double armour = attributeOr(Attributes.f_22284_, 0.0), toughness = attributeOr(Attributes.f_22285_, 0.0);
            amount *= (float) (1.0 - Math.max(armour / 5.0, Math.min(20.0, armour - amount / (2.0 + toughness / 4.0))) / 25.0);
        }
        LivingDamageEvent damage = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(damage) || damage.getAmount() <= 0F) return;
        m_21153_(health - damage.getAmount());
    }
    /** A blocking entity stops damage whose source lies in front of it. */
    private boolean isDamageSourceBlocked(DamageSource source) {
        Vec3 from = source.m_7270_();
        if (!m_21254_() || from == null) return false;
        Vec3 toSource = from.m_82546_(m_20182_());
        toSource = new Vec3(toSource.f_82479_, 0.0, toSource.f_82481_).m_82541_();
        return toSource.m_82526_(m_20154_()) > 0.0;
    }
    /** knockback: LivingKnockBackEvent may change or cancel it; knockback resistance scales it */
    public void m_147240_(double strength, double x, double z) {
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, (float) strength, x, z);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        AttributeInstance resistance = m_21051_(Attributes.f_22278_);
        strength = event.getStrength() * (1.0 - (resistance == null ? 0.0 : resistance.m_22135_()));
        if (strength <= 0.0) return;
        f_19864_ = true;
        Vec3 old = m_20184_();
        Vec3 push = new Vec3(event.getRatioX(), 0.0, event.getRatioZ()).m_82541_().m_82490_(strength);
        m_20334_(old.f_82479_ / 2.0 - push.f_82479_, m_20096_() ? Math.min(0.4, old.f_82480_ / 2.0 + strength) : old.f_82480_, old.f_82481_ / 2.0 - push.f_82481_);
    }
    /** getKillCredit: the player, else the mob, that hurt this entity last */
    public LivingEntity getKillCredit() { return lastHurtByPlayer != null ? lastHurtByPlayer : lastHurtByMob; }

    /** die: LivingDeathEvent (cancelling keeps the entity alive at 0 health), then the drops */
    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        if (m_213877_() || dead) return;
        dead = true;
        if (!m_9236_().f_46443_) dropAllDeathLoot(source);
    }
    /** dropAllDeathLoot: drops are collected and handed to LivingDropsEvent; uncancelled they join the level */
    protected void dropAllDeathLoot(DamageSource source) {
        capturedDrops = new ArrayList<>();
        boolean recentlyHit = lastHurtByPlayer != null;
        m_7472_(source, 0, recentlyHit);
        m_5907_();
        List<ItemEntity> drops = capturedDrops;
        capturedDrops = null;
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, recentlyHit)))
            for (ItemEntity drop : drops) m_9236_().m_7967_(drop);
    }
    /** dropCustomDeathLoot, dropEquipment: nothing for a plain living entity (no loot tables) */
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) { }
    protected void m_5907_() { }
    @Override
    protected boolean addDrop(ItemEntity item) {
        if (capturedDrops == null) return super.addDrop(item);
        capturedDrops.add(item);
        return true;
    }

    // ---- tick ----
    /** LivingTickEvent (cancelling skips the tick), movement, effect countdown, aiStep, and removal 20 ticks after death. */
    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        super.m_8119_();
        double dx = m_20185_() - f_19790_, dz = m_20189_() - f_19792_;
        f_267362_.m_267566_((float) Math.min(Math.sqrt(dx * dx + dz * dz) * 4.0, 1.0), 0.4F);
        if (!m_9236_().f_46443_) {
            applyEquipmentChanges();
            for (Iterator<MobEffectInstance> it = effects.values().iterator(); it.hasNext(); )
                if (!it.next().m_19552_(this, () -> { })) it.remove();
        }
        if (m_6117_()) {
            useTicks++;
            if (useItem != m_21205_() && useItem != m_21206_()) m_5810_();
        }
        m_8107_();
        if (m_21224_() && !(this instanceof Player) && ++deathTime >= 20) m_142687_(RemovalReason.KILLED);
    }
    /** travel, as the game's rules: moves by the motion, stopping on top of a solid block; then gravity 0.08 (0.01 when
     *  falling with Slow Falling) unless no-gravity or a flying player, vertical x 0.98; horizontal x 0.546 on the ground
     *  (block friction 0.6 x 0.91), x 0.91 in the air. Standing on the ground there is no vertical motion. */
    @Override
    protected void applyMotion() {
        Vec3 m = m_20184_();
        double x = m_20185_() + m.f_82479_, y = m_20186_() + m.f_82480_, z = m_20189_() + m.f_82481_;
        for (int by = (int) Math.floor(m_20186_() + 1.0E-7) - 1; m.f_82480_ < 0 && !f_19794_ && by >= Math.floor(y); by--)
            if (solid(x, by, z)) y = by + 1;
        m_6034_(x, y, z);
        boolean ground = solid(x, y - 0.01, z);
        m_6853_(ground);
        boolean flying = this instanceof Player player && player.m_150110_().f_35935_;
        double gravity = m_20068_() || flying ? 0.0 : m.f_82480_ <= 0 && m_21023_(MobEffects.f_19591_) ? 0.01 : 0.08;
        double friction = ground ? 0.6 * 0.91 : 0.91, vy = ground && m.f_82480_ <= 0 ? 0.0 : (m.f_82480_ - gravity) * 0.98;
        m_20334_(small(m.f_82479_ * friction), small(vy), small(m.f_82481_ * friction));
    }
    private boolean solid(double x, double y, double z) {
        BlockPos pos = BlockPos.m_274561_(x, y, z);
        return m_9236_() != null && !m_9236_().m_8055_(pos).m_60812_(m_9236_(), pos).m_83281_();
    }
    private static double small(double v) { return Math.abs(v) < 0.003 ? 0.0 : v; }
    protected double attributeOr(Attribute attribute, double fallback) {
        AttributeInstance instance = m_21051_(attribute);
        return instance == null ? fallback : instance.m_22135_();
    }

    /** aiStep: mobs run their goals here */
    public void m_8107_() { }
}
