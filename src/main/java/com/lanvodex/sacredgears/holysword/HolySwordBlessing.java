/*
 * Runs the three blessing-sword abilities on the server. The first is a toggled aura that drains
 * energy each second, buffs nearby allies and boosts hits on unholy targets. The second is a ward
 * fixed at a spot for a set time, which buffs allies and cuts the damage they take. The third is a
 * one-shot purification that damages unholy mobs and cleanses and heals allies. `activate` starts
 * an ability, `tick` pays upkeep, refreshes buffs and counts the ward down, and `onHurt` changes
 * damage, all through state kept in `HolySwordData`. `releaseBlessings` and the not-held branch of
 * `tick` end both effects and tell clients through `HolySwordNetwork`.
 */
package com.lanvodex.sacredgears.holysword;

import com.lanvodex.sacredgears.item.HolySwordItem;
import com.lanvodex.sacredgears.item.SwordAttunement;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.joml.Vector3f;

public final class HolySwordBlessing {
    /**
     * Charged once per 20 ticks while the aura is on. If the payment fails, the aura turns off and
     * its cooldown starts.
     */
    public static final int AURA_UPKEEP_PER_SECOND = 4;
    /**
     * Base ward life in ticks, counted down by one per `tick` call. The enhanced state adds 80, so
     * the ward lasts 240.
     */
    public static final int WARD_DURATION_TICKS = 160;
    /**
     * Each radius here is multiplied by 1.3 when enhanced, so the ward grows from 6 to 7.8, the
     * aura from 8 to 10.4 and purification from 10 to 13.
     */
    public static final double WARD_RADIUS = 6.0D;
    public static final double AURA_RADIUS = 8.0D;
    public static final double PURIFICATION_RADIUS = 10.0D;
    /**
     * Entity types in this tag count as unholy, along with the mob type checked in `isUnholy`.
     */
    public static final TagKey<EntityType<?>> UNHOLY_TYPES = TagKey.m_203882_(Registries.f_256939_,
            new ResourceLocation("sacred_gears", "unholy"));
    /**
     * Pale dust particle of scale 1.25, used by every `holyBurst`.
     */
    private static final DustParticleOptions IVORY = new DustParticleOptions(new Vector3f(1.0f, 0.98f, 0.82f), 1.25f);

    private HolySwordBlessing() {}

    /**
     * Returns silently unless the main-hand sword grants blessings and the player passes
     * `SwordAttunement`. Each branch checks `ready` before `trySpend`, so nothing is spent while
     * the ability cools down. The ward and purification start their cooldown when cast, but the
     * aura starts it only when it ends.
     */
    public static void activate(ServerPlayer player, HolySwordData data, HolySwordAbility ability) {
        if (!hasBlessing(player) || !SwordAttunement.isWorthy(player)) {
            return;
        }
        if (ability == HolySwordAbility.BLESSING_WEAPON) {
            // Toggling the aura off puts the ability on cooldown
            if (data.blessingAuraActive()) {
                data.setBlessingAuraActive(false); data.startCooldown(ability);
                HolySwordNetwork.blessingAura(player, false);
                // Returning here keeps a toggle-off press from also reaching the turn-on path.
                player.m_5661_(Component.m_237113_("Consecrated Aura OFF"), true); return;
            }
            // Turning the aura on costs its energy but sets no cooldown.
            if (!data.ready(ability) || !data.trySpend(player, ability.energyCost())) return;
            data.setBlessingAuraActive(true);
            HolySwordNetwork.blessingAura(player, true);
            sound(player.m_284548_(), player.m_20182_(), SoundEvents.f_11736_, 0.85f, 1.25f);
            player.m_5661_(Component.m_237113_("Consecrated Aura ON | -4 Holy Energy/s"), true);
        } else if (ability == HolySwordAbility.BLESSING_WARD) {
            if (!data.ready(ability) || !data.trySpend(player, ability.energyCost())) return;
            data.startCooldown(ability);
            // The ward stays at the cast position even if the player moves away.
            data.setBlessingWardPosition(player.m_20182_());
            // For example, 160 + 80 = 240 ticks when enhanced.
            final int duration = WARD_DURATION_TICKS + (HolySwordDurandal.enhancedAbility(player, HolySwordItem.Kind.BLESSING) ? 80 : 0);
            data.setBlessingWardTicks(duration);
            sound(player.m_284548_(), player.m_20182_(), SoundEvents.f_11739_, 1.1f, 0.85f);
            // Clients get the origin and full duration so they can draw the ward.
            HolySwordNetwork.blessingWard(player, player.m_20182_(), duration);
            player.m_5661_(Component.m_237113_("Sanctuary Ward | 8 seconds"), true);
        } else if (ability == HolySwordAbility.BLESSING_PURIFICATION) {
            if (!data.ready(ability) || !data.trySpend(player, ability.energyCost())) return;
            data.startCooldown(ability);
            purification(player);
        }
    }

