// Stand-in for Minecraft's FriendlyByteBuf: a growable big-endian byte buffer with separate read and write positions.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf() {}

    private int readableBytes() { return writerIndex - readerIndex; }

    // ---- raw bytes
    private void put(int b) {
        if (writerIndex == data.length) data = Arrays.copyOf(data, data.length * 2);
        data[writerIndex++] = (byte) b;
    }
    private int get() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") exceeds writerIndex(" + writerIndex + ")");
        return data[readerIndex++] & 0xFF;
    }
    private void putLong(long v, int bytes) { for (int i = bytes - 1; i >= 0; i--) put((int) (v >>> (i * 8))); }
    private long getLong(int bytes) { long v = 0; for (int i = 0; i < bytes; i++) v = (v << 8) | get(); return v; }

    // ---- plain values
    public FriendlyByteBuf writeBoolean(boolean v) { put(v ? 1 : 0); return this; }
    public boolean readBoolean() { return get() != 0; }
    public FriendlyByteBuf writeByte(int v) { put(v); return this; }
    public byte readByte() { return (byte) get(); }
    public FriendlyByteBuf writeFloat(float v) { putLong(Float.floatToIntBits(v), 4); return this; }
    public float readFloat() { return Float.intBitsToFloat((int) getLong(4)); }
    public FriendlyByteBuf writeDouble(double v) { putLong(Double.doubleToLongBits(v), 8); return this; }
    public double readDouble() { return Double.longBitsToDouble(getLong(8)); }

    // ---- variable-length numbers: 7 bits a byte, high bit set while more follow
    public FriendlyByteBuf m_130130_(int v) {
        while ((v & ~0x7F) != 0) { put((v & 0x7F) | 0x80); v >>>= 7; }
        put(v);
        return this;
    }
    public int m_130242_() {
        int v = 0, shift = 0, b;
        do {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            b = get();
            v |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return v;
    }
    public FriendlyByteBuf m_130103_(long v) {
        while ((v & ~0x7FL) != 0) { put((int) (v & 0x7F) | 0x80); v >>>= 7; }
        put((int) v);
        return this;
    }
    public long m_130258_() {
        long v = 0; int shift = 0, b;
        do {
            if (shift >= 70) throw new IllegalStateException("VarLong too big");
            b = get();
            v |= (long) (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return v;
    }

    // ---- UUID, strings, enums
    public FriendlyByteBuf m_130077_(UUID id) { putLong(id.getMostSignificantBits(), 8); putLong(id.getLeastSignificantBits(), 8); return this; }
    public UUID m_130259_() { return new UUID(getLong(8), getLong(8)); }

    /** Writes the UTF-8 length as a VarInt, then the bytes; refuses strings longer than maxLength chars. */
    public FriendlyByteBuf m_130072_(String s, int maxLength) {
        // An over-long string throws IllegalArgumentException here; Minecraft throws Netty's
        // EncoderException.
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        for (byte b : bytes) put(b);
        return this;
    }
    public String m_130136_(int maxLength) {
        int len = m_130242_();
        // A bad length throws IllegalStateException here; Minecraft throws Netty's
        // DecoderException for a negative or over-limit length, and Netty throws
        // IndexOutOfBoundsException when too few bytes are left.
        if (len < 0 || len > maxLength * 3 || len > readableBytes()) throw new IllegalStateException("Bad string length " + len + " (max " + maxLength + ")");
        String s = new String(data, readerIndex, len, StandardCharsets.UTF_8);
        readerIndex += len;
        if (s.length() > maxLength) throw new IllegalStateException("String too long (" + s.length() + " > " + maxLength + ")");
        return s;
    }

    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); }
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }
}
