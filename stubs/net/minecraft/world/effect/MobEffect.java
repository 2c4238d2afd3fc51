// Stand-in for Minecraft's MobEffect: a status effect type with a category and a colour; it does nothing by itself each tick.
package net.minecraft.world.effect;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    private final String descriptionId;

    MobEffect(MobEffectCategory category, int color, String descriptionId) { this.category = category; this.color = color; this.descriptionId = descriptionId; }

    /** getCategory */
    public MobEffectCategory m_19483_() { return category; }
    /** getColor */
    public int m_19484_() { return color; }
    @Override public String toString() { return descriptionId; }
}
