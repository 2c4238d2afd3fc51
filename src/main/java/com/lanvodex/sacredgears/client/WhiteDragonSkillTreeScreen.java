/*
 * Screen for the white gear's skill tree. m_7856_ builds a hidden LEARN button for each skill that
 * has an action, then asks the server for status. Each frame, render reads
 * ClientWhiteDragonStatus.latest() to decide which cards appear, where they go, and which buttons
 * are shown and enabled. Pressing LEARN only sends the matching packet, and the screen changes
 * once a new status arrives. NAME, LEVEL, PRACTICE and ACTION are indexed together, so all four
 * arrays must keep the same length and order.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.network.GearActionPacket;
import com.lanvodex.sacredgears.network.GearNetwork;
import com.lanvodex.sacredgears.white.WhiteDragonStatusPacket;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class WhiteDragonSkillTreeScreen extends ResponsiveProgressionScreen {
    private static final int WIDTH = 422, HEIGHT = 298;
    private static final int BLUE=0xFF348ED0, INK=0xFF1C4163, DIM=0xFF63849E;
    private static final String[] NAME={"DIVIDE","LIGHT SPEED","ABSORPTION CONTROL","POWER RELEASE","DIVIDE MASTERY","BALANCE BREAKER","HALF DIMENSION","REFLECT"};
    private static final int[] LEVEL={1,5,7,9,12,18,20,30}, PRACTICE={0,2,3,4,5,8,10,15};
    /**
     * A null entry means the skill has no LEARN button. Index 0 is the base ability.
     */
    private static final GearActionPacket.Action[] ACTION={null,GearActionPacket.Action.WHITE_SKILL_1,GearActionPacket.Action.WHITE_SKILL_2,GearActionPacket.Action.WHITE_SKILL_3,GearActionPacket.Action.WHITE_SKILL_4,null,GearActionPacket.Action.WHITE_SKILL_6,GearActionPacket.Action.WHITE_SKILL_7};
    private final Map<Integer,Button> purchase=new HashMap<>();
    private int x,y;
    public WhiteDragonSkillTreeScreen(){ super(Component.m_237113_("Light Wings - Gear Skills"),WIDTH,HEIGHT); }
    /**
     * The button positions set here are placeholders. Render moves each visible button into the
     * packed card grid on every frame.
     */
    @Override protected void m_7856_(){ super.m_7856_(); x=(this.f_96543_-WIDTH)/2; y=(this.f_96544_-HEIGHT)/2; purchase.clear();
        for(int i=1;i<NAME.length;i++){
            // Indices 5 and 7 never get a card or a button on this screen.
            if(i==5||i==7) continue;
            int index=i, xx=x+12+((i-1)%2)*205, yy=y+85+((i-1)/2)*49;
            if(ACTION[i]!=null){ var b=Button.m_253074_(Component.m_237113_("LEARN"),btn->GearNetwork.sendToServer(ACTION[index])).m_252987_(xx+131,yy+21,60,18).m_253136_(); b.f_93624_=false; purchase.put(i,b); m_142416_(b); }
        }
        m_142416_(Button.m_253074_(Component.m_237113_("Back"),b->{if(f_96541_!=null)f_96541_.m_91152_(new CharacterSheetScreen());}).m_252987_(x+WIDTH-64,y+10,52,18).m_253136_());
        // Until any status exists, render shows "Synchronizing..." and keeps every button
        // disabled.
        GearNetwork.sendToServer(GearActionPacket.Action.WHITE_REQUEST_STATUS); }
    private static boolean creative(){ var p=Minecraft.m_91087_().f_91074_; return p!=null && p.m_7500_(); }
    /**
     * Creative players see every card, and a learned skill (bit i of skillMask) is always shown.
     * Otherwise both level gates must pass, plus a rule for each skill. For example, skill 3 needs
     * bit 2 (mask 4), and skill 6 needs bit 5 (mask 32).
     */
    private boolean revealed(WhiteDragonStatusPacket s,int i){ if(creative()) return true; if(s==null) return false; if((s.skillMask()&(1<<i))!=0) return true; if(s.level()<LEVEL[i]||s.practiceLevel()<PRACTICE[i]) return false; return switch(i){case 2->s.divideCount()>=10;case 3->(s.skillMask()&4)!=0;case 4->s.divideCount()>=25;case 5->true;case 6->(s.skillMask()&32)!=0;case 7->(s.skillMask()&64)!=0;default->true;}; }
    @Override public void m_88315_(GuiGraphics g,int mx,int my,float dt){ m_280273_(g); beginResponsiveRender(g); try{mx=logicalMouse(mx);my=logicalMouse(my); g.m_280509_(x-3,y-3,x+WIDTH+3,y+HEIGHT+3,0xE9000000); g.m_280509_(x-1,y-1,x+WIDTH+1,y+HEIGHT+1,0xFFAACCE1); g.m_280509_(x,y,x+WIDTH,y+HEIGHT,0xFFF0F6FD); g.m_280509_(x,y,x+WIDTH,y+5,BLUE); g.m_280056_(f_96547_,"LIGHT WINGS",x+13,y+12,INK,false); g.m_280056_(f_96547_,"ALBION  |  GEAR SKILLS",x+13,y+32,BLUE,false); var s=ClientWhiteDragonStatus.latest(); String progress = s==null?"Synchronizing...":"Light Wings Lv "+s.practiceLevel()+" | Practice "+s.practice()+" | Skill Points "+s.points(); g.m_280056_(f_96547_,progress,x+13,y+56,INK,false);
            int slot=0;
            for(int i=0;i<NAME.length;i++){
                if(i==5||i==7) continue;
                // Every button is first hidden and disabled, so a skill that becomes hidden or
                // learned loses its button.
                boolean visible=i==0||revealed(s,i); var btn=purchase.get(i); if(btn!=null){btn.f_93624_=false;btn.f_93623_=false;}
                if(!visible) continue;
                // slot counts only the visible cards, so cards pack into two columns, 205 px
                // apart, in rows 49 px apart. For example, the third visible card gets slot 2:
                // column 0, row 1, at y+134.
                int xx=x+12+(slot%2)*205, yy=y+85+(slot/2)*49; slot++;
                boolean learned=i==0||(s!=null&&(s.skillMask()&(1<<i))!=0);
                g.m_280509_(xx,yy,xx+195,yy+45,learned?0xFFE0F3FF:0xFFFFFFFF); g.m_280509_(xx,yy,xx+3,yy+45,learned?0xFF429AD8:0xFFBECBD5);
                g.m_280056_(f_96547_,NAME[i],xx+8,yy+7,INK,false); g.m_280056_(f_96547_,i==0?"BASE ABILITY":("Lv "+LEVEL[i]+" | Gear Lv "+PRACTICE[i]),xx+8,yy+27,DIM,false);
                // A learned card shows a label, and creative shows TEST READY with no button.
                // Otherwise the button moves onto this card and is enabled only when points > 0.
                if(learned) g.m_280056_(f_96547_,"LEARNED",xx+126,yy+27,BLUE,false); else if(creative()) g.m_280056_(f_96547_,"TEST READY",xx+120,yy+27,BLUE,false);
                else if(btn!=null){btn.m_252865_(xx+132);btn.m_253211_(yy+21);btn.f_93624_=true;btn.f_93623_=s!=null&&s.points()>0;}
            }
            g.m_280056_(f_96547_,"Balance Breaker is under Awakenings; Reflect is temporarily hidden for v1.",x+12,y+HEIGHT-18,DIM,false);
            // endResponsiveRender sits in finally, so it always pairs with beginResponsiveRender,
            // even if drawing throws.
            super.m_88315_(g,mx,my,dt); }finally{endResponsiveRender(g);} }
    @Override public boolean m_7043_(){return false;}
}
