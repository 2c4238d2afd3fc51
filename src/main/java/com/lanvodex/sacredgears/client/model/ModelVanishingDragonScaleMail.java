/*
 * Describes and draws a Minecraft entity model made of six top-level parts: a head, a body, two
 * arms and two legs. Their cube groups are named for scales, gems, shoulder armour, a tail and a
 * pair of wings. The static createBodyLayer builds the whole part tree in one pass and returns it
 * as a LayerDefinition. The constructor takes a root ModelPart and keeps its six top-level
 * children, looked up by the names createBodyLayer gave them. At draw time m_7695_ hands all six
 * the same pose stack, vertex consumer, light, overlay and colour, while m_6973_ is empty, so this
 * class moves no part from frame to frame.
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
 * Generic over any Entity type T, but T appears only in the empty m_6973_, so the entity never
 * changes what is drawn. Because the class is final, its part set and draw order can change only
 * by editing this class.
 */
public final class ModelVanishingDragonScaleMail<T extends Entity> extends EntityModel<T> {
    /**
     * Names this model's layer by the namespace "sacred_gears", the path
     * "vanishing_dragon_scale_mail" and the layer name "main". It is static and public so other
     * code can refer to the layer without an instance; nothing inside this class reads it.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("sacred_gears", "vanishing_dragon_scale_mail"), "main");
    /**
     * Each of the six part fields is public and final. It is bound once in the constructor and
     * never rebound, though final fixes only which part the field names, not the state of that
     * part.
     */
    public final ModelPart Head;
    /**
     * In createBodyLayer, Body is the parent of the chest gems, the tail and scale pieces and both
     * wing groups. Anything done to Body, drawing included, therefore also applies to all of
     * those.
     */
    public final ModelPart Body;
    /**
     * The arms hang from the root at x -4 (RightArm) and x 4 (LeftArm), both at y 1.5 and z 0.
     * Each arm's cube numbers are therefore relative to its own point, not to the body.
     */
    public final ModelPart RightArm;
    public final ModelPart LeftArm;
    /**
     * The legs hang from the root at x -1.9 and 1.9, both at y 12 and z 0, and every leg cube and
     * child pose is measured from those points.
     */
    public final ModelPart RightLeg;
    public final ModelPart LeftLeg;

    /**
     * Binds each field to the child of root with the matching name. Each string must equal, letter
     * for letter, a name createBodyLayer gives one of the root's children. Deeper names such as
     * "Right Wing" or "Chest Sie Gem_r1" are never looked up here, so they can be renamed without
     * touching this constructor.
     */
    public ModelVanishingDragonScaleMail(ModelPart root) {
        // The six lookups do not depend on one another, so their order does not matter. Only the
        // six strings "Head", "Body", "RightArm", "LeftArm", "RightLeg" and "LeftLeg" must stay in
        // step with createBodyLayer.
        this.Head = root.m_171324_("Head");
        this.Body = root.m_171324_("Body");
        this.RightArm = root.m_171324_("RightArm");
        this.LeftArm = root.m_171324_("LeftArm");
        this.RightLeg = root.m_171324_("RightLeg");
        this.LeftLeg = root.m_171324_("LeftLeg");
    }

