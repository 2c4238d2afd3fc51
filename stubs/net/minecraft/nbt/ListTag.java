// Stand-in for Minecraft's ListTag: an NBT list whose elements all share one type id (set by the first element).
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte elementType;

    public ListTag() {}

    public byte m_7060_() { return TAG_LIST; }

    /** The element type id, 0 while the list has never held anything. */
    byte elementType() { return elementType; }

    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        copy.elementType = elementType;
        for (Tag t : list) copy.list.add(t.m_6426_());
        return copy;
    }

    private boolean accepts(Tag tag) {
        if (tag == null) return false;
        if (elementType == 0 || list.isEmpty()) { elementType = tag.m_7060_(); return true; }
        return elementType == tag.m_7060_();
    }

    @Override public Tag get(int index) { return list.get(index); }
    @Override public int size() { return list.size(); }
    @Override public Tag set(int index, Tag tag) {
        if (!accepts(tag)) throw new UnsupportedOperationException("Trying to add tag of type " + tag.m_7060_() + " to list of " + elementType);
        return list.set(index, tag);
    }
    @Override public void add(int index, Tag tag) {
        if (!accepts(tag)) throw new UnsupportedOperationException("Trying to add tag of type " + (tag == null ? -1 : tag.m_7060_()) + " to list of " + elementType);
        list.add(index, tag);
    }
    @Override public Tag remove(int index) { return list.remove(index); }

    /** The compound at index, or a new empty compound when out of range or of another type. */
    public CompoundTag m_128728_(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** The string at index, or "" when out of range or of another type. */
    public String m_128778_(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof StringTag s ? s.value() : "";
    }

    @Override public boolean equals(Object o) { return o instanceof ListTag l && l.list.equals(list); }
    @Override public int hashCode() { return list.hashCode(); }
    @Override public String toString() { return list.toString(); }
}
