/*
 * Computes HUD scale factors from the window's physical pixel height and the GUI size. Results are
 * capped at 1 and floored at 0.01.
 */
package com.lanvodex.sacredgears.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

/**
 * Conservative responsive scaling for progression HUD elements.
 */
public final class SacredHudLayout {
	private SacredHudLayout() { }

	public static float panelScale(final Minecraft minecraft, final GuiGraphics graphics,
			final int contentWidth, final int contentHeight) {
		final var pixelHeight = Math.max(1, minecraft.m_91268_().m_85442_());
		// Ceiling grows with physical height: 1080 pixels gives 0.6, and 1800 or more gives 1.
		final var maximum = Math.min(1.0F, pixelHeight / 1800.0F);
		// From 1440 physical pixels upward the panel may take a larger share of the screen.
		final var xFraction = pixelHeight >= 1440 ? 0.72F : 0.36F;
		final var yFraction = pixelHeight >= 1440 ? 0.85F : 0.44F;
		final var maxWidth = Math.max(1.0F, graphics.m_280182_() * xFraction - 12.0F);
		final var maxHeight = Math.max(1.0F, graphics.m_280206_() * yFraction - 12.0F);
		// Example at 1080 pixels with a 480-wide GUI and a 200-wide panel: (480 * 0.36 - 12) / 200
		// = 0.804, then the 0.6 ceiling wins.
		return Math.max(0.01F, Math.min(maximum,
				Math.min(maxWidth / Math.max(1, contentWidth),
						maxHeight / Math.max(1, contentHeight))));
	}

	public static float bannerScale(final Minecraft minecraft, final GuiGraphics graphics,
			final int contentWidth, final int contentHeight) {
		final var pixelHeight = Math.max(1, minecraft.m_91268_().m_85442_());
		final var maximum = Math.min(1.0F, pixelHeight / 1800.0F);
		// Unlike panelScale, this is not floored at 1; the final 0.01 floor still applies.
		final var maxWidth = graphics.m_280182_() - 24.0F;
		// The banner may take at most 40% of the GUI height.
		return Math.max(0.01F, Math.min(maximum,
				Math.min(maxWidth / Math.max(1, contentWidth),
						graphics.m_280206_() * 0.40F / Math.max(1, contentHeight))));
	}
}
