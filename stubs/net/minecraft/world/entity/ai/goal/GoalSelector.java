// Stand-in for Minecraft's GoalSelector: goals by priority; each tick stops goals that can't continue, starts usable ones whose flags are free (or held by an interruptable lower-priority goal) and ticks the running ones; a mob does that every second tick and between ticks only the goals that ask for every tick.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private static final class Entry {
        final int priority; final Goal goal; boolean running;
        Entry(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
    }

    private final List<Entry> entries = new ArrayList<>();
    private final Map<Goal.Flag, Entry> lockedFlags = new EnumMap<>(Goal.Flag.class);

    /** addGoal: a lower number is a higher priority; equal priorities keep insertion order. */
    public void m_25352_(int priority, Goal goal) {
        int at = 0;
        while (at < entries.size() && entries.get(at).priority <= priority) at++;
        entries.add(at, new Entry(priority, goal));
    }
    public void addGoal(int priority, Goal goal) { m_25352_(priority, goal); }

    /** removeGoal: stops it first if it is running. */
    public void m_25363_(Goal goal) {
        for (Entry e : new ArrayList<>(entries)) if (e.goal == goal) { if (e.running) stopEntry(e); entries.remove(e); }
    }

    /** tick */
    public void m_25373_() {
        for (Entry e : new ArrayList<>(entries)) if (e.running && !e.goal.m_8045_()) stopEntry(e);
        for (Entry e : new ArrayList<>(entries)) {
            if (e.running || !flagsAvailable(e) || !e.goal.m_8036_()) continue;
            for (Goal.Flag flag : e.goal.m_7684_()) {
                Entry holder = lockedFlags.get(flag);
                if (holder != null && holder.running) stopEntry(holder);
                lockedFlags.put(flag, e);
            }
            e.running = true;
            e.goal.m_8056_();
        }
        tickRunningGoals(true);
    }

    /** tickRunningGoals: ticks the running goals, all of them or only those that ask for every tick. */
    public void tickRunningGoals(boolean all) {
        for (Entry e : new ArrayList<>(entries)) if (e.running && (all || e.goal.m_183429_())) e.goal.m_8037_();
    }

    private boolean flagsAvailable(Entry e) {
        for (Goal.Flag flag : e.goal.m_7684_()) {
            Entry holder = lockedFlags.get(flag);
            if (holder != null && holder.running && (holder.priority <= e.priority || !holder.goal.m_6767_())) return false;
        }
        return true;
    }

    private void stopEntry(Entry e) {
        e.running = false;
        e.goal.m_8041_();
        lockedFlags.values().removeIf(holder -> holder == e);
    }
}
