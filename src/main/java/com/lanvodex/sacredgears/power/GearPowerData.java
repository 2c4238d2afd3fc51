/*
 * Gives typed access to one compound tag kept in the player's persistent data, which holds energy,
 * charge, explosion, dash, flight and transfer state. Each get returns a new view over the same
 * stored tag, so setters write straight into player data and nothing is cached. The energy cap is
 * worked out again on every get. All int setters clamp negatives to zero, and the windup and
 * transfer stack counts are also capped at 12.
 */
package com.lanvodex.sacredgears.power;

import com.lanvodex.sacredgears.progression.CharacterProgression;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

public final class GearPowerData {
    private static final String ROOT_KEY = "sacred_gears_power_v1";
    public static final int MAX_ENERGY = 120;

    /**
     * Points at the stored nested compound rather than a copy.
     */
    private final CompoundTag tag;
    private final int maximumEnergy;

    private GearPowerData(CompoundTag tag, int maximumEnergy) {
        this.tag = tag;
        this.maximumEnergy = maximumEnergy;
        // 3 = int tag type
        if (!tag.m_128425_("energy", 3)) {
            tag.m_128405_("energy", maximumEnergy);
        }
    }

    /** Pool size comes from the magic attribute and the crystal capacity bonus. */
    public static GearPowerData get(ServerPlayer player) {
        CompoundTag persistent = player.getPersistentData();
        // 10 = compound tag type
        if (!persistent.m_128425_(ROOT_KEY, 10)) {
            persistent.m_128365_(ROOT_KEY, new CompoundTag());
        }
        // The cap depends on the current magic attribute and crystal bonus, so it can change
        // between calls.
        var progression = CharacterProgression.get(player);
        return new GearPowerData(persistent.m_128469_(ROOT_KEY),
                DragonEnergyTraining.maximumEnergy(progression.attribute("magic"),
                        progression.crystalCapacityBonus()));
    }

    public int maxEnergy() {
        return maximumEnergy;
    }

    /**
     * Reads are clamped as well as writes, so 150 stored under a larger cap reads as 120 when the
     * cap is now 120, until it is overwritten.
     */
    public int energy() {
        return Math.max(0, Math.min(maximumEnergy, tag.m_128451_("energy")));
    }

    public void energy(int value) {
        // Clamps to 0 through maximumEnergy, so subtracting past zero stores 0.
        tag.m_128405_("energy", Math.max(0, Math.min(maximumEnergy, value)));
    }

    public boolean charging() {
        return tag.m_128471_("charging");
    }

    public void charging(boolean value) {
        tag.m_128379_("charging", value);
    }

    /**
     * Unlike the windup and transfer stacks, this count has no upper cap.
     */
    public int stacks() {
        return tag.m_128451_("stacks");
    }

    public void stacks(int value) {
        tag.m_128405_("stacks", Math.max(0, value));
    }

    public int chargeTicks() {
        return tag.m_128451_("chargeTicks");
    }

    public void chargeTicks(int value) {
        tag.m_128405_("chargeTicks", Math.max(0, value));
    }

    public boolean stageOneReset() {
        return tag.m_128471_("stageOneReset");
    }

    public void stageOneReset(boolean value) {
        tag.m_128379_("stageOneReset", value);
    }

    public int cooldownTicks() {
        return tag.m_128451_("cooldownTicks");
    }

    public void cooldownTicks(int value) {
        tag.m_128405_("cooldownTicks", Math.max(0, value));
    }

    /** Remaining windup ticks before an explosion (0 = idle). */
    public int explosionWindupTicks() {
        return tag.m_128451_("explosionWindupTicks");
    }

    public void explosionWindupTicks(int value) {
        tag.m_128405_("explosionWindupTicks", Math.max(0, value));
    }

    /** Stacks banked for the pending explosion, capped at 12. */
    public int explosionWindupStacks() {
        return tag.m_128451_("explosionWindupStacks");
    }

    public void explosionWindupStacks(int value) {
        tag.m_128405_("explosionWindupStacks", Math.max(0, Math.min(12, value)));
    }

    public void clearExplosionWindup() {
        explosionWindupTicks(0);
        explosionWindupStacks(0);
    }

    public int explosionTicks() {
        return tag.m_128451_("explosionTicks");
    }

