/*
 * Displays the requirements and current progress for two Ddraig awakenings, Over Booster and True
 * Balance Breaker, on a fixed 388 by 284 panel. Opening it requests a progression snapshot. Each
 * frame reads the latest snapshot from ClientCharacterProgression and fills in the live counters,
 * while the Over Booster requirements stay fixed text. The invoke button is shown only when the
 * snapshot allows it. Invoke sends the request and closes all screens, and Back and closing both
 * move to the character sheet through ProgressionPageTransition.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.progression.ProgressionNetwork;
import com.lanvodex.sacredgears.progression.ProgressionSyncPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class BalanceBreakerAwakeningScreen extends ResponsiveProgressionScreen {
    private static final int W = 388, H = 284; private int x,y; private Button invoke;
    public BalanceBreakerAwakeningScreen(){ super(Component.m_237113_("Ddraig's Mastery"),W,H); }
    @Override protected void m_7856_(){ super.m_7856_(); x=(f_96543_-W)/2; y=(f_96544_-H)/2;
        // Passing null as the next screen leaves the player in the world instead of in another
        // menu after invoking.
        invoke=m_142416_(Button.m_253074_(Component.m_237113_("INVOKE OVER BOOSTER"), b -> { ProgressionNetwork.invokeIncompleteBreaker(); if(f_96541_!=null) f_96541_.m_91152_(null); }).m_252987_(x+68,y+242,252,20).m_253136_());
        // This screen is passed as the source of the transition to the character sheet.
        m_142416_(Button.m_253074_(Component.m_237113_("Back"), b -> { if(f_96541_!=null) ProgressionPageTransition.open(this, new CharacterSheetScreen()); }).m_252987_(x+W-61,y+8,51,20).m_253136_());
        ProgressionNetwork.requestSnapshot(); }
    /**
     * The invoke button's f_93624_ flag is reset to false at the start of every frame. It stays
     * off while loading and is turned on again only by the check near the end of render.
     */
    @Override public void m_88315_(GuiGraphics g,int mx,int my,float pt){ m_280273_(g); beginResponsiveRender(g); try{ mx=logicalMouse(mx); my=logicalMouse(my); g.m_280509_(x,y,x+W,y+H,0xFA1A121A); g.m_280509_(x,y,x+W,y+4,0xFFCA4549); g.m_280056_(f_96547_,"DDRAIG | OVER BOOSTER AND TRUE BALANCE BREAKER",x+12,y+14,0xFFFFC96C,true); ProgressionSyncPacket p=ClientCharacterProgression.latest(); invoke.f_93624_=false;
        // The early return still runs the finally block, so endResponsiveRender pairs with
        // beginResponsiveRender on the loading path too. Super render is called first so the Back
        // button still draws.
        if(p==null){ g.m_280056_(f_96547_,"Loading...",x+14,y+61,0xFFFFFFFF,false); super.m_88315_(g,mx,my,pt); return; }
        g.m_280056_(f_96547_,"OVER BOOSTER" + (p.overBoosterAwakened()?"  [AWAKENED]":""),x+12,y+43,0xFFFFC96C,false);
        g.m_280056_(f_96547_,"Lv 12 | Gear Practice 120 | Combat Practice 80",x+12,y+60,0xFFE6DBDA,false);
        g.m_280056_(f_96547_,"Stage III unlocked; fight a boss, elite or strong player.",x+12,y+76,0xFFE6DBDA,false);
        g.m_280056_(f_96547_,"When pushed below 20% health, Ddraig offers his pact.",x+12,y+92,0xFFE6DBDA,false);
        g.m_280056_(f_96547_,"After awakening: bracelet = up to 600s of stability.",x+12,y+108,0xFF94DBE7,false);
        g.m_280509_(x+12,y+128,x+W-12,y+129,0xFF65434A);
        g.m_280056_(f_96547_,"TRUE BALANCE BREAKER" + (p.trueBreakerAwakened()?"  [AWAKENED]":""),x+12,y+139,0xFFFFC96C,false);
        // Only the current level, gear and combat values come from the snapshot; the targets 27,
        // 500 and 300 are fixed in the text.
        g.m_280056_(f_96547_,"Level " + p.level() + "/27   Gear " + p.gearPractice() + "/500",x+12,y+158,0xFFE6DBDA,false);
        g.m_280056_(f_96547_,"Combat " + p.combatPractice() + "/300  |  Over Booster required",x+12,y+173,0xFFE6DBDA,false);
        g.m_280056_(f_96547_,"Safe limit runs: " + p.safeCapacityRuns() + "/3",x+12,y+187,0xFF94E8AF,false);
        // Mastery is stored in ticks and shown in whole seconds at 20 ticks per second, with the
        // fraction truncated: 599 ticks shows 29/30.
        g.m_280056_(f_96547_,"Over Booster practice: " + p.overboosterMasteryTicks()/20 + "/30 seconds",x+12,y+201,0xFF94E8AF,false);
        g.m_280056_(f_96547_,"Over Booster combat hits: " + p.overboosterCombatHits() + "/10",x+12,y+215,0xFF94E8AF,false);
        g.m_280056_(f_96547_,"When ready, Ddraig will offer a choice at a random time.",x+12,y+230,0xFFBFAEAF,false);
        // Invoke needs Over Booster awakened, True Balance Breaker not yet awakened, and
        // explosionGauntletAvailable true. If any of these fails, the button stays hidden.
        invoke.f_93624_=p.overBoosterAwakened() && !p.trueBreakerAwakened() && p.explosionGauntletAvailable();
        super.m_88315_(g,mx,my,pt); } finally { endResponsiveRender(g); } }
    /**
     * Closing uses the same transition as Back instead of returning to a stored previous screen.
     */
    @Override public void m_7379_(){ if(f_96541_ != null) ProgressionPageTransition.open(this, new CharacterSheetScreen()); } @Override public boolean m_7043_(){return false;}
}
