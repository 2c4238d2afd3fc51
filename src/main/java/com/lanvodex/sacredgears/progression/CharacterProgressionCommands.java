/*
 * Registers the mod's chat commands when Forge fires RegisterCommandsEvent, and routes each one to
 * a handler that reads or edits the player's CharacterProgression and gear data. /sgstats and
 * /sgallocate only need the source to be a server player, while /sglevel, /sgstat and /sgevo also
 * need permission level 2. The editing handlers change the stored values first and then call
 * syncChanges. syncChanges reapplies physical attributes and resends progression, gear status and
 * white-dragon data to the client. Handlers return 1 on success and 0 when they refuse a request,
 * usually after a red chat message.
 */
package com.lanvodex.sacredgears.progression;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.lanvodex.sacredgears.network.GearNetwork;
import com.lanvodex.sacredgears.power.GearPowerData;
import com.lanvodex.sacredgears.registry.ModItems;
import com.lanvodex.sacredgears.white.WhiteDragonBasePower;
import com.lanvodex.sacredgears.white.WhiteDragonNetwork;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CharacterProgressionCommands {
    private CharacterProgressionCommands() {
    }

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        // The requires check hides /sgstats from sources that are not a server player, such as the
        // console, so getPlayerOrException in executes has a player to return.
        event.getDispatcher().register(Commands.literal("sgstats")
                .requires(source -> source.getEntity() instanceof ServerPlayer)
                .executes(context -> showStats(context.getSource().getPlayerOrException())));

        LiteralArgumentBuilder<CommandSourceStack> allocate = Commands.literal("sgallocate")
                .requires(source -> source.getEntity() instanceof ServerPlayer);
        // Each attribute gets one literal child, and each lambda captures its own loop string, so
        // /sgallocate magic passes "magic" to allocate. The bare /sgallocate node has no executes,
        // so it only runs with an attribute.
        for (String attribute : new String[]{
                "strength", "dexterity",
                "constitution", "willpower",
                "magic"}) {
            allocate.then(Commands.literal(attribute)
                    .executes(context -> allocate(context.getSource().getPlayerOrException(), attribute)));
        }
        event.getDispatcher().register(allocate);

        // Run with no arguments, /sglevel only prints the cheat help; the level-2 permission check
        // here is what limits every cheat branch below it.
        LiteralArgumentBuilder<CommandSourceStack> level = Commands.literal("sglevel")
                .requires(source -> source.hasPermission(2) && source.getEntity() instanceof ServerPlayer)
                .executes(context -> showCheatHelp(context.getSource().getPlayerOrException()));
        // The set and add children placed directly under /sglevel edit the character level.
        addLevelActions(level, "character");
        // Under gear, a bare set or add is resolved at run time by effectiveKind to white or red,
        // while the white and red children fix the gear.
        LiteralArgumentBuilder<CommandSourceStack> gearBranch = Commands.literal("gear");
        addLevelActions(gearBranch, "gear");
        LiteralArgumentBuilder<CommandSourceStack> whiteGearBranch = Commands.literal("white");
        addLevelActions(whiteGearBranch, "white");
        gearBranch.then(whiteGearBranch);
        LiteralArgumentBuilder<CommandSourceStack> redGearBranch = Commands.literal("red");
        addLevelActions(redGearBranch, "red");
        gearBranch.then(redGearBranch);
        level.then(gearBranch);
        // These top-level branches overlap the gear ones: /sglevel red add 2 and /sglevel gear red
        // add 2 reach changeLevel with the same kind, and effectiveKind turns lightwings and
        // vanishingdragon into white.
        for (String kind : new String[]{"combat", "red", "white", "lightwings", "vanishingdragon"}) {
            LiteralArgumentBuilder<CommandSourceStack> branch = Commands.literal(kind);
            addLevelActions(branch, kind);
            level.then(branch);
        }
        event.getDispatcher().register(level);

        LiteralArgumentBuilder<CommandSourceStack> stat = Commands.literal("sgstat")
                .requires(source -> source.hasPermission(2) && source.getEntity() instanceof ServerPlayer)
                .executes(context -> showCheatHelp(context.getSource().getPlayerOrException()));
        // The nested loops build /sgstat {set|add} <attribute> <value>, one value argument for
        // each of the ten action and attribute pairs.
        for (String action : new String[]{"set", "add"}) {
            LiteralArgumentBuilder<CommandSourceStack> actionNode = Commands.literal(action);
            for (String attribute : new String[]{
                    "strength", "dexterity",
                    "constitution", "willpower",
                    "magic"}) {
                actionNode.then(Commands.literal(attribute)
                        .then(Commands.argument("value", IntegerArgumentType.integer(action.equals("set") ? 1 : Integer.MIN_VALUE + 1))
                                .executes(context -> changeStat(
                                        context.getSource().getPlayerOrException(),
                                        action, attribute,
                                        IntegerArgumentType.getInteger(context, "value")))));
            }
            stat.then(actionNode);
        }
        event.getDispatcher().register(stat);

        // Only /sgevo red 2 and /sgevo red 3 can run; neither /sgevo nor /sgevo red has an
        // executes of its own.
        event.getDispatcher().register(Commands.literal("sgevo")
                .requires(source -> source.hasPermission(2) && source.getEntity() instanceof ServerPlayer)
                .then(Commands.literal("red")
                        .then(Commands.literal("2")
                                .executes(context -> forceRedEvolution(context.getSource().getPlayerOrException(), 2)))
                        .then(Commands.literal("3")
                                .executes(context -> forceRedEvolution(context.getSource().getPlayerOrException(), 3)))));
    }

    /**
     * Replaces the offhand Boosted Gear with the stage-two or stage-three item, after forcing the
     * progression milestones that stage needs. Any of the three Boosted Gear items passes the
     * check, so /sgevo red 2 while holding the stage-three item swaps it back to stage two.
     */
    private static int forceRedEvolution(ServerPlayer player, int stage) {
        ItemStack equipped = player.getOffhandItem();
        boolean stageOne = equipped.is(ModItems.BOOSTED_GEAR.get());
        boolean stageTwo = equipped.is(ModItems.BOOSTED_GEAR_EXPLOSION.get());
        boolean stageThree = equipped.is(ModItems.BOOSTED_GEAR_TRANSFER.get());
        if (!stageOne && !stageTwo && !stageThree) {
            player.sendSystemMessage(Component.literal(
                    "Equip Boosted Gear in your offhand first.").withStyle(ChatFormatting.RED));
            return 0;
        }
        // Refused while breakerTicks is above zero, so the item is never swapped during Balance
        // Breaker; nothing has been changed yet at this point.
        if (GearPowerData.get(player).breakerTicks() > 0) {
            player.sendSystemMessage(Component.literal(
                    "Detransform from Balance Breaker before forcing evolution.")
                    .withStyle(ChatFormatting.RED));
            return 0;
        }
        CharacterProgression data = CharacterProgression.get(player);
        // Both stages need liberation finished, so finishLiberation is called only when it is not
        // already done.
        if (!data.dragonBoosterLiberated()) {
            data.finishLiberation();
        }
        // Stage three also needs the gift awakened: the gift is marked ready first and the
        // awakening finished after, and both steps are skipped when it is already awakened.
        if (stage == 3 && !data.giftAwakened()) {
            data.markNaturalGiftReady();
            data.finishGiftAwakening();
        }
        // The new stack keeps the old count and, below, a copy of the old tag, so data stored on
        // the item carries over without the two stacks sharing one compound.
        ItemStack replacement = new ItemStack(
                stage == 2 ? ModItems.BOOSTED_GEAR_EXPLOSION.get()
                        : ModItems.BOOSTED_GEAR_TRANSFER.get(),
                equipped.getCount());
        if (equipped.hasTag()) {
            replacement.setTag(equipped.getTag().copy());
        }
        // The item is written straight into the offhand slot, then syncChanges pushes the forced
        // milestones to the client.
        player.setItemSlot(EquipmentSlot.OFFHAND, replacement);
        syncChanges(player, data);
        player.sendSystemMessage(Component.literal("[Sacred Gears Cheat] Red Dragon evolution: Stage " + stage
                + " unlocked and equipped. Existing purchased skills unchanged.")
                .withStyle(ChatFormatting.GREEN));
        return 1;
    }

    /**
     * Adds set and add children to the parent, each taking an integer amount and calling
     * changeLevel with the fixed kind. Set accepts at least 1 for the character level and at least
     * 0 for every other kind. Add accepts values down to Integer.MIN_VALUE + 1 and leaves the
     * bound on the sum to changeLevel.
     */
    private static void addLevelActions(LiteralArgumentBuilder<CommandSourceStack> parent, String kind) {
        for (String action : new String[]{"set", "add"}) {
            parent.then(Commands.literal(action)
                    .then(Commands.argument("amount", IntegerArgumentType.integer(
                                    action.equals("set") ? (kind.equals("character") ? 1 : 0) : Integer.MIN_VALUE + 1))
                            .executes(context -> changeLevel(
                                    context.getSource().getPlayerOrException(),
                                    kind, action,
                                    IntegerArgumentType.getInteger(context, "amount")))));
        }
    }

    private static int showCheatHelp(ServerPlayer player) {
        player.sendSystemMessage(Component.literal(
                "Sacred Gears cheats (OP / cheats-enabled only):").withStyle(ChatFormatting.GOLD));
        player.sendSystemMessage(Component.literal("/sglevel set 27 | /sglevel add 5"));
        player.sendSystemMessage(Component.literal("/sglevel combat set 10 | /sglevel gear set 10 (equipped gear)"));
        player.sendSystemMessage(Component.literal("/sglevel gear white set 10 | /sglevel gear red add 2"));
        player.sendSystemMessage(Component.literal("/sglevel vanishingdragon add 2 | /sglevel lightwings set 10"));
        player.sendSystemMessage(Component.literal("/sgstat set strength 50 | /sgstat add magic 10"));
        player.sendSystemMessage(Component.literal("/sgevo red 2 | /sgevo red 3 (equip Boosted Gear first)"));
        return 1;
    }

    private static boolean whiteGearSelected(ServerPlayer player) {
        return WhiteDragonBasePower.active(player);
    }

    /**
     * Maps a command branch name to the track that changeLevel edits. gear becomes white when the
     * white dragon base power is active and red otherwise, and lightwings and vanishingdragon
     * become white. character, combat, red and white pass through unchanged, so /sglevel gear set
     * 10 with the white power inactive edits red.
     */
    private static String effectiveKind(ServerPlayer player, String requested) {
        if (requested.equals("gear")) return whiteGearSelected(player) ? "white" : "red";
        if (requested.equals("lightwings") || requested.equals("vanishingdragon")) return "white";
        return requested;
    }

    private static int changeLevel(ServerPlayer player, String requestedKind, String action, int amount) {
        CharacterProgression data = CharacterProgression.get(player);
        String kind = effectiveKind(player, requestedKind);
        // Reads the current level from that track's store; red falls to the default case and is
        // read from gear practice.
        int prior = switch (kind) {
            case "character" -> data.level();
            case "combat" -> CombatPracticeLevels.level(data.combatPractice());
            case "white" -> WhiteDragonBasePower.gearLevel(player);
            default -> GearPracticeLevels.level(data.gearPractice());
        };
        // Add derives the new level from prior through safeAddLevel, passing 1 for the character
        // level and 0 otherwise to match the set minimums; set takes the parsed amount as given.
        int desired = action.equals("add")
                ? ProgressionCheatMath.safeAddLevel(prior, amount, kind.equals("character") ? 1 : 0)
                : amount;
        // For the character level the new value is written first. A level-up notice follows only
        // when the level rose, with desired - prior levels gained, so 5 to 8 reports 3 and
        // lowering sends none.
        if (kind.equals("character")) {
            data.cheatSetCharacterLevel(desired);
            if (desired > prior) {
                ProgressionNetwork.characterLevelUp(player, desired, desired - prior,
                        ProgressionCheatMath.adjustedUnspentPoints(0, prior, desired));
            }
        } else if (kind.equals("white")) {
            // Light Wings levels are stored as practice. requiredPractice gives the practice for
            // the desired level, and a negative result means the level does not fit, in which case
            // nothing is written and 0 is returned.
            int practice = ProgressionCheatMath.requiredPractice(desired);
            if (practice < 0) {
                player.sendSystemMessage(Component.literal(
                        "That Light Wings level exceeds practice storage.").withStyle(ChatFormatting.RED));
                return 0;
            }
            WhiteDragonBasePower.data(player).putInt("whitePractice", practice);
        } else if (!data.cheatSetPracticeLevel(kind.equals("red"), desired)) {
            player.sendSystemMessage(Component.literal(
                    "That practice level exceeds Minecraft's int-backed practice storage.")
                    .withStyle(ChatFormatting.RED));
            return 0;
        }
        syncChanges(player, data);
        String display = kind.equals("white") ? "LIGHT WINGS GEAR"
                : kind.equals("red") ? "RED DRAGON GEAR" : kind.toUpperCase(Locale.ROOT);
        player.sendSystemMessage(Component.literal("[Sacred Gears Cheat] " + display + " level: "
                + prior + " -> " + desired + (kind.equals("character")
                ? " (XP reset; Attributes/Skills preserved)"
                : " (practice updated; purchased skills and trials preserved)"))
                .withStyle(ChatFormatting.GREEN));
        return 1;
    }

    /**
     * The add is done in long, so a total past the int range is caught instead of wrapping:
     * 2147483600 + 100 gives 2147483700 and is refused, and 10 + -20 = -10 is refused too. The
     * value is narrowed to int only after this check.
     */
    private static int changeStat(ServerPlayer player, String action, String attribute, int amount) {
        CharacterProgression data = CharacterProgression.get(player);
        int previous = data.attribute(attribute);
        long newValue = action.equals("add") ? previous + (long) amount : amount;
        if (newValue < 1L || newValue > 2147483647L) {
            player.sendSystemMessage(Component.literal(
                    "Stat must be between 1 and 2147483647").withStyle(ChatFormatting.RED));
            return 0;
        }
        // cheatSetAttribute can still refuse, and then 0 is returned without a message or a sync.
        if (!data.cheatSetAttribute(attribute, (int) newValue)) return 0;
        syncChanges(player, data);
        player.sendSystemMessage(Component.literal("[Sacred Gears Cheat] "
                + attribute.toUpperCase(Locale.ROOT) + ": " + previous + " -> " + newValue)
                .withStyle(ChatFormatting.GREEN));
        return 1;
    }

    /**
     * Called after each successful edit. It reapplies physical attributes to the player, then
     * resends progression, gear status (with whether Boosted Gear is held) and white-dragon data
     * to the client.
     */
    private static void syncChanges(ServerPlayer player, CharacterProgression data) {
        data.applyPhysicalAttributes(player);
        ProgressionNetwork.sync(player);
        GearNetwork.syncStatus(player, GearPowerData.get(player), GearAccess.hasBoostedGear(player));
        WhiteDragonNetwork.sync(player);
    }

    /**
     * A read-only report: it sends the character, attribute, point and gear-level lines as chat
     * and changes nothing, so no sync follows.
     */
    private static int showStats(ServerPlayer player) {
        CharacterProgression data = CharacterProgression.get(player);
        String xpLabel = data.xp() + "/" + data.xpToNextLevel();
        player.sendSystemMessage(Component.literal("=== Sacred Gears Character ===")
                .withStyle(ChatFormatting.GOLD));
        player.sendSystemMessage(Component.literal(
                        "Level " + data.level() + " | Character XP " + xpLabel)
                .withStyle(ChatFormatting.YELLOW));
        player.sendSystemMessage(Component.literal("STR " + data.attribute("strength")
                + "  DEX " + data.attribute("dexterity")
                + "  CON " + data.attribute("constitution")
                + "  WIL " + data.attribute("willpower")
                + "  MAG " + data.attribute("magic")));
        player.sendSystemMessage(Component.literal("Attribute Points: " + data.attributePoints()
                + " | Combat Skill Points: " + data.combatSkillPoints()
                + " | Sacred Gear Skill Points: " + data.gearSkillPoints()));
        player.sendSystemMessage(Component.literal("Red Dragon Gear Lv " + GearPracticeLevels.level(data.gearPractice())
                + " | Light Wings Gear Lv " + WhiteDragonBasePower.gearLevel(player)
                + " | Light Wings Skill Points: " + WhiteDragonBasePower.points(player))
                .withStyle(ChatFormatting.AQUA));
        player.sendSystemMessage(Component.literal("Awakening Tokens: " + data.awakeningTokens()
                + " (only earned through future awakening trials)"));
        player.sendSystemMessage(Component.literal(
                        "Spend attribute points using /sgallocate strength (or dexterity, constitution, "
                                + "willpower, magic).").withStyle(ChatFormatting.GRAY));
        return 1;
    }

    /**
     * Raises the named attribute from unspent points. The points check comes first, so a player
     * with none gets the hint on how to earn them. data.allocate can still refuse. On success,
     * attributes are reapplied before the message reads back the new value, and syncChanges then
     * updates the client.
     */
    private static int allocate(ServerPlayer player, String attribute) {
        CharacterProgression data = CharacterProgression.get(player);
        if (data.attributePoints() < 1) {
            player.sendSystemMessage(Component.literal(
                            "No unspent attribute points. Defeat hostile mobs to earn character XP.")
                    .withStyle(ChatFormatting.RED));
            return 0;
        }
        if (!data.allocate(attribute)) {
            player.sendSystemMessage(Component.literal(
                            "Can't increase that attribute further.")
                    .withStyle(ChatFormatting.RED));
            return 0;
        }
        data.applyPhysicalAttributes(player);
        player.sendSystemMessage(Component.literal(attribute.toUpperCase(Locale.ROOT)
                        + " increased to " + data.attribute(attribute)
                        + "! Remaining attribute points: " + data.attributePoints())
                .withStyle(ChatFormatting.GREEN));
        syncChanges(player, data);
        return 1;
    }
}
