/*
 * Draws the items a FreedSellzenEntity holds on the arms of its model. The main-hand stack goes on
 * the main arm; when usesSwordOfLight() is true, the off-hand stack goes on the opposite arm with
 * a small extra shift and turn. Nothing is drawn in hunter phases 1 and 5, the same phases in
 * which FreedSellzenRenderer skips the whole body.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.lanvodex.sacredgears.entity.FreedSellzenEntity;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public final class FreedHeldWeaponLayer extends RenderLayer<FreedSellzenEntity, FreedCombatModel> {
	private final ItemInHandRenderer itemRenderer;

	public FreedHeldWeaponLayer(RenderLayerParent<FreedSellzenEntity, FreedCombatModel> parent, ItemInHandRenderer itemRenderer) {
		super(parent); this.itemRenderer = itemRenderer;
	}

	@Override
	public void m_6494_(PoseStack stack, MultiBufferSource source, int light, FreedSellzenEntity freed,
			float limb, float speed, float partial, float age, float yaw, float pitch) {
		if (freed.hunterPhase() == 5 || freed.hunterPhase() == 1) return;
		HumanoidArm main = freed.m_5737_();
		renderHand(freed, freed.m_21120_(InteractionHand.MAIN_HAND), main, false, stack, source, light);
		if (freed.usesSwordOfLight()) renderHand(freed, freed.m_21120_(InteractionHand.OFF_HAND), main.m_20828_(), true, stack, source, light);
	}

	private void renderHand(FreedSellzenEntity freed, ItemStack item, HumanoidArm arm, boolean offHand,
			PoseStack stack, MultiBufferSource source, int light) {
		// An empty stack returns before anything is pushed, so the pose stack stays balanced.
		if (item.m_41619_()) return; stack.m_85836_();
		m_117386_().m_6002_(arm, stack);
		// After the arm pose from m_6002_, fixed turns of -90 and 180 degrees and a shift of 1/16
		// sideways (negative for the left arm), 0.125 and -0.625 place the item in the hand.
		stack.m_252781_(Axis.f_252529_.m_252977_(-90));
		stack.m_252781_(Axis.f_252436_.m_252977_(180));
		boolean left = arm == HumanoidArm.LEFT;
		stack.m_252880_((left ? -1 : 1) / 16F, 0.125F, -0.625F);
		if (offHand) {
			// The off-hand item moves a further 0.16 sideways and turns 12 degrees, with both
			// signs mirrored for the left arm.
			stack.m_85837_(left ? 0.16D : -0.16D, 0.065D, -0.15D);
			stack.m_252781_(Axis.f_252436_.m_252977_(left ? -12 : 12));
		}
		// The display context and the left flag both come from the arm actually used, which for
		// the off hand is the opposite of the main arm.
		itemRenderer.m_269530_(freed, item, left ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, left, stack, source, light);
		stack.m_85849_();
	}
}
