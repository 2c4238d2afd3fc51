/*
 * Server-side logic for the Mimic sword's three abilities: changing form, a technique chosen by
 * the current form, and a Living Replica clone. activate checks that the player holds a
 * Mimic-capable sword and passes SwordAttunement.isWorthy, then dispatches. In form 8 the
 * technique becomes the Holy Bind toggle. Bind targets, anchors, age and dimension live in
 * HolySwordData, and tick advances them. tick also counts down the replica, whose entity UUID is
 * kept in a static map keyed by caster UUID. Costs and cooldowns go through readyOrExplain and
 * spendOrExplain, which report failures on the action bar, and most state changes end with
 * HolySwordNetwork.sync.
 */
package com.lanvodex.sacredgears.holysword;

import com.lanvodex.sacredgears.entity.LivingReplicaEntity;
import com.lanvodex.sacredgears.item.HolySwordItem;
import com.lanvodex.sacredgears.item.SwordAttunement;
import com.lanvodex.sacredgears.registry.ModLivingReplicaEntities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.SpectralArrow;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public final class HolySwordMimic {
    /**
     * Replica lifetime in tick calls. replica stores 240, and tick lowers it by one per call and
     * stops the replica once it reads 1, so the clone is removed on the 240th tick call after it
     * spawns.
     */
    public static final int REPLICA_DURATION_TICKS = 240;

    /**
     * Maps each caster UUID to the UUID of their replica entity. It is a plain static HashMap, so
     * it is shared by every player on the server and holds nothing after a restart, while the
     * countdown itself is kept in HolySwordData.
     */
    private static final Map<UUID, UUID> LIVING_REPLICAS = new HashMap<>();
    public static final int HOLY_BIND_UPKEEP_PER_SECOND = 5;
    public static final int HOLY_BIND_AOE_UPKEEP_PER_TARGET_PER_SECOND = 5;
    /**
     * Charged once, when a bind starts and only after at least one target has been found.
     */
    private static final int HOLY_BIND_START_COST = 20;
    /**
     * Bind age at which targets go from being merely slowed to being pinned in place: at this age
     * the anchor is reset to the target's current position, and after it the target is held there
     * horizontally.
     */
    public static final int HOLY_BIND_TIGHTEN_TICKS = 30;
    /**
     * Boolean key written into the persistent data of each arrow that bowVolley fires.
     */
    public static final String HOLY_PROJECTILE_TAG = "SacredGearsMimicHolyProjectile";

    /**
     * A single-target bind costs a flat 5 per second. An area bind costs 5 per target, with the
     * count clamped to between 0 and floor(Integer.MAX_VALUE / 5) so the product cannot overflow.
     * For example, 3 targets cost 15 per second and a negative count costs 0.
     */
    public static int bindUpkeepPerSecond(boolean area, int targetCount) {
        if (!area) return HOLY_BIND_UPKEEP_PER_SECOND;
        return HOLY_BIND_AOE_UPKEEP_PER_TARGET_PER_SECOND * Math.min(Math.max(0, targetCount), (int) Math.floor(Integer.MAX_VALUE / (double) HOLY_BIND_AOE_UPKEEP_PER_TARGET_PER_SECOND));
    }

    /**
     * Gold dust (scale 1.4) and paler white dust (scale 1.0). point picks between them, so every
     * effect shape mixes the two colours.
     */
    private static final DustParticleOptions HOLY_GOLD = new DustParticleOptions(new Vector3f(1.0F, 0.78F, 0.22F), 1.4F);
    private static final DustParticleOptions HOLY_WHITE = new DustParticleOptions(new Vector3f(1.0F, 0.98F, 0.82F), 1.0F);

    private HolySwordMimic() {}

    /**
     * Ability values other than the three Mimic ones fall through and do nothing.
     */
    public static void activate(ServerPlayer player, HolySwordData data, HolySwordAbility ability) {
        if (!holdingMimicPower(player) || !SwordAttunement.isWorthy(player)) return;
        if (ability == HolySwordAbility.MIMIC_FORM) cycle(player, data);
        else if (ability == HolySwordAbility.MIMIC_DISGUISE) technique(player, data);
        else if (ability == HolySwordAbility.MIMIC_REPLICA) replica(player, data);
    }

    /**
     * True when the stack from player.m_21205_() is a Mimic or an EX_DURANDAL sword. Every entry
     * point and both tick validity checks use this gate.
     */
    private static boolean holdingMimicPower(ServerPlayer player) {
        return HolySwordItem.isHeldMimic(player.m_21205_())
                || HolySwordItem.heldKind(player.m_21205_()) == HolySwordItem.Kind.EX_DURANDAL;
    }

    /**
     * Steps to the next form and wraps around: from form MIMIC_FORM_COUNT - 1 it goes to 0.
     */
    private static void cycle(ServerPlayer player, HolySwordData data) {
        selectForm(player, data, (HolySwordItem.mimicForm(player.m_21205_()) + 1) % HolySwordItem.MIMIC_FORM_COUNT);
    }

    /**
     * The order of checks decides what costs energy. A wrong stack, an out-of-range form or the
     * current form returns silently and costs nothing. After that come the cooldown check and the
     * bow room check. Energy is spent only once all of these pass, and only then is the form
     * changed.
     */
    public static void selectForm(ServerPlayer player, HolySwordData data, int next) {
        if(!holdingMimicPower(player)) return;
        // EX Durandal keeps its form in an NBT int on the stack, while a plain Mimic changes item
        // through morphMimic.
        boolean ex = HolySwordItem.heldKind(player.m_21205_()) == HolySwordItem.Kind.EX_DURANDAL;
        // Out-of-range values and reselecting the current form are ignored without a message, cost
        // or cooldown.
        if (next < 0 || next >= HolySwordItem.MIMIC_FORM_COUNT || next == HolySwordItem.mimicForm(player.m_21205_())) return;
        HolySwordAbility ability = HolySwordAbility.MIMIC_FORM;
        if (!readyOrExplain(player, data, ability)) return;
        // The bow form (5) of a plain Mimic needs room for the Holy Arrow.
        if (!ex && next == 5 && !HolySwordItem.canEquipMimicBow(player)) {
            player.m_5661_(Component.m_237113_("Free an inventory slot for Mimic's Holy Arrow."), true);
            return;
        }
        if (!spendOrExplain(player, data, ability.energyCost())) return;
        if (ex) {
            // Writes the new form into the stack's SacredGearsExMimicMode tag, then calls m_6596_
            // on the inventory and m_38946_ on the menu.
            player.m_21205_().m_41784_().m_128405_("SacredGearsExMimicMode", next);
            player.m_150109_().m_6596_();
            player.f_36096_.m_38946_();
        } else if (!HolySwordItem.morphMimic(player, next)) {
            return;
        }
        // tickHolyBind ends a bind whenever the form is not 8. Ending it here, without a cooldown,
        // releases the targets at once instead of one tick later.
        if (data.mimicBindActive() && next != 8) stopHolyBind(player, data, false);
        // When player.m_150110_().f_35937_ is set, no cooldown starts. The same rule is used for
        // every ability in this class.
        if (!player.m_150110_().f_35937_) data.startCooldown(ability);
        player.m_5661_(Component.m_237113_("Excalibur Mimic: " + HolySwordItem.mimicFormName(next)), true);
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.85F, 1.48F);
        ServerLevel level = player.m_284548_();
        level.m_8767_(HOLY_GOLD, player.m_20185_(), player.m_20188_() - 0.55D, player.m_20189_(), 48, 0.48D, 0.48D, 0.48D, 0.035D);
        level.m_8767_(ParticleTypes.f_123747_, player.m_20185_(), player.m_20188_() - 0.45D, player.m_20189_(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
        level.m_8767_(ParticleTypes.f_123810_, player.m_20185_(), player.m_20188_() - 0.48D, player.m_20189_(), 13, 0.32D, 0.28D, 0.32D, 0.035D);
        HolySwordNetwork.sync(player);
    }

    /**
     * Form 8 goes straight to the bind toggle, which does its own cooldown and energy checks.
     * Every other form pays its cost, starts the shared MIMIC_DISGUISE cooldown, shows cast
     * particles and then runs its own effect.
     */
    private static void technique(ServerPlayer player, HolySwordData data) {
        HolySwordAbility ability = HolySwordAbility.MIMIC_DISGUISE;
        int mode = HolySwordItem.mimicForm(player.m_21205_());
        if (mode == 8) {
            toggleHolyBind(player, data, false);
            return;
        }
        if (!readyOrExplain(player, data, ability)) return;
        // Forms 0, 5 and 7 cost 18, form 6 costs 16, and the remaining forms cost 14. A form with
        // no technique below still pays 14 and only shows the cast particles, under the name
        // MIMIC.
        int cost = switch (mode) {
            case 0 -> 18;
            case 5 -> 18;
            case 6 -> 16;
            case 7 -> 18;
            case 8 -> HOLY_BIND_START_COST;
            default -> 14;
        };
        if (!spendOrExplain(player, data, cost)) return;
        if (!player.m_150110_().f_35937_) data.startCooldown(ability);
        ServerLevel level = player.m_284548_();
        // The cast flash sits 0.65 blocks in front of the eye along the normalised look vector.
        Vec3 cast = player.m_146892_().m_82549_(player.m_20154_().m_82541_().m_82490_(0.65D));
        level.m_8767_(ParticleTypes.f_123747_, cast.f_82479_, cast.f_82480_, cast.f_82481_, 1, 0, 0, 0, 0);
        level.m_8767_(HOLY_WHITE, cast.f_82479_, cast.f_82480_, cast.f_82481_, 12, 0.12D, 0.18D, 0.12D, 0.03D);
        String name = switch (mode) {
            case 0 -> { katanaCrossSlash(level, player); yield "TWIN CRESCENT"; }
            case 1 -> { pickaxePuncture(level, player); yield "HOLY PUNCTURE"; }
            case 2 -> { axeJudgement(level, player); yield "JUDGEMENT CLEAVE"; }
            case 3 -> { shovelGroundbreaker(level, player); yield "GROUNDBREAKER"; }
            case 4 -> { hoeSanctuary(level, player); yield "SANCTUARY REAP"; }
            case 5 -> { bowVolley(level, player); yield "RADIANT VOLLEY"; }
            case 6 -> { shieldAegis(level, player); yield "AEGIS PULSE"; }
            case 7 -> { tridentLance(level, player); yield "DIVINE LANCE"; }
            default -> "MIMIC";
        };
        player.m_5661_(Component.m_237113_("MIMIC: " + name), true);
        HolySwordNetwork.sync(player);
    }

    /**
     * Draws two sweeping arcs and an X of two diagonal particle arms. It then damages every valid
     * target inside a forward cylinder 6.8 blocks long and 2.4 blocks wide, found within an
     * 8-block box. Status effects and the burst are applied only when hit reports that the damage
     * landed.
     */
    private static void katanaCrossSlash(ServerLevel level, ServerPlayer player) {
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_().m_82541_();
        Vec3 side = lateral(look);
        luminousArc(level, player, 3.3D, 3.1D, 2.2D, 58, true);
        luminousArc(level, player, 5.1D, 3.9D, 2.6D, 58, false);
        for (int arm = 0; arm < 2; arm++) {
            for (int step = 0; step <= 28; step++) {
                double t = step / 28.0D;
                double sideways = (t - 0.5D) * 2.8D;
                // The arms have opposite vertical slopes, so they cross at t = 0.5. Tracing that
                // point: 1.3 + 0.5 × 3.3 = 2.95 blocks ahead, with no sideways or vertical offset.
                // At the ends each arm reaches ±1.4 sideways and ±0.75 vertically.
                double height = (arm == 0 ? 1.0D : -1.0D) * (t - 0.5D) * 1.5D;
                Vec3 p = eye.m_82549_(look.m_82490_(1.3D + t * 3.3D)).m_82549_(side.m_82490_(sideways)).m_82520_(0.0D, height, 0.0D);
                point(level, p, step % 3 == 0);
            }
        }
        for (LivingEntity target : nearbyTargets(level, player, 8.0D)) {
            if (inForwardArc(player, target, 6.8D, 2.4D) && hit(player, target, 23.0F)) {
                target.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 120, 0));
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, 1));
                burst(level, target, 18);
            }
        }
        sound(level, player, SoundEvents.f_12317_, 1.45F, 0.7F);
        sound(level, player, SoundEvents.f_11887_, 0.75F, 1.7F);
    }

    private static void pickaxePuncture(ServerLevel level, ServerPlayer player) {
        Vec3 eye = player.m_146892_();
        Vec3 dir = player.m_20154_().m_82541_();
        ray(level, eye.m_82549_(dir.m_82490_(0.6D)), dir, 10.0D, 56, true);
        ray(level, eye.m_82549_(dir.m_82490_(0.6D)).m_82520_(0.1D, 0.0D, 0.1D), dir, 10.0D, 28, false);
        // Only the single nearest target along the look line is struck. bestDist holds the forward
        // distance of the best candidate so far, and anything at or beyond it is skipped.
        LivingEntity best = null; double bestDist = Double.MAX_VALUE;
        for (LivingEntity target : nearbyTargets(level, player, 11.0D)) {
            Vec3 delta = target.m_20191_().m_82399_().m_82546_(eye);
            // Keeps targets whose box centre projects 0 to 10 blocks ahead of the eye and lies off
            // the line by at most 0.65 plus half the target's width, found as the length of delta
            // minus its projection. The target must also pass m_142582_. For example, a target 0.6
            // wide may sit up to 0.95 blocks off the line.
            double forward = delta.m_82526_(dir); if (forward < 0.0D || forward > 10.0D || delta.m_82546_(dir.m_82490_(forward)).m_82553_() > 0.65D + target.m_20205_() * 0.5D || !player.m_142582_(target) || forward >= bestDist) continue;
            best = target; bestDist = forward;
        }
        if (best != null && hit(player, best, 30.0F)) {
            best.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 2));
            best.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 50, 2));
            burst(level, best, 24);
        }
        sound(level, player, SoundEvents.f_11668_, 1.15F, 0.95F);
    }

    /**
     * Uses the horizontal look, so pitch does not tilt the visible swing. The 37 points run from
     * -76° to +76° around a radius of 4.3 blocks, 0.55 below eye height.
     */
    private static void axeJudgement(ServerLevel level, ServerPlayer player) {
        Vec3 look = horizontal(player.m_20154_()); Vec3 side = lateral(look); Vec3 eye = player.m_146892_();
        luminousArc(level, player, 3.7D, 4.1D, 1.5D, 72, true);
        for (int i = 0; i <= 36; i++) {
            double angle = Math.toRadians(-76.0D + i * (152.0D / 36.0D));
            Vec3 p = eye.m_82549_(look.m_82490_(4.3D * Math.cos(angle))).m_82549_(side.m_82490_(4.3D * Math.sin(angle))).m_82520_(0.0D, -0.55D, 0.0D);
            point(level, p, i % 4 == 0);
        }
        for (LivingEntity target : nearbyTargets(level, player, 6.4D)) {
            if (inForwardArc(player, target, 5.6D, 3.5D) && hit(player, target, 25.0F)) {
                Vec3 away = horizontal(target.m_20182_().m_82546_(player.m_20182_()));
                // The knockback is the horizontal unit vector pointing away from the caster scaled
                // by 2.5, plus 0.58 upward, so its strength does not depend on how close the
                // target stood.
                target.m_5997_(away.f_82479_ * 2.5D, 0.58D, away.f_82481_ * 2.5D); target.f_19864_ = true; burst(level, target, 14);
            }
        }
        sound(level, player, SoundEvents.f_12314_, 1.6F, 0.68F); sound(level, player, SoundEvents.f_11668_, 0.75F, 0.8F);
    }

    /**
     * Draws 24 rows spaced 0.43 blocks apart, reaching 10.32 blocks ahead. Each row has 7 points
     * spaced 0.52 apart, spanning ±1.56 sideways.
     */
    private static void shovelGroundbreaker(ServerLevel level, ServerPlayer player) {
        Vec3 dir = horizontal(player.m_20154_()); Vec3 side = lateral(dir);
        for (int n = 1; n <= 24; n++) {
            double dist = n * 0.43D; Vec3 center = player.m_20182_().m_82549_(dir.m_82490_(dist)).m_82520_(0.0D, 0.18D, 0.0D);
            for (int edge = -3; edge <= 3; edge++) {
                Vec3 pos = center.m_82549_(side.m_82490_(edge * 0.52D)); point(level, pos, edge == 0);
                if (n % 4 == 0 && edge % 2 == 0) point(level, pos.m_82520_(0.0D, 0.6D, 0.0D), true);
            }
            if (n % 3 == 0) level.m_8767_(ParticleTypes.f_123796_, center.f_82479_, center.f_82480_, center.f_82481_, 4, 0.5D, 0.08D, 0.5D, 0.015D);
        }
        for (LivingEntity target : nearbyTargets(level, player, 12.0D)) {
            // Measures from the caster's feet along the horizontal look. The sideways test uses
            // m_165924_ of the offset against 2.5 plus half the target width, and the forward
            // reach is capped at 10.5.
            Vec3 to = target.m_20182_().m_82546_(player.m_20182_()); double forward = to.m_82526_(dir);
            if (forward >= 0.0D && forward <= 10.5D && to.m_82546_(dir.m_82490_(forward)).m_165924_() <= 2.5D + target.m_20205_() / 2.0F && player.m_142582_(target) && hit(player, target, 18.0F)) {
                target.m_5997_(0.0D, 0.95D, 0.0D); target.f_19864_ = true; target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 70, 2)); burst(level, target, 11);
            }
        }
        sound(level, player, SoundEvents.f_11913_, 1.0F, 0.82F);
    }

    /**
     * Draws two rings plus a wavy outer ring. It damages nearby targets and then always applies
     * the self effect, even when nothing was hit.
     */
    private static void hoeSanctuary(ServerLevel level, ServerPlayer player) {
        radiantCircle(level, player.m_20182_().m_82520_(0.0D, 0.75D, 0.0D), 2.4D, 56); radiantCircle(level, player.m_20182_().m_82520_(0.0D, 1.15D, 0.0D), 4.6D, 72);
        for (int i = 0; i < 48; i++) { double angle = i * Math.PI * 2.0D / 48.0D; Vec3 p = player.m_20182_().m_82520_(Math.cos(angle) * 4.6D, 0.5D + 0.2D * Math.sin(i * 0.8D), Math.sin(angle) * 4.6D); point(level, p, i % 4 == 0); }
        int healed = 0;
        for (LivingEntity target : nearbyTargets(level, player, 5.5D)) {
            // 27.5625 is 5.25 squared, which trims the 5.5-block box query to a sphere of radius
            // 5.25.
            if (target.m_20280_(player) <= 27.5625D && player.m_142582_(target) && hit(player, target, 14.0F)) {
                // healed caps the m_5634_(2.0F) calls at four, however many targets are struck.
                target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0)); burst(level, target, 9); if (healed < 4) { player.m_5634_(2.0F); healed++; }
            }
        }
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 80, 0)); sound(level, player, SoundEvents.f_11887_, 1.0F, 1.2F);
    }

    private static void bowVolley(ServerLevel level, ServerPlayer player) {
        // Five arrows with yaw offsets of -15°, -7.5°, 0°, +7.5° and +15°. Each gets
        // m_36781_(5.4D) and a pickup value of DISALLOWED before it is added to the level.
        for (int offset = -2; offset <= 2; offset++) {
            SpectralArrow arrow = new SpectralArrow(level, player);
            arrow.m_36781_(5.4D);
            arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
            // Marks the arrow as fired by Mimic.
            arrow.getPersistentData().m_128379_(HOLY_PROJECTILE_TAG, true);
            arrow.m_37251_(player, player.m_146909_(), player.m_146908_() + offset * 7.5F, 0.0F, 3.4F, 0.0F);
            level.m_7967_(arrow);
        }
        Vec3 eye = player.m_146892_(); ray(level, eye, player.m_20154_().m_82541_(), 7.0D, 35, false);
        luminousArc(level, player, 2.3D, 2.4D, 1.8D, 42, true);
        sound(level, player, SoundEvents.f_11687_, 1.5F, 0.95F); sound(level, player, SoundEvents.f_11887_, 0.6F, 1.85F);
    }

    /**
     * Applies two effects to the caster, then pushes away every target within 6.5 blocks. Unlike
     * the other techniques it needs no line of sight.
     */
    private static void shieldAegis(ServerLevel level, ServerPlayer player) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 2)); player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 0));
        radiantCircle(level, player.m_20182_().m_82520_(0.0D, 1.2D, 0.0D), 6.2D, 80);
        for (int ring = 0; ring < 2; ring++) { double radius = ring == 0 ? 3.0D : 6.0D; for (int i = 0; i < 32; i++) { double angle = i * Math.PI * 2.0D / 32.0D; Vec3 p = player.m_20182_().m_82520_(Math.cos(angle) * radius, 0.9D + ring * 0.4D, Math.sin(angle) * radius); point(level, p, i % 3 == 0); } }
        for (LivingEntity target : nearbyTargets(level, player, 6.5D)) {
            // 42.25 is 6.5 squared, so this is a sphere test inside the 6.5-block box.
            if (target.m_20280_(player) <= 42.25D && hit(player, target, 10.0F)) {
                Vec3 away = horizontal(target.m_20182_().m_82546_(player.m_20182_())); target.m_5997_(away.f_82479_ * 2.3D, 0.5D, away.f_82481_ * 2.3D); target.f_19864_ = true; target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, 0)); burst(level, target, 9);
            }
        }
        sound(level, player, SoundEvents.f_12346_, 1.4F, 0.68F); sound(level, player, SoundEvents.f_11736_, 0.8F, 1.3F);
    }

    /**
     * A 14-block line like pickaxePuncture, but every target on it is struck, not just the nearest
     * one. The line radius is 0.7 plus half the target width.
     */
    private static void tridentLance(ServerLevel level, ServerPlayer player) {
        Vec3 dir = player.m_20154_().m_82541_(); Vec3 eye = player.m_146892_();
        ray(level, eye.m_82549_(dir.m_82490_(0.6D)), dir, 14.0D, 76, false);
        ray(level, eye.m_82549_(dir.m_82490_(0.6D)).m_82520_(0.0D, 0.2D, 0.0D), dir, 14.0D, 44, true);
        for (LivingEntity target : nearbyTargets(level, player, 15.5D)) {
            Vec3 to = target.m_20191_().m_82399_().m_82546_(eye); double forward = to.m_82526_(dir);
            if (forward >= 0.0D && forward <= 14.0D && to.m_82546_(dir.m_82490_(forward)).m_82553_() <= 0.7D + target.m_20205_() / 2.0F && player.m_142582_(target) && hit(player, target, 28.0F)) {
                target.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 160, 0)); target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 90, 1)); burst(level, target, 18);
            }
        }
        sound(level, player, SoundEvents.f_12520_, 1.5F, 0.9F); sound(level, player, SoundEvents.f_11887_, 0.75F, 1.9F);
    }

    /**
     * Area binding is available only in form 8 and passes the same worthiness gate as activate.
     */
    public static void activateAoEBind(ServerPlayer player, HolySwordData data) {
        if (!holdingMimicPower(player) || HolySwordItem.mimicForm(player.m_21205_()) != 8 || !SwordAttunement.isWorthy(player)) return;
        toggleHolyBind(player, data, true);
    }

    /**
     * When a bind is already active, either key turns it off and starts the cooldown. Otherwise
     * the bind checks the MIMIC_DISGUISE cooldown it shares with the techniques. It gathers
     * targets first and spends energy only when at least one was found.
     */
    private static void toggleHolyBind(ServerPlayer player, HolySwordData data, boolean areaOfEffect) {
        if (data.mimicBindActive()) {
            stopHolyBind(player, data, true);
            player.m_5661_(Component.m_237113_("HOLY BIND OFF"), true);
            return;
        }
        if (!readyOrExplain(player, data, HolySwordAbility.MIMIC_DISGUISE)) return;
        ServerLevel level = player.m_284548_();
        List<LivingEntity> targets = new ArrayList<>();
        if (areaOfEffect) {
            for (LivingEntity entity : nearbyTargets(level, player, 10.0D)) {
                // The 10-block box is trimmed to a sphere. The squared distance from each target's
                // box centre to a point 0.9 above the caster's feet must be at most 100, which is
                // 10 squared.
                if (entity.m_20191_().m_82399_().m_82557_(player.m_20182_().m_82520_(0.0D, 0.9D, 0.0D)) <= 100.0D) targets.add(entity);
            }
        } else {
            Vec3 eye = player.m_146892_(); Vec3 dir = player.m_20154_().m_82541_(); LivingEntity best = null; double closest = Double.MAX_VALUE;
            for (LivingEntity entity : nearbyTargets(level, player, 11.5D)) {
                Vec3 delta = entity.m_20191_().m_82399_().m_82546_(eye); double distance = delta.m_82553_();
                // A target must lie 0.1 to 10 blocks from the eye, and the cosine between the look
                // and the direction to it must be at least 0.88, a cone of roughly 28°. It must
                // also pass m_142582_ and be nearer than the current best.
                if (distance < 0.1D || distance > 10.0D || delta.m_82541_().m_82526_(dir) < 0.88D || !player.m_142582_(entity) || distance >= closest) continue;
                best = entity; closest = distance;
            }
            if (best != null) targets.add(best);
        }
        // Finding no target costs nothing and starts no cooldown.
        if (targets.isEmpty()) {
            player.m_5661_(Component.m_237113_(areaOfEffect ? "HOLY BIND AOE: No eligible targets within 10 blocks" : "HOLY BIND: Aim at a target within 10 blocks"), true);
            return;
        }
        if (!spendOrExplain(player, data, HOLY_BIND_START_COST)) return;
        if (areaOfEffect) {
            List<HolySwordData.MimicBindTarget> anchors = new ArrayList<>();
            for (LivingEntity target : targets) anchors.add(new HolySwordData.MimicBindTarget(target.m_20148_(), target.m_20182_()));
            // The dimension is stored as a string so that tickHolyBind can end the bind if the
            // caster changes dimension. Each anchor starts at the target's position at the moment
            // of casting.
            data.beginMimicAoEBind(anchors, level.m_46472_().m_135782_().toString());
        } else {
            LivingEntity target = targets.get(0);
            data.beginMimicBind(target.m_20148_(), level.m_46472_().m_135782_().toString(), target.m_20182_());
        }
        for (LivingEntity target : targets) {
            HolySwordNetwork.mimicChains(target, target.m_20182_(), -1);
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 1, false, false));
        }
        sound(level, player, SoundEvents.f_12087_, 1.25F, 0.76F); sound(level, player, SoundEvents.f_11887_, 0.8F, 1.55F);
        // The message quotes the same upkeep the tick will charge. For example, 4 area targets
        // show "-20 Holy Energy/s".
        player.m_5661_(Component.m_237113_(areaOfEffect ? "HOLY BIND AOE ON | " + targets.size() + " targets | -" + bindUpkeepPerSecond(true, targets.size()) + " Holy Energy/s" : "HOLY BIND ON | -" + bindUpkeepPerSecond(false, 1) + " Holy Energy/s"), true);
        HolySwordNetwork.sync(player);
    }

    /**
     * Ends a bind without a cooldown. hasData is checked first, so get is only reached for players
     * that already have data.
     */
    public static void releaseBindIfActive(ServerPlayer player) { if (!HolySwordData.hasData(player)) return; HolySwordData data = HolySwordData.get(player); if (data.mimicBindActive()) stopHolyBind(player, data, false); }

    /**
     * Shows the release to every bound target and then clears the bind. applyCooldown is true only
     * for a manual toggle-off or when energy runs out.
     */
    private static void stopHolyBind(ServerPlayer player, HolySwordData data, boolean applyCooldown) {
        if (!data.mimicBindActive()) return;
        for (HolySwordData.MimicBindTarget bind : data.mimicBindTargets()) {
            // Searches every level, since a bound target may no longer be in the caster's level.
            LivingEntity target = findBoundEntity(player, bind.uuid());
            if (target == null) continue;
            // When another caster also binds this entity, its chains and slow are left alone so
            // that the other bind stays intact.
            if (boundByAnotherCaster(player, bind.uuid())) continue;
            HolySwordNetwork.mimicChains(target, bind.anchor(), 0);
            releaseSlowIfUncontested(player, target);
        }
        data.clearMimicBind();
        if (applyCooldown && !player.m_150110_().f_35937_) data.startCooldown(HolySwordAbility.MIMIC_DISGUISE);
        HolySwordNetwork.sync(player);
    }

    /**
     * Runs once per tick. It ends the bind if the caster dies, fails any gate, leaves form 8 or
     * changes dimension. It then drops targets that are missing, dead or removed, charges upkeep
     * every 20 ages, ramps up the slow and, from HOLY_BIND_TIGHTEN_TICKS onward, pins the targets.
     */
    private static void tickHolyBind(ServerPlayer player, HolySwordData data) {
        if (!data.mimicBindActive()) return;
        boolean valid = player.m_6084_() && !player.m_5833_() && SwordAttunement.isWorthy(player) && holdingMimicPower(player) && HolySwordItem.mimicForm(player.m_21205_()) == 8 && player.m_284548_().m_46472_().m_135782_().toString().equals(data.mimicBindDimension());
        if (!valid) { stopHolyBind(player, data, false); return; }
        for (HolySwordData.MimicBindTarget bind : data.mimicBindTargets()) {
            Entity entity = player.m_284548_().m_8791_(bind.uuid());
            if (!(entity instanceof LivingEntity bound) || !bound.m_6084_() || bound.m_213877_()) {
                data.removeMimicBindTarget(bind.uuid());
                if (entity instanceof LivingEntity boundInWorld) HolySwordNetwork.mimicChains(boundInWorld, bind.anchor(), 0);
            }
        }
        // Once every target has been dropped, the bind is already inactive, so stopHolyBind
        // returns at once. The clear and sync are therefore done here directly.
        if (!data.mimicBindActive()) { stopHolyBind(player, data, false); data.clearMimicBind(); HolySwordNetwork.sync(player); return; }
        // Upkeep is worked out from the targets that remain, so it falls as targets drop out. It
        // is charged at ages 20, 40 and so on.
        int upkeep = bindUpkeepPerSecond(data.mimicBindAoE(), data.mimicBindTargets().size());
        data.advanceMimicBindAge();
        int age = data.mimicBindAge();
        if (age % 20 == 0 && !data.trySpend(player, upkeep)) { stopHolyBind(player, data, true); player.m_5661_(Component.m_237113_("HOLY BIND OFF: Holy Energy depleted"), true); return; }
        // The slow amplifier grows with age. For example, age 16 gives 3 and age 35 gives 9.
        int slowAmplifier = age < 10 ? 1 : age < 20 ? 3 : age < 30 ? 6 : 9;
        for (HolySwordData.MimicBindTarget bind : data.mimicBindTargets()) {
            Entity entity = player.m_284548_().m_8791_(bind.uuid());
            if (!(entity instanceof LivingEntity bound)) continue;
            // The 18-tick slow is renewed every 8 ages, so it never lapses between renewals.
            if (age % 8 == 0) bound.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 18, slowAmplifier, false, false));
            if (bound instanceof Mob mob) mob.m_21573_().m_26573_();
            if (age == HOLY_BIND_TIGHTEN_TICKS) data.setMimicBindAnchor(bind.uuid(), bound.m_20182_());
            if (age < HOLY_BIND_TIGHTEN_TICKS) continue;
            // On the tightening tick, bind still holds the anchor from before setMimicBindAnchor
            // was called, so the live position is used instead.
            Vec3 anchor = age == HOLY_BIND_TIGHTEN_TICKS ? bound.m_20182_() : bind.anchor();
            // The target is snapped back only when its horizontal drift exceeds 0.1 blocks, since
            // 0.01 is the squared threshold. Its own Y is kept, so it can still fall.
            if (bound.m_20182_().m_82557_(new Vec3(anchor.f_82479_, bound.m_20186_(), anchor.f_82481_)) > 0.01D) bound.m_6034_(anchor.f_82479_, bound.m_20186_(), anchor.f_82481_);
            // Horizontal motion is zeroed and vertical motion is clamped to at most 0. A pinned
            // target can drop but cannot jump or be knocked upward.
            Vec3 motion = bound.m_20184_(); bound.m_20334_(0.0D, Math.min(0.0D, motion.f_82480_), 0.0D); bound.f_19864_ = true;
        }
    }

    /**
     * Returns the first LivingEntity with this UUID among the levels from m_20194_().m_129785_(),
     * or null when there is no server or no such entity.
     */
    private static LivingEntity findBoundEntity(ServerPlayer player, UUID uuid) {
        if (player.m_20194_() == null) return null;
        for (ServerLevel level : player.m_20194_().m_129785_()) {
            Entity entity = level.m_8791_(uuid);
            if (entity instanceof LivingEntity living) return living;
        }
        return null;
    }

    /**
     * Scans every player in the server's player list, except the caster, for a bind that includes
     * this UUID.
     */
    private static boolean boundByAnotherCaster(ServerPlayer caster, UUID targetUuid) {
        if (caster.m_20194_() == null) return false;
        for (ServerPlayer other : caster.m_20194_().m_6846_().m_11314_()) {
            if (other == caster || !HolySwordData.hasData(other)) continue;
            for (HolySwordData.MimicBindTarget bind : HolySwordData.get(other).mimicBindTargets()) {
                if (bind.uuid().equals(targetUuid)) return true;
            }
        }
        return false;
    }

    /**
     * Returns early when another player in the caster's level binds the target. Otherwise it
     * removes the slow only if its amplifier is at least 1 and at most 22 ticks remain, which
     * matches the bind's own 18- and 20-tick slows. A longer slow from another source is left in
     * place.
     */
    private static void releaseSlowIfUncontested(ServerPlayer caster, LivingEntity target) {
        for (ServerPlayer other : caster.m_284548_().m_6907_()) {
            if (other == caster || !HolySwordData.hasData(other)) continue;
            for (HolySwordData.MimicBindTarget bind : HolySwordData.get(other).mimicBindTargets()) {
                if (bind.uuid().equals(target.m_20148_())) return;
            }
        }
        MobEffectInstance effect = target.m_21124_(MobEffects.f_19597_);
        if (effect != null && effect.m_19564_() >= 1 && effect.m_19557_() <= 22) {
            target.m_21195_(MobEffects.f_19597_);
        }
    }

    /**
     * The query is a box grown by range around the caster's box, not a sphere, so callers add
     * their own distance or shape tests.
     */
    private static List<LivingEntity> nearbyTargets(ServerLevel level, ServerPlayer player, double range) {
        return level.m_6443_(LivingEntity.class, player.m_20191_().m_82400_(range), entity -> validTarget(player, entity));
    }

    /**
     * A cylinder along the look vector: the target's box centre must be 0 to range blocks ahead of
     * the eye and within width plus half its own width of the axis. For example, with width 2.4, a
     * target 0.6 wide that is 3 blocks off-axis fails, because 3 > 2.7.
     */
    private static boolean inForwardArc(ServerPlayer player, LivingEntity target, double range, double width) {
        Vec3 dir = player.m_20154_().m_82541_(); Vec3 to = target.m_20191_().m_82399_().m_82546_(player.m_146892_()); double forward = to.m_82526_(dir);
        return forward >= 0.0D && forward <= range && to.m_82546_(dir.m_82490_(forward)).m_82553_() <= width + target.m_20205_() * 0.5D && player.m_142582_(target);
    }

    /**
     * Returns whether the damage was accepted, and each technique applies its effects only when it
     * was.
     */
    private static boolean hit(ServerPlayer player, LivingEntity target, float damage) { return target.m_6469_(player.m_269291_().m_269075_(player), damage); }
    private static void point(ServerLevel level, Vec3 p, boolean white) { if (white) level.m_8767_(HOLY_WHITE, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0, 0, 0, 0); else level.m_8767_(HOLY_GOLD, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0, 0, 0, 0); }
    /**
     * Places count + 1 points evenly from start to start + dir × range. A white ray makes two
     * points in three white, while a gold ray makes only one in four white.
     */
    private static void ray(ServerLevel level, Vec3 start, Vec3 dir, double range, int count, boolean white) { for (int i = 0; i <= count; i++) { Vec3 p = start.m_82549_(dir.m_82490_(range * i / count)); point(level, p, white ? i % 3 != 0 : i % 4 == 0); if (i % 5 == 0) level.m_8767_(ParticleTypes.f_123810_, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0.02D, 0.02D, 0.02D, 0.002D); } }
    private static void burst(ServerLevel level, LivingEntity target, int amount) { Vec3 c = target.m_20191_().m_82399_(); level.m_8767_(ParticleTypes.f_123747_, c.f_82479_, c.f_82480_, c.f_82481_, 1, 0, 0, 0, 0); level.m_8767_(ParticleTypes.f_123766_, c.f_82479_, c.f_82480_, c.f_82481_, 2, 0.25D, 0.2D, 0.25D, 0); level.m_8767_(HOLY_GOLD, c.f_82479_, c.f_82480_, c.f_82481_, amount * 2, 0.48D, 0.5D, 0.48D, 0.07D); level.m_8767_(HOLY_WHITE, c.f_82479_, c.f_82480_, c.f_82481_, amount, 0.38D, 0.48D, 0.38D, 0.04D); level.m_8767_(ParticleTypes.f_123810_, c.f_82479_, c.f_82480_, c.f_82481_, Math.max(9, amount), 0.35D, 0.45D, 0.35D, 0.07D); }
    /**
     * x runs across ±width/2, y climbs or falls through ±height/2, and z bulges from 0.7 × reach
     * at the ends to the full reach in the middle. For example, with reach 3.3 the ends sit 2.31
     * ahead and the middle sits 3.3 ahead, all 0.42 below eye height.
     */
    private static void luminousArc(ServerLevel level, ServerPlayer player, double reach, double width, double height, int count, boolean rising) { Vec3 look = horizontal(player.m_20154_()); Vec3 side = lateral(look); Vec3 start = player.m_146892_().m_82520_(0.0D, -0.42D, 0.0D); for (int i = 0; i <= count; i++) { double t = i / (double) count; double x = (t * 2.0D - 1.0D) * width / 2.0D; double y = (rising ? t : 1.0D - t) * height - height / 2.0D; double z = reach * (0.7D + 0.3D * Math.sin(t * Math.PI)); Vec3 p = start.m_82549_(look.m_82490_(z)).m_82549_(side.m_82490_(x)).m_82520_(0.0D, y, 0.0D); point(level, p, i % 3 == 0); if (i % 6 == 0) level.m_8767_(ParticleTypes.f_123810_, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0.05D, 0.05D, 0.05D, 0.01D); } }
    private static void radiantCircle(ServerLevel level, Vec3 center, double radius, int points) { for (int i = 0; i < points; i++) { double a = Math.PI * 2.0D * i / points; Vec3 p = center.m_82520_(Math.cos(a) * radius, 0.0D, Math.sin(a) * radius); point(level, p, i % 3 == 0); if (i % 7 == 0) point(level, p.m_82520_(0.0D, 0.3D, 0.0D), true); } }
    /**
     * Falls back to +Z when the direction has almost no horizontal part, as when looking straight
     * up or down, so the normalisation is never given a near-zero vector.
     */
    private static Vec3 horizontal(Vec3 direction) { Vec3 h = new Vec3(direction.f_82479_, 0.0D, direction.f_82481_); return h.m_82556_() < 0.001D ? new Vec3(0.0D, 0.0D, 1.0D) : h.m_82541_(); }
    /**
     * Rotates the direction 90° in the horizontal plane and drops its Y part.
     */
    private static Vec3 lateral(Vec3 direction) { return new Vec3(-direction.f_82481_, 0.0D, direction.f_82479_).m_82541_(); }
    private static void sound(ServerLevel level, ServerPlayer player, SoundEvent sound, float volume, float pitch) { level.m_5594_(null, player.m_20183_(), sound, SoundSource.PLAYERS, volume, pitch); }
    /**
     * Excludes the caster, entities that fail m_6084_ or pass m_5833_, entities for which m_7307_
     * is true, tamable animals whose m_21830_ matches the caster, and other players unless m_7099_
     * allows them.
     */
    private static boolean validTarget(ServerPlayer player, LivingEntity entity) { return entity != player && entity.m_6084_() && !entity.m_5833_() && !player.m_7307_(entity) && !(entity instanceof TamableAnimal pet && pet.m_21830_(player)) && (!(entity instanceof Player other) || player.m_7099_(other)); }
    /**
     * The remaining cooldown in ticks is shown in seconds with one decimal place. For example, 30
     * ticks reads "1.5s".
     */
    private static boolean readyOrExplain(ServerPlayer player, HolySwordData data, HolySwordAbility ability) { int remaining = data.remaining(ability); if (!player.m_150110_().f_35937_ && remaining > 0) { player.m_5661_(Component.m_237113_("Mimic ability cooldown: " + String.format(Locale.ROOT, "%.1f", remaining / 20.0D) + "s"), true); return false; } return true; }
    /**
     * trySpend decides the charge; on failure the player is told the amount needed.
     */
    private static boolean spendOrExplain(ServerPlayer player, HolySwordData data, int energy) { if (data.trySpend(player, energy)) return true; player.m_5661_(Component.m_237113_("Not enough Holy Energy! Need " + energy), true); return false; }

    /**
     * Living Replica: dismisses an active clone, or manifests a physical clone next to the caster.
     */
    private static void replica(ServerPlayer player, HolySwordData data) {
        // Casting again while a replica is active dismisses it through stopReplica, which starts
        // the cooldown.
        if (data.mimicReplicaTicks() > 0) {
            stopReplica(player, data);
            return;
        }
        HolySwordAbility ability = HolySwordAbility.MIMIC_REPLICA;
        // Unlike the other abilities, a replica on cooldown fails without a message.
        if (!player.m_150110_().f_35937_ && !data.ready(ability)) {
            return;
        }
        ServerLevel level = player.m_284548_();
        LivingReplicaEntity body = ModLivingReplicaEntities.LIVING_REPLICA.get().m_20615_(level);
        if (body == null) {
            return;
        }
        // Spawn the clone in front of the caster so it is visible.
        Vec3 spawn = player.m_20182_().m_82549_(player.m_20154_().m_82542_(2.5D, 0.0D, 2.5D));
        body.m_7678_(spawn.f_82479_, spawn.f_82480_, spawn.f_82481_, player.m_146908_(), 0.0F);
        // Move aside if there is not enough room in that direction.
        if (!level.m_45756_(body, body.m_20191_())) {
            // The fallback spot is the horizontal look turned 90° and scaled by 1.6.
            spawn = player.m_20182_().m_82520_(-player.m_20154_().f_82481_ * 1.6D, 0.0D, player.m_20154_().f_82479_ * 1.6D);
            body.m_7678_(spawn.f_82479_, spawn.f_82480_, spawn.f_82481_, player.m_146908_(), 0.0F);
        }
        // When neither spot has room, no energy is spent and no cooldown starts.
        if (!level.m_45756_(body, body.m_20191_())) {
            player.m_5661_(Component.m_237113_("Living Replica: Not enough room to manifest."), true);
            return;
        }
        // Energy is charged only after a free spot is found.
        if (!data.trySpend(player, ability.energyCost())) {
            return;
        }
        body.setOwner(player);
        if (!level.m_7967_(body)) {
            return;
        }
        // The mapping and countdown are recorded only after the entity has been added, because
        // tick uses them to check whether the replica is alive.
        LIVING_REPLICAS.put(player.m_20148_(), body.m_20148_());
        data.setMimicReplicaPosition(spawn);
        data.setMimicReplicaTicks(REPLICA_DURATION_TICKS);
        level.m_8767_(ParticleTypes.f_123747_, spawn.f_82479_, spawn.f_82480_ + 1.05D, spawn.f_82481_, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        level.m_8767_(HOLY_GOLD, spawn.f_82479_, spawn.f_82480_ + 1.05D, spawn.f_82481_, 20, 0.35D, 0.65D, 0.35D, 0.015D);
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12052_, SoundSource.PLAYERS, 0.95F, 1.15F);
        HolySwordNetwork.sync(player);
    }

    /**
     * Advances the bind first, then the replica. With no countdown left, any leftover replica
     * entity is removed. If the caster fails a gate or the replica is dead or gone, stopReplica
     * ends it with a cooldown.
     */
    public static void tick(ServerPlayer player, HolySwordData data) {
        tickHolyBind(player, data);
        int ticks = data.mimicReplicaTicks();
        if (ticks <= 0) {
            removeReplicaEntity(player);
            return;
        }
        boolean valid = player.m_6084_() && !player.m_5833_() && SwordAttunement.isWorthy(player) && holdingMimicPower(player) && isReplicaAlive(player);
        if (!valid || ticks <= 1) {
            stopReplica(player, data);
            return;
        }
        data.setMimicReplicaTicks(ticks - 1);
    }

    /**
     * Looks the UUID up only in the caster's current level. After a dimension change it finds
     * nothing, and tick ends the replica.
     */
    private static boolean isReplicaAlive(ServerPlayer player) {
        UUID uuid = LIVING_REPLICAS.get(player.m_20148_());
        if (uuid == null) {
            return false;
        }
        Entity entity = player.m_284548_().m_8791_(uuid);
        return entity instanceof LivingReplicaEntity body && body.m_6084_() && !body.m_213877_();
    }

    private static void removeReplicaEntity(ServerPlayer player) {
        // The map entry is removed before the lookup, so it is cleared even when the entity cannot
        // be found.
        UUID uuid = LIVING_REPLICAS.remove(player.m_20148_());
        if (uuid == null) {
            return;
        }
        Entity entity = player.m_284548_().m_8791_(uuid);
        if (entity instanceof LivingReplicaEntity body) {
            body.m_146870_();
        }
    }

    private static void stopReplica(ServerPlayer player, HolySwordData data) {
        // Returns when there is neither a countdown nor a mapped entity, so repeated calls do not
        // restart the cooldown.
        if (data.mimicReplicaTicks() <= 0 && !LIVING_REPLICAS.containsKey(player.m_20148_())) {
            return;
        }
        data.setMimicReplicaTicks(0);
        removeReplicaEntity(player);
        if (!player.m_150110_().f_35937_) {
            data.startCooldown(HolySwordAbility.MIMIC_REPLICA);
        }
        HolySwordNetwork.sync(player);
    }

    /**
     * Dismisses the caster's Living Replica, if any.
     */
    public static void dismissReplica(ServerPlayer player) {
        // With data, the replica ends through stopReplica, which also starts the cooldown. Without
        // data, only the mapped entity is removed.
        if (HolySwordData.hasData(player)) {
            stopReplica(player, HolySwordData.get(player));
        } else {
            removeReplicaEntity(player);
        }
    }
}
