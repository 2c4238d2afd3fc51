/*
 * Keeps one player's sword combat state in a compound stored under the player's persisted data.
 * get creates that compound on first use, starting with full energy. Each instance reads and
 * writes the live compound directly, so changes need no separate save step. tick refills energy
 * every 20 ticks, up to a cap set by the magic attribute, and lowers each ability cooldown by one
 * on every call. A Mimic bind lives either in one single-target slot with shared anchor
 * coordinates or in a list of entries that each carry an anchor, and starting either kind clears
 * the old bind first.
 */
package com.lanvodex.sacredgears.holysword;

import com.lanvodex.sacredgears.item.HolySwordItem;
import com.lanvodex.sacredgears.power.DragonEnergyTraining;
import com.lanvodex.sacredgears.progression.CharacterProgression;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/** Persistent combat state: energy, selected attack, and per-attack cooldowns. */
public final class HolySwordData {
    /**
     * Key under the persisted compound; data saved under a different key is not found by get or
     * hasData.
     */
    public static final String ROOT_KEY = "sacred_gears_holy_sword_v1";
    private static final String ENERGY = "energy";
    private static final String SELECTIONS = "selections";
    private static final String COOLDOWNS = "cooldowns";
    private static final String TRANSPARENCY_MODE = "transparency_mode";
    private static final String TRANSPARENCY_OWNS_FLAG = "transparency_owns_flag";
    private static final String NIGHTMARE_CLONES = "nightmare_clones_active";
    private static final String BLESSING_AURA = "blessing_aura_active";
    private static final String BLESSING_WARD_TICKS = "blessing_ward_ticks";
    private static final String BLESSING_WARD_X = "blessing_ward_x";
    private static final String BLESSING_WARD_Y = "blessing_ward_y";
    private static final String BLESSING_WARD_Z = "blessing_ward_z";
    private static final String MIMIC_BIND_TARGET = "mimic_bind_target_uuid";
    private static final String MIMIC_BIND_AOE = "mimic_bind_aoe";
    private static final String MIMIC_BIND_AOE_TARGETS = "mimic_bind_aoe_targets";
    private static final String MIMIC_BIND_DIMENSION = "mimic_bind_dimension";
    private static final String MIMIC_BIND_X = "mimic_bind_x";
    private static final String MIMIC_BIND_Y = "mimic_bind_y";
    private static final String MIMIC_BIND_Z = "mimic_bind_z";
    private static final String MIMIC_BIND_AGE = "mimic_bind_age";
    private static final String MIMIC_REPLICA_TICKS = "mimic_replica_ticks";
    private static final String MIMIC_REPLICA_X = "mimic_replica_x";
    private static final String MIMIC_REPLICA_Y = "mimic_replica_y";
    private static final String MIMIC_REPLICA_Z = "mimic_replica_z";
    /**
     * Energy cap before the magic bonus; maximum adds 10 for each magic point above 5.
     */
    private static final int BASE_ENERGY = 100;
    /**
     * Live compound inside the player's persisted data, not a copy, so every setter writes
     * straight into the player's saved state.
     */
    private final CompoundTag tag;

    private HolySwordData(CompoundTag tag) { this.tag = tag; }

    /**
     * Returns the persisted sub-compound, creating and attaching an empty one when it is absent,
     * so callers can always write into it.
     */
    private static CompoundTag persisted(Player player) {
        CompoundTag root = player.getPersistentData();
        if (!root.m_128425_(Player.PERSISTED_NBT_TAG, 10)) {
            root.m_128365_(Player.PERSISTED_NBT_TAG, new CompoundTag());
        }
        return root.m_128469_(Player.PERSISTED_NBT_TAG);
    }

    /**
     * Unlike get, this creates nothing, so it can test for existing data without side effects.
     */
    public static boolean hasData(Player player) {
        CompoundTag root = player.getPersistentData();
        return root.m_128425_(Player.PERSISTED_NBT_TAG, 10)
                && root.m_128469_(Player.PERSISTED_NBT_TAG).m_128425_(ROOT_KEY, 10);
    }

