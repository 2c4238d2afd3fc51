/*
 * Drives the holy sword screens through a ConsoleHost with text commands (give, key, screen,
 * click). It then checks the screen text, the held stack, the latest client status and the saved
 * quick-slot file. Before each test, nextStart puts the static quick slots back to their defaults
 * by reflection and marks them unloaded. The before-each also points f_91069_ on the Minecraft
 * instance at a JUnit temp directory, so the quick-slot properties file lands under it. The
 * after-each restores the old value and, only when a test built a host, calls m_91152_ with null
 * on that host's minecraft.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvodex.sacredgears.client.ClientHolySwordStatus;
import com.lanvodex.sacredgears.client.ExDurandalQuickSlots;
import com.lanvodex.sacredgears.entity.LivingReplicaEntity;
import com.lanvodex.sacredgears.holysword.HolySwordAbility;
import com.lanvodex.sacredgears.holysword.HolySwordExDurandal;
import com.lanvodex.sacredgears.item.HolySwordItem;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Mimic form screen and Ex-Durandal's fragment screen with its Z/X/C quick slots and form page. */
class HolySwordScreensTest {
    /**
     * Fresh for each test, so the config file written by one test is never seen by the next.
     */
    @TempDir
    Path gameDir;
    /**
     * Holds f_91069_ as it was before the swap, so the after-each can put it back for later test
     * classes.
     */
    private File oldGameDir;
    /**
     * Stays null in tests that never build a host, such as the quick-slot read-back test, which
     * the after-each guard relies on.
     */
    private ConsoleHost host;

    @BeforeEach
    void pointTheGameDirectoryAtATempDir() throws ReflectiveOperationException {
        // Cleared first so the after-each only touches a host made by the test about to run.
        host = null;
        // The quick slots live in static fields, so slots bound by an earlier test would leak into
        // this one without this reset.
        nextStart();
        // The old value must be read before it is overwritten on the next line, or the after-each
        // would restore the temp directory.
        oldGameDir = net.minecraft.client.Minecraft.getInstance().f_91069_;
        net.minecraft.client.Minecraft.getInstance().f_91069_ = gameDir.toFile();
    }

    @AfterEach
    void restoreTheGameDirectory() {
        net.minecraft.client.Minecraft.getInstance().f_91069_ = oldGameDir;
        // Without this guard the test that builds no host would fail in teardown.
        if (host != null) host.minecraft.m_91152_(null);
    }

    @Test
    void shiftUOpensTheMimicFormScreenAndAFormButtonChangesTheHeldForm() {
        // worthy gives an op player with /sgworthy on, which the casts below need.
        host = HolySwordTest.worthy("MimicScreen");
        host.run("give excalibur_mimic 1 mainhand");
        // With shift, the activate key opens the Mimic form screen instead of casting.
        host.run("key holy_activate shift");
        List<String> screen = host.run("screen");
        assertTrue(screen.get(0).startsWith("screen: Excalibur Mimic - Select Form"), screen.toString());
        assertTrue(screen.contains("button [Diamond Axe]"), screen.toString());
        // Buttons are clicked by their label, and the action bar echoes the chosen form.
        assertTrue(host.run("click Diamond Axe").contains("[actionbar] Excalibur Mimic: Diamond Axe"));
        assertTrue(host.player.m_21205_().m_150930_(Items.f_42391_));
        // On this screen, choosing Diamond Axe both swaps the held item and stores mimic form 2 on
        // the stack; the next line shows the screen closes afterwards.
        assertEquals(2, HolySwordItem.mimicForm(host.player.m_21205_()));
        assertEquals(List.of("no screen"), host.run("screen"));
    }

    @Test
    void exDurandalFragmentScreenCastsBindsQuickSlotsPicksAFormAndReleasesAll() throws Exception {
        host = HolySwordTest.worthy("ExScreen");
        host.run("give ex_durandal 1 mainhand");
        // A zombie three blocks ahead at full health 20, so any hit shows as health below 20.
        Zombie target = HolySwordTest.zombie(host, 3);
        host.run("key holy_tertiary");
        assertTrue(host.run("screen").get(0).startsWith("screen: Ex-Durandal | Seven Excalibur Fragments"));
        // The label has two spaces after Cast and must match exactly; the bracketed 12 is part of
        // the label.
        host.run("click Cast  Destructive Slash [12]");
        host.tick(5);
        assertTrue(target.m_21223_() < 20.0F);
        // Energy starts at 100 for a fresh player, and the check accepts 88 within 1 after this
        // cast.
        assertEquals(88, ClientHolySwordStatus.latest().energy(), 1);

        host.run("click Blessing");
        // Pressing Z while Blessing is shown binds it to slot 1 and writes the file at once. The
        // file holds the enum name, while the screen shows the display name Consecrated Aura.
        host.run("click Z");
        Path saved = gameDir.resolve("config").resolve("sacred_gears_ex_durandal_quickslots.properties");
        assertTrue(Files.readString(saved).contains("slot1=BLESSING_WEAPON"));
        assertTrue(host.run("screen").contains("  Z: Consecrated Aura"));

        host.run("click Mimic");
        host.run("click Choose Mimic Copy Form");
        assertTrue(host.run("screen").get(0).startsWith("screen: Ex-Durandal | Mimic Copy Form"));
        // In Ex-Durandal the Bow pick sets mimic form 5, but the stack stays an Ex-Durandal,
        // unlike the plain Mimic screen, which swapped the item.
        host.run("click Bow");
        assertEquals(5, HolySwordItem.mimicForm(host.player.m_21205_()));
        assertEquals(HolySwordItem.Kind.EX_DURANDAL, HolySwordItem.heldKind(host.player.m_21205_()));

        // The Z quick slot casts the Blessing bound above, which turns the aura on without opening
        // the screen.
        host.run("key ex_quick_z");
        assertTrue(ClientHolySwordStatus.latest().blessingAuraActive());
        host.run("key dragon_flight");
        assertTrue(HolySwordExDurandal.isReleased(host.player.m_21205_()));
        // The screen is reopened because the earlier clicks left it closed, and Release All is
        // only reachable from it.
        host.run("key holy_tertiary");
        assertTrue(host.run("click RELEASE ALL ACTIVE EX-DURANDAL POWERS")
                .contains("[actionbar] EX-DURANDAL: All active holy powers released"));
        assertFalse(ClientHolySwordStatus.latest().blessingAuraActive());
        assertFalse(HolySwordExDurandal.isReleased(host.player.m_21205_()));
        // Release All clears both the blessing aura and the released flag set by the flight key,
        // then closes the screen.
        assertEquals(List.of("no screen"), host.run("screen"));
    }

