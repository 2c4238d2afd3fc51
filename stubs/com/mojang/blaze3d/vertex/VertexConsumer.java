// Stand-in for Minecraft's VertexConsumer: vertex sink; every call is a chainable no-op, nothing is drawn.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public interface VertexConsumer {
    /** The sink handed out by every buffer source: takes vertices and keeps nothing. */
    VertexConsumer NONE = new VertexConsumer() {};

    /** vertex through a pose matrix */
    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) { return this; }
    /** color (ints) */
    default VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
    /** color (floats) */
    default VertexConsumer m_85950_(float r, float g, float b, float a) { return this; }
    /** uv */
    default VertexConsumer m_7421_(float u, float v) { return this; }
    /** overlayCoords */
    default VertexConsumer m_86008_(int overlay) { return this; }
    /** uv2 (packed light) */
    default VertexConsumer m_85969_(int light) { return this; }
    /** normal through a normal matrix */
    default VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) { return this; }
    /** endVertex */
    default void m_5752_() {}
}
