/*
 * Drives a console-hosted game through key presses and commands to check the combat skills. Each
 * test builds a combat-level-10 fighter facing a still zombie, buys skills, then asserts on
 * stamina, zombie health, player health and action-bar lines. Expected damage follows the armour
 * cut the assertions imply: for 1.5 damage against armour 2 the cut is (2 - 1.5/2)/25 = 5%, so
 * zombie health drops from 20 to 18.575.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvodex.sacredgears.progression.CharacterProgression;
import com.lanvodex.sacredgears.progression.CombatSkill;
import com.lanvodex.sacredgears.progression.ProgressionNetwork;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** The combat keys reach CombatAbilities, and its rules change the damage dealt and taken. */
class CombatSkillsTest {
    /** A combat level 10 character standing before a zombie that does not move by itself. */
    private static ConsoleHost fighter(String name, CombatSkill... skills) {
        ConsoleHost host = new ConsoleHost(name);
        // Op comes first because /sglevel needs it, as CommandsTest shows.
        host.run("op");
        host.run("/sglevel combat set 10");
        // Skills are bought before the zombie appears, so the 40-tick settle runs with the full
        // set already owned.
        for (CombatSkill skill : skills) ProgressionNetwork.purchaseCombatSkill(skill);
        host.run("summon zombie");
        zombie(host).m_21557_(true);
        host.tick(40);
        return host;
    }

    private static Zombie zombie(ConsoleHost host) {
        // Takes the first zombie within 40 blocks of the player's box; the predicate accepts every
        // zombie, and get(0) throws if there is none.
        return host.level.m_6443_(Zombie.class, host.player.m_20191_().m_82400_(40), z -> true).get(0);
    }

    /** The zombie hits the player for the amount; the player stands firm (a wall behind). */
    private static void zombieHits(ConsoleHost host, float amount) {
        host.player.m_6469_(host.player.m_269291_().m_269333_(zombie(host)), amount);
        // Clearing motion after each hit is what keeps the player in place for the later distance
        // and velocity checks.
        host.player.m_20256_(Vec3.f_82478_);
    }

    private static int stamina(ConsoleHost host) {
        return CharacterProgression.get(host.player).stamina();
    }

    /**
     * Joins the output so contains() finds a substring anywhere; List.contains on raw output only
     * matches a whole line exactly.
     */
    private static String text(List<String> out) { return String.join("\n", out); }

    @Test
    void heavyStrikeNeedsTheSkillAHalfSecondChargeAndStamina() {
        ConsoleHost host = fighter("HeavyStrike");
        assertTrue(host.run("key heavy_strike hold 20").contains("[actionbar] Learn Heavy Strike first"));
        assertTrue(!text(host.run("hud")).contains("STAMINA"), "no stamina panel before an active skill");
        ProgressionNetwork.purchaseCombatSkill(CombatSkill.HEAVY_STRIKE);
        // 5 ticks is a quarter second, under the 10 ticks that make half a second at 20 ticks a
        // second.
        assertTrue(host.run("key heavy_strike hold 5").contains("[actionbar] Charge Heavy Strike at least 0.5s"));
        assertEquals(100, stamina(host), "a short charge costs nothing");
        host.run("key heavy_strike hold 20");
        // 1.5 x (1 - 0.05) = 1.425 damage, so 20 falls to 18.575.
        assertEquals(18.575F, zombie(host).m_21223_(), 1e-4, "20 ticks of charge: 1.0 x 1.5, less 5% for the zombie's 2 armour");
        // A full strike costs 25 of the 100 stamina.
        assertEquals(75, stamina(host));
        assertTrue(host.run("key heavy_strike hold 20").contains("[actionbar] Heavy Strike on cooldown"));
        // 100 ticks clear the cooldown and bring stamina back to 100, as the HUD check below
        // shows.
        host.tick(100);
        KeyMapping heavy = heavyKey(host);
        // Pressing the mapping itself, instead of the console key command, keeps the charge open
        // across ticks so a hit can land mid-charge.
        heavy.m_7249_(true);
        host.tick(5);
        String hud = text(host.run("hud"));
        assertTrue(hud.contains("CHARACTER / COMBAT") && hud.contains("STAMINA  100/100") && hud.contains("HEAVY STRIKE  12%"), hud);
        zombieHits(host, 3);
        host.tick(20);
        heavy.m_7249_(false);
        host.tick(1);
        assertEquals(100, stamina(host), "a hit of 3 interrupted the charge, so the release struck nothing");
    }

