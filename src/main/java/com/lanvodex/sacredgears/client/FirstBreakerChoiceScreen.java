/*
 * Shows a dialogue with two buttons; the chosen option goes to
 * ProgressionNetwork.chooseFirstBalanceBreaker, and then the screen closes. Rendering wraps the
 * text and buttons in the responsive span of ResponsiveProgressionScreen, and logicalMouse
 * converts the mouse coordinates first.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.progression.ProgressionNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * One-time choice between BOOST and BALANCE BREAK; closing the screen picks
 * BOOST.
 */
@OnlyIn(Dist.CLIENT)
public final class FirstBreakerChoiceScreen extends ResponsiveProgressionScreen {
    public FirstBreakerChoiceScreen() {
        super(Component.m_237113_("Ddraig's Awakening"), 324, 180);
    }

    public static void open() {
        Minecraft.m_91087_().m_91152_(new FirstBreakerChoiceScreen());
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The buttons are 140x24: the left one starts 148 px left of centre and the right one 8 px
        // right of it, leaving a 16 px gap; both sit 43 px below centre.
        int x = f_96543_ / 2;
        int y = f_96544_ / 2;
        m_142416_(Button.m_253074_(Component.m_237113_("BOOST"), b -> choose(false))
                .m_252987_(x - 148, y + 43, 140, 24).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("BALANCE BREAK"), b -> choose(true))
                .m_252987_(x + 8, y + 43, 140, 24).m_253136_());
    }

    private void choose(boolean breaker) {
        ProgressionNetwork.chooseFirstBalanceBreaker(breaker);
        // The screen closes only after the choice is sent, and closing is skipped if f_96541_ is
        // null.
        if (f_96541_ != null) f_96541_.m_91152_(null);
    }

    @Override
    public void m_7379_() {
        // Leaving through m_7379_ still sends a choice, and that choice is BOOST.
        choose(false);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mx, int my, float delta) {
        m_280273_(gui);
        beginResponsiveRender(gui);
        // try/finally makes endResponsiveRender run even if drawing throws, so begin and end stay
        // paired.
        try {
            // The coordinates are converted before super.m_88315_, so the buttons receive them in
            // the same units as the layout.
            mx = logicalMouse(mx);
            my = logicalMouse(my);
            gui.m_280137_(this.f_96547_, "DDRAIG", f_96543_ / 2, f_96544_ / 2 - 66, 0xFFFF6767);
            gui.m_280137_(this.f_96547_,
                    "Wait, Partner. You're finally ready.",
                    f_96543_ / 2, f_96544_ / 2 - 38, 0xFFFFE5BC);
            gui.m_280137_(this.f_96547_,
                    "Shall we BOOST, or shall we BALANCE BREAK?",
                    f_96543_ / 2, f_96544_ / 2 - 18, 0xFFFFE5BC);
            super.m_88315_(gui, mx, my, delta);
        } finally {
            endResponsiveRender(gui);
        }
    }
}
