/*
 * Keeps a player's character progression in one compound tag nested under ROOT_KEY in the player's
 * persistent data: level, xp, attribute and skill points, skill bit masks, stamina, and the flags
 * and counters of several trials and awakenings. Each call to get wraps that tag in a new
 * instance, whose constructor fills in missing defaults and runs one-time point migrations, so
 * every getter and setter reads and writes the stored tag directly. Practice counters map to
 * practice levels, from which combat and gear skill points are recomputed minus what unlocked
 * skills cost. Trials move through begin, record and finish calls guarded by boolean flags, and
 * applyPhysicalAttributes turns the attributes into additive player attribute modifiers.
 */
package com.lanvodex.sacredgears.progression;

import com.lanvodex.sacredgears.power.GearPowerData;

import java.util.Locale;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Holds no state beyond the wrapped tag, so every change is written into the player's data as soon
 * as a method runs.
 */
public final class CharacterProgression {
    public static final String ROOT_KEY = "sacred_gears_progression_v1";
    public static final int STARTING_ATTRIBUTE = 5;
    /**
     * These names double as tag keys; attribute, allocate and the cheat setter accept only these,
     * after lowercasing.
     */
    private static final String[] ATTRIBUTES = {"strength","dexterity","constitution","willpower","magic"};
    /**
     * Fixed ids let setModifier find and replace its own modifier on each call instead of adding
     * another one.
     */
    private static final UUID STRENGTH_BONUS = UUID.fromString("78f84dab-a6e2-48a1-b8b3-0e8fbeb286c1");
    private static final UUID DEXTERITY_BONUS = UUID.fromString("601f29f3-42ad-49e5-8dd3-12efce89f2b8");
    private static final UUID CONSTITUTION_BONUS = UUID.fromString("25af131f-ce08-4384-bc03-15e1dfd7a24c");
    private final CompoundTag tag;
    /**
     * Cap for breakerEnduranceRuns: completeBreakerEndurance stops counting here and the getter
     * clamps to it.
     */
    private static final int REQUIRED_ENDURANCE_RUNS = 2;
    private CharacterProgression(CompoundTag tag) {
        this.tag = tag;
        // Entries that fail the type check get their defaults, so a fresh tag starts at level 1
        // with zero points and every attribute at STARTING_ATTRIBUTE.
        if (!tag.m_128425_("level", 3)) tag.m_128405_("level", 1);
        // When the xp check fails, xp is rewritten as the stored value clamped at zero.
        if (!tag.m_128425_("xp", 4)) tag.m_128356_("xp", Math.max(0L, tag.m_128454_("xp")));
        if (!tag.m_128425_("attributePoints", 3)) tag.m_128405_("attributePoints", 0);
        if (!tag.m_128425_("combatSkillPoints", 3)) tag.m_128405_("combatSkillPoints", 0);
        if (!tag.m_128425_("gearSkillPoints", 3)) tag.m_128405_("gearSkillPoints", 0);
        if (!tag.m_128425_("awakeningTokens", 3)) tag.m_128405_("awakeningTokens", 0);
        for (String attribute : ATTRIBUTES)
            if (!tag.m_128425_(attribute, 3)) tag.m_128405_(attribute, STARTING_ATTRIBUTE);
        // One-time migration: skill points are recomputed from practice levels minus what was already spent.
        if (!tag.m_128471_("gearPointsPracticeOnlyV1")) { recalculatePracticeGearPoints(); tag.m_128379_("gearPointsPracticeOnlyV1", true); }
        // Each migration flag is set once, so later loads skip the recompute, while grants,
        // unlocks and cheats keep recomputing points on their own.
        if (!tag.m_128471_("combatPointsPracticeOnlyV1")) { recalculatePracticeCombatPoints(); tag.m_128379_("combatPointsPracticeOnlyV1", true); }
    }

    public static CharacterProgression get(ServerPlayer player) {
        CompoundTag persistent = player.getPersistentData();
        // Creates an empty compound when the root entry fails the check, so the constructor then
        // fills every default.
        if (!persistent.m_128425_(ROOT_KEY, 10)) persistent.m_128365_(ROOT_KEY, new CompoundTag());
        return new CharacterProgression(persistent.m_128469_(ROOT_KEY));
    }

    public int crystalCapacityBonus() { return Math.max(0, tag.m_128451_("crystalCapacityBonus")); }

