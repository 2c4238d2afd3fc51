/*
 * Drives the holy swords by key and command strings through a ConsoleHost and checks each result
 * three ways: the latest HolySwordStatusPacket from ClientHolySwordStatus, the sword compound in
 * the player's persistent data, and world state such as health, arrow owners and mob effects.
 * worthy and zombie are also called by HolySwordScreensTest, and data reads and writes the sword
 * compound directly. Some tests set up a rival player by calling server classes such as
 * HolySwordDurandal and HolySwordExDurandalCannon, then advance time with host.tick. Sent packets
 * are checked through SimpleChannel.received().
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvodex.sacredgears.client.ClientHolySwordStatus;
import com.lanvodex.sacredgears.entity.LivingReplicaEntity;
import com.lanvodex.sacredgears.holysword.HolySwordAbility;
import com.lanvodex.sacredgears.holysword.HolySwordData;
import com.lanvodex.sacredgears.holysword.HolySwordDurandal;
import com.lanvodex.sacredgears.holysword.HolySwordExDurandal;
import com.lanvodex.sacredgears.holysword.HolySwordExDurandalCannon;
import com.lanvodex.sacredgears.holysword.HolySwordMimicChainsPacket;
import com.lanvodex.sacredgears.holysword.HolySwordNetwork;
import com.lanvodex.sacredgears.holysword.HolySwordRuler;
import com.lanvodex.sacredgears.holysword.HolySwordStatusPacket;
import com.lanvodex.sacredgears.holysword.HolySwordTransparencyVisualPacket;
import com.lanvodex.sacredgears.item.HolySwordItem;
import com.lanvodex.sacredgears.item.SwordAttunement;
import com.lanvodex.sacredgears.registry.ModItems;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.SpectralArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.Test;

/** The nine holy swords' abilities by key, with energy, cooldowns, status sync and HUD, and the event rules. */
class HolySwordTest {
    /** A host whose player is op and made worthy with /sgworthy on. */
    static ConsoleHost worthy(String name) {
        // Each call builds its own host, so tests that need two players call worthy twice.
        ConsoleHost host = new ConsoleHost(name);
        // The op level is raised before /sgworthy runs, in that order.
        CommandSourceStack.setOpLevel(host.player, 4);
        host.run("/sgworthy on");
        return host;
    }

    static CompoundTag data(ConsoleHost host) {
        // The tests write through this compound as well as read it. For example, setting energy to
        // 5 here makes the Rapidly sword refuse for lack of energy.
        return host.player.getPersistentData().m_128469_("PlayerPersisted").m_128469_("sacred_gears_holy_sword_v1");
    }

    /** A zombie standing still the given distance in front of the player (who looks along +z). */
    static Zombie zombie(ConsoleHost host, double ahead) {
        Zombie zombie = (Zombie) EntityType.f_20501_.m_20615_(host.level);
        zombie.m_21557_(true);
        // With ahead 3 it stands at z 3.5, and yaw 180 turns it back toward the player, who is
        // kept at z 0.5.
        zombie.m_7678_(0.5, 64, 0.5 + ahead, 180, 0);
        host.level.m_7967_(zombie);
        return zombie;
    }

    /**
     * sword is the item id to hold, key is the text after "key " and may end in "hold N", and
     * started must hold for the status packet right after the press.
     */
    private record Press(String sword, String key, Predicate<HolySwordStatusPacket> started) {}

