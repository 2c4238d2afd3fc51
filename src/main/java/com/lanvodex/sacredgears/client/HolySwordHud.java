/*
 * Draws a heads-up panel in the top-right area for the holy sword the client is holding, but only
 * once a status packet for that same sword has arrived. render handles each post-render GUI event:
 * it reads the held kind and the latest ClientHolySwordStatus snapshot, sizes the panel from which
 * ability rows will appear, then draws a header, an energy bar, a status line specific to the
 * kind, up to three ability rows through abilityRow, and a quick-slot strip for EX_DURANDAL.
 * abilityRow turns an ability, its key text, cooldown and active flag into a left-hand label and a
 * right-aligned state word. All coordinates are in panel units before scaling, so the height
 * worked out first must match the rows drawn later.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.holysword.HolySwordAbility;
import com.lanvodex.sacredgears.holysword.HolySwordDestruction;
import com.lanvodex.sacredgears.holysword.HolySwordDurandal;
import com.lanvodex.sacredgears.holysword.HolySwordExDurandal;
import com.lanvodex.sacredgears.holysword.HolySwordExDurandalCannon;
import com.lanvodex.sacredgears.holysword.HolySwordMimic;
import com.lanvodex.sacredgears.holysword.HolySwordRuler;
import com.lanvodex.sacredgears.holysword.HolySwordStatusPacket;
import com.lanvodex.sacredgears.item.HolySwordItem;

import java.util.Locale;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class HolySwordHud {
/**
 * Panel width in unscaled units; the 226-unit bars are WIDTH minus 8 on each side, and abilityRow
 * uses it both to right-align state text and to cap label width.
 */
