// Stand-in for Minecraft's Advancement: an advancement loaded from data: its id, criteria names and requirements.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

import java.util.List;

public class Advancement {
    private final ResourceLocation id;
    final List<String> criteria;
    final List<List<String>> requirements;

    /** requirements: each inner list is satisfied by any one of its criteria; all lists must be satisfied. */
    public Advancement(ResourceLocation id, List<String> criteria, List<List<String>> requirements) {
        this.id = id;
        this.criteria = List.copyOf(criteria);
        this.requirements = requirements.stream().<List<String>>map(List::copyOf).toList();
    }

    /** getId */
    public ResourceLocation m_138327_() { return id; }

    @Override
    public String toString() { return "Advancement{" + id + "}"; }
}
