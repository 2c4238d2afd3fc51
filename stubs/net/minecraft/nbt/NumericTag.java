// Stand-in for Minecraft's NumericTag: an NBT number (byte, int, long, float or double) kept with its type id.
package net.minecraft.nbt;

public final class NumericTag implements Tag {
    private final byte type;
    private final Number value;

    NumericTag(byte type, Number value) { this.type = type; this.value = value; }

    public byte m_7060_() { return type; }
    public NumericTag m_6426_() { return this; }

    Number value() { return value; }

    @Override public boolean equals(Object o) { return o instanceof NumericTag n && n.type == type && n.value.equals(value); }
    @Override public int hashCode() { return 31 * type + value.hashCode(); }
    @Override public String toString() {
        return switch (type) { case TAG_BYTE -> value + "b"; case TAG_LONG -> value + "L"; case TAG_FLOAT -> value + "f"; case TAG_DOUBLE -> value + "d"; default -> value.toString(); };
    }
}
