/*
 * Client-side test for whether the local player's light wings allow hovering. canHover requires
 * several conditions together: the player is the current client player and passes the m_6084_ and
 * m_5833_ checks. The player must also have f_35935_ set and must not hold a boosted gear gauntlet
 * in m_21206_. The latest white dragon status must report wings. Finally, the chest slot must hold
 * either an unfolded light wings chestplate or a vanishing dragon chestplate. isFlying always
 * reports false.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.progression.GearAccess;
import com.lanvodex.sacredgears.registry.ModItems;
import com.lanvodex.sacredgears.white.WhiteDragonStatusPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public final class LightWingsFlightPose {
    private LightWingsFlightPose() {
    }

    public static boolean canHover(LocalPlayer player) {
        Minecraft mc = Minecraft.m_91087_();
        if (player == null || player != mc.f_91074_ || !player.m_6084_() || player.m_5833_() || !player.m_150110_().f_35935_ || GearAccess.isBoostedGearGauntlet(player.m_21206_()))
            return false;
        WhiteDragonStatusPacket status = ClientWhiteDragonStatus.latest();
        if (status == null || !status.wings())
            return false;
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        if (chest.m_150930_(ModItems.LIGHT_WINGS_CHESTPLATE.get())) {
            // A chestplate with no tag, or with WhiteWingsFolded unset or false, counts as
            // unfolded.
            return !chest.m_41782_() || !chest.m_41783_().m_128471_("WhiteWingsFolded");
        }
        return chest.m_150930_(ModItems.VANISHING_DRAGON_CHESTPLATE.get());
    }

    /**
     * Wings never put the player into the manual flight pose.
     */
    public static boolean isFlying(LocalPlayer player) {
        return false;
    }
}
