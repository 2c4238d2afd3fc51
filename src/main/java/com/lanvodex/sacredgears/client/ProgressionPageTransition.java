/*
 * Plays an animation between two screens for DURATION_TICKS ticks and then replaces itself with
 * the incoming screen. The static open method only starts the animation when outgoing is the
 * screen currently set on the client; otherwise it switches straight to incoming. Each frame turns
 * elapsed ticks plus the partial tick into a progress value from 0 to 1. The outgoing page is
 * drawn for the first half and the incoming page for the second, with a darkening overlay,
 * closing-then-opening curtains and a growing seal on top. m_7379_ cancels back to outgoing.
 */
package com.lanvodex.sacredgears.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class ProgressionPageTransition extends Screen {
    private static final int DURATION_TICKS = 18;

    private final Screen outgoing;
    private final Screen incoming;
    private int elapsed;

    private ProgressionPageTransition(Screen outgoing, Screen incoming) {
        super(Component.m_237113_("Sacred Gears - Dragon Magic Transition"));
        this.outgoing = outgoing;
        this.incoming = incoming;
    }

    public static void open(Screen outgoing, Screen incoming) {
        var mc = Minecraft.m_91087_();
        // Going straight to incoming here means the animation only ever starts from the page that
        // is actually being shown.
        if (mc.f_91080_ != outgoing) {
            mc.m_91152_(incoming);
        } else {
            mc.m_91152_(new ProgressionPageTransition(outgoing, incoming));
        }
    }

    @Override
    protected void m_7856_() {
        // Incoming is sized now because the second half of the animation draws it before it
        // becomes the real screen.
        if (f_96541_ != null) incoming.m_6575_(f_96541_, f_96543_, f_96544_);
    }

    @Override
    public void m_86600_() {
        elapsed++;
        // Uses >= so the swap still happens if a tick is seen after the limit.
        if (elapsed >= DURATION_TICKS && f_96541_ != null) {
            f_96541_.m_91152_(incoming);
        }
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        // The partial tick smooths motion between ticks, e.g. elapsed 9 with pt 0 gives 9/18 =
        // 0.5, and min keeps it at 1 past the end.
        float progress = Math.min(1.0f, (elapsed + pt) / (float) DURATION_TICKS);
        // Show the outgoing page for the first half and the incoming page for the second.
        if (progress < 0.5f) {
            // The far-off mouse position keeps the drawn page from treating any widget as hovered.
            outgoing.m_88315_(g, -10000, -10000, pt);
        } else {
            incoming.m_88315_(g, -10000, -10000, pt);
        }

        // The sine is 0 at both ends and 1 at the midpoint, so the overlay's alpha peaks at 215
        // there.
        float pulse = (float) Math.sin(progress * Math.PI);
        int darkness = (int) (215.0f * pulse);
        g.m_280509_(0, 0, f_96543_, f_96544_, (darkness << 24) | 0x120911);

        // Door rises from 0 to 1 up to the midpoint and falls back, e.g. width 400 at progress
        // 0.25 gives door 0.5 and a 100-pixel curtain on each side.
        float door = progress < 0.5f ? progress * 2.0f : (1.0f - progress) * 2.0f;
        int gap = Math.max(0, (int) (f_96543_ * door * 0.5f));
        int curtain = 0xE12A0D20;
        g.m_280509_(0, 0, gap, f_96544_, curtain);
        g.m_280509_(f_96543_ - gap, 0, f_96543_, f_96544_, curtain);
        // The 2-pixel edge strips are drawn only when the curtain is wide enough to hold them.
        if (gap > 2) {
            g.m_280509_(gap - 2, 0, gap, f_96544_, 0xFFD54752);
            g.m_280509_(f_96543_ - gap, 0, f_96543_ - gap + 2, f_96544_, 0xFFFFCE7A);
        }

        // Radius grows from 18 at the ends to 92 at the midpoint.
        int radius = 18 + (int) (74.0f * pulse);
        ProgressionArcaneEffects.transitionSeal(g, f_96543_ / 2, f_96544_ / 2, radius, progress * Math.PI * 3.0, pulse);
        // Text appears only while the curtains are mostly closed: at 0.22 each one covers 44% of
        // the half-width.
        if (progress > 0.22f && progress < 0.78f) {
            g.m_280137_(f_96547_, "SACRED GEARS", f_96543_ / 2, f_96544_ / 2 - 7, 0xFFFFD98A);
            g.m_280137_(f_96547_, "Example Workshop", f_96543_ / 2, f_96544_ / 2 + 8, 0xFFFFB1AC);
        }
    }

    @Override
    public void m_7379_() {
        // Closing mid-animation goes back to outgoing, not incoming.
        if (f_96541_ != null) f_96541_.m_91152_(outgoing);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
