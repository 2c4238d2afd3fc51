/*
 * Exercises the white dragon gear, worn as the light_wings_chestplate, through ConsoleHost key
 * presses, menu clicks and ticks. Tests check the output lines, equipment slots, Pehkui scales,
 * packets sent to the client and the values in the player's sacred_gears_white_v1 data. wearing
 * gives the chestplate and lets two ticks pass before a test acts, and white reads the data.
 * zombie summons a zombie and finds it within 16 blocks. formationAt steps one tick at a time
 * until transformationTicks falls to a chosen value, so the time each armour piece appears can be
 * checked exactly.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvodex.sacredgears.client.ClientWhiteDragonStatus;
import com.lanvodex.sacredgears.network.WhiteFormationAuraPacket;
import com.lanvodex.sacredgears.network.WhiteProjectileDivideVisualPacket;
import com.lanvodex.sacredgears.power.GearPowerData;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.Test;
import virtuoel.pehkui.api.ScaleTypes;

/** The white dragon gear, driven through ConsoleHost as a player would. */
class WhiteGearTest {
    private static CompoundTag white(ConsoleHost host) {
        return host.player.getPersistentData().m_128469_("sacred_gears_white_v1");
    }

    private static ConsoleHost wearing(String name, boolean creative) {
        ConsoleHost host = new ConsoleHost(name);
        host.run("give light_wings_chestplate 1 chest");
        if (creative) host.run("gamemode creative");
        host.tick(2);
        return host;
    }

    private static Zombie zombie(ConsoleHost host) {
        host.run("summon zombie");
        // Takes the first zombie in the player's box widened by 16 blocks; each test summons at
        // most one zombie, so that is the new one.
        return host.level.m_6443_(Zombie.class, host.player.m_20191_().m_82400_(16), z -> true).get(0);
    }

    private static String chest(ConsoleHost host) {
        return host.player.m_6844_(EquipmentSlot.CHEST).toString();
    }

    /** Ticks until the transformation has the given ticks left. */
    private static void formationAt(ConsoleHost host, int remaining) {
        while (white(host).m_128451_("transformationTicks") > remaining) host.tick(1);
    }

    @Test
    void w1DivideStealsOnHitAndShiftBReleasesIt() {
        ConsoleHost host = wearing("WhiteDivider", false);
        Zombie zombie = zombie(host);
        // The zombie's attack before any divide, used as the baseline.
        double attack = zombie.m_21133_(Attributes.f_22281_);
        // B turns divide on and prints exactly one line.
        assertEquals(List.of("[actionbar] ALBION: DIVIDE ENABLED"), host.run("key boost"));
        assertTrue(host.run("attack").stream().anyMatch(s -> s.contains("ALBION: DIVIDE! +")));
        // A divided hit halves the zombie's attack and stores the taken half as absorbedPhysical.
        assertEquals(attack / 2, zombie.m_21133_(Attributes.f_22281_), 1e-6);
        assertEquals(attack / 2, white(host).m_128459_("absorbedPhysical"), 1e-6);
        // The divide cooldown holds the next hit back.
        host.run("attack");
        assertEquals(attack / 2, zombie.m_21133_(Attributes.f_22281_), 1e-6);

        // Setting bit 3 in whiteSkills learns Power Release without the menu.
        white(host).m_128405_("whiteSkills", 1 << 3); // Power Release learned
        float health = zombie.m_21223_();
        // Release spends the absorbed power as damage to the zombie, empties absorbedPhysical and
        // starts releaseCooldown.
        assertTrue(host.run("key boost shift").contains("[actionbar] ALBION: POWER RELEASE!"));
        assertTrue(zombie.m_21223_() < health);
        assertEquals(0D, white(host).m_128459_("absorbedPhysical"));
        assertTrue(white(host).m_128451_("releaseCooldown") > 0);
    }

