// Stand-in for Forge's ForgeHooksClient: keeps the layer definitions registered by mods until the model set loads them.
package net.minecraftforge.client;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class ForgeHooksClient {
    private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYER_DEFINITIONS = new HashMap<>();

    public static void registerLayerDefinition(ModelLayerLocation location, Supplier<LayerDefinition> supplier) {
        LAYER_DEFINITIONS.put(location, supplier);
    }

    /** Adds every registered layer definition, built from its supplier, to the given roots. */
    public static void loadLayerDefinitions(Map<ModelLayerLocation, LayerDefinition> roots) {
        LAYER_DEFINITIONS.forEach((location, supplier) -> roots.put(location, supplier.get()));
    }
}
