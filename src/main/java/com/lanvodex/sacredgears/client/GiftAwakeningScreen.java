/*
 * Shows the Boosted Gear Gift requirements and trial progress from the latest synced snapshot, and
 * sends begin or awaken requests through ProgressionNetwork. Setup stacks the two action buttons
 * on one rectangle and asks for a fresh snapshot. Each render frame then works out, from the
 * snapshot and the m_21206_ item, whether the trial may start or the gift may be awakened, and
 * shows and enables each button under its own condition only. Back and the override at the end
 * both return to GearSkillTreeScreen.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.progression.GiftAwakeningTrial;
import com.lanvodex.sacredgears.progression.ProgressionNetwork;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** Requirements and trial screen for awakening the Boosted Gear Gift. */
@OnlyIn(Dist.CLIENT)
public final class GiftAwakeningScreen extends ResponsiveProgressionScreen {
    private static final int W = 374, H = 262;
    private static final int GOLD = 0xFFFFCE77, RED = 0xFFB83C45, WHITE = 0xFFEDE0DF, GREEN = 0xFF8DD5A3, DIM = 0xFFB3A7AD;
    /**
     * Panel origin, set in setup and shared by render and drawReq.
     */
    private int x, y;
    private Button startButton, awakenButton;

    public GiftAwakeningScreen() { super(Component.m_237113_("Boosted Gear Gift Trial"), W, H); }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        x = (f_96543_ - W) / 2; y = (f_96544_ - H) / 2;
        // Each action also requests a snapshot so the next frames reflect the server's result.
        startButton = this.m_142416_(Button.m_253074_(Component.m_237113_("BEGIN GIFT TRIAL"), b -> {
            ProgressionNetwork.beginGiftTrial(); ProgressionNetwork.requestSnapshot();
        }).m_252987_(x + 65, y + H - 49, 244, 21).m_253136_());
        // Same rectangle as startButton; render toggles each button independently.
        awakenButton = this.m_142416_(Button.m_253074_(Component.m_237113_("! AWAKEN BOOSTED GEAR GIFT"), b -> {
            ProgressionNetwork.awakenGift(); ProgressionNetwork.requestSnapshot();
        }).m_252987_(x + 65, y + H - 49, 244, 21).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Back"), b -> goBack()).m_252987_(x + W - 62, y + 8, 52, 20).m_253136_());
        // Asks for data at once; until it arrives, render treats every value as zero or false.
        ProgressionNetwork.requestSnapshot();
    }

