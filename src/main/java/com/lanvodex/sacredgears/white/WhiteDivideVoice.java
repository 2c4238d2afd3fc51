/*
 * Plays one of five divide voice lines for a player, never repeating the previous pick, and
 * schedules a delayed drain sound for every variant but the first. play stores the chosen variant
 * in the player's WhiteDragonBasePower data and appends a due time to that player's queue in
 * PENDING_DRAINS. onPlayerTick plays each drain that has come due and drops the queue once it is
 * empty, and onLogout discards it.
 */
package com.lanvodex.sacredgears.white;

import com.lanvodex.sacredgears.registry.ModSounds;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class WhiteDivideVoice {
    private static final String LAST_VOICE = "lastDivideVoiceVariant";
    /**
     * Indexed by variant, each entry is how many ticks the drain sound follows the voice; index 0
     * is never scheduled because variant 0 queues no drain.
     */
    private static final int[] DRAIN_DELAYS = {0, 11, 13, 13, 12};

    private static final Map<UUID, ArrayDeque<Long>> PENDING_DRAINS = new HashMap<>();

    private WhiteDivideVoice() {
    }

    private static SoundEvent voice(int choice) {
        return switch (choice) {
            case 1 -> ModSounds.WHITE_DIVIDE_2.get();
            case 2 -> ModSounds.WHITE_DIVIDE_3.get();
            case 3 -> ModSounds.WHITE_DIVIDE_4.get();
            case 4 -> ModSounds.WHITE_DIVIDE_5.get();
            default -> ModSounds.WHITE_DIVIDE.get();
        };
    }

    public static void play(ServerPlayer player) {
        CompoundTag data = WhiteDragonBasePower.data(player);
        // A missing or out-of-range stored value falls back to -1, which lets any of the five
        // variants be chosen.
        int previous = data.m_128441_(LAST_VOICE) ? data.m_128451_(LAST_VOICE) : -1;
        if (previous < 0 || previous > 4) {
            previous = -1;
        }

        // Pick a variant different from the last one played
        int choice = ThreadLocalRandom.current().nextInt(previous == -1 ? 5 : 4);
        // Skipping over the previous index keeps the range gap-free: with previous 2, draws of 0
        // to 3 become 0, 1, 3 and 4.
        if (previous != -1 && choice >= previous) {
            choice++;
        }
        data.m_128405_(LAST_VOICE, choice);

        player.m_284548_().m_5594_(null, player.m_20183_(), voice(choice),
                SoundSource.PLAYERS, 1f, 1f);

        if (choice != 0) {
            // For example, variant 3 at time 1000 queues a drain due at 1013.
            long at = player.m_284548_().m_46467_() + DRAIN_DELAYS[choice];
            PENDING_DRAINS.computeIfAbsent(player.m_20148_(), ignored -> new ArrayDeque<>()).addLast(at);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }

        ArrayDeque<Long> queue = PENDING_DRAINS.get(player.m_20148_());
        if (queue == null) {
            return;
        }

        long now = player.m_284548_().m_46467_();
        // Entries leave in insertion order, and the loop stops at the first one that is not yet
        // due.
        while (!queue.isEmpty() && queue.peekFirst() <= now) {
            queue.removeFirst();
            player.m_284548_().m_5594_(null, player.m_20183_(), ModSounds.WHITE_DIVIDE_DRAIN.get(),
                    SoundSource.PLAYERS, 1f, 1f);
        }
        // Removing the emptied queue lets the next play start a fresh one through computeIfAbsent.
        if (queue.isEmpty()) {
            PENDING_DRAINS.remove(player.m_20148_());
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PENDING_DRAINS.remove(player.m_20148_());
        }
    }
}
