/*
 * Runs the two Nightmare sword abilities on the server: a toggled clone state kept in
 * HolySwordData and a one-shot area effect. activate sends NIGHTMARE_CLONE to a toggle and
 * NIGHTMARE_FIELD to distort. tick must be called regularly for the player; while clones are on it
 * checks the wielder, charges upkeep every 20 ticks and clears targeting by hostile mobs aimed at
 * the player every 10 ticks. Clones are switched off only in stop, which starts the clone
 * cooldown, sends the off visual and resyncs status, so the clone cooldown begins on release
 * rather than on cast.
 */
package com.lanvodex.sacredgears.holysword;

import com.lanvodex.sacredgears.item.HolySwordItem;
import com.lanvodex.sacredgears.item.SwordAttunement;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/** Nightmare holy sword abilities. */
public final class HolySwordNightmare {
    /**
     * Energy charged each time tick passes a multiple of 20 while clones are active; failing to
     * pay ends the clones.
     */
    public static final int DOUBLES_UPKEEP_PER_SECOND = 3;
    /**
     * Base radius of the field; enhancement multiplies it by 1.35, giving 16.2.
     */
    private static final double DISTORTION_RADIUS = 12.0;
    /**
     * Base radius of the aggro clearing in tick; enhanced it becomes 14 × 1.35 = 18.9.
     */
    private static final double DISTRACTION_RADIUS = 14.0;

    private HolySwordNightmare() {}

    public static void activate(ServerPlayer player, HolySwordData data, HolySwordAbility ability) {
        if (ability == HolySwordAbility.NIGHTMARE_CLONE) {
            // A second activation while clones are on acts as a toggle off, which starts the
            // cooldown, and spends no energy.
            if (data.nightmareClonesActive()) { stop(player, data); return; }
            // The creative flag skips the cooldown check but not the energy cost; readiness is
            // checked before spending, so energy is never taken while on cooldown.
            if (!player.m_150110_().f_35937_ && !data.ready(ability)) return;
            if (!data.trySpend(player, ability.energyCost())) return;
            // No cooldown starts here; it starts in stop when the clones end.
            data.setNightmareClonesActive(true);
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12052_, SoundSource.PLAYERS, 0.9F, 1.05F);
            HolySwordNetwork.nightmareVisual(player, true);
            HolySwordNetwork.sync(player);
        } else if (ability == HolySwordAbility.NIGHTMARE_FIELD) {
            distort(player, data, ability);
        }
    }

    public static void tick(ServerPlayer player, HolySwordData data) {
        if (!data.nightmareClonesActive()) return;
        // The wielder is checked before upkeep, so a player who dropped the sword or lost
        // attunement is not charged for that tick.
        if (!validWielder(player)) { stop(player, data); return; }
        // With f_19797_ at 40 the upkeep is attempted; at 41 to 59 it is skipped; if trySpend
        // fails the clones stop at once.
        if ((player.f_19797_ % 20) == 0 && !data.trySpend(player, DOUBLES_UPKEEP_PER_SECOND)) { stop(player, data); return; }
        if ((player.f_19797_ % 10) == 0) {
            double radius = DISTRACTION_RADIUS
                    * (HolySwordDurandal.enhancedAbility(player, HolySwordItem.Kind.NIGHTMARE) ? 1.35 : 1.0);
            AABB range = player.m_20191_().m_82400_(radius);
            // Only living Monster mobs whose m_5448_() is this player are affected; mobs targeting
            // anything else keep their target.
            for (var mob : player.m_9236_().m_6443_(Mob.class, range, m -> m.m_6084_() && m instanceof Monster && m.m_5448_() == player)) {
                mob.m_6710_(null);
                mob.m_21573_().m_26573_();
            }
        }
    }

    private static boolean validWielder(ServerPlayer player) {
        // Either a NIGHTMARE sword or an EX_DURANDAL sword keeps clones running; any other item
        // ends them on the next tick.
        return player.m_6084_() && !player.m_5833_()
                && SwordAttunement.isWorthy(player)  // gated by the attunement system
                && player.m_21205_().m_41720_() instanceof HolySwordItem sword
                && (sword.kind() == HolySwordItem.Kind.NIGHTMARE || sword.kind() == HolySwordItem.Kind.EX_DURANDAL);
    }

    public static void releaseDoubles(ServerPlayer player, HolySwordData data) { stop(player, data); }

    private static void stop(ServerPlayer player, HolySwordData data) {
        // Returning early when already inactive keeps repeated calls from restarting the cooldown
        // or sending duplicate visuals.
        if (!data.nightmareClonesActive()) return;
        data.setNightmareClonesActive(false);
        // Turning doubles off starts the cooldown outside creative mode.
        if (!player.m_150110_().f_35937_) data.startCooldown(HolySwordAbility.NIGHTMARE_CLONE);
        HolySwordNetwork.nightmareVisual(player, false);
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12052_, SoundSource.PLAYERS, 0.45F, 0.72F);
        HolySwordNetwork.sync(player);
    }

    private static void distort(ServerPlayer player, HolySwordData data, HolySwordAbility ability) {
        // Unlike clones, the field starts its cooldown right after energy is paid, and only
        // outside creative.
        if (!player.m_150110_().f_35937_ && !data.ready(ability)) return;
        if (!data.trySpend(player, ability.energyCost())) return;
        if (!player.m_150110_().f_35937_) data.startCooldown(ability);

        double radius = DISTORTION_RADIUS
                * (HolySwordDurandal.enhancedAbility(player, HolySwordItem.Kind.NIGHTMARE) ? 1.35 : 1.0);
        // The bonus is tied to the enhanced radius: 16.2 > 12 gives 40 extra ticks on each effect
        // (for example 80 becomes 120), while the base radius gives 0.
        int durationBonus = radius > DISTORTION_RADIUS ? 40 : 0;
        AABB area = player.m_20191_().m_82400_(radius);
        for (LivingEntity target : player.m_9236_().m_6443_(LivingEntity.class, area, entity
                -> entity != player && entity.m_6084_() && !entity.m_5833_())) {
            // Allies by m_7307_ and tamed animals for which m_21830_(player) holds are never
            // affected.
            if (player.m_7307_(target) || target instanceof TamableAnimal pet && pet.m_21830_(player)) continue;
            // Players are hit only if m_7099_ allows it against them; every other entity must be a
            // Monster.
            if (!(target instanceof Player opponent ? player.m_7099_(opponent) : target instanceof Monster)) continue;
            // The search box is a box, so corners are trimmed by comparing squared distance: at
            // radius 12 a target is dropped beyond 144, at 16.2 beyond 262.44.
            if (target.m_20182_().m_82557_(player.m_20182_()) > radius * radius) continue;
            target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 80 + durationBonus, 0));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 120 + durationBonus, 0));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 120 + durationBonus, 1));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100 + durationBonus, 1));
            // Mobs also lose their current target and have m_26573_() called on their m_21573_(),
            // matching what tick does.
            if (target instanceof Mob mob) {
                mob.m_6710_(null);
                mob.m_21573_().m_26573_();
            }
            // Particles are spawned through the server level, one burst of 24 per affected target.
            if (player.m_9236_() instanceof ServerLevel level)
                level.m_8767_(ParticleTypes.f_123789_, target.m_20185_(), target.m_20227_(0.7), target.m_20189_(), 24,
                        0.65, 0.95, 0.65, 0.06);
        }
        // The sound plays and status syncs even if no target was found, since energy and cooldown
        // have already changed.
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12049_, SoundSource.PLAYERS, 1.0F, 0.65F);
        HolySwordNetwork.sync(player);
    }
}
