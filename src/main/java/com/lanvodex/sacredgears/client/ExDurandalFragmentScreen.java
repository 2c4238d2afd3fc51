/*
 * Shows a menu, with one tab per Excalibur fragment, for a player holding Ex-Durandal. Each tab
 * lists that fragment's abilities with a Cast button and Z/X/C buttons that bind the ability into
 * ExDurandalQuickSlots. The Mimic and Ruler tabs add extra actions, and a release-all button
 * closes the menu. Every network action is sent only while HolySwordItem reports Ex-Durandal in
 * the main hand.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.holysword.HolySwordAbility;
import com.lanvodex.sacredgears.holysword.HolySwordNetwork;
import com.lanvodex.sacredgears.item.HolySwordItem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Holy Sword Fragment Technique Menu for holding Ex-Durandal. */
public final class ExDurandalFragmentScreen extends Screen {
    /**
     * NAMES and POWERS are parallel by index: tab i shows NAMES[i] and the abilities in POWERS[i],
     * and indexes 1 (Mimic) and 6 (Ruler) get extra buttons.
     */
    private static final String[] NAMES = {"Destruction", "Mimic", "Rapidly", "Nightmare", "Transparency", "Blessing", "Ruler"};
    private static final HolySwordAbility[][] POWERS = {
        {HolySwordAbility.DESTRUCTIVE_SLASH, HolySwordAbility.DESTRUCTION_WAVE},
        {HolySwordAbility.MIMIC_FORM, HolySwordAbility.MIMIC_DISGUISE, HolySwordAbility.MIMIC_REPLICA},
        {HolySwordAbility.RAPIDLY_SURGE, HolySwordAbility.RAPIDLY_FLASH},
        {HolySwordAbility.NIGHTMARE_CLONE, HolySwordAbility.NIGHTMARE_FIELD},
        {HolySwordAbility.TRANSPARENCY_SWORD, HolySwordAbility.TRANSPARENCY_PLAYER, HolySwordAbility.TRANSPARENCY_BOTH},
        {HolySwordAbility.BLESSING_WEAPON, HolySwordAbility.BLESSING_WARD, HolySwordAbility.BLESSING_PURIFICATION},
        {HolySwordAbility.RULER_SUBJUGATE, HolySwordAbility.RULER_REDIRECT, HolySwordAbility.RULER_COMMAND}
    };
    /**
     * The index into KEYS is the quick-slot number passed to ExDurandalQuickSlots, 0 to 2.
     */
    private static final String[] KEYS = {"Z", "X", "C"};
    /** Keep the selected tab. */
    private static int lastTab;
    /**
     * A new screen starts on the tab that was last chosen in any earlier instance.
     */
    private int tab = lastTab; private int panelX, panelY;
    public ExDurandalFragmentScreen() { super(Component.m_237113_("Ex-Durandal | Seven Excalibur Fragments")); }

