/*
 * Drives the red dragon gear end to end through ConsoleHost: each test types commands, presses
 * ability keys and advances ticks, then checks the lines that run returns and the values kept in
 * the player's sacred_gears_power_v1 data. wielder builds the usual setup of levels, an off-hand
 * gauntlet, an evolution stage and bought skills. power, summon, said and punch read that data,
 * spawn mobs, search output and measure a hit. Several tests write energy, stacks or cooldownTicks
 * straight into the data to reach a state without waiting for it.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvodex.sacredgears.progression.GearSkill;
import com.lanvodex.sacredgears.progression.ProgressionNetwork;
import com.lanvodex.sacredgears.registry.ModParticles;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;
import virtuoel.pehkui.api.ScaleTypes;

/** Red dragon gear (Boosted Gear in the off-hand), driven by keys as a player does. */
class RedGearTest {
    /** A player at level 12 with red gear practice level 8, holding the gauntlet of the given stage, skills bought. */
    static ConsoleHost wielder(String name, int stage, GearSkill... skills) {
        ConsoleHost host = new ConsoleHost(name);
        // op comes first so that the /sglevel and /sgevo commands after it are allowed to run.
        host.run("op");
        host.run("/sglevel set 12");
        host.run("/sglevel red set 8");
        host.run("give boosted_gear 1 offhand");
        if (stage > 1) host.run("/sgevo red " + stage);
        // Skills are bought through ProgressionNetwork directly, in the order given, instead of
        // through a menu.
        for (GearSkill skill : skills) ProgressionNetwork.purchaseSkill(skill);
        return host;
    }

    static CompoundTag power(ConsoleHost host) {
        // Tests both read and write this compound and expect the gear to see their writes, so they
        // rely on it being the tag the player holds.
        return host.player.getPersistentData().m_128469_("sacred_gears_power_v1");
    }

    static LivingEntity summon(ConsoleHost host, String type) {
        // The first output line must end with '#' and the new entity id; a line ending "#42"
        // yields 42, which is looked up in the level and cast, so a non-living type fails here.
        String out = host.run("summon " + type).get(0);
        return (LivingEntity) host.level.m_6815_(Integer.parseInt(out.substring(out.indexOf('#') + 1)));
    }

    static boolean said(List<String> out, String text) {
        // Matches on substrings, so a line still counts when it carries a prefix such as an
        // action-bar tag.
        return out.stream().anyMatch(line -> line.contains(text));
    }

    /** How much one full-strength punch takes from a fresh zombie. */
    static float punch(ConsoleHost host, LivingEntity target) {
        // Restoring full health first makes every punch start from the same health, so maximum
        // minus current health is exactly this hit's damage.
        target.m_21153_(target.m_21233_());
        // The 20-tick wait is what lets the punch land at full strength.
        host.tick(20);
        host.run("attack");
        return target.m_21233_() - target.m_21223_();
    }

    @Test
    void boostDoublesMeleeAndShiftBBurstsOnStageOne() {
        ConsoleHost host = new ConsoleHost("RedBoost");
        host.run("give boosted_gear 1 offhand");
        LivingEntity zombie = summon(host, "zombie");
        float plain = punch(host, zombie);
        // The first boost spends 12 of 120 magic power and adds one stack, and one stack doubles
        // melee.
        List<String> out = host.run("key boost");
        assertTrue(said(out, "BOOST! x2"), out.toString());
        assertEquals(1, power(host).m_128451_("stacks"));
        assertEquals(108, power(host).m_128451_("energy"), "a boost costs 12 of 120 magic power");
        assertEquals(0.94F, plain, 0.001F, "1 less 6% for the zombie's 2 armour");
        assertEquals(2 * 0.96F, punch(host, zombie), 0.001F, "2, less 4% for the armour");
        // At stage one a second press is refused with the maximum message instead of adding a
        // stack.
        assertTrue(said(host.run("key boost"), "STAGE I: Maximum BOOST x2"), "stage one holds one stack");

        // 40 is one third of 120, so after the burst the reset is still under half and blocks the
        // next boost.
        power(host).m_128405_("energy", 40);
        // Shift+B releases the stored stack, sets stageOneReset and applies three effects.
        out = host.run("key boost shift");
        assertTrue(said(out, "BURST! Stored x2 released!"), out.toString());
        assertEquals(0, power(host).m_128451_("stacks"));
        assertTrue(power(host).m_128471_("stageOneReset"));
        assertEquals(3, host.player.m_21220_().size(), "weakness, fatigue and slowness");
        // Below half magic power a reset blocks the next boost.
        assertTrue(said(host.run("key boost"), "STAGE I RESET: Magic Power 40/120"));
    }

