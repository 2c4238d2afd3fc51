/*
 * Red gear awakening scenarios: the liberation trial and evolution, the natural Dragon Booster
 * awakening at low health, protecting a villager, the Over Booster window and its backlash, and
 * the first Balance Breaker offer. Each test starts from trained, which ops the player, sets
 * character, red gear and combat levels, and gives the stage-one gauntlet. Server handlers that no
 * screen calls are invoked directly through ProgressionNetwork. Results are checked in the
 * "sacred_gears_progression_v1" compound, in RedGearTest's power compound, in the offhand item, in
 * chat and action-bar lines, and in the camera type.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvodex.sacredgears.client.FirstBreakerChoiceScreen;
import com.lanvodex.sacredgears.progression.ProgressionNetwork;
import java.util.List;
import net.minecraft.client.CameraType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;

/** Red dragon awakenings: trial and evolution, natural awakenings, Over Booster, first Balance Breaker offer. */
class RedAwakeningTest {
    /**
     * The level commands run before the gauntlet is given, so it arrives to an already trained
     * player.
     */
    static ConsoleHost trained(String name, int level, int gear, int combat) {
        ConsoleHost host = new ConsoleHost(name);
        host.run("op");
        host.run("/sglevel set " + level);
        host.run("/sglevel red set " + gear);
        host.run("/sglevel combat set " + combat);
        host.run("give boosted_gear 1 offhand");
        return host;
    }

    static CompoundTag progression(ConsoleHost host) {
        return host.player.getPersistentData().m_128469_("sacred_gears_progression_v1");
    }

    static String offhand(ConsoleHost host) {
        return host.player.m_21206_().m_41720_().toString();
    }

    /**
     * Matches a substring of any line, so prefixes such as "[chat]" need not be given.
     */
    static boolean said(List<String> out, String text) {
        return out.stream().anyMatch(line -> line.contains(text));
    }

