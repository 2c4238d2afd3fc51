/*
 * Draws a fixed warning panel near the top-left of the GUI while GearAccess.incompatible reports a
 * conflict for the local player. The panel is skipped when the player passes the m_5833_ check or
 * when the f_92062_ option is set. Its size is worked out in unscaled units and then drawn under
 * the scale from SacredHudLayout.panelScale.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.progression.GearAccess;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class GearIncompatibilityHud {
	private GearIncompatibilityHud() {}

	@SubscribeEvent
	public static void render(RenderGuiEvent.Post event) {
		Minecraft minecraft = Minecraft.m_91087_();
		LocalPlayer player = minecraft.f_91074_;
		if (player == null || player.m_5833_() || minecraft.f_91066_.f_92062_
				|| !GearAccess.incompatible(player)) return;
		GuiGraphics g = event.getGuiGraphics();
		String title = "INCOMPATABLE", second = "RED + WHITE DRAGON GEAR",
				third = "ALL SACRED GEAR ABILITIES DISABLED", fourth = "REMOVE ONE GEAR TO RESTORE POWERS";
		// The width is at least 258, or else the wider of the two long lines plus 24 of padding; a
		// height of 71 fits text rows at y 10, 23, 38 and 52.
		int width = Math.max(258, Math.max(minecraft.f_91062_.m_92895_(third), minecraft.f_91062_.m_92895_(fourth)) + 24), height = 71;
		float scale = SacredHudLayout.panelScale(minecraft, g, width, height);
		g.m_280168_().m_85836_();
		// The finally block restores the pose even if drawing throws, so later GUI drawing is not
		// left shifted or scaled.
		try {
			// The shift by 8 comes before the scale, so the panel's corner stays at 8, 8 on screen
			// whatever the scale is.
			g.m_280168_().m_252880_(8, 8, 0);
			g.m_280168_().m_85841_(scale, scale, 1);
			g.m_280509_(0, 0, width, height, 0xe2181019);
			// The 3-high top bar splits at width/2 into a red half and a blue half, and the halves
			// together cover the full width even when the width is odd.
			g.m_280509_(0, 0, width / 2, 3, 0xffff4438);
			g.m_280509_(width / 2, 0, width, 3, 0xff5acdff);
			g.m_280056_(minecraft.f_91062_, title, 10, 10, 0xffff6a57, true);
			g.m_280056_(minecraft.f_91062_, second, 10, 23, 0xff97d9ff, false);
			g.m_280056_(minecraft.f_91062_, third, 10, 38, 0xffffffff, false);
			g.m_280056_(minecraft.f_91062_, fourth, 10, 52, 0xffffddb8, false);
		} finally { g.m_280168_().m_85849_(); }
	}
}
