/*
 * Player model that draws nothing while ScaleMailPlayerVisuals flags the current render. After the
 * normal animation, it applies CombatGlideLimbPose and then copies each limb's pose onto its
 * overlay part.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;

/** Player model that skips the skin while Scale Mail is rendered and applies glide limb poses. */
public final class SacredGearPlayerModel extends PlayerModel<AbstractClientPlayer> {

	public SacredGearPlayerModel(final ModelPart root, final boolean slim) {
		super(root, slim);
	}

	@Override
	public void m_7695_(final PoseStack pose, final VertexConsumer vertices, final int light,
			final int overlay, final float red, final float green, final float blue,
			final float alpha) {
		// The flag is set in the Pre render event of the same player, so returning here skips the
		// skin and every overlay part.
		if (ScaleMailPlayerVisuals.hidePlayerSkinDuringRender()) {
			return;
		}
		super.m_7695_(pose, vertices, light, overlay, red, green, blue, alpha);
	}

	@Override
	public void m_6973_(final AbstractClientPlayer player, final float limbSwing,
			final float limbSwingAmount, final float ageInTicks,
			final float netHeadYaw, final float headPitch) {
		super.m_6973_(player, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		// Runs after super so that the glide pose overrides the vanilla limb angles and is not
		// overwritten by them.
		CombatGlideLimbPose.apply(player, this);
		// Copy the final limb poses onto the matching overlay parts.
		this.f_103378_.m_104315_(this.f_102810_);
		this.f_103374_.m_104315_(this.f_102812_);
		this.f_103375_.m_104315_(this.f_102811_);
		this.f_103376_.m_104315_(this.f_102814_);
		this.f_103377_.m_104315_(this.f_102813_);
	}
}
