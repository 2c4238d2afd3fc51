/*
 * Draws a fixed W by H panel, centered in the screen, that shows either the combat skill tree or
 * the awakening page, chosen by Section. m_7856_ places the panel and adds a Back button. For
 * COMBAT it also adds one button per CombatSkill, and each click sends a purchase followed by a
 * snapshot request. Every frame reads the latest synced progression from
 * ClientCharacterProgression, then uses the skill mask, points and level to set each button's
 * active state and label. Back and m_7379_ both animate back to CharacterSheetScreen through
 * ProgressionPageTransition and request a fresh snapshot.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.progression.CombatPracticeLevels;
import com.lanvodex.sacredgears.progression.CombatSkill;
import com.lanvodex.sacredgears.progression.ProgressionNetwork;
import com.lanvodex.sacredgears.progression.ProgressionSyncPacket;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class ProgressionSectionScreen extends ResponsiveProgressionScreen {
    public enum Section { COMBAT, AWAKENING }

    private static final int W = 470, H = 326;
    private static final int RED = 0xFFB83C45, GOLD = 0xFFFFCE77, WHITE = 0xFFF1E5E1, DIM = 0xFFBBA8A8;

    private final Section section;
    private int x, y;
    /**
     * Filled only for COMBAT and read only in the COMBAT render branch. Being keyed by skill, a
     * repeated m_7856_ replaces the entries instead of adding to them.
     */
    private final Map<CombatSkill, Button> buttons = new EnumMap<>(CombatSkill.class);

    public ProgressionSectionScreen(Section section) {
        super(Component.m_237113_(section == Section.COMBAT ? "Sacred Gears - Combat Skills" : "Sacred Gears - Awakenings"), W, H);
        this.section = section;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Must run before the buttons are added, because their positions are offsets from x and y.
        x = (f_96543_ - W) / 2; y = (f_96544_ - H) / 2;
        m_142416_(Button.m_253074_(Component.m_237113_("Back"), b -> {
            // Passing this as outgoing lets the transition animate only while this screen is the
            // one shown.
            if (f_96541_ != null) ProgressionPageTransition.open(this, new CharacterSheetScreen());
            ProgressionNetwork.requestSnapshot();
        }).m_252987_(x + W - 68, y + 9, 56, 20).m_253136_());
        if (section == Section.COMBAT) {
            CombatSkill[] skills = CombatSkill.values();
            for (int i = 0; i < skills.length; i++) {
                CombatSkill skill = skills[i];
                // Skills fill columns of four: index 5 gives column 1, row 1, so the button sits
                // at x+163, y+163. Column centers (x+83 plus 151 per column) match the branch
                // headings drawn in render.
                int column = i / 4, row = i % 4;
                Button button = m_142416_(Button.m_253074_(Component.m_237113_(skill.label()),
                        b -> { ProgressionNetwork.purchaseCombatSkill(skill); ProgressionNetwork.requestSnapshot(); })
                        .m_252987_(x + 12 + column * 151, y + 126 + row * 37, 142, 25).m_253136_());
                buttons.put(skill, button);
            }
        }
        // Asking for a snapshot on every layout keeps latest() from showing stale values when the
        // page opens.
        ProgressionNetwork.requestSnapshot();
    }

    @Override
    public void m_88315_(GuiGraphics g, int rawMx, int rawMy, float pt) {
        m_280273_(g);
        beginResponsiveRender(g);
        try {
            // All hover and tooltip checks use these converted coordinates, as does the super call
            // below.
            int mx = logicalMouse(rawMx), my = logicalMouse(rawMy);
            g.m_280509_(x - 3, y - 3, x + W + 3, y + H + 3, 0xE9000000);
            g.m_280509_(x - 1, y - 1, x + W + 1, y + H + 1, 0xFF652930);
            g.m_280509_(x, y, x + W, y + H, 0xFA18151D);
            g.m_280509_(x, y, x + W, y + 4, RED);
            ProgressionArcaneEffects.watermark(g, x, y, W, H, pt);
            g.m_280056_(f_96547_, "SACRED GEARS", x + 12, y + 12, GOLD, true);
            g.m_280056_(f_96547_, section == Section.COMBAT ? "COMBAT SKILL TREE" : "AWAKENING PATHS", x + 12, y + 33, WHITE, false);
            // May be null before any sync, so the combat branch falls back to zeros.
            ProgressionSyncPacket stats = ClientCharacterProgression.latest();
            CombatSkill hovered = null;
            if (section == Section.COMBAT) {
                int practice = stats == null ? 0 : stats.combatPractice(), level = CombatPracticeLevels.level(practice);
                int points = stats == null ? 0 : stats.combatSkillPoints(), mask = stats == null ? 0 : stats.combatSkillMask();
                g.m_280056_(f_96547_, "Combat Lv " + level + "  |  Practice " + practice + "  |  Skill Points " + points, x + 12, y + 57, GOLD, false);
                g.m_280056_(f_96547_, "Next Combat Point: " + CombatPracticeLevels.next(practice), x + 12, y + 73, DIM, false);
                g.m_280509_(x + 12, y + 91, x + W - 12, y + 97, 0xFF473942);
                // The fill width scales with the fraction, e.g. 0.5 fills 223 of the 446-pixel
                // track.
                g.m_280509_(x + 12, y + 91, x + 12 + (int) ((W - 24) * CombatPracticeLevels.fraction(practice)), y + 97, GOLD);
                String[] branches = {"OFFENSIVE", "DEFENSIVE", "MOBILITY"};
                for (int c = 0; c < 3; c++) g.m_280137_(f_96547_, branches[c], x + 83 + c * 151, y + 109, c == 0 ? 0xFFFF9F9F : c == 1 ? 0xFF9CC8FF : 0xFF9BFFD1);
                for (CombatSkill skill : CombatSkill.values()) {
                    Button b = buttons.get(skill);
                    // Each owned skill sets the mask bit at its ordinal, e.g. ordinal 3 tests the
                    // value 8.
                    boolean owned = (mask & (1 << skill.ordinal())) != 0;
                    // A negative prerequisite means none; otherwise it is an ordinal checked in
                    // the same mask.
                    boolean unlocked = skill.prerequisite() < 0 || (mask & (1 << skill.prerequisite())) != 0;
                    // Clickable only when the skill is not yet owned, its prerequisite is met, the
                    // level is high enough and at least one point remains.
                    b.f_93623_ = !owned && unlocked && level >= skill.requiredLevel() && points > 0;
                    b.m_93666_(Component.m_237113_(owned ? "[OK] " + skill.label() : unlocked ? skill.label() : "[?] " + skill.label()));
                    // A half-open bounds test, so a pixel on the right or bottom edge counts as
                    // outside.
                    if (mx >= b.m_252754_() && my >= b.m_252907_() && mx < b.m_252754_() + b.m_5711_() && my < b.m_252907_() + b.m_93694_()) hovered = skill;
                }
                g.m_280056_(f_96547_, "Passive and active abilities are usable without any Sacred Gear.", x + 12, y + 278, DIM, false);
                g.m_280056_(f_96547_, "Z Heavy | Right-click Guard | Double-tap movement Dodge | I Step", x + 12, y + 294, DIM, false);
                g.m_280056_(f_96547_, "O Air Recovery | P Counter | Combat Glide dash overrides Dodge", x + 12, y + 309, DIM, false);
            } else if (!ProgressionMenuRules.canViewAwakening(stats)) {
                g.m_280137_(f_96547_, "AWAKENING PATH NOT YET AVAILABLE", x + W / 2, y + 113, DIM);
                g.m_280137_(f_96547_, "Complete the required evolution training first.", x + W / 2, y + 134, WHITE);
            } else {
                g.m_280056_(f_96547_, "Awakening points: " + stats.awakeningTokens(), x + 12, y + 61, GOLD, false);
                String[] names = {"GEAR EVOLUTION TRIALS", "BALANCE BREAKER AWAKENING", "MASTERY CHALLENGES"};
                String[] details = {"Milestones rather than level rewards", "A unique awakening for your Sacred Gear", "Mastery after an awakening"};
                for (int i = 0; i < names.length; i++) {
                    // Rows sit 52 pixels apart and are 45 tall, which leaves a 7-pixel gap.
                    int yy = y + 82 + i * 52;
                    g.m_280509_(x + 12, yy, x + W - 12, yy + 45, 0xFF29232C);
                    g.m_280509_(x + 12, yy, x + 15, yy + 45, 0xFF846C77);
                    g.m_280056_(f_96547_, names[i], x + 22, yy + 8, WHITE, false);
                    g.m_280056_(f_96547_, details[i], x + 22, yy + 26, DIM, false);
                }
            }
            // Widgets are drawn after the panel so they appear on top, and the tooltip is drawn
            // after the widgets for the same reason.
            super.m_88315_(g, mx, my, pt);
            if (hovered != null) {
                // With no stats, the hovered skill is shown as unlearned.
                boolean hoveredOwned = stats != null && (stats.combatSkillMask() & (1 << hovered.ordinal())) != 0;
                g.m_280557_(f_96547_, Component.m_237113_(hovered.label() + " | Level " + hovered.requiredLevel()
                        + " | " + hovered.description() + (hoveredOwned ? " [LEARNED]" : " [1 Point]")), mx, my);
            }
        } finally {
            // Runs even if drawing throws, so the begin call is always matched.
            endResponsiveRender(g);
        }
    }

    @Override
    public void m_7379_() {
        // Mirrors the Back button, so closing also animates back to the character sheet.
        if (f_96541_ != null) ProgressionPageTransition.open(this, new CharacterSheetScreen());
        ProgressionNetwork.requestSnapshot();
    }

    @Override public boolean m_7043_() { return false; }
}
