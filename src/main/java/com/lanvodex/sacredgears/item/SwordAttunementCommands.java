/*
 * Adds two chat commands for players and copies sword attunement data when a player entity is
 * cloned. The sgkarma command with no argument, or with info, prints the caller's Karma,
 * worthiness and override state. Its set, add and reset branches, and every sgworthy branch, pass
 * an extra source check with argument 2 and then write through SwordKarma. Each handler ends by
 * calling show, so every command returns 1 and leaves the caller a fresh status report. Every read
 * and write goes to the player who runs the command, never to another target.
 */
package com.lanvodex.sacredgears.item;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SwordAttunementCommands
{
    /**
     * Only static handlers live here, so the class is never instantiated.
     */
    private SwordAttunementCommands() { }

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event)
    {
        // The root requirement covers every branch, so a source whose entity is not a ServerPlayer
        // can't run any sgkarma form. The set branch accepts only MIN..MAX. The add branch accepts
        // -2000..2000 because setScore clamps the sum anyway: a score of 900 plus 500 is stored as
        // 1000.
        event.getDispatcher().register(Commands.m_82127_("sgkarma")
                .requires(source -> source.m_81373_() instanceof ServerPlayer)
                .executes(ctx -> show(ctx.getSource().m_81375_()))
                .then(Commands.m_82127_("info")
                        .executes(ctx -> help(ctx.getSource().m_81375_())))
                .then(Commands.m_82127_("set")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("score", IntegerArgumentType.integer(SwordKarma.MIN, SwordKarma.MAX))
                                .executes(ctx -> change(ctx.getSource().m_81375_(), IntegerArgumentType.getInteger(ctx, "score"), false))))
                .then(Commands.m_82127_("add")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(-2000, 2000))
                                .executes(ctx -> change(ctx.getSource().m_81375_(), IntegerArgumentType.getInteger(ctx, "amount"), true))))
                .then(Commands.m_82127_("reset")
                        .requires(source -> source.m_6761_(2))
                        .executes(ctx -> change(ctx.getSource().m_81375_(), 0, false))));

        // Here the on, off and auto branches pass modes 1, -1 and 0. SwordKarma.setOverride stores
        // these as a forced pass, a forced fail, or removal of the override.
        event.getDispatcher().register(Commands.m_82127_("sgworthy")
                .requires(source -> source.m_6761_(2) && source.m_81373_() instanceof ServerPlayer)
                .then(Commands.m_82127_("on").executes(ctx -> override(ctx.getSource().m_81375_(), 1)))
                .then(Commands.m_82127_("off").executes(ctx -> override(ctx.getSource().m_81375_(), -1)))
                .then(Commands.m_82127_("auto").executes(ctx -> override(ctx.getSource().m_81375_(), 0))));
    }

    @SubscribeEvent
    public static void playerClone(PlayerEvent.Clone event)
    {
        // Hands both the old and the new player entity to SwordAttunement, so attunement state
        // moves onto the clone.
        SwordAttunement.copyForClone(event.getOriginal(), event.getEntity());
    }

    /**
     * Prints the score with its alignment band, then sword worthiness against SWORD_THRESHOLD and
     * Durandal readiness against DURANDAL_THRESHOLD. The override line appears only for a nonzero
     * mode, because 0 means Karma rules decide.
     */
    private static int show(ServerPlayer player)
    {
        int score = SwordKarma.score(player);
        player.m_213846_(Component.m_237113_("[Sacred Gears] Karma " + score + " / " + SwordKarma.alignment(score)).m_130940_(ChatFormatting.GOLD));
        player.m_213846_(Component.m_237113_("Holy Swords: " + (SwordKarma.worthy(player) ? "WORTHY" : "UNWORTHY")
                + " (requires +" + SwordKarma.SWORD_THRESHOLD + ") | Durandal trial: "
                + (SwordKarma.canPullDurandal(player) ? "Karma ready" : "requires +" + SwordKarma.DURANDAL_THRESHOLD)));
        int mode = SwordKarma.override(player);
        if (mode != 0)
            player.m_213846_(Component.m_237113_("Admin worthiness override: " + (mode > 0 ? "ON" : "OFF") + ". /sgworthy auto restores Karma rules."));
        return 1;
    }

    private static int help(ServerPlayer player)
    {
        player.m_213846_(Component.m_237113_("[Sacred Gears] Karma is earned through monster/raider defence, village trading, breeding and taming."));
        player.m_213846_(Component.m_237113_("Killing or injuring villagers, peaceful animals, pets, golems or players lowers Karma."));
        player.m_213846_(Component.m_237113_("Positive action rewards are capped per Minecraft day to prevent farming. /sgkarma shows your score."));
        // After the three rule lines, falls through to show for the current numbers.
        return show(player);
    }

    private static int change(ServerPlayer player, int amount, boolean add)
    {
        // With add, the target is the current score plus amount; otherwise it is amount itself.
        // The history reason is "Admin karma reset" only for a set to 0, which is what reset
        // sends. The message uses the clamped value returned, e.g. a set beyond MAX reports 1000.
        int score = SwordKarma.setScore(player, add ? SwordKarma.score(player) + amount : amount, add ? "Admin karma change" : amount == 0 ? "Admin karma reset" : "Admin karma set");
        player.m_213846_(Component.m_237113_("[Sacred Gears] Karma set to " + score + "."));
        return show(player);
    }

    private static int override(ServerPlayer player, int mode)
    {
        SwordKarma.setOverride(player, mode);
        // Modes 1, -1 and 0 are labelled ON, OFF and AUTO; there is no other case.
        player.m_213846_(Component.m_237113_("[Sacred Gears] Worthy override: " + (mode > 0 ? "ON" : mode < 0 ? "OFF" : "AUTO (Karma)")));
        return show(player);
    }
}
