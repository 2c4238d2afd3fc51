/*
 * Replaces the boss bar whose title is exactly Freed Sellzen with a framed gauge and a caption,
 * using Forge's client boss-progress overlay event. It draws the frame first, then the fill
 * clipped to the boss's progress. It then scans nearby FreedSellzenEntity instances to choose a
 * caption for awakening, retreat or the default state. All other boss bars are left to the vanilla
 * renderer.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.entity.FreedSellzenEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Replaces the vanilla boss bar for Freed Sellzen with a framed health gauge
 * and a caption reflecting the boss's current state.
 */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class FreedBossBarOverlay {
    private static final ResourceLocation FRAME = new ResourceLocation("sacred_gears", "textures/gui/freed_boss_frame.png");
    private static final ResourceLocation FILL = new ResourceLocation("sacred_gears", "textures/gui/freed_boss_fill.png");
    private static final int WIDTH = 220;
    private static final int HEIGHT = 30;
    /* Inner window of the frame texture (x 23..196, y 12..19) that the
       health fill is drawn into. */
    private static final int BAR_LEFT = 23;
    private static final int BAR_TOP = 12;
    private static final int BAR_WIDTH = 174;
    private static final int BAR_HEIGHT = 8;
    private FreedBossBarOverlay() {}

    @SubscribeEvent
    public static void render(CustomizeGuiOverlayEvent.BossEventProgress event) {
        String title = event.getBossEvent().m_18861_().getString();
        // The match is on the displayed title string, so a differently worded title falls back to
        // the vanilla bar.
        if (!title.equals("Freed Sellzen")) return;

        /* Suppress the vanilla bar and reserve a taller row for the frame. */
        event.setCanceled(true);
        // 39 is the vertical step to the next boss bar, leaving room for the 30 px frame and the
        // caption above it.
        event.setIncrement(39);
        GuiGraphics graphics = event.getGuiGraphics();
        Minecraft minecraft = Minecraft.m_91087_();
        // Progress is bounded to 0..1 by m_14036_ before it scales the fill.
        float progress = Mth.m_14036_(event.getBossEvent().m_142717_(), 0f, 1f);
        /* Center the 220x30 frame over the vanilla bar. */
        int x = event.getX() - 19;
        int y = event.getY() - 1;
        graphics.m_280163_(FRAME, x, y, 0, 0, WIDTH, HEIGHT, WIDTH, HEIGHT);
        // Example: progress 0.5 gives round(87.0) = 87 filled pixels out of 174.
        int filled = Mth.m_14045_(Math.round(BAR_WIDTH * progress), 0, BAR_WIDTH);
        if (filled > 0) {
            // The full-width fill texture is drawn but cut to the filled width by m_280588_, so it
            // is cropped rather than squeezed; m_280618_ must follow to end that clip.
            graphics.m_280588_(x + BAR_LEFT, y + BAR_TOP,
                    x + BAR_LEFT + filled, y + BAR_TOP + BAR_HEIGHT);
            graphics.m_280163_(FILL, x + BAR_LEFT, y + BAR_TOP, 0, 0,
                    BAR_WIDTH, BAR_HEIGHT, BAR_WIDTH, BAR_HEIGHT);
            graphics.m_280618_();
        }
        boolean awakening = false;
        boolean escaping = false;
        if (minecraft.f_91073_ != null && minecraft.f_91074_ != null) {
            // Searches a box reaching 50 blocks from the player's block position in every
            // direction; any entity found can set either flag.
            for (FreedSellzenEntity freed : minecraft.f_91073_.m_45976_(
                    FreedSellzenEntity.class,
                    new AABB(minecraft.f_91074_.m_20183_()).m_82400_(50)
            )) {
                if (freed.isHuntersTarget(minecraft.f_91074_.m_20148_())
                        && freed.hunterPhase() == 2) {
                    awakening = true;
                }
                if (freed.isEscaping()) escaping = true;
            }
        }
        // Awakening wins over retreat when both flags are set.
        String caption = awakening ? "FREED SELLZEN  -  HOLY SEAL AWAKENING"
                : escaping ? "FREED SELLZEN  -  TACTICAL RETREAT!"
                : "FREED SELLZEN  -  ROGUE EXORCIST";
        int color = awakening ? 0xF8E6B5 : (escaping ? 0xFFAAA0 : 0xFFE1A5);
        // Centred at event X plus 91, the middle of the vanilla bar, 10 px above the frame.
        graphics.m_280137_(minecraft.f_91062_, caption, event.getX() + 91, y - 10, color);
    }
}
