// Stand-in for Minecraft's SoundType: the volume and pitch of a block's sounds (no playback).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56742_ = new SoundType(1.0F, 1.0F);   // stone
    public static final SoundType f_154655_ = new SoundType(1.0F, 1.0F);  // amethyst
    public static final SoundType f_279557_ = new SoundType(1.0F, 1.0F);  // empty (liquids)

    private final float volume, pitch;

    public SoundType(float volume, float pitch) { this.volume = volume; this.pitch = pitch; }
}