    /** Lets a zombie beside the player strike until the player's health drops (at most 200 ticks). */
    static List<String> struckBy(ConsoleHost host, LivingEntity victim, float health) {
        // The health is set first, then the loop ticks one at a time until it drops below that
        // value. Equal health keeps the loop ticking.
        victim.m_21153_(health);
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < 200 && victim.m_21223_() >= health; i++) out.addAll(host.run("tick"));
        return out;
    }

    @Test
    void eachBoostedKillAdvancesTheTrialOnceThenTheGauntletEvolves() {
        ConsoleHost host = trained("RedTrial", 5, 2, 2);
        // Creative mode is what lets the server accept the direct trial request.
        host.run("gamemode creative");
        ProgressionNetwork.beginLiberationTrial(); // no screen sends this; the server answers it for a creative player
        assertTrue(progression(host).m_128471_("dragonBoosterTrialActive"));
        host.run("key boost");
        for (int kill = 1; kill <= 3; kill++) {
            LivingEntity zombie = RedGearTest.summon(host, "zombie");
            // One health point lets the boosted punch kill, so each pass is exactly one kill.
            zombie.m_21153_(1);
            host.tick(20);
            List<String> out = host.run("attack");
            assertFalse(zombie.m_6084_());
            assertEquals(kill, progression(host).m_128451_("dragonBoosterTrialKills"), "one kill counts once: " + out);
        }
        host.run("key boost shift");
        // Starting in first person shows the transformation camera both taking over and giving the
        // view back.
        host.minecraft.f_91066_.m_92157_(CameraType.FIRST_PERSON); // the player looks in first person
        ProgressionNetwork.evolveDragonBooster(); // nothing in the client's screens sends this either
        assertEquals(CameraType.THIRD_PERSON_FRONT, host.minecraft.f_91066_.m_92176_(), "transformation camera held");
        // After 70 ticks the transformation has finished, the evolved gauntlet is in the offhand
        // and the camera is restored.
        host.tick(70);
        assertEquals("sacred_gears:boosted_gear_explosion", offhand(host));
        assertTrue(progression(host).m_128471_("dragonBoosterLiberated"));
        assertEquals(CameraType.FIRST_PERSON, host.minecraft.f_91066_.m_92176_());
    }

    @Test
    void aKillWhileChargingAfterASwapBackToStageOneAlsoCountsOnce() {
        ConsoleHost host = trained("RedTrialSwap", 5, 2, 2);
        host.run("gamemode creative");
        ProgressionNetwork.beginLiberationTrial();
        host.run("give boosted_gear_explosion 1 offhand");
        // The boost is started on the evolved gauntlet, and its charging flag stays set after the
        // swap back to stage one.
        host.run("key boost"); // the evolved gauntlet charges
        host.run("give boosted_gear 1 offhand");
        assertTrue(RedGearTest.power(host).m_128471_("charging"));
        LivingEntity zombie = RedGearTest.summon(host, "zombie");
        zombie.m_21153_(1);
        host.tick(20);
        List<String> out = host.run("attack");
        assertFalse(zombie.m_6084_());
        assertEquals(1, progression(host).m_128451_("dragonBoosterTrialKills"), out.toString());
    }

    @Test
    void boostedAtLowHealthAwakensTheDragonBoosterNaturally() {
        ConsoleHost host = trained("RedNatural", 5, 2, 2);
        host.run("key boost");
        LivingEntity zombie = RedGearTest.summon(host, "zombie");
        host.tick(1);
        host.run("attack");
        host.tick(1);
        // The floor is at y 64, so a higher zombie was launched by the boosted punch.
        assertTrue(zombie.m_20186_() > 64, "knocked up");
        List<String> out = new java.util.ArrayList<>(); // the zombie lands, comes back and strikes 20 health down to 5
        // Up to 600 ticks for the zombie to fall, return and strike the player down.
        for (int i = 0; i < 600 && !said(out, "DRAGON BOOSTER!"); i++) out.addAll(host.run("tick"));
        assertTrue(said(out, "DDRAIG: Partner, this is our breakthrough! DRAGON BOOSTER!"), out.toString());
        assertEquals(64, zombie.m_20186_(), 1e-9, "on the floor");
        assertTrue(host.player.m_21223_() >= 1, "the awakening hit leaves the player alive");
        host.tick(70);
        assertEquals("sacred_gears:boosted_gear_explosion", offhand(host));
        zombie.m_146870_();
    }

    @Test
    void protectingAVillagerAwakensSecondLiberationWithItsOverlay() {
        ConsoleHost host = trained("RedGift", 11, 4, 3);
        host.run("/sgevo red 2");
        ProgressionNetwork.purchaseSkill(com.lanvodex.sacredgears.progression.GearSkill.BOOST_CONTROL);
        ProgressionNetwork.purchaseSkill(com.lanvodex.sacredgears.progression.GearSkill.EXPLOSION);
        host.run("key boost");
        LivingEntity villager = RedGearTest.summon(host, "villager");
        LivingEntity zombie = RedGearTest.summon(host, "zombie");
        // At 4 health the zombie's hit would kill the villager. The mod lowers it and marks the
        // attacker.
        villager.m_21153_(4);
        ((net.minecraft.world.entity.Mob) zombie).doHurtTarget(villager);
        assertTrue(host.player.getPersistentData().m_128403_("sgGiftThreat"), "the attacker is marked " + host.player.getPersistentData());
        assertTrue(villager.m_6084_(), "a lethal hit on the ally is lowered");
        host.tick(20);
        // With the player at z 0, the zombie at 2 and the villager at -5, the punch lands on the
        // marked zombie.
        host.player.m_6021_(0.5, 64, 0.5);
        villager.m_6021_(0.5, 64, -5);
        zombie.m_6021_(0.5, 64, 2); // the marked attacker is the nearest to strike
        List<String> out = host.run("attack");
        assertTrue(said(out, "SECOND LIBERATION"), out.toString());
        host.tick(100);
        // 100 ticks after the awakening the overlay is showing, and 30 more complete the swap to
        // the transfer item.
        assertTrue(said(host.run("hud"), "BOOSTED GEAR - SECOND LIBERATION"), "overlay started by SecondLiberationFxPacket");
        host.tick(30);
        assertEquals("sacred_gears:boosted_gear_transfer", offhand(host));
    }

    @Test
    void nearDeathAgainstAPowerfulFoeOpensTheOverBoosterWindowThenBacklash() {
        ConsoleHost host = trained("RedOver", 12, 4, 3);
        host.run("/sgevo red 3");
        host.run("key boost");
        LivingEntity brute = RedGearTest.summon(host, "zombie");
        // A base max health of 80 makes the zombie count as a powerful foe.
        brute.m_21051_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_).m_22100_(80); // an elite foe
        List<String> out = struckBy(host, host.player, 5);
        assertTrue(said(out, "WELSH DRAGON OVER BOOSTER!"), out.toString());
        brute.m_146870_();
        // The foe is removed first, so the 140 ticks only run out the choice window, which settles
        // on Sacrificial x8 for 60 seconds.
        out = host.run("tick 140");
        assertTrue(said(out, "Sacrificial x8, 60 seconds"), out.toString());
        assertEquals(3, RedGearTest.power(host).m_128451_("stacks"));
        // A boost press inside the window changes nothing and only reports the fixed multiplier.
        assertTrue(said(host.run("key boost"), "OVER BOOSTER: Sacrificial x8 is fixed."));
        // 1200 ticks is the 60 seconds at 20 ticks a second, after which backlash clears
        // breakerTicks.
        out = host.run("tick 1200");
        assertTrue(said(out, "OVER BOOSTER ENDED! Arm backlash."), out.toString());
        assertEquals(0, RedGearTest.power(host).m_128451_("breakerTicks"));
    }

    @Test
    void masteryBringsTheFirstBalanceBreakerOfferAndItsButtonsAreAnswered() {
        ConsoleHost host = trained("RedOffer", 27, 7, 5);
        host.run("/sgevo red 3");
        CompoundTag p = progression(host);
        p.m_128379_("overBoosterAwakened", true);
        // The progression flags are written directly: the awakening, the first two gear skill
        // bits, and the safe-run and mastery counters the offer checks.
        p.m_128405_("gearSkillMask", 0b11);
        p.m_128405_("safeCapacityRuns", 3);
        p.m_128405_("overboosterMasteryTicks", 600);
        p.m_128405_("overboosterCombatHits", 10);
        List<String> out = host.run("key boost");
        assertTrue(said(out, "Your mastery is complete"), out.toString());
        p.m_128405_("firstBreakerOfferTicks", 2); // the random wait (5 to 30 minutes) is over
        host.tick(2);
        assertTrue(host.minecraft.f_91080_ instanceof FirstBreakerChoiceScreen, String.valueOf(host.minecraft.f_91080_));
        out = host.run("click BOOST");
        assertTrue(said(out, "DDRAIG: As you wish. BOOST, Partner!"), out.toString());
        // Declining resets the wait to at least 6000 ticks, the 5-minute minimum.
        assertTrue(p.m_128451_("firstBreakerOfferTicks") >= 6000, "declining restarts the wait");

        p.m_128405_("firstBreakerOfferTicks", 2);
        host.tick(2);
        out = host.run("click BALANCE BREAK");
        assertTrue(said(out, "DDRAIG: BALANCE BREAKER! Your wings shall rise, Partner!"), out.toString());
        // Either the stored flag or the accessor may report the awakening.
        assertTrue(p.m_128471_("trueBreakerAwakened") || com.lanvodex.sacredgears.progression.CharacterProgression.get(host.player).trueBreakerAwakened());
        out = host.run("tick 150");
        assertTrue(said(out, "BALANCE BREAKER! SCALE MAIL!"), out.toString());
        RedGearTest.power(host).m_128405_("energy", 1); // scale mail upkeep: 1 magic power per trained interval
        out = host.run("tick 200");
        // With 1 energy left, 200 ticks of upkeep exhaust it and end the scale mail.
        assertTrue(said(out, "Magic Power exhausted! SCALE MAIL ended."), out.toString());
    }
}
