/*
 * Offers one button per Mimic copy form in a two-column grid. A click sends the chosen form index
 * to the server only while Ex-Durandal is held, then always closes the screen.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.holysword.HolySwordNetwork;
import com.lanvodex.sacredgears.item.HolySwordItem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Chooses which Holy Sword form Mimic copies. */
public final class ExDurandalMimicFormScreen extends Screen {
    public ExDurandalMimicFormScreen() { super(Component.m_237113_("Ex-Durandal | Mimic Copy Form")); }
    @Override protected void m_7856_() {
        // Centres the W by H panel on the current screen size before placing the form buttons.
        super.m_7856_(); x = (f_96543_ - W) / 2; y = (f_96544_ - H) / 2;
        // Forms fill two columns row by row: form 3 lands in column 3 % 2 = 1 at x + 194 and row 3
        // / 2 = 1 at y + 74.
        for (int form = 0; form < HolySwordItem.MIMIC_FORM_COUNT; form++) {
            int chosen = form;
            m_142416_(Button.m_253074_(Component.m_237113_(HolySwordItem.mimicFormName(chosen)), b -> {
                // The held-item check is repeated at click time, so if the sword was swapped while
                // the screen was open, nothing is sent.
                if (f_96541_ != null && f_96541_.f_91074_ != null && HolySwordItem.heldKind(f_96541_.f_91074_.m_21205_()) == HolySwordItem.Kind.EX_DURANDAL) HolySwordNetwork.exMimicForm(chosen);
                m_7379_();
            }).m_252987_(x + 11 + (form % 2) * 183, y + 45 + (form / 2) * 29, 175, 23).m_253136_());
        }
    }
    @Override public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_280273_(g); g.m_280509_(x, y, x + W, y + H, 0xF0121B29); g.m_280509_(x, y, x + W, y + 3, 0xFFFFCA6C);
        g.m_280653_(f_96547_, f_96539_, f_96543_ / 2, y + 11, 0xFFFFDE95);
        g.m_280137_(f_96547_, "Copy techniques only; Ex-Durandal retains its model", f_96543_ / 2, y + 29, 0xFFC3DAEE);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
    @Override public boolean m_7043_() { return false; }
    private static final int W = 386, H = 226; private int x, y;
}
