// Stand-in for Minecraft's GuiGraphics: draw calls do nothing except text, which is kept as plain lines for the current frame (startFrame begins a new one; frameText reads it).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private static final List<String> FRAME_TEXT = new ArrayList<>();
    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource buffers) { this.minecraft = minecraft; }

    /** Starts a new frame: the text kept so far is dropped. */
    public static void startFrame() { FRAME_TEXT.clear(); }

    /** The text drawn since the frame started, one entry per non-empty draw call, in drawing order. */
    public static List<String> frameText() { return List.copyOf(FRAME_TEXT); }

    private static int text(Font font, String text) {
        if (!text.isEmpty()) FRAME_TEXT.add(text);
        return font.m_92895_(text);
    }

    /** pose */
    public PoseStack m_280168_() { return pose; }
    /** guiWidth */
    public int m_280182_() { return minecraft.m_91268_().m_85445_(); }
    /** guiHeight */
    public int m_280206_() { return minecraft.m_91268_().m_85446_(); }

    /** drawString: returns the x after the text */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) { return x + text(font, text); }
    /** drawCenteredString (String) */
    public void m_280137_(Font font, String text, int x, int y, int color) { text(font, text); }
    /** drawCenteredString (Component) */
    public void m_280653_(Font font, Component text, int x, int y, int color) { text(font, text.getString()); }
    /** renderTooltip */
    public void m_280557_(Font font, Component text, int x, int y) { text(font, text.getString()); }

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {}
    /** blit */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {}
    /** enableScissor */
    public void m_280588_(int x1, int y1, int x2, int y2) {}
    /** disableScissor */
    public void m_280618_() {}
    /** renderItem */
    public void m_280480_(ItemStack stack, int x, int y) {}
}
