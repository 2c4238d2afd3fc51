/*
 * Registers the sgnumber1hero command, which needs permission level 2 and must be run by a player.
 * It calls triggerNumberOneForTest on FreedSellzenEntity mobs near that player whose hunter phase
 * is HUNT_FIGHT and whose isHuntersTarget accepts the player's UUID.
 */
package com.lanvodex.sacredgears.entity;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class NumberOneHeroTestCommand {
    private NumberOneHeroTestCommand() {
    }

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("sgnumber1hero")
                .requires(source -> source.hasPermission(2))
                .executes(context -> {
                    ServerPlayer player;
                    try {
                        player = context.getSource().getPlayerOrException();
                    } catch (CommandSyntaxException ignored) {
                        // A source that is not a player, such as the console, gets 0 as a failed
                        // result.
                        return 0;
                    }
                    // The search box is the player's block grown 128 on every side, 257 blocks
                    // wide.
                    for (FreedSellzenEntity freed : player.serverLevel()
                            .getEntitiesOfClass(FreedSellzenEntity.class,
                                    new AABB(player.blockPosition()).inflate(128.0D),
                                    entity -> entity.hunterPhase() == FreedSellzenEntity.HUNT_FIGHT
                                            && entity.isHuntersTarget(player.getUUID()))) {
                        if (freed.triggerNumberOneForTest(player)) {
                            // Stops at the first success, so at most one entity is triggered; 0
                            // means none matched or none accepted.
                            return 1;
                        }
                    }
                    return 0;
                }));
    }
}
