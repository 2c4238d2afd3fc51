/*
 * Runs the server side of the combat skills. Client actions arrive through execute, which checks
 * the learned skill, the cooldown and the stamina, then sets the guard stance, starts or releases
 * a Heavy Strike charge, dashes, or strikes. Each player's timers live in a State keyed by UUID
 * and are compared with the level tick count. The event handlers below read windows that execute
 * opens, such as dodge invulnerability, the heavy-hit bonus and the counter window, and open their
 * own after a block, a parry or low health. onHurt scales damage taken and dealt, tick expires the
 * stance and syncs stamina, and logout discards the state.
 */
package com.lanvodex.sacredgears.progression;

import com.lanvodex.sacredgears.SacredGearNotices;
import com.lanvodex.sacredgears.power.GearPowerData;
import com.lanvodex.sacredgears.white.WhiteDragonBasePower;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CombatAbilities {
    private CombatAbilities() {}

    /**
     * Entries are created lazily by state(), and only logout removes them.
     */
    private static final Map<UUID, State> STATES = new HashMap<>();
    /**
     * Fixed modifier UUIDs let the code find and remove its own modifier before adding a new one,
     * so modifiers never stack.
     */
    private static final UUID ARMOUR_BREAK_MOD = UUID.fromString("cb146e1e-9a28-48c8-9ce7-b68154024d2a");
    private static final UUID HEAVY_SLOW_MOD = UUID.fromString("cd68a8ac-df6c-46c8-8c14-f4d8920e823d");
    /**
     * Persistent-data key that stores the tick at which a target's armour break ends; livingTick
     * reads it.
     */
    private static final String ARMOUR_END = "sgCombatArmourBreakEnd";

    /**
     * Most long fields hold absolute tick stamps compared with now(). An "until" field of 0 counts
     * as closed, because any later tick exceeds it.
     */
    private static final class State {
        /**
         * -1 means no charge is in progress; CHARGE_RELEASE and onHurt test heavyStart < 0.
         */
        long heavyStart = -1;
        long heavyCooldown;
        long heavyHitUntil;
        /**
         * Fraction of the 40-tick maximum charge, from 0.25 to 1, or 0.5 for a counter. onHurt
         * adds it to 1 to form the damage multiplier.
         */
        double heavyCharge;
        /**
         * True only for a released Heavy Strike, so a counterattack never applies Armour Break.
         */
        boolean chargedHeavy;
        boolean stance;
        /**
         * Starts far in the past so the 5-tick White Breaker reflect window is closed until
         * STANCE_ON sets it.
         */
        long whiteReflectStart = -1000;
        long stanceLast;
        long stanceStart;
        long counterUntil;
        long counterCooldown;
        long dodgeUntil;
        long dodgeCooldown;
        long quickCooldown;
        long airCooldown;
        long evasiveUntil;
        /**
         * Tick of the last physical hit taken. Air Recovery requires it to be within 35 ticks.
         */
        long lastAirHit;
        long lastStandUntil;
        long lastStandCooldown;
        long comboLast;
        /**
         * Ranges from 1 to 4; it resets to 1 when more than 60 ticks pass between direct hits.
         */
        int comboCount;
        /**
         * -1 makes the first periodic check in tick differ from any non-negative stamina value,
         * which forces one sync.
         */
        int lastStaminaSynced = -1;
    }

    private static State state(ServerPlayer player) {
        return STATES.computeIfAbsent(player.m_20148_(), ignored -> new State());
    }

    private static long now(ServerPlayer player) {
        return player.m_284548_().m_46467_();
    }

    private static boolean learned(ServerPlayer player, CombatSkill skill) {
        return CharacterProgression.get(player).hasCombatSkill(skill);
    }

    private static void notice(ServerPlayer player, String message) {
        SacredGearNotices.overlay(player, Component.m_237113_(message).m_130940_(ChatFormatting.YELLOW), true);
    }

    /**
     * On success, pay syncs at once so the client shows the spent stamina without waiting for the
     * 10-tick sync in tick. On failure nothing is spent and the notice shows the amount still
     * available.
     */
    private static boolean pay(ServerPlayer player, int amount) {
        CharacterProgression data = CharacterProgression.get(player);
        if (!data.consumeStamina(amount, now(player))) {
            notice(player, "Requires " + amount + " Stamina (" + data.stamina() + " available)");
            return false;
        }
        ProgressionNetwork.sync(player);
        return true;
    }

    /**
     * Turns the clamped movement input into a dash direction. right is facing turned a quarter
     * turn in the horizontal plane ((x, z) becomes (-z, x) with y = 0), and the two are mixed by
     * forward and strafe. For example, forward 1 with strafe 1 gives a diagonal normalised to
     * length 1. When the input is near zero (squared length below 0.01), plain facing is returned,
     * so a dash always has a direction.
     */
    private static Vec3 direction(ServerPlayer player, float forward, float strafe) {
        Vec3 facing = Vec3.m_82498_(0, player.m_146908_());
        Vec3 right = new Vec3(-facing.f_82481_, 0, facing.f_82479_);
        Vec3 dir = facing.m_82490_(forward).m_82549_(right.m_82490_(strafe));
        return dir.m_82556_() < 0.01D ? facing : dir.m_82541_();
    }

    /**
     * Removing first makes this idempotent: true leaves exactly one -20% multiplier on the speed
     * attribute, and false leaves none.
     */
    private static void chargingSlow(ServerPlayer player, boolean active) {
        AttributeInstance speed = player.m_21051_(Attributes.f_22279_);
        if (speed == null) return;
        if (speed.m_22111_(HEAVY_SLOW_MOD) != null) speed.m_22120_(HEAVY_SLOW_MOD);
        if (active) speed.m_22118_(new AttributeModifier(HEAVY_SLOW_MOD, "Heavy Strike Charging", -0.20D, AttributeModifier.Operation.MULTIPLY_TOTAL));
    }

    private static void dash(ServerPlayer player, Vec3 dir, double blocks, boolean air) {
        // Converts blocks to a per-tick velocity: 3 blocks gives 0.6 horizontally. An air dash
        // sets vertical speed to 0.12, and a ground dash keeps the current vertical speed.
        double speed = blocks / 5D;
        player.m_20334_(dir.f_82479_ * speed, air ? 0.12D : player.m_20184_().f_82480_, dir.f_82481_ * speed);
        // Marks the player so the new motion is sent to its client.
        player.f_19864_ = true;
        ((ServerLevel) player.m_9236_()).m_8767_(ParticleTypes.f_123796_, player.m_20185_(), player.m_20186_() + 0.6D, player.m_20189_(), 12, 0.3D, 0.3D, 0.3D, 0.05D);
    }

    /**
     * forward and strafe arrive clamped to [-1, 1] by CombatActionPacket.handle. Every failure
     * path sends a notice and changes no state.
     */
    public static void execute(ServerPlayer player, CombatActionPacket.Action action, float forward, float strafe) {
        State s = state(player);
        long t = now(player);
        switch (action) {
            case STANCE_ON -> {
                // White Breaker armour never enters the stance. Instead, STANCE_ON opens the
                // 5-tick reflect window that whitePerfectGuard checks.
                if (WhiteDragonBasePower.armoured(player)) {
                    s.stance = false;
                    s.whiteReflectStart = t;
                    ProgressionNetwork.guardPose(player, false);
                } else {
                    // stanceStart is set only on the off-to-on transition, so repeated STANCE_ON
                    // refreshes move stanceLast but keep measuring the parry timing from the first
                    // press.
                    if (!s.stance) s.stanceStart = t;
                    s.stance = true;
                    s.stanceLast = t;
                    ProgressionNetwork.guardPose(player, true);
                }
            }
            case STANCE_OFF -> {
                s.stance = false;
                ProgressionNetwork.guardPose(player, false);
            }
            case CHARGE_START -> {
                if (!learned(player, CombatSkill.HEAVY_STRIKE)) {
                    notice(player, "Learn Heavy Strike first");
                    ProgressionNetwork.heavyPose(player, 0, 0);
                } else if (t < s.heavyCooldown) {
                    notice(player, "Heavy Strike on cooldown");
                    ProgressionNetwork.heavyPose(player, 0, 0);
                } else if (CharacterProgression.get(player).stamina() < 25) {
                    notice(player, "Requires 25 Stamina");
                    ProgressionNetwork.heavyPose(player, 0, 0);
                } else if (s.heavyStart < 0) {
                    s.heavyStart = t;
                    chargingSlow(player, true);
                    ProgressionNetwork.heavyPose(player, 1, 0);
                }
            }
            case CHARGE_RELEASE -> {
                if (s.heavyStart < 0) return;
                // The charge is capped at 40 ticks. For example, 30 ticks gives heavyCharge 0.75,
                // knockback 0.55 + 0.6 = 1.15, and ×1.75 damage in onHurt.
                int ticks = (int) Math.min(40, t - s.heavyStart);
                s.heavyStart = -1;
                chargingSlow(player, false);
                ProgressionNetwork.heavyPose(player, 0, 0);
                // A release under 10 ticks spends nothing and starts no cooldown.
                if (ticks < 10) {
                    notice(player, "Charge Heavy Strike at least 0.5s");
                } else if (t >= s.heavyCooldown && pay(player, 25)) {
                    s.heavyCooldown = t + 100;
                    BalanceBreakerAwakening.wearBracelet(player, 3);
                    s.chargedHeavy = true;
                    s.heavyCharge = ticks / 40.0D;
                    // The bonus window lasts 2 ticks, but strike sets heavyHitUntil back to 0
                    // after its own hurt call. Only the hit dealt inside strike therefore gets the
                    // bonus.
                    s.heavyHitUntil = t + 2;
                    ProgressionNetwork.heavyPose(player, 2, (float) s.heavyCharge);
                    strike(player, s, 3.6D, 0.55D + 0.8D * s.heavyCharge);
                }
            }
            case DODGE -> {
                // While combatHover is set, a dodge is ignored with no notice.
                if (GearPowerData.get(player).combatHover()) return;
                if (!learned(player, CombatSkill.DODGE)) notice(player, "Learn Dodge first");
                else if (t < s.dodgeCooldown) notice(player, "Dodge on cooldown");
                else if (pay(player, 15)) {
                    s.dodgeCooldown = t + 20;
                    // onAttack cancels living or projectile attacks for 5 ticks after the dash.
                    s.dodgeUntil = t + 5;
                    dash(player, direction(player, forward, strafe), 3.0D, false);
                }
            }
            case QUICK_STEP -> {
                if (!learned(player, CombatSkill.QUICK_STEP)) notice(player, "Learn Quick Step first");
                else if (t < s.quickCooldown) notice(player, "Quick Step on cooldown");
                else if (pay(player, 20)) {
                    s.quickCooldown = t + 80;
                    long dex = BoostAttributeScaling.effective(CharacterProgression.get(player).attribute("dexterity"),
                            GearAccess.isBoostedGearGauntlet(player.m_21206_()) ? GearPowerData.get(player).stacks() : 0);
                    // Each point of effective dexterity above 5 adds 0.2 blocks. For example, 15
                    // gives 6 + 0.2 × 10 = 8 blocks, and 5 or less gives 6.
                    double distance = 6.0D + 0.2D * Math.max(0L, dex - 5L);
                    // When m_20096_() is false, which Air Recovery treats as airborne, the dash
                    // gets the fixed 0.12 lift.
                    dash(player, direction(player, forward, strafe), distance, !player.m_20096_());
                }
            }
            case AIR_RECOVERY -> {
                if (!learned(player, CombatSkill.AIR_RECOVERY)) notice(player, "Learn Air Recovery first");
                else if (player.m_20096_() || t - s.lastAirHit > 35) notice(player, "Air Recovery requires recent airborne knockback");
                else if (t < s.airCooldown) notice(player, "Air Recovery on cooldown");
                else if (pay(player, 30)) {
                    s.airCooldown = t + 160;
                    dash(player, direction(player, forward, strafe), 3.0D, true);
                    // Zeroing lastAirHit makes t - lastAirHit exceed 35, so the same knockback
                    // cannot be recovered from twice.
                    s.lastAirHit = 0;
                }
            }
            case COUNTERATTACK -> {
                if (!learned(player, CombatSkill.COUNTERATTACK)) notice(player, "Learn Counterattack first");
                else if (t > s.counterUntil || t < s.counterCooldown) notice(player, "Block or parry an attack to counter");
                else if (pay(player, 20)) {
                    s.counterUntil = 0;
                    s.counterCooldown = t + 160;
                    // A counter strikes with a fixed 0.5 charge (×1.5 damage and 0.9 knockback)
                    // and never triggers Armour Break.
                    s.chargedHeavy = false;
                    s.heavyCharge = 0.5D;
                    s.heavyHitUntil = t + 2;
                    strike(player, s, 3.6D, 0.9D);
                }
            }
        }
    }

    /**
     * Picks the single nearest living target that is visible and not the attacker. Its centre must
     * be inside range (compared squared: 3.6 gives 12.96) and within about 41° of the look vector
     * (dot > 0.75). The search box is the attacker's box stretched along the look by range and
     * grown by 1.4. Damage is the attack-damage attribute, at least 1, and knockback applies only
     * when the hurt call reports a hit.
     */
    private static void strike(ServerPlayer attacker, State attackerState, double range, double knockback) {
        Vec3 look = attacker.m_20154_();
        Vec3 start = attacker.m_146892_();
        AABB box = attacker.m_20191_().m_82369_(look.m_82490_(range)).m_82400_(1.4D);
        LivingEntity best = null;
        double dist = range * range;
        for (LivingEntity e : attacker.m_9236_().m_6443_(LivingEntity.class, box, candidate -> candidate != attacker
                && candidate.m_6084_()
                && attacker.m_142582_(candidate))) {
            Vec3 delta = e.m_20191_().m_82399_().m_82546_(start);
            double d = delta.m_82556_();
            if (d < dist && delta.m_82556_() > 0.0001D && delta.m_82541_().m_82526_(look) > 0.75D) {
                best = e; dist = d;
            }
        }
        if (best != null && best.m_6469_(attacker.m_269291_().m_269075_(attacker), (float) Math.max(1.0D, attacker.m_21133_(Attributes.f_22281_)))) {
            best.m_147240_(knockback, -look.f_82479_, -look.f_82481_);
        }
        // Closes the heavy-hit window even when nothing was hit.
        attackerState.heavyHitUntil = 0;
    }

    /**
     * HIGH priority so the dodge cancels the attack before normal-priority listeners see it.
     * Damage with neither a living cause nor a projectile is never dodged.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onAttack(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || player.m_9236_().m_5776_()) return;
        State s = state(player);
        long t = now(player);
        boolean incoming = event.getSource().m_7639_() instanceof LivingEntity
                || event.getSource().m_7640_() instanceof Projectile;
        if (incoming && t < s.dodgeUntil) {
            event.setCanceled(true);
            if (learned(player, CombatSkill.EVASIVE_COUNTER)) {
                // Opens a 60-tick window in which the next direct hit deals ×1.25 damage in
                // onHurt.
                s.evasiveUntil = t + 60;
                notice(player, "PERFECT DODGE! Counter within 3s");
            }
        }
    }

    @SubscribeEvent
    public static void shieldBlock(ShieldBlockEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || player.m_9236_().m_5776_()) return;
        State s = state(player);
        // Without Counterattack, a shield block opens no counter window.
        if (learned(player, CombatSkill.COUNTERATTACK)) s.counterUntil = now(player) + 30;
    }

    /**
     * Returns true only for a well-timed guard that also faces the source. With White Breaker
     * armour, the timing is the 5 ticks after STANCE_ON. Otherwise the stance must have been
     * refreshed within 20 ticks and started no more than 5 ticks ago.
     */
    public static boolean whitePerfectGuard(ServerPlayer player, DamageSource source) {
        State s = state(player);
        long tick = now(player);
        boolean whiteBreaker = WhiteDragonBasePower.armoured(player);
        // White Breaker armour uses its own reflect window instead of the guard stance timing.
        boolean timed = whiteBreaker ? tick >= s.whiteReflectStart && tick - s.whiteReflectStart <= 5
                : s.stance
                && tick - s.stanceLast <= 20
                && tick - s.stanceStart <= 5;
        return timed && facesIncoming(player, source);
    }

    /**
     * Uses the source position, or else the causing entity's position. With neither, the hit
     * counts as unfaced. Only the horizontal parts are compared, and a dot of at least 0.25 means
     * within about 75° of the facing direction.
     */
    private static boolean facesIncoming(ServerPlayer defender, DamageSource source) {
        Vec3 hit = source.m_7270_();
        if (hit == null && source.m_7639_() != null) hit = source.m_7639_().m_20182_();
        if (hit == null) return false;
        Vec3 toward = hit.m_82546_(defender.m_20182_());
        toward = new Vec3(toward.f_82479_, 0, toward.f_82481_);
        if (toward.m_82556_() < 0.001D) return true; // point-blank impacts count as faced.
        Vec3 look = defender.m_20154_();
        Vec3 facing = new Vec3(look.f_82479_, 0, look.f_82481_);
        return facing.m_82556_() > 0.001D && toward.m_82541_().m_82526_(facing.m_82541_()) >= 0.25D;
    }

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onHurt(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (event.getEntity() instanceof ServerPlayer player) {
            CharacterProgression data = CharacterProgression.get(player);
            State s = state(player);
            long t = now(player);
            // Only damage from a living cause or a projectile counts as physical, minus the listed
            // tags and types. Only physical damage is affected by the interrupt, resistance, guard
            // and Last Stand reduction below.
            boolean physical = (event.getSource().m_7639_() instanceof LivingEntity || event.getSource().m_7640_() instanceof Projectile)
                    && !event.getSource().m_269533_(DamageTypeTags.f_268745_)
                    && !event.getSource().m_269533_(DamageTypeTags.f_268415_)
                    && !event.getSource().m_276093_(DamageTypes.f_268515_)
                    && !event.getSource().m_276093_(DamageTypes.f_268530_);
            if (physical) {
                // Recorded even on the ground; Air Recovery checks whether the player is airborne
                // when it is used.
                s.lastAirHit = t;
                // Hits of 3 or more damage interrupt a charging Heavy Strike.
                if (s.heavyStart >= 0 && event.getAmount() >= 3.0F) {
                    s.heavyStart = -1;
                    chargingSlow(player, false);
                    ProgressionNetwork.heavyPose(player, 0, 0);
                    notice(player, "Heavy Strike interrupted!");
                }
                if (data.hasCombatSkill(CombatSkill.DAMAGE_RESISTANCE)) {
                    event.setAmount(CombatDamageRules.damageAfterResistance(
                            event.getAmount(), CombatPracticeLevels.level(data.combatPractice())));
                }
                if (!WhiteDragonBasePower.armoured(player) && s.stance && t - s.stanceLast <= 20 && facesIncoming(player, event.getSource())) {
                    boolean mastered = data.hasCombatSkill(CombatSkill.GUARD_MASTERY);
                    boolean timed = t - s.stanceStart <= (mastered ? 10 : 5);
                    // The guard multiplies damage by 0.20 (mastered) or 0.25 when timed, and by
                    // 0.80 or 0.90 otherwise. For example, 10 damage becomes 2 with mastery and a
                    // timed guard, or 9 untimed without mastery. Mastery also widens the timing
                    // from 5 to 10 ticks.
                    event.setAmount(event.getAmount() * (timed ? (mastered ? 0.20F : 0.25F) : (mastered ? 0.80F : 0.90F)));
                    if (timed) {
                        player.m_284548_().m_5594_(null, player.m_20183_(), SoundEvents.f_12346_, SoundSource.PLAYERS, 0.6F, 1.25F);
                        if (data.hasCombatSkill(CombatSkill.COUNTERATTACK)) {
                            s.counterUntil = t + 30;
                            notice(player, "PARRY! Counter within 1.5s");
                        } else notice(player, "PARRY! Attack guarded");
                    }
                }
                // Applies only while Last Stand is already active. A hit that triggers Last Stand
                // below is not reduced.
                if (t < s.lastStandUntil) event.setAmount(event.getAmount() * 0.75F);
            }
            // Checked for any damage, physical or not, using the amount left after the reductions
            // above. If the hit would leave health at or below 25% of maximum, Last Stand starts
            // before the damage is applied.
            if (data.hasCombatSkill(CombatSkill.LAST_STAND)
                    && player.m_21223_() - event.getAmount() <= player.m_21233_() * 0.25F
                    && t >= s.lastStandCooldown) {
                activateLastStand(player, s, t);
            }
        }
        // Bonuses applied to direct hits dealt by a player.
        if (event.getSource().m_7639_() instanceof ServerPlayer attacker
                && event.getEntity() != attacker
                && event.getSource().m_7640_() == attacker) {
            State s = state(attacker);
            long t = now(attacker);
            CharacterProgression attackerData = CharacterProgression.get(attacker);
            if (attackerData.hasCombatSkill(CombatSkill.COMBO_MASTERY)) {
                s.comboCount = t - s.comboLast <= 60 ? Math.min(4, s.comboCount + 1) : 1;
                s.comboLast = t;
                // The bonus is 5% per combo step beyond the first, capped at 15%: counts 1, 2, 3
                // and 4 give ×1.00, ×1.05, ×1.10 and ×1.15. The combo, heavy and evasive
                // multipliers compound.
                event.setAmount(event.getAmount() * (1.0F + Math.min(3, s.comboCount - 1) * 0.05F));
            }
            if (t <= s.heavyHitUntil && s.heavyHitUntil > 0) {
                event.setAmount(event.getAmount() * (float) (1.0D + s.heavyCharge));
                if (s.chargedHeavy && attackerData.hasCombatSkill(CombatSkill.ARMOUR_BREAK)) {
                    // The armour cut is 20% of the charge fraction, capped at 20%. For example,
                    // charge 0.75 removes 15% of the target's armour for 100 ticks.
                    applyArmourBreak(event.getEntity(), Math.min(0.20D, s.heavyCharge * 0.20D), t + 100);
                }
            }
            if (t <= s.evasiveUntil && s.evasiveUntil > 0) {
                event.setAmount(event.getAmount() * 1.25F);
                // The evasive bonus is consumed by the first direct hit.
                s.evasiveUntil = 0;
            }
        }
    }

    /**
     * Last Stand lasts 200 ticks and has an 1800-tick cooldown. onHurt starts it before a
     * low-health hit lands, and tick starts it once health is already at or below 25%.
     */
    private static void activateLastStand(ServerPlayer player, State s, long t) {
        s.lastStandUntil = t + 200;
        s.lastStandCooldown = t + 1800;
        notice(player, "LAST STAND: 10 seconds!");
        player.m_284548_().m_5594_(null, player.m_20183_(), SoundEvents.f_215762_, SoundSource.PLAYERS, 0.5F, 1.0F);
        player.m_284548_().m_8767_(ParticleTypes.f_123798_, player.m_20185_(), player.m_20186_() + 1D,
                player.m_20189_(), 14, 0.4D, 0.7D, 0.4D, 0.03D);
    }

    @SubscribeEvent
    public static void knockback(LivingKnockBackEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || player.m_9236_().m_5776_()) return;
        State s = state(player);
        CharacterProgression d = CharacterProgression.get(player);
        // Last Stand keeps 50% of knockback and takes precedence over Knockback Resistance's 80%;
        // the two never combine.
        float retained = now(player) < s.lastStandUntil ? 0.50F : d.hasCombatSkill(CombatSkill.KNOCKBACK_RESISTANCE) ? 0.80F : 1.0F;
        event.setStrength(event.getStrength() * retained);
    }

    private static void applyArmourBreak(LivingEntity target, double fraction, long until) {
        AttributeInstance armour = target.m_21051_(Attributes.f_22284_);
        if (armour == null) return;
        // The old break is removed before armour is measured, so the new cut uses armour without
        // it. A repeat hit replaces the break and its end tick instead of stacking. For example,
        // armour 20 with fraction 0.15 gives -3.
        AttributeModifier prior = armour.m_22111_(ARMOUR_BREAK_MOD);
        if (prior != null) armour.m_22120_(ARMOUR_BREAK_MOD);
        double base = Math.max(0.0D, target.m_21133_(Attributes.f_22284_));
        double reduction = -base * fraction;
        // With no armour, no modifier is added, but the end tick is still stored and later cleared
        // by livingTick.
        if (reduction < -0.0001D) armour.m_22118_(new AttributeModifier(
                ARMOUR_BREAK_MOD, "Sacred Gears Armour Break", reduction, AttributeModifier.Operation.ADDITION));
        target.getPersistentData().m_128356_(ARMOUR_END, until);
    }

    /**
     * Runs for every living entity on the server. Once the stored end tick is reached, the break
     * modifier is removed and the key is deleted, so the check stops.
     */
    @SubscribeEvent
    public static void livingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) return;
        AttributeInstance armour = entity.m_21051_(Attributes.f_22284_);
        if (armour != null && entity.getPersistentData().m_128441_(ARMOUR_END)
                && entity.m_9236_().m_46467_() >= entity.getPersistentData().m_128454_(ARMOUR_END)) {
            armour.m_22120_(ARMOUR_BREAK_MOD);
            entity.getPersistentData().m_128473_(ARMOUR_END);
        }
    }

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent event) {
        // Only the END phase runs, so the work happens once per tick, for server players.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        CharacterProgression data = CharacterProgression.get(player);
        long t = now(player);
        data.tickStamina(t);
        State s = state(player);
        // Drop the stance once the client stops refreshing it or White Breaker armour is worn.
        if (s.stance && (t - s.stanceLast > 25 || WhiteDragonBasePower.armoured(player))) {
            s.stance = false;
            ProgressionNetwork.guardPose(player, false);
        }
        if (data.hasCombatSkill(CombatSkill.LAST_STAND)
                && player.m_21223_() <= player.m_21233_() * 0.25F && t >= s.lastStandCooldown) {
            activateLastStand(player, s, t);
        }
        // When the f_19797_ counter is a multiple of 10, a sync is sent, but only if stamina
        // changed since the last one.
        if (player.f_19797_ % 10 == 0 && s.lastStaminaSynced != data.stamina()) {
            s.lastStaminaSynced = data.stamina();
            ProgressionNetwork.sync(player);
        }
    }

    @SubscribeEvent
    public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Clears the charging slow, since the state that would remove it is dropped next.
        if (event.getEntity() instanceof ServerPlayer player) chargingSlow(player, false);
        STATES.remove(event.getEntity().m_20148_());
    }
}
