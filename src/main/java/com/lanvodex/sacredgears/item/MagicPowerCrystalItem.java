/*
 * Consumable crystal that, when used on the server, tops up a player's current Magic Power in
 * GearPowerData by up to restoredMp without going past maxEnergy. A client-side use returns right
 * away. On the server the use is refused when GearAccess reports an incompatible gear setup or
 * when energy is already full. Otherwise the code raises energy, plays a sound, reports the gain
 * and pushes the new status to the client through GearNetwork.
 */
package com.lanvodex.sacredgears.item;

import com.lanvodex.sacredgears.network.GearNetwork;
import com.lanvodex.sacredgears.power.GearPowerData;
import com.lanvodex.sacredgears.progression.GearAccess;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public final class MagicPowerCrystalItem extends Item {
    /**
     * Upper bound on the MP that one use can restore; the actual gain is also capped by the
     * missing amount.
     */
    private final int restoredMp;

    public MagicPowerCrystalItem(Properties properties, int restoredMp) {
        super(properties);
        this.restoredMp = restoredMp;
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Restores " + this.restoredMp + " Magic Power").m_130940_(ChatFormatting.AQUA));
        super.m_7373_(stack, level, tooltip, flag);
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level.f_46443_) {
            return InteractionResultHolder.m_19090_(stack);
        }
        if (player instanceof ServerPlayer) {
            ServerPlayer serverPlayer = (ServerPlayer)player;
            // Checked before any energy change, so a refused use leaves both the stack and
            // GearPowerData untouched.
            if (GearAccess.incompatible(serverPlayer)) {
                serverPlayer.m_5661_(Component.m_237113_("INCOMPATIBLE: Remove one Dragon Sacred Gear first."), true);
                return InteractionResultHolder.m_19100_(stack);
            }
            GearPowerData mp = GearPowerData.get(serverPlayer);
            int missing = mp.maxEnergy() - mp.energy();
            if (missing <= 0) {
                serverPlayer.m_5661_(Component.m_237113_("Magic Power is already full."), true);
                return InteractionResultHolder.m_19100_(stack);
            }
            // Example: restoredMp 50, maxEnergy 200 and energy 180 give missing 20 and gained 20,
            // so energy becomes 200 and the message reads +20 MP (200/200).
            int gained = Math.min(this.restoredMp, missing);
            mp.energy(mp.energy() + gained);
            if (!serverPlayer.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            level.m_5594_(null, serverPlayer.m_20183_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 0.85f, 1.15f);
            serverPlayer.m_5661_(Component.m_237113_("+" + gained + " MP (" + mp.energy() + "/" + mp.maxEnergy() + ")"), true);
            // Runs after the energy update, so the status sent to the client already holds the new
            // value.
            GearNetwork.syncStatus(serverPlayer, mp, GearAccess.hasBoostedGear(serverPlayer));
            GearNetwork.whiteStatus(serverPlayer);
            return InteractionResultHolder.m_19096_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }
}
