// Stand-in for Pehkui's ScaleData: an entity's base and target scale for one scale type; kept and read back, no hitbox change.
package virtuoel.pehkui.api;

public class ScaleData {
    private float baseScale = 1.0F;
    private float targetScale = 1.0F;

    public float getBaseScale() { return baseScale; }
    public float getTargetScale() { return targetScale; }

    /** Sets the scale at once: base and target both. */
    public void setScale(float scale) {
        baseScale = scale;
        targetScale = scale;
    }
}