    public void explosionTicks(int value) {
        tag.m_128405_("explosionTicks", Math.max(0, value));
    }

    public int explosionStacks() {
        return tag.m_128451_("explosionStacks");
    }

    public void explosionStacks(int value) {
        tag.m_128405_("explosionStacks", Math.max(0, value));
    }

    public int breakerTicks() {
        return tag.m_128451_("breakerTicks");
    }

    public void breakerTicks(int value) {
        tag.m_128405_("breakerTicks", Math.max(0, value));
    }

    /** True while the player skims the ground in combat glide (not full wing flight). */
    public boolean combatHover() {
        return tag.m_128471_("combatHover");
    }

    public void combatHover(boolean value) {
        tag.m_128379_("combatHover", value);
    }

    /** Cooldown before the next dash. */
    public int dashCooldownTicks() {
        return tag.m_128451_("dashCooldownTicks");
    }

    public void dashCooldownTicks(int value) {
        tag.m_128405_("dashCooldownTicks", Math.max(0, value));
    }

    public int dashTicks() {
        return tag.m_128451_("dashTicks");
    }

    public void dashTicks(int value) {
        tag.m_128405_("dashTicks", Math.max(0, value));
    }

    public double dashX() {
        return tag.m_128459_("dashX");
    }

    public void dashX(double value) {
        tag.m_128347_("dashX", value);
    }

    public double dashZ() {
        return tag.m_128459_("dashZ");
    }

    public void dashZ(double value) {
        tag.m_128347_("dashZ", value);
    }

    public float flightPriorSpeed() {
        // 5 = float tag type
        return tag.m_128425_("flightPriorSpeed", 5) ? tag.m_128457_("flightPriorSpeed") : 0.05F;
    }

    public void flightPriorSpeed(float value) {
        tag.m_128350_("flightPriorSpeed", value);
    }

    public boolean dragonFlight() {
        return tag.m_128471_("dragonFlight");
    }

    public void dragonFlight(boolean value) {
        tag.m_128379_("dragonFlight", value);
    }

    /**
     * Saved by activate and read back by stop when abilities are restored.
     */
    public boolean flightPriorMayfly() {
        return tag.m_128471_("flightPriorMayfly");
    }

    public void flightPriorMayfly(boolean value) {
        tag.m_128379_("flightPriorMayfly", value);
    }

    public boolean flightPriorFlying() {
        return tag.m_128471_("flightPriorFlying");
    }

    public void flightPriorFlying(boolean value) {
        tag.m_128379_("flightPriorFlying", value);
    }

    public boolean landingAssist() {
        return tag.m_128471_("landingAssist");
    }

    public void landingAssist(boolean value) {
        tag.m_128379_("landingAssist", value);
    }

    /**
     * Set whenever the Scale Mail grants slow falling, so teardown removes the effect only if the
     * armour gave it.
     */
    public boolean scaleMailSlowFall() {
        return tag.m_128471_("scaleMailSlowFall");
    }

    public void scaleMailSlowFall(boolean value) {
        tag.m_128379_("scaleMailSlowFall", value);
    }

    /** Remaining ticks of a pending boost transfer. */
    public int transferTicks() {
        return tag.m_128451_("transferTicks");
    }

    public void transferTicks(int value) {
        tag.m_128405_("transferTicks", Math.max(0, value));
    }

    /** Boost stacks carried by the pending transfer, capped at 12. */
    public int transferStacks() {
        return tag.m_128451_("transferStacks");
    }

    public void transferStacks(int value) {
        tag.m_128405_("transferStacks", Math.max(0, Math.min(12, value)));
    }

    /** Weapon id of the pending transfer (empty when none). */
    public String transferWeaponId() {
        return tag.m_128461_("transferWeaponId");
    }

    public void transferWeaponId(String value) {
        tag.m_128359_("transferWeaponId", value);
    }

    public void clearTransfer() {
        transferTicks(0);
        transferStacks(0);
        transferWeaponId("");
    }

    /**
     * Clears charging, stacks and both explosion phases; energy, cooldowns, breaker ticks, flight,
     * dash and transfer state are left as they are.
     */
    public void resetActivePower() {
        charging(false);
        stacks(0);
        chargeTicks(0);
        explosionTicks(0);
        explosionStacks(0);
        clearExplosionWindup();
    }
}
