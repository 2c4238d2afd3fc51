/*
 * Item checks for which Boosted Gear gauntlet a player holds and for clashing dragon armour.
 * incompatible combines the off-hand gauntlet with the head, chest and leg slots, and
 * DragonBoosterAwakeningEffects uses it to refuse or abort an evolution. The other helpers only
 * test the off-hand stack, either for any gauntlet stage or for the Explosion or Transfer stage.
 */
package com.lanvodex.sacredgears.progression;

import com.lanvodex.sacredgears.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class GearAccess {
    private GearAccess() {
    }

    /** True for any stage of the Boosted Gear gauntlet. */
    public static boolean isBoostedGearGauntlet(ItemStack stack) {
        return stack.m_150930_(ModItems.BOOSTED_GEAR.get())
                || stack.m_150930_(ModItems.BOOSTED_GEAR_EXPLOSION.get())
                || stack.m_150930_(ModItems.BOOSTED_GEAR_TRANSFER.get());
    }

    /** Red dragon gear cannot be worn beside the white Light Wings / Vanishing Dragon set. */
    public static boolean incompatible(Player player) {
        // The gauntlet counts only in the off-hand. Feet and main hand are never inspected for
        // either set.
        boolean red = isBoostedGearGauntlet(player.m_21206_());
        boolean white = false;
        for (EquipmentSlot slot : new EquipmentSlot[] { EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS }) {
            ItemStack stack = player.m_6844_(slot);
            // Both flags accumulate with |=, so one matching piece in any of the three slots is
            // enough.
            red |= stack.m_150930_(ModItems.RED_DRAGON_B_BREAKER_HELMET.get())
                    || stack.m_150930_(ModItems.RED_DRAGON_B_BREAKER_CHESTPLATE.get())
                    || stack.m_150930_(ModItems.RED_DRAGON_B_BREAKER_WINGS_CHESTPLATE.get())
                    || stack.m_150930_(ModItems.RED_DRAGON_B_BREAKER_LEGGINGS.get());
            white |= stack.m_150930_(ModItems.LIGHT_WINGS_CHESTPLATE.get())
                    || stack.m_150930_(ModItems.VANISHING_DRAGON_HELMET.get())
                    || stack.m_150930_(ModItems.VANISHING_DRAGON_CHESTPLATE.get())
                    || stack.m_150930_(ModItems.VANISHING_DRAGON_LEGGINGS.get());
        }
        // Example: Boosted Gear in the off-hand plus a Vanishing Dragon helmet gives true. Red
        // armour alone, or white armour alone, gives false.
        return red && white;
    }

    /**
     * Excludes the basic Boosted Gear, so this is true only for the two later stages.
     */
    public static boolean isExplosionGauntlet(ItemStack stack) {
        return stack.m_150930_(ModItems.BOOSTED_GEAR_EXPLOSION.get())
                || stack.m_150930_(ModItems.BOOSTED_GEAR_TRANSFER.get());
    }

    /** Whether the off-hand holds an Explosion-stage gauntlet. */
    public static boolean hasExplosionGauntlet(ServerPlayer player) {
        return isExplosionGauntlet(player.m_21206_());
    }

    /** Whether the off-hand holds any Boosted Gear gauntlet. */
    public static boolean hasBoostedGear(ServerPlayer player) {
        return isBoostedGearGauntlet(player.m_21206_());
    }

}
