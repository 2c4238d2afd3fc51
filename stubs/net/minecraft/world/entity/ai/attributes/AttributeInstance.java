// Stand-in for Minecraft's AttributeInstance: a base value plus modifiers by UUID; the value is computed from them (ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL) and clamped.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public class AttributeInstance {
    private final Attribute attribute;
    private final Consumer<AttributeInstance> onDirty;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Attribute attribute, Consumer<AttributeInstance> onDirty) { this(attribute, onDirty, attribute.m_22082_()); }
    /** Starts at the given base value without reporting a change (used by AttributeSupplier). */
    AttributeInstance(Attribute attribute, Consumer<AttributeInstance> onDirty, double baseValue) {
        this.attribute = attribute; this.onDirty = onDirty == null ? i -> {} : onDirty; this.baseValue = baseValue;
    }

    /** getAttribute */
    public Attribute m_22099_() { return attribute; }
    /** getBaseValue */
    public double m_22115_() { return baseValue; }
    /** setBaseValue */
    public void m_22100_(double value) { if (value != baseValue) { baseValue = value; onDirty.accept(this); } }
    /** getModifier(UUID), or null */
    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }
    /** hasModifier */
    public boolean m_22109_(AttributeModifier modifier) { return modifiers.containsKey(modifier.m_22209_()); }
    /** addTransientModifier: fails like Minecraft when the UUID is already present. */
    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.m_22209_(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        onDirty.accept(this);
    }
    /** addPermanentModifier: entities don't save attributes in the stand-in, so it is the same as a transient one. */
    public void m_22125_(AttributeModifier modifier) { m_22118_(modifier); }
    /** removeModifier(UUID) */
    public void m_22120_(UUID id) { if (modifiers.remove(id) != null) onDirty.accept(this); }
    /** getValue: (base + additions) * (1 + sum of multiply-base) * each (1 + multiply-total), clamped to the attribute's range. */
    public double m_22135_() {
        double added = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.ADDITION) added += m.m_22218_();
        double value = added;
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) value += added * m.m_22218_();
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1.0 + m.m_22218_();
        return attribute.m_6740_(value);
    }
}
