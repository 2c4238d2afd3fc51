// Stand-in for Minecraft's ParticleType: a kind of particle (vanilla ones carry their id for display).
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    private final boolean overrideLimiter;
    String name = "particle";

    protected ParticleType(boolean overrideLimiter) { this.overrideLimiter = overrideLimiter; }

    @Override public String toString() { return name; }
}