    /**
     * First use stores only the energy value, at the player's current maximum, so selections,
     * cooldowns and effects read as their defaults.
     */
    public static HolySwordData get(ServerPlayer player) {
        CompoundTag persisted = persisted(player);
        if (!persisted.m_128425_(ROOT_KEY, 10)) {
            CompoundTag fresh = new CompoundTag();
            fresh.m_128405_(ENERGY, maximum(player));
            persisted.m_128365_(ROOT_KEY, fresh);
        }
        return new HolySwordData(persisted.m_128469_(ROOT_KEY));
    }

    /**
     * Works on a copy so the two players never share one compound. Timed or active effects
     * (clones, aura, ward timer, replica timer, bind) are reset on the copy, while energy,
     * selections, cooldowns and transparency carry over. If the original has no data, the clone is
     * left untouched.
     */
    public static void copyForClone(Player original, Player clone) {
        CompoundTag saved = persisted(original);
        if (saved.m_128425_(ROOT_KEY, 10)) {
            CompoundTag copy = saved.m_128469_(ROOT_KEY).m_6426_();
            copy.m_128379_(NIGHTMARE_CLONES, false);
            copy.m_128379_(BLESSING_AURA, false);
            copy.m_128405_(BLESSING_WARD_TICKS, 0);
            copy.m_128405_(MIMIC_REPLICA_TICKS, 0);
            copy.m_128473_(MIMIC_BIND_TARGET);
            copy.m_128473_(MIMIC_BIND_AOE);
            copy.m_128473_(MIMIC_BIND_AOE_TARGETS);
            copy.m_128473_(MIMIC_BIND_DIMENSION);
            copy.m_128473_(MIMIC_BIND_AGE);
            persisted(clone).m_128365_(ROOT_KEY, copy);
        }
    }

    /**
     * Example: magic 12 gives extra 7, so the cap is 100 + 70 = 170, and magic 5 or less gives
     * 100. Long arithmetic and the min against Integer.MAX_VALUE keep a very large attribute from
     * overflowing.
     */
    public static int maximum(ServerPlayer player) {
        long extra = Math.max(0L, CharacterProgression.get(player).attribute("magic") - 5L);
        return (int) Math.min(Integer.MAX_VALUE, BASE_ENERGY + extra * 10L);
    }

    /** Energy recovered per second, based on willpower. */
    public static int regeneration(ServerPlayer player) {
        return DragonEnergyTraining.recoveryPerSecond(CharacterProgression.get(player).attribute("willpower"));
    }

    /**
     * Clamps on read into 0 to maximum, so a lower cap after losing magic takes effect at once,
     * even though the stored value keeps its old number until the next write.
     */
    public int energy(ServerPlayer player) { return Math.max(0, Math.min(maximum(player), tag.m_128451_(ENERGY))); }

    public void refill(ServerPlayer player) { tag.m_128405_(ENERGY, maximum(player)); }

    /**
     * All or nothing: with 30 available and 50 requested it returns false and changes nothing.
     * Negative amounts are refused so they cannot add energy. Writing available minus amount also
     * brings a stored value above the cap back under it.
     */
    public boolean trySpend(ServerPlayer player, int amount) {
        if (amount < 0) return false;
        if (player.m_150110_().f_35937_) return true; // creative players spend nothing
        int available = energy(player);
        if (available < amount) return false;
        tag.m_128405_(ENERGY, available - amount);
        return true;
    }

