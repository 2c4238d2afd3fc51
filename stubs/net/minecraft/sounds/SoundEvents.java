// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays; ones known only by SRG field use it as their path (minecraft:f_11668_).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent BEACON_ACTIVATE = of("block.beacon.activate");
    public static final SoundEvent BEACON_DEACTIVATE = of("block.beacon.deactivate");
    public static final SoundEvent f_11668_ = of("f_11668_");
    public static final SoundEvent f_11674_ = of("f_11674_");
    public static final SoundEvent f_11677_ = of("f_11677_");
    public static final SoundEvent f_11687_ = of("f_11687_");
    public static final SoundEvent f_11705_ = of("f_11705_");
    public static final SoundEvent f_11736_ = of("f_11736_");
    public static final SoundEvent f_11738_ = of("f_11738_");
    public static final SoundEvent f_11739_ = of("f_11739_");
    public static final SoundEvent f_11852_ = of("f_11852_");
    public static final SoundEvent f_11862_ = of("f_11862_");
    public static final SoundEvent f_11887_ = of("f_11887_");
    public static final SoundEvent f_11913_ = of("f_11913_");
    public static final SoundEvent f_11932_ = of("f_11932_");
    public static final SoundEvent f_11937_ = of("f_11937_");
    public static final SoundEvent f_11983_ = of("f_11983_");
    public static final SoundEvent f_12031_ = of("f_12031_");
    public static final SoundEvent f_12049_ = of("f_12049_");
    public static final SoundEvent f_12052_ = of("f_12052_");
    public static final SoundEvent f_12087_ = of("f_12087_");
    public static final SoundEvent f_12090_ = of("f_12090_");
    public static final SoundEvent f_12275_ = of("f_12275_");
    public static final SoundEvent f_12309_ = of("f_12309_");
    public static final SoundEvent f_12310_ = of("f_12310_");
    public static final SoundEvent f_12313_ = of("f_12313_");
    public static final SoundEvent f_12314_ = of("f_12314_");
    public static final SoundEvent f_12317_ = of("f_12317_");
    public static final SoundEvent f_12346_ = of("f_12346_");
    public static final SoundEvent f_12514_ = of("f_12514_");
    public static final SoundEvent f_12516_ = of("f_12516_");
    public static final SoundEvent f_12517_ = of("f_12517_");
    public static final SoundEvent f_12519_ = of("f_12519_");
    public static final SoundEvent f_12520_ = of("f_12520_");
    public static final SoundEvent f_12521_ = of("f_12521_");
    public static final SoundEvent f_144243_ = of("f_144243_");
    public static final SoundEvent f_144245_ = of("f_144245_");
    public static final SoundEvent f_215762_ = of("f_215762_");
    public static final SoundEvent f_215771_ = of("f_215771_");

    /**
     * Minecraft registers each of these in its sound event registry; this stub only builds the
     * object.
     */
    private static SoundEvent of(String path) { return SoundEvent.m_262824_(new ResourceLocation("minecraft", path)); }
}
