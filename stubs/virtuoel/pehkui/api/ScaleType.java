// Stand-in for Pehkui's ScaleType: one kind of scale; keeps each entity's ScaleData for it.
package virtuoel.pehkui.api;

import net.minecraft.world.entity.Entity;

import java.util.Map;
import java.util.WeakHashMap;

public class ScaleType {
    private final Map<Entity, ScaleData> data = new WeakHashMap<>();

    public ScaleData getScaleData(Entity entity) { return data.computeIfAbsent(entity, e -> new ScaleData()); }
}