    public void tick(ServerPlayer player) {
        // Regeneration runs once every 20 ticks. The sum is computed as a long and capped at the
        // maximum: current 95, max 100 and regen 10 store 100.
        if (player.f_19797_ % 20 == 0) {
            int current = energy(player);
            int max = maximum(player);
            if (current < max) tag.m_128405_(ENERGY, (int) Math.min(max, (long) current + regeneration(player)));
        }
        if (tag.m_128425_(COOLDOWNS, 10)) {
            CompoundTag cds = tag.m_128469_(COOLDOWNS);
            // Iterates over a copy of the key set because the loop removes keys from the live
            // compound.
            for (String key : List.copyOf(cds.m_128431_())) {
                int remaining = cds.m_128451_(key);
                // A cooldown at 1 expires on this call, and its key is removed instead of storing
                // 0, so remaining then reads the default of 0.
                if (remaining <= 1) cds.m_128473_(key);
                else cds.m_128405_(key, remaining - 1);
            }
        }
    }

    /**
     * Mode is clamped to 0 to 3 on both read and write, so out-of-range stored values never reach
     * callers.
     */
    public int transparencyMode() { return Math.max(0, Math.min(3, tag.m_128451_(TRANSPARENCY_MODE))); }
    public void setTransparencyMode(int mode) { tag.m_128405_(TRANSPARENCY_MODE, Math.max(0, Math.min(3, mode))); }
    public boolean ownsTransparencyFlag() { return tag.m_128471_(TRANSPARENCY_OWNS_FLAG); }
    public void setOwnsTransparencyFlag(boolean owns) { tag.m_128379_(TRANSPARENCY_OWNS_FLAG, owns); }

    public boolean blessingAuraActive() { return tag.m_128471_(BLESSING_AURA); }
    public void setBlessingAuraActive(boolean active) { tag.m_128379_(BLESSING_AURA, active); }
    /**
     * Never negative, on read or write.
     */
    public int blessingWardTicks() { return Math.max(0, tag.m_128451_(BLESSING_WARD_TICKS)); }
    public void setBlessingWardTicks(int ticks) { tag.m_128405_(BLESSING_WARD_TICKS, Math.max(0, ticks)); }
    public void setBlessingWardPosition(Vec3 point) {
        tag.m_128347_(BLESSING_WARD_X, point.f_82479_);
        tag.m_128347_(BLESSING_WARD_Y, point.f_82480_);
        tag.m_128347_(BLESSING_WARD_Z, point.f_82481_);
    }
    public Vec3 blessingWardPosition() {
        return new Vec3(tag.m_128459_(BLESSING_WARD_X), tag.m_128459_(BLESSING_WARD_Y), tag.m_128459_(BLESSING_WARD_Z));
    }
    public boolean nightmareClonesActive() { return tag.m_128471_(NIGHTMARE_CLONES); }
    public void setNightmareClonesActive(boolean active) { tag.m_128379_(NIGHTMARE_CLONES, active); }

    /** One target in a Mimic bind with its anchor. */
    public record MimicBindTarget(UUID uuid, Vec3 anchor) { }

