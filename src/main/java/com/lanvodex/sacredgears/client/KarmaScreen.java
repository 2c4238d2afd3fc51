/*
 * Karma page of the progression menus: a fixed 412 by 330 panel centred on screen. m_7856_
 * positions the panel, adds a Back button and asks the server for a Karma snapshot. Each m_88315_
 * call then reads ClientKarmaStatus.latest() and shows a loading line until a snapshot exists.
 * Once one does, it draws the score, the alignment label, a -1000 to +1000 bar, the two threshold
 * rows and up to eight history rows. All drawing sits between beginResponsiveRender and
 * endResponsiveRender. Both the Back button and m_7379_ return to CharacterSheetScreen.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.item.SwordKarma;
import com.lanvodex.sacredgears.progression.KarmaStatusPacket;
import com.lanvodex.sacredgears.progression.ProgressionNetwork;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class KarmaScreen extends ResponsiveProgressionScreen {
    /**
     * Logical panel size. It is passed to the superclass and also used for centring and for every
     * right-aligned offset below.
     */
    private static final int PANEL_W = 412;
    private static final int PANEL_H = 330;
    /**
     * Panel top-left corner, set in m_7856_; m_88315_ reads these, so they hold zero until m_7856_
     * has run.
     */
    private int px;
    private int py;

    public KarmaScreen() {
        super(Component.m_237113_("Sacred Gears - Karma"), PANEL_W, PANEL_H);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centres the panel in f_96543_ by f_96544_; for example, 640 gives px = (640 - 412) / 2 =
        // 114.
        this.px = (this.f_96543_ - PANEL_W) / 2;
        this.py = (this.f_96544_ - PANEL_H) / 2;
        // Button spans px+349 to px+400, leaving a 12 px margin at the panel's right edge, level
        // with the title row.
        m_142416_(Button.m_253074_(Component.m_237113_("Back"), button -> {
            if (this.f_96541_ != null)
                ProgressionPageTransition.open(this, new CharacterSheetScreen());
        }).m_252987_(px + PANEL_W - 63, py + 10, 51, 20).m_253136_());
        // A snapshot is requested on every m_7856_ call; until the reply arrives, the previous or
        // a null snapshot is drawn.
        ProgressionNetwork.requestKarmaSnapshot();
    }

    /**
     * Negative bands use inclusive bounds and positive bands exclusive ones: -50 is DARK, -49 and
     * 49 are NEUTRAL, 50 is HOPEFUL, 600 is SAINTLY.
     */
    private static String alignment(int score) {
        if (score <= -600) return "FALLEN";
        if (score <= -200) return "CORRUPTED";
        if (score <= -50) return "DARK";
        if (score < 50) return "NEUTRAL";
        if (score < 200) return "HOPEFUL";
        if (score < 350) return "VIRTUOUS";
        if (score < 600) return "NOBLE";
        return "SAINTLY";
    }

    /**
     * Only three colour bands, coarser than the labels: below -50, -50 to 199, and 200 upward.
     * HOPEFUL therefore shares the neutral colour, and VIRTUOUS and above share the gold one.
     */
    private static int alignmentColor(int score) {
        if (score < -50) return 0xFFF0747F;
        if (score < 200) return 0xFFC9C4BB;
        return 0xFFF7D78B;
    }

    @Override
    public void m_88315_(GuiGraphics g, int rawMouseX, int rawMouseY, float pt) {
        m_280273_(g);
        beginResponsiveRender(g);
        try {
        // Raw mouse coordinates are mapped into the same logical space as the panel before being
        // passed to the superclass render.
        int mouseX = logicalMouse(rawMouseX);
        int mouseY = logicalMouse(rawMouseY);
        int x = px, y = py;
        g.m_280509_(x - 3, y - 3, x + PANEL_W + 3, y + PANEL_H + 3, 0xEE000000);
        g.m_280509_(x - 1, y - 1, x + PANEL_W + 1, y + PANEL_H + 1, 0xFF8E6A43);
        g.m_280509_(x, y, x + PANEL_W, y + PANEL_H, 0xFC171A23);
        g.m_280509_(x, y, x + PANEL_W, y + 4, 0xFFE0B969);
        g.m_280056_(f_96547_, "SACRED GEARS / KARMA", x + 14, y + 14, 0xFFFFDF96, true);
        g.m_280056_(f_96547_, "YOUR DEEDS DETERMINE YOUR WORTHINESS", x + 14, y + 30, 0xFFABB9CE, false);
        g.m_280509_(x + 14, y + 46, x + PANEL_W - 14, y + 47, 0xFF493E3A);
        KarmaStatusPacket data = ClientKarmaStatus.latest();
        if (data == null) {
            g.m_280137_(f_96547_, "Loading Karma from server...", x + 206, y + 88, 0xFFCBC0AC);
        } else {
            int score = data.score();
            boolean creative = f_96541_ != null && f_96541_.f_91074_ != null && f_96541_.f_91074_.m_7500_();
            // Only positive scores get an explicit plus; zero and negative values rely on
            // Integer's own text.
            String number = (score > 0 ? "+" : "") + score;
            // Push, translate and scale by 1.65 so the number can be drawn at 0,0 in enlarged
            // form; the pop restores the matrix for later text.
            g.m_280168_().m_85836_();
            g.m_280168_().m_252880_(x + 16, y + 59, 0);
            g.m_280168_().m_85841_(1.65f, 1.65f, 1);
            g.m_280056_(f_96547_, number, 0, 0, alignmentColor(score), true);
            g.m_280168_().m_85849_();
            g.m_280056_(f_96547_, alignment(score), x + PANEL_W - 17 - f_96547_.m_92895_(alignment(score)), y + 64, alignmentColor(score), true);

            int barL = x + 17, barR = x + PANEL_W - 17, barY = y + 89;
            g.m_280509_(barL, barY, barR, barY + 11, 0xFF38333E);
            int center = barL + (barR - barL) / 2;
            // Maps -1000..+1000 onto the 378 px track. A score of 200 gives round(0.6 * 378) =
            // 227, past the centre at 189, so the gold fill runs from the centre to the right. A
            // negative score fills from the fill point to the centre in red.
            int fill = barL + Math.round(((score + 1000) / 2000f) * (barR - barL));
            if (score < 0) g.m_280509_(fill, barY + 1, center, barY + 10, 0xFFC85B66);
            else g.m_280509_(center, barY + 1, fill, barY + 10, 0xFFD6B46A);
            // Fixed fractions mark +200 and +350 on the same scale, since (200+1000)/2000 = 0.6
            // and (350+1000)/2000 = 0.675. They match the row labels but do not read SwordKarma's
            // constants.
            int swordTick = barL + (int) (0.60f * (barR - barL));
            int durandalTick = barL + (int) (0.675f * (barR - barL));
            g.m_280509_(swordTick, barY - 3, swordTick + 1, barY + 14, 0xFFC1E9F6);
            g.m_280509_(durandalTick, barY - 3, durandalTick + 1, barY + 14, 0xFFF9EBA8);
            g.m_280056_(f_96547_, "-1000", barL, y + 104, 0xFFAA9BAA, false);
            g.m_280137_(f_96547_, "0", center, y + 104, 0xFFAA9BAA);
            g.m_280056_(f_96547_, "+1000", barR - f_96547_.m_92895_("+1000"), y + 104, 0xFFAA9BAA, false);

            g.m_280509_(x + 14, y + 122, x + PANEL_W - 14, y + 163, 0xFF292B35);
            g.m_280056_(f_96547_, "HOLY SWORDS   +200", x + 22, y + 130, 0xFFBCE9F0, false);
            // Precedence is creative first, then the sign of overrideMode, then the score against
            // the threshold; NEED shows the remaining gap.
            String holyState = creative ? "CREATIVE BYPASS" :
                    data.overrideMode() != 0 ?
                            (data.overrideMode() > 0 ? "OVERRIDDEN ON" : "OVERRIDDEN OFF") :
                            score >= SwordKarma.SWORD_THRESHOLD ? "WORTHY" : "NEED " + (SwordKarma.SWORD_THRESHOLD - score);
            // Green when creative, when override is positive, or when there is no override and the
            // score meets the threshold. Red otherwise, including every negative override.
            g.m_280056_(f_96547_, holyState, x + PANEL_W - 20 - f_96547_.m_92895_(holyState), y + 130,
                    !creative && data.overrideMode() <= 0 && (score < SwordKarma.SWORD_THRESHOLD || data.overrideMode() != 0) ? 0xFFE69B9F : 0xFF91E6A2, false);
            g.m_280056_(f_96547_, "DURANDAL TRIAL   +350", x + 22, y + 147, 0xFFF7DCA3, false);
            String durandalState = creative ? "CREATIVE BYPASS" :
                    data.overrideMode() != 0 ?
                            (data.overrideMode() > 0 ? "OVERRIDDEN ON" : "OVERRIDDEN OFF") :
                            score >= SwordKarma.DURANDAL_THRESHOLD ? "KARMA READY" : "NEED " + (SwordKarma.DURANDAL_THRESHOLD - score);
            g.m_280056_(f_96547_, durandalState, x + PANEL_W - 20 - f_96547_.m_92895_(durandalState), y + 147,
                    !creative && data.overrideMode() <= 0 && (score < SwordKarma.DURANDAL_THRESHOLD || data.overrideMode() != 0) ? 0xFFE69B9F : 0xFF91E6A2, false);
            g.m_280056_(f_96547_, "Durandal also requires Strength. Creative bypasses Karma checks.", x + 18, y + 171, 0xFF9DAABC, false);

            g.m_280509_(x + 14, y + 190, x + PANEL_W - 14, y + 191, 0xFF65534C);
            g.m_280056_(f_96547_, "RECENT KARMA CHANGES", x + 17, y + 198, 0xFFFFDF96, false);
            g.m_280056_(f_96547_, "DAY", x + 333, y + 198, 0xFFABB9CE, false);
            g.m_280056_(f_96547_, "TOTAL", x + 372, y + 198, 0xFFABB9CE, false);
            if (data.history().isEmpty()) {
                g.m_280056_(f_96547_, "No Karma events recorded yet. Your actions will appear here.",
                        x + 18, y + 225, 0xFF96A6B8, false);
            } else {
                // Shows at most the first eight entries at 12 px per row, so the last row sits at
                // y+299, above the footer at y+317.
                int visible = Math.min(8, data.history().size());
                for (int i = 0; i < visible; i++) {
                    KarmaStatusPacket.Entry entry = data.history().get(i);
                    int rowY = y + 215 + i * 12;
                    // Even rows get a darker stripe to separate alternating entries.
                    if (i % 2 == 0) g.m_280509_(x + 15, rowY - 1, x + PANEL_W - 15, rowY + 11, 0xFF232832);
                    String change = (entry.change() > 0 ? "+" : "") + entry.change();
                    g.m_280056_(f_96547_, change, x + 19, rowY,
                            entry.change() >= 0 ? 0xFF86DDA1 : 0xFFEF8D93, false);
                    String reason = entry.reason();
                    // Reasons wider than 251 px are cut to 244 px plus an ellipsis, keeping them
                    // inside the space that ends before the DAY column.
                    if (f_96547_.m_92895_(reason) > 251) reason = f_96547_.m_92834_(reason, 244) + "...";
                    g.m_280056_(f_96547_, reason, x + 64, rowY, 0xFFCED6E4, false);
                    g.m_280056_(f_96547_, Long.toString(entry.day()), x + 333, rowY, 0xFFA8B3C7, false);
                    String total = Integer.toString(entry.total());
                    g.m_280056_(f_96547_, total, x + PANEL_W - 18 - f_96547_.m_92895_(total), rowY, 0xFFF3D69D, false);
                }
            }
            g.m_280056_(f_96547_, "Last 8 events shown  |  /sgkarma for commands", x + 17, y + PANEL_H - 13, 0xFF9AA7B6, false);
        }
        // Called after the panel so the superclass's widgets, such as the Back button, draw on top
        // and receive logical mouse coordinates.
        super.m_88315_(g, mouseX, mouseY, pt);
        } finally {
            // In finally so the responsive begin/end pair stays balanced even if drawing throws.
            endResponsiveRender(g);
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_7379_() {
        // Returns to the character sheet, the same way the Back button does, whenever f_96541_ is
        // set.
        if (f_96541_ != null)
            ProgressionPageTransition.open(this, new CharacterSheetScreen());
    }
}
