/*
 * Drives a player on a ConsoleHost through commands, attacks and ticks, then checks karma scores,
 * daily allowances, action-bar notices, Holy Sword rules and advancements. Karma state is read
 * from the "PlayerPersisted" compound in the player's persistent data. Two helpers do most of the
 * work. attack strips the host's own "attacked"/"dropped" lines so only the mod's messages remain.
 * kill summons an entity, finds it by the id printed after '#', drops it to half a heart and
 * punches it. One test also scans the main Java sources for award calls and looks each id up among
 * the server's loaded advancements.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;

/** Advancements and karma rules, driven as a player would. */
class KarmaAdvancementsTest {
    private static String text(List<String> out) { return String.join("\n", out); }

    /**
     * Karma score, the daily allowance counters, the override, the history and the found-sword
     * flag are all read from this nested compound, not from the top-level persistent data.
     */
    private static CompoundTag persisted(ServerPlayer player) { return player.getPersistentData().m_128469_("PlayerPersisted"); }

    /**
     * The first test compares this as an exact list, so the order in which the tracker reports
     * completed ids matters there.
     */
    private static List<String> done(ConsoleHost host) { return host.player.m_8960_().done(); }

    /** The messages the mod sends on an attack, without the host's own report of it and of any drops. */
    private static List<String> attack(ConsoleHost host) {
        // The filter matches on prefixes, so a mod message that itself began with "attacked " or
        // "dropped " would be dropped too.
        return host.run("attack").stream().filter(line -> !line.startsWith("attacked ") && !line.startsWith("dropped ")).toList();
    }

    /** Summons the entity, brings it to half a heart and lands the killing blow. */
    private static List<String> kill(ConsoleHost host, String entity) {
        // The summon report carries the new entity's id after its first '#'. For example, a line
        // ending "#42" is parsed to 42 for the level lookup, and the cast assumes the summoned
        // entity is living.
        String summoned = host.run("summon " + entity).get(0);
        LivingEntity victim = (LivingEntity) host.level.m_6815_(Integer.parseInt(summoned.substring(summoned.indexOf('#') + 1)));
        // Half a heart lets a single punch kill, so the returned messages come from a killing blow
        // rather than only a hurt.
        victim.m_21153_(0.5F);
        List<String> out = attack(host);
        assertFalse(victim.m_6084_(), entity + " died");
        host.tick(25); // the body is gone
        return out;
    }

    @Test
    void advancementsAreGrantedAtLoginAndByMilestonesAndListed() {
        ConsoleHost host = new ConsoleHost("AdvPlayer");
        // The root advancement is listed before any command has run, which shows it is granted on
        // login.
        assertTrue(host.run("status").contains("advancements [sacred_gears:sacred_gears]"), "joined at login");
        host.run("op");
        host.run("/sgkarma set 200");
        // One jump to 200 grants both karma milestones together. Because the list is exact, no
        // other advancement may be done yet.
        assertEquals(List.of("sacred_gears:karma/first_good", "sacred_gears:karma/worthy", "sacred_gears:sacred_gears"), done(host));
        host.run("/sglevel set 4");
        host.tick(20);
        // Level 4 must give first_xp but not level_5, which pins the milestone boundary.
        assertTrue(done(host).contains("sacred_gears:training/first_xp") && !done(host).contains("sacred_gears:training/level_5"), done(host).toString());
        host.run("give boosted_gear 1 offhand");
        // With the stage-one gauntlet in the offhand, forcing red evolution 3 grants the trial,
        // stage II and awakened-gift advancements.
        host.run("/sgevo red 3");
        host.tick(20);
        assertTrue(done(host).containsAll(List.of("sacred_gears:red/liberation_trial", "sacred_gears:red/stage_ii", "sacred_gears:red/gift_awakened")), done(host).toString());
        host.run("/sgkarma set -200");
        assertTrue(text(host.run("status")).contains("sacred_gears:karma/fallen"));
    }

