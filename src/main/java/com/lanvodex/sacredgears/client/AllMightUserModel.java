/*
 * Builds a blocky humanoid entity model out of many small boxes and flat, zero-thickness panels,
 * and lets its parts be posed by name and then drawn. createBodyLayer describes a tree of named
 * parts under a single Fullbody part, and the constructor takes the root baked from that
 * description and walks the same names to keep each part in a field. animationBone turns a name
 * back into one of those fields, and applyAnimatedPose hands the model to
 * AllMightUserAnimations.apply each frame, first for "Idle" and then for any other action. Part
 * names are plain strings that must agree across createBodyLayer, the constructor and
 * animationBone, because nothing else ties the three together.
 */
package com.lanvodex.sacredgears.client;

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
 * Keeps one field per named part, so posing and drawing work on the same objects the constructor
 * pulled from the baked tree; the two hair pieces under Head are the only named parts with no
 * field.
 */
public class AllMightUserModel<T extends Entity> extends EntityModel<T> {

	/**
	 * Identifies the layer this model's geometry belongs to: namespace "sacred_gears", path
	 * "all_might", layer name "main". The root handed to the constructor must have the layout
	 * built by createBodyLayer, because the constructor looks up those exact part names.
	 */
	public static final ModelLayerLocation LAYER_LOCATION =
			new ModelLayerLocation(new ResourceLocation("sacred_gears", "all_might"), "main");

	/**
	 * Topmost part and the only one drawn directly; every other part, including the head, the legs
	 * and the Waist group, hangs beneath it, so moving it moves the whole figure.
	 */
	private final ModelPart Fullbody;
	/**
	 * Child of Fullbody itself rather than of Waist, so posing Waist or Body does not carry the
	 * head along.
	 */
	private final ModelPart Head;
	/**
	 * Empty pivot that carries Body and both arms but not the legs, which attach to Fullbody
	 * beside it; turning it swings the upper figure while the legs stay put.
	 */
	private final ModelPart Waist;
	/**
	 * Holds no cubes; it only groups Torso, LowerTorso and Belt so they move as one block.
	 */
	private final ModelPart Body;
	/**
	 * Upper trunk section; its boxes are placed so that Torso, LowerTorso and Belt stack with no
	 * gaps while Body is unposed.
	 */
	private final ModelPart Torso;
	private final ModelPart LowerTorso;
	private final ModelPart Belt;
	/**
	 * Empty pivot for the right arm; its two children, RightUpper and Rightfist, are siblings
	 * rather than a chain, so bending one does not drag the other.
	 */
	private final ModelPart RightArm;
	private final ModelPart RightUpper;
	/**
	 * Spelled with a lowercase "f", matching the string used in createBodyLayer, the constructor
	 * and animationBone; animation names must use the same spelling.
	 */
	private final ModelPart Rightfist;
	private final ModelPart LeftArm;
	private final ModelPart LeftUpper;
	private final ModelPart Leftfist;
	/**
	 * Empty hip pivot; RightLegUpper and RightLegLower are both its direct children.
	 */
	private final ModelPart RightLeg;
	private final ModelPart RightLegUpper;
	private final ModelPart RightLegLower;
	private final ModelPart LeftLeg;
	private final ModelPart LeftLegUpper;
	/**
	 * Named with "Lower" before "Leg", unlike RightLegLower; lookups must use each spelling
	 * exactly as written.
	 */
	private final ModelPart LeftLowerLeg;

	/**
	 * Expects a root baked from createBodyLayer's layout. Each lookup reads from a part fetched
	 * one step earlier, so the assignments follow the tree from the top down, and a parent must be
	 * stored before its children are read. Moving a line above its parent's assignment would read
	 * a field that is still unset. Renaming a part in createBodyLayer without changing the
	 * matching string here makes that lookup fail during construction.
	 */
	public AllMightUserModel(ModelPart root) {
		// Fullbody is the only child taken from root directly, because createBodyLayer adds
		// nothing else at the top level.
		this.Fullbody = root.m_171324_("Fullbody");
		// Head, Waist and both legs are read from Fullbody, mirroring where createBodyLayer
		// attaches them.
		this.Head = this.Fullbody.m_171324_("Head");
		this.Waist = this.Fullbody.m_171324_("Waist");
		// Body, RightArm and LeftArm come from Waist, so the arms sit under Waist next to Body
		// rather than inside it.
		this.Body = this.Waist.m_171324_("Body");
		// Torso, LowerTorso and Belt are the three children of Body.
		this.Torso = this.Body.m_171324_("Torso");
		this.LowerTorso = this.Body.m_171324_("LowerTorso");
		this.Belt = this.Body.m_171324_("Belt");
		this.RightArm = this.Waist.m_171324_("RightArm");
		// The upper piece and the fist are both read from RightArm; the fist is not nested inside
		// the upper piece.
		this.RightUpper = this.RightArm.m_171324_("RightUpper");
		this.Rightfist = this.RightArm.m_171324_("Rightfist");
		this.LeftArm = this.Waist.m_171324_("LeftArm");
		this.LeftUpper = this.LeftArm.m_171324_("LeftUpper");
		this.Leftfist = this.LeftArm.m_171324_("Leftfist");
		// The legs are read from Fullbody, not Waist, so they are independent of the Waist pivot.
		this.RightLeg = this.Fullbody.m_171324_("RightLeg");
		this.RightLegUpper = this.RightLeg.m_171324_("RightLegUpper");
		this.RightLegLower = this.RightLeg.m_171324_("RightLegLower");
		this.LeftLeg = this.Fullbody.m_171324_("LeftLeg");
		this.LeftLegUpper = this.LeftLeg.m_171324_("LeftLegUpper");
		// HairTuff_r1 and HairTuff_r2 are never read here, so they move only with Head and cannot
		// be posed on their own.
		this.LeftLowerLeg = this.LeftLeg.m_171324_("LeftLowerLeg");
	}

