/*
 * After the GUI is drawn, covers the whole screen with white whenever a FreedSellzenEntity inside
 * a box grown by 96 around the local player returns holyFlashTargets for that player's m_20148_
 * value. The white fades in and out over the first 20 ticks of that entity's escape stage.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.entity.FreedSellzenEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class FreedHolyFlashOverlay {
	private FreedHolyFlashOverlay() {}

	@SubscribeEvent
	public static void render(RenderGuiEvent.Post event) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ == null || mc.f_91074_ == null) return;
		for (FreedSellzenEntity freed : mc.f_91073_.m_6443_(FreedSellzenEntity.class,
				new AABB(mc.f_91074_.m_20183_()).m_82400_(96), entity -> entity.holyFlashTargets(mc.f_91074_.m_20148_()))) {
			float age = freed.escapeStageTicks() + event.getPartialTick();
			// age adds the partial tick to escapeStageTicks; outside [0, 20) this entity draws
			// nothing and the next match is tried.
			if (age < 0 || age >= 20) continue;
			// Fade-in reaches 1 at age 1 and fade-out begins after age 16; for example age 18
			// gives in 1 and out 0.5, so alpha is 127.
			float in = Mth.m_14036_((age + 1) / 2F, 0, 1), out = Mth.m_14036_((20 - age) / 4F, 0, 1);
			int alpha = Mth.m_14045_((int) (255 * in * out), 0, 255);
			if (alpha > 0) event.getGuiGraphics().m_280509_(0, 0, mc.m_91268_().m_85445_(), mc.m_91268_().m_85446_(), alpha << 24 | 0xffffff);
			// Only the first entity inside its window draws, so overlapping flashes are not
			// stacked.
			return;
		}
	}
}
