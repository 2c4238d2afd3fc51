/*
 * Poses an ExorcistEntity by running the standard humanoid animation first and then overwriting
 * some part rotations according to the entity's combatAction value. Each action state has its own
 * length in ticks, and a progress value t is derived from that length and combatTicks. States 2
 * and 4 sweep f_102811_ linearly with t, while the other states hold fixed angles or scale them by
 * swing. State 0 leaves the standard pose untouched.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.entity.ExorcistEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

/**
 * Humanoid model that starts from the normal limb animation and overlays a
 * short combat pose while the entity's combat action is active.
 */
public final class ExorcistCombatModel extends HumanoidModel<ExorcistEntity> {
    public ExorcistCombatModel(ModelPart root) {
        super(root);
    }

    @Override
    public void m_6973_(
            ExorcistEntity mob, float limbSwing, float limbSwingAmount,
            float ageInTicks, float netHeadYaw, float headPitch
    ) {
        // This must run first: the overlay below assigns over the rotations this call sets, and
        // state 0 returns with only these.
        super.m_6973_(
                mob, limbSwing, limbSwingAmount, ageInTicks,
                netHeadYaw, headPitch
        );

        int state = mob.combatAction();
        if (state == 0) return;

        float tickPart = ageInTicks - mob.f_19797_;
        float remaining = mob.combatTicks() - tickPart;
        // Action lengths in ticks, the same as the table in ExorcistHolyLightLayer, so the pose
        // and the light progress together; changing one needs the same change in the other.
        float actionTicks = switch (state) {
            case 1 -> 11f;
            case 2 -> 15f;
            case 3 -> 14f;
            case 4 -> 20f;
            case 5 -> 9f;
            default -> 12f;
        };
        // Example: state 2 with remaining 6 gives 1 - 6/15 = 0.6; t grows toward 1 as combatTicks
        // runs down.
        float t = Mth.m_14036_(1f - remaining / actionTicks, 0f, 1f);
        float swing = Mth.m_14031_(t * 3.1415927f);

        switch (state) {
            case 1 -> {
                // State 1 is a fixed pose that ignores t; only f_102808_ is offset from its
                // animated value rather than replaced.
                f_102811_.f_104203_ = -1.4f;
                f_102811_.f_104204_ = -0.4f;
                f_102811_.f_104205_ = 0.6f;
                f_102812_.f_104203_ = -1.05f;
                f_102812_.f_104204_ = 0.45f;
                f_102812_.f_104205_ = -0.5f;
                f_102808_.f_104203_ -= 0.09f;
            }
            case 2 -> {
                // Linear sweep: -2.3 at t = 0, -0.15 at t = 1, and -2.3 + 0.6 * 2.15 = -1.01 at t
                // = 0.6.
                f_102811_.f_104203_ = -2.3f + t * 2.15f;
                f_102811_.f_104204_ = -1.25f + t * 2.5f;
                f_102811_.f_104205_ = -0.75f + t * 1.3f;
                f_102812_.f_104203_ = -0.35f;
                f_102810_.f_104204_ = -0.25f + 0.5f * swing;
            }
            case 3 -> {
                f_102811_.f_104203_ = -1.35f - 0.45f * swing;
                f_102811_.f_104204_ = -0.25f;
                f_102811_.f_104205_ = 0.12f;
                f_102812_.f_104203_ = -0.68f;
                f_102810_.f_104203_ = 0.18f * swing;
            }
            case 4 -> {
                // The same sweep pattern over the 20-tick action: -2.45 at t = 0 to -0.5 at t = 1.
                f_102811_.f_104203_ = -2.45f + 1.95f * t;
                f_102811_.f_104204_ = -1.5f + 2.7f * t;
                f_102811_.f_104205_ = -1.05f + 1.6f * t;
                f_102812_.f_104203_ = -0.7f;
                f_102810_.f_104204_ = 0.3f * Mth.m_14089_(t * 3.1415927f);
            }
            case 5 -> {
                // State 5 touches only these three parts; all the others keep their standard
                // animation.
                f_102810_.f_104205_ = 0.2f * swing;
                f_102811_.f_104203_ = -0.65f;
                f_102812_.f_104203_ = -0.65f;
            }
            // States above 5 still get the 12-tick progress value but no pose change.
            default -> {
            }
        }
    }
}
