/*
 * Wraps an aura item model and adds a second render pass of short flickering lines that reach
 * outward from the edges of a sword model while its wielder is charging. The constructor hands the
 * sword model to GatheringMesh, which scans its quads once for a bounding box and keeps a height
 * band and edge planes taken from it. Each request for null-side quads rebuilds the lines from
 * scratch, using the wielder looked up by id, the charge progress from
 * ClientExDurandalCannonVisuals and a time value, so the mesh changes from frame to frame. The
 * outer model passes transforms to the aura and returns itself, so callers keep the added pass.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.BakedModelWrapper;
import net.minecraftforge.client.model.data.ModelData;

/** Adds energy gathering lines along the Ex Durandal edges during charge-up. */
public final class ClientExDurandalChargeModel extends BakedModelWrapper<BakedModel> {
    private final BakedModel aura;
    private final BakedModel gathering;

    /**
     * The wielder id is only stored for later lookup, but the sword model is scanned right away in
     * the GatheringMesh constructor.
     */
    public ClientExDurandalChargeModel(BakedModel aura, BakedModel originalSword, int wielderEntityId) {
        super(aura);
        this.aura = aura;
        this.gathering = new GatheringMesh(originalSword, wielderEntityId);
    }

    @Override
    public BakedModel applyTransform(ItemDisplayContext context, PoseStack pose, boolean leftHand) {
        // The aura's returned model is discarded and only its changes to pose are kept, so callers
        // go on using this wrapper and its extra pass.
        aura.applyTransform(context, pose, leftHand);
        return this;
    }

    @Override
    public List<BakedModel> getRenderPasses(ItemStack stack, boolean fabulous) {
        // The aura's passes are copied into a mutable list, and when there are none the aura
        // itself is added, so it still draws before the gathering lines, which always come last.
        List<BakedModel> passes = new ArrayList<>(aura.getRenderPasses(stack, fabulous));
        if (passes.isEmpty()) passes.add(aura);
        passes.add(gathering);
        return passes;
    }

    private static final class GatheringMesh extends BakedModelWrapper<BakedModel> {
        private static final ResourceLocation LIGHT =
                new ResourceLocation("minecraft", "block/white_concrete");
        /**
         * Height band and edge planes taken from the sword's bounding box; every one of them is
         * zero when valid is false.
         */
        private final float low, high, leftEdge, rightEdge, frontX, backX;
        private final boolean valid;
        private final int wielderId;

        private GatheringMesh(BakedModel original, int wielderId) {
            super(original);
            this.wielderId = wielderId;
            float minX = Float.POSITIVE_INFINITY, maxX = Float.NEGATIVE_INFINITY;
            float minY = Float.POSITIVE_INFINITY, maxY = Float.NEGATIVE_INFINITY;
            float minZ = Float.POSITIVE_INFINITY, maxZ = Float.NEGATIVE_INFINITY;
            // Collects the quads for the null side and for each of the six directions, each call
            // with a fresh random built from the same constant so that the scan repeats exactly.
            List<BakedQuad> quads = new ArrayList<>(original.m_213637_(
                    null, null, RandomSource.m_216335_(78117L)));
            for (Direction dir : Direction.values()) {
                quads.addAll(original.m_213637_(null, dir, RandomSource.m_216335_(78117L)));
            }
            for (BakedQuad quad : quads) {
                int[] verts = quad.m_111303_();
                // Arrays too short for four 8-int vertices, or not splitting into four equal
                // parts, are skipped; position is read from the first three ints of each quarter.
                if (verts.length < 32 || verts.length % 4 != 0) continue;
                int stride = verts.length / 4;
                for (int i = 0; i < 4; i++) {
                    int p = i * stride;
                    float x = Float.intBitsToFloat(verts[p]), y = Float.intBitsToFloat(verts[p + 1]),
                            z = Float.intBitsToFloat(verts[p + 2]);
                    // Non-finite coordinates are dropped one vertex at a time, so a single bad
                    // value cannot stretch the box.
                    if (!Float.isFinite(x) || !Float.isFinite(y) || !Float.isFinite(z)) continue;
                    minX = Math.min(minX, x); maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y); maxY = Math.max(maxY, y);
                    minZ = Math.min(minZ, z); maxZ = Math.max(maxZ, z);
                }
            }
            // The mesh is only valid when a finite vertex was found and the height spans more than
            // 0.5; for example minY 0 and maxY 1 give low 0.55 and high 0.88.
            valid = Float.isFinite(minY) && maxY - minY > 0.5F;
            low = valid ? minY + (maxY - minY) * 0.55F : 0F;
            high = valid ? minY + (maxY - minY) * 0.88F : 0F;
            // The start planes sit just outside the box, 0.022 past each Z side and 0.012 past
            // each X side, so the lines start clear of the blade surface.
            leftEdge = valid ? minZ - 0.022F : 0F;
            rightEdge = valid ? maxZ + 0.022F : 0F;
            frontX = valid ? minX - 0.012F : 0F;
            backX = valid ? maxX + 0.012F : 0F;
        }

