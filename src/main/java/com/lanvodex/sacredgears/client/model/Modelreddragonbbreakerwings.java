/*
 * Builds and draws the model for the red breaker wings. createBodyLayer lays out Body at the
 * origin with Leftwing and RightWing as its children, and places RightArm and LeftArm at the root,
 * all without cubes on a 64 by 64 texture. The constructor fetches each baked part by name along
 * that same tree. Render draws the three root parts, and the wings come along inside Body.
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
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Wings of the red Scale Mail: Body with Leftwing and RightWing beneath it, and both arms. The
 * geometry is a blank placeholder: the parts hold no boxes.
 */
public class Modelreddragonbbreakerwings<T extends Entity> extends EntityModel<T> {
    /**
     * The baked model is found under the pair sacred_gears:modelreddragonbbreakerwings and layer
     * name "main".
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("sacred_gears", "modelreddragonbbreakerwings"), "main");
    /**
     * The parts are public and final, so code outside the class can read and pose each one.
     */
    public final ModelPart Body;
    public final ModelPart Leftwing;
    public final ModelPart RightWing;
    public final ModelPart RightArm;
    public final ModelPart LeftArm;

    public Modelreddragonbbreakerwings(ModelPart root) {
        this.Body = root.m_171324_("Body");
        // The wings are fetched from Body, not from root, because createBodyLayer adds them as
        // children of Body.
        this.Leftwing = this.Body.m_171324_("Leftwing");
        this.RightWing = this.Body.m_171324_("RightWing");
        this.RightArm = root.m_171324_("RightArm");
        this.LeftArm = root.m_171324_("LeftArm");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        // Offsets mirror across x: the wings sit at x +2 and -2 with y 3 and z 2 relative to Body,
        // and the arms at x +5 and -5 with y 2 at the root.
        PartDefinition Body = partdefinition.m_171599_("Body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        Body.m_171599_("Leftwing", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, 3.0F, 2.0F));
        Body.m_171599_("RightWing", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, 3.0F, 2.0F));
        partdefinition.m_171599_("RightArm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
        partdefinition.m_171599_("LeftArm", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * Left empty, so every part keeps its built pose.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Drawing Body also draws its two wings, so only the root parts are listed here.
        Body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        RightArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        LeftArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
