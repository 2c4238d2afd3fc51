/*
 * Draws translucent gold quads attached to the f_102811_ part of ExorcistCombatModel while an
 * Exorcist's combat action runs. render derives progress t from combatTicks and partialTicks,
 * turns it into an alpha value and moves the pose to that part. It then picks shapes by action
 * state: a diamond for state 1, a wide faint band for state 5, and for the other states a pair of
 * narrow ribbons plus an arc for states 2 and 4 or a tapered strip for state 3. ribbon and diamond
 * both reduce to quad, which puts four coloured vertices into one buffer.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lanvodex.sacredgears.entity.ExorcistEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;

/**
 * Render-only overlay that draws holy light at the right hand while a combat
 * action is active.
 */
public final class ExorcistHolyLightLayer
        extends RenderLayer<ExorcistEntity, ExorcistCombatModel> {
    public ExorcistHolyLightLayer(
            RenderLayerParent<ExorcistEntity, ExorcistCombatModel> parent
    ) {
        super(parent);
    }

    @Override
    public void m_6494_(
            PoseStack pose,
            MultiBufferSource buffers,
            int packedLight,
            ExorcistEntity mob,
            float limbSwing,
            float limbSwingAmount,
            float partialTicks,
            float ageInTicks,
            float netHeadYaw,
            float headPitch
    ) {
        int state = mob.combatAction();
        // No light is drawn for an idle entity, for an action whose ticks have run out, or when
        // m_20145_ is true.
        if (state == 0
                || mob.combatTicks() <= 0
                || mob.m_20145_()) {
            return;
        }

        // The same durations as ExorcistCombatModel, so the glow and the pose share one progress
        // value.
        float duration = switch (state) {
            case 1 -> 11f;
            case 2 -> 15f;
            case 3 -> 14f;
            case 4 -> 20f;
            case 5 -> 9f;
            default -> 12f;
        };
        float remaining = mob.combatTicks() - partialTicks;
        float t = Mth.m_14036_(1f - remaining / duration, 0f, 1f);
        float alphaWave = Mth.m_14031_(t * 3.1415927f);
        // alpha runs from 65 when alphaWave is 0 up to 205 when it is 1, which stays inside the 35
        // and 215 bounds given to m_14045_.
        int alpha = Mth.m_14045_(
                (int) (65f + alphaWave * 140f), 35, 215
        );

        // Opens a pose entry that the m_85849_ call at the end closes; the part transform and
        // offset below apply only to shapes drawn in between.
        pose.m_85836_();
        // Follows f_102811_ as the model has already posed it, so the light moves with the combat
        // pose.
        m_117386_().f_102811_.m_104299_(pose);
        pose.m_85837_(-0.04, 0.63, -0.18);
        Matrix4f mat = pose.m_85850_().m_252922_();
        VertexConsumer vc = buffers.m_6299_(RenderType.m_110502_());

        if (state == 1) {
            diamond(vc, mat, alpha);
        } else if (state == 5) {
            // State 5 draws one wide band at half alpha, 1.44 by 0.5 units, set at z 0.05.
            ribbon(vc, mat, -0.72f, 0.72f, -0.25f, 0.25f, 0.05f,
                    alpha / 2);
        } else {
            // A narrow strip, with a second copy at z 0.06 drawn at half alpha.
            ribbon(vc, mat, -0.065f, 0.065f, -0.52f, 0.78f, 0f, alpha);
            ribbon(vc, mat, -0.065f, 0.065f, -0.52f, 0.78f, 0.06f,
                    alpha / 2);
            if (state == 2
                    || state == 4) {
                // Example: state 2 fills a band between radius 0.71 and 0.9; state 4 fills one
                // between 1.16 and 1.35.
                float radius = state == 4
                        ? 1.25f : 0.8f;
                // Twelve segments of 0.27 radians span 3.24 radians from a0 = -2.2, and t adds up
                // to 0.42, so the arc turns as the action goes on.
                for (int i = 0; i < 12; i++) {
                    float a0 = -2.2f + i * 0.27f
                            + t * 0.42f;
                    float a1 = a0 + 0.27f;
                    float inner = radius - 0.09f;
                    float outer = radius + 0.1f;
                    quad(vc, mat,
                            Mth.m_14089_(a0) * inner, Mth.m_14031_(a0) * inner, -0.26f,
                            Mth.m_14089_(a0) * outer, Mth.m_14031_(a0) * outer, -0.26f,
                            Mth.m_14089_(a1) * outer, Mth.m_14031_(a1) * outer, -0.26f,
                            Mth.m_14089_(a1) * inner, Mth.m_14031_(a1) * inner, -0.26f,
                            alpha
                    );
                }
            } else if (state == 3) {
                // State 3 draws a strip 0.2 wide at y -0.15 that narrows to 0.06 at y 0.8.
                quad(vc, mat,
                        -0.10f, -0.15f, -0.40f,
                        0.10f, -0.15f, -0.40f,
                        0.03f, 0.80f, -0.40f,
                        -0.03f, 0.80f, -0.40f,
                        alpha
                );
            }
        }
        pose.m_85849_();
    }

    /**
     * A rectangle in the x-y plane at depth z, spanning minU to maxU across and minV to maxV up.
     */
    private static void ribbon(
            VertexConsumer vc, Matrix4f mat,
            float minU, float maxU, float minV, float maxV,
            float z, int alpha
    ) {
        quad(vc, mat, minU, minV, z, maxU, minV, z,
                maxU, maxV, z, minU, maxV, z, alpha);
    }

    /**
     * Four corners of a rhombus 0.7 wide and 0.92 tall at depth -0.36, listed in order around it.
     */
    private static void diamond(
            VertexConsumer vc, Matrix4f mat, int alpha
    ) {
        quad(vc, mat,
                0.00f, -0.42f, -0.36f,
                0.35f, 0.05f, -0.36f,
                0.00f, 0.50f, -0.36f,
                -0.35f, 0.05f, -0.36f,
                alpha);
    }

    /**
     * Emits the corners in the given order, each with its own gold tint and the shared alpha;
     * callers list the corners in order around the shape.
     */
    private static void quad(
            VertexConsumer vc, Matrix4f pose,
            float x0, float y0, float z0,
            float x1, float y1, float z1,
            float x2, float y2, float z2,
            float x3, float y3, float z3,
            int alpha
    ) {
        vc.m_252986_(pose, x0, y0, z0)
                .m_6122_(255, 237, 150, alpha).m_5752_();
        vc.m_252986_(pose, x1, y1, z1)
                .m_6122_(255, 245, 191, alpha).m_5752_();
        vc.m_252986_(pose, x2, y2, z2)
                .m_6122_(255, 249, 215, alpha).m_5752_();
        vc.m_252986_(pose, x3, y3, z3)
                .m_6122_(255, 220, 111, alpha).m_5752_();
    }
}
