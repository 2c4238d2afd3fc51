/*
 * Checks character progression through a ConsoleHost: kill XP and level-ups, attribute-driven
 * damage, speed and health, practice counters, and the character sheet's pages. Pages are opened
 * by key presses and clicks, then read from the host's text dump of the open screen. Page changes
 * are given "tick 18" to complete before the next read or click. Most checks read counters from
 * the CharacterProgression.ROOT_KEY compound. One test calls grantXp directly to trace a
 * multi-level grant.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvodex.sacredgears.progression.CharacterLevelUpPacket;
import com.lanvodex.sacredgears.progression.CharacterProgression;
import com.lanvodex.sacredgears.progression.CombatSkill;
import com.lanvodex.sacredgears.progression.ProgressionNetwork;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.Test;

/** XP and levels from kills, attribute modifiers, practice, and the character sheet's pages. */
class ProgressionTest {
    private static String text(List<String> out) { return String.join("\n", out); }

    private static CompoundTag data(ConsoleHost host) {
        // Level, xp, attribute values, point pools, practice counters and skill masks are all read
        // from this compound.
        return host.player.getPersistentData().m_128469_(CharacterProgression.ROOT_KEY);
    }

    /** Runs the lines and returns everything they printed. */
    private static String run(ConsoleHost host, String... lines) {
        // The outputs of all lines are joined with newlines, so a message can be found whichever
        // line printed it.
        StringBuilder all = new StringBuilder();
        for (String line : lines) all.append(text(host.run(line))).append('\n');
        return all.toString();
    }

    @Test
    void killingHostileMobsGivesXpAndLevelsWithBannerAndPoints() {
        ConsoleHost host = new ConsoleHost("XpKiller");
        // Strength 85 lets each punch kill, so every loop pass below is one kill.
        run(host, "op", "/sgstat set strength 85", "summon cow", "attack", "tick 20");
        assertEquals(0L, data(host).m_128454_("xp"), "a cow is not hostile");
        String out = "";
        // Only the last pass's output is kept. Nine zombies give 9 × 22 = 198, still short of 200,
        // so the level-up lands in the tenth pass.
        for (int i = 0; i < 10; i++) out = run(host, "summon zombie", "attack", "tick 20");
        assertTrue(out.contains("[chat] Sacred Gears: Character Level 2! +2 Attribute Points."), out);
        assertEquals(2, data(host).m_128451_("level"));
        assertEquals(20L, data(host).m_128454_("xp"), "10 zombies x 22 XP, 200 spent on level 1");
        assertEquals(2, data(host).m_128451_("attributePoints"));
        // The level-up packet must show up among the channel's received packets, compared by
        // equality.
        assertTrue(SimpleChannel.received().contains(new CharacterLevelUpPacket(2, 1, 2)));
        String hud = run(host, "hud");
        assertTrue(hud.contains("CHARACTER LEVEL UP!") && hud.contains("LEVEL 2") && hud.contains("+2 Attribute Points"), hud);
        host.tick(60);
        assertFalse(run(host, "hud").contains("CHARACTER LEVEL UP!"), "the banner lasts 60 ticks");
        // At strength 5 the punch no longer kills, so the zombie survives with the player as its
        // last attacker.
        run(host, "/sgstat set strength 5", "summon zombie", "tick 20", "attack");
        Zombie zombie = host.level.m_6443_(Zombie.class, host.player.m_20191_().m_82400_(16), z -> true).get(0);
        zombie.m_6469_(zombie.m_269291_().m_269425_(), 100);
        // The zombie was finished by damage not caused by the player, yet it still earns 22, so 20
        // + 22 = 42.
        assertEquals(42L, data(host).m_128454_("xp"), "magic finished it, the player who hit it last gets the kill");
    }

    @Test
    void oneLargeGrantRaisesSeveralLevelsAtTwoPointsEach() {
        CharacterProgression data = CharacterProgression.get(new ConsoleHost("BigGrant").player);
        // A zero grant raises no levels.
        assertEquals(0, data.grantXp(0));
        // 855 XP crosses the 200, 250 and 400 thresholds for levels 1 to 3, raising 3 levels and
        // leaving 5 XP.
        assertEquals(3, data.grantXp(200 + 250 + 400 + 5));
        assertEquals(4, data.level());
        assertEquals(5L, data.xp());
        // Two points for each of the three levels gives 6.
        assertEquals(6, data.attributePoints());
    }

