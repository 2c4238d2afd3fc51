/*
 * Registers the mod's sound events through voice(), which uses one string both as the registry
 * name and as the path of the SoundEvent's ResourceLocation, so the registry id and the sound
 * location always match. Entries are queued during static initialisation and created when SOUNDS,
 * attached by register(bus), receives the registration event. Each id also needs a matching key in
 * the mod's sounds.json before it can play.
 */
package com.lanvodex.sacredgears.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    private static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "sacred_gears");

    /**
     * Field names and ids differ in several places (QUICK_BALANCE_BREAKER is
     * "bbreakfastreddragon", WHITE_BREAKER is "vanishingdragon"), so resource files must use the
     * string and not the field name.
     */
    public static final RegistryObject<SoundEvent> ACTIVATE = voice("ddraig_activate");
    public static final RegistryObject<SoundEvent> BOOST = voice("ddraig_boost");
    public static final RegistryObject<SoundEvent> DRAGON_BOOST = voice("dragonboost");
    public static final RegistryObject<SoundEvent> SECOND_LIBERATION = voice("boosted_gear_second_liberation");
    public static final RegistryObject<SoundEvent> SECOND_LIBERATION_FLAME = voice("second_liberation_green_flame");
    public static final RegistryObject<SoundEvent> OVERBOOSTER = voice("overbooster");
    public static final RegistryObject<SoundEvent> QUICK_BALANCE_BREAKER = voice("bbreakfastreddragon");
    public static final RegistryObject<SoundEvent> EXPLOSION = voice("ddraig_explosion");
    public static final RegistryObject<SoundEvent> TRANSFER = voice("ddraig_transfer");
    public static final RegistryObject<SoundEvent> RESET = voice("ddraig_reset");
    public static final RegistryObject<SoundEvent> COUNT_IS_UP = voice("count_is_up");
    public static final RegistryObject<SoundEvent> BURST_BACKLASH = voice("ddraig_burst_backlash");
    public static final RegistryObject<SoundEvent> WINGS_DEPLOY = voice("dragon_wings_deploy");
    public static final RegistryObject<SoundEvent> WINGS_RETRACT = voice("dragon_wings_retract");
    public static final RegistryObject<SoundEvent> COMBAT_GLIDE_LOOP = voice("combat_glide_booster_loop");
    public static final RegistryObject<SoundEvent> DRAGON_BOOSTER_LIBERATION = voice("dragon_booster_liberation");

    public static final RegistryObject<SoundEvent> WHITE_DIVIDE = voice("divide");
    public static final RegistryObject<SoundEvent> WHITE_BREAKER = voice("vanishingdragon");
    public static final RegistryObject<SoundEvent> WHITE_BREAKER_FAST = voice("vanishingdragonfast");
    public static final RegistryObject<SoundEvent> WHITE_HALF_DIMENSION = voice("half_dim");
    public static final RegistryObject<SoundEvent> WHITE_ABSORB = voice("vanishingpowertaken");
    public static final RegistryObject<SoundEvent> WHITE_WINGS_DEPLOY = voice("light_wings_deploy");
    public static final RegistryObject<SoundEvent> WHITE_LIGHT_SPEED_ACTIVATE = voice("light_speed_activate");
    public static final RegistryObject<SoundEvent> WHITE_LIGHT_SPEED_DEACTIVATE = voice("light_speed_deactivate");
    /**
     * The divide variants 2 to 5 are separate events with their own ids, and each needs its own
     * sounds.json entry.
     */
    public static final RegistryObject<SoundEvent> WHITE_DIVIDE_2 = voice("divide_2");
    public static final RegistryObject<SoundEvent> WHITE_DIVIDE_3 = voice("divide_3");
    public static final RegistryObject<SoundEvent> WHITE_DIVIDE_4 = voice("divide_4");
    public static final RegistryObject<SoundEvent> WHITE_DIVIDE_5 = voice("divide_5");
    public static final RegistryObject<SoundEvent> WHITE_DIVIDE_DRAIN = voice("divide_drain");
    public static final RegistryObject<SoundEvent> WHITE_PROJECTILE_DIVIDE_RIPPLE_LOOP =
            voice("projectile_divide_magic_ripple_loop");

    private ModSounds() {}

    /**
     * The lambda captures name, so the SoundEvent is built only when the registry invokes the
     * supplier. A name that is already registered makes DeferredRegister throw during class
     * initialisation.
     */
    private static RegistryObject<SoundEvent> voice(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("sacred_gears", name)));
    }

    public static void register(IEventBus bus) {
        SOUNDS.register(bus);
    }
}
