/*
 * Registers six sound events under the sacred_gears namespace when the mod bus fires
 * RegisterEvent, and offers getters that look each one up again by the same ResourceLocation. The
 * ids are built once as static fields, so registration and lookup use identical keys. The getters
 * read the Forge sound registry, so they depend on register having run first.
 */
package com.lanvodex.sacredgears.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class FreedHunterSounds {

    private FreedHunterSounds() {}

    private static final ResourceLocation INTRO = id("freed_hunter_intro");
    private static final ResourceLocation BATTLE_1 = id("freed_hunter_battle_1");
    private static final ResourceLocation BATTLE_2 = id("freed_hunter_battle_2");
    private static final ResourceLocation BATTLE_3 = id("freed_hunter_battle_3");
    private static final ResourceLocation OUCHY = id("freed_ouchy");
    private static final ResourceLocation WELL_IM_FUCKED = id("freed_well_im_fucked");

    @SubscribeEvent
    public static void register(RegisterEvent event) {
        // RegisterEvent fires once for each registry, and register with a key only runs the lambda
        // for the sound-event registry, so the other firings leave this class untouched.
        event.register(ForgeRegistries.Keys.SOUND_EVENTS, helper -> {
            helper.register(INTRO, SoundEvent.m_262824_(INTRO));
            helper.register(BATTLE_1, SoundEvent.m_262824_(BATTLE_1));
            helper.register(BATTLE_2, SoundEvent.m_262824_(BATTLE_2));
            helper.register(BATTLE_3, SoundEvent.m_262824_(BATTLE_3));
            helper.register(OUCHY, SoundEvent.m_262824_(OUCHY));
            helper.register(WELL_IM_FUCKED, SoundEvent.m_262824_(WELL_IM_FUCKED));
        });
    }

    public static SoundEvent ouchy() {
        return ForgeRegistries.SOUND_EVENTS.getValue(OUCHY);
    }

    public static SoundEvent wellImFucked() {
        return ForgeRegistries.SOUND_EVENTS.getValue(WELL_IM_FUCKED);
    }

    public static SoundEvent intro() {
        return ForgeRegistries.SOUND_EVENTS.getValue(INTRO);
    }

    /**
     * Maps a zero-based index to a battle track: 0 gives BATTLE_1, 1 gives BATTLE_2 and 2 gives
     * BATTLE_3. Any other value, such as 3 or -1, falls back to BATTLE_1, so the lookup never uses
     * a key that was not registered here.
     */
    public static SoundEvent battle(int index) {
        return ForgeRegistries.SOUND_EVENTS.getValue(switch (index) {
            case 1 -> BATTLE_2;
            case 2 -> BATTLE_3;
            default -> BATTLE_1;
        });
    }

    /**
     * Every id in this class goes through here, so all of them share the sacred_gears namespace.
     */
    private static ResourceLocation id(String path) {
        return new ResourceLocation("sacred_gears", path);
    }
}
