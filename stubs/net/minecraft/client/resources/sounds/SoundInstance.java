// Stand-in for Minecraft's SoundInstance: a sound to be played; only its attenuation kinds are needed.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
    enum Attenuation { NONE, LINEAR }
}
