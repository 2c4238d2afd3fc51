/*
 * Shows the two Boosted Gear awakening paths and their requirements as a fixed 374x278 panel
 * centred on the screen, drawn inside ResponsiveProgressionScreen's begin/end render wrapper.
 * Opening the screen asks the server for a fresh progression snapshot, and until one arrives only
 * a loading line is drawn. A reactivate button, hidden at init, is shown each frame only when the
 * gift is awakened and Stage II is in the off hand. It is enabled only when the latest gear status
 * shows every boost counter at zero. The Back button and the close action both return to the
 * character sheet through a page transition.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.network.GearStatusPacket;
import com.lanvodex.sacredgears.progression.ProgressionNetwork;
import com.lanvodex.sacredgears.progression.ProgressionSyncPacket;
import com.lanvodex.sacredgears.registry.ModItems;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class DragonBoosterEvolutionScreen extends ResponsiveProgressionScreen {
    private static final int W = 374, H = 278;
    private int x, y;
    private Button reactivateGift;

    public DragonBoosterEvolutionScreen() {
        super(Component.m_237113_("Red Dragon Emperor Evolutions"), W, H);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The panel is re-centred on every init, so it follows a resized window, and every button
        // position is offset from it.
        x = (f_96543_ - W) / 2; y = (f_96544_ - H) / 2;
        this.m_142416_(Button.m_253074_(Component.m_237113_("Back"), button -> {
            if (f_96541_ != null) ProgressionPageTransition.open(this, new CharacterSheetScreen());
        }).m_252987_(x + W - 62, y + 8, 52, 20).m_253136_());
        reactivateGift = this.m_142416_(Button.m_253074_(Component.m_237113_("REACTIVATE III"),
                button -> ProgressionNetwork.reactivateGift()).m_252987_(x + W - 122, y + 146, 110, 18).m_253136_());
        // The button starts hidden, so it cannot be clicked before the first frame has checked the
        // awakening and the off-hand item.
        reactivateGift.f_93624_ = false;
        ProgressionNetwork.requestSnapshot();
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);
        beginResponsiveRender(g);
        try {
        // Mouse coordinates are converted to the panel's logical space before the widgets drawn by
        // super use them.
        mouseX = logicalMouse(mouseX); mouseY = logicalMouse(mouseY);
        g.m_280509_(x, y, x + W, y + H, 0xF71A1019);
        g.m_280509_(x, y, x + W, y + 4, 0xFFCB4145);
        g.m_280056_(f_96547_, "BOOSTED GEAR | NATURAL AWAKENING", x + 12, y + 14, 0xFFFFD183, true);
        ProgressionSyncPacket p = ClientCharacterProgression.latest();
        // Reactivation is only offered once awakened and with Stage II in the offhand.
        boolean stageTwoEquipped = this.f_96541_ != null && this.f_96541_.f_91074_ != null &&
                this.f_96541_.f_91074_.m_21206_().m_150930_(ModItems.BOOSTED_GEAR_EXPLOSION.get());
        reactivateGift.f_93624_ = p != null && p.giftAwakened() && stageTwoEquipped;
        if (reactivateGift.f_93624_) {
            GearStatusPacket status = ClientGearStatus.latest();
            // A null status counts as not ready, so the button stays disabled until a gear status
            // has arrived.
            boolean ready = status != null && status.stacks() == 0 && !status.charging() && status.breakerTicks() == 0
                    && status.explosionTicks() == 0 && status.cooldownTicks() == 0 && status.incompleteTicks() == 0;
            reactivateGift.f_93623_ = ready;
            // This holds cooldownTicks clamped at 0. The label rounds ticks up to whole seconds:
            // 21 ticks gives (21+19)/20 = 2s and 20 ticks gives 1s. With no status the value is 0,
            // ready is false, and the label reads BOOST ACTIVE.
            int seconds = status == null ? 0 : Math.max(0, status.cooldownTicks());
            reactivateGift.m_93666_(Component.m_237113_(seconds > 0 ? "RESET " + ((seconds + 19) / 20) + "s" :
                    ready ? "REACTIVATE III" : "BOOST ACTIVE"));
        }
        if (p == null) {
            g.m_280056_(f_96547_, "Loading...", x + 12, y + 55, 0xFFFFFFFF, false);
            // super still renders here, so the Back button stays usable while loading. The finally
            // block also ends the responsive render on this early return.
            super.m_88315_(g, mouseX, mouseY, partialTick); return;
        }
        g.m_280056_(f_96547_, "1. DRAGON BOOSTER" + (p.dragonBoosterLiberated() ? " - AWAKENED" : ""), x + 12, y + 44, 0xFFFFC56E, false);
        // The thresholds are fixed text; only the current level and practice counts come from the
        // snapshot.
        g.m_280056_(f_96547_, "Level " + p.level() + "/5" +
                " | Gear " + p.gearPractice() + "/40" +
                " | Combat " + p.combatPractice() + "/20", x + 12, y + 63, 0xFFFFFFFF, false);
        g.m_280056_(f_96547_, "Equip Stage I and BOOST x2. A hostile enemy must", x + 12, y + 81, 0xFFD7C9CA, false);
        g.m_280056_(f_96547_, "strike you down to 25% health or lower.", x + 12, y + 96, 0xFFD7C9CA, false);
        g.m_280056_(f_96547_, "No kill quest or manual start is required.", x + 12, y + 111, 0xFF8DEAB2, false);
        g.m_280509_(x + 12, y + 135, x + W - 12, y + 136, 0xFF65323C);
        g.m_280056_(f_96547_, "2. SECOND LIBERATION" + (p.giftAwakened() ? " - AWAKENED" : ""), x + 12, y + 150, 0xFFFFC56E, false);
        g.m_280056_(f_96547_, "Level " + p.level() + "/11" +
                " | Gear " + p.gearPractice() + "/80" +
                " | Combat " + p.combatPractice() + "/40", x + 12, y + 169, 0xFFFFFFFF, false);
        g.m_280056_(f_96547_, "Stage II + Explosion skill + active BOOST.", x + 12, y + 187, 0xFFD7C9CA, false);
        g.m_280056_(f_96547_, "Protect a threatened player, tamed pet or villager.", x + 12, y + 205, 0xFFD7C9CA, false);
        g.m_280056_(f_96547_, "Strike their attacker after a hostile hit puts them", x + 12, y + 220, 0xFFD7C9CA, false);
        g.m_280056_(f_96547_, "at 25% health or lower, within 10 blocks.", x + 12, y + 235, 0xFF8DEAB2, false);
        g.m_280056_(f_96547_, p.giftAwakened() ? "Stage III unlocked. Reactivate from Stage II when ready." :
                "Awakenings occur during combat, not in this menu.", x + 12, y + 256, 0xFFB6A9AC, false);
        super.m_88315_(g, mouseX, mouseY, partialTick);
        } finally { endResponsiveRender(g); }
    }


    @Override public void m_7379_() {
        // The default close behaviour is replaced with a transition back to the character sheet.
        if (this.f_96541_ != null) ProgressionPageTransition.open(this, new CharacterSheetScreen());
    }

    // This screen does not pause the game.
    @Override public boolean m_7043_() {
        return false;
    }
}
