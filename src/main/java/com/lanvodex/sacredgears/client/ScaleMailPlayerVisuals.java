/*
 * Decides, for each player render, whether the skin is hidden. The Pre handler runs at lowest
 * priority and sets a thread-local flag. The flag is set when the player wears a full projected
 * red dragon set or the vanishing dragon helmet, chestplate and leggings. SacredGearPlayerModel
 * reads the flag while drawing, and the Post handler, at highest priority, clears it.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.registry.ModItems;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ScaleMailPlayerVisuals {
	/**
	 * Boolean NBT key; empty stacks and stacks without a tag count as not projected.
	 */
	private static final String PROJECTION = "SacredGearsScaleMailProjection";
	/**
	 * Thread-local with a false default, so the flag only affects the thread doing this render.
	 */
	private static final ThreadLocal<Boolean> ACTIVE_RENDER = ThreadLocal.withInitial(() -> Boolean.FALSE);

	private ScaleMailPlayerVisuals() {
	}

	private static boolean projected(final ItemStack stack) {
		return !stack.m_41619_() && stack.m_41782_() && stack.m_41783_().m_128471_(PROJECTION);
	}

	public static boolean hasFullArmor(final Player player) {
		final var helmet = player.m_6844_(EquipmentSlot.HEAD);
		final var chest = player.m_6844_(EquipmentSlot.CHEST);
		final var legs = player.m_6844_(EquipmentSlot.LEGS);
		// Only the worn set counts: each armour slot must hold a projected piece.
		return projected(helmet) && helmet.m_150930_(ModItems.RED_DRAGON_B_BREAKER_HELMET.get())
				&& projected(chest)
				&& (chest.m_150930_(ModItems.RED_DRAGON_B_BREAKER_CHESTPLATE.get())
						|| chest.m_150930_(ModItems.RED_DRAGON_B_BREAKER_WINGS_CHESTPLATE.get()))
				&& projected(legs)
				&& legs.m_150930_(ModItems.RED_DRAGON_B_BREAKER_LEGGINGS.get());
	}

	/**
	 * Checks item identity only, with no projection tag, across the head, chest and legs slots.
	 */
	private static boolean hasWhiteDragonArmor(final Player player) {
		return player.m_6844_(EquipmentSlot.HEAD).m_150930_(ModItems.VANISHING_DRAGON_HELMET.get())
				&& player.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.VANISHING_DRAGON_CHESTPLATE.get())
				&& player.m_6844_(EquipmentSlot.LEGS).m_150930_(ModItems.VANISHING_DRAGON_LEGGINGS.get());
	}

	public static boolean hidePlayerSkinDuringRender() {
		return ACTIVE_RENDER.get();
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onPlayerRenderPre(final RenderPlayerEvent.Pre event) {
		ACTIVE_RENDER.set(hasFullArmor(event.getEntity()) || hasWhiteDragonArmor(event.getEntity()));
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onPlayerRenderPost(final RenderPlayerEvent.Post event) {
		// Removing the value restores the false default for the next render on this thread.
		ACTIVE_RENDER.remove();
	}
}
