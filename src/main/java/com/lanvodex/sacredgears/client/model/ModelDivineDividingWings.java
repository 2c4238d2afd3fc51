/*
 * Builds and draws a fixed mesh: a torso box, two arm boxes, and a pair of mirrored wings hung
 * from two pivots behind the torso. createBodyLayer describes every part, its boxes and its fixed
 * pose, and returns that description together with a 128 by 128 size. The constructor receives a
 * root part built from that description and looks up the five named parts it keeps. The pose
 * method changes nothing, so rendering passes the caller's pose stack, buffer, light, overlay and
 * colour to Body, RightArm and LeftArm in turn. The part names written in createBodyLayer and in
 * the constructor must stay in step.
 */
package com.lanvodex.sacredgears.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Generic over any Entity because no method reads entity data; the entity argument of m_6973_ goes
 * unused.
 */
public final class ModelDivineDividingWings<T extends Entity> extends EntityModel<T> {

    /**
     * Location of this model's layer, built from the namespace sacred_gears, the path
     * divine_dividing_wings and the layer name main. The code that registers createBodyLayer and
     * the code that supplies the root for the constructor must both use this same value.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("sacred_gears", "divine_dividing_wings"), "main");
            
    /**
     * Torso part; the two wing pivots were added beneath it, so they belong to its tree rather
     * than to the root.
     */
    public final ModelPart Body;
    /**
     * Both pivots are empty parts with no boxes of their own; they give each wing's pieces a
     * shared origin behind the torso.
     */
    public final ModelPart LeftWingPivot;
    public final ModelPart RightWingPivot;
    /**
     * The arms were added to the root definition, not under the torso, so they are separate
     * top-level parts alongside Body.
     */
    public final ModelPart RightArm;
    public final ModelPart LeftArm;

    /**
     * root must come from the layer produced by createBodyLayer, or from any layer that uses the
     * same part names and nesting, because every string passed here matches a name given there.
     */
    public ModelDivineDividingWings(ModelPart root) {
        // Body, RightArm and LeftArm were added to the root definition in createBodyLayer, so they
        // are fetched from root.
        this.Body = root.m_171324_("Body");
        // The pivots were added under body in createBodyLayer, so they are fetched from Body here
        // rather than from root.
        this.LeftWingPivot = this.Body.m_171324_("LeftWingPivot");
        this.RightWingPivot = this.Body.m_171324_("RightWingPivot");
        this.RightArm = root.m_171324_("RightArm");
        this.LeftArm = root.m_171324_("LeftArm");
    }

