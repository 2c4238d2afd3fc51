// Stand-in for Minecraft's BossEvent: a boss bar's id, name, progress, colour and overlay.
package net.minecraft.world;

import java.util.UUID;
import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    public enum BossBarColor { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }
    public enum BossBarOverlay { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }

    private final UUID id;
    private final Component name;
    private float progress = 1.0F;
    /**
     * Name, colour and overlay are fixed once constructed in this stub, whereas Minecraft's
     * BossEvent has setters that change all three later.
     */
    private final BossBarColor color;
    private final BossBarOverlay overlay;

    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.id = id; this.name = name; this.color = color; this.overlay = overlay;
    }

    /** getId */
    public UUID m_18860_() { return id; }
    /** getName */
    public Component m_18861_() { return name; }
    /** getProgress, 0..1 */
    public float m_142717_() { return progress; }
    /** setProgress */
    public void m_142711_(float progress) { this.progress = progress; }
    /** getColor */
    public BossBarColor m_18862_() { return color; }
    /** getOverlay */
    public BossBarOverlay m_18863_() { return overlay; }
}
