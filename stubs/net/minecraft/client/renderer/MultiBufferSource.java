// Stand-in for Minecraft's MultiBufferSource: hands out vertex sinks per render type; nothing is drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        BufferSource() {}

        @Override public VertexConsumer m_6299_(RenderType type) { return VertexConsumer.NONE; }
        /** endBatch (all) */
        public void m_109911_() {}
        /** endBatch (one type) */
        public void m_109912_(RenderType type) {}
    }
}