    /**
     * Returns a new description on every call and caches nothing; the constructor does not call
     * it. No pose is changed anywhere else in this file, so the shapes and angles written here are
     * exactly what gets drawn.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The torso has two boxes with identical bounds, 8 by 12 by 4 starting at (-4, 0, -2). The
        // second uses CubeDeformation 0.25, which grows it by 0.25 on each side, so it spans x
        // -4.25..4.25 and wraps the first box. The two 2 by 2 by 1 boxes start at z 2.0, the
        // torso's back face, and mirror each other about x 0: one covers x 1.25..3.25, the other
        // -3.25..-1.25.
        PartDefinition body = partdefinition.m_171599_("Body", CubeListBuilder.m_171558_().m_171514_(100, 111).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(88, 112).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.25F))
                .m_171514_(14, 14).m_171488_(1.25F, 0.75F, 2.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(14, 14).m_171488_(-3.25F, 0.75F, 2.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The left pivot sits at (2.4714, 1.8355, 3.5) relative to the torso, which is 1.5 units
        // behind the back face at z 2. The right pivot uses the same values with x negated.
        PartDefinition leftwingpivot = body.m_171599_("LeftWingPivot", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.4714F, 1.8355F, 3.5F));

        // Every wing child has a zero offset from its pivot and differs only in its boxes and in
        // the last rotation value. The first rotation value is always -3.1416 or 3.1416. On the
        // left side every box is wrapped in m_171480_ and m_171555_(false); the right side never
        // uses those calls.
        leftwingpivot.m_171599_("Wing Bone_r1", CubeListBuilder.m_171558_().m_171514_(11, 18).m_171480_().m_171488_(-5.5539F, -0.5416F, -0.5F, 6.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(14, 19).m_171480_().m_171488_(-8.5539F, -0.5416F, -0.5F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(53, 9).m_171480_().m_171488_(-7.0539F, 0.4584F, 0.0F, 6.0F, 15.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(-26.6228F, 18.2129F, 0.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(-11.0839F, 0.4789F, 0.0F, 4.0F, 15.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 2.5307F));

        // Wing_Bone_r2 through Wing_Bone_r8 each hold one small bone box at its own angle. Their
        // last rotation values are 0.7854, 1.7453, 1.309, 2.0944, 1.5708, 2.138 and 2.7053, and
        // the right side uses each value with its sign flipped.
        leftwingpivot.m_171599_("Wing_Bone_r2", CubeListBuilder.m_171558_().m_171514_(14, 19).m_171480_().m_171488_(0.1338F, 12.1451F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 0.7854F));

        leftwingpivot.m_171599_("Wing_Bone_r3", CubeListBuilder.m_171558_().m_171514_(14, 19).m_171480_().m_171488_(-4.9313F, 5.0334F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, 1.7453F));

        leftwingpivot.m_171599_("Wing_Bone_r4", CubeListBuilder.m_171558_().m_171514_(13, 19).m_171480_().m_171488_(-3.7223F, 9.0738F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 1.309F));

        leftwingpivot.m_171599_("Wing_Bone_r5", CubeListBuilder.m_171558_().m_171514_(13, 19).m_171480_().m_171488_(-10.5559F, 3.1704F, -0.5F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 2.0944F));

        // These three bone boxes share one rotation and line up along x. The 2-wide box runs from
        // -12.001 to -10.001, ending exactly where the 3-wide box starts. The 1-wide box runs from
        // -13.251 to -12.251, stopping 0.25 short of the 2-wide box.
        leftwingpivot.m_171599_("Wing_Bone_r6", CubeListBuilder.m_171558_().m_171514_(13, 19).m_171480_().m_171488_(-10.001F, 8.0688F, -0.5F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(13, 19).m_171480_().m_171488_(-12.001F, 8.0688F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(13, 19).m_171480_().m_171488_(-13.251F, 8.5688F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, 1.5708F));

        leftwingpivot.m_171599_("Wing_Bone_r7", CubeListBuilder.m_171558_().m_171514_(13, 19).m_171480_().m_171488_(-16.8251F, 0.0967F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 2.138F));

        leftwingpivot.m_171599_("Wing_Bone_r8", CubeListBuilder.m_171558_().m_171514_(13, 19).m_171480_().m_171488_(-15.8654F, -7.4855F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 2.7053F));

        // The light wing boxes have zero depth, so each is a flat sheet in its rotated frame. The
        // bone boxes, by contrast, are 1 deep and start at z -0.5, which centres them on that
        // sheet's plane.
        leftwingpivot.m_171599_("Light Wing_r1", CubeListBuilder.m_171558_().m_171514_(53, 9).m_171480_().m_171488_(-9.8548F, 2.9209F, 0.0F, 4.0F, 15.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(53, 9).m_171480_().m_171488_(-12.8798F, 2.9209F, 0.0F, 3.0F, 15.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 2.2253F));

        leftwingpivot.m_171599_("Light_Wing_r2", CubeListBuilder.m_171558_().m_171514_(53, 9).m_171480_().m_171488_(-8.5211F, 9.1626F, 0.0F, 3.0F, 15.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(53, 9).m_171480_().m_171488_(-11.5461F, 9.1626F, 0.0F, 3.0F, 15.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, 1.5708F));

        // Eight one-wide strips step x by 1, from 8.9038 down to 1.9038. Their heights fall from
        // 11 to 2 while their top y moves from 23.6409 to 26.3909, giving a stepped, tapering
        // edge. Light_Wing_r29 on the right holds the mirrored copies.
        leftwingpivot.m_171599_("Light_Wing_r3", CubeListBuilder.m_171558_().m_171514_(52, 9).m_171480_().m_171488_(8.9038F, 23.6409F, 0.0F, 1.0F, 11.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(7.9038F, 23.6409F, 0.0F, 1.0F, 10.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(6.9038F, 24.6409F, 0.0F, 1.0F, 8.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(5.9038F, 25.1409F, 0.0F, 1.0F, 7.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(4.9038F, 25.3909F, 0.0F, 1.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(3.9038F, 26.3909F, 0.0F, 1.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(2.9038F, 26.3909F, 0.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(1.9038F, 26.3909F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 0.829F));

        leftwingpivot.m_171599_("Light_Wing_r4", CubeListBuilder.m_171558_().m_171514_(52, 9).m_171480_().m_171488_(-20.889F, 19.0365F, 0.0F, 1.0F, 10.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, 1.7017F));

        leftwingpivot.m_171599_("Light_Wing_r5", CubeListBuilder.m_171558_().m_171514_(53, 9).m_171480_().m_171488_(-7.4466F, 13.2591F, 0.0F, 3.0F, 14.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 1.1345F));

        leftwingpivot.m_171599_("Light_Wing_r6", CubeListBuilder.m_171558_().m_171514_(52, 9).m_171480_().m_171488_(-23.0199F, 10.9685F, 0.0F, 1.0F, 12.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, 2.3562F));

        // Ten strips follow the same stepped pattern. The last two start only 0.5 apart in x, at
        // -2.5585 and -3.0585, so those 1-wide strips overlap by half a unit.
        leftwingpivot.m_171599_("Light_Wing_r7", CubeListBuilder.m_171558_().m_171514_(52, 9).m_171480_().m_171488_(5.4415F, 19.3265F, 0.0F, 1.0F, 12.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(4.4415F, 19.8265F, 0.0F, 1.0F, 11.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(3.4415F, 20.3265F, 0.0F, 1.0F, 10.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(2.4415F, 20.5765F, 0.0F, 1.0F, 9.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(1.4415F, 20.8265F, 0.0F, 1.0F, 8.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(0.4415F, 21.3265F, 0.0F, 1.0F, 7.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(-0.5585F, 21.3265F, 0.0F, 1.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(-1.5585F, 23.8265F, 0.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(-2.5585F, 24.0765F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(-3.0585F, 23.8265F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, 1.3963F));

        leftwingpivot.m_171599_("Light_Wing_r8", CubeListBuilder.m_171558_().m_171514_(53, 9).m_171480_().m_171488_(-11.5945F, 11.0276F, 0.0F, 3.0F, 11.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(3.3898F, 16.4135F, 0.0F, 1.0F, 8.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 1.8326F));

        leftwingpivot.m_171599_("Light_Wing_r9", CubeListBuilder.m_171558_().m_171514_(53, 9).m_171480_().m_171488_(-8.7026F, 16.5024F, 0.0F, 3.0F, 10.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 1.2654F));

        leftwingpivot.m_171599_("Light_Wing_r10", CubeListBuilder.m_171558_().m_171514_(53, 9).m_171480_().m_171488_(-8.5568F, 15.9672F, 0.0F, 3.0F, 10.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 1.3526F));

        leftwingpivot.m_171599_("Light_Wing_r11", CubeListBuilder.m_171558_().m_171514_(52, 9).m_171480_().m_171488_(-13.2535F, 8.8503F, 0.0F, 4.0F, 11.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 2.0508F));

        // Six one-wide strips step by 1 in x with heights 7 down to 2. Its right-hand copy,
        // Light_Wing_r19, lists the same strips in reverse order.
        leftwingpivot.m_171599_("Light_Wing_r12", CubeListBuilder.m_171558_().m_171514_(52, 9).m_171480_().m_171488_(-17.9061F, 9.8583F, 0.0F, 1.0F, 7.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(-16.9061F, 10.1083F, 0.0F, 1.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(-15.9061F, 10.6083F, 0.0F, 1.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(-14.9061F, 10.8583F, 0.0F, 1.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(-13.9061F, 11.3583F, 0.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(-12.9061F, 11.3583F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, 2.7925F));

        leftwingpivot.m_171599_("Light_Wing_r13", CubeListBuilder.m_171558_().m_171514_(52, 9).m_171480_().m_171488_(5.7776F, 13.8959F, 0.0F, 1.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 2.0071F));

        leftwingpivot.m_171599_("Light_Wing_r14", CubeListBuilder.m_171558_().m_171514_(52, 9).m_171480_().m_171488_(-13.8105F, 9.8846F, 0.0F, 1.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(-12.8105F, 10.3846F, 0.0F, 1.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(-11.8105F, 10.6346F, 0.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(-10.8105F, 11.1346F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(52, 9).m_171480_().m_171488_(-10.0605F, 11.8846F, 0.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, 3.0543F));

        // This single 1 by 1 sheet takes a negative last rotation value, while its right-hand copy
        // Light_Wing_r16 takes the positive 2.9234. That is the reverse of most pairs, where the
        // left value is positive, but the sign is still flipped between sides.
        leftwingpivot.m_171599_("Light_Wing_r15", CubeListBuilder.m_171558_().m_171514_(52, 9).m_171480_().m_171488_(-17.5953F, 9.6681F, 0.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -2.9234F));

        // The right side mirrors the left by negating the last rotation value and moving each box
        // so that a left box starting at x with width w starts at -(x + w). For example, the left
        // 6-wide bone box at -5.5539, spanning -5.5539..0.4461, reappears in Light_Wing_r21 at
        // -0.4461, spanning -0.4461..5.5539. Any edit to one wing needs the matching edit on the
        // other to keep them symmetric.
        PartDefinition rightwingpivot = body.m_171599_("RightWingPivot", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.4714F, 1.8355F, 3.5F));

        rightwingpivot.m_171599_("Light_Wing_r16", CubeListBuilder.m_171558_().m_171514_(52, 9).m_171488_(16.5953F, 9.6681F, 0.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 2.9234F));

        // This is the mirror of the left Light_Wing_r14, with its strips in reverse order. Using
        // the rule above, the left 1-wide strip at -10.0605 maps to -(-10.0605 + 1) = 9.0605.
        rightwingpivot.m_171599_("Light_Wing_r17", CubeListBuilder.m_171558_().m_171514_(52, 9).m_171488_(9.0605F, 11.8846F, 0.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 9).m_171488_(9.8105F, 11.1346F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 9).m_171488_(10.8105F, 10.6346F, 0.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 9).m_171488_(11.8105F, 10.3846F, 0.0F, 1.0F, 4.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 9).m_171488_(12.8105F, 9.8846F, 0.0F, 1.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, -3.0543F));

        rightwingpivot.m_171599_("Light_Wing_r18", CubeListBuilder.m_171558_().m_171514_(52, 9).m_171488_(-6.7776F, 13.8959F, 0.0F, 1.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -2.0071F));

        rightwingpivot.m_171599_("Light_Wing_r19", CubeListBuilder.m_171558_().m_171514_(52, 9).m_171488_(11.9061F, 11.3583F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 9).m_171488_(12.9061F, 11.3583F, 0.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 9).m_171488_(13.9061F, 10.8583F, 0.0F, 1.0F, 4.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 9).m_171488_(14.9061F, 10.6083F, 0.0F, 1.0F, 5.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 9).m_171488_(15.9061F, 10.1083F, 0.0F, 1.0F, 6.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 9).m_171488_(16.9061F, 9.8583F, 0.0F, 1.0F, 7.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, -2.7925F));

        rightwingpivot.m_171599_("Light_Wing_r20", CubeListBuilder.m_171558_().m_171514_(52, 9).m_171488_(-4.3898F, 16.4135F, 0.0F, 1.0F, 8.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(53, 9).m_171488_(8.5945F, 11.0276F, 0.0F, 3.0F, 11.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -1.8326F));

        // This child holds the right-hand copies of all five boxes of the left Wing Bone_r1,
        // listed in reverse order, so it mixes 1-deep bone boxes with flat sheets. That includes
        // the lone 1 by 1 sheet far out at x 25.6228, whose left copy is at -26.6228.
        rightwingpivot.m_171599_("Light_Wing_r21", CubeListBuilder.m_171558_().m_171514_(52, 9).m_171488_(7.0839F, 0.4789F, 0.0F, 4.0F, 15.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 9).m_171488_(25.6228F, 18.2129F, 0.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(53, 9).m_171488_(1.0539F, 0.4584F, 0.0F, 6.0F, 15.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(14, 19).m_171488_(5.5539F, -0.5416F, -0.5F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(11, 18).m_171488_(-0.4461F, -0.5416F, -0.5F, 6.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -2.5307F));

        rightwingpivot.m_171599_("Light_Wing_r22", CubeListBuilder.m_171558_().m_171514_(52, 9).m_171488_(9.2535F, 8.8503F, 0.0F, 4.0F, 11.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -2.0508F));

        rightwingpivot.m_171599_("Light_Wing_r23", CubeListBuilder.m_171558_().m_171514_(53, 9).m_171488_(5.5568F, 15.9672F, 0.0F, 3.0F, 10.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -1.3526F));

        rightwingpivot.m_171599_("Light_Wing_r24", CubeListBuilder.m_171558_().m_171514_(53, 9).m_171488_(5.7026F, 16.5024F, 0.0F, 3.0F, 10.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -1.2654F));

        // This is the mirror of the left Light_Wing_r7: the same ten strips in reverse order, each
        // placed at -(x + 1).
        rightwingpivot.m_171599_("Light_Wing_r25", CubeListBuilder.m_171558_().m_171514_(52, 9).m_171488_(2.0585F, 23.8265F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 9).m_171488_(1.5585F, 24.0765F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 9).m_171488_(0.5585F, 23.8265F, 0.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 9).m_171488_(-0.4415F, 21.3265F, 0.0F, 1.0F, 6.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 9).m_171488_(-1.4415F, 21.3265F, 0.0F, 1.0F, 7.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 9).m_171488_(-2.4415F, 20.8265F, 0.0F, 1.0F, 8.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 9).m_171488_(-3.4415F, 20.5765F, 0.0F, 1.0F, 9.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 9).m_171488_(-4.4415F, 20.3265F, 0.0F, 1.0F, 10.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 9).m_171488_(-5.4415F, 19.8265F, 0.0F, 1.0F, 11.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 9).m_171488_(-6.4415F, 19.3265F, 0.0F, 1.0F, 12.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, -1.3963F));

        rightwingpivot.m_171599_("Light_Wing_r26", CubeListBuilder.m_171558_().m_171514_(52, 9).m_171488_(22.0199F, 10.9685F, 0.0F, 1.0F, 12.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, -2.3562F));

        rightwingpivot.m_171599_("Light_Wing_r27", CubeListBuilder.m_171558_().m_171514_(53, 9).m_171488_(4.4466F, 13.2591F, 0.0F, 3.0F, 14.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -1.1345F));

        rightwingpivot.m_171599_("Light_Wing_r28", CubeListBuilder.m_171558_().m_171514_(52, 9).m_171488_(19.889F, 19.0365F, 0.0F, 1.0F, 10.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, -1.7017F));

        rightwingpivot.m_171599_("Light_Wing_r29", CubeListBuilder.m_171558_().m_171514_(52, 9).m_171488_(-2.9038F, 26.3909F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 9).m_171488_(-3.9038F, 26.3909F, 0.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 9).m_171488_(-4.9038F, 26.3909F, 0.0F, 1.0F, 4.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 9).m_171488_(-5.9038F, 25.3909F, 0.0F, 1.0F, 6.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 9).m_171488_(-6.9038F, 25.1409F, 0.0F, 1.0F, 7.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 9).m_171488_(-7.9038F, 24.6409F, 0.0F, 1.0F, 8.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 9).m_171488_(-8.9038F, 23.6409F, 0.0F, 1.0F, 10.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 9).m_171488_(-9.9038F, 23.6409F, 0.0F, 1.0F, 11.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -0.829F));

        rightwingpivot.m_171599_("Light_Wing_r30", CubeListBuilder.m_171558_().m_171514_(53, 9).m_171488_(8.5461F, 9.1626F, 0.0F, 3.0F, 15.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(53, 9).m_171488_(5.5211F, 9.1626F, 0.0F, 3.0F, 15.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, -1.5708F));

        rightwingpivot.m_171599_("Light_Wing_r31", CubeListBuilder.m_171558_().m_171514_(53, 9).m_171488_(9.8798F, 2.9209F, 0.0F, 3.0F, 15.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(53, 9).m_171488_(5.8548F, 2.9209F, 0.0F, 4.0F, 15.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -2.2253F));

        // The right bone children run in the reverse order of the left ones: Wing_Bone_r9 mirrors
        // Wing_Bone_r8, and so on down to Wing_Bone_r15, which mirrors Wing_Bone_r2. None of these
        // child names is looked up anywhere in this file.
        rightwingpivot.m_171599_("Wing_Bone_r9", CubeListBuilder.m_171558_().m_171514_(13, 19).m_171488_(11.8654F, -7.4855F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -2.7053F));

        rightwingpivot.m_171599_("Wing_Bone_r10", CubeListBuilder.m_171558_().m_171514_(13, 19).m_171488_(15.8251F, 0.0967F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -2.138F));

        // This mirrors the left Wing_Bone_r6 in reverse order. For example, the left 3-wide box at
        // -10.001 maps to -(-10.001 + 3) = 7.001.
        rightwingpivot.m_171599_("Wing_Bone_r11", CubeListBuilder.m_171558_().m_171514_(13, 19).m_171488_(12.251F, 8.5688F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(13, 19).m_171488_(10.001F, 8.0688F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(13, 19).m_171488_(7.001F, 8.0688F, -0.5F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, -1.5708F));

        rightwingpivot.m_171599_("Wing_Bone_r12", CubeListBuilder.m_171558_().m_171514_(13, 19).m_171488_(7.5559F, 3.1704F, -0.5F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -2.0944F));

        rightwingpivot.m_171599_("Wing_Bone_r13", CubeListBuilder.m_171558_().m_171514_(13, 19).m_171488_(1.7223F, 9.0738F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -1.309F));

        rightwingpivot.m_171599_("Wing_Bone_r14", CubeListBuilder.m_171558_().m_171514_(14, 19).m_171488_(2.9313F, 5.0334F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, -1.7453F));

        rightwingpivot.m_171599_("Wing_Bone_r15", CubeListBuilder.m_171558_().m_171514_(14, 19).m_171488_(-2.1338F, 12.1451F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -0.7854F));

        // The right arm is a 4 by 12 by 4 box from (-3, -2, -2), posed at (-5, 2, 0), plus an
        // outer copy grown by 0.25. In root space the inner box spans x -8..-4, just outside the
        // torso's -4..4. Both boxes use texture offset (112, 112).
        partdefinition.m_171599_("RightArm", CubeListBuilder.m_171558_().m_171514_(112, 112).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(112, 112).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

        // The left arm mirrors the right: a box starting at x -1 with pose x 5 spans 4..8 in root
        // space. Its two boxes use texture offsets (112, 110) and (111, 111).
        partdefinition.m_171599_("LeftArm", CubeListBuilder.m_171558_().m_171514_(112, 110).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(111, 111).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

        // The two 128 values are passed along with the mesh, and every m_171514_ pair used above
        // lies between 9 and 112, inside that size.
        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }

    /**
     * Every argument is ignored, so nothing here depends on the entity or on timing values. Parts
     * keep the poses from createBodyLayer unless other code changes them through the public
     * fields.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        // The wings are static; no animation is applied.
    }

    /**
     * Draws only the three top-level parts, each with the same arguments; the pivots and their
     * wing children are never passed here directly and are reached only as part of Body. Colour
     * and alpha are forwarded unchanged, so any tint is decided by the caller.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer
            , int packedLight , int packedOverlay, float red, float green, float blue, float alpha) {
        Body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        RightArm.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        LeftArm.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