    @Test
    void w2WingsFoldAndDeploySkyStepAndLightSpeed() {
        ConsoleHost host = wearing("WhiteFlyer", true);
        host.run("key boost");
        // The flight key folds the wings, marks WhiteWingsFolded on the chest item's tag and turns
        // divide off.
        assertEquals(List.of("[actionbar] ALBION: Light Wings retracted; flight disabled"), host.run("key dragon_flight"));
        assertTrue(host.player.m_6844_(EquipmentSlot.CHEST).m_41783_().m_128471_("WhiteWingsFolded"));
        assertFalse(white(host).m_128471_("divideEnabled"), "folding ends divide");
        assertEquals(List.of("[actionbar] ALBION: Light Wings deployed"), host.run("key dragon_flight"));

        double y = host.player.m_20186_();
        // Shift makes a sky step of exactly 10 blocks up and leaves the player flying.
        host.run("key dragon_flight shift");
        assertEquals(y + 10, host.player.m_20186_(), 1e-6);
        assertTrue(host.player.m_150110_().f_35935_, "sky step leaves the player flying");
        host.run("key forward");
        // Two forward presses in a row trigger Light Speed, which sets flying speed to 0.25.
        assertTrue(host.run("key forward").contains("[actionbar] ALBION: LIGHT SPEED!"));
        assertEquals(0.25F, host.player.m_150110_().m_35942_());
        host.run("gamemode survival");
        // After switching to survival, 5 ticks are enough for flying to end.
        host.tick(5);
        assertFalse(host.player.m_150110_().f_35935_, "survival ends flying");
    }

    @Test
    void w3BalanceBreakerProjectsEachPieceAtItsTickAndEnds() {
        ConsoleHost host = wearing("WhiteBreaker", true);
        host.run("key balance_breaker");
        assertTrue(white(host).m_128471_("scaleMail"));
        assertTrue(SimpleChannel.received().contains(new WhiteFormationAuraPacket(host.player.m_20148_(), 112)), "the aura goes to the client");
        // Of 120 ticks, the chest appears 36 in, the legs 72 in and the helmet 112 in.
        formationAt(host, 85);
        assertTrue(chest(host).contains("light_wings_chestplate"));
        formationAt(host, 84);
        assertTrue(chest(host).contains("vanishing_dragon_chestplate"));
        formationAt(host, 49);
        assertTrue(host.player.m_6844_(EquipmentSlot.LEGS).m_41619_());
        formationAt(host, 48);
        assertTrue(host.player.m_6844_(EquipmentSlot.LEGS).toString().contains("vanishing_dragon_leggings"));
        formationAt(host, 9);
        assertTrue(host.player.m_6844_(EquipmentSlot.HEAD).m_41619_());
        formationAt(host, 8);
        assertTrue(host.player.m_6844_(EquipmentSlot.HEAD).toString().contains("vanishing_dragon_helmet"));
        formationAt(host, 0);
        // Pressing again ends Scale Mail, puts the light wings back and leaves the head and legs
        // empty.
        host.run("key balance_breaker");
        assertFalse(white(host).m_128471_("scaleMail"));
        assertTrue(chest(host).contains("light_wings_chestplate"));
        assertTrue(host.player.m_6844_(EquipmentSlot.HEAD).m_41619_() && host.player.m_6844_(EquipmentSlot.LEGS).m_41619_());
    }

    @Test
    void w3FastBreakerProjectsEveryPieceAtTheEndAndNeedsThirtyEnergy() {
        ConsoleHost host = wearing("WhiteFastBreaker", true);
        GearPowerData.get(host.player).energy(0); // it recovers a little while the key is held
        // The fast form needs 30 energy, so it is refused and energy stays under 30 despite what
        // recovers while the key is held.
        host.run("key balance_breaker shift");
        assertFalse(white(host).m_128471_("scaleMail"), "refused below 30 energy");
        assertTrue(GearPowerData.get(host.player).energy() < 30);
        GearPowerData.get(host.player).energy(120);
        host.run("key balance_breaker shift");
        assertTrue(white(host).m_128471_("transformationFast"));
        // The fast form projects nothing early: everything appears together when the count reaches
        // 0.
        formationAt(host, 1);
        assertTrue(chest(host).contains("light_wings_chestplate"), "nothing appears before the end");
        formationAt(host, 0);
        assertTrue(chest(host).contains("vanishing_dragon_chestplate"));
        assertTrue(host.player.m_6844_(EquipmentSlot.HEAD).toString().contains("vanishing_dragon_helmet"));
    }