    @Test
    void stageOneBoostDrainsMagicPowerUntilItBursts() {
        ConsoleHost host = new ConsoleHost("RedDrain");
        host.run("give boosted_gear 1 offhand");
        // A stage-one boost charges upkeep every second; 40 ticks covers two such charges.
        host.run("key boost");
        int before = power(host).m_128451_("energy");
        host.tick(40);
        assertTrue(power(host).m_128451_("energy") < before, "stage one boost drains each second");
        // With 1 energy the next second's drain cannot be paid, so the boost bursts by itself:
        // stacks drop to 0 and stageOneReset is set, as with shift+B.
        power(host).m_128405_("energy", 1);
        host.tick(20);
        assertTrue(power(host).m_128471_("stageOneReset"));
        assertEquals(0, power(host).m_128451_("stacks"));
    }

    @Test
    void explosionFiresAtThreeStacksAndHurtsMobsInItsLine() {
        ConsoleHost host = wielder("RedExplosion", 2, GearSkill.BOOST_CONTROL, GearSkill.EXPLOSION);
        // x8 is 2 to the power of the 3 stacks that explosion requires.
        assertTrue(said(host.run("key explosion"), "EXPLOSION requires 3 BOOSTS (x8)"));
        for (int i = 0; i < 3; i++) {
            // Energy is refilled before each press so that its cost never blocks any of the three
            // boosts.
            power(host).m_128405_("energy", 120);
            host.run("key boost");
            host.tick(200);
        }
        assertEquals(3, power(host).m_128451_("stacks"));
        LivingEntity second = summon(host, "zombie");
        // 2^3 = 8 times a 1-damage punch, less 1.6%, gives 7.872.
        assertEquals(8 * 0.984F, punch(host, second), 0.001F, "melee x2^stacks, less 1.6% for the zombie's armour");
        // The punched zombie is taken out of the world, so the beam's count of 1 target refers
        // only to the zombie summoned later.
        second.m_146870_();
        List<String> out = host.run("key explosion");
        assertTrue(said(out, "EXPLOSION! x8 | Charging crimson blast..."), out.toString());
        // The blast charges first; these 45 ticks plus the 5 below bring it to the point of
        // firing.
        host.tick(45);
        LivingEntity zombie = summon(host, "zombie"); // summoned late: a zombie walks up to the player
        out = host.run("tick 5");
        assertTrue(said(out, "CRIMSON EXPLOSION! x8 | 1 targets"), out.toString());
        assertTrue(zombie.m_21223_() < zombie.m_21233_() - 10, "the beam's 16 damage hurt the zombie ahead");
        assertEquals(3, power(host).m_128451_("explosionStacks"), "released power boosts melee for 5s");
        // Firing consumes the stored stacks.
        assertEquals(0, power(host).m_128451_("stacks"));
    }

    @Test
    void transferSendsStoredBoostsToTheAllyAheadAndShiftVToSeveral() {
        ConsoleHost host = wielder("RedTransfer", 3, GearSkill.BOOST_CONTROL, GearSkill.EXPLOSION, GearSkill.TRANSFER);
        // Unlike the explosion test, energy is not refilled between boosts here; the test runs in
        // creative mode instead.
        host.run("gamemode creative");
        assertTrue(said(host.run("key transfer"), "TRANSFER requires 3 BOOSTS (x8)"));
        for (int i = 0; i < 3; i++) {
            host.run("key boost");
            host.tick(200);
        }
        // With no living target in view and no sword or axe held, transfer refuses and keeps the
        // three stacks for the next try.
        List<String> out = host.run("key transfer");
        assertTrue(said(out, "Look directly at a living target within 12 blocks, or hold a sword/axe."), out.toString());
        LivingEntity villager = summon(host, "villager");
        out = host.run("key transfer");
        assertTrue(said(out, "TRANSFER! x8 power sent to"), out.toString());
        // A single transfer hands over all 3 stacks.
        assertEquals(3, villager.getPersistentData().m_128451_("SacredGearsGiftTransferStacks"));
        assertEquals(0, power(host).m_128451_("stacks"));

        // Clearing the cooldown lets the second transfer run at once.
        power(host).m_128405_("cooldownTicks", 0);
        for (int i = 0; i < 3; i++) {
            host.run("key boost");
            host.tick(200);
        }
        // The first grant is removed so the count afterwards shows only what the multi-transfer
        // gave.
        villager.getPersistentData().m_128473_("SacredGearsGiftTransferStacks");
        LivingEntity second = summon(host, "villager");
        // Shift+V spreads the power over every ally in range: x4 each, which is 2 stacks for each
        // of the 2 villagers.
        out = host.run("key transfer shift");
        assertTrue(said(out, "GIFT MULTI-TRANSFER! x4 granted to each of 2 allies"), out.toString());
        assertEquals(2, villager.getPersistentData().m_128451_("SacredGearsGiftTransferStacks"));
        assertEquals(2, second.getPersistentData().m_128451_("SacredGearsGiftTransferStacks"));
    }

