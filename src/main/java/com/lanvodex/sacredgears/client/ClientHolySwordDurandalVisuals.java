/*
 * Client-side glow effects for holy-sword items, along two paths. At model bake, attach wraps
 * selected item models so that each render asks glowState whether the holder has an aura, a charge
 * or a channel. If so, a BladeEdgeEnergy pass is added whose quads are traced from the blade's own
 * geometry and animated by level time. Separately, receive files incoming visual packets into
 * static maps and lists keyed by entity id, and render prunes these and draws them each frame as
 * world-space arcs, waves and ground rings. Both paths share the AURAS and CHARGES maps, and reset
 * drops all static state whenever the client level object changes.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lanvodex.sacredgears.holysword.HolySwordDurandalVisualPacket;
import com.lanvodex.sacredgears.item.HolySwordItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.model.BakedModelWrapper;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

/**
 * Registered on the game event bus for the client only; this outer class handles packets and world
 * rendering, while the nested Models class listens on the mod bus.
 */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientHolySwordDurandalVisuals {
    /**
     * Key of the one Durandal inventory model that attach replaces, matched by this exact
     * namespace, path and variant.
     */
    private static final ModelResourceLocation DURANDAL_MODEL =
            new ModelResourceLocation("sacred_gears", "durandal", "inventory");

    /**
     * Paths of the inventory model variants wrapped by attach; an entry added here but not listed
     * in the switch there falls to the RULER default.
     */
    private static final String[] EXCALIBUR_MODELS = {
            "excalibur_destruction", "excalibur_mimic", "excalibur_rapidly", "excalibur_nightmare",
            "excalibur_transparency", "excalibur_blessing", "excalibur_ruler"
    };

    @Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class Models {
        private Models() {
        }

        /**
         * Runs at LOWEST priority, so it sees the model map after other handlers of this event
         * have run, and wraps whatever is stored there. A key absent from the map is skipped, so a
         * missing model is simply left unwrapped without any error.
         */
        @SubscribeEvent(priority = EventPriority.LOWEST)
        public static void attach(ModelEvent.ModifyBakingResult event) {
            BakedModel durandal = event.getModels().get(DURANDAL_MODEL);
            if (durandal != null) {
                event.getModels().put(DURANDAL_MODEL, new AuraChoiceModel(
                        durandal, HolySwordItem.Kind.DURANDAL));
            }
            for (String model : EXCALIBUR_MODELS) {
                ModelResourceLocation location =
                        new ModelResourceLocation("sacred_gears", model, "inventory");
                BakedModel excalibur = event.getModels().get(location);
                if (excalibur != null) {
                    // Maps the path to the sword kind that glowState will require on the held
                    // stack; "excalibur_ruler" reaches RULER through the default arm.
                    HolySwordItem.Kind kind = switch (model) {
                        case "excalibur_destruction" -> HolySwordItem.Kind.DESTRUCTION;
                        case "excalibur_mimic" -> HolySwordItem.Kind.MIMIC;
                        case "excalibur_rapidly" -> HolySwordItem.Kind.RAPIDLY;
                        case "excalibur_nightmare" -> HolySwordItem.Kind.NIGHTMARE;
                        case "excalibur_transparency" -> HolySwordItem.Kind.TRANSPARENCY;
                        case "excalibur_blessing" -> HolySwordItem.Kind.BLESSING;
                        default -> HolySwordItem.Kind.RULER;
                    };
                    event.getModels().put(location, new AuraChoiceModel(excalibur, kind));
                }
            }
        }
    }

    /**
     * Outer wrapper stored in the model map. It keeps every normal render of the sword and swaps
     * in a glow wrapper through its override hook only when glowState reports an effect for the
     * current holder.
     */
    private static final class AuraChoiceModel extends BakedModelWrapper<BakedModel> {
        /**
         * Unwrapped model kept for the override lookup below; kind decides which held stacks may
         * glow.
         */
        private final BakedModel sword;
        private final HolySwordItem.Kind kind;
        /**
         * Caches of glow wrappers keyed by the identity of the model that the sword's own
         * overrides chose, one map per glow mode. The costly blade trace in BladeEdgeEnergy
         * therefore runs once per chosen model and mode rather than on every frame.
         */
        private final Map<BakedModel, BakedModel> activeModels = new IdentityHashMap<>();
        private final Map<BakedModel, BakedModel> chargingModels = new IdentityHashMap<>();
        private final ItemOverrides overrides;

        private AuraChoiceModel(BakedModel sword, HolySwordItem.Kind kind) {
            super(sword);
            this.sword = sword;
            this.kind = kind;
            // Built once per wrapper and returned from m_7343_, so every override lookup on this
            // model goes through this anonymous class.
            this.overrides = new ItemOverrides() {
                @Override
                public BakedModel m_173464_(BakedModel model, ItemStack stack,
                                            @Nullable net.minecraft.client.multiplayer.ClientLevel level,
                                            @Nullable net.minecraft.world.entity.LivingEntity living,
                                            int seed) {
                    // First lets the wrapped sword's own override list pick a model, so existing
                    // per-stack variants still apply; a null answer falls back to the base sword.
                    BakedModel chosen = AuraChoiceModel.this.sword
                            .m_7343_().m_173464_(AuraChoiceModel.this.sword, stack, level, living, seed);
                    if (chosen == null) {
                        chosen = AuraChoiceModel.this.sword;
                    }
                    // Mode 0 means no effect, 1 an active aura and 2 a charge. For example, a
                    // Durandal holder with an unexpired CHARGES entry yields 2, which selects
                    // chargingModels and builds a GlowPassModel with charged set.
                    int mode = glowState(living, stack, kind);
                    if (mode == 0) {
                        return chosen;
                    }
                    Map<BakedModel, BakedModel> cache = mode == 2 ? chargingModels : activeModels;
                    return cache.computeIfAbsent(chosen, original -> new GlowPassModel(original, mode == 2, kind));
                }
            };
        }

        /**
         * Hands out the glow-aware overrides instead of the wrapped model's, which is what makes
         * the swap above take effect.
         */
        @Override
        public ItemOverrides m_7343_() {
            return overrides;
        }
    }

    /**
     * Public builder for an EX_DURANDAL glow pass with no charge tracking: contained gives the dim
     * contained style and otherwise the unleashed style is used, so the two flags are always
     * opposite.
     */
    public static BakedModel exDurandalAuraModel(BakedModel model, boolean contained) {
        return new GlowPassModel(model, false, HolySwordItem.Kind.EX_DURANDAL, contained, !contained);
    }

    /**
     * Unleashed EX_DURANDAL pass whose strength follows the charge of the entity with this id;
     * auraQuads looks that entity up on every call, and a negative id disables the lookup.
     */
    public static BakedModel exDurandalChargingAuraModel(BakedModel model, int wielderId) {
        return new GlowPassModel(model, false, HolySwordItem.Kind.EX_DURANDAL, false, true, wielderId);
    }

    /**
     * Glow wrapper returned from the overrides; it renders the sword's own passes and then one
     * extra BladeEdgeEnergy pass.
     */
    private static final class GlowPassModel extends BakedModelWrapper<BakedModel> {
        private final BakedModel sword;
        private final List<BakedModel> passes;

        /**
         * The shorter constructors only fill in defaults: not contained, not unleashed and a
         * charge owner of -1, which auraQuads treats as no owner.
         */
        private GlowPassModel(BakedModel sword, boolean charged, HolySwordItem.Kind kind) {
            this(sword, charged, kind, false);
        }

        private GlowPassModel(BakedModel sword, boolean charged, HolySwordItem.Kind kind, boolean contained) {
            this(sword, charged, kind, contained, false);
        }

        private GlowPassModel(BakedModel sword, boolean charged, HolySwordItem.Kind kind,
                              boolean contained, boolean exUnleashed) {
            this(sword, charged, kind, contained, exUnleashed, -1);
        }

        private GlowPassModel(BakedModel sword, boolean charged, HolySwordItem.Kind kind,
                              boolean contained, boolean exUnleashed, int chargeOwnerId) {
            super(sword);
            this.sword = sword;
            // The blade contour is traced here, once at construction, so each cached wrapper holds
            // a fixed contour and only the animation varies afterwards.
            this.passes = List.of(new BladeEdgeEnergy(sword, charged, kind, contained, exUnleashed, chargeOwnerId));
        }

        @Override
        public boolean m_7521_() {
            return false;
        }

        /**
         * Uses the sword's own display transform but returns this wrapper, so the renderer keeps
         * drawing the glow passes instead of switching back to the bare sword.
         */
        @Override
        public BakedModel applyTransform(ItemDisplayContext context, PoseStack stack, boolean left) {
            sword.applyTransform(context, stack, left);
            return this;
        }

        /**
         * Copies into a new list before adding to it. When the sword reports no passes, the sword
         * itself is added so it is still drawn beneath the glow.
         */
        @Override
        public List<BakedModel> getRenderPasses(ItemStack stack, boolean fabulous) {
            List<BakedModel> models = new ArrayList<>(sword.getRenderPasses(stack, fabulous));
            if (models.isEmpty()) {
                models.add(sword);
            }
            models.addAll(passes);
            return models;
        }
    }

    /**
     * One horizontal slice of the blade at height y, holding the smallest and largest x and z
     * where the sword's quad edges cross that height.
     */
    private record EdgeSample(float y, float zMin, float zMax, float xMin, float xMax) {
    }

    /**
     * Extra render pass that draws none of the sword, only generated glow quads along the traced
     * blade outline. Its quad methods rebuild the list on every call, so the sine-driven animation
     * advances.
     */
    private static final class BladeEdgeEnergy extends BakedModelWrapper<BakedModel> {
        /**
         * Number of intervals between start and end; the loop includes both ends, so at most 29
         * samples are kept.
         */
        private static final int STEPS = 28;
        private static final ResourceLocation WHITE_SPRITE =
                new ResourceLocation("minecraft", "block/white_concrete");

        private final boolean charged;
        private final boolean contained;
        private final boolean exUnleashed;
        private final int chargeOwnerId;
        /**
         * Slices kept by traceBlade, ordered by rising y; fewer than two makes auraQuads return
         * nothing.
         */
        private final List<EdgeSample> contour;

        private BladeEdgeEnergy(BakedModel sword, boolean charged, HolySwordItem.Kind kind,
                                boolean contained, boolean exUnleashed, int chargeOwnerId) {
            super(sword);
            this.charged = charged;
            this.contained = contained;
            this.exUnleashed = exUnleashed;
            this.chargeOwnerId = chargeOwnerId;
            this.contour = traceBlade(sword, kind);
        }

        @Override
        public boolean m_7521_() {
            return false;
        }

        @Override
        public boolean m_7541_() {
            return false;
        }

        @Override
        public List<RenderType> getRenderTypes(ItemStack stack, boolean fabulous) {
            // Always a single render type bound to the block atlas, the same atlas auraQuads takes
            // its sprite from.
            return List.of(RenderType.m_110473_(InventoryMenu.f_39692_));
        }

        @Override
        public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource random) {
            // All glow quads are returned for the null side only; each face direction gets an
            // empty list, so nothing is emitted twice.
            return side == null ? auraQuads() : List.of();
        }

        @Override
        public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side,
                                        RandomSource random, ModelData data, @Nullable RenderType layer) {
            return side == null ? auraQuads() : List.of();
        }

        /**
         * Makes two passes over every quad of the sword, meaning the unculled list plus all six
         * faces, gathered with a fixed-seed random. The first pass finds the model's lowest and
         * highest vertex y. The second cuts the model at evenly spaced heights and records the x
         * and z extent of the edges that cross each height.
         */
        private static List<EdgeSample> traceBlade(BakedModel sword, HolySwordItem.Kind kind) {
            List<BakedQuad> source = new ArrayList<>();
            RandomSource random = RandomSource.m_216335_(52031L);
            source.addAll(sword.m_213637_(null, null, random));
            for (Direction direction : Direction.values()) {
                source.addAll(sword.m_213637_(null, direction, random));
            }

            float min = Float.POSITIVE_INFINITY;
            float max = Float.NEGATIVE_INFINITY;
            for (BakedQuad quad : source) {
                int[] vertices = quad.m_111303_();
                // Skips quads with fewer than eight ints per vertex or data not split into four
                // equal vertices; x, y and z are read as raw float bits at offsets 0, 1 and 2 of
                // each vertex.
                if (vertices.length < 32 || vertices.length % 4 != 0) {
                    continue;
                }
                int stride = vertices.length / 4;
                for (int vertex = 0; vertex < 4; vertex++) {
                    float y = Float.intBitsToFloat(vertices[vertex * stride + 1]);
                    if (Float.isFinite(y)) {
                        min = Math.min(min, y);
                        max = Math.max(max, y);
                    }
                }
            }

            // With no finite y, or a model less than 0.3 units tall, the contour is empty and this
            // wrapper never draws any glow.
            if (!Float.isFinite(min) || max - min < 0.3f) {
                return List.of();
            }
            // Durandal uses a fixed height window; other kinds start 45% of the way up the model
            // and stop 2.5% below its top. For example, min 0 and max 1 give start 0.45 and end
            // 0.975, so slice 14 of 28 sits at y = 0.45 + 0.525 * 14 / 28 = 0.7125.
            float start = kind == HolySwordItem.Kind.DURANDAL
                    ? 0.821875f
                    : min + (max - min) * 0.45f;
            float end = kind == HolySwordItem.Kind.DURANDAL
                    ? 1.9375f
                    : max - (max - min) * 0.025f;
            List<EdgeSample> result = new ArrayList<>();
            for (int index = 0; index <= STEPS; index++) {
                float y = start + (end - start) * index / STEPS;
                float zMin = Float.POSITIVE_INFINITY;
                float zMax = Float.NEGATIVE_INFINITY;
                float xMin = Float.POSITIVE_INFINITY;
                float xMax = Float.NEGATIVE_INFINITY;
                for (BakedQuad quad : source) {
                    int[] vertices = quad.m_111303_();
                    if (vertices.length < 32 || vertices.length % 4 != 0) {
                        continue;
                    }
                    int stride = vertices.length / 4;
                    for (int vertex = 0; vertex < 4; vertex++) {
                        // Checks edge a-b of the quad, with vertex 3 wrapping back to vertex 0,
                        // and skips the edge unless y lies between its two end heights, within a
                        // 0.0001 tolerance.
                        int a = vertex * stride;
                        int b = ((vertex + 1) % 4) * stride;
                        float ay = Float.intBitsToFloat(vertices[a + 1]);
                        float by = Float.intBitsToFloat(vertices[b + 1]);
                        if (y < Math.min(ay, by) - 0.0001f || y > Math.max(ay, by) + 0.0001f) {
                            continue;
                        }
                        // Fraction of the way along the edge at which height y falls, clamped to
                        // 0..1. For example, ay 0.2, by 0.6 and y 0.5 give t 0.75, so x and z are
                        // read three quarters of the way from a to b. A flat edge gets t 0.
                        float t = Math.abs(by - ay) < 0.0001f ? 0.0f
                                : Mth.m_14036_((y - ay) / (by - ay), 0.0f, 1.0f);
                        float x = Mth.m_14179_(t, Float.intBitsToFloat(vertices[a]),
                                Float.intBitsToFloat(vertices[b]));
                        float z = Mth.m_14179_(t, Float.intBitsToFloat(vertices[a + 2]),
                                Float.intBitsToFloat(vertices[b + 2]));
                        zMin = Math.min(zMin, z);
                        zMax = Math.max(zMax, z);
                        xMin = Math.min(xMin, x);
                        xMax = Math.max(xMax, x);
                        // A flat edge at this height has no single crossing point, so both of its
                        // ends are counted: t 0 already took vertex a, and this adds vertex b.
                        if (Math.abs(by - ay) < 0.0001f) {
                            float bx = Float.intBitsToFloat(vertices[b]);
                            float bz = Float.intBitsToFloat(vertices[b + 2]);
                            zMin = Math.min(zMin, bz);
                            zMax = Math.max(zMax, bz);
                            xMin = Math.min(xMin, bx);
                            xMax = Math.max(xMax, bx);
                        }
                    }
                }
                // Drops slices that no edge crossed and slices whose z extent is 0.02 or less, so
                // the kept heights need not be evenly spaced.
                if (zMin != Float.POSITIVE_INFINITY && zMax - zMin > 0.02f) {
                    result.add(new EdgeSample(y, zMin, zMax, xMin, xMax));
                }
            }
            return List.copyOf(result);
        }

        /**
         * Regenerates every glow quad for the current time. The shape comes from the fixed
         * contour; brightness and pulsing come from charged, contained and exUnleashed, plus the
         * owner's charge when one is tracked.
         */
        private List<BakedQuad> auraQuads() {
            if (contour.size() < 2) {
                return List.of();
            }
            net.minecraft.client.multiplayer.ClientLevel level = net.minecraft.client.Minecraft.m_91087_().f_91073_;
            if (level == null) {
                return List.of();
            }
            // Animation clock: the level's tick value plus the client's m_91296_ value, used as
            // the phase of every sine below.
            double time = level.m_46467_()
                    + (double) net.minecraft.client.Minecraft.m_91087_().m_91296_();
            float charge = 0.0f;
            // Only an unleashed pass with an owner id looks the entity up; a missing or non-living
            // entity leaves charge at 0, and negative progress is clamped to 0.
            if (exUnleashed && chargeOwnerId >= 0
                    && level.m_6815_(chargeOwnerId) instanceof net.minecraft.world.entity.LivingEntity owner) {
                charge = Math.max(0.0f, ClientExDurandalCannonVisuals.chargeProgress(owner));
            }
            float activity = (float) Math.sin(time * (exUnleashed ? 0.48 + 0.29 * charge : (charged ? 0.49 : 0.28)));
            float ignition = exUnleashed
                    ? (0.025f + 0.11f * charge) * (float) Math.sin(time * (0.7 + 0.5 * charge) + 0.9)
                    : 0.0f;
            // Base alpha factor plus a sine swing. A plain uncharged pass gives 0.88 + 0.12 *
            // activity, which runs from 0.76 to 1.0, so the outer glow strip alpha runs from 59 to
            // 78 after truncation. A contained pass stays between 0.225 and 0.295.
            float classAlpha = contained ? 0.26f : (exUnleashed ? 0.89f + 0.23f * charge : 0.88f);
            classAlpha += (contained ? 0.035f : (exUnleashed ? 0.12f + 0.1f * charge : 0.12f)) * activity
                    + ignition;
            var sprite =
                    net.minecraft.client.Minecraft.m_91087_()
                            .m_91258_(InventoryMenu.f_39692_)
                            .apply(WHITE_SPRITE);
            List<BakedQuad> quads = new ArrayList<>();
            // Size multiplier for strips and flares: 1.5 when charged, 0.42 when contained, and 1
            // + 2.2 * charge for an unleashed pass, so full charge gives 3.2.
            float intensity = (charged ? 1.5f : 1.0f)
                    * (contained ? 0.42f : (exUnleashed ? 1.0f + 2.2f * charge : 1.0f));
            // Each neighbouring pair of slices becomes one segment. side picks the low or high z
            // edge and face picks the low or high x face, so each segment draws two strips for
            // each of the four edge and face pairs.
            for (int index = 0; index < contour.size() - 1; index++) {
                EdgeSample first = contour.get(index);
                EdgeSample second = contour.get(index + 1);
                float yMid = (first.y() + second.y()) * 0.5f;
                float segment = 0.76f + 0.24f * (float)
                        Math.sin(time * (exUnleashed ? 0.83f : 0.35f) + index * 0.71f);
                // Strip widths along z; with segment at its peak of 1.0 and intensity 1, glow is
                // 0.044 and core is 0.014.
                float glow = (0.034f + 0.010f * segment) * intensity;
                float core = (0.0115f + 0.0025f * segment) * intensity;
                for (int side = -1; side <= 1; side += 2) {
                    float z0 = side < 0 ? first.zMin() : first.zMax();
                    float z1 = side < 0 ? second.zMin() : second.zMax();
                    for (int face = -1; face <= 1; face += 2) {
                        // Strips sit 0.0025 outside the traced x face, so they lie just off the
                        // blade surface rather than inside it.
                        float x0 = face < 0 ? first.xMin() - 0.0025f : first.xMax() + 0.0025f;
                        float x1 = face < 0 ? second.xMin() - 0.0025f : second.xMax() + 0.0025f;
                        float thickness = face * (0.0015f + 0.0008f * segment);
                        // A wide soft strip pushed slightly further out in x, then a narrow,
                        // brighter core strip; both extend outward in z by side times their width.
                        addStrip(quads, sprite, x0 + thickness, first.y(), z0 + side * 0.004f,
                                x1 + thickness, second.y(), z1 + side * 0.004f, side * glow,
                                255, 226, 132, (int) (78.0f * classAlpha), side);
                        addStrip(quads, sprite, x0, first.y(), z0 + side * 0.0045f,
                                x1, second.y(), z1 + side * 0.0045f, side * core,
                                255, 252, 220, (int) (183.0f * classAlpha), side);
                        if (exUnleashed) {
                            // For unleashed passes a third strip starts beyond the glow width. Its
                            // net z width is side * (secondary - 0.009), because the glow terms in
                            // its normal argument cancel.
                            float secondary = (0.023f + 0.012f * (float)
                                    Math.sin(time * 0.95f + index * 1.52f + side)) * (1.0f + 2.0f * charge);
                            addStrip(quads, sprite, x0 + face * 0.008f, first.y(),
                                    z0 + side * (glow + 0.009f), x1 + face * 0.008f, second.y(),
                                    z1 + side * (glow + 0.009f), side * (glow + secondary) - side * (glow + 0.009f),
                                    255, 205 + (index % 3) * 13, 98, (int) (70.0f * classAlpha), side);
                        }
                    }
                    // Flares skip contained passes and the two slices at each end. Plain passes
                    // place them every fourth segment, at index 0 mod 4 for low z and 2 mod 4 for
                    // high z; unleashed passes alternate every segment. With 29 slices, plain
                    // low-z flares fall on segments 4, 8, ..., 24.
                    if (!contained && index > 1 && index < contour.size() - 2
                            && (exUnleashed
                            ? index % 2 == (side < 0 ? 0 : 1)
                            : index % 4 == (side < 0 ? 0 : 2))) {
                        float pulse = 0.6f + 0.4f * (float)
                                Math.sin(time * (exUnleashed ? 0.93f : 0.47f) + index * 1.91f);
                        float z = side < 0
                                ? (z0 + z1) * 0.5f - 0.003f
                                : (z0 + z1) * 0.5f + 0.003f;
                        float length = side * (0.065f + 0.027f * pulse) * intensity;
                        // Front flares start just outside the low-x face and back flares just
                        // outside the high-x face, each at the average x of the two slices.
                        float frontX = surfaceCoordinate(first, second, -1) - 0.003f;
                        addFlare(quads, sprite, frontX, yMid, z, length,
                                (exUnleashed ? 0.026f + 0.018f * charge : 0.025f) + 0.013f * pulse,
                                (int) ((exUnleashed ? 104.0f + 38.0f * charge : 105.0f) * pulse), side);
                        float backX = surfaceCoordinate(first, second, 1) + 0.003f;
                        addFlare(quads, sprite, backX, yMid, z, length * 0.78f,
                                exUnleashed ? 0.026f + 0.016f * charge : 0.025f,
                                (int) ((exUnleashed ? 80.0f + 36.0f * charge : 75.0f) * pulse), side);
                    }
                    // Extra unleashed sparks keep four slices clear at each end. Above a charge of
                    // 0.25 they appear every third segment and below it every sixth, and their
                    // reach grows by a factor of 1 + 1.95 * charge.
                    if (exUnleashed && index > 3 && index < contour.size() - 3
                            && (charge > 0.25f ? index % 3 == (side < 0 ? 1 : 2)
                            : index % 6 == (side < 0 ? 1 : 4))) {
                        float flicker = 0.65f + 0.35f * (float)
                                Math.sin(time * 1.07f + index * 2.31f);
                        float z = side < 0
                                ? (z0 + z1) * 0.5f - 0.018f
                                : (z0 + z1) * 0.5f + 0.018f;
                        float reach = side * (0.06f + 0.043f * flicker) * (1.0f + 1.95f * charge);
                        float issuance = 0.011f;
                        float frontX = surfaceCoordinate(first, second, -1) - issuance;
                        addFlare(quads, sprite, frontX, yMid + 0.013f, z, reach,
                                0.027f + 0.015f * charge + 0.008f * flicker,
                                (int) ((86.0f + 45.0f * charge) * flicker), side);
                        float backX = surfaceCoordinate(first, second, 1) + issuance;
                        addFlare(quads, sprite, backX, yMid - 0.021f, z, reach * 0.7f,
                                0.029f + 0.014f * charge,
                                (int) ((58.0f + 35.0f * charge) * flicker), side);
                    }
                }
            }
            return quads;
        }

        /**
         * Mean x of the two slices on the low face for a negative face, otherwise on the high
         * face.
         */
        private static float surfaceCoordinate(EdgeSample first, EdgeSample second, int face) {
            return face < 0
                    ? (first.xMin() + second.xMin()) * 0.5f
                    : (first.xMax() + second.xMax()) * 0.5f;
        }

        /**
         * Builds a strip from segment (x0, y0, z0)-(x1, y1, z1), widened along z by normal; a
         * negative normal, as passed for side -1, widens it toward lower z.
         */
        private static void addStrip(List<BakedQuad> list, net.minecraft.client.renderer.texture.TextureAtlasSprite sprite,
                                     float x0, float y0, float z0, float x1, float y1, float z1,
                                     float normal, int r, int g, int b, int a, int side) {
            addQuad(list, sprite, x0, y0, z0, x0, y0, z0 + normal, x1, y1, z1 + normal, x1, y1, z1, r, g, b, a);
        }

        /**
         * Makes a pointed flare with a base of height 2 * half at (x, y, z) and a tip reach units
         * along z at mid height. The last two corners coincide, so the quad draws as a triangle.
         */
        private static void addFlare(List<BakedQuad> list, net.minecraft.client.renderer.texture.TextureAtlasSprite sprite,
                                     float x, float y, float z, float reach, float half, int alpha, int side) {
            addQuad(list, sprite,
                    x, y - half, z,
                    x, y, z + reach,
                    x, y + half, z,
                    x, y + half, z,
                    255, 245, 195, alpha);
        }

        /**
         * Packs a quad into two BakedQuads with one shared color, mapping the full sprite from u,v
         * 0 to 16 across the four corners.
         */
        private static void addQuad(List<BakedQuad> list,
                                    net.minecraft.client.renderer.texture.TextureAtlasSprite sprite,
                                    float x0, float y0, float z0, float x1, float y1, float z1,
                                    float x2, float y2, float z2, float x3, float y3, float z3,
                                    int r, int g, int b, int a) {
            // Color is stored with alpha in the high byte, then blue, green and red. Only alpha is
            // clamped, so r, g and b must already be 0..255. For example, a 68, r 255, g 226 and b
            // 132 pack as 0x4484E2FF.
            int color = Mth.m_14045_(a, 0, 255) << 24 | b << 16 | g << 8 | r;
            int[] vertices = new int[32];
            put(vertices, 0, x0, y0, z0, color, sprite.m_118367_(0.0), sprite.m_118393_(0.0));
            put(vertices, 1, x1, y1, z1, color, sprite.m_118367_(16.0), sprite.m_118393_(0.0));
            put(vertices, 2, x2, y2, z2, color, sprite.m_118367_(16.0), sprite.m_118393_(16.0));
            put(vertices, 3, x3, y3, z3, color, sprite.m_118367_(0.0), sprite.m_118393_(16.0));
            list.add(new BakedQuad(vertices, -1, Direction.EAST, sprite, false));
            // Same quad with reversed winding so it is visible from both sides.
            int[] reverse = new int[32];
            for (int vertex = 0; vertex < 4; vertex++) {
                // Copies the 8-int vertex blocks in reverse order, so vertex 3 becomes vertex 0
                // and vertex 0 becomes vertex 3.
                System.arraycopy(vertices, (3 - vertex) * 8, reverse, vertex * 8, 8);
            }
            list.add(new BakedQuad(reverse, -1, Direction.WEST, sprite, false));
        }

        /**
         * Writes one vertex as eight ints starting at vertex * 8: x, y and z as float bits, the
         * packed color, u and v as float bits, then two fixed values. traceBlade reads x, y and z
         * from these same offsets.
         */
        private static void put(int[] vertices, int vertex, float x, float y, float z,
                                int color, float u, float v) {
            int index = vertex * 8;
            vertices[index] = Float.floatToRawIntBits(x);
            vertices[index + 1] = Float.floatToRawIntBits(y);
            vertices[index + 2] = Float.floatToRawIntBits(z);
            vertices[index + 3] = color;
            vertices[index + 4] = Float.floatToRawIntBits(u);
            vertices[index + 5] = Float.floatToRawIntBits(v);
            vertices[index + 6] = 0x00F000F0;
            vertices[index + 7] = 8323072;
        }
    }

    /**
     * Returns 0 when no glow applies, 1 for an active aura or channel, and 2 for a Durandal
     * charge. It requires a holder, a HolySwordItem stack of exactly the model's kind, and a
     * holder in the current client level.
     */
    private static int glowState(@Nullable net.minecraft.world.entity.LivingEntity living,
                                 ItemStack stack, HolySwordItem.Kind kind) {
        if (living == null
                || !(stack.m_41720_() instanceof HolySwordItem sword)
                || sword.kind() != kind) {
            return 0;
        }
        net.minecraft.client.multiplayer.ClientLevel level = net.minecraft.client.Minecraft.m_91087_().f_91073_;
        if (level == null || living.m_9236_() != level) {
            return 0;
        }
        long now = level.m_46467_();
        // Durandal reads the shared CHARGES and AURAS maps filled by receive, and only when the
        // holder's m_21205_ stack has the same item as the rendered stack; an unexpired charge
        // wins over an aura.
        if (kind == HolySwordItem.Kind.DURANDAL) {
            if (living.m_21205_().m_41720_() != stack.m_41720_()) {
                return 0;
            }
            Effect charging = CHARGES.get(living.m_19879_());
            if (charging != null && charging.until() > now) {
                return 2;
            }
            Effect active = AURAS.get(living.m_19879_());
            // An entry whose until equals the current tick already counts as expired here.
            return active != null && active.until() > now ? 1 : 0;
        }
        // Other kinds read the stack's tag. The stored channel owner must equal the holder's
        // m_20148_ value, the token key must exist, and the stored until tick must lie ahead of
        // the current tick.
        var tag = stack.m_41783_();
        if (tag != null && tag.m_128403_("SGDurandalChannelOwner")
                && tag.m_128342_("SGDurandalChannelOwner").equals(living.m_20148_())
                && tag.m_128403_("SGDurandalChannelToken")
                && tag.m_128454_("SGDurandalChannelUntil") > now) {
            return 1;
        }
        return 0;
    }

    /**
     * Timed effect window in level ticks; receive keeps start across refreshes so the fade in does
     * not restart.
     */
    private record Effect(long start, long until, float power) {
    }

    /**
     * Moving wave from one owner; width comes from the packet's power, and direction is stored
     * normalised.
     */
    private record Wave(int ownerId, Vec3 origin, Vec3 direction, float width,
                        long start, long flightUntil) {
    }

    /**
     * Expanding ground ring whose final radius comes from the packet's power.
     */
    private record Slam(Vec3 center, float radius, long start, long until) {
    }

    /**
     * Per-entity effect state keyed by entity id, shared by receive, render and glowState, and
     * cleared together by reset.
     */
    private static final Map<Integer, Effect> AURAS = new HashMap<>();
    private static final Map<Integer, Effect> CHARGES = new HashMap<>();
    private static final Map<Integer, Effect> CHANNELS = new HashMap<>();
    private static final List<Wave> WAVES = new ArrayList<>();
    private static final List<Slam> SLAMS = new ArrayList<>();
    /**
     * Level the stored effects belong to, compared by identity.
     */
    private static net.minecraft.client.multiplayer.ClientLevel lastWorld;

    private ClientHolySwordDurandalVisuals() {
    }

    /**
     * Clears all stored effects the first time a different level object, including null, is seen,
     * so entity ids from an old level never match entities in a new one.
     */
    private static void reset(net.minecraft.client.multiplayer.ClientLevel level) {
        if (level == lastWorld) {
            return;
        }
        lastWorld = level;
        AURAS.clear();
        CHARGES.clear();
        CHANNELS.clear();
        WAVES.clear();
        SLAMS.clear();
    }

    /**
     * Routes a visual packet by its kind number: 5 to 8 go to ClientExDurandalCannonVisuals, 4
     * adds a slam, 2 adds a wave, and 0, 1 and 3 set or clear an aura, charge or channel entry.
     * Any other kind is dropped after the level check.
     */
    public static void receive(HolySwordDurandalVisualPacket packet) {
        if (packet.kind() == 5
                || packet.kind() == 6
                || packet.kind() == 7
                || packet.kind() == 8) {
            ClientExDurandalCannonVisuals.receive(packet);
            return;
        }
        net.minecraft.client.multiplayer.ClientLevel level =
                net.minecraft.client.Minecraft.m_91087_().f_91073_;
        // Runs before the null check, so leaving a level still clears old state.
        reset(level);
        if (level == null) {
            return;
        }
        long now = level.m_46467_();
        if (packet.kind() == 4) {
            if (packet.durationTicks() > 0 && packet.power() > 0.0f) {
                // At most 12 slams are kept, with the oldest dropped first; a slam with no
                // duration or no power is ignored.
                if (SLAMS.size() >= 12) {
                    SLAMS.remove(0);
                }
                SLAMS.add(new Slam(packet.origin(), packet.power(), now, now + packet.durationTicks()));
            }
            return;
        }
        if (packet.kind() == 2) {
            // An owner has at most one wave. Any earlier wave from the same entity id is removed
            // even if the new packet is then rejected for a zero duration or direction.
            WAVES.removeIf(w -> w.ownerId() == packet.entityId());
            if (packet.durationTicks() > 0 && packet.direction().m_82556_() > 1.0e-8) {
                if (WAVES.size() >= 24) {
                    WAVES.remove(0);
                }
                // Flight ends two ticks before the packet's duration but never lasts less than one
                // tick; for example, 20 ticks gives 18, and 1 or 2 ticks give 1.
                long flightTicks = Math.max(1L, packet.durationTicks() - 2L);
                WAVES.add(new Wave(packet.entityId(), packet.origin(),
                        packet.direction().m_82541_(), packet.power(), now, now + flightTicks));
            }
            return;
        }
        Map<Integer, Effect> target = switch (packet.kind()) {
            case 0 -> AURAS;
            case 1 -> CHARGES;
            case 3 -> CHANNELS;
            default -> null;
        };
        if (target == null) {
            return;
        }
        // A duration of zero or less removes the entity's entry. Otherwise the entry ends
        // durationTicks from now and takes the new power, but keeps its earlier start when one
        // exists, so a refresh extends an effect without restarting its fade in.
        if (packet.durationTicks() <= 0) {
            target.remove(packet.entityId());
        } else {
            Effect old = target.get(packet.entityId());
            target.put(packet.entityId(), new Effect(
                    old == null ? now : old.start(), now + packet.durationTicks(), packet.power()));
        }
    }

    /**
     * Draws the stored channels, waves and slams in world space once per frame, at the
     * after-particles stage.
     */
    @SubscribeEvent
    public static void render(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) {
            return;
        }
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
        net.minecraft.client.multiplayer.ClientLevel level = mc.f_91073_;
        reset(level);
        if (level == null) {
            return;
        }
        // Frame time in fractional ticks. Every entry whose end lies before it is pruned here,
        // including auras and charges, which glowState also reads.
        double now = level.m_46467_() + (double) event.getPartialTick();
        AURAS.entrySet().removeIf(e -> e.getValue().until() < now);
        CHARGES.entrySet().removeIf(e -> e.getValue().until() < now);
        CHANNELS.entrySet().removeIf(e -> e.getValue().until() < now);
        WAVES.removeIf(wave -> wave.flightUntil() < now);
        SLAMS.removeIf(slam -> slam.until() < now);
        // Auras and charges are drawn only on the item model, so when no channel, wave or slam is
        // left, nothing is set up this frame.
        if (CHANNELS.isEmpty() && WAVES.isEmpty() && SLAMS.isEmpty()) {
            return;
        }
        Vec3 camera = event.getCamera().m_90583_();
        PoseStack pose = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
        VertexConsumer out = buffers.m_6299_(RenderType.m_110502_());
        // Pushes the pose and shifts it by the camera position, so the world coordinates used
        // below become camera relative; the pop at the end restores it.
        pose.m_85836_();
        pose.m_85837_(-camera.f_82479_, -camera.f_82480_, -camera.f_82481_);
        Matrix4f m = pose.m_85850_().m_252922_();
        boolean drew = false;
        // Each channel draws two arcs from the weapon position to a point on the opposite side of
        // the body. A channel is skipped when its owner is missing or farther than 64 blocks from
        // the camera.
        for (var e : CHANNELS.entrySet()) {
            Entity owner = level.m_6815_(e.getKey());
            if (owner == null || owner.m_20238_(camera) > 64.0 * 64.0) continue;
            float fade = fade(now, e.getValue(), 7F, 10F); Vec3 origin = position(owner, event.getPartialTick());
            Vec3 left = origin.m_82520_(0, owner.m_20206_() * 0.59, 0).m_82549_(handDirection(owner).m_82490_(-0.42));
            Vec3 right = weaponPosition(owner, event.getPartialTick());
            // The arc peak is the midpoint raised by 0.33 plus a 0.08 sine wobble. The second arc,
            // with i 1, is 0.01 wider and has green 210 instead of 248. Both use the effect's
            // 7-tick fade in and 10-tick fade out.
            for (int i = 0; i < 2; i++) { Vec3 peak = right.m_165921_(left, 0.5).m_82520_(0, 0.33 + 0.08 * Math.sin(now * 0.2 + i * 2.3), 0); arc(out, m, right, peak, left, 0.038 + i * 0.01, 255, i == 0 ? 248 : 210, 151, (int) (156 * fade), camera); }
            drew = true;
        }
        for (Wave wave : WAVES) {
            if (wave.origin().m_82557_(camera) > 90.0 * 90.0) {
                continue;
            }
            double elapsed = now - wave.start();
            // The wave travels 3.2 blocks per tick from its origin, so 5 ticks after its start it
            // is 16 blocks out; it fades over its last 1.8 ticks of flight.
            Vec3 center = wave.origin().m_82549_(wave.direction().m_82490_(elapsed * 3.2));
            float fade = Mth.m_14036_((float) (wave.flightUntil() - now) / 1.8f, 0.0f, 1.0f);
            holyWave(out, m, center, wave.direction(), wave.width(), (float) now, fade, camera);
            drew = true;
        }
        for (Slam slam : SLAMS) {
            if (slam.center().m_82557_(camera) > 96.0 * 96.0) {
                continue;
            }
            double elapsed = now - slam.start();
            // The ring grows at 1.45 blocks per tick from a floor of 0.1 until it reaches the
            // packet's radius; a radius of 4 is reached after about 2.76 ticks. It fades over its
            // last 2 ticks.
            float reportedRadius = (float) Math.min(slam.radius(), Math.max(0.1, elapsed * 1.45));
            float fade = Mth.m_14036_((float) (slam.until() - now) / 2.0f, 0.0f, 1.0f);
            groundSlam(out, m, slam.center(), reportedRadius, (float) now, fade, camera);
            drew = true;
        }
        // The buffer is flushed only when something was drawn.
        pose.m_85849_(); if (drew) buffers.m_109912_(RenderType.m_110502_());
    }

    /**
     * Product of a fade in over in ticks after start and a fade out over out ticks before until.
     * For example, start 100, until 150, now 103.5, in 7 and out 10 give 0.5 * 1 = 0.5.
     */
    private static float fade(double now, Effect e, float in, float out) { return Mth.m_14036_((float) (now - e.start()) / in, 0, 1) * Mth.m_14036_((float) (e.until() - now) / out, 0, 1); }
    /**
     * Blends the entity's f_19790_-style previous coordinates with its current ones by partial,
     * through Mth.m_14139_.
     */
    private static Vec3 position(Entity entity, float partial) {
        return new Vec3(
                Mth.m_14139_(partial, entity.f_19790_, entity.m_20185_()),
                Mth.m_14139_(partial, entity.f_19791_, entity.m_20186_()),
                Mth.m_14139_(partial, entity.f_19792_, entity.m_20189_()));
    }

    /**
     * Living entities use the f_20884_ and f_20883_ pair, other entities f_19859_ and m_146908_;
     * the pair is blended by partial and the result returned in radians.
     */
    private static double bodyYaw(Entity owner, float partial) {
        return owner instanceof LivingEntity living
                ? Math.toRadians(Mth.m_14189_(partial, living.f_20884_, living.f_20883_))
                : Math.toRadians(Mth.m_14189_(partial, owner.f_19859_, owner.m_146908_()));
    }

    /**
     * Horizontal unit vector built from the yaw at a partial of 1. It is negated when the living
     * entity's m_5737_ reports HumanoidArm.LEFT, so the offset follows that arm.
     */
    private static Vec3 handDirection(Entity owner) {
        double yaw = bodyYaw(owner, 1f);
        Vec3 right = new Vec3(-Math.cos(yaw), 0, -Math.sin(yaw));
        return owner instanceof LivingEntity living && living.m_5737_() == HumanoidArm.LEFT
                ? right.m_82490_(-1) : right;
    }

    /**
     * Height is scaled against 1.8 and clamped to 0.75..1.55. A height of 1.8 gives scale 1, a
     * point 0.774 above the base position and 0.30 out along handDirection.
     */
    private static Vec3 weaponPosition(Entity owner, float partial) {
        double scale = Mth.m_14008_(owner.m_20206_() / 1.8, 0.75, 1.55);
        return position(owner, partial).m_82520_(0, owner.m_20206_() * 0.43, 0)
                .m_82549_(handDirection(owner).m_82490_(0.30 * scale));
    }

    /**
     * Ring of 64 wobbling ribbon segments around center c at radius r, lifted 0.01 to 0.17 above
     * it, plus short outward cracks; nothing is drawn once fade reaches 0.
     */
    private static void groundSlam(VertexConsumer out, Matrix4f m, Vec3 c,
                                   float r, float t, float fade, Vec3 camera) {
        if (fade <= 0f) {
            return;
        }
        int segments = 64;
        for (int i = 0; i < segments; i++) {
            double a0 = Math.PI * 2.0 * i / segments;
            double a1 = Math.PI * 2.0 * (i + 1) / segments;
            double edge0 = 0.13 * Math.sin(i * 2.47 + t * 0.42);
            double edge1 = 0.13 * Math.sin((i + 1.0) * 2.47 + t * 0.42);
            Vec3 p0 = c.m_82520_(Math.cos(a0) * (r + edge0),
                    0.09 + 0.08 * Math.sin(a0 * 5.0 + t * 0.33), Math.sin(a0) * (r + edge0));
            Vec3 p1 = c.m_82520_(Math.cos(a1) * (r + edge1),
                    0.09 + 0.08 * Math.sin(a1 * 5.0 + t * 0.33), Math.sin(a1) * (r + edge1));
            // Segments 0, 13, 26, 39 and 52 are left out, giving five breaks in the ring.
            if (i % 13 != 0) {
                ribbon(out, m, p0, p1, 0.095, 255, 245, 174, (int) (195 * fade), camera);
            }
            // Every fifth segment, 13 in all, sends a crack outward by 0.35 to 1.07 blocks.
            if (i % 5 == 0) {
                double outward = 0.35 + 0.36 * (1.0 + Math.sin(t * 0.35 + i));
                Vec3 crack = p0.m_82520_(Math.cos(a0) * outward,
                        0.12 + 0.22 * Math.sin(i * 1.7 + t * 0.38), Math.sin(a0) * outward);
                ribbon(out, m, p0, crack, 0.065, 255, 210, 95, (int) (150 * fade), camera);
            }
        }
    }

    /**
     * Draws a crescent wave moving along direction. It uses 24 slices across its width, each with
     * front, top and underside quads from strikePoint, plus a bright leading-edge ribbon and ten
     * trailing ribbons behind.
     */
    private static void holyWave(VertexConsumer out, Matrix4f m, Vec3 origin,
                                 Vec3 direction, float width, float t, float fade,
                                 Vec3 camera) {
        if (fade <= 0f || direction.m_82556_() < 1.0e-8) {
            return;
        }
        Vec3 forward = direction.m_82541_();
        // Builds a right and up basis around forward. A straight up or down direction has no
        // horizontal cross product, so world x is used as right instead.
        Vec3 right = forward.m_82537_(new Vec3(0, 1, 0));
        if (right.m_82556_() < 1.0e-6) {
            right = new Vec3(1, 0, 0);
        }
        right = right.m_82541_();
        Vec3 up = right.m_82537_(forward).m_82541_();
        double radius = width * 0.98;
        // Height grows with width but is clamped to 3.3..6.4. For example, width 4 gives radius
        // 3.92 and a height of 1.5 + 1.44 = 2.94, which is raised to 3.3.
        double height = Mth.m_14008_(1.5 + width * 0.36, 3.3, 6.4);
        // The wave's reference point sits 0.36 below the given center along up.
        Vec3 mouth = origin.m_82546_(up.m_82490_(0.36));
        int constellationSegments = 24;
        for (int segment = 0; segment < constellationSegments; segment++) {
            // a0 and a1 sweep from -1 to 1 across the width in steps of 1/12, and strikePoint
            // turns them into the sideways offset.
            double a0 = -1.0 + 2.0 * segment / constellationSegments;
            double a1 = -1.0 + 2.0 * (segment + 1) / constellationSegments;
            Vec3 topFront0 = strikePoint(mouth, forward, right, up, radius, height, a0, t, true, true);
            Vec3 topFront1 = strikePoint(mouth, forward, right, up, radius, height, a1, t, true, true);
            Vec3 bottomFront0 = strikePoint(mouth, forward, right, up, radius, height, a0, t, true, false);
            Vec3 bottomFront1 = strikePoint(mouth, forward, right, up, radius, height, a1, t, true, false);
            Vec3 topRear0 = strikePoint(mouth, forward, right, up, radius, height, a0, t, false, true);
            Vec3 topRear1 = strikePoint(mouth, forward, right, up, radius, height, a1, t, false, true);
            Vec3 bottomRear0 = strikePoint(mouth, forward, right, up, radius, height, a0, t, false, false);
            Vec3 bottomRear1 = strikePoint(mouth, forward, right, up, radius, height, a1, t, false, false);

            quad(out, m, bottomFront0, bottomFront1, topFront1, topFront0,
                    255, 244, 191, (int) (192 * fade));
            quad(out, m, topFront0, topFront1, topRear1, topRear0,
                    255, 212, 113, (int) (122 * fade));
            quad(out, m, bottomRear0, bottomRear1, bottomFront1, bottomFront0,
                    255, 222, 130, (int) (108 * fade));

            Vec3 edge0 = mouth.m_82549_(right.m_82490_(a0 * radius))
                    .m_82549_(forward.m_82490_(1.02 - 0.22 * Math.abs(a0)));
            Vec3 edge1 = mouth.m_82549_(right.m_82490_(a1 * radius))
                    .m_82549_(forward.m_82490_(1.02 - 0.22 * Math.abs(a1)));
            ribbon(out, m, edge0, edge1, 0.090, 255, 253, 232, (int) (205 * fade), camera);
        }
        for (int trail = 0; trail < 10; trail++) {
            // Trail offsets run from -0.9375 to 0.9375 across the width. Each trail points 2.15 to
            // 2.99 blocks backward, with its width and color cycling by trail % 3 and trail % 2.
            double a = (trail - 4.5) / 4.8;
            double phase = Math.sin(t * 0.42 + trail * 2.2);
            Vec3 wake = mouth.m_82549_(right.m_82490_(a * radius * 0.91))
                    .m_82549_(up.m_82490_(phase * 0.17))
                    .m_82549_(forward.m_82490_(0.78 - 0.20 * Math.abs(a)));
            Vec3 trailEnd = wake.m_82546_(forward.m_82490_(2.15 + 0.42 * (trail % 3)))
                    .m_82549_(right.m_82490_(phase * 0.12))
                    .m_82549_(up.m_82490_(Math.cos(t * 0.29 + trail) * 0.22));
            ribbon(out, m, wake, trailEnd, 0.070 + 0.018 * (trail % 3),
                    255, 210 + 27 * (trail % 2), 120 + 24 * (trail % 3),
                    (int) (156 * fade), camera);
        }
    }

    /**
     * Point on the wave shell for a position angle from -1 to 1 across its width. Height follows
     * (1 - |angle|)^0.57, so it peaks at the center and closes to zero at both ends; angle 0.5
     * gives about 0.674 of full height. At the center, front points sit about 0.92 forward and
     * rear points 1.82 back.
     */
    private static Vec3 strikePoint(Vec3 mouth, Vec3 forward, Vec3 right, Vec3 up, double radius,
                                    double height, double angle, float t, boolean front, boolean top) {
        double opening = Math.max(0.0, 1.0 - Math.abs(angle));
        double measuredStrike = Math.pow(opening, 0.57);
        double jagged = Math.sin(angle * 21.0 + t * 0.30) * 0.09 * opening;
        double vertical = (top ? 1.0 : -1.0) * height * measuredStrike + jagged;
        double depth = front
                ? 0.92 - 0.19 * Math.abs(angle) + 0.055 * Math.sin(angle * 15.0 + t * 0.20)
                : -1.82 + 0.62 * Math.abs(angle);
        return mouth.m_82549_(right.m_82490_(angle * radius))
                .m_82549_(up.m_82490_(vertical))
                .m_82549_(forward.m_82490_(depth));
    }

    /**
     * Quadratic Bezier from a to c with control point b, cut into 18 straight ribbons; at t 0.5
     * the point is 0.25a + 0.5b + 0.25c.
     */
    private static void arc(VertexConsumer out, Matrix4f m, Vec3 a, Vec3 b, Vec3 c, double width, int r, int g, int bl, int alpha, Vec3 camera) { Vec3 last = a; for (int i = 1; i <= 18; i++) { double t = i / 18.0; Vec3 next = a.m_82490_((1 - t) * (1 - t)).m_82549_(b.m_82490_(2 * t * (1 - t))).m_82549_(c.m_82490_(t * t)); ribbon(out, m, last, next, width, r, g, bl, alpha, camera); last = next; } }
    /**
     * Flat band extending width on each side of segment a-b, turned toward the camera by crossing
     * the segment direction with the view vector. If that fails it crosses with world up, then
     * falls back to world x. Zero alpha or a zero-length segment draws nothing.
     */
    private static void ribbon(VertexConsumer out, Matrix4f m, Vec3 a, Vec3 b, double width, int r, int g, int bl, int alpha, Vec3 camera) { if (alpha <= 0) return; Vec3 direction = b.m_82546_(a); if (direction.m_82556_() < 1e-9) return; Vec3 toward = camera.m_82546_(a.m_82549_(b).m_82490_(0.5)), side = direction.m_82537_(toward); if (side.m_82556_() < 1e-9) side = direction.m_82537_(new Vec3(0, 1, 0)); if (side.m_82556_() < 1e-9) side = new Vec3(1, 0, 0); side = side.m_82541_().m_82490_(width); quad(out,m,a.m_82546_(side),a.m_82549_(side),b.m_82549_(side),b.m_82546_(side),r,g,bl,alpha); }
    /**
     * Emits the four corners and then the same corners in reverse order, eight vertices in all, so
     * the quad has both windings like the baked quads above.
     */
    private static void quad(VertexConsumer out, Matrix4f m, Vec3 a, Vec3 b, Vec3 c, Vec3 d, int r, int g, int bl, int alpha) { vert(out,m,a,r,g,bl,alpha); vert(out,m,b,r,g,bl,alpha); vert(out,m,c,r,g,bl,alpha); vert(out,m,d,r,g,bl,alpha); vert(out,m,d,r,g,bl,alpha); vert(out,m,c,r,g,bl,alpha); vert(out,m,b,r,g,bl,alpha); vert(out,m,a,r,g,bl,alpha); }
    /**
     * Transforms the point by m and writes just a position and a color for each vertex.
     */
    private static void vert(VertexConsumer out, Matrix4f m, Vec3 v, int r, int g, int b, int a) { out.m_252986_(m, (float) v.f_82479_, (float) v.f_82480_, (float) v.f_82481_).m_6122_(r, g, b, a).m_5752_(); }
}
