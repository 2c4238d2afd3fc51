/*
 * Runs the Destruction slash: a key press either fires a quick wave at once or starts a timed
 * charge, and releasing the charge fires a wave whose size, damage and blast scale with how long
 * it was held. Charges live in a map keyed by player UUID, and fired waves live in one shared list
 * that the level tick advances a few blocks per tick. Each wave sweeps a box along its path,
 * damaging and knocking back targets, removing projectiles and, when the game rule allows, carving
 * terrain. A wave detonates on the first target, on a solid wall or at the end of its range.
 * Logout, cloning and invalid player states clear the charge so the map does not keep stale
 * entries.
 */
package com.lanvodex.sacredgears.holysword;

import com.lanvodex.sacredgears.item.HolySwordItem;
import com.lanvodex.sacredgears.progression.CharacterProgression;
import com.lanvodex.sacredgears.progression.SacredAdvancementEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

/**
 * Destruction — a travelling slash wave that detonates when it hits a target, a wall or the end of its range.
 * Holding the secondary key charges a wider, longer and stronger wave.
 */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class HolySwordDestruction {
    /**
     * Upper clamp for the charge length; release divides by it, so a full 40-tick hold gives
     * strength 1.0.
     */
    public static final int MAX_CHARGE_TICKS = 40;
    /**
     * Holds shorter than this are refused at release, so the weakest charged wave has strength 8 /
     * 40 = 0.2.
     */
    public static final int MIN_CHARGE_TICKS = 8;

    /**
     * Cap on waves alive across all levels; when it is reached, cast drops the oldest entry in the
     * list before adding a new one.
     */
    private static final int MAX_ACTIVE_WAVES = 32;
    /**
     * Dust colours shared by the blade, impact and charge particles; the second number is the dust
     * size.
     */
    private static final DustParticleOptions GOLD =
            new DustParticleOptions(new Vector3f(1.0F, 0.78F, 0.28F), 1.8F);
    private static final DustParticleOptions WHITE =
            new DustParticleOptions(new Vector3f(0.99F, 0.98F, 0.89F), 1.5F);
    private static final DustParticleOptions PALE_BLUE =
            new DustParticleOptions(new Vector3f(0.60F, 0.85F, 1.0F), 1.4F);
    /**
     * Boolean game rule named sgHolySwordTerrainDamage, created with false; carveGround and
     * carveCrater run only while it is true.
     */
    public static final GameRules.Key<GameRules.BooleanValue> TERRAIN_DAMAGE =
            GameRules.m_46189_("sgHolySwordTerrainDamage", GameRules.Category.PLAYER,
                    GameRules.BooleanValue.m_46250_(false));

    /**
     * One pending charge per player UUID; an entry exists from a wave press until release, cancel,
     * logout, clone or an invalid tick removes it.
     */
    private static final Map<UUID, Charge> CHARGES = new HashMap<>();
    /**
     * Ordered oldest first, which is why index 0 is the one evicted at the cap; waves for every
     * level share this list and are filtered by level when ticked.
     */
    private static final ArrayList<Wave> WAVES = new ArrayList<>();

    private HolySwordDestruction() {
    }

    public static void initialize() {
    }

    /**
     * Level tick count when the charge began, plus the hotbar slot selected then, so switching
     * slots voids the charge.
     */
    private record Charge(long startTick, int hotbarSlot) {
    }

    /**
     * The quick slash fires immediately, while the wave ability only opens a charge here and fires
     * in release. Readiness is checked on press so a player on cooldown or low on energy is told
     * at once instead of after holding.
     */
    public static void press(ServerPlayer player, HolySwordData data, HolySwordAbility ability) {
        if (ability != HolySwordAbility.DESTRUCTIVE_SLASH && ability != HolySwordAbility.DESTRUCTION_WAVE) {
            return;
        }
        if (!checkReady(player, data, ability)) {
            return;
        }
        if (ability == HolySwordAbility.DESTRUCTIVE_SLASH) {
            if (cast(player, data, ability, 1.0)) {
                // A successful quick slash also clears any charge left open by the same player.
                CHARGES.remove(player.m_20148_());
            }
            return;
        }
        // A second press while already charging keeps the original start tick instead of
        // restarting the timer.
        if (CHARGES.containsKey(player.m_20148_())) {
            return;
        }
        CHARGES.put(player.m_20148_(), new Charge(player.m_284548_().m_46467_(), player.m_150109_().f_35977_));
        player.m_284548_().m_5594_(null, player.m_20183_(), SoundEvents.f_11739_, SoundSource.PLAYERS, 1.0F, 0.7F);
        HolySwordNetwork.sync(player);
    }

    /**
     * Fires either ability at once with strength 1.0, so a wave cast through this path is always
     * fully charged. It does nothing unless the main-hand item's held kind is EX_DURANDAL.
     */
    public static void castFromExDurandal(ServerPlayer player, HolySwordData data, HolySwordAbility ability) {
        if (HolySwordItem.heldKind(player.m_21205_()) != HolySwordItem.Kind.EX_DURANDAL
                || ability != HolySwordAbility.DESTRUCTIVE_SLASH && ability != HolySwordAbility.DESTRUCTION_WAVE) {
            return;
        }
        if (checkReady(player, data, ability)) {
            cast(player, data, ability, 1.0);
            HolySwordNetwork.sync(player);
        }
    }

    /**
     * The charge is removed first, so every return path below leaves the player without one. It
     * fires only if the main hand still holds a Destruction sword in the same hotbar slot the
     * charge started in.
     */
    public static void release(ServerPlayer player) {
        Charge charge = CHARGES.remove(player.m_20148_());
        if (charge == null) {
            return;
        }
        if (!(player.m_21205_().m_41720_() instanceof HolySwordItem sword)
                || sword.kind() != HolySwordItem.Kind.DESTRUCTION
                || player.m_150109_().f_35977_ != charge.hotbarSlot) {
            HolySwordNetwork.sync(player);
            return;
        }
        // Elapsed ticks are clamped to 0..40; for example a 20-tick hold gives strength 20 / 40 =
        // 0.5, and a 90-tick hold counts as 40.
        int held = (int) Math.min(MAX_CHARGE_TICKS, Math.max(0L, player.m_284548_().m_46467_() - charge.startTick));
        if (held < MIN_CHARGE_TICKS) {
            player.m_5661_(Component.m_237113_("Hold the secondary Holy Sword key longer to charge Destruction."),
                    true);
            HolySwordNetwork.sync(player);
            return;
        }
        HolySwordData data = HolySwordData.get(player);
        if (checkReady(player, data, HolySwordAbility.DESTRUCTION_WAVE)) {
            // Readiness is checked again because cooldown or energy may have changed during the
            // hold.
            cast(player, data, HolySwordAbility.DESTRUCTION_WAVE, held / (double) MAX_CHARGE_TICKS);
        }
        HolySwordNetwork.sync(player);
    }

    /**
     * Drops the player's charge and all of their waves in every level; the removed waves vanish
     * without an impact.
     */
    public static void releaseWaves(ServerPlayer player) {
        CHARGES.remove(player.m_20148_());
        WAVES.removeIf(wave -> wave.ownerId.equals(player.m_20148_()));
    }

    /**
     * Syncs only when a charge actually existed, so repeated cancels send nothing.
     */
    public static void cancel(ServerPlayer player) {
        if (CHARGES.remove(player.m_20148_()) != null) {
            HolySwordNetwork.sync(player);
        }
    }

    /**
     * Same clamped elapsed-tick formula as release, returning 0 when the player has no charge.
     */
    public static int chargeTicks(ServerPlayer player) {
        Charge charge = CHARGES.get(player.m_20148_());
        if (charge == null) {
            return 0;
        }
        return (int) Math.min(MAX_CHARGE_TICKS,
                Math.max(0L, player.m_284548_().m_46467_() - charge.startTick));
    }

    /**
     * When the player's abilities flag f_35937_ is set, both the cooldown and the energy checks
     * are skipped. The remaining cooldown is shown in seconds at 20 ticks per second; for example
     * 30 ticks reads as 1.5s.
     */
    private static boolean checkReady(ServerPlayer player, HolySwordData data, HolySwordAbility ability) {
        if (!player.m_150110_().f_35937_ && !data.ready(ability)) {
            player.m_5661_(Component.m_237113_(ability.displayName() + " - "
                    + String.format(Locale.ROOT, "%.1fs cooldown", data.remaining(ability) / 20.0)), true);
            return false;
        }
        if (!player.m_150110_().f_35937_ && data.energy(player) < ability.energyCost()) {
            player.m_5661_(Component.m_237113_("Not enough Holy Energy (needs " + ability.energyCost() + ")."), true);
            return false;
        }
        return true;
    }

    /**
     * Returns false without side effects when trySpend refuses the cost. Otherwise it builds the
     * wave's direction and size from the look vector, the ability, the charge strength and the
     * character attributes, then replaces the owner's previous wave.
     */
    private static boolean cast(ServerPlayer player, HolySwordData data, HolySwordAbility ability, double strength) {
        if (!data.trySpend(player, ability.energyCost())) {
            return false;
        }
        if (!player.m_150110_().f_35937_) {
            data.startCooldown(ability);
        }
        ServerLevel level = player.m_284548_();
        Vec3 look = player.m_20154_();
        Vec3 horizontal = new Vec3(look.f_82479_, 0.0, look.f_82481_);
        // When the look vector has almost no horizontal part (looking nearly straight up or down),
        // the direction is rebuilt from the yaw so normalising never divides by a near-zero
        // length.
        if (horizontal.m_82556_() < 0.01) {
            double yaw = Math.toRadians(player.m_146908_());
            horizontal = new Vec3(-Math.sin(yaw), 0.0, Math.cos(yaw));
        }
        horizontal = horizontal.m_82541_();
        // Vertical pitch is scaled by 0.85 and clamped to -0.60..0.40. Looking straight down gives
        // -0.85, which clamps to -0.60, so a wave can dip toward the ground but never travels
        // vertically.
        double tilt = Math.max(-0.60, Math.min(0.40, look.f_82480_ * 0.85));
        Vec3 forward = horizontal.m_82520_(0.0, tilt, 0.0).m_82541_();
        boolean charged = ability == HolySwordAbility.DESTRUCTION_WAVE;
        // Charged size grows linearly with strength; at strength 0.5 range is 31, width 9 and
        // height 5.5, while the quick slash is fixed at 20, 5 and 3.5.
        double range = charged ? 22.0 + 18.0 * strength : 20.0;
        double width = charged ? 6.0 + 6.0 * strength : 5.0;
        double height = charged ? 4.5 + 2.0 * strength : 3.5;
        boolean channeled = HolySwordDurandal.enhancedAbility(player, HolySwordItem.Kind.DESTRUCTION);
        if (channeled) {
            range *= 1.15;
            width *= 1.22;
            height *= 1.18;
        }
        double speed = charged ? 2.4 : 3.0;
        // Only attribute points above 5 count, and values at or below 5 give 0 rather than a
        // penalty.
        int strengthPoints = Math.max(0, CharacterProgression.get(player).attribute("strength") - 5);
        int magicPoints = Math.max(0, CharacterProgression.get(player).attribute("magic") - 5);
        double base = charged ? 19.0 + strength * 31.0 : 16.0;
        // Example: charged at strength 0.5 gives a base of 34.5; strength 15 adds 10 × 0.25 = 2.5
        // and magic 10 adds 5 × 0.20 = 1.0, for 38.0. The result is capped at 120, or at 140 after
        // the channeled 1.18 multiplier.
        float damage = (float) Math.min(120.0, base + strengthPoints * 0.25 + magicPoints * 0.20);
        if (channeled) {
            damage = Math.min(140.0F, damage * 1.18F);
        }
        // The wave starts 1.1 above the player's position and 1.8 blocks ahead along the wave
        // direction, so it does not begin inside the caster.
        Vec3 origin = player.m_20182_().m_82520_(0.0, 1.1, 0.0).m_82549_(forward.m_82490_(1.8));
        // Each owner keeps at most one wave per level; the older one is discarded without
        // detonating.
        WAVES.removeIf(w -> w.level == level && w.ownerId.equals(player.m_20148_()));
        // Eviction runs after the owner's own wave is removed, so it triggers only when other
        // players' waves fill the list.
        if (WAVES.size() >= MAX_ACTIVE_WAVES) {
            WAVES.remove(0);
        }
        WAVES.add(new Wave(level, player.m_20148_(), origin, forward, width, height, range, speed, damage,
                charged, strength));
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12521_, SoundSource.PLAYERS,
                charged ? 2.4F : 1.4F, charged ? 0.68F : 1.22F);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_215771_, SoundSource.PLAYERS,
                charged ? 1.5F : 0.9F, charged ? 0.75F : 1.2F);
        level.m_8767_(ParticleTypes.f_123747_, origin.f_82479_, origin.f_82480_ + 0.3, origin.f_82481_, 1, 0, 0, 0, 0);
        level.m_8767_(ParticleTypes.f_123766_, origin.f_82479_, origin.f_82480_ + 0.4, origin.f_82481_,
                charged ? 9 : 5, width * 0.18, 0.7, width * 0.18, 0);
        if (charged) {
            SacredAdvancementEvents.award(player, "holy/destruction_wave");
        }
        HolySwordNetwork.sync(player);
        return true;
    }

    /**
     * State for one travelling wave: its fixed geometry plus per-wave sets that keep any entity,
     * block or projectile from being handled twice.
     */
    private static final class Wave {
        private final ServerLevel level;
        private final UUID ownerId;
        private final Vec3 origin;
        private final Vec3 dir;
        private final Vec3 side;
        private final double width;
        private final double height;
        private final double range;
        private final double speed;
        private final float damage;
        private final boolean charged;
        private final double chargeStrength;
        /**
         * Shared by the blade pass and the final blast, so a target struck by the blade takes no
         * splash damage from the same wave.
         */
        private final Set<UUID> hit = new HashSet<>();
        /**
         * Successfully broken positions; its size is the terrain budget shared by carveGround and
         * carveCrater.
         */
        private final Set<BlockPos> broken = new HashSet<>();
        private final Set<UUID> destroyedProjectiles = new HashSet<>();
        /**
         * Distance already travelled from origin; it advances by speed each tick until it reaches
         * range.
         */
        private double distance = 0.0;
        private int visualTick = 0;
        /**
         * Set once the wave has detonated, so impact runs at most once per wave.
         */
        private boolean finished = false;

        private Wave(ServerLevel level, UUID ownerId, Vec3 origin, Vec3 dir, double width, double height,
                     double range, double speed, float damage, boolean charged, double chargeStrength) {
            this.level = level;
            this.ownerId = ownerId;
            this.origin = origin;
            this.dir = dir;
            // Horizontal unit vector perpendicular to dir, used to measure positions across the
            // blade's width.
            this.side = new Vec3(-dir.f_82481_, 0.0, dir.f_82479_).m_82541_();
            this.width = width;
            this.height = height;
            this.range = range;
            this.speed = speed;
            this.damage = damage;
            this.charged = charged;
            this.chargeStrength = chargeStrength;
        }

        /**
         * Returns true while the wave should stay in the list. It samples the segment from
         * distance to distance + speed every 0.80 blocks; at speed 3.0 from 0 it checks 0, 0.8,
         * 1.6 and 2.4, and the next tick it checks 3.0, 3.8, 4.6 and 5.4.
         */
        private boolean tick() {
            ServerPlayer owner = level.m_7654_().m_6846_().m_11259_(ownerId);
            // If the owner is gone, dead or in another level, the wave ends without an impact,
            // because damage and block breaking are credited to the owner.
            if (owner == null || !owner.m_6084_() || owner.m_284548_() != level) {
                return false;
            }

            // end is capped at range, so the final tick covers only the leftover distance.
            double end = Math.min(range, distance + speed);
            Vec3 last = origin.m_82549_(dir.m_82490_(end));
            boolean collision = false;

            for (double d = distance; d <= end + 0.01; d += 0.80) {
                Vec3 center = origin.m_82549_(dir.m_82490_(d));
                boolean struckTarget = hitEnemies(center, owner);
                shatterProjectiles(center, owner);
                if (visualTick++ % 2 == 0) {
                    emitBlade(center);
                }
                // Terrain is cut at only some samples: beyond 2 blocks, and where the floor of d ×
                // 4 is a multiple of 9; for example d = 2.4 gives 9 and d = 4.6 gives 18.
                if (level.m_46469_().m_46207_(TERRAIN_DAMAGE) && d > 2.0 && ((int) (d * 4.0) % 9) == 0) {
                    carveGround(center, owner);
                }
                // The d > 1.0 guard stops the wave from colliding with the block it spawned in;
                // the first hit sample becomes the impact point.
                if (struckTarget || d > 1.0 && hitsSolidWall(center)) {
                    collision = true;
                    last = center;
                    break;
                }
            }

            distance = end;
            // Without a collision the wave continues until the travelled distance reaches range,
            // allowing a 0.01 tolerance for floating-point error.
            if (!collision && distance < range - 0.01) {
                return true;
            }
            if (!finished) {
                impact(last, owner);
            }
            finished = true;
            return false;
        }

        /**
         * Draws a row of particles across the blade at steps + 1 points. Height peaks at the
         * middle and drops to 40% at the tips; for example with 6 steps, point 0 sits at edge 1.0
         * (gold, 0.4 × height) and point 3 sits at edge 0 (white, full height).
         */
        private void emitBlade(Vec3 center) {
            int steps = charged ? 9 : 6;
            for (int i = 0; i <= steps; i++) {
                double across = width * ((i / (double) steps) - 0.5);
                double edge = Math.abs(across) / (width * 0.5);
                Vec3 p = center.m_82549_(side.m_82490_(across));
                // Edge values above 0.75, that is the outer quarter on each side, use gold instead
                // of white.
                double bladeHeight = height * (0.40 + 0.60 * (1.0 - edge * edge));
                level.m_8767_(edge > 0.75 ? GOLD : WHITE, p.f_82479_, p.f_82480_ + bladeHeight * 0.45, p.f_82481_,
                        2, 0.12, bladeHeight * 0.38, 0.12, 0.01);
                if (i % 2 == 0) {
                    level.m_8767_(PALE_BLUE, p.f_82479_, p.f_82480_ - 0.5, p.f_82481_, 1, 0.1, 0.1, 0.1, 0.015);
                }
            }
            level.m_8767_(ParticleTypes.f_123810_, center.f_82479_, center.f_82480_ + height * 0.35, center.f_82481_,
                    charged ? 8 : 4, width * 0.40, height * 0.30, width * 0.40, 0.05);
            // visualTick has already been advanced by tick, so ground dust and the charged sparks
            // follow every fifth and fourth blade draw respectively, not every sample.
            if (visualTick % 5 == 0) {
                BlockPos ground = BlockPos.m_274561_(center.f_82479_, center.f_82480_ - 1.25, center.f_82481_);
                BlockState under = level.m_8055_(ground);
                if (!under.m_60795_()) {
                    level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, under), center.f_82479_,
                            ground.m_123342_() + 1.0, center.f_82481_, charged ? 14 : 7,
                            width * 0.25, 0.20, width * 0.25, 0.12);
                }
            }
            if (charged && visualTick % 4 == 0) {
                level.m_8767_(ParticleTypes.f_175830_, center.f_82479_, center.f_82480_ + height * 0.40,
                        center.f_82481_, 10, width * 0.38, height * 0.40, width * 0.38, 0.09);
            }
        }

        /**
         * Axis-aligned box around the sample point, padded by 0.5 on each axis. When the wave
         * travels diagonally it covers more than the blade, and hitEnemies trims the excess.
         */
        private AABB hitbox(Vec3 center) {
            return new AABB(center, center).m_82377_(width / 2.0 + 0.5, height / 2.0 + 0.5, width / 2.0 + 0.5);
        }

        /**
         * Returns true when any new target passes the filters, even if the damage call is refused,
         * so the wave still stops at an invulnerable target.
         */
        private boolean hitEnemies(Vec3 center, ServerPlayer owner) {
            boolean landed = false;
            for (LivingEntity target : level.m_6443_(LivingEntity.class, hitbox(center),
                    entity -> entity.m_6084_() && entity != owner)) {
                // Skips targets already hit, allied in either direction, players the owner may not
                // harm, and tamed animals owned by the owner.
                if (hit.contains(target.m_20148_()) || owner.m_7307_(target) || target.m_7307_(owner)
                        || target instanceof Player other && !owner.m_7099_(other)
                        || target instanceof TamableAnimal pet && pet.m_21824_()
                        && owner.m_20148_().equals(pet.m_21805_())) {
                    continue;
                }
                Vec3 difference = target.m_20182_().m_82546_(center);
                // Keeps only targets whose offset along side is within half the blade width plus
                // the target's own width.
                if (Math.abs(difference.m_82526_(side)) > width * 0.5 + target.m_20205_()) {
                    continue;
                }
                // The target is recorded before damage is applied, so it is never hit twice even
                // if the damage fails.
                hit.add(target.m_20148_());
                landed = true;
                if (target.m_6469_(owner.m_269291_().m_269075_(owner), damage)) {
                    double force = charged ? 1.30 + chargeStrength : 1.0;
                    target.m_5997_(dir.f_82479_ * force, charged ? 0.42 : 0.25, dir.f_82481_ * force);
                    target.f_19864_ = true;
                    level.m_8767_(ParticleTypes.f_123797_, target.m_20185_(),
                            target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_(),
                            charged ? 30 : 14, 0.55, 0.65, 0.55, 0.12);
                    level.m_8767_(ParticleTypes.f_123747_, target.m_20185_(),
                            target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_(),
                            1, 0, 0, 0, 0);
                    level.m_5594_(null, target.m_20183_(), SoundEvents.f_12514_, SoundSource.PLAYERS, 1.0F, 0.7F);
                }
            }
            return landed;
        }

        /**
         * Removes each projectile in the hitbox except those whose m_19749_ is the owner. The UUID
         * set lets each projectile trigger its particle only once even if sampled again.
         */
        private void shatterProjectiles(Vec3 center, ServerPlayer owner) {
            for (Projectile projectile : level.m_6443_(Projectile.class, hitbox(center),
                    e -> e.m_6084_() && e.m_19749_() != owner)) {
                if (!destroyedProjectiles.add(projectile.m_20148_())) {
                    continue;
                }
                level.m_8767_(ParticleTypes.f_123747_, projectile.m_20185_(), projectile.m_20186_(),
                        projectile.m_20189_(), 1, 0, 0, 0, 0);
                projectile.m_146870_();
            }
        }

        /**
         * A wave tilted downward (dir y below -0.10) stops on a single obstacle block, while a
         * level or rising wave needs both that block and the one above, so it can pass over
         * single-block steps.
         */
        private boolean hitsSolidWall(Vec3 center) {
            BlockPos middle = BlockPos.m_274446_(center);
            BlockPos upper = middle.m_7494_();
            return dir.f_82480_ < -0.10 && solidObstacle(middle)
                    || solidObstacle(middle) && solidObstacle(upper);
        }

        private boolean solidObstacle(BlockPos pos) {
            BlockState state = level.m_8055_(pos);
            return !state.m_60795_() && !state.m_60812_(level, pos).m_83281_();
        }

        /**
         * Detonation: sound and particles scaled by radius, then debris, splash damage and, if the
         * game rule allows, a crater.
         */
        private void impact(Vec3 center, ServerPlayer owner) {
            // Charged radius grows with strength; strength 0.2 gives 4.44 and 1.0 gives 7.8, while
            // the quick slash uses 3.2.
            double radius = charged ? 3.6 + chargeStrength * 4.2 : 3.2;
            level.m_5594_(null, BlockPos.m_274446_(center), SoundEvents.f_11913_, SoundSource.PLAYERS,
                    charged ? 2.8F : 1.5F, charged ? 0.58F : 0.90F);
            level.m_8767_(ParticleTypes.f_123747_, center.f_82479_, center.f_82480_ + 0.7, center.f_82481_,
                    1, 0, 0, 0, 0);
            level.m_8767_(ParticleTypes.f_123812_, center.f_82479_, center.f_82480_ + 0.5, center.f_82481_,
                    1, 0, 0, 0, 0);
            level.m_8767_(ParticleTypes.f_123796_, center.f_82479_, center.f_82480_ - 0.5, center.f_82481_,
                    charged ? 120 : 50, radius * 0.60, 0.70, radius * 0.60, 0.15);
            level.m_8767_(GOLD, center.f_82479_, center.f_82480_ + 0.8, center.f_82481_,
                    charged ? 160 : 70, radius * 0.60, radius * 0.60, radius * 0.60, 0.15);
            level.m_8767_(WHITE, center.f_82479_, center.f_82480_ + 1.1, center.f_82481_,
                    charged ? 130 : 55, radius * 0.60, radius * 0.50, radius * 0.60, 0.10);
            // Ring of 48 evenly spaced points at the radius, with every third point gold.
            for (int i = 0; i < 48; i++) {
                double a = Math.PI * 2.0 * i / 48.0;
                double x = center.f_82479_ + Math.cos(a) * radius;
                double z = center.f_82481_ + Math.sin(a) * radius;
                level.m_8767_(i % 3 == 0 ? GOLD : WHITE, x, center.f_82480_ - 0.65, z, 1, 0.05, 0.06, 0.05, 0.02);
            }
            scatterBlockDebris(center, radius);
            blastNearby(center, radius, owner);
            if (level.m_46469_().m_46207_(TERRAIN_DAMAGE)) {
                carveCrater(center, radius, owner);
            }
        }

        /**
         * Splash damage in a box that is 0.65 times as tall as it is wide, then filtered by
         * horizontal distance with the same ally and owner rules as the blade.
         */
        private void blastNearby(Vec3 center, double radius, ServerPlayer owner) {
            AABB area = new AABB(center, center).m_82377_(radius, radius * 0.65, radius);
            for (LivingEntity target : level.m_6443_(LivingEntity.class, area,
                    entity -> entity.m_6084_() && entity != owner)) {
                if (hit.contains(target.m_20148_()) || owner.m_7307_(target) || target.m_7307_(owner)
                        || target instanceof Player other && !owner.m_7099_(other)
                        || target instanceof TamableAnimal pet && pet.m_21824_()
                        && owner.m_20148_().equals(pet.m_21805_())) {
                    continue;
                }
                Vec3 delta = target.m_20182_().m_82546_(center);
                double horizontal = Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_);
                // Targets may lie up to half their width beyond the radius, so large entities at
                // the edge are still caught.
                if (horizontal > radius + target.m_20205_() / 2.0) {
                    continue;
                }
                hit.add(target.m_20148_());
                // Damage falls from 0.95 × at the centre to 0.60 × at the radius, and beyond it
                // stays at 0.60; for example damage 16, radius 3.2 and distance 1.6 give 16 ×
                // 0.775 = 12.4.
                float splash = (float) (damage * (0.60 + 0.35 * Math.max(0.0, 1.0 - horizontal / radius)));
                if (target.m_6469_(owner.m_269291_().m_269075_(owner), splash)) {
                    // A target almost directly at the centre has no usable outward direction, so
                    // it is pushed along the wave direction instead.
                    Vec3 away = horizontal > 0.1
                            ? new Vec3(delta.f_82479_ / horizontal, 0.0, delta.f_82481_ / horizontal)
                            : dir;
                    target.m_5997_(away.f_82479_ * (charged ? 1.60 : 1.0), charged ? 0.60 : 0.35,
                            away.f_82481_ * (charged ? 1.60 : 1.0));
                    target.f_19864_ = true;
                }
            }
        }

        /**
         * Spawns block-particle debris from the blocks about 1.35 below the impact at 28 points,
         * skipping air and one excluded block type.
         */
        private void scatterBlockDebris(Vec3 center, double radius) {
            for (int i = 0; i < 28; i++) {
                double angle = i * 2.399963229728653;
                // Distance grows with the square root of the index, so the 28 samples spread over
                // the whole disc rather than bunching at the centre.
                double dist = radius * Math.sqrt((i + 0.5) / 28.0);
                double x = center.f_82479_ + Math.cos(angle) * dist;
                double z = center.f_82481_ + Math.sin(angle) * dist;
                BlockPos pos = BlockPos.m_274561_(x, center.f_82480_ - 1.35, z);
                BlockState state = level.m_8055_(pos);
                if (state.m_60795_() || state.m_60734_() == Blocks.f_50752_) {
                    continue;
                }
                level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state), x, pos.m_123342_() + 1.1, z,
                        charged ? 11 : 6, 0.25, 0.35, 0.25, 0.24);
            }
        }

        /**
         * Cuts a row under the blade, using the origin's height rather than the sample's, so the
         * cut stays at launch level even on a tilted wave. It stops once the wave has broken 80
         * blocks, or 220 when charged.
         */
        private void carveGround(Vec3 center, ServerPlayer owner) {
            int budget = charged ? 220 : 80;
            if (broken.size() >= budget) {
                return;
            }
            // Samples every 1.2 blocks across 90% of the width; width 5 gives -2.25, -1.05, 0.15
            // and 1.35.
            for (double across = -width * 0.45; across <= width * 0.45 && broken.size() < budget; across += 1.2) {
                Vec3 sample = center.m_82549_(side.m_82490_(across));
                BlockPos pos = BlockPos.m_274561_(sample.f_82479_, origin.f_82480_ - 1.3, sample.f_82481_);
                destroyIfAllowed(pos, owner, 2.5F);
            }
        }

        /**
         * Digs a bowl around the impact, deepest at the centre. Its budget counts blocks already
         * broken by carveGround, so a long carved path leaves less for the crater.
         */
        private void carveCrater(Vec3 center, double radius, ServerPlayer owner) {
            int budget = charged ? 520 : 130;
            float hardnessLimit = charged ? 8.0F : 4.0F;
            BlockPos floor = BlockPos.m_274561_(center.f_82479_, center.f_82480_ - 1.25, center.f_82481_);
            for (int x = -(int) Math.ceil(radius); x <= (int) Math.ceil(radius); x++) {
                for (int z = -(int) Math.ceil(radius); z <= (int) Math.ceil(radius); z++) {
                    double d = Math.sqrt(x * x + z * z);
                    if (d > radius) {
                        continue;
                    }
                    // Depth scales with closeness to the centre; a charged centre gets 1 + 4 = 5,
                    // so y runs from 1 down to -5 (seven layers), while the rim gets 1 (y = 1, 0,
                    // -1).
                    int depth = 1 + (int) Math.round((1.0 - d / radius) * (charged ? 4 : 2));
                    for (int y = 1; y >= -depth; y--) {
                        // The budget is checked before each block, and return ends the whole
                        // crater at once, not just the current column.
                        if (broken.size() >= budget) {
                            return;
                        }
                        destroyIfAllowed(floor.m_7918_(x, y, z), owner, hardnessLimit);
                    }
                }
            }
        }

        /**
         * Breaks one block on the owner's behalf if the three state checks pass and its hardness
         * is between 0 and maxHardness; negative hardness is always refused.
         */
        private void destroyIfAllowed(BlockPos pos, ServerPlayer owner, float maxHardness) {
            if (broken.contains(pos)) {
                return;
            }
            BlockState state = level.m_8055_(pos);
            if (state.m_60795_() || state.m_155947_() || !state.m_60819_().m_76178_()) {
                return;
            }
            float hardness = state.m_60800_(level, pos);
            if (hardness < 0.0F || hardness > maxHardness) {
                return;
            }
            BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, pos, state, owner);
            // A Forge BreakEvent is posted first so other handlers can cancel it; only a break
            // that is not cancelled and succeeds is recorded, so failed positions count against no
            // budget.
            if (!MinecraftForge.EVENT_BUS.post(event) && level.m_46953_(pos, false, owner)) {
                broken.add(pos);
            }
        }
    }

    /**
     * Waves advance only at the end phase of a server level's tick, and only waves belonging to
     * that level are ticked.
     */
    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) {
            return;
        }
        Iterator<Wave> iter = WAVES.iterator();
        while (iter.hasNext()) {
            Wave wave = iter.next();
            // The iterator's remove is used because the list is changed while it is being walked.
            if (wave.level == level && !wave.tick()) {
                iter.remove();
            }
        }
    }

    /**
     * Watches each open charge at the end of the player's tick, drops it when it becomes invalid
     * and otherwise drives syncing and charge visuals.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        Charge charge = CHARGES.get(player.m_20148_());
        if (charge == null) {
            return;
        }
        boolean valid = player.m_6084_() && !player.m_5833_()
                && player.m_150109_().f_35977_ == charge.hotbarSlot
                && player.m_21205_().m_41720_() instanceof HolySwordItem sword
                && sword.kind() == HolySwordItem.Kind.DESTRUCTION;
        // A charge left held for more than 40 + 60 = 100 ticks is dropped even if still valid, so
        // a key release that never arrives cannot keep it forever.
        if (!valid || player.m_284548_().m_46467_() - charge.startTick > MAX_CHARGE_TICKS + 60L) {
            CHARGES.remove(player.m_20148_());
            HolySwordNetwork.sync(player);
            return;
        }
        // Syncs every third player tick and shows particles every sixth, since 6 is a multiple of
        // 3.
        if (player.f_19797_ % 3 == 0) {
            HolySwordNetwork.sync(player);
            if (player.f_19797_ % 6 == 0) {
                levelChargeFx(player);
            }
        }
    }

    /**
     * Particle counts grow with the charge; at 40 ticks gold shows 8 + 8 = 16 and the second
     * effect shows 2 + 4 = 6.
     */
    private static void levelChargeFx(ServerPlayer player) {
        Vec3 at = player.m_20182_().m_82520_(0.0, 1.2, 0.0);
        int ticks = chargeTicks(player);
        player.m_284548_().m_8767_(GOLD, at.f_82479_, at.f_82480_, at.f_82481_, 8 + ticks / 5, 0.5, 0.6, 0.5, 0.04);
        player.m_284548_().m_8767_(ParticleTypes.f_175830_, at.f_82479_, at.f_82480_, at.f_82481_, 2 + ticks / 9,
                0.45, 0.55, 0.45, 0.04);
    }

    /**
     * Clears only the charge; waves owned by a logged-out player end on their next tick because
     * the owner lookup fails.
     */
    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        CHARGES.remove(event.getEntity().m_20148_());
    }

    /**
     * The charge is removed under the original player's UUID so a respawned or cloned player
     * starts without one.
     */
    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        CHARGES.remove(event.getOriginal().m_20148_());
    }
}
