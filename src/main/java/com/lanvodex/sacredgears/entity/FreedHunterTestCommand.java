/*
 * Registers the command sgfreedhunt for sources at permission level 2 or higher, runs
 * triggerTestHunt for the executing player and reports the result back to the source.
 */
package com.lanvodex.sacredgears.entity;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Staff utility for testing Freed's rare open-world hunter event on demand. */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class FreedHunterTestCommand {
    private FreedHunterTestCommand() {}

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("sgfreedhunt")
                .requires(source -> source.m_6761_(2))
                .executes(FreedHunterTestCommand::run));
    }

    /**
     * Returns 1 when Freed spawned and 0 otherwise, which is the command's result value.
     */
    private static int run(CommandContext<CommandSourceStack> context) {
        ServerPlayer player;
        try {
            player = context.getSource().m_81375_();
        } catch (CommandSyntaxException exception) {
            // Sources that are not players, such as the console, get an error instead of an
            // exception.
            context.getSource().m_81352_(Component.m_237113_("This test command must be used by a player."));
            return 0;
        }

        if (FreedEncounterEvents.triggerTestHunt(player)) {
            context.getSource().m_288197_(() -> Component.m_237113_("Freed's holy seal is forming!"), false);
            return 1;
        }

        // The message lists the conditions triggerTestHunt checks; a failed spawn is reported with
        // the same text.
        context.getSource().m_81352_(Component.m_237113_("Test needs Survival, negative Karma (below 0), an outdoor Overworld surface, clear space across your current chunk, and no nearby Freed."));
        return 0;
    }
}
