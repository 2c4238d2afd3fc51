// Stand-in for Minecraft's EntityRenderDispatcher: makes the entity and player renderers, finds the renderer for an entity and runs it at a position; nothing is drawn.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Map;
import net.minecraft.client.Camera;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.EntityRenderersEvent;
import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    private final EntityRendererProvider.Context context;
    private Map<EntityType<?>, EntityRenderer<?>> renderers;
    private Map<String, EntityRenderer<? extends Player>> playerRenderers;
    private Camera camera = new Camera();

    public EntityRenderDispatcher(ItemRenderer itemRenderer, ItemInHandRenderer itemInHandRenderer, ModelManager modelManager,
            EntityModelSet modelSet, Font font) {
        this.context = new EntityRendererProvider.Context(this, itemRenderer, itemInHandRenderer, modelManager, modelSet, font);
    }

    /**
     * Makes every renderer from the registered providers (after RegisterRenderers and RegisterLayerDefinitions), as a
     * resource reload does, and returns the AddLayers event for the loader to post on the mod bus.
     */
    public EntityRenderersEvent.AddLayers createRenderers() {
        renderers = EntityRenderers.m_174049_(context);
        playerRenderers = EntityRenderers.m_174051_(context);
        return new EntityRenderersEvent.AddLayers(playerRenderers, context);
    }

    /** prepare: remembers the camera of the frame */
    public void m_114408_(Camera camera) { this.camera = camera; }

    /** cameraOrientation */
    public Quaternionf m_253208_() { return camera.m_253121_(); }

    /** getRenderer: the player renderer for the skin model, else the renderer for the entity type (null if none) */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        if (renderers == null) createRenderers();
        if (entity instanceof AbstractClientPlayer player) {
            EntityRenderer<? extends Player> renderer = playerRenderers.get(player.m_108564_());
            return (EntityRenderer<? super T>) (renderer != null ? renderer : playerRenderers.get("default"));
        }
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }

    /** render: runs the entity's renderer moved to (x, y, z) relative to the camera */
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack pose,
            MultiBufferSource buffers, int light) {
        EntityRenderer<? super E> renderer = m_114382_(entity);
        if (renderer == null) return;
        pose.m_85836_();
        pose.m_85837_(x, y, z);
        renderer.m_7392_(entity, yaw, partialTick, pose, buffers, light);
        pose.m_85849_();
    }
}
