/*
 * Builds and animates a detailed humanoid mesh for FreedSellzenEntity on the client.
 * createBodyLayer declares every cube as a named child of the humanoid parts, plus seven empty
 * pivot parts: four coat tails under the legs and three long-hair groups under the head. The
 * constructor pulls those seven pivots back out of the baked root by the same names. Each frame
 * m_6973_ first runs the inherited animation, then writes movement-driven rotations onto the
 * pivots, and while the entity reports combat ticks it overrides several part rotations with a
 * pose picked by the combat action. The hair rest angles in m_6973_ repeat literals from
 * createBodyLayer, so the two places must change together.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.entity.FreedSellzenEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Custom humanoid model for the freed sellzen.
 *
 * Keeps the humanoid part graph (head, body, arms, legs) and hangs detailed
 * pieces off it: a coat with open front panels over a shirt, front and rear
 * coat tails on the legs that are animated in setupAnim, long hair pivots on
 * the head, and trousers on tall boots.
 */
public final class FreedCombatModel extends HumanoidModel<FreedSellzenEntity> {
    /**
     * Layer key with namespace sacred_gears, path freed_sellzen_detailed and layer name main. The
     * root given to the constructor has to be baked from createBodyLayer's definition, because the
     * constructor looks up child names that only that definition declares.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("sacred_gears", "freed_sellzen_detailed"), "main");

    /**
     * Front and rear coat-tail pivots, two per leg. Each holds no cube of its own, only the cloth
     * and trim children beneath it, so rotating the pivot swings the whole tail about the point
     * set in createBodyLayer. m_6973_ writes only their f_104203_ value; their pose in
     * createBodyLayer carries just three offset numbers.
     */
    private final ModelPart rightTail;
    private final ModelPart leftTail;
    /**
     * m_6973_ gives each rear tail the opposite sign of the front tail on the same leg, at 0.6 of
     * its size.
     */
    private final ModelPart backRightTail;
    private final ModelPart backLeftTail;
    /** Long hair pivots (children of the head) that sway with the stride. */
    private final ModelPart leftHair;
    /**
     * Mirror of leftHair: the pivot is at x -3.0 instead of 3.0, and m_6973_ subtracts the swing
     * where leftHair adds it, so the two locks move symmetrically about the centre line.
     */
    private final ModelPart rightHair;
    /**
     * Unlike the side locks, m_6973_ drives this group's f_104203_ from amount alone rather than
     * from the stride wave, so it leans by a steady extra angle while moving instead of swinging
     * back and forth.
     */
    private final ModelPart backHair;

    /**
     * Each lookup is made on the part that the pivot was added under in createBodyLayer: tails
     * under right_leg and left_leg, hair under head. A pivot looked up on the wrong parent, or a
     * name that differs by one character, does not resolve.
     */
    public FreedCombatModel(ModelPart root) {
        // Must come first, both because Java requires it and because the lookups below read parts
        // held by the superclass.
        super(root);
        // f_102813_ serves both right-side tails and f_102814_ both left-side ones, matching the
        // right_leg and left_leg parents used for these names in createBodyLayer.
        rightTail = f_102813_.m_171324_("right_front_coat_tail");
        leftTail = f_102814_.m_171324_("left_front_coat_tail");
        backRightTail = f_102813_.m_171324_("right_rear_coat_tail");
        backLeftTail = f_102814_.m_171324_("left_rear_coat_tail");
        // All three hair groups are children of the part held in f_102808_, so they turn with it
        // as well as with the swing that m_6973_ adds.
        leftHair = f_102808_.m_171324_("long_hair_left");
        rightHair = f_102808_.m_171324_("long_hair_right");
        backHair = f_102808_.m_171324_("long_hair_back");
    }

