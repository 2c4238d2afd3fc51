/*
 * Checks the mod's entities inside a console-hosted world: the Durandal stone's pull rules, the
 * Exorcist's karma-based hunting and damage immunity, the Freed Sellzen hunt from seal to escape
 * or Number One ending, and the owner-bound Living Replica. Tests advance time with host.tick or
 * the tick command and poll entity state in bounded loops, so a failure ends after a fixed number
 * of ticks. Helpers at the end start a hunt, save and reload Freed, turn off its random ending and
 * read the next-hunt time from the player's persisted data.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvodex.sacredgears.entity.DurandalGroundEntity;
import com.lanvodex.sacredgears.entity.ExorcistEntity;
import com.lanvodex.sacredgears.entity.FreedEncounterEvents;
import com.lanvodex.sacredgears.entity.FreedSellzenEntity;
import com.lanvodex.sacredgears.entity.HolyBulletEntity;
import com.lanvodex.sacredgears.entity.LivingReplicaEntity;
import com.lanvodex.sacredgears.registry.ModExorcistEntities;
import com.lanvodex.sacredgears.registry.ModItems;
import com.lanvodex.sacredgears.registry.ModLivingReplicaEntities;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class EntitiesTest {
    @Test
    void durandalIsPulledOnlyWithStrengthAndKarma() {
        ConsoleHost host = new ConsoleHost("DurandalSeeker");
        host.run("op");
        host.run("summon sacred_gears:durandal_ground");
        // Strength is checked before karma: with neither, the strength message comes first.
        assertTrue(host.run("interact").contains("[actionbar] Durandal will not move. You must become stronger (Strength effect)."));
        host.run("effect strength 60");
        // With the effect, karma is checked next and must reach 350.
        assertTrue(host.run("interact").contains("[actionbar] Durandal rejects you. Reach +350 Karma (current: 0) to prove your worth."));
        host.run("/sgkarma set 350");
        assertTrue(host.run("interact").contains("[chat] Durandal acknowledges your strength and virtue."));
        // A pull puts a DURANDAL stack in f_35974_ and removes the stone entity.
        assertTrue(host.player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_150930_(ModItems.DURANDAL.get())));
        assertTrue(all(host, DurandalGroundEntity.class).isEmpty(), "the stone is gone");
    }

    @Test
    void durandalAnswersCreativeAlwaysAndTheWorthyOverrideOffNever() {
        ConsoleHost host = new ConsoleHost("DurandalRules");
        host.run("op");
        host.run("/sgkarma set 350");
        host.run("effect strength 60");
        host.run("/sgworthy off");
        host.run("summon sacred_gears:durandal_ground");
        // Override off beats karma 350 and strength; the message still reports the current 350.
        assertTrue(host.run("interact").contains("[actionbar] Durandal rejects you. Reach +350 Karma (current: 350) to prove your worth."));
        host.run("/sgkarma set 0");
        // Creative passes with karma 0 and the override still off; the strength effect from above
        // is still active.
        host.run("gamemode creative");
        assertTrue(host.run("interact").contains("[chat] Durandal acknowledges your strength and virtue."));
    }

    @Test
    void exorcistHuntsAPlayerWithKarmaOfMinusFiftyWithItsSwordActions() {
        ConsoleHost host = new ConsoleHost("ExorcistPrey");
        host.run("op");
        // -50 is hunted; -49 is left alone in a later test.
        host.run("/sgkarma set -50");
        host.run("summon sacred_gears:exorcist");
        ExorcistEntity exorcist = all(host, ExorcistEntity.class).get(0);
        Set<Integer> actions = new HashSet<>();
        // Runs until the first damage or 400 ticks, recording every action the Exorcist shows.
        for (int i = 0; i < 400 && host.player.m_21223_() == 20F; i++) {
            host.tick(1);
            actions.add(exorcist.combatAction());
        }
        assertEquals(host.player, exorcist.m_5448_());
        assertTrue(host.player.m_21223_() < 20F, "the sword landed");
        assertTrue(actions.stream().anyMatch(a -> a != ExorcistEntity.IDLE), "actions " + actions);
        // From the first tick after karma reaches 0, and for 40 ticks, the Exorcist stays idle.
        host.run("/sgkarma set 0");
        for (int i = 0; i < 40; i++) {
            host.tick(1);
            assertEquals(ExorcistEntity.IDLE, exorcist.combatAction(), "a player whose karma rose is let be");
        }
    }

    /** The cleave hits 9 ticks before its end, an odd count that a goal ticked every second tick never sees. */
    @Test
    void exorcistHolyCleaveFromFiveBlocksLands() {
        ConsoleHost host = new ConsoleHost("ExorcistCleaved");
        host.run("op");
        host.run("/sgkarma set -50");
        host.run("summon sacred_gears:exorcist 5");
        ExorcistEntity exorcist = all(host, ExorcistEntity.class).get(0);
        // Kept 4.5 blocks off, past slash reach and inside cleave reach, until it picks the cleave.
        for (int i = 0; i < 600 && exorcist.combatAction() != ExorcistEntity.HOLY_CLEAVE; i++) {
            exorcist.m_6034_(0.5, 64, 5.0);
            host.tick(1);
        }
        assertEquals(ExorcistEntity.HOLY_CLEAVE, exorcist.combatAction());
        host.tick(20);
        // 20 ticks let the cleave finish: 20 - 14.5 = 5.5 damage.
        assertEquals(14.5F, host.player.m_21223_(), 0.01F);
    }

    @Test
    void exorcistLeavesKarmaAboveMinusFiftyAndCreativePlayersAlone() {
        for (String setup : List.of("/sgkarma set -49", "gamemode creative")) {
            // The two setups are 16 and 17 characters long, so each pass gets its own player name.
            ConsoleHost host = new ConsoleHost("ExorcistIgnored" + setup.length());
            host.run("op");
            // Karma -500 first; the setup then either lifts it to -49 or switches to creative with
            // -500 kept.
            host.run("/sgkarma set -500");
            host.run(setup);
            host.run("summon sacred_gears:exorcist");
            host.tick(40);
            assertNull(all(host, ExorcistEntity.class).get(0).m_5448_(), setup);
            assertEquals(20F, host.player.m_21223_(), setup);
        }
    }

    @Test
    void exorcistShrugsOffProjectilesButNotSwords() {
        ConsoleHost host = new ConsoleHost("ExorcistShooter");
        host.run("summon sacred_gears:exorcist");
        ExorcistEntity exorcist = all(host, ExorcistEntity.class).get(0);
        // A HolyBulletEntity from the player serves as the projectile damage source.
        HolyBulletEntity bullet = new HolyBulletEntity(host.level, host.player);
        // Projectile damage returns false and leaves all 50 health.
        assertFalse(exorcist.m_6469_(host.level.m_269111_().m_269299_(bullet, host.player), 10F));
        assertEquals(50F, exorcist.m_21223_());
        assertTrue(exorcist.m_6469_(host.level.m_269111_().m_269075_(host.player), 10F));
        assertTrue(exorcist.m_21223_() < 50F);
    }

    @Test
    void freedHuntGoesThroughSealPortalIntroAndFightWithItsBossBar() {
        ConsoleHost host = new ConsoleHost("FreedPrey");
        FreedSellzenEntity freed = startHunt(host);
        freed.equipSwordOfLight();
        assertEquals(FreedSellzenEntity.HUNT_PORTAL, freed.hunterPhase());
        assertFalse(String.join("\n", host.run("hud")).contains("FREED SELLZEN"), "no bar while the portal opens");
        // 10 ticks past the portal duration reach the intro.
        host.tick(FreedSellzenEntity.PORTAL_DURATION + 10);
        assertEquals(FreedSellzenEntity.HUNT_INTRO, freed.hunterPhase());
        assertTrue(host.run("hud").contains("FREED SELLZEN  -  HOLY SEAL AWAKENING"));
        assertTrue(host.minecraft.m_91106_().activeSounds().toString().contains("freed_hunter_intro"), "intro music plays");
        host.tick(60); // the client's camera turns to the boss and stays turned
        Vec3 toFreed = freed.m_146892_().m_82546_(host.clientPlayer.m_146892_()).m_82541_();
        // A dot product above 0.999 keeps the look within about 2.6 degrees of the line to Freed's
        // eyes.
        assertTrue(host.clientPlayer.m_20154_().m_82526_(toFreed) > 0.999, host.clientPlayer.m_20154_() + " " + toFreed);
        // With the 60 and the earlier 10, this reaches the end of the intro and the fight phase.
        host.tick(FreedSellzenEntity.INTRO_DURATION - 60);
        assertEquals(FreedSellzenEntity.HUNT_FIGHT, freed.hunterPhase());
        assertTrue(host.run("hud").contains("FREED SELLZEN  -  ROGUE EXORCIST"));
        // The 1-in-100 ending is turned off so it can't cut into the gunfire check.
        noEndingRolled(freed);
        boolean bullet = false;
        // Polls up to 200 ticks until the player has the effect, noting whether a bullet existed
        // on any tick.
        for (int i = 0; i < 200 && !host.player.m_21023_(MobEffects.f_19597_); i++) {
            host.tick(1);
            bullet |= !all(host, HolyBulletEntity.class).isEmpty();
        }
        assertTrue(bullet, "the revolver fired");
        assertTrue(host.player.m_21023_(MobEffects.f_19597_), "a holy bullet slows");
        assertTrue(host.player.m_21223_() < 20F);
        freed.m_146870_();
    }

    @Test
    void aSummonedFreedPicksItsLoadout() {
        ConsoleHost host = new ConsoleHost("FreedSummoner");
        host.run("summon sacred_gears:freed_sellzen");
        assertFalse(all(host, FreedSellzenEntity.class).get(0).m_21205_().m_41619_(), "the Sword of Light or an Excalibur");
    }

    @Test
    void aPlayerHighAboveTheGroundIsPulledDownIntoTheSealFirst() {
        ConsoleHost host = new ConsoleHost("FreedFlyer");
        // y 100 puts the player far above the arena floor at 64.
        host.player.m_6034_(0.5, 100, 0.5);
        FreedSellzenEntity freed = startHunt(host);
        // A high player makes the hunt open in BIND instead of PORTAL.
        assertEquals(FreedSellzenEntity.HUNT_BIND, freed.hunterPhase());
        // Up to 20 ticks for the pull, stopping once the phase changes.
        for (int i = 0; i < 20 && freed.hunterPhase() == FreedSellzenEntity.HUNT_BIND; i++) host.tick(1);
        assertEquals(64 + 4, host.player.m_20186_(), 1e-9, "pulled down to 4 above the arena floor");
        assertEquals(FreedSellzenEntity.HUNT_PORTAL, freed.hunterPhase());
        freed.m_146870_();
    }

    @Test
    void freedWithAnExcaliburUsesItsFragmentAndMelee() {
        ConsoleHost host = new ConsoleHost("FreedFragmentPrey");
        FreedSellzenEntity freed = startHunt(host);
        freed.equipBlade(FreedSellzenEntity.Blade.DESTRUCTION);
        host.tick(FreedSellzenEntity.PORTAL_DURATION + FreedSellzenEntity.INTRO_DURATION + 2);
        noEndingRolled(freed);
        Set<Integer> actions = new HashSet<>();
        // Stops once three distinct actions are seen, or after 300 ticks.
        for (int i = 0; i < 300 && actions.size() < 3; i++) {
            host.tick(1);
            actions.add(freed.combatAction());
        }
        // The set must equal these three exactly, so any other action fails the test.
        assertEquals(Set.of(FreedSellzenEntity.IDLE, FreedSellzenEntity.SLASH, FreedSellzenEntity.DESTRUCTION), actions);
        assertTrue(freed.holyEnergy() < FreedSellzenEntity.MAX_HOLY_ENERGY, "the fragment cost holy energy");
        freed.m_146870_();
    }

    @Test
    void beatenFreedEscapesInStagesAndTheArenaShatters() {
        ConsoleHost host = new ConsoleHost("FreedVictor");
        FreedSellzenEntity freed = startHunt(host);
        host.tick(FreedSellzenEntity.PORTAL_DURATION + FreedSellzenEntity.INTRO_DURATION + 2);
        freed.m_6034_(4.5, 64, 0.5); // beaten close by, so it vanishes within 32 blocks of the player
        // 1000 damage is lethal, yet hurt returns true and Freed stays alive in its escape.
        assertTrue(freed.m_6469_(host.level.m_269111_().m_269075_(host.player), 1000F));
        assertTrue(freed.m_6084_() && freed.isEscaping(), "a lethal hit starts the escape instead");
        assertEquals(FreedSellzenEntity.ESCAPE_OUCHY, freed.escapeStage());
        assertTrue(host.run("hud").contains("FREED SELLZEN  -  TACTICAL RETREAT!"));
        Set<Integer> stages = new HashSet<>();
        // Up to 400 ticks until Freed is removed, recording each stage.
        for (int i = 0; i < 400 && !freed.m_213877_(); i++) {
            host.tick(1);
            stages.add(freed.escapeStage());
        }
        assertEquals(Set.of(1, 2, 3, 4, 5), stages);
        assertTrue(freed.m_213877_(), "gone after the shatter");
        assertEquals(FreedSellzenEntity.HUNT_SHATTER, freed.hunterPhase());
        assertTrue(host.player.m_8960_().done().contains("sacred_gears:freed/smoke_escape"));
        // 24000 ticks is a game day; the 400 allowance covers the loop's ticks since the time was
        // set.
        assertTrue(nextHunt(host) >= host.level.m_46467_() + 24000L - 400, "the next hunt waits a day");
        assertFalse(String.join("\n", host.run("hud")).contains("FREED"), "the bar is gone");
    }

    @Test
    void numberOneEndingPlaysOutDuringTheFight() {
        ConsoleHost host = new ConsoleHost("NumberOneWitness");
        FreedSellzenEntity freed = startHunt(host);
        // Before the fight the command finds no Freed, prints nothing and leaves the phase as it
        // was.
        assertTrue(host.run("/sgnumber1hero").isEmpty(), "no Freed in its fight: result 0");
        assertEquals(FreedSellzenEntity.HUNT_PORTAL, freed.hunterPhase(), "no ending before the fight");
        host.tick(FreedSellzenEntity.PORTAL_DURATION + FreedSellzenEntity.INTRO_DURATION + 2);
        host.run("/sgnumber1hero");
        assertTrue(freed.numberOneActive());
        // Waits past the viewer move, then records where the player was put.
        host.tick(FreedSellzenEntity.NUMBER_ONE_VIEWER_MOVE + 10);
        Vec3 viewingSpot = host.player.m_20182_();
        // The old reference now points at a discarded entity, so the loaded one replaces it.
        freed = reload(host, freed);
        host.tick(1);
        // A squared distance under 0.04 means within 0.2 blocks.
        assertTrue(host.player.m_20182_().m_82557_(viewingSpot) < .04D, "a reload keeps the lock point: " + host.player.m_20182_());
        boolean smash = false;
        // Runs the tick command once per tick, up to NUMBER_ONE_END times, catching the DETROIT
        // SMASH line on any of them.
        for (int i = 0; i < FreedSellzenEntity.NUMBER_ONE_END && !freed.m_213877_(); i++)
            smash |= host.run("tick").contains("[actionbar] DETROIT SMASH!");
        assertTrue(smash);
        assertTrue(freed.m_213877_(), "Freed leaves at the end");
        assertTrue(host.player.m_8960_().done().contains("sacred_gears:freed/i_am_here"));
        assertTrue(nextHunt(host) > host.level.m_46467_());
    }

    @Test
    void huntNeedsNegativeKarmaSurvivalAndNoOtherFreedAndEndsWhenKarmaRises() throws Exception {
        ConsoleHost host = new ConsoleHost("FreedGates");
        // The console source has no player; its last output line carries the refusal.
        host.mod.dispatcher().execute("sgfreedhunt", CommandSourceStack.console());
        assertTrue(CommandSourceStack.output().get(CommandSourceStack.output().size() - 1).contains("must be used by a player"));
        assertTrue(String.join("\n", host.run("/sgnumber1hero")).contains("Unknown or incomplete command"), "staff only");
        host.run("op");
        // One message covers every failed precondition.
        String refused = "[command error] Test needs Survival, negative Karma (below 0), an outdoor Overworld surface, clear space across your current chunk, and no nearby Freed.";
        assertTrue(host.run("/sgfreedhunt").contains(refused), "karma 0");
        host.run("/sgkarma set -1");
        // Karma -1 passes the karma check, but creative fails the survival one.
        host.run("gamemode creative");
        assertTrue(host.run("/sgfreedhunt").contains(refused), "creative");
        host.run("gamemode survival");
        assertTrue(host.run("/sgfreedhunt").contains("[command] Freed's holy seal is forming!"));
        // A second hunt is refused while the first Freed is near.
        assertTrue(host.run("/sgfreedhunt").contains(refused), "one Freed at a time");
        FreedSellzenEntity freed = all(host, FreedSellzenEntity.class).get(0);
        host.run("/sgkarma set 0");
        // One tick after karma reaches 0 the hunt moves to SHATTER.
        host.tick(1);
        assertEquals(FreedSellzenEntity.HUNT_SHATTER, freed.hunterPhase(), "the hunt is called off");
        host.tick(FreedSellzenEntity.SHATTER_DURATION);
        assertTrue(freed.m_213877_());
        assertEquals(0.0, FreedEncounterEvents.hunterChance(0));
        assertEquals(0.05, FreedEncounterEvents.hunterChance(-250), 1e-12);
        // The chance is 0 at karma 0, 0.05 at -250, and stays at 0.2 even at Integer.MIN_VALUE.
        assertEquals(0.2, FreedEncounterEvents.hunterChance(Integer.MIN_VALUE), 1e-12);
    }

    @Test
    void naturalHuntComesForNegativeKarmaWhenItsTimeIsDue() {
        ConsoleHost host = new ConsoleHost("FreedNaturalPrey");
        host.run("op");
        host.run("/sgkarma set -1000");
        host.tick(100);
        // 100 ticks have passed, so the first roll must sit at least 2400 - 100 ahead.
        assertTrue(nextHunt(host) >= host.level.m_46467_() + 2400 - 100, "the first roll waits 2400 ticks or more");
        List<String> said = List.of();
        // Each pass makes the hunt due now and runs 100 ticks; at 1 in 5 a roll, 80 misses in a
        // row have odds of 0.8^80, about 2e-8.
        for (int i = 0; i < 80 && all(host, FreedSellzenEntity.class).isEmpty(); i++) { // 1 in 5 a roll at -1000
            FreedEncounterEvents.delayNextHunt(host.player, 0);
            said = host.run("tick 100");
        }
        // said holds the output of the last pass, the one in which Freed appeared.
        assertTrue(said.contains("[chat] A holy seal erupts around the chunk. Something is coming through..."), said.toString());
        // Freed is aimed at this player's m_20148_.
        assertTrue(all(host, FreedSellzenEntity.class).get(0).isHuntersTarget(host.player.m_20148_()));
        assertTrue(host.player.m_8960_().done().contains("sacred_gears:freed/dark_hunt"));
        all(host, FreedSellzenEntity.class).get(0).m_146870_();
    }

    @Test
    void livingReplicaFightsMonstersNearItsOwnerForTwelveSeconds() {
        ConsoleHost host = new ConsoleHost("ReplicaOwner");
        host.run("give excalibur_mimic 1 mainhand");
        LivingReplicaEntity replica = ModLivingReplicaEntities.LIVING_REPLICA.get().m_20615_(host.level);
        replica.m_6034_(0.5, 64, 1.5);
        host.level.m_7967_(replica);
        // The owner is set before any tick, since an ownerless replica is removed after one tick,
        // as the orphan below shows.
        replica.setOwner(host.player);
        host.run("summon zombie");
        Zombie zombie = all(host, Zombie.class).get(0);
        // Up to 200 ticks until the zombie loses health.
        for (int i = 0; i < 200 && zombie.m_21223_() == zombie.m_21233_(); i++) host.tick(1);
        assertTrue(zombie.m_21223_() < zombie.m_21233_(), "the replica struck the zombie");
        // 240 ticks is twelve seconds at 20 ticks a second; the replica must be gone by then.
        host.tick(240);
        assertTrue(replica.m_213877_(), "the replica fades");
        LivingReplicaEntity orphan = ModLivingReplicaEntities.LIVING_REPLICA.get().m_20615_(host.level);
        host.level.m_7967_(orphan);
        host.tick(1);
        assertTrue(orphan.m_213877_(), "no owner, no replica");
    }

    private static FreedSellzenEntity startHunt(ConsoleHost host) {
        host.run("op");
        host.run("/sgkarma set -100");
        List<String> out = host.run("/sgfreedhunt");
        // The failure message adds position and persistent data to show which precondition failed.
        assertTrue(out.contains("[command] Freed's holy seal is forming!"), out + " " + host.player.m_20182_() + " " + host.player.getPersistentData());
        return all(host, FreedSellzenEntity.class).get(0);
    }

    /** The fight rolls the Number One ending 1 time in 100; saved and loaded as not pending, so it can't cut in. */
    private static void noEndingRolled(FreedSellzenEntity freed) {
        CompoundTag tag = new CompoundTag();
        freed.m_7380_(tag);
        // The tag is written first, so loading it back keeps every other saved field as it was.
        tag.m_128405_("FreedNumberOnePending", -1);
        freed.m_7378_(tag);
    }

    /** Saves Freed and loads the save into a new entity in its place, as a world reload does. */
    private static FreedSellzenEntity reload(ConsoleHost host, FreedSellzenEntity freed) {
        FreedSellzenEntity loaded = ModExorcistEntities.FREED_SELLZEN.get().m_20615_(host.level);
        // The new entity loads the full save of the old one.
        loaded.m_20258_(freed.m_20240_(new CompoundTag()));
        // The old Freed goes before the copy is added, so only one exists; callers must switch to
        // the returned entity.
        freed.m_146870_();
        host.level.m_7967_(loaded);
        return loaded;
    }

    private static long nextHunt(ConsoleHost host) {
        // Reads the long SacredGearsFreedNextHunt, a game time, from PlayerPersisted.
        return host.player.getPersistentData().m_128469_("PlayerPersisted").m_128454_("SacredGearsFreedNextHunt");
    }

    private static <T extends Entity> List<T> all(ConsoleHost host, Class<T> type) {
        // Entities of the type within 64 blocks of the player's box, skipping any for which
        // m_213877_ is true; an empty list makes callers' get(0) throw.
        return host.level.m_6443_(type, host.player.m_20191_().m_82400_(64), e -> !e.m_213877_());
    }
}
