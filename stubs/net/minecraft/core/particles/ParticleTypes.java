// Stand-in for Minecraft's ParticleTypes: the vanilla particle types the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123745_ = simple("soul_fire_flame");
    public static final SimpleParticleType f_123747_ = simple("flash");
    public static final SimpleParticleType f_123755_ = simple("item_snowball");
    public static final SimpleParticleType f_123762_ = simple("portal");
    public static final SimpleParticleType f_123766_ = simple("squid_ink");
    public static final SimpleParticleType f_123777_ = simple("campfire_cosy_smoke");
    public static final SimpleParticleType f_123789_ = simple("soul");
    public static final SimpleParticleType f_123796_ = simple("cloud");
    public static final SimpleParticleType f_123797_ = simple("crit");
    public static final SimpleParticleType f_123798_ = simple("damage_indicator");
    public static final SimpleParticleType f_123810_ = simple("end_rod");
    /**
     * Minecraft creates explosion_emitter with overrideLimiter true; here it is false, like every
     * other type.
     */
    public static final SimpleParticleType f_123812_ = simple("explosion_emitter");
    public static final SimpleParticleType f_175821_ = simple("glow");
    public static final SimpleParticleType f_175830_ = simple("electric_spark");
    public static final SimpleParticleType f_235902_ = simple("sonic_boom");
    public static final SimpleParticleType END_ROD = f_123810_;
    public static final SimpleParticleType FIREWORK = simple("firework");
    public static final ParticleType<BlockParticleOption> f_123794_ = named(new ParticleType<>(false), "block");
    public static final ParticleType<DustParticleOptions> DUST = named(new ParticleType<>(false), "dust");

    private static SimpleParticleType simple(String name) { return named(new SimpleParticleType(false), name); }

    private static <T extends ParticleType<?>> T named(T type, String name) {
        type.name = "minecraft:" + name;
        return type;
    }
}