    /** True while a single or AoE Mimic bind holds at least one target. */
    public boolean mimicBindActive() { return tag.m_128403_(MIMIC_BIND_TARGET) || !tag.m_128437_(MIMIC_BIND_AOE_TARGETS, 10).isEmpty(); }
    /** True when the active bind was started as an AoE bind. */
    public boolean mimicBindAoE() { return mimicBindActive() && tag.m_128471_(MIMIC_BIND_AOE); }
    /**
     * Null when the single slot is empty, which includes every AoE bind.
     */
    public UUID mimicBindTarget() { return tag.m_128403_(MIMIC_BIND_TARGET) ? tag.m_128342_(MIMIC_BIND_TARGET) : null; }
    /**
     * Shared by single and AoE binds; both begin methods set it.
     */
    public String mimicBindDimension() { return tag.m_128461_(MIMIC_BIND_DIMENSION); }
    /**
     * Anchor of the single slot only; AoE entries keep their own coordinates.
     */
    public Vec3 mimicBindAnchor() {
        return new Vec3(tag.m_128459_(MIMIC_BIND_X), tag.m_128459_(MIMIC_BIND_Y), tag.m_128459_(MIMIC_BIND_Z));
    }
    /** Every bound entity (UUID + its own anchor). Includes the single slot then the AoE list. */
    public List<MimicBindTarget> mimicBindTargets() {
        // Builds a fresh list, so changing it does not change the stored bind. AoE rows without a
        // uuid are skipped.
        List<MimicBindTarget> targets = new ArrayList<>();
        if (tag.m_128403_(MIMIC_BIND_TARGET)) targets.add(new MimicBindTarget(tag.m_128342_(MIMIC_BIND_TARGET), mimicBindAnchor()));
        ListTag list = tag.m_128437_(MIMIC_BIND_AOE_TARGETS, 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            if (entry.m_128403_("uuid")) {
                targets.add(new MimicBindTarget(entry.m_128342_("uuid"), new Vec3(entry.m_128459_("x"), entry.m_128459_("y"), entry.m_128459_("z"))));
            }
        }
        return targets;
    }
    public int mimicBindAge() { return Math.max(0, tag.m_128451_(MIMIC_BIND_AGE)); }
    /**
     * Adds one per call, capped at 100_000 so a long-held bind cannot grow the counter without
     * limit.
     */
    public void advanceMimicBindAge() { tag.m_128405_(MIMIC_BIND_AGE, Math.min(100_000, mimicBindAge() + 1)); }
    public void setMimicBindAnchor(Vec3 point) {
        tag.m_128347_(MIMIC_BIND_X, point.f_82479_);
        tag.m_128347_(MIMIC_BIND_Y, point.f_82480_);
        tag.m_128347_(MIMIC_BIND_Z, point.f_82481_);
    }
    /** Updates one entity's anchor (single slot or a matching AoE row). */
    public void setMimicBindAnchor(UUID uuid, Vec3 point) {
        // The single slot is checked first, and a match updates only the shared anchor. A uuid
        // found in neither place changes nothing.
        if (tag.m_128403_(MIMIC_BIND_TARGET) && uuid.equals(tag.m_128342_(MIMIC_BIND_TARGET))) {
            setMimicBindAnchor(point);
            return;
        }
        ListTag targets = tag.m_128437_(MIMIC_BIND_AOE_TARGETS, 10);
        for (int i = 0; i < targets.size(); i++) {
            CompoundTag t = targets.m_128728_(i);
            if (t.m_128403_("uuid") && uuid.equals(t.m_128342_("uuid"))) {
                t.m_128347_("x", point.f_82479_);
                t.m_128347_("y", point.f_82480_);
                t.m_128347_("z", point.f_82481_);
                return;
            }
        }
    }
    /**
     * Clearing first ensures no AoE list or flag from an earlier bind survives alongside the
     * single slot.
     */
    public void beginMimicBind(UUID target, String dimension, Vec3 point) {
        clearMimicBind();
        tag.m_128362_(MIMIC_BIND_TARGET, target);
        tag.m_128359_(MIMIC_BIND_DIMENSION, dimension);
        setMimicBindAnchor(point);
        tag.m_128405_(MIMIC_BIND_AGE, 0);
    }
    /** AoE bind: any number of targets + a dimension; each target brings its own anchor.
        Single bind uses [beginMimicBind]. */
    public void beginMimicAoEBind(List<MimicBindTarget> targets, String dimension) {
        // With an empty target list, the AoE flag is still set, but mimicBindActive stays false,
        // so mimicBindAoE also reports false.
        clearMimicBind();
        ListTag list = new ListTag();
        for (MimicBindTarget target : targets) {
            CompoundTag t = new CompoundTag();
            t.m_128362_("uuid", target.uuid());
            t.m_128347_("x", target.anchor().f_82479_);
            t.m_128347_("y", target.anchor().f_82480_);
            t.m_128347_("z", target.anchor().f_82481_);
            list.add(t);
        }
        tag.m_128365_(MIMIC_BIND_AOE_TARGETS, list);
        tag.m_128379_(MIMIC_BIND_AOE, true);
        tag.m_128359_(MIMIC_BIND_DIMENSION, dimension);
        tag.m_128405_(MIMIC_BIND_AGE, 0);
    }
    /** Clears one entity from whichever bind slot holds it. */
    public void removeMimicBindTarget(UUID uuid) {
        // Removing the single target leaves its dimension, anchor and age in place. An AoE bind
        // stays active while its list still has entries.
        if (tag.m_128403_(MIMIC_BIND_TARGET) && uuid.equals(tag.m_128342_(MIMIC_BIND_TARGET))) {
            tag.m_128473_(MIMIC_BIND_TARGET);
            return;
        }
        ListTag targets = tag.m_128437_(MIMIC_BIND_AOE_TARGETS, 10);
        // Runs backwards so each removal does not shift rows not yet visited, which lets every
        // duplicate row for the uuid be removed.
        for (int i = targets.size() - 1; i >= 0; i--) {
            CompoundTag entry = targets.m_128728_(i);
            if (entry.m_128403_("uuid") && uuid.equals(entry.m_128342_("uuid"))) targets.remove(i);
        }
    }
    /**
     * Removes every bind key, coordinates and age included, so both begin methods start from an
     * empty state.
     */
    public void clearMimicBind() {
        tag.m_128473_(MIMIC_BIND_TARGET);
        tag.m_128473_(MIMIC_BIND_AOE);
        tag.m_128473_(MIMIC_BIND_AOE_TARGETS);
        tag.m_128473_(MIMIC_BIND_DIMENSION);
        tag.m_128473_(MIMIC_BIND_X);
        tag.m_128473_(MIMIC_BIND_Y);
        tag.m_128473_(MIMIC_BIND_Z);
        tag.m_128473_(MIMIC_BIND_AGE);
    }

