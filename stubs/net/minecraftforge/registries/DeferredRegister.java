// Stand-in for Forge's DeferredRegister: keeps named suppliers and, on its registry's RegisterEvent, builds and registers them.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private record Entry<T>(RegistryObject<T> object, Supplier<? extends T> supplier) {
    }

    private final ResourceKey<? extends Registry<T>> key;
    private final String modid;
    private final Map<ResourceLocation, Entry<? extends T>> entries = new LinkedHashMap<>();
    private boolean hooked;

    private DeferredRegister(ResourceKey<? extends Registry<T>> key, String modid) {
        this.key = key;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(ForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry.getRegistryKey(), modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        return new DeferredRegister<>(key, modid);
    }

    /**
     * Unlike Forge, which throws once the RegisterEvent has fired, this stub accepts late entries;
     * they are never built, and their RegistryObject stays empty.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        ResourceLocation id = new ResourceLocation(modid, name);
        if (entries.containsKey(id)) throw new IllegalArgumentException("Duplicate registration " + name);
        RegistryObject<I> object = new RegistryObject<>(id);
        entries.put(id, new Entry<>(object, supplier));
        return object;
    }

    /** Hooks the mod bus: on the RegisterEvent for this registry every supplier is called and its value registered. */
    public void register(IEventBus bus) {
        if (hooked) throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
        hooked = true;
        ForgeRegistry.of(key);
        bus.addListener(this::addEntries);
    }

    private void addEntries(RegisterEvent event) {
        event.register(key, helper -> entries.forEach((id, entry) -> add(helper, id, entry)));
    }

    private static <T, I extends T> void add(RegisterEvent.RegisterHelper<T> helper, ResourceLocation id, Entry<I> entry) {
        I value = entry.supplier().get();
        helper.register(id, value);
        entry.object().set(value);
    }
}
