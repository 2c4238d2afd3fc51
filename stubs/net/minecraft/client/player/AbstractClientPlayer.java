// Stand-in for Minecraft's AbstractClientPlayer: a player as the client sees it, with the default skin and model.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class AbstractClientPlayer extends Player {
    private static final ResourceLocation DEFAULT_SKIN = new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");

    public AbstractClientPlayer(ClientLevel level, String name) { super(level, name); }

    /** getSkinTextureLocation */
    public ResourceLocation m_108560_() { return DEFAULT_SKIN; }
    /** getModelName: "default" (wide arms) or "slim" */
    public String m_108564_() { return "default"; }
}
