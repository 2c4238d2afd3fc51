// Stand-in for Minecraft's RegistryAccess: the level's data registries, each a plain id map (empty: no data registries are loaded).
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryAccess {
    private final Map<ResourceKey<?>, Map<ResourceLocation, Object>> registries = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        Map<ResourceLocation, Object> values = registries.computeIfAbsent(key, k -> new HashMap<>());
        return id -> (E) values.get(id);
    }
}