    @Test
    void exDurandalsLivingReplicaLivesWhileItsOwnerHoldsExDurandal() {
        host = HolySwordTest.worthy("ExReplica");
        host.run("give ex_durandal 1 mainhand");
        host.run("key holy_tertiary");
        host.run("click Mimic");
        host.run("click Cast  Living Replica [30]");
        // Twenty ticks after the cast, exactly one replica must exist around the holder while
        // Ex-Durandal stays in hand.
        host.tick(20);
        assertEquals(1, host.level.m_6443_(LivingReplicaEntity.class, host.player.m_20191_().m_82400_(16), e -> true).size());
    }

    @Test
    void quickSlotsAreReadBackAtTheNextStartKeepingDefaultsForUnknownOrDisallowedNames() throws Exception {
        Path saved = gameDir.resolve("config").resolve("sacred_gears_ex_durandal_quickslots.properties");
        Files.createDirectories(saved.getParent());
        // slot2 names a power the quick slots do not accept, and slot3 names no power at all, so
        // only slot1 should take.
        Files.writeString(saved, "slot1=RULER_COMMAND\nslot2=EX_DURANDAL_CANNON\nslot3=NO_SUCH_POWER\n");
        // Run after writing the file, so the reset loaded flag makes the next read pick up these
        // lines rather than the before-each defaults.
        nextStart();
        assertEquals(HolySwordAbility.RULER_COMMAND, ExDurandalQuickSlots.get(0));
        // The refused and unknown names leave slots 2 and 3 at their defaults, RAPIDLY_SURGE and
        // BLESSING_WARD.
        assertEquals(HolySwordAbility.RAPIDLY_SURGE, ExDurandalQuickSlots.get(1));
        assertEquals(HolySwordAbility.BLESSING_WARD, ExDurandalQuickSlots.get(2));
        ExDurandalQuickSlots.bind(2, HolySwordAbility.DURANDAL_AURA); // not a fragment: refused
        assertEquals(HolySwordAbility.BLESSING_WARD, ExDurandalQuickSlots.get(2));
        // After the refused bind, the file still holds the unknown name it was given.
        assertTrue(Files.readString(saved).contains("NO_SUCH_POWER"));
    }

    @Test
    void anUnworthyExDurandalCastsNothingButCanStillReleaseAll() {
        // A plain host, not op and not made worthy, so the cast below is refused silently.
        host = new ConsoleHost("ExUnworthy");
        host.run("give ex_durandal 1 mainhand");
        Zombie target = HolySwordTest.zombie(host, 3);
        host.run("key holy_tertiary");
        // An unworthy cast prints nothing to the action bar at all.
        assertTrue(host.run("click Cast  Destructive Slash [12]").stream().noneMatch(l -> l.startsWith("[actionbar]")));
        host.tick(5);
        assertEquals(20.0F, target.m_21223_());
        // Release All is not gated by worthiness.
        assertTrue(host.run("click RELEASE ALL ACTIVE EX-DURANDAL POWERS")
                .contains("[actionbar] EX-DURANDAL: All active holy powers released"));
    }

    /** What a new game start does to the quick slots: back to the defaults, the file not read yet. */
    private static void nextStart() throws ReflectiveOperationException {
        // Throws if any of these three field names changes, failing the before-each of every test
        // in this class.
        Field defaults = ExDurandalQuickSlots.class.getDeclaredField("DEFAULTS");
        Field slots = ExDurandalQuickSlots.class.getDeclaredField("SLOTS");
        Field loaded = ExDurandalQuickSlots.class.getDeclaredField("loaded");
        for (Field field : new Field[] {defaults, slots, loaded}) field.setAccessible(true);
        HolySwordAbility[] from = (HolySwordAbility[]) defaults.get(null);
        // Copies into the array SLOTS already refers to instead of assigning a new array to the
        // field. This needs SLOTS to be at least as long as DEFAULTS, or arraycopy throws.
        System.arraycopy(from, 0, (HolySwordAbility[]) slots.get(null), 0, from.length);
        // False makes the quick slots treat the file as unread, as at a new start.
        loaded.setBoolean(null, false);
    }
}
