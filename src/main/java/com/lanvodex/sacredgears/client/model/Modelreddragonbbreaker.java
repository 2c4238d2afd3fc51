/*
 * Builds and draws an entity model that never changes pose: a humanoid frame with a tail, back
 * wings, armoured arms and scaled legs, textured from a 1024 by 1024 sheet. createBodyLayer
 * describes six root parts as a tree of boxes, most of them held in rotated child groups, and
 * returns that description unbaked. The constructor expects the baked form of that tree. It
 * fetches the six roots and twelve arm sub-parts by the exact names createBodyLayer used, so the
 * two methods must always agree on those strings. Rendering draws the six roots in turn, and each
 * root carries its children with it. The animation hook is empty, so every part keeps the pose it
 * was built with unless other code writes to the public part fields.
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
 * The class is generic over any Entity subtype because nothing here reads entity state. The
 * animation hook ignores all of its arguments, and rendering uses only the pose stack, buffer,
 * light, overlay and colour it is given.
 */
public class Modelreddragonbbreaker<T extends Entity> extends EntityModel<T> {
	/**
	 * This key names the layer: namespace "sacred_gears", path "modelreddragonbbreaker", layer
	 * "main". ResourceLocation accepts only lowercase letters, digits and a few symbols in the
	 * path. A renamed path must therefore stay lowercase, or the constructor throws when this
	 * class is first initialised.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("sacred_gears", "modelreddragonbbreaker"), "main");
	/**
	 * Root of the head group, with its pivot at (0, -0.25, 0). Every head box and head child is
	 * placed relative to this pivot, so rotating this part turns horns, ridges and side plates
	 * together. It is public like the other five roots, so code outside the class can read or set
	 * its pose.
	 */
	public final ModelPart Head;
	/**
	 * Root of the torso, with its pivot at the origin. Tail planes, spine segments, back wings,
	 * abdominal plates and chest pieces are all its children, so they move with it and need no
	 * fields of their own.
	 */
	public final ModelPart Body;
	/**
	 * Root of the right arm, with its pivot at (-4, 1.5, 0). The six private fields that follow
	 * hold children of this part, so their poses are relative to it and they move whenever it is
	 * rotated.
	 */
	public final ModelPart RightArm;
	/**
	 * Child group of RightArm under the name "04_Emitter_housing2". It owns seven boxes and two
	 * rim bevel children.
	 */
	private final ModelPart part_04_Emitter_housing2;
	/**
	 * Child group of RightArm under the name "05_Circular_emerald_core3": ten layered boxes at
	 * pivot y 8.8035, the lower of the two disc stacks on that arm.
	 */
	private final ModelPart part_05_Circular_emerald_core3;
	/**
	 * Child group of RightArm under the name "05_Circular_emerald_core4": the upper disc stack at
	 * pivot y 2.1285. It carries eleven small "Core white gleam" children of its own.
	 */
	private final ModelPart part_05_Circular_emerald_core4;
	/**
	 * Child group of RightArm that holds no boxes itself. It only sets a shared pivot for its four
	 * blade children, so moving this group moves all four blades.
	 */
	private final ModelPart part_06_Gold_lateral_side_blades2;
	/**
	 * Child group of RightArm that also holds no boxes. Its six scale and cuff children carry all
	 * of the geometry and share this pivot.
	 */
	private final ModelPart part_02_Open_armored_bracer2;
	/**
	 * Child group of RightArm holding seven shell boxes plus two V-edge children rolled 22.5
	 * degrees in opposite directions.
	 */
	private final ModelPart part_03_Dorsal_segmented_shell2;
	/**
	 * Root of the left arm, with its pivot at (4, 1.5, 0). It is built as the X mirror image of
	 * RightArm, and six of its children are kept in the fields below.
	 */
	public final ModelPart LeftArm;
	/**
	 * Left-arm counterpart of the emitter housing. Its part name uses spaces ("04 Emitter
	 * housing"), not underscores, and the lookup string must keep those spaces.
	 */
	private final ModelPart part_04_Emitter_housing;
	/**
	 * Lower disc stack on the left arm, also named with spaces, at pivot y 8.8035 to match the
	 * right arm's core3.
	 */
	private final ModelPart part_05_Circular_emerald_core;
	/**
	 * Upper disc stack on the left arm, named with underscores. Like core4 on the other arm, it
	 * carries eleven gleam children.
	 */
	private final ModelPart part_05_Circular_emerald_core2;
	/**
	 * Left blade group: it has no boxes of its own and positions four children.
	 */
	private final ModelPart part_06_Gold_lateral_side_blades;
	/**
	 * Left bracer group: it has no boxes of its own, and its six children hold the scales and
	 * cuffs.
	 */
	private final ModelPart part_02_Open_armored_bracer;
	/**
	 * Left dorsal shell with seven boxes and two V-edge children, mirroring the right-arm shell.
	 */
	private final ModelPart part_03_Dorsal_segmented_shell;
	/**
	 * Root of the right leg, with its pivot at (-1.9, 12, 0). It carries 38 scale children named
	 * "overlapping scale_r1" to "overlapping_scale_r38".
	 */
	public final ModelPart RightLeg;
	/**
	 * Root of the left leg, with its pivot at (1.9, 12, 0). It carries 38 mirrored scale children,
	 * r39 to r76.
	 */
	public final ModelPart LeftLeg;

	// Looks up the named child parts of the baked root, including the nested arm parts
	public Modelreddragonbbreaker(ModelPart root) {
		// Each child lookup throws NoSuchElementException when no child has the given name.
		// Construction therefore fails at once if any string here drifts from the one passed to
		// the add call in createBodyLayer, down to spaces, underscores and capitals.
		this.Head = root.m_171324_("Head");
		// The torso is fetched as a whole. Its tail, wing and plate children come with it inside
		// the baked part and are drawn through it.
		this.Body = root.m_171324_("Body");
		// RightArm must be assigned before the next six lines, because they search this part
		// rather than root. Those groups were added under RightArm, so a lookup on root would not
		// find them and would throw.
		this.RightArm = root.m_171324_("RightArm");
		// The name must match exactly, including the underscores and the trailing 2 that set it
		// apart from the left-arm housing.
		this.part_04_Emitter_housing2 = this.RightArm.m_171324_("04_Emitter_housing2");
		// This lookup fetches the lower right disc stack; its eleven-part sibling core4 is fetched
		// next.
		this.part_05_Circular_emerald_core3 = this.RightArm.m_171324_("05_Circular_emerald_core3");
		// The core4 group is fetched here; its gleam children stay inside it and get no fields.
		this.part_05_Circular_emerald_core4 = this.RightArm.m_171324_("05_Circular_emerald_core4");
		// This is the empty pivot group; fetching it gives access to the pose shared by its four
		// blade children.
		this.part_06_Gold_lateral_side_blades2 = this.RightArm.m_171324_("06_Gold_lateral_side_blades2");
		// This is the empty bracer group under RightArm; its six children move with it.
		this.part_02_Open_armored_bracer2 = this.RightArm.m_171324_("02_Open_armored_bracer2");
		// This is the dorsal shell group; its two V-edge children are reached through it, not
		// stored separately.
		this.part_03_Dorsal_segmented_shell2 = this.RightArm.m_171324_("03_Dorsal_segmented_shell2");
		// LeftArm is fetched before its children for the same reason as RightArm: the next six
		// lookups run on this part.
		this.LeftArm = root.m_171324_("LeftArm");
		// The name is space-separated here, matching how createBodyLayer registered it. Changing
		// it to underscores in only one of the two places makes this line throw.
		this.part_04_Emitter_housing = this.LeftArm.m_171324_("04 Emitter housing");
		// This name is space-separated, while the next, a sibling on the same arm, uses
		// underscores. Each lookup must copy its own registration string.
		this.part_05_Circular_emerald_core = this.LeftArm.m_171324_("05 Circular emerald core");
		// The underscore name with the trailing 2 selects the upper disc stack, the one with the
		// gleam children.
		this.part_05_Circular_emerald_core2 = this.LeftArm.m_171324_("05_Circular_emerald_core2");
		// This lookup fetches the empty blade pivot group of the left arm, registered with spaces.
		this.part_06_Gold_lateral_side_blades = this.LeftArm.m_171324_("06 Gold lateral side blades");
		// This lookup fetches the empty bracer group of the left arm, registered with spaces.
		this.part_02_Open_armored_bracer = this.LeftArm.m_171324_("02 Open armored bracer");
		// This lookup fetches the left dorsal shell, registered with spaces.
		this.part_03_Dorsal_segmented_shell = this.LeftArm.m_171324_("03 Dorsal segmented shell");
		// Legs are top-level parts, so they are looked up on root like the head and torso.
		this.RightLeg = root.m_171324_("RightLeg");
		// LeftLeg is the last root; together with the five above it, it covers every part that
		// rendering draws directly.
		this.LeftLeg = root.m_171324_("LeftLeg");
	}

