/*
 * Runs a four-state transparency mode kept in HolySwordData: 0 off, with 1, 2 and 3 chosen by the
 * sword, player and both abilities. activate turns a mode on or off, tick checks each call that
 * the sword is still held and charges upkeep every 20 ticks, and releaseConcealment clears it.
 * Every mode change goes through change, which stores the mode, updates the player visibility
 * flag, plays a sound, sends the visual packet and syncs. ownsTransparencyFlag records whether
 * this code set the flag, so it clears only a flag it set itself.
 */
package com.lanvodex.sacredgears.holysword;

import com.lanvodex.sacredgears.item.HolySwordItem;
import com.lanvodex.sacredgears.item.SwordAttunement;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

public final class HolySwordTransparency {
    private HolySwordTransparency() {
    }

    public static void activate(ServerPlayer player, HolySwordData data, HolySwordAbility ability) {
        int mode;
        switch (ability) {
            case TRANSPARENCY_SWORD:
                mode = 1;
                break;
            case TRANSPARENCY_PLAYER:
                mode = 2;
                break;
            case TRANSPARENCY_BOTH:
                mode = 3;
                break;
            default:
                mode = 0;
                break;
        }
        int requested = mode;
        // Any ability other than the three transparency ones maps to 0 and does nothing.
        if (requested == 0) {
            return;
        }
        int old = data.transparencyMode();
        // Activating the current mode again turns it off with no cost or cooldown check. Switching
        // to another mode, such as 1 to 3, pays for the new ability.
        if (old == requested) {
            change(player, data, 0);
        } else if (!player.m_150110_().f_35937_ && !data.ready(ability)) {
        } else {
            // Reached only in creative or when the ability is ready. A failed spend leaves the
            // mode unchanged and starts no cooldown.
            if (!data.trySpend(player, ability.energyCost())) {
                return;
            }
            if (!player.m_150110_().f_35937_) {
                data.startCooldown(ability);
            }
            change(player, data, requested);
        }
    }

    public static void tick(ServerPlayer player, HolySwordData data) {
        HolySwordItem sword;
        int mode = data.transparencyMode();
        // Still clears the flag when off, in case ownership was left set.
        if (mode == 0) {
            restoreVisibilityFlag(player, data);
            return;
        }
        // The mode stays on only while the main-hand item is a TRANSPARENCY or EX_DURANDAL holy
        // sword, the player is worthy, and both player-state checks pass.
        boolean valid = (player.m_21205_().m_41720_() instanceof HolySwordItem) && ((sword = (HolySwordItem) player.m_21205_().m_41720_()).kind() == HolySwordItem.Kind.TRANSPARENCY || sword.kind() == HolySwordItem.Kind.EX_DURANDAL) && SwordAttunement.isWorthy(player) && player.m_6084_() && !player.m_5833_();
        if (!valid) {
            change(player, data, 0);
            return;
        }
        // The spend runs only on ticks divisible by 20, because && skips it otherwise. Mode 3
        // costs 5 energy per 20 ticks, and an unpaid upkeep drops the mode to 0.
        if (player.f_19797_ % 20 == 0 && !data.trySpend(player, upkeep(mode))) {
            change(player, data, 0);
        } else {
            updateVisibilityFlag(player, data, mode);
        }
    }

    private static int upkeep(int mode) {
        if (mode == 1) {
            return 1;
        }
        if (mode == 2) {
            return 3;
        }
        return mode == 3 ? 5 : 0;
    }

    public static void releaseConcealment(ServerPlayer player, HolySwordData data) {
        if (data.transparencyMode() != 0) {
            change(player, data, 0);
        } else {
            restoreVisibilityFlag(player, data);
        }
    }

    private static void change(ServerPlayer player, HolySwordData data, int mode) {
        // Setting the same mode returns early, so repeated calls play no sound and send no
        // packets.
        if (data.transparencyMode() == mode) {
            return;
        }
        data.setTransparencyMode(mode);
        updateVisibilityFlag(player, data, mode);
        // Pitch 0.9 marks turning off and 1.35 any mode turning on.
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12052_, SoundSource.PLAYERS, 0.65f, mode == 0 ? 0.9f : 1.35f);
        HolySwordNetwork.transparencyVisual(player, mode);
        HolySwordNetwork.sync(player);
    }

    private static void updateVisibilityFlag(ServerPlayer player, HolySwordData data, int mode) {
        // Mode 1 conceals only the sword, so it leaves the player flag to the restore path.
        if (mode == 2 || mode == 3) {
            player.m_6842_(true);
            data.setOwnsTransparencyFlag(true);
        } else {
            restoreVisibilityFlag(player, data);
        }
    }

    private static void restoreVisibilityFlag(ServerPlayer player, HolySwordData data) {
        if (data.ownsTransparencyFlag()) {
            player.m_6842_(false);
            data.setOwnsTransparencyFlag(false);
        }
    }
}
