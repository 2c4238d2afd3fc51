// Stand-in for Minecraft's ServerAdvancementManager: the advancements known to the server, by id (none unless added).
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    /** Makes an advancement known under its id (what loading the data files would do). */
    public void add(ResourceLocation id, Advancement advancement) { advancements.put(id, advancement); }

    public Advancement m_136041_(ResourceLocation id) { return advancements.get(id); }
}
