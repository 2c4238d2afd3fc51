/*
 * Server-side powers of the white dragon gear for a player wearing the light wings chestplate or
 * the projected Scale Mail: skill unlocks gated by level and practice, melee and projectile
 * Divide, Power Release, Half Dimension shrinking, sky step, Light Speed and the Balance Breaker
 * transformation. Player state sits mostly in one compound under ROOT in persistent data, while
 * victims carry their own keys that per-entity tick handlers expire or animate. The player tick
 * handler runs cooldowns, the timed armour formation, flight grants and per-second MP upkeep, and
 * the damage handlers apply Divide, reach limits and armour multipliers. Flight is granted and
 * withdrawn through paired record-and-restore steps.
 */
package com.lanvodex.sacredgears.white;

import com.lanvodex.sacredgears.network.GearNetwork;
import com.lanvodex.sacredgears.power.BreakerArmorStorage;
import com.lanvodex.sacredgears.power.DragonEnergyTraining;
import com.lanvodex.sacredgears.power.GearPowerData;
import com.lanvodex.sacredgears.progression.BalanceBreakerAwakening;
import com.lanvodex.sacredgears.progression.CharacterProgression;
import com.lanvodex.sacredgears.progression.GearAccess;
import com.lanvodex.sacredgears.progression.GearPracticeLevels;
import com.lanvodex.sacredgears.progression.TransformationCinematic;
import com.lanvodex.sacredgears.registry.ModItems;
import com.lanvodex.sacredgears.registry.ModParticles;
import com.lanvodex.sacredgears.registry.ModSounds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.entity.projectile.ShulkerBullet;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

