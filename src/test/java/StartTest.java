/*
 * Builds a ConsoleHost and checks that the mod's items, blocks and fluids are registered, along
 * with exactly three network channels, its key mappings and commands, and a renderer for each of
 * several entity types.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class StartTest {
    private final ConsoleHost host = new ConsoleHost();

    @Test
    void loadingRegistersContentChannelsKeysCommandsAndRenderers() {
        assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("sacred_gears", "boosted_gear")));
        assertTrue(ForgeRegistries.BLOCKS.containsKey(new ResourceLocation("sacred_gears", "crystal_ore")));
        assertTrue(ForgeRegistries.FLUIDS.getKeys().stream().anyMatch(id -> id.m_135827_().equals("sacred_gears")));
        // The channel ids are sorted so the check does not depend on registration order, and list
        // equality demands exactly these three.
        assertEquals(List.of("sacred_gears:abilities", "sacred_gears:character_progression", "sacred_gears:holy_swords"),
                NetworkRegistry.channels().keySet().stream().map(Object::toString).sorted().toList());
        String loaded = host.loaded();
        assertTrue(loaded.contains("key.sacred_gears.boost") && loaded.contains("key.sacred_gears.holy_activate"), loaded);
        assertTrue(loaded.contains("/sgkarma") && loaded.contains("/sgstats") && loaded.contains("/sgholy"), loaded);
        for (String name : List.of("exorcist", "freed_sellzen", "holy_bullet", "living_replica", "durandal_ground")) {
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("sacred_gears", name));
            // Each type is instantiated in the host's level so the renderer dispatcher can be
            // asked about a real entity.
            Entity entity = type.m_20615_(host.level);
            assertTrue(Minecraft.getInstance().m_91290_().m_114382_(entity) != null, name + " has a renderer");
        }
    }
}