    /**
     * Ends an active aura and ward at once. The aura cooldown is skipped when the checked player
     * ability flag is set.
     */
    public static void releaseBlessings(ServerPlayer player, HolySwordData data) {
        if (data.blessingAuraActive()) {
            data.setBlessingAuraActive(false);
            if (!player.m_150110_().f_35937_) data.startCooldown(HolySwordAbility.BLESSING_WEAPON);
            HolySwordNetwork.blessingAura(player, false);
        }
        // Clearing the ticks stops `tick` and `onHurt` from using the ward, and the zero duration
        // tells clients to remove it.
        if (data.blessingWardTicks() > 0) {
            data.setBlessingWardTicks(0);
            HolySwordNetwork.blessingWard(player, data.blessingWardPosition(), 0);
        }
    }

    /**
     * Both the plain blessing sword and `EX_DURANDAL` grant these abilities.
     */
    private static boolean hasBlessing(ServerPlayer player) {
        final HolySwordItem.Kind kind = HolySwordItem.heldKind(player.m_21205_());
        return kind == HolySwordItem.Kind.BLESSING || kind == HolySwordItem.Kind.EX_DURANDAL;
    }

    public static void tick(ServerPlayer player, HolySwordData data) {
        // If any check fails, both effects are dropped without a cooldown, unlike in
        // `releaseBlessings`.
        final boolean held = player.m_6084_() && !player.m_5833_() && hasBlessing(player) && SwordAttunement.isWorthy(player);
        if (!held) {
            if (data.blessingAuraActive()) {
                data.setBlessingAuraActive(false);
                HolySwordNetwork.blessingAura(player, false);
            }
            // Uses `!= 0` so that any nonzero counter is cleared.
            if (data.blessingWardTicks() != 0) {
                data.setBlessingWardTicks(0);
                HolySwordNetwork.blessingWard(player, data.blessingWardPosition(), 0);
            }
            return;
        }
        final ServerLevel level = player.m_284548_();
        if (data.blessingAuraActive()) {
            // Uses the player's own tick counter, so upkeep and buffs run once every 20 ticks.
            if (player.f_19797_ % 20 == 0) {
                if (!data.trySpend(player, AURA_UPKEEP_PER_SECOND)) {
                    data.setBlessingAuraActive(false);
                    data.startCooldown(HolySwordAbility.BLESSING_WEAPON);
                    HolySwordNetwork.blessingAura(player, false);
                    player.m_5661_(Component.m_237113_("Consecrated Aura OFF | no Holy Energy"), true);
                } else {
                    // Aura buffs last 32 ticks, longer than the 20-tick refresh, so they stay on
                    // without gaps.
                    blessAllies(level, player, player.m_20182_(), AURA_RADIUS * (HolySwordDurandal.enhancedAbility(player, HolySwordItem.Kind.BLESSING) ? 1.3D : 1.0D), false);
                }
            }
            // Checked again because the upkeep step above may have just turned the aura off. Every
            // 40 ticks the on state is sent to clients again.
            if (data.blessingAuraActive() && player.f_19797_ % 40 == 0) {
                HolySwordNetwork.blessingAura(player, true);
            }
        }
        final int ward = data.blessingWardTicks();
        if (ward > 0) {
            final Vec3 origin = data.blessingWardPosition();
            // Ward buffs last 42 ticks against a 20-tick refresh and are centred on the stored
            // origin, not on the player.
            if (player.f_19797_ % 20 == 0) {
                blessAllies(level, player, origin, WARD_RADIUS * (HolySwordDurandal.enhancedAbility(player, HolySwordItem.Kind.BLESSING) ? 1.3D : 1.0D), true);
            }
            if (player.f_19797_ % 40 == 0) {
                // Sends the ticks left so clients can resync the ward countdown.
                HolySwordNetwork.blessingWard(player, origin, ward);
            }
            // Decrements after the checks above, so a 160-tick ward is handled on 160 calls before
            // reaching 0.
            data.setBlessingWardTicks(ward - 1);
        }
    }