import virtuoel.pehkui.api.ScaleData;
import virtuoel.pehkui.api.ScaleTypes;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class WhiteDragonBasePower {
    /**
     * Key of the compound in the player's persistent data that holds skills, practice, cooldowns,
     * stolen reserves and transformation and flight bookkeeping; within this class every access
     * goes through data().
     */
    public static final String ROOT = "sacred_gears_white_v1";
    /**
     * Key of the compound written onto a Divide victim's persistent data: the running total of
     * attack stolen, the remaining magic pool and the game time at which weakenCleanup drops it.
     */
    private static final String TARGET = "sacredWhiteDrain";
    /**
     * Entity-type tag consulted by magicBase; a tagged type with no fixed entry starts from a base
     * of 120 instead of 105.
     */
    private static final TagKey<EntityType<?>> MAGICAL_SPELLCASTERS = TagKey.m_203882_(
            Registries.f_256939_, new ResourceLocation("sacred_gears", "magical_spellcasters")
    );
    /**
     * Fixed modifier ids let later code find and remove exactly the modifier it added: the
     * victim's Divide attack reduction, the player's stolen attack bonus, and the white and red
     * armour speed bonuses.
     */
    private static final UUID ENEMY_DEBUFF = UUID.fromString("c42ac2d2-58d3-4496-8e06-d6ae8860d117");
    private static final UUID PLAYER_POWER = UUID.fromString("57f7db64-9f01-4c52-9e22-637b95080af2");
    private static final UUID ARMOR_SPEED = UUID.fromString("b340f9b7-1048-45dd-b2ac-64cfde870851");
    private static final UUID RED_SPEED = UUID.fromString("a6f0c38b-0a5a-4df7-b8b4-9fdc1e113db7");
    /**
     * Boolean item tag set by projection(); isProjection tests it to strip these pieces from
     * armour slots, inventory, the cursor and death drops.
     */
    private static final String PROJECTION = "SacredGearsWhiteProjection";
    /**
     * SKILL_LEVEL, PRACTICE_LEVEL and SKILLS are parallel arrays indexed by skill number, which is
     * also the bit position in the whiteSkills mask; index 5 is bit 32, the Balance Breaker bit
     * that points() ignores and awakening sets.
     */
    private static final int[] SKILL_LEVEL = {1,5,7,9,12,18,20,30};
    private static final int[] PRACTICE_LEVEL = {0,2,3,4,5,8,10,15};
    private static final String[] SKILLS = {"Divide","Light Speed","Absorption Control","Power Release","Divide Mastery","Balance Breaker","Half Dimension","Reflect"};
    /** Projectile-level Divide tuning. Increase range/cone for stronger aim tolerance. */
    private static final double PROJECTILE_DIVIDE_RANGE = 8.0D;
    private static final double PROJECTILE_DIVIDE_CONE = 0.60D; // ~53 degrees either side.
    private static final int PROJECTILE_DIVIDE_INTERVAL = 4; // Projectile checks every four ticks.
    /**
     * Charged together on the first tick of projectile Divide and every 20 ticks after, so each
     * running second costs 6 MP and 8 Stamina.
     */
    private static final int PROJECTILE_DIVIDE_MP_PER_SECOND = 6;
    private static final int PROJECTILE_DIVIDE_STAMINA_PER_SECOND = 8;
    /**
     * Float kept in the projectile's own persistent data; it halves on each Divide and later
     * scales the damage that projectile deals.
     */
    private static final String PROJECTILE_DIVIDE_FACTOR = "whiteProjectileDivideFactor";
    /** Dust shown where a divided projectile dissolves. */
    private static final double PROJECTILE_DIVIDE_DUST_SPEED = 0.055D;
    /**
     * Blue and grey dust spawned at a dissolving projectile's centre; the last argument of each is
     * the particle size.
     */
    private static final DustParticleOptions PROJECTILE_DIVIDE_BLUE_DUST = new DustParticleOptions(new Vector3f(0.48F, 0.78F, 0.99F), 0.70F);
    private static final DustParticleOptions PROJECTILE_DIVIDE_ASH_DUST = new DustParticleOptions(new Vector3f(0.68F, 0.72F, 0.75F), 0.55F);
    /**
     * Keys on a Half Dimension target: its base scale before shrinking and the game time the
     * shrink began. The presence of the original-scale float is what marks an entity as shrunk for
     * the reach and animation handlers.
     */
    private static final String SHRINK_ORIGINAL_SCALE = "whiteShrinkOriginalBaseScale";
    private static final String SHRINK_START = "whiteShrinkStart";
    /**
     * Lengths of the smoothstep easing into and out of the shrunken scale, in ticks.
     */
    private static final int SHRINK_IN_TICKS = 8;
    private static final int SHRINK_OUT_TICKS = 8;
    private WhiteDragonBasePower() {}
    /**
     * Creates the ROOT compound on first access; because it is stored in the player tag before
     * being read back, writes through the returned compound persist with the player.
     */
    public static CompoundTag data(ServerPlayer p){CompoundTag r=p.getPersistentData();if(!r.m_128441_(ROOT))r.m_128365_(ROOT,new CompoundTag());return r.m_128469_(ROOT);}
    /**
     * A negative stored value reads as 0.
     */
    public static int practice(ServerPlayer p){return Math.max(0,data(p).m_128451_("whitePractice"));}
    public static int gearLevel(ServerPlayer p){return GearPracticeLevels.level(practice(p));}
    /**
     * Unspent points are gear level minus learned skills, not counting bit 0 (Divide) and bit 5
     * (Balance Breaker). Example: gear level 8 with bits 1, 2, 4 and 5 set gives mask 54, and 54 &
     * ~33 = 22 has three bits, so 5 points; the result never drops below 0.
     */
    public static int points(ServerPlayer p){return Math.max(0,gearLevel(p)-Integer.bitCount(data(p).m_128451_("whiteSkills")&~(1|32)));}
    /**
     * Divide (index 0) is always known; a creative player counts as knowing every other valid
     * index; otherwise the matching bit in whiteSkills decides.
     */
    public static boolean skill(ServerPlayer p,int i){return i==0||(i>0&&i<SKILLS.length&&p.m_7500_())||(data(p).m_128451_("whiteSkills")&(1<<i))!=0;}
    public static boolean learned(ServerPlayer p,int i){return skill(p,i);}
    public static int skillCount(){return SKILLS.length;}
    public static String skillName(int i){return SKILLS[i];}
    public static int skillLevel(int i){return SKILL_LEVEL[i];}
    public static int requiredPractice(int i){return PRACTICE_LEVEL[i];}
    /**
     * Same test as eligible, so a skill already learned can still report visible.
     */
    public static boolean visible(ServerPlayer p,int i){return eligible(p,i);}
    /**
     * A skill qualifies when character level and gear level reach its row in the tables, then
     * passes a per-skill prerequisite: Absorption Control needs 10 Divides, Power Release needs
     * Absorption Control, Divide Mastery 25 Divides, Balance Breaker both of those plus 30
     * Divides, the capacity flag and the boss trial, Half Dimension needs Balance Breaker and
     * Reflect needs Half Dimension. Index 0 and out-of-range indices return false; Light Speed has
     * no extra requirement.
     */
    private static boolean eligible(ServerPlayer p,int i){if(i<1||i>=SKILLS.length||CharacterProgression.get(p).level()<SKILL_LEVEL[i]||gearLevel(p)<PRACTICE_LEVEL[i])return false;CompoundTag d=data(p);return switch(i){case 2->d.m_128451_("divideCount")>=10;case 3->skill(p,2);case 4->d.m_128451_("divideCount")>=25;case 5->skill(p,2)&&skill(p,4)&&d.m_128451_("divideCount")>=30&&d.m_128471_("capacityTrained")&&d.m_128471_("bossTrialComplete");case 6->skill(p,5);case 7->skill(p,6);default->true;};}
    /**
     * Spends one point to set a skill bit. Reflect (7) and Balance Breaker (5) are never set here;
     * Balance Breaker only comes from unlockAwakening. Because skill() reports creative players as
     * knowing every index, they return before buying anything.
     */
    public static void purchase(ServerPlayer p,int i){if(i==7)return;if(!active(p)||i<=0||i>=SKILLS.length||!eligible(p,i)||points(p)<1||skill(p,i))return;if(i==5)return;CompoundTag d=data(p);d.m_128405_("whiteSkills",d.m_128451_("whiteSkills")|(1<<i));note(p,"ALBION: "+SKILLS[i]+" mastered!");}
    /**
     * Manual Balance Breaker unlock for non-creative players who meet every eligibility
     * requirement and lack the skill.
     */
    public static void awaken(ServerPlayer p){if(!active(p)||p.m_7500_()||skill(p,5)||!eligible(p,5))return;unlockAwakening(p);}
    /** Shared by manual awakening and the boss trial path. */
    private static void unlockAwakening(ServerPlayer p){CompoundTag d=data(p);d.m_128405_("whiteSkills",d.m_128451_("whiteSkills")|32);note(p,"ALBION: VANISHING DRAGON BALANCE BREAKER UNLOCKED!");if(GearPowerData.get(p).energy()+absorbedMagic(p)>=30){toggleBreaker(p,false);}else{sound(p,ModSounds.WHITE_BREAKER.get(),1);effect(p,true);}WhiteDragonNetwork.sync(p);}
    /**
     * Ignores zero or negative gains and adds the rest to whitePractice, which gearLevel reads.
     */
    private static void practice(ServerPlayer p,int value){if(value<=0)return;CompoundTag d=data(p);d.m_128405_("whitePractice",Math.min(Integer.MAX_VALUE,practice(p)+value));}
    /**
     * Clamped between 0 and the gear's current max energy, so a lowered maximum also lowers what
     * can be spent or released.
     */
    public static int absorbedMagic(ServerPlayer p){return Math.max(0,Math.min(GearPowerData.get(p).maxEnergy(),data(p).m_128451_("absorbedMagic")));}
    public static double physical(ServerPlayer p){return Math.max(0D,data(p).m_128459_("absorbedPhysical"));}
    /**
     * Cap on the stolen attack bonus: 6, plus 2 per gear level, plus 0.25 per point of strength
     * and of constitution above 5, plus 0.5 per willpower point above 5. Example: gear level 4,
     * strength 9, constitution 7, willpower 11 gives 6 + 8 + 1.5 + 3 = 18.5.
     */
    public static double physicalCap(ServerPlayer p){CharacterProgression c=CharacterProgression.get(p);return 6D+2D*gearLevel(p)+0.25D*(Math.max(0,c.attribute("strength")-5)+Math.max(0,c.attribute("constitution")-5))+0.5D*Math.max(0,c.attribute("willpower")-5);}
    /**
     * Scale Mail counts only while the flag is set and the chest slot holds a projected item, so
     * replacing the chest piece drops the armoured state.
     */
    public static boolean armoured(ServerPlayer p){return data(p).m_128471_("scaleMail")&&isProjection(p.m_6844_(EquipmentSlot.CHEST));}
    public static boolean baseWings(ServerPlayer p){return p.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.LIGHT_WINGS_CHESTPLATE.get());}
    /**
     * The gear works with either the wings or the Scale Mail, but not in spectator mode, not when
     * GearAccess reports a conflict, and not with the boosted gear gauntlet in the offhand.
     */
    public static boolean active(ServerPlayer p){return !p.m_5833_()&&!GearAccess.incompatible(p)&&!GearAccess.isBoostedGearGauntlet(p.m_21206_())&&(armoured(p)||baseWings(p));}
    /**
     * The armour always has wings out; plain wings do unless the chest stack carries
     * WhiteWingsFolded.
     */
    public static boolean wingsOut(ServerPlayer p){return armoured(p)||(baseWings(p)&&!p.m_6844_(EquipmentSlot.CHEST).m_41784_().m_128471_("WhiteWingsFolded"));} 
    /**
     * Messages go to the action bar. effect() bursts two particle types around the torso, 75 and
     * 55 particles when intense, 18 and 15 otherwise.
     */
    private static void note(ServerPlayer p,String s){p.m_5661_(Component.m_237113_(s),true);}private static void effect(ServerPlayer p,boolean intense){ServerLevel l=p.m_284548_();l.m_8767_(ParticleTypes.f_123810_,p.m_20185_(),p.m_20186_()+1.0D,p.m_20189_(),intense?75:18,0.5D,1.0D,0.5D,0.07D);l.m_8767_(ParticleTypes.f_175821_,p.m_20185_(),p.m_20186_()+1.0D,p.m_20189_(),intense?55:15,0.6D,1.0D,0.6D,0.04D);}
    /**
     * Trail drawn every third tick while Light Speed is on.
     */
    private static void lightSpeedTrail(ServerPlayer p){ServerLevel level=p.m_284548_();DustParticleOptions blue=new DustParticleOptions(new Vector3f(0.07F,0.45F,1.0F),1.3F);level.m_8767_(blue,p.m_20185_(),p.m_20186_()+0.95D,p.m_20189_(),18,0.40D,0.65D,0.40D,0.055D);level.m_8767_(ParticleTypes.f_123745_,p.m_20185_(),p.m_20186_()+1.0D,p.m_20189_(),9,0.35D,0.65D,0.35D,0.025D);level.m_8767_(ParticleTypes.f_123810_,p.m_20185_(),p.m_20186_()+1.0D,p.m_20189_(),3,0.30D,0.60D,0.30D,0.015D);}
    /**
     * setLightSpeed returns early when the flag already matches, so the activate or deactivate
     * sound plays only on a real change and repeated calls from the tick handler stay silent.
     */
    private static void sound(ServerPlayer p,SoundEvent sound,float pitch){p.m_284548_().m_5594_(null,p.m_20183_(),sound,SoundSource.PLAYERS,1.0F,pitch);}private static void setLightSpeed(ServerPlayer p,boolean enabled){CompoundTag d=data(p);if(d.m_128471_("lightSpeed")==enabled)return;d.m_128379_("lightSpeed",enabled);sound(p,enabled?ModSounds.WHITE_LIGHT_SPEED_ACTIVATE.get():ModSounds.WHITE_LIGHT_SPEED_DEACTIVATE.get(),1.0F);}
    /**
     * toggleDivide flips the melee Divide switch read by hit(). wings() toggles the folded flag on
     * plain wings only; Scale Mail wings cannot fold.
     */
    public static void toggleDivide(ServerPlayer p){if(active(p)&&wingsOut(p)){CompoundTag d=data(p);d.m_128379_("divideEnabled",!d.m_128471_("divideEnabled"));note(p,"ALBION: DIVIDE "+(d.m_128471_("divideEnabled")?"ENABLED":"DISABLED"));}}public static void wings(ServerPlayer p){if(!baseWings(p)||armoured(p))return;ItemStack s=p.m_6844_(EquipmentSlot.CHEST);boolean folding=!s.m_41784_().m_128471_("WhiteWingsFolded");s.m_41784_().m_128379_("WhiteWingsFolded",folding);GearNetwork.whiteFormation(p,folding?4007:3007);if(folding){// Retracted Light Wings have no flight capability or surviving magical/physical capability.
// Folding releases any stored reserve through a calm effect, disables both Divides, then ends
// granted flight before suppressFoldedFlight so the latter records the may-fly state from before
// the wings granted it. setPhysical replaces the PLAYER_POWER modifier with one adding the clamped
// reserve; without an attack attribute neither modifier nor stored value changes. spendMagic draws
// absorbed magic first, then gear energy. Example: 4 absorbed, 20 energy, cost 10 leaves 0
// absorbed and 14 energy; negative costs and short totals change nothing and return false.
boolean hadReserve=physical(p)>0.01D||absorbedMagic(p)>0;if(hadReserve){WhiteDragonReleaseFx.startCalmRelease(p);clearStolen(p);}data(p).m_128379_("divideEnabled",false);stopProjectileDivide(p,false);endFlight(p);suppressFoldedFlight(p);sound(p,SoundEvents.f_12031_,2.0F);note(p,"ALBION: Light Wings retracted; flight disabled");}else{restoreFoldedFlight(p);note(p,"ALBION: Light Wings deployed");sound(p,ModSounds.WHITE_WINGS_DEPLOY.get(),1.0F);}WhiteDragonNetwork.sync(p);}private static void setPhysical(ServerPlayer p,double amount){AttributeInstance a=p.m_21051_(Attributes.f_22281_);if(a==null)return;a.m_22120_(PLAYER_POWER);amount=Math.max(0,Math.min(amount,physicalCap(p)));data(p).m_128347_("absorbedPhysical",amount);if(amount>0D)a.m_22118_(new AttributeModifier(PLAYER_POWER,"Albion stolen physical power",amount,AttributeModifier.Operation.ADDITION));}private static void clearStolen(ServerPlayer p){setPhysical(p,0D);data(p).m_128405_("absorbedMagic",0);}public static boolean spendMagic(ServerPlayer p,int cost){if(cost<0||(long)absorbedMagic(p)+GearPowerData.get(p).energy()<cost)return false;int stolen=Math.min(cost,absorbedMagic(p));data(p).m_128405_("absorbedMagic",absorbedMagic(p)-stolen);GearPowerData mp=GearPowerData.get(p);mp.energy(mp.energy()-(cost-stolen));return true;}
    /**
     * Starts the continuous projectile Divide, which needs Scale Mail and Divide Mastery; its tick
     * counter restarts at 0 so the first tick charges the upkeep.
     */
    public static void startProjectileDivide(ServerPlayer p){if(!active(p)||!armoured(p)||!wingsOut(p))return;if(!skill(p,4)){note(p,"ALBION: Learn Divide Mastery first");return;}CompoundTag d=data(p);if(d.m_128471_("projectileDivideActive"))return;d.m_128379_("projectileDivideActive",true);d.m_128405_("projectileDivideTicks",0);GearNetwork.whiteProjectileDivideVisual(p,true);}
    /**
     * The private form lets callers that sync afterwards, or that are tearing everything down,
     * skip the extra sync; the visual is switched off either way.
     */
    public static void stopProjectileDivide(ServerPlayer p){stopProjectileDivide(p,true);}private static void stopProjectileDivide(ServerPlayer p,boolean sync){CompoundTag d=data(p);if(!d.m_128471_("projectileDivideActive"))return;d.m_128379_("projectileDivideActive",false);d.m_128473_("projectileDivideTicks");d.m_128473_("projectileDivideVoiceCooldown");GearNetwork.whiteProjectileDivideVisual(p,false);if(sync)WhiteDragonNetwork.sync(p);}
    /** A projectile can be divided when it is not friendly and is of a known projectile kind. */
    private static boolean dividableProjectile(ServerPlayer p,Projectile projectile){if(projectile==null||!projectile.m_6084_()||projectile.m_213877_())return false;Entity owner=projectile.m_19749_();if(owner==p)return false;if(owner instanceof LivingEntity living){if(living==p||p.m_7307_(living))return false;if(living instanceof Player other&&!p.m_7099_(other))return false;}String name=projectile.m_6095_().toString().toLowerCase(Locale.ROOT);return projectile instanceof AbstractArrow||projectile instanceof AbstractHurtingProjectile||projectile instanceof ThrowableProjectile||projectile instanceof ShulkerBullet||name.contains("fireball")||name.contains("skull")||name.contains("bullet")||name.contains("trident")||name.contains("spit")||name.contains("projectile");}
    /**
     * Spawns grey then blue dust at the projectile's centre and discards it. Called once a halved
     * projectile moves at most 0.055 blocks per tick (0.003025 squared) with little acceleration
     * left, or once its factor reaches 1/32, which five halvings from 1 produce.
     */
    private static void dissolveProjectile(ServerPlayer p,Projectile projectile){Vec3 center=projectile.m_20191_().m_82399_();p.m_284548_().m_8767_(PROJECTILE_DIVIDE_ASH_DUST,center.f_82479_,center.f_82480_,center.f_82481_,13,0.17D,0.17D,0.17D,0.012D);p.m_284548_().m_8767_(PROJECTILE_DIVIDE_BLUE_DUST,center.f_82479_,center.f_82480_,center.f_82481_,9,0.13D,0.13D,0.13D,0.010D);projectile.m_146870_();}
    /** Returns true only when the projectile's carried kinetic force actually changed. */
    private static boolean divideProjectile(ServerPlayer p,Projectile projectile){CompoundTag tag=projectile.getPersistentData();long now=p.m_284548_().m_46467_();if(tag.m_128441_("whiteProjectileDivideStamp")&&tag.m_128454_("whiteProjectileDivideStamp")>now-PROJECTILE_DIVIDE_INTERVAL)return false;tag.m_128356_("whiteProjectileDivideStamp",now);float factor=tag.m_128425_(PROJECTILE_DIVIDE_FACTOR,5)?Math.max(0.0F,Math.min(1.0F,tag.m_128457_(PROJECTILE_DIVIDE_FACTOR))):1.0F;factor*=0.5F;tag.m_128350_(PROJECTILE_DIVIDE_FACTOR,factor);Vec3 halfMotion=projectile.m_20184_().m_82490_(0.5D);projectile.m_20256_(halfMotion);double accelerationSqr=0.0D;if(projectile instanceof AbstractHurtingProjectile hurting){hurting.f_36813_*=0.5D;hurting.f_36814_*=0.5D;hurting.f_36815_*=0.5D;accelerationSqr=hurting.f_36813_*hurting.f_36813_+hurting.f_36814_*hurting.f_36814_+hurting.f_36815_*hurting.f_36815_;}projectile.f_19864_=true;boolean spent=(halfMotion.m_82556_()<=0.003025D&&accelerationSqr<=0.00015D)||factor<=0.03125F;if(spent)dissolveProjectile(p,projectile);CompoundTag d=data(p);if(now>=d.m_128454_("projectileDivideVoiceCooldown")){WhiteDivideVoice.play(p);d.m_128356_("projectileDivideVoiceCooldown",now+12L);}d.m_128405_("divideCount",d.m_128451_("divideCount")+1);practice(p,1);return true;}
    /**
     * Each tick advances the counter; on tick 1 and every 20th tick stamina and MP are both
     * checked before either is charged, and a shortfall ends the power. Every fourth tick it scans
     * a box stretched 8 blocks along the look vector and grown by 2, keeping projectiles 0.2 to
     * 9.5 blocks from the eye whose direction has a dot product of at least 0.6 with the look.
     * Example: 5 ahead and 3 aside gives 5/√34 ≈ 0.86, divided; 60° off gives 0.5, skipped. Each
     * division halves the stored factor, velocity and acceleration, at most once per 4 ticks per
     * projectile.
     */
    private static void tickProjectileDivide(ServerPlayer p){CompoundTag d=data(p);if(!d.m_128471_("projectileDivideActive"))return;if(!active(p)||!armoured(p)||!wingsOut(p)||!p.m_6084_()){stopProjectileDivide(p,false);return;}int ticks=d.m_128451_("projectileDivideTicks")+1;d.m_128405_("projectileDivideTicks",ticks);if((ticks==1||ticks%20==0)&&!p.m_7500_()){CharacterProgression progression=CharacterProgression.get(p);if(progression.stamina()<PROJECTILE_DIVIDE_STAMINA_PER_SECOND||absorbedMagic(p)+GearPowerData.get(p).energy()<PROJECTILE_DIVIDE_MP_PER_SECOND||!progression.consumeStamina(PROJECTILE_DIVIDE_STAMINA_PER_SECOND,p.m_284548_().m_46467_())||!spendMagic(p,PROJECTILE_DIVIDE_MP_PER_SECOND)){stopProjectileDivide(p,false);note(p,"ALBION: Projectile Divide ended");return;}}if(ticks%PROJECTILE_DIVIDE_INTERVAL!=0)return;Vec3 eye=p.m_146892_();Vec3 look=p.m_20154_();AABB area=p.m_20191_().m_82369_(look.m_82490_(PROJECTILE_DIVIDE_RANGE)).m_82400_(2.0D);for(Projectile projectile:p.m_9236_().m_6443_(Projectile.class,area,proj->dividableProjectile(p,proj))){Vec3 delta=projectile.m_20191_().m_82399_().m_82546_(eye);double distance=delta.m_82553_();if(distance<0.20D||distance>PROJECTILE_DIVIDE_RANGE+1.5D)continue;Vec3 dir=delta.m_82541_();if(dir.m_82526_(look)<PROJECTILE_DIVIDE_CONE)continue;divideProjectile(p,projectile);}}
    /**
     * Enemies are living, non-allied hostiles, the two vanilla bosses, or players this player may
     * harm. magicBase returns a player's gear energy, else uses a fixed base and typical health
     * per type; other types need the spellcaster tag, a spellcaster-like name or a modded mana or
     * spell-power attribute, or get 0. Pool = base × sqrt(max health ÷ typical, clamped 0.36..9) ×
     * (1 + 0.0075 × attack, at most 1.2); modded types take the larger of that and mana, plus 12
     * per spell power up to 400. Example: a blaze with 20 health and attack 6 gives 80 × 1 × 1.045
     * ≈ 84; no result exceeds 1500.
     */
    private static boolean enemy(ServerPlayer p,LivingEntity e){return e!=p&&e.m_6084_()&&!p.m_7307_(e)&&(e instanceof Enemy||e instanceof EnderDragon||e instanceof WitherBoss||(e instanceof ServerPlayer other&&p.m_7099_(other)));}private static boolean boss(LivingEntity e){return e instanceof WitherBoss||e instanceof EnderDragon||e.m_6095_().toString().toLowerCase().contains("raynare");}private static boolean elite(LivingEntity e){return e instanceof Warden||e instanceof Ravager||e instanceof ElderGuardian||e instanceof PiglinBrute||e instanceof Evoker;}private static int magicBase(LivingEntity e){if(e instanceof ServerPlayer p)return GearPowerData.get(p).energy();ResourceLocation id=ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_());String namespace=id==null?"":id.m_135827_();String name=id==null?"":id.m_135815_().toLowerCase(Locale.ROOT);int base;double typicalHealth;if(e instanceof Warden){base=150; typicalHealth=500;}else if(boss(e)){base=250; typicalHealth=e instanceof WitherBoss?300:200;}else if(e instanceof Evoker){base=170; typicalHealth=24;}else if(e instanceof Witch){base=150; typicalHealth=26;}else if(e instanceof Blaze){base=80; typicalHealth=20;}else if(e instanceof ElderGuardian){base=120; typicalHealth=80;}else if("minecraft".equals(namespace)&&name.equals("guardian")){base=65; typicalHealth=30;}else if("minecraft".equals(namespace)&&name.equals("ghast")){base=100; typicalHealth=10;}else if("minecraft".equals(namespace)&&name.equals("shulker")){base=60; typicalHealth=30;}else if("minecraft".equals(namespace)&&name.equals("illusioner")){base=140; typicalHealth=32;}else{boolean tagged=e.m_6095_().m_204039_(MAGICAL_SPELLCASTERS);double mana=moddedMagicAttribute(e,true);double spellPower=moddedMagicAttribute(e,false);boolean named=looksLikeSpellcaster(name);if(!(tagged||named||mana>0||spellPower>0))return 0;base=tagged?120:105;typicalHealth=30;}double health=Math.max(1.0D,e.m_21233_());double healthFactor=Math.sqrt(Math.max(0.36D,Math.min(9.0D,health/typicalHealth)));double attack=e.m_21051_(Attributes.f_22281_)==null?0D:Math.max(0D,e.m_21133_(Attributes.f_22281_));double combatFactor=1.0D+Math.min(0.20D,attack*0.0075D);double pool=base*healthFactor*combatFactor;if(!"minecraft".equals(namespace)){double mana=moddedMagicAttribute(e,true);double spellPower=moddedMagicAttribute(e,false);pool=Math.max(pool,mana);pool+=Math.min(400.0D,Math.max(0D,spellPower)*12.0D);}if(!Double.isFinite(pool))return 0;return (int)Math.max(0L,Math.min(1500L,Math.round(pool)));}
    /**
     * Substring tests on the registry path; lich must be the whole path or its suffix, so longer
     * words that merely contain it do not match.
     */
    private static boolean looksLikeSpellcaster(String id){return id.contains("mage")||id.contains("wizard")||id.contains("witch")||id.contains("sorcer")||id.contains("warlock")||id.contains("spellcaster")||id.contains("spell_caster")||id.contains("spellbinder")||id.contains("necroman")||id.contains("shaman")||id.contains("druid")||id.contains("cleric")||id.contains("pyromancer")||id.contains("illusioner")||id.equals("lich")||id.endsWith("_lich");}
    /**
     * Scans every registered attribute outside the minecraft namespace whose path looks like mana
     * or like spell power, skipping regeneration and resistance variants, and returns the highest
     * finite value the entity has, or 0 when it has none.
     */
    private static double moddedMagicAttribute(LivingEntity entity,boolean mana){double best=0D;for(ResourceLocation key:ForgeRegistries.ATTRIBUTES.getKeys()){if("minecraft".equals(key.m_135827_()))continue;String name=key.m_135815_().toLowerCase(Locale.ROOT);boolean match=mana?(name.equals("mana")||name.endsWith(".mana")||name.endsWith("_mana")||name.contains("max_mana")||name.contains("maxmana")||name.contains("mana_capacity")):(name.contains("spell_power")||name.contains("spellpower")||name.contains("magic_power")||name.contains("magic_damage")||name.contains("spell_damage")||name.contains("magic_attack"));if(!match||name.contains("regen")||name.contains("resist"))continue;Attribute attribute=ForgeRegistries.ATTRIBUTES.getValue(key);if(attribute==null)continue;AttributeInstance instance=entity.m_21051_(attribute);if(instance==null)continue;double value=instance.m_22135_();if(Double.isFinite(value)&&value>best)best=value;}return best;}
    /**
     * Runs at lowest priority on final damage, only for direct hits where the player is both
     * attacker and direct source of the one damage type checked, with the gear worn and wings out.
     * The flag check skips damage dealt inside release(), so a Power Release cannot trigger
     * Divide. After a successful Divide the cooldown is 200 ticks without Scale Mail and none with
     * it.
     */
    @SubscribeEvent(priority=EventPriority.LOWEST)public static void hit(LivingDamageEvent event){if(!(event.getSource().m_7639_() instanceof ServerPlayer p)||event.getSource().m_7640_()!=p||!event.getSource().m_276093_(DamageTypes.f_268464_)||event.getAmount()<=0F||!active(p)||!wingsOut(p))return;if(data(p).m_128471_("whitePowerReleaseDamage"))return;LivingEntity target=event.getEntity();if(!enemy(p,target))return;CompoundTag d=data(p);if(!d.m_128471_("divideEnabled")||d.m_128451_("divideCooldown")>0)return;// Divide is offensive energy manipulation, so every connecting hit requires 15 Stamina; Mastery reduces it to 10.
// Stamina is 15 per hit, or 10 with Divide Mastery. Each hit takes half the target's current
// attack and reapplies one modifier holding the running total. Example: attack 8 loses 4 (modifier
// -4); the next hit sees 4 and adds 2 (modifier -6). Magic works alike on a cached pool seeded by
// magicBase: 84 becomes 42, then 21, then 11. The victim compound is written back and expires 1200
// ticks later; a rival player also loses that much energy. Gains are capped by physicalCap and max
// energy, and a boss or elite hit may start the 200-tick awakening trial.
CharacterProgression progression=CharacterProgression.get(p);if(progression.stamina()<15&&!skill(p,4))return;int cost=skill(p,4)?10:15;if(!progression.consumeStamina(cost,p.m_9236_().m_46467_()))return;CompoundTag t=target.getPersistentData().m_128469_(TARGET);AttributeInstance enemyAttack=target.m_21051_(Attributes.f_22281_);double remaining=enemyAttack==null?0D:Math.max(0D,enemyAttack.m_22135_());double stolen=remaining*0.5D;if(enemyAttack!=null&&remaining>0.0001D){double total=t.m_128459_("totalDamageStolen")+stolen;t.m_128347_("totalDamageStolen",total);enemyAttack.m_22120_(ENEMY_DEBUFF);enemyAttack.m_22118_(new AttributeModifier(ENEMY_DEBUFF,"Albion Divide weakening",-total,AttributeModifier.Operation.ADDITION));}int enemyMagic=t.m_128441_("magicRemaining")?t.m_128451_("magicRemaining"):magicBase(target);int magicTaken=Math.max(0,enemyMagic/2);t.m_128405_("magicRemaining",enemyMagic-magicTaken);t.m_128356_("expire",target.m_9236_().m_46467_()+1200L);target.getPersistentData().m_128365_(TARGET,t);if(target instanceof ServerPlayer rival&&magicTaken>0){magicTaken=Math.min(magicTaken,GearPowerData.get(rival).energy());GearPowerData mp=GearPowerData.get(rival);mp.energy(mp.energy()-magicTaken);}double before=physical(p);setPhysical(p,Math.min(physicalCap(p),before+stolen));int old=absorbedMagic(p);d.m_128405_("absorbedMagic",Math.min(GearPowerData.get(p).maxEnergy(),old+magicTaken));if(stolen>0.0001D||magicTaken>0){practice(p,2);d.m_128405_("divideCount",d.m_128451_("divideCount")+1);}d.m_128405_("divideCooldown",armoured(p)?0:200);if(physicalCap(p)>0&&physical(p)>=physicalCap(p)*0.8D)d.m_128379_("capacityTrained",true);if((boss(target)||elite(target))&&d.m_128471_("capacityTrained")&&progression.level()>=18&&d.m_128451_("divideCount")>=30&&gearLevel(p)>=8&&skill(p,2)&&skill(p,4)&&!skill(p,5)&&!d.m_128471_("bossTrialComplete")&&d.m_128454_("bossTrialStart")<=0){d.m_128356_("bossTrialStart",p.m_9236_().m_46467_());note(p,"ALBION: AWAKENING TRIAL! Endure for 10 seconds.");}WhiteDivideVoice.play(p);boolean overPhysicalCap=stolen>0.0001D&&before+stolen>physicalCap(p);boolean overMagicCap=magicTaken>0&&old+magicTaken>GearPowerData.get(p).maxEnergy();if(overPhysicalCap||overMagicCap)GearNetwork.whiteWingSparkles(p);note(p,"ALBION: DIVIDE! +"+String.format(Locale.ROOT,"%.1f",Math.max(0D,physical(p)-before))+" power, +"+(absorbedMagic(p)-old)+" MP");}
    /**
     * weakenCleanup drops the Divide modifier and the whole victim compound once its expiry
     * passes, which also resets the cached magic pool. release() stops projectile Divide, then
     * needs Power Release, no cooldown and some reserve. Enemies within 8 blocks take 5 + 0.9 ×
     * physical + 0.075 × MP and are knocked away; charge weights physical 60% and MP 40% of their
     * caps. Example: 10 of a 20 cap and 100 of 200 MP deal 21.5 with charge 0.5. The flag is
     * cleared in finally so Divide is not left blocked if a hit throws; reserves clear and a
     * 400-tick cooldown follows.
     */
    @SubscribeEvent public static void weakenCleanup(LivingEvent.LivingTickEvent event){LivingEntity e=event.getEntity();if(e.m_9236_().m_5776_())return;CompoundTag tag=e.getPersistentData();if(!tag.m_128441_(TARGET))return;CompoundTag t=tag.m_128469_(TARGET);if(e.m_9236_().m_46467_()<t.m_128454_("expire"))return;AttributeInstance a=e.m_21051_(Attributes.f_22281_);if(a!=null)a.m_22120_(ENEMY_DEBUFF);tag.m_128473_(TARGET);}public static void release(ServerPlayer p){stopProjectileDivide(p,false);if(!active(p)||!skill(p,3)||data(p).m_128451_("releaseCooldown")>0)return;double phy=physical(p);int mp=absorbedMagic(p);if(phy<0.01&&mp==0)return;double damage=5D+0.9D*phy+0.075D*mp;float phyCharge=(float)Math.min(1D,phy/Math.max(1D,physicalCap(p)));float mpCharge=(float)Math.min(1D,mp/Math.max(1D,(double)GearPowerData.get(p).maxEnergy()));float charge=Math.min(1F,0.60F*phyCharge+0.40F*mpCharge);AABB area=p.m_20191_().m_82400_(8D);CompoundTag releaseData=data(p);releaseData.m_128379_("whitePowerReleaseDamage",true);try{for(LivingEntity e:p.m_9236_().m_6443_(LivingEntity.class,area,e1->enemy(p,e1)&&e1.m_20280_(p)<=64D)){e.m_6469_(p.m_269291_().m_269075_(p),(float)damage);Vec3 delta=e.m_20182_().m_82546_(p.m_20182_());if(delta.m_82556_()>0.001D)e.m_147240_(1.5D,-delta.f_82479_,-delta.f_82481_);}}finally{releaseData.m_128473_("whitePowerReleaseDamage");}clearStolen(p);data(p).m_128405_("releaseCooldown",400);WhiteDragonReleaseFx.startShockwave(p,charge);sound(p,SoundEvents.f_11913_,1.5F);note(p,"ALBION: POWER RELEASE!");}
    /**
     * Fixed ids so the Half Dimension modifiers are added once and later removed exactly.
     */
    private static final UUID HALF_DIM_SPEED = UUID.fromString("aa9ca626-fd4c-470c-a835-32097f7f1aa5");
    private static final UUID HALF_DIM_ATTACK = UUID.fromString("0e9a505e-33e0-468f-94dd-f188da03af99");
    /**
     * Adds -50% total movement speed and -25% total attack only when absent, so the shrink
     * animation can call it every tick without stacking.
     */
    private static void halfDimensionCombatDebuff(LivingEntity target){AttributeInstance speed=target.m_21051_(Attributes.f_22279_);AttributeInstance attack=target.m_21051_(Attributes.f_22281_);if(speed!=null&&speed.m_22111_(HALF_DIM_SPEED)==null)speed.m_22118_(new AttributeModifier(HALF_DIM_SPEED,"Albion Half Dimension: movement speed",-0.50D,AttributeModifier.Operation.MULTIPLY_TOTAL));if(attack!=null&&attack.m_22111_(HALF_DIM_ATTACK)==null)attack.m_22118_(new AttributeModifier(HALF_DIM_ATTACK,"Albion Half Dimension: attack damage",-0.25D,AttributeModifier.Operation.MULTIPLY_TOTAL));}
    /**
     * Removes both modifiers; missing attributes are skipped.
     */
    private static void clearHalfDimensionCombatDebuff(LivingEntity target){AttributeInstance speed=target.m_21051_(Attributes.f_22279_);AttributeInstance attack=target.m_21051_(Attributes.f_22281_);if(speed!=null)speed.m_22120_(HALF_DIM_SPEED);if(attack!=null)attack.m_22120_(HALF_DIM_ATTACK);}
    /** Halves the melee reach of an attacker that Half Dimension has shrunk. */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void halfDimensionMeleeReach(LivingAttackEvent event) {
        // Runs at highest priority on the attack event and only on the server.
        if (event.getEntity().m_9236_().m_5776_()) return;
        // Only direct attacks, where the attacker is also the direct source, and only the three
        // damage types checked next; projectile hits keep full reach.
        if (!(event.getSource().m_7639_() instanceof LivingEntity attacker) || event.getSource().m_7640_() != attacker) return;
        if (!event.getSource().m_276093_(DamageTypes.f_268464_) && !event.getSource().m_276093_(DamageTypes.f_268566_) && !event.getSource().m_276093_(DamageTypes.f_268511_)) return;
        CompoundTag tag = attacker.getPersistentData();
        // Acts only while the attacker is still inside its shrink window.
        if (!tag.m_128425_(SHRINK_ORIGINAL_SCALE, 5)
                || attacker.m_9236_().m_46467_() >= tag.m_128454_("whiteShrinkUntil")) return;
        // Allowed distance is half a fixed reach plus half the two widths. Example: a player (3.0,
        // halved to 1.5) with width 0.6 against a 0.6-wide target gets 1.5 + 0.6 = 2.1, so any
        // squared distance above 4.41 cancels the attack.
        double baseReach = attacker instanceof Player ? 3.0D : 2.5D;
        double halfReach = baseReach * 0.5D;
        double boundingPadding = (attacker.m_20205_() + event.getEntity().m_20205_()) * 0.5D;
        double allowed = halfReach + boundingPadding;
        // Compares squared distances between entity positions, avoiding a square root.
        if (attacker.m_20280_(event.getEntity()) > allowed * allowed) event.setCanceled(true);
    }

    /** Player-only gear scaling: +2 blocks per gear level above 10. */
    public static double halfDimensionRange(ServerPlayer p, boolean areaMode) {
        // Example: gear level 13 adds 3 × 2, giving 16 blocks targeted or 11 in area mode; at
        // level 10 or below the base 10 or 5 applies.
        int extra = Math.max(0, gearLevel(p) - 10);
        return (areaMode ? 5.0D : 10.0D) + extra * 2.0D;
    }
    public static void halfDimension(ServerPlayer p){halfDimension(p,false);}
    /**
     * Needs Scale Mail, the learned skill and no cooldown (shown rounded up: 21 ticks reads 2s).
     * Area mode takes visible enemies inside the range sphere; targeted mode casts a ray from the
     * eye, cut short at the first block, and takes the enemy hit. MP (60 area, 40 targeted, free
     * in creative) is charged only once a target exists. Each target stores its base scale (1 if
     * invalid) and a factor of 0.75 for bosses, else 0.5; bosses, elites and players stay shrunk
     * 100 ticks, others 200, and players are immune until 500 ticks after the cast. Success starts
     * a 500-tick cooldown.
     */
    public static void halfDimension(ServerPlayer p,boolean areaMode){if(!armoured(p))return;if(!skill(p,6)){note(p,"ALBION: Half Dimension must be learned first");return;}CompoundTag d=data(p);if(d.m_128451_("halfCooldown")>0){note(p,"ALBION: HALF DIMENSION RECOVERING ("+(d.m_128451_("halfCooldown")+19)/20+"s)");return;}long now=p.m_284548_().m_46467_();double range=halfDimensionRange(p,areaMode);List<LivingEntity> targets=new ArrayList<>();if(areaMode){for(LivingEntity e:p.m_284548_().m_6443_(LivingEntity.class,p.m_20191_().m_82400_(range),e1->enemy(p,e1)&&e1.m_20280_(p)<=range*range&&p.m_142582_(e1))){if(!halfDimensionImmune(e,now))targets.add(e);}}else{Vec3 eye=p.m_146892_();Vec3 end=eye.m_82549_(p.m_20154_().m_82490_(range));BlockHitResult block=p.m_9236_().m_45547_(new ClipContext(eye,end,ClipContext.Block.COLLIDER,ClipContext.Fluid.NONE,p));if(block.m_6662_()==HitResult.Type.BLOCK)end=block.m_82450_();EntityHitResult hit=ProjectileUtil.m_37287_(p,eye,end,p.m_20191_().m_82369_(end.m_82546_(eye)).m_82400_(1.0D),e1->e1 instanceof LivingEntity living&&enemy(p,living),eye.m_82557_(end));if(hit!=null&&hit.m_82443_() instanceof LivingEntity target&&!halfDimensionImmune(target,now))targets.add(target);}if(targets.isEmpty()){note(p,areaMode?"ALBION: No vulnerable enemies nearby (AOE "+String.format(Locale.ROOT,"%.1f",range)+" blocks)":"ALBION: Look directly at an enemy within "+String.format(Locale.ROOT,"%.1f",range)+" blocks");return;}int cost=areaMode?60:40;if(!p.m_7500_()&&!spendMagic(p,cost)){note(p,"ALBION: Half Dimension requires "+cost+" MP");return;}int affected=0;for(LivingEntity e:targets){CompoundTag tag=e.getPersistentData();boolean major=boss(e);boolean strong=elite(e);boolean pvp=e instanceof Player;float factor=major?0.75F:0.50F;ScaleData scale=ScaleTypes.BASE.getScaleData(e);float original=scale.getBaseScale();if(!Float.isFinite(original)||original<=0F)original=1F;tag.m_128350_(SHRINK_ORIGINAL_SCALE,original);tag.m_128350_("whiteShrinkFactor",factor);tag.m_128356_(SHRINK_START,now);tag.m_128356_("whiteShrinkUntil",now+(major||strong||pvp?100:200));if(pvp)tag.m_128356_("whiteShrinkImmuneUntil",now+500L);halfDimensionCombatDebuff(e);affected++;}if(affected>0){d.m_128405_("halfCooldown",500);GearNetwork.halfDimensionRipple(p,areaMode);sound(p,ModSounds.WHITE_HALF_DIMENSION.get(),1F);note(p,"ALBION: HALF DIMENSION "+(areaMode?"AOE":"TARGET")+"! "+affected+" target"+(affected==1?"":"s")+" halved");}}
    /**
     * Skips targets still shrunk or under player immunity; the first rule also keeps a second cast
     * from storing an already shrunken scale as the original. The per-entity tick handler then
     * eases the scale over 8 ticks with t²(3 − 2t): three ticks after the start t is 0.5, so
     * original 1 and factor 0.5 give 0.75. After the window it eases back the same way, then
     * restores the original, clears the debuff and deletes the keys.
     */
    private static boolean halfDimensionImmune(LivingEntity target,long now){CompoundTag tag=target.getPersistentData();return tag.m_128454_("whiteShrinkImmuneUntil")>now||tag.m_128454_("whiteShrinkUntil")>now;}
    /** Animates the shrink and the return to the original scale of Half Dimension targets. */
    @SubscribeEvent public static void unshrink(LivingEvent.LivingTickEvent event){LivingEntity e=event.getEntity();if(e.m_9236_().m_5776_())return;CompoundTag tag=e.getPersistentData();if(!tag.m_128425_(SHRINK_ORIGINAL_SCALE,5))return;float original=tag.m_128457_(SHRINK_ORIGINAL_SCALE);if(!Float.isFinite(original)||original<=0F)original=1F;float factor=tag.m_128425_("whiteShrinkFactor",5)?tag.m_128457_("whiteShrinkFactor"):1F;long start=tag.m_128454_(SHRINK_START);long until=tag.m_128454_("whiteShrinkUntil");long now=e.m_9236_().m_46467_();ScaleData scale=ScaleTypes.BASE.getScaleData(e);float shrunk=Math.max(0.05F,original*factor);float target;if(until>0L&&now<until){halfDimensionCombatDebuff(e);float t=Mth.m_14036_((now-start+1F)/SHRINK_IN_TICKS,0F,1F);t=t*t*(3F-2F*t);target=Mth.m_14179_(t,original,shrunk);}else{float t=Mth.m_14036_((now-until+1F)/SHRINK_OUT_TICKS,0F,1F);t=t*t*(3F-2F*t);target=Mth.m_14179_(t,shrunk,original);if(t>=0.999F){scale.setScale(original);clearHalfDimensionCombatDebuff(e);tag.m_128473_(SHRINK_ORIGINAL_SCALE);tag.m_128473_(SHRINK_START);tag.m_128473_("whiteShrinkUntil");tag.m_128473_("whiteShrinkFactor");return;}}if(Math.abs(scale.getBaseScale()-target)>0.002F)scale.setScale(target);}public static void skyStep(ServerPlayer p){if(!baseWings(p)||!active(p)||data(p).m_128471_("scaleMail")||!p.m_20096_()||p.m_150110_().f_35935_||!skill(p,1)||data(p).m_128451_("skyStepCooldown")>0)return;ServerLevel level=p.m_284548_();double startY=p.m_20186_();double height=0D;for(int offset=10;offset>=6;--offset){AABB destination=p.m_20191_().m_82386_(0D,offset,0D);if(destination.f_82292_>=level.m_151558_()-1||!level.m_6857_().m_61935_(destination)||!level.m_45756_(p,destination))continue;height=offset;break;}if(height<=0D){note(p,"ALBION: No clear sky-step destination above!");return;}CompoundTag d=data(p);if(baseWings(p)&&!wingsOut(p)){ItemStack wings=p.m_6844_(EquipmentSlot.CHEST);wings.m_41784_().m_128379_("WhiteWingsFolded",false);restoreFoldedFlight(p);sound(p,ModSounds.WHITE_WINGS_DEPLOY.get(),1F);}if(!d.m_128471_("flightGranted")){d.m_128379_("flightGranted",true);d.m_128379_("priorMayfly",p.m_150110_().f_35936_);d.m_128350_("priorFlySpeed",p.m_150110_().m_35942_());}
// Reached with the highest clear spot from 10 down to 6 blocks above, below the build limit and
// inside the world border. Flight state is recorded once before being granted so endFlight can
// restore it; the player is moved straight up, motion and fall distance are reset, flying starts
// at Light Speed or normal speed, and abilities are pushed to the client, followed by a 40-tick
// cooldown. lightSpeed() toggles only while already flying. toggleBreaker, while in Scale Mail,
// ends it only after formation has finished, so presses during formation are ignored.
double oldX=p.m_20185_(),oldZ=p.m_20189_();sound(p,ModSounds.WHITE_LIGHT_SPEED_ACTIVATE.get(),1.0F);WhiteDragonReleaseFx.skyTrail(p,oldX,startY,oldZ,height);p.m_6021_(oldX,startY+height,oldZ);p.m_20256_(Vec3.f_82478_);p.f_19789_=0F;p.m_150110_().f_35936_=true;p.m_150110_().f_35935_=true;p.m_150110_().m_35943_(d.m_128471_("lightSpeed")?0.25F:0.05F);p.m_6885_();WhiteDragonReleaseFx.skyArrival(p);sound(p,ModSounds.WHITE_LIGHT_SPEED_DEACTIVATE.get(),1.0F);d.m_128405_("skyStepCooldown",40);WhiteDragonNetwork.sync(p);}public static void lightSpeed(ServerPlayer p){if(!active(p)||!wingsOut(p)||!skill(p,1)||!p.m_150110_().f_35935_)return;boolean v=!data(p).m_128471_("lightSpeed");setLightSpeed(p,v);note(p,v?"ALBION: LIGHT SPEED!":"ALBION: Light Speed disengaged");if(v)effect(p,true);}public static void toggleBreaker(ServerPlayer p,boolean fast){if(!active(p))return;CompoundTag d=data(p);if(d.m_128471_("scaleMail")){if(d.m_128451_("transformationTicks")<=0)endBreaker(p);return;}if(d.m_128451_("breakerCooldown")>0){note(p,"ALBION: Balance Breaker recovering ("+(d.m_128451_("breakerCooldown")+19)/20+"s)");WhiteDragonNetwork.sync(p);return;}if(!skill(p,5)||!wingsOut(p)||GearPowerData.get(p).energy()+absorbedMagic(p)<30)return;// Refuse when another Scale Mail set already owns the armour slots.
// Entering needs Balance Breaker, wings out and 30 combined energy, which is checked but not spent
// here. Head and leg armour go to BreakerArmorStorage before anything else changes, so a refusal
// leaves the player untouched.
if(!BreakerArmorStorage.store(p,"white",EquipmentSlot.HEAD,EquipmentSlot.LEGS)){note(p,"Cannot transform while another Scale Mail set owns your armour.");return;}
// The wings stack is saved whole so endBreaker can give it back. A fast formation lasts 68 ticks
// with a hidden 60-tick effect; a normal one lasts 120 ticks with the full formation visuals, and
// the cinematic runs 20 ticks past either. projection() builds unbreakable marked pieces that
// isProjection recognises; empty or untagged stacks never count.
ItemStack wing=p.m_6844_(EquipmentSlot.CHEST);d.m_128365_("originalWings",wing.m_41739_(new CompoundTag()));d.m_128379_("scaleMail",true);int time=fast?68:120;d.m_128405_("transformationTicks",time);d.m_128379_("transformationFast",fast);p.f_36095_.m_38946_();TransformationCinematic.start(p,time+20);if(fast){p.m_7292_(new MobEffectInstance(MobEffects.f_19619_,60,0,false,false,false));}else{GearNetwork.whiteFormation(p,112);}if(!fast)WhiteDragonBreakerFormationFx.tick(p,time,true,true,true);sound(p,fast?ModSounds.WHITE_BREAKER_FAST.get():ModSounds.WHITE_BREAKER.get(),1F);WhiteDragonNetwork.sync(p);}private static ItemStack projection(Item item){ItemStack stack=new ItemStack(item);stack.m_41784_().m_128379_(PROJECTION,true);stack.m_41784_().m_128379_("Unbreakable",true);return stack;}private static boolean isProjection(ItemStack stack){return !stack.m_41619_()&&stack.m_41782_()&&stack.m_41783_().m_128471_(PROJECTION);}
/**
 * Turns off both Divides and Light Speed and keeps any longer breaker cooldown, with at least 100
 * ticks. Projected pieces leave head, chest and legs first, so an empty chest can take back the
 * saved wings, or a fresh pair if none were saved or they load empty. If the chest holds something
 * else the wings go to the inventory, unless it already matches them. Stray projections in the
 * inventory or on the cursor are deleted before the stored armour is restored.
 */