    @Test
    void eachSwordAnswersItsKeysWithEnergyCooldownStatusAndHud() {
        ConsoleHost host = worthy("HolyKeys");
        List<Press> presses = List.of(
                new Press("excalibur_destruction", "holy_activate", s -> s.selectedCooldown() > 0),
                new Press("excalibur_destruction", "holy_menu hold 20", s -> s.secondaryCooldown() > 0),
                new Press("excalibur_mimic", "holy_activate", s -> s.selectedCooldown() > 0),
                new Press("excalibur_mimic", "dragon_flight", s -> s.secondaryCooldown() > 0),
                new Press("excalibur_mimic", "holy_tertiary", s -> s.mimicReplicaTicks() > 0),
                new Press("excalibur_rapidly", "holy_activate", s -> s.rapidlySurgeTicks() > 0),
                new Press("excalibur_rapidly", "dragon_flight", s -> s.secondaryCooldown() > 0),
                new Press("excalibur_nightmare", "holy_activate", HolySwordStatusPacket::nightmareClonesActive),
                new Press("excalibur_nightmare", "holy_menu", s -> s.secondaryCooldown() > 0),
                new Press("excalibur_transparency", "holy_activate", s -> s.transparencyMode() == 1),
                new Press("excalibur_transparency", "holy_menu", s -> s.transparencyMode() == 2),
                new Press("excalibur_transparency", "holy_tertiary", s -> s.transparencyMode() == 3),
                new Press("excalibur_blessing", "dragon_flight", HolySwordStatusPacket::blessingAuraActive),
                new Press("excalibur_blessing", "holy_menu", s -> s.blessingWardTicks() > 0),
                new Press("excalibur_blessing", "holy_tertiary", s -> s.tertiaryCooldown() > 0),
                new Press("excalibur_ruler", "holy_tertiary", s -> s.rulerControlledCount() == 1),
                new Press("excalibur_ruler", "dragon_flight", s -> s.tertiaryCooldown() > 0),
                new Press("excalibur_ruler", "holy_menu", s -> s.rulerReversalTicks() > 0),
                new Press("durandal", "dragon_flight", HolySwordStatusPacket::durandalAuraActive),
                new Press("durandal", "holy_menu hold 20", s -> s.secondaryCooldown() > 0),
                new Press("ex_durandal", "dragon_flight", s -> HolySwordExDurandal.isReleased(host.player.m_21205_())),
                new Press("ex_durandal", "holy_menu hold 20", s -> s.secondaryCooldown() > 0));
        // The list is grouped by sword, so each sword is given once, when its group begins.
        String held = "";
        for (Press press : presses) {
            if (!press.sword.equals(held)) {
                host.run("give " + press.sword + " 1 mainhand");
                held = press.sword;
            }
            // The player is put back at the origin facing +z before every press, so the new zombie
            // at 1.5 ahead stands at z 2.0, right in front.
            host.player.m_7678_(0.5, 64, 0.5, 0, 0);
            // A fresh zombie is spawned for every press, and the earlier ones are left in the
            // world.
            Zombie target = zombie(host, 1.5);
            // The refill before every press means the energy-below-maximum check reflects only
            // this press's cost.
            host.run("/sgholy refill");
            host.run("key " + press.key);
            // Read straight after the key, so the check sees the status that this press synced.
            HolySwordStatusPacket status = ClientHolySwordStatus.latest();
            String what = press.sword + " " + press.key + ": " + status;
            assertTrue(press.started.test(status), what);
            assertTrue(status.energy() < status.maximum(), what);
            // Only the first entry, Destructive Slash, is checked for damage, found by comparing
            // identity with presses.get(0).
            if (press == presses.get(0)) assertTrue(target.m_21223_() < 20.0F, "the slash hurts the zombie ahead");
        }
        // The last group is ex_durandal, so the HUD header must name EX DURANDAL.
        List<String> hud = host.run("hud");
        assertTrue(hud.contains("HOLY SWORD | EX DURANDAL"), hud.toString());
        assertTrue(hud.stream().anyMatch(line -> line.startsWith("HOLY ENERGY ")), hud.toString());
    }

    @Test
    void refusalsExplainThemselvesAndSpendNothing() {
        ConsoleHost host = new ConsoleHost("HolyRefused");
        host.run("give excalibur_destruction 1 mainhand");
        assertTrue(host.run("key holy_activate").contains(
                "[actionbar] Holy Sword compatibility requires +200 Karma (Creative bypasses). Use /sgkarma."));
        // A refused press spends nothing, and energy stays at the starting 100.
        assertEquals(100, data(host).m_128451_("energy"));
        CommandSourceStack.setOpLevel(host.player, 4);
        // Karma 200 meets the +200 requirement named in the refusal above.
        host.run("/sgkarma set 200");
        host.run("key holy_activate");
        // The first activate casts, and the second lands inside its cooldown, so its message ends
        // in seconds of cooldown.
        assertTrue(host.run("key holy_activate").stream().anyMatch(l -> l.startsWith("[actionbar] Destructive Slash - ") && l.endsWith("s cooldown")));
        // Holding for 3 ticks is too short to charge, so the secondary cooldown must stay 0.
        assertTrue(host.run("key holy_menu hold 3").contains("[actionbar] Hold the secondary Holy Sword key longer to charge Destruction."));
        assertEquals(0, ClientHolySwordStatus.latest().secondaryCooldown());
        data(host).m_128405_("energy", 5);
        // Energy lives in the player's data, not on the sword, so the 5 set above still holds
        // after swapping to excalibur_rapidly.
        host.run("give excalibur_rapidly 1 mainhand");
        assertTrue(host.run("key holy_activate").contains("[actionbar] Not enough Holy Energy (needs 8)."));
        assertEquals(0, ClientHolySwordStatus.latest().rapidlySurgeTicks());
    }

