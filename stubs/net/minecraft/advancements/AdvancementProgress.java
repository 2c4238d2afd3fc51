// Stand-in for Minecraft's AdvancementProgress: which criteria of an advancement a player has been granted.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final Advancement advancement;
    private final Set<String> granted = new LinkedHashSet<>();

    public AdvancementProgress(Advancement advancement) { this.advancement = advancement; }

    /** Grants a criterion of this advancement; false when it is unknown or already granted. */
    public boolean grantProgress(String criterion) {
        return advancement.criteria.contains(criterion) && granted.add(criterion);
    }

    /** isDone: every requirement has one of its criteria granted (never, with no requirements). */
    public boolean m_8193_() {
        if (advancement.requirements.isEmpty()) return false;
        for (List<String> any : advancement.requirements) {
            if (any.stream().noneMatch(granted::contains)) return false;
        }
        return true;
    }

    /** getRemainingCriteria: the criteria not granted yet, as a new list. */
    public Iterable<String> m_8219_() {
        List<String> remaining = new ArrayList<>(advancement.criteria);
        remaining.removeAll(granted);
        return remaining;
    }
}