public static void endBreaker(ServerPlayer p){CompoundTag d=data(p);if(!d.m_128471_("scaleMail"))return;d.m_128379_("scaleMail",false);d.m_128379_("divideEnabled",false);stopProjectileDivide(p,false);setLightSpeed(p,false);d.m_128473_("transformationTicks");d.m_128473_("transformationFast");GearNetwork.whiteFormation(p,0);d.m_128405_("breakerCooldown",Math.max(d.m_128451_("breakerCooldown"),100));for(EquipmentSlot slot:new EquipmentSlot[]{EquipmentSlot.HEAD,EquipmentSlot.CHEST,EquipmentSlot.LEGS}){if(isProjection(p.m_6844_(slot)))p.m_8061_(slot,ItemStack.f_41583_);}ItemStack original=d.m_128441_("originalWings")?ItemStack.m_41712_(d.m_128469_("originalWings")):new ItemStack(ModItems.LIGHT_WINGS_CHESTPLATE.get());if(original.m_41619_())original=new ItemStack(ModItems.LIGHT_WINGS_CHESTPLATE.get());ItemStack chestNow=p.m_6844_(EquipmentSlot.CHEST);boolean stillWearingOriginal=ItemStack.m_150942_(chestNow,original);original.m_41784_().m_128379_("WhiteWingsFolded",false);if(chestNow.m_41619_())p.m_8061_(EquipmentSlot.CHEST,original);else if(!stillWearingOriginal)p.m_150109_().m_150079_(original);for(int i=0;i<p.m_150109_().m_6643_();i++)if(isProjection(p.m_150109_().m_8020_(i)))p.m_150109_().m_6836_(i,ItemStack.f_41583_);if(isProjection(p.f_36096_.m_142621_()))p.f_36096_.m_142503_(ItemStack.f_41583_);d.m_128473_("originalWings");BreakerArmorStorage.restore(p,"white");p.f_36095_.m_38946_();GearNetwork.whiteFormation(p,2010);TransformationCinematic.end(p);// While airborne with wings out, keep flight instead of dropping the player.
// Keeping flight leaves flightGranted set, so the tick handler still owns the grant and endFlight
// can undo it later; otherwise flight ends now. endFlight always drops Light Speed but changes
// abilities only if this gear granted flight; may-fly returns when it was held before or the game
// mode provides it, and flying stops.
boolean keepAirborneFlight=p.m_150110_().f_35935_&&!p.m_20096_()&&wingsOut(p)&&!p.m_5833_();if(keepAirborneFlight){p.m_150110_().f_35936_=true;p.m_150110_().m_35943_(0.05F);p.m_6885_();}else{endFlight(p);}p.m_284548_().m_8767_(ModParticles.WHITE_SCALE_MAIL_SHARD.get(),p.m_20185_(),p.m_20186_()+1.0D,p.m_20189_(),90,0.65D,0.85D,0.65D,0.32D);WhiteDragonReleaseFx.detransformBurst(p);sound(p,ModSounds.RESET.get(),1F);WhiteDragonNetwork.sync(p);}private static void endFlight(ServerPlayer p){CompoundTag d=data(p);setLightSpeed(p,false);if(!d.m_128471_("flightGranted"))return;d.m_128379_("flightGranted",false);boolean mayfly=d.m_128471_("priorMayfly")||p.m_7500_()||p.m_5833_();p.m_150110_().f_35936_=mayfly;p.m_150110_().f_35935_=false;// Soften the drop when flight is taken away.
// Restores the recorded fly speed, 0.05 when none was recorded, and pushes the abilities to the
// client.
if(!mayfly)p.m_7292_(new MobEffectInstance(MobEffects.f_19591_,60));p.m_150110_().m_35943_(d.m_128441_("priorFlySpeed")?d.m_128457_("priorFlySpeed"):0.05F);p.m_6885_();}
/**
 * suppressFoldedFlight records may-fly, and whether creative or spectator supplied it, only on its
 * first call, then clears flying and may-fly. restoreFoldedFlight acts only while that record
 * exists: it gives may-fly back when it was held for another reason or the current mode grants it,
 * leaves the player not flying, and deletes the record.
 */
