/*
 * Draws replica entities as player-shaped humanoids with armour and held-item layers. On each
 * render and texture lookup, the owner is found by id in the current client level. If the owner is
 * a client player, their skin is used, and the slim model is picked when m_108564_ returns "slim".
 * Otherwise the default Steve skin and the wide model are used. The nested Registration class
 * binds this renderer to the living replica entity type when renderers are registered.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.lanvodex.sacredgears.entity.LivingReplicaEntity;
import com.lanvodex.sacredgears.registry.ModLivingReplicaEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class LivingReplicaRenderer
        extends HumanoidMobRenderer<LivingReplicaEntity, PlayerModel<LivingReplicaEntity>> {
    private static final ResourceLocation DEFAULT_SKIN =
            new ResourceLocation("minecraft", "textures/entity/steve.png");
    private final PlayerModel<LivingReplicaEntity> wideModel;
    private final PlayerModel<LivingReplicaEntity> slimModel;

    public LivingReplicaRenderer(EntityRendererProvider.Context context) {
        super(context,
                new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false),
                0.5f);
        // Keeps the model handed to the superclass so it can be restored after a frame that
        // swapped in the slim model.
        wideModel = (PlayerModel<LivingReplicaEntity>) f_115290_;
        slimModel = new PlayerModel<>(context.m_174023_(ModelLayers.f_171166_), true);
        m_115326_(new HumanoidArmorLayer<>(this,
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)),
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_)),
                context.m_266367_()));
        m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    @Override
    public void m_7392_(LivingReplicaEntity entity, float yaw, float partialTick,
                        PoseStack pose, MultiBufferSource buffers, int light) {
        // The owner resolves to null when there is no level or no entity has that id, which
        // selects the wide model.
        Entity owner = Minecraft.m_91087_().f_91073_ == null
                ? null : Minecraft.m_91087_().f_91073_.m_6815_(entity.getOwnerEntityId());
        // The model field is reassigned before every render because one renderer instance draws
        // every replica, so the previous frame's choice must not carry over.
        f_115290_ = owner instanceof AbstractClientPlayer player
                && "slim".equals(player.m_108564_()) ? slimModel : wideModel;
        super.m_7392_(entity, yaw, partialTick, pose, buffers, light);
    }

    @Override
    public ResourceLocation m_5478_(LivingReplicaEntity entity) {
        Entity owner = Minecraft.m_91087_().f_91073_ == null
                ? null : Minecraft.m_91087_().f_91073_.m_6815_(entity.getOwnerEntityId());
        // Same owner lookup as rendering, so the skin and the arm width come from the same player.
        return owner instanceof AbstractClientPlayer player
                ? player.m_108560_() : DEFAULT_SKIN;
    }

    public static final class Registration {
        private Registration() {
        }

        @SubscribeEvent
        public static void register(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(
                    ModLivingReplicaEntities.LIVING_REPLICA.get(),
                    LivingReplicaRenderer::new);
        }
    }
}
