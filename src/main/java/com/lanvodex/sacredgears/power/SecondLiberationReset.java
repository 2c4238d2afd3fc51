/*
 * Turns a transfer-form Boosted Gear in the offhand back into the explosion form, keeping its
 * count and a copy of its tag; any other offhand item returns false unchanged.
 */
package com.lanvodex.sacredgears.power;

import com.lanvodex.sacredgears.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public final class SecondLiberationReset {
    private SecondLiberationReset() {}

    public static boolean onReset(ServerPlayer player) {
        ItemStack current = player.m_21206_();
        if (!current.m_150930_(ModItems.BOOSTED_GEAR_TRANSFER.get())) return false;
        ItemStack restored = new ItemStack(ModItems.BOOSTED_GEAR_EXPLOSION.get(), current.m_41613_());
        // The tag is copied, so the new stack does not share it with the replaced one.
        if (current.m_41782_()) restored.m_41751_(current.m_41783_().m_6426_());
        player.m_8061_(EquipmentSlot.OFFHAND, restored);
        return true;
    }
}