    @Test
    void dragonYellCostsNinetyAndPushesMobsAway() {
        ConsoleHost host = wielder("RedYell", 1, GearSkill.DRAGON_YELL);
        LivingEntity zombie = summon(host, "zombie");
        List<String> out = host.run("key dragon_yell");
        assertTrue(said(out, "DRAGON YELL! Three powerful air shockwaves surge forward!"), out.toString());
        // The yell's 90 cost leaves 30 of the full 120.
        assertEquals(30, power(host).m_128451_("energy"));
        host.tick(6);
        assertTrue(zombie.m_20182_().f_82481_ > 3.6, "pushed away from z 3.5: " + zombie.m_20182_());
        // A second yell straight away is refused because of its cooldown.
        assertTrue(said(host.run("key dragon_yell"), "DRAGON YELL cooldown"));
    }

    @Test
    void balanceBreakerProjectsArmourInStagesScalesAndGivesTheStoredArmourBack() {
        ConsoleHost host = wielder("RedBreaker", 2);
        host.run("gamemode creative");
        host.run("give diamond 1 head"); // the stand-in has no vanilla armour; any worn head item is stored
        // Engaging shows the OVERBOOSTER title and stores the worn head item away.
        List<String> out = host.run("key balance_breaker");
        assertTrue(out.contains("[title] OVERBOOSTER"), out.toString());
        assertTrue(host.player.m_6844_(EquipmentSlot.HEAD).m_41619_(), "own helmet stored away");
        // The chest is projected 36 ticks in, before the legs.
        host.tick(36);
        assertFalse(host.player.m_6844_(EquipmentSlot.CHEST).m_41619_(), "chest projected first");
        assertTrue(host.player.m_6844_(EquipmentSlot.LEGS).m_41619_());
        // At 76 ticks the formation is complete: the projected helmet is worn and the base scale
        // is 1.10.
        out = host.run("tick 40");
        assertTrue(said(out, "BALANCE BREAKER! SCALE MAIL!"), out.toString());
        assertEquals("sacred_gears:red_dragon_b_breaker_helmet", host.player.m_6844_(EquipmentSlot.HEAD).m_41720_().toString());
        assertEquals(1.10F, ScaleTypes.BASE.getScaleData(host.player).getBaseScale(), 0.0001F);
        assertTrue(said(host.run("hud"), "[G] DISMISS SCALE MAIL"));

        // A second press disengages: the stored diamond returns to the head, the projected pieces
        // go and the scale is back at 1.0.
        out = host.run("key balance_breaker");
        assertTrue(said(out, "BALANCE BREAKER disengaged. RESET 15s."), out.toString());
        assertEquals("minecraft:diamond", host.player.m_6844_(EquipmentSlot.HEAD).m_41720_().toString());
        assertTrue(host.player.m_6844_(EquipmentSlot.CHEST).m_41619_());
        assertEquals(1.0F, ScaleTypes.BASE.getScaleData(host.player).getBaseScale(), 0.0001F);
        // 300 ticks is the 15 s reset, allowing 2 ticks either way.
        assertEquals(300, power(host).m_128451_("cooldownTicks"), 2);
    }

    @Test
    void scaleMailFliesHoversAndDashesOnADoubleTap() {
        ConsoleHost host = wielder("RedFlight", 2);
        host.run("gamemode creative");
        // Flight gives no output at all without Scale Mail.
        assertTrue(host.run("key dragon_flight").isEmpty(), "no flight without scale mail");
        // The shift variant is used here; 150 ticks passes before flight is tried.
        host.run("key balance_breaker shift");
        host.tick(150);
        List<String> out = host.run("key dragon_flight");
        assertTrue(said(out, "DRAGON WINGS!"), out.toString());
        assertTrue(power(host).m_128471_("dragonFlight"));
        // Hover and flight are exclusive: turning hover on clears dragonFlight.
        out = host.run("key combat_hover");
        assertTrue(said(out, "COMBAT GLIDE!"), out.toString());
        assertTrue(power(host).m_128471_("combatHover") && !power(host).m_128471_("dragonFlight"));
        host.tick(10);
        assertTrue(host.clientLevel.particlesSent.stream().anyMatch(p -> p.particle() == ModParticles.DRAGON_THRUSTER.get()),
                "the client draws thruster jets while hovering");
        // Two forward presses in a row make the double tap that sets dashCooldownTicks and throws
        // the player along z.
        host.run("key forward");
        host.run("key forward");
        assertTrue(power(host).m_128451_("dashCooldownTicks") > 0, "double-tapped W dashed");
        assertTrue(host.player.m_20184_().f_82481_ > 0.5, "thrown forward: " + host.player.m_20184_());
    }

