/*
 * Runs the Durandal holy sword's server-side abilities: a toggled aura that costs energy upkeep, a
 * charged strike, and a channel that lends the aura to a second holy sword held in the offhand.
 * The charged strike releases either a forward wave or, when the aura was active and m_6144_() was
 * true as charging began, a ground slam. Per-player State in STATES is created by activate,
 * consumed by releaseCharge and maintained or dropped by playerTick each tick. Waves and slams
 * wait in static lists and grow a step per level tick in levelTick, damaging entities and, if
 * TERRAIN_DAMAGE is on, breaking blocks. Logout, death and dimension change clear a player's state
 * and queued effects.
 */
package com.lanvodex.sacredgears.holysword;

import com.lanvodex.sacredgears.item.HolySwordItem;
import com.lanvodex.sacredgears.item.SwordAttunement;
import com.lanvodex.sacredgears.progression.CharacterProgression;
import com.lanvodex.sacredgears.progression.SacredAdvancementEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class HolySwordDurandal {
    /**
     * The charge fraction is held ticks divided by MAX_CHARGE_TICKS. For example, a 20 tick hold
     * gives 0.5, and any hold of 40 ticks or more gives 1.0. A hold shorter than MIN_CHARGE_TICKS
     * (8 ticks, the 0.4 seconds named in the player message) is rejected.
     */
    public static final int MAX_CHARGE_TICKS = 40; private static final int MIN_CHARGE_TICKS = 8;
    /**
     * Channel length in ticks. It is used both as the State countdown and as the offset for the
     * expiry time written into the offhand stack's tag.
     */
    private static final int CHANNEL_DURATION = 240;
    /**
     * NBT keys stamped onto the channel's receiving stack. A stack counts as bound only when the
     * owner UUID, the token and an unexpired UNTIL value all match.
     */
    public static final String CHANNEL_OWNER_TAG = "SGDurandalChannelOwner"; public static final String CHANNEL_TOKEN_TAG = "SGDurandalChannelToken"; public static final String CHANNEL_UNTIL_TAG = "SGDurandalChannelUntil";
    /**
     * STATES holds one entry per player that has some aura, charge or channel activity, and is
     * removed once idle. WAVES holds waves in flight across all levels.
     */
    private static final Map<UUID, State> STATES = new HashMap<>(); private static final List<Wave> WAVES = new ArrayList<>();
    /**
     * Slams still expanding, each advanced once per tick of its own level.
     */
    private static final List<GroundSlam> GROUND_SLAMS = new ArrayList<>();
    // Casters whose ground slam or wave damage is currently being applied, so the melee bonus in hit() is skipped
    private static final Set<UUID> GROUND_SLAM_DAMAGE_CONTEXT = new HashSet<>();
    /**
     * When a new slam is cast, the caster's own previous slam is removed first. Only after that
     * does the oldest remaining slam get evicted once this cap is reached.
     */
    private static final int MAX_GROUND_SLAMS = 8;
    /**
     * The same replace-then-evict rule as MAX_GROUND_SLAMS, applied to waves.
     */
    private static final int MAX_WAVES = 24;

    /**
     * Registers a boolean game rule that defaults to true. Slam and wave ticks read it on every
     * step before breaking any blocks.
     */
    public static final GameRules.Key<GameRules.BooleanValue> TERRAIN_DAMAGE =
            GameRules.m_46189_("sgDurandalTerrainDamage", GameRules.Category.PLAYER,
                    GameRules.BooleanValue.m_46250_(true));

    /**
     * Has an empty body, but calling it triggers Java class initialization, which runs the static
     * initializers, including the game rule registration above.
     */
    public static void initialize() {}
    /**
     * Mutable per-player record. chargeStart of -1 means no charge is in progress. chargeSlot is
     * the hotbar slot recorded at charge start. channelToken ties this channel to the tags on one
     * specific stack.
     */
    private static final class State {
        boolean aura; long chargeStart = -1; int chargeSlot = -1;
        boolean slamCharge; int channelTicks; UUID channelToken; HolySwordItem.Kind channelKind;
    }
    private HolySwordDurandal() {}
    /**
     * Lazily creates a State, so only activate calls it; every read path uses STATES.get and
     * treats a missing entry as idle.
     */
    private static State state(ServerPlayer player) { return STATES.computeIfAbsent(player.m_20148_(), ignored -> new State()); }
    public static boolean auraActive(ServerPlayer player) { State s = STATES.get(player.m_20148_()); return s != null && s.aura; }
    public static int channelTicks(ServerPlayer player) { State s = STATES.get(player.m_20148_()); return s == null ? 0 : s.channelTicks; }
    /**
     * Clamps elapsed time to the range 0 to MAX_CHARGE_TICKS. For example, a charge started 55
     * ticks ago reports 40.
     */
    public static int chargeTicks(ServerPlayer player) { State s = STATES.get(player.m_20148_()); if (s == null || s.chargeStart < 0) return 0; return (int) Math.min(MAX_CHARGE_TICKS, Math.max(0, player.m_284548_().m_46467_() - s.chargeStart)); }
    /**
     * Counts only attribute levels above 5, floored at 0. For example, an attribute of 12 gives 7
     * points and an attribute of 3 gives 0.
     */
    private static int points(ServerPlayer player, String key) { return Math.max(0, CharacterProgression.get(player).attribute(key) - 5); }
    /**
     * Uses integer division. For example, 0 willpower points gives 6 energy per upkeep, 16 points
     * gives 4, and 32 or more points stays at the floor of 2.
     */
    public static int upkeep(ServerPlayer player) { return Math.max(2, 6 - points(player, "willpower") / 8); }
    /**
     * The base sword check used before every Durandal action: a living player that fails
     * m_5833_(), holds Durandal in the main hand, and passes SwordAttunement.isWorthy.
     */
    private static boolean valid(ServerPlayer player) { return player.m_6084_() && !player.m_5833_() && HolySwordItem.heldKind(player.m_21205_()) == HolySwordItem.Kind.DURANDAL && SwordAttunement.isWorthy(player); }
    /**
     * Null, DURANDAL and EX_DURANDAL all return false, so a channel can only target another kind
     * of holy sword.
     */
    private static boolean isSecondHolyBlade(HolySwordItem.Kind kind) { return kind != null && kind != HolySwordItem.Kind.DURANDAL && kind != HolySwordItem.Kind.EX_DURANDAL; }
    private static boolean offhandHolyBlade(ServerPlayer player) { return isSecondHolyBlade(HolySwordItem.heldKind(player.m_21206_())); }
    /**
     * Fails fast when no channel is active or the stack's kind differs from the channelled kind.
     * It then requires the stack's tag to carry this owner's UUID, the current token, and an
     * expiry later than the level's current time.
     */
    private static boolean matchesChannel(ServerPlayer owner, State s, ItemStack item) { if (s.channelTicks <= 0 || s.channelToken == null || item.m_41619_() || HolySwordItem.heldKind(item) != s.channelKind) return false; CompoundTag tag = item.m_41783_(); return tag != null && tag.m_128403_(CHANNEL_OWNER_TAG) && tag.m_128403_(CHANNEL_TOKEN_TAG) && tag.m_128342_(CHANNEL_OWNER_TAG).equals(owner.m_20148_()) && tag.m_128342_(CHANNEL_TOKEN_TAG).equals(s.channelToken) && tag.m_128454_(CHANNEL_UNTIL_TAG) > owner.m_284548_().m_46467_(); }
    /**
     * Searches each inventory slot in order, then the stack carried in the open menu, so the bound
     * sword stays found while the player drags it. Returns the empty stack if nothing matches.
     */
    private static ItemStack boundSword(ServerPlayer owner, State s) { for (int i = 0; i < owner.m_150109_().m_6643_(); i++) { ItemStack item = owner.m_150109_().m_8020_(i); if (matchesChannel(owner, s, item)) return item; } ItemStack carried = owner.f_36096_.m_142621_(); return matchesChannel(owner, s, carried) ? carried : ItemStack.f_41583_; }
    /**
     * Strips this token's tags from each slot and from the carried stack, then marks the inventory
     * and menu as changed so clients see the removal. State fields are reset even when the token
     * is null, and a CHANNEL visual with zero values is always sent.
     */
    private static void endChannel(ServerPlayer owner, State s) { if (s.channelToken != null) { for (int i = 0; i < owner.m_150109_().m_6643_(); i++) removeChannelTag(owner.m_150109_().m_8020_(i), s.channelToken); removeChannelTag(owner.f_36096_.m_142621_(), s.channelToken); owner.m_150109_().m_6596_(); owner.f_36096_.m_38946_(); } s.channelTicks = 0; s.channelToken = null; s.channelKind = null; HolySwordNetwork.durandalVisual(owner,HolySwordDurandalVisualPacket.CHANNEL,owner.m_20182_(),owner.m_20154_(),0,0); }
    /**
     * Only removes tags whose token matches, so a stale or foreign channel tag is left alone. It
     * also clears the same keys from the nested SacredGearsMimicOriginal copy, and drops the whole
     * tag once it is left empty.
     */
    private static void removeChannelTag(ItemStack item, UUID token) { CompoundTag tag = item.m_41783_(); if (tag == null || !tag.m_128403_(CHANNEL_TOKEN_TAG) || !tag.m_128342_(CHANNEL_TOKEN_TAG).equals(token)) return; tag.m_128473_(CHANNEL_OWNER_TAG); tag.m_128473_(CHANNEL_TOKEN_TAG); tag.m_128473_(CHANNEL_UNTIL_TAG); CompoundTag origin = tag.m_128469_("SacredGearsMimicOriginal"); CompoundTag originalItemTag = origin.m_128469_("tag"); if (originalItemTag.m_128403_(CHANNEL_TOKEN_TAG) && originalItemTag.m_128342_(CHANNEL_TOKEN_TAG).equals(token)) { originalItemTag.m_128473_(CHANNEL_OWNER_TAG); originalItemTag.m_128473_(CHANNEL_TOKEN_TAG); originalItemTag.m_128473_(CHANNEL_UNTIL_TAG); } if (tag.m_128456_()) item.m_41751_(null); }
    /**
     * Requires the bound stack to be in the main hand with the channelled kind. The offhand sword
     * therefore only gains the bonus after the player swaps it into the main hand.
     */
    public static boolean channelEmpowers(ServerPlayer owner, HolySwordItem.Kind kind) { State s = STATES.get(owner.m_20148_()); return s != null && s.channelTicks > 0 && s.channelKind == kind && SwordAttunement.isWorthy(owner) && matchesChannel(owner, s, owner.m_21205_()); }
    /**
     * MIMIC and TRANSPARENCY never count as enhanced, even while the channel otherwise empowers
     * them.
     */
    public static boolean enhancedAbility(ServerPlayer owner, HolySwordItem.Kind kind) { return kind != HolySwordItem.Kind.MIMIC && kind != HolySwordItem.Kind.TRANSPARENCY && channelEmpowers(owner, kind); }
    /**
     * The aura toggle turns off for free, starting the cooldown unless f_35937_ is set. Turning it
     * on needs the cooldown ready and its energy cost paid. The strike only records the start time
     * and slot and whether it will be a slam; energy is charged at release. The channel toggle
     * ends an active channel, otherwise it needs an offhand holy blade plus cooldown and energy.
     * It then stamps a fresh random token and expiry onto that stack and syncs the inventory.
     */
    public static void activate(ServerPlayer player, HolySwordData data, HolySwordAbility ability) {
        if (!valid(player)) return; State s = state(player);
        if (ability == HolySwordAbility.DURANDAL_AURA) { if (s.aura) { s.aura = false; if (!player.m_150110_().f_35937_) data.startCooldown(ability); HolySwordNetwork.durandalVisual(player,HolySwordDurandalVisualPacket.AURA,player.m_20182_(),player.m_20154_(),0,0); player.m_5661_(Component.m_237113_("DURANDAL: Holy aura contained"), true); return; } if (!player.m_150110_().f_35937_ && !data.ready(ability)) return; if (!data.trySpend(player, ability.energyCost())) { player.m_5661_(Component.m_237113_("DURANDAL: Insufficient Holy Energy"), true); return; } s.aura = true; HolySwordNetwork.durandalVisual(player,HolySwordDurandalVisualPacket.AURA,player.m_20182_(),player.m_20154_(),1,75); player.m_284548_().m_5594_(null, player.m_20183_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 1,.6f); player.m_5661_(Component.m_237113_("DURANDAL: Holy aura unleashed (hold Shift+M for Ground Slam)"), true); }
        else if (ability == HolySwordAbility.DURANDAL_STRIKE) { if (s.chargeStart >= 0) return; if (!player.m_150110_().f_35937_ && !data.ready(ability)) return; s.chargeStart = player.m_284548_().m_46467_(); s.chargeSlot = player.m_150109_().f_35977_; s.slamCharge = s.aura && player.m_6144_(); player.m_284548_().m_5594_(null, player.m_20183_(), SoundEvents.f_11739_, SoundSource.PLAYERS, .8f,.68f); }
        else if (ability == HolySwordAbility.DURANDAL_CHANNEL) { if (s.channelTicks > 0) { endChannel(player,s); player.m_5661_(Component.m_237113_("DURANDAL: Holy aura channel ended"),true); return; } if (!offhandHolyBlade(player)) { player.m_5661_(Component.m_237113_("DURANDAL: Equip a second Holy Sword in your offhand to channel its aura."),true); return; } if (!player.m_150110_().f_35937_ && !data.ready(ability)) return; if (!data.trySpend(player,ability.energyCost())) return; ItemStack receiving = player.m_21206_(); s.channelToken=UUID.randomUUID(); s.channelKind=HolySwordItem.heldKind(receiving); s.channelTicks=CHANNEL_DURATION; CompoundTag tag=receiving.m_41784_(); tag.m_128362_(CHANNEL_OWNER_TAG,player.m_20148_()); tag.m_128362_(CHANNEL_TOKEN_TAG,s.channelToken); tag.m_128356_(CHANNEL_UNTIL_TAG,player.m_284548_().m_46467_()+CHANNEL_DURATION); player.m_150109_().m_6596_(); player.f_36096_.m_38946_(); if (!player.m_150110_().f_35937_) data.startCooldown(ability); HolySwordNetwork.durandalVisual(player,HolySwordDurandalVisualPacket.CHANNEL,player.m_20182_(),player.m_20154_(),1,20); player.m_284548_().m_5594_(null, player.m_20183_(), SoundEvents.f_11887_, SoundSource.PLAYERS, .9f,.88f); player.m_5661_(Component.m_237113_("DURANDAL: Aura transferred to offhand Holy Sword"),true); }
    }
    public static void releaseCharge(ServerPlayer player) {
        // The charge is cleared before the validity and slot checks, so every release consumes the
        // charge even when it fails. Switching hotbar slots mid-charge therefore aborts it
        // silently.
        State s = STATES.get(player.m_20148_()); if (s == null || s.chargeStart < 0) return; long start = s.chargeStart; int originalSlot=s.chargeSlot; boolean slam=s.slamCharge; s.chargeStart=-1; s.chargeSlot=-1; s.slamCharge=false; if (!valid(player) || originalSlot!=player.m_150109_().f_35977_) return;
        // The clamp repeats chargeTicks. For example, releasing after 6 ticks shows the message
        // and spends no energy.
        int held=(int) Math.min(MAX_CHARGE_TICKS, Math.max(0, player.m_284548_().m_46467_()-start)); if (held < MIN_CHARGE_TICKS) { player.m_5661_(Component.m_237113_("DURANDAL: Hold M for at least 0.4 seconds."), true); return; }
        // The support block is sampled 0.16 below the feet. A slam is refused when that block is
        // air or has an empty collision shape, and this happens before energy is spent.
        BlockPos support=null; if (slam) { if (!s.aura || !player.m_20096_()) { player.m_5661_(Component.m_237113_("DURANDAL: Ground Slam needs active Holy Aura and solid ground."), true); return; } support=BlockPos.m_274561_(player.m_20185_(),player.m_20186_()-.16D,player.m_20189_()); BlockState footing=player.m_284548_().m_8055_(support); if (footing.m_60795_() || footing.m_60812_(player.m_9236_(),support).m_83281_()) { player.m_5661_(Component.m_237113_("DURANDAL: Stand on a solid block to slam."), true); return; } }
        // Energy and cooldown are applied only after every earlier check passes. Both casts
        // receive held/40 as a 0 to 1 charge, and the player's data is synced afterwards.
        HolySwordData data=HolySwordData.get(player); HolySwordAbility ability=HolySwordAbility.DURANDAL_STRIKE; if (!player.m_150110_().f_35937_ && !data.ready(ability)) return; if (!data.trySpend(player,ability.energyCost())) { player.m_5661_(Component.m_237113_("DURANDAL: Insufficient Holy Energy"), true); return; } if (!player.m_150110_().f_35937_) data.startCooldown(ability); if (slam) castGroundSlam(player,support,held/(float)MAX_CHARGE_TICKS); else castWave(player,s,held/(float)MAX_CHARGE_TICKS); HolySwordNetwork.sync(player);
    }
    /**
     * Resets only the charge fields, leaving the aura and channel untouched. It tolerates players
     * with no State.
     */
    public static void cancelCharge(ServerPlayer player) { State s=STATES.get(player.m_20148_()); if (s != null) { s.chargeStart=-1; s.chargeSlot=-1; s.slamCharge=false; } }
    private static void castGroundSlam(ServerPlayer owner, BlockPos support, float charge) {
        ServerLevel level=owner.m_284548_();
        // Example: at full charge with 30 magic points, the radius is 6.7 + 5.3 + min(2, 2.4) = 14
        // blocks. The magic term never adds more than 2.
        float radius=(float)(6.7D+5.3D*charge+Math.min(2.0D,points(owner,"magic")*.08D));
        // Maximum carve depth at the centre. For example, a charge of 0.5 gives 6 + floor(2.5) =
        // 8.
        int depth=6+Mth.m_14143_(5.0F*charge);
        // Example: at full charge with 20 strength and 10 magic points, damage is 36 + 65 + 5.6 +
        // 2 = 108.6. The result is capped at 145.
        float damage=Math.min(145.0F,36.0F+65.0F*charge+points(owner,"strength")*.28F+points(owner,"magic")*.20F);
        // A caster has at most one slam in flight, so a new cast cancels the unfinished one.
        GROUND_SLAMS.removeIf(slam -> slam.owner.equals(owner.m_20148_()));
        if(GROUND_SLAMS.size()>=MAX_GROUND_SLAMS)
            GROUND_SLAMS.remove(0);
        GROUND_SLAMS.add(new GroundSlam(level,owner.m_20148_(),support,radius,depth,damage));
        // Visual origin, placed just above the centre of the support block.
        Vec3 epicenter=Vec3.m_82512_(support).m_82520_(0.0D,0.58D,0.0D);
        // The count follows the ring growth of 1.45 blocks per tick plus 2. For example, a radius
        // of 14 gives ceil(9.66) + 2 = 12.
        HolySwordNetwork.durandalVisual(owner,HolySwordDurandalVisualPacket.GROUND_SLAM,epicenter,Vec3.f_82478_,radius,(int)Math.ceil(radius/1.45D)+2);
        level.m_5594_(null,support,SoundEvents.f_215771_,SoundSource.PLAYERS,2.5F,.54F);
        level.m_5594_(null,support,SoundEvents.f_12521_,SoundSource.PLAYERS,2.2F,.63F);
        owner.m_5661_(Component.m_237113_("DURANDAL: Holy Ground Slam!"),true);
        SacredAdvancementEvents.award(owner,"holy/durandal_slam");
    }
    private static void castWave(ServerPlayer owner, State s, float charge) {
        // Aura adds width, height and 12 damage; an active channel adds 0.8 width and 10 damage.
        // For example, at charge 0.5 with no aura, channel or points, the range is 30.5, the width
        // 8.5 and the damage 51. The wave starts 1.3 blocks along the look direction from
        // m_146892_().
        ServerLevel level=owner.m_284548_(); Vec3 direction=owner.m_20154_().m_82541_(); double range=19.0+23.0*charge+Math.min(8.0,points(owner,"magic")*.12); double width=5.6+5.8*charge+(s.aura?1.3:0)+(s.channelTicks>0?.8:0); double height=3.2+2.4*charge+(s.aura?.45:0); float damage=Math.min(145.0F,24.0F+54.0F*charge+points(owner,"strength")*.30F+points(owner,"magic")*.22F+(s.aura?12.0F:0)+(s.channelTicks>0?10.0F:0)); Vec3 start=owner.m_146892_().m_82549_(direction.m_82490_(1.3));
        // As with slams, a recast replaces the caster's running wave before the shared cap evicts
        // the oldest one.
        WAVES.removeIf(w -> w.owner.equals(owner.m_20148_())); if (WAVES.size()>=MAX_WAVES) WAVES.remove(0);
        // The aura state at cast time becomes the wave's wild flag, which only changes the impact
        // sound.
        WAVES.add(new Wave(level,owner.m_20148_(),start,direction,range,width,height,damage,s.aura)); SacredAdvancementEvents.award(owner,"holy/durandal_wave");
        // The count tracks the 3.2 block advance per tick. For example, a range of 30.5 gives
        // ceil(9.53) + 2 = 12.
        HolySwordNetwork.durandalVisual(owner,HolySwordDurandalVisualPacket.WAVE,start,direction,(float)width,(int)Math.ceil(range/3.2D)+2); level.m_5594_(null,owner.m_20183_(),SoundEvents.f_12521_,SoundSource.PLAYERS,2.3F,.66F); level.m_5594_(null,owner.m_20183_(),SoundEvents.f_215771_,SoundSource.PLAYERS,1.35F,.82F);
    }
    @SubscribeEvent public static void playerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, after the player's update, and only for server players.
        if(event.phase!=TickEvent.Phase.END||!(event.player instanceof ServerPlayer owner))
            return;
        State s=STATES.get(owner.m_20148_());
        if(s==null)
            return;
        boolean holdingBase=valid(owner);
        // Holding a bound second sword keeps the State alive without Durandal, but only while a
        // channel is running.
        boolean transferredToSecondSword=owner.m_6084_()&&!owner.m_5833_()&&SwordAttunement.isWorthy(owner)&&s.channelTicks>0&&!boundSword(owner,s).m_41619_();
        // With neither Durandal nor a bound sword, everything is stopped and the entry is dropped
        // right away.
        if(!holdingBase&&!transferredToSecondSword) {
            stop(owner,s);
            STATES.remove(owner.m_20148_());
            return;
        }
        // The aura needs Durandal in hand, so holding only the channelled sword drops the aura
        // while the channel continues.
        if(!holdingBase&&s.aura) {
            s.aura=false;
            HolySwordNetwork.durandalVisual(owner,HolySwordDurandalVisualPacket.AURA,owner.m_20182_(),owner.m_20154_(),0,0);
        }
        if(!holdingBase)
            cancelCharge(owner);
        // A charge dies if the slot changes or it is held more than 100 ticks. Holding is capped
        // at 40 ticks for power, but may last up to 100 before release.
        if(s.chargeStart>=0&&(owner.m_150109_().f_35977_!=s.chargeSlot||owner.m_284548_().m_46467_()-s.chargeStart>100))
            cancelCharge(owner);
        // Because of short-circuiting, the countdown only decrements while the bound sword is
        // still found. A lost sword ends the channel at once, and otherwise it ends when the count
        // reaches zero.
        if(s.channelTicks>0&&(boundSword(owner,s).m_41619_()||--s.channelTicks==0))
            endChannel(owner,s);
        // Every 20 ticks the aura pays upkeep. If trySpend fails, the aura switches off with a
        // message.
        if(owner.f_19797_%20==0&&s.aura&&!HolySwordData.get(owner).trySpend(owner,upkeep(owner))) {
            s.aura=false;
            HolySwordNetwork.durandalVisual(owner,HolySwordDurandalVisualPacket.AURA,owner.m_20182_(),owner.m_20154_(),0,0);
            owner.m_5661_(Component.m_237113_("DURANDAL: Aura contained (energy depleted)"),true);
        }
        // Resends the active aura visual every 30 ticks so the client effect is refreshed.
        if(owner.f_19797_%30==0&&s.aura)
            HolySwordNetwork.durandalVisual(owner,HolySwordDurandalVisualPacket.AURA,owner.m_20182_(),owner.m_20154_(),1,75);
        // While charging, sends progress as a fraction of MAX_CHARGE_TICKS every 5 ticks.
        if(s.chargeStart>=0&&owner.f_19797_%5==0)
            HolySwordNetwork.durandalVisual(owner,HolySwordDurandalVisualPacket.CHARGE,owner.m_20182_(),owner.m_20154_(),chargeTicks(owner)/(float)MAX_CHARGE_TICKS,11);
        // Idle players are removed so STATES only holds active ones.
        if(!s.aura&&s.channelTicks<=0&&s.chargeStart<0)
            STATES.remove(owner.m_20148_());
    }
    /**
     * Hides a visible aura and ends any channel, including one whose countdown is zero but whose
     * token still remains. Clears the charge fields.
     */
    private static void stop(ServerPlayer owner, State s) { if(s.aura) HolySwordNetwork.durandalVisual(owner,HolySwordDurandalVisualPacket.AURA,owner.m_20182_(),owner.m_20154_(),0,0); if(s.channelTicks>0||s.channelToken!=null) endChannel(owner,s); s.aura=false; s.chargeStart=-1; s.chargeSlot=-1; s.slamCharge=false; }
    /**
     * Adds a melee bonus to damage the player deals while using Durandal's aura or an empowered
     * second blade.
     */
    @SubscribeEvent public static void hit(LivingHurtEvent event) {
        if(event.getEntity().m_9236_().m_5776_()) return;
        // Requires the direct source to be the attacking player itself, which excludes projectiles
        // and other indirect damage.
        if(!(event.getSource().m_7639_() instanceof ServerPlayer attacker) || event.getSource().m_7640_()!=attacker)
            return;
        // Slam and wave hits run with the caster in this set, so their damage never also receives
        // the melee bonus.
        if(GROUND_SLAM_DAMAGE_CONTEXT.contains(attacker.m_20148_()))
            return;
        if(!hostileTarget(attacker,event.getEntity()))
            return;
        State s=STATES.get(attacker.m_20148_());
        if(s==null)
            return;
        boolean base=valid(attacker);
        // Cannot be true together with base. base needs Durandal in the main hand, while a channel
        // kind is never Durandal, so at most one bonus applies.
        boolean empoweredSecondBlade=channelEmpowers(attacker,HolySwordItem.heldKind(attacker.m_21205_()));
        if(!base&&!empoweredSecondBlade)
            return;
        // Example: 20 strength points give 6 + min(8, 3.4) = 9.4 extra damage. The bonus is capped
        // at 14.
        if(base&&s.aura)
            event.setAmount(event.getAmount()+6.0F+Math.min(8.0F,points(attacker,"strength")*.17F));
        // Example: 30 magic points give 5 + min(6, 3.6) = 8.6 extra damage. The bonus is capped at
        // 11.
        if(empoweredSecondBlade)
            event.setAmount(event.getAmount()+5.0F+Math.min(6.0F,points(attacker,"magic")*.12F));
    }
    /**
     * Rejects self, dead targets, and allies in either direction. Also rejects players for whom
     * attacker.m_7099_ is false, and tamable animals whose m_21824_() is true. Every damage path
     * here filters through this check.
     */
    private static boolean hostileTarget(ServerPlayer attacker, LivingEntity target) { if(attacker==target||!target.m_6084_()||attacker.m_7307_(target)||target.m_7307_(attacker)) return false; if(target instanceof Player other&&!attacker.m_7099_(other)) return false; if(target instanceof TamableAnimal pet&&pet.m_21824_()) return false; return true; }
    /**
     * An expanding ring centred on the support block. Each tick it covers the band between the
     * previous and the next radius.
     */
    private static final class GroundSlam {
        final ServerLevel level; final UUID owner; final BlockPos support; final double radius; final int maxDepth; final float damage;
        /**
         * hit ensures each entity is struck once per slam. previousRadius starts just below zero
         * so the first band includes the exact centre.
         */
        final Set<UUID> hit=new HashSet<>(); double previousRadius=-0.01D;
        GroundSlam(ServerLevel level,UUID owner,BlockPos support,double radius,int maxDepth,float damage) { this.level=level; this.owner=owner; this.support=support.m_7949_(); this.radius=radius; this.maxDepth=maxDepth; this.damage=damage; }
        /**
         * Returns false to be removed when the caster is gone, dead or in another level, or when
         * the full radius has been reached.
         */
        boolean tick() {
            ServerPlayer caster=level.m_7654_().m_6846_().m_11259_(owner);
            if(caster==null||!caster.m_6084_()||caster.m_284548_()!=level) return false;
            // Example: with a radius of 14, the bands are 0 to 1.45, 1.45 to 2.9, and so on. The
            // last band is clamped to 14 on the 10th tick.
            double nextRadius=Math.min(radius,Math.max(0.0D,previousRadius)+1.45D);
            damageRing(caster,previousRadius,nextRadius);
            if(level.m_46469_().m_46207_(TERRAIN_DAMAGE))
                carveRing(caster,previousRadius,nextRadius);
            previousRadius=nextRadius; return nextRadius < radius-.0001D;
        }
        private void damageRing(ServerPlayer caster,double from,double to) {
            // Entity distances are measured from one block above the support block's centre.
            Vec3 center=Vec3.m_82512_(support).m_82520_(0.0D,1.0D,0.0D);
            AABB range=new AABB(center,center).m_82377_(to+2.0D,4.0D,to+2.0D);
            for(LivingEntity target:level.m_6443_(LivingEntity.class,range,entity -> HolySwordDurandal.hostileTarget(caster,entity)&&!hit.contains(entity.m_20148_()))) {
                double dx=target.m_20185_()-center.f_82479_;
                double dz=target.m_20189_()-center.f_82481_;
                double dist=Math.sqrt(dx*dx+dz*dz);
                // The band test is widened by half the target's width. Targets more than 3.25
                // blocks above or below the centre are skipped.
                if(dist>to+target.m_20205_()*.5D||dist<from-target.m_20205_()*.5D||Math.abs(target.m_20186_()-center.f_82480_)>3.25D)
                    continue;
                // The target is marked as hit before damage is scaled. This holds even when damage
                // rounds away, so the next band never reconsiders it.
                hit.add(target.m_20148_());
                // Falloff uses distance over the full radius. Full damage applies inside 0.24 of
                // the radius, none beyond 0.82, and a 1.5-power fade between. For example, at 0.5
                // the fade is 0.448, giving a factor of about 0.41.
                double proximity=Mth.m_14008_(dist/radius,0.0D,1.0D);
                double damageFactor;
                if(proximity<=.24D)
                    damageFactor=1.0D;
                else if(proximity>=.82D)
                    damageFactor=0.0D;
                else {
                    double fade=(proximity-.24D)/.58D;
                    damageFactor=Math.pow(1.0D-fade,1.5D);
                }
                float scaledDamage=(float)(damage*damageFactor);
                // Hits under 1 damage are skipped, but the push below still applies, so the outer
                // edge only knocks targets back.
                if(scaledDamage>=1.0F) {
                // The finally block guarantees the caster leaves the damage context even if the
                // hurt call throws.
                GROUND_SLAM_DAMAGE_CONTEXT.add(caster.m_20148_());
                try { target.m_6469_(caster.m_269291_().m_269075_(caster),scaledDamage); }
                finally { GROUND_SLAM_DAMAGE_CONTEXT.remove(caster.m_20148_()); }
            }
                Vec3 outward=new Vec3(dx,0.0D,dz);
                // A target exactly at the centre has no outward direction, so the caster's
                // horizontal look is used, falling back to +X.
                if(outward.m_82556_()<.0001D) { Vec3 aim=caster.m_20154_(); outward=new Vec3(aim.f_82479_,0.0D,aim.f_82481_); if(outward.m_82556_()<.0001D) outward=new Vec3(1.0D,0.0D,0.0D); }
                outward=outward.m_82541_();
                // Example: at the centre the push is 3.1 with 0.52 lift. At the full radius it is
                // 1.35 with 0.16 lift.
                double pushStrength=1.35D+1.75D*(1.0D-proximity);
                double lift=.16D+.36D*(1.0D-proximity);
                target.m_5997_(outward.f_82479_*pushStrength,lift,outward.f_82481_*pushStrength);
                target.f_19864_=true;
            }
        }
        /**
         * Breaks blocks in the columns of the current band, digging deepest near the centre.
         */
        private void carveRing(ServerPlayer caster,double from,double to) {
            // reach bounds the square scan to the current outer radius plus one block.
            double cx=support.m_123341_()+.5D, cz=support.m_123343_()+.5D; int reach=Mth.m_14165_(to)+1; BlockPos.MutableBlockPos cursor=new BlockPos.MutableBlockPos();
            // Digging never goes above 4 blocks over the support block or past the level's top.
            int maxY=Math.min(level.m_151558_()-1,support.m_123342_()+4);
            for(int x=support.m_123341_()-reach;x<=support.m_123341_()+reach;x++) for(int z=support.m_123343_()-reach;z<=support.m_123343_()+reach;z++) {
                // The support block's own column is never carved.
                if(x==support.m_123341_()&&z==support.m_123343_()) continue;
                // Columns on the inner edge are excluded because the previous tick already carved
                // them. Columns failing m_46805_ or the world border check are skipped.
                double dist=Math.hypot(x+.5D-cx,z+.5D-cz); if(dist>to||dist<=from||dist>radius) continue; cursor.m_122178_(x,support.m_123342_(),z); if(!level.m_46805_(cursor)||!level.m_6857_().m_61937_(cursor)) continue;
                // Depth tapers quadratically with distance and is never less than 1. For example,
                // at half the radius with maxDepth 8, the taper is 0.75 and the depth is 6, from
                // support minus 5 upward.
                double taper=Math.max(0.0D,1.0D-(dist*dist)/(radius*radius)); int depth=Math.max(1,Mth.m_14165_(maxDepth*taper)); int minY=Math.max(level.m_141937_(),support.m_123342_()-depth+1);
                // Forge's post returns true when a listener cancels the break, so only uncancelled
                // breaks are carried out.
                for(int y=minY;y<=maxY;y++) { cursor.m_122178_(x,y,z); BlockState state=level.m_8055_(cursor); if(state.m_60795_()) continue; BlockPos pos=cursor.m_7949_(); if(!MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level,pos,state,caster))) level.m_46953_(pos,false,caster); }
            }
        }
    }
    /**
     * A box swept forward along the aim, advancing 3.2 blocks per tick. It hits entities in slices
     * and optionally erases terrain.
     */
    private static final class Wave {
        /**
         * side and up are unit axes perpendicular to direction, used to measure width and height.
         * wild records whether the aura was active at cast time.
         */
        final ServerLevel level; final UUID owner; final Vec3 start,direction,side,up; final double range,width,height; final float damage; final boolean wild;
        /**
         * visited stores the non-air positions already handled, since consecutive tick volumes
         * overlap. travelled is the distance covered so far.
         */
        final Set<UUID> hit=new HashSet<>(); final Set<BlockPos> visited=new HashSet<>(); double travelled; boolean impacted;
        Wave(ServerLevel level,UUID owner,Vec3 start,Vec3 direction,double range,double width,double height,float damage,boolean wild) {
            // Looking straight up or down makes the cross product with vertical near zero, so +X
            // is used as the side axis.
            this.level=level; this.owner=owner; this.start=start; this.direction=direction; this.side=direction.m_82537_(new Vec3(0,1,0)).m_82556_()<1.0E-5D?new Vec3(1,0,0):direction.m_82537_(new Vec3(0,1,0)).m_82541_();
            this.up=side.m_82537_(direction).m_82541_(); this.range=range; this.width=width; this.height=height; this.damage=damage; this.wild=wild;
        }
        boolean tick() {
            ServerPlayer caster=level.m_7654_().m_6846_().m_11259_(owner);
            if(caster==null||!caster.m_6084_()||caster.m_284548_()!=level)
                return false;
            // Example: with a range of 30.5, the wave covers 3.2 per tick and finishes on the 10th
            // tick at exactly 30.5.
            double end=Math.min(range,travelled+3.2D);
            eraseSweptVolume(caster,travelled,end);
            // Samples slices every 0.65 blocks across the newly covered span, including its far
            // end.
            for(double distance=travelled;distance<=end+.01D;distance+=.65D)
                cut(caster,start.m_82549_(direction.m_82490_(distance)));
            travelled=end;
            // Reaching the range triggers the impact effect once, then the wave is removed.
            if(travelled>=range-.001D) { impact(start.m_82549_(direction.m_82490_(range))); return false; }
            return true;
        }
        void cut(ServerPlayer caster,Vec3 center) {
            // A coarse axis-aligned query, padded by one block, that is then refined along the
            // wave's own axes.
            AABB box=new AABB(center,center).m_82377_(width+1.0D,height+1.0D,width+1.0D);
            for(LivingEntity target:level.m_6443_(LivingEntity.class,box,entity -> hostileTarget(caster,entity)&&!hit.contains(entity.m_20148_()))) {
                Vec3 delta=target.m_20191_().m_82399_().m_82546_(center);
                // The target's centre must lie within width and height, plus a share of its size,
                // and within 2.2 blocks along the direction of this slice's centre.
                if(Math.abs(delta.m_82526_(side))>width+target.m_20205_()*.60D||Math.abs(delta.m_82526_(up))>height+target.m_20206_()*.55D||
                        Math.abs(delta.m_82526_(direction))>2.2D+target.m_20205_()*.6D) continue;
                hit.add(target.m_20148_());
                boolean damaged;
                GROUND_SLAM_DAMAGE_CONTEXT.add(caster.m_20148_());
                try { damaged=target.m_6469_(caster.m_269291_().m_269075_(caster),damage); }
                finally { GROUND_SLAM_DAMAGE_CONTEXT.remove(caster.m_20148_()); }
                // Knockback only applies when the hurt call reports that damage was taken.
                if(!damaged) continue;
                // Pushes along the wave direction, tilted slightly upward and normalised to a
                // strength of 1.45.
                Vec3 knock=direction.m_82520_(0.0D,.18D,0.0D).m_82541_().m_82490_(1.45D);
                target.m_5997_(knock.f_82479_,knock.f_82480_,knock.f_82481_);
                target.f_19864_=true;
            }
        }
        void eraseSweptVolume(ServerPlayer caster,double from,double to) {
            if(!level.m_46469_().m_46207_(TERRAIN_DAMAGE))
                return;
            // Each volume starts 1.82 blocks behind the previous end, but never closer than 0.8 to
            // the start, and reaches 1.1 blocks ahead.
            double begin=Math.max(.8D,from-1.82D);
            double finish=to+1.10D;
            Vec3 first=start.m_82549_(direction.m_82490_(begin));
            Vec3 last=start.m_82549_(direction.m_82490_(finish));
            // Projects the oriented half-extents onto world axes, plus 0.95 padding, to get an
            // axis-aligned block range to scan.
            double ex=Math.abs(side.f_82479_)*width+Math.abs(up.f_82479_)*height+.95D;
            double ey=Math.abs(side.f_82480_)*width+Math.abs(up.f_82480_)*height+.95D;
            double ez=Math.abs(side.f_82481_)*width+Math.abs(up.f_82481_)*height+.95D;
            int minX=Mth.m_14107_(Math.min(first.f_82479_,last.f_82479_)-ex);
            int maxX=Mth.m_14107_(Math.max(first.f_82479_,last.f_82479_)+ex);
            int minY=Math.max(level.m_141937_(),Mth.m_14107_(Math.min(first.f_82480_,last.f_82480_)-ey));
            int maxY=Math.min(level.m_151558_()-1,Mth.m_14107_(Math.max(first.f_82480_,last.f_82480_)+ey));
            int minZ=Mth.m_14107_(Math.min(first.f_82481_,last.f_82481_)-ez);
            int maxZ=Mth.m_14107_(Math.max(first.f_82481_,last.f_82481_)+ez);
            BlockPos.MutableBlockPos mutable=new BlockPos.MutableBlockPos();
            for(int x=minX;x<=maxX;x++) for(int z=minZ;z<=maxZ;z++) {
                mutable.m_122178_(x,minY,z);
                // Loaded and border checks are made once per column, using its lowest Y.
                if(!level.m_46805_(mutable)||!level.m_6857_().m_61937_(mutable))
                    continue;
                for(int y=minY;y<=maxY;y++) {
                    double dx=x+.5D-start.f_82479_, dy=y+.5D-start.f_82480_, dz=z+.5D-start.f_82481_;
                    double along=dx*direction.f_82479_+dy*direction.f_82480_+dz*direction.f_82481_;
                    // Each block centre is projected onto the wave axes, with a 0.85 margin on
                    // every limit.
                    if(along<begin-.85D||along>finish+.85D) continue;
                    double across=Math.abs(dx*side.f_82479_+dy*side.f_82480_+dz*side.f_82481_);
                    if(across>width+.85D) continue;
                    double vertical=Math.abs(dx*up.f_82479_+dy*up.f_82480_+dz*up.f_82481_);
                    // The allowed height shrinks toward the sides. For example, at half the width
                    // the taper is about 0.67, so a height of 4 allows about 2.7 plus the margin.
                    double taper=Math.pow(Math.max(0.0D,1.0D-across/width),.57D);
                    if(vertical>height*taper+.85D) continue;
                    mutable.m_122178_(x,y,z); BlockPos pos=mutable.m_7949_();
                    if(visited.contains(pos)) continue; BlockState state=level.m_8055_(mutable);
                    // Only non-air blocks are recorded as visited, and each one gets a cancellable
                    // break event before it is destroyed.
                    if(!state.m_60795_()) { visited.add(pos); if(!MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level,pos,state,caster))) level.m_46953_(pos,false,caster); }
                }
            }
        }
        void impact(Vec3 position) {
            // The impacted flag keeps the impact effect to a single run. The visual is sent only
            // when the caster is still present in this level.
            if(impacted) return; impacted=true; ServerPlayer caster=level.m_7654_().m_6846_().m_11259_(owner);
            if(caster!=null&&caster.m_284548_()==level) HolySwordNetwork.durandalVisual(caster,HolySwordDurandalVisualPacket.WAVE,position,direction,(float)width,0);
            // A wave cast with the aura active sounds louder and deeper at impact.
            level.m_5594_(null,BlockPos.m_274446_(position),SoundEvents.f_11913_,SoundSource.PLAYERS,wild?2.15F:1.45F,wild?.72F:.92F);
            level.m_8767_(ParticleTypes.f_123747_,position.f_82479_,position.f_82480_,position.f_82481_,1,0,0,0,0);
        }
    }
    /**
     * Each level advances only its own waves and slams. A copy of each list is iterated and
     * finished ones are removed from the list itself.
     */
    @SubscribeEvent public static void levelTick(TickEvent.LevelTickEvent event) { if(event.phase!=TickEvent.Phase.END||!(event.level instanceof ServerLevel level)) return; Iterator<Wave> waves=new ArrayList<>(WAVES).iterator(); while(waves.hasNext()) { Wave wave=waves.next(); if(wave.level==level&&!wave.tick()) WAVES.remove(wave); } Iterator<GroundSlam> slams=new ArrayList<>(GROUND_SLAMS).iterator(); while(slams.hasNext()) { GroundSlam slam=slams.next(); if(slam.level==level&&!slam.tick()) GROUND_SLAMS.remove(slam); } }
    /**
     * Clears State and queued effects on logout so nothing keeps running for an absent player.
     */
    @SubscribeEvent public static void logout(PlayerEvent.PlayerLoggedOutEvent event) { if(event.getEntity() instanceof ServerPlayer owner) { State s=STATES.remove(owner.m_20148_()); if(s!=null) stop(owner,s); WAVES.removeIf(w -> w.owner.equals(owner.m_20148_())); GROUND_SLAMS.removeIf(slam -> slam.owner.equals(owner.m_20148_())); } }
    /**
     * Handles deaths of server players only. Other dying entities fail the type check and are
     * ignored.
     */
    @SubscribeEvent public static void death(LivingDeathEvent event) { if(event.getEntity() instanceof ServerPlayer owner) { State s=STATES.remove(owner.m_20148_()); if(s!=null) stop(owner,s); WAVES.removeIf(w -> w.owner.equals(owner.m_20148_())); GROUND_SLAMS.removeIf(slam -> slam.owner.equals(owner.m_20148_())); } }
    /**
     * Changing dimension ends all Durandal activity and discards waves and slams left in the old
     * level.
     */
    @SubscribeEvent public static void dimension(PlayerEvent.PlayerChangedDimensionEvent event) { if(event.getEntity() instanceof ServerPlayer owner) { State s=STATES.remove(owner.m_20148_()); if(s!=null) stop(owner,s); WAVES.removeIf(w -> w.owner.equals(owner.m_20148_())); GROUND_SLAMS.removeIf(slam -> slam.owner.equals(owner.m_20148_())); } }
}
