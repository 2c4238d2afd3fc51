/*
 * Draws a fixed 360 by 270 character sheet from the latest ProgressionSyncPacket cached by
 * ClientCharacterProgression: five attribute rows, an XP bar, a chart or text view of derived
 * outputs, and buttons that spend attribute points or open other progression screens. The init
 * override builds every button at panel-relative positions. The render override then re-derives
 * their flags, outlines, icons and tooltips each frame from the cached packets, so the screen
 * itself stores no game state beyond the chosen output view. The palette, the gear and awakening
 * targets and the stolen-damage bonus all switch on whether the chest slot holds one of two white
 * chestplates, and that slot is re-checked on every call.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.network.GearActionPacket;
import com.lanvodex.sacredgears.network.GearNetwork;
import com.lanvodex.sacredgears.network.GearStatusPacket;
import com.lanvodex.sacredgears.power.BoostMasteryTraining;
import com.lanvodex.sacredgears.power.DragonEnergyTraining;
import com.lanvodex.sacredgears.progression.BoostAttributeScaling;
import com.lanvodex.sacredgears.progression.CurrentStatOutputs;
import com.lanvodex.sacredgears.progression.GearAccess;
import com.lanvodex.sacredgears.progression.GearSkill;
import com.lanvodex.sacredgears.progression.ProgressionNetwork;
import com.lanvodex.sacredgears.progression.ProgressionSyncPacket;
import com.lanvodex.sacredgears.registry.ModItems;
import com.lanvodex.sacredgears.white.WhiteDragonStatusPacket;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Lays itself out around a centred panel whose size is also handed to the responsive base class;
 * that class's begin and end calls bracket all drawing in the render override.
 */
@OnlyIn(Dist.CLIENT)
public final class CharacterSheetScreen extends ResponsiveProgressionScreen {
    private static final int PANEL_W = 360;
    private static final int PANEL_H = 270;

