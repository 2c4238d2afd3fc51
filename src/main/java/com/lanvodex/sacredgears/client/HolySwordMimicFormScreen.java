/*
 * Shows a centred panel of nine buttons, one per Excalibur Mimic form, and sends
 * HolySwordNetwork.select for the clicked form. The init method places the buttons and marks the
 * form now held. Rendering draws the panel, the text and an icon over each button.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.holysword.HolySwordNetwork;
import com.lanvodex.sacredgears.item.HolySwordItem;
import com.lanvodex.sacredgears.registry.ModItems;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class HolySwordMimicFormScreen extends Screen {
    private static final int PANEL_WIDTH = 370;
    private static final int PANEL_HEIGHT = 214;
    /**
     * FORM_IDS and ICONS run in parallel, with ICONS[i] drawn on the button for FORM_IDS[i], so
     * both must keep nine entries in the same order.
     */
    private static final int[] FORM_IDS = {0, 1, 2, 3, 4, 5, 6, 7, 8};
    private static final Item[] ICONS = {ModItems.EXCALIBUR_MIMIC.get(), Items.f_42390_, Items.f_42391_,
            Items.f_42389_, Items.f_42392_, Items.f_42411_, Items.f_42740_, Items.f_42713_, Items.f_42655_};
    private int panelX;
    private int panelY;

    public HolySwordMimicFormScreen() {
        super(Component.m_237113_("Excalibur Mimic - Select Form"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Example: with an f_96543_ of 854, panelX is (854 - 370) / 2 = 242.
        this.panelX = (this.f_96543_ - PANEL_WIDTH) / 2;
        this.panelY = (this.f_96544_ - PANEL_HEIGHT) / 2;
        // Falls back to form 0 when f_96541_ or its f_91074_ is null.
        int current = this.f_96541_ != null && this.f_96541_.f_91074_ != null
                ? HolySwordItem.mimicForm(this.f_96541_.f_91074_.m_21205_()) : 0;
        for (int i = 0; i < FORM_IDS.length; i++) {
            int form = FORM_IDS[i];
            // Nine forms in two columns fill five rows, and the last row holds only form 8 at
            // column 0. Its button sits 48 + 4 * 27 = 156 below panelY.
            int column = i % 2;
            int row = i / 2;
            String label = (form == current ? "◆ " : "") + HolySwordItem.mimicFormName(form);
            this.m_142416_(Button.m_253074_(Component.m_237113_(label), button -> {
                // Checks again at click time that a mimic is still held, and the screen closes
                // through m_7379_ either way.
                if (this.f_96541_ != null && this.f_96541_.f_91074_ != null
                        && HolySwordItem.isHeldMimic(this.f_96541_.f_91074_.m_21205_())) {
                    HolySwordNetwork.select(form);
                }
                this.m_7379_();
            }).m_252987_(this.panelX + 13 + column * 178, this.panelY + 48 + row * 27, 170, 22).m_253136_());
        }
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(gui);
        gui.m_280509_(this.panelX, this.panelY, this.panelX + PANEL_WIDTH, this.panelY + PANEL_HEIGHT, 0xEA121C2A);
        gui.m_280509_(this.panelX, this.panelY, this.panelX + PANEL_WIDTH, this.panelY + 3, 0xFFFFD67C);
        gui.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.panelY + 11, 0xFFFFE2A6);
        gui.m_280137_(this.f_96547_, "Choose a form  |  Costs 5 Holy Energy", this.f_96543_ / 2, this.panelY + 28, 0xFFC7D4E5);
        gui.m_280137_(this.f_96547_, "U: cycle normally  |  ESC: cancel", this.f_96543_ / 2, this.panelY + PANEL_HEIGHT - 22, 0xFF9FB5CB);
        // Icons are drawn after the superclass pass so they sit over the buttons, 2 right of and 3
        // below each button's corner.
        super.m_88315_(gui, mouseX, mouseY, partialTick);
        for (int i = 0; i < FORM_IDS.length; i++) {
            int col = i % 2;
            int row = i / 2;
            gui.m_280480_(new ItemStack(ICONS[i]), this.panelX + 15 + col * 178, this.panelY + 51 + row * 27);
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
