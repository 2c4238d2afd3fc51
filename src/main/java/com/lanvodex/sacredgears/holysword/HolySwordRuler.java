/*
 * Lets a player holding a Ruler-type holy sword subjugate nearby mobs, command them against one
 * aimed enemy, and turn incoming projectiles around for a set time. State lives in a static map of
 * per-owner sessions. activate() handles the three abilities. tick() must run for the owner each
 * tick: it trims and prunes subjects, charges upkeep, runs the reversal, and re-targets subjects
 * every 10 ticks. Visuals go to clients as HolySwordRulerVisualPacket kinds, and energy and
 * cooldowns go through HolySwordData.
 */
package com.lanvodex.sacredgears.holysword;

import com.lanvodex.sacredgears.item.HolySwordItem;
import com.lanvodex.sacredgears.item.SwordAttunement;
import com.lanvodex.sacredgears.progression.CharacterProgression;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;

public final class HolySwordRuler {
    public static final int BASE_SUBJECTS = 3;
    public static final int MAX_SUBJECTS = 20;
    /**
     * Charged every 20 ticks for each subject held, so 4 subjects cost 24 energy per charge.
     */
    public static final int UPKEEP_PER_CREATURE = 6;
    /**
     * 160 ticks is the 8 seconds shown in the activation message, at 20 ticks per second.
     */
    public static final int REVERSAL_DURATION_TICKS = 160;

    /**
     * Used by aimMob as the ray length; the entity search box is inflated by one more block.
     */
    private static final double SUBJUGATION_RANGE = 2.0;
    private static final double COMMAND_RANGE = 24.0;
    /**
     * tick() calls reverseProjectiles, which scales this by 1.4 when the enhanced ability applies,
     * giving 7.7.
     */
    private static final double REVERSAL_RADIUS = 5.5;
    /**
     * Persistent-data flag set on a turned projectile so later ticks skip it instead of reflecting
     * it back and forth.
     */
    private static final String REFLECTED = "SacredGearsRulerReversed";

    /**
     * Keyed by owner UUID. activate creates an entry, and tick removes it once it has no subjects
     * and no reversal running. releaseAll removes it at once.
     */
    private static final Map<UUID, Session> SESSIONS = new HashMap<>();

    private HolySwordRuler() {
    }

    public static int controlledCount(ServerPlayer owner) {
        Session session = SESSIONS.get(owner.m_20148_());
        return session == null ? 0 : session.controlled.size();
    }

    /**
     * Each attribute point above 5 counts as training. Every 5 strength points and every 10
     * willpower points add a subject, the enhanced ability adds 4, and the total is capped at
     * MAX_SUBJECTS. Example: strength 20 and willpower 25 give 15/5 + 20/10 = 3 + 2, so 3 + 5 = 8,
     * or 12 when enhanced. The result is never below BASE_SUBJECTS.
     */
    public static int maxSubjects(ServerPlayer owner) {
        CharacterProgression progression = CharacterProgression.get(owner);
        int strengthTraining = Math.max(0, progression.attribute("strength") - 5);
        int willpowerTraining = Math.max(0, progression.attribute("willpower") - 5);

        long trained = BASE_SUBJECTS
                + strengthTraining / 5L
                + willpowerTraining / 10L;

        if (HolySwordDurandal.enhancedAbility(owner, HolySwordItem.Kind.RULER)) {
            trained += 4;
        }

        return (int) Math.min(MAX_SUBJECTS, trained);
    }

    /**
     * Clamped so callers never see a negative count.
     */
    public static int reversalTicks(ServerPlayer owner) {
        Session session = SESSIONS.get(owner.m_20148_());
        return session == null ? 0 : Math.max(0, session.reversalTicks);
    }

