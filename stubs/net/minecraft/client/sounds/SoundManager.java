// Stand-in for Minecraft's SoundManager: keeps the active sound instances and the last one played; tick runs the tickable ones and drops those that stopped. Plays nothing.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
    private final List<SoundInstance> active = new ArrayList<>();
    private SoundInstance last;

    /** play */
    public void m_120367_(SoundInstance sound) {
        last = sound;
        if (!active.contains(sound)) active.add(sound);
    }

    /** stop */
    public void m_120399_(SoundInstance sound) { active.remove(sound); }

    /** isActive */
    public boolean m_120403_(SoundInstance sound) { return active.contains(sound); }

    /** tick: tickable sounds tick until stopped; plain sounds are done after the tick they were played in */
    public void m_120389_(boolean paused) {
        if (paused) return;
        for (SoundInstance sound : List.copyOf(active)) {
            if (sound instanceof TickableSoundInstance tickable) {
                if (!tickable.m_7801_()) tickable.m_7788_();
                if (tickable.m_7801_()) active.remove(sound);
            } else {
                active.remove(sound);
            }
        }
    }

    /** The sounds playing now. */
    public List<SoundInstance> activeSounds() { return List.copyOf(active); }

    /** The last sound played. */
    public SoundInstance lastSound() { return last; }
}