    private static KeyMapping heavyKey(ConsoleHost host) {
        // Matches by the suffix of m_90860_; throws IllegalStateException when no mapping matches.
        for (KeyMapping key : host.minecraft.f_91066_.f_92059_) if (key.m_90860_().endsWith(".heavy_strike")) return key;
        throw new IllegalStateException();
    }

    @Test
    void rightClickGuardParriesAndCounterattackStrikesBack() {
        ConsoleHost host = fighter("GuardCounter", CombatSkill.HEAVY_STRIKE, CombatSkill.COMBO_MASTERY,
                CombatSkill.ARMOUR_BREAK, CombatSkill.COUNTERATTACK);
        assertTrue(host.run("key counterattack").contains("[actionbar] Block or parry an attack to counter"));
        KeyMapping use = host.minecraft.f_91066_.f_92095_;
        // Holding use raises the guard; the hit 2 ticks later falls in the parry window, the hit
        // 20 ticks later does not.
        use.m_7249_(true);
        host.tick(2);
        zombieHits(host, 8);
        // 8 x 0.25 = 2 taken: 20 -> 18.
        assertEquals(18.0F, host.player.m_21223_(), "a timed parry lets a quarter through");
        host.tick(20);
        zombieHits(host, 10);
        // 10 x 0.9 = 9 taken: 18 -> 9.
        assertEquals(9.0F, host.player.m_21223_(), "a late guard lets nine tenths through");
        use.m_7249_(false);
        host.tick(1);
        List<String> counter = host.run("key counterattack");
        assertEquals(18.575F, zombie(host).m_21223_(), 1e-4, "the counter hits for 1.0 x 1.5, less armour: " + text(counter));
        // The counter costs 20 stamina.
        assertEquals(80, stamina(host));
        // After 25 more ticks with use released, the hit of 4 meets no guard: 9 -> 5.
        host.tick(25);
        zombieHits(host, 4);
        assertEquals(5.0F, host.player.m_21223_(), "no guard, no reduction");
    }

    @Test
    void armourBreakLowersTheArmourTheHeavyStrikeMeets() {
        ConsoleHost host = fighter("ArmourBreak", CombatSkill.HEAVY_STRIKE, CombatSkill.COMBO_MASTERY, CombatSkill.ARMOUR_BREAK);
        host.run("key heavy_strike hold 20");
        assertEquals(1.8, zombie(host).m_21133_(Attributes.f_22284_), 1e-9, "a tenth (0.2 x the 0.5 charge) of the zombie's 2 armour broken");
        // The break applies before the damage, so the strike meets 1.8 armour: (1.8 - 0.75)/25 =
        // 4.2%.
        assertEquals(20F - 1.5F * (1F - 1.05F / 25F), zombie(host).m_21223_(), 1e-4, "1.5 against 1.8 armour: 4.2% off, not 5%");
    }

