// Stand-in for Minecraft's GameRenderer: draws one frame without drawing: runs the renderers of nearby entities, posts the level stage and hand events, then the GUI (HUD and open screen) into a fresh GuiGraphics frame.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;

public class GameRenderer {
    /**
     * Every entity and hand gets this packed full light, where Minecraft looks up the light at the
     * entity's position.
     */
    private static final int FULL_BRIGHT = 0xF000F0;
    /**
     * Entities are picked from a box reaching this many blocks each way from the camera, not by
     * Minecraft's view frustum and render distance.
     */
    private static final double RENDER_RANGE = 64.0;
    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();

    public GameRenderer(Minecraft minecraft) { this.minecraft = minecraft; }

    /** getMainCamera */
    public Camera m_109153_() { return mainCamera; }

    /** render: one frame at the given partial tick; the level part only when asked and a level and player exist */
    public void m_109093_(float partialTick, long nanoTime, boolean renderLevel) {
        minecraft.timer.partialTick = partialTick;
        ClientLevel level = minecraft.f_91073_;
        LocalPlayer player = minecraft.f_91074_;
        if (renderLevel && level != null && player != null) renderLevel(level, player, partialTick);
        GuiGraphics graphics = new GuiGraphics(minecraft, minecraft.m_91269_().m_110104_());
        GuiGraphics.startFrame();
        if (!minecraft.f_91066_.f_92062_) minecraft.f_91065_.m_280421_(graphics, partialTick);
        // The screen gets mouse position -1, -1 instead of the real cursor position that Minecraft
        // passes.
        if (minecraft.f_91080_ != null) minecraft.f_91080_.m_88315_(graphics, -1, -1, partialTick);
    }

    private void renderLevel(ClientLevel level, LocalPlayer player, float partialTick) {
        boolean firstPerson = minecraft.f_91066_.m_92176_() == CameraType.FIRST_PERSON;
        mainCamera.m_90575_(level, player, !firstPerson, minecraft.f_91066_.m_92176_() == CameraType.THIRD_PERSON_FRONT, partialTick);
        minecraft.m_91290_().m_114408_(mainCamera);
        Vec3 eye = mainCamera.m_90583_();
        PoseStack pose = new PoseStack();
        MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();
        AABB area = new AABB(eye.f_82479_ - RENDER_RANGE, eye.f_82480_ - RENDER_RANGE, eye.f_82481_ - RENDER_RANGE,
                eye.f_82479_ + RENDER_RANGE, eye.f_82480_ + RENDER_RANGE, eye.f_82481_ + RENDER_RANGE);
        for (Entity entity : level.m_6443_(Entity.class, area, e -> true)) {
            if (entity == player && firstPerson) continue;
            minecraft.m_91290_().m_114384_(entity, entity.m_20185_() - eye.f_82479_, entity.m_20186_() - eye.f_82480_,
                    entity.m_20189_() - eye.f_82481_, entity.m_146908_(), partialTick, pose, buffers, FULL_BRIGHT);
        }
        buffers.m_109911_();
        // Only these two stages are posted, while Minecraft posts more, such as those after the
        // sky and the solid blocks.
        for (RenderLevelStageEvent.Stage stage : new RenderLevelStageEvent.Stage[]{RenderLevelStageEvent.Stage.AFTER_ENTITIES,
                RenderLevelStageEvent.Stage.AFTER_PARTICLES}) {
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, pose, partialTick, mainCamera));
        }
        if (!firstPerson) return;
        for (InteractionHand hand : InteractionHand.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderHandEvent(hand, pose, buffers, FULL_BRIGHT, partialTick, 0.0F, 0.0F));
        }
    }
}