    @Test
    void theFlightKeyWithExDurandalAndLightWingsReleasesOnlyTheAura() {
        ConsoleHost host = worthy("HolyWinged");
        host.run("give light_wings_chestplate 1 chest");
        host.run("give ex_durandal 1 mainhand");
        // With both the wings chestplate and Ex-Durandal, the flight key gives exactly one line,
        // the aura message, and the next line shows WhiteWingsFolded is still unset.
        assertEquals(List.of("[actionbar] EX-DURANDAL: Overwhelming holy aura unleashed!"), host.run("key dragon_flight"));
        assertFalse(host.player.m_6844_(net.minecraft.world.entity.EquipmentSlot.CHEST).m_41783_().m_128471_("WhiteWingsFolded"));
    }

    @Test
    void transparencyHidesTheWielderAndTheSameKeyRestoresOnlyItsOwnFlag() {
        ConsoleHost host = worthy("HolyHidden");
        host.run("give excalibur_transparency 1 mainhand");
        host.run("key holy_menu");
        assertTrue(host.player.m_20145_());
        // The same key toggles the effect off, returning transparency mode to 0 and showing the
        // wielder again.
        host.run("key holy_menu");
        assertEquals(0, ClientHolySwordStatus.latest().transparencyMode());
        assertFalse(host.player.m_20145_());
        host.player.m_6842_(true); // hidden by something else
        host.run("key holy_activate");
        // Two activate presses switch mode 1 on and then off. Turning it off must not clear the
        // invisibility set on the line above.
        host.run("key holy_activate");
        assertTrue(host.player.m_20145_());
    }

    @Test
    void royalReversalTurnsAnIncomingArrowBackAtItsShooter() {
        ConsoleHost host = worthy("HolyReversal");
        host.run("give excalibur_ruler 1 mainhand");
        // The Ruler's menu key starts Royal Reversal before the arrow is shot.
        host.run("key holy_menu");
        Zombie archer = zombie(host, 4);
        Arrow arrow = new Arrow(host.level, archer);
        arrow.m_6034_(0.5, 65.0, 2.5); // in flight, half way to the player
        // The arrow heads along -z, from the zombie at z 4.5 toward the player at z 0.5.
        arrow.m_6686_(0, 0, -1, 1.0F, 0);
        host.level.m_7967_(arrow);
        host.tick(1);
        assertEquals(host.player, arrow.getOwner());
        // A positive z velocity means it now flies back toward the zombie, and the tag marks it as
        // reversed.
        assertTrue(arrow.m_20184_().f_82481_ > 0 && arrow.getPersistentData().m_128471_("SacredGearsRulerReversed"));
    }

    @Test
    void blessedHitsOnTheUndeadGrowAndOthersStayPlain() {
        ConsoleHost host = worthy("HolyBlessed");
        host.run("give excalibur_blessing 1 mainhand");
        Zombie undead = zombie(host, 3);
        Cow cow = (Cow) EntityType.f_20557_.m_20615_(host.level);
        // The cow stands three blocks to the side of the player, away from the zombie.
        cow.m_7678_(3.5, 64, 0.5, 0, 0);
        host.level.m_7967_(cow);
        undead.m_6469_(host.player.m_269291_().m_269075_(host.player), 4.0F);
        // Without the aura, a hit of 4 passes at 98.4%: 3.936, leaving 16.064.
        assertEquals(20F - 4F * .984F, undead.m_21223_(), 0.01F, "less 1.6% for the zombie's armour");
        host.run("key dragon_flight");
        assertTrue(data(host).m_128471_("blessing_aura_active"));
        undead.f_19802_ = 0;
        undead.m_6469_(host.player.m_269291_().m_269075_(host.player), 4.0F);
        // With the aura, the undead hit becomes 4 × 1.45 + 2 = 7.8 before armour, or 7.675 after
        // it, so health ends near 20 − 3.936 − 7.675 = 8.389.
        assertEquals(20F - 4F * .984F - (4.0F * 1.45F + 2.0F) * .984F, undead.m_21223_(), 0.01F);
        float cowHealth = cow.m_21223_();
        cow.m_6469_(host.player.m_269291_().m_269075_(host.player), 4.0F);
        // The cow has no armour and is not undead, so it loses exactly the plain 4.
        assertEquals(cowHealth - 4.0F, cow.m_21223_(), 0.01F);
    }