    @Test
    void doubleTapDodgesAttacksAndQuickStepDashes() {
        ConsoleHost host = fighter("DodgeStep");
        // Two forward presses make a double tap; before DODGE is bought they cost nothing.
        host.run("key forward");
        host.run("key forward");
        assertEquals(100, stamina(host), "no dodge before it is learned");
        ProgressionNetwork.purchaseCombatSkill(CombatSkill.DODGE);
        ProgressionNetwork.purchaseCombatSkill(CombatSkill.QUICK_STEP);
        host.run("key forward");
        host.run("key forward");
        // The dodge costs 15 stamina.
        assertEquals(85, stamina(host));
        // With QUICK_STEP owned the double tap also dashes at 0.6 a tick along z; velocity is read
        // after one tick, hence the 0.546 factor.
        assertEquals(0.6 * 0.546, host.player.m_20184_().f_82481_, 1e-9, "a 3-block dash, after a tick of ground friction");
        zombieHits(host, 5);
        assertEquals(20.0F, host.player.m_21223_(), "the attack came inside the dodge window");
        host.tick(80);
        host.run("/sgstat set dexterity 15");
        // Zeroed so the quick step's speed is read on its own.
        host.player.m_20256_(Vec3.f_82478_);
        host.run("key quick_step");
        assertEquals(1.6 * 0.546, host.player.m_20184_().f_82481_, 1e-9, "8 blocks for DEX 15 (1.6 a tick), after a tick of friction");
        assertTrue(host.run("key quick_step").contains("[actionbar] Quick Step on cooldown"));
    }

    @Test
    void airRecoveryNeedsARecentHitWhileAirborne() {
        ConsoleHost host = fighter("AirRecovery", CombatSkill.DODGE, CombatSkill.QUICK_STEP, CombatSkill.AIR_RECOVERY);
        zombieHits(host, 2);
        // A hit taken on the ground does not count as airborne knockback.
        assertTrue(host.run("key air_recovery").contains("[actionbar] Air Recovery requires recent airborne knockback"));
        host.tick(20);
        // Puts the player at y 70 and lets a tick pass, so the next hit lands while airborne.
        host.player.m_6034_(0.5, 70, 0.5);
        host.tick(1);
        zombieHits(host, 2);
        List<String> out = host.run("key air_recovery");
        // Air Recovery costs 30 stamina.
        assertEquals(70, stamina(host), text(out));
        // A lift of 0.12, less 0.08 gravity, times 0.98 drag.
        assertEquals((0.12 - 0.08) * 0.98, host.player.m_20184_().f_82480_, 1e-9, "lifted, after a tick of gravity");
        assertTrue(host.run("key air_recovery").contains("[actionbar] Air Recovery requires recent airborne knockback"), "one recovery per hit");
    }

    @Test
    void passiveSkillsCutDamageTakenAndBuildCombos() {
        ConsoleHost host = fighter("Passives", CombatSkill.GUARD_MASTERY, CombatSkill.DAMAGE_RESISTANCE,
                CombatSkill.KNOCKBACK_RESISTANCE, CombatSkill.LAST_STAND, CombatSkill.HEAVY_STRIKE, CombatSkill.COMBO_MASTERY);
        zombieHits(host, 10);
        // 10 x 0.9 = 9 taken: 20 -> 11.
        assertEquals(11.0F, host.player.m_21223_(), 1e-4, "combat level 10: 10% resisted");
        host.tick(20);
        zombieHits(host, 8);
        // 8 x 0.9 = 7.2 taken: 11 -> 3.8.
        assertEquals(3.8F, host.player.m_21223_(), 1e-4);
        host.tick(20);
        zombieHits(host, 2);
        // 2 x 0.9 x 0.75 = 1.35 taken: 3.8 -> 2.45.
        assertEquals(2.45F, host.player.m_21223_(), 1e-4, "Last Stand takes a further quarter off");
        // Three attacks 20 ticks apart count as hits in a row.
        for (int i = 0; i < 3; i++) { host.tick(20); host.run("attack"); }
        // Each armour share is (2 - damage/2)/25: 6% for 1.0, 5.9% for 1.05, 5.8% for 1.1.
        assertEquals(20F - 1F * .94F - 1.05F * .941F - 1.1F * .942F, zombie(host).m_21223_(), 1e-4, "each hit in a row adds 5% (armour 2 takes 6%)");
    }
}
