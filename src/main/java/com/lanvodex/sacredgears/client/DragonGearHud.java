/*
 * Draws a client status panel after the GUI renders, but only when the player's m_21206_ item is a
 * boosted gear gauntlet and the latest synced gear status says it is equipped. Each frame it reads
 * the newest GearStatusPacket and ProgressionSyncPacket and picks one boost status line from a
 * priority chain. It then builds a list of key-hint rows gated by gear kind, creative mode and
 * synced skills. Finally it sizes the panel to the widest text and draws it, with an optional
 * stamina section at the bottom.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.network.GearStatusPacket;
import com.lanvodex.sacredgears.power.DragonEnergyTraining;
import com.lanvodex.sacredgears.power.EvolvedBoostUpkeepRules;
import com.lanvodex.sacredgears.progression.GearAccess;
import com.lanvodex.sacredgears.progression.GearSkill;
import com.lanvodex.sacredgears.progression.ProgressionSyncPacket;
import com.lanvodex.sacredgears.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class DragonGearHud {
    /**
     * Colours are ARGB; the panel's alpha of 0xB7 leaves it partly see-through, while border and
     * bars are fully opaque.
     */
    private static final int PANEL = 0xB70D0710; private static final int BORDER = 0xFFD32B2B;
    private static final int BACK_BAR = 0xFF2C2025; private static final int FILL_BAR = 0xFFF13A32;
    private DragonGearHud() { }

    /**
     * Converts ticks to whole seconds, rounding up and treating negatives as zero: 21 ticks gives
     * 40/20 = 2, 20 gives 1, and 0 or -5 gives 0.
     */
    private static int seconds(int ticks) { return (Math.max(0, ticks) + 19) / 20; }
    private static int animeOverboosterCount(int evolvedTicks) {
        return evolvedTicks <= 0 ? 0 : Math.min(10, (evolvedTicks + 119) / 120);
    }
    /**
     * Each GearSkill owns the mask bit at its ordinal, so a skill with ordinal 3 tests bit value
     * 8. Missing progression data counts as having no skills.
     */
    private static boolean hasSkill(ProgressionSyncPacket stats, GearSkill skill) {
        return stats != null && (stats.gearSkillMask() & (1 << skill.ordinal())) != 0;
    }

    @SubscribeEvent
    public static void render(RenderGuiEvent.Post event) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Skips the whole frame when there is no player, the GUI is hidden, m_5833_ is true, the
        // player is gear-incompatible, or the m_21206_ item is not a boosted gear gauntlet.
        if (minecraft.f_91074_ == null || minecraft.f_91066_.f_92062_ || minecraft.f_91074_.m_5833_()
                || GearAccess.incompatible(minecraft.f_91074_)
                || !GearAccess.isBoostedGearGauntlet(minecraft.f_91074_.m_21206_())) return;
        GearStatusPacket status = ClientGearStatus.latest();
        if (!status.equipped()) return;

        // Only the plain BOOSTED_GEAR item counts as the first gear; the evolved explosion and
        // transfer items do not, and this flag changes the boost text, the upkeep and the Shift+B
        // hint.
        boolean firstGear = minecraft.f_91074_.m_21206_().m_150930_(ModItems.BOOSTED_GEAR.get());
        String boost;
        // The first matching branch wins, so a stage-one reset hides everything else and breaker
        // states outrank explosion, held stacks, charging, transfer and cooldown.
        if (status.stageOneReset()) {
            boost = "RESET | Restore MAGIC POWER to 50%";
        } else if (status.breakerTicks() > 0) {
            boolean overbooster = status.incompleteTicks() > 0;
            String mode = overbooster ? "OVER BOOSTER"
                    : "SCALE MAIL";
            String action = status.charging() ? " | BOOSTING"
                    : status.stacks() == 0 ? " | BOOST READY" : " | BOOST PAUSED";
            boost = overbooster
                    ? "OVER BOOSTER x8 | SACRIFICIAL POWER"
                    : mode + " x" + (1 << Math.min(11, status.stacks())) + action;
        } else if (status.explosionTicks() > 0) {
            boost = "EXPLOSION x" + (1 << Math.min(11, status.explosionStacks()))
                    + " | " + seconds(status.explosionTicks()) + "s";
        } else if (firstGear && status.stacks() > 0) {
            boost = "BOOST x2 | MAGIC POWER DRAINING";
        } else if (status.charging()) {
            // A boost step lasts 200 ticks here, so with chargeTicks at 150 the next one is (50 +
            // 19) / 20 = 3s away.
            boost = "BOOST x" + (1 << Math.min(11, status.stacks())) + " | next "
                    + seconds(200 - status.chargeTicks()) + "s";
        } else if (status.stacks() > 0) {
            boost = "BOOST PAUSED x" + (1 << Math.min(11, status.stacks())) + " | stored power ready";
        } else if (status.transferTicks() > 0) {
            boost = "TRANSFER x" + (1 << Math.min(11, status.transferStacks())) + " | "
                    + seconds(status.transferTicks()) + "s";
        } else if (status.cooldownTicks() > 0) {
            boost = "RESET | " + seconds(status.cooldownTicks()) + "s";
        } else {
            boost = "READY | press B to Boost";
        }
        // Upkeep depends on stacks, on whether this is an evolved gear, and on the two breaker
        // states; it is appended to the boost line only when positive.
        int upkeep = EvolvedBoostUpkeepRules.magicPerSecond(
                status.stacks(), !firstGear, status.breakerTicks() > 0, status.incompleteTicks() > 0);
        if (upkeep > 0) boost = boost + " | " + upkeep + " MP/s";

        String title = "DDRAIG / BOOSTED GEAR";
        ProgressionSyncPacket energyStats = ClientCharacterProgression.latest();
        // Before any progression has been synced, capacity is computed from a magic of 5 and no
        // crystal bonus.
        int energyMax = DragonEnergyTraining.maximumEnergy(energyStats == null ? 5 : energyStats.magic(),
                energyStats == null ? 0 : energyStats.crystalCapacityBonus());
        // Clamps the synced energy into 0..energyMax, so a value of 130 against a maximum of 100
        // reads 100/100.
        int energy = Math.max(0, Math.min(energyMax, status.energy()));
        String energyText = "MAGIC POWER  " + energy + "/" + energyMax;
        ProgressionSyncPacket stats = ClientCharacterProgression.latest();
        boolean creative = minecraft.f_91074_.m_7500_();
        boolean evolvedGear = GearAccess.isExplosionGauntlet(minecraft.f_91074_.m_21206_());
        // Each of these skills is shown only on an evolved gear; creative mode bypasses the skill
        // check, and transfer also needs the gift to be awakened.
        boolean boostControl = evolvedGear && (creative
                || hasSkill(stats, GearSkill.BOOST_CONTROL));
        boolean explosion = evolvedGear && (creative || hasSkill(stats, GearSkill.EXPLOSION));
        boolean transfer = evolvedGear && (creative
                || (stats != null && stats.giftAwakened()
                        && hasSkill(stats, GearSkill.TRANSFER)));
        boolean multi = minecraft.f_91074_.m_21206_().m_150930_(ModItems.BOOSTED_GEAR_TRANSFER.get());
        // Explosion and transfer hints appear only once at least 3 stacks (x8) are held.
        boolean releasePowers = status.stacks() >= 3;
        boolean breaker = evolvedGear && (creative || hasSkill(stats, GearSkill.BALANCE_BREAKER));
        List<String> extras = new ArrayList<>();
        // Unlike the other skills, auto-boost has no creative bypass. It needs the synced toggle
        // and the skill.
        boolean autoBoost = stats != null && stats.autoBoostEnabled()
                && evolvedGear && hasSkill(stats, GearSkill.AUTO_BOOST);
        // The Shift variants of B, V and G are chosen by whether the sneak key is down this frame,
        // not by the player's pose.
        boolean sneaking = minecraft.f_91066_.f_92090_.m_90857_();
        String boostLine = autoBoost ? "[B] AUTO-BOOST" : "[B] BOOST";
        // Show only the one matching B action.
        if (status.stageOneReset()) {
            boostLine = "RESET: WAIT FOR 50% MAGIC POWER";
        } else if (sneaking && firstGear && status.stacks() > 0) {
            boostLine = "[SHIFT+B] BURST | x2 HELD";
        } else if (sneaking && (status.charging() || status.stacks() > 0)) {
            boostLine = "[SHIFT+B] STOP BOOST (RESET)";
        } else if (sneaking) {
            boostLine = null;
        }
        // OverBooster: show Azazel's Bracelet tracking/warning above the input list
        if (status.breakerTicks() > 0 && status.incompleteTicks() > 0) {
            // Takes the first Azazel's Bracelet found in the scanned inventory list; if none is
            // found, the empty stack stays and the Over Booster timer is shown instead.
            ItemStack bracelet = ItemStack.f_41583_;
            for (ItemStack s : minecraft.f_91074_.m_150109_().f_35974_) {
                if (s.m_150930_(ModItems.AZAZELS_BRACELET.get())) { bracelet = s; break; }
            }
            if (!bracelet.m_41619_()) {
                // The gap between the bracelet's two stack values is read as seconds, so 135
                // prints as "2m 15s"; any value at or below 150 also adds the low-stability
                // warning row.
                int remain = Math.max(0, bracelet.m_41776_() - bracelet.m_41773_());
                extras.add("AZAZEL BRACELET: " + remain + " / 600 | " + (remain / 60) + "m " + (remain % 60) + "s MAX");
                if (remain <= 150) extras.add("DDRAIG: BRACELET STABILITY LOW!");
            } else {
                extras.add("OVER BOOSTER: " + seconds(status.incompleteTicks()) + "s sacrificial power");
            }
        }

        // Over Booster is a breaker state with incomplete ticks still running; it hides the B, X
        // and V hints and changes the G and H wording.
        boolean overbooster = status.breakerTicks() > 0 && status.incompleteTicks() > 0;
        if (!overbooster) {
            if (boostLine != null) extras.add(boostLine);
        }
        if (!overbooster && explosion && releasePowers) extras.add("[X] EXPLOSION");
        if (!overbooster && transfer && releasePowers) extras.add(multi && sneaking ? "[SHIFT+V] MULTI-TRANSFER" : "[V] TRANSFER");
        if (minecraft.f_91074_.m_21206_().m_150930_(ModItems.BOOSTED_GEAR.get())
                && (creative || hasSkill(stats, GearSkill.DRAGON_YELL))) {
            extras.add("[Y] DRAGON YELL");
        }
        // The G hint stays visible while the breaker runs even without the skill, so an active
        // Scale Mail or Over Booster can always be dismissed.
        if (evolvedGear && (breaker || status.breakerTicks() > 0)) {
            extras.add(status.breakerTicks() > 0
                    ? (overbooster ? "[G] END OVER BOOSTER (BACKLASH)"
                       : "[G] DISMISS SCALE MAIL")
                    : (sneaking ? "[SHIFT+G] QUICK BALANCE BREAKER" : "[G] SCALE MAIL"));
        }
        // Flight hints appear only during a breaker state. Gliding offers a dash whose cost or
        // cooldown is shown, and normal Scale Mail can switch between gliding, wings and landing.
        if (evolvedGear && status.breakerTicks() > 0) {
            if (status.hovering()) {
                extras.add(overbooster ? "[H] END OVER BOOSTER GLIDE" : "[H] END COMBAT GLIDE");
                if (!overbooster) {
                    // Winged flight may be resumed from gliding.
                    extras.add("[R] DEPLOY WINGS");
                }
                extras.add(status.dashCooldownTicks() > 0
                        ? "DASH: " + seconds(status.dashCooldownTicks()) + "s COOLDOWN"
                        : "DASH: DOUBLE-TAP WASD (2 MAGIC POWER)");
            } else if (overbooster) {
                extras.add("[H] COMBAT GLIDE");
            } else if (status.flying()) {
                extras.add("[R] LAND / RETRACT WINGS");
                extras.add("[H] COMBAT GLIDE");
            } else {
                extras.add("[H] COMBAT GLIDE");
                extras.add("[R] WINGED FLIGHT");
            }
        }

        GuiGraphics graphics = event.getGuiGraphics();
        int width = 228;
        // The panel is at least 228 wide and grows to fit the widest line plus 8 pixels of padding
        // on each side.
        width = Math.max(width, minecraft.f_91062_.m_92895_(title) + 16);
        width = Math.max(width, minecraft.f_91062_.m_92895_(boost) + 16);
        width = Math.max(width, minecraft.f_91062_.m_92895_(energyText) + 16);
        for (String extra : extras) width = Math.max(width, minecraft.f_91062_.m_92895_(extra) + 16);

        // Stamina bar, appended after the gear rows; a live charge-up adds a charge line.
        ProgressionSyncPacket staminaStats = ClientCharacterProgression.latest();
        boolean staminaOn = StaminaHudLayout.visible(staminaStats);
        boolean charging = staminaOn && CombatKeyHandler.chargeTicks() > 0;
        // Stamina adds 21 rows of height, plus 12 more while CombatKeyHandler reports an active
        // charge.
        int staminaRows = staminaOn ? (21 + (charging ? 12 : 0)) : 0;

        // The fixed 58 covers title, boost line, energy text and bar, with 12 per extra row; for
        // example, 3 extras and visible stamina without a charge give 58 + 36 + 21 = 115.
        int height = 58 + extras.size() * 12 + staminaRows;
        float scale = SacredHudLayout.panelScale(minecraft, graphics, width, height);
        // The pose pushed here is popped in finally, so a failed draw cannot leave the translate
        // and scale applied to later HUD rendering.
        graphics.m_280168_().m_85836_();
        try {
            // The panel is anchored 8 pixels from the top-left and scaled by SacredHudLayout so
            // the computed width and height fit the screen.
            graphics.m_280168_().m_252880_(8f, 8f, 0f); graphics.m_280168_().m_85841_(scale, scale, 1f);
            int x = 0, y = 0;
            graphics.m_280509_(x, y, x + width, y + height, PANEL);
            graphics.m_280509_(x, y, x + width, y + 2, BORDER);
            graphics.m_280509_(x, y, x + 2, y + height, BORDER);
            graphics.m_280056_(minecraft.f_91062_, title, x + 8, y + 7, 0xFFFF5D4C, true);
            graphics.m_280056_(minecraft.f_91062_, boost, x + 8, y + 20, 0xFFFFFFFF, false);
            int visibleEnergy = Math.max(0, Math.min(energyMax, status.energy()));
            graphics.m_280056_(minecraft.f_91062_, energyText, x + 8, y + 32, 0xFFFFC1B8, false);
            graphics.m_280509_(x + 8, y + 43, x + width - 8, y + 49, BACK_BAR);
            // The fill length is proportional to clamped energy: with a width of 228 and 50/100
            // energy it is 212 * 50 / 100 = 106 pixels.
            graphics.m_280509_(x + 8, y + 43, x + 8 + ((width - 16) * visibleEnergy / energyMax), y + 49, FILL_BAR);
            // The first extra row is drawn in gold and the rest in green, each 12 pixels below the
            // last, starting just under the energy bar.
            for (int i = 0; i < extras.size(); i++) graphics.m_280056_(minecraft.f_91062_, extras.get(i), x + 8, y + 53 + i * 12, i == 0 ? 0xFFFFD27F : 0xFF9CFFB5, false);
            if (staminaOn) {
                // Stamina starts 3 pixels below the last extra row; renderBar returns the y where
                // the charge line goes.
                int by = y + 56 + extras.size() * 12;
                int after = StaminaHudLayout.renderBar(graphics, minecraft, staminaStats, x, by, width);
                if (charging) StaminaHudLayout.renderCharge(graphics, minecraft, x, after);
            }
        } finally {
            graphics.m_280168_().m_85849_();
        }
    }
}