    @Override protected void m_7856_() {
        // The panel is centred; W and H are static constants, so they are already set here even
        // though they are declared at the end of the class.
        super.m_7856_(); panelX = (f_96543_ - W) / 2; panelY = (f_96544_ - H) / 2;
        for (int i = 0; i < NAMES.length; i++) {
            int target = i;
            // The current tab's button is prefixed with a diamond; a click stores the tab both in
            // the instance and statically, then calls m_232761_ so the buttons are rebuilt for the
            // new tab.
            m_142416_(Button.m_253074_(Component.m_237113_((tab == i ? "◆ " : "") + NAMES[i]), b -> { tab = target; lastTab = target; m_232761_(); })
                    .m_252987_(panelX + 10, panelY + 63 + i * 29, 128, 23).m_253136_());
        }
        for (int i = 0; i < POWERS[tab].length; i++) {
            // Ability rows sit 35 pixels apart, so three rows end by panelY + 195, above the extra
            // action buttons at 209.
            HolySwordAbility ability = POWERS[tab][i]; int y = panelY + 99 + i * 35;
            String label = ability.displayName() + " [" + ability.energyCost() + "]";
            // The Destruction Wave label is fixed text instead of the ability's own name and cost.
            if (ability == HolySwordAbility.DESTRUCTION_WAVE) label = "Destruction Wave (full) [35]";
            m_142416_(Button.m_253074_(Component.m_237113_("Cast  " + label), b -> {
                // Casting leaves the menu open; without Ex-Durandal in hand the click does
                // nothing.
                if (holdingEx()) HolySwordNetwork.exFragment(ability);
            }).m_252987_(panelX + 153, y, 310, 26).m_253136_());
            for (int slot = 0; slot < KEYS.length; slot++) {
                // Keys already bound to this row's ability are shown in brackets. Binding does not
                // check the held item, so slots can be set up at any time.
                int selected = slot; boolean selectedAbility = ExDurandalQuickSlots.get(slot) == ability;
                m_142416_(Button.m_253074_(Component.m_237113_(selectedAbility ? "[" + KEYS[slot] + "]" : KEYS[slot]), b -> { ExDurandalQuickSlots.bind(selected, ability); m_232761_(); })
                        .m_252987_(panelX + 470 + slot * 34, y, 31, 26).m_253136_());
            }
        }
        if (tab == 1) {
            m_142416_(Button.m_253074_(Component.m_237113_("Choose Mimic Copy Form"), b -> {
                if (holdingEx() && f_96541_ != null) f_96541_.m_91152_(new ExDurandalMimicFormScreen());
            }).m_252987_(panelX + 153, panelY + 209, 408, 24).m_253136_());
            m_142416_(Button.m_253074_(Component.m_237113_("Lead Form: Area Holy Bind"), b -> {
                if (holdingEx()) HolySwordNetwork.exMimicAoEBind();
            }).m_252987_(panelX + 153, panelY + 242, 408, 24).m_253136_());
        } else if (tab == 6) {
            m_142416_(Button.m_253074_(Component.m_237113_("Release Ruler's Controlled Subjects"), b -> {
                if (holdingEx()) HolySwordNetwork.exRulerRelease();
            }).m_252987_(panelX + 153, panelY + 209, 408, 24).m_253136_());
        }
        // This button closes the menu even when nothing is sent because Ex-Durandal is not held.
        m_142416_(Button.m_253074_(Component.m_237113_("RELEASE ALL ACTIVE EX-DURANDAL POWERS"), b -> {
            if (holdingEx()) HolySwordNetwork.exReleaseAll();
            m_7379_();
        }).m_252987_(panelX + 153, panelY + H - 41, 408, 25).m_253136_());
    }
    /**
     * Returns false when the client or its player is missing instead of failing.
     */
    private boolean holdingEx() { return f_96541_ != null && f_96541_.f_91074_ != null && HolySwordItem.heldKind(f_96541_.f_91074_.m_21205_()) == HolySwordItem.Kind.EX_DURANDAL; }

    @Override public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_280273_(g); g.m_280509_(panelX, panelY, panelX + W, panelY + H, 0xF0121B29); g.m_280509_(panelX, panelY, panelX + W, panelY + 3, 0xFFFFCF6A);
        g.m_280653_(f_96547_, f_96539_, f_96543_ / 2, panelY + 10, 0xFFFFDE95);
        g.m_280056_(f_96547_, "Cast stays open  |  Tap Z / X / C next to a power to assign it", panelX + 12, panelY + 27, 0xFFBED4E7, false);
        for (int slot = 0; slot < KEYS.length; slot++) {
            HolySwordAbility saved = ExDurandalQuickSlots.get(slot); String name = saved == null ? "Empty" : saved.displayName();
            // Names longer than 18 characters are cut to 17 plus an ellipsis, so a 20-character
            // name shows as 18 characters.
            if (name.length() > 18) name = name.substring(0, 17) + "…";
            g.m_280056_(f_96547_, KEYS[slot] + ": " + name, panelX + 151 + slot * 140, panelY + 46, 0xFF9FD7FF, false);
        }
        g.m_280056_(f_96547_, NAMES[tab] + " fragment techniques", panelX + 153, panelY + 79, 0xFFF3E7BA, false);
        // The copied form is read from the main-hand stack each frame, so it updates after a
        // choice made on the Mimic form screen.
        if (tab == 1 && f_96541_ != null && f_96541_.f_91074_ != null) {
            int form = HolySwordItem.mimicForm(f_96541_.f_91074_.m_21205_());
            g.m_280056_(f_96547_, "Copied form: " + HolySwordItem.mimicFormName(form), panelX + 153, panelY + 195, 0xFFCCE0FA, false);
        }
        g.m_280056_(f_96547_, "N: menu   |   Shift+N: release everything   |   Esc: close", panelX + 12, panelY + H - 15, 0xFF9DB3C8, false);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
    @Override public boolean m_7043_() { return false; }
    private static final int W = 580, H = 316;
}
