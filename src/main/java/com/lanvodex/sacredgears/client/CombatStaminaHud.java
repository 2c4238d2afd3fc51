/*
 * Draws a scaled combat stamina panel near the top-left corner after the game GUI renders, using
 * the latest synced progression data. Nothing is drawn when there is no player, either of two
 * further client flags is set, the gear is incompatible, a Light Wings or Vanishing Dragon
 * chestplate is worn, or the layout reports nothing to show. It is also skipped when an equipped
 * Boosted Gear in the off hand takes over. While CombatKeyHandler reports charge ticks, the panel
 * grows by 12 pixels to make room for a charge row.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.network.GearStatusPacket;
import com.lanvodex.sacredgears.progression.GearAccess;
import com.lanvodex.sacredgears.progression.ProgressionSyncPacket;
import com.lanvodex.sacredgears.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class CombatStaminaHud {

    private CombatStaminaHud() {}

    @SubscribeEvent
    public static void render(RenderGuiEvent.Post event) {
        var mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_ || mc.f_91074_.m_5833_()
                || GearAccess.incompatible(mc.f_91074_)) return;
        // No combat HUD while the Light Wings or Vanishing Dragon chestplate is worn.
        if (mc.f_91074_.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.LIGHT_WINGS_CHESTPLATE.get())
                || mc.f_91074_.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.VANISHING_DRAGON_CHESTPLATE.get())) {
            return;
        }
        ProgressionSyncPacket stats = ClientCharacterProgression.latest();
        if (!StaminaHudLayout.visible(stats)) return;
        // The Boosted Gear HUD replaces this panel while the gauntlet is equipped.
        if (GearAccess.isBoostedGearGauntlet(mc.f_91074_.m_21206_())) {
            // Only a gear status that reports equipped hands the space over. A missing status
            // still shows this panel.
            GearStatusPacket gearStatus = ClientGearStatus.latest();
            if (gearStatus != null && gearStatus.equipped()) return;
        }
        int width = 228;
        GuiGraphics g = event.getGuiGraphics();
        boolean charging = CombatKeyHandler.chargeTicks() > 0;
        // The base height is 44, or 56 while charging, so the charge row fits inside the
        // background.
        int height = 44 + (charging ? 12 : 0);
        // Scale the panel so it fits on screen.
        float s = SacredHudLayout.panelScale(mc, g, width, height);
        // The pose push is paired with the pop in finally, so the translate and scale never carry
        // into later GUI drawing, even if a draw call throws.
        g.m_280168_().m_85836_();
        try {
            // The 8,8 offset is applied before scaling, so the margin stays 8 pixels whatever s
            // is, while the panel contents shrink or grow.
            g.m_280168_().m_252880_(8.0F, 8.0F, 0.0F);
            g.m_280168_().m_85841_(s, s, 1.0F);
            int x = 0, y = 0;
            g.m_280509_(x, y, x + width, y + height, 0xB70D1713);
            g.m_280509_(x, y, x + width, y + 2, 0xFF50C98B);
            g.m_280056_(mc.f_91062_, "CHARACTER / COMBAT", x + 8, y + 7, 0xFF9CFFB5, true);
            // renderBar returns the y just below the meter, which is where the charge row is
            // drawn.
            int meterY = StaminaHudLayout.renderBar(g, mc, stats, x, y + 22, width);
            if (charging) StaminaHudLayout.renderCharge(g, mc, x, meterY);
        } finally {
            g.m_280168_().m_85849_();
        }
    }
}