    @Test
    void attributesSetDamageSpeedAndHealthAndFollowBoostEveryFiveTicks() {
        ConsoleHost host = new ConsoleHost("AttrMods");
        run(host, "op", "/sgstat set strength 9", "/sgstat set dexterity 15", "/sgstat set constitution 8");
        assertEquals(2.0, host.player.m_21133_(Attributes.f_22281_), 1e-9);
        assertEquals(0.12, host.player.m_21133_(Attributes.f_22279_), 1e-9);
        // Together with constitution 5 giving 20 and 6 giving 21 later, this shows max health as
        // 20 plus one per point above 5: 8 gives 23.
        assertEquals(23.0, host.player.m_21233_(), 1e-9);
        run(host, "summon zombie", "tick 20", "attack");
        Zombie zombie = host.level.m_6443_(Zombie.class, host.player.m_20191_().m_82400_(8), z -> true).get(0);
        // 20 - 2.0 × 0.96 = 18.08.
        assertEquals(18.08F, zombie.m_21223_(), 1e-4, "a full-strength punch deals STR 9's 2.0, less 4% for the zombie's armour");
        // Boosting doubles effective dexterity; the 5-tick refresh picks the stacks up.
        run(host, "give boosted_gear 1 offhand", "key boost", "tick 5");
        // Boosting lifts movement speed from 0.12 to 0.15 only after the refresh.
        assertEquals(0.15, host.player.m_21133_(Attributes.f_22279_), 1e-9);
        host.player.m_21153_(23.0F);
        run(host, "/sgstat set constitution 5");
        // Health is first set to 23 so that lowering the maximum to 20 has something to clamp.
        assertEquals(20.0F, host.player.m_21223_(), "health is clamped to the lower maximum");
    }

    @Test
    void hitsOnEnemiesAndTheDummyAndBoostingGivePractice() {
        ConsoleHost host = new ConsoleHost("Practice");
        run(host, "op", "summon zombie", "tick 20", "attack", "attack");
        // Only the first hit counted, leaving 1 in the remainder field rather than a practice
        // point.
        assertEquals(1, data(host).m_128451_("combatTrainingHitRemainder"), "the second hit was inside the 10-tick cooldown");
        // Starting at 19, the next counted hit takes practice to 20, which the combat page below
        // shows at combat level 1.
        data(host).m_128405_("combatPractice", 19);
        String out = run(host, "tick 20", "attack");
        assertTrue(out.contains("[chat] Sacred Gears: Combat Practice level 1 - Novice! +1 Combat Skill Point."), out);
        assertEquals(1, data(host).m_128451_("combatSkillPoints"));
        // Removing the zombies leaves the dummy as the only target.
        host.level.m_6443_(Zombie.class, host.player.m_20191_().m_82400_(8), z -> true).forEach(z -> z.m_146870_());
        // The first dummy attack counts, the second falls inside the cooldown, and the one after
        // 20 ticks counts again.
        run(host, "/sgdummy", "tick 20", "attack", "attack", "tick 20", "attack");
        ArmorStand dummy = host.level.m_6443_(ArmorStand.class, host.player.m_20191_().m_82400_(8), s -> true).get(0);
        assertTrue(dummy.m_6084_(), "the dummy is never hurt");
        // Two counted dummy hits moved practice from 20 to 21, which fits one practice point per
        // two counted hits via the remainder.
        assertEquals(21, data(host).m_128451_("combatPractice"), "two counted dummy hits, one inside its cooldown");
        run(host, "give boosted_gear 1 offhand", "key boost");
        assertEquals(1, data(host).m_128451_("gearPractice"), "gaining a boost stack");
    }
    @Test
    void characterSheetPlusButtonsSpendPoints() {
        ConsoleHost host = new ConsoleHost("SheetPlus");
        run(host, "op", "/sglevel set 2", "key character_menu");
        String sheet = run(host, "screen");
        // At level 2 the next threshold is 250, matching the multi-level grant above.
        assertTrue(sheet.contains("screen: Sacred Gears - Character (CharacterSheetScreen)") && sheet.contains("LEVEL 2")
                && sheet.contains("0 / 250 XP"), sheet);
        run(host, "click #3");
        // Constitution goes from 5 to 6, and max health from 20 to 21.
        assertEquals(6, data(host).m_128451_("constitution"), "the third + is Constitution");
        assertEquals(21.0, host.player.m_21233_(), 1e-9);
        run(host, "click #1", "click #1");
        assertEquals(6, data(host).m_128451_("strength"), "the second click has no point left");
        // Setting level 2 gave exactly 2 points: one went to constitution and one to strength.
        assertEquals(0, data(host).m_128451_("attributePoints"));
        run(host, "click #10");
        String output = run(host, "screen");
        // The same page in text output mode still lists the punch damage for strength 6 and the
        // health for constitution 6.
        assertTrue(output.contains("PUNCH") && output.contains("1.25 dmg") && output.contains("21.0 HP"), "text output mode: " + output);
    }