	/**
	 * Builds the whole part tree in code and returns it as a LayerDefinition. Each named part gets
	 * a CubeListBuilder chain of cubes and a PartPose. Cubes with one zero among their last three
	 * size values are flat panels for surface details. Such panels sit 0.025 or 0.05 outside the
	 * face of the solid box beneath them, for example at -4.05 in front of a head box whose front
	 * is at -4, so the detail never shares a plane with the box face and flickers against it.
	 * Every cube uses CubeDeformation(0.0F), so no box is inflated.
	 */
	public static LayerDefinition createBodyLayer() {
		// The mesh owns the root definition fetched on the next line; all parts below are added
		// beneath that root, and the mesh is what the final LayerDefinition wraps.
		MeshDefinition meshDefinition = new MeshDefinition();
		// Every part below hangs from this root; only Fullbody is attached to it directly.
		PartDefinition root = meshDefinition.m_171576_();

		// Fullbody has no cubes of its own; its pose values (0, -11, 0) set where the rest of the
		// figure hangs. Tracing y down the tree: Fullbody is at -11, and Waist and the legs are
		// posed 17 below it, so the waist and hip pivots sit at 6 in root space while the head's
		// pivot stays at -11.
		PartDefinition Fullbody =
				root.m_171599_("Fullbody", CubeListBuilder.m_171558_(),
						PartPose.m_171419_(0.0F, -11.0F, 0.0F));

		// The first cube, at (-4, -8, -4) with extents 8, 8, 8, is the solid head; everything
		// after it is a flat detail. Front details sit at z -4.05 just in front of the face at -4,
		// the top panel sits at y -8.025 just above the top at -8, side strands sit at x ±4.025 just
		// outside the sides at ±4, the large rear panel sits at z 4.025 just behind the back at 4,
		// and the other rear panels sit at z 4. The side strands step their height from 3 up to 8 as z runs
		// from -4 to 3, giving a slanted edge, and the two sides repeat each other with x negated.
		// Many strands reuse the pair (22, 45), so they share one texture region.
		PartDefinition Head =
				Fullbody.m_171599_("Head", CubeListBuilder.m_171558_()
						.m_171514_(8, 5).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F,
								new CubeDeformation(0.0F))
						.m_171514_(145, 16).m_171488_(-3.0F, -3.0F, -4.05F, 1.0F, 1.0F, 0.0F,
								new CubeDeformation(0.0F))
						.m_171514_(145, 16).m_171480_()
						.m_171488_(2.0F, -3.0F, -4.05F, 1.0F, 1.0F, 0.0F,
								new CubeDeformation(0.0F))
						.m_171555_(false).m_171514_(175, 17).m_171480_()
						.m_171488_(2.0F, -4.0F, -4.05F, 1.0F, 1.0F, 0.0F,
								new CubeDeformation(0.0F))
						.m_171555_(false).m_171514_(175, 17)
						.m_171488_(-3.0F, -4.0F, -4.05F, 1.0F, 1.0F, 0.0F,
								new CubeDeformation(0.0F))
						.m_171514_(171, 41).m_171480_().m_171488_(1.0F, -3.0F, -4.05F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(146, 49).m_171480_()
						.m_171488_(1.0F, -4.0F, -4.05F, 1.0F, 1.0F, 0.0F,
								new CubeDeformation(0.0F))
						.m_171555_(false).m_171514_(146, 49).m_171480_()
						.m_171488_(-2.0F, -4.0F, -4.05F, 1.0F, 1.0F, 0.0F,
								new CubeDeformation(0.0F))
						.m_171555_(false).m_171514_(171, 41).m_171480_()
						.m_171488_(-2.0F, -3.0F, -4.05F, 1.0F, 1.0F, 0.0F,
								new CubeDeformation(0.0F))
						.m_171555_(false).m_171514_(22, 46).m_171480_()
						.m_171488_(1.0F, -5.0F, -4.05F, 2.0F, 1.0F, 0.0F,
								new CubeDeformation(0.0F))
						.m_171555_(false).m_171514_(23, 46).m_171480_()
						.m_171488_(2.0F, -8.0F, -4.05F, 2.0F, 3.0F, 0.0F,
								new CubeDeformation(0.0F))
						.m_171555_(false).m_171514_(22, 45).m_171480_()
						.m_171488_(4.025F, -8.0F, -4.0F, 0.0F, 3.0F, 1.0F,
								new CubeDeformation(0.0F))
						.m_171555_(false).m_171514_(22, 45)
						.m_171480_().m_171488_(4.025F, -8.0F, -3.0F, 0.0F, 3.0F, 1.0F,
								new CubeDeformation(0.0F))
						.m_171555_(false).m_171514_(22, 45).m_171480_()
						.m_171488_(4.025F, -8.0F, -2.0F, 0.0F, 4.0F, 1.0F,
								new CubeDeformation(0.0F))
						.m_171555_(false).m_171514_(22, 45).m_171480_()
						.m_171488_(4.025F, -8.0F, -1.0F, 0.0F, 5.0F, 1.0F,
								new CubeDeformation(0.0F))
						.m_171555_(false).m_171514_(22, 45).m_171480_()
						.m_171488_(4.025F, -8.0F, 0.0F, 0.0F, 6.0F, 1.0F,
								new CubeDeformation(0.0F))
						.m_171555_(false).m_171514_(22, 45).m_171480_()
						.m_171488_(4.025F, -8.0F, 1.0F, 0.0F, 7.0F, 1.0F,
								new CubeDeformation(0.0F))
						.m_171555_(false).m_171514_(22, 45).m_171480_()
						.m_171488_(4.025F, -8.0F, 2.0F, 0.0F, 8.0F, 1.0F,
								new CubeDeformation(0.0F))
						.m_171555_(false).m_171514_(22, 45).m_171480_()
						.m_171488_(4.025F, -8.0F, 3.0F, 0.0F, 8.0F, 1.0F,
								new CubeDeformation(0.0F))
						.m_171555_(false).m_171514_(23, 46).m_171480_()
						.m_171488_(-4.0F, -8.0F, -4.05F, 2.0F, 3.0F, 0.0F,
								new CubeDeformation(0.0F))
						.m_171555_(false).m_171514_(23, 46).m_171480_()
						.m_171488_(-2.0F, -8.0F, -4.05F, 4.0F, 1.0F, 0.0F,
								new CubeDeformation(0.0F))
						.m_171555_(false).m_171514_(13, 38).m_171480_()
						.m_171488_(-4.0F, -8.025F, -4.025F, 8.0F, 0.0F, 8.0F,
								new CubeDeformation(0.0F))
						.m_171555_(false).m_171514_(21, 46).m_171480_()
						.m_171488_(-4.0F, -8.0F, 4.025F, 8.0F, 8.0F, 0.0F,
								new CubeDeformation(0.0F))
						.m_171555_(false).m_171514_(21, 46).m_171480_()
						.m_171488_(-4.0F, -0.5F, 4.0F, 8.0F, 1.0F, 0.0F,
								new CubeDeformation(0.0F))
						.m_171555_(false).m_171514_(28, 46).m_171480_()
						.m_171488_(4.0F, -3.0F, 4.0F, 1.0F, 4.0F, 0.0F,
								new CubeDeformation(0.0F))
						.m_171555_(false).m_171514_(28, 46).m_171480_()
						.m_171488_(5.0F, -2.0F, 4.0F, 1.0F, 3.0F, 0.0F,
								new CubeDeformation(0.0F))
						.m_171555_(false).m_171514_(28, 46).m_171480_()
						.m_171488_(6.0F, -2.0F, 4.0F, 1.0F, 1.0F, 0.0F,
								new CubeDeformation(0.0F))
						.m_171555_(false).m_171514_(28, 46).m_171480_()
						.m_171488_(6.0F, 0.0F, 4.0F, 1.0F, 1.0F, 0.0F,
								new CubeDeformation(0.0F))
						.m_171555_(false).m_171514_(22, 46).m_171480_()
						.m_171488_(-3.0F, -5.0F, -4.05F, 2.0F, 1.0F, 0.0F,
								new CubeDeformation(0.0F))
						.m_171555_(false).m_171514_(22, 45).m_171488_(-4.025F, -8.0F, 1.0F, 0.0F, 7.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(22, 45).m_171488_(-4.025F, -8.0F, -4.0F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(22, 45)
						.m_171488_(-4.025F, -8.0F, -3.0F, 0.0F, 3.0F, 1.0F,
								new CubeDeformation(0.0F))
						.m_171514_(22, 45).m_171488_(-4.025F, -8.0F, -2.0F, 0.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(22, 45)
						.m_171488_(-4.025F, -8.0F, -1.0F, 0.0F, 5.0F, 1.0F,
								new CubeDeformation(0.0F))
						.m_171514_(22, 45).m_171488_(-4.025F, -8.0F, 0.0F, 0.0F, 6.0F, 1.0F,
								new CubeDeformation(0.0F))
						.m_171514_(22, 45).m_171488_(-4.025F, -8.0F, 2.0F, 0.0F, 8.0F, 1.0F,
								new CubeDeformation(0.0F))
						.m_171514_(22, 45).m_171488_(-4.025F, -8.0F, 3.0F, 0.0F, 8.0F, 1.0F,
								new CubeDeformation(0.0F))
						.m_171514_(21, 46).m_171488_(-7.0F, 0.0F, 4.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(28, 46).m_171488_(-5.0F, -3.0F, 4.0F, 1.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(28, 46).m_171488_(-6.0F, -2.0F, 4.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
						.m_171514_(28, 46).m_171488_(-7.0F, -2.0F, 4.0F, 1.0F, 1.0F,
								0.0F, new CubeDeformation(0.0F)),
						PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// One of two hair pieces hung from Head, tilted by 0.1745 rad (about 10 degrees). Its pose
		// y of -11.25 places it 3.25 above the head box's top at -8. HairTuff_r2 repeats this
		// piece with its x values negated and the last rotation's sign flipped, so the two lean
		// away from each other symmetrically. Neither piece is stored in a field or returned by
		// animationBone.
		Head.m_171599_("HairTuff_r1",
						CubeListBuilder.m_171558_().m_171514_(8, 41)
								.m_171488_(-1.5F, -3.25F, 0.0F, 1.0F, 4.0F, 0.0F,
										new CubeDeformation(0.0F))
								.m_171514_(8, 41)
								.m_171488_(-0.5F, -5.25F, 0.0F, 1.0F, 6.0F, 0.0F,
										new CubeDeformation(0.0F))
								.m_171514_(8, 41)
								.m_171488_(0.5F, -1.25F, 0.0F, 1.0F, 2.0F, 0.0F,
										new CubeDeformation(0.0F))
								.m_171514_(8, 41)
								.m_171488_(-0.5F, 0.75F, 0.0F, 1.0F, 2.0F, 0.0F,
										new CubeDeformation(0.0F))
								.m_171514_(8, 41).m_171488_(0.5F, 0.75F, 0.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
						PartPose.m_171423_(-3.0F, -11.25F, -4.55F, 0.1745F, 0.0F, -0.1745F));

		// Mirror twin of HairTuff_r1. Its cube x ranges are negated: 0.5 to 1.5 here pairs with
		// -1.5 to -0.5 there. Its pose uses x 3 and a positive final rotation, so editing one tuff
		// usually needs the matching change in the other.
		Head.m_171599_("HairTuff_r2",
						CubeListBuilder.m_171558_().m_171514_(8, 41).m_171480_()
								.m_171488_(0.5F, -3.25F, 0.0F, 1.0F, 4.0F, 0.0F,
										new CubeDeformation(0.0F))
								.m_171555_(false).m_171514_(8, 41)
								.m_171480_()
								.m_171488_(-0.5F, -5.25F, 0.0F, 1.0F, 6.0F, 0.0F,
										new CubeDeformation(0.0F))
								.m_171555_(false).m_171514_(8, 41).m_171480_().m_171488_(-1.5F, -1.25F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(8, 41).m_171480_()
								.m_171488_(-0.5F, 0.75F, 0.0F, 1.0F, 2.0F, 0.0F,
										new CubeDeformation(0.0F))
								.m_171555_(false).m_171514_(8, 41).m_171480_()
								.m_171488_(-1.5F, 0.75F, 0.0F, 1.0F, 3.0F, 0.0F,
										new CubeDeformation(0.0F))
								.m_171555_(false),
						PartPose.m_171423_(3.0F, -11.25F, -4.55F, 0.1745F, 0.0F, 0.1745F));

		// Pivot with no cubes, posed 17 below Fullbody, which puts it at y 6 in root space, the
		// same height as the leg pivots; Body and both arms are measured from here.
		PartDefinition Waist = Fullbody.m_171599_("Waist", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 17.0F, 0.0F));

		// Zero pose, so Body coincides with Waist; it exists to group the three trunk sections
		// under one name that animations can move.
		PartDefinition Body =
				Waist.m_171599_("Body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Upper trunk. Its main box spans y -6 to 0 and x -7 to 7, and the pose of -10 lifts it to
		// -16 to -10 in Body space, which is -10 to -4 in root space. A 1-high ridge starting at y
		// -7 reaches root y 6 - 17 = -11, exactly the bottom of the head box (Head pivot -11 plus
		// box bottom 0). Front details sit at z -4.05 and back details at 4, against a main box
		// running from -4 to 4. Side strips at x ±7.025 sit just outside its sides at ±7.
		Body.m_171599_("Torso", CubeListBuilder.m_171558_()
				.m_171514_(75, 10)
				.m_171488_(-7.0F, -6.0F, -4.0F, 14.0F, 6.0F, 8.0F,
						new CubeDeformation(0.0F))
				.m_171514_(75, 17)
				.m_171488_(-7.0F, -7.0F, -3.0F, 14.0F, 1.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171514_(87, 49)
				.m_171488_(-3.0F, -7.0F, -3.05F, 6.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(89, 49)
				.m_171488_(-1.0F, -6.0F, -4.05F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(88, 49)
				.m_171488_(-2.0F, -5.0F, -4.05F, 4.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(88, 48)
				.m_171488_(-1.0F, -6.0F, -4.025F, 2.0F, 0.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171514_(83, 49)
				.m_171488_(-7.0F, -4.0F, -4.05F, 6.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(88, 49)
				.m_171488_(1.0F, -4.0F, -4.05F, 6.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(83, 49)
				.m_171488_(-7.0F, -2.0F, -4.05F, 6.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(88, 49)
				.m_171488_(1.0F, -2.0F, -4.05F, 6.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(88, 49)
				.m_171488_(-2.0F, -1.0F, -4.05F, 4.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(80, 49)
				.m_171488_(-7.0F, -2.0F, 4.0F, 14.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(80, 41)
				.m_171488_(7.025F, -2.0F, -4.025F, 0.0F, 1.0F, 8.0F,
						new CubeDeformation(0.0F))
				.m_171514_(80, 41)
				.m_171488_(7.025F, -4.0F, -4.025F, 0.0F, 1.0F, 8.0F,
						new CubeDeformation(0.0F))
				.m_171514_(80, 41)
				.m_171488_(-7.025F, -2.0F, -4.025F, 0.0F, 1.0F, 8.0F,
						new CubeDeformation(0.0F))
				.m_171514_(89, 49)
				.m_171488_(2.0F, -4.0F, 4.0F, 5.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(142, 17)
				.m_171488_(-1.0F, -4.0F, 4.0F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(89, 49)
				.m_171488_(-3.0F, -5.0F, 4.0F, 6.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(86, 49)
				.m_171488_(-1.0F, -3.0F, 4.0F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(86, 49)
				.m_171488_(-1.0F, -6.0F, 4.0F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(86, 49)
				.m_171488_(-1.0F, -7.0F, 3.0F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(88, 48)
				.m_171488_(-1.0F, -6.0F, 2.975F, 2.0F, 0.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171514_(136, 17)
				.m_171488_(1.0F, -3.0F, -4.05F, 6.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(136, 17)
				.m_171488_(-1.0F, -4.0F, -4.05F, 2.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(140, 7)
				.m_171488_(7.025F, -3.0F, -4.025F, 0.0F, 1.0F, 8.0F,
						new CubeDeformation(0.0F))
				.m_171514_(80, 41).m_171480_()
				.m_171488_(-7.025F, -4.0F, -4.025F, 0.0F, 1.0F, 8.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(140, 14)
				.m_171488_(2.0F, -3.0F, 4.0F, 5.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(89, 49).m_171480_()
				.m_171488_(-7.0F, -4.0F, 4.0F, 5.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(140, 14)
				.m_171488_(1.0F, -4.0F, 4.0F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(140, 14)
				.m_171488_(0.0F, -4.0F, 4.0F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(140, 14).m_171480_()
				.m_171488_(-2.0F, -4.0F, 4.0F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(136, 17).m_171480_().m_171488_(-7.0F, -3.0F, -4.05F, 6.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(140, 7).m_171480_()
				.m_171488_(-7.025F, -3.0F, -4.025F, 0.0F, 1.0F, 8.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(140, 14).m_171480_()
				.m_171488_(-7.0F, -3.0F, 4.0F, 5.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(84, 43).m_171480_()
				.m_171488_(-3.0F, -7.0F, -3.025F, 1.0F, 0.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(84, 43).m_171488_(2.0F, -7.0F, -3.025F, 1.0F, 0.0F, 6.0F, new CubeDeformation(0.0F)).m_171514_(88, 48)
				.m_171488_(0.0F, -7.0F, 1.975F, 2.0F, 0.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171514_(88, 48).m_171480_()
				.m_171488_(-2.0F, -7.0F, 1.975F, 2.0F, 0.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false),
				PartPose.m_171419_(0.0F, -10.0F, 0.0F));

		// Middle trunk section. Its main box spans y -5 to 0, and the pose of -5 places it at -10
		// to -5 in Body space, directly under Torso's bottom at -10 with no gap or overlap. It is
		// narrower than Torso, x -5 to 5 and z -3 to 3, so its front details sit at z -3.05, its
		// back details at 3, and its side strips at x ±5.025. The 1-wide ledges at x -6 to -5 and
		// 5 to 6 widen its upper rows toward Torso's ±7.
		Body.m_171599_("LowerTorso", CubeListBuilder.m_171558_()
				.m_171514_(75, 13)
				.m_171488_(-5.0F, -5.0F, -3.0F, 10.0F, 5.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171514_(75, 17)
				.m_171488_(-6.0F, -5.0F, -3.0F, 1.0F, 1.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171514_(77, 19)
				.m_171488_(-6.0F, -4.0F, -2.0F, 1.0F, 1.0F, 4.0F,
						new CubeDeformation(0.0F))
				.m_171514_(77, 19).m_171480_()
				.m_171488_(5.0F, -4.0F, -2.0F, 1.0F, 1.0F, 4.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(75, 17).m_171480_()
				.m_171488_(5.0F, -5.0F, -3.0F, 1.0F, 1.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(88, 48)
				.m_171488_(-1.0F, -4.975F, -4.025F, 2.0F, 0.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171514_(89, 49)
				.m_171488_(-1.0F, -5.0F, -3.05F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(89, 49)
				.m_171488_(-1.0F, -4.0F, -3.05F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(89, 49)
				.m_171488_(-3.0F, -4.0F, -3.05F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(90, 49)
				.m_171488_(-2.0F, -3.0F, -3.05F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(90, 49)
				.m_171488_(1.0F, -3.0F, -3.05F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(89, 49)
				.m_171488_(1.0F, -4.0F, -3.05F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(89, 49)
				.m_171488_(2.0F, -5.0F, -3.05F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(90, 49)
				.m_171488_(3.0F, -1.0F, -3.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(90, 49)
				.m_171488_(3.0F, -2.0F, -3.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(90, 49)
				.m_171488_(4.0F, -2.0F, -3.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(89, 49)
				.m_171488_(-5.0F, -2.0F, -3.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(89, 49)
				.m_171488_(-1.0F, -3.0F, -3.05F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(89, 49)
				.m_171488_(-1.0F, -2.0F, -3.05F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(89, 49)
				.m_171488_(-1.0F, -1.0F, -3.05F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(139, 17)
				.m_171488_(4.0F, -1.0F, -3.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(82, 43)
				.m_171488_(5.025F, -2.0F, -3.025F, 0.0F, 1.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171514_(142, 9)
				.m_171488_(5.025F, -1.0F, -3.025F, 0.0F, 1.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171514_(138, 3)
				.m_171488_(-5.025F, -1.0F, -3.025F, 0.0F, 1.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171514_(84, 49)
				.m_171488_(-3.0F, -5.0F, 3.0F, 6.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(86, 49)
				.m_171488_(-1.0F, -4.0F, 3.0F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(86, 49)
				.m_171488_(-1.0F, -3.0F, 3.0F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(86, 49)
				.m_171488_(-1.0F, -2.0F, 3.0F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(86, 49)
				.m_171488_(-1.0F, -1.0F, 3.0F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(86, 49)
				.m_171488_(3.0F, -1.0F, 3.0F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(86, 49)
				.m_171488_(3.0F, -2.0F, 3.0F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(86, 49)
				.m_171488_(4.0F, -2.0F, 3.0F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(142, 14)
				.m_171488_(4.0F, -1.0F, 3.0F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(86, 49).m_171480_()
				.m_171488_(-5.0F, -2.0F, 3.0F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(86, 49).m_171480_()
				.m_171488_(-4.0F, -1.0F, 3.0F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(86, 49).m_171480_().m_171488_(-4.0F, -2.0F, 3.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(82, 43).m_171480_()
				.m_171488_(-5.025F, -2.0F, -3.025F, 0.0F, 1.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(89, 49).m_171480_()
				.m_171488_(-4.0F, -5.0F, -3.05F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(90, 49).m_171480_()
				.m_171488_(-4.0F, -1.0F, -3.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(90, 49).m_171480_()
				.m_171488_(-4.0F, -2.0F, -3.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(136, 17).m_171480_()
				.m_171488_(-5.0F, -1.0F, -3.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(140, 14).m_171480_()
				.m_171488_(-5.0F, -1.0F, 3.0F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false),
				PartPose.m_171419_(0.0F, -5.0F, 0.0F));

		// Lowest trunk section. With a zero pose its main box fills y -5 to 0 in Body space, right
		// below LowerTorso, and ends at root y 6, the height of the hip pivots. It is 12 wide and
		// 8 deep, wider than LowerTorso. Front details at z -4.05 and rear details at 4.025 or
		// 4.05 sit just outside its faces at ±4. The front pattern between x -6 and -3 reappears
		// between 3 and 6, and the whole front pattern is echoed on the back at 4.025.
		Body.m_171599_("Belt", CubeListBuilder.m_171558_()
				.m_171514_(199, 49)
				.m_171488_(-6.0F, -5.0F, -4.0F, 12.0F, 5.0F, 8.0F,
						new CubeDeformation(0.0F))
				.m_171514_(104, 46)
				.m_171488_(-2.0F, -3.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(215, 40)
				.m_171488_(0.0F, -3.0F, -4.05F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(198, 37)
				.m_171488_(-1.0F, -3.0F, -4.05F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(198, 37)
				.m_171488_(-6.0F, -5.0F, -4.05F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(203, 53)
				.m_171488_(-6.0F, -3.0F, -4.05F, 1.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(198, 37)
				.m_171488_(-5.0F, -5.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(244, 35)
				.m_171488_(-4.0F, -4.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(246, 43)
				.m_171488_(-5.0F, -4.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(244, 35)
				.m_171488_(-4.0F, -2.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(246, 43)
				.m_171488_(-5.0F, -2.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(197, 37)
				.m_171488_(-5.0F, -1.0F, -4.05F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(198, 37)
				.m_171488_(-5.0F, -5.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(198, 37)
				.m_171488_(-2.0F, -4.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(198, 37)
				.m_171488_(1.0F, -4.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(232, 37)
				.m_171488_(2.0F, -5.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(232, 37)
				.m_171488_(-3.0F, -5.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(104, 46)
				.m_171488_(1.0F, -3.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(239, 14)
				.m_171488_(2.0F, -1.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(239, 14)
				.m_171488_(-3.0F, -1.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(208, 4)
				.m_171488_(1.0F, -2.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(206, 4)
				.m_171488_(0.0F, -5.0F, 4.05F, 3.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(206, 4)
				.m_171488_(0.0F, -4.0F, 4.05F, 2.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(206, 4)
				.m_171488_(0.0F, -2.0F, 4.05F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(208, 19)
				.m_171488_(-1.0F, -2.0F, 4.05F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(217, 12)
				.m_171488_(-3.0F, -4.0F, 4.05F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(217, 12)
				.m_171488_(2.0F, -4.0F, 4.05F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(217, 12)
				.m_171488_(1.0F, -2.0F, 4.05F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(217, 12)
				.m_171488_(-2.0F, -2.0F, 4.05F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(217, 12)
				.m_171488_(-3.0F, -2.0F, 4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(217, 12)
				.m_171488_(2.0F, -2.0F, 4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(237, 13)
				.m_171488_(2.0F, -1.0F, 4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(237, 13)
				.m_171488_(-3.0F, -1.0F, 4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(207, 19)
				.m_171488_(-2.0F, -4.0F, 4.05F, 2.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(206, 19)
				.m_171488_(-3.0F, -5.0F, 4.05F, 3.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(209, 3)
				.m_171488_(-2.0F, -2.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(209, 3)
				.m_171488_(-3.0F, -4.0F, -4.05F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(201, 15)
				.m_171488_(-3.0F, -2.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(200, 15)
				.m_171488_(-2.0F, -1.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(200, 15)
				.m_171488_(1.0F, -1.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(213, 3)
				.m_171488_(-1.0F, -1.0F, -4.05F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(200, 14)
				.m_171488_(-1.0F, -5.0F, -4.05F, 2.0F, 0.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171514_(200, 14)
				.m_171488_(-3.0F, -5.0F, 3.025F, 3.0F, 0.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171514_(208, 3)
				.m_171488_(0.0F, -5.0F, 3.025F, 3.0F, 0.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171514_(208, 2)
				.m_171488_(-1.0F, 0.025F, -4.05F, 2.0F, 0.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171514_(201, 14)
				.m_171488_(-2.0F, 0.025F, -4.05F, 1.0F, 0.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171514_(201, 14)
				.m_171488_(1.0F, 0.025F, -4.05F, 1.0F, 0.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171514_(242, 13)
				.m_171488_(2.0F, 0.025F, -4.05F, 1.0F, 0.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171514_(242, 13)
				.m_171488_(-3.0F, 0.025F, -4.05F, 1.0F, 0.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171514_(212, 3).m_171480_()
				.m_171488_(2.0F, -4.0F, -4.05F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(201, 15).m_171480_()
				.m_171488_(2.0F, -2.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(244, 35).m_171480_()
				.m_171488_(3.0F, -2.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(246, 43).m_171480_()
				.m_171488_(4.0F, -2.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(244, 35).m_171480_()
				.m_171488_(3.0F, -4.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(246, 43).m_171480_()
				.m_171488_(4.0F, -4.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(198, 37).m_171480_()
				.m_171488_(4.0F, -5.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(198, 37).m_171480_()
				.m_171488_(5.0F, -5.0F, -4.05F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(203, 53).m_171480_()
				.m_171488_(5.0F, -3.0F, -4.05F, 1.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(197, 37).m_171480_()
				.m_171488_(3.0F, -1.0F, -4.05F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(197, 37)
				.m_171488_(-5.0F, -1.0F, 4.025F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(244, 35)
				.m_171488_(-4.0F, -2.0F, 4.025F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(246, 43)
				.m_171488_(-5.0F, -2.0F, 4.025F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(203, 53)
				.m_171488_(-6.0F, -3.0F, 4.025F, 1.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(198, 37)
				.m_171488_(-6.0F, -5.0F, 4.025F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(244, 35)
				.m_171488_(-4.0F, -4.0F, 4.025F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(246, 43)
				.m_171488_(-5.0F, -4.0F, 4.025F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(198, 37)
				.m_171488_(-5.0F, -5.0F, 4.025F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(197, 37).m_171480_()
				.m_171488_(3.0F, -1.0F, 4.025F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(244, 35).m_171480_()
				.m_171488_(3.0F, -2.0F, 4.025F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(246, 43).m_171480_()
				.m_171488_(4.0F, -2.0F, 4.025F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(203, 53).m_171480_()
				.m_171488_(5.0F, -3.0F, 4.025F, 1.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(198, 37).m_171480_()
				.m_171488_(5.0F, -5.0F, 4.025F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(246, 43).m_171480_()
				.m_171488_(4.0F, -4.0F, 4.025F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(198, 37).m_171480_()
				.m_171488_(4.0F, -5.0F, 4.025F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(244, 35).m_171480_()
				.m_171488_(3.0F, -4.0F, 4.025F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(212, 4).m_171480_()
				.m_171488_(0.0F, -5.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false)
				.m_171514_(202, 15)
				.m_171488_(-1.0F, -5.0F, -4.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Empty shoulder pivot posed at (-7, -13) from Waist, which puts it at root x -7, y -7,
		// level with the torso box's side. Its two children carry the geometry; LeftArm uses the
		// same numbers with x positive.
		PartDefinition RightArm =
				Waist.m_171599_("RightArm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-7.0F, -13.0F, 0.0F));

		// Upper arm. The pose x of -2.525 and the main box's half-width of 2.5 put the box's inner
		// face at -7 - 2.525 + 2.5 = -7.025 in Waist space, just outside Torso's side at -7. Its
		// two solid boxes run from y -3 to 3 and from 3 to 7. The flat strips at ±2.525 sit just
		// outside the 5-wide box's faces at ±2.5. Nearly every cube here follows an m_171480_
		// call, while the LeftUpper copy uses none.
		RightArm.m_171599_("RightUpper", CubeListBuilder.m_171558_()
				.m_171514_(88, 6).m_171480_()
				.m_171488_(-2.5F, -3.0F, -2.5F, 5.0F, 6.0F, 5.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(89, 7).m_171480_()
				.m_171488_(-2.0F, 3.0F, -1.975F, 4.0F, 4.0F, 4.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(141, 16).m_171480_()
				.m_171488_(-2.5F, -1.0F, 2.525F, 3.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(87, 46).m_171480_()
				.m_171488_(-2.5F, -2.0F, 2.525F, 4.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(87, 46).m_171480_()
				.m_171488_(-2.5F, 0.0F, 2.525F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(87, 46).m_171480_()
				.m_171488_(0.5F, -1.0F, 2.525F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(87, 46).m_171480_()
				.m_171488_(-1.5F, 1.0F, 2.525F, 4.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(144, 18).m_171480_()
				.m_171488_(-0.5F, 0.0F, 2.525F, 3.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(144, 18).m_171480_()
				.m_171488_(-2.5F, -1.0F, -2.525F, 3.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(144, 18).m_171480_()
				.m_171488_(-0.5F, 0.0F, -2.525F, 3.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(87, 46).m_171480_()
				.m_171488_(-1.5F, 1.0F, -2.525F, 4.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(87, 46).m_171480_()
				.m_171488_(-2.5F, 0.0F, -2.525F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(87, 46).m_171480_()
				.m_171488_(0.5F, -1.0F, -2.525F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(144, 10).m_171480_()
				.m_171488_(-2.525F, -1.0F, -2.5F, 0.0F, 1.0F, 5.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(144, 10).m_171480_()
				.m_171488_(2.525F, 0.0F, -2.5F, 0.0F, 1.0F, 5.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(101, 38).m_171480_()
				.m_171488_(2.525F, -1.0F, -2.5F, 0.0F, 1.0F, 5.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(101, 38).m_171480_()
				.m_171488_(2.525F, 1.0F, -2.5F, 0.0F, 1.0F, 5.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(87, 46).m_171480_()
				.m_171488_(-2.5F, -2.0F, -2.525F, 4.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(82, 41).m_171480_()
				.m_171488_(-2.525F, -2.0F, -2.5F, 0.0F, 1.0F, 5.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(82, 41).m_171480_()
				.m_171488_(-2.525F, 0.0F, -2.5F, 0.0F, 1.0F, 5.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false),
				PartPose.m_171419_(-2.525F, 0.0F, 0.0F));

		// Fist hung from RightArm beside RightUpper, not inside it. Its pose (-2.525, 7) lines it
		// up under the upper arm: x is the same, and y 7 is where RightUpper's lower box ends (3 +
		// 4), so the fist's first solid box, which starts at y 0, continues the arm downward. Most
		// of its boxes lie between y 0 and 10, and the flat cube at -0.05 sits just above the top
		// face at 0. Moving RightUpper does not move this part, so a bend must move both pieces or
		// RightArm itself.
		RightArm.m_171599_("Rightfist", CubeListBuilder.m_171558_()
				.m_171514_(12, 8).m_171480_()
				.m_171488_(-2.0F, 7.0F, -3.0F, 5.0F, 1.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(212, 51).m_171480_()
				.m_171488_(-3.0F, 4.0F, -1.0F, 6.0F, 1.0F, 2.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(80, 10).m_171480_()
				.m_171488_(-2.0F, 6.0F, -3.0F, 5.0F, 1.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(135, 9).m_171480_()
				.m_171488_(-3.0F, 5.0F, 2.0F, 5.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(80, 10).m_171480_()
				.m_171488_(2.0F, 4.0F, 1.0F, 1.0F, 1.0F, 2.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(85, 10).m_171480_()
				.m_171488_(-3.0F, 7.0F, -3.0F, 1.0F, 1.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(21, 12).m_171480_()
				.m_171488_(-3.0F, 8.0F, -3.0F, 6.0F, 2.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(84, 14).m_171480_()
				.m_171488_(2.0F, 4.0F, -3.0F, 1.0F, 1.0F, 2.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(84, 14).m_171480_()
				.m_171488_(-3.0F, 5.0F, -2.0F, 1.0F, 1.0F, 4.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(84, 14).m_171480_()
				.m_171488_(-3.0F, 4.0F, -3.0F, 1.0F, 1.0F, 2.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(133, 10).m_171480_()
				.m_171488_(-2.0F, 5.0F, -3.0F, 5.0F, 1.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(137, 14).m_171480_()
				.m_171488_(-3.0F, 6.0F, 2.0F, 1.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(84, 14).m_171480_().m_171488_(-3.0F, 4.0F, 1.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(138, 15).m_171480_()
				.m_171488_(-3.0F, 5.0F, -3.0F, 5.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(139, 12).m_171480_()
				.m_171488_(-3.0F, 6.0F, -2.0F, 1.0F, 1.0F, 4.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(142, 14).m_171480_()
				.m_171488_(-3.025F, 6.0F, 2.0F, 0.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(102, 13).m_171480_()
				.m_171488_(-3.0F, 6.0F, -3.0F, 1.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(144, 15).m_171480_()
				.m_171488_(-3.025F, 6.0F, -3.0F, 0.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(212, 51).m_171480_()
				.m_171488_(-4.0F, -3.0F, 0.0F, 1.0F, 7.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(212, 51).m_171480_()
				.m_171488_(-3.0F, 0.0F, -3.0F, 6.0F, 4.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(81, 10).m_171480_()
				.m_171488_(-2.0F, 4.0F, -3.0F, 4.0F, 1.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(94, 14).m_171480_()
				.m_171488_(-3.0F, -0.05F, -3.0F, 6.0F, 0.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false),
				PartPose.m_171419_(-2.525F, 7.0F, 0.025F));

		// Same pivot as RightArm with x mirrored to 7, which puts it at root x 7, y -7.
		PartDefinition LeftArm =
				Waist.m_171599_("LeftArm", CubeListBuilder.m_171558_(), PartPose.m_171419_(7.0F, -13.0F, 0.0F));

		// Mirror of RightUpper with pose x 2.525, so its inner face lands at 7 + 2.525 - 2.5 =
		// 7.025, just outside Torso's side at 7. The detail strips follow the right arm's layout
		// but use no m_171480_ calls.
		LeftArm.m_171599_("LeftUpper", CubeListBuilder.m_171558_()
						.m_171514_(88, 6).m_171488_(-2.5F, -3.0F, -2.5F, 5.0F, 6.0F, 5.0F, new CubeDeformation(0.0F)).m_171514_(89, 7).m_171488_(-2.0F, 3.0F, -1.975F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)).m_171514_(87, 46).m_171488_(-1.5F, -2.0F, -2.525F, 4.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(91, 43).m_171488_(-2.525F, 1.0F, -2.5F, 0.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)).m_171514_(87, 46)
								.m_171488_(-2.5F, -1.0F, -2.525F, 2.0F, 1.0F, 0.0F,
										new CubeDeformation(0.0F))
								.m_171514_(87, 46)
								.m_171488_(0.5F, 0.0F, -2.525F, 2.0F, 1.0F, 0.0F,
										new CubeDeformation(0.0F))
								.m_171514_(87, 46)
								.m_171488_(-2.5F, 1.0F, -2.525F, 4.0F, 1.0F, 0.0F,
										new CubeDeformation(0.0F))
								.m_171514_(144, 18)
								.m_171488_(-2.5F, 0.0F, -2.525F, 3.0F, 1.0F, 0.0F,
										new CubeDeformation(0.0F))
								.m_171514_(144, 18)
								.m_171488_(-0.5F, -1.0F, -2.525F, 3.0F, 1.0F, 0.0F,
										new CubeDeformation(0.0F))
								.m_171514_(144, 18)
								.m_171488_(-0.5F, -1.0F, 2.525F, 3.0F, 1.0F, 0.0F,
										new CubeDeformation(0.0F))
								.m_171514_(144, 18)
								.m_171488_(-2.5F, 0.0F, 2.525F, 3.0F, 1.0F, 0.0F,
										new CubeDeformation(0.0F))
								.m_171514_(87, 46)
								.m_171488_(-2.5F, 1.0F, 2.525F, 4.0F, 1.0F, 0.0F,
										new CubeDeformation(0.0F))
								.m_171514_(87, 46)
								.m_171488_(0.5F, 0.0F, 2.525F, 2.0F, 1.0F, 0.0F,
										new CubeDeformation(0.0F))
								.m_171514_(87, 46)
								.m_171488_(-2.5F, -1.0F, 2.525F, 2.0F, 1.0F, 0.0F,
										new CubeDeformation(0.0F))
								.m_171514_(87, 46)
								.m_171488_(-1.5F, -2.0F, 2.525F, 4.0F, 1.0F, 0.0F,
										new CubeDeformation(0.0F))
								.m_171514_(144, 10)
								.m_171488_(2.525F, -1.0F, -2.5F, 0.0F, 1.0F, 5.0F,
										new CubeDeformation(0.0F))
								.m_171514_(82, 41)
								.m_171488_(2.525F, 0.0F, -2.5F, 0.0F, 1.0F, 5.0F,
										new CubeDeformation(0.0F))
								.m_171514_(82, 41)
								.m_171488_(2.525F, -2.0F, -2.5F, 0.0F, 1.0F, 5.0F,
										new CubeDeformation(0.0F))
								.m_171514_(144, 10)
								.m_171488_(-2.525F, 0.0F, -2.5F, 0.0F, 1.0F, 5.0F,
										new CubeDeformation(0.0F))
								.m_171514_(94, 38)
								.m_171488_(-2.525F, -1.0F, -2.5F, 0.0F, 1.0F, 5.0F,
										new CubeDeformation(0.0F)),
						PartPose.m_171419_(2.525F, 0.0F, 0.0F));

		// Mirror of Rightfist. It has the pose (2.525, 7, 0.025) from LeftArm and the same y
		// stacking from 0 to 10, and its upright strip runs from x 3 to 4 where the right fist has
		// it from -4 to -3.
		LeftArm.m_171599_("Leftfist", CubeListBuilder.m_171558_()
				.m_171514_(212, 51)
				.m_171488_(-3.0F, 0.0F, -3.0F, 6.0F, 4.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171514_(81, 10)
				.m_171488_(-2.0F, 4.0F, -3.0F, 4.0F, 1.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171514_(21, 12)
				.m_171488_(-3.0F, 8.0F, -3.0F, 6.0F, 2.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171514_(85, 10)
				.m_171488_(2.0F, 7.0F, -3.0F, 1.0F, 1.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171514_(133, 10)
				.m_171488_(-3.0F, 5.0F, -3.0F, 5.0F, 1.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171514_(81, 10)
				.m_171488_(-3.0F, 6.0F, -3.0F, 5.0F, 1.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171514_(21, 12)
				.m_171488_(-3.0F, 7.0F, -3.0F, 5.0F, 1.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171514_(84, 14)
				.m_171488_(2.0F, 4.0F, -3.0F, 1.0F, 1.0F, 2.0F,
						new CubeDeformation(0.0F))
				.m_171514_(84, 14)
				.m_171488_(2.0F, 4.0F, 1.0F, 1.0F, 1.0F, 2.0F,
						new CubeDeformation(0.0F))
				.m_171514_(216, 55)
				.m_171488_(-3.0F, 4.0F, -1.0F, 6.0F, 1.0F, 2.0F,
						new CubeDeformation(0.0F))
				.m_171514_(84, 14)
				.m_171488_(-3.0F, 4.0F, 1.0F, 1.0F, 1.0F, 2.0F,
						new CubeDeformation(0.0F))
				.m_171514_(84, 14)
				.m_171488_(-3.0F, 4.0F, -3.0F, 1.0F, 1.0F, 2.0F,
						new CubeDeformation(0.0F))
				.m_171514_(138, 15)
				.m_171488_(-2.0F, 5.0F, -3.0F, 5.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171514_(138, 15)
				.m_171488_(-2.0F, 5.0F, 2.0F, 5.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171514_(82, 12)
				.m_171488_(2.0F, 5.0F, -2.0F, 1.0F, 1.0F, 4.0F,
						new CubeDeformation(0.0F))
				.m_171514_(139, 12)
				.m_171488_(2.0F, 6.0F, -2.0F, 1.0F, 1.0F, 4.0F,
						new CubeDeformation(0.0F))
				.m_171514_(102, 13)
				.m_171488_(2.0F, 6.0F, -3.0F, 1.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171514_(102, 13)
				.m_171488_(2.0F, 6.0F, 2.0F, 1.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171514_(144, 15)
				.m_171488_(3.025F, 6.0F, -3.0F, 0.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171514_(144, 15)
				.m_171488_(3.025F, 6.0F, 2.0F, 0.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171514_(213, 54)
				.m_171488_(3.0F, -3.0F, 0.0F, 1.0F, 7.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(88, 9)
				.m_171488_(-3.0F, -0.05F, -3.0F, 6.0F, 0.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171419_(2.525F, 7.0F, 0.025F));

		// Hip pivot posed 17 below Fullbody at x -3, which is root y 6, like Waist. Its two
		// children are siblings, so the shin does not follow RightLegUpper.
		PartDefinition RightLeg =
				Fullbody.m_171599_("RightLeg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-3.0F, 17.0F, 0.0F));

		// Thigh. The pose z of -3.05 and the main box's z start of 0.05 cancel, so the 6-deep box
		// spans z -3 to 3 around the hip pivot. Its x range of -3 to 3 likewise centers it on the
		// pivot at x -3, giving root x -6 to 0, and the box runs from y -1 to 7. Flat details
		// placed at z 0 land at -3.05 in leg space, just in front of the box face at -3.
		RightLeg.m_171599_("RightLegUpper", CubeListBuilder.m_171558_()
				.m_171514_(92, 49).m_171480_()
				.m_171488_(-1.0F, 0.0F, 0.0F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(92, 49).m_171480_()
				.m_171488_(-2.0F, 1.0F, 0.0F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(90, 45).m_171480_()
				.m_171488_(-1.025F, 0.0F, 0.025F, 1.0F, 0.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(144, 20).m_171480_()
				.m_171488_(-3.0F, 0.0F, 6.05F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(92, 49).m_171480_()
				.m_171488_(-2.0F, 1.0F, 6.05F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(92, 49).m_171480_()
				.m_171488_(-1.0F, 0.0F, 6.05F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(146, 18).m_171480_()
				.m_171488_(-3.0F, 0.0F, 0.0F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(86, 43).m_171480_()
				.m_171488_(-3.025F, 2.0F, 0.025F, 0.0F, 1.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(92, 49).m_171480_()
				.m_171488_(-3.0F, 2.0F, 0.0F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(144, 17).m_171480_()
				.m_171488_(-3.0F, 1.0F, 0.0F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(92, 49).m_171480_()
				.m_171488_(-3.0F, 2.0F, 6.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(144, 15).m_171480_()
				.m_171488_(-3.0F, 1.0F, 6.05F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(141, 10).m_171480_()
				.m_171488_(-3.025F, 0.0F, 0.025F, 0.0F, 2.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(139, 10).m_171480_()
				.m_171488_(-3.025F, 0.0F, 0.025F, 2.0F, 0.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(85, 5).m_171480_()
				.m_171488_(-3.0F, -1.0F, 0.05F, 6.0F, 8.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false),
				PartPose.m_171419_(0.0F, 0.0F, -3.05F));

		// Shin, posed 6 below the hip and 0.5 back. Its solid boxes stack from y 0 to 5, 5 to 11
		// and 11 to 12, so in leg space it runs from 6 to 18 and overlaps the thigh's bottom at 7
		// by one unit; in root space it ends at 6 + 18 = 24. The boxes span z -3 to 4, which the
		// -0.5 shift turns into -3.5 to 3.5, centered on the hip. Front details at z -3.025 sit
		// just in front of the -3 face, and rear ones at 4.025 sit behind the 4 face.
		RightLeg.m_171599_("RightLegLower", CubeListBuilder.m_171558_()
				.m_171514_(129, 11).m_171480_()
				.m_171488_(-3.5F, 11.0F, -3.0F, 7.0F, 1.0F, 7.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(87, 47).m_171480_()
				.m_171488_(-2.0F, 5.0F, -3.025F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(88, 47).m_171480_()
				.m_171488_(1.0F, 5.0F, -3.025F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(87, 47).m_171480_()
				.m_171488_(1.5F, 5.0F, -3.025F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(88, 47).m_171480_()
				.m_171488_(-3.5F, 4.0F, 4.025F, 7.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(87, 47).m_171480_()
				.m_171488_(1.5F, 2.0F, -3.025F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(87, 47).m_171480_()
				.m_171488_(-2.0F, 3.0F, -3.025F, 4.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(88, 47).m_171480_()
				.m_171488_(-2.0F, 2.0F, -3.025F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(88, 47).m_171480_()
				.m_171488_(1.0F, 2.0F, -3.025F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(84, 4).m_171480_()
				.m_171488_(-3.5F, 0.0F, -3.0F, 7.0F, 5.0F, 7.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(87, 47).m_171480_()
				.m_171488_(-2.0F, 6.0F, -3.025F, 4.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(206, 49).m_171480_()
				.m_171488_(-3.5F, 5.0F, -3.0F, 7.0F, 6.0F, 7.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(88, 47).m_171480_()
				.m_171488_(-3.5F, 5.0F, -3.025F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(87, 46).m_171480_()
				.m_171488_(-3.525F, 4.0F, -3.0F, 0.0F, 2.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(87, 46).m_171480_()
				.m_171488_(0.525F, 4.0F, -3.0F, 0.0F, 2.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(82, 41).m_171480_()
				.m_171488_(0.525F, 4.0F, -2.0F, 0.0F, 1.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(81, 40).m_171480_()
				.m_171488_(0.525F, 2.0F, -3.0F, 0.0F, 1.0F, 7.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(81, 40).m_171480_()
				.m_171488_(-3.525F, 4.0F, -2.0F, 0.0F, 1.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(138, 7).m_171480_()
				.m_171488_(-3.525F, 3.0F, -3.0F, 0.0F, 1.0F, 7.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(88, 47).m_171480_()
				.m_171488_(-3.5F, 2.0F, -3.025F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(83, 47).m_171480_()
				.m_171488_(-3.5F, 2.0F, 4.025F, 7.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(136, 17).m_171480_()
				.m_171488_(-3.5F, 3.0F, 4.025F, 7.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(81, 40).m_171480_()
				.m_171488_(-3.525F, 2.0F, -3.0F, 0.0F, 1.0F, 7.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(142, 16).m_171480_()
				.m_171488_(-3.0F, 3.0F, -3.025F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(142, 16).m_171480_()
				.m_171488_(-1.0F, 5.0F, -3.025F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(142, 16).m_171480_()
				.m_171488_(2.0F, 3.0F, -3.025F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(142, 16).m_171480_()
				.m_171488_(2.5F, 3.0F, -3.025F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(142, 16).m_171480_()
				.m_171488_(-3.5F, 3.0F, -3.025F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(138, 11).m_171480_()
				.m_171488_(0.525F, 3.0F, -3.0F, 0.0F, 1.0F, 7.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(142, 16).m_171480_()
				.m_171488_(-2.0F, 4.0F, -3.025F, 4.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(87, 46).m_171480_()
				.m_171488_(3.55F, 4.0F, -3.0F, 0.0F, 2.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(82, 41).m_171480_()
				.m_171488_(3.55F, 4.0F, -2.0F, 0.0F, 1.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(81, 40).m_171480_()
				.m_171488_(3.55F, 2.0F, -3.0F, 0.0F, 1.0F, 7.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false).m_171514_(138, 11).m_171480_()
				.m_171488_(3.55F, 3.0F, -3.0F, 0.0F, 1.0F, 7.0F,
						new CubeDeformation(0.0F))
				.m_171555_(false),
				PartPose.m_171419_(0.0F, 6.0F, -0.5F));

		// Same hip pivot as RightLeg with x mirrored to 3, so the left thigh covers root x 0 to 6.
		PartDefinition LeftLeg =
				Fullbody.m_171599_("LeftLeg", CubeListBuilder.m_171558_(), PartPose.m_171419_(3.0F, 17.0F, 0.0F));

		// Mirror of RightLegUpper without m_171480_ calls; the same -3.05 pose and 0.05 box start
		// center its 6-deep box on the hip.
		LeftLeg.m_171599_("LeftLegUpper", CubeListBuilder.m_171558_()
						.m_171514_(92, 49).m_171488_(0.0F, 0.0F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(92, 49).m_171488_(1.0F, 1.0F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(92, 49).m_171488_(2.0F, 2.0F, 0.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(144, 17).m_171488_(2.0F, 1.0F, 0.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(143, 17)
								.m_171488_(1.0F, 0.0F, 0.0F, 2.0F, 1.0F, 0.0F,
										new CubeDeformation(0.0F))
								.m_171514_(86, 43)
								.m_171488_(3.025F, 2.0F, 0.025F, 0.0F, 1.0F, 6.0F,
										new CubeDeformation(0.0F))
								.m_171514_(141, 10)
								.m_171488_(3.025F, 0.0F, 0.025F, 0.0F, 2.0F, 6.0F,
										new CubeDeformation(0.0F))
								.m_171514_(139, 10)
								.m_171488_(1.025F, 0.0F, 0.025F, 2.0F, 0.0F, 6.0F,
										new CubeDeformation(0.0F))
								.m_171514_(104, 45)
								.m_171488_(0.025F, 0.0F, 0.025F, 1.0F, 0.0F, 6.0F,
										new CubeDeformation(0.0F))
								.m_171514_(92, 49)
								.m_171488_(2.0F, 2.0F, 6.05F, 1.0F, 1.0F, 0.0F,
										new CubeDeformation(0.0F))
								.m_171514_(144, 15)
								.m_171488_(2.0F, 1.0F, 6.05F, 1.0F, 1.0F, 0.0F,
										new CubeDeformation(0.0F))
								.m_171514_(143, 15)
								.m_171488_(1.0F, 0.0F, 6.05F, 2.0F, 1.0F, 0.0F,
										new CubeDeformation(0.0F))
								.m_171514_(92, 49)
								.m_171488_(1.0F, 1.0F, 6.05F, 1.0F, 2.0F, 0.0F,
										new CubeDeformation(0.0F))
								.m_171514_(92, 49)
								.m_171488_(0.0F, 0.0F, 6.05F, 1.0F, 2.0F, 0.0F,
										new CubeDeformation(0.0F))
								.m_171514_(85, 5)
								.m_171488_(-3.0F, -1.0F, 0.05F, 6.0F, 8.0F, 6.0F,
										new CubeDeformation(0.0F)),
						PartPose.m_171419_(0.0F, 0.0F, -3.05F));

		// Mirror of RightLegLower with the same pose (0, 6, -0.5) and box stack; most of its side
		// panels sit at x ±3.525 or ±3.55, just outside the 7-wide box's sides at ±3.5.
		LeftLeg.m_171599_("LeftLowerLeg", CubeListBuilder.m_171558_()
				.m_171514_(84, 4)
				.m_171488_(-3.5F, 0.0F, -3.0F, 7.0F, 5.0F, 7.0F,
						new CubeDeformation(0.0F))
				.m_171514_(87, 47)
				.m_171488_(-3.5F, 2.0F, -3.025F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(88, 47)
				.m_171488_(1.5F, 2.0F, -3.025F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(88, 47)
				.m_171488_(-2.0F, 2.0F, -3.025F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(88, 47)
				.m_171488_(1.0F, 2.0F, -3.025F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(87, 47)
				.m_171488_(-2.0F, 3.0F, -3.025F, 4.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(88, 47)
				.m_171488_(1.5F, 5.0F, -3.025F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(87, 47)
				.m_171488_(-3.5F, 5.0F, -3.025F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(87, 47)
				.m_171488_(-2.0F, 6.0F, -3.025F, 4.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(88, 47)
				.m_171488_(1.0F, 5.0F, -3.025F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(88, 47)
				.m_171488_(-2.0F, 5.0F, -3.025F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(206, 49)
				.m_171488_(-3.5F, 5.0F, -3.0F, 7.0F, 6.0F, 7.0F,
						new CubeDeformation(0.0F))
				.m_171514_(128, 13)
				.m_171488_(-3.5F, 11.0F, -3.0F, 7.0F, 1.0F, 7.0F,
						new CubeDeformation(0.0F))
				.m_171514_(87, 46)
				.m_171488_(3.525F, 4.0F, -3.0F, 0.0F, 2.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171514_(87, 46)
				.m_171488_(-3.55F, 4.0F, -3.0F, 0.0F, 2.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171514_(82, 41)
				.m_171488_(-3.55F, 4.0F, -2.0F, 0.0F, 1.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171514_(81, 40)
				.m_171488_(-3.55F, 2.0F, -3.0F, 0.0F, 1.0F, 7.0F,
						new CubeDeformation(0.0F))
				.m_171514_(81, 40)
				.m_171488_(3.525F, 2.0F, -3.0F, 0.0F, 1.0F, 7.0F,
						new CubeDeformation(0.0F))
				.m_171514_(82, 41)
				.m_171488_(3.525F, 4.0F, -2.0F, 0.0F, 1.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171514_(83, 47)
				.m_171488_(-3.5F, 2.0F, 4.025F, 7.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(83, 47)
				.m_171488_(-3.5F, 4.0F, 4.025F, 7.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(136, 17)
				.m_171488_(-3.5F, 3.0F, 4.025F, 7.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(138, 10)
				.m_171488_(3.525F, 3.0F, -3.0F, 0.0F, 1.0F, 7.0F,
						new CubeDeformation(0.0F))
				.m_171514_(142, 16)
				.m_171488_(-2.0F, 4.0F, -3.025F, 4.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(142, 16)
				.m_171488_(-3.0F, 3.0F, -3.025F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(142, 16)
				.m_171488_(-3.5F, 3.0F, -3.025F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(142, 16)
				.m_171488_(2.5F, 3.0F, -3.025F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(142, 16)
				.m_171488_(2.0F, 3.0F, -3.025F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(138, 11)
				.m_171488_(-3.55F, 3.0F, -3.0F, 0.0F, 1.0F, 7.0F,
						new CubeDeformation(0.0F))
				.m_171514_(143, 16)
				.m_171488_(-1.0F, 5.0F, -3.025F, 2.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F))
				.m_171514_(87, 46)
				.m_171488_(-0.525F, 4.0F, -3.0F, 0.0F, 2.0F, 1.0F,
						new CubeDeformation(0.0F))
				.m_171514_(82, 41)
				.m_171488_(-0.525F, 4.0F, -2.0F, 0.0F, 1.0F, 6.0F,
						new CubeDeformation(0.0F))
				.m_171514_(81, 40)
				.m_171488_(-0.525F, 2.0F, -3.0F, 0.0F, 1.0F, 7.0F,
						new CubeDeformation(0.0F))
				.m_171514_(138, 11)
				.m_171488_(-0.525F, 3.0F, -3.0F, 0.0F, 1.0F, 7.0F,
						new CubeDeformation(0.0F)),
						PartPose.m_171419_(0.0F, 6.0F, -0.5F));

		// The two 256 values are what every m_171514_ pair above is measured against; the largest
		// first value among those pairs is 246 and the largest second value is 55, so all of them
		// fall inside 256 by 256.
		return LayerDefinition.m_171565_(meshDefinition, 256, 256);
	}

	/**
	 * Maps a part name to its field for code that poses parts by name. Matching is exact and
	 * case-sensitive, so "RightFist" or "LeftLegLower" fall through to default and return null,
	 * and callers must check for null. A null argument never reaches default, because a Java
	 * switch on a null String throws NullPointerException. Adding a part means adding a field, a
	 * lookup in the constructor and a case here.
	 */
	public ModelPart animationBone(String bone) {
		return switch (bone) {
			// Returns the topmost part, which carries the whole figure.
			case "Fullbody" -> Fullbody;
			case "Head" -> Head;
			case "Waist" -> Waist;
			case "Body" -> Body;
			case "Torso" -> Torso;
			case "LowerTorso" -> LowerTorso;
			case "Belt" -> Belt;
			// Returns the empty shoulder pivot, which carries both arm pieces; RightUpper and
			// Rightfist each move only their own piece.
			case "RightArm" -> RightArm;
			case "RightUpper" -> RightUpper;
			case "Rightfist" -> Rightfist;
			case "LeftArm" -> LeftArm;
			case "LeftUpper" -> LeftUpper;
			case "Leftfist" -> Leftfist;
			case "RightLeg" -> RightLeg;
			case "RightLegUpper" -> RightLegUpper;
			case "RightLegLower" -> RightLegLower;
			case "LeftLeg" -> LeftLeg;
			case "LeftLegUpper" -> LeftLegUpper;
			case "LeftLowerLeg" -> LeftLowerLeg;
			// Unknown names, including the two hair pieces, end here.
			default -> null;
		};
	}

	/**
	 * Poses the model for one frame in two layers. ageInTicks is divided by 20 to get seconds at
	 * the game's 20 ticks per second, so 50 ticks become 2.5 for "Idle". actionTime is passed
	 * through unchanged, so it must already be in whatever unit AllMightUserAnimations.apply uses
	 * for that action.
	 */
	public void applyAnimatedPose(float ageInTicks, String action, float actionTime) {
		// Runs m_233569_ on every part listed by Fullbody's m_171331_ and must stay ahead of both
		// apply calls, so its work on each part is done before either animation touches that part,
		// on every frame.
		this.Fullbody.m_171331_().forEach(ModelPart::m_233569_);
		// Idle always runs, whatever the action, so it forms the base that any action is laid
		// over.
		AllMightUserAnimations.apply(this, "Idle", ageInTicks / 20.0F);
		// The null check and the "Idle" test keep Idle from running twice in one frame; with a
		// null action or "Idle", only the base call above runs. The constant sits on the left of
		// equals, so that test alone could not throw on null.
		if (action != null && !"Idle".equals(action)) {
			// Runs after Idle, so for any part both animations touch, the action's call is the
			// last one to act on it.
			AllMightUserAnimations.apply(this, action, actionTime);
		}
	}

	/**
	 * Leaves every part unchanged; within this class, parts are posed only through
	 * applyAnimatedPose, so a pose appears only if that method has run.
	 */
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
			float netHeadYaw, float headPitch) {
	}

	/**
	 * Draws the model by passing every argument through to Fullbody unchanged.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight,
			int packedOverlay, float red, float green, float blue, float alpha) {
		// Only Fullbody receives the draw call. Every other part was defined beneath it, so the
		// whole figure is drawn through it, and a part added outside the Fullbody subtree would
		// not be reached here.
		this.Fullbody.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red,
				green, blue, alpha);
	}
}
