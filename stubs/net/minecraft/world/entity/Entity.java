// Stand-in for Minecraft's Entity: id, UUID, position, motion, rotation, flags, persistent and synched data, removal; motion is applied each tick (living entities fall and rub on the ground, see LivingEntity).
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid;
    private final EntityType<?> type;
    private final Level level;
    private double x, y, z;
    /** xo, yo, zo: the position at the start of the tick. */
    public double f_19790_, f_19791_, f_19792_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    /** yRotO, xRotO: the rotation at the start of the tick. */
    public float f_19859_, f_19860_;
    private boolean onGround, invisible, silent, invulnerable, noGravity, sprinting, shiftKeyDown;
    private float maxUpStep = 0.6F;
    private Component customName;
    private RemovalReason removalReason;
    private CompoundTag persistentData;
    /** fallDistance */
    public float f_19789_;
    /** noPhysics */
    public boolean f_19794_;
    /** random */
    protected final RandomSource f_19796_;
    /** tickCount; the readable field is kept equal to it. */
    public int f_19797_, tickCount;
    /** invulnerableTime: hurt immunity ticks left. */
    public int f_19802_;
    /** entityData; the readable field is the same object. */
    protected final SynchedEntityData f_19804_, entityData;
    /** hurtMarked, hasImpulse: motion was changed from outside this tick. */
    public boolean f_19812_, f_19864_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19796_ = RandomSource.m_216327_();
        this.uuid = UUID.randomUUID();
        this.f_19804_ = this.entityData = new SynchedEntityData(this);
        defineSynchedData();
    }

    // ---- identity ----
    /** getId */
    public int m_19879_() { return id; }
    public int getId() { return m_19879_(); }
    /** setId: the client's copy of an entity takes the server's id. */
    public void m_20234_(int id) { this.id = id; }
    /** getUUID */
    public UUID m_20148_() { return uuid; }
    public UUID getUUID() { return m_20148_(); }
    /** getType */
    public EntityType<?> m_6095_() { return type; }
    public EntityType<?> getType() { return m_6095_(); }
    /** level */
    public Level m_9236_() { return level; }
    public Level level() { return m_9236_(); }
    /** getServer */
    public MinecraftServer m_20194_() { return level instanceof ServerLevel server ? server.m_7654_() : null; }
    /** getRandom */
    public RandomSource m_217043_() { return f_19796_; }
    /** damageSources */
    public DamageSources m_269291_() { return level.m_269111_(); }
    /** getPersistentData (Forge): data kept with the entity under "ForgeData". */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    // ---- names ----
    /** getName: the custom name, else the type's name. */
    public Component m_7755_() { return customName != null ? customName : type.m_20676_(); }
    public Component getName() { return m_7755_(); }
    /** getDisplayName */
    public Component m_5446_() { return m_7755_(); }
    /** setCustomName */
    public void m_6593_(Component name) { customName = name; }
    public void setCustomName(Component name) { m_6593_(name); }
    /** sendSystemMessage: only players show it. */
    public void m_213846_(Component message) { }
    public void sendSystemMessage(Component message) { m_213846_(message); }

    // ---- position and rotation ----
    /** getX, getY, getZ */
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double getX() { return m_20185_(); }
    public double getY() { return m_20186_(); }
    public double getZ() { return m_20189_(); }
    /** getY(scale): the height at a fraction of the box height */
    public double m_20227_(double scale) { return y + m_20206_() * scale; }
    /** getEyeY */
    public double m_20188_() { return y + m_20192_(); }
    /** getEyeHeight */
    public float m_20192_() { return m_20206_() * 0.85F; }
    /** position */
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    /** getPosition(partialTick): between the old and the current position */
    public Vec3 m_20318_(float partialTick) {
        return new Vec3(f_19790_ + (x - f_19790_) * partialTick, f_19791_ + (y - f_19791_) * partialTick, f_19792_ + (z - f_19792_) * partialTick);
    }
    /** getEyePosition */
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
    /** blockPosition */
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public BlockPos blockPosition() { return m_20183_(); }
    /** chunkPosition */
    public ChunkPos m_146902_() { return new ChunkPos(m_20183_()); }
    /** setPos */
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    /** moveTo: position and rotation, with the old position set to the new one */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19790_ = x; f_19791_ = y; f_19792_ = z;
        m_146922_(yRot); m_146926_(xRot);
        f_19859_ = yRot; f_19860_ = xRot;
    }
    /** teleportTo */
    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
    public void teleportTo(double x, double y, double z) { m_6021_(x, y, z); }
    /** getYRot, getXRot, setYRot, setXRot */
    public float m_146908_() { return yRot; }
    public float getYRot() { return m_146908_(); }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { if (Float.isFinite(yRot)) this.yRot = yRot; }
    public void m_146926_(float xRot) { if (Float.isFinite(xRot)) this.xRot = Math.max(-90F, Math.min(90F, xRot)); }
    /** getLookAngle: the unit vector the entity faces (yaw 0 looks along +Z, pitch -90 straight up). */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    // ---- size ----
    /** getBbWidth, getBbHeight: from the type */
    public float m_20205_() { return type.m_20678_(); }
    public float m_20206_() { return type.m_20679_(); }
    /** getBoundingBox: the type's size around the feet position */
    public AABB m_20191_() {
        double half = m_20205_() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + m_20206_(), z + half);
    }
    public AABB getBoundingBox() { return m_20191_(); }

    // ---- distance ----
    /** distanceToSqr */
    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
    public double m_20238_(Vec3 pos) { return m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    public double m_20280_(Entity other) { return m_20275_(other.x, other.y, other.z); }
    public double distanceToSqr(Entity other) { return m_20280_(other); }

    // ---- motion ----
    /** getDeltaMovement, setDeltaMovement */
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }
    /** push: adds to the motion */
    public void m_5997_(double x, double y, double z) {
        m_20256_(deltaMovement.m_82520_(x, y, z));
        f_19864_ = true;
    }
    /** push(entity): collision pushing, which the stand-in does not simulate */
    public void m_7334_(Entity other) { }
    /** isPushable */
    public boolean m_6094_() { return false; }
    /** onGround: a block lies right below the feet (set each tick) */
    public boolean m_20096_() { return onGround; }
    public boolean onGround() { return m_20096_(); }
    /** setOnGround */
    public void m_6853_(boolean onGround) { this.onGround = onGround; }
    /** setMaxUpStep: kept, no stepping without physics */
    public void m_274367_(float step) { maxUpStep = step; }

    // ---- flags ----
    public boolean m_20145_() { return invisible; }
    public void m_6842_(boolean invisible) { this.invisible = invisible; }
    public void m_20340_(boolean silent) { this.silent = silent; }
    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }
    /** isShiftKeyDown, setShiftKeyDown */
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean down) { shiftKeyDown = down; }
    /** isCrouching */
    public boolean m_6047_() { return m_6144_(); }
    /** isSpectator */
    public boolean m_5833_() { return false; }
    public boolean isSpectator() { return m_5833_(); }
    /** isPassenger: nothing rides in the stand-in */
    public boolean m_20159_() { return false; }
    /** isInWater: a fluid fills the block at the feet; isInLava: the stand-in has no lava */
    public boolean m_20072_() { return level != null && !level.m_6425_(m_20183_()).m_76178_(); }
    public boolean m_20077_() { return false; }
    /** isAlliedTo: no teams in the stand-in */
    public boolean m_7307_(Entity other) { return false; }
    public boolean isAlliedTo(Entity other) { return m_7307_(other); }

    // ---- life ----
    /** isAlive */
    public boolean m_6084_() { return !m_213877_(); }
    public boolean isAlive() { return m_6084_(); }
    /** isRemoved */
    public boolean m_213877_() { return removalReason != null; }
    /** isPickable: whether a projectile or the crosshair can hit it; a plain entity can't. */
    public boolean m_6087_() { return false; }
    /** remove: the level drops removed entities */
    public void m_142687_(RemovalReason reason) { if (removalReason == null) removalReason = reason; }
    /** discard */
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public void discard() { m_146870_(); }
    /** shouldBeSaved */
    public boolean shouldBeSaved() { return removalReason == null || removalReason.shouldSave; }
    /** hurt: plain entities are not damaged */
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean hurt(DamageSource source, float amount) { return m_6469_(source, amount); }
    /** isInvulnerableTo */
    public boolean m_6673_(DamageSource source) { return m_213877_() || invulnerable; }
    public boolean isInvulnerableTo(DamageSource source) { return m_6673_(source); }
    /** startSeenByPlayer, stopSeenByPlayer */
    public void m_6452_(ServerPlayer player) { }
    public void m_6457_(ServerPlayer player) { }

    // ---- tick ----
    /** tick: the level calls tick(); subclasses override m_8119_. */
    public void tick() { m_8119_(); }
    /** A player right-clicks this entity; plain entities take no action. */
    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /** Keeps the old position, counts the tick and moves (applyMotion). */
    public void m_8119_() {
        f_19790_ = x; f_19791_ = y; f_19792_ = z;
        f_19859_ = yRot; f_19860_ = xRot;
        tickCount = ++f_19797_;
        if (f_19802_ > 0) f_19802_--;
        applyMotion();
        f_19812_ = false;
        f_19864_ = false;
    }
    /** Applies the motion (slowed 9% a tick) and looks for ground below; projectiles add their own drag and gravity. */
    protected void applyMotion() {
        if (deltaMovement.m_82556_() > 1.0E-8) {
            m_6034_(x + deltaMovement.f_82479_, y + deltaMovement.f_82480_, z + deltaMovement.f_82481_);
            deltaMovement = deltaMovement.m_82490_(0.91);
            if (deltaMovement.m_82556_() < 1.0E-6) deltaMovement = Vec3.f_82478_;
        }
        if (level != null) onGround = !level.m_8055_(BlockPos.m_274561_(x, y - 0.01, z)).m_60795_();
    }

    // ---- synched data and saving ----
    /** defineSynchedData: called once from the constructor; subclasses override m_8097_. */
    protected void defineSynchedData() { m_8097_(); }
    protected void m_8097_() { }
    /** addAdditionalSaveData / readAdditionalSaveData: subclasses override the SRG names. */
    public void addAdditionalSaveData(CompoundTag tag) { m_7380_(tag); }
    public void readAdditionalSaveData(CompoundTag tag) { m_7378_(tag); }
    public void m_7380_(CompoundTag tag) { }
    public void m_7378_(CompoundTag tag) { }
    /** saveWithoutId: position, motion, rotation, UUID, flags, persistent data, then the subclass data */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128347_("PosX", x); tag.m_128347_("PosY", y); tag.m_128347_("PosZ", z);
        tag.m_128347_("MotionX", deltaMovement.f_82479_); tag.m_128347_("MotionY", deltaMovement.f_82480_); tag.m_128347_("MotionZ", deltaMovement.f_82481_);
        tag.m_128350_("Yaw", yRot); tag.m_128350_("Pitch", xRot);
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128379_("OnGround", onGround); tag.m_128379_("Invulnerable", invulnerable); tag.m_128379_("Silent", silent);
        tag.m_128379_("NoGravity", noGravity); tag.m_128379_("Invisible", invisible);
        tag.m_128362_("UUID", uuid);
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        addAdditionalSaveData(tag);
        return tag;
    }
    /** load: reads what saveWithoutId wrote */
    public void m_20258_(CompoundTag tag) {
        m_7678_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"), tag.m_128457_("Yaw"), tag.m_128457_("Pitch"));
        deltaMovement = new Vec3(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        f_19789_ = tag.m_128457_("FallDistance");
        onGround = tag.m_128471_("OnGround"); invulnerable = tag.m_128471_("Invulnerable"); silent = tag.m_128471_("Silent");
        noGravity = tag.m_128471_("NoGravity"); invisible = tag.m_128471_("Invisible");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        if (tag.m_128441_("CustomName")) customName = Component.m_237113_(tag.m_128461_("CustomName"));
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData").m_6426_();
        readAdditionalSaveData(tag);
    }
    /** getAddEntityPacket: there is no real network, so no spawn packet */
    public Packet<ClientGamePacketListener> m_5654_() { return null; }
    public Packet<ClientGamePacketListener> getAddEntityPacket() { return m_5654_(); }

    // ---- sounds and drops ----
    /** getSoundSource */
    public SoundSource m_5720_() { return SoundSource.HOSTILE; }
    /** playSound: sent to the level at this entity's position unless silent */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!silent && level != null) level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
    }
    /** spawnAtLocation: drops a stack as an item entity, offset upward */
    public ItemEntity m_5552_(ItemStack stack, float yOffset) {
        if (stack.m_41619_() || level == null || level.f_46443_) return null;
        ItemEntity item = new ItemEntity(level, x, y + yOffset, z, stack);
        item.m_32010_(10);
        return addDrop(item) ? item : null;
    }
    /** Adds a dropped item to the level; a living entity that is dying collects it for LivingDropsEvent instead. */
    protected boolean addDrop(ItemEntity item) { return level.m_7967_(item); }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + m_7755_().getString() + " id=" + id + " " + String.format("%.2f, %.2f, %.2f", x, y, z) + "]";
    }

    public enum RemovalReason {
        KILLED(true), DISCARDED(true), UNLOADED_TO_CHUNK(false), UNLOADED_WITH_PLAYER(false), CHANGED_DIMENSION(false);
        private final boolean shouldSave;
        RemovalReason(boolean destroy) { this.shouldSave = !destroy; }
    }
}
