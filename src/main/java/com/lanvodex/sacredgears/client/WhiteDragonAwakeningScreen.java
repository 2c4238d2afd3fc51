/*
 * Shows a checklist of Light Wings awakening requirements, read from the latest white-dragon
 * status, and an AWAKEN button that sends the awaken action to the server. Setup centres the
 * panel, adds the button hidden along with a Back button, and asks the server for fresh status.
 * Each frame rereads the client's latest status, redraws the checklist and decides whether AWAKEN
 * is shown and usable. Back and the close handler both open the character sheet.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.network.GearActionPacket;
import com.lanvodex.sacredgears.network.GearNetwork;
import com.lanvodex.sacredgears.white.WhiteDragonStatusPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class WhiteDragonAwakeningScreen extends ResponsiveProgressionScreen {
    /**
     * This fixed logical panel size is also passed to the responsive base screen.
     */
    private static final int W = 390;
    private static final int H = 278;
    private static final int BLUE = 0xFF348ED0;
    private static final int INK = 0xFF254B6D;

    /**
     * The panel's top-left corner, recomputed in setup from the screen's width and height.
     */
    private int x;
    private int y;
    private Button awaken;

    public WhiteDragonAwakeningScreen() {
        super(Component.m_237113_("Light Wings - Awakening"), W, H);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        x = (f_96543_ - W) / 2; y = (f_96544_ - H) / 2;
        awaken = m_142416_(Button.m_253074_(Component.m_237113_("AWAKEN"), b ->
                        GearNetwork.sendToServer(GearActionPacket.Action.WHITE_AWAKEN))
                .m_252987_(x + 152, y + 239, 86, 20).m_253136_());
        // Both button flags are cleared, so AWAKEN stays off until a frame finds every requirement
        // met.
        awaken.f_93624_ = false; awaken.f_93623_ = false;
        m_142416_(Button.m_253074_(Component.m_237113_("Back"), b -> {
            if (f_96541_ != null) f_96541_.m_91152_(new CharacterSheetScreen());
        }).m_252987_(x + W - 62, y + 9, 52, 20).m_253136_());
        // The status is requested at setup. Until the reply arrives, a frame shows the waiting
        // text or whatever packet the client already holds.
        GearNetwork.sendToServer(GearActionPacket.Action.WHITE_REQUEST_STATUS);
    }

    private static boolean creative() {
        LocalPlayer p = Minecraft.m_91087_().f_91074_;
        return p != null && p.m_7500_();
    }
    /**
     * Tests bit i of the skill mask. Per their labels, bits 2 and 4 are the two learned skills,
     * and bit 5 marks the awakening as done.
     */
    private static boolean has(WhiteDragonStatusPacket s, int i) { return (s.skillMask() & (1 << i)) != 0; }

    private void line(GuiGraphics g, int row, boolean complete, String label) {
        String prefix = complete ? "[OK] " : "[  ] ";
        // Rows are 19 px apart starting at y+60; completed rows are drawn in green.
        g.m_280056_(f_96547_, prefix + label, x + 15, y + 60 + row * 19, complete ? 0xFF227F58 : INK, false);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float partial) {
        // endResponsiveRender sits in the finally, so it always pairs with beginResponsiveRender
        // even if drawing throws.
        m_280273_(g); beginResponsiveRender(g); try {
            mx = logicalMouse(mx); my = logicalMouse(my);
            g.m_280509_(x - 3, y - 3, x + W + 3, y + H + 3, 0xE9000000);
            g.m_280509_(x, y, x + W, y + H, 0xFFF0F6FD);
            g.m_280509_(x, y, x + W, y + 5, BLUE);
            g.m_280056_(f_96547_, "ALBION | VANISHING DRAGON AWAKENING", x + 13, y + 15, INK, false);
            WhiteDragonStatusPacket s = ClientWhiteDragonStatus.latest();
            if (s == null) {
                g.m_280056_(f_96547_, "Waiting for Light Wings progression...", x + 16, y + 67, INK, false);
                awaken.f_93624_ = false; awaken.f_93623_ = false;
            } else {
                // Every one of the seven checklist conditions is required. A level-18 player with
                // gear level 8, both skills and only 29 divides is not ready.
                boolean ready = s.level() >= 18 && s.practiceLevel() >= 8 && has(s, 2) && has(s, 4)
                        && s.divideCount() >= 30 && s.capacityTrained() && s.bossTrialComplete();
                boolean learned = has(s, 5);
                line(g, 0, s.level() >= 18, "Character level " + s.level() + " / 18");
                line(g, 1, s.practiceLevel() >= 8, "Light Wings gear level " + s.practiceLevel() + " / 8");
                line(g, 2, has(s, 2), "Absorption Control learned");
                line(g, 3, has(s, 4), "Divide Mastery learned");
                line(g, 4, s.divideCount() >= 30, "Successful Divides " + s.divideCount() + " / 30");
                line(g, 5, s.capacityTrained(), "Reach 80% stolen-power capacity");
                line(g, 6, s.bossTrialComplete(), "Divide boss/elite and endure the 10-second trial");
                g.m_280509_(x + 13, y + 198, x + W - 13, y + 199, 0xFFC0D9E8);
                // The status line checks creative mode first, then awakened, then ready, and
                // otherwise asks the player to finish the list.
                String state = creative()
                        ? "Creative: press G to test Scale Mail (no permanent unlock)"
                        : learned ? "BALANCE BREAKER AWAKENED"
                        : ready ? "All requirements complete - claim Albion's awakening"
                        : "Complete the unchecked requirements to awaken.";
                g.m_280056_(f_96547_, state, x + 15, y + 210, learned ? 0xFF227F58 : BLUE, false);
                awaken.m_93666_(Component.m_237113_("AWAKEN"));
                // AWAKEN is visible and active only for a non-creative player who meets every
                // requirement and has not yet awakened.
                awaken.f_93624_ = !creative() && ready && !learned;
                awaken.f_93623_ = awaken.f_93624_;
            }
            super.m_88315_(g, mx, my, partial);
        } finally { endResponsiveRender(g); }
    }

    /**
     * Closing the screen opens the character sheet rather than leaving the menus.
     */
    @Override public void m_7379_() { if (f_96541_ != null) f_96541_.m_91152_(new CharacterSheetScreen()); }
    @Override public boolean m_7043_() { return false; }
}