    /**
     * Adds a non-negative amount with saturation and returns the real increase; for example
     * 2147483640 plus 20 stores Integer.MAX_VALUE and returns 7, and a negative value adds
     * nothing.
     */
    public int increaseCrystalCapacity(int value) {
        int before = crystalCapacityBonus();
        int after = (int) Math.min(Integer.MAX_VALUE, before + Math.max(0L, value));
        tag.m_128405_("crystalCapacityBonus", after);
        return after - before;
    }

    public int level() { return tag.m_128451_("level"); }
    public long xp() { return Math.max(0L, tag.m_128454_("xp")); }
    public int attributePoints() { return tag.m_128451_("attributePoints"); }
    public int combatSkillPoints() { return tag.m_128451_("combatSkillPoints"); }
    public int gearSkillPoints() { return tag.m_128451_("gearSkillPoints"); }
    public int awakeningTokens() { return tag.m_128451_("awakeningTokens"); }
    public int combatSkillMask() { return tag.m_128451_("combatSkillMask"); }

    /**
     * Each combat skill owns the bit at its ordinal in combatSkillMask.
     */
    public boolean hasCombatSkill(CombatSkill skill) { return (combatSkillMask() & (1 << skill.ordinal())) != 0; }

    /**
     * Points are not subtracted here; setting the bit and recomputing does it, because combat
     * points equal practice level minus set bits. With practice level 3 and one skill held there
     * are 2 points, and after this unlock 1.
     */
    public boolean unlockCombatSkill(CombatSkill skill) {
        if (skill == null || hasCombatSkill(skill) || combatSkillPoints() < 1) return false;
        if (CombatPracticeLevels.level(combatPractice()) < skill.requiredLevel()) return false;
        if (skill.prerequisite() >= 0 && (combatSkillMask() & (1 << skill.prerequisite())) == 0) return false;
        tag.m_128405_("combatSkillMask", combatSkillMask() | (1 << skill.ordinal()));
        recalculatePracticeCombatPoints();
        return true;
    }

    /**
     * 100 plus STAMINA_PER_CONSTITUTION for each Constitution point above 5; Constitution at or
     * below 5 gives exactly 100. The product is taken in long and capped at Integer.MAX_VALUE.
     */
    public int maxStamina() { return (int) Math.min(Integer.MAX_VALUE, 100L + AttributeBalance.STAMINA_PER_CONSTITUTION * Math.max(0L, attribute("constitution") - 5L)); }

    /**
     * Stamina is lazily initialised to the current maximum, and every read is clamped to
     * 0..maxStamina.
     */
    public int stamina() {
        if (!tag.m_128425_("stamina", 3)) tag.m_128405_("stamina", maxStamina());
        return Math.max(0, Math.min(maxStamina(), tag.m_128451_("stamina")));
    }

    /**
     * A failed spend changes nothing; a successful one pushes regeneration back to 20 units of now
     * after this call.
     */
    public boolean consumeStamina(int amount, long now) {
        if (amount < 0 || stamina() < amount) return false;
        tag.m_128405_("stamina", stamina() - amount);
        tag.m_128356_("staminaNextRegen", now + 20L);
        return true;
    }

    /**
     * Regenerates one point only once the delay has passed and now is a multiple of 4; after
     * spending at now 100, points return at 120, 124, 128 and so on.
     */
    public void tickStamina(long now) {
        if (now < tag.m_128454_("staminaNextRegen") || now % 4L != 0L) return;
        if (stamina() < maxStamina()) tag.m_128405_("stamina", stamina() + 1);
    }

    public boolean liberationTrialActive() { return tag.m_128471_("dragonBoosterTrialActive"); }
    /**
     * The stored count is clamped to 0..REQUIRED_BOOSTED_KILLS on every read.
     */
    public int liberationTrialKills() { return Math.max(0, Math.min(DragonBoosterLiberation.REQUIRED_BOOSTED_KILLS, tag.m_128451_("dragonBoosterTrialKills"))); }
    public boolean dragonBoosterLiberated() { return tag.m_128471_("dragonBoosterLiberated"); }

    /**
     * Requires no active trial, no prior liberation and DragonBoosterLiberation.mayBegin, and
     * restarts the kill count at zero.
     */
    public boolean beginLiberationTrial() {
        if (liberationTrialActive() || dragonBoosterLiberated() || !DragonBoosterLiberation.mayBegin(level(), gearPractice(), combatPractice())) return false;
        tag.m_128379_("dragonBoosterTrialActive", true);
        tag.m_128405_("dragonBoosterTrialKills", 0);
        return true;
    }

