/*
 * Registers four simple particle types through a deferred register attached by register(modBus).
 * Each one is built with false, which leaves the client's particle setting able to limit how many
 * are shown.
 */
package com.lanvodex.sacredgears.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModParticles {
    private static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "sacred_gears");

    public static final RegistryObject<SimpleParticleType> DRAGON_THRUSTER =
            PARTICLES.register("dragon_thruster", () -> new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> SCALE_MAIL_SHARD =
            PARTICLES.register("scale_mail_shard", () -> new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> WHITE_SCALE_MAIL_SHARD =
            PARTICLES.register("white_scale_mail_shard", () -> new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> WHITE_BREAKER_FORMATION =
            PARTICLES.register("white_breaker_formation", () -> new SimpleParticleType(false));

    private ModParticles() {}

    public static void register(IEventBus modBus) {
        PARTICLES.register(modBus);
    }
}
