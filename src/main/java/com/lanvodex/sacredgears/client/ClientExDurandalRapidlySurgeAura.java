/*
 * Wraps a base item model and adds a pass of moving, dashed glow strips along the outline of the
 * upper part of a sword model. When it is built, SpeedEdges cuts the sword's quad outlines at 29
 * evenly spaced heights between fractions 0.49 and 0.955 of its height and keeps the X and Z
 * extent at each cut as an Edge. Each request for null-side quads then walks pairs of neighbouring
 * Edges, hides a moving subset of segments to form dashes, and emits a wide dim strip and a narrow
 * bright strip at each of the four X and Z corners. Time from the client level drives both the
 * dash movement and a brightness pulse.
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
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.BakedModelWrapper;
import net.minecraftforge.client.model.data.ModelData;

/** Animated, dashed edge-line mesh along the upper blade of ex_durandal. */
public final class ClientExDurandalRapidlySurgeAura extends BakedModelWrapper<BakedModel> {
    /**
     * base supplies transforms and the first passes, and speedEdges is the generated overlay added
     * after them.
     */
    private final BakedModel base, speedEdges;

    public ClientExDurandalRapidlySurgeAura(BakedModel base, BakedModel originalExSword) {
        super(base);
        this.base = base;
        this.speedEdges = new SpeedEdges(originalExSword);
    }

    @Override
    public boolean m_7521_() {
        return false;
    }

    @Override
    public BakedModel applyTransform(ItemDisplayContext context, PoseStack pose, boolean leftHand) {
        base.applyTransform(context, pose, leftHand);
        return this;
    }

    @Override
    public List<BakedModel> getRenderPasses(ItemStack stack, boolean fabulous) {
        List<BakedModel> passes = new ArrayList<>(base.getRenderPasses(stack, fabulous));
        // When base reports no passes, base itself is added, so the overlay never replaces it.
        if (passes.isEmpty()) passes.add(base);
        passes.add(speedEdges);
        return passes;
    }

    /**
     * One horizontal cut through the sword: its height and the X and Z extent where the quad
     * outlines cross it.
     */
    private record Edge(float y, float minX, float maxX, float minZ, float maxZ) {}

    private static final class SpeedEdges extends BakedModelWrapper<BakedModel> {
        private static final ResourceLocation SPRITE =
                new ResourceLocation("minecraft", "block/white_concrete");
        /**
         * 28 steps give 29 cuts, because the loop includes both ends.
         */
        private static final int STEPS = 28;
        private final List<Edge> contour;

        private SpeedEdges(BakedModel original) {
            super(original);
            contour = trace(original);
        }

        @Override public boolean m_7521_() { return false; }
        @Override public boolean m_7541_() { return false; }
        @Override public List<RenderType> getRenderTypes(ItemStack stack, boolean fabulous) {
            return List.of(RenderType.m_110473_(InventoryMenu.f_39692_));
        }

        @Override public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side,
                RandomSource random) {
            return side == null ? draw() : List.of();
        }