private static void suppressFoldedFlight(ServerPlayer p){CompoundTag d=data(p);if(!d.m_128471_("foldFlightBlocked")){d.m_128379_("foldFlightBlocked",true);d.m_128379_("foldPriorMayfly",p.m_150110_().f_35936_);d.m_128379_("foldPriorCreative",p.m_7500_()||p.m_5833_());}if(p.m_150110_().f_35935_||p.m_150110_().f_35936_){p.m_150110_().f_35935_=false;p.m_150110_().f_35936_=false;p.m_6885_();}}private static void restoreFoldedFlight(ServerPlayer p){CompoundTag d=data(p);if(!d.m_128471_("foldFlightBlocked"))return;boolean restoreOther=d.m_128471_("foldPriorMayfly")&&!d.m_128471_("foldPriorCreative");d.m_128473_("foldFlightBlocked");d.m_128473_("foldPriorMayfly");d.m_128473_("foldPriorCreative");p.m_150110_().f_35936_=restoreOther||p.m_7500_()||p.m_5833_();p.m_150110_().f_35935_=false;p.m_6885_();}
/**
 * Runs once per server player tick, in the end phase. A conflicting gear setup tears down armour,
 * Divide, Light Speed, flight and all three player modifiers, then stops. Otherwise the order is
 * cooldown countdowns, release effects, the formation timer, the Scale Mail validity check, flight
 * and upkeep, projectile Divide, the boss trial, reserve and speed modifiers, and a periodic sync.
 * A fast formation places the chest piece (only over plain wings) and any missing helmet or
 * leggings together when the timer reaches 0.
 */
