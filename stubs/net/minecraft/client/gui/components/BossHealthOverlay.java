// Stand-in for Minecraft's BossHealthOverlay: the boss bars shown to this client; each is offered to CustomizeGuiOverlayEvent.BossEventProgress and, if not cancelled, its name is drawn.
package net.minecraft.client.gui.components;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.BossEvent;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class BossHealthOverlay {
    private final Minecraft minecraft;
    /** The boss bars shown, in the order they were added. */
    public final Set<BossEvent> events = new LinkedHashSet<>();

    public BossHealthOverlay(Minecraft minecraft) { this.minecraft = minecraft; }

    /** render: bars stacked from y 12 down, centred */
    public void m_280652_(GuiGraphics graphics) {
        int width = graphics.m_280182_();
        int y = 12;
        for (BossEvent event : events) {
            int x = width / 2 - 91;
            CustomizeGuiOverlayEvent.BossEventProgress progress = new CustomizeGuiOverlayEvent.BossEventProgress(
                    graphics, event, x, y, 10 + minecraft.f_91062_.f_92710_);
            if (!MinecraftForge.EVENT_BUS.post(progress)) {
                graphics.m_280653_(minecraft.f_91062_, event.m_18861_(), width / 2, y - 9, 0xFFFFFF);
            }
            y += progress.getIncrement();
            if (y >= graphics.m_280206_() / 3) break;
        }
    }
}
