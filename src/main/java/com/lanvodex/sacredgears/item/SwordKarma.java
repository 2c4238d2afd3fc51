/*
 * Keeps a Karma score for each player inside a PlayerPersisted compound of the player's persistent
 * data. Entity and trade events move the score, and it decides whether the player may use Holy
 * Swords or attempt Durandal. Rewards go through gain, which enforces a per-category daily
 * allowance and then calls change; penalties call change directly. In turn, change calls setScore,
 * which clamps, stores, records history, awards milestone advancements and syncs to the client. An
 * override stored beside the score can force worthiness on or off, and onAttack cancels Holy Sword
 * attacks by unworthy players. Every writer reads the compound with tag and writes it back with
 * save.
 */
package com.lanvodex.sacredgears.item;

import com.lanvodex.sacredgears.progression.ProgressionNetwork;
import com.lanvodex.sacredgears.progression.SacredAdvancementEvents;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raider;
import net.minecraftforge.event.entity.living.AnimalTameEvent;
import net.minecraftforge.event.entity.living.BabyEntitySpawnEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.TradeWithVillagerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SwordKarma
{
    /**
     * setScore clamps every score into MIN..MAX, and the set command uses the same range.
     */
    public static final int MIN = -1000;
    public static final int MAX = 1000;
    /**
     * Worthiness bar, and also the boundary between the Hopeful and Virtuous bands.
     */
    public static final int SWORD_THRESHOLD = 200;
    public static final int DURANDAL_THRESHOLD = 350;
    public static final String SCORE_KEY = "SacredGearsKarmaScore";
    public static final String OVERRIDE_KEY = "SacredGearsWorthyOverride";

    /**
     * Day index at which the per-category counters were last cleared.
     */
    private static final String DAY_KEY = "SacredGearsKarmaDay";
    /**
     * Prefix for the per-category counters of Karma granted today; the suffix is the category
     * string that gain receives.
     */
    private static final String DAY_PREFIX = "SacredGearsKarmaDaily_";
    /**
     * Game tick of the last action-bar Karma message, used to throttle feedback.
     */
    private static final String FEEDBACK_KEY = "SacredGearsKarmaFeedbackTick";
    private static final String HISTORY_KEY = "SacredGearsKarmaHistory";
    /**
     * Largest number of entries the history list keeps.
     */
    private static final int HISTORY_LIMIT = 12;

    private SwordKarma() { }

    private static CompoundTag tag(Player player) { return player.getPersistentData().m_128469_("PlayerPersisted"); }
    private static void save(Player player, CompoundTag tag) { player.getPersistentData().m_128365_("PlayerPersisted", tag); }

    public static int score(Player player) { return tag(player).m_128451_(SCORE_KEY); }

    /**
     * Bands are tested from lowest upward and the first match wins. For example, -100 gives Dark,
     * 49 gives Neutral, 200 gives Virtuous, 350 gives Noble and 600 gives Saintly.
     */
    public static String alignment(int score)
    {
        if (score <= -600) return "Fallen";
        if (score <= -200) return "Corrupted";
        if (score <= -50) return "Dark";
        if (score < 50) return "Neutral";
        if (score < SWORD_THRESHOLD) return "Hopeful";
        if (score < DURANDAL_THRESHOLD) return "Virtuous";
        if (score < 600) return "Noble";
        return "Saintly";
    }

    public static int override(Player player) { return tag(player).m_128451_(OVERRIDE_KEY); }

    public static void setOverride(Player player, int mode)
    {
        CompoundTag data = tag(player);
        // Mode 0 deletes the key so the override reads back as auto. Any other mode is normalised
        // to its sign, so 5 stores 1.
        if (mode == 0) data.m_128473_(OVERRIDE_KEY);
        else data.m_128405_(OVERRIDE_KEY, mode > 0 ? 1 : -1);
        data.m_128473_("SacredGearsSwordWorthy");
        save(player, data);
        if (player instanceof ServerPlayer sp) ProgressionNetwork.syncKarma(sp);
    }

    /**
     * Passes outright when the ability flag f_35937_ is set or the override is positive. A
     * negative override blocks even a high score: override -1 with score 500 gives false.
     */
    public static boolean worthy(Player player)
    {
        return player.m_150110_().f_35937_ || override(player) > 0
                || (override(player) >= 0 && score(player) >= SWORD_THRESHOLD);
    }

    /**
     * Same order as worthy but with the higher bar, so a player at 300 is worthy yet can't pull
     * Durandal.
     */
    public static boolean canPullDurandal(Player player)
    {
        return player.m_150110_().f_35937_ || override(player) > 0
                || (override(player) >= 0 && score(player) >= DURANDAL_THRESHOLD);
    }

    public static int setScore(ServerPlayer player, int nextScore) { return setScore(player, nextScore, "Admin adjustment"); }

    /**
     * Returns early when clamping leaves the score unchanged, so nothing is recorded, awarded or
     * synced. For example, 1000 plus 50 clamps to 1000 and stops here.
     */
    public static int setScore(ServerPlayer player, int nextScore, String reason)
    {
        int previous = score(player);
        int result = Math.max(MIN, Math.min(MAX, nextScore));
        if (result == previous) return result;
        CompoundTag data = tag(player);
        data.m_128405_(SCORE_KEY, result);
        // History stores the clamped delta rather than the requested one, with a day index equal
        // to level time divided by 24000.
        addHistory(data, result - previous, result, reason, player.m_284548_().m_46468_() / 24000L);
        save(player, data);
        milestones(player, previous, result);
        ProgressionNetwork.syncKarma(player);
        return result;
    }

    // Newest entry first, trimmed to HISTORY_LIMIT entries
    private static void addHistory(CompoundTag data, int delta, int total, String reason, long day)
    {
        // Tag type 10 selects compound entries.
        ListTag old = data.m_128437_(HISTORY_KEY, 10);
        ListTag entries = new ListTag();
        // Reasons longer than 60 characters are cut to their first 60.
        CompoundTag entry = new CompoundTag(); entry.m_128405_("Delta", delta); entry.m_128405_("Total", total); entry.m_128359_("Reason", reason.length() > 60 ? reason.substring(0, 60) : reason); entry.m_128356_("Day", day);
        entries.add(entry);
        // Older entries are appended after the new one until HISTORY_LIMIT is reached. With 12
        // already stored, only the first 11 old entries survive and the oldest drops off.
        for (int i = 0; i < old.size() && entries.size() < HISTORY_LIMIT; i++) entries.add(old.m_128728_(i).m_6426_());
        data.m_128365_(HISTORY_KEY, entries);
    }

    public static ListTag history(ServerPlayer player) { return tag(player).m_128437_(HISTORY_KEY, 10).m_6426_(); }

    /**
     * Advancements are requested on every change whose new value meets a bar, not only when it is
     * crossed. The chat lines fire only on a crossing within this change, and for Durandal only
     * upward.
     */
    private static void milestones(ServerPlayer player, int before, int after)
    {
        if (after > 0) SacredAdvancementEvents.award(player, "karma/first_good");
        if (after >= SWORD_THRESHOLD) SacredAdvancementEvents.award(player, "karma/worthy");
        if (after >= DURANDAL_THRESHOLD) SacredAdvancementEvents.award(player, "karma/durandal");
        if (after >= 600) SacredAdvancementEvents.award(player, "karma/saintly");
        if (after <= -200) SacredAdvancementEvents.award(player, "karma/fallen");
        if (before < SWORD_THRESHOLD && after >= SWORD_THRESHOLD) player.m_213846_(Component.m_237113_("[Sacred Gears] Your deeds have made you worthy of Holy Swords!").m_130940_(ChatFormatting.GOLD));
        else if (before >= SWORD_THRESHOLD && after < SWORD_THRESHOLD) player.m_213846_(Component.m_237113_("[Sacred Gears] Your karma has fallen. Holy Swords no longer accept you.").m_130940_(ChatFormatting.RED));
        if (before < DURANDAL_THRESHOLD && after >= DURANDAL_THRESHOLD) player.m_213846_(Component.m_237113_("[Sacred Gears] Your virtue is sufficient to attempt Durandal's trial (Strength still required).").m_130940_(ChatFormatting.AQUA));
    }

    private static void change(ServerPlayer player, int amount, String reason)
    {
        // Does nothing for players with the f_35937_ flag or with m_5833_ true, and for a zero
        // amount.
        if (player.m_150110_().f_35937_ || player.m_5833_() || amount == 0) return;
        int before = score(player);
        int after = setScore(player, before + amount, reason);
        int actual = after - before;
        // Zero when clamping absorbed the whole amount, e.g. any loss at MIN, in which case no
        // message is sent.
        if (actual == 0) return;
        // The tag is read again after setScore saved, so the later save keeps the new score and
        // history.
        CompoundTag data = tag(player);
        long now = player.m_284548_().m_46467_();
        long previousFeedback = data.m_128454_(FEEDBACK_KEY);
        // Throttle action-bar feedback unless the loss is large or the sword threshold is crossed
        if (actual <= -12 || now - previousFeedback >= 100 || before < SWORD_THRESHOLD && after >= SWORD_THRESHOLD
                || before >= SWORD_THRESHOLD && after < SWORD_THRESHOLD)
        {
            player.m_5661_(Component.m_237113_("Karma " + (actual > 0 ? "+" : "") + actual + " (" + reason + ")  " + after + " / " + alignment(after))
                    .m_130940_(actual >= 0 ? ChatFormatting.GREEN : ChatFormatting.RED), true);
            // The timestamp moves only when a message is shown. With the last message at tick
            // 1000, a gain at 1050 stays silent and one at 1120 is shown.
            data.m_128356_(FEEDBACK_KEY, now);
            save(player, data);
        }
    }

    /**
     * Each category is capped per day index. Monsters give 3 against a limit of 90, so 30 kills a
     * day count. A 12-point raider reward with 114 already spent applies only 6.
     */
    private static void gain(ServerPlayer player, int amount, String category, int dailyLimit, String reason)
    {
        if (player.m_150110_().f_35937_ || player.m_5833_()) return;
        CompoundTag data = tag(player);
        long day = player.m_284548_().m_46468_() / 24000L;
        // Reset the per-category daily caps when a new Minecraft day begins
        if (!data.m_128441_(DAY_KEY) || data.m_128454_(DAY_KEY) != day)
        {
            data.m_128356_(DAY_KEY, day);
            // Only these five categories are cleared, so a category outside this list would never
            // reset.
            for (String key : new String[] {"monsters", "raiders", "trades", "breeding", "taming"}) data.m_128473_(DAY_PREFIX + key);
        }
        String capKey = DAY_PREFIX + category;
        int spent = data.m_128451_(capKey);
        int applied = Math.min(amount, Math.max(0, dailyLimit - spent));
        // Saves even when nothing applies, so a day rollover is still kept.
        if (applied <= 0) { save(player, data); return; }
        data.m_128405_(capKey, spent + applied);
        // The counter grows by the full applied amount before change runs, even if clamping at MAX
        // then stores less.
        save(player, data);
        change(player, applied, reason);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDeath(LivingDeathEvent event)
    {
        // Only a ServerPlayer causing entity counts, and only when the victim's level does not
        // have f_46443_ set.
        if (!(event.getSource().m_7639_() instanceof ServerPlayer killer) || killer.m_5833_() || event.getEntity().m_9236_().f_46443_) return;
        Entity victim = event.getEntity();
        // Order decides the case. Players come first, and a TamableAnimal with m_21824_ false
        // falls through to Animal for -6. Raider is tested before Monster, so raiders draw on the
        // raiders cap.
        if (victim instanceof Player) change(killer, -150, "killed a player");
        else if (victim instanceof AbstractVillager) change(killer, -120, "killed a villager");
        else if (victim instanceof IronGolem) change(killer, -70, "killed an iron golem");
        else if (victim instanceof TamableAnimal pet && pet.m_21824_()) change(killer, -55, "killed a companion animal");
        else if (victim instanceof Animal) change(killer, -6, "killed a peaceful animal");
        else if (victim instanceof Raider) gain(killer, 12, "raiders", 120, "defeated a raider");
        else if (victim instanceof Monster) gain(killer, 3, "monsters", 90, "defeated a monster");
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onHurt(LivingHurtEvent event)
    {
        // Ignores damage of zero or less. A killing blow on a villager also reaches onDeath, so
        // both -12 and -120 apply.
        if (!(event.getSource().m_7639_() instanceof ServerPlayer attacker) || event.getEntity().m_9236_().f_46443_ || event.getAmount() <= 0.0F) return;
        if (event.getEntity() instanceof AbstractVillager) change(attacker, -12, "hurt a villager");
        else if (event.getEntity() instanceof TamableAnimal pet && pet.m_21824_()) change(attacker, -8, "hurt a tamed animal");
    }

    @SubscribeEvent
    public static void onTrade(TradeWithVillagerEvent event)
    {
        // Five points against a cap of 50 means ten rewarded trades a day.
        if (event.getEntity() instanceof ServerPlayer player) gain(player, 5, "trades", 50, "traded with a villager");
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBreed(BabyEntitySpawnEvent event)
    {
        // Skips cancelled births and births without a child.
        if (!event.isCanceled() && event.getChild() != null && event.getCausedByPlayer() instanceof ServerPlayer player)
            gain(player, 8, "breeding", 80, "cared for animals");
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onTame(AnimalTameEvent event)
    {
        // Twenty points against a cap of 60 means three rewarded tamings a day.
        if (!event.isCanceled() && event.getTamer() instanceof ServerPlayer player) gain(player, 20, "taming", 60, "befriended an animal");
    }

    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event)
    {
        // Acts only when the main-hand stack (m_21205_) holds a HolySwordItem and the player is
        // not worthy.
        if (!(event.getEntity() instanceof ServerPlayer player) || !(player.m_21205_().m_41720_() instanceof HolySwordItem) || worthy(player)) return;
        event.setCanceled(true);
        CompoundTag data = tag(player);
        long now = player.m_284548_().m_46467_();
        // Every such attack is cancelled, but the rejection message repeats at most once per 20
        // ticks.
        if (now - data.m_128454_("SacredGearsKarmaLastReject") >= 20)
        {
            data.m_128356_("SacredGearsKarmaLastReject", now); save(player, data);
            player.m_5661_(Component.m_237113_("The Holy Sword rejects you. Reach +" + SWORD_THRESHOLD + " Karma (current: " + score(player) + "). Use /sgkarma."), true);
        }
    }
}