    @Test
    void w4HeldJDividesProjectilesAndVHalvesTargetsUntilTheyReturn() {
        ConsoleHost host = wearing("WhiteHalver", true);
        // Projectile divide and Half Dimension need Scale Mail, so the fast form is started first
        // and 70 ticks pass.
        host.run("key balance_breaker shift");
        host.tick(70);
        host.run("summon arrow");
        Arrow arrow = host.level.m_6443_(Arrow.class, host.player.m_20191_().m_82400_(16), a -> true).get(0);
        // Holding J for 8 ticks sends the visual packet, dissolves the arrow and counts a divide;
        // once the key is let go, divide is off.
        host.run("key white_projectile_divide hold 8");
        assertTrue(SimpleChannel.received().contains(new WhiteProjectileDivideVisualPacket(host.player.m_20148_(), true)));
        assertTrue(arrow.m_213877_(), "the divided arrow dissolves");
        assertTrue(white(host).m_128451_("divideCount") > 0);
        assertFalse(white(host).m_128471_("projectileDivideActive"), "letting J go stops it");

        // With no enemy in view, transfer names its 10-block range and does nothing.
        assertTrue(host.run("key transfer").contains("[actionbar] ALBION: Look directly at an enemy within 10.0 blocks"));
        Zombie zombie = zombie(host);
        assertTrue(host.run("key transfer").contains("[actionbar] ALBION: HALF DIMENSION TARGET! 1 target halved"));
        host.tick(10);
        // Ten ticks after the halving, the zombie's base scale is 0.5.
        assertEquals(0.5F, ScaleTypes.BASE.getScaleData(zombie).getBaseScale(), 1e-4);
        // While that cooldown runs, shift+V only reports RECOVERING; after 200 ticks the zombie is
        // back at full size.
        assertTrue(host.run("key transfer shift").stream().anyMatch(s -> s.contains("RECOVERING")));
        host.tick(200);
        assertEquals(1.0F, ScaleTypes.BASE.getScaleData(zombie).getBaseScale(), 1e-4);

        // Clearing halfCooldown lets the area version run at once.
        white(host).m_128405_("halfCooldown", 0);
        assertTrue(host.run("key transfer shift").contains("[actionbar] ALBION: HALF DIMENSION AOE! 1 target halved"));
    }

    @Test
    void w4HalfDimensionNeedsScaleMailAndTheSkill() {
        ConsoleHost host = wearing("WhiteUnlearned", false);
        zombie(host);
        // Without Scale Mail, transfer prints nothing even with a zombie nearby, and holding J
        // does not switch projectile divide on.
        assertEquals(List.of(), host.run("key transfer"), "no Scale Mail, no Half Dimension");
        host.run("key white_projectile_divide hold 4");
        assertFalse(white(host).m_128471_("projectileDivideActive"));
    }

    @Test
    void w5SkillTreeLearnAwakeningHudStatusAndDamageModifiers() {
        ConsoleHost host = wearing("WhiteLearner", false);
        host.run("op");
        host.run("/sglevel set 20");
        host.run("/sglevel white set 10");
        // Tab #7 of the character menu opens the white dragon skill tree.
        host.run("key character_menu");
        host.run("click #7");
        host.tick(20); // the page turns over 18 ticks
        assertTrue(host.run("screen").get(0).contains("WhiteDragonSkillTreeScreen"));
        // Learning spends a skill point on Light Speed, which sets bit 1 of whiteSkills (value 2).
        assertTrue(host.run("click learn").contains("[actionbar] ALBION: Light Speed mastered!"));
        assertEquals(2, white(host).m_128451_("whiteSkills"));
        assertNotNull(ClientWhiteDragonStatus.latest());
        // The client's status copy shows the same bit, so the change was sent to the client.
        assertEquals(2, ClientWhiteDragonStatus.latest().skillMask() & 2, "the status packet reached the client");
        assertTrue(host.run("screen").contains("  Light Wings Lv 10 | Practice 1050 | Skill Points 9"));
    }

