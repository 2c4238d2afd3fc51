/*
 * Renders a holy bullet as two textured squares turned by the render dispatcher's orientation, a
 * larger translucent warm glow and a smaller opaque core nudged slightly along z, then passes
 * control to the base renderer.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lanvodex.sacredgears.entity.HolyBulletEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Draws the bullet as two full-bright, camera-facing sprites: a tinted outer glow and a bright core.
 */
public final class HolyBulletRenderer extends EntityRenderer<HolyBulletEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation(
            "sacred_gears", "textures/entity/holy_bullet.png");

    public HolyBulletRenderer(EntityRendererProvider.Context context) { super(context); }

    @Override public ResourceLocation m_5478_(HolyBulletEntity entity) { return TEXTURE; }

    @Override
    public void m_7392_(HolyBulletEntity entity, float yaw, float partialTicks,
                        PoseStack pose, MultiBufferSource buffers, int packedLight) {
        pose.m_85836_();
        // Rotating by the dispatcher's orientation makes the quads face the camera whatever the
        // bullet's heading.
        pose.m_252781_(this.f_114476_.m_253208_());
        PoseStack.Pose last = pose.m_85850_();
        Matrix4f matrix = last.m_252922_();
        Matrix3f normal = last.m_252943_();
        VertexConsumer vertices = buffers.m_6299_(RenderType.m_110473_(TEXTURE));
        // Glow spans 0.28 blocks with alpha 175 of 255, while the core spans 0.15 with full alpha.
        float r = 0.140F;
        quad(vertices, matrix, normal, r, 255, 221, 118, 175);
        // The small shift keeps the core off the glow's plane, so the two layers do not share a
        // depth.
        pose.m_252880_(0.0F, 0.0F, -0.003F);
        // Matrices are read again after the shift so the core gets the translated pose.
        quad(vertices, pose.m_85850_().m_252922_(), pose.m_85850_().m_252943_(), 0.075F, 255, 255, 224, 255);
        // Popped before the base call, so the base renderer receives the caller's untouched pose.
        pose.m_85849_();
        super.m_7392_(entity, yaw, partialTicks, pose, buffers, packedLight);
    }

    /**
     * r is the half-size, so the square runs from -r to r on both axes with the full texture
     * mapped once.
     */
    private static void quad(VertexConsumer consumer, Matrix4f matrix, Matrix3f normal,
                             float r, int red, int green, int blue, int alpha) {
        corner(consumer, matrix, normal, -r, -r, 0.0F, 0.0F, 1.0F, red, green, blue, alpha);
        corner(consumer, matrix, normal, r, -r, 0.0F, 1.0F, 1.0F, red, green, blue, alpha);
        corner(consumer, matrix, normal, r, r, 0.0F, 1.0F, 0.0F, red, green, blue, alpha);
        corner(consumer, matrix, normal, -r, r, 0.0F, 0.0F, 0.0F, red, green, blue, alpha);
    }

    private static void corner(VertexConsumer consumer, Matrix4f matrix, Matrix3f normal,
                               float x, float y, float z, float u, float v,
                               int r, int g, int b, int a) {
        // Colour channels here are ints from 0 to 255, unlike the float colours used by the wing
        // ripple vertices.
        consumer.m_252986_(matrix, x, y, z).m_6122_(r, g, b, a).m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(15728880)
                .m_252939_(normal, 0.0F, 0.0F, 1.0F).m_5752_();
    }
}
