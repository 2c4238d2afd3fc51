// Stand-in for Minecraft's Abilities: a player's flight and creative-mode permissions and fly speed.
package net.minecraft.world.entity.player;

public class Abilities {
    /** invulnerable, flying, mayfly, instabuild (creative) */
    public boolean f_35934_, f_35935_, f_35936_, f_35937_;
    /** Readable copies of flying and instabuild, refreshed whenever Player.getAbilities() hands this out (Java fields cannot alias). */
    public boolean flying, instabuild;
    private float flyingSpeed = 0.05F;

    Abilities refreshReadable() {
        flying = f_35935_;
        instabuild = f_35937_;
        return this;
    }

    /** getFlyingSpeed, setFlyingSpeed */
    public float m_35942_() { return flyingSpeed; }
    public void m_35943_(float speed) { flyingSpeed = speed; }
}
