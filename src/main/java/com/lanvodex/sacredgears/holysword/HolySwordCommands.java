/*
 * Registers `/sgholy` on the Forge bus for player sources only. With no argument it prints the
 * caller's holy energy, regeneration, compatibility and selected slot. `/sgholy refill` needs
 * permission level 2 and fills energy, then syncs it to the client.
 */
package com.lanvodex.sacredgears.holysword;

import com.lanvodex.sacredgears.item.HolySwordItem;
import com.lanvodex.sacredgears.item.SwordAttunement;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class HolySwordCommands {
    private HolySwordCommands() {}

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        // The player-only `requires` on the root also covers the refill child, so non-player
        // sources can use neither.
        event.getDispatcher().register(Commands.m_82127_("sgholy")
                .requires(source -> source.m_81373_() instanceof ServerPlayer)
                .executes(ctx -> inspect(ctx.getSource().m_81375_()))
                .then(Commands.m_82127_("refill")
                        .requires(source -> source.m_6761_(2))
                        .executes(ctx -> refill(ctx.getSource().m_81375_()))));
    }

    private static int inspect(ServerPlayer player) {
        final HolySwordData data = HolySwordData.get(player);
        String slot = "(equip a Holy Sword)";
        // `slot` keeps the placeholder text when the main hand is not a holy sword or when the
        // stored index maps to no ability.
        if (player.m_21205_().m_41720_() instanceof HolySwordItem sword) {
            final HolySwordAbility selected = HolySwordAbility.at(sword.kind(), data.selected(sword.kind()));
            if (selected != null) slot = selected.displayName();
        }
        player.m_213846_(Component.m_237113_("[Sacred Gears] Holy Energy " + data.energy(player) + "/" + HolySwordData.maximum(player)
                + " | Regen " + HolySwordData.regeneration(player) + "/s | Compatible " + SwordAttunement.isWorthy(player)
                + " | Slot " + slot));
        // Returns 1 as the command's success count.
        return 1;
    }

    private static int refill(ServerPlayer player) {
        HolySwordData.get(player).refill(player);
        // Syncs after the refill so the client's energy display shows the new value.
        HolySwordNetwork.sync(player);
        player.m_213846_(Component.m_237113_("[Sacred Gears] Holy Energy refilled."));
        return 1;
    }
}
