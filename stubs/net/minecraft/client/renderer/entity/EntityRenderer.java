// Stand-in for Minecraft's EntityRenderer: entity renderer keeping its dispatcher and shadow size; draws nothing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    /** entityRenderDispatcher */
    protected final EntityRenderDispatcher f_114476_;
    /** shadowRadius */
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) { this.f_114476_ = context.m_174022_(); }

    /** getTextureLocation */
    public abstract ResourceLocation m_5478_(T entity);

    /** render: would draw the name tag when shouldShowName; draws nothing */
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        m_6512_(entity);
    }

    /** shouldShowName: no name tags are drawn */
    protected boolean m_6512_(T entity) { return false; }
}
