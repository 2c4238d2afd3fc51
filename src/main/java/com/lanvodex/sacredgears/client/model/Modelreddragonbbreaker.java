package com.lanvodex.sacredgears.client.model;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class Modelreddragonbbreaker<T extends Entity> extends EntityModel<T> {
	/**
	 * Registering the layer definition and baking this model must both use this same constant, so
	 * the mesh and these lookups refer to one layer.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("sacred_gears", "modelreddragonbbreaker"), "main");
	public final ModelPart Head;
	public final ModelPart Body;
	public final ModelPart RightArm;
	private final ModelPart part_04_Emitter_housing2;
	private final ModelPart part_05_Circular_emerald_core3;
	private final ModelPart part_05_Circular_emerald_core4;
	private final ModelPart part_06_Gold_lateral_side_blades2;
	private final ModelPart part_02_Open_armored_bracer2;
	private final ModelPart part_03_Dorsal_segmented_shell2;
	public final ModelPart LeftArm;
	private final ModelPart part_04_Emitter_housing;
	private final ModelPart part_05_Circular_emerald_core;
	private final ModelPart part_05_Circular_emerald_core2;
	private final ModelPart part_06_Gold_lateral_side_blades;
	private final ModelPart part_02_Open_armored_bracer;
	private final ModelPart part_03_Dorsal_segmented_shell;
	public final ModelPart RightLeg;
	public final ModelPart LeftLeg;

	// Looks up the named child parts of the baked root, including the nested arm parts
	public Modelreddragonbbreaker(ModelPart root) {
		this.Head = root.m_171324_("Head");
		this.Body = root.m_171324_("Body");
		this.RightArm = root.m_171324_("RightArm");
		// These lookups read this.RightArm, so they must stay after it is assigned; being children
		// of the arm rather than root, they move with the arm's pose.
		this.part_04_Emitter_housing2 = this.RightArm.m_171324_("04_Emitter_housing2");
		this.part_05_Circular_emerald_core3 = this.RightArm.m_171324_("05_Circular_emerald_core3");
		this.part_05_Circular_emerald_core4 = this.RightArm.m_171324_("05_Circular_emerald_core4");
		this.part_06_Gold_lateral_side_blades2 = this.RightArm.m_171324_("06_Gold_lateral_side_blades2");
		this.part_02_Open_armored_bracer2 = this.RightArm.m_171324_("02_Open_armored_bracer2");
		this.part_03_Dorsal_segmented_shell2 = this.RightArm.m_171324_("03_Dorsal_segmented_shell2");
		this.LeftArm = root.m_171324_("LeftArm");
		// Left-arm keys use spaces where right-arm keys use underscores; each key must match the
		// child name exactly as declared in the mesh, so one side cannot be renamed alone.
		this.part_04_Emitter_housing = this.LeftArm.m_171324_("04 Emitter housing");
		this.part_05_Circular_emerald_core = this.LeftArm.m_171324_("05 Circular emerald core");
		this.part_05_Circular_emerald_core2 = this.LeftArm.m_171324_("05_Circular_emerald_core2");
		this.part_06_Gold_lateral_side_blades = this.LeftArm.m_171324_("06 Gold lateral side blades");
		this.part_02_Open_armored_bracer = this.LeftArm.m_171324_("02 Open armored bracer");
		this.part_03_Dorsal_segmented_shell = this.LeftArm.m_171324_("03 Dorsal segmented shell");
		this.RightLeg = root.m_171324_("RightLeg");
		this.LeftLeg = root.m_171324_("LeftLeg");
	}

}
