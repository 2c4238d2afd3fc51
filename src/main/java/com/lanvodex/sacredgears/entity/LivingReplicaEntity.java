/*
 * Creates a short-lived fighting double of a player. setOwner ties the mob to a server player,
 * copies that player's gear and name, and shares the owner's entity id with clients through synced
 * data. Each server tick checks the owner and the held sword, and ends the replica when either
 * check fails or its lifetime runs out. Every tenth tick it also draws hostiles away from the
 * owner and teleports back when stranded. Its goals make it fight monsters first and otherwise
 * walk after the owner. Overrides keep it from hurting players or other replicas, from taking hits
 * from its owner, and from dropping loot.
 */
package com.lanvodex.sacredgears.entity;

import com.lanvodex.sacredgears.item.HolySwordItem;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public final class LivingReplicaEntity extends PathfinderMob {

    /**
     * Synced so client-side code can read the owner without the UUID; -1, set in
     * defineSynchedData, means no owner has been set yet.
     */
    private static final EntityDataAccessor<Integer> OWNER_ENTITY_ID = SynchedEntityData.defineId(
            LivingReplicaEntity.class, EntityDataSerializers.INT);

    /**
     * Server-only key for finding the owner; while it is null, getServerOwner returns null and the
     * next server tick discards the replica.
     */
    private UUID ownerUUID;
    private int lifeTicks;
    private static final int MAX_LIFETIME = 240;

    public LivingReplicaEntity(EntityType<? extends LivingReplicaEntity> type, Level level) {
        super(type, level);
        // Killing a replica gives no experience.
        this.xpReward = 0;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 20.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.35D)
                .add(Attributes.ATTACK_DAMAGE, 5.0D)
                .add(Attributes.FOLLOW_RANGE, 20.0D)
                .add(Attributes.ARMOR, 2.0D);
    }

    /**
     * Call right after spawning on the server, since an ownerless replica is discarded on its
     * first tick. Gear is copied once here, so later changes to the player's equipment are not
     * mirrored.
     */
    public void setOwner(ServerPlayer owner) {
        this.ownerUUID = owner.getUUID();
        this.entityData.set(OWNER_ENTITY_ID, owner.getId());
        this.copyEquipment(owner);
        this.setCustomName(Component.literal(owner.getName().getString() + "'s Replica"));
    }

    public int getOwnerEntityId() {
        return this.entityData.get(OWNER_ENTITY_ID);
    }

    /**
     * Resolves the UUID against the server level on every call, so the result is null on the
     * client, before an owner is set, or once no player with that UUID is in this level.
     */
    public ServerPlayer getServerOwner() {
        if (!(this.level() instanceof ServerLevel server) || this.ownerUUID == null) {
            return null;
        }
        Entity entity = server.getEntity(this.ownerUUID);
        return entity instanceof ServerPlayer player ? player : null;
    }

    public void copyEquipment(ServerPlayer player) {
        // Each stack is copied, so the replica's items stay apart from the player's own stacks.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack item = player.getItemBySlot(slot);
            this.setItemSlot(slot, item.copy());
        }
    }

    @Override
    protected void defineSynchedData() {
        super.defineSynchedData();
        this.entityData.define(OWNER_ENTITY_ID, -1);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Melee runs at 1.18 times base speed, and the true flag keeps it chasing a target that
        // drops out of sight.
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.18D, true));
        // Ranks below melee, and the goal also requires no current target, so the replica follows
        // only when idle.
        this.goalSelector.addGoal(2, new FollowOwnerGoal());
        this.goalSelector.addGoal(5, new LookAtPlayerGoal(this, Player.class, 9.0F));
        this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));
        // Picks the nearest living Monster it can see; the 10 makes target checks random, about
        // one tick in ten.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(
                this, Monster.class, 10, true, false,
                target -> target != null && target.isAlive()));
    }

    @Override
    public void tick() {
        super.tick();
        if (this.level().isClientSide) {
            return;
        }
        // Counting starts here, so the replica is discarded on its 241st server tick, or earlier
        // once the owner is missing, dead, spectating or no longer holding the mimic sword or
        // Ex-Durandal (either lets the replica be cast) in the main hand.
        this.lifeTicks++;
        ServerPlayer owner = this.getServerOwner();
        if (this.lifeTicks > MAX_LIFETIME || owner == null || !owner.isAlive() || owner.isSpectator()
                || !HolySwordItem.isHeldMimic(owner.getMainHandItem())
                && HolySwordItem.heldKind(owner.getMainHandItem()) != HolySwordItem.Kind.EX_DURANDAL) {
            this.discard();
            return;
        }
        if (this.tickCount % 10 == 0) {
            // Pull up to two nearby hostiles that are targeting the owner onto the replica
            int distracted = 0;
            // The search box grows 7.5 blocks each way from the replica, and each hostile must be
            // able to see the replica before it is switched.
            for (Monster hostile : this.level().getEntitiesOfClass(Monster.class,
                    this.getBoundingBox().inflate(7.5D), mob -> mob.isAlive()
                            && mob.getTarget() == owner && mob.hasLineOfSight(this))) {
                hostile.setTarget(this);
                if (++distracted >= 2) {
                    break;
                }
            }
            // Catch up by teleporting beside the owner when too far away and idle
            if (this.distanceToSqr(owner) > 24.0D * 24.0D && this.getTarget() == null) {
                // Yaw 0 gives an offset of (0, 1.25) and yaw 90 gives about (-1.25, 0): a spot
                // 1.25 blocks in front of where the owner faces.
                double aheadX = -Math.sin(Math.toRadians(owner.getYRot())) * 1.25D;
                double aheadZ = Math.cos(Math.toRadians(owner.getYRot())) * 1.25D;
                double x = owner.getX() + aheadX;
                double y = owner.getY();
                double z = owner.getZ() + aheadZ;
                // Tests the replica's own box moved to that spot, so it never lands inside blocks;
                // if the spot is blocked it stays put and tries again ten ticks later.
                if (this.level().noCollision(this, this.getBoundingBox().move(x - this.getX(), y - this.getY(), z - this.getZ()))) {
                    this.teleportTo(x, y, z);
                }
            }
        }
    }

    @Override
    public boolean canAttackType(EntityType<?> type) {
        // Keeps replicas from choosing other replicas as targets.
        return super.canAttackType(type) && type != this.getType();
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        // Melee hits on any player, the owner included, and on other replicas do nothing, whatever
        // the current target is.
        if (target instanceof Player || target instanceof LivingReplicaEntity) {
            return false;
        }
        return super.doHurtTarget(target);
    }

    @Override
    public boolean isInvulnerableTo(DamageSource damageSource) {
        Entity attacker = damageSource.getEntity();
        // Read as (owner's hit) or the default rule: damage whose causing entity has the owner's
        // synced id is ignored.
        return attacker != null && attacker.getId() == this.getOwnerEntityId() || super.isInvulnerableTo(damageSource);
    }

    /**
     * The empty body means neither the copied equipment nor normal mob loot drops on death.
     */
    @Override
    protected void dropAllDeathLoot(DamageSource damageSource) {
    }

    @Override
    public Packet<ClientGamePacketListener> getAddEntityPacket() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public boolean shouldBeSaved() {
        // Returning false keeps the replica out of chunk saves, so it is gone after an unload
        // rather than coming back.
        return false;
    }

    /**
     * Writes the owner UUID only when known, plus the current age.
     */
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (this.ownerUUID != null) {
            tag.putUUID("ReplicaOwner", this.ownerUUID);
        }
        tag.putInt("ReplicaAge", this.lifeTicks);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        // A tag without ReplicaAge reads as 0, which restarts the 240-tick lifetime.
        super.readAdditionalSaveData(tag);
        if (tag.hasUUID("ReplicaOwner")) {
            this.ownerUUID = tag.getUUID("ReplicaOwner");
        }
        this.lifeTicks = tag.getInt("ReplicaAge");
    }

    /**
     * Walks the replica back to its owner when it has no target. It starts beyond squared distance
     * 12 (about 3.5 blocks) and keeps going until within squared 5.5 (about 2.3 blocks); the gap
     * stops it switching on and off at a single edge.
     */
    private final class FollowOwnerGoal extends Goal {
        private ServerPlayer owner;
        private int delay;

        FollowOwnerGoal() {
            // The MOVE flag lets it run beside look goals but not beside other movement goals.
            this.setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            // Stores the owner, so canContinueToUse and tick use the same player until stop clears
            // it.
            this.owner = LivingReplicaEntity.this.getServerOwner();
            return this.owner != null
                    && LivingReplicaEntity.this.getTarget() == null
                    && LivingReplicaEntity.this.distanceToSqr(this.owner) > 12.0D;
        }

        @Override
        public boolean canContinueToUse() {
            return this.owner != null
                    && this.owner.isAlive()
                    && LivingReplicaEntity.this.getTarget() == null
                    && LivingReplicaEntity.this.distanceToSqr(this.owner) > 5.5D;
        }

        @Override
        public void tick() {
            // Paths again every 10 ticks rather than every tick. delay starts at 0, so the first
            // run paths at once; a later run may first wait out what is left from the previous
            // one.
            if (--this.delay > 0 || this.owner == null) {
                return;
            }
            this.delay = 10;
            LivingReplicaEntity.this.getNavigation().moveTo(this.owner, 1.20D);
        }

        @Override
        public void stop() {
            this.owner = null;
            LivingReplicaEntity.this.getNavigation().stop();
        }
    }
}
