/*
 * Checks the mod's items and blocks through a ConsoleHost. It covers crystals that raise maximum
 * Magic Power, crystal ore placing and drops, crystal drops from mobs and bosses, holy water,
 * spawn eggs, weapon attack stats, tooltips and armour. FRONT is the block that the host's use and
 * break commands act on, as the placement checks show. drops lists the items of item entities near
 * the player, and kills spawns and kills a batch of one mob type, then returns how many new
 * entries drops shows. For the drop-rate counts, the level's random is first replaced by
 * reflection with one made from a fixed seed.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvodex.sacredgears.entity.ExorcistEntity;
import com.lanvodex.sacredgears.entity.FreedSellzenEntity;
import com.lanvodex.sacredgears.registry.ModBlocks;
import com.lanvodex.sacredgears.registry.ModItems;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;

class ItemsBlocksTest {
    /**
     * Two blocks along +z at y 64, in front of the player.
     */
    private static final BlockPos FRONT = new BlockPos(0, 64, 2);

    @Test
    void powerCrystalRaisesMaximumMagicPowerByItsRangeAndIsUsedUp() {
        ConsoleHost host = new ConsoleHost("CrystalUser");
        // Two crystals are given, so one must remain after a single use.
        host.run("give radiant_crystal 2 mainhand");
        String line = String.join("\n", host.run("use"));
        Matcher gain = Pattern.compile("Maximum Magic Power \\+(\\d+) \\(now (\\d+)\\)").matcher(line);
        assertTrue(gain.find(), line);
        int bonus = Integer.parseInt(gain.group(1));
        // The gain is drawn in 89 to 200 inclusive.
        assertTrue(bonus >= 89 && bonus <= 200, line);
        // The maximum starts at 120, so a bonus of 150 would read "now 270".
        assertEquals(120 + bonus, Integer.parseInt(gain.group(2)));
        // The bonus is also stored under crystalCapacityBonus in the progression compound.
        assertEquals(bonus, host.player.getPersistentData().m_128469_("sacred_gears_progression_v1").m_128451_("crystalCapacityBonus"));
        assertEquals(1, host.player.m_21205_().m_41613_());
        host.run("gamemode creative");
        host.run("use");
        assertEquals(1, host.player.m_21205_().m_41613_(), "creative players keep the crystal");
    }

    @Test
    void crystalAtTheCapacityLimitIsRefusedAndKept() {
        ConsoleHost host = new ConsoleHost("CrystalCapped");
        host.run("use"); // an empty hand: nothing
        // With the stored bonus at Integer.MAX_VALUE, the crystal's use is refused.
        host.player.getPersistentData().m_128469_("sacred_gears_progression_v1").m_128405_("crystalCapacityBonus", Integer.MAX_VALUE);
        host.run("give fragile_crystal 1 mainhand");
        assertTrue(host.run("use").contains("[actionbar] Magic Power capacity is at the maximum."));
        assertEquals(1, host.player.m_21205_().m_41613_());
    }

    @Test
    void crystalOreIsPlacedAndBrokenWithAPickaxeForCrystals() {
        ConsoleHost host = new ConsoleHost("OreMiner");
        host.run("give crystal_ore 1 mainhand");
        host.run("use");
        assertEquals(ModBlocks.CRYSTAL_ORE.get(), host.level.m_8055_(FRONT).m_60734_());
        host.run("give diamond_pickaxe 1 mainhand");
        host.run("break");
        assertTrue(host.level.m_8055_(FRONT).m_60795_());
        // Assumes the first break's items are the only item entities near the player.
        assertTrue(drops(host).contains(ModItems.BROKEN_CRYSTAL.get()), "the broken crystal always drops");
        host.run("give crystal_ore 1 mainhand");
        host.run("use");
        host.run("give diamond_pickaxe 1 mainhand");
        // Counts only this break's output lines, so the broken crystal still on the ground from
        // the first break is not counted.
        assertEquals(1, host.run("break").stream().filter(line -> line.contains("broken_crystal")).count(), "this break's drops only");
    }

    @Test
    void crystalOreGivesNothingByHandOrInCreative() {
        ConsoleHost host = new ConsoleHost("OreBarehanded");
        host.level.m_7731_(FRONT, ModBlocks.CRYSTAL_ORE.get().m_49966_(), 3);
        // The first break is bare-handed; the block still goes.
        host.run("break");
        assertTrue(host.level.m_8055_(FRONT).m_60795_());
        host.level.m_7731_(FRONT, ModBlocks.CRYSTAL_ORE.get().m_49966_(), 3);
        host.run("give diamond_pickaxe 1 mainhand");
        host.run("gamemode creative");
        host.run("break");
        // Neither the bare-handed break nor the creative pickaxe break may leave any item.
        assertTrue(drops(host).isEmpty(), "no crystal without the right tool or in creative");
    }

    @Test
    void monstersAndAnimalsDropBrokenCrystalsAtTheirOddsAndBossesATranscendentOne() throws ReflectiveOperationException {
        ConsoleHost host = new ConsoleHost("CrystalHunter");
        Field random = Level.class.getDeclaredField("f_46441_"); // the level rolls from a fixed seed: counts can't stray by chance
        random.setAccessible(true);
        random.set(host.level, RandomSource.m_216335_(1));
        // An anonymous Animal subclass, registered as test:animal, stands in for an ordinary
        // animal.
        EntityType<Animal> cow = EntityType.Builder.<Animal>m_20704_((type, level) -> new Animal(type, level) { }, MobCategory.CREATURE).m_20712_("test:animal");
        // 300 kills each keep the expected counts, about 60 and 20, well inside the bounds below.
        int monsterDrops = kills(host, EntityType.f_20501_, 300), animalDrops = kills(host, cow, 300);
        // 1 in 5 for monsters (about 60 of 300), 1 in 15 for animals (about 20 of 300)
        assertTrue(monsterDrops >= 32 && monsterDrops <= 100, "monster drops " + monsterDrops);
        assertTrue(animalDrops >= 4 && animalDrops <= 40, "animal drops " + animalDrops);
        assertEquals(0, kills(host, EntityType.f_20529_, 50));

        // The boss types are built fresh under the vanilla Wither and Ender Dragon ids.
        EntityType<WitherBoss> wither = EntityType.Builder.<WitherBoss>m_20704_(WitherBoss::new, MobCategory.MONSTER).m_20712_("minecraft:wither");
        EntityType<EnderDragon> dragon = EntityType.Builder.<EnderDragon>m_20704_(EnderDragon::new, MobCategory.MONSTER).m_20712_("minecraft:ender_dragon");
        kills(host, wither, 1);
        kills(host, dragon, 1);
        List<Item> last = drops(host);
        // The last two entries of drops must be the two transcendent crystals, one per boss.
        assertEquals(List.of(ModItems.TRANSCENDENT_CRYSTAL.get(), ModItems.TRANSCENDENT_CRYSTAL.get()),
                last.subList(last.size() - 2, last.size()), "the Wither and the Ender Dragon always drop one, never the broken one");
    }

    @Test
    void holyWaterIsPlacedFromItsBucket() {
        ConsoleHost host = new ConsoleHost("HolyWaterPourer");
        host.run("give holy_water_bucket 1 mainhand");
        host.run("use");
        assertEquals(ModBlocks.HOLY_WATER.get(), host.level.m_8055_(FRONT).m_60734_());
        // The bucket is left empty after pouring.
        assertEquals(Items.f_42446_, host.player.m_21205_().m_41720_(), "the bucket is emptied");
    }

    @Test
    void spawnEggsSpawnTheirMobInFrontAndTheExorcistHuntsDarkKarma() {
        ConsoleHost host = new ConsoleHost("EggUser");
        host.run("give freed_sellzen_spawn_egg 1 mainhand");
        host.run("use");
        List<FreedSellzenEntity> freed = host.level.m_6443_(FreedSellzenEntity.class, new AABB(FRONT), e -> true);
        assertEquals(1, freed.size());
        freed.get(0).m_146870_();
        // A spawn egg is used up when the player is not in creative.
        assertTrue(host.player.m_21205_().m_41619_(), "the egg is used up");
        host.run("op");
        // Karma -100 is the dark karma the exorcist hunts.
        host.run("/sgkarma set -100");
        host.run("give exorcist_spawn_egg 1 mainhand");
        host.run("use");
        ExorcistEntity exorcist = host.level.m_6443_(ExorcistEntity.class, new AABB(FRONT), e -> true).get(0);
        exorcist.m_146922_(180.0F); // the egg turns it at random and it stands its ground, so it is turned to face the player
        // Ticks at most 200 times and stops as soon as the player's health falls below 20.
        for (int i = 0; i < 200 && host.player.m_21223_() == 20F; i++) host.tick(1);
        assertEquals(host.player, exorcist.m_5448_());
        assertTrue(host.player.m_21223_() < 20F);
    }

    @Test
    void weaponsGiveTheirStatsInTheMainHandAndShowTheirTooltips() {
        ConsoleHost host = new ConsoleHost("WeaponHolder");
        host.run("give sword_of_light 1 mainhand");
        host.tick(1);
        // The base of 1.0 plus the sword of light's 9.0 gives 10.0.
        assertEquals(1.0 + 9.0, host.player.m_21133_(Attributes.f_22281_), 1e-9);
        host.run("give boosted_gear 1 mainhand");
        host.tick(1);
        // Swapping to boosted_gear gives 1.0 + 6.0, so the sword's bonus is gone.
        assertEquals(1.0 + 6.0, host.player.m_21133_(Attributes.f_22281_), 1e-9);
        host.run("give boosted_gear 1 offhand");
        host.run("give diamond 1 mainhand");
        host.tick(1);
        // With boosted gear in the off hand and a diamond in the main hand, only the base 1.0
        // remains.
        assertEquals(1.0, host.player.m_21133_(Attributes.f_22281_), 1e-9, "off-hand gear adds nothing");
        assertEquals(List.of("An old relic. Holy Sword worthiness no longer depends on chance."), tooltip(ModItems.MALUS.get()));
        // The en dash in 39–79 must match the tooltip exactly.
        assertTrue(tooltip(ModItems.SHIMMERING_CRYSTAL.get()).contains("Permanently increases maximum Magic Power by 39\u201379"));
        assertTrue(tooltip(ModItems.EX_DURANDAL.get()).contains("Holy Aura: Contained"));
    }

    @Test
    void armourPiecesProtectAndDrawWithTheirOwnModels() {
        ConsoleHost host = new ConsoleHost("ArmourWearer");
        host.minecraft.f_91066_.m_92157_(net.minecraft.client.CameraType.THIRD_PERSON_BACK); // the wearer is drawn
        for (String set : List.of("red_dragon_b_breaker_helmet head, red_dragon_b_breaker_chestplate chest, red_dragon_b_breaker_leggings legs",
                "red_dragon_b_breaker_wings_chestplate chest", "light_wings_chestplate chest",
                "vanishing_dragon_helmet head, vanishing_dragon_chestplate chest, vanishing_dragon_leggings legs")) {
            // Each armour slot is cleared with air first, so pieces from the previous set do not
            // count toward this set's armour.
            for (String slot : List.of("head", "chest", "legs")) host.run("give air 1 " + slot);
            // Turns "piece slot" into "give piece 1 slot", for example "give
            // light_wings_chestplate 1 chest".
            for (String piece : set.split(", ")) host.run("give " + piece.replace(" ", " 1 "));
            host.tick(2); // armour layers ask each piece for its model while the frame is drawn
            // Every set, including the lone wings chestplates, must give some armour.
            assertTrue(host.player.m_21133_(Attributes.f_22284_) > 0, set);
        }
    }

    private static List<String> tooltip(Item item) {
        List<Component> lines = new ArrayList<>();
        // Builds the tooltip with no level and with a TooltipFlag that leaves all defaults in
        // place.
        item.m_7373_(new ItemStack(item), null, lines, new TooltipFlag() { });
        return lines.stream().map(Component::getString).toList();
    }

    private static int kills(ConsoleHost host, EntityType<? extends LivingEntity> type, int count) {
        // Taking the difference from this count means items already on the ground are not credited
        // to these kills.
        int before = drops(host).size();
        for (int i = 0; i < count; i++) {
            LivingEntity mob = type.m_20615_(host.level);
            // Every mob is placed three blocks ahead, inside the area drops searches.
            mob.m_6034_(0.5, 64, 3.5);
            host.level.m_7967_(mob);
            // 100000 damage, credited to the host's player, kills each mob outright.
            mob.m_6469_(host.level.m_269111_().m_269075_(host.player), 100000F);
        }
        return drops(host).size() - before;
    }

    private static List<Item> drops(ConsoleHost host) {
        // Returns item types, not stacks, so a count of 2 in one entity still shows as one entry.
        return host.level.m_6443_(ItemEntity.class, host.player.m_20191_().m_82400_(16), e -> true).stream()
                .map(e -> e.m_32055_().m_41720_()).toList();
    }
}
