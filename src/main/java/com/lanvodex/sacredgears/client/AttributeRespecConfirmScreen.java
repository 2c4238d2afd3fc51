/*
 * Shows a confirmation dialog for resetting attribute points on a fixed 360 by 188 panel centred
 * on screen. Opening it asks the server for a fresh progression snapshot. Each frame reads the
 * newest snapshot from ClientCharacterProgression to show the refund and to decide whether Confirm
 * is usable. Confirm sends the respec request and moves to the character sheet, while Cancel and
 * closing return to the screen that opened this one.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.progression.ProgressionNetwork;
import com.lanvodex.sacredgears.progression.ProgressionSyncPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class AttributeRespecConfirmScreen extends ResponsiveProgressionScreen {
    private static final int W = 360, H = 188;
    private final Screen previous;
    private int x, y;
    private Button confirm;
    public AttributeRespecConfirmScreen(Screen previous) { super(Component.m_237113_("Sacred Gears Rebirth - Attribute Respec"), W, H); this.previous = previous; }
    @Override protected void m_7856_() {
        // Recomputes the panel origin from f_96543_ and f_96544_ each time the screen is laid out,
        // so buttons and drawing stay centred after a resize.
        super.m_7856_(); x=(f_96543_-W)/2; y=(f_96544_-H)/2;
        m_142416_(Button.m_253074_(Component.m_237113_("Cancel"),b->m_7379_()).m_252987_(x+31,y+150,125,22).m_253136_());
        // Confirm opens the character sheet directly instead of returning to previous. Its
        // f_93623_ flag is set on every frame in render, so this field must be assigned before the
        // first render.
        confirm = m_142416_(Button.m_253074_(Component.m_237113_("Confirm Respec"), b -> { ProgressionNetwork.requestAttributeRespec(); if (f_96541_ != null) f_96541_.m_91152_(new CharacterSheetScreen()); }).m_252987_(x+204,y+150,125,22).m_253136_());
        // The snapshot arrives later, and until it does render shows the loading text.
        ProgressionNetwork.requestSnapshot();
    }
    // Points spent above the base value of 5, capped by what the character could have earned.
    private static int invested(ProgressionSyncPacket p) {
        if (p == null) return 0;
        // Each attribute adds only its excess over 5, so an attribute below 5 adds nothing instead
        // of lowering the sum.
        long raw = Math.max(0L, p.strength() - 5L) + Math.max(0L, p.dexterity() - 5L) + Math.max(0L, p.constitution() - 5L) + Math.max(0L, p.willpower() - 5L) + Math.max(0L, p.magic() - 5L);
        long earned = Math.max(0L, p.level() - 1L) * 2L;
        long unspent = Math.max(0L, p.attributePoints());
        // Takes the smallest of three values: the raw excess, the earned points not still unspent,
        // and the room left below Integer.MAX_VALUE after unspent points. The last one keeps
        // refund plus unspent within int range. Example: strength 9 and dexterity 7 give raw 6;
        // level 4 earns 6, one unspent point leaves 5, so 5 is refunded.
        return (int) Math.min(Math.min(raw, Math.max(0L, earned - unspent)), Math.max(0L, Integer.MAX_VALUE - unspent));
    }
    @Override public void m_88315_(GuiGraphics g,int mx,int my,float pt){ m_280273_(g); beginResponsiveRender(g); try {
        // Mouse coordinates are converted to the responsive logical space before super render
        // passes them to the widgets.
        mx=logicalMouse(mx); my=logicalMouse(my);
        g.m_280509_(x-2,y-2,x+W+2,y+H+2,0xFF723D46);
        g.m_280509_(x,y,x+W,y+H,0xF7191720);
        g.m_280509_(x,y,x+W,y+4,0xFFD14B55);
        g.m_280137_(f_96547_,"RESET ATTRIBUTE POINTS?",x+W/2,y+16,0xFFFFD38B);
        ProgressionSyncPacket p = ClientCharacterProgression.latest();
        // With no snapshot, the confirm flag f_93623_ is cleared so a respec cannot be requested
        // before the refund is known.
        if (p == null) { g.m_280137_(f_96547_,"Loading character information...",x+W/2,y+47,0xFFDAD3D8); confirm.f_93623_=false; }
        else {
            int refund = invested(p);
            g.m_280137_(f_96547_,"Refund " + refund + " invested Attribute Points",x+W/2,y+47,0xFFB5EFCA);
            g.m_280137_(f_96547_,"Strength, Dexterity, Constitution,",x+W/2,y+65,0xFFDAD3D8);
            g.m_280137_(f_96547_,"Willpower and Magic return to 5.",x+W/2,y+78,0xFFDAD3D8);
            g.m_280137_(f_96547_,"Character/Gear/Combat XP, skills and",x+W/2,y+96,0xFFDAD3D8);
            g.m_280137_(f_96547_,"permanent crystal MP are preserved.",x+W/2,y+109,0xFFDAD3D8);
            // A refund of 0 leaves Confirm off, so it is only usable when something would be
            // returned.
            confirm.f_93623_ = refund > 0;
        }
        // If there is no client or no player, this is false and the normal cost line is shown.
        boolean creative = f_96541_ != null && f_96541_.f_91074_ != null && f_96541_.f_91074_.m_7500_();
        g.m_280137_(f_96547_,creative ? "Creative mode: no cost" : "COST: 10 Minecraft XP levels + 1 Diamond",x+W/2,y+130,0xFFFFD38B);
        super.m_88315_(g,mx,my,pt);
    } finally { endResponsiveRender(g); } }
    /**
     * Closing returns to the screen given to the constructor, and m_7043_ returns false.
     */
    @Override public void m_7379_(){ if(f_96541_!=null)f_96541_.m_91152_(previous);} @Override public boolean m_7043_(){return false;}
}
