// Stand-in for Minecraft's EntityDataSerializer: names the value type of a synched data entry (values are copied as they are).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    /** createAccessor */
    default EntityDataAccessor<T> m_135021_(int id) { return new EntityDataAccessor<>(id, this); }
}
