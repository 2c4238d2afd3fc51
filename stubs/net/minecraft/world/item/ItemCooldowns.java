// Stand-in for Minecraft's ItemCooldowns: per-player item cooldowns counted in ticks (the owner calls m_41518_ once a tick).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> endTicks = new HashMap<>();
    private int tickCount;

    public ItemCooldowns() {}

    public boolean m_41519_(Item item) { return endTicks.getOrDefault(item, 0) > tickCount; }

    public void m_41524_(Item item, int ticks) { endTicks.put(item, tickCount + ticks); }

    /** Advances one tick and drops finished cooldowns. */
    public void m_41518_() {
        tickCount++;
        endTicks.values().removeIf(end -> end <= tickCount);
    }
}