    /**
     * Builds the tree from scratch on every call and keeps no state, so each call returns an
     * independent definition. A parent must exist before children are attached, which is why Head,
     * Body, both wing groups, the arms and the legs are kept in locals and used as targets of
     * later m_171599_ calls. Left and right twins throughout follow one rule: negate the pose x,
     * keep the first of the three angles, negate the other two, and turn each cube's x start a,
     * with first size w, into -(a + w).
     */
    public static LayerDefinition createBodyLayer() {
        // meshdefinition owns the whole tree and is what gets returned at the end, so every part
        // must be reachable from it.
        MeshDefinition meshdefinition = new MeshDefinition();
        // partdefinition is the root of the tree. Only the six parts added directly to it are
        // found by the constructor; every other part hangs below one of those six.
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // Head sits at y -0.25 from the root, and all cube numbers and child poses in the Head
        // block are relative to that point. Its last two cubes follow the mirror rule inside one
        // part: the first starts at x 3 with size 1, so its twin starts at -(3 + 1) = -4. Only the
        // twin is wrapped in m_171480_() and m_171555_(false), the wrapping that marks one member
        // of many pairs in this method.
        PartDefinition Head = partdefinition.m_171599_("Head", CubeListBuilder.m_171558_().m_171514_(474, 25).m_171488_(-3.0F, -6.25F, -3.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
                        .m_171514_(221, 33).m_171488_(-3.0F, -5.25F, -3.25F, 6.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
                        .m_171514_(406, 22).m_171488_(-3.5F, -5.75F, -3.75F, 7.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                        .m_171514_(461, 21).m_171488_(-3.0F, -6.5F, -3.0F, 6.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
                        .m_171514_(406, 28).m_171488_(-3.0F, -1.0F, -3.0F, 6.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
                        .m_171514_(411, 33).m_171488_(-3.0F, -6.25F, 2.25F, 6.0F, 6.0F, 1.0F, new CubeDeformation(0.0F))
                        .m_171514_(279, 30).m_171488_(-0.4796F, -2.025F, -6.2584F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                        .m_171514_(228, 33).m_171488_(3.0F, -4.6723F, -1.8472F, 1.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(228, 33).m_171480_().m_171488_(-4.0F, -4.6723F, -1.8472F, 1.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171419_(0.0F, -0.25F, 0.0F));

        // Uses the angle triple 0.6155, -0.5236, 0.6155; -0.5236 is -π/6 to four places.
        // Basehead_r3 to r6 reuse these two magnitudes with other signs, so changing a magnitude
        // here leaves those parts at the old value.
        PartDefinition cube_r1 = Head.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(411, 30).m_171480_().m_171488_(-0.5F, -0.5F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, -7.5F, -1.0F, 0.6155F, -0.5236F, 0.6155F));

        // Left member of a pair with Basehead_r2. The pose x is -4 against 4, and the angles are
        // 0.534, -0.1886, -0.1104 against 0.534, 0.1886, 0.1104. Its cubes start at x -1 with size
        // 1, and -(-1 + 1) = 0 is exactly where Basehead_r2's cubes start.
        PartDefinition Basehead_r1 = Head.m_171599_("Basehead_r1", CubeListBuilder.m_171558_().m_171514_(227, 32).m_171480_().m_171488_(-1.0F, -0.5F, 0.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(227, 32).m_171480_().m_171488_(-1.0F, -1.0F, -4.0F, 1.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-4.0F, -5.0228F, 2.6259F, 0.534F, -0.1886F, -0.1104F));

        // Plain twin of Basehead_r1. Its two cubes differ only in y and z (y -0.5 with height 1
        // against y -1 with height 2; z 0 against -4, each 4 deep), so together they run 8 along
        // z, from -4 to 4.
        PartDefinition Basehead_r2 = Head.m_171599_("Basehead_r2", CubeListBuilder.m_171558_().m_171514_(227, 32).m_171488_(0.0F, -0.5F, 0.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
                        .m_171514_(227, 32).m_171488_(0.0F, -1.0F, -4.0F, 1.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(4.0F, -5.0228F, 2.6259F, 0.534F, 0.1886F, 0.1104F));

        // Pairs with Basehead_r4: pose x 0.0046 against -0.0046, and angles -0.6155, -0.5236,
        // -0.6155 against -0.6155, 0.5236, 0.6155. Its cube starting at x -1 with size 3 mirrors
        // to -(-1 + 3) = -2, the start of Basehead_r4's second cube. Basehead_r4's 2 by 2 cube has
        // no counterpart here.
        PartDefinition Basehead_r3 = Head.m_171599_("Basehead_r3", CubeListBuilder.m_171558_().m_171514_(278, 30).m_171480_().m_171488_(-1.0F, 1.0F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0046F, -6.125F, -2.7334F, -0.6155F, -0.5236F, -0.6155F));

        // Holds the plain twin of Basehead_r3's cube and one extra 2 by 2 by 1 cube centred on the
        // pivot, which mirrors onto itself since -(-1 + 2) = -1.
        PartDefinition Basehead_r4 = Head.m_171599_("Basehead_r4", CubeListBuilder.m_171558_().m_171514_(279, 30).m_171488_(-1.0F, -1.0F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                        .m_171514_(278, 30).m_171488_(-2.0F, 1.0F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-0.0046F, -6.125F, -2.7334F, -0.6155F, 0.5236F, 0.6155F));

        // Copy of Basehead_r3 with the pose moved by 0.25 in y (-5.875 against -6.125) and by
        // -1.25 in z (-3.9834 against -2.7334). The angles and the cube stay the same, so the same
        // piece repeats one step along.
        PartDefinition Basehead_r5 = Head.m_171599_("Basehead_r5", CubeListBuilder.m_171558_().m_171514_(278, 30).m_171480_().m_171488_(-1.0F, 1.0F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0046F, -5.875F, -3.9834F, -0.6155F, -0.5236F, -0.6155F));

        // Copy of Basehead_r4 moved by the same 0.25 in y and -1.25 in z as Basehead_r5. Its two
        // cubes are listed in the opposite order, which does not change where they sit.
        PartDefinition Basehead_r6 = Head.m_171599_("Basehead_r6", CubeListBuilder.m_171558_().m_171514_(278, 30).m_171488_(-2.0F, 1.0F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                        .m_171514_(279, 30).m_171488_(-1.0F, -1.0F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-0.0046F, -5.875F, -3.9834F, -0.6155F, 0.5236F, 0.6155F));

        // Tilted by 0.2182 on the first angle only, which the mirror rule keeps, and placed at x
        // -0.0046 with a cube running -0.5 to 0.5. Its mirror image therefore falls within 0.0092
        // of itself.
        PartDefinition Basehead_r7 = Head.m_171599_("Basehead_r7", CubeListBuilder.m_171558_().m_171514_(279, 30).m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-0.0046F, -4.375F, -6.2334F, 0.2182F, 0.0F, 0.0F));

        // Its pose matches Basehead_r21's with x and the last two angles negated (-1.98, 0.8449,
        // 0.3321 against 1.98, -0.8449, -0.3321) and the first angle 1.8232 kept. The cube sizes
        // differ (3 here, 5 there), so the two share only their placement.
        PartDefinition Basehead_r8 = Head.m_171599_("Basehead_r8", CubeListBuilder.m_171558_().m_171514_(408, 14).m_171480_().m_171488_(-1.5F, -0.5F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-1.98F, -2.442F, -3.7261F, 1.8232F, 0.8449F, 0.3321F));

        // Placed at y -8, z -9.3592, with middle angle -0.8727, which is 5π/18 to four places.
        // That magnitude, with one sign or the other, is the middle angle of most Head pieces from
        // here to Basehead_r26.
        PartDefinition Basehead_r9 = Head.m_171599_("Basehead_r9", CubeListBuilder.m_171558_().m_171514_(402, 14).m_171480_().m_171488_(1.5F, 2.5F, 2.25F, 4.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(1.1344F, -8.0F, -9.3592F, 0.0F, -0.8727F, 0.0F));

        // Left twin of Basehead_r18: pose x -2.5 against 2.5, middle angle 0.8727 against -0.8727.
        // Its cube starts at x -0.75 with size 4, and -(-0.75 + 4) = -3.25 is where Basehead_r18's
        // cube starts.
        PartDefinition Basehead_r10 = Head.m_171599_("Basehead_r10", CubeListBuilder.m_171558_().m_171514_(400, 14).m_171480_().m_171488_(-0.75F, 2.5F, 0.0F, 4.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-2.5F, -8.0F, -4.25F, 0.0F, 0.8727F, 0.0F));

        // Twin of Basehead_r19 by the mirror rule: start 1.5 with size 5 becomes -(1.5 + 5) =
        // -6.5, and pose x 1.1344 becomes -1.1344. Compared with Basehead_r9 it sits at y -3.5
        // instead of -8 and 0.5 along z (-8.8592 against -9.3592), with a cube one unit wider.
        PartDefinition Basehead_r11 = Head.m_171599_("Basehead_r11", CubeListBuilder.m_171558_().m_171514_(401, 14).m_171480_().m_171488_(1.5F, 2.5F, 2.25F, 5.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(1.1344F, -3.5F, -8.8592F, 0.0F, -0.8727F, 0.0F));

        // Left twin of Basehead_r20. -(-1.75 + 5) = -3.25 gives the start of that part's cube, and
        // the pose x -2.5 and middle angle 0.8727 are negated there.
        PartDefinition Basehead_r12 = Head.m_171599_("Basehead_r12", CubeListBuilder.m_171558_().m_171514_(400, 14).m_171480_().m_171488_(-1.75F, 2.5F, 0.0F, 5.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-2.5F, -3.5F, -3.75F, 0.0F, 0.8727F, 0.0F));

        // Six wrapped cubes mirrored by Basehead_r24, which is posed at y -6.75 instead of -5.75
        // and raises its cubes' y by 1 to offset that. For example, the cube here at x 2.25, y 0.5
        // with size 1 maps to x -(2.25 + 1) = -3.25 and y 0.5 + 1 = 1.5, which is Basehead_r24's
        // cube. Basehead_r24 has only five cubes, so not every cube here has a twin.
        PartDefinition Basehead_r13 = Head.m_171599_("Basehead_r13", CubeListBuilder.m_171558_().m_171514_(406, 14).m_171480_().m_171488_(-0.75F, 2.5F, 0.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(600, 97).m_171480_().m_171488_(-0.75F, 1.5F, 0.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(609, 91).m_171480_().m_171488_(2.25F, 0.5F, 0.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(612, 105).m_171480_().m_171488_(-0.75F, 0.5F, 0.0F, 3.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(216, 36).m_171480_().m_171488_(-0.75F, 4.5F, 0.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(410, 21).m_171480_().m_171488_(-0.75F, 3.5F, 0.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-2.5F, -5.75F, -3.5F, 0.0F, 0.8727F, 0.0F));

        // Its one cube starts at x -1 with size 2, which is its own mirror since -(-1 + 2) = -1.
        // Basehead_r23 therefore differs only by the negated pose x 1.5635 and middle angle
        // -0.8727.
        PartDefinition Basehead_r14 = Head.m_171599_("Basehead_r14", CubeListBuilder.m_171558_().m_171514_(102, 90).m_171480_().m_171488_(-1.0F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-1.5635F, -3.875F, -3.8862F, 0.0F, 0.8727F, 0.0F));

        // Right twin of Basehead_r25. Each cube start here maps to one there by -(a + w), for
        // instance 2.5 with size 3 to -5.5 and 1.5 with size 1 to -2.5, while the pose x 1.1344
        // and middle angle -0.8727 change sign.
        PartDefinition Basehead_r15 = Head.m_171599_("Basehead_r15", CubeListBuilder.m_171558_().m_171514_(408, 14).m_171480_().m_171488_(1.5F, 2.5F, 2.25F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(602, 97).m_171480_().m_171488_(1.5F, 1.5F, 2.25F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(610, 89).m_171480_().m_171488_(1.5F, 0.5F, 2.25F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(408, 45).m_171480_().m_171488_(2.5F, 0.5F, 2.25F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(412, 21).m_171480_().m_171488_(1.5F, 3.5F, 2.25F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(218, 36).m_171480_().m_171488_(1.5F, 4.5F, 2.25F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(1.1344F, -5.75F, -8.6092F, 0.0F, -0.8727F, 0.0F));

        // Pairs with Basehead_r26 at x ±1.5703. Its pose lies 0.0068 further out in x and 0.025
        // further in y than Basehead_r14 and r23 (1.5635, -3.875), with the same size-2 cube, so
        // the two pairs nearly overlap.
        PartDefinition Basehead_r16 = Head.m_171599_("Basehead_r16", CubeListBuilder.m_171558_().m_171514_(406, 342).m_171480_().m_171488_(-1.0F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(1.5703F, -3.9F, -3.8943F, 0.0F, -0.8727F, 0.0F));

        // cube_r2, cube_r3, cube_r5 and cube_r6 are 6 by 6 by 1 panels centred on their pivots (-3
        // to 3, -3 to 3, -0.5 to 0.5). cube_r2, at x 2.75 with middle angle π/2, mirrors to
        // cube_r5 at -2.75 with -π/2. Because each panel is centred, +π/2 and -π/2 about the same
        // axis fill the same space, so x 2.75 and x -2.75 each hold two coincident panels.
        PartDefinition cube_r2 = Head.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(418, 26).m_171480_().m_171488_(-3.0F, -3.0F, -0.5F, 6.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(2.75F, -3.25F, 0.0F, 0.0F, 1.5708F, 0.0F));

        // At x -2.75 with +π/2 it fills the same space as cube_r5 (same x, -π/2). By the rule, its
        // mirror is cube_r6 at x 2.75 with -π/2.
        PartDefinition cube_r3 = Head.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(407, 29).m_171480_().m_171488_(-3.0F, -3.0F, -0.5F, 6.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-2.75F, -3.25F, 0.0F, 0.0F, 1.5708F, 0.0F));

        // Holds a left-right pair inside one part at pivot x 0. Since -(-2.0217 + 4) = -1.9783,
        // the wrapped first cube and the plain second one mirror each other and overlap except for
        // 0.0434 at either end. The first angle 0.1745 is π/18.
        PartDefinition cube_r4 = Head.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(468, 26).m_171480_().m_171488_(-2.0217F, -0.4886F, -1.4903F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(468, 26).m_171488_(-1.9783F, -0.4886F, -1.4903F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, -5.1296F, 3.3607F, 0.1745F, 0.0F, 0.0F));

        // Its cube is centred on the pivot (x -2 to 2), but no part sits at x +0.5115, so this
        // piece has no mirrored partner in the Head.
        PartDefinition Basehead_r17 = Head.m_171599_("Basehead_r17", CubeListBuilder.m_171558_().m_171514_(23, 18).m_171488_(-2.0F, -0.5F, -1.5F, 4.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-0.5115F, -5.0F, -4.2676F, 0.0F, 0.8727F, 0.0F));

        // Right twin of Basehead_r10, at the same y -8 and z -4.25; its cube starts at -3.25, the
        // mirror of that part's -0.75 with size 4.
        PartDefinition Basehead_r18 = Head.m_171599_("Basehead_r18", CubeListBuilder.m_171558_().m_171514_(21, 18).m_171488_(-3.25F, 2.5F, 0.0F, 4.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(2.5F, -8.0F, -4.25F, 0.0F, -0.8727F, 0.0F));

        // Twin of Basehead_r11, with pose x -1.1344 and middle angle 0.8727; its size-5 cube
        // starts at -(1.5 + 5) = -6.5. No part sits at x -1.1344, y -8, so Basehead_r9 stays
        // unpaired.
        PartDefinition Basehead_r19 = Head.m_171599_("Basehead_r19", CubeListBuilder.m_171558_().m_171514_(22, 18).m_171488_(-6.5F, 2.5F, 2.25F, 5.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-1.1344F, -3.5F, -8.8592F, 0.0F, 0.8727F, 0.0F));

        // Twin of Basehead_r12, at x 2.5 with middle angle -0.8727. Like Basehead_r18 at y -8, its
        // cube starts at -3.25.
        PartDefinition Basehead_r20 = Head.m_171599_("Basehead_r20", CubeListBuilder.m_171558_().m_171514_(21, 18).m_171488_(-3.25F, 2.5F, 0.0F, 5.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(2.5F, -3.5F, -3.75F, 0.0F, -0.8727F, 0.0F));

        // Its cube starts at -1.5 with first size 5, so it reaches x 3.5, two units past the 1.5
        // reached by Basehead_r8's size-3 cube from the same start.
        PartDefinition Basehead_r21 = Head.m_171599_("Basehead_r21", CubeListBuilder.m_171558_().m_171514_(29, 18).m_171488_(-1.5F, -0.5F, -0.5F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(1.98F, -2.442F, -3.7261F, 1.8232F, -0.8449F, -0.3321F));

        // A centred cube (x -2 to 2) at pivot x 1.3135 with middle angle -0.8727. No part sits at
        // x -1.3135, so it has no mirrored partner.
        PartDefinition Basehead_r22 = Head.m_171599_("Basehead_r22", CubeListBuilder.m_171558_().m_171514_(27, 18).m_171488_(-2.0F, -0.5F, -0.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(1.3135F, -2.75F, -4.1362F, 0.0F, -0.8727F, 0.0F));

        // Same cube as Basehead_r14, with the pose x and middle angle negated. The cube runs -1 to
        // 1, so mirroring leaves its numbers unchanged.
        PartDefinition Basehead_r23 = Head.m_171599_("Basehead_r23", CubeListBuilder.m_171558_().m_171514_(102, 90).m_171488_(-1.0F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(1.5635F, -3.875F, -3.8862F, 0.0F, -0.8727F, 0.0F));

        // Five-cube twin of Basehead_r13. Its pose y -6.75 is 1 less than Basehead_r13's -5.75,
        // and each cube y here is 1 more than the matching cube there, so the two offsets cancel
        // and the pieces line up.
        PartDefinition Basehead_r24 = Head.m_171599_("Basehead_r24", CubeListBuilder.m_171558_().m_171514_(600, 97).m_171488_(-3.25F, 2.5F, 0.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(609, 91).m_171488_(-3.25F, 1.5F, 0.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(612, 105).m_171488_(-2.25F, 1.5F, 0.0F, 3.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(216, 36).m_171488_(-3.25F, 5.5F, 0.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(31, 25).m_171488_(-3.25F, 4.5F, 0.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(2.5F, -6.75F, -3.5F, 0.0F, -0.8727F, 0.0F));

        // Left twin of Basehead_r15, built from plain calls where Basehead_r15 wraps them. For
        // example, its cube at -5.5 with size 3 maps back to -(-5.5 + 3) = 2.5 there.
        PartDefinition Basehead_r25 = Head.m_171599_("Basehead_r25", CubeListBuilder.m_171558_().m_171514_(29, 18).m_171488_(-5.5F, 2.5F, 2.25F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(602, 97).m_171488_(-5.5F, 1.5F, 2.25F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(610, 89).m_171488_(-2.5F, 0.5F, 2.25F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(29, 49).m_171488_(-5.5F, 0.5F, 2.25F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(33, 25).m_171488_(-5.5F, 3.5F, 2.25F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(218, 36).m_171488_(-5.5F, 4.5F, 2.25F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-1.1344F, -5.75F, -8.6092F, 0.0F, 0.8727F, 0.0F));

        // Twin of Basehead_r16, at x -1.5703 with middle angle 0.8727. The cube runs -1 to 1, so
        // only the pose changes sign.
        PartDefinition Basehead_r26 = Head.m_171599_("Basehead_r26", CubeListBuilder.m_171558_().m_171514_(406, 342).m_171488_(-1.0F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-1.5703F, -3.9F, -3.8943F, 0.0F, 0.8727F, 0.0F));

        // At x -2.75 with -π/2 this panel fills the same space as cube_r3, and under the rule it
        // is the mirror of cube_r2.
        PartDefinition cube_r5 = Head.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(418, 26).m_171488_(-3.0F, -3.0F, -0.5F, 6.0F, 6.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-2.75F, -3.25F, 0.0F, 0.0F, -1.5708F, 0.0F));

        // At x 2.75 with -π/2 this panel shares its space with cube_r2 and is the mirror of
        // cube_r3.
        PartDefinition cube_r6 = Head.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(407, 29).m_171488_(-3.0F, -3.0F, -0.5F, 6.0F, 6.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(2.75F, -3.25F, 0.0F, 0.0F, -1.5708F, 0.0F));

        // Tilted by π/4 on the first angle. With pivot x 0.5 and a cube starting at -4 with size
        // 7, it spans x -3.5 to 3.5. That is the same span, with the same m_171514_ pair 406, 22,
        // as the Head's third cube.
        PartDefinition cube_r7 = Head.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(406, 22).m_171488_(-4.0F, -0.5F, -0.5F, 7.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.5F, -5.75F, -3.0F, 0.7854F, 0.0F, 0.0F));

        // Body sits at the root origin with no turn, so its cube numbers are in root space. The
        // central 8 by 12 by 4 cube is its own mirror, since -(-4 + 8) = -4. The small cubes form
        // rows at y 6.175, 7.225 and 8.275, 1.05 apart, so each 1-high cube leaves a 0.05 gap to
        // the next. Each +x cube (start 2.025 width 2, or 3.025 width 1) has a wrapped twin at
        // -4.025, because -(2.025 + 2) = -(3.025 + 1) = -4.025. Cubes with a size of 0 are flat
        // planes.
        PartDefinition Body = partdefinition.m_171599_("Body", CubeListBuilder.m_171558_().m_171514_(537, 85).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
                        .m_171514_(23, 29).m_171488_(-4.0F, 0.0F, -2.25F, 8.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
                        .m_171514_(146, 36).m_171488_(2.025F, 6.175F, -2.025F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                        .m_171514_(146, 36).m_171488_(2.025F, 7.225F, -2.025F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                        .m_171514_(146, 36).m_171488_(2.025F, 8.275F, -2.025F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                        .m_171514_(146, 36).m_171488_(2.025F, 8.275F, 1.025F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                        .m_171514_(146, 36).m_171488_(2.025F, 7.225F, 1.025F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                        .m_171514_(146, 36).m_171488_(2.025F, 6.175F, 1.025F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                        .m_171514_(145, 34).m_171488_(3.025F, 6.175F, -1.475F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(145, 34).m_171488_(3.025F, 7.225F, -1.475F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(145, 34).m_171488_(3.025F, 8.275F, -1.475F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                        .m_171514_(142, 32).m_171488_(2.5F, 11.0F, -2.5F, 2.0F, 1.0F, 5.0F, new CubeDeformation(0.0F))
                        .m_171514_(142, 32).m_171488_(1.25F, 11.0F, -2.5F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F))
                        .m_171514_(142, 32).m_171488_(-0.5F, 11.25F, -2.5F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F))
                        .m_171514_(413, 350).m_171488_(-1.0F, 3.425F, -2.625F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                        .m_171514_(404, 31).m_171488_(2.0F, -0.25F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
                        .m_171514_(25, 31).m_171488_(3.0F, -0.25F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
                        .m_171514_(26, 31).m_171488_(1.0F, -0.25F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
                        .m_171514_(26, 31).m_171488_(-2.0F, -0.25F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
                        .m_171514_(403, 29).m_171488_(-3.0F, -0.25F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
                        .m_171514_(24, 29).m_171488_(-4.0F, -0.25F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
                        .m_171514_(23, 29).m_171488_(-4.0F, 0.0F, 1.25F, 8.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
                        .m_171514_(347, 30).m_171488_(-1.0F, 0.25F, 2.25F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                        .m_171514_(349, 30).m_171488_(1.0F, 0.2552F, 3.246F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                        .m_171514_(347, 30).m_171488_(-1.0F, 0.25F, 3.25F, 2.0F, 0.0F, 1.0F, new CubeDeformation(0.0F))
                        .m_171514_(349, 30).m_171480_().m_171488_(-1.0F, 0.2552F, 3.246F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                        .m_171514_(418, 28).m_171488_(1.1178F, 1.3575F, -2.925F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                        .m_171514_(418, 28).m_171480_().m_171488_(-2.1178F, 1.3575F, -2.925F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                        .m_171514_(142, 32).m_171480_().m_171488_(-4.5F, 11.0F, -2.5F, 2.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false)
                        .m_171514_(142, 32).m_171480_().m_171488_(-2.25F, 11.0F, -2.5F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false)
                        .m_171514_(145, 34).m_171480_().m_171488_(-4.025F, 6.175F, -1.475F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                        .m_171514_(145, 34).m_171480_().m_171488_(-4.025F, 7.225F, -1.475F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                        .m_171514_(145, 34).m_171480_().m_171488_(-4.025F, 8.275F, -1.475F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                        .m_171514_(146, 36).m_171480_().m_171488_(-4.025F, 6.175F, -2.025F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                        .m_171514_(146, 36).m_171480_().m_171488_(-4.025F, 7.225F, -2.025F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                        .m_171514_(146, 36).m_171480_().m_171488_(-4.025F, 8.275F, -2.025F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                        .m_171514_(146, 36).m_171480_().m_171488_(-4.025F, 6.175F, 1.025F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                        .m_171514_(146, 36).m_171480_().m_171488_(-4.025F, 7.225F, 1.025F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                        .m_171514_(146, 36).m_171480_().m_171488_(-4.025F, 8.275F, 1.025F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // cube_r8, cube_r9 and cube_r10 share the pivot 0, 11.0734, 1.8027. cube_r8's angles -π,
        // -π/4, 3π/4 mirror into cube_r10's -π, π/4, -3π/4, and its cube start -0.4437 with size 1
        // becomes -(-0.4437 + 1) = -0.5563 there.
        PartDefinition cube_r8 = Body.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(146, 36).m_171488_(-0.4437F, -1.4356F, 0.0121F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 11.0734F, 1.8027F, -3.1416F, -0.7854F, 2.3562F));

        // The middle piece of the three. It sits at x 0 with a cube running -0.5 to 0.5, so it is
        // its own mirror; its last angle -π is the same turn as +π.
        PartDefinition cube_r9 = Body.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(146, 36).m_171488_(-0.5F, -1.0325F, -0.8216F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 11.0734F, 1.8027F, -2.9671F, 0.0F, -3.1416F));

        // Wrapped twin of cube_r8, with the middle and last angles negated and the cube start
        // -0.5563.
        PartDefinition cube_r10 = Body.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(146, 36).m_171480_().m_171488_(-0.5563F, -1.4356F, 0.0121F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 11.0734F, 1.8027F, -3.1416F, 0.7854F, -2.3562F));

        // Pairs with cube_r29 at x ±0.2387, with the last two angles at ±π/4. The centred cube
        // (-0.5 to 0.5) is identical in both.
        PartDefinition cube_r11 = Body.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(146, 36).m_171480_().m_171488_(-0.5F, -1.5F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.2387F, 11.4032F, -1.5F, 0.0F, -0.7854F, -0.7854F));

        // Pivot x 2.5 and only a π/4 tilt on the first angle, which leaves x alone, so each cube's
        // x is simply added to 2.5. The start -1.5 with size 3 gives 1 to 4, and -6.5 with size 3
        // gives -4 to -1, a matching pair on either side of x 0.
        PartDefinition cube_r12 = Body.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(25, 18).m_171488_(-1.5F, -0.5F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(25, 18).m_171480_().m_171488_(-6.5F, -0.5F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(2.5F, 5.25F, 1.5F, 0.7854F, 0.0F, 0.0F));

        // Same as cube_r12 but 0.425 further along y (5.675 against 5.25), which adds a second
        // strip beside the first.
        PartDefinition cube_r13 = Body.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(25, 18).m_171488_(-1.5F, -0.5F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(25, 18).m_171480_().m_171488_(-6.5F, -0.5F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(2.5F, 5.675F, 1.5F, 0.7854F, 0.0F, 0.0F));

        // Counterpart of cube_r13 on the other z side: pivot x -2.5 and z -1.5 instead of 2.5 and
        // 1.5, at the same y 5.675. Here -2.5 - 1.5 gives -4 to -1 and -2.5 + 3.5 gives 1 to 4,
        // the same two x ranges as cube_r12 and cube_r13.
        PartDefinition cube_r14 = Body.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(214, 164).m_171480_().m_171488_(-1.5F, -0.5F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(214, 164).m_171488_(3.5F, -0.5F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-2.5F, 5.675F, -1.5F, 0.7854F, 0.0F, 0.0F));

        // Pairs with cube_r14 the way cube_r12 pairs with cube_r13: same cubes, at y 5.25 instead
        // of 5.675.
        PartDefinition cube_r15 = Body.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(214, 164).m_171480_().m_171488_(-1.5F, -0.5F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(214, 164).m_171488_(3.5F, -0.5F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-2.5F, 5.25F, -1.5F, 0.7854F, 0.0F, 0.0F));

        // The eight Chest Sie Gem parts form four left-right pairs about x ±2.0882 (r4 and r5
        // about ±2.4632), each obeying the mirror rule. This one pairs with Chest_Sie_Gem_r8: last
        // angle π/4 against -π/4, and cube start -0.3273 becoming -(-0.3273 + 1) = -0.6727. Its
        // name string uses spaces where the other seven use underscores.
        PartDefinition Chest_Sie_Gem_r1 = Body.m_171599_("Chest Sie Gem_r1", CubeListBuilder.m_171558_().m_171514_(724, 283).m_171488_(-0.3273F, -0.4816F, -0.4895F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-2.0882F, 0.5583F, -2.38F, 0.0F, 0.0F, 0.7854F));

        // Four 1 by 2 by 0.14 slabs at x -0.2108 and -0.4108, each at two z values 1 apart.
        // Chest_Sie_Gem_r6 holds their twins at -0.7892 and -0.5892, from -(-0.2108 + 1) and
        // -(-0.4108 + 1). The first angle -π/2 is the same on both sides.
        PartDefinition Chest_Sie_Gem_r2 = Body.m_171599_("Chest_Sie_Gem_r2", CubeListBuilder.m_171558_().m_171514_(411, 36).m_171488_(-0.2108F, -1.465F, -0.5534F, 1.0F, 2.0F, 0.14F, new CubeDeformation(0.0F))
                .m_171514_(411, 36).m_171488_(-0.4108F, -1.465F, -0.5534F, 1.0F, 2.0F, 0.14F, new CubeDeformation(0.0F))
                .m_171514_(411, 36).m_171488_(-0.2108F, -1.465F, 0.4466F, 1.0F, 2.0F, 0.14F, new CubeDeformation(0.0F))
                .m_171514_(411, 36).m_171488_(-0.4108F, -1.465F, 0.4466F, 1.0F, 2.0F, 0.14F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-2.0882F, 0.5583F, -2.38F, -1.5708F, 0.0F, 0.7854F));

        // A single slab paired with Chest_Sie_Gem_r7: -(-0.5166 + 1) = -0.4834, with the last
        // angle π/4 against -π/4 there.
        PartDefinition Chest_Sie_Gem_r3 = Body.m_171599_("Chest_Sie_Gem_r3", CubeListBuilder.m_171558_().m_171514_(411, 36).m_171488_(-0.5166F, -1.465F, -0.4058F, 1.0F, 2.0F, 0.14F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-2.0882F, 0.5583F, -2.38F, -1.5708F, 0.0F, -0.7854F));

        // The smallest gem piece, 0.34 by 0.24 by 0.08, at pivot x -2.4632 rather than -2.0882.
        // Its twin Chest_Sie_Gem_r5 starts at -(-0.2208 + 0.34) = -0.1192.
        PartDefinition Chest_Sie_Gem_r4 = Body.m_171599_("Chest_Sie_Gem_r4", CubeListBuilder.m_171558_().m_171514_(794, 292).m_171488_(-0.2208F, -0.3634F, -0.505F, 0.34F, 0.24F, 0.08F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-2.4632F, 0.9333F, -2.38F, 0.0F, 0.0F, 0.7854F));

        PartDefinition Chest_Sie_Gem_r5 = Body.m_171599_("Chest_Sie_Gem_r5", CubeListBuilder.m_171558_().m_171514_(794, 292).m_171480_().m_171488_(-0.1192F, -0.3634F, -0.505F, 0.34F, 0.24F, 0.08F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(2.4632F, 0.9333F, -2.38F, 0.0F, 0.0F, -0.7854F));

        // Wrapped twins of Chest_Sie_Gem_r2's four slabs, listed in a different order; the order
        // within the chain does not change where they sit.
        PartDefinition Chest_Sie_Gem_r6 = Body.m_171599_("Chest_Sie_Gem_r6", CubeListBuilder.m_171558_().m_171514_(411, 36).m_171480_().m_171488_(-0.5892F, -1.465F, 0.4466F, 1.0F, 2.0F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(411, 36).m_171480_().m_171488_(-0.7892F, -1.465F, 0.4466F, 1.0F, 2.0F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(411, 36).m_171480_().m_171488_(-0.5892F, -1.465F, -0.5534F, 1.0F, 2.0F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(411, 36).m_171480_().m_171488_(-0.7892F, -1.465F, -0.5534F, 1.0F, 2.0F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(2.0882F, 0.5583F, -2.38F, -1.5708F, 0.0F, -0.7854F));

        // Twin of Chest_Sie_Gem_r3, at x 2.0882 with last angle -π/4.
        PartDefinition Chest_Sie_Gem_r7 = Body.m_171599_("Chest_Sie_Gem_r7", CubeListBuilder.m_171558_().m_171514_(411, 36).m_171480_().m_171488_(-0.4834F, -1.465F, -0.4058F, 1.0F, 2.0F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(2.0882F, 0.5583F, -2.38F, -1.5708F, 0.0F, 0.7854F));

        // Twin of Chest Sie Gem_r1, at x 2.0882 with last angle -π/4.
        PartDefinition Chest_Sie_Gem_r8 = Body.m_171599_("Chest_Sie_Gem_r8", CubeListBuilder.m_171558_().m_171514_(724, 283).m_171480_().m_171488_(-0.6727F, -0.4816F, -0.4895F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(2.0882F, 0.5583F, -2.38F, 0.0F, 0.0F, -0.7854F));

        // Chest Main Gem Overlay_r1 to r4 are two mirrored pairs turned ±π/4 on the last angle. r1
        // (x 0.7) pairs with r3 (x -0.7), where -(-2.5 + 1) = 1.5. r2 pairs with r4, both at x 0,
        // where -(-1.5 + 1) = 0.5.
        PartDefinition Chest_Main_Gem_Overlay_r1 = Body.m_171599_("Chest Main Gem Overlay_r1", CubeListBuilder.m_171558_().m_171514_(418, 28).m_171480_().m_171488_(-2.5F, -1.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.7F, 2.6719F, -2.425F, 0.0F, 0.0F, -0.7854F));

        // At x 0 it shares its pivot exactly with its twin r4; only the sign of the last angle and
        // the cube start (-1.5 against 0.5) differ.
        PartDefinition Chest_Main_Gem_Overlay_r2 = Body.m_171599_("Chest_Main_Gem_Overlay_r2", CubeListBuilder.m_171558_().m_171514_(417, 28).m_171480_().m_171488_(-1.5F, -1.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 1.3468F, -2.425F, 0.0F, 0.0F, -0.7854F));

        // Plain twin of Chest Main Gem Overlay_r1.
        PartDefinition Chest_Main_Gem_Overlay_r3 = Body.m_171599_("Chest_Main_Gem_Overlay_r3", CubeListBuilder.m_171558_().m_171514_(418, 28).m_171488_(1.5F, -1.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-0.7F, 2.6719F, -2.425F, 0.0F, 0.0F, 0.7854F));

        PartDefinition Chest_Main_Gem_Overlay_r4 = Body.m_171599_("Chest_Main_Gem_Overlay_r4", CubeListBuilder.m_171558_().m_171514_(417, 28).m_171488_(0.5F, -1.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 1.3468F, -2.425F, 0.0F, 0.0F, 0.7854F));

        // Shares its pivot with Chest_Main_Gem_Overlay_r6, turned π/2 on the last angle and π/18
        // (0.1745) on the middle one. Its two 1-unit cubes start 0.425 apart in y (-0.8947 and
        // -0.4697), so they overlap by 0.575.
        PartDefinition Chest_Main_Gem_Overlay_r5 = Body.m_171599_("Chest_Main_Gem_Overlay_r5", CubeListBuilder.m_171558_().m_171514_(415, 28).m_171488_(-0.7768F, -0.8947F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(415, 28).m_171488_(-0.7768F, -0.4697F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-0.1768F, 0.8165F, -2.325F, 0.0F, 0.1745F, 1.5708F));

        // Same pivot as r5 but with small angles on all three axes. Its second cube is the only
        // one of the four cubes at this pivot that is 2 high.
        PartDefinition Chest_Main_Gem_Overlay_r6 = Body.m_171599_("Chest_Main_Gem_Overlay_r6", CubeListBuilder.m_171558_().m_171514_(415, 28).m_171488_(-0.9293F, -0.1793F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(416, 28).m_171488_(0.0707F, -1.1793F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-0.1768F, 0.8165F, -2.325F, -0.124F, 0.1231F, 0.7777F));

        // Pairs with cube_r27 at x ±0.625, with last angle ∓π/4. cube_r27 adds a second cube, with
        // m_171514_ pair 413, 350, that has no twin here.
        PartDefinition cube_r16 = Body.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(151, 33).m_171480_().m_171488_(-1.0F, 0.5F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.625F, 4.075F, -2.125F, 0.0F, 0.0F, -0.7854F));

        // Its pivot x (0.5821) and last angle (-π/2) are opposite to cube_r26's, but the y values
        // differ by 0.5 (6.1071 against 5.6071) and the cubes are 3 and 6 long, so the two are not
        // twins.
        PartDefinition cube_r17 = Body.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(149, 33).m_171480_().m_171488_(-2.0F, -0.5F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.5821F, 6.1071F, -2.025F, 0.0F, 0.0F, -1.5708F));

        // The two wing-bone bases share one pivot, x -2.9315, y 1.0792, z 3.75, and differ in the
        // last angle, -2.5307 against 2.5307. The left piece does not flip the pivot x; it reaches
        // its side through larger cube offsets (-5.3856, 2.8494 against -0.417, -0.5134).
        PartDefinition Right_Wing_Bone_Base_r1 = Body.m_171599_("Right Wing Bone Base_r1", CubeListBuilder.m_171558_().m_171514_(92, 17).m_171488_(-0.417F, -0.5134F, -0.25F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-2.9315F, 1.0792F, 3.75F, -3.1416F, 0.0F, -2.5307F));

        // Because it keeps the right base's pivot, editing that pivot moves both bases together.
        PartDefinition Left_Wing_Bone_Base_r1 = Body.m_171599_("Left Wing Bone Base_r1", CubeListBuilder.m_171558_().m_171514_(92, 17).m_171480_().m_171488_(-5.3856F, 2.8494F, -0.25F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-2.9315F, 1.0792F, 3.75F, -3.1416F, 0.0F, 2.5307F));

        // Pairs with cube_r21 at x ±2.5, keeping the first angle -π/4 and flipping the last
        // between ±π/2. Its four cubes have a first size of 0, so they are flat planes. The start
        // -1 mirrors to -(-1 + 0) = 1, which is why both sides list planes at -1 and 1.
        PartDefinition cube_r18 = Body.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(349, 30).m_171480_().m_171488_(-1.0F, -0.045F, -0.0394F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(349, 30).m_171480_().m_171488_(-1.0F, -0.4693F, -0.0394F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(349, 30).m_171488_(1.0F, -0.045F, -0.0394F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(349, 30).m_171488_(1.0F, -0.4693F, -0.0394F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(2.5F, 1.1474F, 3.25F, -0.7854F, 0.0F, -1.5708F));

        // Twin of cube_r20 at x 2.5 with last angle -π/2. Its 2-wide cubes start at -1, so -(-1 +
        // 2) = -1 and they keep their numbers under the rule.
        PartDefinition cube_r19 = Body.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(349, 30).m_171480_().m_171488_(-1.0F, -0.6423F, -0.004F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(349, 30).m_171488_(1.0F, -0.6423F, -0.004F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(347, 30).m_171480_().m_171488_(-1.0F, -0.6474F, -1.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(347, 30).m_171480_().m_171488_(-1.0F, -0.6474F, 0.0F, 2.0F, 0.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(2.5F, 1.1474F, 3.25F, 0.0F, 0.0F, -1.5708F));

        // Tail_r1 to Tail_r9 all share the pivot -0.0281, 15.464, 16.0261, which has the largest z
        // of any pivot here, and differ only in angles and cube offsets. Each is a direct child of
        // Body, so moving that shared point means editing all nine.
        PartDefinition Tail_r1 = Body.m_171599_("Tail_r1", CubeListBuilder.m_171558_().m_171514_(214, 36).m_171480_().m_171488_(-0.5759F, -0.4719F, -1.1867F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.0281F, 15.464F, 16.0261F, 0.0F, -0.7069F, -1.5708F));

        // Three 0-wide planes 0.025 apart (x 0.0031, 0.0281, 0.0531) stacked in one place. Tail_r2
        // and Tail_r3 differ in first angle by about 0.698 (0.4276 against -0.2705), the same
        // spread as between Tail_r4 and r5, Tail_r6 and r7, and Tail_r8 and r9.
        PartDefinition Tail_r2 = Body.m_171599_("Tail_r2", CubeListBuilder.m_171558_().m_171514_(159, 27).m_171480_().m_171488_(0.0531F, -1.6682F, 0.1399F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(0.0031F, -1.6682F, 0.1399F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(0.0281F, -1.6682F, 0.1399F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.0281F, 15.464F, 16.0261F, 0.4276F, 0.0F, 0.0F));

        // Two stacks of three planes, one at y -1.2505, z -0.5545 and one at y -0.6253, z 0.8235,
        // each with the same 0.025 x spacing as Tail_r2.
        PartDefinition Tail_r3 = Body.m_171599_("Tail_r3", CubeListBuilder.m_171558_().m_171514_(159, 27).m_171480_().m_171488_(0.0531F, -1.2505F, -0.5545F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(0.0031F, -1.2505F, -0.5545F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(0.0281F, -1.2505F, -0.5545F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(0.0281F, -0.6253F, 0.8235F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(0.0031F, -0.6253F, 0.8235F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(0.0531F, -0.6253F, 0.8235F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.0281F, 15.464F, 16.0261F, -0.2705F, 0.0F, 0.0F));

        // Last angle -π, the same turn as Tail_r5's +π. The x offsets here are negative (-0.0031
        // to -0.0531), where Tail_r2 and Tail_r3 use positive ones.
        PartDefinition Tail_r4 = Body.m_171599_("Tail_r4", CubeListBuilder.m_171558_().m_171514_(159, 27).m_171480_().m_171488_(-0.0281F, -1.4539F, -0.5211F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(-0.0531F, -1.4539F, -0.5211F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(-0.0031F, -1.4539F, -0.5211F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(-0.0031F, -0.8847F, 0.8811F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(-0.0531F, -0.8847F, 0.8811F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(-0.0281F, -0.8847F, 0.8811F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.0281F, 15.464F, 16.0261F, 1.0821F, 0.0F, -3.1416F));

        PartDefinition Tail_r5 = Body.m_171599_("Tail_r5", CubeListBuilder.m_171558_().m_171514_(159, 27).m_171480_().m_171488_(-0.0281F, -1.8025F, 0.2963F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(-0.0531F, -1.8025F, 0.2963F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(-0.0031F, -1.8025F, 0.2963F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.0281F, 15.464F, 16.0261F, 1.7802F, 0.0F, 3.1416F));

        // Tail_r6 and Tail_r7 share middle and last angles of -0.6991 and -1.5485. Tail_r8 and
        // Tail_r9 use 0.6991 and 1.5931, so the middle angle flips sign exactly while the last
        // differs in size by 0.0446.
        PartDefinition Tail_r6 = Body.m_171599_("Tail_r6", CubeListBuilder.m_171558_().m_171514_(159, 27).m_171480_().m_171488_(-0.044F, -1.716F, 0.2074F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(-0.094F, -1.716F, 0.2074F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(-0.069F, -1.716F, 0.2074F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.0281F, 15.464F, 16.0261F, 1.0667F, -0.6991F, -1.5485F));

        PartDefinition Tail_r7 = Body.m_171599_("Tail_r7", CubeListBuilder.m_171558_().m_171514_(159, 27).m_171480_().m_171488_(-0.044F, -1.3306F, -0.5336F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(-0.094F, -1.3306F, -0.5336F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(-0.069F, -1.3306F, -0.5336F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(-0.0649F, -0.7653F, 0.8702F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(-0.0899F, -0.7653F, 0.8702F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(-0.0399F, -0.7653F, 0.8702F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.0281F, 15.464F, 16.0261F, 0.3685F, -0.6991F, -1.5485F));

        // Its planes sit at positive x offsets (0.0399 to 0.094), where Tail_r6 and Tail_r7 use
        // negative ones, placing them on the other side of the shared pivot's x.
        PartDefinition Tail_r8 = Body.m_171599_("Tail_r8", CubeListBuilder.m_171558_().m_171514_(159, 27).m_171480_().m_171488_(0.069F, -1.3445F, -0.4737F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(0.044F, -1.3445F, -0.4737F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(0.094F, -1.3445F, -0.4737F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(0.0899F, -0.7153F, 0.9026F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(0.0399F, -0.7153F, 0.9026F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(0.0649F, -0.7153F, 0.9026F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.0281F, 15.464F, 16.0261F, 0.443F, 0.6991F, 1.5931F));

        PartDefinition Tail_r9 = Body.m_171599_("Tail_r9", CubeListBuilder.m_171558_().m_171514_(159, 27).m_171480_().m_171488_(0.069F, -1.6881F, 0.2623F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(0.044F, -1.6881F, 0.2623F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(159, 27).m_171480_().m_171488_(0.094F, -1.6881F, 0.2623F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.0281F, 15.464F, 16.0261F, 1.1412F, 0.6991F, 1.5931F));

        // The InnerTail parts are separate children of Body, not a nested chain, so each segment
        // is placed in Body space and moving one leaves the rest in place. In order of increasing
        // pivot z, r10, r9, r1, r8, r7 and r6 have first angles 1.3963, 1.2654, 0.7418, 0.6545,
        // 0.5672 and 0.48. From r1 on, each step drops by 0.0873 (π/36); for example, 0.7418 -
        // 0.0873 = 0.6545.
        PartDefinition InnerTail_r1 = Body.m_171599_("InnerTail_r1", CubeListBuilder.m_171558_().m_171514_(340, 38).m_171480_().m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 2.575F, 7.3F, 0.7418F, 0.0F, 0.0F));

        // InnerTail_r2 to r5 share the pivot 0, 11.9292, 13.0292 and also step their first angles
        // by 0.0873: r2 2.4435, r5 2.5307, r4 2.618, r3 2.7053. Their cubes are spread along y
        // instead (1.5574, -0.3883, -2.3349, -4.214). The last angle alternates between -π and π,
        // which are the same turn.
        PartDefinition InnerTail_r2 = Body.m_171599_("InnerTail_r2", CubeListBuilder.m_171558_().m_171514_(351, 31).m_171480_().m_171488_(-0.5F, 1.5574F, -0.2522F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 11.9292F, 13.0292F, 2.4435F, 0.0F, -3.1416F));

        PartDefinition InnerTail_r3 = Body.m_171599_("InnerTail_r3", CubeListBuilder.m_171558_().m_171514_(340, 38).m_171480_().m_171488_(-0.5F, -4.214F, -0.165F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 11.9292F, 13.0292F, 2.7053F, 0.0F, 3.1416F));

        PartDefinition InnerTail_r4 = Body.m_171599_("InnerTail_r4", CubeListBuilder.m_171558_().m_171514_(340, 38).m_171480_().m_171488_(-0.5F, -2.3349F, -0.3572F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 11.9292F, 13.0292F, 2.618F, 0.0F, -3.1416F));

        PartDefinition InnerTail_r5 = Body.m_171599_("InnerTail_r5", CubeListBuilder.m_171558_().m_171514_(340, 38).m_171480_().m_171488_(-0.5F, -0.3883F, -0.385F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 11.9292F, 13.0292F, 2.5307F, 0.0F, 3.1416F));

        // The separately pivoted segment with the largest pivot z (10.625) and the smallest tilt,
        // 0.48.
        PartDefinition InnerTail_r6 = Body.m_171599_("InnerTail_r6", CubeListBuilder.m_171558_().m_171514_(340, 38).m_171480_().m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 7.325F, 10.625F, 0.48F, 0.0F, 0.0F));

        PartDefinition InnerTail_r7 = Body.m_171599_("InnerTail_r7", CubeListBuilder.m_171558_().m_171514_(340, 38).m_171480_().m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 5.625F, 9.65F, 0.5672F, 0.0F, 0.0F));

        PartDefinition InnerTail_r8 = Body.m_171599_("InnerTail_r8", CubeListBuilder.m_171558_().m_171514_(340, 38).m_171480_().m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 4.025F, 8.525F, 0.6545F, 0.0F, 0.0F));

        // Two 1-unit cubes meeting at cube y 0, one running from -1 and one from 0, each with its
        // own m_171514_ pair, so this segment is made of two cubes instead of one 2-high cube.
        PartDefinition InnerTail_r9 = Body.m_171599_("InnerTail_r9", CubeListBuilder.m_171558_().m_171514_(344, 34).m_171480_().m_171488_(-0.5F, 0.0F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(348, 23).m_171480_().m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 1.675F, 5.875F, 1.2654F, 0.0F, 0.0F));

        // The segment with the smallest pivot z (4.15) and the steepest tilt, 1.3963, which is
        // 4π/9.
        PartDefinition InnerTail_r10 = Body.m_171599_("InnerTail_r10", CubeListBuilder.m_171558_().m_171514_(348, 23).m_171480_().m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 1.25F, 4.15F, 1.3963F, 0.0F, 0.0F));

        // Tail scales come in groups that share one pivot. A group usually has three one-cube
        // parts with the same angles, one at x 0.025 (cube at x -0.5), one at -0.025 (cube at 0.5)
        // and one at x 0 (a plane 1 wide), plus a three-cube part at a second angle. This group,
        // at y 2.5556 and z 6.9998, uses π/2 and -π.
        PartDefinition Tail_scales_r1 = Body.m_171599_("Tail scales_r1", CubeListBuilder.m_171558_().m_171514_(221, 31).m_171480_().m_171488_(-0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.025F, 2.5556F, 6.9998F, 1.5708F, 0.0F, -3.1416F));

        PartDefinition Tail_scales_r2 = Body.m_171599_("Tail_scales_r2", CubeListBuilder.m_171558_().m_171514_(217, 27).m_171480_().m_171488_(0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.025F, 2.5556F, 6.9998F, 1.5708F, 0.0F, -3.1416F));

        PartDefinition Tail_scales_r3 = Body.m_171599_("Tail_scales_r3", CubeListBuilder.m_171558_().m_171514_(353, 39).m_171480_().m_171488_(-0.5F, -1.5229F, 0.965F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 2.5556F, 6.9998F, 1.5708F, 0.0F, -3.1416F));

        // Only the first angle (0.3491, which is π/9) is set, and it leaves x alone, so the pivot
        // x 0.025 is simply added. The side planes land at 0.025 + 0.5 = 0.525 and 0.025 - 0.55 =
        // -0.525, and the 1-wide plane runs from 0.025 - 0.525 = -0.5 to 0.5.
        PartDefinition Tail_scales_r4 = Body.m_171599_("Tail_scales_r4", CubeListBuilder.m_171558_().m_171514_(221, 31).m_171480_().m_171488_(0.5F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(217, 27).m_171480_().m_171488_(-0.55F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(918, 214).m_171480_().m_171488_(-0.525F, -1.6537F, 0.9274F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.025F, 2.5556F, 6.9998F, 0.3491F, 0.0F, 0.0F));

        // Tail_scales_r5 to r12 hang from the InnerTail_r2 to r5 pivot (0, 11.9292, 13.0292). Each
        // carries one or two complete three-cube sets, with side planes at x ±0.525 and a 1-wide
        // plane from -0.5, rather than split single parts.
        PartDefinition Tail_scales_r5 = Body.m_171599_("Tail_scales_r5", CubeListBuilder.m_171558_().m_171514_(221, 31).m_171480_().m_171488_(-0.525F, -3.7691F, -1.9272F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(214, 27).m_171480_().m_171488_(0.525F, -3.7691F, -1.9272F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(917, 221).m_171480_().m_171488_(-0.5F, -3.7691F, -0.9272F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 11.9292F, 13.0292F, -0.1745F, 0.0F, 0.0F));

        PartDefinition Tail_scales_r6 = Body.m_171599_("Tail_scales_r6", CubeListBuilder.m_171558_().m_171514_(221, 31).m_171480_().m_171488_(0.525F, -4.2F, -1.5361F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(342, 39).m_171480_().m_171488_(-0.5F, -4.2F, -0.5361F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(214, 27).m_171480_().m_171488_(-0.525F, -4.2F, -1.5361F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 11.9292F, 13.0292F, 2.0944F, 0.0F, -3.1416F));

        PartDefinition Tail_scales_r7 = Body.m_171599_("Tail_scales_r7", CubeListBuilder.m_171558_().m_171514_(214, 27).m_171480_().m_171488_(-0.525F, -2.8688F, -0.8445F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(342, 39).m_171480_().m_171488_(-0.5F, -2.8688F, 0.1555F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(221, 31).m_171480_().m_171488_(0.525F, -2.8688F, -0.8445F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 11.9292F, 13.0292F, 1.9635F, 0.0F, -3.1416F));

        PartDefinition Tail_scales_r8 = Body.m_171599_("Tail_scales_r8", CubeListBuilder.m_171558_().m_171514_(917, 221).m_171480_().m_171488_(-0.5F, -2.6639F, 0.0872F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(214, 27).m_171480_().m_171488_(0.525F, -2.6639F, -0.9128F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(221, 31).m_171480_().m_171488_(-0.525F, -2.6639F, -0.9128F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 11.9292F, 13.0292F, -0.0436F, 0.0F, 0.0F));

        // Two complete sets in one part. The second is offset from the first by 1.3081 in y and
        // 0.9192 in z (-0.2839 against -1.592, 0.6938 against -0.2254), and both share the first
        // angle 0.0436, which is π/72.
        PartDefinition Tail_scales_r9 = Body.m_171599_("Tail_scales_r9", CubeListBuilder.m_171558_().m_171514_(221, 31).m_171480_().m_171488_(-0.525F, -1.592F, -0.2254F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(214, 27).m_171480_().m_171488_(0.525F, -1.592F, -0.2254F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(917, 221).m_171480_().m_171488_(-0.5F, -1.592F, 0.7746F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(917, 221).m_171480_().m_171488_(-0.5F, -0.2839F, 1.6938F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(214, 27).m_171480_().m_171488_(0.525F, -0.2839F, 0.6938F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(221, 31).m_171480_().m_171488_(-0.525F, -0.2839F, 0.6938F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 11.9292F, 13.0292F, 0.0436F, 0.0F, 0.0F));

        // Two complete sets, like Tail_scales_r9, at first angle 1.8762 with last angle -π. The
        // second set sits 1.3112 further in y (-0.545 against -1.8562) and 0.9149 in z (0.8425
        // against -0.0724).
        PartDefinition Tail_scales_r10 = Body.m_171599_("Tail_scales_r10", CubeListBuilder.m_171558_().m_171514_(221, 31).m_171480_().m_171488_(0.525F, -1.8562F, -0.0724F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(342, 39).m_171480_().m_171488_(-0.5F, -1.8562F, 0.9276F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(214, 27).m_171480_().m_171488_(-0.525F, -1.8562F, -0.0724F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(214, 27).m_171480_().m_171488_(-0.525F, -0.545F, 0.8425F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(342, 39).m_171480_().m_171488_(-0.5F, -0.545F, 1.8425F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(221, 31).m_171480_().m_171488_(0.525F, -0.545F, 0.8425F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 11.9292F, 13.0292F, 1.8762F, 0.0F, -3.1416F));

        PartDefinition Tail_scales_r11 = Body.m_171599_("Tail_scales_r11", CubeListBuilder.m_171558_().m_171514_(221, 31).m_171480_().m_171488_(-0.525F, 0.8909F, 1.2334F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(221, 31).m_171480_().m_171488_(0.525F, 0.8909F, 1.2334F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(914, 218).m_171480_().m_171488_(-0.5F, 0.8909F, 2.2334F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 11.9292F, 13.0292F, 0.1309F, 0.0F, 0.0F));

        PartDefinition Tail_scales_r12 = Body.m_171599_("Tail_scales_r12", CubeListBuilder.m_171558_().m_171514_(221, 31).m_171480_().m_171488_(0.525F, 0.3638F, 1.7618F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(342, 39).m_171480_().m_171488_(-0.5F, 0.3638F, 2.7618F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(221, 31).m_171480_().m_171488_(-0.525F, 0.3638F, 1.7618F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 11.9292F, 13.0292F, 1.789F, 0.0F, 3.1416F));

        // From here the groups repeat at pivots stepping down in y (8.5807, 7.4807, 6.4306,
        // 5.4306, 4.5556, 3.4807) and in z (11.1248 to 7.9998). Each pairs a three-cube part at a
        // small first angle with three single parts at a larger one; here those are -0.0873
        // (-π/36) and 2.0071.
        PartDefinition Tail_scales_r13 = Body.m_171599_("Tail_scales_r13", CubeListBuilder.m_171558_().m_171514_(217, 27).m_171480_().m_171488_(-0.5F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(918, 214).m_171480_().m_171488_(-0.475F, -1.6537F, 0.9274F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(221, 31).m_171480_().m_171488_(0.55F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.025F, 8.5807F, 11.1248F, -0.0873F, 0.0F, 0.0F));

        PartDefinition Tail_scales_r14 = Body.m_171599_("Tail_scales_r14", CubeListBuilder.m_171558_().m_171514_(353, 39).m_171480_().m_171488_(-0.5F, -1.5229F, 0.965F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 8.5807F, 11.1248F, 2.0071F, 0.0F, -3.1416F));

        PartDefinition Tail_scales_r15 = Body.m_171599_("Tail_scales_r15", CubeListBuilder.m_171558_().m_171514_(217, 27).m_171480_().m_171488_(0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.025F, 8.5807F, 11.1248F, 2.0071F, 0.0F, -3.1416F));

        PartDefinition Tail_scales_r16 = Body.m_171599_("Tail_scales_r16", CubeListBuilder.m_171558_().m_171514_(221, 31).m_171480_().m_171488_(-0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.025F, 8.5807F, 11.1248F, 2.0071F, 0.0F, -3.1416F));

        // Starts the group at y 7.4807, z 10.6498. Its single parts keep the 2.0071 of the group
        // before, and its three-cube part Tail_scales_r20 keeps -0.0873.
        PartDefinition Tail_scales_r17 = Body.m_171599_("Tail_scales_r17", CubeListBuilder.m_171558_().m_171514_(221, 31).m_171480_().m_171488_(-0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.025F, 7.4807F, 10.6498F, 2.0071F, 0.0F, -3.1416F));

        PartDefinition Tail_scales_r18 = Body.m_171599_("Tail_scales_r18", CubeListBuilder.m_171558_().m_171514_(217, 27).m_171480_().m_171488_(0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.025F, 7.4807F, 10.6498F, 2.0071F, 0.0F, -3.1416F));

        PartDefinition Tail_scales_r19 = Body.m_171599_("Tail_scales_r19", CubeListBuilder.m_171558_().m_171514_(353, 39).m_171480_().m_171488_(-0.5F, -1.5229F, 0.965F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 7.4807F, 10.6498F, 2.0071F, 0.0F, -3.1416F));

        PartDefinition Tail_scales_r20 = Body.m_171599_("Tail_scales_r20", CubeListBuilder.m_171558_().m_171514_(221, 31).m_171480_().m_171488_(0.5F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(918, 214).m_171480_().m_171488_(-0.525F, -1.6537F, 0.9274F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(217, 27).m_171480_().m_171488_(-0.55F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.025F, 7.4807F, 10.6498F, -0.0873F, 0.0F, 0.0F));

        PartDefinition Tail_scales_r21 = Body.m_171599_("Tail_scales_r21", CubeListBuilder.m_171558_().m_171514_(217, 27).m_171480_().m_171488_(-0.5F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(918, 214).m_171480_().m_171488_(-0.475F, -1.6537F, 0.9274F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(221, 31).m_171480_().m_171488_(0.55F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.025F, 6.4306F, 10.0998F, -0.0873F, 0.0F, 0.0F));

        PartDefinition Tail_scales_r22 = Body.m_171599_("Tail_scales_r22", CubeListBuilder.m_171558_().m_171514_(353, 39).m_171480_().m_171488_(-0.5F, -1.5229F, 0.965F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 6.4306F, 10.0998F, 2.0071F, 0.0F, -3.1416F));

        PartDefinition Tail_scales_r23 = Body.m_171599_("Tail_scales_r23", CubeListBuilder.m_171558_().m_171514_(217, 27).m_171480_().m_171488_(0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.025F, 6.4306F, 10.0998F, 2.0071F, 0.0F, -3.1416F));

        PartDefinition Tail_scales_r24 = Body.m_171599_("Tail_scales_r24", CubeListBuilder.m_171558_().m_171514_(221, 31).m_171480_().m_171488_(-0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.025F, 6.4306F, 10.0998F, 2.0071F, 0.0F, -3.1416F));

        // The group at y 5.4306 changes the large angle to 1.8762 and the small one to +0.0436.
        // The group at 4.5556 keeps both, and the group at 3.4807 uses 1.789 and 0.1309.
        PartDefinition Tail_scales_r25 = Body.m_171599_("Tail_scales_r25", CubeListBuilder.m_171558_().m_171514_(221, 31).m_171480_().m_171488_(-0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.025F, 5.4306F, 9.4498F, 1.8762F, 0.0F, -3.1416F));

        PartDefinition Tail_scales_r26 = Body.m_171599_("Tail_scales_r26", CubeListBuilder.m_171558_().m_171514_(217, 27).m_171480_().m_171488_(0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.025F, 5.4306F, 9.4498F, 1.8762F, 0.0F, -3.1416F));

        PartDefinition Tail_scales_r27 = Body.m_171599_("Tail_scales_r27", CubeListBuilder.m_171558_().m_171514_(353, 39).m_171480_().m_171488_(-0.5F, -1.5229F, 0.965F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 5.4306F, 9.4498F, 1.8762F, 0.0F, -3.1416F));

        PartDefinition Tail_scales_r28 = Body.m_171599_("Tail_scales_r28", CubeListBuilder.m_171558_().m_171514_(221, 31).m_171480_().m_171488_(0.5F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(918, 214).m_171480_().m_171488_(-0.525F, -1.6537F, 0.9274F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(217, 27).m_171480_().m_171488_(-0.55F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.025F, 5.4306F, 9.4498F, 0.0436F, 0.0F, 0.0F));

        PartDefinition Tail_scales_r29 = Body.m_171599_("Tail_scales_r29", CubeListBuilder.m_171558_().m_171514_(217, 27).m_171480_().m_171488_(-0.5F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(918, 214).m_171480_().m_171488_(-0.475F, -1.6537F, 0.9274F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(221, 31).m_171480_().m_171488_(0.55F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.025F, 4.5556F, 8.8248F, 0.0436F, 0.0F, 0.0F));

        PartDefinition Tail_scales_r30 = Body.m_171599_("Tail_scales_r30", CubeListBuilder.m_171558_().m_171514_(353, 39).m_171480_().m_171488_(-0.5F, -1.5229F, 0.965F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 4.5556F, 8.8248F, 1.8762F, 0.0F, -3.1416F));

        PartDefinition Tail_scales_r31 = Body.m_171599_("Tail_scales_r31", CubeListBuilder.m_171558_().m_171514_(217, 27).m_171480_().m_171488_(0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.025F, 4.5556F, 8.8248F, 1.8762F, 0.0F, -3.1416F));

        PartDefinition Tail_scales_r32 = Body.m_171599_("Tail_scales_r32", CubeListBuilder.m_171558_().m_171514_(221, 31).m_171480_().m_171488_(-0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.025F, 4.5556F, 8.8248F, 1.8762F, 0.0F, -3.1416F));

        PartDefinition Tail_scales_r33 = Body.m_171599_("Tail_scales_r33", CubeListBuilder.m_171558_().m_171514_(221, 31).m_171480_().m_171488_(-0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.025F, 3.4807F, 7.9998F, 1.789F, 0.0F, -3.1416F));

        PartDefinition Tail_scales_r34 = Body.m_171599_("Tail_scales_r34", CubeListBuilder.m_171558_().m_171514_(217, 27).m_171480_().m_171488_(0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.025F, 3.4807F, 7.9998F, 1.789F, 0.0F, -3.1416F));

        PartDefinition Tail_scales_r35 = Body.m_171599_("Tail_scales_r35", CubeListBuilder.m_171558_().m_171514_(353, 39).m_171480_().m_171488_(-0.5F, -1.5229F, 0.965F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 3.4807F, 7.9998F, 1.789F, 0.0F, -3.1416F));

        PartDefinition Tail_scales_r36 = Body.m_171599_("Tail_scales_r36", CubeListBuilder.m_171558_().m_171514_(221, 31).m_171480_().m_171488_(0.5F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(918, 214).m_171480_().m_171488_(-0.525F, -1.6537F, 0.9274F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(217, 27).m_171480_().m_171488_(-0.55F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.025F, 3.4807F, 7.9998F, 0.1309F, 0.0F, 0.0F));

        // The last single-part group, at y 2.5566, z 5.6798, with first angle 1.309 (5π/12). It
        // has no three-cube partner, and its cubes start at y -1 rather than the -1.5229 used by
        // the groups above.
        PartDefinition Tail_scales_r37 = Body.m_171599_("Tail_scales_r37", CubeListBuilder.m_171558_().m_171514_(353, 39).m_171480_().m_171488_(-0.5F, -1.0F, 0.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 2.5566F, 5.6798F, 1.309F, 0.0F, -3.1416F));

        PartDefinition Tail_scales_r38 = Body.m_171599_("Tail_scales_r38", CubeListBuilder.m_171558_().m_171514_(217, 27).m_171480_().m_171488_(0.5F, -1.0F, -0.75F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.025F, 2.5566F, 5.6798F, 1.309F, 0.0F, -3.1416F));

        PartDefinition Tail_scales_r39 = Body.m_171599_("Tail_scales_r39", CubeListBuilder.m_171558_().m_171514_(221, 31).m_171480_().m_171488_(-0.5F, -1.0F, -0.75F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.025F, 2.5566F, 5.6798F, 1.309F, 0.0F, -3.1416F));

        // A lone three-cube scale at pivot -0.5, 0.95, 5.975, the only scale pivot whose x is not
        // within 0.025 of 0. Its only angle is the first, so x adds directly: cubes from -0.025 to
        // 1.025 give -0.525 to 0.525, the same ±0.525 as the sets above.
        PartDefinition Tail_scales_r40 = Body.m_171599_("Tail_scales_r40", CubeListBuilder.m_171558_().m_171514_(918, 214).m_171480_().m_171488_(0.0F, -1.0F, 0.5F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(217, 27).m_171480_().m_171488_(-0.025F, -1.0F, -0.5F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(221, 31).m_171480_().m_171488_(1.025F, -1.0F, -0.5F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.5F, 0.95F, 5.975F, 0.6109F, 0.0F, 0.0F));

        // Left twin of cube_r19 at x -2.5 with last angle π/2. Its 2-wide cubes start at -1 and
        // keep their numbers under the rule.
        PartDefinition cube_r20 = Body.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(347, 30).m_171488_(-1.0F, -0.6474F, -1.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(347, 30).m_171488_(-1.0F, -0.6474F, 0.0F, 2.0F, 0.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(349, 30).m_171480_().m_171488_(-1.0F, -0.6423F, -0.004F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(349, 30).m_171488_(1.0F, -0.6423F, -0.004F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-2.5F, 1.1474F, 3.25F, 0.0F, 0.0F, 1.5708F));

        // Left twin of cube_r18 at x -2.5, keeping the first angle -π/4 and using last angle π/2.
        PartDefinition cube_r21 = Body.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(349, 30).m_171480_().m_171488_(-1.0F, -0.4693F, -0.0394F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(349, 30).m_171480_().m_171488_(-1.0F, -0.045F, -0.0394F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(349, 30).m_171488_(1.0F, -0.045F, -0.0394F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(349, 30).m_171488_(1.0F, -0.4693F, -0.0394F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-2.5F, 1.1474F, 3.25F, -0.7854F, 0.0F, 1.5708F));

        // Centre member of the three sets of planes at z 3.25: pivot x 0, no last-angle turn, and
        // planes at x -1 and 1 that mirror each other since -(-1 + 0) = 1.
        PartDefinition cube_r22 = Body.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(349, 30).m_171480_().m_171488_(-1.0F, -0.045F, -0.0394F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(349, 30).m_171480_().m_171488_(-1.0F, -0.4693F, -0.0394F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(349, 30).m_171488_(1.0F, -0.4693F, -0.0394F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(349, 30).m_171488_(1.0F, -0.045F, -0.0394F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 0.8974F, 3.25F, -0.7854F, 0.0F, 0.0F));

        // cube_r23, cube_r24 and cube_r27 all turn π/4 on the last angle, with pivots between y
        // 4.075 and 4.35 at z -2.125.
        PartDefinition cube_r23 = Body.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(414, 350).m_171488_(0.0F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-0.35F, 4.35F, -2.125F, 0.0F, 0.0F, 0.7854F));

        PartDefinition cube_r24 = Body.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(414, 350).m_171488_(0.0F, -1.5F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-0.075F, 4.075F, -2.125F, 0.0F, 0.0F, 0.7854F));

        // Two cubes sharing the corner x 1.1857, y -2.1857, one 1 wide and 2 high and one 2 wide
        // and 1 high, which together form an L. The last angle 2.3562 is 3π/4.
        PartDefinition cube_r25 = Body.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(152, 33).m_171488_(1.1857F, -2.1857F, -0.6375F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(151, 33).m_171488_(0.1857F, -2.1857F, -0.6375F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-0.0071F, 6.5303F, -1.8875F, 0.0F, 0.0F, 2.3562F));

        // A 6-long cube at x -0.5821 turned π/2; cube_r17 at the opposite x is 3 long and 0.5 away
        // in y, so the two do not mirror each other.
        PartDefinition cube_r26 = Body.m_171599_("cube_r26", CubeListBuilder.m_171558_().m_171514_(148, 33).m_171488_(-3.5F, -0.5F, -0.5F, 6.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-0.5821F, 5.6071F, -2.025F, 0.0F, 0.0F, 1.5708F));

        // Holds two cubes where its opposite, cube_r16, holds one. Both start at x -1 with size 2
        // and sit side by side in y, at 0.5 and -0.5.
        PartDefinition cube_r27 = Body.m_171599_("cube_r27", CubeListBuilder.m_171558_().m_171514_(151, 33).m_171488_(-1.0F, 0.5F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(413, 350).m_171488_(-1.0F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-0.625F, 4.075F, -2.125F, 0.0F, 0.0F, 0.7854F));

        // Only a π/18 tilt on the first angle, at x 0 and y 10.75; the cube runs -0.5 to 0.5 in x,
        // so it is its own mirror.
        PartDefinition cube_r28 = Body.m_171599_("cube_r28", CubeListBuilder.m_171558_().m_171514_(146, 36).m_171488_(-0.5F, -1.0F, -2.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 10.75F, -0.175F, 0.1745F, 0.0F, 0.0F));

        // Twin of cube_r11, with the last two angles π/4, π/4 against -π/4, -π/4.
        PartDefinition cube_r29 = Body.m_171599_("cube_r29", CubeListBuilder.m_171558_().m_171514_(146, 36).m_171488_(-0.5F, -1.5F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.2387F, 11.4032F, -1.5F, 0.0F, 0.7854F, 0.7854F));

        // Ten thin plates turned π/2 on the first angle. The first seven share one x centre:
        // -1.5905 + 2.9/2 = -0.1405, -1.9405 + 3.6/2 = -0.1405, and likewise for the 2.44, 3.0,
        // 2.0, 2.4 and 1.64 wide plates. With pivot x 0.125, the stack centres at -0.0155. At each
        // level one plate is wider in x and the other deeper, and both shrink from level to level.
        PartDefinition Circular_emerald_core = Body.m_171599_("Circular_emerald_core", CubeListBuilder.m_171558_().m_171514_(601, 160).m_171488_(-1.5905F, 0.2865F, -1.139F, 2.9F, 0.32F, 2.25F, new CubeDeformation(0.0F))
                .m_171514_(608, 160).m_171488_(-1.9405F, 0.2865F, -0.719F, 3.6F, 0.32F, 1.48F, new CubeDeformation(0.0F))
                .m_171514_(667, 153).m_171488_(-1.3605F, 0.0665F, -1.109F, 2.44F, 0.25F, 2.25F, new CubeDeformation(0.0F))
                .m_171514_(671, 145).m_171488_(-1.6405F, 0.0665F, -0.759F, 3.0F, 0.25F, 1.55F, new CubeDeformation(0.0F))
                .m_171514_(801, 153).m_171488_(-1.1405F, -0.1735F, -0.859F, 2.0F, 0.25F, 1.77F, new CubeDeformation(0.0F))
                .m_171514_(793, 150).m_171488_(-1.3405F, -0.1735F, -0.529F, 2.4F, 0.25F, 1.11F, new CubeDeformation(0.0F))
                .m_171514_(412, 284).m_171488_(-0.9605F, -0.2935F, -0.719F, 1.64F, 0.13F, 1.48F, new CubeDeformation(0.0F))
                .m_171514_(667, 280).m_171488_(0.3795F, -0.3235F, -0.709F, 0.43F, 0.025F, 0.71F, new CubeDeformation(0.0F))
                .m_171514_(161, 33).m_171488_(0.4595F, -0.3485F, -0.629F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F))
                .m_171514_(663, 288).m_171488_(-0.8605F, -0.3135F, 0.641F, 1.34F, 0.02F, 0.19F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.125F, 2.5535F, -2.611F, 1.5708F, 0.0F, 0.0F));

        // An empty part at x -2.8214, y 1.1105, z 4.5, used only as a parent. All twenty-five of
        // its children have pose offset 0, 0, 0, so they turn about this one point, and moving
        // Right_Wing moves the whole wing.
        PartDefinition Right_Wing = Body.m_171599_("Right Wing", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.8214F, 1.1105F, 4.5F));

        // Every light-wing piece has a first angle of ±π (the same turn either way) and differs
        // only in its last angle and cube offsets. Their cubes have a depth of 0, so they are flat
        // sheets. This one's twin, L Light Wing_r1, starts at -(16.7363 + 1) = -17.7363 with last
        // angle -2.9234.
        PartDefinition R_Light_Wing_r1 = Right_Wing.m_171599_("R Light Wing_r1", CubeListBuilder.m_171558_().m_171514_(288, 224).m_171488_(16.7363F, 9.6112F, 0.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 2.9234F));

        // A stepped edge of five 1-wide strips whose heights grow 1, 2, 3, 4, 5 as x goes 9.2121,
        // 9.9621, 10.9621, 11.9621, 12.9621. The first two are only 0.75 apart, so they overlap by
        // 0.25.
        PartDefinition R_Light_Wing_r2 = Right_Wing.m_171599_("R_Light_Wing_r2", CubeListBuilder.m_171558_().m_171514_(288, 224).m_171488_(9.2121F, 11.8727F, 0.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(288, 224).m_171488_(9.9621F, 11.1227F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(288, 224).m_171488_(10.9621F, 10.6227F, 0.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(288, 224).m_171488_(11.9621F, 10.3727F, 0.0F, 1.0F, 4.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(288, 224).m_171488_(12.9621F, 9.8727F, 0.0F, 1.0F, 5.0F, 0.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, -3.0543F));

        // A single 1 by 5 sheet with a negative start, -6.6916, which the rule turns into 5.6916
        // on the left.
        PartDefinition R_Light_Wing_r3 = Right_Wing.m_171599_("R_Light_Wing_r3", CubeListBuilder.m_171558_().m_171514_(288, 224).m_171488_(-6.6916F, 14.0213F, 0.0F, 1.0F, 5.0F, 0.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -2.0071F));

        // Six 1-wide strips with heights 2 to 7, each starting one unit further in x than the last
        // (12.0556 to 17.0556).
        PartDefinition R_Light_Wing_r4 = Right_Wing.m_171599_("R_Light_Wing_r4", CubeListBuilder.m_171558_().m_171514_(288, 224).m_171488_(12.0556F, 11.3861F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(288, 224).m_171488_(13.0556F, 11.3861F, 0.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(288, 224).m_171488_(14.0556F, 10.8861F, 0.0F, 1.0F, 4.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(288, 224).m_171488_(15.0556F, 10.6361F, 0.0F, 1.0F, 5.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(288, 224).m_171488_(16.0556F, 10.1361F, 0.0F, 1.0F, 6.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(288, 224).m_171488_(17.0556F, 9.8861F, 0.0F, 1.0F, 7.0F, 0.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, -2.7925F));

        // Mixes a 1-wide strip with a 3 by 11 sheet at last angle -1.8326 (-7π/12). On the left,
        // the 3-wide sheet starts at -(8.6574 + 3) = -11.6574.
        PartDefinition R_Light_Wing_r5 = Right_Wing.m_171599_("R_Light_Wing_r5", CubeListBuilder.m_171558_().m_171514_(288, 224).m_171488_(-4.3268F, 16.552F, 0.0F, 1.0F, 8.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(289, 224).m_171488_(8.6574F, 11.166F, 0.0F, 3.0F, 11.0F, 0.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -1.8326F));

        // Holds a 1 by 1 cube far out at x 25.76, which mirrors to -26.76. Its two large sheets, 6
        // wide from 1.1911 and 4 wide from 7.2211, leave a 0.03 gap between 7.1911 and 7.2211.
        PartDefinition R_Light_Wing_r6 = Right_Wing.m_171599_("R_Light_Wing_r6", CubeListBuilder.m_171558_().m_171514_(288, 224).m_171488_(7.2211F, 0.5445F, 0.0F, 4.0F, 15.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(288, 224).m_171488_(25.76F, 18.2784F, 0.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(289, 224).m_171488_(1.1911F, 0.524F, 0.0F, 6.0F, 15.0F, 0.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -2.5307F));

        PartDefinition R_Light_Wing_r7 = Right_Wing.m_171599_("R_Light_Wing_r7", CubeListBuilder.m_171558_().m_171514_(288, 224).m_171488_(9.345F, 8.9718F, 0.0F, 4.0F, 11.0F, 0.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -2.0508F));

        // R_Light_Wing_r8 and r9 have nearly the same 3 by 10 sheet (5.5488, 16.119 against
        // 5.6813, 16.653). Their last angles, -1.3526 and -1.2654, differ by 0.0872, about π/36.
        PartDefinition R_Light_Wing_r8 = Right_Wing.m_171599_("R_Light_Wing_r8", CubeListBuilder.m_171558_().m_171514_(289, 224).m_171488_(5.5488F, 16.119F, 0.0F, 3.0F, 10.0F, 0.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -1.3526F));

        PartDefinition R_Light_Wing_r9 = Right_Wing.m_171599_("R_Light_Wing_r9", CubeListBuilder.m_171558_().m_171514_(289, 224).m_171488_(5.6813F, 16.653F, 0.0F, 3.0F, 10.0F, 0.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -1.2654F));

        // Ten 1-wide strips stepping by 1 in x from 2.0571 down to -6.4429, with heights growing
        // toward the negative end up to 12. The first two are only 0.5 apart, so they overlap by
        // 0.5.
        PartDefinition R_Light_Wing_r10 = Right_Wing.m_171599_("R_Light_Wing_r10", CubeListBuilder.m_171558_().m_171514_(288, 224).m_171488_(2.0571F, 23.9786F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(288, 224).m_171488_(1.5571F, 24.2286F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(288, 224).m_171488_(0.5571F, 23.9786F, 0.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(288, 224).m_171488_(-0.4429F, 21.4786F, 0.0F, 1.0F, 6.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(288, 224).m_171488_(-1.4429F, 21.4786F, 0.0F, 1.0F, 7.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(288, 224).m_171488_(-2.4429F, 20.9786F, 0.0F, 1.0F, 8.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(288, 224).m_171488_(-3.4429F, 20.7286F, 0.0F, 1.0F, 9.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(288, 224).m_171488_(-4.4429F, 20.4786F, 0.0F, 1.0F, 10.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(288, 224).m_171488_(-5.4429F, 19.9786F, 0.0F, 1.0F, 11.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(288, 224).m_171488_(-6.4429F, 19.4786F, 0.0F, 1.0F, 12.0F, 0.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, -1.3963F));

        // A single 1 by 12 strip at x 22.1437 turned -3π/4 on the last angle. Its twin
        // L_Light_Wing_r11 starts at -23.1437 with +3π/4.
        PartDefinition R_Light_Wing_r11 = Right_Wing.m_171599_("R_Light_Wing_r11", CubeListBuilder.m_171558_().m_171514_(288, 224).m_171488_(22.1437F, 11.0569F, 0.0F, 1.0F, 12.0F, 0.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, -2.3562F));

        PartDefinition R_Light_Wing_r12 = Right_Wing.m_171599_("R_Light_Wing_r12", CubeListBuilder.m_171558_().m_171514_(289, 224).m_171488_(4.4059F, 13.4056F, 0.0F, 3.0F, 14.0F, 0.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -1.1345F));

        PartDefinition R_Light_Wing_r13 = Right_Wing.m_171599_("R_Light_Wing_r13", CubeListBuilder.m_171558_().m_171514_(288, 224).m_171488_(19.9334F, 19.1819F, 0.0F, 1.0F, 10.0F, 0.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, -1.7017F));

        // Eight 1-wide strips stepping down by 1 from -2.9867 to -9.9867, with heights 2, 3, 4, 6,
        // 7, 8, 10, 11. Each start mirrors on the left to -(a + 1); for example, -9.9867 becomes
        // 8.9867.
        PartDefinition R_Light_Wing_r14 = Right_Wing.m_171599_("R_Light_Wing_r14", CubeListBuilder.m_171558_().m_171514_(288, 224).m_171488_(-2.9867F, 26.5183F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(288, 224).m_171488_(-3.9867F, 26.5183F, 0.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(288, 224).m_171488_(-4.9867F, 26.5183F, 0.0F, 1.0F, 4.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(288, 224).m_171488_(-5.9867F, 25.5183F, 0.0F, 1.0F, 6.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(288, 224).m_171488_(-6.9867F, 25.2683F, 0.0F, 1.0F, 7.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(288, 224).m_171488_(-7.9867F, 24.7683F, 0.0F, 1.0F, 8.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(288, 224).m_171488_(-8.9867F, 23.7683F, 0.0F, 1.0F, 10.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(288, 224).m_171488_(-9.9867F, 23.7683F, 0.0F, 1.0F, 11.0F, 0.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -0.829F));

        // Two 3 by 15 sheets side by side: the first ends at 5.5461 + 3 = 8.5461, 0.025 short of
        // where the second starts at 8.5711. The last angle is -π/2.
        PartDefinition R_Light_Wing_r15 = Right_Wing.m_171599_("R_Light_Wing_r15", CubeListBuilder.m_171558_().m_171514_(289, 224).m_171488_(8.5711F, 9.3126F, 0.0F, 3.0F, 15.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(289, 224).m_171488_(5.5461F, 9.3126F, 0.0F, 3.0F, 15.0F, 0.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, -1.5708F));

        // Same layout as R_Light_Wing_r15 but with one sheet 4 wide: 5.966 + 4 = 9.966, again
        // 0.025 before the next sheet at 9.991.
        PartDefinition R_Light_Wing_r16 = Right_Wing.m_171599_("R_Light_Wing_r16", CubeListBuilder.m_171558_().m_171514_(289, 224).m_171488_(9.991F, 3.0247F, 0.0F, 3.0F, 15.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(289, 224).m_171488_(5.966F, 3.0247F, 0.0F, 4.0F, 15.0F, 0.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -2.2253F));

        // The wing bones are 1 deep from z -0.5, so each straddles the 0-deep light-wing sheets at
        // z 0 that hang from the same Right_Wing pivot.
        PartDefinition Right_Wing_Bone_r1 = Right_Wing.m_171599_("Right Wing Bone_r1", CubeListBuilder.m_171558_().m_171514_(927, 223).m_171488_(-2.2222F, 12.2689F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -0.7854F));

        // Two bone cubes laid end to end along x: -0.3089 + 6 = 5.6911 is where the 3-long cube
        // starts, so they join without a gap. The last angle -2.5307 matches R_Light_Wing_r6 and
        // the right wing-bone base on Body.
        PartDefinition Right_Wing_Bone_r2 = Right_Wing.m_171599_("Right_Wing_Bone_r2", CubeListBuilder.m_171558_().m_171514_(927, 223).m_171488_(5.6911F, -0.476F, -0.5F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(924, 222).m_171488_(-0.3089F, -0.476F, -0.5F, 6.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -2.5307F));

        PartDefinition Right_Wing_Bone_r3 = Right_Wing.m_171599_("Right_Wing_Bone_r3", CubeListBuilder.m_171558_().m_171514_(927, 223).m_171488_(2.982F, 5.1768F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, -1.7453F));

        PartDefinition Right_Wing_Bone_r4 = Right_Wing.m_171599_("Right_Wing_Bone_r4", CubeListBuilder.m_171558_().m_171514_(926, 223).m_171488_(1.7076F, 9.2252F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -1.309F));

        PartDefinition Right_Wing_Bone_r5 = Right_Wing.m_171599_("Right_Wing_Bone_r5", CubeListBuilder.m_171558_().m_171514_(926, 223).m_171488_(7.6526F, 3.2878F, -0.5F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -2.0944F));

        // A tapering bone: 3 long from 7.026 to 10.026, then 2 long to 12.026, then a 1 by 1 tip
        // from 12.276, 0.25 further on. The tip's y of 8.7188 centres it on the 2-high cubes,
        // whose middle is 8.2188 + 1 = 9.2188 = 8.7188 + 0.5.
        PartDefinition Right_Wing_Bone_r6 = Right_Wing.m_171599_("Right_Wing_Bone_r6", CubeListBuilder.m_171558_().m_171514_(926, 223).m_171488_(7.026F, 8.2188F, -0.5F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(926, 223).m_171488_(10.026F, 8.2188F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(926, 223).m_171488_(12.276F, 8.7188F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, -1.5708F));

        PartDefinition Right_Wing_Bone_r7 = Right_Wing.m_171599_("Right_Wing_Bone_r7", CubeListBuilder.m_171558_().m_171514_(926, 223).m_171488_(15.9268F, 0.2098F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -2.138F));

        PartDefinition Right_Wing_Bone_r8 = Right_Wing.m_171599_("Right_Wing_Bone_r8", CubeListBuilder.m_171558_().m_171514_(926, 223).m_171488_(12.0119F, -7.4448F, -0.5F, 6.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -2.7053F));

        // The 2-long cube (from 14.636) lies within the x span of the 5-long one (14.1258 to
        // 19.1258) but is offset 0.5345 in y, which thickens the bone there.
        PartDefinition Right_Wing_Bone_r9 = Right_Wing.m_171599_("Right_Wing_Bone_r9", CubeListBuilder.m_171558_().m_171514_(927, 223).m_171488_(14.1258F, -0.0918F, -0.5F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(928, 223).m_171488_(14.636F, -0.6263F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -2.3126F));

        // Counterpart of Right_Wing at x 2.8214. Its twenty-five children mirror the right wing's
        // by the rule, and each of their cubes is wrapped in m_171480_() and m_171555_(false).
        PartDefinition Left_Wing = Body.m_171599_("Left Wing", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.8214F, 1.1105F, 4.5F));

        // Twin of R Light Wing_r1: -(16.7363 + 1) = -17.7363, with last angle -2.9234.
        PartDefinition L_Light_Wing_r1 = Left_Wing.m_171599_("L Light Wing_r1", CubeListBuilder.m_171558_().m_171514_(288, 224).m_171480_().m_171488_(-17.7363F, 9.6112F, 0.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, -2.9234F));

        // Twin of R_Light_Wing_r2. Each strip start a there becomes -(a + 1) here, so the 0.25
        // overlap between the first two strips is kept.
        PartDefinition L_Light_Wing_r2 = Left_Wing.m_171599_("L_Light_Wing_r2", CubeListBuilder.m_171558_().m_171514_(288, 224).m_171480_().m_171488_(-10.2121F, 11.8727F, 0.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(288, 224).m_171480_().m_171488_(-10.9621F, 11.1227F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(288, 224).m_171480_().m_171488_(-11.9621F, 10.6227F, 0.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(288, 224).m_171480_().m_171488_(-12.9621F, 10.3727F, 0.0F, 1.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(288, 224).m_171480_().m_171488_(-13.9621F, 9.8727F, 0.0F, 1.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, 3.0543F));

        PartDefinition L_Light_Wing_r3 = Left_Wing.m_171599_("L_Light_Wing_r3", CubeListBuilder.m_171558_().m_171514_(288, 224).m_171480_().m_171488_(5.6916F, 14.0213F, 0.0F, 1.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 2.0071F));

        PartDefinition L_Light_Wing_r4 = Left_Wing.m_171599_("L_Light_Wing_r4", CubeListBuilder.m_171558_().m_171514_(288, 224).m_171480_().m_171488_(-13.0556F, 11.3861F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(288, 224).m_171480_().m_171488_(-14.0556F, 11.3861F, 0.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(288, 224).m_171480_().m_171488_(-15.0556F, 10.8861F, 0.0F, 1.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(288, 224).m_171480_().m_171488_(-16.0556F, 10.6361F, 0.0F, 1.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(288, 224).m_171480_().m_171488_(-17.0556F, 10.1361F, 0.0F, 1.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(288, 224).m_171480_().m_171488_(-18.0556F, 9.8861F, 0.0F, 1.0F, 7.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, 2.7925F));

        PartDefinition L_Light_Wing_r5 = Left_Wing.m_171599_("L_Light_Wing_r5", CubeListBuilder.m_171558_().m_171514_(288, 224).m_171480_().m_171488_(3.3268F, 16.552F, 0.0F, 1.0F, 8.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(289, 224).m_171480_().m_171488_(-11.6574F, 11.166F, 0.0F, 3.0F, 11.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 1.8326F));

        // Mirror of R_Light_Wing_r6. The 0.03 gap between the two large sheets reappears between
        // -7.2211 (end of the 4-wide sheet) and -7.1911 (start of the 6-wide one).
        PartDefinition L_Light_Wing_r6 = Left_Wing.m_171599_("L_Light_Wing_r6", CubeListBuilder.m_171558_().m_171514_(288, 224).m_171480_().m_171488_(-11.2211F, 0.5445F, 0.0F, 4.0F, 15.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(288, 224).m_171480_().m_171488_(-26.76F, 18.2784F, 0.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(289, 224).m_171480_().m_171488_(-7.1911F, 0.524F, 0.0F, 6.0F, 15.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 2.5307F));

        PartDefinition L_Light_Wing_r7 = Left_Wing.m_171599_("L_Light_Wing_r7", CubeListBuilder.m_171558_().m_171514_(288, 224).m_171480_().m_171488_(-13.345F, 8.9718F, 0.0F, 4.0F, 11.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 2.0508F));

        PartDefinition L_Light_Wing_r8 = Left_Wing.m_171599_("L_Light_Wing_r8", CubeListBuilder.m_171558_().m_171514_(289, 224).m_171480_().m_171488_(-8.5488F, 16.119F, 0.0F, 3.0F, 10.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 1.3526F));

        PartDefinition L_Light_Wing_r9 = Left_Wing.m_171599_("L_Light_Wing_r9", CubeListBuilder.m_171558_().m_171514_(289, 224).m_171480_().m_171488_(-8.6813F, 16.653F, 0.0F, 3.0F, 10.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 1.2654F));

        // Mirror of R_Light_Wing_r10. The right side's 0.5 overlap between its first two strips
        // reappears here between the starts -3.0571 and -2.5571.
        PartDefinition L_Light_Wing_r10 = Left_Wing.m_171599_("L_Light_Wing_r10", CubeListBuilder.m_171558_().m_171514_(288, 224).m_171480_().m_171488_(-3.0571F, 23.9786F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(288, 224).m_171480_().m_171488_(-2.5571F, 24.2286F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(288, 224).m_171480_().m_171488_(-1.5571F, 23.9786F, 0.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(288, 224).m_171480_().m_171488_(-0.5571F, 21.4786F, 0.0F, 1.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(288, 224).m_171480_().m_171488_(0.4429F, 21.4786F, 0.0F, 1.0F, 7.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(288, 224).m_171480_().m_171488_(1.4429F, 20.9786F, 0.0F, 1.0F, 8.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(288, 224).m_171480_().m_171488_(2.4429F, 20.7286F, 0.0F, 1.0F, 9.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(288, 224).m_171480_().m_171488_(3.4429F, 20.4786F, 0.0F, 1.0F, 10.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(288, 224).m_171480_().m_171488_(4.4429F, 19.9786F, 0.0F, 1.0F, 11.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(288, 224).m_171480_().m_171488_(5.4429F, 19.4786F, 0.0F, 1.0F, 12.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, 1.3963F));

        PartDefinition L_Light_Wing_r11 = Left_Wing.m_171599_("L_Light_Wing_r11", CubeListBuilder.m_171558_().m_171514_(288, 224).m_171480_().m_171488_(-23.1437F, 11.0569F, 0.0F, 1.0F, 12.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, 2.3562F));

        PartDefinition L_Light_Wing_r12 = Left_Wing.m_171599_("L_Light_Wing_r12", CubeListBuilder.m_171558_().m_171514_(289, 224).m_171480_().m_171488_(-7.4059F, 13.4056F, 0.0F, 3.0F, 14.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 1.1345F));

        PartDefinition L_Light_Wing_r13 = Left_Wing.m_171599_("L_Light_Wing_r13", CubeListBuilder.m_171558_().m_171514_(288, 224).m_171480_().m_171488_(-20.9334F, 19.1819F, 0.0F, 1.0F, 10.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, 1.7017F));

        PartDefinition L_Light_Wing_r14 = Left_Wing.m_171599_("L_Light_Wing_r14", CubeListBuilder.m_171558_().m_171514_(288, 224).m_171480_().m_171488_(1.9867F, 26.5183F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(288, 224).m_171480_().m_171488_(2.9867F, 26.5183F, 0.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(288, 224).m_171480_().m_171488_(3.9867F, 26.5183F, 0.0F, 1.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(288, 224).m_171480_().m_171488_(4.9867F, 25.5183F, 0.0F, 1.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(288, 224).m_171480_().m_171488_(5.9867F, 25.2683F, 0.0F, 1.0F, 7.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(288, 224).m_171480_().m_171488_(6.9867F, 24.7683F, 0.0F, 1.0F, 8.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(288, 224).m_171480_().m_171488_(7.9867F, 23.7683F, 0.0F, 1.0F, 10.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(288, 224).m_171480_().m_171488_(8.9867F, 23.7683F, 0.0F, 1.0F, 11.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 0.829F));

        PartDefinition L_Light_Wing_r15 = Left_Wing.m_171599_("L_Light_Wing_r15", CubeListBuilder.m_171558_().m_171514_(289, 224).m_171480_().m_171488_(-11.5711F, 9.3126F, 0.0F, 3.0F, 15.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(289, 224).m_171480_().m_171488_(-8.5461F, 9.3126F, 0.0F, 3.0F, 15.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, 1.5708F));

        PartDefinition L_Light_Wing_r16 = Left_Wing.m_171599_("L_Light_Wing_r16", CubeListBuilder.m_171558_().m_171514_(289, 224).m_171480_().m_171488_(-12.991F, 3.0247F, 0.0F, 3.0F, 15.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(289, 224).m_171480_().m_171488_(-9.966F, 3.0247F, 0.0F, 4.0F, 15.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 2.2253F));

        // The local variable drops the spaces and underscores of the stored name "Left Wing
        // Bone_r1"; only the string is kept in the tree.
        PartDefinition LeftWingBone_r1 = Left_Wing.m_171599_("Left Wing Bone_r1", CubeListBuilder.m_171558_().m_171514_(927, 223).m_171480_().m_171488_(0.2222F, 12.2689F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 0.7854F));

        PartDefinition Left_Wing_Bone_r2 = Left_Wing.m_171599_("Left_Wing_Bone_r2", CubeListBuilder.m_171558_().m_171514_(927, 223).m_171480_().m_171488_(-8.6911F, -0.476F, -0.5F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(924, 222).m_171480_().m_171488_(-5.6911F, -0.476F, -0.5F, 6.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 2.5307F));

        PartDefinition Left_Wing_Bone_r3 = Left_Wing.m_171599_("Left_Wing_Bone_r3", CubeListBuilder.m_171558_().m_171514_(927, 223).m_171480_().m_171488_(-4.982F, 5.1768F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, 1.7453F));

        PartDefinition Left_Wing_Bone_r4 = Left_Wing.m_171599_("Left_Wing_Bone_r4", CubeListBuilder.m_171558_().m_171514_(926, 223).m_171480_().m_171488_(-3.7076F, 9.2252F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 1.309F));

        PartDefinition Left_Wing_Bone_r5 = Left_Wing.m_171599_("Left_Wing_Bone_r5", CubeListBuilder.m_171558_().m_171514_(926, 223).m_171480_().m_171488_(-10.6526F, 3.2878F, -0.5F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 2.0944F));

        // Mirror of the right tapering bone: -(7.026 + 3) = -10.026, -(10.026 + 2) = -12.026 and
        // -(12.276 + 1) = -13.276.
        PartDefinition Left_Wing_Bone_r6 = Left_Wing.m_171599_("Left_Wing_Bone_r6", CubeListBuilder.m_171558_().m_171514_(926, 223).m_171480_().m_171488_(-10.026F, 8.2188F, -0.5F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(926, 223).m_171480_().m_171488_(-12.026F, 8.2188F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(926, 223).m_171480_().m_171488_(-13.276F, 8.7188F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, 3.1416F, 0.0F, 1.5708F));

        PartDefinition Left_Wing_Bone_r7 = Left_Wing.m_171599_("Left_Wing_Bone_r7", CubeListBuilder.m_171558_().m_171514_(926, 223).m_171480_().m_171488_(-16.9268F, 0.2098F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 2.138F));

        PartDefinition Left_Wing_Bone_r8 = Left_Wing.m_171599_("Left_Wing_Bone_r8", CubeListBuilder.m_171558_().m_171514_(926, 223).m_171480_().m_171488_(-18.0119F, -7.4448F, -0.5F, 6.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 2.7053F));

        // Mirror of Right_Wing_Bone_r9: -(14.1258 + 5) = -19.1258 and -(14.636 + 2) = -16.636.
        PartDefinition Left_Wing_Bone_r9 = Left_Wing.m_171599_("Left_Wing_Bone_r9", CubeListBuilder.m_171558_().m_171514_(927, 223).m_171480_().m_171488_(-19.1258F, -0.0918F, -0.5F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(928, 223).m_171480_().m_171488_(-16.636F, -0.6263F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.0F, 0.0F, 0.0F, -3.1416F, 0.0F, 2.3126F));

        // Right arm parent at x -4, y 1.5. Its main 4 by 12 by 4 cube starts at x -4, which
        // mirrors LeftArm's start 0 since -(-4 + 4) = 0. The rest follow the same rule against
        // LeftArm's cubes; for example, -3.9905 with size 4 maps to -0.0095, and the spike at
        // -4.5567 maps to 3.5567. Each cube here is wrapped in m_171480_() and m_171555_(false).
        // The last three thin cubes step forward from z -2.08 to -2.21 while shrinking.
        PartDefinition RightArm = partdefinition.m_171599_("RightArm", CubeListBuilder.m_171558_().m_171514_(549, 95).m_171480_().m_171488_(-4.0F, -1.5F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-2, -2).m_171480_().m_171488_(-4.6155F, 8.7035F, -0.986F, 1.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(0, 0).m_171480_().m_171488_(-2.6155F, 4.6285F, -2.011F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(0, 0).m_171480_().m_171488_(-4.6155F, 8.7035F, -2.011F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-1, -1).m_171480_().m_171488_(-2.6155F, 4.6285F, -0.986F, 1.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-1, -1).m_171480_().m_171488_(-4.6155F, 4.6285F, -0.986F, 1.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(0, 0).m_171480_().m_171488_(-4.6155F, 4.6285F, -2.011F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(0, 0).m_171480_().m_171488_(-3.6155F, 7.3785F, -2.011F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-1, -1).m_171480_().m_171488_(-3.6155F, 7.3785F, -0.986F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-3, -1).m_171480_().m_171488_(-1.1155F, 7.3785F, -0.986F, 1.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-2, 0).m_171480_().m_171488_(-1.1155F, 7.3785F, -2.011F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-2, 0).m_171480_().m_171488_(-3.6155F, 6.6285F, -2.011F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-3, -1).m_171480_().m_171488_(-3.6155F, 6.6285F, -0.986F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-3, -1).m_171480_().m_171488_(-3.6155F, 4.6285F, -0.986F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-2, 0).m_171480_().m_171488_(-3.9905F, -1.7715F, 1.014F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-2, 0).m_171480_().m_171488_(-1.1155F, 4.6285F, -2.011F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-3, -1).m_171480_().m_171488_(-1.1155F, 4.6285F, -0.986F, 1.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-3, -1).m_171480_().m_171488_(-1.1155F, 6.6285F, -0.986F, 1.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-2, 0).m_171480_().m_171488_(-1.1155F, 6.6285F, -2.011F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-2, 0).m_171480_().m_171488_(-3.6155F, 4.6285F, -2.011F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-4, -2).m_171480_().m_171488_(-5.0155F, -1.4715F, -2.011F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-3, -2).m_171480_().m_171488_(-2.6905F, -2.4715F, -2.011F, 2.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-4, -2).m_171480_().m_171488_(-3.9905F, -1.7715F, -2.011F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-3, -2).m_171480_().m_171488_(-4.3155F, -2.4715F, -2.011F, 2.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-2, -2).m_171480_().m_171488_(-5.0155F, -1.7715F, -2.011F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-1, -2).m_171480_().m_171488_(-4.3155F, -1.7715F, -2.011F, 1.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(411, 354).m_171480_().m_171488_(-2.1905F, -0.1215F, -2.286F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(411, 354).m_171480_().m_171488_(-3.8155F, -0.7715F, -2.286F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(411, 354).m_171480_().m_171488_(-3.8155F, -1.7465F, -2.286F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(411, 354).m_171480_().m_171488_(-4.5567F, -5.7056F, -2.036F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(411, 354).m_171480_().m_171488_(-1.2155F, -0.7715F, -2.286F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(411, 354).m_171480_().m_171488_(-1.2155F, -1.7465F, -2.286F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(411, 354).m_171480_().m_171488_(-2.8405F, -0.1215F, -2.286F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(469, 348).m_171480_().m_171488_(-4.3155F, 0.2535F, -2.011F, 1.0F, 0.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(407, 340).m_171480_().m_171488_(-4.3155F, -0.7715F, -2.186F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(795, 153).m_171480_().m_171488_(-2.82F, -1.655F, -2.08F, 1.61F, 1.52F, 0.18F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(729, 295).m_171480_().m_171488_(-2.64F, -1.485F, -2.18F, 1.26F, 1.17F, 0.16F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(670, 299).m_171480_().m_171488_(-2.58F, -1.335F, -2.21F, 0.34F, 0.24F, 0.08F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171419_(-4.0F, 1.5F, 0.0F));

        // Twin of LeftArm's Shoulder_Armor_r19: pivot x -4.3655 against 4.3655, last angle π/4
        // against -π/4, with a centred cube.
        PartDefinition Shoulder_Armor_r1 = RightArm.m_171599_("Shoulder Armor_r1", CubeListBuilder.m_171558_().m_171514_(407, 340).m_171480_().m_171488_(-0.5F, -1.5F, -2.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-4.3655F, -0.4215F, -0.186F, 0.0F, 0.0F, 0.7854F));

        // Pairs with LeftArm's cube_r39 although the pivot z differs (-0.186 against -0.011). Each
        // cube z there is 0.175 further out to compensate: -0.186 - 1.825 = -0.011 - 2 = -2.011,
        // and -0.186 - 2 = -0.011 - 2.175 = -2.186, so the net positions match.
        PartDefinition Shoulder_Armor_r2 = RightArm.m_171599_("Shoulder_Armor_r2", CubeListBuilder.m_171558_().m_171514_(407, 340).m_171480_().m_171488_(-0.5F, -0.5F, -2.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-4, -2).m_171480_().m_171488_(-0.5F, -0.5F, -1.825F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-4.3155F, -0.4715F, -0.186F, 0.0F, 0.0F, 0.7854F));

        // Turned π/4 on the first angle only, which the rule keeps. Its cubes at 0.5 (size 1) and
        // -1.6 (size 3) mirror to Shoulder_Armor_r20's -1.5 and -1.4.
        PartDefinition Shoulder_Armor_r3 = RightArm.m_171599_("Shoulder_Armor_r3", CubeListBuilder.m_171558_().m_171514_(409, 354).m_171480_().m_171488_(0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(409, 354).m_171480_().m_171488_(-1.6F, -0.5F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-2.2155F, -1.7465F, -1.586F, 0.7854F, 0.0F, 0.0F));

        // Twin of Shoulder_Armor_r21, at x ±3.1317 with last angle ∓π/4 and an identical cube.
        PartDefinition Shoulder_Armor_r4 = RightArm.m_171599_("Shoulder_Armor_r4", CubeListBuilder.m_171558_().m_171514_(411, 354).m_171480_().m_171488_(-0.5F, -1.5F, 0.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-3.1317F, -2.0056F, -2.036F, 0.0F, 0.0F, -0.7854F));

        // Shoulder_Armor_r5 and r6 form a small pair of their own, at x -1.5405 and -2.4905 with
        // last angles -π/12 and +π/12. LeftArm repeats them as r22 and r23 with each sign flipped.
        PartDefinition Shoulder_Armor_r5 = RightArm.m_171599_("Shoulder_Armor_r5", CubeListBuilder.m_171558_().m_171514_(411, 354).m_171480_().m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-1.5405F, 0.5035F, -1.786F, 0.0F, 0.0F, -0.2618F));

        PartDefinition Shoulder_Armor_r6 = RightArm.m_171599_("Shoulder_Armor_r6", CubeListBuilder.m_171558_().m_171514_(411, 354).m_171480_().m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-2.4905F, 0.5035F, -1.786F, 0.0F, 0.0F, 0.2618F));

        // Shoulder_Armor_r7 to r12 share the pivot -2.6952, -1.851, 1.0595 and vary only their
        // angles and cubes; LeftArm's r13 to r18 use the same pivot with x 2.6952. This part turns
        // -π on both the first and last angles and repeats the arm's three-layer gem (m_171514_
        // pairs 795, 153; 729, 295; 670, 299) with the studs around it.
        PartDefinition Shoulder_Armor_r7 = RightArm.m_171599_("Shoulder_Armor_r7", CubeListBuilder.m_171558_().m_171514_(729, 295).m_171488_(-1.3248F, 0.366F, -1.0895F, 1.26F, 1.17F, 0.16F, new CubeDeformation(0.0F))
                .m_171514_(795, 153).m_171488_(-1.4948F, 0.196F, -0.9895F, 1.61F, 1.52F, 0.18F, new CubeDeformation(0.0F))
                .m_171514_(469, 348).m_171488_(0.6107F, 2.1045F, -0.9205F, 1.0F, 0.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(407, 340).m_171488_(0.6107F, 1.0795F, -1.0955F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(411, 354).m_171488_(0.1107F, 0.1045F, -1.1955F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(411, 354).m_171488_(0.1107F, 1.0795F, -1.1955F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(411, 354).m_171488_(-0.8643F, 1.7295F, -1.1955F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(411, 354).m_171488_(-1.5143F, 1.7295F, -1.1955F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(411, 354).m_171488_(-2.4893F, 1.0795F, -1.1955F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(411, 354).m_171488_(-2.4893F, 0.1045F, -1.1955F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(411, 354).m_171488_(0.8519F, -3.8545F, -0.9455F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(670, 299).m_171488_(-0.4648F, 0.516F, -1.1195F, 0.34F, 0.24F, 0.08F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-2.6952F, -1.851F, 1.0595F, -3.1416F, 0.0F, -3.1416F));

        // Twin of Shoulder_Armor_r18: -(-0.3365 + 1) = -0.6635, with last angle -3π/4 against
        // 3π/4.
        PartDefinition Shoulder_Armor_r8 = RightArm.m_171599_("Shoulder_Armor_r8", CubeListBuilder.m_171558_().m_171514_(466, 348).m_171488_(-0.3365F, 2.6498F, -0.9205F, 1.0F, 0.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(407, 340).m_171488_(-0.3365F, 0.6851F, -1.0955F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(407, 340).m_171488_(-0.3365F, 1.6144F, -1.0955F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-2.6952F, -1.851F, 1.0595F, -3.1416F, 0.0F, -2.3562F));

        // Twin of Shoulder_Armor_r17: -(-1.3164 + 1) = 0.3164, with last angle -2.8798 against
        // 2.8798 (11π/12).
        PartDefinition Shoulder_Armor_r9 = RightArm.m_171599_("Shoulder_Armor_r9", CubeListBuilder.m_171558_().m_171514_(411, 354).m_171488_(-1.3164F, 1.7188F, -1.1955F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-2.6952F, -1.851F, 1.0595F, 3.1416F, 0.0F, -2.8798F));

        // Twin of Shoulder_Armor_r16: -(-1.0152 + 1) = 0.0152.
        PartDefinition Shoulder_Armor_r10 = RightArm.m_171599_("Shoulder_Armor_r10", CubeListBuilder.m_171558_().m_171514_(411, 354).m_171488_(-1.0152F, 2.0756F, -1.1955F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-2.6952F, -1.851F, 1.0595F, -3.1416F, 0.0F, 2.8798F));

        // Its first angle -3π/4 is kept on the left twin Shoulder_Armor_r15. Its two cubes,
        // -1.9893 (size 1) and -1.8893 (size 3), become 0.9893 and -1.1107 there.
        PartDefinition Shoulder_Armor_r11 = RightArm.m_171599_("Shoulder_Armor_r11", CubeListBuilder.m_171558_().m_171514_(409, 354).m_171488_(-1.9893F, -0.7765F, -0.9243F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(409, 354).m_171488_(-1.8893F, -0.7765F, -0.9243F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-2.6952F, -1.851F, 1.0595F, -2.3562F, 0.0F, -3.1416F));

        // Twin of Shoulder_Armor_r14: -(-0.3074 + 1) = -0.6926.
        PartDefinition Shoulder_Armor_r12 = RightArm.m_171599_("Shoulder_Armor_r12", CubeListBuilder.m_171558_().m_171514_(411, 354).m_171488_(-0.3074F, -1.9111F, -0.9455F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-2.6952F, -1.851F, 1.0595F, 3.1416F, 0.0F, 2.3562F));

        // cube_r30 and cube_r31 place the same 1 by 1 by 4 cube at x -4.3155 and -0.6905 with last
        // angle π/4. LeftArm's cube_r40 and cube_r41 sit at 4.3155 and 0.6905 with -π/4.
        PartDefinition cube_r30 = RightArm.m_171599_("cube_r30", CubeListBuilder.m_171558_().m_171514_(-4, -2).m_171480_().m_171488_(-0.5F, -0.5F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-4.3155F, -1.7715F, -0.011F, 0.0F, 0.0F, 0.7854F));

        PartDefinition cube_r31 = RightArm.m_171599_("cube_r31", CubeListBuilder.m_171558_().m_171514_(-4, -2).m_171480_().m_171488_(-0.5F, -0.5F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.6905F, -1.7715F, -0.011F, 0.0F, 0.0F, 0.7854F));

        // Pairs with LeftArm's cube_r37 although its pivot z is 1.514 and cube_r37's is -1.511.
        // The cube z values are re-based so the net z match: 1.514 - 0.5 = -1.511 + 2.525 = 1.014,
        // and 1.514 - 3.525 = -1.511 - 0.5 = -2.011.
        PartDefinition cube_r32 = RightArm.m_171599_("cube_r32", CubeListBuilder.m_171558_().m_171514_(1, 1).m_171480_().m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(0, 0).m_171480_().m_171488_(-0.5F, -1.0F, -3.525F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-3.8655F, 7.8785F, 1.514F, 0.0F, 0.0F, 0.2618F));

        // Same as cube_r32 but 0.5 less in y (7.3785), with last angle -π/12 instead of π/12.
        // LeftArm's cube_r38 is its twin.
        PartDefinition cube_r33 = RightArm.m_171599_("cube_r33", CubeListBuilder.m_171558_().m_171514_(1, 1).m_171480_().m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(1, 1).m_171480_().m_171488_(-0.5F, -1.0F, -3.525F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-3.8655F, 7.3785F, 1.514F, 0.0F, 0.0F, -0.2618F));

        // cube_r34 and cube_r35 sit at z 0.889 and -0.886 with first angles ±0.4363 (5π/36).
        // LeftArm repeats both at x 4.1155 with the same first angles, because the rule keeps the
        // first angle.
        PartDefinition cube_r34 = RightArm.m_171599_("cube_r34", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_().m_171488_(-0.5F, -0.5F, -1.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-4.1155F, 10.6785F, 0.889F, 0.4363F, 0.0F, 0.0F));

        PartDefinition cube_r35 = RightArm.m_171599_("cube_r35", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_().m_171488_(-0.5F, -0.5F, -1.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-4.1155F, 10.6785F, -0.886F, -0.4363F, 0.0F, 0.0F));

        // Tilted π/4 on the first angle alone and centred, so its LeftArm copy cube_r42 changes
        // only the pivot x, to 4.1155.
        PartDefinition cube_r36 = RightArm.m_171599_("cube_r36", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_().m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-4.1155F, 11.0374F, 0.0045F, 0.7854F, 0.0F, 0.0F));

        // Right-arm copy of the layered core. Its pose is the LeftArm core's with each sign
        // flipped (x -4.1155, angles π/2 and -π/2). Its plate starts follow the rule; for example,
        // -(-1.5905 + 2.9) = -1.3095 and -(0.3795 + 0.43) = -0.8095.
        PartDefinition _05_Circular_emerald_core2 = RightArm.m_171599_("05_Circular_emerald_core2", CubeListBuilder.m_171558_().m_171514_(594, 157).m_171480_().m_171488_(-1.3095F, 0.2865F, -1.139F, 2.9F, 0.32F, 2.25F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(601, 157).m_171480_().m_171488_(-1.6595F, 0.2865F, -0.719F, 3.6F, 0.32F, 1.48F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(660, 161).m_171480_().m_171488_(-1.0795F, 0.0665F, -1.109F, 2.44F, 0.25F, 2.25F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(664, 153).m_171480_().m_171488_(-1.3595F, 0.0665F, -0.759F, 3.0F, 0.25F, 1.55F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(667, 295).m_171480_().m_171488_(-0.8095F, -0.3235F, -0.709F, 0.43F, 0.025F, 0.71F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(663, 292).m_171480_().m_171488_(-0.4795F, -0.3135F, 0.891F, 1.34F, 0.02F, 0.19F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(802, 160).m_171480_().m_171488_(-0.8595F, -0.1735F, -0.859F, 2.0F, 0.25F, 1.77F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(794, 157).m_171480_().m_171488_(-1.0595F, -0.1735F, -0.529F, 2.4F, 0.25F, 1.11F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(408, 287).m_171480_().m_171488_(-0.6795F, -0.2935F, -0.469F, 1.64F, 0.13F, 1.48F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(154, 33).m_171480_().m_171488_(-0.6995F, -0.3485F, -0.629F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-4.1155F, 7.8035F, 0.139F, 0.0F, 1.5708F, -1.5708F));

        // Left arm parent at x 4, y 1.5. Its main cube starts at x 0, and its cubes are plain
        // calls, the unwrapped counterparts of RightArm's. Its thin gem layers start at 1.21, 1.38
        // and 2.24, the mirrors of RightArm's -2.82 (size 1.61), -2.64 (1.26) and -2.58 (0.34).
        PartDefinition LeftArm = partdefinition.m_171599_("LeftArm", CubeListBuilder.m_171558_().m_171514_(549, 95).m_171488_(0.0F, -1.5F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(411, 354).m_171488_(1.1905F, -0.1215F, -2.286F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(411, 354).m_171488_(2.8155F, -0.7715F, -2.286F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(411, 354).m_171488_(2.8155F, -1.7465F, -2.286F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(411, 354).m_171488_(3.5567F, -5.7056F, -2.036F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(411, 354).m_171488_(0.2155F, -0.7715F, -2.286F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(411, 354).m_171488_(0.2155F, -1.7465F, -2.286F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(411, 354).m_171488_(1.8405F, -0.1215F, -2.286F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(469, 348).m_171488_(3.3155F, 0.2535F, -2.011F, 1.0F, 0.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(407, 340).m_171488_(3.3155F, -0.7715F, -2.186F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(795, 153).m_171488_(1.21F, -1.655F, -2.08F, 1.61F, 1.52F, 0.18F, new CubeDeformation(0.0F))
                .m_171514_(729, 295).m_171488_(1.38F, -1.485F, -2.18F, 1.26F, 1.17F, 0.16F, new CubeDeformation(0.0F))
                .m_171514_(670, 299).m_171488_(2.24F, -1.335F, -2.21F, 0.34F, 0.24F, 0.08F, new CubeDeformation(0.0F))
                .m_171514_(0, 0).m_171488_(3.6155F, 8.7035F, -2.011F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 0).m_171488_(3.6155F, 4.6285F, -2.011F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(-1, -1).m_171488_(3.6155F, 8.7035F, -0.986F, 1.0F, 2.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(-1, -1).m_171488_(3.6155F, 4.6285F, -0.986F, 1.0F, 2.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(-3, -1).m_171488_(0.6155F, 4.6285F, -0.986F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(-2, 0).m_171488_(0.6155F, 4.6285F, -2.011F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(-4, -2).m_171488_(-0.0095F, -1.7715F, -2.011F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(-1, -2).m_171488_(3.3155F, -1.7715F, -2.011F, 1.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(-3, -2).m_171488_(0.6905F, -2.4715F, -2.011F, 2.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(-3, -2).m_171488_(2.3155F, -2.4715F, -2.011F, 2.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(-2, -2).m_171488_(4.0155F, -1.7715F, -2.011F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(-2, -2).m_171488_(4.0155F, -1.4715F, -2.011F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(-1, 1).m_171488_(-0.0095F, -1.7715F, 1.014F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(-3, -1).m_171488_(0.1155F, 4.6285F, -0.986F, 1.0F, 2.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(-2, 0).m_171488_(0.1155F, 4.6285F, -2.011F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(-2, 0).m_171488_(0.1155F, 6.6285F, -2.011F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(-3, -1).m_171488_(0.1155F, 6.6285F, -0.986F, 1.0F, 2.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(-3, -1).m_171488_(0.1155F, 7.3785F, -0.986F, 1.0F, 2.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(-2, 0).m_171488_(0.1155F, 7.3785F, -2.011F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(-3, -1).m_171488_(0.6155F, 6.6285F, -0.986F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(-2, 0).m_171488_(0.6155F, 6.6285F, -2.011F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(-2, 0).m_171488_(0.6155F, 7.3785F, -2.011F, 3.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(-3, -1).m_171488_(0.6155F, 7.3785F, -0.986F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(4.0F, 1.5F, 0.0F));

        // Twin of RightArm's cube_r32, with last angle -π/12; the cube z is re-based to match the
        // opposite pivot z.
        PartDefinition cube_r37 = LeftArm.m_171599_("cube_r37", CubeListBuilder.m_171558_().m_171514_(1, 1).m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(1, 1).m_171488_(-0.5F, -1.0F, 2.525F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(3.8655F, 7.8785F, -1.511F, 0.0F, 0.0F, -0.2618F));

        // Twin of cube_r33, at y 7.3785 with last angle π/12.
        PartDefinition cube_r38 = LeftArm.m_171599_("cube_r38", CubeListBuilder.m_171558_().m_171514_(1, 1).m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(1, 1).m_171488_(-0.5F, -1.0F, 2.525F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(3.8655F, 7.3785F, -1.511F, 0.0F, 0.0F, 0.2618F));

        // Twin of RightArm's Shoulder_Armor_r2. The pivot z is -0.011, and the cube z values are
        // shifted by 0.175 to match (-2 and -2.175 here, against -1.825 and -2 there).
        PartDefinition cube_r39 = LeftArm.m_171599_("cube_r39", CubeListBuilder.m_171558_().m_171514_(-4, -2).m_171488_(-0.5F, -0.5F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(407, 340).m_171488_(-0.5F, -0.5F, -2.175F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(4.3155F, -0.4715F, -0.011F, 0.0F, 0.0F, -0.7854F));

        // Twin of RightArm's cube_r30, at x 4.3155 with last angle -π/4.
        PartDefinition cube_r40 = LeftArm.m_171599_("cube_r40", CubeListBuilder.m_171558_().m_171514_(-4, -2).m_171488_(-0.5F, -0.5F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(4.3155F, -1.7715F, -0.011F, 0.0F, 0.0F, -0.7854F));

        // Twin of RightArm's cube_r31, at x 0.6905 with last angle -π/4.
        PartDefinition cube_r41 = LeftArm.m_171599_("cube_r41", CubeListBuilder.m_171558_().m_171514_(-4, -2).m_171488_(-0.5F, -0.5F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.6905F, -1.7715F, -0.011F, 0.0F, 0.0F, -0.7854F));

        // Twin of cube_r36, with pivot x 4.1155 and the same first angle, π/4.
        PartDefinition cube_r42 = LeftArm.m_171599_("cube_r42", CubeListBuilder.m_171558_().m_171514_(1, 1).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(4.1155F, 11.0374F, 0.0045F, 0.7854F, 0.0F, 0.0F));

        // cube_r43 and cube_r44 repeat cube_r34 and cube_r35 at x 4.1155, with their first angles
        // unchanged.
        PartDefinition cube_r43 = LeftArm.m_171599_("cube_r43", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-0.5F, -0.5F, -1.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(4.1155F, 10.6785F, 0.889F, 0.4363F, 0.0F, 0.0F));

        PartDefinition cube_r44 = LeftArm.m_171599_("cube_r44", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-0.5F, -0.5F, -1.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(4.1155F, 10.6785F, -0.886F, -0.4363F, 0.0F, 0.0F));

        // Twin of Shoulder_Armor_r7, wrapped here while the right-hand piece is plain. Its last
        // angle π matches the -π there as a turn, and the cube starts follow the rule; for
        // example, -(0.8519 + 1) = -1.8519 for the 1 by 3 spike.
        PartDefinition Shoulder_Armor_r13 = LeftArm.m_171599_("Shoulder_Armor_r13", CubeListBuilder.m_171558_().m_171514_(411, 354).m_171480_().m_171488_(-1.8519F, -3.8545F, -0.9455F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(411, 354).m_171480_().m_171488_(1.4893F, 0.1045F, -1.1955F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(411, 354).m_171480_().m_171488_(1.4893F, 1.0795F, -1.1955F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(411, 354).m_171480_().m_171488_(0.5143F, 1.7295F, -1.1955F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(411, 354).m_171480_().m_171488_(-0.1357F, 1.7295F, -1.1955F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(411, 354).m_171480_().m_171488_(-1.1107F, 1.0795F, -1.1955F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(411, 354).m_171480_().m_171488_(-1.1107F, 0.1045F, -1.1955F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(407, 340).m_171480_().m_171488_(-1.6107F, 1.0795F, -1.0955F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(469, 348).m_171480_().m_171488_(-1.6107F, 2.1045F, -0.9205F, 1.0F, 0.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(795, 153).m_171480_().m_171488_(-0.1152F, 0.196F, -0.9895F, 1.61F, 1.52F, 0.18F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(729, 295).m_171480_().m_171488_(0.0648F, 0.366F, -1.0895F, 1.26F, 1.17F, 0.16F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(670, 299).m_171480_().m_171488_(0.1248F, 0.516F, -1.1195F, 0.34F, 0.24F, 0.08F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(2.6952F, -1.851F, 1.0595F, -3.1416F, 0.0F, 3.1416F));

        // Twin of Shoulder_Armor_r12, with last angle -3π/4 against 3π/4.
        PartDefinition Shoulder_Armor_r14 = LeftArm.m_171599_("Shoulder_Armor_r14", CubeListBuilder.m_171558_().m_171514_(411, 354).m_171480_().m_171488_(-0.6926F, -1.9111F, -0.9455F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(2.6952F, -1.851F, 1.0595F, 3.1416F, 0.0F, -2.3562F));

        // Twin of Shoulder_Armor_r11, keeping the first angle -3π/4.
        PartDefinition Shoulder_Armor_r15 = LeftArm.m_171599_("Shoulder_Armor_r15", CubeListBuilder.m_171558_().m_171514_(409, 354).m_171480_().m_171488_(-1.1107F, -0.7765F, -0.9243F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(409, 354).m_171480_().m_171488_(0.9893F, -0.7765F, -0.9243F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(2.6952F, -1.851F, 1.0595F, -2.3562F, 0.0F, 3.1416F));

        // Twin of Shoulder_Armor_r10, with last angle -2.8798 against 2.8798.
        PartDefinition Shoulder_Armor_r16 = LeftArm.m_171599_("Shoulder_Armor_r16", CubeListBuilder.m_171558_().m_171514_(411, 354).m_171480_().m_171488_(0.0152F, 2.0756F, -1.1955F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(2.6952F, -1.851F, 1.0595F, -3.1416F, 0.0F, -2.8798F));

        // Twin of Shoulder_Armor_r9, with last angle 2.8798 against -2.8798.
        PartDefinition Shoulder_Armor_r17 = LeftArm.m_171599_("Shoulder_Armor_r17", CubeListBuilder.m_171558_().m_171514_(411, 354).m_171480_().m_171488_(0.3164F, 1.7188F, -1.1955F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(2.6952F, -1.851F, 1.0595F, 3.1416F, 0.0F, 2.8798F));

        // Twin of Shoulder_Armor_r8. Its three cubes start at -0.6635, and the 0-high plate keeps
        // its 4 depth.
        PartDefinition Shoulder_Armor_r18 = LeftArm.m_171599_("Shoulder_Armor_r18", CubeListBuilder.m_171558_().m_171514_(407, 340).m_171480_().m_171488_(-0.6635F, 1.6144F, -1.0955F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(407, 340).m_171480_().m_171488_(-0.6635F, 0.6851F, -1.0955F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(466, 348).m_171480_().m_171488_(-0.6635F, 2.6498F, -0.9205F, 1.0F, 0.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(2.6952F, -1.851F, 1.0595F, -3.1416F, 0.0F, 2.3562F));

        // Twin of Shoulder_Armor_r1, at x 4.3655 with last angle -π/4.
        PartDefinition Shoulder_Armor_r19 = LeftArm.m_171599_("Shoulder_Armor_r19", CubeListBuilder.m_171558_().m_171514_(407, 340).m_171488_(-0.5F, -1.5F, -2.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(4.3655F, -0.4215F, -0.186F, 0.0F, 0.0F, -0.7854F));

        // Twin of Shoulder_Armor_r3, keeping the first angle π/4: -(0.5 + 1) = -1.5 and -(-1.6 +
        // 3) = -1.4.
        PartDefinition Shoulder_Armor_r20 = LeftArm.m_171599_("Shoulder_Armor_r20", CubeListBuilder.m_171558_().m_171514_(409, 354).m_171488_(-1.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(409, 354).m_171488_(-1.4F, -0.5F, -0.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(2.2155F, -1.7465F, -1.586F, 0.7854F, 0.0F, 0.0F));

        // Twin of Shoulder_Armor_r4, at x 3.1317 with last angle π/4.
        PartDefinition Shoulder_Armor_r21 = LeftArm.m_171599_("Shoulder_Armor_r21", CubeListBuilder.m_171558_().m_171514_(411, 354).m_171488_(-0.5F, -1.5F, 0.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(3.1317F, -2.0056F, -2.036F, 0.0F, 0.0F, 0.7854F));

        // Twin of Shoulder_Armor_r5, at x 1.5405 with last angle π/12.
        PartDefinition Shoulder_Armor_r22 = LeftArm.m_171599_("Shoulder_Armor_r22", CubeListBuilder.m_171558_().m_171514_(411, 354).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(1.5405F, 0.5035F, -1.786F, 0.0F, 0.0F, 0.2618F));

        // Twin of Shoulder_Armor_r6, at x 2.4905 with last angle -π/12.
        PartDefinition Shoulder_Armor_r23 = LeftArm.m_171599_("Shoulder_Armor_r23", CubeListBuilder.m_171558_().m_171514_(411, 354).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(2.4905F, 0.5035F, -1.786F, 0.0F, 0.0F, -0.2618F));

        // Left-arm layered core, with the same plate x starts as the Body core (-1.5905, -1.9405
        // and so on), so it also centres on x -0.1405. Its pose turns -π/2 and π/2 on the middle
        // and last angles.
        PartDefinition _05_Circular_emerald_core = LeftArm.m_171599_("05 Circular emerald core", CubeListBuilder.m_171558_().m_171514_(594, 157).m_171488_(-1.5905F, 0.2865F, -1.139F, 2.9F, 0.32F, 2.25F, new CubeDeformation(0.0F))
                .m_171514_(601, 157).m_171488_(-1.9405F, 0.2865F, -0.719F, 3.6F, 0.32F, 1.48F, new CubeDeformation(0.0F))
                .m_171514_(660, 161).m_171488_(-1.3605F, 0.0665F, -1.109F, 2.44F, 0.25F, 2.25F, new CubeDeformation(0.0F))
                .m_171514_(664, 153).m_171488_(-1.6405F, 0.0665F, -0.759F, 3.0F, 0.25F, 1.55F, new CubeDeformation(0.0F))
                .m_171514_(802, 160).m_171488_(-1.1405F, -0.1735F, -0.859F, 2.0F, 0.25F, 1.77F, new CubeDeformation(0.0F))
                .m_171514_(794, 157).m_171488_(-1.3405F, -0.1735F, -0.529F, 2.4F, 0.25F, 1.11F, new CubeDeformation(0.0F))
                .m_171514_(408, 287).m_171488_(-0.9605F, -0.2935F, -0.469F, 1.64F, 0.13F, 1.48F, new CubeDeformation(0.0F))
                .m_171514_(667, 295).m_171488_(0.3795F, -0.3235F, -0.709F, 0.43F, 0.025F, 0.71F, new CubeDeformation(0.0F))
                .m_171514_(154, 33).m_171488_(0.4595F, -0.3485F, -0.629F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F))
                .m_171514_(663, 292).m_171488_(-0.8605F, -0.3135F, 0.891F, 1.34F, 0.02F, 0.19F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(4.1155F, 7.8035F, 0.139F, 0.0F, -1.5708F, 1.5708F));

        // Right leg parent at x -1.9, y 12. Its cube bands repeat at y 0.25, 2.25, 4.25, 8 and
        // 9.5. The bands at 0.25 and 2.25 start at x -2.25 instead of -2, which mirrors to
        // LeftLeg's -1.75 since -(-2.25 + 4) = -1.75. The four thin gem layers follow the rule
        // too; for example, -(-1.05 + 1.97) = -0.92.
        PartDefinition RightLeg = partdefinition.m_171599_("RightLeg", CubeListBuilder.m_171558_().m_171514_(534, 87).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-3, -2).m_171480_().m_171488_(-2.0F, 4.25F, -2.125F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(0, 1).m_171480_().m_171488_(-2.0F, 4.25F, 1.125F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(0, 1).m_171480_().m_171488_(-2.25F, 2.25F, 1.125F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-3, -2).m_171480_().m_171488_(-2.25F, 2.25F, -2.125F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(0, 1).m_171480_().m_171488_(-2.25F, 0.25F, 1.125F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-3, -2).m_171480_().m_171488_(-2.25F, 0.25F, -2.125F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-3, -2).m_171480_().m_171488_(-2.0F, 9.5F, -2.125F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(0, 1).m_171480_().m_171488_(-2.0F, 9.5F, 1.125F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(0, 1).m_171480_().m_171488_(-2.0F, 8.0F, 1.125F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-3, -2).m_171480_().m_171488_(-2.0F, 8.0F, -2.125F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(605, 153).m_171480_().m_171488_(-1.05F, 4.32F, -2.28F, 1.97F, 1.83F, 0.32F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(794, 161).m_171480_().m_171488_(-0.87F, 4.47F, -2.43F, 1.61F, 1.52F, 0.18F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(736, 295).m_171480_().m_171488_(-0.69F, 4.64F, -2.58F, 1.26F, 1.17F, 0.16F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(671, 280).m_171480_().m_171488_(-0.63F, 4.79F, -2.61F, 0.34F, 0.24F, 0.08F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

        // The overlapping scales pair in order with LeftLeg's r13 to r24 (r1 with r13, r2 with
        // r14, and so on). In each pair the pivot x and the middle and last angles are negated,
        // the first angle is kept, and the cube starts follow the rule; for example, -(-0.2858 +
        // 0.5976) = -0.3118. The middle angle 1.309 is 5π/12.
        PartDefinition overlapping_scale_r1 = RightLeg.m_171599_("overlapping scale_r1", CubeListBuilder.m_171558_().m_171514_(413, 37).m_171480_().m_171488_(-0.2858F, -0.0089F, -1.8184F, 0.5976F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.0434F, 8.0945F, -2.4838F, -0.2618F, 1.309F, -1.5708F));

        // Unlike most scales, this cube is 1 wide; -(-0.7012 + 1) = -0.2988 gives
        // overlapping_scale_r14's start.
        PartDefinition overlapping_scale_r2 = RightLeg.m_171599_("overlapping_scale_r2", CubeListBuilder.m_171558_().m_171514_(413, 37).m_171480_().m_171488_(-0.7012F, -0.5F, -1.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(1.2147F, 5.2365F, -1.8837F, -1.5708F, 0.7854F, 0.0F));

        PartDefinition overlapping_scale_r3 = RightLeg.m_171599_("overlapping_scale_r3", CubeListBuilder.m_171558_().m_171514_(413, 37).m_171480_().m_171488_(-0.7012F, -0.5F, -1.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-1.0353F, 5.2365F, -1.8837F, -1.5708F, 0.7854F, 0.0F));

        // Shares its pivot at y 8.0945 with r1 and r5. The three differ in first angle (-π/12, -π
        // and -11π/12), fanning around that point; r1's and r5's add up to -π.
        PartDefinition overlapping_scale_r4 = RightLeg.m_171599_("overlapping_scale_r4", CubeListBuilder.m_171558_().m_171514_(413, 37).m_171480_().m_171488_(-0.3118F, -1.0081F, -1.9176F, 0.5976F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.0434F, 8.0945F, -2.4838F, -3.1416F, 1.309F, -1.5708F));

        PartDefinition overlapping_scale_r5 = RightLeg.m_171599_("overlapping_scale_r5", CubeListBuilder.m_171558_().m_171514_(413, 37).m_171480_().m_171488_(-0.2858F, -0.0089F, -0.1816F, 0.5976F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.0434F, 8.0945F, -2.4838F, -2.8798F, 1.309F, -1.5708F));

        // Same first angles as r1, r4 and r5, but at y 2.3695 and with last angle +π/2 instead of
        // -π/2.
        PartDefinition overlapping_scale_r6 = RightLeg.m_171599_("overlapping_scale_r6", CubeListBuilder.m_171558_().m_171514_(413, 37).m_171480_().m_171488_(-0.2858F, -0.0089F, -1.8184F, 0.5976F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.0434F, 2.3695F, -2.5088F, -0.2618F, 1.309F, 1.5708F));

        PartDefinition overlapping_scale_r7 = RightLeg.m_171599_("overlapping_scale_r7", CubeListBuilder.m_171558_().m_171514_(413, 37).m_171480_().m_171488_(-0.2858F, -0.0089F, -0.1816F, 0.5976F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.0434F, 2.3695F, -2.5088F, -2.8798F, 1.309F, 1.5708F));

        // r8 and r9 share pivot y 7.5898, and their first angles, -0.4363 and -2.7053, add up to
        // -π, as r1's and r5's do.
        PartDefinition overlapping_scale_r8 = RightLeg.m_171599_("overlapping_scale_r8", CubeListBuilder.m_171558_().m_171514_(412, 36).m_171480_().m_171488_(-0.2988F, -1.8595F, -1.1339F, 0.5976F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.0378F, 7.5898F, -2.376F, -0.4363F, 1.309F, -1.5708F));

        PartDefinition overlapping_scale_r9 = RightLeg.m_171599_("overlapping_scale_r9", CubeListBuilder.m_171558_().m_171514_(412, 36).m_171480_().m_171488_(-0.2988F, -1.8595F, -0.8661F, 0.5976F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.0378F, 7.5898F, -2.376F, -2.7053F, 1.309F, -1.5708F));

        // r10 at x 1.4622 and r11 at x -1.3264 reuse the first angles of r8 and r9, but with
        // different pivots and a cube 3 deep, so they are not copies of that pair.
        PartDefinition overlapping_scale_r10 = RightLeg.m_171599_("overlapping_scale_r10", CubeListBuilder.m_171558_().m_171514_(411, 35).m_171480_().m_171488_(-0.2988F, -0.5F, -1.5F, 0.5976F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(1.4622F, 2.8648F, -2.376F, -0.4363F, 1.309F, 1.5708F));

        PartDefinition overlapping_scale_r11 = RightLeg.m_171599_("overlapping_scale_r11", CubeListBuilder.m_171558_().m_171514_(411, 35).m_171480_().m_171488_(-0.2988F, -0.5F, -1.0F, 0.5976F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-1.3264F, 3.3025F, -2.2587F, -2.7053F, 1.309F, 1.5708F));

        PartDefinition overlapping_scale_r12 = RightLeg.m_171599_("overlapping_scale_r12", CubeListBuilder.m_171558_().m_171514_(413, 37).m_171480_().m_171488_(-0.3118F, -1.0081F, -1.9176F, 0.5976F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(-0.0434F, 2.3695F, -2.5088F, -3.1416F, 1.309F, 1.5708F));

        // Six 4-wide bands at x 0.75, turned π/2 on the middle angle. LeftLeg's cube_r47 repeats
        // them at -0.75 with -π/2, and because the bands run -2 to 2 their numbers are unchanged.
        PartDefinition cube_r45 = RightLeg.m_171599_("cube_r45", CubeListBuilder.m_171558_().m_171514_(0, 1).m_171480_().m_171488_(-2.0F, -1.0F, 0.375F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-3, -2).m_171480_().m_171488_(-2.0F, -1.0F, -2.875F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-3, -2).m_171480_().m_171488_(-2.0F, 0.5F, -2.875F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(0, 1).m_171480_().m_171488_(-2.0F, 0.5F, 0.375F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(0, 1).m_171480_().m_171488_(-2.0F, -4.75F, 0.375F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-3, -2).m_171480_().m_171488_(-2.0F, -4.75F, -2.875F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.75F, 9.0F, 0.0F, 0.0F, 1.5708F, 0.0F));

        // Two more turned bands at y 1.25, stacked 2 apart (cube y -1 and 1); LeftLeg's cube_r48
        // is their twin.
        PartDefinition cube_r46 = RightLeg.m_171599_("cube_r46", CubeListBuilder.m_171558_().m_171514_(-3, -2).m_171480_().m_171488_(-2.0F, -1.0F, -2.875F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(-3, -2).m_171480_().m_171488_(-2.0F, 1.0F, -2.875F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                , PartPose.m_171423_(0.5F, 1.25F, 0.0F, 0.0F, 1.5708F, 0.0F));

        // Left leg parent at x 1.9, y 12. Its plain cubes mirror RightLeg's wrapped ones, and its
        // gem layers start at -0.92, -0.74, -0.57 and 0.29.
        PartDefinition LeftLeg = partdefinition.m_171599_("LeftLeg", CubeListBuilder.m_171558_().m_171514_(542, 87).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(-3, -2).m_171488_(-2.0F, 4.25F, -2.125F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 1).m_171488_(-2.0F, 4.25F, 1.125F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 1).m_171488_(-1.75F, 2.25F, 1.125F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(-3, -2).m_171488_(-1.75F, 2.25F, -2.125F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 1).m_171488_(-1.75F, 0.25F, 1.125F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(-3, -2).m_171488_(-1.75F, 0.25F, -2.125F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(-3, -2).m_171488_(-2.0F, 9.5F, -2.125F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 1).m_171488_(-2.0F, 9.5F, 1.125F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 1).m_171488_(-2.0F, 8.0F, 1.125F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(-3, -2).m_171488_(-2.0F, 8.0F, -2.125F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(605, 153).m_171488_(-0.92F, 4.32F, -2.28F, 1.97F, 1.83F, 0.32F, new CubeDeformation(0.0F))
                .m_171514_(794, 161).m_171488_(-0.74F, 4.47F, -2.43F, 1.61F, 1.52F, 0.18F, new CubeDeformation(0.0F))
                .m_171514_(736, 295).m_171488_(-0.57F, 4.64F, -2.58F, 1.26F, 1.17F, 0.16F, new CubeDeformation(0.0F))
                .m_171514_(671, 280).m_171488_(0.29F, 4.79F, -2.61F, 0.34F, 0.24F, 0.08F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        // Twin of overlapping scale_r1, whose stored name has a space where this one has an
        // underscore.
        PartDefinition overlapping_scale_r13 = LeftLeg.m_171599_("overlapping_scale_r13", CubeListBuilder.m_171558_().m_171514_(405, 37).m_171488_(-0.3118F, -0.0089F, -1.8184F, 0.5976F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0434F, 8.0945F, -2.4838F, -0.2618F, -1.309F, 1.5708F));

        PartDefinition overlapping_scale_r14 = LeftLeg.m_171599_("overlapping_scale_r14", CubeListBuilder.m_171558_().m_171514_(405, 37).m_171488_(-0.2988F, -0.5F, -1.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-1.2147F, 5.2365F, -1.8837F, -1.5708F, -0.7854F, 0.0F));

        PartDefinition overlapping_scale_r15 = LeftLeg.m_171599_("overlapping_scale_r15", CubeListBuilder.m_171558_().m_171514_(405, 37).m_171488_(-0.2988F, -0.5F, -1.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(1.0353F, 5.2365F, -1.8837F, -1.5708F, -0.7854F, 0.0F));

        PartDefinition overlapping_scale_r16 = LeftLeg.m_171599_("overlapping_scale_r16", CubeListBuilder.m_171558_().m_171514_(405, 37).m_171488_(-0.2858F, -1.0081F, -1.9176F, 0.5976F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0434F, 8.0945F, -2.4838F, -3.1416F, -1.309F, 1.5708F));

        PartDefinition overlapping_scale_r17 = LeftLeg.m_171599_("overlapping_scale_r17", CubeListBuilder.m_171558_().m_171514_(405, 37).m_171488_(-0.3118F, -0.0089F, -0.1816F, 0.5976F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0434F, 8.0945F, -2.4838F, -2.8798F, -1.309F, 1.5708F));

        PartDefinition overlapping_scale_r18 = LeftLeg.m_171599_("overlapping_scale_r18", CubeListBuilder.m_171558_().m_171514_(405, 37).m_171488_(-0.3118F, -0.0089F, -1.8184F, 0.5976F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0434F, 2.3695F, -2.5088F, -0.2618F, -1.309F, -1.5708F));

        PartDefinition overlapping_scale_r19 = LeftLeg.m_171599_("overlapping_scale_r19", CubeListBuilder.m_171558_().m_171514_(405, 37).m_171488_(-0.3118F, -0.0089F, -0.1816F, 0.5976F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0434F, 2.3695F, -2.5088F, -2.8798F, -1.309F, -1.5708F));

        PartDefinition overlapping_scale_r20 = LeftLeg.m_171599_("overlapping_scale_r20", CubeListBuilder.m_171558_().m_171514_(404, 36).m_171488_(-0.2988F, -1.8595F, -1.1339F, 0.5976F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0378F, 7.5898F, -2.376F, -0.4363F, -1.309F, 1.5708F));

        PartDefinition overlapping_scale_r21 = LeftLeg.m_171599_("overlapping_scale_r21", CubeListBuilder.m_171558_().m_171514_(404, 36).m_171488_(-0.2988F, -1.8595F, -0.8661F, 0.5976F, 1.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0378F, 7.5898F, -2.376F, -2.7053F, -1.309F, 1.5708F));

        PartDefinition overlapping_scale_r22 = LeftLeg.m_171599_("overlapping_scale_r22", CubeListBuilder.m_171558_().m_171514_(403, 35).m_171488_(-0.2988F, -0.5F, -1.5F, 0.5976F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-1.4622F, 2.8648F, -2.376F, -0.4363F, -1.309F, -1.5708F));

        PartDefinition overlapping_scale_r23 = LeftLeg.m_171599_("overlapping_scale_r23", CubeListBuilder.m_171558_().m_171514_(403, 35).m_171488_(-0.2988F, -0.5F, -1.0F, 0.5976F, 1.0F, 3.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(1.3264F, 3.3025F, -2.2587F, -2.7053F, -1.309F, -1.5708F));

        PartDefinition overlapping_scale_r24 = LeftLeg.m_171599_("overlapping_scale_r24", CubeListBuilder.m_171558_().m_171514_(405, 37).m_171488_(-0.2858F, -1.0081F, -1.9176F, 0.5976F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(0.0434F, 2.3695F, -2.5088F, -3.1416F, -1.309F, -1.5708F));

        // Twin of cube_r45, at x -0.75 with middle angle -π/2.
        PartDefinition cube_r47 = LeftLeg.m_171599_("cube_r47", CubeListBuilder.m_171558_().m_171514_(0, 1).m_171488_(-2.0F, -1.0F, 0.375F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(-3, -2).m_171488_(-2.0F, -1.0F, -2.875F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(-3, -2).m_171488_(-2.0F, 0.5F, -2.875F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 1).m_171488_(-2.0F, 0.5F, 0.375F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 1).m_171488_(-2.0F, -4.75F, 0.375F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(-3, -2).m_171488_(-2.0F, -4.75F, -2.875F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-0.75F, 9.0F, 0.0F, 0.0F, -1.5708F, 0.0F));

        PartDefinition cube_r48 = LeftLeg.m_171599_("cube_r48", CubeListBuilder.m_171558_().m_171514_(-3, -2).m_171488_(-2.0F, -1.0F, -2.875F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(-3, -2).m_171488_(-2.0F, 1.0F, -2.875F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
                , PartPose.m_171423_(-0.5F, 1.25F, 0.0F, 0.0F, -1.5708F, 0.0F));

        // Packs the finished mesh together with the two values 1024 and 1024. Every part above is
        // reached through meshdefinition, so nothing else needs to be passed.
        return LayerDefinition.m_171565_(meshdefinition, 1024, 1024);
    }

    /**
     * Left empty, so none of the entity, limb, age or head arguments is read. The parts keep
     * whatever pose they already hold when m_7695_ runs, which, if nothing else changes them, is
     * the one from createBodyLayer.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    /**
     * Draws the six top-level parts in a fixed order with identical arguments. Each part brings
     * its children along, so only these six calls are needed. The colour values pass through
     * unchanged, so one tint applies to the whole model.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        Head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        // The Body call also draws both wing groups, the chest gems and every tail and scale
        // piece, since all of them hang below Body.
        Body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        RightArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        LeftArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        RightLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        LeftLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