    /**
     * Changes damage in two separate steps and only in server levels. First it adds a boost when a
     * blessing holder with the aura on hits an unholy target. Then it cuts the damage if the
     * victim is an ally inside any active ward.
     */
    public static void onHurt(LivingHurtEvent event) {
        final LivingEntity victim = event.getEntity();
        if (!(victim.m_9236_() instanceof ServerLevel level)) return;
        if (event.getSource().m_7639_() instanceof ServerPlayer attacker && hasBlessing(attacker)) {
            final HolySwordData data = HolySwordData.hasData(attacker) ? HolySwordData.get(attacker) : null;
            if (data != null && data.blessingAuraActive() && isUnholy(victim)) {
                // For example, 10 damage becomes 10 × 1.45 + 2 = 16.5.
                event.setAmount(event.getAmount() * 1.45f + 2.0f);
                // Bursts only on even game times, and a count of 12 gives 2 particles.
                if ((level.m_46467_() % 2L) == 0L) holyBurst(level, victim.m_20191_().m_82399_(), 12);
            }
        }
        // Allies standing inside any active ward take reduced damage
        for (final ServerPlayer owner : level.m_6907_()) {
            if (!HolySwordData.hasData(owner)) continue;
            final HolySwordData data = HolySwordData.get(owner);
            // A ward gives no protection once its owner fails either the live check or the
            // held-sword check, even before `tick` clears it.
            if (data.blessingWardTicks() <= 0 || !owner.m_6084_() || !hasBlessing(owner)) continue;
            final double radius = WARD_RADIUS * (HolySwordDurandal.enhancedAbility(owner, HolySwordItem.Kind.BLESSING) ? 1.3D : 1.0D);
            // Compares squared distances, so a radius of 6 allows up to 36 and an enhanced 7.8
            // allows up to 60.84.
            if (!isAlly(owner, victim) || data.blessingWardPosition().m_82557_(victim.m_20182_()) > radius * radius) continue;
            // Returns after the first matching ward, so overlapping wards do not stack: 16.5
            // becomes 9.9 and goes no lower.
            event.setAmount(event.getAmount() * 0.6f); return;
        }
    }