    @Test
    void everyAdvancementTheCodeGrantsIsLoaded() throws IOException {
        ConsoleHost host = new ConsoleHost("AdvData");
        // Captures the second argument of an award call when it is a string literal of lowercase
        // letters, digits, '_' and '/'. For example, award(player, "karma/worthy") yields
        // karma/worthy. Calls that pass the id any other way are not seen.
        Pattern award = Pattern.compile("award\\(\\s*\\w+\\s*,\\s*\"([a-z0-9_/]+)\"");
        int found = 0;
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            for (Path file : files.filter(p -> p.toString().endsWith(".java")).toList()) {
                Matcher m = award.matcher(Files.readString(file));
                while (m.find()) {
                    found++;
                    // Every captured id is looked up in the sacred_gears namespace, and the
                    // failure message names the source file.
                    assertNotNull(host.server.m_129889_().m_136041_(new ResourceLocation("sacred_gears", m.group(1))), m.group(1) + " in " + file);
                }
            }
        }
        // The lower bound stops a pattern that matches nothing from passing the loop vacuously.
        assertTrue(found > 56, "award calls found: " + found);
    }

    @Test
    void killsAndHurtsChangeKarmaWithNotice() {
        ConsoleHost host = new ConsoleHost("KarmaKiller");
        String villager = host.run("summon villager").get(0);
        // Hurting a villager costs 12 at once. The notice shows the change, its reason, the new
        // total and the tier.
        assertTrue(attack(host).contains("[actionbar] Karma -12 (hurt a villager)  -12 / Neutral"));
        // The wounded villager is discarded so that kill summons a fresh one.
        host.level.m_6815_(Integer.parseInt(villager.substring(villager.indexOf('#') + 1))).m_146870_();
        host.tick(20);
        assertTrue(text(kill(host, "villager")).contains("Karma -120 (killed a villager)"));
        // A second small change within 100 ticks of the last notice prints nothing, yet it still
        // counts. The sum below includes -6 twice.
        assertEquals(List.of(), kill(host, "cow"), "small changes are shown at most once per 100 ticks");
        host.tick(100);
        assertTrue(text(kill(host, "cow")).contains("Karma -6 (killed a peaceful animal)"));
        host.tick(100);
        assertTrue(text(kill(host, "zombie")).contains("Karma +3 (defeated a monster)"));
        // The second -12 comes from the killing blow on the villager, which counts as a hurt as
        // well as a kill: -12 - 12 - 120 - 6 - 6 + 3 = -153.
        assertEquals(-12 - 12 - 120 - 6 - 6 + 3, persisted(host.player).m_128451_("SacredGearsKarmaScore"));
        // the monster allowance is 90 a day: with 88 spent, a kill gives only 2, then nothing
        persisted(host.player).m_128405_("SacredGearsKarmaDaily_monsters", 88);
        int before = persisted(host.player).m_128451_("SacredGearsKarmaScore");
        kill(host, "zombie");
        kill(host, "zombie");
        // With 88 of the 90 allowance spent, the first zombie gives 2 instead of 3 and the second
        // gives 0.
        assertEquals(before + 2, persisted(host.player).m_128451_("SacredGearsKarmaScore"));
        host.run("gamemode creative");
        kill(host, "villager");
        assertEquals(before + 2, persisted(host.player).m_128451_("SacredGearsKarmaScore"), "creative players keep their karma");
    }

    @Test
    void tradesBreedingAndTamingGainKarmaUpToTheirDailyCaps() {
        ConsoleHost host = new ConsoleHost("KarmaTrader");
        host.run("summon villager");
        // Ten trades at 5 reach the 50 cap, and the eleventh adds nothing.
        for (int i = 0; i < 11; i++) host.run("trade");
        assertEquals(50, persisted(host.player).m_128451_("SacredGearsKarmaScore"), "5 a trade, 50 a day");
        host.run("summon cow");
        host.run("summon cow");
        // Four tamings at 20 would make 80, but the 60 cap leaves 50 + 60 = 110.
        for (int i = 0; i < 4; i++) host.run("tame");
        assertEquals(110, persisted(host.player).m_128451_("SacredGearsKarmaScore"), "20 a taming, 60 a day");
        host.run("breed");
        // Breeding adds 8, from 110 to 118.
        assertEquals(118, persisted(host.player).m_128451_("SacredGearsKarmaScore"));
    }

    @Test
    void unworthyHolySwordAttackIsCancelled() {
        ConsoleHost host = new ConsoleHost("Unworthy");
        host.run("give excalibur_destruction 1 mainhand");
        host.tick(20); // a world some ticks old, as after joining
        host.run("summon zombie");
        // The zombie is the only living entity other than the player within 8 blocks of the
        // player's box, so it is the first match.
        LivingEntity zombie = (LivingEntity) host.level.m_6249_(host.player, host.player.m_20191_().m_82400_(8), e -> e instanceof LivingEntity).get(0);
        float health = zombie.m_21223_();
        assertTrue(attack(host).contains("[actionbar] The Holy Sword rejects you. Reach +200 Karma (current: 0). Use /sgkarma."));
        // Unchanged health shows that the attack was cancelled as well as announced.
        assertEquals(health, zombie.m_21223_());
        assertTrue(attack(host).isEmpty(), "the notice waits 20 ticks");
        host.run("op");
        host.run("/sgkarma set 200");
        host.tick(20);
        // After reaching 200 and waiting 20 ticks, the attack brings no rejection notice.
        assertTrue(attack(host).isEmpty());
        assertTrue(zombie.m_21223_() < health, "a worthy player's attack lands");
    }

    @Test
    void firstHolySwordIsRecordedOnce() {
        ConsoleHost host = new ConsoleHost("Finder");
        host.run("give excalibur_ruler");
        List<String> out = host.run("tick 20");
        assertTrue(text(out).contains("You found a Holy Sword, but it will judge your deeds."), text(out));
        // The flag stored here is what keeps the notice from repeating on later ticks.
        assertTrue(persisted(host.player).m_128471_("SacredGearsFoundHolySword"));
        assertFalse(text(host.run("tick 20")).contains("You found a Holy Sword"));
    }

    @Test
    void respawnKeepsKarmaOverrideAndLevel() {
        ConsoleHost host = new ConsoleHost("Cloned");
        host.run("op");
        host.run("/sgkarma set 420");
        host.run("/sgworthy off");
        host.run("/sglevel set 4");
        // A 1000-point hit kills outright, so respawn has a dead player to clone.
        host.player.m_6469_(host.player.m_269291_().m_269425_(), 1000.0F);
        assertEquals("respawned: health 20.0", host.run("respawn").get(0));
        CompoundTag kept = persisted(host.player);
        assertEquals(420, kept.m_128451_("SacredGearsKarmaScore"));
        // "/sgworthy off" is stored as override -1.
        assertEquals(-1, kept.m_128451_("SacredGearsWorthyOverride"));
        // Type 10 selects compound entries. The single entry is the one left by the /sgkarma set
        // command.
        assertEquals(1, kept.m_128437_("SacredGearsKarmaHistory", 10).size());
        // The level lives in the separate progression compound, so this checks that it also
        // survives the clone.
        assertEquals(4, host.player.getPersistentData().m_128469_("sacred_gears_progression_v1").m_128451_("level"));
    }
}
