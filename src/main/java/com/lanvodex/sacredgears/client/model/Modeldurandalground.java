/*
 * Builds and draws the model for Durandal set in the ground. createBodyLayer describes a root with
 * one part, "sword", that holds no cubes, placed at (0, 24, 0) on a 64 by 64 texture. Once the
 * layer is baked, the constructor fetches that part by the same name, and the render method draws
 * it with the light, overlay and colour it is given. Nothing animates.
 */
package com.lanvodex.sacredgears.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Durandal standing in the ground. The geometry is a blank placeholder: one empty part named sword.
 */
public class Modeldurandalground<T extends Entity> extends EntityModel<T> {
    /**
     * The baked model is found under the pair sacred_gears:modeldurandalground and layer name
     * "main".
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("sacred_gears", "modeldurandalground"), "main");
    private final ModelPart sword;

    public Modeldurandalground(ModelPart root) {
        // This name must match the one given in createBodyLayer, or the lookup in the baked root
        // finds nothing.
        this.sword = root.m_171324_("sword");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        meshdefinition.m_171576_().m_171599_("sword", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * Left empty, so the part keeps its built pose on every frame.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        sword.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
