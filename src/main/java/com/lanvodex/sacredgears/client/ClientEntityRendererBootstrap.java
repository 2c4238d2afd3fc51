/*
 * Registers client-side entity renderers for five entity types and body-layer definitions for two
 * models. register only attaches listeners to the given bus. The actual registrations happen when
 * Forge posts the RegisterRenderers and RegisterLayerDefinitions events. register must therefore
 * run before those events are posted, or both listeners miss them.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.client.model.Modeldurandalground;
import com.lanvodex.sacredgears.registry.ModDurandalGroundEntities;
import com.lanvodex.sacredgears.registry.ModExorcistEntities;
import com.lanvodex.sacredgears.registry.ModLivingReplicaEntities;

import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public final class ClientEntityRendererBootstrap {
    private ClientEntityRendererBootstrap() {}

    /**
     * addListener works out each event type from the method reference's parameter, so both
     * listeners can share one bus.
     */
    public static void register(IEventBus modBus) {
        modBus.addListener(ClientEntityRendererBootstrap::registerRenderers);
        modBus.addListener(ClientEntityRendererBootstrap::registerLayers);
    }

    /**
     * Each constructor reference serves as the renderer factory; every registry supplier's get()
     * must already resolve when this event fires.
     */
    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModExorcistEntities.EXORCIST.get(), ExorcistRenderer::new);
        event.registerEntityRenderer(ModExorcistEntities.FREED_SELLZEN.get(), FreedSellzenRenderer::new);
        event.registerEntityRenderer(ModExorcistEntities.HOLY_BULLET.get(), HolyBulletRenderer::new);
        event.registerEntityRenderer(ModLivingReplicaEntities.LIVING_REPLICA.get(), LivingReplicaRenderer::new);
        event.registerEntityRenderer(ModDurandalGroundEntities.DURANDAL_GROUND.get(), DurandalGroundRenderer::new);
    }

    /**
     * Puts each model's layer under its LAYER_LOCATION key; anything that later looks up those
     * locations depends on this having run.
     */
    private static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(FreedCombatModel.LAYER_LOCATION, FreedCombatModel::createBodyLayer);
        event.registerLayerDefinition(Modeldurandalground.LAYER_LOCATION, Modeldurandalground::createBodyLayer);
    }
}
