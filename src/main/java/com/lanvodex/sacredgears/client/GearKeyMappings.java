/*
 * Declares the mod's eight key mappings, each with a default key and a shared category, and
 * registers them with the game on the mod event bus, client side only. GearKeyHandler reads these
 * same static instances every tick, polling consumeClick for clicks and isDown for the held
 * projectile-divide key.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class GearKeyMappings {
    /**
     * Defaults are B, X, V, G, R, H, J and Y, all rebindable; the string keys are translation keys
     * for their labels and the category.
     */
    public static final KeyMapping BOOST = new KeyMapping(
            "key.sacred_gears.boost", InputConstants.Type.KEYSYM, InputConstants.KEY_B, "key.categories.sacred_gears");
    public static final KeyMapping EXPLOSION = new KeyMapping(
            "key.sacred_gears.explosion", InputConstants.Type.KEYSYM, InputConstants.KEY_X, "key.categories.sacred_gears");
    public static final KeyMapping TRANSFER = new KeyMapping(
            "key.sacred_gears.transfer", InputConstants.Type.KEYSYM, InputConstants.KEY_V, "key.categories.sacred_gears");
    public static final KeyMapping BALANCE_BREAKER = new KeyMapping(
            "key.sacred_gears.balance_breaker", InputConstants.Type.KEYSYM, InputConstants.KEY_G, "key.categories.sacred_gears");
    public static final KeyMapping DRAGON_FLIGHT = new KeyMapping(
            "key.sacred_gears.dragon_flight", InputConstants.Type.KEYSYM, InputConstants.KEY_R, "key.categories.sacred_gears");
    public static final KeyMapping COMBAT_HOVER = new KeyMapping(
            "key.sacred_gears.combat_hover", InputConstants.Type.KEYSYM, InputConstants.KEY_H, "key.categories.sacred_gears");
    /**
     * Polled with isDown rather than consumeClick, so the action lasts while the key is held.
     */
    public static final KeyMapping WHITE_PROJECTILE_DIVIDE = new KeyMapping(
            "key.sacred_gears.white_projectile_divide", InputConstants.Type.KEYSYM, InputConstants.KEY_J,
            "key.categories.sacred_gears");
    public static final KeyMapping DRAGON_YELL = new KeyMapping(
            "key.sacred_gears.dragon_yell", InputConstants.Type.KEYSYM, InputConstants.KEY_Y, "key.categories.sacred_gears");

    private GearKeyMappings() {
    }

    /**
     * Runs on the MOD bus because RegisterKeyMappingsEvent is a mod-bus event, unlike the
     * FORGE-bus tick handler.
     */
    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent event) {
        event.register(BOOST);
        event.register(EXPLOSION);
        event.register(TRANSFER);
        event.register(BALANCE_BREAKER);
        event.register(DRAGON_FLIGHT);
        event.register(COMBAT_HOVER);
        event.register(DRAGON_YELL);
        event.register(WHITE_PROJECTILE_DIVIDE);
    }
}
