/*
 * On the AddLayers event, uses reflection to find the single non-static EntityModel-typed field
 * declared on LivingEntityRenderer. It then sets that field on every skin renderer to a new
 * SacredGearPlayerModel baked from the wide or slim player layer. The installed flag reports
 * whether at least one renderer was changed; any failure is logged and leaves it false.
 */
package com.lanvodex.sacredgears.client;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Replaces the model of each player skin renderer with a {@link SacredGearPlayerModel},
 * keeping the wide or slim layer of that skin.
 */
@Mod.EventBusSubscriber(modid = "sacred_gears",
		bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class SacredGearPlayerModelInstaller {
	private static final Logger LOGGER = LoggerFactory.getLogger(SacredGearPlayerModelInstaller.class);
	/**
	 * Reset at the start of each event, so a failed later reload reports false rather than a stale
	 * true.
	 */
	private static boolean installed;

	private SacredGearPlayerModelInstaller() { }

	public static boolean isInstalled() { return installed; }

	@SubscribeEvent
	public static void onAddLayers(final EntityRenderersEvent.AddLayers event) {
		installed = false;
		try {
			// Find the single instance model field declared on LivingEntityRenderer.
			Field modelField = null;
			for (final Field field : LivingEntityRenderer.class.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers())
						&& EntityModel.class.isAssignableFrom(field.getType())) {
					// A second match throws instead of guessing; the catch below turns this into a
					// logged error.
					if (modelField != null) {
						throw new IllegalStateException("Ambiguous renderer model field");
					}
					modelField = field;
				}
			}
			if (modelField == null) {
				throw new IllegalStateException("Player renderer model field missing");
			}
			// Needed because the field is read from the declared fields and may not be public.
			modelField.setAccessible(true);

			var updated = 0;
			for (final var skin : event.getSkins()) {
				final var renderer = event.getSkin(skin);
				if (renderer == null) {
					continue;
				}
				@SuppressWarnings("unchecked")
				final var playerRenderer = (PlayerRenderer) renderer;
				// Only the skin name "slim" selects the slim layer; every other name uses the wide
				// layer.
				final var slim = "slim".equals(skin);
				modelField.set(playerRenderer, new SacredGearPlayerModel(
						event.getEntityModels().m_171103_(slim
								? ModelLayers.f_171166_ : ModelLayers.f_171162_), slim));
				updated++;
			}
			// If no renderer was updated, the flag is false and a warning is logged.
			installed = updated > 0;
			if (!installed) {
				LOGGER.warn("No player skin models were updated for glide posing");
			}
		} catch (final ReflectiveOperationException | RuntimeException exception) {
			LOGGER.error("Cannot install unified player/Scale Mail pose; keeping armour-only fallback", exception);
		}
	}
}
