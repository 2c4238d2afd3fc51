/*
 * Renders a FreedSellzenEntity with FreedCombatModel, the fixed SKIN texture and FreedCombatLayer.
 * The body is hidden entirely in hunter phases 1 and 5 and while numberOneDefeatedOnScreen(). With
 * the NIGHTMARE blade and positive illusionTicks, it renders the body again as up to three
 * circling copies. The renderingNightmareCopy flag makes those copies skip the m_6512_ check and
 * stops them spawning further copies.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.lanvodex.sacredgears.entity.FreedSellzenEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public final class FreedSellzenRenderer extends HumanoidMobRenderer<FreedSellzenEntity, FreedCombatModel> {
	private static final ResourceLocation SKIN = new ResourceLocation("sacred_gears", "textures/entities/freed_sellzen_detailed.png");
	/**
	 * True only while the copy loop runs; the finally block clears it even if a render call
	 * throws.
	 */
	private boolean renderingNightmareCopy;

	public FreedSellzenRenderer(EntityRendererProvider.Context context) {
		super(context, new FreedCombatModel(context.m_174023_(FreedCombatModel.LAYER_LOCATION)), 0.5F);
		m_115326_(new FreedCombatLayer(this));
	}

	@Override
	public ResourceLocation m_5478_(FreedSellzenEntity freed) { return SKIN; }

	@Override protected boolean m_6512_(FreedSellzenEntity freed) { return !renderingNightmareCopy && super.m_6512_(freed); }

	@Override
	public void m_7392_(FreedSellzenEntity freed, float entityYaw, float partialTick, PoseStack stack, MultiBufferSource source, int light) {
		if (freed.hunterPhase() == 5 || freed.hunterPhase() == 1 || freed.numberOneDefeatedOnScreen()) return;
		super.m_7392_(freed, entityYaw, partialTick, stack, source, light);
		// Copies are drawn only from the first pass, where the flag is false; if any check here
		// fails, only the single body is drawn.
		if (renderingNightmareCopy || !freed.m_6084_() || freed.m_20145_() || freed.usesSwordOfLight() || freed.blade() != FreedSellzenEntity.Blade.NIGHTMARE || freed.illusionTicks() <= 0) return;
		int clones = 3;
		double time = freed.f_19797_ + partialTick;
		// The m_19879_ term gives each entity its own starting angle, and time·0.04 rotates the
		// ring of copies.
		double base = time * 0.04D + freed.m_19879_() * 0.47D;
		renderingNightmareCopy = true;
		try {
			for (int i = 0; i < clones; i++) {
				double angle = base + Math.PI * 2 * i / clones;
				// The copies sit 2π/3 apart, and each radius swings between 1.92 and 2.28 with its
				// own phase i.
				double radius = 2.1D + Math.sin(time * 0.055D + i) * 0.18D;
				double x = Math.cos(angle) * radius, z = Math.sin(angle) * radius;
				// A copy is skipped when the shifted bounding box fails the level's m_45756_
				// check, so fewer than three copies may appear.
				if (!freed.m_9236_().m_45756_(freed, freed.m_20191_().m_82386_(x, 0, z))) continue;
				stack.m_85836_();
				// Popping the pose in finally keeps the stack balanced even if rendering a copy
				// throws.
				try { stack.m_85837_(x, 0, z); super.m_7392_(freed, entityYaw, partialTick, stack, source, light); }
				finally { stack.m_85849_(); }
			}
		} finally { renderingNightmareCopy = false; }
	}
}
