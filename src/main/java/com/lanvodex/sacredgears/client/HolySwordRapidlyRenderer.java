/*
 * Client-side visuals for the Rapidly aura of holy swords. When models are baked, the sword model
 * is wrapped so that, while the holder's aura is active, the item renders with two extra tinted,
 * full-bright glow passes on top of the base sword. Server visual packets and a scan of players
 * every other tick feed shared static state: flare deadlines by entity id, ghost afterimages,
 * streaks and last seen positions. Each tick prunes that state by expiry and caps its size, and it
 * is wiped whenever the client level changes. At the after-particles render stage, every live
 * ghost and streak is drawn as camera-relative translucent quads that fade as their expiry nears.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.lanvodex.sacredgears.holysword.HolySwordRapidly;
import com.lanvodex.sacredgears.holysword.HolySwordRapidlyVisualPacket;
import com.lanvodex.sacredgears.holysword.HolySwordStatusPacket;
import com.lanvodex.sacredgears.item.HolySwordItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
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
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

/**
 * Listens on the mod bus, client side only, so that attach runs during model baking.
 */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class HolySwordRapidlyRenderer {
    /**
     * The only model key that attach looks up and replaces.
     */
    private static final ModelResourceLocation SWORD_MODEL =
            new ModelResourceLocation("sacred_gears", "excalibur_rapidly", "inventory");
    /**
     * Level that the cached visuals belong to. ensureWorld compares by identity, and clientTick
     * nulls it when there is no level, so entering any level clears stale effects.
     */
    private static ClientLevel visualLevel;
    /**
     * Entity id mapped to the level time until which a flare keeps the aura on. receive writes it
     * and clientTick drops expired entries.
     */
    private static final Map<Integer, Long> FLARE_UNTIL = new HashMap<>();
    /**
     * Ghosts and streaks are appended in arrival order, so trim, which cuts from the front,
     * discards the oldest first.
     */
    private static final List<Ghost> GHOSTS = new ArrayList<>();
    private static final List<Streak> STREAKS = new ArrayList<>();
    /**
     * Player UUID mapped to the position seen at the previous even-tick scan. It is replaced
     * wholesale each scan, so players who left or lost the aura are forgotten.
     */
    private static final Map<UUID, Vec3> LAST_POSITIONS = new HashMap<>();

    private record Ghost(Vec3 feet, float yaw, long expires) {}
    private record Streak(Vec3 from, Vec3 to, long expires) {}

    private HolySwordRapidlyRenderer() {}

    @SubscribeEvent
    public static void attach(ModelEvent.ModifyBakingResult event) {
        // If the model is absent from the bake, the map is left untouched and the sword renders
        // without any aura.
        BakedModel sword = event.getModels().get(SWORD_MODEL);
        if (sword == null) return;
        event.getModels().put(SWORD_MODEL, new SelectiveAuraModel(sword));
    }

    /**
     * Swaps in the glowing model while the holder's Rapidly aura is active.
     */
    private static final class SelectiveAuraModel extends BakedModelWrapper<BakedModel> {
        private final BakedModel sword;
        private final BakedModel powered;
        private final ItemOverrides overrides;

        private SelectiveAuraModel(BakedModel sword) {
            super(sword);
            this.sword = sword;
            this.powered = new PoweredModel(sword);
            this.overrides = new ItemOverrides() {
                @Override
                public BakedModel m_173464_(BakedModel model, ItemStack itemStack,
                        @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed) {
                    // The wrapped model's own overrides are asked first, so any override they pick
                    // still wins. The glowing model replaces only the plain sword, and a null
                    // result is treated as the plain sword.
                    BakedModel resolved = sword.m_7343_().m_173464_(sword, itemStack, level, entity, seed);
                    if (resolved == null) resolved = sword;
                    return resolved == sword && auraActive(entity, itemStack) ? powered : resolved;
                }
            };
        }

        /**
         * Returning these overrides makes every resolution of the model for a stack go through the
         * aura check above.
         */
        @Override
        public ItemOverrides m_7343_() { return overrides; }
    }

    /** Renders the sword followed by two glow passes. */
    private static final class PoweredModel extends BakedModelWrapper<BakedModel> {
        private final BakedModel sword;
        private final BakedModel outerGlow;
        private final BakedModel innerGlow;

        private PoweredModel(BakedModel sword) {
            super(sword);
            this.sword = sword;
            // The outer layer is wider (1.35x) with base alpha 100. The inner layer is tighter
            // (1.12x), stronger (140) and pale-tinted.
            this.outerGlow = new BladeGlowModel(sword, 1.35f, 100, false);
            this.innerGlow = new BladeGlowModel(sword, 1.12f, 140, true);
        }

        @Override public boolean m_7521_() { return false; }

        @Override
        public BakedModel applyTransform(ItemDisplayContext displayContext, PoseStack poseStack,
                boolean applyLeftHandTransform) {
            // Delegating to the base model gives the glow passes the same pose as the sword.
            // Returning this keeps this wrapper, and so its extra passes, as the model that is
            // rendered.
            sword.applyTransform(displayContext, poseStack, applyLeftHandTransform);
            return this;
        }

        @Override
        public List<BakedModel> getRenderPasses(ItemStack itemStack, boolean fabulous) {
            // The base passes are copied into a new list so the base model's list is not changed.
            // The glow passes are appended after the sword, outer before inner.
            List<BakedModel> passes = new ArrayList<>(sword.getRenderPasses(itemStack, fabulous));
            passes.add(outerGlow);
            passes.add(innerGlow);
            return passes;
        }
    }

    /**
     * A scaled, tinted, full-bright copy of the sword's upper quads with a
     * pulsing alpha.
     */
    private static final class BladeGlowModel extends BakedModelWrapper<BakedModel> {
        private final BakedModel sword;
        private final float expansion;
        private final int opacity;
        private final boolean pale;

        private BladeGlowModel(BakedModel sword, float expansion, int opacity, boolean pale) {
            super(sword);
            this.sword = sword;
            this.expansion = expansion;
            this.opacity = opacity;
            this.pale = pale;
        }

        @Override public boolean m_7521_() { return false; }
        @Override public boolean m_7541_() { return false; }

        @Override
        public List<RenderType> getRenderTypes(ItemStack stack, boolean fabulous) {
            // Each glow quad uses this one render type, whatever types the sword itself uses.
            return List.of(RenderType.m_110473_(InventoryMenu.f_39692_));
        }

        @Override
        public List<BakedQuad> m_213637_(@Nullable BlockState state,
                @Nullable Direction side, RandomSource random) {
            // Both quad entry points build from the base model's quads and ignore model data and
            // render type, so the glow looks the same whichever path the renderer takes.
            return glowQuads(sword.m_213637_(state, side, random));
        }

        @Override
        public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side,
                RandomSource random, ModelData modelData, @Nullable RenderType renderType) {
            return glowQuads(sword.m_213637_(state, side, random));
        }

        /**
         * Builds recoloured, enlarged copies of the upper quads. The alpha pulses between 0.70 and
         * 1.00 of opacity: 70 to 100 for the outer layer and 98 to 140 for the inner. The pale
         * layer's phase is offset by 1.3 radians so the two layers do not peak together.
         */
        private List<BakedQuad> glowQuads(List<BakedQuad> originals) {
            if (originals.isEmpty()) return List.of();
            Minecraft minecraft = Minecraft.m_91087_();
            // With no level loaded, the time falls back to 0, which gives a steady pulse instead
            // of failing.
            long tick = minecraft.f_91073_ == null ? 0L : minecraft.f_91073_.m_46467_();
            double pulse = 0.85 + 0.15 * Math.sin(tick * 0.52 + (pale ? 1.3 : 0.0));
            int alpha = (int) (opacity * pulse);
            // Packs alpha into the top byte, then the tint bytes: 47/179/255 for outer,
            // 178/235/255 for pale. For example, the outer layer at full pulse gives alpha 100, so
            // the value is 0x642FB3FF.
            int argb = (alpha << 24) | (pale ? 178 << 16 : 47 << 16) | (pale ? 235 << 8 : 179 << 8) | 255;
            List<BakedQuad> result = new ArrayList<>();
            for (BakedQuad original : originals) {
                int[] source = original.m_111303_();
                // The vertex data must split evenly into four vertices of at least 8 ints each;
                // other layouts are skipped rather than rewritten. stride is the number of ints
                // per vertex, with x, y and z at offsets 0 to 2.
                if (source.length < 32 || source.length % 4 != 0) continue;
                int stride = source.length / 4;
                float maxY = Float.NEGATIVE_INFINITY;
                for (int i = 0; i < 4; i++) {
                    maxY = Math.max(maxY, Float.intBitsToFloat(source[i * stride + 1]));
                }
                if (maxY < 0.53125f) continue; // Quads wholly below this height get no glow.
                // The data is cloned so the base model's own quad data stays untouched.
                int[] copy = source.clone();
                for (int i = 0; i < 4; i++) {
                    int base = i * stride;
                    float x = Float.intBitsToFloat(copy[base]);
                    float y = Float.intBitsToFloat(copy[base + 1]);
                    float z = Float.intBitsToFloat(copy[base + 2]);
                    // x and z are scaled about 0.53125, so the copy swells around that vertical
                    // line. For example, outer x=0.6 becomes 0.53125+0.06875*1.35≈0.624. y is
                    // raised by 0.0126 (outer) or 0.00432 (inner).
                    x = 0.53125f + (x - 0.53125f) * expansion;
                    z = 0.53125f + (z - 0.53125f) * expansion;
                    y += (expansion - 1f) * 0.036f;
                    copy[base] = Float.floatToRawIntBits(x);
                    copy[base + 1] = Float.floatToRawIntBits(y);
                    copy[base + 2] = Float.floatToRawIntBits(z);
                    // Each vertex gets the packed tint, and offset 6 gets 0x00F000F0 so the copy
                    // stays full-bright whatever the world light.
                    copy[base + 3] = argb;
                    copy[base + 6] = 0x00F000F0;
                }
                // A tint index of -1 keeps item colour tinting from being applied over the glow
                // colour. Shading is disabled.
                result.add(new BakedQuad(copy, -1, original.m_111306_(), original.m_173410_(), false));
            }
            return result;
        }
    }

    /**
     * True only for a player whose stack is a RAPIDLY or EX_DURANDAL holy sword and whose
     * m_21205_() holds the same Item, compared by Item rather than by stack. The attribute
     * modifier check works for any player. Otherwise it falls back to the local HUD status, which
     * applies only to the local player, only when the status names this sword kind, and only while
     * surge ticks remain.
     */
    public static boolean surgeActive(@Nullable LivingEntity entity, ItemStack stack) {
        if (!(entity instanceof Player player) || !(stack.m_41720_() instanceof HolySwordItem sword)
                || (sword.kind() != HolySwordItem.Kind.RAPIDLY && sword.kind() != HolySwordItem.Kind.EX_DURANDAL)
                || player.m_21205_().m_41720_() != stack.m_41720_()) return false;
        AttributeInstance attribute = player.m_21051_(Attributes.f_22279_);
        if (attribute != null && attribute.m_22111_(HolySwordRapidly.MOVEMENT_ID) != null) return true;
        Minecraft minecraft = Minecraft.m_91087_();
        HolySwordStatusPacket hud = ClientHolySwordStatus.latest();
        return player == minecraft.f_91074_ && hud != null
                && hud.swordOrdinal() == sword.kind().ordinal() && hud.rapidlySurgeTicks() > 0;
    }

    /**
     * The aura is on during a surge, or during a recent flare when the same sword-kind and
     * held-item checks hold.
     */
    private static boolean auraActive(@Nullable LivingEntity entity, ItemStack stack) {
        return surgeActive(entity, stack) || (entity instanceof Player player
                && flareActive(player.m_19879_())
                && stack.m_41720_() instanceof HolySwordItem sword
                && (sword.kind() == HolySwordItem.Kind.RAPIDLY
                        || sword.kind() == HolySwordItem.Kind.EX_DURANDAL)
                && player.m_21205_().m_41720_() == stack.m_41720_());
    }

    private static boolean flareActive(int entityId) {
        Minecraft minecraft = Minecraft.m_91087_();
        // The deadline is exclusive: a flare set to now+9 is gone on the ninth tick.
        return minecraft.f_91073_ != null
                && FLARE_UNTIL.getOrDefault(entityId, 0L) > minecraft.f_91073_.m_46467_();
    }

    /**
     * ensureWorld runs first so entries from a previous level never mix with new ones. Effect 0
     * only flares the aura for 14 ticks. Any other effect flares for 9 ticks and also lays a
     * trail, unless the target player's transparency mode is 2 or higher; in that case the flare
     * is still recorded.
     */
    public static void receive(HolySwordRapidlyVisualPacket packet) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) return;
        ensureWorld(minecraft.f_91073_);
        long now = minecraft.f_91073_.m_46467_();
        FLARE_UNTIL.put(packet.entityId(), now + (packet.effect() == 0 ? 14L : 9L));
        if (packet.effect() != 0) {
            if (minecraft.f_91073_.m_6815_(packet.entityId()) instanceof Player player
                    && ClientHolySwordTransparency.modeFor(player) >= 2) return;
            Vec3 from = packet.from();
            Vec3 to = packet.to();
            double distance = from.m_82554_(to);
            // One ghost per 0.85 blocks, clamped to 1 to 12. For example, 5 blocks gives 5.88, so
            // 5 ghosts at fractions 0, 0.2, …, 0.8, and the end point itself gets none. 20 blocks
            // gives 23, capped to 12.
            int ghosts = Math.max(1, Math.min(12, (int) (distance / .85)));
            for (int i = 0; i < ghosts; i++) {
                Vec3 point = from.m_165921_(to, i / (double) ghosts);
                // Expiries are staggered by i%3, at 7, 8 and 9 ticks, so the trail fades unevenly.
                GHOSTS.add(new Ghost(point, packet.yaw(), now + 7L + (i % 3)));
            }
            STREAKS.add(new Streak(from, to, now + 9L));
        }
        trim();
    }

    private static void ensureWorld(ClientLevel level) {
        if (visualLevel == level) return;
        visualLevel = level;
        FLARE_UNTIL.clear();
        GHOSTS.clear();
        STREAKS.clear();
        LAST_POSITIONS.clear();
    }

    /**
     * Keeps only the newest 140 ghosts and 40 streaks.
     */
    private static void trim() {
        if (GHOSTS.size() > 140) GHOSTS.subList(0, GHOSTS.size() - 140).clear();
        if (STREAKS.size() > 40) STREAKS.subList(0, STREAKS.size() - 40).clear();
    }

    /**
     * Listens on the Forge bus, client side only, for tick and level-render events.
     */
    @Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static final class ForgeRenderEvents {
        private ForgeRenderEvents() {}

        @SubscribeEvent
        public static void clientTick(TickEvent.ClientTickEvent event) {
            // Runs once per client tick, in the END phase only.
            if (event.phase != TickEvent.Phase.END) return;
            Minecraft minecraft = Minecraft.m_91087_();
            // Nulling visualLevel when there is no level forces a full clear on the next level,
            // even if it is the same instance.
            if (minecraft.f_91073_ == null) {
                visualLevel = null;
                return;
            }
            ensureWorld(minecraft.f_91073_);
            long now = minecraft.f_91073_.m_46467_();
            FLARE_UNTIL.entrySet().removeIf(entry -> entry.getValue() <= now);
            GHOSTS.removeIf(ghost -> ghost.expires() <= now);
            STREAKS.removeIf(streak -> streak.expires() <= now);
            // The position scan runs on even level times only, so each ghost spacing covers two
            // ticks of movement.
            if (now % 2 != 0) return;
            Map<UUID, Vec3> next = new HashMap<>();
            for (Player player : minecraft.f_91073_.m_6907_()) {
                // Skipped players are left out of next, so their old position is dropped. When
                // they resume, the first scan only records a position and draws no ghost.
                if (player.m_5833_()
                        || !auraActive(player, player.m_21205_())
                        || ClientHolySwordTransparency.modeFor(player) >= 2) continue;
                Vec3 current = player.m_20182_();
                Vec3 previous = LAST_POSITIONS.get(player.m_20148_());
                // The movement measure must lie strictly between 0.2 and 40: standing still leaves
                // nothing, and very large jumps leave no trail.
                if (previous != null && current.m_82557_(previous) > .2
                        && current.m_82557_(previous) < 40) {
                    // The ghost sits where the player was, but faces the current yaw. A streak is
                    // added only while the surge is active, not during a flare alone.
                    GHOSTS.add(new Ghost(previous, player.m_146908_(), now + 7L));
                    if (surgeActive(player, player.m_21205_())) STREAKS.add(new Streak(previous, current, now + 7L));
                }
                next.put(player.m_20148_(), current);
            }
            // The map is replaced, not merged, so it holds only players seen in this scan.
            LAST_POSITIONS.clear();
            LAST_POSITIONS.putAll(next);
            trim();
        }

        @SubscribeEvent
        public static void renderWorld(RenderLevelStageEvent event) {
            // Drawing happens only at this stage.
            if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.f_91073_ == null || (GHOSTS.isEmpty() && STREAKS.isEmpty())) return;
            ensureWorld(minecraft.f_91073_);
            // Every position is made relative to the camera by subtracting its position.
            Vec3 eye = event.getCamera().m_90583_();
            PoseStack pose = event.getPoseStack();
            MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();
            // All ghosts and streaks share one buffer of one render type, which is flushed once at
            // the end.
            VertexConsumer consumer = buffers.m_6299_(RenderType.m_110502_());
            long now = minecraft.f_91073_.m_46467_();
            for (Ghost ghost : GHOSTS) {
                // Alpha is the remaining ticks, including the partial tick, divided by 9 and
                // clamped to 0–1. For example, a ghost expiring at now+7 with partial 0.5 starts
                // at 6.5/9≈0.72. A streak from receive that expires at now+9 starts fully opaque.
                float alpha = Math.max(0f, Math.min(1f,
                        (ghost.expires() - now - event.getPartialTick()) / 9f));
                // Push and pop keep each ghost's translation and rotation from leaking into the
                // next ghost or the streaks.
                pose.m_85836_();
                pose.m_85837_(ghost.feet().f_82479_ - eye.f_82479_,
                        ghost.feet().f_82480_ - eye.f_82480_,
                        ghost.feet().f_82481_ - eye.f_82481_);
                pose.m_252781_(Axis.f_252436_.m_252977_(-ghost.yaw()));
                drawAfterimage(pose.m_85850_().m_252922_(), consumer, alpha);
                pose.m_85849_();
            }
            for (Streak streak : STREAKS) {
                float alpha = Math.max(0f, Math.min(1f,
                        (streak.expires() - now - event.getPartialTick()) / 9f));
                // Streaks use the pose as is, because their end points are already
                // camera-relative.
                drawStreak(event.getPoseStack().m_85850_().m_252922_(), consumer,
                        streak.from().m_82546_(eye), streak.to().m_82546_(eye), alpha);
            }
            buffers.m_109912_(RenderType.m_110502_());
        }
    }

    /**
     * Draws a fading player silhouette from two crossed planes of flat quads.
     */
    private static void drawAfterimage(Matrix4f matrix, VertexConsumer consumer, float alpha) {
        // The peak alpha is 76 out of 255. A fully faded ghost draws nothing.
        int a = (int) (76f * alpha);
        if (a <= 0) return;
        // The same body parts are drawn in two perpendicular planes, so the silhouette stays
        // visible from any side.
        for (int crossed = 0; crossed < 2; crossed++) {
            flatPart(matrix, consumer, crossed, -.18f, 1.47f, .18f, 1.84f,
                    255, 240, 158, a); // Head.
            flatPart(matrix, consumer, crossed, -.23f, .78f, .23f, 1.46f,
                    255, 194, 67, a);  // Body.
            flatPart(matrix, consumer, crossed, -.38f, .78f, -.23f, 1.43f,
                    255, 208, 91, a);  // Arm.
            flatPart(matrix, consumer, crossed, .23f, .78f, .38f, 1.43f,
                    255, 208, 91, a);  // Arm.
            flatPart(matrix, consumer, crossed, -.21f, .03f, -.025f, .78f,
                    255, 220, 110, a); // Leg.
            flatPart(matrix, consumer, crossed, .025f, .03f, .21f, .78f,
                    255, 220, 110, a); // Leg.
        }
    }

    /**
     * Axis 0 lays the rectangle in the x–y plane at z=0. Any other value puts the same horizontal
     * range along z at x=0.
     */
    private static void flatPart(Matrix4f matrix, VertexConsumer consumer, int axis,
            float x1, float y1, float x2, float y2, int r, int g, int b, int a) {
        if (axis == 0) quad(consumer, matrix, x1, y1, 0, x2, y1, 0, x2, y2, 0, x1, y2, 0, r, g, b, a);
        else quad(consumer, matrix, 0, y1, x1, 0, y1, x2, 0, y2, x2, 0, y2, x1, r, g, b, a);
    }

    /**
     * Draws a tapered ribbon from from to to at two heights. It is 0.32 wide on each side at the
     * start and 0.064 at the end. Paths with a length measure under 0.1 are skipped.
     */
    private static void drawStreak(Matrix4f matrix, VertexConsumer consumer,
            Vec3 from, Vec3 to, float alpha) {
        Vec3 delta = to.m_82546_(from);
        if (delta.m_82556_() < .1) return;
        // (-dz, 0, dx) is horizontal and perpendicular to the path, so the ribbon lies flat,
        // spread sideways.
        Vec3 right = new Vec3(-delta.f_82481_, 0, delta.f_82479_).m_82541_().m_82490_(.32);
        int a = (int) (120f * alpha);
        for (int layer = 0; layer < 2; layer++) {
            // The lower layer sits at 0.5 and is more orange. The upper layer at 1.26 is paler.
            double height = layer == 0 ? .5 : 1.26;
            Vec3 a0 = from.m_82520_(0, height, 0);
            Vec3 a1 = to.m_82520_(0, height, 0);
            quad(consumer, matrix,
                    (float) (a0.f_82479_ - right.f_82479_), (float) a0.f_82480_,
                    (float) (a0.f_82481_ - right.f_82481_),
                    (float) (a0.f_82479_ + right.f_82479_), (float) a0.f_82480_,
                    (float) (a0.f_82481_ + right.f_82481_),
                    (float) (a1.f_82479_ + right.f_82479_ * .2),
                    (float) a1.f_82480_, (float) (a1.f_82481_ + right.f_82481_ * .2),
                    (float) (a1.f_82479_ - right.f_82479_ * .2),
                    (float) a1.f_82480_, (float) (a1.f_82481_ - right.f_82481_ * .2),
                    255, layer == 0 ? 177 : 243, layer == 0 ? 39 : 155, a);
        }
    }

    private static void vertex(VertexConsumer consumer, Matrix4f matrix, float x, float y,
            float z, int r, int g, int b, int a) {
        // Each vertex carries only position and colour, with no texture or light data.
        consumer.m_252986_(matrix, x, y, z).m_6122_(r, g, b, a).m_5752_();
    }

    /**
     * The four corners are emitted, then the same corners in reverse order, so the quad is visible
     * from both sides.
     */
    private static void quad(VertexConsumer consumer, Matrix4f matrix,
            float ax, float ay, float az, float bx, float by, float bz,
            float cx, float cy, float cz, float dx, float dy, float dz,
            int r, int g, int b, int a) {
        vertex(consumer, matrix, ax, ay, az, r, g, b, a);
        vertex(consumer, matrix, bx, by, bz, r, g, b, a);
        vertex(consumer, matrix, cx, cy, cz, r, g, b, a);
        vertex(consumer, matrix, dx, dy, dz, r, g, b, a);
        vertex(consumer, matrix, dx, dy, dz, r, g, b, a);
        vertex(consumer, matrix, cx, cy, cz, r, g, b, a);
        vertex(consumer, matrix, bx, by, bz, r, g, b, a);
        vertex(consumer, matrix, ax, ay, az, r, g, b, a);
    }
}