        @Override public boolean m_7521_() { return false; }
        @Override public boolean m_7541_() { return false; }
        @Override public List<RenderType> getRenderTypes(ItemStack stack, boolean fabulous) {
            return List.of(RenderType.m_110473_(InventoryMenu.f_39692_));
        }

        @Override public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side,
                RandomSource random) {
            // Only the null side returns quads and every directional request gets an empty list,
            // so each line is emitted once.
            return side == null ? generate() : List.of();
        }

        @Override public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side,
                RandomSource random, ModelData data, @Nullable RenderType layer) {
            return side == null ? generate() : List.of();
        }

        private List<BakedQuad> generate() {
            // Nothing is drawn when the bounds were invalid, no level is loaded, the id does not
            // resolve to a LivingEntity, or progress is negative.
            if (!valid) return List.of();
            Minecraft mc = Minecraft.m_91087_();
            ClientLevel level = mc.f_91073_;
            if (level == null || !(level.m_6815_(wielderId) instanceof LivingEntity wielder)) return List.of();
            float progress = ClientExDurandalCannonVisuals.chargeProgress(wielder);
            if (progress < 0F) return List.of();
            double time = level.m_46467_() + (double) mc.m_91296_();
            TextureAtlasSprite sprite = mc.m_91258_(InventoryMenu.f_39692_).apply(LIGHT);
            List<BakedQuad> quads = new ArrayList<>();
            // More lines appear as the charge grows: 4 up to 0.45, 6 up to 0.80 and 8 above that,
            // so progress 0.5 gives 6 lines.
            int lines = progress > 0.80F ? 8 : progress > 0.45F ? 6 : 4;
            for (int line = 0; line < lines; line++) {
                // Two summed sines give each line its own flicker phase; a line whose sum falls
                // below -0.45 is left out for that frame, and the others get a fade factor from
                // (flicker + 0.55) * 0.72 with limits 0.18 and 1.
                float flicker = (float) Math.sin(time * 1.34 + line * 1.71)
                        + 0.35F * (float) Math.sin(time * 2.42 + line * 0.93);
                if (flicker < -0.45F) continue;
                float fade = Mth.m_14036_((flicker + 0.55F) * 0.72F, 0.18F, 1F);
                float angle = (float) (Math.PI * 2 * line / Math.max(1, lines));
                float ax = (float) Math.cos(angle), az = (float) Math.sin(angle);
                // The fraction (line + 0.75) / (lines + 0.9) places each line between low and
                // high, so higher-numbered lines sit higher.
                float y = Mth.m_14179_((line + 0.75F) / (lines + 0.9F), low, high);
                float startX = ax < 0 ? frontX : backX;
                float startZ = az < 0 ? leftEdge : rightEdge;
                // Width and base alpha both grow with progress; at progress 1 the half-width is
                // 0.007 and alpha before fade is 245.
                float width = 0.0045F + 0.0025F * progress;
                int alpha = (int) ((165F + 80F * progress) * fade);
                float prevX = startX, prevY = y, prevZ = startZ;
                // Each line has three segments, with nodes at t = 1/3, 2/3 and 1 stepping further
                // out along (ax, az) and wobbling with time, and each segment is drawn as two
                // crossed strips, one widened along X and one along Z.
                for (int node = 0; node < 3; node++) {
                    float t = (node + 1F) / 3F;
                    float offset = (float) Math.sin(time * 1.07 + line * 2.63 + node * 1.8);
                    float lateral = (float) Math.cos(time * 0.91 + line * 1.57 + node * 2.21);
                    float nextX = startX + ax * (0.020F + 0.030F * t + 0.020F * progress) + 0.010F * offset;
                    float nextY = y + (t - 0.25F) * (0.095F + 0.050F * progress) + 0.020F * lateral;
                    float nextZ = startZ + az * (0.020F + 0.030F * t + 0.024F * progress) + 0.010F * lateral;
                    addQuad(quads, sprite, prevX - width, prevY, prevZ, prevX + width, prevY, prevZ,
                            nextX + width, nextY, nextZ, nextX - width, nextY, nextZ, 135, 228, 255, alpha);
                    addQuad(quads, sprite, prevX, prevY, prevZ - width, prevX, prevY, prevZ + width,
                            nextX, nextY, nextZ + width, nextX, nextY, nextZ - width, 50, 150, 255,
                            (int) (alpha * 0.88F));
                    // The next segment starts where this one ended, so the line stays connected.
                    prevX = nextX; prevY = nextY; prevZ = nextZ;
                }
            }
            return quads;
        }

        private static void addQuad(List<BakedQuad> quads, TextureAtlasSprite sprite, float ax, float ay,
                float az, float bx, float by, float bz, float cx, float cy, float cz, float dx, float dy,
                float dz, int r, int g, int b, int alpha) {
            // Alpha is passed through Mth.m_14045_ with 0 and 255, but r, g and b are shifted
            // unchanged, so callers must keep them within 0 to 255.
            int color = (Mth.m_14045_(alpha, 0, 255) << 24) | (b << 16) | (g << 8) | r;
            int[] vertices = new int[32];
            put(vertices, 0, ax, ay, az, color, sprite.m_118367_(0), sprite.m_118393_(0));
            put(vertices, 1, bx, by, bz, color, sprite.m_118367_(16), sprite.m_118393_(0));
            put(vertices, 2, cx, cy, cz, color, sprite.m_118367_(16), sprite.m_118393_(16));
            put(vertices, 3, dx, dy, dz, color, sprite.m_118367_(0), sprite.m_118393_(16));
            // A copy with the vertex order reversed is added so the strip shows from both sides
            // under back-face culling.
            quads.add(new BakedQuad(vertices, -1, Direction.EAST, sprite, false));
            int[] reverse = new int[32];
            for (int i = 0; i < 4; i++) {
                System.arraycopy(vertices, (3 - i) * 8, reverse, i * 8, 8);
            }
            quads.add(new BakedQuad(reverse, -1, Direction.WEST, sprite, false));
        }

        private static void put(int[] vertices, int index, float x, float y, float z, int color,
                float u, float v) {
            // Each vertex takes eight ints, matching the 32-int arrays: position, color, two
            // texture coordinates and two fixed constants.
            int p = index * 8;
            vertices[p] = Float.floatToRawIntBits(x);
            vertices[p + 1] = Float.floatToRawIntBits(y);
            vertices[p + 2] = Float.floatToRawIntBits(z);
            vertices[p + 3] = color;
            vertices[p + 4] = Float.floatToRawIntBits(u);
            vertices[p + 5] = Float.floatToRawIntBits(v);
            vertices[p + 6] = 0x00F000F0;
            vertices[p + 7] = 0x007F0000;
        }
    }
}
