/*
 * Runs a boss-like hostile mob with two weapon loadouts, a set of timed abilities paid from a
 * regenerating holy-energy pool, and several server-driven state machines whose state is mirrored
 * to clients through synced data accessors. The server-side per-tick override dispatches by state.
 * The order is: the scripted NUMBER_ONE sequence, the pending NUMBER_ONE countdown, the SHATTER
 * countdown, hunt cancellation, the arena cinematic (BIND, PORTAL, INTRO), arena barriers, the
 * escape run, and finally ordinary combat. The DamageSource override and the death hook do not let
 * a lethal hit kill; they start the escape sequence, which ends in a smoke vanish. The save and
 * load overrides persist every one of these machines under "Freed"-prefixed NBT keys, so a
 * reloaded entity resumes mid-sequence.
 */
package com.lanvodex.sacredgears.entity;

import com.lanvodex.sacredgears.item.SwordKarma;
import com.lanvodex.sacredgears.progression.SacredAdvancementEvents;
import com.lanvodex.sacredgears.registry.FreedHunterSounds;
import com.lanvodex.sacredgears.registry.ModItems;

import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public final class FreedSellzenEntity extends Monster {
    /**
     * Action ids written to the synced ACTION value by animate(). The per-tick method counts
     * ACTION_TICKS down and puts ACTION back to IDLE when it reaches zero, so an action lasts
     * exactly the tick count passed to animate(). DESTRUCTION through BLESSING (3 to 7) are set by
     * useFragment, one per blade.
     */
    public static final int IDLE = 0, SLASH = 1, SHOT = 2, DESTRUCTION = 3, RAPIDLY = 4, NIGHTMARE = 5, TRANSPARENCY = 6, BLESSING = 7, PANIC = 8, SMOKE = 9;

    /**
     * Ordinals of this enum are stored in the synced BLADE value and in the "FreedBlade" save key,
     * so reordering the constants would change which blade an existing entity reloads with.
     */
    public enum Blade {DESTRUCTION, RAPIDLY, NIGHTMARE, TRANSPARENCY, BLESSING;
        public Item item() { return switch (this) { case DESTRUCTION -> ModItems.EXCALIBUR_DESTRUCTION.get(); case RAPIDLY -> ModItems.EXCALIBUR_RAPIDLY.get(); case NIGHTMARE -> ModItems.EXCALIBUR_NIGHTMARE.get(); case TRANSPARENCY -> ModItems.EXCALIBUR_TRANSPARENCY.get(); case BLESSING -> ModItems.EXCALIBUR_BLESSING.get(); }; }
    }
    /**
     * Stored by ordinal in LOADOUT and "FreedLoadout". SWORD_OF_LIGHT pairs the sword with the
     * offhand revolver and never uses blade fragments.
     */
    public enum Loadout { EXCALIBUR, SWORD_OF_LIGHT }

    /**
     * Synced accessors are registered against this class, and each one gets its starting value in
     * the defaults override below. The server writes them and clients read them through the public
     * getters, for rendering and sound.
     */
    private static final EntityDataAccessor<Integer> BLADE = SynchedEntityData.m_135353_(FreedSellzenEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> LOADOUT = SynchedEntityData.m_135353_(FreedSellzenEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> ACTION = SynchedEntityData.m_135353_(FreedSellzenEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> ACTION_TICKS = SynchedEntityData.m_135353_(FreedSellzenEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> ILLUSION_TICKS = SynchedEntityData.m_135353_(FreedSellzenEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Escape runs OUCHY, REALISATION, FLASH, RUN, GONE after a final hit, or goes straight to RUN
     * when the hunter gives up. GONE means the smoke vanish already happened.
     */
    public static final int ESCAPE_NONE = 0, ESCAPE_OUCHY = 1, ESCAPE_REALISATION = 2, ESCAPE_FLASH = 3, ESCAPE_RUN = 4, ESCAPE_GONE = 5;
    /**
     * The three dialogue stages last 24 + 30 + 20 = 74 ticks, which is the PANIC animation length
     * that beginEscape sets for a final hit.
     */
    private static final int OUCHY_TICKS = 24, REALISATION_TICKS = 30;
    public static final int HOLY_FLASH_TICKS = 20;
    /**
     * Upper bound on the RUN stage: runAway calls vanishInSmoke at this tick count even if the
     * distance conditions were never met.
     */
    private static final int MAX_RETREAT_TICKS = 160;
    private static final EntityDataAccessor<Integer> ESCAPE_STAGE = SynchedEntityData.m_135353_(FreedSellzenEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> ESCAPE_STAGE_TICKS = SynchedEntityData.m_135353_(FreedSellzenEntity.class, EntityDataSerializers.f_135028_);
    /**
     * UUID of the player the escape voice lines and the holy flash are aimed at. Clients check it
     * through holyFlashTargets and escapeVoiceTargets.
     */
    private static final EntityDataAccessor<Optional<UUID>> ESCAPE_VICTIM = SynchedEntityData.m_135353_(FreedSellzenEntity.class, EntityDataSerializers.f_135041_);

    /**
     * Hunt phases run BIND (only for a player high in the air), then PORTAL, INTRO and FIGHT. From
     * FIGHT they end in SHATTER (a cancelled hunt or a smoke vanish) or NUMBER_ONE (the scripted
     * sequence).
     */
    public static final int HUNT_NONE = 0, HUNT_PORTAL = 1, HUNT_INTRO = 2, HUNT_FIGHT = 3, HUNT_SHATTER = 4, HUNT_BIND = 5, HUNT_NUMBER_ONE = 6;
    /**
     * Tick lengths of the PORTAL, INTRO and SHATTER phases, counted in HUNT_PHASE_TICKS. INTRO's
     * length also drives the boss bar filling from 0 to 1.
     */
    public static final int PORTAL_DURATION = 38, INTRO_DURATION = 162, SHATTER_DURATION = 40;
    private static final EntityDataAccessor<Integer> HUNT_PHASE = SynchedEntityData.m_135353_(FreedSellzenEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> HUNT_PHASE_TICKS = SynchedEntityData.m_135353_(FreedSellzenEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Arena chunk coordinates. Every barrier computes its centre as chunk * 16 + 8, so chunk 2
     * gives a centre at block 40.
     */
    private static final EntityDataAccessor<Integer> HUNT_CHUNK_X = SynchedEntityData.m_135353_(FreedSellzenEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> HUNT_CHUNK_Z = SynchedEntityData.m_135353_(FreedSellzenEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Ground height under the player when the hunt started. The vertical barrier limits and the
     * BIND descent target are offsets from it.
     */
    private static final EntityDataAccessor<Integer> HUNT_BASE_Y = SynchedEntityData.m_135353_(FreedSellzenEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Theme index from chooseHunterTheme, clamped to 0..2 on load.
     */
    private static final EntityDataAccessor<Integer> HUNT_THEME = SynchedEntityData.m_135353_(FreedSellzenEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Optional<UUID>> HUNT_OWNER = SynchedEntityData.m_135353_(FreedSellzenEntity.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Integer> NUMBER_ONE_AGE = SynchedEntityData.m_135353_(FreedSellzenEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<BlockPos> NUMBER_ONE_LANDING = SynchedEntityData.m_135353_(FreedSellzenEntity.class, EntityDataSerializers.f_135038_);
    private static final EntityDataAccessor<BlockPos> NUMBER_ONE_FREED_START = SynchedEntityData.m_135353_(FreedSellzenEntity.class, EntityDataSerializers.f_135038_);
    /**
     * Timeline of the NUMBER_ONE sequence in NUMBER_ONE_AGE ticks. IMPACT at 100 and the viewer
     * move at 140 come first, then the sounds. Turning runs 304 to 362, SMASH is at 380, the body
     * is hidden at 389, and the entity is removed at END 586. NUMBER_ONE_SPEECH_END, PUNCH, LEAP
     * and TAKEOFF are only compared against, or not used, in the tick logic.
     */
    public static final int NUMBER_ONE_IMPACT = 100, NUMBER_ONE_SPEECH_END = 166, NUMBER_ONE_VIEWER_MOVE = 140, NUMBER_ONE_CONTROL_RELEASE = 180, NUMBER_ONE_DASH = 225,
            NUMBER_ONE_BLINK = 244, NUMBER_ONE_TURN = 304, NUMBER_ONE_PUNCH = 362, NUMBER_ONE_SMASH = 380, NUMBER_ONE_LEAP = 522, NUMBER_ONE_TAKEOFF = 546, NUMBER_ONE_END = 586;
    /**
     * numberOneRolled allows at most one roll per entity, and numberOneRewardRolled lets the SMASH
     * reward run once. numberOnePending is a tick countdown to the sequence, with -1 meaning none.
     * numberOnePlayerLock is the spot the hunted player is held at.
     */
    private boolean numberOneRolled, numberOneRewardRolled; private int numberOnePending = -1; private Vec3 numberOnePlayerLock = Vec3.f_82478_;
    /**
     * Static and shared by every instance. The cursor starts at the bag length, so the first call
     * shuffles. previousHunterTheme carries across bags so one theme is not dealt twice in a row.
     */
    private static final int[] HUNTER_THEME_BAG = new int[]{0, 1, 2}; private static int hunterThemeCursor = HUNTER_THEME_BAG.length, previousHunterTheme = -1;
    // Shuffled bag of themes; a fresh bag never starts with the theme that was just used.
    private static synchronized int chooseHunterTheme() {
        ThreadLocalRandom rng = ThreadLocalRandom.current();
        // Fisher–Yates shuffle of the three themes. If the new bag would start with the theme just
        // dealt, slot 0 is swapped with slot 1 or 2. Example: previous 2 and shuffle [2,0,1] gives
        // [0,2,1] or [1,0,2].
        if (hunterThemeCursor >= HUNTER_THEME_BAG.length) { for (int i = HUNTER_THEME_BAG.length - 1; i > 0; i--) { int j = rng.nextInt(i + 1), swap = HUNTER_THEME_BAG[i]; HUNTER_THEME_BAG[i] = HUNTER_THEME_BAG[j]; HUNTER_THEME_BAG[j] = swap; } if (HUNTER_THEME_BAG[0] == previousHunterTheme) { int j = 1 + rng.nextInt(HUNTER_THEME_BAG.length - 1), swap = HUNTER_THEME_BAG[0]; HUNTER_THEME_BAG[0] = HUNTER_THEME_BAG[j]; HUNTER_THEME_BAG[j] = swap; } hunterThemeCursor = 0; }
        previousHunterTheme = HUNTER_THEME_BAG[hunterThemeCursor++]; return previousHunterTheme;
    }
    /**
     * One bar per entity. Players are added in the PORTAL-to-INTRO step and by the tracking hook,
     * and removed by the stop-tracking hook. It is hidden on cancel, smash, vanish and removal.
     */
    private final ServerBossEvent bossBar = new ServerBossEvent(Component.m_237113_("Freed Sellzen"), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS);
    public static final int BASE_STRENGTH = 6, BASE_MAGIC = 28; public static final float MAX_HOLY_ENERGY = 120F;
    /**
     * Current holy energy. It is spent by fragments and regenerated every server tick, and it is
     * always capped by effectiveHolyCapacity() before being spent or loaded.
     */
    private float holyEnergy = MAX_HOLY_ENERGY;
    /**
     * Tick countdowns for melee, fragment and gun. They only count down while a valid target is
     * engaged, and the INTRO-to-FIGHT step resets them to 25, 100 and 35.
     */
    private int swingCooldown = 10, specialCooldown = 65, gunCooldown = 75, outOfCombatTicks;
    /**
     * retreatStart and fleeDirection feed runAway's distance check and its fallback direction.
     * rewardEligible turns false on a cancelled hunt or when the hunter gives up, which suppresses
     * drops and the smoke advancement.
     */
    private Vec3 retreatStart = Vec3.f_82478_; private Vec3 fleeDirection = Vec3.f_82478_; private boolean escaping, hunter, rewardEligible = true; @Nullable private UUID hunterTarget;
    /**
     * Last position of the hunted player that was inside the arena box. The flag is cleared when a
     * hunt starts and when BIND hands over to PORTAL, so a position from earlier is never reused.
     */
    private double lastHunterSafeX, lastHunterSafeY, lastHunterSafeZ; private boolean lastHunterSafePosition;

    public FreedSellzenEntity(EntityType<? extends FreedSellzenEntity> type, Level level) {
        // The constructor starts every instance with the DESTRUCTION Excalibur; the spawn override
        // and the load override then replace the loadout.
        super(type, level); m_274367_(1.0F); this.f_21364_ = 0; m_6593_(Component.m_237113_("Freed Sellzen")); m_20340_(true);
        m_21530_(); equipBlade(Blade.DESTRUCTION);
    }
    /**
     * Base attributes. The entry at 200.0 is lowered to 100 for church bosses by setChurchBoss and
     * on load of a non-hunter. The 5.0 entry is what attackMelee reads for damage.
     */
    public static AttributeSupplier.Builder createAttributes() { return Mob.m_21552_().m_22268_(Attributes.f_22276_, 200.0).m_22268_(Attributes.f_22279_, 0.33).m_22268_(Attributes.f_22284_, 2.0).m_22268_(Attributes.f_22281_, 5.0).m_22268_(Attributes.f_22277_, 42.0).m_22268_(Attributes.f_22278_, .5); }
    /**
     * Pairs each of the 18 accessors declared above with its starting value: blade 0, EXCALIBUR,
     * IDLE, no escape or hunt, base Y 64, no owner, and both NUMBER_ONE positions at
     * BlockPos.f_121853_.
     */
    @Override protected void m_8097_() { super.m_8097_(); f_19804_.m_135372_(BLADE, 0); f_19804_.m_135372_(LOADOUT, Loadout.EXCALIBUR.ordinal()); f_19804_.m_135372_(ACTION, IDLE); f_19804_.m_135372_(ACTION_TICKS, 0); f_19804_.m_135372_(ILLUSION_TICKS, 0); f_19804_.m_135372_(ESCAPE_STAGE, ESCAPE_NONE); f_19804_.m_135372_(ESCAPE_STAGE_TICKS, 0); f_19804_.m_135372_(ESCAPE_VICTIM, Optional.empty()); f_19804_.m_135372_(HUNT_PHASE, HUNT_NONE); f_19804_.m_135372_(HUNT_PHASE_TICKS, 0); f_19804_.m_135372_(HUNT_CHUNK_X, 0); f_19804_.m_135372_(HUNT_CHUNK_Z, 0); f_19804_.m_135372_(HUNT_BASE_Y, 64); f_19804_.m_135372_(HUNT_THEME, 0); f_19804_.m_135372_(HUNT_OWNER, Optional.empty()); f_19804_.m_135372_(NUMBER_ONE_AGE, 0); f_19804_.m_135372_(NUMBER_ONE_LANDING, BlockPos.f_121853_); f_19804_.m_135372_(NUMBER_ONE_FREED_START, BlockPos.f_121853_); }
    /**
     * The synced ordinal is clamped into the enum range, so a bad value cannot index out of
     * bounds. For example, 9 becomes 4 (BLESSING) and -1 becomes 0.
     */
    public Blade blade() { return Blade.values()[Mth.m_14045_(f_19804_.m_135370_(BLADE), 0, Blade.values().length - 1)]; }
    public Loadout loadout() { return Loadout.values()[Mth.m_14045_(f_19804_.m_135370_(LOADOUT), 0, Loadout.values().length - 1)]; }
    public boolean usesSwordOfLight() { return loadout() == Loadout.SWORD_OF_LIGHT; }
    public int strengthStat() { return BASE_STRENGTH; }
    public int magicStat() { return BASE_MAGIC; }
    public float holyEnergy() { return holyEnergy; }
    /**
     * The capacity is read from the "sacredWhiteDrain" persistent tag. If it holds
     * "magicRemaining", that value clamped to 0..120 is the cap; otherwise the cap is the full
     * 120. For example, magicRemaining 60 caps the pool at 60.
     */
    private float effectiveHolyCapacity() { CompoundTag drained = getPersistentData().m_128469_("sacredWhiteDrain"); return drained.m_128441_("magicRemaining") ? Mth.m_14045_(drained.m_128451_("magicRemaining"), 0, (int) MAX_HOLY_ENERGY) : MAX_HOLY_ENERGY; }
    /**
     * Adds 1.5 / 20 per tick, so 1.5 energy per 20 ticks: an empty 120 pool refills in 1600 ticks.
     * The clamp also pulls energy down whenever capacity drops.
     */
    private void regenHolyEnergy() { float capacity = effectiveHolyCapacity(); holyEnergy = Mth.m_14036_(holyEnergy + 1.5F / 20F, 0F, capacity); }
    /**
     * Energy cost of each blade's fragment. useFragment only runs after spendHolyEnergy accepts
     * this cost; for example, BLESSING needs 36 of the pool.
     */
    private int fragmentEnergyCost() { return switch (blade()) { case DESTRUCTION -> 32; case RAPIDLY -> 19; case NIGHTMARE -> 26; case TRANSPARENCY -> 24; case BLESSING -> 36; }; }
    /**
     * Caps energy to capacity first, then refuses if it is short. The .001 slack lets a float that
     * rounded just under the cost still pay, for example 31.9995 against 32.
     */
    private boolean spendHolyEnergy(int cost) { holyEnergy = Math.min(holyEnergy, effectiveHolyCapacity()); if (holyEnergy + .001F < cost) return false; holyEnergy -= cost; return true; }
    /**
     * Fragment damage and heal multiplier: capacity / 120, held between .15 and 1. Capacity 60
     * gives .5, so DESTRUCTION hits for 12 * .5 = 6; capacity 0 still gives .15.
     */
    private float holyPotency() { return Mth.m_14036_(effectiveHolyCapacity() / MAX_HOLY_ENERGY, .15F, 1F); }
    public int combatAction() { return f_19804_.m_135370_(ACTION); }
    public int combatTicks() { return f_19804_.m_135370_(ACTION_TICKS); }
    public int illusionTicks() { return f_19804_.m_135370_(ILLUSION_TICKS); }
    public boolean isEscaping() { return escaping; }
    public int escapeStage() { return f_19804_.m_135370_(ESCAPE_STAGE); }
    public int escapeStageTicks() { return f_19804_.m_135370_(ESCAPE_STAGE_TICKS); }
    /**
     * True only during the FLASH escape stage and only for the stored victim. An empty victim
     * yields false for every player.
     */
    public boolean holyFlashTargets(UUID player) { return escapeStage() == ESCAPE_FLASH && f_19804_.m_135370_(ESCAPE_VICTIM).map(player::equals).orElse(false); }
    public boolean escapeVoiceTargets(UUID player) { return f_19804_.m_135370_(ESCAPE_VICTIM).map(player::equals).orElse(false); }
    public boolean hasSmokedAway() { return escapeStage() == ESCAPE_GONE; }
    public boolean isHunter() { return hunter; }
    public int hunterPhase() { return f_19804_.m_135370_(HUNT_PHASE); }
    public int hunterPhaseTicks() { return f_19804_.m_135370_(HUNT_PHASE_TICKS); }
    public int hunterChunkX() { return f_19804_.m_135370_(HUNT_CHUNK_X); }
    public int hunterChunkZ() { return f_19804_.m_135370_(HUNT_CHUNK_Z); }
    public int hunterBaseY() { return f_19804_.m_135370_(HUNT_BASE_Y); }
    public int hunterTheme() { return f_19804_.m_135370_(HUNT_THEME); }
    public boolean isHuntersTarget(UUID player) { return f_19804_.m_135370_(HUNT_OWNER).map(player::equals).orElse(false); }
    /**
     * Phases where the entity stays put and refuses damage. NUMBER_ONE and SHATTER are checked
     * separately wherever that matters.
     */
    public boolean isHunterCinematic() { return hunterPhase() == HUNT_BIND || hunterPhase() == HUNT_PORTAL || hunterPhase() == HUNT_INTRO; }
    public boolean numberOneActive() { return hunterPhase() == HUNT_NUMBER_ONE && numberOneAge() > 0; }
    /**
     * True from age 389 (SMASH + 9), the tick the body is hidden and moved back to its start.
     */
    public boolean numberOneDefeatedOnScreen() { return numberOneActive() && numberOneAge() >= NUMBER_ONE_SMASH + 9; }
    public int numberOneAge() { return f_19804_.m_135370_(NUMBER_ONE_AGE); }
    /**
     * Stored as a block position; the + .5 puts the returned point at the block's horizontal
     * centre.
     */
    public Vec3 numberOneLanding() { BlockPos p = f_19804_.m_135370_(NUMBER_ONE_LANDING); return new Vec3(p.m_123341_()+.5,p.m_123342_(),p.m_123343_()+.5); }
    public Vec3 numberOneFreedStart() { BlockPos p = f_19804_.m_135370_(NUMBER_ONE_FREED_START); return new Vec3(p.m_123341_()+.5,p.m_123342_(),p.m_123343_()+.5); }
    /**
     * The arena barrier shows for any hunt phase, but during NUMBER_ONE only until age 140, when
     * the viewer is moved.
     */
    public boolean isHunterBarrierVisible() { return hunterPhase() != HUNT_NONE && (!numberOneActive() || numberOneAge() < NUMBER_ONE_VIEWER_MOVE); }
    /**
     * Starts NUMBER_ONE at once, but only for a hunter in FIGHT, not escaping, not already in the
     * sequence, and only for the hunted player while alive. Setting numberOneRolled stops a later
     * natural roll.
     */
    public boolean triggerNumberOneForTest(ServerPlayer player) {
        if (!hunter || escaping || numberOneActive() || hunterPhase() != HUNT_FIGHT || !isHuntersTarget(player.m_20148_()) || !player.m_6084_()) return false;
        numberOneRolled = true; numberOnePending = -1; if (!(m_9236_() instanceof ServerLevel sl)) return false; beginNumberOne(sl, player); return true;
    }
    private void beginNumberOne(ServerLevel level, ServerPlayer player) {
        if (hunterPhase() != HUNT_FIGHT || escaping || player == null || !player.m_6084_()) return;
        // Landing direction runs from the player toward this entity, flattened. It falls back to
        // the player's facing and then to +Z when the vectors are near zero, so normalising never
        // divides by zero.
        numberOneRolled = true; numberOnePending = -1; numberOneRewardRolled = false; Vec3 toward = new Vec3(m_20185_()-player.m_20185_(),0,m_20189_()-player.m_20189_()); if (toward.m_82556_() < .01D) toward = player.m_20154_().m_82542_(1,0,1); if (toward.m_82556_() < .01D) toward = new Vec3(0,0,1); toward = toward.m_82541_();
        // Landing is 5 blocks past the player toward the entity, clamped to 26 blocks either side
        // of the arena centre. For chunk 2 the range is 14..66, around centre 40.
        double landingX = Mth.m_14008_(player.m_20185_()+toward.f_82479_*5, hunterChunkX()*16D - 18D, hunterChunkX()*16D + 34D), landingZ = Mth.m_14008_(player.m_20189_()+toward.f_82481_*5, hunterChunkZ()*16D - 18D, hunterChunkZ()*16D + 34D);
        BlockPos ground = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BlockPos.m_274561_(landingX, player.m_20186_(), landingZ));
        // The landing's Y is replaced with the heightmap surface. The entity's own current block
        // becomes the NUMBER_ONE start, and age 1 makes numberOneActive() true from this tick.
        f_19804_.m_135381_(NUMBER_ONE_LANDING, BlockPos.m_274561_(landingX, ground.m_123342_(), landingZ)); f_19804_.m_135381_(NUMBER_ONE_FREED_START, m_20183_()); f_19804_.m_135381_(NUMBER_ONE_AGE, 1); setHunterPhase(HUNT_NUMBER_ONE);
        // Clears the target and movement, drops the f_19609_ effect and any illusion, and records
        // the player's current spot as the first lock position.
        m_6710_(null); m_21573_().m_26573_(); m_20256_(Vec3.f_82478_); m_21557_(true); m_20331_(true); m_21195_(MobEffects.f_19609_); f_19804_.m_135381_(ILLUSION_TICKS,0); animate(IDLE, 0); numberOnePlayerLock = player.m_20182_();
    }
    private Vec3 numberOneViewingSpot(ServerLevel level) {
        // Forward points from the landing toward where the entity stood, flattened, with +Z as the
        // fallback. Side is forward rotated a quarter turn in the horizontal plane.
        Vec3 landing = numberOneLanding(), forward = numberOneFreedStart().m_82546_(landing).m_82542_(1,0,1); if (forward.m_82556_() < .01D) forward = new Vec3(0,0,1); forward = forward.m_82541_(); Vec3 side = new Vec3(-forward.f_82481_,0,forward.f_82479_);
        // The viewing spot sits 6 blocks from the landing on the side away from the entity's
        // start, shifted 2.3 blocks sideways, and lifted .08 above the surface height at that
        // column.
        Vec3 desired = landing.m_82546_(forward.m_82490_(6.0D)).m_82549_(side.m_82490_(2.3D)); BlockPos ground = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BlockPos.m_274446_(desired));
        return new Vec3(desired.f_82479_, ground.m_123342_()+.08D, desired.f_82481_);
    }

    private void numberOneMoveViewer(ServerLevel level, ServerPlayer player) {
        Vec3 landing = numberOneLanding(), forward = numberOneFreedStart().m_82546_(landing).m_82542_(1,0,1);
        if (forward.m_82556_() < .01D) forward = new Vec3(0,0,1); forward = forward.m_82541_();
        // Converts a horizontal direction into a yaw with atan2(z, x) in degrees minus 90. For
        // example, forward (0,0,1) gives 90 - 90 = 0.
        Vec3 target = numberOneViewingSpot(level); float yaw = (float)(Math.atan2(forward.f_82481_,forward.f_82479_)*180D/Math.PI)-90F;
        // The viewing spot becomes the new lock position, so the per-tick lock in tickNumberOne
        // keeps the player there instead of at the old spot.
        numberOnePlayerLock = target; player.m_20256_(Vec3.f_82478_); player.f_8906_.m_9774_(target.f_82479_,target.f_82480_,target.f_82481_,yaw,-10F); player.f_19864_ = true;
    }

    private void tickNumberOne(ServerLevel level, ServerPlayer player) {
        // The age is advanced and stored before any checks, so each check below sees this tick's
        // age. Target and navigation are cleared every tick so nothing else moves the entity.
        int age = numberOneAge()+1; f_19804_.m_135381_(NUMBER_ONE_AGE, age); m_6710_(null); m_21573_().m_26573_();
        // Velocity is zeroed except during ages 380 to 389, when the launch from SMASH is allowed
        // to carry it.
        if (age < NUMBER_ONE_SMASH || age > NUMBER_ONE_SMASH + 9) m_20256_(Vec3.f_82478_);
        // Before IMPACT both barriers are enforced and pitch is held at -52. Pitch returns to 0
        // five ticks after impact, and at age 140 the player is moved to the viewing spot once.
        if (age < NUMBER_ONE_SMASH) { if (age < NUMBER_ONE_IMPACT) { m_146926_(-52F); enforceBarrier(player); enforceFreedBarrier(); } if (age == NUMBER_ONE_IMPACT + 5) m_146926_(0F); if (age == NUMBER_ONE_VIEWER_MOVE) numberOneMoveViewer(level, player);
            // From 304 to 361 the body turns toward its start by at most 4.8 degrees a tick. Those
            // 58 ticks allow about 278 degrees, enough for any wrapped difference up to 180.
            if (age >= NUMBER_ONE_TURN && age < NUMBER_ONE_PUNCH) { Vec3 toward = numberOneFreedStart().m_82546_(numberOneLanding()).m_82542_(1,0,1); if (toward.m_82556_() < .001D) toward = new Vec3(0,0,1); toward = toward.m_82541_(); float yaw = (float)(Math.atan2(toward.f_82481_,toward.f_82479_)*180D/Math.PI)-90F; float step = Mth.m_14036_(Mth.m_14177_(yaw-m_146908_()),-4.8F,4.8F); float turned = m_146908_()+step; m_146922_(turned); f_20883_ = turned; f_20885_ = turned; }
            if (age == NUMBER_ONE_IMPACT) { level.m_6263_(null, numberOneLanding().f_82479_, numberOneLanding().f_82480_, numberOneLanding().f_82481_, SoundEvents.f_11983_, SoundSource.BLOCKS, 4F, .52F); level.m_6263_(null, numberOneLanding().f_82479_, numberOneLanding().f_82480_, numberOneLanding().f_82481_, SoundEvents.f_12090_, SoundSource.WEATHER, 3.5F, .95F); level.m_6263_(null, numberOneLanding().f_82479_, numberOneLanding().f_82480_, numberOneLanding().f_82481_, SoundEvents.f_11913_, SoundSource.PLAYERS, 3F, .7F); }
            if (age == NUMBER_ONE_DASH - 21) level.m_6263_(null, numberOneLanding().f_82479_, numberOneLanding().f_82480_, numberOneLanding().f_82481_, SoundEvents.f_11736_, SoundSource.PLAYERS, 2.4F, .62F);
            if (age == NUMBER_ONE_DASH) level.m_6263_(null, numberOneLanding().f_82479_, numberOneLanding().f_82480_, numberOneLanding().f_82481_, SoundEvents.f_12519_, SoundSource.PLAYERS, .75F, 1.05F);
            if (age == NUMBER_ONE_BLINK) level.m_5594_(null, m_20183_(), SoundEvents.f_11852_, SoundSource.PLAYERS, .7F, 1.65F); }
        // SMASH tick: sends the action-bar text to the player, plays three sounds, and hides the
        // boss bar.
        if (age == NUMBER_ONE_SMASH) { player.m_5661_(Component.m_237113_("DETROIT SMASH!"), true); level.m_5594_(null, m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.5F, .52F); level.m_5594_(null, m_20183_(), SoundEvents.f_12090_, SoundSource.WEATHER, 1.3F, 1.2F); level.m_5594_(null, m_20183_(), SoundEvents.f_12519_, SoundSource.PLAYERS, .85F, .7F); bossBar.m_7706_();
            // The reward block runs once per sequence, even if this tick repeats after a reload.
            // It gives a 1-in-4 drop when eligible, delays the next hunt by 24000 ticks, and
            // awards "freed/i_am_here". The entity is then launched away from the landing at 4
            // blocks a tick plus .82 upward, with -Z as the fallback.
            if (!numberOneRewardRolled) { numberOneRewardRolled = true; if (rewardEligible && f_19796_.m_188501_() < .25F) m_5552_(createRewardItem(), .5F); FreedEncounterEvents.delayNextHunt(player, level.m_46467_()+24000L); SacredAdvancementEvents.award(player, "freed/i_am_here"); } m_21153_(1.0F); m_20242_(true); f_19794_ = true; Vec3 launch = numberOneLanding().m_82546_(numberOneFreedStart()).m_82542_(1,0,1); if (launch.m_82556_() < .001D) launch = new Vec3(0,0,-1); launch = launch.m_82541_(); m_20256_(launch.m_82490_(4.0D).m_82520_(0,.82D,0)); f_19812_ = true; }
        // For ages 381 to 388 position is advanced by velocity directly, and horizontal speed is
        // multiplied by .97 each tick. After 8 ticks it is about 4 * .97^8 ≈ 3.1.
        if (age > NUMBER_ONE_SMASH && age < NUMBER_ONE_SMASH + 9) { Vec3 velocity = m_20184_(); m_6034_(m_20185_()+velocity.f_82479_,m_20186_()+velocity.f_82480_,m_20189_()+velocity.f_82481_); m_20256_(velocity.m_82542_(.97D,1.0D,.97D)); }
        // Age 389: both hand slots are set to ItemStack.f_41583_, the body is hidden, and it is
        // put back at its recorded start while the rest of the sequence plays out.
        if (age == NUMBER_ONE_SMASH + 9) { m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_); m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_); m_20340_(false); m_6842_(true); m_6034_(numberOneFreedStart().f_82479_,numberOneFreedStart().f_82480_,numberOneFreedStart().f_82481_); m_20256_(Vec3.f_82478_); }
        // Ages 140 to 179: for the first 6 ticks the player is forced to face the start with pitch
        // -10, and afterwards is snapped back only when more than .2 blocks from the lock (.04
        // squared). Before 140 the lock uses the player's own view. Until END, f_19802_ is kept at
        // 10 or more.
        if (age >= NUMBER_ONE_VIEWER_MOVE && age < NUMBER_ONE_CONTROL_RELEASE) { if (age <= NUMBER_ONE_VIEWER_MOVE+5 || player.m_20182_().m_82557_(numberOnePlayerLock) > .04D) { float yaw = player.m_146908_(), pitch = player.m_146909_(); if (age <= NUMBER_ONE_VIEWER_MOVE + 5) { Vec3 toward = numberOneFreedStart().m_82546_(numberOneLanding()); yaw = (float)(Math.atan2(toward.f_82481_,toward.f_82479_)*180D/Math.PI)-90F; pitch = -10F; } player.f_8906_.m_9774_(numberOnePlayerLock.f_82479_,numberOnePlayerLock.f_82480_,numberOnePlayerLock.f_82481_,yaw,pitch); } player.m_20256_(Vec3.f_82478_); player.f_19864_ = true; player.f_19802_ = Math.max(player.f_19802_,10); } else if (age < NUMBER_ONE_VIEWER_MOVE) { if (player.m_20182_().m_82557_(numberOnePlayerLock) > .04D) player.f_8906_.m_9774_(numberOnePlayerLock.f_82479_,numberOnePlayerLock.f_82480_,numberOnePlayerLock.f_82481_,player.m_146908_(),player.m_146909_()); player.m_20256_(Vec3.f_82478_); player.f_19864_ = true; player.f_19802_ = Math.max(player.f_19802_,10); } else if (age < NUMBER_ONE_END) player.f_19802_ = Math.max(player.f_19802_,10);
        if (age == NUMBER_ONE_TAKEOFF) level.m_6263_(null, numberOneFreedStart().f_82479_,numberOneFreedStart().f_82480_,numberOneFreedStart().f_82481_, SoundEvents.f_12519_, SoundSource.PLAYERS, .7F, .75F);
        // At END the bar is hidden and the entity removed, closing the sequence.
        if (age >= NUMBER_ONE_END) { bossBar.m_7706_(); m_146870_(); }
    }

    /**
     * Only equipSwordOfLight calls this. The offhand revolver is what fireHolyBullet checks before
     * firing.
     */
    private void equipOffhandGun() { m_8061_(EquipmentSlot.OFFHAND, new ItemStack(ModItems.HOLY_REVOLVER.get())); m_21409_(EquipmentSlot.OFFHAND, 0F); }
    public void equipRandomBlade() { equipBlade(Blade.values()[f_19796_.m_188503_(Blade.values().length)]); }
    /**
     * A draw below .7 picks the Sword of Light, otherwise a random Excalibur blade;
     * equipChurchVariant uses .9 instead.
     */
    public void equipRandomVariant() { if (f_19796_.m_188501_() < .7F) equipSwordOfLight(); else equipRandomBlade(); }
    public void equipChurchVariant() { if (f_19796_.m_188501_() < .9F) equipSwordOfLight(); else equipRandomBlade(); }
    public void equipBlade(Blade blade) {
        // Resets LOADOUT to EXCALIBUR so a previous Sword of Light loadout is not kept, and clears
        // the offhand, so the revolver is dropped from the gear.
        f_19804_.m_135381_(LOADOUT, Loadout.EXCALIBUR.ordinal()); f_19804_.m_135381_(BLADE, blade.ordinal());
        m_8061_(EquipmentSlot.MAINHAND, new ItemStack(blade.item())); m_21409_(EquipmentSlot.MAINHAND, 0F);
        m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_); m_21409_(EquipmentSlot.OFFHAND, 0F);
    }
    public void equipSwordOfLight() { f_19804_.m_135381_(LOADOUT, Loadout.SWORD_OF_LIGHT.ordinal()); m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.SWORD_OF_LIGHT.get())); m_21409_(EquipmentSlot.MAINHAND, 0F); equipOffhandGun(); }

    /**
     * Marks the entity as a hunter bound to one player. The local UUID drives targeting and
     * lookups, and the synced HUNT_OWNER lets clients ask isHuntersTarget.
     */
    public void setHunterTarget(ServerPlayer player) { hunter = true; hunterTarget = player.m_20148_(); f_19804_.m_135381_(HUNT_OWNER, Optional.of(player.m_20148_())); m_6710_(player); }

    /**
     * Turns the entity into a non-hunting boss: owner and phase are cleared, the 200.0 base
     * attribute becomes 100, and the bar is hidden. The load override applies the same 100 to
     * every non-hunter.
     */
    public void setChurchBoss() { hunter = false; hunterTarget = null; f_19804_.m_135381_(HUNT_OWNER, Optional.empty()); f_19804_.m_135381_(HUNT_PHASE, HUNT_NONE); AttributeInstance health = m_21051_(Attributes.f_22276_); if (health != null) health.m_22100_(100D); m_21153_(100F); bossBar.m_7706_(); }

    public void startHunterCinematic(ServerPlayer player, ChunkPos chunk) {
        // The arena is the chunk passed in, not necessarily the player's own chunk; every barrier
        // later measures from its centre.
        setHunterTarget(player); f_19804_.m_135381_(HUNT_CHUNK_X, chunk.f_45578_); f_19804_.m_135381_(HUNT_CHUNK_Z, chunk.f_45579_);
        BlockPos ground = player.m_284548_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, player.m_20183_()); f_19804_.m_135381_(HUNT_BASE_Y, ground.m_123342_());
        // Ticks are reset before the phase is chosen, so BIND or PORTAL starts counting from zero.
        f_19804_.m_135381_(HUNT_THEME, chooseHunterTheme()); f_19804_.m_135381_(HUNT_PHASE_TICKS, 0);
        // Players high above the ground are first pulled down into the seal.
        f_19804_.m_135381_(HUNT_PHASE, player.m_20186_() > ground.m_123342_() + 23.5D ? HUNT_BIND : HUNT_PORTAL);
        // Clearing the safe-position flag makes the first barrier check clamp the player into the
        // box instead of using a stale spot.
        m_21557_(true); m_21573_().m_26573_(); m_20256_(Vec3.f_82478_); lastHunterSafePosition = false;
    }

    private void setHunterPhase(int phase) { f_19804_.m_135381_(HUNT_PHASE, phase); f_19804_.m_135381_(HUNT_PHASE_TICKS, 0); }

    private void faceHunter(ServerPlayer player) {
        // Sets body, head and their previous-tick values to the same yaw, so the client shows no
        // interpolated swing when the entity snaps to face the player.
        Vec3 toward = player.m_20182_().m_82546_(m_20182_()); float yaw = (float)(Mth.m_14136_(toward.f_82481_,toward.f_82479_)*180D/Math.PI)-90F; m_146922_(yaw); f_20883_ = yaw; f_20885_ = yaw; f_20884_ = yaw; f_20886_ = yaw; m_146926_(0F);
    }
    private void pullFlyingPlayerIntoSeal(ServerPlayer player) {
        ServerLevel level = player.m_284548_(); BlockPos ground = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, player.m_20183_());
        // The descent target is 4 above the lower of the arena base and the local ground. The
        // player drops at most 3.2 per tick: from Y 100 to a target of 68, that takes 10 ticks.
        double targetY = Math.min(hunterBaseY()+4.0D, ground.m_123342_()+4.0D); double y = Math.max(targetY, player.m_20186_()-3.2D);
        // Keeps the player within 29 blocks of the arena centre horizontally while descending,
        // inside the 31.45 barrier used afterwards.
        double centerX = hunterChunkX()*16D + 8D, centerZ = hunterChunkZ()*16D + 8D; double x = Mth.m_14008_(player.m_20185_(), centerX-29.0D, centerX+29.0D); double z = Mth.m_14008_(player.m_20189_(), centerZ-29.0D, centerZ+29.0D);
        player.f_8906_.m_9774_(x, y, z, player.m_146908_(), player.m_146909_()); player.m_20256_(Vec3.f_82478_); player.f_19864_ = true; player.f_19789_ = 0;
        int nextAge = hunterPhaseTicks()+1; f_19804_.m_135381_(HUNT_PHASE_TICKS,nextAge);
        // Within .35 of the target the phase becomes PORTAL, and the safe flag is cleared so
        // enforceBarrier starts fresh at the new height.
        if (y <= targetY + .35D) { setHunterPhase(HUNT_PORTAL); lastHunterSafePosition = false; }
    }
    private void enforceFreedBarrier() {
        // The entity's own box is ±30.5 around the centre and from 4 below to 25.5 above the base
        // Y. Inside it nothing happens; outside it is moved to the clamped point and its motion
        // and path are cleared.
        double centerX = hunterChunkX()*16D + 8D, centerZ = hunterChunkZ()*16D + 8D; double x = Mth.m_14008_(m_20185_(), centerX-30.5D, centerX+30.5D), z = Mth.m_14008_(m_20189_(), centerZ-30.5D, centerZ+30.5D), y = Mth.m_14008_(m_20186_(), hunterBaseY()-4.0D, hunterBaseY()+24.0D+1.5D);
        if (Math.abs(x-m_20185_()) > .001D || Math.abs(z-m_20189_()) > .001D || Math.abs(y-m_20186_()) > .001D) { m_6021_(x,y,z); m_20256_(Vec3.f_82478_); m_21573_().m_26573_(); }
    }
    // Keeps the hunted player inside the sealed arena, snapping back to the last position that was inside.
    private void enforceBarrier(ServerPlayer player) {
        // The player's box is slightly larger than the entity's: ±31.45 horizontally and base Y -
        // 4.45 to base Y + 26.45. For base 64 that is 59.55 to 90.45.
        double centerX = hunterChunkX()*16D + 8D, centerZ = hunterChunkZ()*16D + 8D; double minX = centerX-31.45D, maxX = centerX+31.45D, minZ = centerZ-31.45D, maxZ = centerZ+31.45D, minY = hunterBaseY()-4.45D, maxY = hunterBaseY()+24.0D+2.45D;
        double x = player.m_20185_(), y = player.m_20186_(), z = player.m_20189_();
        if (x >= minX && x <= maxX && z >= minZ && z <= maxZ && y >= minY && y <= maxY) { lastHunterSafePosition = true; lastHunterSafeX = x; lastHunterSafeY = player.m_20186_(); lastHunterSafeZ = z; return; }
        // Outside the box, the player is returned to the last inside position if one exists;
        // otherwise each axis is clamped to the box.
        double targetX = lastHunterSafePosition ? lastHunterSafeX : Mth.m_14008_(x, minX, maxX), targetZ = lastHunterSafePosition ? lastHunterSafeZ : Mth.m_14008_(z, minZ, maxZ), targetY = lastHunterSafePosition ? lastHunterSafeY : Mth.m_14008_(y, minY, maxY);
        player.f_8906_.m_9774_(targetX, targetY, targetZ, player.m_146908_(), player.m_146909_()); player.m_20256_(Vec3.f_82478_); player.f_19864_ = true;
    }
    /**
     * Ends the hunt without a reward and moves to SHATTER. The per-tick method then holds the
     * player in the arena for 40 ticks and removes the entity.
     */
    private void cancelHunt(ServerLevel level) { rewardEligible = false; m_6710_(null); m_21573_().m_26573_(); m_21557_(true); m_20256_(Vec3.f_82478_); setHunterPhase(HUNT_SHATTER); bossBar.m_7706_(); level.m_5594_(null, m_20183_(), SoundEvents.f_11983_, SoundSource.HOSTILE, 1F, .75F); }

    private void tickHunterCinematic(ServerLevel level, ServerPlayer player) {
        // The hunt is cancelled if the player is gone, invalid, in another level, or has a
        // SwordKarma score of 0 or more. Only a negative score keeps it going.
        if (player == null || !valid(player) || player.m_284548_() != level || SwordKarma.score(player) >= 0) { cancelHunt(level); return; }
        // BIND only pulls the player down and returns. The arena barrier is skipped until PORTAL,
        // because the player is still above it.
        if (hunterPhase() == HUNT_BIND) { faceHunter(player); m_21573_().m_26573_(); m_20256_(Vec3.f_82478_); pullFlyingPlayerIntoSeal(player); return; }
        enforceBarrier(player); faceHunter(player); m_21573_().m_26573_(); m_20334_(0, m_20184_().f_82480_, 0); m_6710_(player); int ticks = hunterPhaseTicks()+1; f_19804_.m_135381_(HUNT_PHASE_TICKS,ticks);
        // PORTAL keeps the bar at 0 for 38 ticks and then hands the player to bossBar.m_6543_.
        // INTRO fills the bar by ticks / 162, so tick 81 shows .5.
        if (hunterPhase() == HUNT_PORTAL) { bossBar.m_142711_(0F); if (ticks >= PORTAL_DURATION) { setHunterPhase(HUNT_INTRO); bossBar.m_6543_(player); } }
        else if (hunterPhase() == HUNT_INTRO) { bossBar.m_142711_(Mth.m_14036_(ticks / (float) INTRO_DURATION, 0F, 1F)); if (ticks >= INTRO_DURATION) { setHunterPhase(HUNT_FIGHT); m_21557_(false); bossBar.m_142711_(1F); swingCooldown = 25; gunCooldown = 35; specialCooldown = 100; if (!numberOneRolled) { numberOneRolled = true; numberOnePending = f_19796_.m_188503_(100) == 0 ? 40 + f_19796_.m_188503_(61) : -1; } } }
    }
    /**
     * Spawns pick a loadout with equipRandomVariant, replacing the constructor's default blade.
     */
    @Override public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) { SpawnGroupData data = super.m_6518_(level,difficulty,reason,spawnData,dataTag); equipRandomVariant(); return data; }
    /**
     * Targeting only accepts players while not escaping, excluding those failing the two player
     * checks. A hunter accepts only its hunted player.
     */
    @Override protected void m_8099_() { super.m_8099_(); f_21345_.m_25352_(0,new FloatGoal(this)); f_21345_.m_25352_(5,new RandomStrollGoal(this,.65D,90)); f_21345_.m_25352_(6,new RandomLookAroundGoal(this)); f_21346_.m_25352_(1,new NearestAttackableTargetGoal<>(this,Player.class,20,true,false,living -> !escaping && living instanceof Player player && !player.m_5833_() && !player.m_150110_().f_35937_ && (!hunter || hunterTarget != null && hunterTarget.equals(player.m_20148_()))));}
    @Override public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }
    /**
     * A tracking player gets the bar only if it is the hunted player and the hunt is in INTRO or
     * FIGHT, matching when the cinematic adds it.
     */
    @Override public void m_6457_(ServerPlayer player) { super.m_6457_(player); if (hunter && isHuntersTarget(player.m_20148_()) && (hunterPhase() == HUNT_INTRO || hunterPhase() == HUNT_FIGHT)) bossBar.m_6543_(player); }
    @Override public void m_6452_(ServerPlayer player) { super.m_6452_(player); bossBar.m_6539_(player); }
    /**
     * The bar is hidden before the parent removal runs, so viewers are not left with an orphan
     * bar.
     */
    @Override public void m_142687_(Entity.RemovalReason reason) { bossBar.m_7706_(); super.m_142687_(reason); }
    private void animate(int action, int ticks) { f_19804_.m_135381_(ACTION, action); f_19804_.m_135381_(ACTION_TICKS, ticks); }
    /**
     * Shared player filter for combat, arena upkeep and DESTRUCTION's area hit.
     */
    private static boolean valid(Player player) { return player.m_6084_() && !player.m_5833_() && !player.m_150110_().f_35937_; }
    /**
     * Client side only runs the parent tick. The server counts down ACTION_TICKS and
     * ILLUSION_TICKS and regenerates energy before any phase logic, so these run in every phase.
     */
    @Override public void m_8107_() { super.m_8107_(); if (m_9236_().f_46443_) return; if (combatTicks() > 0) { int next = combatTicks()-1; f_19804_.m_135381_(ACTION_TICKS,next); if (next == 0) f_19804_.m_135381_(ACTION, IDLE); } if (illusionTicks() > 0) f_19804_.m_135381_(ILLUSION_TICKS, illusionTicks()-1); regenHolyEnergy();
        // The hunted player is looked up by UUID each tick, so a player who logged out appears as
        // null here.
        if (m_9236_() instanceof ServerLevel level) { ServerPlayer player = hunterTarget == null ? null : level.m_7654_().m_6846_().m_11259_(hunterTarget);
            // NUMBER_ONE is handled first and returns, so karma checks and cancellation cannot
            // interrupt it. If the player is gone or dead, the bar is hidden and the entity
            // removed.
            if (numberOneActive()) { if (player != null && player.m_6084_() && player.m_284548_() == level) tickNumberOne(level, player); else { bossBar.m_7706_(); m_146870_(); } return; }
            // The pending countdown only decrements in FIGHT. The sequence starts on the tick it
            // reaches zero, and only if the player is present and the entity is not escaping.
            if (hunterPhase() == HUNT_FIGHT && numberOnePending > 0 && --numberOnePending == 0 && player != null && !escaping) { beginNumberOne(level, player); return; }
            // SHATTER is checked before cancellation so a cancelled hunt runs out its 40 ticks,
            // with the stored ticks capped at 40, instead of cancelling again.
            if (hunterPhase() == HUNT_SHATTER) { if (player != null && valid(player) && player.m_284548_() == level) enforceBarrier(player); int ticks = hunterPhaseTicks()+1; f_19804_.m_135381_(HUNT_PHASE_TICKS,Math.min(ticks,SHATTER_DURATION)); if (ticks >= SHATTER_DURATION) m_146870_(); return; }
            if (hunter && (player == null || !valid(player) || player.m_284548_() != level || SwordKarma.score(player) >= 0)) { cancelHunt(level); return; }
            if (isHunterCinematic()) { tickHunterCinematic(level,player); return; }
            // During FIGHT both barriers apply every tick, and the hunted player is re-targeted so
            // targeting goals cannot switch away.
            if (hunterPhase() == HUNT_FIGHT) { if (player != null) { enforceBarrier(player); m_6710_(player); } enforceFreedBarrier(); }
            // Outside the cinematic, the bar shows the ratio from the parent's m_21223_ over
            // m_21233_, clamped to 0..1. Escaping skips all combat.
            bossBar.m_142711_(Mth.m_14036_(m_21223_()/m_21233_(),0F,1F)); if (escaping) { runAway(); return; }
            LivingEntity target = m_5448_();
            // A non-hunter keeps a target only within 50 blocks (2500 squared). A hunter keeps
            // only its own player at any distance inside the arena.
            if (target instanceof Player targetPlayer && valid(targetPlayer) && (!hunter || target.m_20148_().equals(hunterTarget)) && (hunter || !(m_20280_(target) > 2500))) {
                outOfCombatTicks = 0; m_21563_().m_24960_(target, 30F, 30F); double distanceSq = m_20280_(target);
                // Distances are squared: 6 is about 2.4 blocks, 3 about 1.7, 8.5 about 2.9, 289 is 17
                // and 310 about 17.6.
                if (distanceSq > 6) {
                    // Only an Excalibur loadout holding RAPIDLY paths at 1.55; every other case
                    // uses 1.
                    double speed = usesSwordOfLight() || blade() != Blade.RAPIDLY ? 1 : 1.55;
                    // The path is refreshed when f_19797_ is a multiple of 8, not every tick.
                    if (f_19797_ % 8 == 0) m_21573_().m_5624_(target, speed);
                }
                if (distanceSq < 3 && f_19797_ % 12 == 0) m_21573_().m_26573_();
                if (swingCooldown > 0) swingCooldown--;
                if (specialCooldown > 0) specialCooldown--;
                if (gunCooldown > 0) gunCooldown--;
                // Priority order is fragment, then melee, then gun, with only one per tick.
                // Fragments need an Excalibur, a zero cooldown, a distance under 17 blocks, the
                // m_21574_ check and paid energy, and their cooldown becomes 110..174.
                if (!usesSwordOfLight() && specialCooldown == 0 && distanceSq < 289 && m_21574_().m_148306_(target) && spendHolyEnergy(fragmentEnergyCost())) { useFragment(target, level); specialCooldown = 110 + f_19796_.m_188503_(65); }
                else if (distanceSq < 8.5 && swingCooldown == 0) { attackMelee(target); swingCooldown = usesSwordOfLight() ? 14+f_19796_.m_188503_(8) : 19+f_19796_.m_188503_(10); }
                else if (usesSwordOfLight() && !m_21206_().m_41619_() && distanceSq > 12 && distanceSq < 310 && gunCooldown == 0 && m_21574_().m_148306_(target)) { fireHolyBullet(target, level); gunCooldown = 65 + f_19796_.m_188503_(32); }
            } else { m_6710_(null); if (hunter && ++outOfCombatTicks > 300) { rewardEligible = false; beginEscape(null, false); } } } }
    /**
     * Damage is the 5.0 attribute, plus 1 with the Sword of Light, so 5 or 6, never below .5. It
     * lands only under about 3.2 blocks (10 squared). On a hit, a .22 draw adds a .6 sidestep
     * perpendicular to the target.
     */
    private void attackMelee(LivingEntity target) { animate(SLASH, 15); m_6674_(InteractionHand.MAIN_HAND); float damage=Math.max(.5f, (float)m_21133_(Attributes.f_22281_)+(usesSwordOfLight()?1:0)); if (target.m_20280_(this)<10 && m_21574_().m_148306_(target)) { target.m_6469_(m_269291_().m_269333_(this),damage); if(f_19796_.m_188501_()<.22F){ Vec3 side=target.m_20182_().m_82546_(m_20182_()); side=new Vec3(-side.f_82481_,0,side.f_82479_).m_82541_().m_82490_(f_19796_.m_188499_()?.6:-.6); m_20256_(m_20184_().m_82549_(side)); f_19812_=true; } } m_5496_(SoundEvents.f_12317_,1,0.85f+f_19796_.m_188501_()*0.5f); }
    /**
     * Fires only with the revolver in the offhand. The bullet starts at the eye height offset .34
     * to the side, .4 toward the target and .45 down, and is aimed at the target's eye height from
     * that point.
     */
    private void fireHolyBullet(LivingEntity target, ServerLevel level) { if(!usesSwordOfLight()||!m_21206_().m_150930_(ModItems.HOLY_REVOLVER.get()))return; animate(SHOT,14); m_6674_(InteractionHand.OFF_HAND); Vec3 aim=target.m_146892_().m_82546_(m_146892_()).m_82541_(); Vec3 side=new Vec3(-aim.f_82481_,0,aim.f_82479_); if(side.m_82556_()>1.0E-4)side=side.m_82541_(); Vec3 start=m_146892_().m_82549_(side.m_82490_(.34)).m_82549_(aim.m_82490_(.4)).m_82520_(0,-.45,0); HolyBulletEntity bullet=new HolyBulletEntity(level,this);bullet.m_6034_(start.f_82479_,start.f_82480_,start.f_82481_);Vec3 to=target.m_146892_().m_82546_(start);bullet.m_6686_(to.f_82479_,to.f_82480_,to.f_82481_,2.3f,1f); level.m_7967_(bullet); level.m_6263_(null,start.f_82479_,start.f_82480_,start.f_82481_, SoundEvents.f_11705_,SoundSource.HOSTILE,.7f,1.8f); }
    private void useFragment(LivingEntity target, ServerLevel level) {
        switch (blade()) {
            // Hits valid players within about 8.2 blocks (68 squared) whose direction is within
            // about 75.5 degrees of the target (dot above .25), for 12 * potency, and pushes them
            // away.
            case DESTRUCTION -> { animate(DESTRUCTION,24); Vec3 toward=target.m_20182_().m_82546_(m_20182_()).m_82541_(); for(Player p:level.m_6443_(Player.class,m_20191_().m_82377_(8,2,8),FreedSellzenEntity::valid)){ Vec3 delta=p.m_20182_().m_82546_(m_20182_()); if(delta.m_82556_()<68 && toward.m_82526_(delta.m_82541_())>.25 && m_21574_().m_148306_(p)){p.m_6469_(m_269291_().m_269333_(this),12*holyPotency());p.m_147240_(1.4,-delta.f_82479_,-delta.f_82481_);} } level.m_5594_(null,m_20183_(),SoundEvents.f_11913_,SoundSource.HOSTILE,.9f,1.4f); }
            // Applies f_19596_ to itself for 110 ticks at level 2 and hops 1.4 toward the target.
            // It hits for 8 * potency only if the target is within about 6.3 blocks (40 squared).
            case RAPIDLY -> { animate(RAPIDLY,25); m_7292_(new MobEffectInstance(MobEffects.f_19596_,110,2,false,false)); Vec3 hop=target.m_20182_().m_82546_(m_20182_()).m_82541_().m_82490_(1.4); m_20256_(m_20184_().m_82520_(hop.f_82479_,.15,hop.f_82481_)); f_19812_=true; if(m_20280_(target)<40)target.m_6469_(m_269291_().m_269333_(this),8*holyPotency()); level.m_5594_(null,m_20183_(),SoundEvents.f_12517_,SoundSource.HOSTILE,1f,1.4f); }
            // Starts 100 illusion ticks for the client and, within about 13.4 blocks (180
            // squared), gives the target f_19604_ for 120 ticks.
            case NIGHTMARE -> { animate(NIGHTMARE,30); f_19804_.m_135381_(ILLUSION_TICKS,100); if(m_20280_(target)<180)target.m_7292_(new MobEffectInstance(MobEffects.f_19604_,120,0)); level.m_5594_(null,m_20183_(),SoundEvents.f_12049_,SoundSource.HOSTILE,1f,0.9f); }
            // Moves 2.6 blocks behind the direction the target faces, only if that block and the
            // one above both pass the collision-shape check; otherwise it stays put but still
            // applies the effect.
            case TRANSPARENCY -> { animate(TRANSPARENCY,20); m_7292_(new MobEffectInstance(MobEffects.f_19609_,80,0,false,false)); Vec3 away=target.m_20154_().m_82490_(-2.6); BlockPos to=BlockPos.m_274561_(target.m_20185_()+away.f_82479_,target.m_20186_(),target.m_20189_()+away.f_82481_); if(level.m_8055_(to).m_60812_(level,to).m_83281_()&&level.m_8055_(to.m_7494_()).m_60812_(level,to.m_7494_()).m_83281_())m_6021_(to.m_123341_()+.5,to.m_123342_(),to.m_123343_()+.5); level.m_5594_(null,m_20183_(),SoundEvents.f_11852_,SoundSource.HOSTILE,.7f,1.25f); }
            // Adds 24 * potency through m_5634_ and applies f_19606_ to itself for 120 ticks.
            case BLESSING -> { animate(BLESSING,30); m_5634_(24*holyPotency()); m_7292_(new MobEffectInstance(MobEffects.f_19606_,120,0,false,false)); level.m_5594_(null,m_20183_(),SoundEvents.f_11736_,SoundSource.HOSTILE,.9f,1.35f); }
        }
    }
    /**
     * Runs once; later calls return at the escaping check. The victim is the attacker if it is a
     * server player, else the hunted player, else the current target. The flee direction points
     * away from the threat, and a degenerate vector becomes +Z. It also delays the hunted player's
     * next hunt by 24000 ticks.
     */
    private void beginEscape(@Nullable Entity attacker, boolean finalHit) { if(escaping)return; escaping=true; Entity threat=attacker!=null?attacker:m_5448_(); ServerPlayer player=threat instanceof ServerPlayer p?p:null; if(player==null&&hunterTarget!=null&&m_9236_() instanceof ServerLevel sl)player=sl.m_7654_().m_6846_().m_11259_(hunterTarget); if(player==null&&m_5448_() instanceof ServerPlayer p)player=p; f_19804_.m_135381_(ESCAPE_VICTIM,player!=null?Optional.of(player.m_20148_()):Optional.empty()); Vec3 away; if(threat!=null)away=m_20182_().m_82546_(threat.m_20182_()); else if(player!=null)away=m_20182_().m_82546_(player.m_20182_()); else away=m_20154_().m_82490_(-1); fleeDirection=new Vec3(away.f_82479_,0,away.f_82481_).m_82541_(); if(fleeDirection.m_82556_()<.01)fleeDirection=new Vec3(0,0,1); retreatStart=m_20182_(); m_6710_(null); m_21573_().m_26573_(); m_21195_(MobEffects.f_19609_); f_19804_.m_135381_(ILLUSION_TICKS,0); m_21153_(Math.max(1F,m_21223_())); setEscapeStage(finalHit?ESCAPE_OUCHY:ESCAPE_RUN); if(finalHit){animate(PANIC,74);playFreedVoice(FreedHunterSounds.ouchy());} else animate(PANIC,MAX_RETREAT_TICKS); if(m_9236_() instanceof ServerLevel sl&&hunterTarget!=null){ServerPlayer hunted=sl.m_7654_().m_6846_().m_11259_(hunterTarget); if(hunted!=null)FreedEncounterEvents.delayNextHunt(hunted,sl.m_46467_()+24000L);} }
    private void setEscapeStage(int stage) { f_19804_.m_135381_(ESCAPE_STAGE,stage); f_19804_.m_135381_(ESCAPE_STAGE_TICKS,0); }
    /**
     * Plays at the entity, one block up, with the stored victim passed as the first argument. It
     * does nothing when the sound is null or off the server.
     */
    private void playFreedVoice(@Nullable SoundEvent sound) { if(sound == null || !(m_9236_() instanceof ServerLevel sl)) return; ServerPlayer player=f_19804_.m_135370_(ESCAPE_VICTIM).map(id -> sl.m_7654_().m_6846_().m_11259_(id)).orElse(null); sl.m_6263_(player,m_20185_(),m_20186_()+1,m_20189_(),sound,SoundSource.PLAYERS,2,1); }
    /**
     * The drop matches the current loadout: the Sword of Light, or the Excalibur item of the
     * current blade.
     */
    private ItemStack createRewardItem() { return usesSwordOfLight() ? new ItemStack(ModItems.SWORD_OF_LIGHT.get()) : new ItemStack(blade().item()); }
    /**
     * The stage tick counter is advanced before the checks, so a stage with length N hands over on
     * its Nth tick.
     */
    private void runAway() { int stage=escapeStage(); int ticks=escapeStageTicks()+1; f_19804_.m_135381_(ESCAPE_STAGE_TICKS,ticks);
        if(stage==ESCAPE_OUCHY){ holdForDialogue(); if(ticks>=OUCHY_TICKS){setEscapeStage(ESCAPE_REALISATION);playFreedVoice(FreedHunterSounds.wellImFucked());} return; }
        if(stage==ESCAPE_REALISATION){ holdForDialogue(); if(ticks>=REALISATION_TICKS){setEscapeStage(ESCAPE_FLASH); if(m_9236_() instanceof ServerLevel sl)sl.m_5594_(null,m_20183_(),SoundEvents.f_11739_,SoundSource.HOSTILE,1.3f,1.7f);} return; }
        // retreatStart is reset when RUN begins, so distance is measured from where the dialogue
        // ended, not from where the hit landed.
        if(stage==ESCAPE_FLASH){ holdForDialogue(); if(ticks>=HOLY_FLASH_TICKS){retreatStart=m_20182_(); setEscapeStage(ESCAPE_RUN); animate(PANIC,MAX_RETREAT_TICKS);} return; }
        // While running, the entity re-aims away from the live victim each tick and keeps the last
        // direction if it lost the victim or the vector is near zero. Horizontal speed is set to 1
        // block per tick, and yaw follows the chosen direction.
        if(stage!=ESCAPE_RUN)return; ServerPlayer victim=null; if(m_9236_() instanceof ServerLevel sl)victim=f_19804_.m_135370_(ESCAPE_VICTIM).map(id->sl.m_7654_().m_6846_().m_11259_(id)).orElse(null); Vec3 away=victim!=null?m_20182_().m_82546_(victim.m_20182_()):fleeDirection; away=new Vec3(away.f_82479_,0,away.f_82481_); if(away.m_82556_()>.001)fleeDirection=away.m_82541_(); Vec3 velocity=chooseEscapeDirection(fleeDirection).m_82490_(1.0D); m_21573_().m_26573_(); m_6858_(true); float yaw=(float)(Mth.m_14136_(velocity.f_82481_,velocity.f_82479_)*180D/Math.PI)-90F; m_146922_(yaw); f_20885_=yaw; f_20883_=yaw; f_20884_=yaw; f_20886_=yaw; m_146926_(0F); m_20334_(velocity.f_82479_,m_20184_().f_82480_,velocity.f_82481_); f_19812_=true;
        double awaySq=victim!=null?horizontalDistanceSquared(m_20182_(),victim.m_20182_()):horizontalDistanceSquared(m_20182_(),retreatStart);
        // It vanishes after at least 8 ticks once it is 6 or more blocks from retreatStart and 10
        // or more from the victim (or from retreatStart without one), or at 160 ticks regardless.
        boolean clearlyAway=ticks>=8&&horizontalDistanceSquared(m_20182_(),retreatStart)>=36.0D; if(clearlyAway&&awaySq>=100.0D||ticks>=MAX_RETREAT_TICKS)vanishInSmoke(); }
    private static double horizontalDistanceSquared(Vec3 a, Vec3 b){double dx=a.f_82479_-b.f_82479_,dz=a.f_82481_-b.f_82481_;return dx*dx+dz*dz;}
    // Tries ahead, then both sides, then back; during the arena fight it stays inside the barrier.
    private Vec3 chooseEscapeDirection(Vec3 desired){Vec3 forward=desired,left=new Vec3(-desired.f_82481_,0,desired.f_82479_),right=new Vec3(desired.f_82481_,0,-desired.f_82479_),back=desired.m_82490_(-1);for(Vec3 option:new Vec3[]{forward,left,right,back}){if(hunterPhase()==HUNT_FIGHT){double centerX=hunterChunkX()*16.0D+8.0D,centerZ=hunterChunkZ()*16.0D+8.0D;if(Math.abs(m_20185_()+option.f_82479_*1.6D-centerX)>29.5D||Math.abs(m_20189_()+option.f_82481_*1.6D-centerZ)>29.5D)continue;}if(m_9236_().m_45756_(this,m_20191_().m_82386_(option.f_82479_,0,option.f_82481_)))return option;}return desired;}
    /**
     * Holds the entity in place for the dialogue stages while keeping vertical velocity, so it can
     * still fall.
     */
    private void holdForDialogue() { m_21573_().m_26573_(); m_6858_(false); m_20334_(0,m_20184_().f_82480_,0); }
    /**
     * Awards "freed/smoke_escape" to server players within 32 blocks (1024 squared) and drops the
     * reward on a .25 draw for hunters or .35 otherwise, both only when eligible. In an arena
     * fight the entity is hidden and moved to SHATTER so the barrier lasts 40 more ticks;
     * otherwise it is removed at once.
     */
    private void vanishInSmoke() { if(!(m_9236_() instanceof ServerLevel sl)){m_146870_();return;} m_6858_(false); m_21573_().m_26573_(); m_6710_(null); m_20256_(Vec3.f_82478_); sl.m_8767_(ParticleTypes.f_123777_,m_20185_(),m_20186_()+1,m_20189_(),24,.65,.8,.65,.09); sl.m_8767_(ParticleTypes.f_123762_,m_20185_(),m_20186_()+1,m_20189_(),40,.8,1,.8,.13); sl.m_5594_(null,m_20183_(),SoundEvents.f_11937_,SoundSource.HOSTILE,1,0.6F); if(rewardEligible) for(ServerPlayer nearby:sl.m_8795_(nearby -> nearby.m_20280_(this)<1024.0)) SacredAdvancementEvents.award(nearby,"freed/smoke_escape"); if(rewardEligible&&f_19796_.m_188501_()<(hunter?.25F:.35F)){var item=m_5552_(createRewardItem(),.5F);if(item!=null)item.m_20334_(0,.2,0);} setEscapeStage(ESCAPE_GONE); if(hunterPhase()==HUNT_FIGHT){m_6842_(true);m_20331_(true);m_21557_(true);m_20242_(true);bossBar.m_7706_();setHunterPhase(HUNT_SHATTER);sl.m_5594_(null,m_20183_(),SoundEvents.f_11983_,SoundSource.HOSTILE,1F,.8F);}else m_146870_(); }
    // A lethal hit leaves one health point and starts the escape instead of killing.
    @Override public boolean m_6469_(DamageSource source, float amount) { if(escaping || isHunterCinematic() || numberOneActive() || hunterPhase() == HUNT_SHATTER) return false; if(!m_9236_().f_46443_&&source.m_7639_() instanceof ServerPlayer&&source.m_276093_(DamageTypes.f_268464_)&&!getPersistentData().m_128441_("sacredWhiteDrain")){CompoundTag drain=new CompoundTag();drain.m_128405_("magicRemaining",(int)MAX_HOLY_ENERGY);drain.m_128356_("expire",m_9236_().m_46467_()+1200L);getPersistentData().m_128365_("sacredWhiteDrain",drain);} if(source.m_276093_(DamageTypes.f_286979_)||source.m_276093_(DamageTypes.f_268724_)){ m_146870_(); return false; } if(!m_9236_().f_46443_&&amount>=m_21223_()){if(m_21223_()>1F)super.m_6469_(source,m_21223_()-1F);beginEscape(source.m_7639_(),true);return true;} return super.m_6469_(source,amount); }
    /**
     * If death still occurs outside NUMBER_ONE, it is turned into a final-hit escape instead.
     */
    @Override public void m_6667_(DamageSource source) { if(!m_9236_().f_46443_ && !numberOneActive()) beginEscape(source.m_7639_(), true); }
    /**
     * Overridden with an empty body, so the parent's version of this hook does nothing for this
     * entity.
     */
    @Override protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) {}
    /**
     * Saves every machine's state, including the non-synced fields, so the escape, the hunt and
     * NUMBER_ONE resume where they were. The victim and hunter UUIDs are written only when
     * present.
     */
    @Override public void m_7380_(CompoundTag tag){super.m_7380_(tag);tag.m_128405_("FreedLoadout",loadout().ordinal());tag.m_128405_("FreedBlade",blade().ordinal());tag.m_128405_("FreedHuntPhase",hunterPhase());tag.m_128405_("FreedHuntPhaseTicks",hunterPhaseTicks());tag.m_128405_("FreedHuntChunkX",hunterChunkX());tag.m_128405_("FreedHuntChunkZ",hunterChunkZ());tag.m_128405_("FreedHuntBaseY",hunterBaseY());tag.m_128405_("FreedHuntTheme",hunterTheme());tag.m_128379_("FreedHunter",hunter);tag.m_128379_("FreedNumberOneRolled",numberOneRolled);tag.m_128405_("FreedNumberOnePending",numberOnePending);tag.m_128405_("FreedNumberOneAge",numberOneAge());tag.m_128356_("FreedNumberOneLanding",f_19804_.m_135370_(NUMBER_ONE_LANDING).m_121878_());tag.m_128356_("FreedNumberOneStart",f_19804_.m_135370_(NUMBER_ONE_FREED_START).m_121878_());tag.m_128379_("FreedNumberOneReward",numberOneRewardRolled);tag.m_128347_("FreedNumberOneLockX",numberOnePlayerLock.f_82479_);tag.m_128347_("FreedNumberOneLockY",numberOnePlayerLock.f_82480_);tag.m_128347_("FreedNumberOneLockZ",numberOnePlayerLock.f_82481_); if(hunterTarget!=null)tag.m_128362_("FreedHunterTarget",hunterTarget);tag.m_128379_("FreedEscaping",escaping);tag.m_128405_("FreedEscapeStage",escapeStage());tag.m_128405_("FreedEscapeTicks",escapeStageTicks());f_19804_.m_135370_(ESCAPE_VICTIM).ifPresent(id -> tag.m_128362_("FreedEscapeVictim",id));tag.m_128347_("FreedRetreatStartX",retreatStart.f_82479_);tag.m_128347_("FreedRetreatStartY",retreatStart.f_82480_);tag.m_128347_("FreedRetreatStartZ",retreatStart.f_82481_);tag.m_128379_("FreedRewardEligible",rewardEligible);tag.m_128350_("FreedHolyEnergy",holyEnergy); tag.m_128405_("FreedSpecialCooldown",specialCooldown);tag.m_128405_("FreedGunCooldown",gunCooldown);tag.m_128405_("FreedSwingCooldown",swingCooldown);tag.m_128347_("FreedFleeX",fleeDirection.f_82479_);tag.m_128347_("FreedFleeZ",fleeDirection.f_82481_);}
    /**
     * Order matters: gear is equipped first, hunterTarget is read before ESCAPE_VICTIM falls back
     * to it, and energy is capped to capacity after loading. Missing keys default to no pending
     * sequence, the current block Y as base, the current position as retreat start, reward
     * eligible and full energy. An escape saved at NONE resumes as RUN, and one saved at GONE is
     * hidden again.
     */
    @Override public void m_7378_(CompoundTag tag){super.m_7378_(tag);Loadout loaded=Loadout.values()[Mth.m_14045_(tag.m_128451_("FreedLoadout"),0,Loadout.values().length-1)];Blade blade=Blade.values()[Mth.m_14045_(tag.m_128451_("FreedBlade"),0,Blade.values().length-1)];if(loaded==Loadout.SWORD_OF_LIGHT)equipSwordOfLight();else equipBlade(blade);hunter=tag.m_128471_("FreedHunter"); numberOneRolled=tag.m_128471_("FreedNumberOneRolled"); numberOnePending=tag.m_128441_("FreedNumberOnePending")?tag.m_128451_("FreedNumberOnePending"):-1; numberOneRewardRolled=tag.m_128471_("FreedNumberOneReward"); numberOnePlayerLock=new Vec3(tag.m_128459_("FreedNumberOneLockX"),tag.m_128459_("FreedNumberOneLockY"),tag.m_128459_("FreedNumberOneLockZ")); f_19804_.m_135381_(NUMBER_ONE_AGE,Mth.m_14045_(tag.m_128451_("FreedNumberOneAge"),0,NUMBER_ONE_END)); if(tag.m_128441_("FreedNumberOneLanding")) f_19804_.m_135381_(NUMBER_ONE_LANDING,BlockPos.m_122022_(tag.m_128454_("FreedNumberOneLanding"))); if(tag.m_128441_("FreedNumberOneStart")) f_19804_.m_135381_(NUMBER_ONE_FREED_START,BlockPos.m_122022_(tag.m_128454_("FreedNumberOneStart"))); if(numberOneAge()>0){ m_21557_(true); m_20331_(true); } if(!hunter){AttributeInstance health=m_21051_(Attributes.f_22276_);if(health!=null)health.m_22100_(100D);m_21153_(Math.min(m_21223_(),100F));bossBar.m_7706_();} hunterTarget=tag.m_128403_("FreedHunterTarget")?tag.m_128342_("FreedHunterTarget"):null;f_19804_.m_135381_(HUNT_OWNER,hunterTarget==null?Optional.empty():Optional.of(hunterTarget));f_19804_.m_135381_(HUNT_PHASE,tag.m_128451_("FreedHuntPhase"));f_19804_.m_135381_(HUNT_PHASE_TICKS,tag.m_128451_("FreedHuntPhaseTicks"));f_19804_.m_135381_(HUNT_CHUNK_X,tag.m_128451_("FreedHuntChunkX"));f_19804_.m_135381_(HUNT_CHUNK_Z,tag.m_128451_("FreedHuntChunkZ"));f_19804_.m_135381_(HUNT_BASE_Y,tag.m_128441_("FreedHuntBaseY")?tag.m_128451_("FreedHuntBaseY"):m_20183_().m_123342_());f_19804_.m_135381_(HUNT_THEME,Mth.m_14045_(tag.m_128451_("FreedHuntTheme"),0,2)); m_21557_(isHunterCinematic()||hunterPhase()==HUNT_SHATTER); escaping=tag.m_128471_("FreedEscaping");int storedStage=tag.m_128451_("FreedEscapeStage");if(escaping&&storedStage==ESCAPE_NONE)storedStage=ESCAPE_RUN;f_19804_.m_135381_(ESCAPE_STAGE,storedStage);f_19804_.m_135381_(ESCAPE_STAGE_TICKS,Math.max(0,tag.m_128451_("FreedEscapeTicks")));f_19804_.m_135381_(ESCAPE_VICTIM,tag.m_128403_("FreedEscapeVictim")?Optional.of(tag.m_128342_("FreedEscapeVictim")):hunterTarget==null?Optional.empty():Optional.of(hunterTarget));retreatStart=tag.m_128441_("FreedRetreatStartX")?new Vec3(tag.m_128459_("FreedRetreatStartX"),tag.m_128459_("FreedRetreatStartY"),tag.m_128459_("FreedRetreatStartZ")):m_20182_();rewardEligible=!tag.m_128441_("FreedRewardEligible")||tag.m_128471_("FreedRewardEligible");holyEnergy=tag.m_128441_("FreedHolyEnergy")?Mth.m_14036_(tag.m_128457_("FreedHolyEnergy"),0F,MAX_HOLY_ENERGY):MAX_HOLY_ENERGY; holyEnergy=Math.min(holyEnergy,effectiveHolyCapacity());if(tag.m_128441_("FreedSpecialCooldown"))specialCooldown=tag.m_128451_("FreedSpecialCooldown");if(tag.m_128441_("FreedGunCooldown"))gunCooldown=tag.m_128451_("FreedGunCooldown");if(tag.m_128441_("FreedSwingCooldown"))swingCooldown=tag.m_128451_("FreedSwingCooldown"); if(escaping&&storedStage==ESCAPE_GONE){m_6842_(true);m_21557_(true);m_20242_(true);m_20331_(true);} fleeDirection=new Vec3(tag.m_128459_("FreedFleeX"),0,tag.m_128459_("FreedFleeZ"));}
}