    @Test
    void w5RavagerTrialThenAwakenGivesScaleMailHudAndDamageModifiers() {
        ConsoleHost host = wearing("WhiteAwakener", true);
        host.run("op");
        host.run("/sglevel set 20");
        // Creative Scale Mail divides with no cooldown: 32 divides on four ravagers, stamina refilled between.
        host.run("key balance_breaker");
        host.tick(40);
        host.run("key boost");
        // Four ravagers with 8 hits each make 32 divides, enough for the 30 needed and for
        // capacityTrained.
        for (int round = 0; round < 4; round++) {
            host.run("summon ravager");
            for (int hit = 0; hit < 8; hit++) {
                host.run("attack");
                host.tick(10);
            }
            host.tick(400);
        }
        assertTrue(white(host).m_128451_("divideCount") >= 30 && white(host).m_128471_("capacityTrained"));
        host.run("gamemode survival");
        // White level 10 in survival supplies the points for the two prerequisite skills, #2 and
        // #4.
        host.run("/sglevel white set 10");
        host.run("key character_menu");
        host.run("click #7");
        host.tick(20);
        assertTrue(host.run("click #2").contains("[actionbar] ALBION: Absorption Control mastered!"));
        assertTrue(host.run("click #4").contains("[actionbar] ALBION: Divide Mastery mastered!"));
        host.run("click back");
        host.run("click done");
        host.run("key boost");
        host.run("summon ravager");
        // With divide on, hitting a ravager starts the awakening trial.
        assertTrue(host.run("attack").contains("[actionbar] ALBION: AWAKENING TRIAL! Endure for 10 seconds."));
        // Endured in creative, the trial completes without unlocking; AWAKEN claims it in survival.
        host.run("gamemode creative");
        host.tick(200);
        host.run("gamemode survival");
        assertTrue(white(host).m_128471_("bossTrialComplete"));
        // Bit 32 stays clear until AWAKEN is claimed.
        assertEquals(0, white(host).m_128451_("whiteSkills") & 32);
        host.run("key character_menu");
        // Tab #8 is the awakening page, which lists the requirements as met.
        host.run("click #8");
        host.tick(20);
        assertTrue(host.run("screen").contains("  All requirements complete - claim Albion's awakening"));
        assertTrue(host.run("click awaken").contains("[actionbar] ALBION: VANISHING DRAGON BALANCE BREAKER UNLOCKED!"));
        // Claiming sets bit 32 and puts the player straight into Scale Mail.
        assertEquals(32, white(host).m_128451_("whiteSkills") & 32);
        assertTrue(white(host).m_128471_("scaleMail"));

        host.run("click back");
        host.run("click done");
        host.tick(210); // the transformation, its cinematic and the grace after it keep damage off
        List<String> hud = host.run("hud");
        assertTrue(hud.contains("LIGHT WINGS") && hud.stream().anyMatch(s -> s.startsWith("SCALE MAIL")), hud.toString());

        // In Scale Mail a hit deals 1.25 times as much, and a hit taken 0.80 times as much.
        List<Ravager> ravagers = host.level.m_6443_(Ravager.class, host.player.m_20191_().m_82400_(16), Ravager::m_6084_);
        double health = ravagers.stream().mapToDouble(Ravager::m_21223_).sum();
        float attack = (float) host.player.m_21133_(Attributes.f_22281_);
        host.run("attack");
        assertEquals(health - 1.25F * attack, ravagers.stream().mapToDouble(Ravager::m_21223_).sum(), 1e-4);
        host.player.m_6469_(host.player.m_269291_().m_269333_(ravagers.get(0)), 10F);
        // 10 × 0.8 = 8, and 30 armour lets a fifth through, 1.6, so health goes from 20 to 18.4.
        assertEquals(20F - 10F * 0.8F * 0.2F, host.player.m_21223_(), 1e-4, "the Scale Mail's 30 armour lets a fifth through");
    }

    @Test
    void w5LearnAndAwakenRefuseWhatIsNotEarned() {
        ConsoleHost host = wearing("WhiteNovice", false);
        host.run("op");
        host.run("/sglevel set 20");
        host.run("key character_menu");
        host.run("click #7");
        host.tick(20);
        // At this level there is no skill point, so learn prints no mastered line and whiteSkills
        // stays 0.
        assertEquals(List.of(), host.run("click learn").stream().filter(s -> s.contains("mastered")).toList(), "no skill point");
        assertEquals(0, white(host).m_128451_("whiteSkills"));
        // The trial flag is set by hand, yet awakening is still refused because the divides and
        // skills are missing.
        white(host).m_128379_("bossTrialComplete", true);
        host.run("/sglevel white set 10");
        host.run("click back");
        host.run("click #8");
        host.tick(20);
        host.run("click awaken");
        assertEquals(0, white(host).m_128451_("whiteSkills") & 32, "no awakening without the divides and skills");
    }
}