    /**
     * Counting stops at the required total; ending the trial is left to finishLiberation.
     */
    public boolean recordLiberationKill() {
        if (!liberationTrialActive() || liberationTrialKills() >= DragonBoosterLiberation.REQUIRED_BOOSTED_KILLS) return false;
        tag.m_128405_("dragonBoosterTrialKills", liberationTrialKills() + 1);
        return true;
    }

    /**
     * Unconditionally records liberation, ends the trial and stores the full kill count.
     */
    public void finishLiberation() {
        tag.m_128379_("dragonBoosterLiberated", true);
        tag.m_128379_("dragonBoosterTrialActive", false);
        tag.m_128405_("dragonBoosterTrialKills", DragonBoosterLiberation.REQUIRED_BOOSTED_KILLS);
    }

    public boolean giftTrialActive() { return tag.m_128471_("giftTrialActive"); }
    public int giftTrialDefenses() { return Math.max(0, Math.min(GiftAwakeningTrial.REQUIRED_DEFENDED_KILLS, tag.m_128451_("giftTrialDefenses"))); }
    public boolean giftAwakened() { return tag.m_128471_("giftAwakened"); }

    public boolean beginGiftTrial() {
        // Besides mayBegin, the gift trial receives the liberation flag and whether the EXPLOSION
        // gear skill is held.
        if (giftTrialActive() || giftAwakened() || !GiftAwakeningTrial.mayBegin(level(), gearPractice(), combatPractice(), dragonBoosterLiberated(), hasGearSkill(GearSkill.EXPLOSION))) return false;
        tag.m_128379_("giftTrialActive", true);
        tag.m_128405_("giftTrialDefenses", 0);
        return true;
    }

    public boolean recordGiftDefense() {
        if (!giftTrialActive() || giftAwakened() || giftTrialDefenses() >= GiftAwakeningTrial.REQUIRED_DEFENDED_KILLS) return false;
        tag.m_128405_("giftTrialDefenses", giftTrialDefenses() + 1);
        return true;
    }

    /**
     * Succeeds only once, when GiftAwakeningTrial.isTrialComplete accepts the active flag and
     * defense count; the trial flag is then cleared.
     */
    public boolean finishGiftAwakening() {
        if (giftAwakened() || !GiftAwakeningTrial.isTrialComplete(giftTrialActive(), giftTrialDefenses())) return false;
        tag.m_128379_("giftAwakened", true);
        tag.m_128379_("giftTrialActive", false);
        return true;
    }


    /**
     * Both markers leave their trial active with the full count, the state the record methods
     * treat as finished.
     */
    public void markNaturalDragonBoosterReady() { tag.m_128379_("dragonBoosterTrialActive", true); tag.m_128405_("dragonBoosterTrialKills", DragonBoosterLiberation.REQUIRED_BOOSTED_KILLS); }
    public void markNaturalGiftReady() { tag.m_128379_("giftTrialActive", true); tag.m_128405_("giftTrialDefenses", GiftAwakeningTrial.REQUIRED_DEFENDED_KILLS); }

    /**
     * Counts as awakened through the flag or the OVER_BOOSTER bit; awakenOverBooster sets both,
     * the bit through markIncompleteUsed.
     */
    public boolean overBoosterAwakened() { return tag.m_128471_("overBoosterAwakened") || hasGearSkill(GearSkill.OVER_BOOSTER); }
    public void awakenOverBooster() { tag.m_128379_("overBoosterAwakened", true); markIncompleteUsed(); }

    public int safeCapacityRuns() { return Math.max(0, tag.m_128451_("safeCapacityRuns")); }
    public int overboosterMasteryTicks() { return Math.max(0, tag.m_128451_("overboosterMasteryTicks")); }
    public int overboosterCombatHits() { return Math.max(0, tag.m_128451_("overboosterCombatHits")); }

    /**
     * Every threshold must hold; the last three counters are capped at exactly 3, 600 and 10 by
     * the record methods below, so they stay met once reached.
     */
    public boolean masteredDdraig() {
        return level() >= 27 && gearPractice()>=500 && combatPractice()>=300 && giftAwakened() && overBoosterAwakened() && hasGearSkill(GearSkill.BOOST_CONTROL) && hasGearSkill(GearSkill.EXPLOSION)
                && safeCapacityRuns()>=3 && overboosterMasteryTicks()>=600 && overboosterCombatHits()>=10;
    }

