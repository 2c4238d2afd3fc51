// Stand-in for Forge's TradeWithVillagerEvent: a player completed a trade with a villager (the offer is not kept).
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;

public class TradeWithVillagerEvent extends PlayerEvent {
    public TradeWithVillagerEvent(Player player, AbstractVillager villager) {
        super(player);
    }
}
