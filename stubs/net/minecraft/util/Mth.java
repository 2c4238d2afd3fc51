// Stand-in for Minecraft's Mth: math helpers (exact java.lang.Math, no lookup tables).
package net.minecraft.util;

public class Mth {
    /**
     * Uses the exact Math.sin, unlike Minecraft's Mth.sin, which reads a precomputed table, so
     * results can differ slightly.
     */
    public static float m_14031_(float radians) { return (float) Math.sin(radians); }
    public static float m_14089_(float radians) { return (float) Math.cos(radians); }
    public static float m_14116_(float value) { return (float) Math.sqrt(value); }
    /**
     * Uses the exact Math.atan2, unlike Minecraft's Mth.atan2, which is a table-based
     * approximation.
     */
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }

    public static int m_14143_(float value) { return (int) Math.floor(value); }
    public static int m_14107_(double value) { return (int) Math.floor(value); }
    public static int m_14165_(double value) { return (int) Math.ceil(value); }

    public static int m_14045_(int value, int min, int max) { return Math.min(Math.max(value, min), max); }
    public static float m_14036_(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
    public static double m_14008_(double value, double min, double max) { return value < min ? min : Math.min(value, max); }

    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }
    public static double m_14139_(double delta, double start, double end) { return start + delta * (end - start); }

    /** Angle in degrees wrapped into [-180, 180). */
    public static float m_14177_(float degrees) {
        float d = degrees % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }

    /** Lerp between two angles in degrees along the shorter way round. */
    public static float m_14189_(float delta, float start, float end) { return start + delta * m_14177_(end - start); }
}
