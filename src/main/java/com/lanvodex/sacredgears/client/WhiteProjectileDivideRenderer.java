/*
 * Draws a glowing orb with outward-moving rings at the hand of players flagged through setActive,
 * both while player models are rendered and in the local first-person hand view. Flags live in a
 * static id set that is cleared whenever the client's level object changes, and each render
 * handler skips the frame in which it sees such a change. In third person, pre saves and then
 * raises the arm and sleeve on the side given by m_5737_, and post draws the effect and puts the
 * saved rotations back, so the two must pair up for each player. Both views share the same
 * geometry path: renderHolyOrb stacks layered crossed quads through drawPlane and vertex, and
 * renderExpandingRipples emits segmented rings through renderRippleBand and rippleVertex, all
 * double-sided.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@Mod.EventBusSubscriber(
        modid = "sacred_gears",
        bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT
)
public final class WhiteProjectileDivideRenderer {

    private static final ResourceLocation ORB = new ResourceLocation(
            "sacred_gears",
            "textures/effect/white_projectile_divide_orb.png"
    );

    private static final ResourceLocation RING = new ResourceLocation(
            "sacred_gears",
            "textures/effect/half_dimension_wing_ripple.png"
    );

    /**
     * Each render type is built once from its texture; the two effect entry points request a
     * consumer for ORB_RENDER before the orb and for RING_RENDER before the ripples.
     */
    private static final RenderType ORB_RENDER = RenderType.m_234338_(ORB);
    private static final RenderType RING_RENDER = RenderType.m_234338_(RING);

    /**
     * Ids of players showing the effect: filled by setActive, read by isActive and every handler,
     * emptied on a level change, and an id is dropped by post when its entity fails the
     * m_6084_/m_5833_ check.
     */
    private static final Set<UUID> ACTIVE = new HashSet<>();
    /**
     * Arm and sleeve rotations saved by pre and taken out by restoreArmPose in post, so an entry
     * normally lasts only between those two events.
     */
    private static final Map<UUID, ArmPose> SAVED_POSES = new HashMap<>();

    /**
     * Last level seen; comparing the current level to it by identity is how all four entry points
     * detect a new level and discard stale flags and poses.
     */
    private static Level lastLevel;

    /**
     * Ring geometry: 64 segments per band (an angle step of 2π/64), 5 staggered waves, and one
     * expand-and-fade cycle every 26 ticks.
     */
    private static final int RIPPLE_SEGMENTS = 64;
    private static final int RIPPLE_WAVES = 5;
    private static final float RIPPLE_PERIOD_TICKS = 26.0F;

    private WhiteProjectileDivideRenderer() {
    }

    public static boolean isActive(UUID playerId) {
        return ACTIVE.contains(playerId);
    }

    /**
     * Does nothing while no level is loaded. On a level change it clears the old state but, unlike
     * the render handlers, still applies this request, so a flag set right after joining a level
     * is kept. Turning off removes both the flag and any saved pose.
     */
    public static void setActive(UUID playerId, boolean active) {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91073_ == null) {
            return;
        }

        if (mc.f_91073_ != lastLevel) {
            ACTIVE.clear();
            SAVED_POSES.clear();
            lastLevel = mc.f_91073_;
        }

        if (active) {
            ACTIVE.add(playerId);
        } else {
            ACTIVE.remove(playerId);
            SAVED_POSES.remove(playerId);
        }
    }

    /**
     * For a flagged player passing the m_6084_/m_5833_ checks, records the current rotations of
     * the arm and sleeve on the m_5737_ side and then overrides them. The model comes from the
     * renderer rather than the entity, so post must put the values back before the model is drawn
     * again.
     */
    @SubscribeEvent
    public static void pre(RenderPlayerEvent.Pre event) {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91073_ == null) {
            return;
        }

        if (mc.f_91073_ != lastLevel) {
            ACTIVE.clear();
            SAVED_POSES.clear();
            lastLevel = mc.f_91073_;
            // Returning here skips the pose change for this frame; post then sees the same level
            // and finds no saved pose to restore.
            return;
        }

        if (!ACTIVE.contains(event.getEntity().m_20148_())
                || !event.getEntity().m_6084_()
                || event.getEntity().m_5833_()) {
            return;
        }

        PlayerModel<?> model = event.getRenderer().m_7200_();

        ModelPart arm = arm(model, event.getEntity().m_5737_());
        ModelPart sleeve = sleeve(model, event.getEntity().m_5737_());

        SAVED_POSES.put(
                event.getEntity().m_20148_(),
                new ArmPose(
                        arm.f_104203_,
                        arm.f_104204_,
                        arm.f_104205_,
                        sleeve.f_104203_,
                        sleeve.f_104204_,
                        sleeve.f_104205_
                )
        );

        // Raise the main arm straight forward while the effect is active
        arm.f_104203_ = (float) (-Math.PI / 2.0F);
        arm.f_104204_ = 0.0F;
        arm.f_104205_ = 0.0F;

        // The sleeve copies the arm's angles so the two parts stay aligned while raised.
        sleeve.f_104203_ = arm.f_104203_;
        sleeve.f_104204_ = arm.f_104204_;
        sleeve.f_104205_ = arm.f_104205_;
    }

    /**
     * The effect is drawn only if the player is still flagged and passes the same checks as pre.
     * The pose is restored either way, and a player failing the checks is unflagged, so it needs
     * another setActive call to show the effect again.
     */
    @SubscribeEvent
    public static void post(RenderPlayerEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91073_ == null) {
            return;
        }

        if (mc.f_91073_ != lastLevel) {
            ACTIVE.clear();
            SAVED_POSES.clear();
            lastLevel = mc.f_91073_;
            return;
        }

        UUID id = event.getEntity().m_20148_();

        boolean active = ACTIVE.contains(id)
                && event.getEntity().m_6084_()
                && !event.getEntity().m_5833_();

        if (active) {
            renderThirdPersonEffect(event);
        }

        // Restoring after drawing is fine because the effect uses only the event's pose stack, not
        // the model parts.
        restoreArmPose(event);

        if (!active) {
            ACTIVE.remove(id);
            SAVED_POSES.remove(id);
        }
    }

    /**
     * Draws the effect for the local player when the camera type is FIRST_PERSON; accepting only
     * the MAIN_HAND event keeps it to one orb per frame.
     */
    @SubscribeEvent
    public static void renderFirstPerson(RenderHandEvent event) {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            return;
        }

        if (mc.f_91073_ != lastLevel) {
            ACTIVE.clear();
            SAVED_POSES.clear();
            lastLevel = mc.f_91073_;
            return;
        }

        if (mc.f_91066_.m_92176_() != CameraType.FIRST_PERSON) {
            return;
        }

        if (!ACTIVE.contains(mc.f_91074_.m_20148_())) {
            return;
        }

        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        PoseStack pose = event.getPoseStack();
        VertexConsumer orbOut = event.getMultiBufferSource().m_6299_(ORB_RENDER);

        // Tick count plus partial tick gives a smoothly increasing time that drives spin, pulse
        // and ripple phase.
        float age = mc.f_91074_.f_19797_ + event.getPartialTick();
        float equip = event.getEquipProgress();
        float swing = event.getSwingProgress();

        HumanoidArm arm = mc.f_91074_.m_5737_();
        // side mirrors the offset and tilt to the m_5737_ arm: RIGHT gives x = +0.42 and -10°
        // about f_252436_, any other value x = -0.42 and +10°.
        float side = arm == HumanoidArm.RIGHT ? 1.0F : -1.0F;

        pose.m_85836_();

        try {
            // Example: a right arm with equip = 1 gives an offset of (0.42, -0.28, -0.55); swing =
            // 1 changes the f_252529_ tilt from -12° to -8°.
            pose.m_85837_(0.42 * side, -0.18 + equip * -0.10, -0.55);
            pose.m_252781_(Axis.f_252436_.m_252977_(10.0F * -side));
            pose.m_252781_(Axis.f_252529_.m_252977_(-12.0F + swing * 4.0F));

            pose.m_85841_(0.72F, 0.72F, 0.72F);

            // First-person sizes: orb base 0.36, rings starting 0.58 ahead, travelling 0.92
            // further and growing to radius 2.28, all under the 0.72 scale.
            renderHolyOrb(pose, orbOut, age, 0.36F);
            renderExpandingRipples(pose, event.getMultiBufferSource().m_6299_(RING_RENDER), age, 0.58F, 2.28F, 0.92F);
        } finally {
            // Running m_85849_ in finally pairs it with the m_85836_ above even if drawing throws.
            pose.m_85849_();
        }
    }

    /**
     * LEFT maps to f_102812_ and any other value to f_102811_; sleeve uses the same rule, so both
     * always address the same side.
     */
    private static ModelPart arm(PlayerModel<?> model, HumanoidArm side) {
        return side == HumanoidArm.LEFT ? model.f_102812_ : model.f_102811_;
    }

    private static ModelPart sleeve(PlayerModel<?> model, HumanoidArm side) {
        return side == HumanoidArm.LEFT ? model.f_103374_ : model.f_103375_;
    }

    /**
     * Removing the entry means each saved pose is applied at most once; no entry (pre skipped, or
     * the id was cleared) means nothing to restore. The side is read again from m_5737_, so it
     * must match what pre used.
     */
    private static void restoreArmPose(RenderPlayerEvent.Post event) {
        ArmPose pose = SAVED_POSES.remove(event.getEntity().m_20148_());

        if (pose == null) {
            return;
        }

        PlayerModel<?> model = event.getRenderer().m_7200_();

        ModelPart arm = arm(model, event.getEntity().m_5737_());
        ModelPart sleeve = sleeve(model, event.getEntity().m_5737_());

        arm.f_104203_ = pose.xRot();
        arm.f_104204_ = pose.yRot();
        arm.f_104205_ = pose.zRot();

        sleeve.f_104203_ = pose.sleeveX();
        sleeve.f_104204_ = pose.sleeveY();
        sleeve.f_104205_ = pose.sleeveZ();
    }

    private static void renderThirdPersonEffect(RenderPlayerEvent.Post event) {
        PoseStack pose = event.getPoseStack();
        VertexConsumer orbOut = event.getMultiBufferSource().m_6299_(ORB_RENDER);

        float bodyYaw = Mth.m_14189_(
                event.getPartialTick(),
                event.getEntity().f_20884_,
                event.getEntity().f_20883_
        );

        float age = event.getEntity().f_19797_ + event.getPartialTick();
        // The sign is opposite to first person because the (-1, -1, 1) scale below flips x: a
        // RIGHT arm gives side = -1, which lands at +0.29375 after the flip.
        float side = event.getEntity().m_5737_() == HumanoidArm.RIGHT ? -1.0F : 1.0F;

        pose.m_85836_();

        try {
            // Match the player model's body space, then move to the raised hand
            pose.m_252781_(Axis.f_252436_.m_252977_(180.0F - bodyYaw));
            pose.m_85841_(-1.0F, -1.0F, 1.0F);

            // These translations happen after the y flip, so negative y offsets here point the
            // other way from before the scale; the net y offset is -1.501 + 0.146875 = -1.354.
            pose.m_85837_(0.0, -1.501, 0.0);
            pose.m_85837_(side * 0.29375, 0.146875, -0.78);

            // Third person uses a larger orb (base 0.46) and rings (start 0.64, radius up to 2.55,
            // travel 1.0) than first person.
            renderHolyOrb(pose, orbOut, age, 0.46F);
            renderExpandingRipples(pose, event.getMultiBufferSource().m_6299_(RING_RENDER), age, 0.64F, 2.55F, 1.0F);
        } finally {
            pose.m_85849_();
        }
    }

    /**
     * Spins the orb 9° and 4° per tick about two axes and emits four nested layers, outermost and
     * faintest first, all scaled by one pulse factor. Example with base 0.36 and pulse 1: sizes
     * 0.666, 0.482, 0.338 and 0.202 with alpha 0.26, 0.52, 0.88 and 1.0.
     */
    private static void renderHolyOrb(PoseStack pose, VertexConsumer out, float age, float baseSize) {
        // The pulse adds two m_14031_ terms weighted 0.08 and 0.04 at rates 0.42 and 0.91 per tick
        // of age.
        float pulse = 1.0F
                + 0.08F * Mth.m_14031_(age * 0.42F)
                + 0.04F * Mth.m_14031_(age * 0.91F);

        pose.m_85836_();

        try {
            pose.m_252781_(Axis.f_252436_.m_252977_(age * 9.0F));
            pose.m_252781_(Axis.f_252529_.m_252977_(age * 4.0F));

            drawHolyLightOrb(pose, out, baseSize * 1.85F * pulse, 1.0F, 0.84F, 0.18F, 0.26F);
            drawHolyLightOrb(pose, out, baseSize * 1.34F * pulse, 1.0F, 0.93F, 0.38F, 0.52F);
            drawHolyLightOrb(pose, out, baseSize * 0.94F * pulse, 1.0F, 0.98F, 0.67F, 0.88F);
            drawHolyLightOrb(pose, out, baseSize * 0.56F * pulse, 1.0F, 1.0F, 0.90F, 1.0F);
        } finally {
            pose.m_85849_();
        }
    }

    /**
     * Builds one layer from four double-sided unit quads scaled by size. The rotations accumulate:
     * quads at 0°, 45° and 90° about f_252436_, then the last turned a further 90° about
     * f_252529_, with alpha lowered to 96%, 92% and 76%.
     */
    private static void drawHolyLightOrb(
            PoseStack pose,
            VertexConsumer out,
            float size,
            float r,
            float g,
            float b,
            float a
    ) {
        pose.m_85836_();

        try {
            pose.m_85841_(size, size, size);

            drawPlane(pose, out, r, g, b, a);

            pose.m_252781_(Axis.f_252436_.m_252977_(45.0F));
            drawPlane(pose, out, r, g, b, a * 0.96F);

            pose.m_252781_(Axis.f_252436_.m_252977_(45.0F));
            drawPlane(pose, out, r, g, b, a * 0.92F);

            pose.m_252781_(Axis.f_252529_.m_252977_(90.0F));
            drawPlane(pose, out, r, g, b, a * 0.76F);
        } finally {
            pose.m_85849_();
        }
    }

    /**
     * Draws RIPPLE_WAVES rings, each at its own point in the 26-tick cycle; 5 waves × 5.2 ticks
     * equals the period, so the waves sit a fifth of a cycle apart.
     */
    private static void renderExpandingRipples(
            PoseStack pose,
            VertexConsumer output,
            float age,
            float startZ,
            float maxRadius,
            float distanceScale
    ) {
        for (int wave = 0; wave < RIPPLE_WAVES; wave++) {
            // phase runs 0 to 1 per cycle and ease = 1 − (1 − phase)² rises fast then slows.
            // Example at age 13, wave 0: phase 0.5, ease 0.75, and with maxRadius 2.28 the radius
            // is 0.42 + 1.86 × 0.75 = 1.815.
            float phase = ((age + wave * 5.2F) % RIPPLE_PERIOD_TICKS) / RIPPLE_PERIOD_TICKS;
            float ease = 1.0F - (1.0F - phase) * (1.0F - phase);

            float radius = 0.42F + (maxRadius - 0.42F) * ease;
            // Alpha falls as (1 − phase)^0.92, and the min() term fades in from 0.16 over the
            // first ~5% of the cycle; at phase 0.5 alpha is about 0.53.
            float alpha = (float) Math.pow(1.0F - phase, 0.92);
            alpha *= Math.min(1.0F, phase * 16.0F + 0.16F);

            // Rings late in their cycle (phase above about 0.987) fall under this cutoff and are
            // skipped entirely.
            if (alpha < 0.018F) {
                continue;
            }

            pose.m_85836_();

            try {
                // Each ring moves along −z as it grows, from startZ at ease 0 to startZ +
                // distanceScale at ease 1.
                pose.m_85837_(0.0, 0.0, -(startZ + distanceScale * ease));

                float width = 0.12F + 0.08F * ease;

                // One ring is three concentric bands: a faint halo 1.95× as wide, the main band,
                // and a thin bright rim shifted outward by 11% of the width.
                renderRippleBand(pose, output, radius, width * 1.95F, 0.22F, 0.82F, 1.0F, alpha * 0.42F);
                renderRippleBand(pose, output, radius, width, 0.38F, 0.94F, 1.0F, alpha * 0.92F);
                renderRippleBand(pose, output, radius + width * 0.11F, width * 0.42F, 0.92F, 0.99F, 1.0F, alpha * 0.80F);
            } finally {
                pose.m_85849_();
            }
        }
    }

    /**
     * Emits the band as RIPPLE_SEGMENTS quads between the inner and outer radius in the local z =
     * 0 plane, with the pose matrices read once before the loop; one band is 64 × 2 × 4 = 512
     * vertices.
     */
    private static void renderRippleBand(
            PoseStack pose,
            VertexConsumer out,
            float radius,
            float width,
            float red,
            float green,
            float blue,
            float alpha
    ) {
        Matrix4f m = pose.m_85850_().m_252922_();
        Matrix3f n = pose.m_85850_().m_252943_();

        // inner is held at 0.03 or more, so a band wider than twice its radius does not cross the
        // centre; outer has no limit.
        float inner = Math.max(0.03F, radius - width * 0.5F);
        float outer = radius + width * 0.5F;

        int segments = RIPPLE_SEGMENTS;

        for (int i = 0; i < segments; i++) {
            // 6.2831855 is 2π, so segment i spans i/64 to (i+1)/64 of a full turn and the last one
            // closes the ring at 2π.
            float a0 = 6.2831855F * i / segments;
            float a1 = 6.2831855F * (i + 1) / segments;

            float x0 = Mth.m_14089_(a0);
            float y0 = Mth.m_14031_(a0);

            float x1 = Mth.m_14089_(a1);
            float y1 = Mth.m_14031_(a1);

            // Emit both faces so the ring is visible from either side
            for (int face = 0; face < 2; face++) {
                float normal = face == 0 ? 1.0F : -1.0F;

                // The second face lists the same corners in reverse order with the normal negated,
                // giving the opposite winding.
                if (face == 0) {
                    rippleVertex(out, m, n, inner * x0, inner * y0, red, green, blue, alpha, normal);
                    rippleVertex(out, m, n, inner * x1, inner * y1, red, green, blue, alpha, normal);
                    rippleVertex(out, m, n, outer * x1, outer * y1, red, green, blue, alpha, normal);
                    rippleVertex(out, m, n, outer * x0, outer * y0, red, green, blue, alpha, normal);
                } else {
                    rippleVertex(out, m, n, outer * x0, outer * y0, red, green, blue, alpha, normal);
                    rippleVertex(out, m, n, outer * x1, outer * y1, red, green, blue, alpha, normal);
                    rippleVertex(out, m, n, inner * x1, inner * y1, red, green, blue, alpha, normal);
                    rippleVertex(out, m, n, inner * x0, inner * y0, red, green, blue, alpha, normal);
                }
            }
        }
    }

    /**
     * Writes one ring vertex at z = 0, with texture coordinates tied to position as 0.5 + 0.22·x,
     * so a point at radius 1 sits 0.22 from the texture centre; alpha passes through m_14036_ with
     * bounds 0 and 1.
     */
    private static void rippleVertex(
            VertexConsumer out,
            Matrix4f m,
            Matrix3f n,
            float x,
            float y,
            float red,
            float green,
            float blue,
            float alpha,
            float normal
    ) {
        out.m_252986_(m, x, y, 0.0F)
                .m_85950_(red, green, blue, Mth.m_14036_(alpha, 0.0F, 1.0F))
                .m_7421_(0.5F + x * 0.22F, 0.5F + y * 0.22F)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880)
                .m_252939_(n, 0.0F, 0.0F, normal)
                .m_5752_();
    }

    /**
     * Draws two double-sided quads at right angles about f_252436_, the second at 85% alpha, both
     * scaled by size.
     */
    private static void drawCross(
            PoseStack pose,
            VertexConsumer out,
            float size,
            float r,
            float g,
            float b,
            float a
    ) {
        pose.m_85836_();
        pose.m_85841_(size, size, size);

        drawPlane(pose, out, r, g, b, a);
        pose.m_252781_(Axis.f_252436_.m_252977_(90.0F));
        drawPlane(pose, out, r, g, b, a * 0.85F);

        pose.m_85849_();
    }

    /**
     * Emits a unit quad from −0.5 to 0.5 in x and y at z = 0, once per face with opposite winding
     * and normal ±1 on z; v runs opposite to y, 1 at y = −0.5 and 0 at y = 0.5.
     */
    private static void drawPlane(
            PoseStack pose,
            VertexConsumer out,
            float r,
            float g,
            float b,
            float a
    ) {
        Matrix4f m = pose.m_85850_().m_252922_();
        Matrix3f n = pose.m_85850_().m_252943_();

        for (int face = 0; face < 2; face++) {
            float nz = face == 0 ? 1.0F : -1.0F;

            if (face == 0) {
                vertex(out, m, n, -0.5F, -0.5F, 0.0F, 0.0F, 1.0F, r, g, b, a, nz);
                vertex(out, m, n, 0.5F, -0.5F, 0.0F, 1.0F, 1.0F, r, g, b, a, nz);
                vertex(out, m, n, 0.5F, 0.5F, 0.0F, 1.0F, 0.0F, r, g, b, a, nz);
                vertex(out, m, n, -0.5F, 0.5F, 0.0F, 0.0F, 0.0F, r, g, b, a, nz);
            } else {
                vertex(out, m, n, -0.5F, 0.5F, 0.0F, 0.0F, 0.0F, r, g, b, a, nz);
                vertex(out, m, n, 0.5F, 0.5F, 0.0F, 1.0F, 0.0F, r, g, b, a, nz);
                vertex(out, m, n, 0.5F, -0.5F, 0.0F, 1.0F, 1.0F, r, g, b, a, nz);
                vertex(out, m, n, -0.5F, -0.5F, 0.0F, 0.0F, 1.0F, r, g, b, a, nz);
            }
        }
    }

    /**
     * Writes one quad corner with alpha passed through m_14036_, the same overlay constant and
     * light value 15728880 as rippleVertex, and a z normal transformed by n.
     */
    private static void vertex(
            VertexConsumer out,
            Matrix4f m,
            Matrix3f n,
            float x,
            float y,
            float z,
            float u,
            float v,
            float r,
            float g,
            float b,
            float a,
            float nz
    ) {
        out.m_252986_(m, x, y, z)
                .m_85950_(r, g, b, Mth.m_14036_(a, 0.0F, 1.0F))
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880)
                .m_252939_(n, 0.0F, 0.0F, nz)
                .m_5752_();
    }

    /**
     * Rotations of one side: the first three for the arm, the last three for the sleeve, saved by
     * pre and written back in this order by restoreArmPose.
     */
    private record ArmPose(
            float xRot,
            float yRot,
            float zRot,
            float sleeveX,
            float sleeveY,
            float sleeveZ
    ) {
    }
}