private static final int WIDTH = 242;

    private HolySwordHud() {
    }

    @SubscribeEvent
    public static void render(RenderGuiEvent.Post event) {
        Minecraft client = Minecraft.m_91087_();
        // Later code reads client.f_91074_ without null checks, so this guard must run first;
        // nothing is drawn when any of its three conditions holds.
        if (client.f_91074_ == null || client.f_91074_.m_5833_() || client.f_91066_.f_92062_) return;
        HolySwordItem.Kind held = HolySwordItem.heldKind(client.f_91074_.m_21205_());
        if (held == null) return;
        HolySwordStatusPacket status = ClientHolySwordStatus.latest();
        // The snapshot is shown only if it describes the sword now held, so data left over from a
        // previously held kind never appears against the wrong sword.
        if (status == null || status.swordOrdinal() != held.ordinal()) return;
        HolySwordAbility primary = HolySwordAbility.at(held, 0);
        HolySwordAbility secondary = HolySwordAbility.at(held, 1);
        HolySwordAbility tertiary = HolySwordAbility.at(held, 2);
        boolean durandalCannonReleased = held == HolySwordItem.Kind.EX_DURANDAL
                && HolySwordExDurandal.isReleased(client.f_91074_.m_21205_());
        boolean hideDurandalCannon = held == HolySwordItem.Kind.EX_DURANDAL && !durandalCannonReleased;
        // The 12-unit steps track the rows drawn below: two rows give 100, a hidden cannon row
        // gives 101, three rows give 113, and EX_DURANDAL adds 28 for its quick-slot strip, e.g. a
        // released cannon gives 113 + 28 = 141.
        int height = tertiary == null ? 100 : hideDurandalCannon ? 101 : 113;
        if (held == HolySwordItem.Kind.EX_DURANDAL) height += 28;
        GuiGraphics graphics = event.getGuiGraphics();
        float scale = SacredHudLayout.panelScale(client, graphics, WIDTH, height);
        // The panel's right edge sits 8 units in from the value the graphics call returns, using
        // the scaled width; the max(2) on the next line stops the left edge going below 2 when the
        // scaled panel is too wide.
        float x = graphics.m_280182_() - WIDTH * scale - 8.0F;
        // This call is paired with the one in the finally block, so the transform applied here is
        // undone even if drawing throws.
        graphics.m_280168_().m_85836_();
        try {
            graphics.m_280168_().m_252880_(Math.max(2.0F, x), 8.0F, 0.0F);
            graphics.m_280168_().m_85841_(scale, scale, 1.0F);
            graphics.m_280509_(0, 0, WIDTH, height, 0xD4141922);
            graphics.m_280509_(0, 0, WIDTH, 3, 0xFFDAAF58);
            graphics.m_280056_(client.f_91062_, "HOLY SWORD | " + held.name().replace('_', ' '), 8, 9, 0xFFFFE3A1, true);
            graphics.m_280056_(client.f_91062_, "HOLY ENERGY " + status.energy() + "/" + status.maximum()
                            + "   (+" + status.regenPerSecond() + "/s)", 8, 23, 0xFFD8E6F6, false);
            graphics.m_280509_(8, 36, WIDTH - 8, 43, 0xFF293342);
            // Fill width is 226 × energy / maximum, truncated toward zero, e.g. 50 of 200 gives
            // 56.5 and so 56; max(1, …) avoids division by zero when maximum is 0, and the next
            // line clamps the result to 0..226.
            int bar = (int) ((double) (226 * status.energy()) / Math.max(1, status.maximum()));
            graphics.m_280509_(8, 36, 8 + Math.max(0, Math.min(226, bar)), 43, 0xFFEBC66B);
            // Only one status line is drawn, chosen in this order; an incompatible wielder sees
            // the warning whatever kind is held.
            if (!status.compatible()) {
                graphics.m_280056_(client.f_91062_, "HOLY SWORD COMPATIBILITY REQUIRED", 8, 49, 0xFFFFA77D, false);
            } else if (held == HolySwordItem.Kind.RAPIDLY) {
                boolean on = status.rapidlySurgeTicks() > 0;
                graphics.m_280056_(client.f_91062_, "SPEED SURGE " + (on ? "ON" : "OFF") + (on ? "  |  -4 HOLY ENERGY/s" : "  |  [U] ENABLE"), 8, 49, on ? 0xFFFFE5A0 : 0xFFC5D0DE, false);
            } else if (held == HolySwordItem.Kind.MIMIC) {
                int form = HolySwordItem.mimicForm(client.f_91074_.m_21205_());
                String mode = HolySwordItem.mimicFormName(form);
                // Form 8 is the bind form: the right-hand text then shows bind or AoE state and
                // its upkeep, and otherwise it shows the replica state.
                boolean bind = HolySwordItem.mimicForm(client.f_91074_.m_21205_()) == 8;
                String right = bind ? "  |  " + (status.mimicBindAoE() ? "AOE " + status.mimicBindCount() + " " : "BIND ")
                        + (status.mimicBindActive() ? "ON -" + HolySwordMimic.bindUpkeepPerSecond(status.mimicBindAoE(), status.mimicBindCount()) + "/s" : "OFF")
                        : "  |  REPLICA " + (status.mimicReplicaTicks() > 0 ? "ON" : "OFF");
                graphics.m_280056_(client.f_91062_, "FORM: " + mode + right, 8, 49,
                        status.mimicBindActive() || status.mimicReplicaTicks() > 0 ? 0xFFFFE5A0 : 0xFFC5D0DE, false);
            } else if (held == HolySwordItem.Kind.BLESSING) {
                boolean aura = status.blessingAuraActive();
                int ward = status.blessingWardTicks();
                // Ticks are divided by 20.0 and printed with no decimals, rounding half up, e.g.
                // 30 ticks gives 1.5 and prints "2s".
                String text = ward > 0 ? " | WARD " + String.format(Locale.ROOT, "%.0fs", ward / 20.0) : " | WARD READY";
                graphics.m_280056_(client.f_91062_, "CONSECRATION " + (aura ? "ON -4/s" : "OFF") + text, 8, 49,
                        aura || ward > 0 ? 0xFFFFE5A0 : 0xFFC5D0DE, false);
            } else if (held == HolySwordItem.Kind.EX_DURANDAL) {
                boolean auraOn = durandalCannonReleased;
                graphics.m_280056_(client.f_91062_, auraOn ? "EX-DURANDAL AURA UNLEASHED | -8/s" :
                        "EX-DURANDAL | AURA CONTAINED", 8, 49, auraOn ? 0xFFFFE9A4 : 0xFFC5D0DE, false);
                int charge = status.exDurandalCannonChargeTicks();
                // The cannon charge line and bar appear only while the aura is released and
                // charging, so a contained sword never shows a charge.
                if (auraOn && charge > 0) {
                    int percent = Math.min(100, charge * 100 / HolySwordExDurandalCannon.MAX_CHARGE_TICKS);
                    graphics.m_280056_(client.f_91062_, "DURANDAL CANNON " + percent + "%", 8, 59, 0xFFFFD17A, false);
                    graphics.m_280509_(8, 68, 8 + 226, 71, 0xFF293342);
                    // Fill width is 226 × charge / MAX_CHARGE_TICKS with charge capped first, so
                    // the bar never passes its background; at half the maximum it is 113 units.
                    graphics.m_280509_(8, 68, 8 + 226 * Math.min(charge, HolySwordExDurandalCannon.MAX_CHARGE_TICKS) / HolySwordExDurandalCannon.MAX_CHARGE_TICKS, 71, 0xFFFFD878);
                }
            } else if (held == HolySwordItem.Kind.DURANDAL) {
                boolean auraOn = status.durandalAuraActive();
                int channel = status.durandalChannelTicks();
                String text = channel > 0 ? " | CHANNEL " + String.format(Locale.ROOT, "%.0fs", channel / 20.0) : "";
                graphics.m_280056_(client.f_91062_, "DURANDAL AURA " + (auraOn ? "ON -" + status.durandalAuraUpkeep() + "/s" : "CONTAINED") + text, 8, 49,
                        auraOn || channel > 0 ? 0xFFFFE9A4 : 0xFFC5D0DE, false);
                // This line and bar share y 59 and 68 with the EX_DURANDAL layout, and only one of
                // the two kinds can be held at a time.
                if (status.durandalChargeTicks() > 0) {
                    int charge = status.durandalChargeTicks();
                    int percent = Math.min(100, charge * 100 / HolySwordDurandal.MAX_CHARGE_TICKS);
                    graphics.m_280056_(client.f_91062_, "HOLY WAVE CHARGING " + percent + "%", 8, 59, 0xFFFFD17A, false);
                    graphics.m_280509_(8, 68, 8 + 226, 71, 0xFF293342);
                    graphics.m_280509_(8, 68, 8 + 226 * Math.min(charge, HolySwordDurandal.MAX_CHARGE_TICKS) / HolySwordDurandal.MAX_CHARGE_TICKS, 71, 0xFFFFD878);
                }
            } else if (held == HolySwordItem.Kind.RULER) {
                // Upkeep is the controlled count times UPKEEP_PER_CREATURE, the same product the
                // top-row cost follows from.
                String control = status.rulerControlledCount() > 0
                        ? "CONTROLLED " + status.rulerControlledCount() + "/" + status.rulerMaxSubjects() + " | -" + status.rulerControlledCount() * HolySwordRuler.UPKEEP_PER_CREATURE + "/s"
                        : "CONTROL 0/" + status.rulerMaxSubjects();
                String reversal = status.rulerReversalTicks() > 0 ? " | REVERSE " + String.format(Locale.ROOT, "%.0fs", status.rulerReversalTicks() / 20.0) : "";
                graphics.m_280056_(client.f_91062_, control + reversal, 8, 49,
                        status.rulerControlledCount() > 0 || status.rulerReversalTicks() > 0 ? 0xFFFFE5A0 : 0xFFC5D0DE, false);
            } else if (held == HolySwordItem.Kind.NIGHTMARE) {
                boolean active = status.nightmareClonesActive();
                graphics.m_280056_(client.f_91062_, "MIRAGE DOUBLES " + (active ? "ON  |  -3 HOLY ENERGY/s" : "OFF"), 8, 49,
                        active ? 0xFFDED4FF : 0xFFC5D0DE, false);
            } else if (held == HolySwordItem.Kind.TRANSPARENCY) {
                int mode = status.transparencyMode();
                String label = switch (mode) {
                    case 1 -> "SWORD CONCEALMENT";
                    case 2 -> "WIELDER CONCEALMENT";
                    case 3 -> "COMPLETE CONCEALMENT";
                    default -> "TRANSPARENCY";
                };
                // Upkeep per second follows the mode: 1 costs 1, 2 costs 3, 3 costs 5, and any
                // other value costs 0 and prints as OFF only when mode is 0.
                int upkeep = mode == 1 ? 1 : mode == 2 ? 3 : mode == 3 ? 5 : 0;
                graphics.m_280056_(client.f_91062_, label + (mode == 0 ? " OFF" : " ON  |  -" + upkeep + "/s"), 8, 49,
                        mode != 0 ? 0xFFFFE5A0 : 0xFFC5D0DE, false);
            } else if (held == HolySwordItem.Kind.DESTRUCTION && status.destructionChargeTicks() > 0) {
                int ticks = status.destructionChargeTicks();
                int max = HolySwordDestruction.MAX_CHARGE_TICKS;
                graphics.m_280056_(client.f_91062_, "CHARGING WAVE  " + (ticks * 100 / max) + "%", 8, 49, 0xFFFFD483, false);
                graphics.m_280509_(8, 62, 8 + 226, 67, 0xFF293342);
                // Here ticks is not capped before scaling, unlike the Durandal bars above.
                graphics.m_280509_(8, 62, 8 + 226 * ticks / max, 67, 0xFFFFCA66);
            } else {
                graphics.m_280056_(client.f_91062_, "DIRECT ABILITIES", 8, 49, 0xFFC5D0DE, false);
            }
            boolean heldShift = client.f_91066_.f_92090_.m_90857_();
            // The Ruler shows its third ability on the top row and its first on the bottom row.
            boolean swapPrimarySecondary = held == HolySwordItem.Kind.RULER;
            HolySwordAbility topAbility = swapPrimarySecondary ? tertiary : primary;
            HolySwordAbility bottomAbility = swapPrimarySecondary ? primary : tertiary;
            // Cooldowns are swapped with the abilities so each row keeps the cooldown of the
            // ability it actually shows.
            int topCd = swapPrimarySecondary ? status.tertiaryCooldown() : status.selectedCooldown();
            int bottomCd = swapPrimarySecondary ? status.selectedCooldown() : status.tertiaryCooldown();
            // These four kinds take their top-row key text from GearKeyMappings.DRAGON_FLIGHT
            // instead of the holy sword primary key.
            String topKey = (held == HolySwordItem.Kind.BLESSING || held == HolySwordItem.Kind.RULER
                    || held == HolySwordItem.Kind.DURANDAL
                    || held == HolySwordItem.Kind.EX_DURANDAL
                    ? GearKeyMappings.DRAGON_FLIGHT : HolySwordKeyMappings.PRIMARY).m_90863_().getString();
            if ((held == HolySwordItem.Kind.MIMIC || held == HolySwordItem.Kind.RULER) && heldShift) topKey = "SHIFT+" + topKey;
            // The top row's active flag is a per-kind check; on the Ruler it is true only while
            // the shift state is held and at least one subject is controlled, which abilityRow
            // turns into READY or NONE.
            abilityRow(graphics, client, 71, topKey, topAbility, topCd,
                    (held == HolySwordItem.Kind.RAPIDLY && status.rapidlySurgeTicks() > 0)
                    || ((held == HolySwordItem.Kind.TRANSPARENCY && status.transparencyMode() == 1))
                    || ((held == HolySwordItem.Kind.NIGHTMARE && status.nightmareClonesActive()))
                    || ((held == HolySwordItem.Kind.BLESSING && status.blessingAuraActive()))
                    || ((held == HolySwordItem.Kind.DURANDAL && status.durandalAuraActive()))
                    || ((held == HolySwordItem.Kind.EX_DURANDAL && durandalCannonReleased))
                    || (swapPrimarySecondary && heldShift && status.rulerControlledCount() > 0));
            // RAPIDLY and MIMIC show the DRAGON_FLIGHT key on the second row, which lines up with
            // those kinds keeping the primary key on the top row.
            String secondKey = (held == HolySwordItem.Kind.RAPIDLY || held == HolySwordItem.Kind.MIMIC)
                    ? GearKeyMappings.DRAGON_FLIGHT.m_90863_().getString()
                    : HolySwordKeyMappings.SECONDARY.m_90863_().getString();
            if (held == HolySwordItem.Kind.MIMIC && HolySwordItem.mimicForm(client.f_91074_.m_21205_()) == 8 && heldShift)
                secondKey = "SHIFT+" + secondKey;
            // When the cannon row is hidden, the third row moves up to y 83 to fill the gap,
            // matching the 101 rather than 113 height chosen earlier.
            if (!hideDurandalCannon) abilityRow(graphics, client, 83, secondKey, secondary, status.secondaryCooldown(),
                    (held == HolySwordItem.Kind.TRANSPARENCY && status.transparencyMode() == 2)
                    || ((held == HolySwordItem.Kind.MIMIC && status.mimicBindActive()))
                    || ((held == HolySwordItem.Kind.BLESSING && status.blessingWardTicks() > 0))
                    || ((held == HolySwordItem.Kind.RULER && status.rulerReversalTicks() > 0))
                    || ((held == HolySwordItem.Kind.DURANDAL && status.durandalChargeTicks() > 0))
                    || ((held == HolySwordItem.Kind.EX_DURANDAL && status.exDurandalCannonChargeTicks() > 0)));
            if (bottomAbility != null)
                abilityRow(graphics, client, hideDurandalCannon ? 83 : 95,
                        HolySwordKeyMappings.TERTIARY.m_90863_().getString(), bottomAbility,
                        bottomCd,
                        (held == HolySwordItem.Kind.TRANSPARENCY && status.transparencyMode() == 3)
                        || ((held == HolySwordItem.Kind.MIMIC && status.mimicReplicaTicks() > 0))
                        || ((held == HolySwordItem.Kind.DURANDAL && status.durandalChannelTicks() > 0)));
            if (held == HolySwordItem.Kind.EX_DURANDAL) {
                int quickY = hideDurandalCannon ? 103 : 115;
                graphics.m_280509_(8, quickY - 4, WIDTH - 8, quickY - 3, 0xFF4B5262);
                KeyMapping[] keys = {
                        HolySwordKeyMappings.EX_QUICK_Z,
                        HolySwordKeyMappings.EX_QUICK_X,
                        HolySwordKeyMappings.EX_QUICK_C
                };
                // Each slot gets a 77-unit column starting at x 8, giving x 8, 85 and 162; labels
                // are cut to 8 characters so three fit across the 242-wide panel.
                for (int i = 0; i < keys.length; i++) {
                    HolySwordAbility ability = ExDurandalQuickSlots.get(i);
                    String label = ability == null ? "EMPTY" : ability.displayName();
                    if (label.length() > 8) label = label.substring(0, 8);
                    String key = keys[i].m_90863_().getString();
                    graphics.m_280056_(client.f_91062_, key + ":" + label, 8 + i * 77, quickY, 0xFF94D5FF, false);
                }
                graphics.m_280056_(client.f_91062_, "SHIFT+N RELEASE ALL | N CONFIGURE", 8, quickY + 12, 0xFFFFCF93, false);
            }
        } finally {
            graphics.m_280168_().m_85849_();
        }
    }

    private static void abilityRow(GuiGraphics graphics, Minecraft client, int y, String key,
                                   HolySwordAbility ability, int cooldown, boolean active) {
        // A null ability draws nothing, so callers may pass slots that a kind does not have.
        if (ability == null) return;
        String label = ability.displayName();
        // For the disguise ability the label follows the mimic form stored on the held item;
        // values outside 0..8 fall back to "Form Technique", and form 8 also reflects the shift
        // state.
        if (ability == HolySwordAbility.MIMIC_DISGUISE && client.f_91074_ != null)
            label = switch (HolySwordItem.mimicForm(client.f_91074_.m_21205_())) {
                case 0 -> "Twin Crescent";
                case 1 -> "Holy Puncture";
                case 2 -> "Judgement Cleave";
                case 3 -> "Groundbreaker";
                case 4 -> "Sanctuary Reap";
                case 5 -> "Radiant Volley";
                case 6 -> "Aegis Pulse";
                case 7 -> "Divine Lance";
                case 8 -> client.f_91066_.f_92090_.m_90857_() ? "AoE Holy Bind" : "Holy Bind";
                default -> "Form Technique";
            };
        // With shift held the Ruler command row describes the release action, and the state text
        // is replaced further down to match.
        if (ability == HolySwordAbility.RULER_COMMAND && client.f_91066_.f_92090_.m_90857_()) {
            label = "Release All Subjects";
        }
        if (ability == HolySwordAbility.RAPIDLY_SURGE || ability == HolySwordAbility.NIGHTMARE_CLONE
                || ability == HolySwordAbility.BLESSING_WEAPON
                || ability == HolySwordAbility.DURANDAL_AURA
                || ability == HolySwordAbility.EX_DURANDAL_AURA) {
            label += " (toggle)";
        }
        if (ability == HolySwordAbility.DESTRUCTION_WAVE
                || ability == HolySwordAbility.DURANDAL_STRIKE
                || ability == HolySwordAbility.EX_DURANDAL_CANNON) {
            label += " (hold)";
        }
        // This assignment comes after the suffixes, so with shift held the form row reads exactly
        // "Select Form" with no suffix.
        if (ability == HolySwordAbility.MIMIC_FORM && client.f_91066_.f_92090_.m_90857_()) label = "Select Form";
        boolean mimicBindSelected = ability == HolySwordAbility.MIMIC_DISGUISE && client.f_91074_ != null
                && HolySwordItem.mimicForm(client.f_91074_.m_21205_()) == 8;
        // Priority order: unimplemented shows SOON; toggles show ON or OFF; the bind form shows ON
        // when active or OFF with no cooldown; anything else shows ON, a cooldown in seconds to
        // one decimal (25 ticks gives "1.3s"), or READY.
        String stateText;
        if (!ability.implemented()) stateText = "SOON";
        else if (ability == HolySwordAbility.RAPIDLY_SURGE || ability == HolySwordAbility.NIGHTMARE_CLONE
                || ability == HolySwordAbility.BLESSING_WEAPON
                || ability == HolySwordAbility.DURANDAL_AURA
                || ability == HolySwordAbility.EX_DURANDAL_AURA) stateText = active ? "ON" : "OFF";
        else if (mimicBindSelected && active) stateText = "ON";
        else if (mimicBindSelected && cooldown == 0) stateText = "OFF";
        else stateText = active ? "ON" : cooldown > 0 ? String.format(Locale.ROOT, "%.1fs", cooldown / 20.0) : "READY";
        // This overrides whatever was chosen above, because for the Ruler release action the
        // active flag means there are subjects to release.
        if (ability == HolySwordAbility.RULER_COMMAND && client.f_91066_.f_92090_.m_90857_())
            stateText = active ? "READY" : "NONE";
        String text = "[" + key + "] " + label;
        // 65 units are left clear on the right for the state word.
        int maxTextWidth = WIDTH - 65;
        // Shorten long labels so they do not overlap the status column.
        if (client.f_91062_.m_92895_(text) > maxTextWidth) {
            // Characters are removed one at a time until text plus ".." fits; the empty check
            // stops the loop if even ".." alone is wider than the limit.
            while (!text.isEmpty() && client.f_91062_.m_92895_(text + "..") > maxTextWidth)
                text = text.substring(0, text.length() - 1);
            text += "..";
        }
        graphics.m_280056_(client.f_91062_, text, 8, y, ability.implemented() ? 0xFFE4EBF3 : 0xFF8292A5, false);
        // The state word is right-aligned 8 units from the panel edge, and its colour prefers
        // active, then cooldown, then ready.
        graphics.m_280056_(client.f_91062_, stateText, WIDTH - 8 - client.f_91062_.m_92895_(stateText), y,
                active ? 0xFFFFD878 : cooldown > 0 ? 0xFFFFAE85 : 0xFFB3E7B9, false);
    }
}
