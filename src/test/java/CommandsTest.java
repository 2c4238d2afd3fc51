/*
 * Types each mod command into a console-hosted game, first without op and then with it, and checks
 * the printed lines, the persisted player data and the packets sent. Karma is read straight from
 * the PlayerPersisted compound, so the tests check storage as well as text; range errors come from
 * the argument parser's bounds.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvodex.sacredgears.progression.KarmaStatusPacket;
import java.util.List;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.Test;

/** Each command typed in the console, with its precondition failures. */
class CommandsTest {
    private static String text(List<String> out) { return String.join("\n", out); }

    private static int karma(ConsoleHost host) {
        // Reads SacredGearsKarmaScore from the PlayerPersisted compound in the player's persistent
        // data.
        return host.player.getPersistentData().m_128469_("PlayerPersisted").m_128451_("SacredGearsKarmaScore");
    }

    @Test
    void karmaCommandSetsAddsResetsAndChecksPermissionAndRange() {
        ConsoleHost host = new ConsoleHost("KarmaCmd");
        // A fresh player starts at karma 0, shown as Neutral.
        assertTrue(text(host.run("/sgkarma info")).contains("Karma 0 / Neutral"));
        // Without op, set is rejected as an incorrect argument instead of running.
        assertTrue(text(host.run("/sgkarma set 250")).contains("[command error] Incorrect argument for command"), "not op");
        host.run("op");
        List<String> set = host.run("/sgkarma set 250");
        assertTrue(set.contains("[chat] [Sacred Gears] Karma set to 250.") && text(set).contains("Holy Swords: WORTHY"), text(set));
        assertEquals(250, karma(host));
        // The last packet recorded on SimpleChannel must be the karma sync carrying the new score.
        Object last = SimpleChannel.received().get(SimpleChannel.received().size() - 1);
        assertEquals(250, ((KarmaStatusPacket) last).score(), "karma sync packet");
        // set accepts at most 1000; add accepts no less than -2000.
        assertTrue(text(host.run("/sgkarma set 1001")).contains("Integer must not be more than 1000, found 1001"));
        assertTrue(text(host.run("/sgkarma add -2001")).contains("Integer must not be less than -2000"));
        // 250 - 300 = -50, shown as Dark.
        assertTrue(text(host.run("/sgkarma add -300")).contains("Karma -50 / Dark"));
        host.run("/sgkarma reset");
        assertEquals(0, karma(host));
    }

    @Test
    void worthyOverrideNeedsOpAndForcesEitherWay() {
        ConsoleHost host = new ConsoleHost("WorthyCmd");
        // Without op the whole /sgworthy command is unknown, unlike /sgkarma.
        assertTrue(text(host.run("/sgworthy on")).contains("Unknown or incomplete command"));
        host.run("op");
        List<String> on = host.run("/sgworthy on");
        assertTrue(text(on).contains("Worthy override: ON") && text(on).contains("WORTHY (requires") && text(on).contains("Admin worthiness override: ON"), text(on));
        host.run("/sgkarma set 500");
        // The forced off state outranks karma 500.
        assertTrue(text(host.run("/sgworthy off")).contains("UNWORTHY"), "off wins over karma");
        List<String> auto = host.run("/sgworthy auto");
        // auto hands worthiness back to karma, so 500 reads WORTHY and the admin override line is
        // gone.
        assertTrue(text(auto).contains("AUTO (Karma)") && text(auto).contains("Holy Swords: WORTHY") && !text(auto).contains("Admin worthiness"), text(auto));
        // Only on, off and auto parse.
        assertTrue(text(host.run("/sgworthy maybe")).contains("Incorrect argument for command"));
    }

