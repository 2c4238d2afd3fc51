/*
 * Renders the ground Durandal entity as a mob using the Modeldurandalground model and one fixed
 * texture. Its nested Registration handlers register this renderer for the DURANDAL_GROUND entity
 * type and register the model's layer definition, which the constructor bakes through
 * LAYER_LOCATION.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.client.model.Modeldurandalground;
import com.lanvodex.sacredgears.entity.DurandalGroundEntity;
import com.lanvodex.sacredgears.registry.ModDurandalGroundEntities;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class DurandalGroundRenderer extends MobRenderer<DurandalGroundEntity, Modeldurandalground<DurandalGroundEntity>> {
    /**
     * Every ground Durandal uses this single texture, whatever its state.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("sacred_gears", "textures/entities/durandal_texture.png");
    public DurandalGroundRenderer(EntityRendererProvider.Context context) {
        // The model is baked from the layer registered under LAYER_LOCATION, and 0.5F is the
        // shadow radius passed to MobRenderer.
        super(context, new Modeldurandalground<>(context.m_174023_(Modeldurandalground.LAYER_LOCATION)), 0.5F);
    }
    @Override public ResourceLocation m_5478_(DurandalGroundEntity entity) { return TEXTURE; }

    /**
     * Holds the two event handlers; the renderer and the layer definition are registered
     * separately, one per event type.
     */
    public static final class Registration {
        private Registration() { }
        @SubscribeEvent public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModDurandalGroundEntities.DURANDAL_GROUND.get(), DurandalGroundRenderer::new);
        }
        @SubscribeEvent public static void layers(EntityRenderersEvent.RegisterLayerDefinitions event) {
            event.registerLayerDefinition(Modeldurandalground.LAYER_LOCATION, Modeldurandalground::createBodyLayer);
        }
    }
}