    @Test
    void combatSkillPageBuysASkill() {
        ConsoleHost host = new ConsoleHost("SheetCombat");
        // Combat level 1 gives one skill point, and button #6 opens the combat page.
        run(host, "op", "/sglevel combat set 1", "key character_menu", "click #6", "tick 18");
        String page = run(host, "screen");
        assertTrue(page.contains("(ProgressionSectionScreen)") && page.contains("Combat Lv 1  |  Practice 20  |  Skill Points 1"), page);
        assertTrue(run(host, "click [?] Combo Mastery").contains("not clicked [[?] Combo Mastery] (inactive)"));
        // The packet handler is called directly to show the server also enforces the requirement
        // the disabled button shows.
        ProgressionNetwork.purchaseCombatSkill(CombatSkill.COMBO_MASTERY);
        assertEquals(0, data(host).m_128451_("combatSkillMask"), "the server also refuses: Combo Mastery needs Heavy Strike and combat level 3");
        run(host, "click Heavy Strike", "click Dodge");
        // Mask 1 is Heavy Strike's bit. Dodge found no point left.
        assertEquals(1, data(host).m_128451_("combatSkillMask"), "one point buys one skill");
        assertEquals(0, data(host).m_128451_("combatSkillPoints"));
        assertTrue(run(host, "screen").contains("button [[OK] Heavy Strike]"));
        run(host, "click Back", "tick 18");
        assertTrue(run(host, "screen").contains("(CharacterSheetScreen)"));
    }

    @Test
    void gearSkillTreeUnlocksSkillsAndTogglesAutoBoost() {
        ConsoleHost host = new ConsoleHost("SheetGear");
        // Gear level 1 with boosted gear in the offhand, and button #7 opens the gear skill tree.
        run(host, "op", "give boosted_gear 1 offhand", "/sglevel gear set 1", "key character_menu", "click #7", "tick 18");
        String tree = run(host, "screen");
        assertTrue(tree.contains("(GearSkillTreeScreen)") && tree.contains("Dragon Yell") && tree.contains("Level 2 required"), tree);
        run(host, "click ! UNLOCK");
        // The click goes through but the server refuses it, so the mask stays 0.
        assertEquals(0, data(host).m_128451_("gearSkillMask"), "refused below level 2");
        run(host, "/sglevel set 2");
        assertTrue(run(host, "screen").contains("! Ready to unlock"));
        run(host, "click ! UNLOCK");
        assertTrue(run(host, "screen").contains("LEARNED"));
        run(host, "click Back", "tick 18");
        run(host, "/sgevo red 2", "/sglevel set 12", "/sglevel gear set 5", "click #7", "tick 18");
        // Each unlock moves the tree on to the next skill, so the same UNLOCK button is clicked
        // for each name in turn.
        for (String skill : new String[] {"Boost Control", "Explosion", "Auto-Boost"}) {
            String screen = run(host, "screen");
            assertTrue(screen.contains(skill), screen);
            run(host, "click ! UNLOCK");
        }
        String learned = run(host, "screen");
        assertTrue(learned.contains("button [AUTO-BOOST: OFF]"), learned);
        assertTrue(run(host, "click AUTO-BOOST: OFF").contains("[actionbar] AUTO-BOOST ON"));
        // The toggle is stored server-side in the progression compound.
        assertTrue(data(host).m_128471_("autoBoostEnabled"));
        run(host, "click Back", "tick 18", "click #8", "tick 18");
        String awakening = run(host, "screen");
        // The invoke button stays hidden until overBoosterAwakened is set.
        assertTrue(awakening.contains("(BalanceBreakerAwakeningScreen)") && awakening.contains("button [INVOKE OVER BOOSTER] (hidden)"), awakening);
        data(host).m_128379_("overBoosterAwakened", true);
        // The page is left and reopened after setting the flag, so the rebuilt page shows the
        // button.
        String invoked = run(host, "click Back", "tick 18", "click #8", "tick 18", "click INVOKE OVER BOOSTER");
        assertTrue(invoked.contains("[title] OVERBOOSTER"), invoked);
        // No screen should be open afterwards.
        assertEquals(null, host.minecraft.f_91080_, "invoking closes the menus");
    }