    /**
     * Each record call adds one and saturates at its mastery threshold.
     */
    public void recordSafeCapacity() { tag.m_128405_("safeCapacityRuns", Math.min(3, safeCapacityRuns()+1)); }
    public void recordOverboosterTick() { tag.m_128405_("overboosterMasteryTicks", Math.min(600, overboosterMasteryTicks()+1)); }
    public void recordOverboosterHit() { tag.m_128405_("overboosterCombatHits", Math.min(10, overboosterCombatHits()+1)); }

    /**
     * The setter stores negative ticks as zero.
     */
    public int firstBreakerOfferTicks() { return Math.max(0, tag.m_128451_("firstBreakerOfferTicks")); }
    public void firstBreakerOfferTicks(int ticks) { tag.m_128405_("firstBreakerOfferTicks", Math.max(0, ticks)); }
    public boolean firstBreakerOfferPending() { return tag.m_128471_("firstBreakerOfferPending"); }
    public void firstBreakerOfferPending(boolean pending) { tag.m_128379_("firstBreakerOfferPending", pending); }

    public boolean firstBreakerWingsPending() { return tag.m_128471_("firstBreakerWingsPending"); }
    public void setFirstBreakerWingsPending(boolean pending) { tag.m_128379_("firstBreakerWingsPending", pending); }

    /**
     * Skips the trial entirely: sets the awakened flag, ends any trial, sets the BALANCE_BREAKER
     * gear bit and flags the wings as pending.
     */
    public void forceTrueBreakerAwakening() {
        tag.m_128379_("trueBreakerAwakened", true);
        tag.m_128379_("breakerTrialActive", false);
        tag.m_128405_("gearSkillMask", gearSkillMask() | (1 << GearSkill.BALANCE_BREAKER.ordinal()));
        setFirstBreakerWingsPending(true);
    }

    public boolean breakerTrialActive() { return tag.m_128471_("breakerTrialActive"); }
    public boolean trueBreakerAwakened() { return tag.m_128471_("trueBreakerAwakened"); }
    public int breakerEnduranceRuns() { return Math.max(0, Math.min(REQUIRED_ENDURANCE_RUNS, tag.m_128451_("breakerEnduranceRuns"))); }
    public boolean breakerResonanceStable() { return tag.m_128471_("breakerResonanceStable"); }
    /**
     * Runs (0 to 2) sit in the low two bits and resonance in bit 2; two runs with stable resonance
     * give 0b110, which is 6.
     */
    public int breakerTrialProgress() { return breakerEnduranceRuns() | (breakerResonanceStable() ? 0b100 : 0); }

    /**
     * With developerTesting the liberation, EXPLOSION, level and practice requirements are
     * skipped; both paths restart runs and resonance.
     */
    public boolean beginBreakerTrial(boolean developerTesting) {
        if (trueBreakerAwakened() || breakerTrialActive()) return false;
        if (!developerTesting && (!dragonBoosterLiberated() || !hasGearSkill(GearSkill.EXPLOSION) || level() < 14
                || gearPractice() < 90 || combatPractice() < 55)) return false;
        tag.m_128379_("breakerTrialActive", true);
        tag.m_128405_("breakerEnduranceRuns", 0);
        tag.m_128379_("breakerResonanceStable", false);
        return true;
    }

    /**
     * Sets the OVER_BOOSTER gear bit without spending gear skill points.
     */
    public void markIncompleteUsed() { tag.m_128405_("gearSkillMask", gearSkillMask() | (1 << GearSkill.OVER_BOOSTER.ordinal())); }

    /**
     * Each call adds one run until REQUIRED_ENDURANCE_RUNS, and only while the trial is active and
     * not yet awakened.
     */
    public boolean completeBreakerEndurance() {
        if (!breakerTrialActive() || trueBreakerAwakened() || breakerEnduranceRuns() >= REQUIRED_ENDURANCE_RUNS) return false;
        tag.m_128405_("breakerEnduranceRuns", breakerEnduranceRuns() + 1);
        return true;
    }