    /**
     * Scans every owner's session, so one mob can't be held by two players at once.
     */
    public static boolean isControlled(Mob mob) {
        for (Session session : SESSIONS.values()) {
            if (session.controlled.contains(mob.m_20148_())) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasRuler(ServerPlayer owner) {
        HolySwordItem.Kind kind = HolySwordItem.heldKind(owner.m_21205_());
        return kind == HolySwordItem.Kind.RULER || kind == HolySwordItem.Kind.EX_DURANDAL;
    }

    /**
     * Each call acts on only one ability. Every failure path either returns silently or sends an
     * action-bar message.
     */
    public static void activate(ServerPlayer owner, HolySwordData data, HolySwordAbility ability) {
        if (!hasRuler(owner) || !SwordAttunement.isWorthy(owner)) {
            return;
        }

        // The session is created before any ability check, so a failed attempt can leave an empty
        // session; the next tick() removes it.
        Session session = SESSIONS.computeIfAbsent(owner.m_20148_(), ignored -> new Session());
        ServerLevel level = owner.m_284548_();

        if (ability == HolySwordAbility.RULER_SUBJUGATE) {
            Mob target = aimMob(owner, SUBJUGATION_RANGE);
            if (target == null) {
                owner.m_5661_(Component.m_237113_(
                        "RULER: Get within 2 blocks and aim at a creature  |  Shift+R releases all"), true);
                return;
            }

            // Aiming at an existing subject toggles it off. This runs before the ready check, so
            // subjects can be released during cooldown. The cooldown starts only when the last
            // subject leaves.
            if (session.controlled.contains(target.m_20148_())) {
                releaseSubject(owner, session, target.m_20148_());
                if (session.controlled.isEmpty()) {
                    data.startCooldown(ability);
                }
                owner.m_5661_(Component.m_237113_("RULER: Subject released"), true);
                return;
            }
            // A successful subjugation never starts the cooldown itself, so several mobs can be
            // taken in a row.
            if (!data.ready(ability)) {
                return;
            }

            if (isControlled(target)) {
                owner.m_5661_(Component.m_237113_("RULER: Already controlled"), true);
                return;
            }

            int capacity = maxSubjects(owner);
            if (session.controlled.size() >= capacity) {
                owner.m_5661_(Component.m_237113_(
                        "RULER: Control limit reached (" + session.controlled.size() + "/" + capacity + ")"), true);
                return;
            }

            // Energy is spent only after every other check passes, so a refused attempt costs
            // nothing.
            if (!data.trySpend(owner, ability.energyCost())) {
                owner.m_5661_(Component.m_237113_("RULER: Insufficient Holy Energy"), true);
                return;
            }

            session.controlled.add(target.m_20148_());
            // The new subject's target is cleared and its navigation stopped, so it drops whatever
            // it was fighting.
            target.m_6710_(null);
            target.m_21573_().m_26573_();
            HolySwordNetwork.rulerVisualAtEntity(owner, target,
                    HolySwordRulerVisualPacket.CONTROL, 75);
            level.m_5594_(null, target.m_20183_(), SoundEvents.f_11739_,
                    SoundSource.PLAYERS, 1.0F, 1.32F);
            owner.m_5661_(Component.m_237113_(
                    "RULER: Subject acquired  |  " + session.controlled.size() + " / " + capacity), true);
            return;
        }

        if (ability == HolySwordAbility.RULER_REDIRECT) {
            // A running reversal can't be restarted to extend it.
            if (session.reversalTicks > 0 || !data.ready(ability)) {
                return;
            }
            if (!data.trySpend(owner, ability.energyCost())) {
                return;
            }
            session.reversalTicks = REVERSAL_DURATION_TICKS;
            data.startCooldown(ability);
            HolySwordNetwork.rulerVisual(owner, owner.m_19879_(),
                    HolySwordRulerVisualPacket.REVERSAL, REVERSAL_DURATION_TICKS);
            level.m_5594_(null, owner.m_20183_(), SoundEvents.f_11736_,
                    SoundSource.PLAYERS, 0.95F, 1.6F);
            owner.m_5661_(Component.m_237113_("ROYAL REVERSAL | 8 seconds"), true);
            return;
        }

        // Command is stored as an activated authority field: every subject turns
        // to the selected foe and continues assisting until selection changes
        // or the focus expires/dies/retreats out of range.
        if (ability == HolySwordAbility.RULER_COMMAND) {
            // The same message also covers the cooldown case, when subjects exist but the ability
            // isn't ready.
            if (session.controlled.isEmpty() || !data.ready(ability)) {
                owner.m_5661_(Component.m_237113_("RULER: Subjugate creatures first"), true);
                return;
            }

            // Command range is 24 blocks, or 33.6 when enhanced.
            LivingEntity focus = aimEnemy(owner,
                    COMMAND_RANGE * (HolySwordDurandal.enhancedAbility(owner, HolySwordItem.Kind.RULER) ? 1.4 : 1.0),
                    session);
            if (focus == null) {
                owner.m_5661_(Component.m_237113_("RULER: Aim at an enemy to command"), true);
                return;
            }
            if (!data.trySpend(owner, ability.energyCost())) {
                return;
            }
            data.startCooldown(ability);

            session.focus = focus.m_20148_();
            // The focus stays valid for 160 ticks of level time. Until then, the 10-tick refresh
            // in tick() keeps sending subjects back to it.
            session.focusUntil = level.m_46467_() + 160;
            for (UUID id : session.controlled) {
                // 1600 is 40 blocks squared. Subjects farther than that from the focus keep their
                // current behaviour.
                if (level.m_8791_(id) instanceof Mob mob && mob.m_6084_()
                        && mob != focus && mob.m_20280_(focus) < 1600.0D) {
                    mob.m_6710_(focus);
                }
            }
            HolySwordNetwork.rulerVisual(owner, owner.m_19879_(),
                    HolySwordRulerVisualPacket.COMMAND, 22);
            HolySwordNetwork.rulerVisualAtEntity(focus,
                    HolySwordRulerVisualPacket.MARK, 55);
            level.m_5594_(null, owner.m_20183_(), SoundEvents.f_11862_,
                    SoundSource.PLAYERS, 1.1F, 1.15F);
            owner.m_5661_(Component.m_237113_(
                    "ROYAL COMMAND: Attack " + focus.m_7755_().getString()), true);
        }
    }

    /**
     * Order matters here: validity checks, capacity trim, pruning, upkeep, reversal, the target
     * refresh, visuals, then session cleanup.
     */
    public static void tick(ServerPlayer owner, HolySwordData data) {
        Session session = SESSIONS.get(owner.m_20148_());
        if (session == null) {
            return;
        }
        // Any failed condition drops the whole session through releaseAll, including a running
        // reversal.
        if (!owner.m_6084_() || owner.m_5833_() || !hasRuler(owner) || !SwordAttunement.isWorthy(owner)) {
            releaseAll(owner);
            return;
        }

        ServerLevel level = owner.m_284548_();
        // If capacity dropped, for example because an attribute fell, the newest subjects go
        // first: iteration order is insertion order, so the last element seen is the most recently
        // added. With 7 held and capacity 5, the two newest are released.
        while (session.controlled.size() > maxSubjects(owner)) {
            UUID newest = null;
            for (UUID candidate : session.controlled) {
                newest = candidate;
            }
            if (newest == null) {
                break;
            }
            releaseSubject(owner, session, newest);
        }

        // Iterates over a copy because releaseSubject removes from the set. Subjects that are
        // unloaded, dead, removed or more than 55 blocks away (3025 squared) are released.
        for (UUID targetId : new ArrayList<>(session.controlled)) {
            Entity entity = level.m_8791_(targetId);
            if (!(entity instanceof Mob mob) || !mob.m_6084_() || mob.m_213877_()
                    || mob.m_20280_(owner) > 55.0D * 55.0D) {
                releaseSubject(owner, session, targetId);
            }
        }

        // Upkeep is charged every 20 ticks of the owner's tick count. If it can't be paid, all
        // subjects are released and the subjugate cooldown starts, but a running reversal
        // continues.
        if (owner.f_19797_ % 20 == 0 && !session.controlled.isEmpty()) {
            int cost = session.controlled.size() * UPKEEP_PER_CREATURE;
            if (!data.trySpend(owner, cost)) {
                releaseSubjects(owner, session);
                data.startCooldown(HolySwordAbility.RULER_SUBJUGATE);
                owner.m_5661_(Component.m_237113_("RULER: Holy Energy depleted"), true);
            }
        }

        if (session.reversalTicks > 0) {
            reverseProjectiles(owner);
            session.reversalTicks--;
        }

        // Every half second: subjects attack the commanded focus if there is one,
        // otherwise the nearest monster around them, otherwise they follow the owner.
        boolean doRefresh = owner.f_19797_ % 10 == 0;
        if (doRefresh) {
            // The focus counts only while unexpired, still resolvable as a living entity, and
            // alive. Otherwise it is cleared, so subjects fall back to nearby monsters or
            // following.
            LivingEntity focus = session.focusUntil > level.m_46467_() && session.focus != null
                    && level.m_8791_(session.focus) instanceof LivingEntity candidate
                    && candidate.m_6084_() ? candidate : null;
            if (focus == null) {
                session.focus = null;
            }

            for (UUID id : session.controlled) {
                if (!(level.m_8791_(id) instanceof Mob mob)) {
                    continue;
                }
                LivingEntity current = mob.m_5448_();
                // Drops targets that would set subjects on the owner, on themselves, on
                // friendlies, or on each other.
                if (current == owner || current == mob || isFriendly(owner, current)
                        || (current != null && isControlledMobUuid(session, current.m_20148_()))) {
                    mob.m_6710_(null);
                }

                if (focus != null && mob != focus && mob.m_20280_(focus) < 1600.0D) {
                    mob.m_6710_(focus);
                    continue;
                }
                // A subject with a live target it is allowed to keep is left alone rather than
                // re-targeted.
                if (mob.m_5448_() != null && mob.m_5448_().m_6084_()) {
                    continue;
                }

                // Picks the nearest Monster within 15 blocks of the subject by squared distance,
                // skipping this session's subjects and the owner's allies.
                Mob enemy = level.m_6443_(Monster.class, mob.m_20191_().m_82400_(15.0), candidate -> {
                    return candidate != mob && !session.controlled.contains(candidate.m_20148_())
                            && !owner.m_7307_(candidate);
                }).stream().min((a, b) -> Double.compare(mob.m_20280_(a), mob.m_20280_(b))).orElse(null);
                if (enemy != null) {
                    mob.m_6710_(enemy);
                } else {
                    // With nothing to fight, a subject walks back to the owner at speed 1.1 once
                    // it is more than 6 blocks away (36 squared).
                    if (mob.m_20280_(owner) > 36.0D) {
                        mob.m_21573_().m_5624_(owner, 1.1);
                    }
                }
            }
        }

        // Every 2 seconds the control visual is re-sent, so clients keep showing which mobs are
        // held.
        if (owner.f_19797_ % 40 == 0) {
            for (UUID id : session.controlled) {
                if (level.m_8791_(id) instanceof Mob mob) {
                    HolySwordNetwork.rulerVisualAtEntity(owner, mob,
                            HolySwordRulerVisualPacket.CONTROL, 75);
                }
            }
        }

        // Sessions drop out of the map only here and in releaseAll.
        if (session.controlled.isEmpty() && session.reversalTicks <= 0) {
            SESSIONS.remove(owner.m_20148_());
        }
    }

    private static boolean isControlledMobUuid(Session session, UUID uuid) {
        return session.controlled.contains(uuid);
    }

    /**
     * A null entity is never friendly. Allies of the owner, and tamable animals owned by the
     * owner, count as friendly.
     */
    private static boolean isFriendly(ServerPlayer owner, LivingEntity entity) {
        if (entity == null) {
            return false;
        }
        return entity == owner || owner.m_7307_(entity)
                || entity instanceof TamableAnimal tame && tame.m_21830_(owner);
    }

    /**
     * Casts a ray of the given length from the owner's eye along the look direction. Each eligible
     * mob's box, grown by 0.08, is clipped against it, and the mob whose hit point is nearest the
     * eye wins.
     */
    private static Mob aimMob(ServerPlayer owner, double range) {
        Vec3 eye = owner.m_146892_();
        Vec3 reachEnd = eye.m_82549_(owner.m_20154_().m_82541_().m_82490_(range));
        Mob closest = null;
        double nearestHit = Double.POSITIVE_INFINITY;
        for (Mob mob : owner.m_284548_().m_45976_(Mob.class, owner.m_20191_().m_82400_(range + 1.0))) {
            // Any tamed animal is skipped, whoever owns it, as are friendlies and mobs out of line
            // of sight.
            if (!mob.m_6084_() || mob.m_213877_() || mob instanceof TamableAnimal animal && animal.m_21824_()
                    || isFriendly(owner, mob) || !owner.m_142582_(mob)) {
                continue;
            }
            Optional<Vec3> intersection = mob.m_20191_().m_82400_(0.08).m_82371_(eye, reachEnd);
            if (intersection.isEmpty()) {
                continue;
            }
            double hitDistance = intersection.get().m_82557_(eye);
            if (hitDistance < nearestHit) {
                nearestHit = hitDistance;
                closest = mob;
            }
        }
        return closest;
    }

    private static LivingEntity aimEnemy(ServerPlayer owner, double range, Session session) {
        return aimTarget(owner, range, session);
    }

    // Give non-point hostiles enough angular grace so Command is
    // an aiming action, not a hit-detection lottery.
    private static LivingEntity aimTarget(ServerPlayer owner, double range, Session session) {
        // Picks entities inside a cone around the look direction instead of a ray. The cone widens
        // for close or wide targets: threshold = min(0.985, 1 - max(0.24, width*0.54) / max(1,
        // distance)). A 0.6-wide mob at 10 blocks needs a dot product of at least 0.9676 (about
        // 14.6 degrees); at 2 blocks, 0.838 (about 33 degrees). The nearest passing entity is
        // chosen, not the one most centred.
        Vec3 eye = owner.m_146892_();
        Vec3 direction = owner.m_20154_().m_82541_();
        LivingEntity result = null;
        double best = Double.POSITIVE_INFINITY;
        for (LivingEntity e : owner.m_284548_().m_45976_(LivingEntity.class, owner.m_20191_().m_82400_(range))) {
            if (e == owner || !e.m_6084_() || isFriendly(owner, e)
                    || session != null && session.controlled.contains(e.m_20148_())) {
                continue;
            }
            Vec3 pos = e.m_20191_().m_82399_();
            Vec3 delta = pos.m_82546_(eye);
            double distance = delta.m_82553_();
            // Very close centres are skipped because normalising a near-zero delta would give no
            // usable direction.
            if (distance < 0.01 || distance > range || !owner.m_142582_(e)) {
                continue;
            }
            double threshold = Math.min(0.985,
                    1.0 - Math.max(0.24, e.m_20205_() * 0.54) / Math.max(1.0, distance));
            if (delta.m_82541_().m_82526_(direction) >= threshold && distance < best) {
                best = distance;
                result = e;
            }
        }
        return result;
    }

    /**
     * Runs once per reversal tick. Projectiles are skipped if already turned, fired by the owner
     * or a friendly, nearly still, outside the radius sphere, or not approaching.
     */
    private static void reverseProjectiles(ServerPlayer owner) {
        ServerLevel level = owner.m_284548_();
        double radius = REVERSAL_RADIUS
                * (HolySwordDurandal.enhancedAbility(owner, HolySwordItem.Kind.RULER) ? 1.4D : 1.0D);
        for (Projectile projectile : level.m_45976_(Projectile.class, owner.m_20191_().m_82400_(radius))) {
            if (projectile.m_213877_() || projectile.getPersistentData().m_128471_(REFLECTED)) {
                continue;
            }
            Entity shooter = projectile.m_19749_();
            if (shooter == owner || shooter instanceof LivingEntity living && isFriendly(owner, living)) {
                continue;
            }
            Vec3 current = projectile.m_20184_();
            if (current.m_82556_() < 0.01 || projectile.m_20280_(owner) > radius * radius) {
                continue;
            }
            Vec3 incoming = owner.m_20191_().m_82399_().m_82546_(projectile.m_20182_());
            // A dot product of zero or less means the projectile is moving away from or past the
            // owner.
            if (current.m_82526_(incoming) <= 0.0) {
                continue;
            }
            // Aims back at the shooter's centre while the shooter is alive; otherwise the
            // projectile is sent along the owner's look direction.
            Vec3 direction = shooter != null && shooter.m_6084_()
                    ? shooter.m_20191_().m_82399_().m_82546_(projectile.m_20182_())
                    : owner.m_20154_();
            if (direction.m_82556_() < 0.01) {
                continue;
            }

            projectile.m_5602_(owner);
            // Send it back at its incoming speed, but never slower than 1.5.
            projectile.m_20256_(direction.m_82541_()
                    .m_82490_(Math.max(1.5, current.m_82553_())));
            projectile.f_19812_ = true;
            projectile.getPersistentData().m_128379_(REFLECTED, true);
            HolySwordNetwork.rulerVisualAtEntity(projectile,
                    HolySwordRulerVisualPacket.REDIRECT, 15);
            level.m_5594_(null, projectile.m_20183_(), SoundEvents.f_12516_,
                    SoundSource.PLAYERS, 0.65F, 1.6F);
        }
    }

    /**
     * Unlike releaseAll, this keeps the session, so a running reversal continues, and it starts
     * the subjugate cooldown.
     */
    public static void releaseControlledSubjects(ServerPlayer owner, HolySwordData data) {
        Session session = SESSIONS.get(owner.m_20148_());
        if (session == null || session.controlled.isEmpty()) {
            owner.m_5661_(Component.m_237113_("RULER: No subjects to release"), true);
            return;
        }

        int count = session.controlled.size();
        releaseSubjects(owner, session);
        data.startCooldown(HolySwordAbility.RULER_SUBJUGATE);
        owner.m_5661_(Component.m_237113_("RULER: Released all " + count + " subjects"), true);
    }

    public static void releaseAll(ServerPlayer owner) {
        // The session is removed before releasing, so a later tick() finds nothing to act on.
        Session session = SESSIONS.remove(owner.m_20148_());
        if (session == null) {
            return;
        }
        releaseSubjects(owner, session);
        session.reversalTicks = 0;
    }

    private static void releaseSubjects(ServerPlayer owner, Session session) {
        // A copy is needed because releaseSubject removes from the set being iterated.
        for (UUID id : new ArrayList<>(session.controlled)) {
            releaseSubject(owner, session, id);
        }
        session.focus = null;
    }

    private static void releaseSubject(ServerPlayer owner, Session session, UUID id) {
        // The UUID is removed even when the mob can't be found in the level. The clear, stop and
        // release visual apply only to a loaded mob.
        session.controlled.remove(id);
        if (owner.m_284548_().m_8791_(id) instanceof Mob mob) {
            mob.m_6710_(null);
            mob.m_21573_().m_26573_();
            HolySwordNetwork.rulerVisualAtEntity(owner, mob,
                    HolySwordRulerVisualPacket.RELEASE, 8);
        }
    }

    private static final class Session {
        /**
         * Insertion order is relied on by the capacity trim in tick(), which releases the
         * last-added entries first.
         */
        final Set<UUID> controlled = new LinkedHashSet<>();
        UUID focus;
        /**
         * Level time at which the commanded focus expires; compared against the current level time
         * in tick().
         */
        long focusUntil;
        int reversalTicks;
    }
}
