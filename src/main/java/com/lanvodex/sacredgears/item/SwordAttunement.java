/*
 * Tracks whether a player has held a Holy Sword and routes worthiness checks and overrides to
 * SwordKarma. A server tick handler scans the inventory every 20 ticks until it finds a
 * HolySwordItem. It then records the find in the player's PlayerPersisted tag and warns a player
 * who is not worthy. copyForClone carries the karma, override and found flags over to a cloned
 * player.
 */
package com.lanvodex.sacredgears.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid="sacred_gears", bus=Mod.EventBusSubscriber.Bus.FORGE)
public final class SwordAttunement {
    private static final String FOUND_KEY = "SacredGearsFoundHolySword";

    private SwordAttunement() {
    }

    public static boolean isWorthy(Player player) {
        return SwordKarma.worthy(player);
    }

    public static void copyForClone(Player original, Player clone) {
        CompoundTag old = original.getPersistentData().m_128469_("PlayerPersisted");
        CompoundTag copy = clone.getPersistentData().m_128469_("PlayerPersisted");
        for (String key : old.m_128431_()) {
            // Copies keys starting with SacredGearsKarma, plus the worthy override and the found
            // flag; other keys in either tag are left as they are.
            if (!key.startsWith("SacredGearsKarma") && !key.equals("SacredGearsWorthyOverride") && !key.equals("SacredGearsFoundHolySword")) continue;
            copy.m_128365_(key, old.m_128423_(key).m_6426_());
        }
        clone.getPersistentData().m_128365_("PlayerPersisted", copy);
    }

    @SubscribeEvent
    public static void discoverSword(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer)) {
            return;
        }
        ServerPlayer player = (ServerPlayer)event.player;
        // Runs only on ticks divisible by 20 and skips players for whom m_5833_ is true.
        if (player.f_19797_ % 20 != 0 || player.m_5833_()) {
            return;
        }
        CompoundTag data = player.getPersistentData().m_128469_("PlayerPersisted");
        if (data.m_128471_("SacredGearsFoundHolySword")) {
            return;
        }
        for (int i = 0; i < player.m_150109_().m_6643_(); ++i) {
            if (!(player.m_150109_().m_8020_(i).m_41720_() instanceof HolySwordItem)) continue;
            data.m_128379_("SacredGearsFoundHolySword", true);
            // Any stored SacredGearsSwordWorthy entry is cleared when the sword is first found,
            // and the found flag stops later scans.
            data.m_128473_("SacredGearsSwordWorthy");
            player.getPersistentData().m_128365_("PlayerPersisted", data);
            if (!SwordAttunement.isWorthy(player)) {
                player.m_213846_(Component.m_237113_("[Sacred Gears] You found a Holy Sword, but it will judge your deeds. Earn +200 Karma to wield it. Check /sgkarma."));
            }
            return;
        }
    }

    public static void setWorthy(Player player, boolean worthy) {
        SwordKarma.setOverride(player, worthy ? 1 : -1);
    }
}
