/*
 * Renders Exorcist entities with ExorcistCombatModel, one fixed skin texture and three extra
 * layers. The nested Registration class holds the client event handlers. They register this
 * renderer and the renderers for FREED_SELLZEN and HOLY_BULLET, plus the FreedCombatModel layer
 * definition. The constructor gets every model part it needs from the context it is given.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.entity.ExorcistEntity;
import com.lanvodex.sacredgears.registry.ModExorcistEntities;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class ExorcistRenderer
        extends HumanoidMobRenderer<ExorcistEntity, ExorcistCombatModel> {
    private static final ResourceLocation SKIN =
            new ResourceLocation("sacred_gears", "textures/entities/exocist.png");

    public ExorcistRenderer(EntityRendererProvider.Context context) {
        // The 0.5f argument is the shadow radius passed to HumanoidMobRenderer.
        super(context, new ExorcistCombatModel(
                context.m_174023_(ModelLayers.f_171162_)), 0.5f);
        // Layers run in the order they are added, so the holy light comes after the armor and the
        // held item.
        m_115326_(new HumanoidArmorLayer<>(
                this,
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)),
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_)),
                context.m_266367_()
        ));
        m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
        m_115326_(new ExorcistHolyLightLayer(this));
    }

    @Override
    public ResourceLocation m_5478_(ExorcistEntity entity) {
        // Every Exorcist uses the same skin, whatever its combat state.
        return SKIN;
    }

    public static final class Registration {
        private Registration() {
        }

        @SubscribeEvent
        public static void registerFreedLayer(
                EntityRenderersEvent.RegisterLayerDefinitions event
        ) {
            // Supplies the definition behind FreedCombatModel.LAYER_LOCATION; without it that
            // layer has nothing to build its parts from.
            event.registerLayerDefinition(
                    FreedCombatModel.LAYER_LOCATION,
                    FreedCombatModel::createBodyLayer
            );
        }

        @SubscribeEvent
        public static void register(EntityRenderersEvent.RegisterRenderers event) {
            // The entity types come from ModExorcistEntities holders and are read with get only
            // when this event fires.
            event.registerEntityRenderer(
                    ModExorcistEntities.EXORCIST.get(), ExorcistRenderer::new);
            event.registerEntityRenderer(
                    ModExorcistEntities.FREED_SELLZEN.get(),
                    FreedSellzenRenderer::new);
            event.registerEntityRenderer(
                    ModExorcistEntities.HOLY_BULLET.get(),
                    HolyBulletRenderer::new);
        }
    }
}