    @Test
    void sleepingRefillsMagicPowerOncePerSleep() {
        ConsoleHost host = new ConsoleHost("RedSleep");
        host.run("give boosted_gear 1 offhand");
        // Energy is lowered to 10 so a refill to 120 can be seen.
        power(host).m_128405_("energy", 10);
        host.run("sleep");
        host.tick(1);
        assertEquals(120, power(host).m_128451_("energy"));
        // Without another sleep, lowering it again leaves it at 10.
        power(host).m_128405_("energy", 10);
        host.tick(1);
        assertEquals(10, power(host).m_128451_("energy"), "one refill per sleep");
        // Only fresh sleep commands bring it back to 120, so each refill is granted per sleep.
        host.run("sleep");
        host.tick(1);
        host.run("sleep");
        host.tick(1);
        assertEquals(120, power(host).m_128451_("energy"));
    }

    @Test
    void hudShowsTheGearPanelAndWarnsWhenRedAndWhiteAreWornTogether() {
        ConsoleHost host = new ConsoleHost("RedHud");
        host.run("give boosted_gear 1 offhand");
        host.tick(10);
        List<String> hud = host.run("hud");
        assertTrue(hud.contains("DDRAIG / BOOSTED GEAR") && said(hud, "MAGIC POWER  120/120"), hud.toString());
        // The stamina bar stays hidden until a combat skill is known; combat level 2 and
        // HEAVY_STRIKE make it appear inside the gear panel.
        assertFalse(said(hud, "STAMINA"), "no stamina bar before a combat skill is known");
        host.run("op");
        host.run("/sglevel combat set 2");
        ProgressionNetwork.purchaseCombatSkill(com.lanvodex.sacredgears.progression.CombatSkill.HEAVY_STRIKE);
        hud = host.run("hud");
        assertTrue(said(hud, "STAMINA  100/100") && hud.contains("DDRAIG / BOOSTED GEAR"), "the gear panel carries the stamina bar: " + hud);
        assertFalse(said(hud, "INCOMPATABLE"));
        // Wearing the white light-wings chestplate with the red gauntlet disables every gear
        // ability.
        host.run("give light_wings_chestplate 1 chest");
        hud = host.run("hud");
        assertTrue(hud.contains("INCOMPATABLE") && hud.contains("ALL SACRED GEAR ABILITIES DISABLED"), hud.toString());
        List<String> out = host.run("key boost");
        assertTrue(said(out, "INCOMPATABLE: Remove either Red or White Dragon gear"), out.toString());
        // The refused boost adds no stack.
        assertEquals(0, power(host).m_128451_("stacks"));
    }

    @Test
    void autoBoostChargesByItselfBPausesAndShiftBResets() {
        ConsoleHost host = wielder("RedAuto", 2, GearSkill.BOOST_CONTROL, GearSkill.EXPLOSION, GearSkill.AUTO_BOOST);
        // Auto-boost is switched on before the first press, which then reports it as on at x2.
        ProgressionNetwork.toggleAutoBoost();
        List<String> out = host.run("key boost");
        assertTrue(said(out, "AUTO-BOOST ON | x2 | Safe maximum"), out.toString());
        host.tick(200);
        assertEquals(2, power(host).m_128451_("stacks"), "boosted again by itself after 200 ticks");
        // Pressing again pauses it with 2 stacks (x4) held, and 200 more ticks add nothing.
        assertTrue(said(host.run("key boost"), "AUTO-BOOST PAUSED | x4 held."));
        host.tick(200);
        assertEquals(2, power(host).m_128451_("stacks"));
        // Shift+B discharges the stacks and starts a 15 s reset cooldown that blocks the next
        // boost.
        assertTrue(said(host.run("key boost shift"), "RESET! Stored BOOST power discharged."));
        assertEquals(0, power(host).m_128451_("stacks"));
        assertTrue(said(host.run("key boost"), "RESET cooldown: 15s"));
    }
}