    /**
     * Declares the whole mesh in one pass. Each humanoid part is added to the root with an empty
     * cube list and a pivot, and all visible geometry hangs off it as named children whose
     * coordinates are relative to that pivot. The running number in every child name keeps names
     * distinct even where the descriptive tail repeats, as with cube_009 and cube_069 or cube_067
     * and cube_068. Left and right pieces are mostly built as pairs, with x positions and rotation
     * signs negated.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // Keep the humanoid part graph; the hat part is left empty.
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        // Head pivot is at the origin. The head cube spans y -8 to 0, and the face is the z = -4
        // plane that the eye and mouth pieces sit just in front of.
        PartDefinition part_head = root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // Base head cube, 8 across from -4 to 4 in x and z. Its texture offset 0,0, along with
        // those of the torso, sleeves and trousers (16,16; 40,16; 32,48; 0,16; 16,48), are the
        // low-corner offsets; every other piece reads from row 110 or below.
        part_head.m_171599_("cube_001_head_expressively_painted_skin", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The skullcap is 0.2 wider than the head on each side in x (-4.2 to 4.2 against -4 to 4).
        // It spans y -8.7 to -7.4, so it wraps the top 0.6 of the head and rises 0.7 above it.
        part_head.m_171599_("cube_002_hair_close_fitted_silver_skullcap", CubeListBuilder.m_171558_().m_171514_(0, 192).m_171481_(-4.2F, -8.7F, -4.2F, 8.4F, 1.3F, 8.45F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The top layer spans y -9.15 to -8.6 and overlaps the skullcap's top at -8.7 by 0.1. It
        // is only 6.7 wide, so the cap's edge stays visible around it.
        part_head.m_171599_("cube_003_hair_bright_irregular_top", CubeListBuilder.m_171558_().m_171514_(0, 128).m_171481_(-3.4F, -9.15F, -3.35F, 6.7F, 0.55F, 6.45F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The back roots span z 3.94 to 4.58, straddling the head's rear face at z = 4, and cover
        // it from y -7.7 down to -2.3.
        part_head.m_171599_("cube_004_hair_darker_back_roots", CubeListBuilder.m_171558_().m_171514_(64, 128).m_171481_(-3.9F, -7.7F, 3.94F, 7.8F, 5.4F, 0.64F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // Face markings: eyebrows, eyes and mouth.
        part_head.m_171599_("cube_005_expression_right_tilted_eyebrow", CubeListBuilder.m_171558_().m_171514_(224, 128).m_171481_(-1.04F, -0.16F, -0.08F, 2.15F, 0.34F, 0.14F), PartPose.m_171423_(-1.96F, -4.51F, -4.28F, 0.0F, 0.0F, 0.15708F));
        // The eye layers' front faces step 0.1 toward the viewer: the white at z -4.22, the iris
        // at -4.32 and the pupil at -4.42. Each visible face therefore lies in front of the layer
        // beneath it.
        part_head.m_171599_("cube_006_expression_right_white_eye", CubeListBuilder.m_171558_().m_171514_(160, 160).m_171481_(-2.95F, -4.2F, -4.22F, 1.85F, 0.55F, 0.1F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The iris spans x -2.1 to -1.1, at the inner end of the white (-2.95 to -1.1), and the
        // pupil (-1.9 to -1.71) lies inside the iris.
        part_head.m_171599_("cube_007_expression_right_iris", CubeListBuilder.m_171558_().m_171514_(191, 128).m_171481_(-2.1F, -4.19F, -4.32F, 1.0F, 0.54F, 0.12F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_head.m_171599_("cube_008_expression_right_pupil", CubeListBuilder.m_171558_().m_171514_(224, 128).m_171481_(-1.9F, -4.12F, -4.42F, 0.19F, 0.44F, 0.11F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // This smirk line is rotated -0.087266 about its pose point at x 1.01. cube_069 places its
        // twin at x -1.01 with the rotation negated, and the reflected cube span (-1.29 to 1.04
        // against -1.04 to 1.29) keeps the pair symmetric about x = 0.
        part_head.m_171599_("cube_009_expression_smirk_dark_line", CubeListBuilder.m_171558_().m_171514_(224, 128).m_171481_(-1.04F, -0.03F, -0.06F, 2.33F, 0.18F, 0.08F), PartPose.m_171423_(1.01F, -1.35F, -4.12F, 0.0F, 0.0F, -0.087266F));
        // The pose x of -0.25 shifts this corner piece to x 2.11 to 2.48 and y -1.7 to -1.3, near
        // the outer end of the smirk line.
        part_head.m_171599_("cube_010_expression_upper_mouth_corner", CubeListBuilder.m_171558_().m_171514_(224, 128).m_171481_(2.36F, -1.7F, -4.19F, 0.37F, 0.4F, 0.06F), PartPose.m_171419_(-0.25F, 0.0F, 0.0F));
        // The temple roots span x -4.65 to -3.75, so they overlap the head's side face at x = -4
        // by 0.25. They run 7 deep, from z -3.6 to 3.4, and cover y -7.7 to -2.6.
        part_head.m_171599_("cube_011_hair_right_temple_roots", CubeListBuilder.m_171558_().m_171514_(32, 128).m_171481_(-4.65F, -7.7F, -3.6F, 0.9F, 5.1F, 7.0F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The three right cheek sweeps share pose y -6.0 and z -3.15 and step inward in pose x
        // (-4.34, -4.04, -3.74). Their cubes start lower (y -0.3, 0.25, 0.8) and grow longer (6.2,
        // 6.35, 6.5), so each strand sits a little further down than the last.
        part_head.m_171599_("cube_012_hair_right_cheek_sweep_0", CubeListBuilder.m_171558_().m_171514_(64, 128).m_171481_(-0.36F, -0.3F, -0.55F, 0.72F, 6.2F, 1.3F), PartPose.m_171423_(-4.34F, -6.0F, -3.15F, 0.04364F, 0.000761F, 0.017437F));
        part_head.m_171599_("cube_013_hair_right_cheek_sweep_1", CubeListBuilder.m_171558_().m_171514_(32, 128).m_171481_(-0.36F, 0.25F, -0.15F, 0.72F, 6.35F, 1.3F), PartPose.m_171423_(-4.04F, -6.0F, -3.15F, 0.04364F, -0.000761F, -0.017437F));
        part_head.m_171599_("cube_014_hair_right_cheek_sweep_2", CubeListBuilder.m_171558_().m_171514_(128, 160).m_171481_(-0.36F, 0.8F, 0.25F, 0.72F, 6.5F, 1.3F), PartPose.m_171423_(-3.74F, -6.0F, -3.15F, 0.043693F, -0.002283F, -0.05231F));
        // The left temple roots reflect the right ones: x 3.75 to 4.65 against -4.65 to -3.75,
        // with the same 0.25 overlap into the side face at x = 4.
        part_head.m_171599_("cube_015_hair_left_temple_roots", CubeListBuilder.m_171558_().m_171514_(32, 128).m_171481_(3.75F, -7.7F, -3.6F, 0.9F, 5.1F, 7.0F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The left sweeps step outward in pose x (4.26, 4.5, 4.74) while their z rotation falls
        // from 0.15708 to 0.087266, and all three share an x rotation of 0.087266.
        part_head.m_171599_("cube_016_hair_left_cheek_sweep_0", CubeListBuilder.m_171558_().m_171514_(64, 128).m_171481_(-0.36F, -0.3F, -0.55F, 0.72F, 6.2F, 1.3F), PartPose.m_171423_(4.26F, -6.0F, -3.15F, 0.087266F, 0.0F, 0.15708F));
        part_head.m_171599_("cube_017_hair_left_cheek_sweep_1", CubeListBuilder.m_171558_().m_171514_(32, 128).m_171481_(-0.36F, 0.25F, -0.15F, 0.72F, 6.35F, 1.3F), PartPose.m_171423_(4.5F, -6.0F, -3.15F, 0.087266F, 0.0F, 0.122173F));
        part_head.m_171599_("cube_018_hair_left_cheek_sweep_2", CubeListBuilder.m_171558_().m_171514_(128, 160).m_171481_(-0.36F, 0.8F, 0.25F, 0.72F, 6.5F, 1.3F), PartPose.m_171423_(4.74F, -6.0F, -3.15F, 0.087266F, 0.0F, 0.087266F));

        // Empty pivot for the left long strands. Its z rotation 0.213152 is the literal that
        // m_6973_ writes to f_104205_ before adding the swing, so a change made only here is
        // overwritten each frame. Its x and y rotations stay as set here, because m_6973_ never
        // writes them.
        PartDefinition part_long_hair_left = part_head.m_171599_("long_hair_left", CubeListBuilder.m_171558_(), PartPose.m_171423_(3.0F, -5.2F, 2.85F, 0.213152F, -0.046863F, 0.213152F));
        // Four sheet-and-tip pairs follow. The sheets share pose y and z and start at cube y -1.4;
        // they step pose x by 0.55 (-0.8, -0.25, 0.3, 0.85) while shortening by 0.75 each (7.6,
        // 6.85, 6.1, 5.35). Their z rotation grows from -0.10472 to -0.261799, fanning the outer
        // sheets.
        part_long_hair_left.m_171599_("cube_019_hair_left_nape_sheet_0", CubeListBuilder.m_171558_().m_171514_(32, 128).m_171481_(-0.38F, -1.4F, -0.4F, 0.76F, 7.6F, 0.7F), PartPose.m_171423_(-0.8F, -0.3F, 0.95F, -0.087266F, 0.0F, -0.10472F));
        // Each tip shares its sheet's pose x, sits 0.2 further back (z 1.15 against 0.95), and in
        // cube coordinates starts 0.45 above the sheet's end. For example, sheet 0 ends at -1.4 +
        // 7.6 = 6.2 and its tip starts at 5.75. The later tips start 0.75 higher each (5.0, 4.25,
        // 3.5), following the shorter sheets.
        part_long_hair_left.m_171599_("cube_020_hair_left_tapered_nape_tip_0", CubeListBuilder.m_171558_().m_171514_(0, 128).m_171481_(-0.23F, 5.75F, -0.32F, 0.44F, 3.3F, 0.51F), PartPose.m_171423_(-0.8F, -0.3F, 1.15F, -0.15708F, 0.0F, -0.20944F));
        part_long_hair_left.m_171599_("cube_021_hair_left_nape_sheet_1", CubeListBuilder.m_171558_().m_171514_(64, 128).m_171481_(-0.38F, -1.4F, -0.23F, 0.76F, 6.85F, 0.71F), PartPose.m_171423_(-0.25F, -0.3F, 0.95F, -0.087266F, 0.0F, -0.15708F));
        part_long_hair_left.m_171599_("cube_022_hair_left_tapered_nape_tip_1", CubeListBuilder.m_171558_().m_171514_(32, 128).m_171481_(-0.23F, 5.0F, -0.16F, 0.44F, 3.3F, 0.53F), PartPose.m_171423_(-0.25F, -0.3F, 1.15F, -0.15708F, 0.0F, -0.261799F));
        part_long_hair_left.m_171599_("cube_023_hair_left_nape_sheet_2", CubeListBuilder.m_171558_().m_171514_(128, 160).m_171481_(-0.38F, -1.4F, -0.06F, 0.76F, 6.1F, 0.72F), PartPose.m_171423_(0.3F, -0.3F, 0.95F, -0.087266F, 0.0F, -0.20944F));
        part_long_hair_left.m_171599_("cube_024_hair_left_tapered_nape_tip_2", CubeListBuilder.m_171558_().m_171514_(0, 128).m_171481_(-0.23F, 4.25F, 0.0F, 0.44F, 3.3F, 0.55F), PartPose.m_171423_(0.3F, -0.3F, 1.15F, -0.15708F, 0.0F, -0.314159F));
        part_long_hair_left.m_171599_("cube_025_hair_left_nape_sheet_3", CubeListBuilder.m_171558_().m_171514_(32, 128).m_171481_(-0.38F, -1.4F, 0.11F, 0.76F, 5.35F, 0.73F), PartPose.m_171423_(0.85F, -0.3F, 0.95F, -0.087266F, 0.0F, -0.261799F));
        part_long_hair_left.m_171599_("cube_026_hair_left_tapered_nape_tip_3", CubeListBuilder.m_171558_().m_171514_(32, 128).m_171481_(-0.23F, 3.5F, 0.16F, 0.44F, 3.3F, 0.57F), PartPose.m_171423_(0.85F, -0.3F, 1.15F, -0.15708F, 0.0F, -0.366519F));

        // Right long-hair pivot: the left pivot with x, the y rotation and the z rotation negated.
        // Its -0.213152 is again repeated as a literal in m_6973_.
        PartDefinition part_long_hair_right = part_head.m_171599_("long_hair_right", CubeListBuilder.m_171558_(), PartPose.m_171423_(-3.0F, -5.2F, 2.85F, 0.213152F, 0.046863F, -0.213152F));
        // The right strands copy the left ones cube for cube with pose x and z rotation negated,
        // so cube_027 to cube_034 pair with cube_019 to cube_026.
        part_long_hair_right.m_171599_("cube_027_hair_right_nape_sheet_0", CubeListBuilder.m_171558_().m_171514_(32, 128).m_171481_(-0.38F, -1.4F, -0.4F, 0.76F, 7.6F, 0.7F), PartPose.m_171423_(0.8F, -0.3F, 0.95F, -0.087266F, 0.0F, 0.10472F));
        part_long_hair_right.m_171599_("cube_028_hair_right_tapered_nape_tip_0", CubeListBuilder.m_171558_().m_171514_(0, 128).m_171481_(-0.23F, 5.75F, -0.32F, 0.44F, 3.3F, 0.51F), PartPose.m_171423_(0.8F, -0.3F, 1.15F, -0.15708F, 0.0F, 0.20944F));
        part_long_hair_right.m_171599_("cube_029_hair_right_nape_sheet_1", CubeListBuilder.m_171558_().m_171514_(64, 128).m_171481_(-0.38F, -1.4F, -0.23F, 0.76F, 6.85F, 0.71F), PartPose.m_171423_(0.25F, -0.3F, 0.95F, -0.087266F, 0.0F, 0.15708F));
        part_long_hair_right.m_171599_("cube_030_hair_right_tapered_nape_tip_1", CubeListBuilder.m_171558_().m_171514_(32, 128).m_171481_(-0.23F, 5.0F, -0.16F, 0.44F, 3.3F, 0.53F), PartPose.m_171423_(0.25F, -0.3F, 1.15F, -0.15708F, 0.0F, 0.261799F));
        part_long_hair_right.m_171599_("cube_031_hair_right_nape_sheet_2", CubeListBuilder.m_171558_().m_171514_(128, 160).m_171481_(-0.38F, -1.4F, -0.06F, 0.76F, 6.1F, 0.72F), PartPose.m_171423_(-0.3F, -0.3F, 0.95F, -0.087266F, 0.0F, 0.20944F));
        part_long_hair_right.m_171599_("cube_032_hair_right_tapered_nape_tip_2", CubeListBuilder.m_171558_().m_171514_(0, 128).m_171481_(-0.23F, 4.25F, 0.0F, 0.44F, 3.3F, 0.55F), PartPose.m_171423_(-0.3F, -0.3F, 1.15F, -0.15708F, 0.0F, 0.314159F));
        part_long_hair_right.m_171599_("cube_033_hair_right_nape_sheet_3", CubeListBuilder.m_171558_().m_171514_(32, 128).m_171481_(-0.38F, -1.4F, 0.11F, 0.76F, 5.35F, 0.73F), PartPose.m_171423_(-0.85F, -0.3F, 0.95F, -0.087266F, 0.0F, 0.261799F));
        part_long_hair_right.m_171599_("cube_034_hair_right_tapered_nape_tip_3", CubeListBuilder.m_171558_().m_171514_(32, 128).m_171481_(-0.23F, 3.5F, 0.16F, 0.44F, 3.3F, 0.57F), PartPose.m_171423_(-0.85F, -0.3F, 1.15F, -0.15708F, 0.0F, 0.366519F));

        // The back-hair pivot sits at the head's rear (y -5.9, z 3.35) with only an x rotation.
        // m_6973_ rewrites that rotation every frame starting from the same 0.218166, so both
        // literals must agree for the rest pose to match the mesh.
        PartDefinition part_long_hair_back = part_head.m_171599_("long_hair_back", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -5.9F, 3.35F, 0.218166F, 0.0F, 0.0F));
        // Eight sweep-and-end pairs run across the back from pose x -2.9 to 3.15, 0.8 to 0.91
        // apart. Their z rotation falls from 0.139626 through zero at x 0.66 to -0.10472, so the
        // tilt changes sign across the back.
        part_long_hair_back.m_171599_("cube_035_hair_rear_sweep_0", CubeListBuilder.m_171558_().m_171514_(64, 128).m_171481_(-0.44F, -1.65F, -0.15F, 0.88F, 6.65F, 0.65F), PartPose.m_171423_(-2.9F, 0.0F, 0.8F, -0.15708F, 0.0F, 0.139626F));
        // Each pointed end starts 0.5 above its sweep's end. Sweep 0 ends at -1.65 + 6.65 = 5.0
        // and its end starts at 4.5; sweep 1 ends at 6.4 and its end starts at 5.9. The ends take
        // a steeper x rotation (-0.20944 against -0.15708) than their sweeps.
        part_long_hair_back.m_171599_("cube_036_hair_pointed_rear_end_0", CubeListBuilder.m_171558_().m_171514_(0, 128).m_171481_(-0.21F, 4.5F, 0.13F, 0.42F, 2.5F, 0.36F), PartPose.m_171423_(-2.9F, 0.0F, 0.8F, -0.20944F, 0.0F, 0.20944F));
        part_long_hair_back.m_171599_("cube_037_hair_rear_sweep_1", CubeListBuilder.m_171558_().m_171514_(32, 128).m_171481_(-0.44F, -1.65F, -0.02F, 0.88F, 8.05F, 0.68F), PartPose.m_171423_(-2.05F, 0.0F, 0.8F, -0.15708F, 0.0F, 0.10472F));
        part_long_hair_back.m_171599_("cube_038_hair_pointed_rear_end_1", CubeListBuilder.m_171558_().m_171514_(32, 128).m_171481_(-0.21F, 5.9F, 0.13F, 0.42F, 2.5F, 0.36F), PartPose.m_171423_(-2.05F, 0.0F, 0.8F, -0.20944F, 0.0F, 0.15708F));
        part_long_hair_back.m_171599_("cube_039_hair_rear_sweep_2", CubeListBuilder.m_171558_().m_171514_(0, 128).m_171481_(-0.44F, -1.65F, -0.15F, 0.88F, 4.95F, 0.65F), PartPose.m_171423_(-1.15F, 0.0F, 0.8F, -0.15708F, 0.0F, 0.069813F));
        part_long_hair_back.m_171599_("cube_040_hair_pointed_rear_end_2", CubeListBuilder.m_171558_().m_171514_(32, 128).m_171481_(-0.21F, 2.8F, 0.13F, 0.42F, 2.5F, 0.36F), PartPose.m_171423_(-1.15F, 0.0F, 0.8F, -0.20944F, 0.0F, 0.10472F));
        part_long_hair_back.m_171599_("cube_041_hair_rear_sweep_3", CubeListBuilder.m_171558_().m_171514_(128, 160).m_171481_(-0.44F, -1.65F, -0.02F, 0.88F, 9.25F, 0.68F), PartPose.m_171423_(-0.25F, 0.0F, 0.8F, -0.15708F, 0.0F, 0.034907F));
        part_long_hair_back.m_171599_("cube_042_hair_pointed_rear_end_3", CubeListBuilder.m_171558_().m_171514_(0, 128).m_171481_(-0.21F, 7.1F, 0.13F, 0.42F, 2.5F, 0.36F), PartPose.m_171423_(-0.25F, 0.0F, 0.8F, -0.20944F, 0.0F, 0.05236F));
        part_long_hair_back.m_171599_("cube_043_hair_rear_sweep_4", CubeListBuilder.m_171558_().m_171514_(64, 128).m_171481_(-0.44F, -1.65F, -0.15F, 0.88F, 6.15F, 0.65F), PartPose.m_171423_(0.66F, 0.0F, 0.8F, -0.15708F, 0.0F, 0.0F));
        part_long_hair_back.m_171599_("cube_044_hair_pointed_rear_end_4", CubeListBuilder.m_171558_().m_171514_(32, 128).m_171481_(-0.21F, 4.0F, 0.13F, 0.42F, 2.5F, 0.36F), PartPose.m_171423_(0.66F, 0.0F, 0.8F, -0.20944F, 0.0F, 0.0F));
        part_long_hair_back.m_171599_("cube_045_hair_rear_sweep_5", CubeListBuilder.m_171558_().m_171514_(32, 128).m_171481_(-0.44F, -1.65F, -0.02F, 0.88F, 7.55F, 0.68F), PartPose.m_171423_(1.55F, 0.0F, 0.8F, -0.15708F, 0.0F, -0.034907F));
        part_long_hair_back.m_171599_("cube_046_hair_pointed_rear_end_5", CubeListBuilder.m_171558_().m_171514_(32, 128).m_171481_(-0.21F, 5.4F, 0.13F, 0.42F, 2.5F, 0.36F), PartPose.m_171423_(1.55F, 0.0F, 0.8F, -0.20944F, 0.0F, -0.05236F));
        part_long_hair_back.m_171599_("cube_047_hair_rear_sweep_6", CubeListBuilder.m_171558_().m_171514_(0, 128).m_171481_(-0.44F, -1.65F, -0.15F, 0.88F, 5.35F, 0.65F), PartPose.m_171423_(2.35F, 0.0F, 0.8F, -0.15708F, 0.0F, -0.069813F));
        part_long_hair_back.m_171599_("cube_048_hair_pointed_rear_end_6", CubeListBuilder.m_171558_().m_171514_(0, 128).m_171481_(-0.21F, 3.2F, 0.13F, 0.42F, 2.5F, 0.36F), PartPose.m_171423_(2.35F, 0.0F, 0.8F, -0.20944F, 0.0F, -0.10472F));
        part_long_hair_back.m_171599_("cube_049_hair_rear_sweep_7", CubeListBuilder.m_171558_().m_171514_(128, 160).m_171481_(-0.44F, -1.65F, -0.02F, 0.88F, 6.55F, 0.68F), PartPose.m_171423_(3.15F, 0.0F, 0.8F, -0.15708F, 0.0F, -0.10472F));
        part_long_hair_back.m_171599_("cube_050_hair_pointed_rear_end_7", CubeListBuilder.m_171558_().m_171514_(32, 128).m_171481_(-0.21F, 4.4F, 0.13F, 0.42F, 2.5F, 0.36F), PartPose.m_171423_(3.15F, 0.0F, 0.8F, -0.20944F, 0.0F, -0.15708F));
        // The fringe pieces hang directly off the head rather than off a swinging pivot, so
        // m_6973_ never moves them relative to the head. Each fringe and its tip share one pose,
        // so they turn as a unit.
        part_head.m_171599_("cube_051_hair_long_tapered_fringe_0", CubeListBuilder.m_171558_().m_171514_(32, 128).m_171481_(-0.5F, -0.5F, -0.35F, 1.15F, 4.0F, 0.73F), PartPose.m_171423_(-3.6F, -8.1F, -4.79F, 0.122173F, 0.0F, 0.296706F));
        // Each tip is 0.48 of its fringe's width (1.15 × 0.48 = 0.552, 1.18 × 0.48 = 0.5664) and
        // starts 0.55 above the fringe's end. For example, fringe 0 ends at -0.5 + 4.0 = 3.5 and
        // its tip starts at 2.95.
        part_head.m_171599_("cube_052_hair_pointed_fringe_tip_0", CubeListBuilder.m_171558_().m_171514_(128, 160).m_171481_(-0.155F, 2.95F, -0.43F, 0.552F, 1.45F, 0.66F), PartPose.m_171423_(-3.6F, -8.1F, -4.79F, 0.122173F, 0.0F, 0.296706F));
        part_head.m_171599_("cube_053_hair_long_tapered_fringe_1", CubeListBuilder.m_171558_().m_171514_(0, 128).m_171481_(-0.5F, -0.5F, -0.35F, 1.18F, 4.35F, 0.73F), PartPose.m_171423_(-2.55F, -8.35F, -4.59F, 0.122173F, 0.0F, 0.279253F));
        part_head.m_171599_("cube_054_hair_pointed_fringe_tip_1", CubeListBuilder.m_171558_().m_171514_(128, 160).m_171481_(-0.146F, 3.3F, -0.43F, 0.5664F, 1.45F, 0.66F), PartPose.m_171423_(-2.55F, -8.35F, -4.59F, 0.122173F, 0.0F, 0.279253F));
        part_head.m_171599_("cube_055_hair_long_tapered_fringe_2", CubeListBuilder.m_171558_().m_171514_(128, 160).m_171481_(-0.5F, -0.5F, -0.35F, 0.8F, 3.25F, 0.73F), PartPose.m_171423_(-1.12F, -8.15F, -4.57F, 0.082763F, -0.089973F, 0.013725F));
        part_head.m_171599_("cube_056_hair_pointed_fringe_tip_2", CubeListBuilder.m_171558_().m_171514_(64, 128).m_171481_(-0.26F, 2.2F, -0.43F, 0.384F, 1.45F, 0.66F), PartPose.m_171423_(-1.12F, -8.15F, -4.57F, 0.082763F, -0.089973F, 0.013725F));
        // The centre fringe sits furthest forward, at pose z -5.17, which is 0.38 to 0.6 ahead of
        // the others. At 5.0 it is also the longest; the next longest is 4.45.
        part_head.m_171599_("cube_057_hair_long_tapered_fringe_3", CubeListBuilder.m_171558_().m_171514_(32, 128).m_171481_(-0.5F, -0.5F, -0.35F, 1.02F, 5.0F, 0.73F), PartPose.m_171423_(-0.15F, -8.15F, -5.17F, 0.116571F, 0.036655F, 0.063226F));
        part_head.m_171599_("cube_058_hair_pointed_fringe_tip_3", CubeListBuilder.m_171558_().m_171514_(128, 160).m_171481_(-0.194F, 3.95F, -0.43F, 0.4896F, 1.45F, 0.66F), PartPose.m_171423_(-0.15F, -8.15F, -5.17F, 0.116571F, 0.036655F, 0.063226F));
        part_head.m_171599_("cube_059_hair_long_tapered_fringe_4", CubeListBuilder.m_171558_().m_171514_(0, 128).m_171481_(-0.5F, -0.5F, -0.35F, 0.78F, 4.45F, 0.73F), PartPose.m_171423_(0.98F, -8.2F, -4.59F, 0.121138F, 0.015908F, 0.096958F));
        part_head.m_171599_("cube_060_hair_pointed_fringe_tip_4", CubeListBuilder.m_171558_().m_171514_(128, 160).m_171481_(-0.266F, 3.4F, -0.43F, 0.3744F, 1.45F, 0.66F), PartPose.m_171423_(0.98F, -8.2F, -4.59F, 0.121138F, 0.015908F, 0.096958F));
        part_head.m_171599_("cube_061_hair_long_tapered_fringe_5", CubeListBuilder.m_171558_().m_171514_(128, 160).m_171481_(-0.5F, -0.5F, -0.35F, 0.86F, 4.05F, 0.73F), PartPose.m_171423_(2.2F, -8.2F, -4.57F, 0.122173F, 0.0F, -0.383972F));
        part_head.m_171599_("cube_062_hair_pointed_fringe_tip_5", CubeListBuilder.m_171558_().m_171514_(64, 128).m_171481_(-0.242F, 3.0F, -0.43F, 0.4128F, 1.45F, 0.66F), PartPose.m_171423_(2.2F, -8.2F, -4.57F, 0.122173F, 0.0F, -0.383972F));
        part_head.m_171599_("cube_063_hair_long_tapered_fringe_6", CubeListBuilder.m_171558_().m_171514_(32, 128).m_171481_(-0.5F, -0.5F, -0.35F, 1.07F, 3.9F, 0.73F), PartPose.m_171423_(3.3F, -8.2F, -4.69F, 0.112955F, 0.046654F, -0.250435F));
        part_head.m_171599_("cube_064_hair_pointed_fringe_tip_6", CubeListBuilder.m_171558_().m_171514_(128, 160).m_171481_(-0.179F, 2.85F, -0.43F, 0.5136F, 1.45F, 0.66F), PartPose.m_171423_(3.3F, -8.2F, -4.69F, 0.112955F, 0.046654F, -0.250435F));
        // The crown spike and its thin tip share a pose with a 0.977384 z rotation. The tip's cube
        // (x 0.4 to 0.78, y -1.55 to -0.98) lies within the spike's width and pokes 0.45 above its
        // top at -1.1.
        part_head.m_171599_("cube_065_hair_windswept_crown_spike_4", CubeListBuilder.m_171558_().m_171514_(0, 128).m_171481_(0.15F, -1.1F, -0.42F, 0.82F, 1.1F, 0.85F), PartPose.m_171423_(0.7F, -8.95F, -3.18F, 0.0F, 0.0F, 0.977384F));
        part_head.m_171599_("cube_066_hair_thin_crown_tip_4", CubeListBuilder.m_171558_().m_171514_(128, 160).m_171481_(0.4F, -1.55F, -0.17F, 0.38F, 0.57F, 0.35F), PartPose.m_171423_(0.7F, -8.95F, -3.18F, 0.0F, 0.0F, 0.977384F));
        // The side locks at pose x -3.8 and 3.8 are reflections of each other. This cube spans
        // -0.18 to 0.58 and cube_068 spans -0.58 to 0.18, and their z rotations are ±0.383972.
        part_head.m_171599_("cube_067_hair_flying_side_lock_1_0", CubeListBuilder.m_171558_().m_171514_(0, 128).m_171481_(-0.18F, -0.45F, -0.2F, 0.76F, 1.05F, 0.7F), PartPose.m_171423_(-3.8F, -7.0F, 2.0F, -0.139626F, 0.0F, -0.383972F));
        part_head.m_171599_("cube_068_hair_flying_side_lock_1_0", CubeListBuilder.m_171558_().m_171514_(0, 128).m_171481_(-0.58F, -0.45F, -0.2F, 0.76F, 1.05F, 0.7F), PartPose.m_171423_(3.8F, -7.0F, 2.0F, -0.139626F, 0.0F, 0.383972F));
        // cube_069 to cube_073 are the twins of cube_009 back to cube_005, placed by negating x
        // spans and rotations. For example, the pupil at -1.9 to -1.71 becomes 1.71 to 1.9. Unlike
        // the originals, their builder chains also call m_171480_.
        part_head.m_171599_("cube_069_expression_smirk_dark_line", CubeListBuilder.m_171558_().m_171514_(224, 128).m_171480_().m_171481_(-1.29F, -0.03F, -0.06F, 2.33F, 0.18F, 0.08F), PartPose.m_171423_(-1.01F, -1.35F, -4.12F, 0.0F, 0.0F, 0.087266F));
        part_head.m_171599_("cube_070_expression_left_pupil", CubeListBuilder.m_171558_().m_171514_(224, 128).m_171480_().m_171481_(1.71F, -4.12F, -4.42F, 0.19F, 0.44F, 0.11F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_head.m_171599_("cube_071_expression_left_iris", CubeListBuilder.m_171558_().m_171514_(191, 128).m_171480_().m_171481_(1.1F, -4.19F, -4.32F, 1.0F, 0.54F, 0.12F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_head.m_171599_("cube_072_expression_left_white_eye", CubeListBuilder.m_171558_().m_171514_(160, 160).m_171480_().m_171481_(1.1F, -4.2F, -4.22F, 1.85F, 0.55F, 0.1F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_head.m_171599_("cube_073_expression_left_tilted_eyebrow", CubeListBuilder.m_171558_().m_171514_(224, 128).m_171480_().m_171481_(-1.11F, -0.16F, -0.08F, 2.15F, 0.34F, 0.14F), PartPose.m_171423_(1.96F, -4.51F, -4.28F, 0.0F, 0.0F, -0.15708F));

        // The body pivot is at the origin, so torso coordinates read directly: the shirt spans x
        // -4 to 4, y 0 to 12 and z -2 to 2, and the coat pieces are laid on those faces.
        PartDefinition part_body = root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // Body: a plain shirt torso, two open coat front panels that show the shirt
        // between them, collars, buttons, a waist sash and a belt buckle.
        part_body.m_171599_("cube_074_torso_white_shirt", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171481_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The coat back spans z 2.0 to 2.4, starting exactly on the torso's rear face, and covers
        // y 0.25 to 11.8.
        part_body.m_171599_("cube_075_coat_navy_rear_upper_back", CubeListBuilder.m_171558_().m_171514_(96, 128).m_171481_(-4.2F, 0.25F, 2.0F, 8.4F, 11.55F, 0.4F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The right breast spans x -4.32 to -2.2 and the left one (cube_084) spans 2.2 to 4.32,
        // leaving a 4.4-wide gap down the chest. The pleated shirt front, from -1.88 to 1.88 at z
        // -2.43, fills that gap just in front of the torso.
        part_body.m_171599_("cube_076_coat_right_open_breast", CubeListBuilder.m_171558_().m_171514_(96, 128).m_171481_(-4.32F, 0.2F, -2.48F, 2.12F, 11.55F, 0.46F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The trim runs along the breast's inner edge at x -2.23 to -2.02 and starts at z -2.73,
        // 0.25 ahead of the panel front at -2.48, so it stands proud of the cloth.
        part_body.m_171599_("cube_077_coat_right_gold_trim", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-2.23F, 0.2F, -2.73F, 0.21F, 11.2F, 0.23F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The collar and its lip (cube_079) share a pose at x -3.3 with small x and z tilts. The
        // lip spans y -2.29 to -1.86, so it caps the collar's top at -2.2.
        part_body.m_171599_("cube_078_coat_right_tall_collar", CubeListBuilder.m_171558_().m_171514_(96, 128).m_171481_(-0.95F, -2.2F, -1.95F, 1.87F, 4.0F, 3.4F), PartPose.m_171423_(-3.3F, 0.2F, -0.3F, 0.069813F, 0.0F, 0.139626F));
        part_body.m_171599_("cube_079_coat_right_collar_lip", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-0.96F, -2.29F, -2.05F, 2.0F, 0.43F, 3.55F), PartPose.m_171423_(-3.3F, 0.2F, -0.3F, 0.069813F, 0.0F, 0.139626F));
        // Four buttons per side sit at y 3.38, 5.58, 7.88 and 9.98, giving gaps of 2.2, 2.3 and
        // 2.1. The left set (cube_093 to cube_096) repeats the same heights starting at x 3.05.
        part_body.m_171599_("cube_080_coat_right_button_0", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-3.53F, 3.38F, -2.71F, 0.43F, 0.52F, 0.24F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_body.m_171599_("cube_081_coat_right_button_1", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-3.53F, 5.58F, -2.71F, 0.43F, 0.52F, 0.24F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_body.m_171599_("cube_082_coat_right_button_2", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-3.53F, 7.88F, -2.71F, 0.43F, 0.52F, 0.24F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_body.m_171599_("cube_083_coat_right_button_3", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-3.53F, 9.98F, -2.71F, 0.43F, 0.52F, 0.24F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_body.m_171599_("cube_084_coat_left_open_breast", CubeListBuilder.m_171558_().m_171514_(96, 128).m_171481_(2.2F, 0.2F, -2.48F, 2.12F, 11.55F, 0.46F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_body.m_171599_("cube_085_coat_left_gold_trim", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(2.08F, 0.2F, -2.73F, 0.21F, 11.2F, 0.23F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // Left lapel: slanted panel plus separate gold edge strips.
        part_body.m_171599_("cube_086_coat_left_lapel_slanted_panel", CubeListBuilder.m_171558_().m_171514_(113, 137).m_171481_(-1.1F, -0.7F, -0.16F, 2.22F, 5.2F, 0.38F), PartPose.m_171423_(3.1F, 0.5F, -2.5F, 0.087266F, 0.0F, -0.122173F));
        // This short edge strip has its own compound rotation about pose x 3.85, independent of
        // the lapel panel's pose, so moving the panel leaves the strip behind.
        part_body.m_171599_("cube_087_coat_left_lapel_gold_edge", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-0.52F, -0.5F, -0.35F, 0.23F, 2.0F, 0.18F), PartPose.m_171423_(3.85F, 0.5F, -2.4F, 0.085947F, 0.015135F, -0.296055F));
        // This strip and cube_089 are rotated 1.570796 in z, which lays their 1-long y extent
        // sideways at y 11.13, near the breast's lower end at 11.75. cube_090 is the upright
        // 9-long strip from y 2.055 to 11.055.
        part_body.m_171599_("cube_088_coat_left_lapel_gold_edge", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-0.115F, 0.0F, -0.09F, 0.23F, 1.0F, 0.18F), PartPose.m_171423_(3.19757F, 11.13135F, -2.48435F, 0.0F, 0.0F, 1.570796F));
        part_body.m_171599_("cube_089_coat_left_lapel_gold_edge", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-0.115F, 0.0F, -0.09F, 0.23F, 1.0F, 0.18F), PartPose.m_171423_(3.97257F, 11.13135F, -2.48435F, 0.0F, 0.0F, 1.570796F));
        part_body.m_171599_("cube_090_coat_left_lapel_gold_edge", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-0.115F, -4.0F, -0.09F, 0.23F, 9.0F, 0.18F), PartPose.m_171419_(3.88289F, 6.055F, -2.52828F));
        part_body.m_171599_("cube_091_coat_left_tall_collar", CubeListBuilder.m_171558_().m_171514_(96, 128).m_171481_(-0.92F, -2.2F, -1.95F, 1.87F, 4.0F, 3.4F), PartPose.m_171423_(3.3F, 0.2F, -0.3F, 0.069813F, 0.0F, -0.139626F));
        part_body.m_171599_("cube_092_coat_left_collar_lip", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-0.98F, -2.29F, -2.05F, 1.94F, 0.43F, 3.55F), PartPose.m_171423_(3.3F, 0.2F, -0.3F, 0.069813F, 0.0F, -0.139626F));
        part_body.m_171599_("cube_093_coat_left_button_0", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(3.05F, 3.38F, -2.71F, 0.43F, 0.52F, 0.24F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_body.m_171599_("cube_094_coat_left_button_1", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(3.05F, 5.58F, -2.71F, 0.43F, 0.52F, 0.24F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_body.m_171599_("cube_095_coat_left_button_2", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(3.05F, 7.88F, -2.71F, 0.43F, 0.52F, 0.24F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_body.m_171599_("cube_096_coat_left_button_3", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(3.05F, 9.98F, -2.71F, 0.43F, 0.52F, 0.24F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        part_body.m_171599_("cube_097_shirt_pleated_open_front", CubeListBuilder.m_171558_().m_171514_(160, 128).m_171481_(-1.88F, 0.7F, -2.43F, 3.76F, 10.5F, 0.29F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The pose y of -1 shifts this seam's cube to y 1.9 to 10.9. cube_117 repeats it 0.02 over
        // in x (-0.08 to 0.1 against -0.1 to 0.08), so the two overlap almost entirely.
        part_body.m_171599_("cube_098_shirt_pale_central_vertical_seam", CubeListBuilder.m_171558_().m_171514_(160, 160).m_171481_(-0.1F, 2.9F, -2.57F, 0.18F, 9.0F, 0.17F), PartPose.m_171419_(0.0F, -1.0F, 0.0F));
        // cube_099, cube_101 and cube_102 share one pose at y 2.25065, z -2.88072. The first two
        // are upright strips with different cube y starts, and cube_102 is rotated -1.570796 in z
        // to lie across them.
        part_body.m_171599_("cube_099_shirt_cross", CubeListBuilder.m_171558_().m_171514_(209, 110).m_171481_(-0.09F, -0.52775F, -0.08656F, 0.18F, 1.0F, 0.17F), PartPose.m_171423_(-0.01F, 2.25065F, -2.88072F, -0.043633F, 0.0F, 0.0F));
        // cube_100 and cube_119, cube_120 and cube_122, and cube_118 and cube_121 are twin pairs,
        // with pose x and the y and z rotations negated.
        part_body.m_171599_("cube_100_shirt_cross", CubeListBuilder.m_171558_().m_171514_(237, 143).m_171481_(-0.09F, -0.5F, -0.085F, 0.18F, 1.0F, 0.17F), PartPose.m_171423_(0.315F, 1.42286F, -2.80606F, -0.033434F, 0.028042F, 0.697663F));
        part_body.m_171599_("cube_101_shirt_cross", CubeListBuilder.m_171558_().m_171514_(209, 110).m_171481_(-0.09F, -0.32226F, -0.08344F, 0.18F, 1.0F, 0.17F), PartPose.m_171423_(-0.01F, 2.25065F, -2.88072F, -0.043633F, 0.0F, 0.0F));
        part_body.m_171599_("cube_102_shirt_cross", CubeListBuilder.m_171558_().m_171514_(209, 110).m_171481_(0.08775F, -0.5F, -0.08656F, 0.18F, 1.0F, 0.17F), PartPose.m_171423_(-0.01F, 2.25065F, -2.88072F, 0.0F, -0.043633F, -1.570796F));
        // The fasteners step up by 2.15, from y 8.28 to 6.13 to 3.98. cube_106 reuses cube_105's
        // cube with a pose y of -2, which puts it at 1.98, and cube_116 repeats cube_106 within
        // 0.02 in x.
        part_body.m_171599_("cube_103_shirt_tiny_fastener_0", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-0.24F, 8.28F, -2.66F, 0.5F, 0.22F, 0.18F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_body.m_171599_("cube_104_shirt_tiny_fastener_1", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-0.24F, 6.13F, -2.66F, 0.5F, 0.22F, 0.18F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_body.m_171599_("cube_105_shirt_tiny_fastener_2", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-0.24F, 3.98F, -2.66F, 0.5F, 0.22F, 0.18F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_body.m_171599_("cube_106_shirt_tiny_fastener_3", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-0.24F, 3.98F, -2.66F, 0.5F, 0.22F, 0.18F), PartPose.m_171419_(0.0F, -2.0F, 0.0F));
        // Gold cross on the back of the coat.
        part_body.m_171599_("cube_107_coat_cross_gold_vertical", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-0.31F, 2.0F, 2.42F, 0.62F, 5.4F, 0.2F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_body.m_171599_("cube_108_coat_cross_gold_horizontal", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-1.55F, 3.52F, 2.43F, 3.1F, 0.58F, 0.21F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The rear collar plate spans y -0.5 to 1.15 and z 2.0 to 2.65. It rises 0.5 above the
        // torso top and stands 0.25 proud of the coat back.
        part_body.m_171599_("cube_109_coat_rear_collar_standing_plate", CubeListBuilder.m_171558_().m_171514_(96, 128).m_171481_(-4.0F, -0.5F, 2.0F, 8.0F, 1.65F, 0.65F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The sash spans y 11.55 to 12.3. It is 0.1 wider and 0.25 deeper on each side than the
        // torso (x ±4.1, z ±2.25), so it wraps the waist down to where the leg pivots start at y
        // 12.
        part_body.m_171599_("cube_110_coat_narrow_dark_sash", CubeListBuilder.m_171558_().m_171514_(64, 160).m_171481_(-4.1F, 11.55F, -2.25F, 8.2F, 0.75F, 4.5F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The buckle's front at z -2.53 sits 0.28 ahead of the sash front at -2.25, centred on x =
        // 0 and 1.16 wide.
        part_body.m_171599_("cube_111_coat_belt_buckle", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-0.58F, 11.42F, -2.53F, 1.16F, 0.88F, 0.22F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The right lapel edges reflect cube_087 to cube_090: pose x and the y and z rotations are
        // negated and the cube x spans are reflected, so cube_114's 0.29 to 0.52 answers
        // cube_087's -0.52 to -0.29.
        part_body.m_171599_("cube_112_coat_right_lapel_gold_edge", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171480_().m_171481_(-0.115F, -4.0F, -0.09F, 0.23F, 9.0F, 0.18F), PartPose.m_171419_(-3.88289F, 6.055F, -2.52828F));
        part_body.m_171599_("cube_113_coat_right_lapel_gold_edge", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171480_().m_171481_(-0.115F, 0.0F, -0.09F, 0.23F, 1.0F, 0.18F), PartPose.m_171423_(-3.97257F, 11.13135F, -2.48435F, 0.0F, 0.0F, -1.570796F));
        part_body.m_171599_("cube_114_coat_right_lapel_gold_edge", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171480_().m_171481_(0.29F, -0.5F, -0.35F, 0.23F, 2.0F, 0.18F), PartPose.m_171423_(-3.85F, 0.5F, -2.4F, 0.085947F, -0.015135F, 0.296055F));
        part_body.m_171599_("cube_115_coat_right_lapel_gold_edge", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171480_().m_171481_(-0.115F, 0.0F, -0.09F, 0.23F, 1.0F, 0.18F), PartPose.m_171423_(-3.19757F, 11.13135F, -2.48435F, 0.0F, 0.0F, -1.570796F));

        part_body.m_171599_("cube_116_shirt_tiny_fastener_3", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171480_().m_171481_(-0.26F, 3.98F, -2.66F, 0.5F, 0.22F, 0.18F), PartPose.m_171419_(0.0F, -2.0F, 0.0F));
        part_body.m_171599_("cube_117_shirt_pale_central_vertical_seam", CubeListBuilder.m_171558_().m_171514_(160, 160).m_171480_().m_171481_(-0.08F, 2.9F, -2.57F, 0.18F, 9.0F, 0.17F), PartPose.m_171419_(0.0F, -1.0F, 0.0F));
        part_body.m_171599_("cube_118_shirt_cross", CubeListBuilder.m_171558_().m_171514_(237, 143).m_171480_().m_171481_(-0.09F, -1.0F, -0.085F, 0.18F, 5.0F, 0.17F), PartPose.m_171423_(-2.13668F, -0.08123F, -1.76779F, 1.570796F, 0.0F, -1.570796F));
        part_body.m_171599_("cube_119_shirt_cross", CubeListBuilder.m_171558_().m_171514_(237, 143).m_171480_().m_171481_(-0.09F, -0.5F, -0.085F, 0.18F, 1.0F, 0.17F), PartPose.m_171423_(-0.315F, 1.42286F, -2.80606F, -0.033434F, -0.028042F, -0.697663F));
        part_body.m_171599_("cube_120_shirt_cross", CubeListBuilder.m_171558_().m_171514_(237, 143).m_171481_(-0.09F, -1.5F, -0.085F, 0.18F, 2.0F, 0.17F), PartPose.m_171423_(0.99F, 0.77286F, -2.78106F, -0.026573F, 0.034612F, 0.915838F));
        part_body.m_171599_("cube_121_shirt_cross", CubeListBuilder.m_171558_().m_171514_(237, 143).m_171481_(-0.09F, -1.0F, -0.085F, 0.18F, 5.0F, 0.17F), PartPose.m_171423_(2.13668F, -0.08123F, -1.76779F, 1.570796F, 0.0F, 1.570796F));
        part_body.m_171599_("cube_122_shirt_cross", CubeListBuilder.m_171558_().m_171514_(237, 143).m_171480_().m_171481_(-0.09F, -1.5F, -0.085F, 0.18F, 2.0F, 0.17F), PartPose.m_171423_(-0.99F, 0.77286F, -2.78106F, -0.026573F, -0.034612F, -0.915838F));
        // Twin of cube_086 at pose x -3.1 with the z rotation negated. Its texture offset 110,137
        // differs from the left panel's 113,137.
        part_body.m_171599_("cube_123_coat_right_lapel_slanted_panel", CubeListBuilder.m_171558_().m_171514_(110, 137).m_171480_().m_171481_(-1.12F, -0.7F, -0.16F, 2.22F, 5.2F, 0.38F), PartPose.m_171423_(-3.1F, 0.5F, -2.5F, 0.087266F, 0.0F, 0.122173F));
        // The right_arm pivot is at x -5, y 2. The sleeve spans x -3 to 1 and y -2 to 10, so it
        // hangs outward from the pivot, and its top rises 2 above it.
        PartDefinition part_right_arm = root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
        part_right_arm.m_171599_("cube_124_arm_1_blue_uniform_sleeve", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171481_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The shoulder pad is 0.35 larger than the sleeve on each side in x and z and covers y
        // -2.42 to -0.05, capping the sleeve top at -2.
        part_right_arm.m_171599_("cube_125_arm_1_tailored_shoulder_pad", CubeListBuilder.m_171558_().m_171514_(96, 128).m_171481_(-3.35F, -2.42F, -2.35F, 4.7F, 2.37F, 4.7F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The cuff layers stack down the forearm. The gold trim (y 6.67 to 7.12) overlaps the navy
        // cuff's top (6.72 to 8.6), the shirt cuff (8.32 to 8.83) overlaps its bottom, and the
        // glove border (8.84 to 9.07) sits just below, above the sleeve end at 10.
        part_right_arm.m_171599_("cube_126_arm_1_navy_cuff", CubeListBuilder.m_171558_().m_171514_(192, 160).m_171481_(-3.11F, 6.72F, -2.26F, 4.22F, 1.88F, 4.52F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_right_arm.m_171599_("cube_127_arm_1_gold_cuff_trim", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-3.16F, 6.67F, -2.35F, 4.32F, 0.45F, 4.7F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_right_arm.m_171599_("cube_128_arm_1_white_shirt_cuff", CubeListBuilder.m_171558_().m_171514_(160, 128).m_171481_(-3.11F, 8.32F, -2.36F, 4.22F, 0.51F, 4.71F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The pose shifts the button by 1.25 in x, to -0.11 to 0.53. The 0.1 z shift puts it at z
        // -2.45 to -2.24, 0.19 in front of the navy cuff's face.
        part_right_arm.m_171599_("cube_129_arm_1_cuff_button", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-1.36F, 7.27F, -2.55F, 0.64F, 0.55F, 0.21F), PartPose.m_171419_(1.25F, 0.15F, 0.1F));
        part_right_arm.m_171599_("cube_130_arm_1_lower_glove_border", CubeListBuilder.m_171558_().m_171514_(224, 128).m_171481_(-2.86F, 8.84F, -2.19F, 3.72F, 0.23F, 4.38F), PartPose.m_171419_(-0.175F, 0.0F, 0.0F));
        // The left arm repeats the right one shifted by 2 in cube x (sleeve -1 to 3) around a
        // pivot at x 5. In model space the sleeves span -8 to -4 and 4 to 8, symmetric about the
        // centre.
        PartDefinition part_left_arm = root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
        part_left_arm.m_171599_("cube_131_arm_1_blue_uniform_sleeve", CubeListBuilder.m_171558_().m_171514_(32, 48).m_171481_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_left_arm.m_171599_("cube_132_arm_1_tailored_shoulder_pad", CubeListBuilder.m_171558_().m_171514_(96, 128).m_171481_(-1.35F, -2.42F, -2.35F, 4.7F, 2.37F, 4.7F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_left_arm.m_171599_("cube_133_arm_1_navy_cuff", CubeListBuilder.m_171558_().m_171514_(192, 160).m_171481_(-1.11F, 6.72F, -2.26F, 4.22F, 1.88F, 4.52F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_left_arm.m_171599_("cube_134_arm_1_gold_cuff_trim", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-1.16F, 6.67F, -2.35F, 4.32F, 0.45F, 4.7F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_left_arm.m_171599_("cube_135_arm_1_white_shirt_cuff", CubeListBuilder.m_171558_().m_171514_(160, 128).m_171481_(-1.11F, 8.32F, -2.36F, 4.22F, 0.51F, 4.71F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_left_arm.m_171599_("cube_136_arm_1_lower_glove_border", CubeListBuilder.m_171558_().m_171514_(224, 128).m_171481_(-0.86F, 8.84F, -2.19F, 3.72F, 0.23F, 4.38F), PartPose.m_171419_(0.2F, 0.0F, 0.0F));
        // This cuff button is built reflected with pose x -1.25, which places it at model x 4.47
        // to 5.11, the reflection of the right button's -5.11 to -4.47. The glove border above
        // uses pose x 0.2, against -0.175 on the right.
        part_left_arm.m_171599_("cube_137_arm_1_cuff_button", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171480_().m_171481_(0.72F, 7.27F, -2.55F, 0.64F, 0.55F, 0.21F), PartPose.m_171419_(-1.25F, 0.15F, 0.1F));
        // The right_leg pivot is at x -1.9, y 12. Below it, the trousers run y 0 to 9.45, the boot
        // 9.42 to 12.03 and the cap toe down to 12.1.
        PartDefinition part_right_leg = root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
        part_right_leg.m_171599_("cube_138_leg_1_ivory_trousers", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171481_(-2.0F, 0.0F, -2.0F, 4.0F, 9.45F, 4.0F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_right_leg.m_171599_("cube_139_leg_1_outer_seam_highlight", CubeListBuilder.m_171558_().m_171514_(160, 128).m_171481_(-2.0F, 0.2F, -2.06F, 0.21F, 8.3F, 0.11F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_right_leg.m_171599_("cube_140_leg_1_subtle_fabric_fold", CubeListBuilder.m_171558_().m_171514_(128, 160).m_171481_(-0.4F, 0.6F, -2.1F, 0.21F, 6.6F, 0.14F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The boot cuff (y 8.7 to 9.65) covers the seam between the trouser end at 9.45 and the
        // boot top at 9.42. The boot is 0.35 deeper than the trousers at the front (z from -2.35).
        part_right_leg.m_171599_("cube_141_leg_1_trouser_boot_cuff", CubeListBuilder.m_171558_().m_171514_(160, 128).m_171481_(-2.15F, 8.7F, -2.25F, 4.3F, 0.95F, 4.5F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_right_leg.m_171599_("cube_142_leg_1_long_dark_boots", CubeListBuilder.m_171558_().m_171514_(66, 163).m_171481_(-2.16F, 9.42F, -2.35F, 4.32F, 2.61F, 4.7F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The cap toe spans z -3.1 to -1.95, reaching 0.75 ahead of the boot front at -2.35, and
        // covers y 11.06 to 12.1 at the foot.
        part_right_leg.m_171599_("cube_143_leg_1_boot_cap_toe", CubeListBuilder.m_171558_().m_171514_(72, 167).m_171481_(-2.12F, 11.06F, -3.1F, 4.24F, 1.04F, 1.15F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_right_leg.m_171599_("cube_144_leg_1_boot_gold_strap", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-2.16F, 9.89F, -2.45F, 4.32F, 0.26F, 4.9F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The front tail pivot sits at the leg's front top (x -1.2, y -0.45, z -1.95). As a child
        // of the leg it follows the leg's rotation, and m_6973_ adds its own swing about this
        // point by writing f_104203_.
        PartDefinition part_right_front_coat_tail = part_right_leg.m_171599_("right_front_coat_tail", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.2F, -0.45F, -1.95F));
        // The upper cloth (y -0.15 to 5.45) overlaps the flared lower cloth (5.17 to 11.1) by
        // 0.28. The gold hem at 10.85 to 11.25 covers the flare's bottom edge, and the opening
        // edge runs from -0.2 to 10.8.
        part_right_front_coat_tail.m_171599_("cube_145_coat_tail_front_1_flared_lower_cloth", CubeListBuilder.m_171558_().m_171514_(96, 128).m_171480_().m_171481_(-1.61F, 5.17F, -1.15F, 3.0F, 5.93F, 0.85F), PartPose.m_171423_(0.0F, 0.0F, 0.5F, -0.10472F, 0.0F, 0.069813F));
        part_right_front_coat_tail.m_171599_("cube_146_coat_tail_front_1_upper_cloth", CubeListBuilder.m_171558_().m_171514_(96, 128).m_171480_().m_171481_(-1.25F, -0.15F, -0.83F, 2.5F, 5.6F, 0.73F), PartPose.m_171423_(0.0F, 0.0F, 0.275F, -0.113387F, 0.002283F, 0.05231F));
        part_right_front_coat_tail.m_171599_("cube_147_coat_tail_front_1_gold_opening_edge", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171480_().m_171481_(0.87F, -0.2F, -1.32F, 0.18F, 11.0F, 0.32F), PartPose.m_171423_(0.0F, 0.0F, 0.5F, -0.10472F, 0.0F, 0.05236F));
        part_right_front_coat_tail.m_171599_("cube_148_coat_tail_front_1_gold_hem", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171480_().m_171481_(-1.61F, 10.85F, -1.3F, 3.22F, 0.4F, 0.33F), PartPose.m_171423_(0.0F, 0.0F, 0.5F, -0.10472F, 0.0F, 0.069813F));
        // The rear tail pivot sits behind the leg at z 1.775. Its four children share the pose
        // offset (0, 0.05873, -0.28331), and all but the dark inner panel add an x tilt of 0.10472
        // or 0.087266.
        PartDefinition part_right_rear_coat_tail = part_right_leg.m_171599_("right_rear_coat_tail", CubeListBuilder.m_171558_(), PartPose.m_171419_(-0.15F, -0.45F, 1.775F));
        // Before rotation, the long flare spans y -0.1 to 11.05 and z 0.15 to 0.95. The gold hem
        // (10.62 to 11.07) and the side border (0.2 to 10.75) trace its lower and side edges.
        part_right_rear_coat_tail.m_171599_("cube_149_coat_tail_back_1_long_flare", CubeListBuilder.m_171558_().m_171514_(96, 128).m_171481_(-2.3F, -0.1F, 0.15F, 4.2F, 11.15F, 0.8F), PartPose.m_171423_(0.0F, 0.05873F, -0.28331F, 0.10472F, 0.0F, 0.05236F));
        part_right_rear_coat_tail.m_171599_("cube_150_coat_tail_back_1_dark_inner_panel", CubeListBuilder.m_171558_().m_171514_(192, 160).m_171481_(-2.0F, 0.55F, 0.97F, 3.6F, 8.1F, 0.2F), PartPose.m_171419_(0.0F, 0.05873F, -0.28331F));
        part_right_rear_coat_tail.m_171599_("cube_151_coat_tail_back_1_gold_curved_hem", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-2.3F, 10.62F, 0.95F, 4.2F, 0.45F, 0.27F), PartPose.m_171423_(0.0F, 0.05873F, -0.28331F, 0.10472F, 0.0F, 0.05236F));
        part_right_rear_coat_tail.m_171599_("cube_152_coat_tail_back_1_gold_side_border", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-2.4F, 0.2F, 0.96F, 0.25F, 10.55F, 0.23F), PartPose.m_171423_(0.0F, 0.05873F, -0.28331F, 0.087266F, 0.0F, 0.05236F));
        // The left leg repeats the right leg's cubes unchanged around a pivot at x 1.9. Its tail
        // pivots sit at negated x, and its tail pieces negate the z rotations.
        PartDefinition part_left_leg = root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.9F, 12.0F, 0.0F));
        part_left_leg.m_171599_("cube_153_leg_1_ivory_trousers", CubeListBuilder.m_171558_().m_171514_(16, 48).m_171481_(-2.0F, 0.0F, -2.0F, 4.0F, 9.45F, 4.0F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_left_leg.m_171599_("cube_154_leg_1_outer_seam_highlight", CubeListBuilder.m_171558_().m_171514_(160, 128).m_171481_(-2.0F, 0.2F, -2.06F, 0.21F, 8.3F, 0.11F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_left_leg.m_171599_("cube_155_leg_1_subtle_fabric_fold", CubeListBuilder.m_171558_().m_171514_(128, 160).m_171481_(-0.4F, 0.6F, -2.1F, 0.21F, 6.6F, 0.14F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_left_leg.m_171599_("cube_156_leg_1_trouser_boot_cuff", CubeListBuilder.m_171558_().m_171514_(160, 128).m_171481_(-2.15F, 8.7F, -2.25F, 4.3F, 0.95F, 4.5F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_left_leg.m_171599_("cube_157_leg_1_long_dark_boots", CubeListBuilder.m_171558_().m_171514_(66, 163).m_171481_(-2.16F, 9.42F, -2.35F, 4.32F, 2.61F, 4.7F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_left_leg.m_171599_("cube_158_leg_1_boot_cap_toe", CubeListBuilder.m_171558_().m_171514_(72, 167).m_171481_(-2.12F, 11.06F, -3.1F, 4.24F, 1.04F, 1.15F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        part_left_leg.m_171599_("cube_159_leg_1_boot_gold_strap", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-2.16F, 9.89F, -2.45F, 4.32F, 0.26F, 4.9F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        PartDefinition part_left_front_coat_tail = part_left_leg.m_171599_("left_front_coat_tail", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.2F, -0.45F, -1.95F));
        part_left_front_coat_tail.m_171599_("cube_160_coat_tail_front_1_upper_cloth", CubeListBuilder.m_171558_().m_171514_(96, 128).m_171481_(-1.25F, -0.15F, -0.83F, 2.5F, 5.6F, 0.73F), PartPose.m_171423_(0.0F, 0.0F, 0.275F, -0.113387F, -0.002283F, -0.05231F));
        part_left_front_coat_tail.m_171599_("cube_161_coat_tail_front_1_flared_lower_cloth", CubeListBuilder.m_171558_().m_171514_(96, 128).m_171481_(-1.39F, 5.17F, -1.15F, 3.0F, 5.93F, 0.85F), PartPose.m_171423_(0.0F, 0.0F, 0.5F, -0.10472F, 0.0F, -0.069813F));
        part_left_front_coat_tail.m_171599_("cube_162_coat_tail_front_1_gold_opening_edge", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-1.05F, -0.2F, -1.32F, 0.18F, 11.0F, 0.32F), PartPose.m_171423_(0.0F, 0.0F, 0.5F, -0.10472F, 0.0F, -0.05236F));
        part_left_front_coat_tail.m_171599_("cube_163_coat_tail_front_1_gold_hem", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-1.61F, 10.85F, -1.3F, 3.22F, 0.4F, 0.33F), PartPose.m_171423_(0.0F, 0.0F, 0.5F, -0.10472F, 0.0F, -0.069813F));
        PartDefinition part_left_rear_coat_tail = part_left_leg.m_171599_("left_rear_coat_tail", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.15F, -0.45F, 1.775F));
        part_left_rear_coat_tail.m_171599_("cube_164_coat_tail_back_1_long_flare", CubeListBuilder.m_171558_().m_171514_(96, 128).m_171481_(-1.9F, -0.1F, 0.15F, 4.2F, 11.15F, 0.8F), PartPose.m_171423_(0.0F, 0.05873F, -0.28331F, 0.10472F, 0.0F, -0.05236F));
        part_left_rear_coat_tail.m_171599_("cube_165_coat_tail_back_1_dark_inner_panel", CubeListBuilder.m_171558_().m_171514_(192, 160).m_171481_(-1.6F, 0.55F, 0.97F, 3.6F, 8.1F, 0.2F), PartPose.m_171419_(0.0F, 0.05873F, -0.28331F));
        part_left_rear_coat_tail.m_171599_("cube_166_coat_tail_back_1_gold_curved_hem", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(-1.9F, 10.62F, 0.95F, 4.2F, 0.45F, 0.27F), PartPose.m_171423_(0.0F, 0.05873F, -0.28331F, 0.10472F, 0.0F, -0.05236F));
        // This border spans x 2.15 to 2.4, while the right one (cube_152) spans -2.4 to -2.15, so
        // each border sits on the side of its leg away from the centre.
        part_left_rear_coat_tail.m_171599_("cube_167_coat_tail_back_1_gold_side_border", CubeListBuilder.m_171558_().m_171514_(128, 128).m_171481_(2.15F, 0.2F, 0.96F, 0.25F, 10.55F, 0.23F), PartPose.m_171423_(0.0F, 0.05873F, -0.28331F, 0.087266F, 0.0F, -0.05236F));
        // Every texture offset used above, up to 237 across and 192 down, lies inside the 256 by
        // 256 given here.
        return LayerDefinition.m_171565_(mesh, 256, 256);
    }

    /**
     * Every rotation below is assigned, not accumulated, so a frame's result depends only on this
     * call's arguments and the entity's combat state. The exceptions are the two += lines, which
     * rely on the tail assignments made earlier in the same call.
     */
    @Override
    public void m_6973_(FreedSellzenEntity mob, float limb, float amount, float age, float yaw, float pitch) {
        // Runs before every write below, so any value super puts on the same parts is replaced by
        // what follows.
        super.m_6973_(mob, limb, amount, age, yaw, pitch);
        // The only other write to this rotation here is in cases 8 and 9. Resetting it at the
        // start of every call keeps their tilt from carrying into frames where another action, or
        // none, is active.
        f_102810_.f_104205_ = 0.0F;

        // Coat tails swing against each other with the stride.
        float flap = Mth.m_14031_(limb * 0.6662F) * amount * 0.1F;
        // The front tails get opposite signs, and each rear tail gets the opposite of its own
        // leg's front tail at 0.6 strength. With a flap of 0.05 the four values are 0.05, -0.05,
        // -0.03 and 0.03.
        rightTail.f_104203_ = flap;
        leftTail.f_104203_ = -flap;
        backRightTail.f_104203_ = -flap * 0.6F;
        backLeftTail.f_104203_ = flap * 0.6F;

        // Long hair swings with the stride around its rest angles.
        float hairSwing = Mth.m_14031_(limb * 0.6662F) * amount * 0.028F;
        // These literals repeat the pivot rotations from createBodyLayer, and once this runs they,
        // not the mesh values, set the rest angle, so both places must change together.
        leftHair.f_104205_ = 0.213152F + hairSwing;
        rightHair.f_104205_ = -0.213152F - hairSwing;
        // The back hair ignores the wave and leans further with amount alone: amount 1 gives
        // 0.218166 + 0.014 = 0.232166.
        backHair.f_104203_ = 0.218166F + amount * 0.014F;

        // Combat poses apply only while combatTicks() is positive. Otherwise the action becomes 0
        // and falls to the default branch, as do any action values outside 1 to 9, leaving the
        // inherited and stride rotations in place.
        int combatAction = mob.combatTicks() > 0 ? mob.combatAction() : 0;
        // Slow wave that animates the combat poses.
        float idle = Mth.m_14031_(age * 0.14F);
        // Paired cases (1 with 3, 5 with 6, 8 with 9) are different action values drawn with the
        // same pose. Each case writes only some rotations and leaves the rest as super and the
        // stride code set them.
        switch (combatAction) {
            case 1:
            case 3:
                // With idle at 1 these two lines give -1.0 and -1.15; with idle at -1 they give
                // -2.0 and -0.45.
                f_102811_.f_104203_ = -1.5F + idle * 0.5F;
                f_102811_.f_104204_ = -0.8F - idle * 0.35F;
                f_102811_.f_104205_ = -0.55F;
                // f_102810_'s f_104204_ sways between -0.18 and 0.18 as idle runs from -1 to 1.
                f_102810_.f_104204_ = idle * 0.18F;
                break;
            case 2:
                // Only fixed values are used here, so this pose does not sway with idle.
                f_102812_.f_104203_ = -1.55F;
                f_102812_.f_104204_ = -0.16F;
                f_102811_.f_104203_ = -0.8F;
                break;
            case 4:
                // Like case 2, fixed values only: f_102810_ pitches by 0.22 while f_102811_ and
                // f_102812_ take -1.1 and -1.2.
                f_102810_.f_104203_ = 0.22F;
                f_102811_.f_104203_ = -1.1F;
                f_102812_.f_104203_ = -1.2F;
                break;
            case 5:
            case 6:
                f_102811_.f_104203_ = -2.25F;
                // Only this z value sways, from 0.1 at idle -1 to 0.5 at idle 1; the x value above
                // stays at -2.25.
                f_102811_.f_104205_ = 0.3F + idle * 0.2F;
                f_102812_.f_104203_ = -0.9F;
                break;
            case 7:
                // Both parts get the same x value and z values of opposite sign, ±0.5, giving a
                // fixed pose that is symmetric.
                f_102811_.f_104203_ = -2.4F;
                f_102812_.f_104203_ = -2.4F;
                f_102811_.f_104205_ = 0.5F;
                f_102812_.f_104205_ = -0.5F;
                break;
            case 8:
            case 9:
                // Below, f_102811_ and f_102812_ get opposite x rotations from idle: 0.9 and -0.9
                // at idle 1, and -0.2 and 0.2 at idle -1.
                f_102808_.f_104203_ = -0.25F;
                f_102811_.f_104203_ = 0.35F + idle * 0.55F;
                f_102812_.f_104203_ = -0.35F - idle * 0.55F;
                // A z tilt of up to ±0.15, which the reset at the start of each call clears once
                // the action ends.
                f_102810_.f_104205_ = idle * 0.15F;
                // The += is sound only because both tails were assigned from the flap earlier in
                // this call. Both gain 0.12, so the front tails lift together while still swinging
                // opposite: with a flap of 0.05 they read 0.17 and 0.07, and with amount 0 both
                // read 0.12.
                rightTail.f_104203_ += 0.12F;
                leftTail.f_104203_ += 0.12F;
                break;
            default:
                break;
        }

    }
}