    /**
     * Never negative, on read or write.
     */
    public int mimicReplicaTicks() { return Math.max(0, tag.m_128451_(MIMIC_REPLICA_TICKS)); }
    public void setMimicReplicaTicks(int ticks) { tag.m_128405_(MIMIC_REPLICA_TICKS, Math.max(0, ticks)); }
    public void setMimicReplicaPosition(Vec3 point) {
        tag.m_128347_(MIMIC_REPLICA_X, point.f_82479_);
        tag.m_128347_(MIMIC_REPLICA_Y, point.f_82480_);
        tag.m_128347_(MIMIC_REPLICA_Z, point.f_82481_);
    }
    public Vec3 mimicReplicaPosition() {
        return new Vec3(tag.m_128459_(MIMIC_REPLICA_X), tag.m_128459_(MIMIC_REPLICA_Y), tag.m_128459_(MIMIC_REPLICA_Z));
    }

    /**
     * An index with no ability for this kind reads as 0. So does a missing selections compound or
     * a missing entry.
     */
    public int selected(HolySwordItem.Kind kind) {
        int current = tag.m_128469_(SELECTIONS).m_128451_(kind.name());
        return HolySwordAbility.at(kind, current) == null ? 0 : current;
    }

    /**
     * An invalid index is refused before anything is written. The selections compound is created
     * on the first valid choice.
     */
    public boolean select(HolySwordItem.Kind kind, int index) {
        if (HolySwordAbility.at(kind, index) == null) return false;
        if (!tag.m_128425_(SELECTIONS, 10)) tag.m_128365_(SELECTIONS, new CompoundTag());
        tag.m_128469_(SELECTIONS).m_128405_(kind.name(), index);
        return true;
    }

    /**
     * Abilities with no entry read 0, which ready treats as available.
     */
    public int remaining(HolySwordAbility ability) { return Math.max(0, tag.m_128469_(COOLDOWNS).m_128451_(ability.name())); }
    public boolean ready(HolySwordAbility ability) { return remaining(ability) == 0; }
    /**
     * Overwrites any time still left with the full cooldown length, and tick then counts it down.
     */
    public void startCooldown(HolySwordAbility ability) {
        if (!tag.m_128425_(COOLDOWNS, 10)) tag.m_128365_(COOLDOWNS, new CompoundTag());
        tag.m_128469_(COOLDOWNS).m_128405_(ability.name(), ability.cooldownTicks());
    }
}
