/*
 * Shrinks a menu screen so its whole panel fits the window, then maps mouse input back into the
 * enlarged logical space. When the screen initialises, it records the real sizes held in f_96543_
 * and f_96544_ as the viewport and picks a scale. It then divides both fields by that scale, so
 * subclasses lay out in logical units. Subclasses draw between beginResponsiveRender and
 * endResponsiveRender, which push a scaled pose and pop it again. The background override and
 * every mouse override undo or apply that same scale.
 */
package com.lanvodex.sacredgears.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Shared responsive-scale helper for Sacred Gears menus.
 */
public abstract class ResponsiveProgressionScreen extends Screen {

	private final int minimumPanelWidth;

	private final int minimumPanelHeight;

	protected ResponsiveProgressionScreen(final Component title, final int panelWidth, final int panelHeight) {
		super(title);
		this.minimumPanelWidth = Math.max(1, panelWidth);
		this.minimumPanelHeight = Math.max(1, panelHeight);
	}

	/**
	 * Starts at 1 so that mouse conversion is a no-op until the screen is initialised.
	 */
	private float menuScale = 1.0F;

	/**
	 * Unscaled size captured in m_7856_, kept separate because f_96543_ is overwritten with the
	 * logical size.
	 */
	private int viewportWidth;

	private int viewportHeight;

	@Override
	protected void m_7856_() {
		this.viewportWidth = Math.max(1, this.f_96543_);
		this.viewportHeight = Math.max(1, this.f_96544_);
		// Without a client or window, the viewport height stands in for the physical pixel height.
		final var window = this.f_96541_ == null ? null : this.f_96541_.m_91268_();
		final var pixelHeight = window == null ? this.viewportHeight : window.m_85442_();
		final var highDpi = pixelHeight >= 1440;
		// Below 1440 physical pixels the menu prefers 75%; smaller windows scale
		// further so the complete panel always fits while preserving the ratio.
		final var preferredScale = highDpi ? 1.0F : 0.75F;
		// The 16 and 8 add margins around the panel; e.g. a 400x240 viewport with a 300x200 panel
		// gives min(384/308, 224/208) = min(1.247, 1.077) = 1.077.
		final var fittedScale = Math.min(
				(this.viewportWidth - 16.0F) / (this.minimumPanelWidth + 8.0F),
				(this.viewportHeight - 16.0F) / (this.minimumPanelHeight + 8.0F));
		// Clamped to 0.1..1; in the example above at low DPI, min(0.75, 1.077) gives 0.75.
		this.menuScale = Math.max(0.1F, Math.min(1.0F, Math.min(preferredScale, fittedScale)));
		// Logical size grows by the inverse scale, e.g. 400 / 0.75 rounds to 533.
		this.f_96543_ = Math.max(1, Math.round(this.viewportWidth / this.menuScale));
		this.f_96544_ = Math.max(1, Math.round(this.viewportHeight / this.menuScale));
	}

	protected final void beginResponsiveRender(final GuiGraphics gui) {
		gui.m_280168_().m_85836_();
		gui.m_280168_().m_85841_(this.menuScale, this.menuScale, 1.0F);
	}

	protected final void endResponsiveRender(final GuiGraphics gui) {
		gui.m_280168_().m_85849_();
	}

	protected final int logicalMouse(final int value) {
		return Math.round(value / this.menuScale);
	}

	private double logicalMouse(final double value) {
		return value / this.menuScale;
	}

	@Override
	public void m_280273_(final GuiGraphics gui) {
		// The finally block restores the logical size even if drawing the background throws.
		final var previousWidth = this.f_96543_;
		final var previousHeight = this.f_96544_;
		try {
			this.f_96543_ = this.viewportWidth;
			this.f_96544_ = this.viewportHeight;
			super.m_280273_(gui);
		} finally {
			this.f_96543_ = previousWidth;
			this.f_96544_ = previousHeight;
		}
	}

	@Override
	public boolean m_6375_(final double x, final double y, final int button) {
		return super.m_6375_(this.logicalMouse(x), this.logicalMouse(y), button);
	}

	@Override
	public boolean m_6348_(final double x, final double y, final int button) {
		return super.m_6348_(this.logicalMouse(x), this.logicalMouse(y), button);
	}

	@Override
	public boolean m_7979_(final double x, final double y, final int button,
			final double dx, final double dy) {
		// Drag deltas are distances in the same space, so they are scaled as well.
		return super.m_7979_(this.logicalMouse(x), this.logicalMouse(y), button,
				this.logicalMouse(dx), this.logicalMouse(dy));
	}

	@Override
	public boolean m_6050_(final double x, final double y, final double delta) {
		// The scroll delta is not a position, so it passes through unscaled.
		return super.m_6050_(this.logicalMouse(x), this.logicalMouse(y), delta);
	}

	@Override
	public void m_94757_(final double x, final double y) {
		super.m_94757_(this.logicalMouse(x), this.logicalMouse(y));
	}
}