    @Test
    void progressionCommandsShowAllocateLevelAndStat() {
        ConsoleHost host = new ConsoleHost("StatsCmd");
        // Every stat starts at 5.
        assertTrue(host.run("/sgstats").contains("[chat] STR 5  DEX 5  CON 5  WIL 5  MAG 5"));
        assertTrue(text(host.run("/sgallocate strength")).contains("No unspent attribute points"));
        assertTrue(text(host.run("/sglevel")).contains("Unknown or incomplete command"), "cheats need op");
        host.run("op");
        assertTrue(text(host.run("/sglevel")).contains("/sgevo red 2 | /sgevo red 3"));
        assertTrue(text(host.run("/sglevel set 3")).contains("CHARACTER level: 1 -> 3"));
        // Going from level 1 to 3 gave 4 points: one spent on strength (5 -> 6) leaves 3.
        assertTrue(text(host.run("/sgallocate strength")).contains("STRENGTH increased to 6! Remaining attribute points: 3"));
        // Levels start at 1, so 0 is refused by the parser.
        assertTrue(text(host.run("/sglevel set 0")).contains("Integer must not be less than 1, found 0"));
        assertTrue(text(host.run("/sglevel gear white set 2")).contains("LIGHT WINGS GEAR level: 0 -> 2"));
        assertTrue(text(host.run("/sglevel combat add 2")).contains("COMBAT level: 0 -> 2"));
        assertTrue(text(host.run("/sgstat set magic 40")).contains("MAGIC: 5 -> 40"));
        // 40 - 40 = 0, below the allowed 1.
        assertTrue(text(host.run("/sgstat add magic -40")).contains("Stat must be between 1 and 2147483647"));
        // 40 + 2147483647 would overflow int; the command refuses it instead of wrapping.
        assertTrue(text(host.run("/sgstat add magic 2147483647")).contains("Stat must be between 1 and 2147483647"), "no int wrap");
        // Level 3 from the earlier set remains, with character XP 0 of 400.
        assertTrue(text(host.run("/sgstats")).contains("Level 3 | Character XP 0/400"));
    }

    @Test
    void evolutionNeedsTheGauntletAndSwapsIt() {
        ConsoleHost host = new ConsoleHost("EvoCmd");
        host.run("op");
        // Evolution checks the off-hand item before anything else.
        assertTrue(text(host.run("/sgevo red 2")).contains("Equip Boosted Gear in your offhand first."));
        host.run("give boosted_gear 1 offhand");
        // Stage 2 swaps the off-hand item for boosted_gear_explosion; stage 3 then swaps it for
        // boosted_gear_transfer.
        assertTrue(text(host.run("/sgevo red 2")).contains("Stage 2 unlocked and equipped"));
        assertEquals("sacred_gears:boosted_gear_explosion", host.player.m_21206_().m_41720_().toString());
        host.run("/sgevo red 3");
        assertEquals("sacred_gears:boosted_gear_transfer", host.player.m_21206_().m_41720_().toString());
        // Only stages 2 and 3 parse.
        assertTrue(text(host.run("/sgevo red 4")).contains("Incorrect argument for command"));
    }

    @Test
    void dummyAndAwakeningPreview() {
        ConsoleHost host = new ConsoleHost("DummyCmd");
        host.run("op");
        assertTrue(text(host.run("/sgdummy")).contains("Training Dummy placed!"));
        // Dummies are armour stands within 4 blocks whose persistent data has
        // SacredGearsTrainingDummy true; exactly one must exist.
        List<ArmorStand> dummies = host.level.m_6443_(ArmorStand.class, host.player.m_20191_().m_82400_(4),
                stand -> stand.getPersistentData().m_128471_("SacredGearsTrainingDummy"));
        assertEquals(1, dummies.size());
        // Without the Explosion item in the off-hand the preview only reports what is missing.
        assertTrue(text(host.run("/sgawakeningpreview")).contains("Equip Boosted Gear Explosion in your off-hand"));
        host.run("give boosted_gear_explosion 1 offhand");
        host.run("/sgawakeningpreview");
        assertTrue(host.player.m_20068_(), "the cinematic holds the player in place");
        // 80 ticks cover the whole cinematic.
        host.tick(80);
        assertFalse(host.player.m_20068_(), "the cinematic ended");
    }

    @Test
    void holyCommandShowsAndRefillsEnergy() {
        ConsoleHost host = new ConsoleHost("HolyCmd");
        // Defaults: full 100 energy, regen 1 a second, not compatible, no sword equipped.
        assertTrue(text(host.run("/sgholy")).contains("Holy Energy 100/100 | Regen 1/s | Compatible false | Slot (equip a Holy Sword)"));
        // refill needs op, like /sgkarma set.
        assertTrue(text(host.run("/sgholy refill")).contains("Incorrect argument for command"));
        host.run("op");
        // The override makes the player worthy, so the sword's skill can fire.
        host.run("/sgworthy on");
        host.run("give excalibur_destruction 1 mainhand");
        host.run("key holy_activate"); // Destructive Slash spends 12
        assertTrue(text(host.run("/sgholy")).contains("Holy Energy 88/100"));
        assertTrue(host.run("/sgholy refill").contains("[chat] [Sacred Gears] Holy Energy refilled."));
        assertTrue(text(host.run("/sgholy")).contains("Holy Energy 100/100"));
    }
}
