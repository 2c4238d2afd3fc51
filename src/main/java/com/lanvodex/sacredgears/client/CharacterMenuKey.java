/*
 * Registers the character sheet key and opens the sheet either from that key or from a server
 * request. Both paths clear the cached snapshot, open CharacterSheetScreen and then request a
 * fresh snapshot, so the sheet starts in its loading state instead of showing old data. The
 * mapping is registered on the mod bus and polled on the game bus each client tick.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.lanvodex.sacredgears.progression.ProgressionNetwork;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public final class CharacterMenuKey {
    // 75 is the GLFW key code for K.
    private static final KeyMapping OPEN_CHARACTER_SHEET = new KeyMapping("key.sacred_gears.character_menu", InputConstants.Type.KEYSYM, 75, "key.categories.sacred_gears");
    private CharacterMenuKey(){}
    /**
     * The boolean argument is ignored. The request is dropped when there is no player or level, or
     * when a screen is already open, so it never replaces the current screen.
     */
    public static void openFromServer(boolean ignored){
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null || minecraft.f_91080_ != null) return;
        ClientCharacterProgression.clear();
        minecraft.m_91152_(new CharacterSheetScreen());
        ProgressionNetwork.requestSnapshot();
    }
    @Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class Register { private Register(){}
        @SubscribeEvent public static void keys(RegisterKeyMappingsEvent event){ event.register(OPEN_CHARACTER_SHEET); }
    }
    @Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static final class Input { private Input(){}
        @SubscribeEvent public static void clientTick(TickEvent.ClientTickEvent event){
            // Only the end phase is handled, so the key is checked once per tick.
            if (event.phase != TickEvent.Phase.END) return;
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.f_91074_ == null || minecraft.f_91080_ != null) return;
            // Looping on m_90859_ consumes every queued press of the key, and the check above
            // skips polling entirely while any screen is open.
            while (OPEN_CHARACTER_SHEET.m_90859_()) { ClientCharacterProgression.clear(); minecraft.m_91152_(new CharacterSheetScreen()); ProgressionNetwork.requestSnapshot(); }
        }
    }
}
