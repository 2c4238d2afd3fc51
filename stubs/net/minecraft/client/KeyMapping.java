// Stand-in for Minecraft's KeyMapping: a named key binding (default key, category) with a held state and a count of clicks not yet consumed.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.network.chat.Component;

public class KeyMapping {
    private final String name;
    private final InputConstants.Key key;
    private final String category;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = type.m_84895_(keyCode);
        this.category = category;
    }

    /** getName */
    public String m_90860_() { return name; }

    /** The bound key (Forge's getKey) */
    public InputConstants.Key getKey() { return key; }

    /** isDown */
    public boolean m_90857_() { return down; }
    public boolean isDown() { return m_90857_(); }

    /** consumeClick: true once per click counted */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
    public boolean consumeClick() { return m_90859_(); }

    /** setDown */
    public void m_7249_(boolean down) { this.down = down; }

    /** A key press as the keyboard reports it: the key goes down and one click is counted. */
    public void click() {
        m_7249_(true);
        clickCount++;
    }

    /** getTranslatedKeyMessage: the bound key's name */
    public Component m_90863_() { return Component.m_237113_(key.toString()); }

    @Override public String toString() { return name; }
}