    @Test
    void holyArrowsOfTheBowFormHitHarderWeakenAndCannotBePickedUp() {
        ConsoleHost host = worthy("HolyArcher");
        host.run("give excalibur_mimic 1 mainhand");
        HolySwordNetwork.select(5);
        // One tick lets the form selection sent by select take effect on the held stack.
        host.tick(1);
        assertEquals(5, HolySwordItem.mimicForm(host.player.m_21205_()));
        assertTrue(HolySwordItem.isMimicHolyArrow(host.player.m_6298_(host.player.m_21205_())));
        Zombie holyTarget = zombie(host, 4);
        // A 20-tick draw, then release, fires the bow form.
        host.run("use hold 20");
        SpectralArrow holy = arrow(host);
        // A holy arrow can never be picked back up.
        assertEquals(AbstractArrow.Pickup.DISALLOWED, holy.pickup);
        host.tick(5);
        float holyLoss = 20.0F - holyTarget.m_21223_();
        assertTrue(holyTarget.m_21023_(MobEffects.f_19613_) && holyTarget.m_21023_(MobEffects.f_19619_));
        holyTarget.m_146870_();
        host.run("give bow 1 mainhand");
        // The plain bow also fires spectral arrows, so the same arrow helper finds its shot.
        host.run("give spectral_arrow 1");
        Zombie plainTarget = zombie(host, 4);
        host.run("use hold 20");
        assertFalse(arrow(host).getPersistentData().m_128471_("SacredGearsMimicHolyProjectile"));
        host.tick(5);
        // Arrow damage is ceil(speed x base), so the flight can shift either hit by one point; the zombie's 2 armour lets
        // 98.4% of each through, so the hits are compared before it.
        assertEquals(Math.round(holyLoss / 0.984F) - 4, Math.round((20.0F - plainTarget.m_21223_()) / 0.984F), 1);
        assertFalse(plainTarget.m_21023_(MobEffects.f_19613_));
    }

    @Test
    void theRadiantVolleyKillsAMobTwelveBlocksAhead() {
        ConsoleHost host = worthy("HolyVolley");
        host.run("give excalibur_mimic 1 mainhand");
        HolySwordNetwork.select(5);
        // Ten ticks let the bow form settle before the flight key fires the volley.
        host.tick(10);
        // At 12 ahead, the zombie stands at z 12.5.
        Zombie far = zombie(host, 12);
        assertTrue(host.run("key dragon_flight").contains("[actionbar] MIMIC: RADIANT VOLLEY"));
        host.tick(30);
        assertFalse(far.m_6084_(), "health " + far.m_21223_()); // the fanned arrows don't strike one another
    }