        @Override public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side,
                RandomSource random, ModelData data, @Nullable RenderType renderType) {
            return side == null ? draw() : List.of();
        }

        private static List<Edge> trace(BakedModel sword) {
            // Collects the quads for the null side and every direction, each call with a random
            // built from the same constant.
            List<BakedQuad> source = new ArrayList<>(sword.m_213637_(
                    null, null, RandomSource.m_216335_(90821L)));
            for (Direction d : Direction.values())
                source.addAll(sword.m_213637_(null, d, RandomSource.m_216335_(90821L)));
            float minY = Float.POSITIVE_INFINITY, maxY = Float.NEGATIVE_INFINITY;
            // The first pass finds only the vertical extent from finite vertex heights, skipping
            // arrays too short for four 8-int vertices.
            for (BakedQuad quad : source) {
                int[] v = quad.m_111303_();
                if (v.length < 32 || v.length % 4 != 0) continue;
                int s = v.length / 4;
                for (int i = 0; i < 4; i++) {
                    float y = Float.intBitsToFloat(v[i * s + 1]);
                    if (Float.isFinite(y)) {
                        minY = Math.min(minY, y);
                        maxY = Math.max(maxY, y);
                    }
                }
            }
            // Returns no cuts when no finite height exists or the model is shorter than 0.30, and
            // an empty contour makes draw return nothing.
            if (!Float.isFinite(minY) || maxY - minY < 0.30F) return List.of();
            // start and end come from fractions 0.49 and 0.955 between minY and maxY, so minY 0
            // and maxY 1 give 0.49 and 0.955.
            float start = Mth.m_14179_(0.49F, minY, maxY);
            float end = Mth.m_14179_(0.955F, minY, maxY);
            List<Edge> edge = new ArrayList<>();
            for (int step = 0; step <= STEPS; step++) {
                float y = Mth.m_14179_((float) step / STEPS, start, end);
                float minX = Float.POSITIVE_INFINITY, maxX = Float.NEGATIVE_INFINITY;
                float minZ = Float.POSITIVE_INFINITY, maxZ = Float.NEGATIVE_INFINITY;
                for (BakedQuad quad : source) {
                    int[] v = quad.m_111303_();
                    if (v.length < 32 || v.length % 4 != 0) continue;
                    int s = v.length / 4;
                    for (int i = 0; i < 4; i++) {
                        // Each quad side runs from vertex i to i + 1, wrapping back to 0, and
                        // sides whose height range misses y by more than 0.0001 are skipped.
                        int a = i * s, b = ((i + 1) % 4) * s;
                        float ay = Float.intBitsToFloat(v[a + 1]), by = Float.intBitsToFloat(v[b + 1]);
                        if (y < Math.min(ay, by) - 0.0001F || y > Math.max(ay, by) + 0.0001F) continue;
                        // The crossing point uses the fraction of the height from a to b, and a
                        // flat side uses t 0, so only its start vertex counts.
                        float t = Math.abs(by - ay) < 0.0001F ? 0F :
                                Mth.m_14036_((y - ay) / (by - ay), 0F, 1F);
                        float x = Mth.m_14179_(t, Float.intBitsToFloat(v[a]), Float.intBitsToFloat(v[b]));
                        float z = Mth.m_14179_(t, Float.intBitsToFloat(v[a + 2]), Float.intBitsToFloat(v[b + 2]));
                        if (!Float.isFinite(x) || !Float.isFinite(z)) continue;
                        minX = Math.min(minX, x); maxX = Math.max(maxX, x);
                        minZ = Math.min(minZ, z); maxZ = Math.max(maxZ, z);
                    }
                }
                // A cut is kept only when it found finite points and is wider than 0.035 in Z, so
                // kept cuts can have gaps between them.
                if (Float.isFinite(minZ) && maxZ - minZ > 0.035F && Float.isFinite(minX) && Float.isFinite(maxX))
                    edge.add(new Edge(y, minX, maxX, minZ, maxZ));
            }
            // Built once as an unmodifiable list that draw reads on every call.
            return List.copyOf(edge);
        }

        private List<BakedQuad> draw() {
            // Segments need at least two cuts.
            if (contour.size() < 2) return List.of();
            ClientLevel world = Minecraft.m_91087_().f_91073_;
            if (world == null) return List.of();
            double time = world.m_46467_() + (double) Minecraft.m_91087_().m_91296_();
            TextureAtlasSprite s = Minecraft.m_91087_()
                    .m_91258_(InventoryMenu.f_39692_).apply(SPRITE);
            List<BakedQuad> q = new ArrayList<>();
            // When (int) (time * 1.4) is 0, segments 0 to 3 draw and 4 and 5 are skipped in each
            // run of six, and as time grows the pattern moves by one segment.
            for (int i = 0; i < contour.size() - 1; i++) {
                // Moving gaps break the edge lines into separate dashes.
                if (((i + (int) (time * 1.4F)) % 6) > 3) continue;
                Edge a = contour.get(i), b = contour.get(i + 1);
                // Brightness pulses between 0.40 and 1.0 with a phase that differs per segment,
                // and it scales both strip width and alpha.
                float intensity = 0.70F + 0.30F * (float) Math.sin(time * 0.64F + i * 1.18F);
                // side chooses the min or max Z edge of each cut and gives the sign of the outward
                // offset, while front chooses the X edge pushed 0.009 outside the cut.
                for (int side = -1; side <= 1; side += 2) {
                    float az = side < 0 ? a.minZ : a.maxZ, bz = side < 0 ? b.minZ : b.maxZ;
                    for (int front = -1; front <= 1; front += 2) {
                        float ax = front < 0 ? a.minX - 0.009F : a.maxX + 0.009F;
                        float bx = front < 0 ? b.minX - 0.009F : b.maxX + 0.009F;
                        // Each corner gets a wide dim strip starting 0.014 out and a narrow bright
                        // strip starting 0.019 out, both widening outward in Z; intensity 1 gives
                        // widths 0.062 and 0.013 with alphas 105 and 205.
                        strip(q,s,ax,a.y,az+side*.014F,bx,b.y,bz+side*.014F,
                              side*(.050F+.012F*intensity),255,204,84,(int)(105*intensity));
                        strip(q,s,ax+front*.003F,a.y,az+side*.019F,bx+front*.003F,b.y,bz+side*.019F,
                              side*.013F,255,249,195,(int)(205*intensity));
                    }
                }
            }
            return q;
        }

        private static void strip(List<BakedQuad> q, TextureAtlasSprite s, float ax, float ay,
                float az, float bx, float by, float bz, float width, int r, int g, int b, int a) {
            // Width is added along Z only; the sign of width, taken from side, makes the strip grow
            // outward.
            quad(q,s,ax,ay,az,ax,ay,az+width,bx,by,bz+width,bx,by,bz,r,g,b,a);
        }

        private static void quad(List<BakedQuad> q, TextureAtlasSprite s, float x0,float y0,float z0,
                float x1,float y1,float z1,float x2,float y2,float z2,float x3,float y3,float z3,
                int r,int g,int b,int a) {
            // Alpha is passed through Mth.m_14045_ with 0 and 255, while r, g and b are shifted
            // unchanged and must already lie within 0 to 255.
            int c = (Mth.m_14045_(a,0,255)<<24)|(b<<16)|(g<<8)|r;
            int[] v = new int[32];
            put(v,0,x0,y0,z0,c,s.m_118367_(0),s.m_118393_(0));
            put(v,1,x1,y1,z1,c,s.m_118367_(16),s.m_118393_(0));
            put(v,2,x2,y2,z2,c,s.m_118367_(16),s.m_118393_(16));
            put(v,3,x3,y3,z3,c,s.m_118367_(0),s.m_118393_(16));
            // The reversed copy below makes each strip double-sided.
            q.add(new BakedQuad(v,-1,Direction.EAST,s,false));
            int[] back = new int[32];
            for (int i = 0; i < 4; i++) System.arraycopy(v,(3-i)*8,back,i*8,8);
            q.add(new BakedQuad(back,-1,Direction.WEST,s,false));
        }

        private static void put(int[] v,int i,float x,float y,float z,int c,float u,float t) {
            // Eight ints per vertex, and slots 6 and 7 hold the same constants for every vertex.
            int p=i*8; v[p]=Float.floatToRawIntBits(x); v[p+1]=Float.floatToRawIntBits(y);
            v[p+2]=Float.floatToRawIntBits(z); v[p+3]=c; v[p+4]=Float.floatToRawIntBits(u);
            v[p+5]=Float.floatToRawIntBits(t); v[p+6]=0x00F000F0; v[p+7]=0x007F0000;
        }
    }
}