    /**
     * Resonance can be marked once per trial, since beginBreakerTrial resets it.
     */
    public boolean completeBreakerResonance() {
        if (!breakerTrialActive() || trueBreakerAwakened() || breakerResonanceStable()) return false;
        tag.m_128379_("breakerResonanceStable", true);
        return true;
    }

    /**
     * Returns false unless developerTesting is true, whatever trial progress is stored; on success
     * it sets the same flags and bit as forceTrueBreakerAwakening except the wings.
     */
    public boolean finishTrueBreaker(boolean developerTesting) {
        if (trueBreakerAwakened()) return false; if (!developerTesting) return false;
        tag.m_128379_("trueBreakerAwakened", true); tag.m_128379_("breakerTrialActive", false);
        tag.m_128405_("gearSkillMask", gearSkillMask() | (1 << GearSkill.BALANCE_BREAKER.ordinal())); return true;
    }

    public int combatPractice() { return Math.max(0, tag.m_128451_("combatPractice")); }
    public int gearPractice() { return Math.max(0, tag.m_128451_("gearPractice")); }

    /** Every two valid hits give one combat practice point; an odd leftover hit is kept for the next call. */
    public boolean grantCombatTrainingHits(int validHits) {
        if (validHits <= 0 || combatPractice() == Integer.MAX_VALUE) return false;
        // The stored remainder is clamped to 0 or 1 before adding; with remainder 1 and 4 new
        // hits, 5 are pending, 1 is kept and 2 practice points are granted.
        long pendingHits = (long) Math.max(0, Math.min(1, tag.m_128451_("combatTrainingHitRemainder"))) + validHits;
        tag.m_128405_("combatTrainingHitRemainder", (int) (pendingHits % 2L));
        int practiceGain = (int) Math.min(Integer.MAX_VALUE, pendingHits / 2L);
        return practiceGain > 0 && grantCombatPractice(practiceGain);
    }

    /**
     * Points are recomputed only when the practice level rises, which also runs after a failed add
     * returns early.
     */
    public boolean grantCombatPractice(int amount) {
        int previousLevel = CombatPracticeLevels.level(combatPractice());
        if (!addPractice("combatPractice", amount)) return false;
        if (CombatPracticeLevels.level(combatPractice()) > previousLevel) recalculatePracticeCombatPoints(); return true;
    }
    /**
     * Same flow as the combat version, using gear practice levels.
     */
    public boolean grantGearPractice(int amount) {
        int beforeLevel = GearPracticeLevels.level(gearPractice());
        if (!addPractice("gearPractice", amount)) return false;
        if (GearPracticeLevels.level(gearPractice()) > beforeLevel) recalculatePracticeGearPoints(); return true;
    }

    /**
     * Sums pointCost over held skills that are purchasable; bits of non-purchasable skills cost
     * nothing here.
     */
    private int purchasedGearPointCost() {
        int cost = 0;
        for (GearSkill skill : GearSkill.values()) if (skill.purchasable() && hasGearSkill(skill)) cost += skill.pointCost();
        return cost;
    }

    private void recalculatePracticeGearPoints() {
        // Points are practice level minus the cost of held purchasable skills, floored at zero;
        // level 4 with skills costing 3 leaves 1 point.
        tag.m_128405_("gearSkillPoints", Math.max(0, GearPracticeLevels.level(gearPractice()) - purchasedGearPointCost()));
    }

    private void recalculatePracticeCombatPoints() {
        // Every set combat bit counts as one spent point.
        int purchased = Integer.bitCount(combatSkillMask());
        tag.m_128405_("combatSkillPoints", Math.max(0, CombatPracticeLevels.level(combatPractice()) - purchased));
    }

    private boolean addPractice(String key, int amount) {
        // Saturating add that returns false for non-positive amounts or a counter already at
        // Integer.MAX_VALUE; before MAX-1 plus 5 stores MAX.
        if (amount <= 0) return false; int before = Math.max(0, tag.m_128451_(key)); if (before == Integer.MAX_VALUE) return false;
        tag.m_128405_(key, (int)Math.min(Integer.MAX_VALUE, (long)before + amount)); return true;
    }

