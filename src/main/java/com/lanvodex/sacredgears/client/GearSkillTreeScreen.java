/*
 * Draws a client-side skill tree for the gear items and sends unlock and toggle requests to the
 * server through ProgressionNetwork. Setup builds one hidden purchase button for each NODES entry,
 * plus the auto-boost, evolution and back buttons. Each render frame then reads the latest synced
 * snapshot and the item from f_91074_.m_21206_(), and asks SkillTreeVisibility which nodes to
 * reveal. Revealed nodes are packed into a two-column grid, and only the buttons whose skill
 * ProgressionMenuRules says can be bought are re-enabled. All drawing runs between
 * beginResponsiveRender and endResponsiveRender, and mouse coordinates are first converted with
 * logicalMouse.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.progression.GearSkill;
import com.lanvodex.sacredgears.progression.ProgressionNetwork;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** Separate Gear Skill Tree for BOOSTED GEAR and EXPLOSION GAUNTLET only. */
@OnlyIn(Dist.CLIENT)
public final class GearSkillTreeScreen extends ResponsiveProgressionScreen {
    /**
     * Passed to the super constructor and used to centre the panel; every card, button and label
     * offset below is measured from this 394x308 box.
     */
    private static final int PANEL_W = 394, PANEL_H = 308;
    private static final int RED = 0xFFB83C45, GOLD = 0xFFFFCE77, WHITE = 0xFFF1E5E1, DIM = 0xFFBBA8A8, GREEN = 0xFF8DD5A3;
    /**
     * The order here sets both the button creation order and the order in which revealed nodes
     * fill the grid.
     */
    private static final GearSkill[] NODES = {
            GearSkill.DRAGON_YELL, GearSkill.BOOST_CONTROL,
            GearSkill.EXPLOSION, GearSkill.AUTO_BOOST,
            GearSkill.TRANSFER
    };
    /**
     * Filled during setup and read every frame; render assumes each NODES entry has a button here.
     */
    private final Map<GearSkill, Button> purchaseButtons = new EnumMap<>(GearSkill.class);
    private Button autoBoostToggle;
    /**
     * Computed once in setup and reused by render, so drawing and button positions share one
     * origin.
     */
    private int panelX, panelY;
    public GearSkillTreeScreen() { super(Component.m_237113_("Sacred Gears - Gear Skill Tree"), PANEL_W, PANEL_H); }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centres the panel, e.g. with f_96543_ = 500 the result is (500 - 394) / 2 = 53.
        panelX = (this.f_96543_ - PANEL_W) / 2;
        panelY = (this.f_96544_ - PANEL_H) / 2;
        // If setup runs again, entries are replaced rather than piling up in the map.
        purchaseButtons.clear();
        for (int i = 0; i < NODES.length; i++) {
            GearSkill skill = NODES[i];
            // Starting grid slot by index. For example, i = 3 gives col 1, row 1, so the card is
            // at panelX + 202, panelY + 140 and its button at x + 124, y + 26. Render moves the
            // buttons anyway.
            int x = panelX + 12 + (i % 2) * 190;
            int y = panelY + 84 + (i / 2) * 56;
            Button button = Button.m_253074_(Component.m_237113_("UNLOCK"),
                    b -> ProgressionNetwork.purchaseSkill(skill)).m_252987_(x + 124, y + 26, 58, 18).m_253136_();
            // Starts hidden; render decides each frame whether the button appears.
            button.f_93624_ = false;
            purchaseButtons.put(skill, button);
            this.m_142416_(button);
        }
        // The label is only a placeholder until the first frame rewrites it from the snapshot.
        autoBoostToggle = this.m_142416_(Button.m_253074_(Component.m_237113_("AUTO-BOOST: LOCKED"),
                b -> ProgressionNetwork.toggleAutoBoost())
                .m_252987_(panelX + 208, panelY + 225, 174, 19).m_253136_());
        // The page transition needs f_96541_, but a snapshot is requested either way so the next
        // page gets fresh data.
        this.m_142416_(Button.m_253074_(Component.m_237113_("EVOLUTION"),
                b -> { if (this.f_96541_ != null) ProgressionPageTransition.open(this, new DragonBoosterEvolutionScreen()); ProgressionNetwork.requestSnapshot(); })
                .m_252987_(panelX + PANEL_W - 126, panelY + 34, 114, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Back"),
                b -> { if (this.f_96541_ != null) ProgressionPageTransition.open(this, new CharacterSheetScreen()); ProgressionNetwork.requestSnapshot(); })
                        .m_252987_(panelX + PANEL_W - 65, panelY + 9, 54, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        // Drawn before beginResponsiveRender, so this layer sits outside the responsive transform.
        this.m_280273_(gui);
        beginResponsiveRender(gui);
        // The finally block keeps beginResponsiveRender and endResponsiveRender paired even if
        // drawing throws.
        try {
        mouseX = logicalMouse(mouseX); mouseY = logicalMouse(mouseY);
        int x = panelX, y = panelY;
        // Layers, back to front: a 3px shadow, a 1px border, the body, then a 4px red strip along
        // the top.
        gui.m_280509_(x - 3, y - 3, x + PANEL_W + 3, y + PANEL_H + 3, 0xED000000);
        gui.m_280509_(x - 1, y - 1, x + PANEL_W + 1, y + PANEL_H + 1, 0xFF652930);
        gui.m_280509_(x, y, x + PANEL_W, y + PANEL_H, 0xFA18151D);
        gui.m_280509_(x, y, x + PANEL_W, y + 4, RED);
        gui.m_280056_(this.f_96547_, "SACRED GEARS", x + 12, y + 12, GOLD, true);
        gui.m_280056_(this.f_96547_, "BOOSTED GEAR | SKILL TREE", x + 12, y + 30, WHITE, false);
        var snapshot = com.lanvodex.sacredgears.client.ClientCharacterProgression.latest();
        // A null snapshot shows "Loading..." instead of numbers.
        String points = snapshot == null ? "Loading..." : "Gear points: " + snapshot.gearSkillPoints() + "  |  Gear Lv " + com.lanvodex.sacredgears.progression.GearPracticeLevels.level(snapshot.gearPractice());
        gui.m_280056_(this.f_96547_, points, x + 12, y + 48, GOLD, false);

        boolean stageOne = this.f_96541_ != null && this.f_96541_.f_91074_ != null
                && this.f_96541_.f_91074_.m_21206_()
                .m_150930_(com.lanvodex.sacredgears.registry.ModItems.BOOSTED_GEAR.get());
        boolean evolvedEquipped = this.f_96541_ != null && this.f_96541_.f_91074_ != null
                && com.lanvodex.sacredgears.progression.GearAccess
                .isExplosionGauntlet(this.f_96541_.f_91074_.m_21206_());
        boolean controlLearned = ProgressionMenuRules.hasSkill(snapshot, GearSkill.BOOST_CONTROL);
        boolean explosionLearned = ProgressionMenuRules.hasSkill(snapshot, GearSkill.EXPLOSION);
        // && binds tighter than ||, so this is true when AUTO_BOOST is already learned, or when
        // both the level and the practice requirements are met; it is always false without a
        // snapshot.
        boolean autoReady = snapshot != null && (ProgressionMenuRules.hasSkill(snapshot, GearSkill.AUTO_BOOST)
                || snapshot.level() >= GearSkill.AUTO_BOOST.minimumLevel()
                && com.lanvodex.sacredgears.progression.GearTrainingRequirements
                .meetsPractice(GearSkill.AUTO_BOOST, snapshot.gearPractice()));
        int visibleNodes = 0;
        for (GearSkill skill : NODES) {
            Button button = purchaseButtons.get(skill);
            // Both flags are cleared first, so a node that SkillTreeVisibility hides this frame
            // keeps an inert, hidden button.
            button.f_93624_ = false; button.f_93623_ = false;
            if (!SkillTreeVisibility.reveal(skill, stageOne, evolvedEquipped, controlLearned,
                    explosionLearned, autoReady, snapshot != null && snapshot.giftAwakened())) continue;
            // Only revealed nodes increase visibleNodes, so hidden skills leave no gap. For
            // example, if the first two NODES are hidden, EXPLOSION gets index 0 and is drawn at x
            // + 12, y + 84.
            int col = visibleNodes % 2, row = visibleNodes / 2; visibleNodes++;
            int cx = x + 12 + col * 190, cy = y + 84 + row * 56;
            boolean unlocked = ProgressionMenuRules.hasSkill(snapshot, skill);
            // Every bit in prerequisiteMask must be set in gearSkillMask; a zero mask passes
            // whenever a snapshot exists.
            boolean prereqs = snapshot != null && (snapshot.gearSkillMask() & skill.prerequisiteMask()) == skill.prerequisiteMask();
            boolean level = snapshot != null && snapshot.level() >= skill.minimumLevel();
            boolean affordable = snapshot != null && snapshot.gearSkillPoints() >= skill.pointCost();
            boolean trained = snapshot != null && com.lanvodex.sacredgears.progression.GearTrainingRequirements
                    .meetsPractice(skill, snapshot.gearPractice());
            // Whether the skill can be bought comes from ProgressionMenuRules; the local booleans
            // above only choose the status text.
            boolean canBuy = ProgressionMenuRules.canBuyGearSkill(snapshot, skill);

            // The animated border sits 2px outside the 184x47 card.
            if (canBuy) com.lanvodex.sacredgears.client.AnimatedReadyBorder.draw(gui, cx - 2, cy - 2, 188, 51);
            gui.m_280509_(cx, cy, cx + 184, cy + 47, unlocked ? 0xFF233B31 : 0xFF29232C);
            gui.m_280509_(cx, cy, cx + 3, cy + 47, unlocked ? GREEN : RED);
            gui.m_280056_(this.f_96547_, skill.title(), cx + 8, cy + 5, unlocked ? GREEN : WHITE, false);
            String status;
            // Checks run in a fixed order and only the first failure is shown; a skill short on
            // both level and points reads "Level N required".
            if (unlocked) status = "LEARNED";
            else if (!prereqs) status = skill == GearSkill.AUTO_BOOST ? "Learn Explosion first"
                    : skill == GearSkill.TRANSFER ? "Learn Explosion first" : "Learn Boost Control first";
            else if (!level) status = "Level " + skill.minimumLevel() + " required";
            else if (!trained) status = "Gear Practice " + skillRequired(skill) + " required";
            else if (!affordable) status = "Need " + skill.pointCost() + " Gear point";
            else status = "! Ready to unlock";
            gui.m_280056_(this.f_96547_, status, cx + 8, cy + 23, unlocked ? GREEN : DIM, false);
            // Moves the button into the node's packed grid cell each frame, at the same card
            // offsets setup used.
            button.m_252865_(cx + 124); button.m_253211_(cy + 26);
            button.f_93623_ = canBuy; button.f_93624_ = canBuy; button.m_93666_(Component.m_237113_("! UNLOCK"));
            // The hover test uses the converted mouse against the card's half-open rectangle.
            if (mouseX >= cx && mouseX < cx + 184 && mouseY >= cy && mouseY < cy + 47)
                gui.m_280557_(this.f_96547_, Component.m_237113_(skill.description()), mouseX, mouseY);
        }
        // Only the first matching state prints its hint.
        if (stageOne) {
            gui.m_280056_(this.f_96547_, "Stage I only: Dragon Yell | press Y in combat after learning.", x + 12, y + 150, GOLD, false);
            gui.m_280056_(this.f_96547_, "Further skills appear after Dragon Booster evolution.", x + 12, y + 169, DIM, false);
        } else if (!evolvedEquipped) {
            gui.m_280137_(this.f_96547_, "EQUIP YOUR BOOSTED GEAR TO VIEW ITS SKILLS", x + PANEL_W / 2, y + 156, GOLD);
        } else if (!controlLearned) {
            gui.m_280056_(this.f_96547_, "Learn Boost Control to reveal further Gear Skills.", x + 12, y + 154, DIM, false);
        } else if (!explosionLearned) {
            gui.m_280056_(this.f_96547_, "Explosion unlocks the next branch of the skill tree.", x + 12, y + 211, DIM, false);
        }
        if (autoBoostToggle != null) {
            boolean learned = ProgressionMenuRules.hasSkill(snapshot, GearSkill.AUTO_BOOST);
            // Shown once the earlier steps are met but enabled only after AUTO_BOOST is learned,
            // so it can appear as an inert "LOCKED" button.
            autoBoostToggle.f_93624_ = evolvedEquipped && explosionLearned && autoReady;
            autoBoostToggle.f_93623_ = learned;
            autoBoostToggle.m_93666_(Component.m_237113_(learned
                    ? "AUTO-BOOST: " + (snapshot.autoBoostEnabled() ? "ON" : "OFF") : "AUTO-BOOST: LOCKED"));
        }
        // Falls back to 0 so the practice line and bar still draw before any snapshot arrives.
        int practice = snapshot == null ? 0 : snapshot.gearPractice();
        gui.m_280056_(this.f_96547_, "GEAR PRACTICE: " + practice + "  |  "
                + com.lanvodex.sacredgears.progression.GearPracticeLevels.title(practice)
                + "  |  Next: " + com.lanvodex.sacredgears.progression.GearPracticeLevels.next(practice),
                x + 12, y + 260, GOLD, false);
        // The track is 370px wide; a fraction of 0.25 fills (int) 92.5 = 92px.
        int full = PANEL_W - 24;
        gui.m_280509_(x + 12, y + 276, x + 12 + full, y + 283, 0xFF473942);
        gui.m_280509_(x + 12, y + 276, x + 12 + (int) (full * com.lanvodex.sacredgears.progression.GearPracticeLevels.fraction(practice)), y + 283, RED);
        // Widgets get the converted mouse and draw inside the responsive transform, on top of the
        // panel.
        super.m_88315_(gui, mouseX, mouseY, partialTick);
        } finally { endResponsiveRender(gui); }
    }

    private static int skillRequired(GearSkill skill) {
        return com.lanvodex.sacredgears.progression.GearTrainingRequirements.requiredGearPractice(skill);
    }

    /**
     * Goes to the same destination as the Back button, including the snapshot request.
     */
    @Override public void m_7379_() { if (this.f_96541_ != null) ProgressionPageTransition.open(this, new CharacterSheetScreen()); ProgressionNetwork.requestSnapshot(); }
    @Override public boolean m_7043_() { return false; }
}