    @Override public void m_88315_(GuiGraphics gui, int mx, int my, float partialTick) {
        this.m_280273_(gui);
        beginResponsiveRender(gui);
        try {
        mx = logicalMouse(mx); my = logicalMouse(my);
        gui.m_280509_(x - 3, y - 3, x + W + 3, y + H + 3, 0xEB080609);
        gui.m_280509_(x, y, x + W, y + H, 0xFA19141B);
        gui.m_280509_(x, y, x + W, y + 3, RED);
        com.lanvodex.sacredgears.client.ProgressionArcaneEffects.watermark(gui, x, y, W, H, partialTick);
        gui.m_280056_(f_96547_, "BOOSTED GEAR GIFT | AWAKENING", x + 12, y + 13, GOLD, true);
        gui.m_280056_(f_96547_, "Grow by protecting others - not just dealing damage.", x + 12, y + 37, WHITE, false);
        com.lanvodex.sacredgears.progression.ProgressionSyncPacket p = ClientCharacterProgression.latest();
        // Only BOOSTED_GEAR_EXPLOSION counts here, unlike the BOOSTED_GEAR check on the skill tree
        // page.
        boolean equipped = f_96541_ != null && f_96541_.f_91074_ != null && f_96541_.f_91074_.m_21206_()
                .m_150930_(com.lanvodex.sacredgears.registry.ModItems.BOOSTED_GEAR_EXPLOSION.get());
        // A missing snapshot yields zeros, so every requirement row shows as unmet.
        int level = p == null ? 0 : p.level(); int gear = p == null ? 0 : p.gearPractice(); int combat = p == null ? 0 : p.combatPractice();
        boolean liberated = p != null && p.dragonBoosterLiberated();
        boolean explosionLearned = ProgressionMenuRules.hasSkill(p, com.lanvodex.sacredgears.progression.GearSkill.EXPLOSION);
        // These thresholds are used only for display. The start button follows
        // GiftAwakeningTrial.mayBegin instead, which checks the same constants.
        drawReq(gui, "Level", level, GiftAwakeningTrial.REQUIRED_LEVEL, y + 62); drawReq(gui, "Gear practice", gear, GiftAwakeningTrial.REQUIRED_GEAR_PRACTICE, y + 80);
        drawReq(gui, "Combat practice", combat, GiftAwakeningTrial.REQUIRED_COMBAT_PRACTICE, y + 98);
        gui.m_280056_(f_96547_, (liberated ? "[OK] " : "[  ] ") + "Dragon Booster liberated",
                x + 12, y + 116, liberated ? GREEN : WHITE, false);
        gui.m_280056_(f_96547_, (explosionLearned ? "[OK] " : "[  ] ") + "Explosion skill learned",
                x + 12, y + 134, explosionLearned ? GREEN : WHITE, false);
        gui.m_280056_(f_96547_, equipped ? "Evolved gauntlet equipped" : "Equip Explosion gauntlet in off-hand",
                x + 12, y + 151, equipped ? GREEN : RED, false);
        gui.m_280509_(x + 12, y + 165, x + W - 12, y + 166, 0xFF51373C);
        boolean awakened = p != null && p.giftAwakened(); boolean active = p != null && p.giftTrialActive();
        int defenses = p == null ? 0 : p.giftTrialDefenses();
        gui.m_280056_(f_96547_, awakened ? "GIFT AWAKENED - Learn Transfer in Gear Skills"
                : active ? "Defeat threats near an ally while BOOSTING x4+"
                : "Complete the prerequisites, then begin the trial.", x + 12, y + 174, awakened ? GREEN : WHITE, false);
        // The required count here is display text only. Completion is decided by isTrialComplete.
        gui.m_280056_(f_96547_, "Protected ally defeats: " + defenses + " / " + GiftAwakeningTrial.REQUIRED_DEFENDED_KILLS, x + 12, y + 190, GOLD, false);
        // Requires a snapshot; a null p makes this false even though the values above default to
        // zero.
        boolean trained = p != null && com.lanvodex.sacredgears.progression.GiftAwakeningTrial
                .mayBegin(level, gear, combat, liberated, explosionLearned);
        // Starting needs the item equipped, no running trial, no awakened gift and the
        // requirements passed by mayBegin.
        boolean canStart = equipped && !active && !awakened && trained;
        // Awakening does not check trained; it depends on the item, the gift not yet being
        // awakened and isTrialComplete.
        boolean canAwaken = equipped && !awakened && com.lanvodex.sacredgears.progression.GiftAwakeningTrial
                .isTrialComplete(active, defenses);
        startButton.f_93624_ = canStart; startButton.f_93623_ = canStart;
        awakenButton.f_93624_ = canAwaken; awakenButton.f_93623_ = canAwaken;
        // The border surrounds the shared button rectangle with a 2px margin, e.g. x + 63 against
        // the button's x + 65.
        if (canStart || canAwaken) com.lanvodex.sacredgears.client.AnimatedReadyBorder
                .draw(gui, x + 63, y + H - 51, 248, 25);
        gui.m_280056_(f_96547_, "Allies: villager, your tamed pet or another player (within 6 blocks)",
                x + 12, y + H - 19, DIM, false);
        super.m_88315_(gui, mx, my, partialTick);
        } finally { endResponsiveRender(gui); }
    }

    /**
     * Draws one requirement row. With actual 3 and required 5, it prints "[  ] name" in white at
     * the left and "3 / 5" in gold at x + 286; green is used once actual reaches required.
     */
    private void drawReq(GuiGraphics gui, String name, int actual, int required, int yy) {
        gui.m_280056_(f_96547_, (actual >= required ? "[OK] " : "[  ] ") + name, x + 12, yy,
                actual >= required ? GREEN : WHITE, false);
        gui.m_280056_(f_96547_, actual + " / " + required, x + 286, yy,
                actual >= required ? GREEN : GOLD, false);
    }

    /**
     * The snapshot request runs even when f_96541_ is null and no transition happens.
     */
    private void goBack() {
        if (f_96541_ != null) ProgressionPageTransition.open(this, new GearSkillTreeScreen());
        ProgressionNetwork.requestSnapshot();
    }

    @Override public void m_7379_() { goBack(); }
    @Override public boolean m_7043_() { return false; }
}