    /**
     * The stored flag is ignored while AUTO_BOOST is not held, so it reads false then.
     */
    public boolean autoBoostEnabled() { return hasGearSkill(GearSkill.AUTO_BOOST) && tag.m_128471_("autoBoostEnabled"); }
    public boolean toggleAutoBoost() {
        if (!hasGearSkill(GearSkill.AUTO_BOOST)) return false;
        // Toggles from the effective value, so the first toggle after gaining the skill turns it
        // on.
        tag.m_128379_("autoBoostEnabled", !autoBoostEnabled());
        return true;
    }
    public int gearSkillMask() { return tag.m_128451_("gearSkillMask"); }
    public boolean hasGearSkill(GearSkill skill) { return (gearSkillMask() & (1 << skill.ordinal())) != 0; }

    /**
     * TRANSFER also needs the gift awakened; every prerequisite bit must be set, and the point
     * cost is subtracted here, matching what recalculatePracticeGearPoints later deducts.
     */
    public boolean unlockGearSkill(GearSkill skill) {
        if (skill == GearSkill.TRANSFER && !giftAwakened()) return false;
        if (hasGearSkill(skill) || !skill.purchasable() || level() < skill.minimumLevel() || gearSkillPoints() < skill.pointCost()) return false;
        if (!GearTrainingRequirements.meetsPractice(skill, gearPractice())) return false;
        if ((gearSkillMask() & skill.prerequisiteMask()) != skill.prerequisiteMask()) return false;
        tag.m_128405_("gearSkillPoints", gearSkillPoints() - skill.pointCost());
        tag.m_128405_("gearSkillMask", gearSkillMask() | (1 << skill.ordinal()));
        return true;
    }

    /**
     * Lookup is case-insensitive with Locale.ROOT, so lowercasing does not depend on the default
     * locale; unknown names read as 0.
     */
    public int attribute(String name) {
        String canonical = name.toLowerCase(Locale.ROOT);
        if (!isAttribute(canonical)) return 0;
        return tag.m_128451_(canonical);
    }

    public static boolean isAttribute(String name) {
        for (String attribute : ATTRIBUTES) if (attribute.equals(name)) return true;
        return false;
    }

    public long xpToNextLevel() {
        return CharacterXpCurve.required(level());
    }

    /**
     * Adds with saturation, then spends xp level by level while it covers
     * CharacterXpCurve.required. If the curve required 100 at level 1 and 200 at level 2, adding
     * 350 to 0 xp would reach level 3 with 50 left, return 2 and grant 4 attribute points.
     */
    public int grantXp(long amount) {
        if (amount <= 0L) return 0;
        long xp = xp();
        xp = amount > Long.MAX_VALUE - xp ? Long.MAX_VALUE : xp + amount; int levelNow = Math.max(1, level()); int gained = 0;
        while (levelNow < Integer.MAX_VALUE && xp >= CharacterXpCurve.required(levelNow)) {
            xp -= CharacterXpCurve.required(levelNow); levelNow++; gained++;
        }
        tag.m_128356_("xp", xp); tag.m_128405_("level", levelNow);
        if (gained > 0) tag.m_128405_("attributePoints", (int)Math.min(Integer.MAX_VALUE, attributePoints() + 2L*gained));
        return gained;
    }

    /** Developer preset: sets the level, clears xp and adjusts the unspent attribute points. */
    public void cheatSetCharacterLevel(int desiredLevel) {
        // Levels below 1 become 1, and ProgressionCheatMath decides how unspent points follow the
        // level change.
        int target = Math.max(1, desiredLevel);
        tag.m_128405_("attributePoints", ProgressionCheatMath.adjustedUnspentPoints(attributePoints(), level(), target));
        tag.m_128405_("level", target); tag.m_128356_("xp", 0L);
    }

    public boolean cheatSetPracticeLevel(boolean gear, int desiredLevel) {
        // A negative required practice means the level is rejected and nothing is written.
        int practice = ProgressionCheatMath.requiredPractice(desiredLevel);
        if (practice < 0) return false;
        if (gear) { tag.m_128405_("gearPractice", practice); recalculatePracticeGearPoints(); }
        else { tag.m_128405_("combatPractice", practice); recalculatePracticeCombatPoints(); }
        return true;
    }

    public boolean cheatSetAttribute(String name, int value) {
        String canonical = name.toLowerCase(Locale.ROOT);
        // Values below 1 are rejected, but values below STARTING_ATTRIBUTE are accepted.
        if (!isAttribute(canonical) || value < 1) return false;
        tag.m_128405_(canonical, value); return true;
    }

