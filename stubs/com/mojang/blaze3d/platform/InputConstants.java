// Stand-in for Minecraft's InputConstants: key codes (GLFW values), key types and keys.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

public class InputConstants {
    public static final int KEY_B = 66, KEY_G = 71, KEY_H = 72, KEY_J = 74, KEY_R = 82, KEY_V = 86, KEY_X = 88, KEY_Y = 89;

    public enum Type {
        KEYSYM, MOUSE;

        private final Map<Integer, Key> keys = new HashMap<>();

        /** getOrCreate */
        public Key m_84895_(int value) { return keys.computeIfAbsent(value, v -> new Key(this, v)); }
    }

    public static final class Key {
        private final Type type;
        private final int value;

        Key(Type type, int value) { this.type = type; this.value = value; }

        /** getValue */
        public int m_84873_() { return value; }

        /** The key as shown to a player: the letter or digit for those keys, else its type and code. */
        @Override public String toString() {
            boolean printable = type == Type.KEYSYM && (value >= 'A' && value <= 'Z' || value >= '0' && value <= '9');
            return printable ? String.valueOf((char) value) : type.name().toLowerCase() + "." + value;
        }
    }
}
