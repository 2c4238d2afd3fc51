// Stand-in for Minecraft's Mob: goal and target selectors ticked in aiStep (server side, unless NoAI), a target, straight-line navigation, look control, persistence, drop chances and melee by ATTACK_DAMAGE.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    /** goalSelector (both names are the same selector) */
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector goalSelector = f_21345_;
    /** targetSelector (both names are the same selector) */
    protected final GoalSelector f_21346_ = new GoalSelector();
    protected final GoalSelector targetSelector = f_21346_;
    /** xpReward; the readable field is a separate int (Java fields can't alias), nothing in the stand-in reads either. */
    protected int f_21364_;
    protected int xpReward;
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl(this);
    private final Sensing sensing = new Sensing(this);
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private LivingEntity target;
    private boolean persistenceRequired, noAi;
    private BlockPos restrictCenter;
    private float restrictRadius = -1.0F;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    /** createMobAttributes: the living-entity attributes plus follow range 16 and attack knockback. */
    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0).m_22266_(Attributes.f_22282_);
    }
    public static AttributeSupplier.Builder createMobAttributes() { return m_21552_(); }

    /** registerGoals: called once from the constructor on the server side. */
    protected void m_8099_() { registerGoals(); }
    protected void registerGoals() {}

    /** getTarget */
    public LivingEntity m_5448_() { return getTarget(); }
    public LivingEntity getTarget() { return target; }
    /** setTarget */
    public void m_6710_(LivingEntity target) { setTarget(target); }
    public void setTarget(LivingEntity target) { this.target = target; }

    /** getNavigation */
    public PathNavigation m_21573_() { return getNavigation(); }
    public PathNavigation getNavigation() { return navigation; }
    /** getLookControl */
    public LookControl m_21563_() { return lookControl; }
    /** getSensing */
    public Sensing m_21574_() { return sensing; }

    /** setPersistenceRequired */
    public void m_21530_() { persistenceRequired = true; }
    /** setNoAi: goals, navigation and look control stop running. */
    public void m_21557_(boolean noAi) { this.noAi = noAi; }
    /** restrictTo: a home position and radius the mob is meant to stay around (kept, not enforced). */
    public void m_21446_(BlockPos center, int radius) { restrictCenter = center; restrictRadius = radius; }
    /** setDropChance: the chance the item in that slot drops on death (default 0.085). */
    public void m_21409_(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }

    /** aiStep: after the living-entity step, runs this mob's AI on the server. */
    public void m_8107_() {
        super.m_8107_();
        if (!m_9236_().f_46443_ && !noAi) {
            // As in the game, the selectors run whole on every second tick (by game time and id);
            // between them only the running goals that ask for every tick are ticked.
            if ((m_9236_().m_46467_() + m_19879_()) % 2 != 0 && f_19797_ > 1) {
                f_21346_.tickRunningGoals(false);
                f_21345_.tickRunningGoals(false);
            } else {
                f_21346_.m_25373_();
                f_21345_.m_25373_();
            }
            navigation.m_7638_();
            lookControl.m_8128_();
        }
    }

    /** doHurtTarget: hurts the target by ATTACK_DAMAGE as a mob attack, with ATTACK_KNOCKBACK if any. */
    public boolean doHurtTarget(Entity target) {
        float damage = (float) attributeOr(Attributes.f_22281_, 0.0);
        float knockback = (float) attributeOr(Attributes.f_22282_, 0.0);
        boolean hurt = target.m_6469_(m_269291_().m_269333_(this), damage);
        if (hurt && knockback > 0 && target instanceof LivingEntity living) {
            double yaw = m_146908_() * Math.PI / 180.0;
            living.m_147240_(knockback * 0.5, Math.sin(yaw), -Math.cos(yaw));
        }
        return hurt;
    }

    /** finalizeSpawn */
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData spawnData, CompoundTag dataTag) {
        return spawnData;
    }
    /** checkSpawnRules */
    public boolean m_5545_(LevelAccessor level, MobSpawnType reason) { return true; }
    /** removeWhenFarAway */
    public boolean m_6785_(double distanceToClosestPlayer) { return true; }

    /** interact: a mob answers through mobInteract. */
    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) { return m_6071_(player, hand); }
    /** mobInteract */
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /** dropCustomDeathLoot: each equipped item drops with its slot's drop chance (always when the chance is above 1). */
    protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) {
        super.m_7472_(source, looting, hitByPlayer);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            float chance = dropChances.getOrDefault(slot, 0.085F);
            if (!stack.m_41619_() && (hitByPlayer || chance > 1.0F) && f_19796_.m_188501_() < chance + looting * 0.01F) {
                m_5552_(stack, 0.0F);
                m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }

    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        if (noAi) tag.m_128379_("NoAI", true);
    }

    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        persistenceRequired = tag.m_128471_("PersistenceRequired");
        noAi = tag.m_128471_("NoAI");
    }
}