    /** Points above the starting values, capped by the points earned from levels that are not still unspent. */
    public int refundableAttributePoints() {
        // Invested counts only points above 5 per attribute. At level 6 earned is 10; with 3
        // unspent, spent is 7; strength 9, dexterity 8 and constitution 7 invest 9, so the refund
        // is 7.
        long invested = 0;
        for (String key : ATTRIBUTES) invested += Math.max(0L, tag.m_128451_(key) - 5L);
        long earned = Math.max(0L, (long)level() - 1L) * 2L;
        long unspent = Math.max(0L, attributePoints());
        long spent = Math.max(0L, earned - unspent);
        // The extra cap keeps unspent plus refund within int range for resetAttributes.
        return (int)Math.min(Math.min(invested, spent), Math.max(0L, Integer.MAX_VALUE - unspent));
    }

    /**
     * Sets every attribute back to STARTING_ATTRIBUTE, including any set lower, and adds the
     * refund to unspent points.
     */
    public int resetAttributes() {
        int refund = refundableAttributePoints(); if (refund <= 0) return 0;
        for (String key : ATTRIBUTES) tag.m_128405_(key, STARTING_ATTRIBUTE);
        tag.m_128405_("attributePoints", attributePoints() + refund);
        // Clamp stored stamina to the lower ceiling after Constitution is reset.
        if (tag.m_128425_("stamina", 3)) tag.m_128405_("stamina", Math.min(stamina(), maxStamina()));
        return refund;
    }

    /**
     * Spends one point per call and refuses an attribute already at Integer.MAX_VALUE.
     */
    public boolean allocate(String attribute) {
        String canonical = attribute.toLowerCase(Locale.ROOT);
        if (!isAttribute(canonical) || attributePoints() <= 0) return false;
        if (tag.m_128451_(canonical) == Integer.MAX_VALUE) return false;
        tag.m_128405_("attributePoints", attributePoints()-1); tag.m_128405_(canonical, tag.m_128451_(canonical)+1);
        return true;
    }

    public void applyPhysicalAttributes(ServerPlayer player) {
        int boostStacks = 0;
        // Boost stacks count only when GearAccess accepts the item from player.m_21206_() and the
        // power data's stageOneReset is false; otherwise dexterity is scaled with zero stacks.
        if (GearAccess.isBoostedGearGauntlet(player.m_21206_())) {
            GearPowerData activePower = GearPowerData.get(player);
            if (!activePower.stageOneReset()) boostStacks = Math.max(0, activePower.stacks());
        }
        long effectiveDexterity = BoostAttributeScaling.effective(attribute("dexterity"), boostStacks);
        long constitution = attribute("constitution");
        // Each modifier is an additive offset from the value 5, so an attribute below 5 yields a
        // negative bonus.
        setModifier(player, Attributes.f_22281_, STRENGTH_BONUS, "Sacred Gears Strength", AttributeBalance.ATTACK_DAMAGE_PER_STRENGTH*(attribute("strength")-5.0D));
        setModifier(player, Attributes.f_22279_, DEXTERITY_BONUS, "Sacred Gears Dexterity", AttributeBalance.MOVE_SPEED_PER_DEXTERITY*(effectiveDexterity-5.0D));
        setModifier(player, Attributes.f_22276_, CONSTITUTION_BONUS, "Sacred Gears Constitution", AttributeBalance.MAX_HEALTH_PER_CONSTITUTION*(constitution-5.0D));
    }

    /**
     * A near-zero amount removes the modifier; an unchanged one within 0.000001 is left alone;
     * otherwise the old modifier is removed before the new one is added, since adding over an
     * existing id is not done.
     */
    private static void setModifier(ServerPlayer player, Attribute attribute, UUID id, String name, double amount) {
        AttributeInstance instance = player.m_21051_(attribute); if (instance == null) return;
        AttributeModifier existing = instance.m_22111_(id);
        if (Math.abs(amount) < 0.000001D) { if (existing != null) instance.m_22120_(id); return; }
        if (existing != null && Math.abs(existing.m_22218_() - amount) < 0.000001D) return;
        if (existing != null) instance.m_22120_(id);
        instance.m_22118_(new AttributeModifier(id, name, amount, AttributeModifier.Operation.ADDITION));
        // Clamp current health when the max health bonus has shrunk.
        if (attribute == Attributes.f_22276_ && player.m_21223_() > player.m_21233_()) player.m_21153_(player.m_21233_());
    }
}
