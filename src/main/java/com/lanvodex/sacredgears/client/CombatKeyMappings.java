/*
 * Declares the four client combat key bindings, with default keys Z, I, O and P, and registers
 * them with Forge when the mod-bus key registration event fires. CombatKeyHandler polls these same
 * static instances on each tick, so registering them here is what lets players rebind them.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class CombatKeyMappings {

    private static KeyMapping key(String name, int defaultKey) {
        // The translation key becomes key.sacred_gears. followed by the given name, and all four
        // bindings share one category key.
        return new KeyMapping("key.sacred_gears." + name, InputConstants.Type.KEYSYM, defaultKey,
                "key.categories.sacred_gears");
    }

    public static final KeyMapping HEAVY = key("heavy_strike", GLFW.GLFW_KEY_Z);
    public static final KeyMapping QUICK = key("quick_step", GLFW.GLFW_KEY_I);
    public static final KeyMapping AIR = key("air_recovery", GLFW.GLFW_KEY_O);
    public static final KeyMapping COUNTER = key("counterattack", GLFW.GLFW_KEY_P);

    private CombatKeyMappings() {}

    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent event) {
        event.register(HEAVY);
        event.register(QUICK);
        event.register(AIR);
        event.register(COUNTER);
    }
}