	/**
	 * Each call builds a fresh description; the method caches nothing. Each add call returns the
	 * new child's PartDefinition, which then serves as the parent for deeper parts, and a child's
	 * pivot and rotation are relative to its parent. Coordinates are in model units, one texture
	 * pixel or 1/16 of a block each, and negative Y points up. Rotations are in radians about the
	 * part's pivot, for example 1.5708 is 90 degrees and 0.8727 is 50 degrees. Adding a second
	 * child under a name its parent already uses replaces the earlier child.
	 */
	public static LayerDefinition createBodyLayer() {
		// The mesh owns the root part; the finished mesh is what the returned LayerDefinition
		// wraps.
		MeshDefinition meshdefinition = new MeshDefinition();
		// The root definition is the parent of the six top-level parts. Only children added
		// directly to it can be fetched straight from the baked root in the constructor.
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The main 6x6x6 box starts at (-3, -6.25, -3), so it spans x -3..3, y -6.25..-0.25 and z
		// -3..3 around the head pivot. With the pivot at y -0.25, the head's bottom face lands at
		// -0.5 and its top at -6.5. The 6x6x1 plate at z -3.25 covers z -3.25..-2.25, standing
		// 0.25 proud of the cube's front. The 7-wide strips starting at x -3.5 overhang each side
		// by 0.5.
		PartDefinition Head = partdefinition.m_171599_("Head", CubeListBuilder.m_171558_().m_171514_(474, 25).m_171488_(-3.0F, -6.25F, -3.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(476, 29).m_171488_(-3.0F, -6.25F, -3.25F, 6.0F, 6.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(406, 22).m_171488_(-3.5F, -5.75F, -3.75F, 7.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(465, 23).m_171488_(-3.5F, -6.25F, -3.0F, 7.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(461, 21).m_171488_(-3.0F, -6.5F, -3.0F, 6.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(406, 28).m_171488_(-3.0F, -1.0F, -3.0F, 6.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(411, 33).m_171488_(-3.0F, -6.25F, 2.25F, 6.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -0.25F, 0.0F));

		// Each box in this chain is preceded by mirror() and followed by mirror(false). Only that
		// one box gets flipped UVs, and the flag is off again before the next texOffs. The pivot
		// pitch of 0.6545 rad is 37.5 degrees. The three 4x1x1 bars sit at local z 0.4903, -0.5103
		// and -1.4903, about one unit apart, so they form a slanted row.
		PartDefinition Headcube_r1 = Head.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(468, 26).m_171480_().m_171488_(-2.0217F, -0.5114F, 0.4903F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(468, 26).m_171480_().m_171488_(-2.0217F, -0.474F, -0.5103F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(468, 26).m_171480_().m_171488_(-2.0217F, -0.4886F, -1.4903F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, -7.0546F, 0.8607F, 0.6545F, 0.0F, 0.0F));

		// The same three bars are listed in another order, which does not change the shape. This
		// pivot's z of -1.3893 places the row 2.25 units ahead of cube_r1 (0.8607 - 2.25 =
		// -1.3893).
		PartDefinition Headcube_r2 = Head.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(468, 26).m_171480_().m_171488_(-2.0217F, -0.4886F, -1.4903F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(468, 26).m_171480_().m_171488_(-2.0217F, -0.474F, -0.5103F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(468, 26).m_171480_().m_171488_(-2.0217F, -0.5114F, 0.4903F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, -7.0546F, -1.3893F, 0.6545F, 0.0F, 0.0F));

		// A box with height 0 produces a flat 1x1 quad. With the pivot at x -0.5 and the box at
		// -0.0217, it spans x -0.5217..0.4783. cube_r15 mirrors it: pivot +0.5 and box -(-0.0217 +
		// 1) = -0.9783 give -0.4783..0.5217.
		PartDefinition Headcube_r3 = Head.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(13, 22).m_171480_().m_171488_(-0.0217F, -0.474F, -0.5103F, 1.0F, 0.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.5F, -7.0546F, -1.4143F, 0.6545F, 0.0F, 0.0F));

		// The same three bars as cube_r1, pitched only 0.1745 rad (10 degrees). The pivot is lower
		// and further back, at y -6.6296 and z 2.6107.
		PartDefinition Headcube_r4 = Head.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(468, 26).m_171480_().m_171488_(-2.0217F, -0.5114F, 0.4903F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(468, 26).m_171480_().m_171488_(-2.0217F, -0.4886F, -1.4903F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(468, 26).m_171480_().m_171488_(-2.0217F, -0.474F, -0.5103F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, -6.6296F, 2.6107F, 0.1745F, 0.0F, 0.0F));

		// A yaw of 1.5708 rad (90 degrees) turns the 6x6x1 plate so its 1-unit depth runs along X.
		// Because the box is centred on its pivot, it covers x 2.25..3.25, 0.25 outside the head
		// cube's +X face. The plate is mirrored; cube_r22 repeats the same volume at this pivot
		// with a -90 degree yaw and another texture offset.
		PartDefinition Headcube_r5 = Head.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(418, 26).m_171480_().m_171488_(-3.0F, -3.0F, -0.5F, 6.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.75F, -3.25F, 0.0F, 0.0F, 1.5708F, 0.0F));

		// The same side plate at x -2.75, covering -3.25..-2.25. cube_r21 repeats that volume with
		// the opposite yaw.
		PartDefinition Headcube_r6 = Head.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(407, 29).m_171480_().m_171488_(-3.0F, -3.0F, -0.5F, 6.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-2.75F, -3.25F, 0.0F, 0.0F, 1.5708F, 0.0F));

		// This third row of the same bars sits 1.5 lower and 0.75 further back than cube_r4
		// (-6.6296 to -5.1296, 2.6107 to 3.3607), with the same 10 degree pitch.
		PartDefinition Headcube_r7 = Head.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(468, 26).m_171480_().m_171488_(-2.0217F, -0.4886F, -1.4903F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(468, 26).m_171480_().m_171488_(-2.0217F, -0.474F, -0.5103F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(468, 26).m_171480_().m_171488_(-2.0217F, -0.5114F, 0.4903F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, -5.1296F, 3.3607F, 0.1745F, 0.0F, 0.0F));

		// The pivot rotation is -0.5236, -0.6981 and 3.1416 rad, i.e. -30, -40 and 180 degrees.
		// The three boxes narrow from 0.64 to 0.37 to 0.19 wide. The last starts at z 0.3207 and
		// runs 2.55 further, reaching past the first box's end at 0.4043 to form a tip. Fractional
		// sizes are accepted because box dimensions are floats.
		PartDefinition Starboardhorngoldmidsectioncube_r1 = Head.m_171599_("Starboard horn gold midsection_r1", CubeListBuilder.m_171558_().m_171514_(794, 18).m_171488_(-0.41F, -0.3548F, -3.5957F, 0.64F, 1.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(787, 22).m_171488_(-0.16F, -0.4524F, -3.3803F, 0.37F, 0.49F, 4.65F, new CubeDeformation(0.0F))
		.m_171514_(867, 30).m_171488_(-0.005F, -0.0176F, 0.3207F, 0.19F, 0.45F, 2.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.4158F, -3.4736F, -3.6478F, -0.5236F, -0.6981F, 3.1416F));

		// This is the X mirror of the previous horn. The pivot x is negated, yaw and roll are
		// negated (a -pi roll equals a pi roll), and each box x becomes -(x + width). So -(-0.41 +
		// 0.64) = -0.23, -(-0.16 + 0.37) = -0.21 and -(-0.005 + 0.19) = -0.185. The same rule
		// pairs most left and right parts in this method. The underscore spelling keeps the name
		// distinct from "_r1", so neither replaces the other under Head.
		PartDefinition Starboardhorngoldmidsectioncube_r2 = Head.m_171599_("Starboard_horn_gold_midsection_r2", CubeListBuilder.m_171558_().m_171514_(794, 18).m_171480_().m_171488_(-0.23F, -0.3548F, -3.5957F, 0.64F, 1.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(787, 22).m_171480_().m_171488_(-0.21F, -0.4524F, -3.3803F, 0.37F, 0.49F, 4.65F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(867, 30).m_171480_().m_171488_(-0.185F, -0.0176F, 0.3207F, 0.19F, 0.45F, 2.55F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-3.4158F, -3.4736F, -3.6478F, -0.5236F, 0.6981F, -3.1416F));

		// The yaw is -0.8727 rad (-50 degrees). Its mirror Basehead_r12 uses pivot x -1.1344, yaw
		// +0.8727 and box x -(1.5 + 4) = -5.5.
		PartDefinition Basehead_r1 = Head.m_171599_("Basehead_r1", CubeListBuilder.m_171558_().m_171514_(402, 14).m_171480_().m_171488_(1.5F, 2.5F, 2.25F, 4.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1344F, -8.0F, -9.3592F, 0.0F, -0.8727F, 0.0F));

		// The mirror pair is Basehead_r13: pivot x 2.5, yaw -0.8727 and box x -(-0.75 + 4) =
		// -3.25.
		PartDefinition Basehead_r2 = Head.m_171599_("Basehead_r2", CubeListBuilder.m_171558_().m_171514_(400, 14).m_171480_().m_171488_(-0.75F, 2.5F, 0.0F, 4.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-2.5F, -8.0F, -4.25F, 0.0F, 0.8727F, 0.0F));

		// This is a 5-wide copy of Basehead_r1, placed 4.5 lower (y -3.5 against -8) and 0.5
		// further back. Its mirror Basehead_r14 starts at -(1.5 + 5) = -6.5.
		PartDefinition Basehead_r3 = Head.m_171599_("Basehead_r3", CubeListBuilder.m_171558_().m_171514_(401, 14).m_171480_().m_171488_(1.5F, 2.5F, 2.25F, 5.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1344F, -3.5F, -8.8592F, 0.0F, -0.8727F, 0.0F));

		// This is a 5-wide copy of Basehead_r2, 4.5 lower. Its mirror Basehead_r15 starts at
		// -(-1.75 + 5) = -3.25.
		PartDefinition Basehead_r4 = Head.m_171599_("Basehead_r4", CubeListBuilder.m_171558_().m_171514_(400, 14).m_171480_().m_171488_(-1.75F, 2.5F, 0.0F, 5.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-2.5F, -3.5F, -3.75F, 0.0F, 0.8727F, 0.0F));

		// Six boxes at local y 0.5 to 4.5 stack one unit apart into a stepped side wall, yawed 50
		// degrees. Basehead_r17 mirrors each box, for example 2.25 wide 1 becomes -(2.25 + 1) =
		// -3.25.
		PartDefinition Basehead_r5 = Head.m_171599_("Basehead_r5", CubeListBuilder.m_171558_().m_171514_(406, 14).m_171480_().m_171488_(-0.75F, 2.5F, 0.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(141, 23).m_171480_().m_171488_(-0.75F, 1.5F, 0.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(409, 14).m_171480_().m_171488_(2.25F, 0.5F, 0.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(408, 46).m_171480_().m_171488_(-0.75F, 0.5F, 0.0F, 3.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(340, 21).m_171480_().m_171488_(-0.75F, 4.5F, 0.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(410, 21).m_171480_().m_171488_(-0.75F, 3.5F, 0.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-2.5F, -5.75F, -3.5F, 0.0F, 0.8727F, 0.0F));

		// The 2x1x1 box is centred on X, so its mirror Basehead_r18 keeps the same box coordinates
		// (-(-1 + 2) = -1). Only the pivot x and the yaw flip sign.
		PartDefinition Basehead_r6 = Head.m_171599_("Basehead_r6", CubeListBuilder.m_171558_().m_171514_(102, 90).m_171480_().m_171488_(-1.0F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.5635F, -3.875F, -3.8862F, 0.0F, 0.8727F, 0.0F));

		// The stepped set matching Basehead_r5, placed on the other diagonal: pivot (1.1344,
		// -5.75, -8.6092) with a -50 degree yaw. Basehead_r19 is its mirror.
		PartDefinition Basehead_r7 = Head.m_171599_("Basehead_r7", CubeListBuilder.m_171558_().m_171514_(408, 14).m_171480_().m_171488_(1.5F, 2.5F, 2.25F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(143, 23).m_171480_().m_171488_(1.5F, 1.5F, 2.25F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(410, 12).m_171480_().m_171488_(1.5F, 0.5F, 2.25F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(408, 45).m_171480_().m_171488_(2.5F, 0.5F, 2.25F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(412, 21).m_171480_().m_171488_(1.5F, 3.5F, 2.25F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(342, 21).m_171480_().m_171488_(1.5F, 4.5F, 2.25F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.1344F, -5.75F, -8.6092F, 0.0F, -0.8727F, 0.0F));

		// This bar is close to Basehead_r18 but not an exact mirror of it: its pivot is at x
		// 1.5703, y -3.9 against 1.5635, -3.875. Basehead_r20 is its exact mirror.
		PartDefinition Basehead_r8 = Head.m_171599_("Basehead_r8", CubeListBuilder.m_171558_().m_171514_(100, 91).m_171480_().m_171488_(-1.0F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.5703F, -3.9F, -3.8943F, 0.0F, -0.8727F, 0.0F));

		// Three flat 1x0x2 quads are stacked 0.025 apart (y 0.5, 0.475, 0.45), followed by a unit
		// cube spanning y -0.55..0.45. All boxes are centred on X, so the mirrored Basehead_r10
		// reuses these coordinates with pivot x and yaw negated.
		PartDefinition Basehead_r9 = Head.m_171599_("Basehead_r9", CubeListBuilder.m_171558_().m_171514_(405, 13).m_171488_(-0.5F, 0.5F, -1.5F, 1.0F, 0.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(405, 13).m_171488_(-0.5F, 0.475F, -1.5F, 1.0F, 0.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(405, 13).m_171488_(-0.5F, 0.45F, -1.5F, 1.0F, 0.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(406, 14).m_171488_(-0.5F, -0.55F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.9493F, -2.7F, -4.6852F, 0.0F, -0.8727F, 0.0F));

		// This is the mirror of Basehead_r9. Identical box numbers work because -(x + width) =
		// -(-0.5 + 1) = -0.5 returns the same start.
		PartDefinition Basehead_r10 = Head.m_171599_("Basehead_r10", CubeListBuilder.m_171558_().m_171514_(405, 13).m_171480_().m_171488_(-0.5F, 0.5F, -1.5F, 1.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(405, 13).m_171480_().m_171488_(-0.5F, 0.475F, -1.5F, 1.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(405, 13).m_171480_().m_171488_(-0.5F, 0.45F, -1.5F, 1.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(406, 14).m_171480_().m_171488_(-0.5F, -0.55F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.9493F, -2.7F, -4.6852F, 0.0F, 0.8727F, 0.0F));

		// A unit cube tilted about 21.5, 9.2 and -24.1 degrees (0.3761, 0.1597, -0.421 rad).
		// Basehead_r16 mirrors it at x +0.8993 with the last two angles negated.
		PartDefinition Basehead_r11 = Head.m_171599_("Basehead_r11", CubeListBuilder.m_171558_().m_171514_(785, 36).m_171480_().m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.8993F, -2.85F, -4.6352F, 0.3761F, 0.1597F, -0.421F));

		// Two flat quads of width 0 sit at box x 0 and 7.05. From the pivot at -3.525 they land at
		// -3.525 and +3.525, symmetric about the head's centre. The 45 degree pitch tilts both.
		// Only the first quad is mirrored.
		PartDefinition Headcube_r8 = Head.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(31, 29).m_171480_().m_171488_(0.0F, -0.5F, -0.5F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(31, 29).m_171488_(7.05F, -0.5F, -0.5F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.525F, -3.4571F, 0.4571F, 0.7854F, 0.0F, 0.0F));

		// The same pattern one row back and lower: 6.55 apart from pivot -3.275, so the quads sit
		// at ±3.275.
		PartDefinition Headcube_r9 = Head.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(31, 29).m_171480_().m_171488_(0.0F, -0.5F, -0.5F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(31, 29).m_171488_(6.55F, -0.5F, -0.5F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.275F, -4.3821F, 1.4571F, 0.7854F, 0.0F, 0.0F));

		// The rotation is about 38.5, -11.8 and -9.3 degrees. cube_r12 mirrors it at the same
		// pivot with yaw and roll negated and box x -(1.5347 + 1) = -2.5347.
		PartDefinition Headcube_r10 = Head.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(469, 24).m_171488_(1.5347F, -0.4678F, -2.1337F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -7.0546F, 0.8607F, 0.6713F, -0.2068F, -0.1617F));

		// This shares cube_r1's pivot, with each bar mirrored: -(-2.0217 + 4) = -1.9783. Because
		// the pivot x is 0, the two rows cover -2.0217..1.9783 and -1.9783..2.0217, offset by
		// 0.0434.
		PartDefinition Headcube_r11 = Head.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(468, 26).m_171488_(-1.9783F, -0.5114F, 0.4903F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(468, 26).m_171488_(-1.9783F, -0.474F, -0.5103F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(468, 26).m_171488_(-1.9783F, -0.4886F, -1.4903F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -7.0546F, 0.8607F, 0.6545F, 0.0F, 0.0F));

		// Mirror of cube_r10; the mirror flags give this copy flipped UVs as well as flipped
		// placement.
		PartDefinition Headcube_r12 = Head.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(469, 24).m_171480_().m_171488_(-2.5347F, -0.4678F, -2.1337F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, -7.0546F, 0.8607F, 0.6713F, 0.2068F, 0.1617F));

		// Mirror of cube_r2 at the front row pivot z -1.3893, built with the same -(x + width)
		// rule.
		PartDefinition Headcube_r13 = Head.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(468, 26).m_171488_(-1.9783F, -0.4886F, -1.4903F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(468, 26).m_171488_(-1.9783F, -0.474F, -0.5103F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(468, 26).m_171488_(-1.9783F, -0.5114F, 0.4903F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -7.0546F, -1.3893F, 0.6545F, 0.0F, 0.0F));

		// Flank bar for the front row; cube_r16 is its mirror with yaw and roll negated and box x
		// 1.5347.
		PartDefinition Headcube_r14 = Head.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(469, 24).m_171480_().m_171488_(-2.5347F, -0.4678F, -2.1337F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, -7.0546F, -1.3893F, 0.6713F, 0.2068F, 0.1617F));

		// Mirror of cube_r3, as worked out at that quad.
		PartDefinition Headcube_r15 = Head.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(13, 22).m_171488_(-0.9783F, -0.474F, -0.5103F, 1.0F, 0.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -7.0546F, -1.4143F, 0.6545F, 0.0F, 0.0F));

		// Completes the front-row pair with cube_r14. The pivot is shared, so the two bars splay
		// symmetrically from one point.
		PartDefinition Headcube_r16 = Head.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(469, 24).m_171488_(1.5347F, -0.4678F, -2.1337F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -7.0546F, -1.3893F, 0.6713F, -0.2068F, -0.1617F));

		// Mirror of cube_r4 in the middle row at z 2.6107. The box listing order differs but the
		// set is the same.
		PartDefinition Headcube_r17 = Head.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(468, 26).m_171488_(-1.9783F, -0.5114F, 0.4903F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(468, 26).m_171488_(-1.9783F, -0.4886F, -1.4903F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(468, 26).m_171488_(-1.9783F, -0.474F, -0.5103F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -6.6296F, 2.6107F, 0.1745F, 0.0F, 0.0F));

		// The angles 0.1806, -0.2577 and -0.0465 rad are about 10.3, -14.8 and -2.7 degrees.
		// cube_r19 flips the last two and mirrors the box.
		PartDefinition Headcube_r18 = Head.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(469, 24).m_171488_(1.5347F, -0.4678F, -2.1337F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -6.6296F, 2.6107F, 0.1806F, -0.2577F, -0.0465F));

		// Mirror of cube_r18, sharing its pivot in the middle row.
		PartDefinition Headcube_r19 = Head.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(469, 24).m_171480_().m_171488_(-2.5347F, -0.4678F, -2.1337F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, -6.6296F, 2.6107F, 0.1806F, 0.2577F, 0.0465F));

		// Back-row flank at z 3.3607, with the same angles as cube_r19. cube_r26 is its mirror.
		PartDefinition Headcube_r20 = Head.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(469, 24).m_171480_().m_171488_(-2.5347F, -0.4678F, -2.1337F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, -5.1296F, 3.3607F, 0.1806F, 0.2577F, 0.0465F));

		// Mirror of Basehead_r1, worked through at that part.
		PartDefinition Basehead_r12 = Head.m_171599_("Basehead_r12", CubeListBuilder.m_171558_().m_171514_(402, 14).m_171488_(-5.5F, 2.5F, 2.25F, 4.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1344F, -8.0F, -9.3592F, 0.0F, 0.8727F, 0.0F));

		// Mirror of Basehead_r2: box -3.25, pivot x +2.5, yaw -50 degrees.
		PartDefinition Basehead_r13 = Head.m_171599_("Basehead_r13", CubeListBuilder.m_171558_().m_171514_(400, 14).m_171488_(-3.25F, 2.5F, 0.0F, 4.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.5F, -8.0F, -4.25F, 0.0F, -0.8727F, 0.0F));

		// Mirror of Basehead_r3, with box x -6.5 for the 5-wide copy.
		PartDefinition Basehead_r14 = Head.m_171599_("Basehead_r14", CubeListBuilder.m_171558_().m_171514_(401, 14).m_171488_(-6.5F, 2.5F, 2.25F, 5.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1344F, -3.5F, -8.8592F, 0.0F, 0.8727F, 0.0F));

		// Mirror of Basehead_r4, with box x -3.25 for the 5-wide copy.
		PartDefinition Basehead_r15 = Head.m_171599_("Basehead_r15", CubeListBuilder.m_171558_().m_171514_(400, 14).m_171488_(-3.25F, 2.5F, 0.0F, 5.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.5F, -3.5F, -3.75F, 0.0F, -0.8727F, 0.0F));

		// Mirror of Basehead_r11. The cube is centred, so only the pivot x and the last two angles
		// change sign.
		PartDefinition Basehead_r16 = Head.m_171599_("Basehead_r16", CubeListBuilder.m_171558_().m_171514_(800, 32).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.8993F, -2.85F, -4.6352F, 0.3761F, -0.1597F, 0.421F));

		// Mirror of the six-box stepped wall Basehead_r5, with every box x recomputed as -(x +
		// width). These boxes are not mirror-flagged, unlike the originals.
		PartDefinition Basehead_r17 = Head.m_171599_("Basehead_r17", CubeListBuilder.m_171558_().m_171514_(406, 14).m_171488_(-3.25F, 2.5F, 0.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(141, 23).m_171488_(-3.25F, 1.5F, 0.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(409, 14).m_171488_(-3.25F, 0.5F, 0.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(408, 46).m_171488_(-2.25F, 0.5F, 0.0F, 3.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(340, 21).m_171488_(-3.25F, 4.5F, 0.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(410, 21).m_171488_(-3.25F, 3.5F, 0.0F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.5F, -5.75F, -3.5F, 0.0F, -0.8727F, 0.0F));

		// Mirror of Basehead_r6 at pivot x 1.5635.
		PartDefinition Basehead_r18 = Head.m_171599_("Basehead_r18", CubeListBuilder.m_171558_().m_171514_(102, 90).m_171488_(-1.0F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.5635F, -3.875F, -3.8862F, 0.0F, -0.8727F, 0.0F));

		// Mirror of the stepped set Basehead_r7 on the other diagonal, with pivot x -1.1344.
		PartDefinition Basehead_r19 = Head.m_171599_("Basehead_r19", CubeListBuilder.m_171558_().m_171514_(408, 14).m_171488_(-5.5F, 2.5F, 2.25F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(143, 23).m_171488_(-5.5F, 1.5F, 2.25F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(410, 12).m_171488_(-2.5F, 0.5F, 2.25F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171514_(408, 45).m_171488_(-5.5F, 0.5F, 2.25F, 3.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171514_(412, 21).m_171488_(-5.5F, 3.5F, 2.25F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(342, 21).m_171488_(-5.5F, 4.5F, 2.25F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.1344F, -5.75F, -8.6092F, 0.0F, 0.8727F, 0.0F));

		// Mirror of Basehead_r8 at pivot x -1.5703.
		PartDefinition Basehead_r20 = Head.m_171599_("Basehead_r20", CubeListBuilder.m_171558_().m_171514_(100, 91).m_171488_(-1.0F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.5703F, -3.9F, -3.8943F, 0.0F, 0.8727F, 0.0F));

		// The same volume as cube_r6 at x -2.75, here with a -90 degree yaw, texture offset (418,
		// 26) and no mirror flag.
		PartDefinition Headcube_r21 = Head.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(418, 26).m_171488_(-3.0F, -3.0F, -0.5F, 6.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.75F, -3.25F, 0.0F, 0.0F, -1.5708F, 0.0F));

		// The same volume as cube_r5 at x 2.75, with a -90 degree yaw and texture offset (407,
		// 29).
		PartDefinition Headcube_r22 = Head.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(407, 29).m_171488_(-3.0F, -3.0F, -0.5F, 6.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.75F, -3.25F, 0.0F, 0.0F, -1.5708F, 0.0F));

		// A pitch of -1.2654 rad (-72.5 degrees) stands this 6x1x2 slab almost upright at the back
		// of the head (z 3.4954).
		PartDefinition Headcube_r23 = Head.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(465, 25).m_171488_(-3.0F, -0.5F, -1.0F, 6.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -3.1683F, 3.4954F, -1.2654F, 0.0F, 0.0F));

		// A pitch of -30 degrees places a second slab 1.5 lower and 0.87 further back. Its box
		// runs z -2..0 toward the front, so with cube_r23 it forms a two-step slope down the back.
		PartDefinition Headcube_r24 = Head.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(465, 25).m_171488_(-3.0F, -0.5F, -2.0F, 6.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -1.6683F, 4.3615F, -0.5236F, 0.0F, 0.0F));

		// Mirror of cube_r7, completing the back row at z 3.3607.
		PartDefinition Headcube_r25 = Head.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(468, 26).m_171488_(-1.9783F, -0.4886F, -1.4903F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(468, 26).m_171488_(-1.9783F, -0.474F, -0.5103F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(468, 26).m_171488_(-1.9783F, -0.5114F, 0.4903F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -5.1296F, 3.3607F, 0.1745F, 0.0F, 0.0F));

		// Mirror of cube_r20 and the right flank of the back row.
		PartDefinition Headcube_r26 = Head.m_171599_("cube_r26", CubeListBuilder.m_171558_().m_171514_(469, 24).m_171488_(1.5347F, -0.4678F, -2.1337F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -5.1296F, 3.3607F, 0.1806F, -0.2577F, -0.0465F));

		// A 6x1x4 plate tipped 5 degrees (0.0873 rad), sitting on top of the head at y -6.25.
		PartDefinition Headcube_r27 = Head.m_171599_("cube_r27", CubeListBuilder.m_171558_().m_171514_(463, 23).m_171488_(-3.0F, -0.5F, -3.0F, 6.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -6.25F, 0.25F, 0.0873F, 0.0F, 0.0F));

		// The 7-wide box starts at -4, so from pivot x 0.5 it spans -3.5..3.5, centred on the
		// head. The 1x1 cross-section is centred on the pivot, so the 45 degree pitch turns it
		// into a diamond profile.
		PartDefinition Headcube_r28 = Head.m_171599_("cube_r28", CubeListBuilder.m_171558_().m_171514_(468, 26).m_171488_(-4.0F, -0.5F, -0.5F, 7.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -5.75F, 1.0F, 0.7854F, 0.0F, 0.0F));

		// A 7x2x2 bar whose box spans y -1.5..0.5 and z -0.5..1.5, not centred on the pivot. The
		// 45 degree pitch therefore also moves it up and back, not only edge-on.
		PartDefinition Headcube_r29 = Head.m_171599_("cube_r29", CubeListBuilder.m_171558_().m_171514_(529, 21).m_171488_(-4.0F, -1.5F, -0.5F, 7.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -2.75F, 0.0F, 0.7854F, 0.0F, 0.0F));

		// The same 7x1x1 diamond bar as cube_r28, placed at the front (z -3) one unit lower.
		PartDefinition Headcube_r30 = Head.m_171599_("cube_r30", CubeListBuilder.m_171558_().m_171514_(468, 26).m_171488_(-4.0F, -0.5F, -0.5F, 7.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -4.75F, -3.0F, 0.7854F, 0.0F, 0.0F));

		// A front diamond bar one unit above cube_r30, with texture offset (406, 22).
		PartDefinition Headcube_r31 = Head.m_171599_("cube_r31", CubeListBuilder.m_171558_().m_171514_(406, 22).m_171488_(-4.0F, -0.5F, -0.5F, 7.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -5.75F, -3.0F, 0.7854F, 0.0F, 0.0F));

		// The torso box spans x -4..4, y 0..12 and z -2..2. The front and back 1-deep plates cover
		// z -2.25..-1.25 and 1.25..2.25, each standing 0.25 proud of the torso. Seven 7x0.92x0.4
		// plates at y 4.515 to 10.515 step one unit and leave 0.08 gaps. Five chest layers step
		// forward from z -2.265 to -2.765 while narrowing from 3.58 to 0.44 wide. The last three
		// boxes each have one zero dimension, so they render as flat quads.
		PartDefinition Body = partdefinition.m_171599_("Body", CubeListBuilder.m_171558_().m_171514_(205, 12).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(351, 18).m_171488_(-4.0F, 0.0F, -2.25F, 8.0F, 12.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(410, 25).m_171488_(-3.0F, -0.125F, -2.3F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(410, 25).m_171488_(-2.5113F, 2.3718F, -2.45F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(410, 25).m_171488_(-2.0863F, 3.9968F, -2.45F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(411, 25).m_171488_(0.0887F, 3.9968F, -2.45F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(410, 25).m_171488_(-2.5113F, 2.5968F, -2.45F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(404, 20).m_171488_(2.0F, -0.25F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(353, 20).m_171488_(3.0F, -0.25F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(354, 20).m_171488_(1.0F, -0.25F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(354, 20).m_171488_(-2.0F, -0.25F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(403, 18).m_171488_(-3.0F, -0.25F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(352, 18).m_171488_(-4.0F, -0.25F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(351, 18).m_171488_(-4.0F, 0.0F, 1.25F, 8.0F, 12.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(410, 25).m_171480_().m_171488_(1.5113F, 2.5968F, -2.45F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(410, 25).m_171480_().m_171488_(2.0F, -0.125F, -2.3F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(410, 25).m_171480_().m_171488_(1.5113F, 2.3718F, -2.45F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(995, 33).m_171488_(-1.79F, 1.78F, -2.265F, 3.58F, 2.49F, 0.36F, new CubeDeformation(0.0F))
		.m_171514_(22, 91).m_171488_(-1.62F, 1.95F, -2.435F, 3.24F, 2.15F, 0.19F, new CubeDeformation(0.0F))
		.m_171514_(98, 91).m_171488_(-1.33F, 2.14F, -2.625F, 2.66F, 1.73F, 0.21F, new CubeDeformation(0.0F))
		.m_171514_(153, 95).m_171488_(-1.03F, 2.38F, -2.745F, 2.0F, 1.27F, 0.13F, new CubeDeformation(0.0F))
		.m_171514_(226, 91).m_171488_(0.27F, 2.46F, -2.765F, 0.44F, 0.31F, 0.07F, new CubeDeformation(0.0F))
		.m_171514_(348, 26).m_171488_(-3.5F, 5.515F, -2.355F, 7.0F, 0.92F, 0.4F, new CubeDeformation(0.0F))
		.m_171514_(348, 26).m_171488_(-3.5F, 6.515F, -2.355F, 7.0F, 0.92F, 0.4F, new CubeDeformation(0.0F))
		.m_171514_(348, 26).m_171488_(-3.5F, 7.515F, -2.355F, 7.0F, 0.92F, 0.4F, new CubeDeformation(0.0F))
		.m_171514_(348, 26).m_171488_(-3.5F, 8.515F, -2.355F, 7.0F, 0.92F, 0.4F, new CubeDeformation(0.0F))
		.m_171514_(348, 26).m_171488_(-3.5F, 9.515F, -2.355F, 7.0F, 0.92F, 0.4F, new CubeDeformation(0.0F))
		.m_171514_(348, 26).m_171488_(-3.5F, 10.515F, -2.355F, 7.0F, 0.92F, 0.4F, new CubeDeformation(0.0F))
		.m_171514_(416, 22).m_171488_(-0.2F, 5.57F, -2.485F, 0.4F, 0.85F, 0.14F, new CubeDeformation(0.0F))
		.m_171514_(416, 22).m_171488_(-0.2F, 6.58F, -2.495F, 0.4F, 0.85F, 0.14F, new CubeDeformation(0.0F))
		.m_171514_(416, 22).m_171488_(-0.2F, 7.595F, -2.505F, 0.4F, 0.85F, 0.14F, new CubeDeformation(0.0F))
		.m_171514_(416, 22).m_171488_(-0.2F, 8.545F, -2.505F, 0.4F, 0.85F, 0.14F, new CubeDeformation(0.0F))
		.m_171514_(416, 22).m_171488_(-0.2F, 9.545F, -2.505F, 0.4F, 0.85F, 0.14F, new CubeDeformation(0.0F))
		.m_171514_(416, 22).m_171488_(-0.2F, 10.545F, -2.505F, 0.4F, 0.85F, 0.14F, new CubeDeformation(0.0F))
		.m_171514_(348, 26).m_171488_(-3.5F, 4.515F, -2.355F, 7.0F, 0.92F, 0.4F, new CubeDeformation(0.0F))
		.m_171514_(95, 98).m_171488_(-0.79F, 0.095F, -2.28F, 1.61F, 1.52F, 0.18F, new CubeDeformation(0.0F))
		.m_171514_(157, 87).m_171488_(-0.62F, 0.265F, -2.43F, 1.26F, 1.17F, 0.16F, new CubeDeformation(0.0F))
		.m_171514_(222, 106).m_171488_(0.24F, 0.415F, -2.46F, 0.34F, 0.24F, 0.08F, new CubeDeformation(0.0F))
		.m_171514_(416, 28).m_171488_(-0.5F, 1.3468F, -2.925F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(420, 25).m_171488_(-0.2F, 1.745F, -2.985F, 0.4F, 0.85F, 0.14F, new CubeDeformation(0.0F))
		.m_171514_(420, 25).m_171488_(-0.2F, 0.995F, -2.985F, 0.4F, 0.85F, 0.14F, new CubeDeformation(0.0F))
		.m_171514_(347, 23).m_171488_(-1.0F, 0.25F, 2.25F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(349, 23).m_171488_(1.0F, 0.2552F, 3.246F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(347, 23).m_171488_(-1.0F, 0.25F, 3.25F, 2.0F, 0.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(349, 23).m_171480_().m_171488_(-1.0F, 0.2552F, 3.246F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// A flat 1x2 quad (depth 0) at the far end of the tail chain, pitched 2.4435 rad (140
		// degrees) and rolled 180 degrees. Along the chain, pivots run from y 2.5566 to 14.8755
		// while pitch grows from 75 to 140 degrees, so each scale tilts further as the chain drops
		// away behind the torso.
		PartDefinition Tailcube_r1 = Body.m_171599_("Tail scales_r1", CubeListBuilder.m_171558_().m_171514_(280, 32).m_171488_(-0.5F, -1.5762F, 0.968F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 14.8755F, 12.9994F, 2.4435F, 0.0F, 3.1416F));

		// This pivot sits 1.3803 above and 0.2342 ahead of Tail scales_r1 (14.8755 - 13.4952,
		// 12.9994 - 12.7652), pitched 135 degrees.
		PartDefinition Tailcube_r2 = Body.m_171599_("Tail_scales_r2", CubeListBuilder.m_171558_().m_171514_(280, 32).m_171488_(-0.5F, -1.4897F, 1.0286F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 13.4952F, 12.7652F, 2.3562F, 0.0F, 3.1416F));

		// The next scale up is 1.575 higher (13.4952 - 11.9202), again at 135 degrees.
		PartDefinition Tailcube_r3 = Body.m_171599_("Tail_scales_r3", CubeListBuilder.m_171558_().m_171514_(280, 32).m_171488_(-0.5F, -1.4897F, 1.0286F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 11.9202F, 12.4902F, 2.3562F, 0.0F, 3.1416F));

		// Pitched 130 degrees (2.2689 rad) at y 10.7141. The box offsets differ slightly from the
		// neighbours' to keep the plane on the curve.
		PartDefinition Tailcube_r4 = Body.m_171599_("Tail_scales_r4", CubeListBuilder.m_171558_().m_171514_(280, 32).m_171488_(-0.5F, -1.5107F, 1.0229F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 10.7141F, 12.1011F, 2.2689F, 0.0F, 3.1416F));

		// Pitched 115 degrees at y 8.5806. It is added before Tail_scales_r6 at 9.3141, so the
		// listing order does not follow the chain. Order makes no difference to the result because
		// each part carries its own pivot.
		PartDefinition Tailcube_r5 = Body.m_171599_("Tail_scales_r5", CubeListBuilder.m_171558_().m_171514_(280, 32).m_171488_(-0.5F, -1.5229F, 0.965F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 8.5806F, 11.1248F, 2.0071F, 0.0F, 3.1416F));

		// The 122.5 degree scale (2.138 rad) between the 115 and 130 degree ones, at y 9.3141.
		PartDefinition Tailcube_r6 = Body.m_171599_("Tail_scales_r6", CubeListBuilder.m_171558_().m_171514_(280, 32).m_171488_(-0.5F, -1.5107F, 1.0229F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 9.3141F, 11.5261F, 2.138F, 0.0F, 3.1416F));

		// Pitched 115 degrees at y 7.4806, 1.1 above Tail_scales_r5.
		PartDefinition Tailcube_r7 = Body.m_171599_("Tail_scales_r7", CubeListBuilder.m_171558_().m_171514_(280, 32).m_171488_(-0.5F, -1.5229F, 0.965F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 7.4806F, 10.6498F, 2.0071F, 0.0F, 3.1416F));

		// Pitched 115 degrees at y 6.4306, 1.05 higher again.
		PartDefinition Tailcube_r8 = Body.m_171599_("Tail_scales_r8", CubeListBuilder.m_171558_().m_171514_(280, 32).m_171488_(-0.5F, -1.5229F, 0.965F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 6.4306F, 10.0998F, 2.0071F, 0.0F, 3.1416F));

		// Pitched 107.5 degrees (1.8762 rad) at y 5.4306.
		PartDefinition Tailcube_r9 = Body.m_171599_("Tail_scales_r9", CubeListBuilder.m_171558_().m_171514_(280, 32).m_171488_(-0.5F, -1.5229F, 0.965F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 5.4306F, 9.4498F, 1.8762F, 0.0F, 3.1416F));

		// Pitched 107.5 degrees at y 4.5556, 0.875 higher than the previous scale.
		PartDefinition Tailcube_r10 = Body.m_171599_("Tail_scales_r10", CubeListBuilder.m_171558_().m_171514_(280, 32).m_171488_(-0.5F, -1.5229F, 0.965F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 4.5556F, 8.8248F, 1.8762F, 0.0F, 3.1416F));

		// Pitched 102.5 degrees (1.789 rad) at y 3.4806.
		PartDefinition Tailcube_r11 = Body.m_171599_("Tail_scales_r11", CubeListBuilder.m_171558_().m_171514_(280, 32).m_171488_(-0.5F, -1.5229F, 0.965F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 3.4806F, 7.9998F, 1.789F, 0.0F, 3.1416F));

		// Pitched 90 degrees (1.5708 rad), so the quad lies horizontal at y 2.5556.
		PartDefinition Tailcube_r12 = Body.m_171599_("Tail_scales_r12", CubeListBuilder.m_171558_().m_171514_(280, 32).m_171488_(-0.5F, -1.5229F, 0.965F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 2.5556F, 6.9998F, 1.5708F, 0.0F, 3.1416F));

		// The scale nearest the torso, pitched 75 degrees. Its box spans y -1..1 with z 0.25,
		// which differs from the others, so the plane sits closer to its pivot.
		PartDefinition Tailcube_r13 = Body.m_171599_("Tail_scales_r13", CubeListBuilder.m_171558_().m_171514_(280, 32).m_171488_(-0.5F, -1.0F, 0.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 2.5566F, 5.6798F, 1.309F, 0.0F, 3.1416F));

		// This pivot sits at y 16.16, below the torso bottom at 12. The rotation of -83 degrees
		// yaw and -90 degrees roll lays the 1x1x3 box across the chain's end.
		PartDefinition Bodycube_r32 = Body.m_171599_("cube_r32", CubeListBuilder.m_171558_().m_171514_(346, 21).m_171480_().m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 16.1644F, 13.1337F, 0.0F, -1.4486F, -1.5708F));

		// Three zero-width planes at box x 0, -0.05 and -0.025 from pivot x 0.025 land at world x
		// 0.025, -0.025 and 0. That stacks them 0.025 apart, so they read as one thin fin from the
		// side. The pitch is -18 degrees (-0.3142 rad).
		PartDefinition Bodycube_r33 = Body.m_171599_("cube_r33", CubeListBuilder.m_171558_().m_171514_(349, 23).m_171480_().m_171488_(0.0F, -0.7791F, -0.4004F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 23).m_171480_().m_171488_(-0.05F, -0.7791F, -0.4004F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 23).m_171480_().m_171488_(-0.025F, -0.7791F, -0.4004F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.025F, 16.1582F, 14.0813F, -0.3142F, 0.0F, 0.0F));

		// The same three planes at the same pivot, pitched -58 degrees (-1.0123 rad), fanning out
		// from cube_r33.
		PartDefinition Bodycube_r34 = Body.m_171599_("cube_r34", CubeListBuilder.m_171558_().m_171514_(349, 23).m_171480_().m_171488_(0.0F, -0.2222F, -0.3969F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 23).m_171480_().m_171488_(-0.05F, -0.2222F, -0.3969F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 23).m_171480_().m_171488_(-0.025F, -0.2222F, -0.3969F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.025F, 16.1582F, 14.0813F, -1.0123F, 0.0F, 0.0F));

		// The pitch of 1.8239 rad is 104.5 degrees and the roll is -180 degrees. The plane x
		// offsets 0, -0.025 and 0.025 again keep the stack centred on the pivot.
		PartDefinition Bodycube_r35 = Body.m_171599_("cube_r35", CubeListBuilder.m_171558_().m_171514_(349, 23).m_171480_().m_171488_(0.0F, -0.2222F, -0.3969F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 23).m_171480_().m_171488_(-0.025F, -0.2222F, -0.3969F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 23).m_171480_().m_171488_(0.025F, -0.2222F, -0.3969F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 16.4082F, 12.1313F, 1.8239F, 0.0F, -3.1416F));

		// Same pivot as cube_r35, pitched 144.5 degrees (2.522 rad), opening the fan wider.
		PartDefinition Bodycube_r36 = Body.m_171599_("cube_r36", CubeListBuilder.m_171558_().m_171514_(349, 23).m_171480_().m_171488_(0.0F, -0.7791F, -0.4004F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 23).m_171480_().m_171488_(-0.025F, -0.7791F, -0.4004F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 23).m_171480_().m_171488_(0.025F, -0.7791F, -0.4004F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 16.4082F, 12.1313F, 2.522F, 0.0F, 3.1416F));

		// The angles 0.9512, -1.4399 and -1.4399 rad are 54.5, -82.5 and -82.5 degrees. The planes
		// are offset 0.0299, -0.0201 and 0.0049, which added to the pivot x -0.0281 give about
		// 0.002, -0.048 and -0.023.
		PartDefinition Bodycube_r37 = Body.m_171599_("cube_r37", CubeListBuilder.m_171558_().m_171514_(349, 23).m_171480_().m_171488_(0.0299F, -1.2447F, 0.4601F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 23).m_171480_().m_171488_(-0.0201F, -1.2447F, 0.4601F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 23).m_171480_().m_171488_(0.0049F, -1.2447F, 0.4601F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.0281F, 16.3161F, 13.1502F, 0.9512F, -1.4399F, -1.4399F));

		// Same pivot and yaw and roll as cube_r37, with the pitch dropped to 14.5 degrees (0.2531
		// rad).
		PartDefinition Bodycube_r38 = Body.m_171599_("cube_r38", CubeListBuilder.m_171558_().m_171514_(349, 23).m_171480_().m_171488_(0.0299F, -1.132F, -0.037F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 23).m_171480_().m_171488_(-0.0201F, -1.132F, -0.037F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 23).m_171480_().m_171488_(0.0049F, -1.132F, -0.037F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.0281F, 16.3161F, 13.1502F, 0.2531F, -1.4399F, -1.4399F));

		// The opposite-side fan: yaw +82.5 degrees and roll 97.5 degrees (1.7017 rad), pitched 32
		// degrees (0.5585 rad).
		PartDefinition Bodycube_r39 = Body.m_171599_("cube_r39", CubeListBuilder.m_171558_().m_171514_(349, 23).m_171480_().m_171488_(-0.0049F, -1.121F, 0.0122F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 23).m_171480_().m_171488_(-0.0299F, -1.121F, 0.0122F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 23).m_171480_().m_171488_(0.0201F, -1.121F, 0.0122F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.0281F, 16.3161F, 13.1502F, 0.5585F, 1.4399F, 1.7017F));

		// Same pivot as cube_r39, pitched 72 degrees (1.2566 rad).
		PartDefinition Bodycube_r40 = Body.m_171599_("cube_r40", CubeListBuilder.m_171558_().m_171514_(349, 23).m_171480_().m_171488_(-0.0049F, -1.2047F, 0.4908F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 23).m_171480_().m_171488_(-0.0299F, -1.2047F, 0.4908F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 23).m_171480_().m_171488_(0.0201F, -1.2047F, 0.4908F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.0281F, 16.3161F, 13.1502F, 1.2566F, 1.4399F, 1.7017F));

		// A copy of cube_r39 moved 1.5 lower (17.8161 against 16.3161) and 0.2 further back
		// (13.3502 against 13.1502).
		PartDefinition Bodycube_r41 = Body.m_171599_("cube_r41", CubeListBuilder.m_171558_().m_171514_(349, 23).m_171480_().m_171488_(0.0201F, -1.121F, 0.0122F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 23).m_171480_().m_171488_(-0.0299F, -1.121F, 0.0122F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 23).m_171480_().m_171488_(-0.0049F, -1.121F, 0.0122F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.0281F, 17.8161F, 13.3502F, 0.5585F, 1.4399F, 1.7017F));

		// A copy of cube_r38 moved by the same 1.5 down and 0.2 back.
		PartDefinition Bodycube_r42 = Body.m_171599_("cube_r42", CubeListBuilder.m_171558_().m_171514_(349, 23).m_171480_().m_171488_(0.0049F, -1.132F, -0.037F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 23).m_171480_().m_171488_(-0.0201F, -1.132F, -0.037F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 23).m_171480_().m_171488_(0.0299F, -1.132F, -0.037F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.0281F, 17.8161F, 13.3502F, 0.2531F, -1.4399F, -1.4399F));

		// A copy of cube_r35 moved 1.5 down and 0.2 back (17.9082, 12.3313).
		PartDefinition Bodycube_r43 = Body.m_171599_("cube_r43", CubeListBuilder.m_171558_().m_171514_(349, 23).m_171480_().m_171488_(0.025F, -0.2222F, -0.3969F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 23).m_171480_().m_171488_(-0.025F, -0.2222F, -0.3969F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 23).m_171480_().m_171488_(0.0F, -0.2222F, -0.3969F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 17.9082F, 12.3313F, 1.8239F, 0.0F, -3.1416F));

		// A copy of cube_r34 moved 1.5 down and 0.2 back (17.6582, 14.2813).
		PartDefinition Bodycube_r44 = Body.m_171599_("cube_r44", CubeListBuilder.m_171558_().m_171514_(349, 23).m_171480_().m_171488_(0.0F, -0.2222F, -0.3969F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 23).m_171480_().m_171488_(-0.025F, -0.2222F, -0.3969F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 23).m_171480_().m_171488_(0.025F, -0.2222F, -0.3969F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 17.6582F, 14.2813F, -1.0123F, 0.0F, 0.0F));

		// cube_r45 to cube_r48 share pivot (0, 11.875, 12.2125) and differ only in pitch and box
		// y. Pitch rises 7.5, 12.5, 17.5, 22.5 degrees in 0.0873 rad (5 degree) steps. The box y
		// falls by about 1.9 per step (1.8743, -0.0613, -2.0002, -3.8742), so the segments chain
		// along an arc.
		PartDefinition Bodycube_r45 = Body.m_171599_("cube_r45", CubeListBuilder.m_171558_().m_171514_(355, 23).m_171480_().m_171488_(-0.5F, 1.8743F, -0.122F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 11.875F, 12.2125F, 0.1309F, 0.0F, 0.0F));

		// The 22.5 degree (0.3927 rad) segment with the highest box (y -3.8742), the end of the
		// shared-pivot arc.
		PartDefinition Bodycube_r46 = Body.m_171599_("cube_r46", CubeListBuilder.m_171558_().m_171514_(355, 23).m_171480_().m_171488_(-0.5F, -3.8742F, -0.1212F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 11.875F, 12.2125F, 0.3927F, 0.0F, 0.0F));

		// The 17.5 degree segment (0.3054 rad) with box y -2.0002.
		PartDefinition Bodycube_r47 = Body.m_171599_("cube_r47", CubeListBuilder.m_171558_().m_171514_(355, 23).m_171480_().m_171488_(-0.5F, -2.0002F, -0.284F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 11.875F, 12.2125F, 0.3054F, 0.0F, 0.0F));

		// The 12.5 degree segment (0.2182 rad) with box y -0.0613.
		PartDefinition Bodycube_r48 = Body.m_171599_("cube_r48", CubeListBuilder.m_171558_().m_171514_(355, 23).m_171480_().m_171488_(-0.5F, -0.0613F, -0.2828F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 11.875F, 12.2125F, 0.2182F, 0.0F, 0.0F));

		// From here the spine segments get their own pivots and continue the 5 degree steps: 27.5
		// degrees (0.48 rad) here, then 32.5, 37.5 and 42.5, climbing from y 7.325 to 2.575.
		PartDefinition Bodycube_r49 = Body.m_171599_("cube_r49", CubeListBuilder.m_171558_().m_171514_(355, 23).m_171480_().m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 7.325F, 10.625F, 0.48F, 0.0F, 0.0F));

		// The 32.5 degree segment (0.5672 rad), 1.7 higher and 0.975 forward of cube_r49.
		PartDefinition Bodycube_r50 = Body.m_171599_("cube_r50", CubeListBuilder.m_171558_().m_171514_(355, 23).m_171480_().m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 5.625F, 9.65F, 0.5672F, 0.0F, 0.0F));

		// The 37.5 degree segment (0.6545 rad) at y 4.025.
		PartDefinition Bodycube_r51 = Body.m_171599_("cube_r51", CubeListBuilder.m_171558_().m_171514_(355, 23).m_171480_().m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 4.025F, 8.525F, 0.6545F, 0.0F, 0.0F));

		// The 42.5 degree segment (0.7418 rad), the top of the spine run, at z 7.3.
		PartDefinition Bodycube_r52 = Body.m_171599_("cube_r52", CubeListBuilder.m_171558_().m_171514_(355, 23).m_171480_().m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 2.575F, 7.3F, 0.7418F, 0.0F, 0.0F));

		// A side plane (width 0, depth 1) for the 90 degree scale. The pivot x 0.025 plus box x
		// -0.5 puts it at x -0.475.
		PartDefinition Tailcube_r14 = Body.m_171599_("Tail_scales_r14", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(-0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.025F, 2.5556F, 6.9998F, 1.5708F, 0.0F, -3.1416F));

		// The other side plane of the same scale. The pivot x -0.025 plus box x 0.5 puts it at
		// +0.475, mirroring Tail_scales_r14.
		PartDefinition Tailcube_r15 = Body.m_171599_("Tail_scales_r15", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.025F, 2.5556F, 6.9998F, 1.5708F, 0.0F, -3.1416F));

		// Same pivot and box as Tail_scales_r12 but with a roll of -3.1416 and mirrored UVs. A
		// roll of -pi turns the plane the same way as +pi, so the two share the same space.
		PartDefinition Tailcube_r16 = Body.m_171599_("Tail_scales_r16", CubeListBuilder.m_171558_().m_171514_(280, 32).m_171480_().m_171488_(-0.5F, -1.5229F, 0.965F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 2.5556F, 6.9998F, 1.5708F, 0.0F, -3.1416F));

		// The upright side-plate set, pitched only 20 degrees (0.3491 rad). The side planes at 0.5
		// and -0.55 from pivot x 0.025 land at ±0.525. The back plane from -0.525, 1 wide, spans
		// -0.5..0.5 between them.
		PartDefinition Tailcube_r17 = Body.m_171599_("Tail_scales_r17", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(0.5F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(352, 27).m_171480_().m_171488_(-0.55F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(415, 32).m_171480_().m_171488_(-0.525F, -1.6537F, 0.9274F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.025F, 2.5556F, 6.9998F, 0.3491F, 0.0F, 0.0F));

		// Side plane of the 122.5 degree scale, at x 0.025 - 0.5 = -0.475.
		PartDefinition Tailcube_r18 = Body.m_171599_("Tail_scales_r18", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(-0.5F, -1.5107F, 0.0229F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.025F, 9.3141F, 11.5261F, 2.138F, 0.0F, -3.1416F));

		// The opposite side plane of the 122.5 degree scale, at x +0.475.
		PartDefinition Tailcube_r19 = Body.m_171599_("Tail_scales_r19", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(0.5F, -1.5107F, 0.0229F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.025F, 9.3141F, 11.5261F, 2.138F, 0.0F, -3.1416F));

		// Mirrored-UV centre plane sharing Tail_scales_r6's pivot and pitch.
		PartDefinition Tailcube_r20 = Body.m_171599_("Tail_scales_r20", CubeListBuilder.m_171558_().m_171514_(280, 32).m_171480_().m_171488_(-0.5F, -1.5107F, 1.0229F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 9.3141F, 11.5261F, 2.138F, 0.0F, -3.1416F));

		// Upright three-plane set at the 122.5 degree scale's pivot, pitched -12.5 degrees
		// (-0.2182 rad). Its planes sit at ±0.525 like Tail_scales_r17's.
		PartDefinition Tailcube_r21 = Body.m_171599_("Tail_scales_r21", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(0.5F, -1.5951F, -0.0809F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(415, 32).m_171480_().m_171488_(-0.525F, -1.5951F, 0.9191F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(352, 27).m_171480_().m_171488_(-0.55F, -1.5951F, -0.0809F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.025F, 9.3141F, 11.5261F, -0.2182F, 0.0F, 0.0F));

		// Mirror-side set with pivot x -0.025. The planes at -0.5 and 0.55 land at -0.525 and
		// +0.525, and the back plane from -0.475 spans -0.5..0.5. It is pitched -20 degrees.
		PartDefinition Tailcube_r22 = Body.m_171599_("Tail_scales_r22", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(-0.5F, -1.5951F, -0.0809F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(415, 32).m_171480_().m_171488_(-0.475F, -1.5951F, 0.9191F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(352, 27).m_171480_().m_171488_(0.55F, -1.5951F, -0.0809F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.025F, 10.7141F, 12.1011F, -0.3491F, 0.0F, 0.0F));

		// Mirrored-UV centre plane for the 130 degree scale at y 10.7141.
		PartDefinition Tailcube_r23 = Body.m_171599_("Tail_scales_r23", CubeListBuilder.m_171558_().m_171514_(280, 32).m_171480_().m_171488_(-0.5F, -1.5107F, 1.0229F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 10.7141F, 12.1011F, 2.2689F, 0.0F, -3.1416F));

		// Side plane at x -0.025 + 0.5 = 0.475 for the 130 degree scale.
		PartDefinition Tailcube_r24 = Body.m_171599_("Tail_scales_r24", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(0.5F, -1.5107F, 0.0229F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.025F, 10.7141F, 12.1011F, 2.2689F, 0.0F, -3.1416F));

		// Side plane at x 0.025 - 0.5 = -0.475 for the 130 degree scale.
		PartDefinition Tailcube_r25 = Body.m_171599_("Tail_scales_r25", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(-0.5F, -1.5107F, 0.0229F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.025F, 10.7141F, 12.1011F, 2.2689F, 0.0F, -3.1416F));

		// Side plane at -0.475 for the first 135 degree scale, at y 11.9202.
		PartDefinition Tailcube_r26 = Body.m_171599_("Tail_scales_r26", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(-0.5F, -1.4897F, 0.0286F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.025F, 11.9202F, 12.4902F, 2.3562F, 0.0F, -3.1416F));

		// Side plane at +0.475 for the same 135 degree scale.
		PartDefinition Tailcube_r27 = Body.m_171599_("Tail_scales_r27", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(0.5F, -1.4897F, 0.0286F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.025F, 11.9202F, 12.4902F, 2.3562F, 0.0F, -3.1416F));

		// Mirrored-UV centre plane for the 135 degree scale at y 11.9202.
		PartDefinition Tailcube_r28 = Body.m_171599_("Tail_scales_r28", CubeListBuilder.m_171558_().m_171514_(280, 32).m_171480_().m_171488_(-0.5F, -1.4897F, 1.0286F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 11.9202F, 12.4902F, 2.3562F, 0.0F, -3.1416F));

		// Upright set pitched -25 degrees (-0.4363 rad) at y 11.9202, with its planes at ±0.525.
		PartDefinition Tailcube_r29 = Body.m_171599_("Tail_scales_r29", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(0.5F, -1.5826F, -0.0631F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(415, 32).m_171480_().m_171488_(-0.525F, -1.5826F, 0.9369F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(352, 27).m_171480_().m_171488_(-0.55F, -1.5826F, -0.0631F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.025F, 11.9202F, 12.4902F, -0.4363F, 0.0F, 0.0F));

		// Mirror-side upright set at y 13.4952, also pitched -25 degrees.
		PartDefinition Tailcube_r30 = Body.m_171599_("Tail_scales_r30", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(-0.5F, -1.5826F, -0.0631F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(415, 32).m_171480_().m_171488_(-0.475F, -1.5826F, 0.9369F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(352, 27).m_171480_().m_171488_(0.55F, -1.5826F, -0.0631F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.025F, 13.4952F, 12.7652F, -0.4363F, 0.0F, 0.0F));

		// Mirrored-UV centre plane for the 135 degree scale at y 13.4952.
		PartDefinition Tailcube_r31 = Body.m_171599_("Tail_scales_r31", CubeListBuilder.m_171558_().m_171514_(280, 32).m_171480_().m_171488_(-0.5F, -1.4897F, 1.0286F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 13.4952F, 12.7652F, 2.3562F, 0.0F, -3.1416F));

		// Side plane at +0.475 for the y 13.4952 scale.
		PartDefinition Tailcube_r32 = Body.m_171599_("Tail_scales_r32", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(0.5F, -1.4897F, 0.0286F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.025F, 13.4952F, 12.7652F, 2.3562F, 0.0F, -3.1416F));

		// Side plane at -0.475 for the y 13.4952 scale.
		PartDefinition Tailcube_r33 = Body.m_171599_("Tail_scales_r33", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(-0.5F, -1.4897F, 0.0286F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.025F, 13.4952F, 12.7652F, 2.3562F, 0.0F, -3.1416F));

		// Side plane at -0.475 for the 140 degree end scale.
		PartDefinition Tailcube_r34 = Body.m_171599_("Tail_scales_r34", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(-0.5F, -1.5762F, -0.032F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.025F, 14.8755F, 12.9994F, 2.4435F, 0.0F, -3.1416F));

		// Side plane at +0.475 for the 140 degree end scale.
		PartDefinition Tailcube_r35 = Body.m_171599_("Tail_scales_r35", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(0.5F, -1.5762F, -0.032F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.025F, 14.8755F, 12.9994F, 2.4435F, 0.0F, -3.1416F));

		// Mirrored-UV centre plane sharing Tail scales_r1's pivot, pitch and box.
		PartDefinition Tailcube_r36 = Body.m_171599_("Tail_scales_r36", CubeListBuilder.m_171558_().m_171514_(280, 32).m_171480_().m_171488_(-0.5F, -1.5762F, 0.968F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 14.8755F, 12.9994F, 2.4435F, 0.0F, -3.1416F));

		// Upright set at the end of the chain, pitched -30 degrees (-0.5236 rad). Tilt across the
		// upright sets falls steadily from 20 degrees near the torso to -30 here.
		PartDefinition Tailcube_r37 = Body.m_171599_("Tail_scales_r37", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(0.5F, -1.6691F, -0.1237F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(415, 32).m_171480_().m_171488_(-0.525F, -1.6691F, 0.8763F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(352, 27).m_171480_().m_171488_(-0.55F, -1.6691F, -0.1237F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.025F, 14.8755F, 12.9994F, -0.5236F, 0.0F, 0.0F));

		// Mirror-side upright set pitched -5 degrees (-0.0873 rad) at y 8.5806.
		PartDefinition Tailcube_r38 = Body.m_171599_("Tail_scales_r38", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(-0.5F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(415, 32).m_171480_().m_171488_(-0.475F, -1.6537F, 0.9274F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(352, 27).m_171480_().m_171488_(0.55F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.025F, 8.5806F, 11.1248F, -0.0873F, 0.0F, 0.0F));

		// Mirrored-UV centre plane for the 115 degree scale at y 8.5806.
		PartDefinition Tailcube_r39 = Body.m_171599_("Tail_scales_r39", CubeListBuilder.m_171558_().m_171514_(280, 32).m_171480_().m_171488_(-0.5F, -1.5229F, 0.965F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 8.5806F, 11.1248F, 2.0071F, 0.0F, -3.1416F));

		// Side plane at +0.475 for the y 8.5806 scale.
		PartDefinition Tailcube_r40 = Body.m_171599_("Tail_scales_r40", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.025F, 8.5806F, 11.1248F, 2.0071F, 0.0F, -3.1416F));

		// Side plane at -0.475 for the y 8.5806 scale.
		PartDefinition Tailcube_r41 = Body.m_171599_("Tail_scales_r41", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(-0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.025F, 8.5806F, 11.1248F, 2.0071F, 0.0F, -3.1416F));

		// Side plane at -0.475 for the 115 degree scale at y 7.4806.
		PartDefinition Tailcube_r42 = Body.m_171599_("Tail_scales_r42", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(-0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.025F, 7.4806F, 10.6498F, 2.0071F, 0.0F, -3.1416F));

		// Side plane at +0.475 for the y 7.4806 scale.
		PartDefinition Tailcube_r43 = Body.m_171599_("Tail_scales_r43", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.025F, 7.4806F, 10.6498F, 2.0071F, 0.0F, -3.1416F));

		// Mirrored-UV centre plane for the y 7.4806 scale.
		PartDefinition Tailcube_r44 = Body.m_171599_("Tail_scales_r44", CubeListBuilder.m_171558_().m_171514_(280, 32).m_171480_().m_171488_(-0.5F, -1.5229F, 0.965F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 7.4806F, 10.6498F, 2.0071F, 0.0F, -3.1416F));

		// Upright set pitched -5 degrees at y 7.4806, with its planes at ±0.525.
		PartDefinition Tailcube_r45 = Body.m_171599_("Tail_scales_r45", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(0.5F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(415, 32).m_171480_().m_171488_(-0.525F, -1.6537F, 0.9274F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(352, 27).m_171480_().m_171488_(-0.55F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.025F, 7.4806F, 10.6498F, -0.0873F, 0.0F, 0.0F));

		// Mirror-side upright set pitched -5 degrees at y 6.4306.
		PartDefinition Tailcube_r46 = Body.m_171599_("Tail_scales_r46", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(-0.5F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(415, 32).m_171480_().m_171488_(-0.475F, -1.6537F, 0.9274F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(352, 27).m_171480_().m_171488_(0.55F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.025F, 6.4306F, 10.0998F, -0.0873F, 0.0F, 0.0F));

		// Mirrored-UV centre plane for the 115 degree scale at y 6.4306.
		PartDefinition Tailcube_r47 = Body.m_171599_("Tail_scales_r47", CubeListBuilder.m_171558_().m_171514_(280, 32).m_171480_().m_171488_(-0.5F, -1.5229F, 0.965F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 6.4306F, 10.0998F, 2.0071F, 0.0F, -3.1416F));

		// Side plane at +0.475 for the y 6.4306 scale.
		PartDefinition Tailcube_r48 = Body.m_171599_("Tail_scales_r48", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.025F, 6.4306F, 10.0998F, 2.0071F, 0.0F, -3.1416F));

		// Side plane at -0.475 for the y 6.4306 scale.
		PartDefinition Tailcube_r49 = Body.m_171599_("Tail_scales_r49", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(-0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.025F, 6.4306F, 10.0998F, 2.0071F, 0.0F, -3.1416F));

		// Side plane at -0.475 for the 107.5 degree scale at y 5.4306.
		PartDefinition Tailcube_r50 = Body.m_171599_("Tail_scales_r50", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(-0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.025F, 5.4306F, 9.4498F, 1.8762F, 0.0F, -3.1416F));

		// Side plane at +0.475 for the y 5.4306 scale.
		PartDefinition Tailcube_r51 = Body.m_171599_("Tail_scales_r51", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.025F, 5.4306F, 9.4498F, 1.8762F, 0.0F, -3.1416F));

		// Mirrored-UV centre plane for the y 5.4306 scale.
		PartDefinition Tailcube_r52 = Body.m_171599_("Tail_scales_r52", CubeListBuilder.m_171558_().m_171514_(280, 32).m_171480_().m_171488_(-0.5F, -1.5229F, 0.965F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 5.4306F, 9.4498F, 1.8762F, 0.0F, -3.1416F));

		// Upright set pitched 2.5 degrees (0.0436 rad) at y 5.4306.
		PartDefinition Tailcube_r53 = Body.m_171599_("Tail_scales_r53", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(0.5F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(415, 32).m_171480_().m_171488_(-0.525F, -1.6537F, 0.9274F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(352, 27).m_171480_().m_171488_(-0.55F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.025F, 5.4306F, 9.4498F, 0.0436F, 0.0F, 0.0F));

		// Mirror-side upright set pitched 2.5 degrees at y 4.5556.
		PartDefinition Tailcube_r54 = Body.m_171599_("Tail_scales_r54", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(-0.5F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(415, 32).m_171480_().m_171488_(-0.475F, -1.6537F, 0.9274F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(352, 27).m_171480_().m_171488_(0.55F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.025F, 4.5556F, 8.8248F, 0.0436F, 0.0F, 0.0F));

		// Mirrored-UV centre plane for the 107.5 degree scale at y 4.5556.
		PartDefinition Tailcube_r55 = Body.m_171599_("Tail_scales_r55", CubeListBuilder.m_171558_().m_171514_(280, 32).m_171480_().m_171488_(-0.5F, -1.5229F, 0.965F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 4.5556F, 8.8248F, 1.8762F, 0.0F, -3.1416F));

		// Side plane at +0.475 for the y 4.5556 scale.
		PartDefinition Tailcube_r56 = Body.m_171599_("Tail_scales_r56", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.025F, 4.5556F, 8.8248F, 1.8762F, 0.0F, -3.1416F));

		// Side plane at -0.475 for the y 4.5556 scale.
		PartDefinition Tailcube_r57 = Body.m_171599_("Tail_scales_r57", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(-0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.025F, 4.5556F, 8.8248F, 1.8762F, 0.0F, -3.1416F));

		// Side plane at -0.475 for the 102.5 degree scale at y 3.4806.
		PartDefinition Tailcube_r58 = Body.m_171599_("Tail_scales_r58", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(-0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.025F, 3.4806F, 7.9998F, 1.789F, 0.0F, -3.1416F));

		// Side plane at +0.475 for the y 3.4806 scale.
		PartDefinition Tailcube_r59 = Body.m_171599_("Tail_scales_r59", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(0.5F, -1.5229F, -0.035F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.025F, 3.4806F, 7.9998F, 1.789F, 0.0F, -3.1416F));

		// Mirrored-UV centre plane for the y 3.4806 scale.
		PartDefinition Tailcube_r60 = Body.m_171599_("Tail_scales_r60", CubeListBuilder.m_171558_().m_171514_(280, 32).m_171480_().m_171488_(-0.5F, -1.5229F, 0.965F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 3.4806F, 7.9998F, 1.789F, 0.0F, -3.1416F));

		// Upright set pitched 7.5 degrees (0.1309 rad) at y 3.4806, between the 20 degree set
		// below it and the 2.5 degree sets above.
		PartDefinition Tailcube_r61 = Body.m_171599_("Tail_scales_r61", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(0.5F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(415, 32).m_171480_().m_171488_(-0.525F, -1.6537F, 0.9274F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(352, 27).m_171480_().m_171488_(-0.55F, -1.6537F, -0.0726F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.025F, 3.4806F, 7.9998F, 0.1309F, 0.0F, 0.0F));

		// Mirrored-UV centre plane for the 75 degree scale nearest the torso.
		PartDefinition Tailcube_r62 = Body.m_171599_("Tail_scales_r62", CubeListBuilder.m_171558_().m_171514_(280, 32).m_171480_().m_171488_(-0.5F, -1.0F, 0.25F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 2.5566F, 5.6798F, 1.309F, 0.0F, -3.1416F));

		// Side plane for the 75 degree scale. Its box z -0.75 sits one unit closer to the pivot
		// than the -0.035 used along the rest of the chain, matching that scale's shorter offset.
		PartDefinition Tailcube_r63 = Body.m_171599_("Tail_scales_r63", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(0.5F, -1.0F, -0.75F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.025F, 2.5566F, 5.6798F, 1.309F, 0.0F, -3.1416F));

		// The opposite side plane, at x 0.025 - 0.5 = -0.475.
		PartDefinition Tailcube_r64 = Body.m_171599_("Tail_scales_r64", CubeListBuilder.m_171558_().m_171514_(352, 27).m_171480_().m_171488_(-0.5F, -1.0F, -0.75F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.025F, 2.5566F, 5.6798F, 1.309F, 0.0F, -3.1416F));

		// A three-plane set pitched 35 degrees (0.6109 rad). From pivot x -0.5, the back plane
		// spans -0.5..0.5 and the side planes at -0.025 and 1.025 land at -0.525 and +0.525.
		PartDefinition Tailcube_r65 = Body.m_171599_("Tail_scales_r65", CubeListBuilder.m_171558_().m_171514_(415, 32).m_171480_().m_171488_(0.0F, -1.0F, 0.5F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(352, 27).m_171480_().m_171488_(-0.025F, -1.0F, -0.5F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(352, 27).m_171480_().m_171488_(1.025F, -1.0F, -0.5F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.5F, 0.95F, 5.975F, 0.6109F, 0.0F, 0.0F));

		// Two unit cubes stacked along local Y (0..1 and -1..0), pitched 72.5 degrees at the root
		// of the spine run.
		PartDefinition TailTailcube_r53 = Body.m_171599_("cube_r53", CubeListBuilder.m_171558_().m_171514_(359, 19).m_171480_().m_171488_(-0.5F, 0.0F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(155, 30).m_171480_().m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 1.675F, 5.875F, 1.2654F, 0.0F, 0.0F));

		// A 1x2x1 segment pitched 80 degrees (1.3963 rad), just above and ahead of cube_r53.
		PartDefinition TailTailcube_r54 = Body.m_171599_("cube_r54", CubeListBuilder.m_171558_().m_171514_(155, 30).m_171480_().m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 1.25F, 4.15F, 1.3963F, 0.0F, 0.0F));

		// Four flat planes: two mirrored ones at x -1 and two plain ones at x +1, each pair at box
		// y -0.045 and -0.4693. The -45 degree pitch angles them back.
		PartDefinition TailTailcube_r55 = Body.m_171599_("cube_r55", CubeListBuilder.m_171558_().m_171514_(349, 23).m_171480_().m_171488_(-1.0F, -0.045F, -0.0394F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 23).m_171480_().m_171488_(-1.0F, -0.4693F, -0.0394F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 23).m_171488_(1.0F, -0.4693F, -0.0394F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(349, 23).m_171488_(1.0F, -0.045F, -0.0394F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.8974F, 3.25F, -0.7854F, 0.0F, 0.0F));

		// The rotation (-pi, theta, -pi) equals a pure yaw of pi - theta, so here it is 180 - 70 =
		// 110 degrees. BackwingS_r5 mirrors these boxes with -(x + width): -0.75 wide 1 becomes
		// -0.25, -1.75 wide 1 becomes 0.75, and 0.25 wide 2 becomes -2.25.
		PartDefinition TailBackwingS_r1 = Body.m_171599_("BackwingS_r1", CubeListBuilder.m_171558_().m_171514_(412, 40).m_171480_().m_171488_(-0.75F, -0.7859F, -1.4802F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(412, 40).m_171480_().m_171488_(-1.75F, -0.7859F, -0.9802F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(412, 40).m_171480_().m_171488_(0.25F, -0.7859F, -0.9802F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.0555F, 4.9602F, 4.0861F, -3.1416F, 1.2217F, -3.1416F));

		// Two 2x1x1 bars half a unit apart in z share BackwingS_r1's pivot. The rotation of about
		// 149, 67 and 147 degrees angles them along the wing.
		PartDefinition TailBackwingS_r2 = Body.m_171599_("BackwingS_r2", CubeListBuilder.m_171558_().m_171514_(91, 98).m_171480_().m_171488_(-1.3485F, -0.1299F, -0.7302F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(91, 98).m_171480_().m_171488_(-1.3485F, -0.1299F, -0.2302F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.0555F, 4.9602F, 4.0861F, 2.6051F, 1.1615F, 2.5665F));

		// By the same (-pi, theta, -pi) rule, this cube is simply yawed 180 - 45 = 135 degrees
		// about the small wing's pivot.
		PartDefinition TailBackwingS_r3 = Body.m_171599_("BackwingS_r3", CubeListBuilder.m_171558_().m_171514_(412, 40).m_171480_().m_171488_(-1.0745F, -0.7859F, -1.6792F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.0555F, 4.9602F, 4.0861F, -3.1416F, 0.7854F, -3.1416F));

		// A plain 90 degree yaw places this cube on the other end of the small wing.
		PartDefinition TailBackwingS_r4 = Body.m_171599_("BackwingS_r4", CubeListBuilder.m_171558_().m_171514_(412, 40).m_171480_().m_171488_(-1.2328F, -0.7859F, 0.6456F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.0555F, 4.9602F, 4.0861F, 0.0F, 1.5708F, 0.0F));

		// Middle wing: three boxes around pivot (2.8055, 2.4244, 3.8361), rotated about 136, 65
		// and 134 degrees. BackwingM_r5 mirrors them at x -2.8055.
		PartDefinition TailBackwingM_r1 = Body.m_171599_("BackwingM_r1", CubeListBuilder.m_171558_().m_171514_(409, 22).m_171480_().m_171488_(0.5F, -0.75F, -0.9802F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(409, 22).m_171480_().m_171488_(-0.5F, -0.75F, -1.4802F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(409, 22).m_171480_().m_171488_(-2.5F, -0.75F, -0.9802F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.8055F, 2.4244F, 3.8361F, 2.3799F, 1.1423F, 2.3325F));

		// Two 3-long bars 0.5 apart in z, the struts of the middle wing.
		PartDefinition TailBackwingM_r2 = Body.m_171599_("BackwingM_r2", CubeListBuilder.m_171558_().m_171514_(91, 98).m_171480_().m_171488_(-2.0967F, -0.149F, -0.7302F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(91, 98).m_171480_().m_171488_(-2.0967F, -0.149F, -0.2302F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.8055F, 2.4244F, 3.8361F, 2.1334F, 0.9719F, 2.051F));

		// Single cube tipping one end of the middle wing.
		PartDefinition TailBackwingM_r3 = Body.m_171599_("BackwingM_r3", CubeListBuilder.m_171558_().m_171514_(409, 22).m_171480_().m_171488_(-0.8479F, -0.75F, -1.5735F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.8055F, 2.4244F, 3.8361F, 2.73F, 0.7716F, 2.7516F));

		// Single cube at the other end of the middle wing. Its box z of 0.5601 sits on the
		// opposite side of the pivot from BackwingM_r3's -1.5735.
		PartDefinition TailBackwingM_r4 = Body.m_171599_("BackwingM_r4", CubeListBuilder.m_171558_().m_171514_(409, 22).m_171480_().m_171488_(-0.9979F, -0.75F, 0.5601F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.8055F, 2.4244F, 3.8361F, 1.4717F, 1.2784F, 1.3728F));

		// The top wing pivot (2.6898, -0.0756, 3.5786) sits near the shoulder line, above the
		// small and middle wings' pivots at y 4.96 and 2.42.
		PartDefinition TailBackwingL_r1 = Body.m_171599_("BackwingL_r1", CubeListBuilder.m_171558_().m_171514_(398, 19).m_171480_().m_171488_(-0.7702F, -0.7722F, 0.3421F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.6898F, -0.0756F, 3.5786F, 1.571F, 1.0737F, 1.3991F));

		// End cube of the top wing, with the opposite box z (-1.5667) to BackwingL_r1's 0.3421.
		PartDefinition TailBackwingL_r2 = Body.m_171599_("BackwingL_r2", CubeListBuilder.m_171558_().m_171514_(398, 19).m_171480_().m_171488_(-0.5328F, -0.7722F, -1.5667F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.6898F, -0.0756F, 3.5786F, 2.4872F, 0.6706F, 2.5248F));

		// Two 3-long struts of the top wing, 0.5 apart in z.
		PartDefinition TailBackwingL_r3 = Body.m_171599_("BackwingL_r3", CubeListBuilder.m_171558_().m_171514_(84, 91).m_171480_().m_171488_(-1.8199F, -0.2331F, -0.3573F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(84, 91).m_171480_().m_171488_(-1.8199F, -0.2331F, -0.8573F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.6898F, -0.0756F, 3.5786F, 2.0075F, 0.7798F, 1.8879F));

		// The three main boxes of the top wing. BackwingL_r8 mirrors them: -3.2115 wide 3 becomes
		// 0.2115 and 0.7885 wide 2 becomes -2.7885.
		PartDefinition TailBackwingL_r4 = Body.m_171599_("BackwingL_r4", CubeListBuilder.m_171558_().m_171514_(398, 19).m_171480_().m_171488_(-3.2115F, -0.7722F, -1.1073F, 3.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(398, 19).m_171480_().m_171488_(-0.2115F, -0.7722F, -1.6073F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(398, 19).m_171480_().m_171488_(0.7885F, -0.7722F, -1.1073F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.6898F, -0.0756F, 3.5786F, 2.1334F, 0.9719F, 2.051F));

		// Mirror of BackwingS_r1 on the -X side. By the (-pi, theta, pi) rule the yaw is pi -
		// (-1.2217), i.e. -110 degrees, the reflection of +110.
		PartDefinition TailBackwingS_r5 = Body.m_171599_("BackwingS_r5", CubeListBuilder.m_171558_().m_171514_(412, 40).m_171488_(-2.25F, -0.7859F, -0.9802F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(412, 40).m_171488_(-0.25F, -0.7859F, -1.4802F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(412, 40).m_171488_(0.75F, -0.7859F, -0.9802F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0555F, 4.9602F, 4.0861F, -3.1416F, -1.2217F, 3.1416F));

		// Mirror of BackwingS_r2: -(-1.3485 + 2) = -0.6515.
		PartDefinition TailBackwingS_r6 = Body.m_171599_("BackwingS_r6", CubeListBuilder.m_171558_().m_171514_(91, 98).m_171488_(-0.6515F, -0.1299F, -0.7302F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(91, 98).m_171488_(-0.6515F, -0.1299F, -0.2302F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0555F, 4.9602F, 4.0861F, 2.6051F, -1.1615F, -2.5665F));

		// Mirror of BackwingS_r3: -(-1.0745 + 1) = 0.0745, with the net yaw -135 degrees.
		PartDefinition TailBackwingS_r7 = Body.m_171599_("BackwingS_r7", CubeListBuilder.m_171558_().m_171514_(412, 40).m_171488_(0.0745F, -0.7859F, -1.6792F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0555F, 4.9602F, 4.0861F, -3.1416F, -0.7854F, 3.1416F));

		// Mirror of BackwingS_r4: the yaw is -90 degrees and the box x is -(-1.2328 + 1) = 0.2328.
		PartDefinition TailBackwingS_r8 = Body.m_171599_("BackwingS_r8", CubeListBuilder.m_171558_().m_171514_(412, 40).m_171488_(0.2328F, -0.7859F, 0.6456F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0555F, 4.9602F, 4.0861F, 0.0F, -1.5708F, 0.0F));

		// Mirror of BackwingM_r1 at x -2.8055, with the last two angles negated.
		PartDefinition TailBackwingM_r5 = Body.m_171599_("BackwingM_r5", CubeListBuilder.m_171558_().m_171514_(409, 22).m_171488_(-2.5F, -0.75F, -0.9802F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(409, 22).m_171488_(-0.5F, -0.75F, -1.4802F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(409, 22).m_171488_(0.5F, -0.75F, -0.9802F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.8055F, 2.4244F, 3.8361F, 2.3799F, -1.1423F, -2.3325F));

		// Mirror of BackwingM_r2: -(-2.0967 + 3) = -0.9033.
		PartDefinition TailBackwingM_r6 = Body.m_171599_("BackwingM_r6", CubeListBuilder.m_171558_().m_171514_(91, 98).m_171488_(-0.9033F, -0.149F, -0.7302F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(91, 98).m_171488_(-0.9033F, -0.149F, -0.2302F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.8055F, 2.4244F, 3.8361F, 2.1334F, -0.9719F, -2.051F));

		// Mirror of BackwingM_r3: -(-0.8479 + 1) = -0.1521.
		PartDefinition TailBackwingM_r7 = Body.m_171599_("BackwingM_r7", CubeListBuilder.m_171558_().m_171514_(409, 22).m_171488_(-0.1521F, -0.75F, -1.5735F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.8055F, 2.4244F, 3.8361F, 2.73F, -0.7716F, -2.7516F));

		// Mirror of BackwingM_r4: -(-0.9979 + 1) = -0.0021.
		PartDefinition TailBackwingM_r8 = Body.m_171599_("BackwingM_r8", CubeListBuilder.m_171558_().m_171514_(409, 22).m_171488_(-0.0021F, -0.75F, 0.5601F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.8055F, 2.4244F, 3.8361F, 1.4717F, -1.2784F, -1.3728F));

		// Mirror of BackwingL_r1: -(-0.7702 + 1) = -0.2298.
		PartDefinition TailBackwingL_r5 = Body.m_171599_("BackwingL_r5", CubeListBuilder.m_171558_().m_171514_(398, 19).m_171488_(-0.2298F, -0.7722F, 0.3421F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.6898F, -0.0756F, 3.5786F, 1.571F, -1.0737F, -1.3991F));

		// Mirror of BackwingL_r2: -(-0.5328 + 1) = -0.4672.
		PartDefinition TailBackwingL_r6 = Body.m_171599_("BackwingL_r6", CubeListBuilder.m_171558_().m_171514_(398, 19).m_171488_(-0.4672F, -0.7722F, -1.5667F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.6898F, -0.0756F, 3.5786F, 2.4872F, -0.6706F, -2.5248F));

		// Mirror of BackwingL_r3: -(-1.8199 + 3) = -1.1801.
		PartDefinition TailBackwingL_r7 = Body.m_171599_("BackwingL_r7", CubeListBuilder.m_171558_().m_171514_(84, 91).m_171488_(-1.1801F, -0.2331F, -0.3573F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(84, 91).m_171488_(-1.1801F, -0.2331F, -0.8573F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.6898F, -0.0756F, 3.5786F, 2.0075F, -0.7798F, -1.8879F));

		// Mirror of BackwingL_r4 on the -X side, completing the six wing groups per side.
		PartDefinition TailBackwingL_r8 = Body.m_171599_("BackwingL_r8", CubeListBuilder.m_171558_().m_171514_(398, 19).m_171488_(0.2115F, -0.7722F, -1.1073F, 3.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(398, 19).m_171488_(-0.7885F, -0.7722F, -1.6073F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(398, 19).m_171488_(-2.7885F, -0.7722F, -1.1073F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.6898F, -0.0756F, 3.5786F, 2.1334F, -0.9719F, -2.051F));

		// Rolling and pitching both by pi gives a 180 degree yaw, which keeps Y but flips X and Z.
		// The box y -3.46 from pivot 7.975 lands at 4.515, and 2.54 lands at 10.515, the same
		// heights as the seven front plates. The box z -0.06..0.34 becomes 2.34..1.94, covering
		// the back plate at 2.25.
		PartDefinition Abdominalnarrowinterlockingplate2_r1 = Body.m_171599_("Abdominal narrow interlocking plate 2_r1", CubeListBuilder.m_171558_().m_171514_(348, 26).m_171480_().m_171488_(-3.5F, -3.46F, -0.06F, 7.0F, 0.92F, 0.4F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(348, 26).m_171480_().m_171488_(-3.5F, -2.46F, -0.06F, 7.0F, 0.92F, 0.4F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(348, 26).m_171480_().m_171488_(-3.5F, -1.46F, -0.06F, 7.0F, 0.92F, 0.4F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(348, 26).m_171480_().m_171488_(-3.5F, -0.46F, -0.06F, 7.0F, 0.92F, 0.4F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(348, 26).m_171480_().m_171488_(-3.5F, 0.54F, -0.06F, 7.0F, 0.92F, 0.4F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(348, 26).m_171480_().m_171488_(-3.5F, 1.54F, -0.06F, 7.0F, 0.92F, 0.4F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(348, 26).m_171480_().m_171488_(-3.5F, 2.54F, -0.06F, 7.0F, 0.92F, 0.4F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(416, 22).m_171480_().m_171488_(-0.2F, -2.405F, -0.19F, 0.4F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(416, 22).m_171480_().m_171488_(-0.2F, -1.395F, -0.2F, 0.4F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(416, 22).m_171480_().m_171488_(-0.2F, -0.38F, -0.21F, 0.4F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(416, 22).m_171480_().m_171488_(-0.2F, 0.57F, -0.21F, 0.4F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(416, 22).m_171480_().m_171488_(-0.2F, 1.57F, -0.21F, 0.4F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(416, 22).m_171480_().m_171488_(-0.2F, 2.57F, -0.21F, 0.4F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 7.975F, 2.28F, -3.1416F, 0.0F, -3.1416F));

		// A side ridge at x 3.5 whose centred 1-wide box reaches x 3.0..4.0, ending at the torso's
		// +X edge. The -7.5 degree roll (-0.1309 rad) angles it. These ridges step down from y
		// 10.92 to 5.945 beside the plate rows.
		PartDefinition Abdominalsilvercenterridge9_r1 = Body.m_171599_("Abdominal silver center ridge 9_r1", CubeListBuilder.m_171558_().m_171514_(415, 22).m_171480_().m_171488_(-0.5F, -0.425F, -0.07F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.5F, 10.92F, -2.435F, 0.0F, 0.0F, -0.1309F));

		// The box starts at -0.2 from pivot x 3.2, so it also ends at 3.2 - 0.2 + 1 = 4.0, flush
		// with the torso side.
		PartDefinition Abdominalsilvercenterridge8_r1 = Body.m_171599_("Abdominal silver center ridge 8_r1", CubeListBuilder.m_171558_().m_171514_(415, 22).m_171480_().m_171488_(-0.2F, -0.425F, -0.07F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.2F, 9.92F, -2.435F, 0.0F, 0.0F, -0.1309F));

		// Ridge row at y 8.92, with the same reach as ridge 8.
		PartDefinition Abdominalsilvercenterridge7_r1 = Body.m_171599_("Abdominal silver center ridge 7_r1", CubeListBuilder.m_171558_().m_171514_(415, 22).m_171480_().m_171488_(-0.2F, -0.425F, -0.07F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.2F, 8.92F, -2.435F, 0.0F, 0.0F, -0.1309F));

		// Ridge row at y 7.97.
		PartDefinition Abdominalsilvercenterridge6_r1 = Body.m_171599_("Abdominal silver center ridge 6_r1", CubeListBuilder.m_171558_().m_171514_(415, 22).m_171480_().m_171488_(-0.2F, -0.425F, -0.07F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.2F, 7.97F, -2.435F, 0.0F, 0.0F, -0.1309F));

		// Ridge row at y 6.955, with z -2.425, 0.01 forward of the rows above.
		PartDefinition Abdominalsilvercenterridge5_r1 = Body.m_171599_("Abdominal silver center ridge 5_r1", CubeListBuilder.m_171558_().m_171514_(415, 22).m_171480_().m_171488_(-0.2F, -0.425F, -0.07F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.2F, 6.955F, -2.425F, 0.0F, 0.0F, -0.1309F));

		// Lowest right ridge at y 5.945 and z -2.415.
		PartDefinition Abdominalsilvercenterridge4_r1 = Body.m_171599_("Abdominal silver center ridge 4_r1", CubeListBuilder.m_171558_().m_171514_(415, 22).m_171480_().m_171488_(-0.2F, -0.425F, -0.07F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.2F, 5.945F, -2.415F, 0.0F, 0.0F, -0.1309F));

		// Mirror of ridge 4: pivot x -3.2, roll +7.5 degrees and box -(-0.2 + 1) = -0.8, spanning
		// -4.0..-3.0.
		PartDefinition Abdominalsilvercenterridge4_r2 = Body.m_171599_("Abdominal_silver_center_ridge_4_r2", CubeListBuilder.m_171558_().m_171514_(415, 22).m_171488_(-0.8F, -0.425F, -0.07F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.2F, 5.945F, -2.415F, 0.0F, 0.0F, 0.1309F));

		// Mirror of ridge 5 on the -X side.
		PartDefinition Abdominalsilvercenterridge5_r2 = Body.m_171599_("Abdominal_silver_center_ridge_5_r2", CubeListBuilder.m_171558_().m_171514_(415, 22).m_171488_(-0.8F, -0.425F, -0.07F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.2F, 6.955F, -2.425F, 0.0F, 0.0F, 0.1309F));

		// Mirror of ridge 6 on the -X side.
		PartDefinition Abdominalsilvercenterridge6_r2 = Body.m_171599_("Abdominal_silver_center_ridge_6_r2", CubeListBuilder.m_171558_().m_171514_(415, 22).m_171488_(-0.8F, -0.425F, -0.07F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.2F, 7.97F, -2.435F, 0.0F, 0.0F, 0.1309F));

		// Mirror of ridge 7 on the -X side.
		PartDefinition Abdominalsilvercenterridge7_r2 = Body.m_171599_("Abdominal_silver_center_ridge_7_r2", CubeListBuilder.m_171558_().m_171514_(415, 22).m_171488_(-0.8F, -0.425F, -0.07F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.2F, 8.92F, -2.435F, 0.0F, 0.0F, 0.1309F));

		// Mirror of ridge 8 on the -X side.
		PartDefinition Abdominalsilvercenterridge8_r2 = Body.m_171599_("Abdominal_silver_center_ridge_8_r2", CubeListBuilder.m_171558_().m_171514_(415, 22).m_171488_(-0.8F, -0.425F, -0.07F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.2F, 9.92F, -2.435F, 0.0F, 0.0F, 0.1309F));

		// Mirror of ridge 9: the centred box keeps x -0.5, and the pivot at -3.5 gives -4.0..-3.0.
		PartDefinition Abdominalsilvercenterridge9_r2 = Body.m_171599_("Abdominal_silver_center_ridge_9_r2", CubeListBuilder.m_171558_().m_171514_(415, 22).m_171488_(-0.5F, -0.425F, -0.07F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.5F, 10.92F, -2.435F, 0.0F, 0.0F, 0.1309F));

		// A tiny glint box and a unit cube share pivot (1.9604, 2.02, -2.18), rolled 5 degrees
		// (0.0873 rad). Their -X mirror is Shoulder_gemstone_glint_r2.
		PartDefinition Shouldergemstoneglint_r1 = Body.m_171599_("Shoulder gemstone glint_r1", CubeListBuilder.m_171558_().m_171514_(929, 26).m_171480_().m_171488_(0.5096F, -0.38F, -0.505F, 0.34F, 0.24F, 0.08F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(349, 94).m_171480_().m_171488_(-0.0439F, -0.4982F, -0.4895F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.9604F, 2.02F, -2.18F, 0.0F, 0.0F, 0.0873F));

		// Same pivot as the glint, pitched -90 degrees: four 1x2 plates in a 2x2 layout one unit
		// apart in z (-0.57 and 0.43), with x starts 0.2 apart.
		PartDefinition Abdominalsilvercenterridge6_r3 = Body.m_171599_("Abdominal_silver_center_ridge_6_r3", CubeListBuilder.m_171558_().m_171514_(353, 18).m_171480_().m_171488_(0.0396F, -1.465F, -0.57F, 1.0F, 2.0F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(353, 18).m_171480_().m_171488_(-0.1604F, -1.465F, -0.57F, 1.0F, 2.0F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(353, 18).m_171480_().m_171488_(-0.1604F, -1.465F, 0.43F, 1.0F, 2.0F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(354, 18).m_171480_().m_171488_(0.0396F, -1.465F, 0.43F, 1.0F, 2.0F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.9604F, 2.02F, -2.18F, -1.5708F, 0.0F, 0.0873F));

		// The roll of 1.6581 rad is 95 degrees, that is 90 plus the 5 degree tilt of its
		// neighbours (1.5708 + 0.0873).
		PartDefinition Abdominalsilvercenterridge6_r4 = Body.m_171599_("Abdominal_silver_center_ridge_6_r4", CubeListBuilder.m_171558_().m_171514_(353, 18).m_171480_().m_171488_(-0.5F, -1.465F, -1.0346F, 1.0F, 2.0F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.9604F, 2.02F, -2.18F, -1.5708F, 0.0F, 1.6581F));

		// A small 0.4x0.85 plate rolled -15 degrees (-0.2618 rad) just left of the chest centre (x
		// -0.25).
		PartDefinition Abdominalsilvercenterridge4_r3 = Body.m_171599_("Abdominal_silver_center_ridge_4_r3", CubeListBuilder.m_171558_().m_171514_(420, 25).m_171480_().m_171488_(-0.2F, -0.425F, -0.07F, 0.4F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.25F, 2.17F, -2.915F, 0.0F, 0.0F, -0.2618F));

		// Mirror of the glint: -(0.5096 + 0.34) = -0.8496 and -(-0.0439 + 1) = -0.9561, with the
		// roll negated.
		PartDefinition Shouldergemstoneglint_r2 = Body.m_171599_("Shoulder_gemstone_glint_r2", CubeListBuilder.m_171558_().m_171514_(867, 26).m_171488_(-0.8496F, -0.38F, -0.505F, 0.34F, 0.24F, 0.08F, new CubeDeformation(0.0F))
		.m_171514_(349, 94).m_171488_(-0.9561F, -0.4982F, -0.4895F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.9604F, 2.02F, -2.18F, 0.0F, 0.0F, -0.0873F));

		// Mirror of Abdominal_silver_center_ridge_4_r3 at x +0.25 with a +15 degree roll. The box
		// is centred, so its coordinates stay the same.
		PartDefinition Abdominalsilvercenterridge4_r4 = Body.m_171599_("Abdominal_silver_center_ridge_4_r4", CubeListBuilder.m_171558_().m_171514_(420, 25).m_171488_(-0.2F, -0.425F, -0.07F, 0.4F, 0.85F, 0.14F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.25F, 2.17F, -2.915F, 0.0F, 0.0F, 0.2618F));

		// Mirror of the four-plate set: -(0.0396 + 1) = -1.0396 and -(-0.1604 + 1) = -0.8396.
		PartDefinition Abdominalsilvercenterridge6_r5 = Body.m_171599_("Abdominal_silver_center_ridge_6_r5", CubeListBuilder.m_171558_().m_171514_(353, 18).m_171488_(-1.0396F, -1.465F, 0.43F, 1.0F, 2.0F, 0.14F, new CubeDeformation(0.0F))
		.m_171514_(353, 18).m_171488_(-0.8396F, -1.465F, 0.43F, 1.0F, 2.0F, 0.14F, new CubeDeformation(0.0F))
		.m_171514_(353, 18).m_171488_(-1.0396F, -1.465F, -0.57F, 1.0F, 2.0F, 0.14F, new CubeDeformation(0.0F))
		.m_171514_(353, 18).m_171488_(-0.8396F, -1.465F, -0.57F, 1.0F, 2.0F, 0.14F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.9604F, 2.02F, -2.18F, -1.5708F, 0.0F, -0.0873F));

		// Mirror of the 95 degree plate, with the roll -1.6581.
		PartDefinition Abdominalsilvercenterridge6_r6 = Body.m_171599_("Abdominal_silver_center_ridge_6_r6", CubeListBuilder.m_171558_().m_171514_(353, 18).m_171488_(-0.5F, -1.465F, -1.0346F, 1.0F, 2.0F, 0.14F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.9604F, 2.02F, -2.18F, -1.5708F, 0.0F, -1.6581F));

		// A 2x1x1 bar yawed -7.5 degrees at the glint pivot. Its box ends near x 0.03, so it
		// reaches back toward the centre line.
		PartDefinition Bodycube_r56 = Body.m_171599_("cube_r56", CubeListBuilder.m_171558_().m_171514_(416, 28).m_171480_().m_171488_(-1.9701F, -0.4982F, -0.4779F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.9604F, 2.02F, -2.18F, 0.0F, -0.1309F, 0.0873F));

		// Mirror of cube_r56: box -(-1.9701 + 2) = -0.0299, yaw +7.5 degrees.
		PartDefinition Bodycube_r57 = Body.m_171599_("cube_r57", CubeListBuilder.m_171558_().m_171514_(415, 28).m_171488_(-0.0299F, -0.4982F, -0.4779F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.9604F, 2.02F, -2.18F, 0.0F, 0.1309F, -0.0873F));

		// The same plates at the same pivot as the mirrored set above. The roll of +3.1416 turns
		// them exactly as -3.1416 does, so this set occupies the same back-plate space with
		// unmirrored UVs.
		PartDefinition BodyAbdominalnarrowinterlockingplate2_r2 = Body.m_171599_("Abdominal_narrow_interlocking_plate_2_r2", CubeListBuilder.m_171558_().m_171514_(348, 26).m_171488_(-3.5F, -3.46F, -0.06F, 7.0F, 0.92F, 0.4F, new CubeDeformation(0.0F)).m_171514_(348, 26).m_171488_(-3.5F, -2.46F, -0.06F, 7.0F, 0.92F, 0.4F, new CubeDeformation(0.0F)).m_171514_(348, 26).m_171488_(-3.5F, -1.46F, -0.06F, 7.0F, 0.92F, 0.4F, new CubeDeformation(0.0F)).m_171514_(348, 26).m_171488_(-3.5F, -0.46F, -0.06F, 7.0F, 0.92F, 0.4F, new CubeDeformation(0.0F)).m_171514_(348, 26).m_171488_(-3.5F, 0.54F, -0.06F, 7.0F, 0.92F, 0.4F, new CubeDeformation(0.0F)).m_171514_(348, 26).m_171488_(-3.5F, 1.54F, -0.06F, 7.0F, 0.92F, 0.4F, new CubeDeformation(0.0F)).m_171514_(348, 26).m_171488_(-3.5F, 2.54F, -0.06F, 7.0F, 0.92F, 0.4F, new CubeDeformation(0.0F)).m_171514_(416, 22).m_171488_(-0.2F, -2.405F, -0.19F, 0.4F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171514_(416, 22).m_171488_(-0.2F, -1.395F, -0.2F, 0.4F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171514_(416, 22).m_171488_(-0.2F, -0.38F, -0.21F, 0.4F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171514_(416, 22).m_171488_(-0.2F, 0.57F, -0.21F, 0.4F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171514_(416, 22).m_171488_(-0.2F, 1.57F, -0.21F, 0.4F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171514_(416, 22).m_171488_(-0.2F, 2.57F, -0.21F, 0.4F, 0.85F, 0.14F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 7.975F, 2.28F, -3.1416F, 0.0F, 3.1416F));

		// The roll of 3.0107 rad is pi minus 0.1309, i.e. 180 minus 7.5 degrees. Behind the 180
		// degree turn, these six ridges lean 7.5 degrees like the front side ridges. The box x
		// steps from -3.5857 to -4.2376 as y falls, following that lean.
		PartDefinition Abdominalsilvercenterridge9_r3 = Body.m_171599_("Abdominal_silver_center_ridge_9_r3", CubeListBuilder.m_171558_().m_171514_(415, 22).m_171488_(-3.5857F, 2.9516F, -0.21F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171514_(415, 22).m_171488_(-3.7188F, 1.921F, -0.21F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171514_(415, 22).m_171488_(-3.8493F, 0.9296F, -0.21F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171514_(415, 22).m_171488_(-3.9733F, -0.0123F, -0.21F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171514_(415, 22).m_171488_(-4.1058F, -1.0186F, -0.2F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171514_(415, 22).m_171488_(-4.2376F, -2.0199F, -0.19F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 7.975F, 2.28F, 3.1416F, 0.0F, 3.0107F));

		// The mirror set: each box x is -(x + 1), so -4.2376 becomes 3.2376. The roll is -3.0107,
		// the reflection of 3.0107.
		PartDefinition Abdominalsilvercenterridge4_r5 = Body.m_171599_("Abdominal_silver_center_ridge_4_r5", CubeListBuilder.m_171558_().m_171514_(415, 22).m_171480_().m_171488_(3.2376F, -2.0199F, -0.19F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(415, 22).m_171480_().m_171488_(3.1058F, -1.0186F, -0.2F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(415, 22).m_171480_().m_171488_(2.9733F, -0.0123F, -0.21F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(415, 22).m_171480_().m_171488_(2.8493F, 0.9296F, -0.21F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(415, 22).m_171480_().m_171488_(2.7188F, 1.921F, -0.21F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(415, 22).m_171480_().m_171488_(2.5857F, 2.9516F, -0.21F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 7.975F, 2.28F, -3.1416F, 0.0F, -3.0107F));

		// The same six boxes as Abdominal_silver_center_ridge_4_r5 in another order. Its pitch of
		// +pi instead of -pi gives the same turn.
		PartDefinition Abdominalsilvercenterridge6_r7 = Body.m_171599_("Abdominal_silver_center_ridge_6_r7", CubeListBuilder.m_171558_().m_171514_(415, 22).m_171480_().m_171488_(2.8493F, 0.9296F, -0.21F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(415, 22).m_171480_().m_171488_(3.1058F, -1.0186F, -0.2F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(415, 22).m_171480_().m_171488_(2.9733F, -0.0123F, -0.21F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(415, 22).m_171480_().m_171488_(3.2376F, -2.0199F, -0.19F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(415, 22).m_171480_().m_171488_(2.7188F, 1.921F, -0.21F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(415, 22).m_171480_().m_171488_(2.5857F, 2.9516F, -0.21F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 7.975F, 2.28F, 3.1416F, 0.0F, -3.0107F));

		// The same boxes as Abdominal_silver_center_ridge_9_r3 listed in another order, with pitch
		// -pi in place of +pi, so it covers the same space.
		PartDefinition Abdominalsilvercenterridge3_r1 = Body.m_171599_("Abdominal silver center ridge 3_r1", CubeListBuilder.m_171558_().m_171514_(415, 22).m_171488_(-4.2376F, -2.0199F, -0.19F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171514_(415, 22).m_171488_(-4.1058F, -1.0186F, -0.2F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171514_(415, 22).m_171488_(-3.9733F, -0.0123F, -0.21F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171514_(415, 22).m_171488_(-3.8493F, 0.9296F, -0.21F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171514_(415, 22).m_171488_(-3.7188F, 1.921F, -0.21F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)).m_171514_(415, 22).m_171488_(-3.5857F, 2.9516F, -0.21F, 1.0F, 0.85F, 0.14F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 7.975F, 2.28F, -3.1416F, 0.0F, 3.0107F));

		// A unit cube rolled 25 degrees (0.4363 rad) at (1.65, 4.275), just in front of the torso
		// face (z -1.95).
		PartDefinition Bodycube_r58 = Body.m_171599_("cube_r58", CubeListBuilder.m_171558_().m_171514_(410, 25).m_171480_().m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.65F, 4.275F, -1.95F, 0.0F, 0.0F, 0.4363F));

		// A 1x2x1 bar rolled -25 degrees, 2.575 above cube_r58, forming a V with it.
		PartDefinition Bodycube_r59 = Body.m_171599_("cube_r59", CubeListBuilder.m_171558_().m_171514_(410, 25).m_171480_().m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.65F, 1.7F, -1.95F, 0.0F, 0.0F, -0.4363F));

		// A 1x2x1 bar rolled 60 degrees (1.0472 rad) near the top of the chest, at (1.875, 0.925).
		PartDefinition Bodycube_r60 = Body.m_171599_("cube_r60", CubeListBuilder.m_171558_().m_171514_(410, 25).m_171480_().m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.875F, 0.925F, -1.875F, 0.0F, 0.0F, 1.0472F));

		// Mirror of cube_r58 at x -1.65 with the roll negated. The box is centred, so it is
		// unchanged.
		PartDefinition Bodycube_r61 = Body.m_171599_("cube_r61", CubeListBuilder.m_171558_().m_171514_(410, 25).m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.65F, 4.275F, -1.95F, 0.0F, 0.0F, -0.4363F));

		// Mirror of cube_r59 at x -1.65.
		PartDefinition Bodycube_r62 = Body.m_171599_("cube_r62", CubeListBuilder.m_171558_().m_171514_(410, 25).m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.65F, 1.7F, -1.95F, 0.0F, 0.0F, 0.4363F));

		// Mirror of cube_r60 at x -1.875 with a -60 degree roll.
		PartDefinition Bodycube_r63 = Body.m_171599_("cube_r63", CubeListBuilder.m_171558_().m_171514_(410, 25).m_171488_(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.875F, 0.925F, -1.875F, 0.0F, 0.0F, -1.0472F));

		// The arm box spans x -4..0 and y -1.5..10.5 from pivot (-4, 1.5), so in torso space it
		// covers x -8..-4 and y 0..12. That sits flush against the torso's -X face and is as tall
		// as the torso. The 4x1x4 cap runs y -2.5..-1.5, and the 1x2x4 pauldron at x -0.75 rises
		// to y -3.5.
		PartDefinition RightArm = partdefinition.m_171599_("RightArm", CubeListBuilder.m_171558_().m_171514_(217, 22).m_171480_().m_171488_(-4.0F, -1.5F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(406, 22).m_171480_().m_171488_(-4.0F, -2.5F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(406, 22).m_171480_().m_171488_(-0.75F, -3.5F, -2.0F, 1.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-4.0F, 1.5F, 0.0F));

		// Three 0.5976-wide fins, each shifted about 1.13 in x and 2.73 in z from the last,
		// rotated 0, -67.5 and 90 degrees (-1.1781, 1.5708 rad). The left arm's
		// "R_armored_side_fin_3_r2" is their mirror.
		PartDefinition RightArmLarmoredsidefin3_r1 = RightArm.m_171599_("L armored side fin 3_r1", CubeListBuilder.m_171558_().m_171514_(470, 26).m_171480_().m_171488_(0.6006F, -0.4895F, 2.719F, 0.5976F, 0.979F, 1.7041F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(481, 22).m_171480_().m_171488_(1.7315F, -0.4895F, -0.0111F, 0.5976F, 0.979F, 1.7041F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(539, 26).m_171480_().m_171488_(2.8623F, -0.4895F, -2.7411F, 0.5976F, 0.979F, 1.7041F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-3.8745F, 3.901F, 0.0034F, 0.0F, -1.1781F, 1.5708F));

		// The same fin pivot with rotation (180, -67.5, -90 degrees) and box x -(x + width) of the
		// other fin set, for example -(0.6006 + 0.5976) = -1.1982.
		PartDefinition RightArmRarmoredsidefin3_r1 = RightArm.m_171599_("R armored side fin 3_r1", CubeListBuilder.m_171558_().m_171514_(419, 22).m_171480_().m_171488_(-1.1982F, -0.4895F, 2.719F, 0.5976F, 0.979F, 1.7041F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(470, 22).m_171480_().m_171488_(-2.3291F, -0.4895F, -0.0111F, 0.5976F, 0.979F, 1.7041F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(539, 29).m_171480_().m_171488_(-3.4599F, -0.4895F, -2.7411F, 0.5976F, 0.979F, 1.7041F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-3.8745F, 3.901F, 0.0034F, 3.1416F, -1.1781F, -1.5708F));

		// A 4x1x4 plate rolled -15 degrees at (-1.95, -2.5), sloping the shoulder cap.
		PartDefinition RightArmRarmoredsholder_r1 = RightArm.m_171599_("R armored sholder_r1", CubeListBuilder.m_171558_().m_171514_(406, 22).m_171480_().m_171488_(-2.0F, -0.5F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.95F, -2.5F, 0.0F, 0.0F, 0.0F, -0.2618F));

		// The rotation (0, 90, -90 degrees) maps the group's local Y onto the arm's X axis. The
		// boxes' y range -0.5622..0.9178 therefore lands at x -4.56..-3.08 from the arm pivot,
		// straddling the arm's outer face at -4. The part name must stay identical to the
		// constructor's lookup string.
		PartDefinition part_04_Emitter_housing2 = RightArm.m_171599_("04_Emitter_housing2", CubeListBuilder.m_171558_().m_171514_(211, 29).m_171480_().m_171488_(-1.8F, 0.1278F, -1.9278F, 3.6F, 0.79F, 3.28F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(346, 18).m_171480_().m_171488_(-1.65F, -0.2122F, 0.5222F, 3.3F, 0.83F, 1.1F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(412, 22).m_171480_().m_171488_(-2.04F, -0.4322F, -1.7278F, 0.69F, 1.17F, 2.9F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(412, 22).m_171480_().m_171488_(1.35F, -0.4322F, -1.7278F, 0.69F, 1.17F, 2.9F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(412, 33).m_171480_().m_171488_(-1.45F, -0.2722F, -2.1478F, 2.9F, 0.86F, 0.44F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(415, 22).m_171480_().m_171488_(-1.0F, -0.2822F, 0.8422F, 2.0F, 0.49F, 1.33F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(470, 29).m_171480_().m_171488_(-0.23F, -0.5622F, 1.0222F, 0.46F, 0.31F, 1.25F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-4.0F, 8.2022F, 0.0028F, 0.0F, 1.5708F, -1.5708F));

		// A 0.7x0.58x1.9 bevel rolled -22.5 degrees (-0.3927 rad) at pivot (0.696, 1.0433, 3.6393)
		// within the housing's own rotated space.
		PartDefinition part_04_Emitter_housing2Leftrimcrownbevel_r1 = part_04_Emitter_housing2.m_171599_("Left rim crown bevel_r1", CubeListBuilder.m_171558_().m_171514_(474, 29).m_171480_().m_171488_(1.0269F, -1.2518F, -5.3171F, 0.7F, 0.58F, 1.9F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.696F, 1.0433F, 3.6393F, 0.0F, 0.0F, -0.3927F));

		// The opposite bevel at the same pivot, rolled +22.5 degrees. The left housing's bevels
		// mirror these pivots to x -0.696.
		PartDefinition part_04_Emitter_housing2Rightrimcrownbevel_r1 = part_04_Emitter_housing2.m_171599_("Right rim crown bevel_r1", CubeListBuilder.m_171558_().m_171514_(474, 29).m_171480_().m_171488_(-3.0129F, -0.7191F, -5.3171F, 0.7F, 0.58F, 1.9F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.696F, 1.0433F, 3.6393F, 0.0F, 0.0F, 0.3927F));

		// Ten layers stack in local Y from 1.3015 up to 2.2565. The (0, 90, -90) rotation turns
		// local Y into arm X, so from pivot x -5.8905 they span x -4.59..-3.63. The widest layer
		// (y 1.9365, 3.6 wide) lies inside the arm past its -4 face, and the smallest bits stand
		// out to -4.59.
		PartDefinition part_05_Circular_emerald_core3 = RightArm.m_171599_("05_Circular_emerald_core3", CubeListBuilder.m_171558_().m_171514_(984, 29).m_171480_().m_171488_(-1.3595F, 1.9365F, -1.139F, 2.9F, 0.32F, 2.25F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(991, 29).m_171480_().m_171488_(-1.7095F, 1.9365F, -0.719F, 3.6F, 0.32F, 1.48F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(22, 95).m_171480_().m_171488_(-1.1295F, 1.7165F, -1.109F, 2.44F, 0.25F, 2.25F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(26, 87).m_171480_().m_171488_(-1.4095F, 1.7165F, -0.759F, 3.0F, 0.25F, 1.55F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(95, 98).m_171480_().m_171488_(-0.9095F, 1.4765F, -0.859F, 2.0F, 0.25F, 1.77F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(87, 95).m_171480_().m_171488_(-1.1095F, 1.4765F, -0.529F, 2.4F, 0.25F, 1.11F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(153, 87).m_171480_().m_171488_(-0.7295F, 1.3565F, -0.719F, 1.64F, 0.13F, 1.48F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(215, 87).m_171480_().m_171488_(-0.8595F, 1.3265F, -0.709F, 0.43F, 0.025F, 0.71F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(219, 84).m_171480_().m_171488_(-0.7495F, 1.3015F, -0.629F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(33, 95).m_171480_().m_171488_(-0.5295F, 1.3365F, 0.641F, 1.34F, 0.02F, 0.19F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.8905F, 8.8035F, 0.089F, 0.0F, 1.5708F, -1.5708F));

		// Nine layers: the same as core3 without the 3.6-wide layer. The pivot is at y 2.1285,
		// 6.675 above core3, with x -6.1405 placing the stack at x -4.84..-3.88.
		PartDefinition part_05_Circular_emerald_core4 = RightArm.m_171599_("05_Circular_emerald_core4", CubeListBuilder.m_171558_().m_171514_(984, 29).m_171480_().m_171488_(-1.3595F, 1.9365F, -1.139F, 2.9F, 0.32F, 2.25F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(22, 95).m_171480_().m_171488_(-1.1295F, 1.7165F, -1.109F, 2.44F, 0.25F, 2.25F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(26, 87).m_171480_().m_171488_(-1.4095F, 1.7165F, -0.759F, 3.0F, 0.25F, 1.55F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(95, 98).m_171480_().m_171488_(-0.9095F, 1.4765F, -0.859F, 2.0F, 0.25F, 1.77F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(87, 95).m_171480_().m_171488_(-1.1095F, 1.4765F, -0.529F, 2.4F, 0.25F, 1.11F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(153, 87).m_171480_().m_171488_(-0.7295F, 1.3565F, -0.719F, 1.64F, 0.13F, 1.48F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(215, 87).m_171480_().m_171488_(-0.8595F, 1.3265F, -0.709F, 0.43F, 0.025F, 0.71F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(219, 84).m_171480_().m_171488_(-0.7495F, 1.3015F, -0.629F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(33, 95).m_171480_().m_171488_(-0.5295F, 1.3365F, 0.641F, 1.34F, 0.02F, 0.19F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-6.1405F, 2.1285F, 0.089F, 0.0F, 1.5708F, -1.5708F));

		// The child pivot z 12.506 plus box z -7.635 puts the gleam at z 4.871 in the core's
		// space. The roll of 90 degrees lays the 0.24x0.025x0.27 sliver on edge.
		PartDefinition part_05_Circular_emerald_core4Corewhitegleam_r1 = part_05_Circular_emerald_core4.m_171599_("Core white gleam_r1", CubeListBuilder.m_171558_().m_171514_(19, 18).m_171480_().m_171488_(-0.12F, -0.0125F, -7.635F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.9295F, 5.739F, 12.506F, 0.0F, 0.0F, 1.5708F));

		// Same gleam, 0.35 higher in the core's space (y 5.389 against 5.739).
		PartDefinition part_05_Circular_emerald_core4Corewhitegleam_r2 = part_05_Circular_emerald_core4.m_171599_("Core_white_gleam_r2", CubeListBuilder.m_171558_().m_171514_(19, 18).m_171480_().m_171488_(-0.12F, -0.0125F, -7.635F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.9295F, 5.389F, 12.506F, 0.0F, 0.0F, 1.5708F));

		// Same gleam at y 5.564 and z 12.156, between the two above and 0.35 shallower.
		PartDefinition part_05_Circular_emerald_core4Corewhitegleam_r3 = part_05_Circular_emerald_core4.m_171599_("Core_white_gleam_r3", CubeListBuilder.m_171558_().m_171514_(19, 18).m_171480_().m_171488_(-0.12F, -0.0125F, -7.635F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.9295F, 5.564F, 12.156F, 0.0F, 0.0F, 1.5708F));

		// Counterpart gleam at x +2.1205, a 4.05 spread from the -1.9295 of the first three.
		PartDefinition part_05_Circular_emerald_core4Corewhitegleam_r4 = part_05_Circular_emerald_core4.m_171599_("Core_white_gleam_r4", CubeListBuilder.m_171558_().m_171514_(19, 18).m_171480_().m_171488_(-0.12F, -0.0125F, -7.635F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.1205F, 5.564F, 12.156F, 0.0F, 0.0F, 1.5708F));

		// Eight slivers on a grid (x from -0.37 to 0.13, z -7.885..-7.385) rolled -90 degrees. The
		// box y of 2.934 pushes them out from the pivot at (-4.858, 4.639, 11.506).
		PartDefinition part_05_Circular_emerald_core4Corewhitegleam_r5 = part_05_Circular_emerald_core4.m_171599_("Core_white_gleam_r5", CubeListBuilder.m_171558_().m_171514_(482, 25).m_171480_().m_171488_(-0.37F, 2.934F, -7.635F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(482, 25).m_171480_().m_171488_(-0.045F, 2.934F, -7.385F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(482, 25).m_171480_().m_171488_(-0.37F, 2.934F, -7.885F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(482, 25).m_171480_().m_171488_(0.13F, 2.934F, -7.385F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(482, 25).m_171480_().m_171488_(-0.245F, 2.934F, -7.385F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(482, 25).m_171480_().m_171488_(-0.37F, 2.934F, -7.385F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(482, 25).m_171480_().m_171488_(0.13F, 2.934F, -7.885F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(482, 25).m_171480_().m_171488_(0.13F, 2.934F, -7.635F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-4.858F, 4.639F, 11.506F, 0.0F, 0.0F, -1.5708F));

		// Three slivers 0.25 apart in z (-7.635, -7.885, -8.135) at x 2.1205, y 4.389.
		PartDefinition part_05_Circular_emerald_core4Corewhitegleam_r6 = part_05_Circular_emerald_core4.m_171599_("Core_white_gleam_r6", CubeListBuilder.m_171558_().m_171514_(482, 25).m_171480_().m_171488_(-0.12F, -0.0125F, -7.635F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(482, 25).m_171480_().m_171488_(-0.12F, -0.0125F, -7.885F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(482, 25).m_171480_().m_171488_(-0.12F, -0.0125F, -8.135F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.1205F, 4.389F, 11.756F, 0.0F, 0.0F, 1.5708F));

		// Single sliver 0.125 above Core_white_gleam_r6 (4.514).
		PartDefinition part_05_Circular_emerald_core4Corewhitegleam_r7 = part_05_Circular_emerald_core4.m_171599_("Core_white_gleam_r7", CubeListBuilder.m_171558_().m_171514_(482, 25).m_171480_().m_171488_(-0.12F, -0.0125F, -7.635F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.1205F, 4.514F, 11.756F, 0.0F, 0.0F, 1.5708F));

		// Single sliver at y 4.714, 0.2 above Core_white_gleam_r7.
		PartDefinition part_05_Circular_emerald_core4Corewhitegleam_r8 = part_05_Circular_emerald_core4.m_171599_("Core_white_gleam_r8", CubeListBuilder.m_171558_().m_171514_(482, 25).m_171480_().m_171488_(-0.12F, -0.0125F, -7.635F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.1205F, 4.714F, 11.756F, 0.0F, 0.0F, 1.5708F));

		// Three-sliver column like Core_white_gleam_r6, at y 4.889.
		PartDefinition part_05_Circular_emerald_core4Corewhitegleam_r9 = part_05_Circular_emerald_core4.m_171599_("Core_white_gleam_r9", CubeListBuilder.m_171558_().m_171514_(482, 25).m_171480_().m_171488_(-0.12F, -0.0125F, -7.635F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(482, 25).m_171480_().m_171488_(-0.12F, -0.0125F, -7.885F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(482, 25).m_171480_().m_171488_(-0.12F, -0.0125F, -8.135F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.1205F, 4.889F, 11.756F, 0.0F, 0.0F, 1.5708F));

		// Sliver mirroring Core_white_gleam_r2 across to x 2.1205.
		PartDefinition part_05_Circular_emerald_core4Corewhitegleam_r10 = part_05_Circular_emerald_core4.m_171599_("Core_white_gleam_r10", CubeListBuilder.m_171558_().m_171514_(19, 18).m_171480_().m_171488_(-0.12F, -0.0125F, -7.635F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.1205F, 5.389F, 12.506F, 0.0F, 0.0F, 1.5708F));

		// Sliver mirroring Core white gleam_r1 across to x 2.1205. The eleven gleams then stand as
		// paired columns.
		PartDefinition part_05_Circular_emerald_core4Corewhitegleam_r11 = part_05_Circular_emerald_core4.m_171599_("Core_white_gleam_r11", CubeListBuilder.m_171558_().m_171514_(19, 18).m_171480_().m_171488_(-0.12F, -0.0125F, -7.635F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.1205F, 5.739F, 12.506F, 0.0F, 0.0F, 1.5708F));

		// CubeListBuilder.create() with no boxes gives an empty group. Its only role is the pivot
		// (-4.311, -2.7624, 1.8269), which the four blade children offset from.
		PartDefinition part_06_Gold_lateral_side_blades2 = RightArm.m_171599_("06_Gold_lateral_side_blades2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-4.311F, -2.7624F, 1.8269F));

		// Two blade edge boxes pitched 25 degrees (0.4363 rad) at (2.8095, 0.8849, 0.1951) in the
		// group's space.
		PartDefinition part_06_Gold_lateral_side_blades2Starboardhornbleftupperedge_r1 = part_06_Gold_lateral_side_blades2.m_171599_("Starboard horn bleft upper edge_r1", CubeListBuilder.m_171558_().m_171514_(841, 21).m_171480_().m_171488_(-0.2015F, -0.1204F, -0.7869F, 0.37F, 0.49F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(919, 27).m_171480_().m_171488_(-0.1015F, -0.1073F, -0.326F, 0.19F, 0.45F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.8095F, 0.8849F, 0.1951F, 0.4363F, 0.0F, 0.0F));

		// Spear tip box rotated (-155, 0, -180 degrees) at z -4.0873, at the far end of the blade.
		PartDefinition part_06_Gold_lateral_side_blades2Starboardhornspeartip_r1 = part_06_Gold_lateral_side_blades2.m_171599_("Starboard horn spear tip_r1", CubeListBuilder.m_171558_().m_171514_(919, 27).m_171480_().m_171488_(-0.095F, -0.225F, -0.5F, 0.19F, 0.45F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.816F, 0.918F, -4.0873F, -2.7053F, 0.0F, -3.1416F));

		// The pose (-90, 0, -180 degrees) turns the blade's length (box z) along the arm's
		// vertical axis. Five layered boxes form the blade body from 0.9 to 0.19 wide. The
		// left-arm counterpart shows the mirror rule: -(-0.1625 + 0.19) = -0.0275.
		PartDefinition part_06_Gold_lateral_side_blades2Starboardhornspeartip_r2 = part_06_Gold_lateral_side_blades2.m_171599_("Starboard_horn_spear_tip_r2", CubeListBuilder.m_171558_().m_171514_(918, 26).m_171480_().m_171488_(-0.1625F, -0.0727F, 1.7669F, 0.19F, 0.45F, 2.55F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(838, 18).m_171480_().m_171488_(-0.1875F, -0.5075F, -1.9342F, 0.37F, 0.49F, 4.65F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(794, 18).m_171480_().m_171488_(-0.2075F, -0.6499F, -2.8496F, 0.64F, 1.24F, 4.7F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(277, 26).m_171480_().m_171488_(-0.4375F, -0.2775F, -3.7919F, 0.65F, 1.08F, 1.5F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(729, 26).m_171480_().m_171488_(-0.3875F, -0.3475F, -3.6919F, 0.9F, 1.1F, 3.2F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.0015F, -0.4401F, 0.065F, -1.5708F, 0.0F, -3.1416F));

		// Edge box at the same angles as the spear tip, 0.2 higher and 0.41 behind it.
		PartDefinition part_06_Gold_lateral_side_blades2Starboardhornbleftupperedge_r2 = part_06_Gold_lateral_side_blades2.m_171599_("Starboard_horn_bleft_upper_edge_r2", CubeListBuilder.m_171558_().m_171514_(841, 21).m_171480_().m_171488_(-0.185F, -0.245F, -0.5F, 0.37F, 0.49F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.826F, 1.119F, -3.6725F, -2.7053F, 0.0F, -3.1416F));

		// Another box-less pivot group, at (-2.839, 3.372, -1.8571); its six children hold the
		// bracer geometry.
		PartDefinition part_02_Open_armored_bracer2 = RightArm.m_171599_("02_Open_armored_bracer2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.839F, 3.372F, -1.8571F));

		// Four outer scales grow taller by 0.1335 each (2.4863, 2.6198, 2.7533, 2.8868) and
		// overlap slightly: the first ends at z -2.566 and the second starts at -2.6349. Five
		// inner scales shrink by 0.0267 each (1.8245 to 1.7177). The (0, 90, -90) rotation stands
		// them along the forearm.
		PartDefinition part_02_Open_armored_bracer2Leftsideoverlappingscale_r1 = part_02_Open_armored_bracer2.m_171599_("Left side overlapping scale _r1", CubeListBuilder.m_171558_().m_171514_(343, 22).m_171480_().m_171488_(-0.3278F, -0.3479F, -4.7034F, 0.5976F, 2.4863F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(412, 26).m_171480_().m_171488_(-0.3278F, -0.4814F, -2.6349F, 0.5976F, 2.6198F, 2.3345F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(481, 29).m_171480_().m_171488_(-0.3278F, -0.6149F, -0.3694F, 0.5976F, 2.7533F, 2.3345F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(416, 36).m_171480_().m_171488_(-0.3278F, -0.7484F, 1.8961F, 0.5976F, 2.8868F, 2.364F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(343, 22).m_171480_().m_171488_(-0.2614F, -1.3269F, -4.7526F, 0.581F, 1.8245F, 1.5268F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(412, 26).m_171480_().m_171488_(-0.2614F, -1.4337F, -2.8811F, 0.581F, 1.7978F, 1.5268F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(481, 29).m_171480_().m_171488_(-0.2614F, -1.5405F, -0.9111F, 0.581F, 1.7711F, 1.5267F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(416, 36).m_171480_().m_171488_(-0.2614F, -1.6473F, 1.1574F, 0.581F, 1.7444F, 1.5267F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(346, 26).m_171480_().m_171488_(-0.2614F, -1.7541F, 3.2259F, 0.581F, 1.7177F, 1.5267F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0105F, -0.1746F, 3.7532F, 0.0F, 1.5708F, -1.5708F));

		// A 1-deep cuff plate at pivot (2.9605, -0.1746, 3.6282). With the next three it forms a
		// 2x2 grid 1.25 apart in x and 3.5 apart in z.
		PartDefinition part_02_Open_armored_bracer2Leftsegmentedsidecuff8_r1 = part_02_Open_armored_bracer2.m_171599_("Left segmented side cuff 8_r1", CubeListBuilder.m_171558_().m_171514_(415, 30).m_171480_().m_171488_(-0.2614F, -1.7541F, 3.7526F, 0.581F, 1.7177F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.9605F, -0.1746F, 3.6282F, 0.0F, 1.5708F, -1.5708F));

		// Cuff at x 1.7105, 1.25 in from cuff 8.
		PartDefinition part_02_Open_armored_bracer2Leftsegmentedsidecuff7_r1 = part_02_Open_armored_bracer2.m_171599_("Left segmented side cuff 7_r1", CubeListBuilder.m_171558_().m_171514_(415, 30).m_171480_().m_171488_(-0.2614F, -1.7541F, 3.7526F, 0.581F, 1.7177F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.7105F, -0.1746F, 3.6282F, 0.0F, 1.5708F, -1.5708F));

		// Cuff at z 0.1282, 3.5 below cuff 8's z.
		PartDefinition part_02_Open_armored_bracer2Leftsegmentedsidecuff7_r2 = part_02_Open_armored_bracer2.m_171599_("Left_segmented_side_cuff_7_r2", CubeListBuilder.m_171558_().m_171514_(415, 30).m_171480_().m_171488_(-0.2614F, -1.7541F, 3.7526F, 0.581F, 1.7177F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.9605F, -0.1746F, 0.1282F, 0.0F, 1.5708F, -1.5708F));

		// Cuff at (1.7105, 0.1282), completing the grid.
		PartDefinition part_02_Open_armored_bracer2Leftsegmentedsidecuff6_r1 = part_02_Open_armored_bracer2.m_171599_("Left segmented side cuff 6_r1", CubeListBuilder.m_171558_().m_171514_(415, 30).m_171480_().m_171488_(-0.2614F, -1.7541F, 3.7526F, 0.581F, 1.7177F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.7105F, -0.1746F, 0.1282F, 0.0F, 1.5708F, -1.5708F));

		// The same nine scales as the first bracer set, listed in reverse order, at pivot z 0.0032
		// against 3.7532. The two bands therefore sit 3.75 apart.
		PartDefinition part_02_Open_armored_bracer2Leftsegmentedsidecuff5_r1 = part_02_Open_armored_bracer2.m_171599_("Left segmented side cuff 5_r1", CubeListBuilder.m_171558_().m_171514_(346, 26).m_171480_().m_171488_(-0.2614F, -1.7541F, 3.2259F, 0.581F, 1.7177F, 1.5267F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(416, 36).m_171480_().m_171488_(-0.2614F, -1.6473F, 1.1574F, 0.581F, 1.7444F, 1.5267F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(481, 29).m_171480_().m_171488_(-0.2614F, -1.5405F, -0.9111F, 0.581F, 1.7711F, 1.5267F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(412, 26).m_171480_().m_171488_(-0.2614F, -1.4337F, -2.8811F, 0.581F, 1.7978F, 1.5268F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(343, 22).m_171480_().m_171488_(-0.2614F, -1.3269F, -4.7526F, 0.581F, 1.8245F, 1.5268F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(416, 36).m_171480_().m_171488_(-0.3278F, -0.7484F, 1.8961F, 0.5976F, 2.8868F, 2.364F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(481, 29).m_171480_().m_171488_(-0.3278F, -0.6149F, -0.3694F, 0.5976F, 2.7533F, 2.3345F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(412, 26).m_171480_().m_171488_(-0.3278F, -0.4814F, -2.6349F, 0.5976F, 2.6198F, 2.3345F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(343, 22).m_171480_().m_171488_(-0.3278F, -0.3479F, -4.7034F, 0.5976F, 2.4863F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0105F, -0.1746F, 0.0032F, 0.0F, 1.5708F, -1.5708F));

		// Four shell segments of widths 2.075, 2.656, 2.905 and 2.49 overlap like shingles: the
		// first ends at z -4.5061 + 2.364 = -2.1421, past the second's start at -2.3095. Three
		// narrow 0.4482 ridges ride on top. The pivot at x -4.25 sits just outside the arm face.
		PartDefinition part_03_Dorsal_segmented_shell2 = RightArm.m_171599_("03_Dorsal_segmented_shell2", CubeListBuilder.m_171558_().m_171514_(412, 18).m_171480_().m_171488_(-1.0375F, 0.0267F, -4.5061F, 2.075F, 0.445F, 2.364F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(477, 22).m_171480_().m_171488_(-0.2241F, -0.2937F, -4.3879F, 0.4482F, 0.3204F, 2.0685F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(415, 29).m_171480_().m_171488_(-1.328F, -0.1246F, -2.3095F, 2.656F, 0.445F, 2.3837F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(474, 26).m_171480_().m_171488_(-0.2241F, -0.445F, -2.1913F, 0.4482F, 0.3204F, 2.0882F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(408, 22).m_171480_().m_171488_(-1.4525F, -0.2314F, -0.0834F, 2.905F, 0.445F, 2.4231F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(404, 22).m_171480_().m_171488_(-1.245F, -0.2314F, 2.1624F, 2.49F, 0.445F, 2.5906F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(481, 26).m_171480_().m_171488_(-0.2241F, -0.5518F, 2.2806F, 0.4482F, 0.3204F, 2.2951F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-4.25F, 3.2046F, 0.0048F, 0.0F, 1.5708F, -1.5708F));

		// Four thin edge strips rolled -22.5 degrees, each about 2.1 long and following the
		// segment positions from z 4.2494 down to -2.419.
		PartDefinition part_03_Dorsal_segmented_shell2Dorsalvedgeleft4_r1 = part_03_Dorsal_segmented_shell2.m_171599_("Dorsal V-edge left 4_r1", CubeListBuilder.m_171558_().m_171514_(350, 22).m_171480_().m_171488_(0.5757F, -0.4988F, 4.2494F, 0.2822F, 0.2759F, 2.2852F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(346, 33).m_171480_().m_171488_(0.7674F, -0.4193F, 2.0036F, 0.2822F, 0.2759F, 2.1178F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(350, 22).m_171480_().m_171488_(0.6115F, -0.3683F, -0.2225F, 0.2822F, 0.2759F, 2.0784F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(357, 36).m_171480_().m_171488_(0.2852F, -0.3397F, -2.419F, 0.2822F, 0.2759F, 2.0586F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.696F, 0.5409F, -2.0378F, 0.0F, 0.0F, -0.3927F));

		// The same strips rolled +22.5 degrees, with box x shifted so the two sets splay into a V
		// from one pivot.
		PartDefinition part_03_Dorsal_segmented_shell2Dorsalvedgeright4_r1 = part_03_Dorsal_segmented_shell2.m_171599_("Dorsal V-edge right 4_r1", CubeListBuilder.m_171558_().m_171514_(350, 22).m_171480_().m_171488_(-2.1439F, 0.0339F, 4.2494F, 0.2822F, 0.2759F, 2.2852F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(346, 33).m_171480_().m_171488_(-2.3355F, 0.1133F, 2.0036F, 0.2822F, 0.2759F, 2.1178F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(350, 22).m_171480_().m_171488_(-2.1797F, 0.1643F, -0.2225F, 0.2822F, 0.2759F, 2.0784F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(357, 36).m_171480_().m_171488_(-1.8534F, 0.193F, -2.419F, 0.2822F, 0.2759F, 2.0586F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.696F, 0.5409F, -2.0378F, 0.0F, 0.0F, 0.3927F));

		// X mirror of RightArm: pivot x +4, box x -(-4 + 4) = 0, so the arm spans 4..8 in torso
		// space. The pauldron starts at -(-0.75 + 1) = -0.25. These boxes are not mirror-flagged,
		// while the right arm's are.
		PartDefinition LeftArm = partdefinition.m_171599_("LeftArm", CubeListBuilder.m_171558_().m_171514_(217, 22).m_171488_(0.0F, -1.5F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(406, 22).m_171488_(0.0F, -2.5F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(406, 22).m_171488_(-0.25F, -3.5F, -2.0F, 1.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(4.0F, 1.5F, 0.0F));

		// On the left arm, the "R" fin name holds the mirror of the right arm's "L" fins. The
		// texture offsets (470, 26), (481, 22) and (539, 26) match them, and -(0.6006 + 0.5976) =
		// -1.1982. The rotation (0, 67.5, -90 degrees) negates yaw and roll.
		PartDefinition LeftArmRarmoredsidefin3_r2 = LeftArm.m_171599_("R_armored_side_fin_3_r2", CubeListBuilder.m_171558_().m_171514_(470, 26).m_171488_(-1.1982F, -0.4895F, 2.719F, 0.5976F, 0.979F, 1.7041F, new CubeDeformation(0.0F))
		.m_171514_(481, 22).m_171488_(-2.3291F, -0.4895F, -0.0111F, 0.5976F, 0.979F, 1.7041F, new CubeDeformation(0.0F))
		.m_171514_(539, 26).m_171488_(-3.4599F, -0.4895F, -2.7411F, 0.5976F, 0.979F, 1.7041F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.8745F, 3.901F, 0.0034F, 0.0F, 1.1781F, -1.5708F));

		// Mirror of the right arm's "R" fins: -(-1.1982 + 0.5976) = 0.6006, with rotation (180,
		// 67.5, 90 degrees).
		PartDefinition LeftArmLarmoredsidefin3_r2 = LeftArm.m_171599_("L_armored_side_fin_3_r2", CubeListBuilder.m_171558_().m_171514_(419, 22).m_171488_(0.6006F, -0.4895F, 2.719F, 0.5976F, 0.979F, 1.7041F, new CubeDeformation(0.0F))
		.m_171514_(470, 22).m_171488_(1.7315F, -0.4895F, -0.0111F, 0.5976F, 0.979F, 1.7041F, new CubeDeformation(0.0F))
		.m_171514_(539, 29).m_171488_(2.8623F, -0.4895F, -2.7411F, 0.5976F, 0.979F, 1.7041F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.8745F, 3.901F, 0.0034F, 3.1416F, 1.1781F, 1.5708F));

		// Mirror of the right shoulder plate: pivot x 1.95 and roll +15 degrees. The box is
		// centred, so it is unchanged.
		PartDefinition LeftArmLarmoredsholder_r1 = LeftArm.m_171599_("L armored sholder_r1", CubeListBuilder.m_171558_().m_171514_(406, 22).m_171488_(-2.0F, -0.5F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.95F, -2.5F, 0.0F, 0.0F, 0.0F, 0.2618F));

		// The name contains spaces and must match the constructor lookup exactly. The (0, -90, 90)
		// rotation maps local Y onto the arm's -X axis. The two 0.69-wide side rails swap places
		// but keep their coordinates, since -(-2.04 + 0.69) = 1.35.
		PartDefinition part_04_Emitter_housing = LeftArm.m_171599_("04 Emitter housing", CubeListBuilder.m_171558_().m_171514_(211, 29).m_171488_(-1.8F, 0.1278F, -1.9278F, 3.6F, 0.79F, 3.28F, new CubeDeformation(0.0F))
		.m_171514_(346, 18).m_171488_(-1.65F, -0.2122F, 0.5222F, 3.3F, 0.83F, 1.1F, new CubeDeformation(0.0F))
		.m_171514_(412, 22).m_171488_(1.35F, -0.4322F, -1.7278F, 0.69F, 1.17F, 2.9F, new CubeDeformation(0.0F))
		.m_171514_(412, 22).m_171488_(-2.04F, -0.4322F, -1.7278F, 0.69F, 1.17F, 2.9F, new CubeDeformation(0.0F))
		.m_171514_(412, 33).m_171488_(-1.45F, -0.2722F, -2.1478F, 2.9F, 0.86F, 0.44F, new CubeDeformation(0.0F))
		.m_171514_(415, 22).m_171488_(-1.0F, -0.2822F, 0.8422F, 2.0F, 0.49F, 1.33F, new CubeDeformation(0.0F))
		.m_171514_(470, 29).m_171488_(-0.23F, -0.5622F, 1.0222F, 0.46F, 0.31F, 1.25F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0F, 8.2022F, 0.0028F, 0.0F, -1.5708F, 1.5708F));

		// Mirror of the right housing's "Right rim crown bevel_r1": pivot x -0.696, box -(-3.0129
		// + 0.7) = 2.3129 on the other bevel, and roll +22.5 degrees.
		PartDefinition part_04_EmitterhousingRightrimcrownbevel_r2 = part_04_Emitter_housing.m_171599_("Right_rim_crown_bevel_r2", CubeListBuilder.m_171558_().m_171514_(474, 29).m_171488_(-1.7269F, -1.2518F, -5.3171F, 0.7F, 0.58F, 1.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.696F, 1.0433F, 3.6393F, 0.0F, 0.0F, 0.3927F));

		// Mirror of the right housing's left bevel: -(1.0269 + 0.7) = -1.7269 pairs with the other
		// bevel, and the roll is -22.5 degrees.
		PartDefinition part_04_EmitterhousingLeftrimcrownbevel_r2 = part_04_Emitter_housing.m_171599_("Left_rim_crown_bevel_r2", CubeListBuilder.m_171558_().m_171514_(474, 29).m_171488_(2.3129F, -0.7191F, -5.3171F, 0.7F, 0.58F, 1.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.696F, 1.0433F, 3.6393F, 0.0F, 0.0F, -0.3927F));

		// Mirror of core3: -(-1.3595 + 2.9) = -1.5405 and -(-0.8595 + 0.43) = 0.4295. With local Y
		// mapped onto arm -X, the layers at 1.3015..2.2565 land at x 3.63..4.59 from the left arm
		// pivot.
		PartDefinition part_05_Circular_emerald_core = LeftArm.m_171599_("05 Circular emerald core", CubeListBuilder.m_171558_().m_171514_(984, 29).m_171488_(-1.5405F, 1.9365F, -1.139F, 2.9F, 0.32F, 2.25F, new CubeDeformation(0.0F)).m_171514_(991, 29).m_171488_(-1.8905F, 1.9365F, -0.719F, 3.6F, 0.32F, 1.48F, new CubeDeformation(0.0F)).m_171514_(22, 95).m_171488_(-1.3105F, 1.7165F, -1.109F, 2.44F, 0.25F, 2.25F, new CubeDeformation(0.0F)).m_171514_(26, 87).m_171488_(-1.5905F, 1.7165F, -0.759F, 3.0F, 0.25F, 1.55F, new CubeDeformation(0.0F)).m_171514_(95, 98).m_171488_(-1.0905F, 1.4765F, -0.859F, 2.0F, 0.25F, 1.77F, new CubeDeformation(0.0F)).m_171514_(87, 95).m_171488_(-1.2905F, 1.4765F, -0.529F, 2.4F, 0.25F, 1.11F, new CubeDeformation(0.0F)).m_171514_(153, 87).m_171488_(-0.9105F, 1.3565F, -0.719F, 1.64F, 0.13F, 1.48F, new CubeDeformation(0.0F)).m_171514_(215, 87).m_171488_(0.4295F, 1.3265F, -0.709F, 0.43F, 0.025F, 0.71F, new CubeDeformation(0.0F)).m_171514_(219, 84).m_171488_(0.5095F, 1.3015F, -0.629F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171514_(33, 95).m_171488_(-0.8105F, 1.3365F, 0.641F, 1.34F, 0.02F, 0.19F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.8905F, 8.8035F, 0.089F, 0.0F, -1.5708F, 1.5708F));

		// Mirror of core4: nine layers, likewise without the 3.6-wide layer, at pivot (6.1405,
		// 2.1285).
		PartDefinition part_05_Circular_emerald_core2 = LeftArm.m_171599_("05_Circular_emerald_core2", CubeListBuilder.m_171558_().m_171514_(984, 29).m_171488_(-1.5405F, 1.9365F, -1.139F, 2.9F, 0.32F, 2.25F, new CubeDeformation(0.0F)).m_171514_(22, 95).m_171488_(-1.3105F, 1.7165F, -1.109F, 2.44F, 0.25F, 2.25F, new CubeDeformation(0.0F)).m_171514_(26, 87).m_171488_(-1.5905F, 1.7165F, -0.759F, 3.0F, 0.25F, 1.55F, new CubeDeformation(0.0F)).m_171514_(95, 98).m_171488_(-1.0905F, 1.4765F, -0.859F, 2.0F, 0.25F, 1.77F, new CubeDeformation(0.0F)).m_171514_(87, 95).m_171488_(-1.2905F, 1.4765F, -0.529F, 2.4F, 0.25F, 1.11F, new CubeDeformation(0.0F)).m_171514_(153, 87).m_171488_(-0.9105F, 1.3565F, -0.719F, 1.64F, 0.13F, 1.48F, new CubeDeformation(0.0F)).m_171514_(215, 87).m_171488_(0.4295F, 1.3265F, -0.709F, 0.43F, 0.025F, 0.71F, new CubeDeformation(0.0F)).m_171514_(219, 84).m_171488_(0.5095F, 1.3015F, -0.629F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171514_(33, 95).m_171488_(-0.8105F, 1.3365F, 0.641F, 1.34F, 0.02F, 0.19F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.1405F, 2.1285F, 0.089F, 0.0F, -1.5708F, 1.5708F));

		// Mirror of the first core4 gleam: pivot x 1.9295 and roll -90 degrees. The box is centred
		// on X, so it is unchanged.
		PartDefinition part_05_Circular_emerald_core2Corewhitegleam_r12 = part_05_Circular_emerald_core2.m_171599_("Core_white_gleam_r12", CubeListBuilder.m_171558_().m_171514_(19, 18).m_171488_(-0.12F, -0.0125F, -7.635F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.9295F, 5.739F, 12.506F, 0.0F, 0.0F, -1.5708F));

		// Mirror of Core_white_gleam_r2 at y 5.389.
		PartDefinition part_05_Circular_emerald_core2Corewhitegleam_r13 = part_05_Circular_emerald_core2.m_171599_("Core_white_gleam_r13", CubeListBuilder.m_171558_().m_171514_(19, 18).m_171488_(-0.12F, -0.0125F, -7.635F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.9295F, 5.389F, 12.506F, 0.0F, 0.0F, -1.5708F));

		// Mirror of Core_white_gleam_r3 at y 5.564, z 12.156.
		PartDefinition part_05_Circular_emerald_core2Corewhitegleam_r14 = part_05_Circular_emerald_core2.m_171599_("Core_white_gleam_r14", CubeListBuilder.m_171558_().m_171514_(19, 18).m_171488_(-0.12F, -0.0125F, -7.635F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.9295F, 5.564F, 12.156F, 0.0F, 0.0F, -1.5708F));

		// Mirror of Core_white_gleam_r4 at x -2.1205.
		PartDefinition part_05_Circular_emerald_core2Corewhitegleam_r15 = part_05_Circular_emerald_core2.m_171599_("Core_white_gleam_r15", CubeListBuilder.m_171558_().m_171514_(19, 18).m_171488_(-0.12F, -0.0125F, -7.635F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1205F, 5.564F, 12.156F, 0.0F, 0.0F, -1.5708F));

		// Mirror of the eight-sliver grid: -(-0.37 + 0.24) = 0.13 and -(0.13 + 0.24) = -0.37. The
		// pivot x is 4.858 and the roll +90 degrees.
		PartDefinition part_05_Circular_emerald_core2Corewhitegleam_r16 = part_05_Circular_emerald_core2.m_171599_("Core_white_gleam_r16", CubeListBuilder.m_171558_().m_171514_(482, 25).m_171488_(0.13F, 2.934F, -7.635F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171514_(482, 25).m_171488_(-0.195F, 2.934F, -7.385F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171514_(482, 25).m_171488_(0.13F, 2.934F, -7.885F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171514_(482, 25).m_171488_(-0.37F, 2.934F, -7.385F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171514_(482, 25).m_171488_(0.005F, 2.934F, -7.385F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171514_(482, 25).m_171488_(0.13F, 2.934F, -7.385F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171514_(482, 25).m_171488_(-0.37F, 2.934F, -7.885F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171514_(482, 25).m_171488_(-0.37F, 2.934F, -7.635F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.858F, 4.639F, 11.506F, 0.0F, 0.0F, 1.5708F));

		// Mirror of the three-sliver column at y 4.389.
		PartDefinition part_05_Circular_emerald_core2Corewhitegleam_r17 = part_05_Circular_emerald_core2.m_171599_("Core_white_gleam_r17", CubeListBuilder.m_171558_().m_171514_(482, 25).m_171488_(-0.12F, -0.0125F, -7.635F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171514_(482, 25).m_171488_(-0.12F, -0.0125F, -7.885F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171514_(482, 25).m_171488_(-0.12F, -0.0125F, -8.135F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1205F, 4.389F, 11.756F, 0.0F, 0.0F, -1.5708F));

		// Mirror of the single sliver at y 4.514.
		PartDefinition part_05_Circular_emerald_core2Corewhitegleam_r18 = part_05_Circular_emerald_core2.m_171599_("Core_white_gleam_r18", CubeListBuilder.m_171558_().m_171514_(482, 25).m_171488_(-0.12F, -0.0125F, -7.635F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1205F, 4.514F, 11.756F, 0.0F, 0.0F, -1.5708F));

		// Mirror of the single sliver at y 4.714.
		PartDefinition part_05_Circular_emerald_core2Corewhitegleam_r19 = part_05_Circular_emerald_core2.m_171599_("Core_white_gleam_r19", CubeListBuilder.m_171558_().m_171514_(482, 25).m_171488_(-0.12F, -0.0125F, -7.635F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1205F, 4.714F, 11.756F, 0.0F, 0.0F, -1.5708F));

		// Mirror of the three-sliver column at y 4.889.
		PartDefinition part_05_Circular_emerald_core2Corewhitegleam_r20 = part_05_Circular_emerald_core2.m_171599_("Core_white_gleam_r20", CubeListBuilder.m_171558_().m_171514_(482, 25).m_171488_(-0.12F, -0.0125F, -7.635F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171514_(482, 25).m_171488_(-0.12F, -0.0125F, -7.885F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)).m_171514_(482, 25).m_171488_(-0.12F, -0.0125F, -8.135F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1205F, 4.889F, 11.756F, 0.0F, 0.0F, -1.5708F));

		// Mirror of Core_white_gleam_r10 at x -2.1205.
		PartDefinition part_05_Circular_emerald_core2Corewhitegleam_r21 = part_05_Circular_emerald_core2.m_171599_("Core_white_gleam_r21", CubeListBuilder.m_171558_().m_171514_(19, 18).m_171488_(-0.12F, -0.0125F, -7.635F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1205F, 5.389F, 12.506F, 0.0F, 0.0F, -1.5708F));

		// Mirror of Core_white_gleam_r11, the last of the eleven left-side gleams.
		PartDefinition part_05_Circular_emerald_core2Corewhitegleam_r22 = part_05_Circular_emerald_core2.m_171599_("Core_white_gleam_r22", CubeListBuilder.m_171558_().m_171514_(19, 18).m_171488_(-0.12F, -0.0125F, -7.635F, 0.24F, 0.025F, 0.27F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1205F, 5.739F, 12.506F, 0.0F, 0.0F, -1.5708F));

		// Box-less pivot group at (4.311, -2.7624, 1.8269), the X mirror of the right blade group.
		// The name uses spaces to match its lookup.
		PartDefinition part_06_Gold_lateral_side_blades = LeftArm.m_171599_("06 Gold lateral side blades", CubeListBuilder.m_171558_(), PartPose.m_171419_(4.311F, -2.7624F, 1.8269F));

		// Holds the mirrored blade body in pose (-90, 0, 180 degrees). Box x follows -(x + width):
		// -(-0.2075 + 0.64) = -0.4325 and -(-0.4375 + 0.65) = -0.2125. The 794,18, 838,18 and
		// 918,26 boxes appear twice each here with identical coordinates.
		PartDefinition part_06_Gold_lateral_side_bladesStarboardhorngoldmidsectioncube_r3 = part_06_Gold_lateral_side_blades.m_171599_("Starboard_horn_gold_midsection_r3", CubeListBuilder.m_171558_().m_171514_(794, 18).m_171488_(-0.4325F, -0.6499F, -2.8496F, 0.64F, 1.24F, 4.7F, new CubeDeformation(0.0F))
		.m_171514_(838, 18).m_171488_(-0.1825F, -0.5075F, -1.9342F, 0.37F, 0.49F, 4.65F, new CubeDeformation(0.0F))
		.m_171514_(918, 26).m_171488_(-0.0275F, -0.0727F, 1.7669F, 0.19F, 0.45F, 2.55F, new CubeDeformation(0.0F))
		.m_171514_(918, 26).m_171488_(-0.0275F, -0.0727F, 1.7669F, 0.19F, 0.45F, 2.55F, new CubeDeformation(0.0F))
		.m_171514_(838, 18).m_171488_(-0.1825F, -0.5075F, -1.9342F, 0.37F, 0.49F, 4.65F, new CubeDeformation(0.0F))
		.m_171514_(794, 18).m_171488_(-0.4325F, -0.6499F, -2.8496F, 0.64F, 1.24F, 4.7F, new CubeDeformation(0.0F))
		.m_171514_(277, 26).m_171488_(-0.2125F, -0.2775F, -3.7919F, 0.65F, 1.08F, 1.5F, new CubeDeformation(0.0F))
		.m_171514_(729, 26).m_171488_(-0.5125F, -0.3475F, -3.6919F, 0.9F, 1.1F, 3.2F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0015F, -0.4401F, 0.065F, -1.5708F, 0.0F, 3.1416F));

		// Mirror of the right blade edge pair: -(-0.2015 + 0.37) = -0.1685 and -(-0.1015 + 0.19) =
		// -0.0885, at pivot x -2.8095.
		PartDefinition part_06_Gold_lateral_side_bladesStarboardhornbrightupperedge_r1 = part_06_Gold_lateral_side_blades.m_171599_("Starboard horn bright upper edge_r1", CubeListBuilder.m_171558_().m_171514_(841, 21).m_171488_(-0.1685F, -0.1204F, -0.7869F, 0.37F, 0.49F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(919, 27).m_171488_(-0.0885F, -0.1073F, -0.326F, 0.19F, 0.45F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.8095F, 0.8849F, 0.1951F, 0.4363F, 0.0F, 0.0F));

		// Mirror of the right spear tip at x -2.816. The centred box keeps its coordinates, and
		// the roll changes from -pi to pi, which is the same turn.
		PartDefinition part_06_Gold_lateral_side_bladesStarboardhornspeartip_r3 = part_06_Gold_lateral_side_blades.m_171599_("Starboard_horn_spear_tip_r3", CubeListBuilder.m_171558_().m_171514_(919, 27).m_171488_(-0.095F, -0.225F, -0.5F, 0.19F, 0.45F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.816F, 0.918F, -4.0873F, -2.7053F, 0.0F, 3.1416F));

		// Mirror of the right blade's upper edge at x -2.826, with an unchanged centred box.
		PartDefinition part_06_Gold_lateral_side_bladesStarboardhornbrightupperedge_r2 = part_06_Gold_lateral_side_blades.m_171599_("Starboard_horn_bright_upper_edge_r2", CubeListBuilder.m_171558_().m_171514_(841, 21).m_171488_(-0.185F, -0.245F, -0.5F, 0.37F, 0.49F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.826F, 1.119F, -3.6725F, -2.7053F, 0.0F, 3.1416F));

		// Box-less pivot group at (2.839, 3.372, -1.8571), mirroring the right bracer group.
		PartDefinition part_02_Open_armored_bracer = LeftArm.m_171599_("02 Open armored bracer", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.839F, 3.372F, -1.8571F));

		// Mirror of the right bracer's first scale set: -(-0.3278 + 0.5976) = -0.2698 and
		// -(-0.2614 + 0.581) = -0.3195. The same heights and overlaps are kept.
		PartDefinition part_02_Open_armored_bracerRightsideoverlappingscale2_r1 = part_02_Open_armored_bracer.m_171599_("Right side overlapping scale 2_r1", CubeListBuilder.m_171558_().m_171514_(343, 22).m_171488_(-0.2698F, -0.3479F, -4.7034F, 0.5976F, 2.4863F, 2.1374F, new CubeDeformation(0.0F))
		.m_171514_(412, 26).m_171488_(-0.2698F, -0.4814F, -2.6349F, 0.5976F, 2.6198F, 2.3345F, new CubeDeformation(0.0F))
		.m_171514_(481, 29).m_171488_(-0.2698F, -0.6149F, -0.3694F, 0.5976F, 2.7533F, 2.3345F, new CubeDeformation(0.0F))
		.m_171514_(416, 36).m_171488_(-0.2698F, -0.7484F, 1.8961F, 0.5976F, 2.8868F, 2.364F, new CubeDeformation(0.0F))
		.m_171514_(343, 22).m_171488_(-0.3195F, -1.3269F, -4.7526F, 0.581F, 1.8245F, 1.5268F, new CubeDeformation(0.0F))
		.m_171514_(412, 26).m_171488_(-0.3195F, -1.4337F, -2.8811F, 0.581F, 1.7978F, 1.5268F, new CubeDeformation(0.0F))
		.m_171514_(481, 29).m_171488_(-0.3195F, -1.5405F, -0.9111F, 0.581F, 1.7711F, 1.5267F, new CubeDeformation(0.0F))
		.m_171514_(416, 36).m_171488_(-0.3195F, -1.6473F, 1.1574F, 0.581F, 1.7444F, 1.5267F, new CubeDeformation(0.0F))
		.m_171514_(346, 26).m_171488_(-0.3195F, -1.7541F, 3.2259F, 0.581F, 1.7177F, 1.5267F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.0105F, -0.1746F, 3.7532F, 0.0F, -1.5708F, 1.5708F));

		// Mirror of cuff 8 at x -2.9605.
		PartDefinition part_02_Open_armored_bracerRightsegmentedsidecuff8_r1 = part_02_Open_armored_bracer.m_171599_("Right segmented side cuff 8_r1", CubeListBuilder.m_171558_().m_171514_(415, 30).m_171488_(-0.3195F, -1.7541F, 3.7526F, 0.581F, 1.7177F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.9605F, -0.1746F, 3.6282F, 0.0F, -1.5708F, 1.5708F));

		// Mirror of cuff 7 at x -1.7105.
		PartDefinition part_02_Open_armored_bracerRightsegmentedsidecuff7_r1 = part_02_Open_armored_bracer.m_171599_("Right segmented side cuff 7_r1", CubeListBuilder.m_171558_().m_171514_(415, 30).m_171488_(-0.3195F, -1.7541F, 3.7526F, 0.581F, 1.7177F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.7105F, -0.1746F, 3.6282F, 0.0F, -1.5708F, 1.5708F));

		// Mirror of the lower cuff 7 at z 0.1282.
		PartDefinition part_02_Open_armored_bracerRight_segmented_side_cuff_7_r2 = part_02_Open_armored_bracer.m_171599_("Right_segmented_side_cuff_7_r2", CubeListBuilder.m_171558_().m_171514_(415, 30).m_171488_(-0.3195F, -1.7541F, 3.7526F, 0.581F, 1.7177F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.9605F, -0.1746F, 0.1282F, 0.0F, -1.5708F, 1.5708F));

		// Mirror of cuff 6, completing the mirrored 2x2 cuff grid.
		PartDefinition part_02_Open_armored_bracerRightsegmentedsidecuff6_r1 = part_02_Open_armored_bracer.m_171599_("Right segmented side cuff 6_r1", CubeListBuilder.m_171558_().m_171514_(415, 30).m_171488_(-0.3195F, -1.7541F, 3.7526F, 0.581F, 1.7177F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.7105F, -0.1746F, 0.1282F, 0.0F, -1.5708F, 1.5708F));

		// Mirror of the second scale band at z 0.0032, 3.75 below the first.
		PartDefinition part_02_Open_armored_bracerRightsegmentedsidecuff5_r1 = part_02_Open_armored_bracer.m_171599_("Right segmented side cuff 5_r1", CubeListBuilder.m_171558_().m_171514_(346, 26).m_171488_(-0.3195F, -1.7541F, 3.2259F, 0.581F, 1.7177F, 1.5267F, new CubeDeformation(0.0F))
		.m_171514_(416, 36).m_171488_(-0.3195F, -1.6473F, 1.1574F, 0.581F, 1.7444F, 1.5267F, new CubeDeformation(0.0F))
		.m_171514_(481, 29).m_171488_(-0.3195F, -1.5405F, -0.9111F, 0.581F, 1.7711F, 1.5267F, new CubeDeformation(0.0F))
		.m_171514_(412, 26).m_171488_(-0.3195F, -1.4337F, -2.8811F, 0.581F, 1.7978F, 1.5268F, new CubeDeformation(0.0F))
		.m_171514_(343, 22).m_171488_(-0.3195F, -1.3269F, -4.7526F, 0.581F, 1.8245F, 1.5268F, new CubeDeformation(0.0F))
		.m_171514_(416, 36).m_171488_(-0.2698F, -0.7484F, 1.8961F, 0.5976F, 2.8868F, 2.364F, new CubeDeformation(0.0F))
		.m_171514_(481, 29).m_171488_(-0.2698F, -0.6149F, -0.3694F, 0.5976F, 2.7533F, 2.3345F, new CubeDeformation(0.0F))
		.m_171514_(412, 26).m_171488_(-0.2698F, -0.4814F, -2.6349F, 0.5976F, 2.6198F, 2.3345F, new CubeDeformation(0.0F))
		.m_171514_(343, 22).m_171488_(-0.2698F, -0.3479F, -4.7034F, 0.5976F, 2.4863F, 2.1374F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.0105F, -0.1746F, 0.0032F, 0.0F, -1.5708F, 1.5708F));

		// The shell boxes are centred on X, since -(-1.0375 + 2.075) = -1.0375. The left shell
		// therefore reuses the right shell's coordinates without mirror flags, with pivot x 4.25
		// and rotation (0, -90, 90).
		PartDefinition part_03_Dorsal_segmented_shell = LeftArm.m_171599_("03 Dorsal segmented shell", CubeListBuilder.m_171558_().m_171514_(412, 18).m_171488_(-1.0375F, 0.0267F, -4.5061F, 2.075F, 0.445F, 2.364F, new CubeDeformation(0.0F))
		.m_171514_(477, 22).m_171488_(-0.2241F, -0.2937F, -4.3879F, 0.4482F, 0.3204F, 2.0685F, new CubeDeformation(0.0F))
		.m_171514_(415, 29).m_171488_(-1.328F, -0.1246F, -2.3095F, 2.656F, 0.445F, 2.3837F, new CubeDeformation(0.0F))
		.m_171514_(474, 26).m_171488_(-0.2241F, -0.445F, -2.1913F, 0.4482F, 0.3204F, 2.0882F, new CubeDeformation(0.0F))
		.m_171514_(408, 22).m_171488_(-1.4525F, -0.2314F, -0.0834F, 2.905F, 0.445F, 2.4231F, new CubeDeformation(0.0F))
		.m_171514_(404, 22).m_171488_(-1.245F, -0.2314F, 2.1624F, 2.49F, 0.445F, 2.5906F, new CubeDeformation(0.0F))
		.m_171514_(481, 26).m_171488_(-0.2241F, -0.5518F, 2.2806F, 0.4482F, 0.3204F, 2.2951F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.25F, 3.2046F, 0.0048F, 0.0F, -1.5708F, 1.5708F));

		// Mirror of the right shell's V-edge: -(0.5757 + 0.2822) = -0.8579, at pivot x -0.696 with
		// a +22.5 degree roll.
		PartDefinition part_03_Dorsal_segmented_shellDorsalVedgeright4_r2 = part_03_Dorsal_segmented_shell.m_171599_("Dorsal_V-edge_right_4_r2", CubeListBuilder.m_171558_().m_171514_(350, 22).m_171488_(-0.8579F, -0.4988F, 4.2494F, 0.2822F, 0.2759F, 2.2852F, new CubeDeformation(0.0F))
		.m_171514_(346, 33).m_171488_(-1.0496F, -0.4193F, 2.0036F, 0.2822F, 0.2759F, 2.1178F, new CubeDeformation(0.0F))
		.m_171514_(350, 22).m_171488_(-0.8937F, -0.3683F, -0.2225F, 0.2822F, 0.2759F, 2.0784F, new CubeDeformation(0.0F))
		.m_171514_(357, 36).m_171488_(-0.5674F, -0.3397F, -2.419F, 0.2822F, 0.2759F, 2.0586F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.696F, 0.5409F, -2.0378F, 0.0F, 0.0F, 0.3927F));

		// Mirror of the other right-shell V-edge: -(-2.1439 + 0.2822) = 1.8617, with a -22.5
		// degree roll.
		PartDefinition part_03_Dorsal_segmented_shellDorsalVedgeleft4_r2 = part_03_Dorsal_segmented_shell.m_171599_("Dorsal_V-edge_left_4_r2", CubeListBuilder.m_171558_().m_171514_(350, 22).m_171488_(1.8617F, 0.0339F, 4.2494F, 0.2822F, 0.2759F, 2.2852F, new CubeDeformation(0.0F))
		.m_171514_(346, 33).m_171488_(2.0534F, 0.1133F, 2.0036F, 0.2822F, 0.2759F, 2.1178F, new CubeDeformation(0.0F))
		.m_171514_(350, 22).m_171488_(1.8975F, 0.1643F, -0.2225F, 0.2822F, 0.2759F, 2.0784F, new CubeDeformation(0.0F))
		.m_171514_(357, 36).m_171488_(1.5712F, 0.193F, -2.419F, 0.2822F, 0.2759F, 2.0586F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.696F, 0.5409F, -2.0378F, 0.0F, 0.0F, -0.3927F));

		// The 4x12x4 leg box spans x -2..2 and y 0..12 from pivot (-1.9, 12), so in torso space it
		// covers x -3.9..0.1 and y 12..24, directly under the torso. Three layers narrowing from
		// 1.97 to 1.26 wide, plus a 0.34 glint, step forward from z -2.28 to -2.61 on the knee.
		PartDefinition RightLeg = partdefinition.m_171599_("RightLeg", CubeListBuilder.m_171558_().m_171514_(219, 91).m_171480_().m_171488_(-0.63F, 4.79F, -2.61F, 0.34F, 0.24F, 0.08F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(221, 29).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(29, 95).m_171480_().m_171488_(-1.05F, 4.32F, -2.28F, 1.97F, 1.83F, 0.32F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(87, 95).m_171480_().m_171488_(-0.87F, 4.47F, -2.43F, 1.61F, 1.52F, 0.18F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(153, 87).m_171480_().m_171488_(-0.69F, 4.64F, -2.58F, 1.26F, 1.17F, 0.16F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		// Twelve boxes in three rows one unit apart in local z (-2.6312, -0.5062, 0.4938), each
		// row an edge, a 3-wide middle and a 1-wide piece. The (0, -90, 90) rotation turns them to
		// wrap the leg. The left leg's overlapping_scale_r39 mirrors them: -(-1.1262 + 3) =
		// -1.8738.
		PartDefinition RightLegoverlappingscale_r1 = RightLeg.m_171599_("overlapping scale_r1", CubeListBuilder.m_171558_().m_171514_(412, 15).m_171480_().m_171488_(1.6012F, -0.7375F, -2.6312F, 0.5976F, 2.0F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(412, 15).m_171480_().m_171488_(-1.1262F, -0.7375F, -2.6312F, 3.0F, 1.0F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(414, 15).m_171480_().m_171488_(-1.8012F, -0.7375F, -2.6312F, 1.0F, 1.0F, 2.1375F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(412, 15).m_171480_().m_171488_(-2.1988F, -0.7375F, -2.6312F, 0.5976F, 2.0F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(412, 22).m_171480_().m_171488_(1.6012F, -0.7375F, -0.5062F, 0.5976F, 2.0F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(412, 22).m_171480_().m_171488_(-1.1262F, -0.7375F, -0.5062F, 3.0F, 1.0F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(412, 22).m_171480_().m_171488_(-2.1988F, -0.7375F, -0.5062F, 0.5976F, 2.0F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(414, 22).m_171480_().m_171488_(-1.8012F, -0.7375F, -0.5062F, 1.0F, 1.0F, 2.1375F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(345, 22).m_171480_().m_171488_(-1.8762F, -0.6625F, 0.4938F, 1.0F, 1.0F, 2.1375F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(343, 22).m_171480_().m_171488_(-1.2012F, -0.6625F, 0.4938F, 3.0F, 1.0F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(343, 22).m_171480_().m_171488_(-2.1238F, -0.6625F, 0.4938F, 0.5976F, 2.0F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(343, 22).m_171480_().m_171488_(1.5262F, -0.6625F, 0.4938F, 0.5976F, 2.0F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.3861F, 8.7945F, 0.0002F, 0.0F, -1.5708F, 1.5708F));

		// A 0.5976x1x5 strip turned (0, 90, -90 degrees) so its 5-unit length runs up the leg, at
		// y 10.232 near the bottom.
		PartDefinition RightLegoverlappingscale_r2 = RightLeg.m_171599_("overlapping_scale_r2", CubeListBuilder.m_171558_().m_171514_(413, 26).m_171480_().m_171488_(-0.2988F, -0.2431F, -1.0687F, 0.5976F, 1.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.3083F, 10.232F, 1.7502F, 0.0F, 1.5708F, -1.5708F));

		// The same strip on the opposite face: z -1.7998 against 1.7502, and 0.25 lower.
		PartDefinition RightLegoverlappingscale_r3 = RightLeg.m_171599_("overlapping_scale_r3", CubeListBuilder.m_171558_().m_171514_(413, 26).m_171480_().m_171488_(-0.2988F, -0.2431F, -1.0687F, 0.5976F, 1.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.3083F, 10.482F, -1.7998F, 0.0F, 1.5708F, -1.5708F));

		// A 2-deep scale rolled 105 degrees (1.8326 rad), 15 degrees past the 90 used by its
		// neighbours, giving a flared knee plate.
		PartDefinition RightLegoverlappingscale_r4 = RightLeg.m_171599_("overlapping_scale_r4", CubeListBuilder.m_171558_().m_171514_(471, 26).m_171480_().m_171488_(-0.2988F, -0.4505F, -0.3255F, 0.5976F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.5468F, 4.499F, -2.0748F, 0.0F, -1.5708F, 1.8326F));

		// Unit-deep scale at the same knee pivot with a plain 90 degree roll.
		PartDefinition RightLegoverlappingscale_r5 = RightLeg.m_171599_("overlapping_scale_r5", CubeListBuilder.m_171558_().m_171514_(472, 27).m_171480_().m_171488_(-0.2988F, -0.3732F, -1.1643F, 0.5976F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.5468F, 4.499F, -2.0748F, 0.0F, -1.5708F, 1.5708F));

		// The opposite flared knee plate at x -1.805, rolled -105 degrees.
		PartDefinition RightLegoverlappingscale_r6 = RightLeg.m_171599_("overlapping_scale_r6", CubeListBuilder.m_171558_().m_171514_(471, 26).m_171480_().m_171488_(-0.2988F, -0.5F, -1.0F, 0.5976F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.805F, 3.8348F, -2.0748F, 0.0F, 1.5708F, -1.8326F));

		// A 2x2 scale rotated (45, 65, -90 degrees) at the knee centre (x -0.0515).
		PartDefinition RightLegoverlappingscale_r7 = RightLeg.m_171599_("overlapping_scale_r7", CubeListBuilder.m_171558_().m_171514_(471, 26).m_171480_().m_171488_(-0.2988F, -1.0F, -1.0F, 0.5976F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.0515F, 3.9973F, -1.9743F, 0.7854F, 1.1345F, -1.5708F));

		// Rotated (180, 80, 90 degrees), so its box z of 1.5 throws it sideways from the knee
		// centre.
		PartDefinition RightLegoverlappingscale_r8 = RightLeg.m_171599_("overlapping_scale_r8", CubeListBuilder.m_171558_().m_171514_(472, 27).m_171480_().m_171488_(-0.2988F, -0.5F, 1.5F, 0.5976F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.0514F, 4.1633F, -2.1748F, -3.1416F, 1.3963F, 1.5708F));

		// The same rotation as overlapping_scale_r8 with the pivot 0.5 further along x.
		PartDefinition RightLegoverlappingscale_r9 = RightLeg.m_171599_("overlapping_scale_r9", CubeListBuilder.m_171558_().m_171514_(471, 26).m_171480_().m_171488_(-0.2988F, -1.5F, -0.5F, 0.5976F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.4486F, 4.1633F, -2.1748F, -3.1416F, 1.3963F, 1.5708F));

		// Small unit scale just below the knee at y 5.1633.
		PartDefinition RightLegoverlappingscale_r10 = RightLeg.m_171599_("overlapping_scale_r10", CubeListBuilder.m_171558_().m_171514_(472, 27).m_171480_().m_171488_(-0.2988F, -0.5F, -0.5F, 0.5976F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.5514F, 5.1633F, -2.0748F, 0.0F, 1.5708F, -1.5708F));

		// Edge scale of the y 7.232 row on the front face (z -1.8248).
		PartDefinition RightLegoverlappingscale_r11 = RightLeg.m_171599_("overlapping_scale_r11", CubeListBuilder.m_171558_().m_171514_(343, 22).m_171480_().m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.0F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.8833F, 7.232F, -1.8248F, 0.0F, 1.5708F, -1.5708F));

		// Edge scale of the same row on the back face (z 1.8252), 3.65 from the front one.
		PartDefinition RightLegoverlappingscale_r12 = RightLeg.m_171599_("overlapping_scale_r12", CubeListBuilder.m_171558_().m_171514_(343, 22).m_171480_().m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.0F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.8833F, 7.232F, 1.8252F, 0.0F, 1.5708F, -1.5708F));

		// The 3-wide middle of the y 7.232 row. The box x -2.7012 is -(-0.2988 + 3), the rule that
		// places the left leg's version at -0.2988.
		PartDefinition RightLegoverlappingscale_r13 = RightLeg.m_171599_("overlapping_scale_r13", CubeListBuilder.m_171558_().m_171514_(343, 22).m_171480_().m_171488_(-2.7012F, -1.2431F, -1.0687F, 3.0F, 1.0F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.8833F, 7.232F, -1.4998F, 0.0F, 1.5708F, -1.5708F));

		// The 1-wide piece of the y 7.232 row at z -0.8248.
		PartDefinition RightLegoverlappingscale_r14 = RightLeg.m_171599_("overlapping_scale_r14", CubeListBuilder.m_171558_().m_171514_(345, 22).m_171480_().m_171488_(-2.7012F, -1.2431F, -1.0687F, 1.0F, 1.0F, 2.1375F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.8833F, 7.232F, -0.8248F, 0.0F, 1.5708F, -1.5708F));

		// The 1-wide piece of the y 8.232 row, pushed 0.075 further out and back than the row
		// above it.
		PartDefinition RightLegoverlappingscale_r15 = RightLeg.m_171599_("overlapping_scale_r15", CubeListBuilder.m_171558_().m_171514_(414, 22).m_171480_().m_171488_(-2.7012F, -1.2431F, -1.0687F, 1.0F, 1.0F, 2.1375F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.9583F, 8.232F, -0.8998F, 0.0F, 1.5708F, -1.5708F));

		// Back edge of the y 8.232 row at z 1.9002.
		PartDefinition RightLegoverlappingscale_r16 = RightLeg.m_171599_("overlapping_scale_r16", CubeListBuilder.m_171558_().m_171514_(412, 22).m_171480_().m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.0F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.9583F, 8.232F, 1.9002F, 0.0F, 1.5708F, -1.5708F));

		// Middle of the y 8.232 row.
		PartDefinition RightLegoverlappingscale_r17 = RightLeg.m_171599_("overlapping_scale_r17", CubeListBuilder.m_171558_().m_171514_(412, 22).m_171480_().m_171488_(-2.7012F, -1.2431F, -1.0687F, 3.0F, 1.0F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.9583F, 8.232F, -1.5748F, 0.0F, 1.5708F, -1.5708F));

		// Front edge of the y 8.232 row at z -1.8998.
		PartDefinition RightLegoverlappingscale_r18 = RightLeg.m_171599_("overlapping_scale_r18", CubeListBuilder.m_171558_().m_171514_(412, 22).m_171480_().m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.0F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.9583F, 8.232F, -1.8998F, 0.0F, 1.5708F, -1.5708F));

		// Back edge of the y 10.357 row, 2.125 below the 8.232 row.
		PartDefinition RightLegoverlappingscale_r19 = RightLeg.m_171599_("overlapping_scale_r19", CubeListBuilder.m_171558_().m_171514_(412, 15).m_171480_().m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.0F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.9583F, 10.357F, 1.9002F, 0.0F, 1.5708F, -1.5708F));

		// 1-wide piece of the y 10.357 row.
		PartDefinition RightLegoverlappingscale_r20 = RightLeg.m_171599_("overlapping_scale_r20", CubeListBuilder.m_171558_().m_171514_(414, 15).m_171480_().m_171488_(-2.7012F, -1.2431F, -1.0687F, 1.0F, 1.0F, 2.1375F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.9583F, 10.357F, -0.8998F, 0.0F, 1.5708F, -1.5708F));

		// Middle of the y 10.357 row.
		PartDefinition RightLegoverlappingscale_r21 = RightLeg.m_171599_("overlapping_scale_r21", CubeListBuilder.m_171558_().m_171514_(412, 15).m_171480_().m_171488_(-2.7012F, -1.2431F, -1.0687F, 3.0F, 1.0F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.9583F, 10.357F, -1.5748F, 0.0F, 1.5708F, -1.5708F));

		// Front edge of the y 10.357 row.
		PartDefinition RightLegoverlappingscale_r22 = RightLeg.m_171599_("overlapping_scale_r22", CubeListBuilder.m_171558_().m_171514_(412, 15).m_171480_().m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.0F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.9583F, 10.357F, -1.8998F, 0.0F, 1.5708F, -1.5708F));

		// Front edge of the y 3.232 row. These edges are 2.4863 tall, not 2, so they reach further
		// than the mid-leg edges.
		PartDefinition RightLegoverlappingscale_r23 = RightLeg.m_171599_("overlapping_scale_r23", CubeListBuilder.m_171558_().m_171514_(485, 29).m_171480_().m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.4863F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.0583F, 3.232F, -1.9998F, 0.0F, 1.5708F, -1.5708F));

		// Middle of the y 3.232 row.
		PartDefinition RightLegoverlappingscale_r24 = RightLeg.m_171599_("overlapping_scale_r24", CubeListBuilder.m_171558_().m_171514_(485, 29).m_171480_().m_171488_(-2.7012F, -1.2431F, -1.0687F, 3.0F, 1.0F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.0583F, 3.232F, -1.6748F, 0.0F, 1.5708F, -1.5708F));

		// Back edge of the y 3.232 row at z 2.0002, 4 behind the front edge.
		PartDefinition RightLegoverlappingscale_r25 = RightLeg.m_171599_("overlapping_scale_r25", CubeListBuilder.m_171558_().m_171514_(485, 29).m_171480_().m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.4863F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.0583F, 3.232F, 2.0002F, 0.0F, 1.5708F, -1.5708F));

		// 1-wide piece of the y 3.232 row.
		PartDefinition RightLegoverlappingscale_r26 = RightLeg.m_171599_("overlapping_scale_r26", CubeListBuilder.m_171558_().m_171514_(487, 29).m_171480_().m_171488_(-2.7012F, -1.2431F, -1.0687F, 1.0F, 1.0F, 2.1375F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.0583F, 3.232F, -0.9998F, 0.0F, 1.5708F, -1.5708F));

		// Front edge of the y 4.357 row, 2.4863 tall.
		PartDefinition RightLegoverlappingscale_r27 = RightLeg.m_171599_("overlapping_scale_r27", CubeListBuilder.m_171558_().m_171514_(412, 15).m_171480_().m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.4863F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.9583F, 4.357F, -1.8998F, 0.0F, 1.5708F, -1.5708F));

		// Middle of the y 4.357 row.
		PartDefinition RightLegoverlappingscale_r28 = RightLeg.m_171599_("overlapping_scale_r28", CubeListBuilder.m_171558_().m_171514_(412, 15).m_171480_().m_171488_(-2.7012F, -1.2431F, -1.0687F, 3.0F, 1.0F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.9583F, 4.357F, -1.5748F, 0.0F, 1.5708F, -1.5708F));

		// 1-wide piece of the y 4.357 row.
		PartDefinition RightLegoverlappingscale_r29 = RightLeg.m_171599_("overlapping_scale_r29", CubeListBuilder.m_171558_().m_171514_(414, 15).m_171480_().m_171488_(-2.7012F, -1.2431F, -1.0687F, 1.0F, 1.0F, 2.1375F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.9583F, 4.357F, -0.8998F, 0.0F, 1.5708F, -1.5708F));

		// Back edge of the y 4.357 row.
		PartDefinition RightLegoverlappingscale_r30 = RightLeg.m_171599_("overlapping_scale_r30", CubeListBuilder.m_171558_().m_171514_(412, 15).m_171480_().m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.4863F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.9583F, 4.357F, 1.9002F, 0.0F, 1.5708F, -1.5708F));

		// Front edge of the y 2.232 row.
		PartDefinition RightLegoverlappingscale_r31 = RightLeg.m_171599_("overlapping_scale_r31", CubeListBuilder.m_171558_().m_171514_(412, 22).m_171480_().m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.4863F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.9583F, 2.232F, -1.8998F, 0.0F, 1.5708F, -1.5708F));

		// Middle of the y 2.232 row.
		PartDefinition RightLegoverlappingscale_r32 = RightLeg.m_171599_("overlapping_scale_r32", CubeListBuilder.m_171558_().m_171514_(412, 22).m_171480_().m_171488_(-2.7012F, -1.2431F, -1.0687F, 3.0F, 1.0F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.9583F, 2.232F, -1.5748F, 0.0F, 1.5708F, -1.5708F));

		// Back edge of the y 2.232 row.
		PartDefinition RightLegoverlappingscale_r33 = RightLeg.m_171599_("overlapping_scale_r33", CubeListBuilder.m_171558_().m_171514_(412, 22).m_171480_().m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.4863F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.9583F, 2.232F, 1.9002F, 0.0F, 1.5708F, -1.5708F));

		// 1-wide piece of the y 2.232 row.
		PartDefinition RightLegoverlappingscale_r34 = RightLeg.m_171599_("overlapping_scale_r34", CubeListBuilder.m_171558_().m_171514_(414, 22).m_171480_().m_171488_(-2.7012F, -1.2431F, -1.0687F, 1.0F, 1.0F, 2.1375F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.9583F, 2.232F, -0.8998F, 0.0F, 1.5708F, -1.5708F));

		// 1-wide piece of the top row at y 1.232, inset 0.075 like the 7.232 row.
		PartDefinition RightLegoverlappingscale_r35 = RightLeg.m_171599_("overlapping_scale_r35", CubeListBuilder.m_171558_().m_171514_(345, 22).m_171480_().m_171488_(-2.7012F, -1.2431F, -1.0687F, 1.0F, 1.0F, 2.1375F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.8833F, 1.232F, -0.8248F, 0.0F, 1.5708F, -1.5708F));

		// Middle of the y 1.232 row.
		PartDefinition RightLegoverlappingscale_r36 = RightLeg.m_171599_("overlapping_scale_r36", CubeListBuilder.m_171558_().m_171514_(343, 22).m_171480_().m_171488_(-2.7012F, -1.2431F, -1.0687F, 3.0F, 1.0F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.8833F, 1.232F, -1.4998F, 0.0F, 1.5708F, -1.5708F));

		// Back edge of the y 1.232 row.
		PartDefinition RightLegoverlappingscale_r37 = RightLeg.m_171599_("overlapping_scale_r37", CubeListBuilder.m_171558_().m_171514_(343, 22).m_171480_().m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.4863F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.8833F, 1.232F, 1.8252F, 0.0F, 1.5708F, -1.5708F));

		// Front edge of the y 1.232 row. With it, the right leg has 38 scale children.
		PartDefinition RightLegoverlappingscale_r38 = RightLeg.m_171599_("overlapping_scale_r38", CubeListBuilder.m_171558_().m_171514_(343, 22).m_171480_().m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.4863F, 2.1374F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.8833F, 1.232F, -1.8248F, 0.0F, 1.5708F, -1.5708F));

		// X mirror of RightLeg at pivot (1.9, 12, 0), covering torso x -0.1..3.9. The knee layers
		// follow -(x + width): -(-1.05 + 1.97) = -0.92 and -(-0.63 + 0.34) = 0.29.
		PartDefinition LeftLeg = partdefinition.m_171599_("LeftLeg", CubeListBuilder.m_171558_().m_171514_(221, 29).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(29, 95).m_171488_(-0.92F, 4.32F, -2.28F, 1.97F, 1.83F, 0.32F, new CubeDeformation(0.0F))
		.m_171514_(87, 95).m_171488_(-0.74F, 4.47F, -2.43F, 1.61F, 1.52F, 0.18F, new CubeDeformation(0.0F))
		.m_171514_(153, 87).m_171488_(-0.57F, 4.64F, -2.58F, 1.26F, 1.17F, 0.16F, new CubeDeformation(0.0F))
		.m_171514_(219, 91).m_171488_(0.29F, 4.79F, -2.61F, 0.34F, 0.24F, 0.08F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		// Mirror of overlapping scale_r1: pivot x -1.3861 and rotation (0, 90, -90). Each box
		// follows -(x + width), for example -(-1.8012 + 1) = 0.8012.
		PartDefinition LeftLegoverlappingscale_r39 = LeftLeg.m_171599_("overlapping_scale_r39", CubeListBuilder.m_171558_().m_171514_(412, 15).m_171488_(-2.1988F, -0.7375F, -2.6312F, 0.5976F, 2.0F, 2.1374F, new CubeDeformation(0.0F))
		.m_171514_(412, 15).m_171488_(-1.8738F, -0.7375F, -2.6312F, 3.0F, 1.0F, 2.1374F, new CubeDeformation(0.0F))
		.m_171514_(414, 15).m_171488_(0.8012F, -0.7375F, -2.6312F, 1.0F, 1.0F, 2.1375F, new CubeDeformation(0.0F))
		.m_171514_(412, 15).m_171488_(1.6012F, -0.7375F, -2.6312F, 0.5976F, 2.0F, 2.1374F, new CubeDeformation(0.0F))
		.m_171514_(412, 22).m_171488_(-2.1988F, -0.7375F, -0.5062F, 0.5976F, 2.0F, 2.1374F, new CubeDeformation(0.0F))
		.m_171514_(412, 22).m_171488_(-1.8738F, -0.7375F, -0.5062F, 3.0F, 1.0F, 2.1374F, new CubeDeformation(0.0F))
		.m_171514_(412, 22).m_171488_(1.6012F, -0.7375F, -0.5062F, 0.5976F, 2.0F, 2.1374F, new CubeDeformation(0.0F))
		.m_171514_(414, 22).m_171488_(0.8012F, -0.7375F, -0.5062F, 1.0F, 1.0F, 2.1375F, new CubeDeformation(0.0F))
		.m_171514_(345, 22).m_171488_(0.8762F, -0.6625F, 0.4938F, 1.0F, 1.0F, 2.1375F, new CubeDeformation(0.0F))
		.m_171514_(343, 22).m_171488_(-1.7988F, -0.6625F, 0.4938F, 3.0F, 1.0F, 2.1374F, new CubeDeformation(0.0F))
		.m_171514_(343, 22).m_171488_(1.5262F, -0.6625F, 0.4938F, 0.5976F, 2.0F, 2.1374F, new CubeDeformation(0.0F))
		.m_171514_(343, 22).m_171488_(-2.1238F, -0.6625F, 0.4938F, 0.5976F, 2.0F, 2.1374F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.3861F, 8.7945F, 0.0002F, 0.0F, 1.5708F, -1.5708F));

		// Mirror of overlapping_scale_r2 at x 0.3083. The strip is centred on X, so its box is
		// unchanged.
		PartDefinition LeftLegoverlappingscale_r40 = LeftLeg.m_171599_("overlapping_scale_r40", CubeListBuilder.m_171558_().m_171514_(413, 26).m_171488_(-0.2988F, -0.2431F, -1.0687F, 0.5976F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.3083F, 10.232F, 1.7502F, 0.0F, -1.5708F, 1.5708F));

		// Mirror of overlapping_scale_r3 on the other face.
		PartDefinition LeftLegoverlappingscale_r41 = LeftLeg.m_171599_("overlapping_scale_r41", CubeListBuilder.m_171558_().m_171514_(413, 26).m_171488_(-0.2988F, -0.2431F, -1.0687F, 0.5976F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.3083F, 10.482F, -1.7998F, 0.0F, -1.5708F, 1.5708F));

		// Mirror of the 105 degree flared knee plate, at x -1.5468 with a -105 degree roll.
		PartDefinition LeftLegoverlappingscale_r42 = LeftLeg.m_171599_("overlapping_scale_r42", CubeListBuilder.m_171558_().m_171514_(471, 26).m_171488_(-0.2988F, -0.4505F, -0.3255F, 0.5976F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.5468F, 4.499F, -2.0748F, 0.0F, 1.5708F, -1.8326F));

		// Mirror of the plain 90 degree knee scale.
		PartDefinition LeftLegoverlappingscale_r43 = LeftLeg.m_171599_("overlapping_scale_r43", CubeListBuilder.m_171558_().m_171514_(472, 27).m_171488_(-0.2988F, -0.3732F, -1.1643F, 0.5976F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.5468F, 4.499F, -2.0748F, 0.0F, 1.5708F, -1.5708F));

		// Mirror of the other flared plate, at x 1.805 with a +105 degree roll.
		PartDefinition LeftLegoverlappingscale_r44 = LeftLeg.m_171599_("overlapping_scale_r44", CubeListBuilder.m_171558_().m_171514_(471, 26).m_171488_(-0.2988F, -0.5F, -1.0F, 0.5976F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.805F, 3.8348F, -2.0748F, 0.0F, -1.5708F, 1.8326F));

		// Mirror of the 45/65 degree knee scale: the yaw and roll flip sign, the pitch stays 45.
		PartDefinition LeftLegoverlappingscale_r45 = LeftLeg.m_171599_("overlapping_scale_r45", CubeListBuilder.m_171558_().m_171514_(471, 26).m_171488_(-0.2988F, -1.0F, -1.0F, 0.5976F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0515F, 3.9973F, -1.9743F, 0.7854F, -1.1345F, 1.5708F));

		// Mirror of overlapping_scale_r8: (180, -80, -90 degrees) at x 0.0514.
		PartDefinition LeftLegoverlappingscale_r46 = LeftLeg.m_171599_("overlapping_scale_r46", CubeListBuilder.m_171558_().m_171514_(472, 27).m_171488_(-0.2988F, -0.5F, 1.5F, 0.5976F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0514F, 4.1633F, -2.1748F, -3.1416F, -1.3963F, -1.5708F));

		// Mirror of overlapping_scale_r9 at x -0.4486.
		PartDefinition LeftLegoverlappingscale_r47 = LeftLeg.m_171599_("overlapping_scale_r47", CubeListBuilder.m_171558_().m_171514_(471, 26).m_171488_(-0.2988F, -1.5F, -0.5F, 0.5976F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.4486F, 4.1633F, -2.1748F, -3.1416F, -1.3963F, -1.5708F));

		// Mirror of the small scale below the knee at x 1.5514.
		PartDefinition LeftLegoverlappingscale_r48 = LeftLeg.m_171599_("overlapping_scale_r48", CubeListBuilder.m_171558_().m_171514_(472, 27).m_171488_(-0.2988F, -0.5F, -0.5F, 0.5976F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.5514F, 5.1633F, -2.0748F, 0.0F, -1.5708F, 1.5708F));

		// Front edge of the mirrored y 7.232 row.
		PartDefinition LeftLegoverlappingscale_r49 = LeftLeg.m_171599_("overlapping_scale_r49", CubeListBuilder.m_171558_().m_171514_(343, 22).m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.0F, 2.1374F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.8833F, 7.232F, -1.8248F, 0.0F, -1.5708F, 1.5708F));

		// Back edge of the mirrored y 7.232 row.
		PartDefinition LeftLegoverlappingscale_r50 = LeftLeg.m_171599_("overlapping_scale_r50", CubeListBuilder.m_171558_().m_171514_(343, 22).m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.0F, 2.1374F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.8833F, 7.232F, 1.8252F, 0.0F, -1.5708F, 1.5708F));

		// Middle of the mirrored y 7.232 row: -(-2.7012 + 3) = -0.2988.
		PartDefinition LeftLegoverlappingscale_r51 = LeftLeg.m_171599_("overlapping_scale_r51", CubeListBuilder.m_171558_().m_171514_(343, 22).m_171488_(-0.2988F, -1.2431F, -1.0687F, 3.0F, 1.0F, 2.1374F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.8833F, 7.232F, -1.4998F, 0.0F, -1.5708F, 1.5708F));

		// 1-wide piece of the mirrored row: -(-2.7012 + 1) = 1.7012.
		PartDefinition LeftLegoverlappingscale_r52 = LeftLeg.m_171599_("overlapping_scale_r52", CubeListBuilder.m_171558_().m_171514_(345, 22).m_171488_(1.7012F, -1.2431F, -1.0687F, 1.0F, 1.0F, 2.1375F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.8833F, 7.232F, -0.8248F, 0.0F, -1.5708F, 1.5708F));

		// 1-wide piece of the mirrored y 8.232 row.
		PartDefinition LeftLegoverlappingscale_r53 = LeftLeg.m_171599_("overlapping_scale_r53", CubeListBuilder.m_171558_().m_171514_(414, 22).m_171488_(1.7012F, -1.2431F, -1.0687F, 1.0F, 1.0F, 2.1375F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.9583F, 8.232F, -0.8998F, 0.0F, -1.5708F, 1.5708F));

		// Back edge of the mirrored y 8.232 row.
		PartDefinition LeftLegoverlappingscale_r54 = LeftLeg.m_171599_("overlapping_scale_r54", CubeListBuilder.m_171558_().m_171514_(412, 22).m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.0F, 2.1374F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.9583F, 8.232F, 1.9002F, 0.0F, -1.5708F, 1.5708F));

		// Middle of the mirrored y 8.232 row.
		PartDefinition LeftLegoverlappingscale_r55 = LeftLeg.m_171599_("overlapping_scale_r55", CubeListBuilder.m_171558_().m_171514_(412, 22).m_171488_(-0.2988F, -1.2431F, -1.0687F, 3.0F, 1.0F, 2.1374F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.9583F, 8.232F, -1.5748F, 0.0F, -1.5708F, 1.5708F));

		// Front edge of the mirrored y 8.232 row.
		PartDefinition LeftLegoverlappingscale_r56 = LeftLeg.m_171599_("overlapping_scale_r56", CubeListBuilder.m_171558_().m_171514_(412, 22).m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.0F, 2.1374F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.9583F, 8.232F, -1.8998F, 0.0F, -1.5708F, 1.5708F));

		// Back edge of the mirrored y 10.357 row.
		PartDefinition LeftLegoverlappingscale_r57 = LeftLeg.m_171599_("overlapping_scale_r57", CubeListBuilder.m_171558_().m_171514_(412, 15).m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.0F, 2.1374F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.9583F, 10.357F, 1.9002F, 0.0F, -1.5708F, 1.5708F));

		// 1-wide piece of the mirrored y 10.357 row.
		PartDefinition LeftLegoverlappingscale_r58 = LeftLeg.m_171599_("overlapping_scale_r58", CubeListBuilder.m_171558_().m_171514_(414, 15).m_171488_(1.7012F, -1.2431F, -1.0687F, 1.0F, 1.0F, 2.1375F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.9583F, 10.357F, -0.8998F, 0.0F, -1.5708F, 1.5708F));

		// Middle of the mirrored y 10.357 row.
		PartDefinition LeftLegoverlappingscale_r59 = LeftLeg.m_171599_("overlapping_scale_r59", CubeListBuilder.m_171558_().m_171514_(412, 15).m_171488_(-0.2988F, -1.2431F, -1.0687F, 3.0F, 1.0F, 2.1374F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.9583F, 10.357F, -1.5748F, 0.0F, -1.5708F, 1.5708F));

		// Front edge of the mirrored y 10.357 row.
		PartDefinition LeftLegoverlappingscale_r60 = LeftLeg.m_171599_("overlapping_scale_r60", CubeListBuilder.m_171558_().m_171514_(412, 15).m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.0F, 2.1374F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.9583F, 10.357F, -1.8998F, 0.0F, -1.5708F, 1.5708F));

		// Front edge of the mirrored y 3.232 row, 2.4863 tall like its right-leg twin.
		PartDefinition LeftLegoverlappingscale_r61 = LeftLeg.m_171599_("overlapping_scale_r61", CubeListBuilder.m_171558_().m_171514_(485, 29).m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.4863F, 2.1374F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0583F, 3.232F, -1.9998F, 0.0F, -1.5708F, 1.5708F));

		// Middle of the mirrored y 3.232 row.
		PartDefinition LeftLegoverlappingscale_r62 = LeftLeg.m_171599_("overlapping_scale_r62", CubeListBuilder.m_171558_().m_171514_(485, 29).m_171488_(-0.2988F, -1.2431F, -1.0687F, 3.0F, 1.0F, 2.1374F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0583F, 3.232F, -1.6748F, 0.0F, -1.5708F, 1.5708F));

		// Back edge of the mirrored y 3.232 row.
		PartDefinition LeftLegoverlappingscale_r63 = LeftLeg.m_171599_("overlapping_scale_r63", CubeListBuilder.m_171558_().m_171514_(485, 29).m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.4863F, 2.1374F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0583F, 3.232F, 2.0002F, 0.0F, -1.5708F, 1.5708F));

		// 1-wide piece of the mirrored y 3.232 row.
		PartDefinition LeftLegoverlappingscale_r64 = LeftLeg.m_171599_("overlapping_scale_r64", CubeListBuilder.m_171558_().m_171514_(487, 29).m_171488_(1.7012F, -1.2431F, -1.0687F, 1.0F, 1.0F, 2.1375F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0583F, 3.232F, -0.9998F, 0.0F, -1.5708F, 1.5708F));

		// Front edge of the mirrored y 4.357 row.
		PartDefinition LeftLegoverlappingscale_r65 = LeftLeg.m_171599_("overlapping_scale_r65", CubeListBuilder.m_171558_().m_171514_(412, 15).m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.4863F, 2.1374F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.9583F, 4.357F, -1.8998F, 0.0F, -1.5708F, 1.5708F));

		// Middle of the mirrored y 4.357 row.
		PartDefinition LeftLegoverlappingscale_r66 = LeftLeg.m_171599_("overlapping_scale_r66", CubeListBuilder.m_171558_().m_171514_(412, 15).m_171488_(-0.2988F, -1.2431F, -1.0687F, 3.0F, 1.0F, 2.1374F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.9583F, 4.357F, -1.5748F, 0.0F, -1.5708F, 1.5708F));

		// 1-wide piece of the mirrored y 4.357 row.
		PartDefinition LeftLegoverlappingscale_r67 = LeftLeg.m_171599_("overlapping_scale_r67", CubeListBuilder.m_171558_().m_171514_(414, 15).m_171488_(1.7012F, -1.2431F, -1.0687F, 1.0F, 1.0F, 2.1375F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.9583F, 4.357F, -0.8998F, 0.0F, -1.5708F, 1.5708F));

		// Back edge of the mirrored y 4.357 row.
		PartDefinition LeftLegoverlappingscale_r68 = LeftLeg.m_171599_("overlapping_scale_r68", CubeListBuilder.m_171558_().m_171514_(412, 15).m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.4863F, 2.1374F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.9583F, 4.357F, 1.9002F, 0.0F, -1.5708F, 1.5708F));

		// Front edge of the mirrored y 2.232 row.
		PartDefinition LeftLegoverlappingscale_r69 = LeftLeg.m_171599_("overlapping_scale_r69", CubeListBuilder.m_171558_().m_171514_(412, 22).m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.4863F, 2.1374F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.9583F, 2.232F, -1.8998F, 0.0F, -1.5708F, 1.5708F));

		// Middle of the mirrored y 2.232 row.
		PartDefinition LeftLegoverlappingscale_r70 = LeftLeg.m_171599_("overlapping_scale_r70", CubeListBuilder.m_171558_().m_171514_(412, 22).m_171488_(-0.2988F, -1.2431F, -1.0687F, 3.0F, 1.0F, 2.1374F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.9583F, 2.232F, -1.5748F, 0.0F, -1.5708F, 1.5708F));

		// Back edge of the mirrored y 2.232 row.
		PartDefinition LeftLegoverlappingscale_r71 = LeftLeg.m_171599_("overlapping_scale_r71", CubeListBuilder.m_171558_().m_171514_(412, 22).m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.4863F, 2.1374F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.9583F, 2.232F, 1.9002F, 0.0F, -1.5708F, 1.5708F));

		// 1-wide piece of the mirrored y 2.232 row.
		PartDefinition LeftLegoverlappingscale_r72 = LeftLeg.m_171599_("overlapping_scale_r72", CubeListBuilder.m_171558_().m_171514_(414, 22).m_171488_(1.7012F, -1.2431F, -1.0687F, 1.0F, 1.0F, 2.1375F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.9583F, 2.232F, -0.8998F, 0.0F, -1.5708F, 1.5708F));

		// 1-wide piece of the mirrored top row at y 1.232.
		PartDefinition LeftLegoverlappingscale_r73 = LeftLeg.m_171599_("overlapping_scale_r73", CubeListBuilder.m_171558_().m_171514_(345, 22).m_171488_(1.7012F, -1.2431F, -1.0687F, 1.0F, 1.0F, 2.1375F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.8833F, 1.232F, -0.8248F, 0.0F, -1.5708F, 1.5708F));

		// Middle of the mirrored top row.
		PartDefinition LeftLegoverlappingscale_r74 = LeftLeg.m_171599_("overlapping_scale_r74", CubeListBuilder.m_171558_().m_171514_(343, 22).m_171488_(-0.2988F, -1.2431F, -1.0687F, 3.0F, 1.0F, 2.1374F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.8833F, 1.232F, -1.4998F, 0.0F, -1.5708F, 1.5708F));

		// Back edge of the mirrored top row.
		PartDefinition LeftLegoverlappingscale_r75 = LeftLeg.m_171599_("overlapping_scale_r75", CubeListBuilder.m_171558_().m_171514_(343, 22).m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.4863F, 2.1374F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.8833F, 1.232F, 1.8252F, 0.0F, -1.5708F, 1.5708F));

		// Front edge of the mirrored top row, the 38th child of LeftLeg, matching RightLeg's
		// count.
		PartDefinition LeftLegoverlappingscale_r76 = LeftLeg.m_171599_("overlapping_scale_r76", CubeListBuilder.m_171558_().m_171514_(343, 22).m_171488_(-0.2988F, -1.2431F, -1.0687F, 0.5976F, 2.4863F, 2.1374F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.8833F, 1.232F, -1.8248F, 0.0F, -1.5708F, 1.5708F));

		// Every texOffs above is read against this 1024 by 1024 texture size when the layer is
		// baked. The offset (995, 33) therefore maps to u about 0.972 and v about 0.032. A texture
		// of another size needs these two numbers changed, or every UV lands in the wrong place.
		return LayerDefinition.m_171565_(meshdefinition, 1024, 1024);
	}

	/**
	 * This animation hook receives the entity, limb swing, age, head yaw and head pitch, and its
	 * body does nothing with them. The parts keep the poses from createBodyLayer each frame unless
	 * other code writes to the public part fields.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}
	/**
	 * The lighting, overlay and colour values are passed unchanged to all six roots, so the whole
	 * model shares one light level and one tint.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
			 // Each part's render pushes the pose stack, applies that part's pivot and rotation,
			 // draws its boxes and then its children, and pops. A part whose visible flag is false
			 // is skipped along with everything under it.
			 Head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		     // Drawing the torso root also draws all its tail, spine, wing and plate children,
		     // since they live in its subtree.
		     Body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		     // The twelve private arm sub-part fields are drawn here and on the next line through
		     // their arm roots. Rendering one of them separately as well would draw it twice.
		     RightArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		     // The left arm subtree, including its emitter, core, blade, bracer and shell groups,
		     // is drawn with the same pose stack state as the other roots.
		     LeftArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		     // The right leg and its 38 scale children are drawn under the leg's own pivot at
		     // (-1.9, 12, 0).
		     RightLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		     // The last root drawn. The draw order does not change placement, because each call
		     // restores the pose stack before returning.
		     LeftLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
