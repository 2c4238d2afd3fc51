/*
 * Grants one energy refill per sleep by keeping a flag in the player's persistent data. Any awake
 * tick removes the flag. The first sleeping tick sets it and fills energy to the maximum, and
 * later sleeping ticks see the flag and stop. Clients are resynced only when energy actually rose.
 */
package com.lanvodex.sacredgears.power;

import com.lanvodex.sacredgears.network.GearNetwork;
import com.lanvodex.sacredgears.progression.GearAccess;
import com.lanvodex.sacredgears.white.WhiteDragonNetwork;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Restores a wielder's full magical energy once each time they sleep.
 */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SleepingMagicRecovery {
    private static final String SLEEP_REFILLED = "SacredGearsMagicRecoveredThisSleep";

    private SleepingMagicRecovery() {}

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;

        // Waking removes the flag, which lets the next sleep refill again.
        if (!player.m_5803_()) {
            player.getPersistentData().m_128473_(SLEEP_REFILLED);
            return;
        }

        if (player.getPersistentData().m_128471_(SLEEP_REFILLED)) return;
        player.getPersistentData().m_128379_(SLEEP_REFILLED, true);

        GearPowerData power = GearPowerData.get(player);
        // If energy is already full, the flag is still set, but no sync packets are sent.
        if (power.energy() < power.maxEnergy()) {
            power.energy(power.maxEnergy());
            GearNetwork.syncStatus(player, power, GearAccess.isBoostedGearGauntlet(player.m_21206_()));
            WhiteDragonNetwork.sync(player);
        }
    }
}
