/*
 * Consumable crystal that permanently raises a player's Magic Power capacity by a random amount
 * between minBonus and maxBonus. On the server, the rolled delta goes to
 * CharacterProgression.increaseCrystalCapacity, and the gain it returns decides whether the item
 * is spent. On success the player hears a sound and sees the new maxEnergy from GearPowerData, and
 * both the progression data and the gear status are synced to the client. Client-side use returns
 * immediately.
 */
package com.lanvodex.sacredgears.item;

import com.lanvodex.sacredgears.network.GearNetwork;
import com.lanvodex.sacredgears.power.GearPowerData;
import com.lanvodex.sacredgears.progression.CharacterProgression;
import com.lanvodex.sacredgears.progression.GearAccess;
import com.lanvodex.sacredgears.progression.ProgressionNetwork;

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

public final class PowerCrystalItem extends Item {
    private final int minBonus;
    private final int maxBonus;
    /**
     * When true, m_5812_ reports a glint whatever the superclass answers.
     */
    private final boolean enchantedGlint;

    public PowerCrystalItem(Properties properties, int minBonus, int maxBonus) {
        this(properties, minBonus, maxBonus, false);
    }

    public PowerCrystalItem(Properties properties, int minBonus, int maxBonus, boolean enchantedGlint) {
        super(properties);
        this.minBonus = minBonus;
        this.maxBonus = maxBonus;
        this.enchantedGlint = enchantedGlint;
    }

    public boolean m_5812_(ItemStack stack) {
        return this.enchantedGlint || super.m_5812_(stack);
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Permanently increases maximum Magic Power by " + this.minBonus + "\u2013" + this.maxBonus).m_130940_(ChatFormatting.AQUA));
        super.m_7373_(stack, level, tooltip, flag);
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level.f_46443_) {
            return InteractionResultHolder.m_19090_(stack);
        }
        if (player instanceof ServerPlayer) {
            ServerPlayer server = (ServerPlayer)player;
            // The bound passed to m_188503_ is maxBonus - minBonus + 1, so with 5 and 10 it is 6,
            // and delta is 5 plus the drawn value.
            int delta = this.minBonus + server.m_217043_().m_188503_(this.maxBonus - this.minBonus + 1);
            int gained = CharacterProgression.get(server).increaseCrystalCapacity(delta);
            // Only a positive roll that yields no gain is refused; if delta is 0 the use goes
            // ahead and the item is still spent.
            if (gained <= 0 && delta > 0) {
                server.m_5661_(Component.m_237113_("Magic Power capacity is at the maximum."), true);
                return InteractionResultHolder.m_19100_(stack);
            }
            if (!server.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            level.m_5594_(null, server.m_20183_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 0.85f, 1.15f);
            // Read after the capacity increase, so the message shows whatever maxEnergy reports at
            // that point.
            GearPowerData data = GearPowerData.get(server);
            server.m_5661_(Component.m_237113_("Maximum Magic Power +" + gained + " (now " + data.maxEnergy() + ")").m_130940_(ChatFormatting.AQUA), true);
            // Progression is synced before the gear status, and both come after the capacity
            // change.
            ProgressionNetwork.sync(server);
            GearNetwork.syncStatus(server, data, GearAccess.hasBoostedGear(server));
            GearNetwork.whiteStatus(server);
            return InteractionResultHolder.m_19096_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }
}
