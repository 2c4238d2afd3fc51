// Stand-in for Minecraft's EntityModelSet: bakes model layers from the known layer definitions (vanilla player layers and Forge-registered ones).
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

    /** bakeLayer: a fresh part tree for the layer; layers registered after the first bake are picked up when first asked for */
    public ModelPart m_171103_(ModelLayerLocation location) {
        LayerDefinition definition = roots.get(location);
        if (definition == null) {
            roots.putAll(LayerDefinitions.m_171110_());
            definition = roots.get(location);
        }
        if (definition == null) throw new IllegalArgumentException("No model for layer " + location);
        return definition.m_171564_();
    }
}