    @Test
    void evolutionPageReactivatesStageThree() {
        ConsoleHost host = new ConsoleHost("SheetEvo");
        // Giving the stage-two item replaces the offhand, leaving an evolved gauntlet whose stage
        // III can be reactivated.
        run(host, "op", "give boosted_gear 1 offhand", "/sgevo red 3", "give boosted_gear_explosion 1 offhand",
                "key character_menu", "click #7", "tick 18", "click EVOLUTION", "tick 18");
        String page = run(host, "screen");
        assertTrue(page.contains("(DragonBoosterEvolutionScreen)") && page.contains("2. SECOND LIBERATION - AWAKENED"), page);
        assertTrue(run(host, "click REACTIVATE III").contains("[actionbar] SECOND LIBERATION! Stage III reactivated."));
        // Reactivating stage III swaps the offhand to the transfer item.
        assertEquals("sacred_gears:boosted_gear_transfer", host.player.m_21206_().m_41720_().toString());
    }

    @Test
    void karmaPageShowsTheScore() {
        ConsoleHost host = new ConsoleHost("SheetKarma");
        run(host, "op", "/sgkarma set 250", "key character_menu", "click Karma", "tick 18");
        String page = run(host, "screen");
        // A score of 250 reads as VIRTUOUS.
        assertTrue(page.contains("(KarmaScreen)") && page.contains("250") && page.contains("VIRTUOUS"), page);
        run(host, "click Back", "tick 18");
        assertTrue(run(host, "screen").contains("(CharacterSheetScreen)"));
    }

    @Test
    void respecCostsTenLevelsAndADiamondAndResetsAttributes() {
        ConsoleHost host = new ConsoleHost("SheetRespec");
        // Both level-2 points go into strength, taking it from 5 to 7.
        run(host, "op", "/sglevel set 2", "key character_menu", "click #1", "click #1", "click Respec");
        String confirm = run(host, "screen");
        assertTrue(confirm.contains("Refund 2 invested Attribute Points") && confirm.contains("COST: 10 Minecraft XP levels + 1 Diamond"), confirm);
        assertTrue(run(host, "click Confirm Respec").contains("[chat] Attribute Respec requires 10 Minecraft XP levels and 1 Diamond."));
        // The refused respec leaves strength at 7.
        assertEquals(7, data(host).m_128451_("strength"));
        run(host, "give diamond", "xp 12");
        String done = run(host, "click Respec", "click Confirm Respec");
        assertTrue(done.contains("[chat] Attributes reset! 2 points refunded. Cost: 10 XP levels + 1 Diamond."), done);
        assertEquals(5, data(host).m_128451_("strength"));
        assertEquals(2, data(host).m_128451_("attributePoints"));
        // 12 levels minus the 10-level cost leaves 2.
        assertEquals(2, host.player.f_36078_);
        // The diamond sat in inventory slot 0.
        assertTrue(host.player.m_150109_().m_8020_(0).m_41619_(), "the diamond was taken");
        assertTrue(run(host, "screen").contains("(CharacterSheetScreen)"));
        run(host, "key character_menu", "click Done"); // the key goes to the open sheet: no click waits to reopen it
        assertEquals(List.of("no screen"), host.run("screen"));
    }
}
