/*
 * Draws extra combat effects on a FreedSellzenEntity while its combatTicks() is positive. A
 * RAPIDLY blade adds a second pass of the body model, shifted and drawn with its own trailing
 * float arguments. Then, unless the m_20145_ check holds or action 5 is active, the quad helper
 * builds one-colour quads into a single RenderType.m_110502_() buffer. The shape depends on
 * combatAction(): a 16-segment band for 7, eight turning fins for 8 or 9, and otherwise a strip
 * attached to the model's f_102811_ part, plus a ten-segment arc for actions 1 and 3.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lanvodex.sacredgears.entity.FreedSellzenEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;

public final class FreedCombatLayer extends RenderLayer<FreedSellzenEntity, FreedCombatModel> {
	private static final ResourceLocation SKIN = new ResourceLocation("sacred_gears", "textures/entities/freed_sellzen_detailed.png");

	public FreedCombatLayer(RenderLayerParent<FreedSellzenEntity, FreedCombatModel> parent) { super(parent); }

	@Override
	public void m_6494_(PoseStack stack, MultiBufferSource source, int light, FreedSellzenEntity freed,
			float limb, float speed, float partial, float age, float yaw, float pitch) {
		int combat = freed.combatAction();
		int ticks = freed.combatTicks();
		// This pass comes before the early return below and depends only on blade and ticks, so it
		// still shows during action 5.
		if (freed.blade() == FreedSellzenEntity.Blade.RAPIDLY && ticks > 0 && !freed.m_20145_()) {
			stack.m_85836_(); stack.m_85837_(-0.5D, 0, -0.24D);
			m_117386_().m_7695_(stack, source.m_6299_(RenderType.m_110473_(SKIN)), light, OverlayTexture.f_118083_, 1, 0.9F, 0.55F, 0.26F);
			stack.m_85849_();
		}
		if (ticks <= 0 || freed.m_20145_() || combat == 5) return;
		stack.m_85836_();
		VertexConsumer b = source.m_6299_(RenderType.m_110502_());
		Matrix4f m = stack.m_85850_().m_252922_();
		// t rises by 0.12 per unit of age, which turns the fins of actions 8 and 9; the other
		// branches do not use it.
		float t = age * 0.12F;
		if (combat == 7) {
			for (int i = 0; i < 16; i++) {
				// Segment i runs from i/16 to (i+1)/16 of 2π, so segment 15 ends at 2π and closes
				// the band.
				float angle = (float) (Math.PI * 2 * i / 16), next = (float) (Math.PI * 2 * (i + 1) / 16);
				float x = Mth.m_14089_(angle) * 1.2F, z = Mth.m_14031_(angle) * 1.2F;
				// The lower edge sits at y 0.3 with both Mth terms scaled by 1.2, and the upper
				// edge sits at y 2 scaled by 0.7, so the band narrows as it rises; alpha 50,
				// colour 255, 230, 146.
				quad(b, m, x, 0.3F, z, Mth.m_14089_(next) * 1.2F, 0.3F, Mth.m_14031_(next) * 1.2F,
						Mth.m_14089_(next) * 0.7F, 2, Mth.m_14031_(next) * 0.7F,
						Mth.m_14089_(angle) * 0.7F, 2, Mth.m_14031_(angle) * 0.7F, 50, 255, 230, 146);
			}
		} else if (combat == 8 || combat == 9) {
			for (int i = 0; i < 8; i++) {
				// Fin i sits at angle t + i·0.7854 with scale 0.35 + 0.15i, so fin 0 uses 0.35 and
				// fin 7 uses 1.4, spreading the fins outward.
				float angle = t + i * 0.7854F, r = 0.35F + i * 0.15F, x = Mth.m_14089_(angle) * r, z = Mth.m_14031_(angle) * r;
				quad(b, m, x, 0.1F, z, x + 0.4F, 0.5F, z, x + 0.35F, 1.5F, z, x - 0.1F, 1.1F, z, 115, 100, 100, 100);
			}
		} else {
			// Moves the pose onto the model part f_102811_ so the strip and arc follow that part;
			// the inner m_85849_ undoes this before the outer one runs.
			stack.m_85836_(); m_117386_().f_102811_.m_104299_(stack); stack.m_85837_(0, 0.55D, -0.13D);
			// The matrix must be read again after the part transform, or the quads would use the
			// pose from before the move.
			m = stack.m_85850_().m_252922_();
			int alpha = 155, r = combat == 5 ? 0xa8 : 0xff, g = combat == 5 ? 0x64 : 0xe6;
			int bl = combat == 5 ? 0xff : 0x82;
			quad(b, m, -0.1F, -0.35F, 0, 0.1F, -0.35F, 0, 0.1F, 0.85F, 0, -0.1F, 0.85F, 0, alpha, r, g, bl);
			if (combat == 3 || combat == 1) for (int i = 0; i < 10; i++) {
				// The ten steps of 0.3 start at -2.1; the last segment spans 0.6 to 0.9, so the
				// arc covers -2.1 to 0.9 between scales 1.3 and 1.52, at z -0.3.
				float angle = -2.1F + i * 0.3F, x0 = Mth.m_14089_(angle) * 1.3F, z0 = Mth.m_14031_(angle) * 1.3F;
				float x1 = Mth.m_14089_(angle) * 1.52F, z1 = Mth.m_14031_(angle) * 1.52F;
				float next = angle + 0.3F;
				quad(b, m, x0, z0, -0.3F, x1, z1, -0.3F, Mth.m_14089_(next) * 1.52F, Mth.m_14031_(next) * 1.52F, -0.3F, Mth.m_14089_(next) * 1.3F, Mth.m_14031_(next) * 1.3F, -0.3F, 160, 255, 220, 100);
			}
			stack.m_85849_();
		}
		stack.m_85849_();
	}

	/**
	 * Emits a, b, c, d in that order with one colour, so callers must list the corners around the
	 * edge. The colour is taken as alpha, r, g, bl but passed to m_6122_ as r, g, bl, alpha.
	 */
	private static void quad(VertexConsumer c, Matrix4f m, float ax, float ay, float az, float bx, float by, float bz,
			float cx, float cy, float cz, float dx, float dy, float dz, int alpha, int r, int g, int bl) {
		c.m_252986_(m, ax, ay, az).m_6122_(r, g, bl, alpha).m_5752_();
		c.m_252986_(m, bx, by, bz).m_6122_(r, g, bl, alpha).m_5752_();
		c.m_252986_(m, cx, cy, cz).m_6122_(r, g, bl, alpha).m_5752_();
		c.m_252986_(m, dx, dy, dz).m_6122_(r, g, bl, alpha).m_5752_();
	}
}
