// Stand-in for Minecraft's Gui (as Forge's GUI): the HUD: posts RenderGuiEvent Pre (cancellable) and Post around the boss bars; the vanilla HUD itself draws nothing.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;

public class Gui {
    private final BossHealthOverlay bossOverlay;

    public Gui(Minecraft minecraft) {
        this.bossOverlay = new BossHealthOverlay(minecraft);
    }

    /** getBossOverlay */
    public BossHealthOverlay m_93090_() { return bossOverlay; }

    /** render */
    public void m_280421_(GuiGraphics graphics, float partialTick) {
        if (MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(graphics, partialTick))) return;
        bossOverlay.m_280652_(graphics);
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics, partialTick));
    }
}
