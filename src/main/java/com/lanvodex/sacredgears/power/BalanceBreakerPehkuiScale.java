/*
 * Enlarges a player through the Pehkui base scale while breakerTicks is positive and a full
 * projected scale mail set is worn, then puts the earlier scale back. At each server-side tick end
 * it either applies the breaker scale, saving the prior base scale in persistent data first, or
 * calls restore. restore also runs on logout, death and login, and the WAS_SCALED flag gates it.
 */
package com.lanvodex.sacredgears.power;

import com.lanvodex.sacredgears.registry.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import virtuoel.pehkui.api.ScaleData;
import virtuoel.pehkui.api.ScaleTypes;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BalanceBreakerPehkuiScale {
    /**
     * Target scale of 1.10 while transformed, compared with a 0.0001 tolerance in onPlayerTick.
     */
    private static final float BREAKER_SCALE = 1.10F;
    private static final String PROJECTION = "SacredGearsScaleMailProjection";
    private static final String WAS_SCALED = "SacredGearsPehkuiBreakerScaled";
    private static final String SAVED_SCALE = "SacredGearsPehkuiBeforeBreaker";

    private BalanceBreakerPehkuiScale() {}

    /**
     * A stack counts as projected only when all three checks pass, the last one reading PROJECTION
     * from the stack's tag.
     */
    private static boolean projected(ItemStack stack) { return !stack.m_41619_() && stack.m_41782_() && stack.m_41783_().m_128471_(PROJECTION); }

    private static boolean completeScaleMail(ServerPlayer player) {
        ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
        // The chest slot accepts either the plain or the wings chestplate; the feet slot is not
        // checked.
        return projected(head) && head.m_150930_(ModItems.RED_DRAGON_B_BREAKER_HELMET.get())
                && projected(chest) && (chest.m_150930_(ModItems.RED_DRAGON_B_BREAKER_CHESTPLATE.get()) || chest.m_150930_(ModItems.RED_DRAGON_B_BREAKER_WINGS_CHESTPLATE.get()))
                && projected(legs) && legs.m_150930_(ModItems.RED_DRAGON_B_BREAKER_LEGGINGS.get());
    }

    private static void restore(ServerPlayer player) {
        CompoundTag persisted = player.getPersistentData();
        if (!persisted.m_128471_(WAS_SCALED)) return;
        ScaleData data = ScaleTypes.BASE.getScaleData(player);
        // tag type 5 is a float tag
        float saved = persisted.m_128425_(SAVED_SCALE, 5) ? persisted.m_128457_(SAVED_SCALE) : 1.0F;
        data.setScale(saved);
        persisted.m_128473_(WAS_SCALED);
        persisted.m_128473_(SAVED_SCALE);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        // breakerTicks above zero is not enough: the two player checks and the full projected set
        // must also hold, or restore runs this tick.
        boolean transformed = player.m_6084_() && !player.m_5833_() && GearPowerData.get(player).breakerTicks() > 0 && completeScaleMail(player);
        if (!transformed) { restore(player); return; }

        ScaleData data = ScaleTypes.BASE.getScaleData(player);
        CompoundTag persisted = player.getPersistentData();
        // The prior scale is captured only on the first transformed tick, so later ticks don't
        // overwrite it with 1.10.
        if (!persisted.m_128471_(WAS_SCALED)) {
            persisted.m_128350_(SAVED_SCALE, data.getBaseScale());
            persisted.m_128379_(WAS_SCALED, true);
        }
        // setScale is called only when the base or target scale is off from 1.10 by more than
        // 0.0001, so a player already at 1.10 is left alone each tick.
        if (Math.abs(data.getBaseScale() - BREAKER_SCALE) > 0.0001F || Math.abs(data.getTargetScale() - BREAKER_SCALE) > 0.0001F) {
            data.setScale(BREAKER_SCALE);
        }
    }

    @SubscribeEvent public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) { if (event.getEntity() instanceof ServerPlayer player) restore(player); }
    @SubscribeEvent public static void onDeath(LivingDeathEvent event) { if (event.getEntity() instanceof ServerPlayer player) restore(player); }
    @SubscribeEvent public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) { if (event.getEntity() instanceof ServerPlayer player) restore(player); }
}
