// Stand-in for Minecraft's Goal: an AI goal with flags; each hook answers to its SRG and its readable name (the SRG form calls the readable one).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    public enum Flag { MOVE, LOOK, JUMP, TARGET }

    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    /** canUse */
    public boolean m_8036_() { return canUse(); }
    public boolean canUse() { return false; }
    /** canContinueToUse */
    public boolean m_8045_() { return canContinueToUse(); }
    public boolean canContinueToUse() { return m_8036_(); }
    /** isInterruptable: a higher-priority goal may take this goal's flags. */
    public boolean m_6767_() { return true; }
    /** requiresUpdateEveryTick: else a mob ticks the goal every second tick only. */
    public boolean m_183429_() { return false; }
    /** start */
    public void m_8056_() { start(); }
    public void start() {}
    /** stop */
    public void m_8041_() { stop(); }
    public void stop() {}
    /** tick */
    public void m_8037_() { tick(); }
    public void tick() {}
    /** setFlags */
    public void m_7021_(EnumSet<Flag> flags) { setFlags(flags); }
    public void setFlags(EnumSet<Flag> flags) { this.flags.clear(); this.flags.addAll(flags); }
    /** getFlags */
    public EnumSet<Flag> m_7684_() { return flags; }

    @Override public String toString() { return getClass().getSimpleName(); }
}
