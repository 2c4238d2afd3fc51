/*
 * Registers six sound events directly in a RegisterEvent handler instead of through a
 * DeferredRegister, and exposes accessors that look each one up by id in the Forge sound registry.
 * The annotation puts register() on the mod bus, and its callback runs only for the sound-event
 * registry key. The accessors do no caching and return whatever the registry holds, so they are
 * meant to be called only after registration has run.
 */
package com.lanvodex.sacredgears.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class NumberOneHeroSounds {
    /**
     * Holding each id as a constant keeps the registration key, the SoundEvent's own location and
     * the later lookup on the same ResourceLocation.
     */
    private static final ResourceLocation LAUGH = id("all_might_far_laugh");
    private static final ResourceLocation HERE = id("all_might_i_am_here");
    private static final ResourceLocation DETROIT = id("all_might_detroit_smash");
    private static final ResourceLocation THEME = id("all_might_hero_theme");
    private static final ResourceLocation DASH_MOVEMENT = id("all_might_dash_movement");
    private static final ResourceLocation SMASH_MOVEMENT = id("all_might_smash_movement");

    private NumberOneHeroSounds() {
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("sacred_gears", path);
    }

    @SubscribeEvent
    public static void register(RegisterEvent event) {
        // RegisterEvent fires once per registry; event.register invokes this callback only when
        // the event is for sound events.
        event.register(ForgeRegistries.Keys.SOUND_EVENTS, helper -> {
            helper.register(LAUGH, SoundEvent.m_262824_(LAUGH));
            helper.register(HERE, SoundEvent.m_262824_(HERE));
            helper.register(DETROIT, SoundEvent.m_262824_(DETROIT));
            helper.register(THEME, SoundEvent.m_262824_(THEME));
            helper.register(DASH_MOVEMENT, SoundEvent.m_262824_(DASH_MOVEMENT));
            helper.register(SMASH_MOVEMENT, SoundEvent.m_262824_(SMASH_MOVEMENT));
        });
    }

    /**
     * Each accessor queries the registry on every call; an id that was never registered would not
     * yield one of these sounds.
     */
    public static SoundEvent laugh() {
        return ForgeRegistries.SOUND_EVENTS.getValue(LAUGH);
    }

    public static SoundEvent here() {
        return ForgeRegistries.SOUND_EVENTS.getValue(HERE);
    }

    public static SoundEvent detroit() {
        return ForgeRegistries.SOUND_EVENTS.getValue(DETROIT);
    }

    public static SoundEvent theme() {
        return ForgeRegistries.SOUND_EVENTS.getValue(THEME);
    }

    public static SoundEvent dashMovement() { return ForgeRegistries.SOUND_EVENTS.getValue(DASH_MOVEMENT); }

    public static SoundEvent smashMovement() { return ForgeRegistries.SOUND_EVENTS.getValue(SMASH_MOVEMENT); }
}