    /** A rival three blocks ahead, worthy and holding the given sword, looking the same way as the player. */
    private static ServerPlayer rival(ConsoleHost host, String name, Item sword) {
        ServerPlayer rival = new ServerPlayer(host.level, name);
        // The rival is added to the server's player list so the server treats it as a real player.
        host.server.m_6846_().placeNewPlayer(rival);
        // Copying the host player's attunement makes the rival worthy too.
        SwordAttunement.copyForClone(host.player, rival);
        rival.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(sword));
        // At z 3.5 it is three blocks ahead of the player at z 0.5, on the same line as the
        // player's swing.
        rival.m_7678_(0.5, 64, 3.5, 0, 0);
        return rival;
    }

    @Test
    void aDurandalWaveKillingARivalWhoseOwnWaveFliesGoesOn() {
        ConsoleHost host = worthy("HolyWaveCaster");
        host.run("give durandal 1 mainhand");
        ServerPlayer rival = rival(host, "HolyWaveRival", ModItems.DURANDAL.get());
        // The rival charges for the full MAX_CHARGE_TICKS and releases, so its own wave is in
        // flight when the player strikes.
        HolySwordDurandal.activate(rival, HolySwordData.get(rival), HolySwordAbility.DURANDAL_STRIKE);
        host.tick(HolySwordDurandal.MAX_CHARGE_TICKS);
        HolySwordDurandal.releaseCharge(rival);
        rival.m_21153_(1.0F);
        host.run("key holy_menu hold 8"); // the player's wave comes after the rival's, which flies on 13 ticks
        host.tick(1);
        // The test passes only if the player's wave kills the rival while the rival's wave still
        // flies, with no exception along the way.
        assertFalse(rival.m_6084_());
    }

    @Test
    void anExDurandalCannonKillingARivalWhoseOwnBeamFliesGoesOn() {
        ConsoleHost host = worthy("HolyCannonCaster");
        host.run("give ex_durandal 1 mainhand");
        // Both wielders release the aura before the cannon, the player by key here and the rival
        // through activate below.
        host.run("key dragon_flight");
        ServerPlayer rival = rival(host, "HolyCannonRival", ModItems.EX_DURANDAL.get());
        rival.m_7678_(0.5, 64, 10.5, 0, -90); // looking up, its beam spares the floor under it and the player
        HolySwordExDurandal.activate(rival, HolySwordData.get(rival), HolySwordAbility.EX_DURANDAL_AURA);
        HolySwordExDurandalCannon.press(rival, HolySwordData.get(rival));
        host.tick(HolySwordExDurandalCannon.MAX_CHARGE_TICKS);
        HolySwordExDurandalCannon.release(rival);
        rival.m_21153_(1.0F);
        host.run("key holy_menu hold 12"); // the player's beam comes after the rival's, which flies on 18 ticks
        host.tick(3);
        // Three ticks after the 12-tick hold, the rival must be dead while its own beam still
        // flies.
        assertFalse(rival.m_6084_());
    }

    private static SpectralArrow arrow(ConsoleHost host) {
        // Returns the first spectral arrow found around the player, so at least one must exist or
        // get(0) throws.
        return (SpectralArrow) host.level.m_6249_(host.player, host.player.m_20191_().m_82400_(8), e -> e instanceof SpectralArrow).get(0);
    }

    @Test
    void deathAndLogoutReleaseBindReplicaAndSubjectsAndACloneKeepsTheSwordData() {
        ConsoleHost host = worthy("HolyReleased");
        host.run("give excalibur_mimic 1 mainhand");
        HolySwordNetwork.select(8); // the Lead form binds with R
        host.tick(1);
        Zombie bound = zombie(host, 4);
        // With the Lead form, the flight key binds the zombie ahead, and the tertiary key then
        // starts the replica.
        host.run("key dragon_flight");
        host.run("key holy_tertiary");
        assertTrue(data(host).m_128441_("mimic_bind_target_uuid"));
        // The chains packet must name the bound zombie by its entity id.
        assertTrue(SimpleChannel.received().stream().anyMatch(p -> p instanceof HolySwordMimicChainsPacket c && c.targetId() == bound.m_19879_()));
        assertTrue(data(host).m_128451_("mimic_replica_ticks") > 0);
        // 1000 damage kills the player, which must drop the bind, zero the replica ticks and
        // remove any replica nearby.
        host.player.m_6469_(host.player.m_269291_().m_269425_(), 1000.0F);
        assertFalse(data(host).m_128441_("mimic_bind_target_uuid"));
        assertEquals(0, data(host).m_128451_("mimic_replica_ticks"));
        assertTrue(host.level.m_6249_(host.player, host.player.m_20191_().m_82400_(16), e -> e instanceof LivingReplicaEntity).isEmpty());

        // The aura is set by hand so the respawn can show it is not carried over.
        data(host).m_128379_("blessing_aura_active", true);
        int energy = data(host).m_128451_("energy");
        host.run("respawn");
        CompoundTag copied = data(host);
        assertEquals(energy, copied.m_128451_("energy"));
        // The respawned player keeps its energy and the replica cooldown, but the blessing aura is
        // switched off.
        assertTrue(copied.m_128469_("cooldowns").m_128441_("MIMIC_REPLICA"));
        assertFalse(copied.m_128471_("blessing_aura_active"));

        // A second host with its own player, so the logout check does not touch the dead player
        // above.
        ConsoleHost ruler = worthy("HolyLoggedOut");
        ruler.run("give excalibur_ruler 1 mainhand");
        zombie(ruler, 1.5);
        ruler.run("key holy_tertiary");
        // The zombie 1.5 ahead becomes the one controlled subject.
        assertEquals(1, HolySwordRuler.controlledCount(ruler.player));
        ruler.run("quit");
        // Quitting releases every subject, and the count drops to 0.
        assertEquals(0, HolySwordRuler.controlledCount(ruler.player));
    }

    @Test
    void aLateViewerIsToldWhatTheWielderShows() {
        ConsoleHost host = worthy("HolyWatched");
        host.run("give excalibur_transparency 1 mainhand");
        // The tertiary key sets transparency mode 3.
        host.run("key holy_tertiary");
        // The viewer is built but never added to the player list. Posting StartTracking alone must
        // trigger the sync.
        ServerPlayer viewer = new ServerPlayer(host.level, "HolyWatcher");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(viewer, host.player));
        Object last = SimpleChannel.received().get(SimpleChannel.received().size() - 1);
        // The newest packet sent must carry the wielder's entity id and mode 3.
        assertEquals(new HolySwordTransparencyVisualPacket(host.player.m_19879_(), 3), last);
    }
}