    /**
     * Re-reads the player's chest slot on every call, so the theme follows armour changes while
     * the screen is open. With no player it falls back to the red palette.
     */
    private static boolean whiteTheme() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return false;
        ItemStack chest = mc.f_91074_.m_6844_(EquipmentSlot.CHEST);
        return chest.m_150930_(ModItems.LIGHT_WINGS_CHESTPLATE.get())
                || chest.m_150930_(ModItems.VANISHING_DRAGON_CHESTPLATE.get());
    }

    /**
     * Requires the white theme first. After that, the m_7500_ check on the player grants access
     * outright. Otherwise the cached white dragon status must show level 18 or more with practice
     * level 8 or more, or have bit 0x20 of its skill mask set. For example, level 20 with practice
     * 5 and mask 0 fails, while the same status with mask 0x21 passes; a null status fails.
     */
    private static boolean whiteAwakeningAvailable() {
        if (!whiteTheme()) return false;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null && mc.f_91074_.m_7500_()) return true;
        WhiteDragonStatusPacket white = ClientWhiteDragonStatus.latest();
        return white != null && ((white.level() >= 18 && white.practiceLevel() >= 8)
                || (white.skillMask() & 0x20) != 0);
    }

    /**
     * Each tint returns an opaque ARGB colour, either from the blue white-theme palette or the red
     * default, chosen fresh per call.
     */
    private static int redTint() { return whiteTheme() ? 0xFF4B9ACC : 0xFFB83C45; }
    private static int goldTint() { return whiteTheme() ? 0xFF256697 : 0xFFFFCE77; }
    private static int whiteTint() { return whiteTheme() ? 0xFF234967 : 0xFFF1E5E1; }
    private static int dimTint() { return whiteTheme() ? 0xFF597A94 : 0xFFBBA8A8; }
    /**
     * STATS, STAT_LABELS and STAT_DETAILS are parallel by index. The same 0 to 4 order is used by
     * statValue, CurrentStatOutputs, the chart axes and the text output rows, so reordering one
     * array breaks the others. The STATS keys are sent unchanged by the allocate buttons.
     */
    private static final String[] STATS = {"strength", "dexterity", "constitution", "willpower", "magic"};
    private static final String[] STAT_LABELS = {"Strength", "Dexterity", "Constitution", "Willpower", "Magic"};
    private static final String[] STAT_DETAILS = {
            "+0.25 melee damage / point", "+0.002 movement speed / point",
            "+1 maximum health and +10 maximum Stamina / point",
            "+1 Magic Power/sec regen per 4 points above 5; Boost endurance",
            "+10 maximum Magic Power / point above 5"
    };

    /**
     * Shortens an XP count only from 10,000 up, using a lowercase suffix and Locale.ROOT so the
     * decimal mark is always a dot: 9,999 stays "9999", 12,345 gives "12.3k", 2,500,000 gives
     * "2.5m" and 3,000,000,000 gives "3.00b".
     */
    private static String compactXp(long amount) {
        if (amount < 10_000L) return Long.toString(amount);
        if (amount < 1_000_000L) return String.format(Locale.ROOT, "%.1fk", amount / 1_000.0);
        if (amount < 1_000_000_000L) return String.format(Locale.ROOT, "%.1fm", amount / 1_000_000.0);
        return String.format(Locale.ROOT, "%.2fb", amount / 1_000_000_000.0);
    }
    /**
     * Keyed by stat name in STATS order and refilled on each init, so the render loop looks up the
     * buttons from the current layout.
     */
    private final Map<String, Button> investButtons = new LinkedHashMap<>();
    private Button combatSection;
    private Button gearSection;
    private Button awakeningSection;
    private Button chartModeButton;
    private Button textModeButton;
    /**
     * 0 selects the five-point chart and 1 the text list. Init never resets this field, so the
     * choice survives a layout rebuild, but each new screen starts on the chart.
     */
    private int outputMode;
    private int panelX;
    private int panelY;

    public CharacterSheetScreen() {
        super(Component.m_237113_("Sacred Gears - Character"), PANEL_W, PANEL_H);
    }

    @Override protected void m_7856_() {
        super.m_7856_();
        if (whiteTheme()) GearNetwork.sendToServer(GearActionPacket.Action.WHITE_REQUEST_STATUS);
        // Centres the panel in f_96543_ by f_96544_; a value of 480 gives panelX = (480 - 360) / 2
        // = 60.
        panelX = (f_96543_ - PANEL_W) / 2;
        panelY = (f_96544_ - PANEL_H) / 2;
        // Cleared first so that rebuilding the layout replaces the stored buttons instead of
        // adding to them.
        investButtons.clear();
        // One "+" button per attribute; the ready outline is drawn only while a point can be spent.
        for (int i = 0; i < STATS.length; i++) {
            // The lambda captures this per-iteration local because the loop index is not
            // effectively final, so each button sends its own stat key. Buttons sit 3 pixels below
            // the row tops drawn in render (y + 117 + i * 22) and are 19 pixels tall, inside the
            // 21-pixel row.
            String stat = STATS[i];
            Button add = Button.m_253074_(Component.m_237113_("+"), b -> ProgressionNetwork.allocate(stat))
                    .m_252987_(panelX + 188, panelY + 120 + i * 22, 19, 19)
                    .m_253136_();
            investButtons.put(stat, add);
            m_142416_(add);
        }

        // The three section buttons are 28 by 20 and carry no text; drawMenuSymbols paints their
        // icons after the widgets render. Combat opens its section when f_96541_ is present and
        // requests a fresh snapshot either way.
        combatSection = m_142416_(Button.m_253074_(Component.m_237119_(), b -> {
            if (f_96541_ != null) ProgressionPageTransition.open(this, new ProgressionSectionScreen(ProgressionSectionScreen.Section.COMBAT));
            ProgressionNetwork.requestSnapshot();
        }).m_252987_(panelX + 235, panelY + 239, 28, 20).m_253136_());
        // Gear opens if the packet allows the gear tree or the player wears either white
        // chestplate. The white chestplates take priority and open the white dragon tree instead
        // of the regular gear tree. A snapshot request follows only when the outer test passed.
        gearSection = m_142416_(Button.m_253074_(Component.m_237119_(), b -> {
            ProgressionSyncPacket current = ClientCharacterProgression.latest();
            if (ProgressionMenuRules.canViewGearTree(current) || (f_96541_ != null && f_96541_.f_91074_ != null
                    && (f_96541_.f_91074_.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.LIGHT_WINGS_CHESTPLATE.get())
                    || f_96541_.f_91074_.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.VANISHING_DRAGON_CHESTPLATE.get())))) {
                if (f_96541_ != null && f_96541_.f_91074_ != null
                        && (f_96541_.f_91074_.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.LIGHT_WINGS_CHESTPLATE.get())
                        || f_96541_.f_91074_.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.VANISHING_DRAGON_CHESTPLATE.get()))) {
                    ProgressionPageTransition.open(this, new WhiteDragonSkillTreeScreen());
                } else if (f_96541_ != null) {
                    ProgressionPageTransition.open(this, new GearSkillTreeScreen());
                }
                ProgressionNetwork.requestSnapshot();
            }
        }).m_252987_(panelX + 272, panelY + 239, 28, 20).m_253136_());
        // In the white theme this button opens the white dragon awakening screen only when
        // whiteAwakeningAvailable passes, and it returns without requesting a snapshot. Otherwise
        // the packet's awakening rule gates both the balance breaker screen and the follow-up
        // request.
        awakeningSection = m_142416_(Button.m_253074_(Component.m_237119_(), b -> {
            if (whiteTheme()) {
                if (whiteAwakeningAvailable() && f_96541_ != null) ProgressionPageTransition.open(this, new WhiteDragonAwakeningScreen());
                return;
            }
            if (ProgressionMenuRules.canViewAwakening(ClientCharacterProgression.latest())) {
                if (f_96541_ != null) ProgressionPageTransition.open(this, new BalanceBreakerAwakeningScreen());
                ProgressionNetwork.requestSnapshot();
            }
        }).m_252987_(panelX + 309, panelY + 239, 28, 20).m_253136_());
        // The two view toggles only change outputMode; the render pass reads it each frame, and
        // drawViewDot marks the selected one.
        chartModeButton = m_142416_(Button.m_253074_(Component.m_237119_(), b -> outputMode = 0).m_252987_(panelX + 279, panelY + 222, 15, 14).m_253136_());
        textModeButton = m_142416_(Button.m_253074_(Component.m_237119_(), b -> outputMode = 1).m_252987_(panelX + 300, panelY + 222, 15, 14).m_253136_());

        m_142416_(Button.m_253074_(Component.m_237113_("Karma"), b -> {
            if (f_96541_ != null) ProgressionPageTransition.open(this, new KarmaScreen());
        }).m_252987_(panelX + 153, panelY + 10, 58, 20).m_253136_());
        // Respec goes through a confirmation screen that receives this screen as its parent.
        // Unlike the other targets, it is not opened through ProgressionPageTransition.
        m_142416_(Button.m_253074_(Component.m_237113_("Respec"), b -> {
            if (f_96541_ != null) f_96541_.m_91152_(new AttributeRespecConfirmScreen(this));
        }).m_252987_(panelX + 220, panelY + 10, 66, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Done"), b -> m_7379_())
                .m_252987_(panelX + 295, panelY + 10, 55, 20).m_253136_());
    }

    @Override public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        // The background is drawn before the responsive transform begins, and everything after it
        // uses logical panel coordinates. That is why the mouse is converted with logicalMouse
        // before any hit test. The finally block keeps endResponsiveRender paired with
        // beginResponsiveRender even if drawing throws.
        m_280273_(gui);
        beginResponsiveRender(gui);
        try {
        mouseX = logicalMouse(mouseX);
        mouseY = logicalMouse(mouseY);
        int x = panelX;
        int y = panelY;
        // Three nested fills: a dark 3-pixel margin, a 1-pixel theme border, then the panel body,
        // followed by a 4-pixel accent strip along the top.
        gui.m_280509_(x - 3, y - 3, x + PANEL_W + 3, y + PANEL_H + 3, 0xE9000000);
        gui.m_280509_(x - 1, y - 1, x + PANEL_W + 1, y + PANEL_H + 1, whiteTheme() ? 0xFFA9CCDF : 0xFF652930);
        gui.m_280509_(x, y, x + PANEL_W, y + PANEL_H, whiteTheme() ? 0xFFF0F6FD : 0xFA18151D);
        gui.m_280509_(x, y, x + PANEL_W, y + 4, redTint());

        gui.m_280056_(f_96547_, "SACRED GEARS", x + 13, y + 12, goldTint(), true);
        gui.m_280056_(f_96547_, "CHARACTER PROGRESSION", x + 13, y + 27, whiteTint(), false);
        gui.m_280509_(x + 12, y + 43, x + PANEL_W - 12, y + 44, whiteTheme() ? 0xFFC7DFEE : 0xFF553A40);

        ProgressionSyncPacket p = ClientCharacterProgression.latest();
        // Until the first progression packet arrives, only placeholder text is drawn. The button
        // flags further down still run with a null packet and disable everything that needs data.
        if (p == null) {
            gui.m_280137_(f_96547_, "Loading character stats from server...", x + PANEL_W / 2, y + 72, dimTint());
            gui.m_280137_(f_96547_, "Press Esc to close", x + PANEL_W / 2, y + 112, dimTint());
        } else {
            gui.m_280056_(f_96547_, "LEVEL " + p.level(), x + 13, y + 54, goldTint(), true);
            String xpText = p.xp() + " / " + p.xpToNextLevel() + " XP";
            // Falls back to compactXp when the full text is wider than 221 pixels, then
            // right-aligns the result 14 pixels from the panel edge.
            if (f_96547_.m_92895_(xpText) > 221) {
                xpText = compactXp(p.xp()) + " / " + compactXp(p.xpToNextLevel()) + " XP";
            }
            gui.m_280056_(f_96547_, xpText, x + PANEL_W - 14 - f_96547_.m_92895_(xpText), y + 54, whiteTint(), false);
            int barW = PANEL_W - 26;
            gui.m_280509_(x + 13, y + 71, x + 13 + barW, y + 82, whiteTheme() ? 0xFFCCD9EA : 0xFF373039);
            // The division is done in double and clamped to 0..1, so excess XP never draws past
            // the bar. Example: 300 of 1,200 XP gives 0.25 and a fill of (int) (332 * 0.25) = 83
            // pixels inside the 334-pixel track. A zero xpToNextLevel with positive XP gives
            // infinity, which clamps to a full bar.
            float ratio = Math.min(1.0f, Math.max(0.0f, (float) ((double) p.xp() / p.xpToNextLevel())));
            gui.m_280509_(x + 14, y + 72, x + 14 + (int) ((barW - 2) * ratio), y + 81, redTint());

            // When boost stacks are active, the boost multiplier takes the slot next to this
            // header; the stolen-damage line shows there only without a boost, so the two never
            // appear together.
            gui.m_280056_(f_96547_, "ATTRIBUTES", x + 13, y + 98, goldTint(), false);
            { int activeStacks = activeBoostStacks(); if (activeStacks > 0) gui.m_280056_(f_96547_, "BOOST x" + BoostAttributeScaling.multiplier(activeStacks), x + 94, y + 98, 0xFF74F7B1, false);
                else if (activeStolenPhysical() > 0) gui.m_280056_(f_96547_, "STOLEN +" + number(activeStolenPhysical(), 1) + " DMG", x + 94, y + 98, 0xFF1673AC, false); }
            gui.m_280056_(f_96547_, "UNSPENT POINTS", x + 226, y + 98, goldTint(), false);
            String points = Integer.toString(p.attributePoints());
            gui.m_280056_(f_96547_, points, x + PANEL_W - 13 - f_96547_.m_92895_(points), y + 98,
                    p.attributePoints() > 0 ? goldTint() : dimTint(), false);

            // Attribute rows are 22px apart.
            int boostStacks = activeBoostStacks();
            // Only strength and dexterity (indices 0 and 1) are scaled by the boost multiplier;
            // the other stats show their base value. Strength also shows Albion's stolen damage in
            // parentheses whenever any is active.
            for (int i = 0; i < STATS.length; i++) {
                int rowY = y + 117 + i * 22;
                gui.m_280509_(x + 11, rowY, x + 213, rowY + 21, i % 2 == 0 ? (whiteTheme() ? 0xFFDFECF7 : 0xFF29232C) : (whiteTheme() ? 0xFFF9FCFF : 0xFF221E27));
                gui.m_280056_(f_96547_, STAT_LABELS[i], x + 17, rowY + 6, whiteTint(), false);
                int base = statValue(p, i);
                long val = i < 2 ? BoostAttributeScaling.effective(base, boostStacks) : base;
                double strengthStolen = activeStolenPhysical();
                boolean albionStrengthBonus = i == 0 && strengthStolen > 0.0;
                String valueText = albionStrengthBonus ? val + " (+" + number(strengthStolen, 1) + ")" : Long.toString(val);
                // The value column is 67 pixels wide. Over that, the text first switches to
                // abbreviate, so 1,500,000 becomes "1M+". If strength with stolen damage is still
                // too wide, only the stolen bonus is kept.
                if (f_96547_.m_92895_(valueText) > 67) valueText = albionStrengthBonus ? val + " +" + abbreviate((long) strengthStolen) : abbreviate(val);
                if (f_96547_.m_92895_(valueText) > 67 && albionStrengthBonus) valueText = "+" + abbreviate((long) strengthStolen);
                gui.m_280056_(f_96547_, valueText, x + 182 - f_96547_.m_92895_(valueText), rowY + 6,
                        albionStrengthBonus ? 0xFF1673AC : i < 2 && boostStacks > 0 ? 0xFF74F7B1 : goldTint(), false);
            }
            // The gear ready outline needs both a viewable gear tree and a ready gear skill, as
            // judged by ProgressionMenuRules.
            boolean gearReady = ProgressionMenuRules.canViewGearTree(p) && ProgressionMenuRules.hasReadyGearSkill(p);

            gui.m_280056_(f_96547_, "CURRENT OUTPUT", x + 230, y + 117, goldTint(), false);
            gui.m_280056_(f_96547_, "STATISTICS", x + 251, y + 128, dimTint(), false);
            // Mode 0 centres the chart at panel offset (287, 185); any other value draws the text
            // list from (230, 142), whose row spacing the output tooltip hit test repeats.
            if (outputMode == 0) drawStatStar(gui, p, boostStacks, x + 287, y + 185);
            else drawStatOutputText(gui, p, boostStacks, x + 230, y + 142);
            boolean canGear = ProgressionMenuRules.canViewGearTree(p) || (f_96541_ != null && f_96541_.f_91074_ != null
                    && (f_96541_.f_91074_.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.LIGHT_WINGS_CHESTPLATE.get())
                    || f_96541_.f_91074_.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.VANISHING_DRAGON_CHESTPLATE.get())));
            boolean canAwaken = whiteTheme() ? whiteAwakeningAvailable() : ProgressionMenuRules.canViewAwakening(p);
            gearSection.f_93624_ = canGear;
            awakeningSection.f_93624_ = canAwaken;
            if (gearReady) drawReadyOutline(gui, gearSection);
            // Combat gets the animated outline whenever the packet reports unspent combat skill
            // points.
            if (p.combatSkillPoints() > 0) drawReadyOutline(gui, combatSection);
        }
        // A thin divider above the footer, ending 146 pixels before the right edge.
        gui.m_280509_(x + 10, y + PANEL_H - 15, x + PANEL_W - 146, y + PANEL_H - 14, 0xFF44323A);
        if (p != null) {
            // Uses the same DragonEnergyTraining formula as the MAX MP output, so the two figures
            // agree.
            gui.m_280056_(f_96547_, "MAGIC POWER CAPACITY: " + DragonEnergyTraining.maximumEnergy(p.magic(), p.crystalCapacityBonus()),
                    x + 13, y + PANEL_H - 41, goldTint(), false);
            // The boost cap line appears only when the item from m_21206_ is an explosion gauntlet
            // and the packet lists BOOST_CONTROL.
            boolean boostCapVisible = f_96541_ != null && f_96541_.f_91074_ != null
                    && GearAccess.isExplosionGauntlet(f_96541_.f_91074_.m_21206_())
                    && ProgressionMenuRules.hasSkill(p, GearSkill.BOOST_CONTROL);
            if (boostCapVisible) {
                // Breaker mode needs running breaker ticks with no incomplete ticks left.
                boolean breaker = ClientGearStatus.latest().breakerTicks() > 0 && ClientGearStatus.latest().incompleteTicks() == 0;
                boolean creativeBoostSheet = f_96541_ != null && f_96541_.f_91074_ != null && f_96541_.f_91074_.m_7500_();
                // The m_7500_ check fixes the cap at 10, or at 12 in breaker mode. Otherwise
                // BoostMasteryTraining computes it from practice, willpower, constitution and
                // level.
                int cap = creativeBoostSheet ? (breaker ? 12 : 10) : (breaker
                        ? BoostMasteryTraining.breakerStacks(p.gearPractice(), p.combatPractice(),
                        p.willpower(), p.constitution(), p.level())
                        : BoostMasteryTraining.baseStacks(p.gearPractice(), p.combatPractice(),
                        p.willpower(), p.constitution(), p.level()));
                // Outside breaker mode, the gift adds one to the cap but never past 12. The shown
                // figure is 2 raised to that cap: cap 10 with the gift gives 11 and "x2048", while
                // cap 12 stays 12 and shows "x4096".
                boolean giftActive = !breaker && f_96541_ != null && f_96541_.f_91074_ != null
                        && f_96541_.f_91074_.m_21206_().m_150930_(ModItems.BOOSTED_GEAR_TRANSFER.get());
                int visibleCap = giftActive ? Math.min(12, cap + 1) : cap;
                gui.m_280056_(f_96547_, (breaker ? "SCALE MAIL BOOST CAP: x" : "BOOST CAP: x") + (1 << visibleCap)
                        + (giftActive ? " (GIFT +1)" : ""), x + 13, y + 242, goldTint(), false);
            }
        }
        gui.m_280056_(f_96547_, "HOVER ICONS FOR MENUS  |  ESC: CLOSE", x + 13, y + 259, dimTint(), false);

        for (int i = 0; i < STATS.length; i++) {
            Button add = investButtons.get(STATS[i]);
            // A stat already at Integer.MAX_VALUE cannot take another point, so its button stays
            // disabled even with points left.
            if (add != null) add.f_93623_ = p != null && p.attributePoints() > 0 && statValue(p, i) < Integer.MAX_VALUE;
            if (add != null && add.f_93623_) drawReadyOutline(gui, add);
        }
        combatSection.f_93623_ = p != null;
        // Final visibility for gear and awakening mirrors the click handlers. Each button's
        // f_93623_ flag copies its f_93624_ flag, so the two always match.
        gearSection.f_93624_ = ProgressionMenuRules.canViewGearTree(p) || whiteTheme();
        gearSection.f_93623_ = gearSection.f_93624_;
        awakeningSection.f_93624_ = whiteTheme() ? whiteAwakeningAvailable() : ProgressionMenuRules.canViewAwakening(p);
        awakeningSection.f_93623_ = awakeningSection.f_93624_;
        // The chart and text toggles stay disabled until a packet has arrived.
        chartModeButton.f_93623_ = p != null;
        textModeButton.f_93623_ = p != null;

        // Widgets render only after all flags are set. Icons and selection dots are painted
        // afterwards so they sit on the button faces, and tooltips come last so they cover
        // everything.
        super.m_88315_(gui, mouseX, mouseY, partialTick);
        drawMenuSymbols(gui);
        drawViewDot(gui, chartModeButton, outputMode == 0);
        drawViewDot(gui, textModeButton, outputMode == 1);
        if (p != null) {
            // At most one section tooltip shows per frame, chosen in this order. overButton also
            // requires each button's f_93624_ flag.
            if (overButton(combatSection, mouseX, mouseY)) gui.m_280557_(f_96547_, Component.m_237113_("Combat Skills (" + p.combatSkillPoints() + " points)"), mouseX, mouseY);
            else if (gearSection.f_93624_ && overButton(gearSection, mouseX, mouseY)) {
                WhiteDragonStatusPacket white = ClientWhiteDragonStatus.latest();
                // In the white theme, the point count comes from the white dragon status when one
                // is cached, and otherwise from the progression packet.
                int gearPoints = whiteTheme() && white != null ? white.points() : p.gearSkillPoints();
                gui.m_280557_(f_96547_, Component.m_237113_("Gear Skills (" + gearPoints + " points)"), mouseX, mouseY);
            }
            else if (awakeningSection.f_93624_ && overButton(awakeningSection, mouseX, mouseY))
                gui.m_280557_(f_96547_, Component.m_237113_(whiteTheme() ? "Light Wings - Albion's Awakening" : "Awakenings (" + p.awakeningTokens() + " tokens)"), mouseX, mouseY);
            else if (overButton(chartModeButton, mouseX, mouseY)) gui.m_280557_(f_96547_, Component.m_237113_("Five-point stat chart"), mouseX, mouseY);
            else if (overButton(textModeButton, mouseX, mouseY)) gui.m_280557_(f_96547_, Component.m_237113_("Text stat output"), mouseX, mouseY);
        }
        // Text-mode rows are 14 pixels apart and 13 tall, matching drawStatOutputText, across a
        // 119-pixel column starting at x + 228.
        if (p != null && outputMode == 1 && mouseX >= x + 228 && mouseX < x + 347) {
            for (int i = 0; i < STATS.length; i++) {
                int rowY = y + 142 + i * 14;
                if (mouseY >= rowY && mouseY < rowY + 13) {
                    gui.m_280557_(f_96547_, Component.m_237113_(outputTooltip(p, activeBoostStacks(), i)), mouseX, mouseY);
                    break;
                }
            }
        }
        // Manual hit test over the attribute rows for their detail tooltip.
        if (p != null && mouseX >= x + 12 && mouseX < x + 187) {
            for (int i = 0; i < STATS.length; i++) {
                int rowY = y + 117 + i * 22;
                // Rows are hit as 21 pixels inclusive (rowY to rowY + 20), the height of the
                // filled row. The x range stops at 187, so the "+" buttons from x + 188 are not
                // covered.
                if (mouseY >= rowY && mouseY <= rowY + 20) {
                    int stacks = activeBoostStacks();
                    int base = statValue(p, i);
                    long effective = i < 2 ? BoostAttributeScaling.effective(base, stacks) : base;
                    String boostText = i < 2 && stacks > 0
                            ? " | Base " + base + " x" + BoostAttributeScaling.multiplier(stacks)
                            + " = " + effective : "";
                    // Base strength is stated separately because the row above shows stolen damage
                    // as an extra, not as part of strength.
                    String stolenText = i == 0 && activeStolenPhysical() > 0.0
                            ? " | Base STR " + p.strength() + " | Albion stolen +" + number(activeStolenPhysical(), 2) + " melee damage (temporary)"
                            : "";
                    gui.m_280557_(f_96547_, Component.m_237113_(STAT_DETAILS[i] + boostText + stolenText), mouseX, mouseY);
                    break;
                }
            }
        }
        } finally { endResponsiveRender(gui); }
    }

    /**
     * Icons are centred at (14, 10) within each 28 by 20 section button. Combat draws an X whose
     * strokes dim while the button is disabled, plus two gold strokes below it. Gear draws a
     * diamond with a centre dot, and awakening draws a gold eight-armed star, each only while its
     * button's f_93624_ flag is set.
     */
    private void drawMenuSymbols(GuiGraphics gui) {
        int cx = combatSection.m_252754_() + 14;
        int cy = combatSection.m_252907_() + 10;
        int combatColor = combatSection.f_93623_ ? 0xFFF1E5E1 : dimTint();
        line(gui, cx - 5, cy - 6, cx + 5, cy + 4, combatColor);
        line(gui, cx + 5, cy - 6, cx - 5, cy + 4, combatColor);
        line(gui, cx + 2, cy + 2, cx + 7, cy + 7, goldTint());
        line(gui, cx - 2, cy + 2, cx - 7, cy + 7, goldTint());

        if (gearSection.f_93624_) {
            cx = gearSection.m_252754_() + 14;
            cy = gearSection.m_252907_() + 10;
            int gearColor = whiteTheme() ? 0xFF348ED0 : 0xFF74F7B1;
            line(gui, cx, cy - 6, cx + 6, cy, gearColor);
            line(gui, cx + 6, cy, cx, cy + 6, gearColor);
            line(gui, cx, cy + 6, cx - 6, cy, gearColor);
            line(gui, cx - 6, cy, cx, cy - 6, gearColor);
            gui.m_280509_(cx - 1, cy - 1, cx + 2, cy + 2, gearColor);
        }

        if (awakeningSection.f_93624_) {
            cx = awakeningSection.m_252754_() + 14;
            cy = awakeningSection.m_252907_() + 10;
            line(gui, cx, cy - 7, cx, cy + 7, goldTint());
            line(gui, cx - 7, cy, cx + 7, cy, goldTint());
            line(gui, cx - 3, cy - 3, cx + 3, cy + 3, goldTint());
            line(gui, cx - 3, cy + 3, cx + 3, cy - 3, goldTint());
        }
    }

    /**
     * Draws a 7 by 7 dark square with a 5 by 5 centre, gold when selected. The centre uses integer
     * halves of the button size, so the 15 by 14 toggles centre at offset (7, 7).
     */
    private static void drawViewDot(GuiGraphics gui, Button button, boolean selected) {
        int cx = button.m_252754_() + button.m_5711_() / 2;
        int cy = button.m_252907_() + button.m_93694_() / 2;
        gui.m_280509_(cx - 3, cy - 3, cx + 4, cy + 4, 0xFF211D26);
        gui.m_280509_(cx - 2, cy - 2, cx + 3, cy + 3, selected ? goldTint() : 0xFF75646D);
    }

    /**
     * Bounds are half-open on the right and bottom, and a button without its f_93624_ flag never
     * counts as hovered.
     */
    private static boolean overButton(Button button, int mouseX, int mouseY) {
        return button.f_93624_ && mouseX >= button.m_252754_() && mouseX < button.m_252754_() + button.m_5711_()
                && mouseY >= button.m_252907_() && mouseY < button.m_252907_() + button.m_93694_();
    }

    /**
     * Each value is right-aligned to x + 113. Values wider than 57 pixels switch to
     * abbreviatedOutput, which drops the unit. Punch is blue while stolen damage is active, and
     * punch and walk are green while boosted.
     */
    private void drawStatOutputText(GuiGraphics gui, ProgressionSyncPacket p, int boostStacks, int x, int y) {
        String[] labels = {"PUNCH", "WALK", "MAX HP", "MP REG", "MAX MP"};
        for (int i = 0; i < labels.length; i++) {
            String value = outputText(p, boostStacks, i);
            if (f_96547_.m_92895_(value) > 57) value = abbreviatedOutput(p, boostStacks, i);
            gui.m_280056_(f_96547_, labels[i], x, y + i * 14, dimTint(), false);
            gui.m_280056_(f_96547_, value, x + 113 - f_96547_.m_92895_(value), y + i * 14,
                    i == 0 && activeStolenPhysical() > 0.0 ? 0xFF1673AC : i < 2 && boostStacks > 0 ? 0xFF74F7B1 : whiteTint(), false);
        }
    }

    /**
     * Index 4 discards the CurrentStatOutputs result and returns the DragonEnergyTraining capacity
     * instead, matching the footer line. Index 0 adds Albion's stolen damage, which is 0 outside
     * the white theme.
     */
    private static double outputValue(ProgressionSyncPacket p, int boostStacks, int stat) {
        double value = CurrentStatOutputs.output(
                stat, p.strength(), p.dexterity(), p.constitution(), p.willpower(),
                p.magic(), boostStacks);
        if (stat == 4) {
            return DragonEnergyTraining.maximumEnergy(
                    p.magic(), p.crystalCapacityBonus());
        }
        return stat == 0
                ? value + activeStolenPhysical() : value;
    }

    /**
     * Regeneration text comes straight from CurrentStatOutputs.magicRecovery rather than from the
     * computed value, and max MP is truncated to a whole number.
     */
    private static String outputText(ProgressionSyncPacket p, int boostStacks, int stat) {
        double value = outputValue(p, boostStacks, stat);
        return switch (stat) {
            case 0 -> number(value, 2) + " dmg";
            case 1 -> number(value, 2) + " b/s";
            case 2 -> number(value, 1) + " HP";
            case 3 -> CurrentStatOutputs.magicRecovery(p.willpower()) + "/s";
            case 4 -> Integer.toString((int) outputValue(p, boostStacks, stat));
            default -> "N/A";
        };
    }

    /**
     * Uses divided-down suffixes with one decimal, so 2,345,678 becomes "2.3M" and 1,500 becomes
     * "1.5K". Values under 1,000 keep one decimal for HP and two for the rest.
     */
    private static String abbreviatedOutput(ProgressionSyncPacket p, int boostStacks, int stat) {
        double value = outputValue(p, boostStacks, stat);
        if (value < 1_000.0) return number(value, stat == 2 ? 1 : 2);
        if (value >= 1_000_000_000_000.0) return number(value / 1_000_000_000_000.0, 1) + "T";
        if (value >= 1_000_000_000.0) return number(value / 1_000_000_000.0, 1) + "B";
        if (value >= 1_000_000.0) return number(value / 1_000_000.0, 1) + "M";
        return number(value / 1_000.0, 1) + "K";
    }

    /**
     * Infinite or NaN values print as "MAX". Finite ones use Locale.ROOT so the separator is
     * always a dot; number(2.5, 2) gives "2.50".
     */
    private static String number(double value, int decimals) {
        if (!Double.isFinite(value)) return "MAX";
        return String.format(Locale.ROOT, "%1$." + decimals + "f", value);
    }

    /**
     * Health is also converted to hearts at two HP each, so 26 HP reads "13.00 hearts", and the
     * packet's maximum stamina is appended.
     */
    private static String outputTooltip(ProgressionSyncPacket p, int boostStacks, int stat) {
        double value = outputValue(p, boostStacks, stat);
        return switch (stat) {
            case 0 ->
                    "Unarmed melee: " + number(value, 2) + " damage"
                    + (activeStolenPhysical() > 0.0 ? " | Albion's stolen power +" + number(activeStolenPhysical(), 2) + " damage" : "")
                    + " (no weapon or other buffs)";
            case 1 ->
                    "Walk: ~" + number(value, 3) + " blocks/s (flat ground; no sprint or buffs)";
            case 2 ->
                    "Max health: " + number(value, 1) + " HP (" + number(value / 2.0, 2)
                            + " hearts) | Max Stamina: " + p.maxStamina();
            case 3 ->
                    "Resting Magic Power regeneration: " + CurrentStatOutputs.magicRecovery(p.willpower())
                    + " per second";
            case 4 ->
                    "Max Magic Power: " + (int) outputValue(p, boostStacks, stat)
                            + " (Crystal bonus: +" + p.crystalCapacityBonus() + ")";
            default -> "N/A";
        };
    }

    /**
     * Angles start at -π/2, straight up on screen, and step 72 degrees clockwise because screen y
     * grows downward. Axis i therefore lines up with the labels DMG, SPD, HP, REG, MP in stat
     * order. Grid rings use integer radii of 11, 22 and 34.
     */
    private void drawStatStar(GuiGraphics gui, ProgressionSyncPacket p, int boostStacks, int cx, int cy) {
        int radius = 34;
        int[] px = new int[5];
        int[] py = new int[5];
        double[] angle = new double[5];
        for (int i = 0; i < angle.length; i++) angle[i] = -Math.PI / 2.0 + (Math.PI * 2.0 * i / angle.length);
        for (int ring = 1; ring <= 3; ring++) {
            int ringRadius = radius * ring / 3;
            for (int i = 0; i < angle.length; i++) {
                int next = (i + 1) % angle.length;
                line(gui, cx + (int) Math.round(Math.cos(angle[i]) * ringRadius), cy + (int) Math.round(Math.sin(angle[i]) * ringRadius),
                        cx + (int) Math.round(Math.cos(angle[next]) * ringRadius), cy + (int) Math.round(Math.sin(angle[next]) * ringRadius), 0xFF463941);
            }
        }
        for (int i = 0; i < angle.length; i++) {
            int axisX = cx + (int) Math.round(Math.cos(angle[i]) * radius);
            int axisY = cy + (int) Math.round(Math.sin(angle[i]) * radius);
            line(gui, cx, cy, axisX, axisY, 0xFF50404A);
            double value = outputValue(p, boostStacks, i);
            // chartFraction maps each output to the fraction of the 34-pixel radius where its
            // vertex lands. The translucent fill is then outlined in gold, with a 5-pixel marker
            // at each vertex.
            double ratio = CurrentStatOutputs.chartFraction(i, value);
            px[i] = cx + (int) Math.round(Math.cos(angle[i]) * radius * ratio);
            py[i] = cy + (int) Math.round(Math.sin(angle[i]) * radius * ratio);
        }
        fillPolygon(gui, px, py, 0x606EBB8E);
        for (int i = 0; i < px.length; i++) {
            int next = (i + 1) % px.length;
            line(gui, px[i], py[i], px[next], py[next], goldTint());
            gui.m_280509_(px[i] - 2, py[i] - 2, px[i] + 3, py[i] + 3, i < 2 && boostStacks > 0 ? 0xFF74F7B1 : goldTint());
        }
        gui.m_280137_(f_96547_, "DMG", cx, cy - 47, whiteTint());
        gui.m_280056_(f_96547_, "SPD", cx + 35, cy - 16, whiteTint(), false);
        gui.m_280056_(f_96547_, "HP", cx + 27, cy + 26, whiteTint(), false);
        gui.m_280056_(f_96547_, "REG", cx - 46, cy + 26, whiteTint(), false);
        gui.m_280056_(f_96547_, "MP", cx - 48, cy - 16, whiteTint(), false);
    }

    /**
     * An integer Bresenham line that plots one pixel per step, both endpoints included. Tracing
     * (0,0) to (2,1): error starts at 1, the first step moves to (1,0) with error 0, and the next
     * moves to (2,1), where the loop stops. Equal endpoints plot a single pixel.
     */
    private static void line(GuiGraphics gui, int x0, int y0, int x1, int y1, int color) {
        int dx = Math.abs(x1 - x0), dy = Math.abs(y1 - y0);
        int sx = x0 < x1 ? 1 : -1, sy = y0 < y1 ? 1 : -1;
        int error = dx - dy;
        while (true) {
            gui.m_280509_(x0, y0, x0 + 1, y0 + 1, color);
            if (x0 == x1 && y0 == y1) break;
            int doubled = error * 2;
            if (doubled > -dy) {
                error -= dy;
                x0 += sx;
            }
            if (doubled < dx) {
                error += dx;
                y0 += sy;
            }
        }
    }

    /**
     * Fills scanlines between the highest and lowest vertex rows. Each row spans from the leftmost
     * to the rightmost crossing of the closed outline. Edges count on their upper row but not
     * their lower one, and flat edges are skipped, so the bottom-most row itself stays unfilled. A
     * row with no crossing leaves left above right and draws nothing.
     */
    private static void fillPolygon(GuiGraphics gui, int[] px, int[] py, int color) {
        int top = Integer.MAX_VALUE;
        int bottom = Integer.MIN_VALUE;
        for (int y : py) {
            top = Math.min(top, y);
            bottom = Math.max(bottom, y);
        }
        for (int y = top; y <= bottom; y++) {
            double left = Double.POSITIVE_INFINITY;
            double right = Double.NEGATIVE_INFINITY;
            for (int i = 0; i < px.length; i++) {
                int j = (i + 1) % px.length;
                if (py[i] == py[j] || y < Math.min(py[i], py[j]) || y >= Math.max(py[i], py[j])) continue;
                double crossing = px[i] + (double) (y - py[i]) * (px[j] - px[i]) / (py[j] - py[i]);
                left = Math.min(left, crossing);
                right = Math.max(right, crossing);
            }
            if (left <= right) gui.m_280509_((int) Math.floor(left), y, (int) Math.ceil(right) + 1, y + 1, color);
        }
    }

    /**
     * The status packet stores damage times 100, so 250 reads as 2.5 damage. Negative values clamp
     * to 0, and outside the white theme there is never a bonus.
     */
    private static double activeStolenPhysical() {
        if (!whiteTheme()) return 0.0;
        WhiteDragonStatusPacket status = ClientWhiteDragonStatus.latest();
        return status == null ? 0.0 : Math.max(0.0, status.physicalTimes100() / 100.0);
    }

    /**
     * Stacks count only when the item from m_21206_ is a boosted gear gauntlet and the cached gear
     * status reports it equipped without a stage-one reset. Negative stack counts read as 0.
     */
    private int activeBoostStacks() {
        if (f_96541_ == null || f_96541_.f_91074_ == null
                || !GearAccess.isBoostedGearGauntlet(
                f_96541_.f_91074_.m_21206_())) return 0;
        GearStatusPacket gear = ClientGearStatus.latest();
        return gear.equipped() && !gear.stageOneReset() ? Math.max(0, gear.stacks()) : 0;
    }

    /**
     * Uses truncating integer division with a trailing "+": 1,999,999 gives "1M+", 12,345 gives
     * "12K+", and anything under 1,000 prints in full.
     */
    private static String abbreviate(long value) {
        if (value >= 1_000_000_000_000L) return (value / 1_000_000_000_000L) + "T+";
        if (value >= 1_000_000_000L) return (value / 1_000_000_000L) + "B+";
        if (value >= 1_000_000L) return (value / 1_000_000L) + "M+";
        if (value >= 1_000L) return (value / 1_000L) + "K+";
        return Long.toString(value);
    }

    /**
     * The animated border sits 2 pixels outside the button on every side; a null button is
     * skipped.
     */
    private static void drawReadyOutline(GuiGraphics gui, Button button) {
        if (button == null) return;
        AnimatedReadyBorder.draw(gui, button.m_252754_() - 2, button.m_252907_() - 2,
                button.m_5711_() + 4, button.m_93694_() + 4);
    }

    /**
     * Any index other than 0 to 3 falls through to magic, so out-of-range values still return a
     * stat.
     */
    private static int statValue(ProgressionSyncPacket p, int stat) {
        return switch (stat) {
            case 0 -> p.strength();
            case 1 -> p.dexterity();
            case 2 -> p.constitution();
            case 3 -> p.willpower();
            default -> p.magic();
        };
    }

    @Override public boolean m_7043_() { return false; }
}