@SubscribeEvent public static void tick(TickEvent.PlayerTickEvent event){if(event.phase!=TickEvent.Phase.END||!(event.player instanceof ServerPlayer p))return;if(GearAccess.incompatible(p)){CompoundTag conflict=data(p);if(conflict.m_128471_("scaleMail"))endBreaker(p);if(conflict.m_128471_("projectileDivideActive"))stopProjectileDivide(p,false);conflict.m_128379_("divideEnabled",false);conflict.m_128473_("transformationTicks");conflict.m_128473_("transformationFast");setLightSpeed(p,false);endFlight(p);AttributeInstance attack=p.m_21051_(Attributes.f_22281_);if(attack!=null)attack.m_22120_(PLAYER_POWER);AttributeInstance speed=p.m_21051_(Attributes.f_22279_);if(speed!=null){speed.m_22120_(ARMOR_SPEED);speed.m_22120_(RED_SPEED);}return;}CompoundTag d=data(p);for(String key:new String[]{"divideCooldown","releaseCooldown","halfCooldown","reflectCooldown","breakerCooldown","skyStepCooldown"})if(d.m_128451_(key)>0)d.m_128405_(key,d.m_128451_(key)-1);WhiteDragonReleaseFx.tick(p);if(d.m_128451_("transformationTicks")>0){int remaining=d.m_128451_("transformationTicks")-1;d.m_128405_("transformationTicks",remaining);boolean fast=d.m_128471_("transformationFast");if(fast){if(remaining==8)GearNetwork.whiteFormation(p,1008);if(remaining==0){if(baseWings(p))p.m_8061_(EquipmentSlot.CHEST,projection(ModItems.VANISHING_DRAGON_CHESTPLATE.get()));if(p.m_6844_(EquipmentSlot.LEGS).m_41619_())p.m_8061_(EquipmentSlot.LEGS,projection(ModItems.VANISHING_DRAGON_LEGGINGS.get()));if(p.m_6844_(EquipmentSlot.HEAD).m_41619_())p.m_8061_(EquipmentSlot.HEAD,projection(ModItems.VANISHING_DRAGON_HELMET.get()));GearNetwork.whiteFormation(p,0);WhiteDragonReleaseFx.startBreakerFinishWave(p);p.f_36095_.m_38946_();WhiteDragonNetwork.sync(p);}}else{// Normal transformation: chest, legs and helmet appear at fixed ticks.
// Counting down from 120, the chest piece appears 36 ticks in, leggings at 72 and the helmet at
// 112; legs and head are projected only into empty slots.
int chestAt=84;int legsAt=48;int helmetAt=8;if(remaining==chestAt&&baseWings(p)){WhiteDragonBreakerFormationFx.pulse(p,WhiteDragonBreakerFormationFx.Part.CHEST);p.m_8061_(EquipmentSlot.CHEST,projection(ModItems.VANISHING_DRAGON_CHESTPLATE.get()));p.f_36095_.m_38946_();WhiteDragonNetwork.sync(p);}if(remaining==legsAt&&p.m_6844_(EquipmentSlot.LEGS).m_41619_()){WhiteDragonBreakerFormationFx.pulse(p,WhiteDragonBreakerFormationFx.Part.LEGS);p.m_8061_(EquipmentSlot.LEGS,projection(ModItems.VANISHING_DRAGON_LEGGINGS.get()));p.f_36095_.m_38946_();WhiteDragonNetwork.sync(p);}if(remaining==helmetAt&&p.m_6844_(EquipmentSlot.HEAD).m_41619_()){WhiteDragonBreakerFormationFx.pulse(p,WhiteDragonBreakerFormationFx.Part.HEAD);p.m_8061_(EquipmentSlot.HEAD,projection(ModItems.VANISHING_DRAGON_HELMET.get()));GearNetwork.whiteFormation(p,0);p.f_36095_.m_38946_();WhiteDragonNetwork.sync(p);}// Play only over slots that are not yet projected.
// Scale Mail ends when the player dies, when formation is over but the chest is no longer
// projected, when the gauntlet sits in the offhand, or when a non-creative player lacks the
// Balance Breaker bit. Without gear or wings out every flight power shuts off and folded flight is
// suppressed or released. With both, flight is granted once and fly speed follows Light Speed.
// Each second MP is due: 1 for flying, 10 with Light Speed, plus 3 for the armour, so 13 at most;
// when unpaid, Light Speed goes and the cheaper rate is retried before the armour or flight ends.
WhiteDragonBreakerFormationFx.tick(p,remaining,!isProjection(p.m_6844_(EquipmentSlot.CHEST)),!isProjection(p.m_6844_(EquipmentSlot.LEGS)),!isProjection(p.m_6844_(EquipmentSlot.HEAD)));if(remaining==0&&isProjection(p.m_6844_(EquipmentSlot.HEAD)))WhiteDragonReleaseFx.startBreakerFinishWave(p);}if(remaining==0)d.m_128473_("transformationFast");}if(d.m_128471_("scaleMail")&&(!p.m_6084_()||(d.m_128451_("transformationTicks")<=0&&!isProjection(p.m_6844_(EquipmentSlot.CHEST)))||GearAccess.isBoostedGearGauntlet(p.m_21206_())||(!p.m_7500_()&&(d.m_128451_("whiteSkills")&32)==0))){endBreaker(p);return;}boolean worn=active(p);boolean wing=wingsOut(p);if(!worn||!wing){if(d.m_128471_("divideEnabled"))d.m_128379_("divideEnabled",false);if(d.m_128471_("projectileDivideActive"))stopProjectileDivide(p,false);if(d.m_128471_("lightSpeed"))setLightSpeed(p,false);endFlight(p);if(worn&&baseWings(p)&&!wing)suppressFoldedFlight(p);else restoreFoldedFlight(p);if(!worn){AttributeInstance attack=p.m_21051_(Attributes.f_22281_);if(attack!=null)attack.m_22120_(PLAYER_POWER);}}if(worn&&wing&&!p.m_5833_()){restoreFoldedFlight(p);if(!d.m_128471_("flightGranted")){d.m_128379_("flightGranted",true);d.m_128379_("priorMayfly",p.m_150110_().f_35936_);d.m_128350_("priorFlySpeed",p.m_150110_().m_35942_());p.m_150110_().f_35936_=true;p.m_6885_();}if(d.m_128471_("lightSpeed")&&(!p.m_150110_().f_35935_||p.m_20096_()))setLightSpeed(p,false);float speed=d.m_128471_("lightSpeed")?0.25F:0.05F;if(Math.abs(p.m_150110_().m_35942_()-speed)>0.0001F){p.m_150110_().m_35943_(speed);p.m_6885_();}if(p.f_19797_%20==0){int cost=(p.m_150110_().f_35935_?(d.m_128471_("lightSpeed")?10:1):0)+(armoured(p)?3:0);if(cost>0&&!spendMagic(p,cost)){if(d.m_128471_("lightSpeed")){setLightSpeed(p,false);int remaining=(p.m_150110_().f_35935_?1:0)+(armoured(p)?3:0);if(remaining>0&&!spendMagic(p,remaining))if(armoured(p))endBreaker(p);else endFlight(p);}else if(armoured(p))endBreaker(p);else endFlight(p);}// Scale Mail restores innate energy every two seconds.
// The energy recovery check sits inside the once-per-second block, so it fires on every second
// pass. Every 300 ticks of flight and every 200 ticks of Light Speed add one practice point.
if(armoured(p)){int full=DragonEnergyTraining.recoveryPerSecond(CharacterProgression.get(p).attribute("willpower"));if(p.f_19797_%40==0)GearPowerData.get(p).energy(GearPowerData.get(p).energy()+full);}}if(p.m_150110_().f_35935_){d.m_128405_("flightTicks",d.m_128451_("flightTicks")+1);if(d.m_128451_("flightTicks")>=300){practice(p,1);d.m_128405_("flightTicks",0);}}if(d.m_128471_("lightSpeed")){d.m_128405_("lightTicks",d.m_128451_("lightTicks")+1);if(d.m_128451_("lightTicks")>=200){practice(p,1);d.m_128405_("lightTicks",0);}if(p.f_19797_%3==0)lightSpeedTrail(p);}}else if(d.m_128471_("flightGranted")){endFlight(p);}
	// Projectile Divide ticks after the flight upkeep. A running boss trial completes 200 ticks
	// after it began and unlocks Balance Breaker if still eligible. Once per second while worn the
	// stolen bonus is reapplied through setPhysical, which re-clamps it to the current cap. The
	// white speed bonus (+20%) follows the armour and the red one (+25%, or +15% when incomplete)
	// follows an active gauntlet breaker; a red modifier of the wrong size is removed and added
	// afresh.
	if(d.m_128471_("projectileDivideActive"))tickProjectileDivide(p);

// The boss trial completes after 200 ticks.
if(d.m_128454_("bossTrialStart")>0&&p.m_9236_().m_46467_()-d.m_128454_("bossTrialStart")>=200){d.m_128356_("bossTrialStart",0L);d.m_128379_("bossTrialComplete",true);if(eligible(p,5)&&!skill(p,5))unlockAwakening(p);}if(worn&&physical(p)>0&&p.f_19797_%20==0)setPhysical(p,physical(p));
{AttributeInstance speed=p.m_21051_(Attributes.f_22279_);if(speed!=null){boolean white=armoured(p);boolean red=GearAccess.isBoostedGearGauntlet(p.m_21206_())&&GearPowerData.get(p).breakerTicks()>0;boolean incomplete=red&&BalanceBreakerAwakening.isIncompleteActive(p);double whiteBonus=white?0.20D:0.0D;double redBonus=red?(incomplete?0.15D:0.25D):0.0D;if(speed.m_22111_(ARMOR_SPEED)!=null&&whiteBonus==0D)speed.m_22120_(ARMOR_SPEED);else if(whiteBonus>0D&&speed.m_22111_(ARMOR_SPEED)==null)speed.m_22118_(new AttributeModifier(ARMOR_SPEED,"Vanishing Dragon speed",whiteBonus,AttributeModifier.Operation.MULTIPLY_TOTAL));if(speed.m_22111_(RED_SPEED)!=null&&redBonus==0D)speed.m_22120_(RED_SPEED);else if(redBonus>0D&&speed.m_22111_(RED_SPEED)!=null&&speed.m_22111_(RED_SPEED).m_22218_()!=redBonus)speed.m_22120_(RED_SPEED);if(redBonus>0D&&speed.m_22111_(RED_SPEED)==null)speed.m_22118_(new AttributeModifier(RED_SPEED,"Red Dragon Scale Mail speed",redBonus,AttributeModifier.Operation.MULTIPLY_TOTAL));}}
// Worn gear syncs to the client every 10 ticks, on top of the syncs sent when something changes.
if(worn&&p.f_19797_%10==0)WhiteDragonNetwork.sync(p);}
	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void reflect(LivingHurtEvent event) {
	}

	/**
	 * Scales hurt damage by the factor stored on the projectile. Example: a projectile divided
	 * twice has factor 0.25, so 12 damage becomes 3; projectiles without the float or with a
	 * factor of 1 are left untouched.
	 */
	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void reducedDividedProjectileDamage(LivingHurtEvent event) {
		if (!(event.getSource().m_7640_() instanceof Projectile projectile)) return;
		CompoundTag tag = projectile.getPersistentData();
		if (!tag.m_128425_(PROJECTILE_DIVIDE_FACTOR, 5)) return;
		float factor = Math.max(0.0F, Math.min(1.0F, tag.m_128457_(PROJECTILE_DIVIDE_FACTOR)));
		if (factor < 1.0F) event.setAmount(event.getAmount() * factor);
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void armorBonuses(LivingHurtEvent e) {
		// Server side only; the multipliers are separate steps, so one hit can be scaled both for
		// its attacker and for its defender.
		if (e.getEntity().m_9236_().m_5776_()) return;
		// Self-inflicted damage is excluded. An armoured attacker deals 25% more with any damage
		// except the two types excluded here; otherwise an active gauntlet breaker gives 35% more,
		// or 40% in its incomplete state.
		if (e.getSource().m_7639_() instanceof ServerPlayer attacker && e.getSource().m_7639_() != e.getEntity()) {
			if (armoured(attacker) && !GearAccess.incompatible(attacker)
					&& !e.getSource().m_276093_(DamageTypes.f_268515_)
					&& !e.getSource().m_276093_(DamageTypes.f_268530_)) {
				e.setAmount(e.getAmount() * 1.25F);
			} else if (!GearAccess.incompatible(attacker) && GearAccess.isBoostedGearGauntlet(attacker.m_21206_())) {
				GearPowerData gear = GearPowerData.get(attacker);
				if (gear.breakerTicks() > 0) e.setAmount(e.getAmount() * (BalanceBreakerAwakening.isIncompleteActive(attacker)?1.40F:1.35F));
			}
		}
		// Those two excluded damage types instead get 15% more from an armoured attacker.
		if (e.getSource().m_7639_() instanceof ServerPlayer mage && armoured(mage) && !GearAccess.incompatible(mage)
				&& (e.getSource().m_276093_(DamageTypes.f_268515_) || e.getSource().m_276093_(DamageTypes.f_268530_))) {
			e.setAmount(e.getAmount() * 1.15F);
		}
		// Defenders take 20% less in Scale Mail, or 30% less (10% when incomplete) under an active
		// gauntlet breaker, except for the two damage types and two damage tags listed. Example:
		// 10 damage between two armoured players becomes 10 × 1.25 × 0.8 = 10.
		if (e.getEntity() instanceof ServerPlayer defender
				&& !e.getSource().m_276093_(DamageTypes.f_268515_)
				&& !e.getSource().m_276093_(DamageTypes.f_268530_)
				&& !e.getSource().m_269533_(DamageTypeTags.f_268745_)
				&& !e.getSource().m_269533_(DamageTypeTags.f_268415_)) {
			if (armoured(defender) && !GearAccess.incompatible(defender)) {
				e.setAmount(e.getAmount() * 0.80F);
			} else if (!GearAccess.incompatible(defender) && GearAccess.isBoostedGearGauntlet(defender.m_21206_())
					&& GearPowerData.get(defender).breakerTicks() > 0) {
				e.setAmount(e.getAmount() * (BalanceBreakerAwakening.isIncompleteActive(defender)?0.90F:0.70F));
			}
		}
	}
	/**
	 * Projected armour never drops on a player's death.
	 */
	@SubscribeEvent public static void noProjectedDrops(LivingDropsEvent e){if(e.getEntity() instanceof ServerPlayer)e.getDrops().removeIf(drop->isProjection(drop.m_32055_()));}
	/**
	 * Logging out ends Scale Mail, or else any granted flight, then releases folded-flight
	 * suppression.
	 */
	@SubscribeEvent public static void onLogout(PlayerEvent.PlayerLoggedOutEvent e){if(e.getEntity() instanceof ServerPlayer p){if(data(p).m_128471_("scaleMail"))endBreaker(p);else endFlight(p);restoreFoldedFlight(p);}}
}
