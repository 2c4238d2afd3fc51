/*
 * A hostile sword mob that fights only players who are alive, not in creative, not spectating and
 * have a SwordKarma score of -50 or lower. Combat runs on the synced ACTION/ACTION_TICKS pair. The
 * inner goal picks a move and calls animate, aiStep counts the ticks down and falls back to IDLE
 * at zero, and the goal deals damage when the countdown hits each move's fixed frame. Clients read
 * the same pair through combatAction and combatTicks. Exorcists from spawners or structures are
 * leashed to a saved chapel position, and frontal melee hits can be parried.
 */
package com.lanvodex.sacredgears.entity;

import com.lanvodex.sacredgears.item.SwordKarma;
import com.lanvodex.sacredgears.registry.ModItems;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public final class ExorcistEntity extends Monster {
    /**
     * Action ids stored in ACTION; client code compares against these numbers, so each must stay
     * distinct.
     */
    public static final int IDLE = 0,GUARD = 1,SLASH = 2,THRUST = 3,HOLY_CLEAVE = 4,DODGE = 5;
    /**
     * Synced data so clients see the current move; ACTION_TICKS is the frames left in it, counting
     * down to 0.
     */
    private static final EntityDataAccessor<Integer> ACTION = SynchedEntityData.m_135353_(ExorcistEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> ACTION_TICKS = SynchedEntityData.m_135353_(ExorcistEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Null for natural spawns; set by finalizeSpawn or read from saved NBT, and it anchors both
     * the radius-18 restriction and the 26-block leash in the combat goal.
     */
    @Nullable private BlockPos chapelPost;

    public ExorcistEntity(EntityType<? extends ExorcistEntity> type, Level level) {
        super(type, level);
        m_274367_(0.8F);
        f_21364_ = 50;
        // Every exorcist starts with the Sword of Light, which drops on death with a 4% chance.
        m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.SWORD_OF_LIGHT.get()));
        m_21409_(EquipmentSlot.MAINHAND, 0.04F);
    }

    @Override protected void m_8097_() {
        super.m_8097_(); f_19804_.m_135372_(ACTION, IDLE); f_19804_.m_135372_(ACTION_TICKS, 0);
    }

    public int combatAction() { return f_19804_.m_135370_(ACTION); }
    public int combatTicks() { return f_19804_.m_135370_(ACTION_TICKS); }
    private void animate(int action, int ticks) {
        f_19804_.m_135381_(ACTION, action); f_19804_.m_135381_(ACTION_TICKS, ticks);
    }

    @Override public void m_8107_() {
        // Runs before super so goals see no target this tick: a player whose karma rises above -50
        // or who switches to creative is dropped and any move in progress is cancelled.
        if (!m_9236_().f_46443_ && m_5448_() != null && !legitimateTarget(m_5448_())) {
            m_6710_(null); m_21573_().m_26573_(); animate(IDLE, 0);
        }
        super.m_8107_();
        // The countdown runs after super.aiStep has ticked the goals, so a SLASH set to 15 already
        // reads 14 on the goal's next tick and reaches its hit frame 7 eight ticks after it began.
        if (!m_9236_().f_46443_ && combatTicks() > 0) {
            int next = combatTicks() - 1; f_19804_.m_135381_(ACTION_TICKS, next);
            if (next <= 0) f_19804_.m_135381_(ACTION, IDLE);
        }
    }

    @Override protected void m_8099_() {
        super.m_8099_();
        // Door opening is enabled on the path node evaluator so paths can lead through doors for
        // OpenDoorGoal.
        m_21573_().m_26575_().m_77355_(true);
        f_21345_.m_25352_(0, new FloatGoal(this));
        // The combat goal at priority 1 claims MOVE and LOOK, so while it runs the stroll and
        // look-around goals are held off.
        f_21345_.m_25352_(1, new ExorcistSwordCombatGoal(this));
        f_21345_.m_25352_(4, new OpenDoorGoal(this, true));
        f_21345_.m_25352_(5, new RandomStrollGoal(this, 0.85, 80));
        f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        // Only players passing attackablePlayer are picked, and the true flag requires line of
        // sight.
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                entity -> entity instanceof Player player && attackablePlayer(player)));
    }

    @Override public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
            MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        // Only spawner and structure spawns get a chapel: they are restricted to 18 blocks around
        // their spawn block, while natural spawns roam freely.
        if (reason == MobSpawnType.SPAWNER || reason == MobSpawnType.STRUCTURE) {
            chapelPost = m_20183_(); m_21446_(chapelPost, 18);
        }
        return data;
    }

    @Override public boolean m_5545_(LevelAccessor level, MobSpawnType reason) {
        // Spawner spawns bypass the usual monster spawn checks entirely.
        return reason == MobSpawnType.SPAWNER || super.m_5545_(level, reason);
    }

    @Override public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Keys are written only when a chapel exists; loading tests just the X key and expects Y
        // and Z to have been written beside it.
        if (chapelPost != null) {
            tag.m_128405_("SacredExorcistChapelX", chapelPost.m_123341_());
            tag.m_128405_("SacredExorcistChapelY", chapelPost.m_123342_());
            tag.m_128405_("SacredExorcistChapelZ", chapelPost.m_123343_());
        }
    }

    @Override public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("SacredExorcistChapelX")) {
            chapelPost = new BlockPos(tag.m_128451_("SacredExorcistChapelX"),
                    tag.m_128451_("SacredExorcistChapelY"), tag.m_128451_("SacredExorcistChapelZ"));
            // The restriction is applied again on load so a reloaded exorcist stays held to the
            // same area.
            m_21446_(chapelPost, 18);
        }
    }

    @Override public boolean m_6469_(DamageSource source, float amount) {
        // Arrow hits and the three listed damage types return false here, so they deal no damage
        // at all.
        if (source.m_7640_() instanceof AbstractArrow || source.m_276093_(DamageTypes.f_268482_)
                || source.m_276093_(DamageTypes.f_268493_) || source.m_276093_(DamageTypes.f_268641_)) return false;
        // Close attackers in front of the exorcist can be parried
        if (!m_9236_().f_46443_ && source.m_7639_() instanceof LivingEntity living
                && !source.m_269533_(DamageTypeTags.f_276146_) && living.m_20280_(this) < 16.0) {
            // Horizontal cosine between facing and the attacker: an x/z-only dot product over both
            // lengths, with the denominator floored at 0.001 so an attacker on the same spot gives
            // 0 rather than NaN. Straight ahead gives 1 and side-on gives 0; the attacker must
            // also be within 4 blocks (16 squared).
            Vec3 toAttacker = living.m_20182_().m_82546_(m_20182_()); Vec3 forward = m_20154_();
            double facing = (toAttacker.f_82479_*forward.f_82479_ + toAttacker.f_82481_*forward.f_82481_)
                / Math.max(0.001, Math.sqrt(toAttacker.f_82479_*toAttacker.f_82479_ + toAttacker.f_82481_*toAttacker.f_82481_) * Math.sqrt(forward.f_82479_*forward.f_82479_ + forward.f_82481_*forward.f_82481_));
            // 0.2 is roughly a 78 degree cone. If GUARD is already active, 10 damage becomes 3.5.
            // If idle, a 1-in-5 roll raises guard for 11 ticks and 10 becomes 5.5. During any
            // other move there is no reduction.
            if (facing > 0.2) {
                if (combatAction() == GUARD) { amount *= 0.35F; m_5496_(SoundEvents.f_12346_, 0.9F, 1.3F); }
                else if (combatAction() == IDLE && f_19796_.m_188503_(5) == 0) {
                    animate(GUARD, 11); amount *= 0.55F; m_5496_(SoundEvents.f_12346_, 0.75F, 1.4F);
                }
            }
        }
        return super.m_6469_(source, amount);
    }

    private static boolean attackablePlayer(Player player) {
        // The only targeting rule: for example karma -49 is ignored and -50 is attacked.
        return player.m_6084_() && !player.m_7500_() && !player.m_5833_() && SwordKarma.score(player) <= -50;
    }

    private boolean legitimateTarget(LivingEntity target) {
        return target instanceof Player player && attackablePlayer(player);
    }

    /**
     * Same horizontal cosine as the parry; minimum sets the cone, e.g. 0.05 is about 87 degrees,
     * 0.65 about 49 and 0.25 about 75.
     */
    private boolean facing(LivingEntity target, double minimum) {
        Vec3 toTarget = target.m_20182_().m_82546_(m_20182_()); Vec3 forward = m_20154_();
        double facing = (toTarget.f_82479_*forward.f_82479_ + toTarget.f_82481_*forward.f_82481_)
            / Math.max(0.001, Math.sqrt(toTarget.f_82479_*toTarget.f_82479_ + toTarget.f_82481_*toTarget.f_82481_) * Math.sqrt(forward.f_82479_*forward.f_82479_ + forward.f_82481_*forward.f_82481_));
        return facing >= minimum;
    }

    private void strike(LivingEntity victim, float damage, float knockback) {
        // Eligibility and line of sight are checked again at the hit frame, so a player who
        // regains karma or ducks behind cover mid-swing is spared. Knockback is applied only if
        // the hurt call succeeded, and it pushes away along the x/z offset.
        if (!legitimateTarget(victim) || !m_21574_().m_148306_(victim)) return;
        if (victim.m_6469_(m_269291_().m_269333_(this), damage) && knockback > 0)
            victim.m_147240_(knockback, m_20185_() - victim.m_20185_(), m_20189_() - victim.m_20189_());
    }

    private void performSlash(LivingEntity victim) {
        // 10.24 is 3.2 blocks squared and 14.44 is 3.8 squared, so the thrust reaches farther but
        // needs a tighter facing. The swing and sound play even when the strike misses.
        if (m_20280_(victim) <= 10.24 && facing(victim, 0.05)) strike(victim, 5.0F, 0.3F);
        m_6674_(InteractionHand.MAIN_HAND); m_5496_(SoundEvents.f_12317_, 0.8F, 1.15F);
    }

    private void performThrust(LivingEntity victim) {
        if (m_20280_(victim) <= 14.44 && facing(victim, 0.65)) strike(victim, 7.0F, 0.45F);
        m_6674_(InteractionHand.MAIN_HAND); m_5496_(SoundEvents.f_12520_, 0.75F, 1.5F);
    }

    private void performCleave() {
        // The box grows 5.2/1.4/5.2 around the exorcist's own box, then each player must be within
        // 29 squared (about 5.4 blocks), less than 2.6 apart vertically and within the 0.25 cone.
        // Every qualifying player is hit, not just the current target.
        for (Player victim : m_9236_().m_6443_(Player.class, m_20191_().m_82377_(5.2, 1.4, 5.2), this::legitimateTarget))
            if (m_20280_(victim) <= 29.0 && Math.abs(victim.m_20186_() - m_20186_()) < 2.6 && facing(victim, 0.25))
                strike(victim, 5.5F, 0.8F);
        m_6674_(InteractionHand.MAIN_HAND);
        m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_11739_, SoundSource.HOSTILE, 0.9F, 1.4F);
    }

    private void sidestep(LivingEntity target, boolean right) {
        Vec3 toward = target.m_20182_().m_82546_(m_20182_());
        // (-z, 0, x) turns the direction to the target 90 degrees on the horizontal plane; a
        // target due +x gives side +z, and right=false flips it to -z.
        Vec3 side = new Vec3(-toward.f_82481_, 0.0, toward.f_82479_).m_82541_();
        if (!right) side = side.m_82490_(-1.0);
        m_5997_(side.f_82479_ * 0.63, 0.12, side.f_82481_ * 0.63);
        // Marking the impulse gets the 0.63 sideways plus 0.12 upward velocity change applied and
        // synced.
        f_19812_ = true;
    }

    /**
     * Chooses moves, chases and fires hit frames. cooldown counts down only while this goal ticks,
     * and queuedFollowup carries a slash-then-thrust combo across ticks.
     */
    private static final class ExorcistSwordCombatGoal extends Goal {
        private final ExorcistEntity mob;
        private int cooldown;
        private boolean queuedFollowup;

        private ExorcistSwordCombatGoal(ExorcistEntity mob) {
            this.mob = mob;
            m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override public boolean m_8036_() {
            LivingEntity target = mob.m_5448_();
            // 576 is 24 blocks squared; beyond that the goal ends and stop() resets the combo and
            // animation.
            return target != null && mob.legitimateTarget(target) && mob.m_20280_(target) <= 576.0;
        }

        @Override public boolean m_8045_() { return m_8036_(); }

        /**
         * It must tick every game tick because hits are matched to exact countdown values; skipped
         * ticks would miss frames 7, 6 or 9.
         */
        @Override public boolean m_183429_() { return true; }

        @Override public void m_8041_() {
            queuedFollowup = false; mob.m_21573_().m_26573_(); mob.animate(IDLE, 0);
        }

        @Override public void m_8037_() {
            LivingEntity target = mob.m_5448_();
            if (target == null || !mob.legitimateTarget(target)) return;
            // Too far from the chapel: drop the target and walk back
            if (mob.chapelPost != null && mob.m_20183_().m_123331_(mob.chapelPost) > 676.0) {
                // 676 is 26 blocks squared from the chapel block; dropping the target makes
                // canContinueToUse fail next check while navigation heads back at speed 1.1.
                mob.m_6710_(null); mob.m_21573_().m_26519_(mob.chapelPost.m_123341_()+.5,
                    mob.chapelPost.m_123342_(), mob.chapelPost.m_123343_()+.5, 1.1); return;
            }
            mob.m_21563_().m_24960_(target, 38.0F, 38.0F);
            // Cooldown also drops during animations, so a slash's 26 with its 15-tick animation
            // leaves about 11 ticks before the next choice.
            if (cooldown > 0) cooldown--;
            double distanceSq = mob.m_20280_(target);
            // While a move plays the mob stands still and only the fixed frame deals damage: SLASH
            // at 7 of 15, THRUST at 6 of 14, HOLY_CLEAVE at 9 of 20.
            if (mob.combatTicks() > 0) {
                mob.m_21573_().m_26573_();
                int action = mob.combatAction(); int ticks = mob.combatTicks();
                if (action == SLASH && ticks == 7) mob.performSlash(target);
                if (action == THRUST && ticks == 6) mob.performThrust(target);
                if (action == HOLY_CLEAVE && ticks == 9) mob.performCleave();
                return;
            }
            // The combo is checked before cooldown, so a queued thrust starts right after the
            // slash ends if the target is within 15 squared (about 3.9 blocks), ignoring the
            // remaining cooldown; otherwise the combo is dropped.
            if (queuedFollowup) {
                queuedFollowup = false;
                if (distanceSq < 15.0) { mob.animate(THRUST, 14); cooldown = 22; return; }
            }
            // Beyond about 2.9 blocks (8.5 squared) it chases, at 1.2 speed past 6 blocks. Off
            // cooldown, with the target visible and within the cleave's 29 squared reach, each
            // tick has a 1-in-6 chance to open with HOLY_CLEAVE.
            if (distanceSq > 8.5) {
                mob.m_21573_().m_5624_(target, distanceSq > 36.0 ? 1.2 : 0.95);
                if (cooldown == 0 && distanceSq < 29.0 && mob.m_21574_().m_148306_(target) && mob.f_19796_.m_188503_(6) == 0) {
                    mob.animate(HOLY_CLEAVE, 20); cooldown = 43;
                }
            } else {
                mob.m_21573_().m_26573_();
                if (cooldown > 0) {
                    // A dodge while on cooldown keeps the current cooldown.
                    if (mob.f_19796_.m_188503_(25) == 0) { mob.animate(DODGE, 9); mob.sidestep(target, mob.f_19796_.m_188499_()); }
                    return;
                }
                // Off cooldown at close range there is a 1-in-5 dodge (cooldown 8). Otherwise,
                // within 6 squared (about 2.45 blocks), a 1-in-3 thrust, which is 4/15 overall
                // (cooldown 27). Everything else is a slash (cooldown 26) that queues the combo
                // with 1-in-4 odds when under 12 squared.
                if (mob.f_19796_.m_188503_(5) == 0) { mob.animate(DODGE, 9); mob.sidestep(target, mob.f_19796_.m_188499_()); cooldown = 8; }
                else if (mob.f_19796_.m_188503_(3) == 0 && distanceSq < 6.0) { mob.animate(THRUST, 14); cooldown = 27; }
                else { mob.animate(SLASH, 15); queuedFollowup = distanceSq < 12.0 && mob.f_19796_.m_188503_(4) == 0; cooldown = 26; }
            }
        }
    }

    @Override public MobType m_6336_() { return MobType.f_21640_; }
    @Nullable @Override protected SoundEvent m_7975_(DamageSource source) { return SoundEvents.f_12310_; }
    @Nullable @Override protected SoundEvent m_5592_() { return SoundEvents.f_12309_; }
    /**
     * 50 max health matches the xp reward scale, and a 22-block follow range covers target pickup;
     * the goal itself gives up beyond 24 blocks.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22279_,0.4).m_22268_(Attributes.f_22276_,50.0)
            .m_22268_(Attributes.f_22284_,0.0).m_22268_(Attributes.f_22281_,3.0).m_22268_(Attributes.f_22277_,22.0);
    }
    /**
     * Uses the Forge spawn packet so the modded entity type is created on clients.
     */
    @Override public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