    /**
     * Sends the visual and sounds first. It then damages each non-allied unholy entity in range,
     * cleanses and heals each non-unholy ally, and finally cleanses and heals the caster. The chat
     * line reports how many hits landed.
     */
    private static void purification(ServerPlayer player) {
        final ServerLevel level = player.m_284548_();
        final Vec3 center = player.m_20182_();
        HolySwordNetwork.blessingPurification(player, center);
        sound(level, center, SoundEvents.f_11738_, 1.6f, 1.65f);
        sound(level, center, SoundEvents.f_12049_, 1.3f, 1.45f);
        int exorcised = 0;
        final double radius = PURIFICATION_RADIUS * (HolySwordDurandal.enhancedAbility(player, HolySwordItem.Kind.BLESSING) ? 1.3D : 1.0D);
        // The box search is only a square prefilter. The squared-distance check keeps only
        // entities inside the sphere.
        for (final LivingEntity living : level.m_45976_(LivingEntity.class, new AABB(center, center).m_82400_(radius))) {
            if (living == player || living.m_20238_(center) > radius * radius) continue;
            if (isUnholy(living)) {
                // Unholy allies are skipped entirely and are neither damaged nor healed.
                if (isAlly(player, living)) continue;
                // 20 damage, or 30 when enhanced.
                final float power = HolySwordDurandal.enhancedAbility(player, HolySwordItem.Kind.BLESSING) ? 30.0f : 20.0f;
                // Effects, particles and the count apply only when the damage call returns true.
                if (living.m_6469_(player.m_269291_().m_269075_(player), power)) {
                    living.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 120, 1));
                    living.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 120, 0));
                    living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 50, 1));
                    holyBurst(level, living.m_20191_().m_82399_(), 28);
                    exorcised++;
                }
            } else if (isAlly(player, living)) {
                living.m_21195_(MobEffects.f_19614_); living.m_21195_(MobEffects.f_19615_); living.m_21195_(MobEffects.f_19613_);
                living.m_5634_(HolySwordDurandal.enhancedAbility(player, HolySwordItem.Kind.BLESSING) ? 10.0f : 6.0f);
                holyBurst(level, living.m_20191_().m_82399_(), 9);
            }
        }
        // The caster is always cleansed and healed by 6, whatever the enhancement, because the
        // loop skips them.
        player.m_21195_(MobEffects.f_19614_); player.m_21195_(MobEffects.f_19615_); player.m_21195_(MobEffects.f_19613_); player.m_5634_(6.0f);
        player.m_5661_(Component.m_237113_("Purification Rite | " + exorcised + " unholy targets"), true);
    }

    /**
     * An entity is unholy if it has the checked mob type or its entity type is in `UNHOLY_TYPES`.
     */
    private static boolean isUnholy(LivingEntity target) { return target.m_6336_() == MobType.f_21641_ || target.m_6095_().m_204039_(UNHOLY_TYPES); }

    /**
     * Allies are the owner itself, a server player that passes the owner's relation check, or a
     * tamable animal that passes its owner check against the owner.
     */
    private static boolean isAlly(ServerPlayer owner, LivingEntity target) {
        return target == owner || target instanceof ServerPlayer && owner.m_7307_(target)
                || target instanceof TamableAnimal animal && animal.m_21830_(owner);
    }

    /**
     * Searches a box and then keeps allies inside the sphere. The ward gives two effects with the
     * first at amplifier 1, and the aura gives three effects at amplifier 0.
     */
    private static void blessAllies(ServerLevel level, ServerPlayer owner, Vec3 center, double radius, boolean ward) {
        final AABB box = new AABB(center, center).m_82400_(radius);
        for (final LivingEntity other : level.m_45976_(LivingEntity.class, box)) {
            if (other.m_20238_(center) > radius * radius || !isAlly(owner, other)) continue;
            if (ward) {
                other.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 42, 1, false, true));
                other.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 42, 0, false, true));
            } else {
                other.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 32, 0, false, true));
                other.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 32, 0, false, true));
                other.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 32, 0, false, true));
            }
        }
    }

    /**
     * Plays at `pos` in the `PLAYERS` sound category.
     */
    private static void sound(ServerLevel level, Vec3 pos, SoundEvent event, float volume, float pitch) {
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, event, SoundSource.PLAYERS, volume, pitch);
    }

    private static void holyBurst(ServerLevel level, Vec3 center, int count) {
        // The particle count is `count / 5` held between 2 and 6, so 28 gives 5 and 9 or 12 give
        // 2.
        level.m_8767_(IVORY, center.f_82479_, center.f_82480_, center.f_82481_, Math.max(2, Math.min(6, count / 5)), 0.2D, 0.25D, 0.2D, 0.01D);
    }
}
