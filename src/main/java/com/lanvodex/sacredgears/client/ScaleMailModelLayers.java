/*
 * Registers, on the client mod bus, the layer location and createBodyLayer factory of each of four
 * armour models. This lets those layers be baked from the registered definitions.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.client.model.ModelDivineDividingWings;
import com.lanvodex.sacredgears.client.model.ModelVanishingDragonScaleMail;
import com.lanvodex.sacredgears.client.model.Modelreddragonbbreaker;
import com.lanvodex.sacredgears.client.model.Modelreddragonbbreakerwings;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ScaleMailModelLayers {
	private ScaleMailModelLayers() {
	}

	@SubscribeEvent
	public static void registerLayers(final EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(ModelVanishingDragonScaleMail.LAYER_LOCATION,
				ModelVanishingDragonScaleMail::createBodyLayer);
		event.registerLayerDefinition(ModelDivineDividingWings.LAYER_LOCATION,
				ModelDivineDividingWings::createBodyLayer);
		event.registerLayerDefinition(Modelreddragonbbreaker.LAYER_LOCATION,
				Modelreddragonbbreaker::createBodyLayer);
		event.registerLayerDefinition(Modelreddragonbbreakerwings.LAYER_LOCATION,
				Modelreddragonbbreakerwings::createBodyLayer);
	}
}
