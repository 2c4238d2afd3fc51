/*
 * Draws a client-side transformation effect around players, driven by the client level's time.
 * begin records a time window and a reveal tick for each player UUID. The render handler runs
 * after each player is drawn and turns that window into a fade-in and fade-out opacity. Before the
 * reveal tick it overlays glowing, enlarged copies of the model parts whose armor slot is not yet
 * flagged as projected; after the reveal it briefly draws expanding, spinning sphere shells and
 * halo sheets. The geometry helpers write quads straight into vertex consumers through the current
 * pose matrices, at full-bright light.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.lanvodex.sacredgears.registry.ModItems;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class RedBalanceTransformRenderer {
    /**
     * Each texture below gets one render type, built once when the class loads and reused every
     * frame.
     */
    private static final ResourceLocation AURA_TEXTURE = new ResourceLocation("sacred_gears", "textures/effect/quick_balance_breaker_aura.png");
    private static final ResourceLocation RING_TEXTURE = new ResourceLocation("sacred_gears", "textures/effect/rage_aura_foot_ring.png");
    private static final ResourceLocation GLOW_TEXTURE = new ResourceLocation("sacred_gears", "textures/effect/rage_aura_ground_glow.png");
    private static final ResourceLocation FORMATION_TEXTURE = new ResourceLocation("sacred_gears", "textures/effect/white_formation_surface.png");
    private static final RenderType FORMATION_RENDER = RenderType.m_234338_(FORMATION_TEXTURE);
    private static final RenderType AURA_RENDER = RenderType.m_234338_(AURA_TEXTURE);
    private static final RenderType RING_RENDER = RenderType.m_234338_(RING_TEXTURE);
    private static final RenderType GLOW_RENDER = RenderType.m_234338_(GLOW_TEXTURE);
    /**
     * Number of frames stacked vertically in the flame texture; flameCylinder uses it to pick a
     * frame and its V range.
     */
    private static final int FLAME_FRAMES = 12;
    /**
     * Tessellation counts: 24 × 10 quads per flame cylinder, 56 quads per ground ring, and 28 × 11
     * quads per sphere shell.
     */
    private static final int CYLINDER_SEGMENTS = 24;
    private static final int CYLINDER_BANDS = 10;
    private static final int RING_SEGMENTS = 56;
    private static final int SPHERE_LON = 28;
    private static final int SPHERE_LAT = 11;

    /**
     * start and end are values of the level time from m_46467_, and revealTick is counted in ticks
     * from start.
     */
    private record EffectTime(long start, long end, int revealTick) {}
    /**
     * Holds one active effect per player UUID; begin adds entries, and the render handler reads
     * and removes them.
     */
    private static final Map<UUID, EffectTime> EFFECTS = new HashMap<>();
    /**
     * Level the stored entries belong to. When the client's level differs from it, all entries are
     * discarded, because their timestamps refer to the old level's clock.
     */
    private static Level lastLevel;

    private RedBalanceTransformRenderer() {}

    /**
     * Starts, restarts or cancels the effect for one player; a call replaces any entry already
     * stored for that UUID. A durationTicks of zero or less only removes the entry. The length is
     * raised so the window always outlasts the reveal: revealTick 20 with durationTicks 10 gives
     * 21 ticks. A negative revealTick is stored as 0, and then durationTicks, which is positive
     * here, sets the length.
     */
    public static void begin(UUID playerId, int durationTicks, int revealTick) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) {
            return;
        }
        // Effects are tied to the level they were started in
        if (mc.f_91073_ != lastLevel) {
            EFFECTS.clear();
            lastLevel = mc.f_91073_;
        }
        if (durationTicks <= 0) {
            EFFECTS.remove(playerId);
            return;
        }
        long now = mc.f_91073_.m_46467_();
        int duration = Math.max(revealTick + 1, durationTicks);
        EFFECTS.put(playerId, new EffectTime(now, now + duration, Math.max(0, revealTick)));
    }

    /**
     * Called after each player is drawn. It looks up that player's entry, removes entries that are
     * finished or no longer apply, and then draws either the staged formation, the reveal burst,
     * or both, in the current pose. When the level has changed, this call only clears the map, so
     * nothing is drawn in that frame.
     */
    @SubscribeEvent
    public static void render(RenderPlayerEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) {
            return;
        }
        if (mc.f_91073_ != lastLevel) {
            EFFECTS.clear();
            lastLevel = mc.f_91073_;
            return;
        }
        UUID uuid = event.getEntity().m_20148_();
        EffectTime timer = EFFECTS.get(uuid);
        if (timer == null) {
            return;
        }
        long tick = mc.f_91073_.m_46467_();
        // The window is half-open: at tick == end the entry is dropped. The two entity checks also
        // remove it, so it does not come back if the player reappears.
        if (tick >= timer.end() || !event.getEntity().m_6084_() || event.getEntity().m_5833_()) {
            EFFECTS.remove(uuid);
            return;
        }
        // age and remaining include the partial tick, so fades move smoothly between game ticks.
        float age = tick - timer.start() + event.getPartialTick();
        float remaining = timer.end() - (tick + event.getPartialTick());
        // Fade in over the first ticks and out over the last ten
        float opacity = clamp(Math.min(1.0F, (age + 1.0F) / 5.0F) * Math.min(1.0F, remaining / 10.0F), 0.0F, 1.0F);
        if (opacity <= 0.0F) {
            return;
        }
        // Drop the effect if the armor never appeared shortly after the reveal
        if (age > timer.revealTick() + 8.0F && !isScaleMailVisible(event.getEntity())) {
            EFFECTS.remove(uuid);
            return;
        }
        // The staged formation is drawn before the burst check, so it still shows in the ticks
        // before the reveal, when the burst returns early.
        if (age < timer.revealTick()) {
            renderStagedFormation(event, age, timer.revealTick());
        }
        float revealAge = age - timer.revealTick();
        // The burst window is 18 ticks long. renderRevealSphereBurst fades to nothing from
        // revealAge 16 onward, so the last two ticks draw nothing.
        if (revealAge < 0.0F || revealAge > 18.0F) {
            return;
        }
        PoseStack pose = event.getPoseStack();
        VertexConsumer auraOut = event.getMultiBufferSource().m_6299_(AURA_RENDER);
        // While the entity's m_6047_ check holds, heights shrink to 86 percent: the burst centre
        // at 1.08 moves to about 0.93.
        float crouch = event.getEntity().m_6047_() ? 0.86F : 1.0F;

        // Paired with the call in finally, so an exception thrown while drawing cannot leave the
        // shared pose stack unbalanced.
        pose.m_85836_();
        try {
            renderRevealSphereBurst(pose, auraOut, event.getMultiBufferSource(), revealAge, opacity, crouch);
        } finally {
            pose.m_85849_();
        }
    }

    /**
     * True only for a non-empty stack whose tag holds the SacredGearsScaleMailProjection boolean
     * set to true; a missing tag or key counts as not projected.
     */
    private static boolean projected(ItemStack stack) {
        return !stack.m_41619_() && stack.m_41782_() && stack.m_41783_().m_128471_("SacredGearsScaleMailProjection");
    }

    // Draws glowing copies of the body parts whose armor piece has not been projected yet
    private static void renderStagedFormation(RenderPlayerEvent.Post event, float age, float revealTick) {
        boolean chestWaiting = !projected(event.getEntity().m_6844_(EquipmentSlot.CHEST));
        boolean legsWaiting = !projected(event.getEntity().m_6844_(EquipmentSlot.LEGS));
        boolean headWaiting = !projected(event.getEntity().m_6844_(EquipmentSlot.HEAD));
        if (!chestWaiting && !legsWaiting && !headWaiting) {
            return;
        }

        // Cubic smoothstep of age over 32 ticks. At age 16 the raw value is 0.5 and stays 0.5, so
        // alpha is about 0.15 + 0.39 = 0.54, plus a flicker of at most ±0.018. The result is
        // capped at 0.94.
        float build = Mth.m_14036_(age / 32.0F, 0.0F, 1.0F);
        build = build * build * (3.0F - 2.0F * build);
        float flicker = 0.018F * Mth.m_14031_(age * 0.57F);
        float alpha = Mth.m_14036_(0.15F + 0.78F * build + flicker, 0.0F, 0.94F);
        if (age >= revealTick || alpha <= 0.005F) {
            return;
        }

        // The renderer's model is reused for its parts; the bones are drawn in whatever pose the
        // model was last set to, so the glow follows the player's current animation.
        PlayerModel<?> player = event.getRenderer().m_7200_();
        VertexConsumer out = event.getMultiBufferSource().m_6299_(FORMATION_RENDER);
        event.getPoseStack().m_85836_();
        try {
            // Repeats the player renderer's setup before the model is drawn: it rotates by 180
            // minus the interpolated body yaw, mirrors X and Y, and moves down 1.501. This lines
            // the copies up with the body that was just drawn.
            float yaw = Mth.m_14189_(event.getPartialTick(), event.getEntity().f_20884_, event.getEntity().f_20883_);
            event.getPoseStack().m_252781_(Axis.f_252436_.m_252977_(180.0F - yaw));
            event.getPoseStack().m_85841_(-1.0F, -1.0F, 1.0F);
            event.getPoseStack().m_85837_(0.0, -1.501, 0.0);

            // Three layers, each scaled slightly larger than the body so they sit outside the
            // skin: red at 1.055/1.049, orange at 1.034/1.033, and from age 10 a faint green outer
            // shell at 1.065/1.058. The green shell's alpha is scaled by 0.105 and pulses between
            // 0.34 and 1.
            event.getPoseStack().m_85836_();
            event.getPoseStack().m_85841_(1.055F, 1.049F, 1.055F);
            renderUnformedBones(player, event.getPoseStack(), out, chestWaiting, legsWaiting, headWaiting, 1.0F, 0.10F, 0.055F, alpha * 0.86F);
            event.getPoseStack().m_85849_();

            event.getPoseStack().m_85836_();
            event.getPoseStack().m_85841_(1.034F, 1.033F, 1.034F);
            renderUnformedBones(player, event.getPoseStack(), out, chestWaiting, legsWaiting, headWaiting, 1.0F, 0.42F, 0.085F, alpha * 0.46F);
            event.getPoseStack().m_85849_();

            if (age > 10.0F) {
                event.getPoseStack().m_85836_();
                event.getPoseStack().m_85841_(1.065F, 1.058F, 1.065F);
                renderUnformedBones(player, event.getPoseStack(), out, chestWaiting, legsWaiting, headWaiting, 0.24F, 1.0F, 0.13F, alpha * 0.105F * (0.67F + 0.33F * Mth.m_14031_(age * 0.39F)));
                event.getPoseStack().m_85849_();
            }
        } finally {
            event.getPoseStack().m_85849_();
        }
    }

    /**
     * Each flag draws the model parts for one armor slot. chest draws three parts, legs draws two,
     * and head draws one, raised by 0.105 in its own pose push. The colour arguments are float
     * multipliers from 0 to 1. The packed light 0x00F000F0 is full block and sky light, so the
     * glow ignores world lighting.
     */
    private static void renderUnformedBones(PlayerModel<?> player, PoseStack pose, VertexConsumer out, boolean chest, boolean legs, boolean head, float red, float green, float blue, float alpha) {
        int light = 0x00F000F0;
        int overlay = OverlayTexture.f_118083_;
        if (chest) {
            player.f_102810_.m_104306_(pose, out, light, overlay, red, green, blue, alpha);
            player.f_102812_.m_104306_(pose, out, light, overlay, red, green, blue, alpha);
            player.f_102811_.m_104306_(pose, out, light, overlay, red, green, blue, alpha);
        }
        if (legs) {
            player.f_102814_.m_104306_(pose, out, light, overlay, red, green, blue, alpha);
            player.f_102813_.m_104306_(pose, out, light, overlay, red, green, blue, alpha);
        }
        if (head) {
            pose.m_85836_();
            pose.m_85837_(0.0, 0.105, 0.0);
            player.f_102808_.m_104306_(pose, out, light, overlay, red, green, blue, alpha);
            pose.m_85849_();
        }
    }

    /**
     * Counts as visible when the chest slot holds either breaker chestplate; the wings variant
     * qualifies as well.
     */
    private static boolean isScaleMailVisible(Player player) {
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        return chest.m_150930_(ModItems.RED_DRAGON_B_BREAKER_CHESTPLATE.get())
                || chest.m_150930_(ModItems.RED_DRAGON_B_BREAKER_WINGS_CHESTPLATE.get());
    }

    /**
     * Three flat glows, each slightly higher than the last (0.040, 0.046, 0.051), with
     * sine-wobbled radii scaled by pulse, plus two sets of halo sheets. The heights keep the
     * overlapping quads from sharing a plane.
     */
    private static void renderAmbientGlow(PoseStack pose, VertexConsumer out, float age, float opacity, float crouch, float pulse) {
        renderGroundGlow(pose, out, (2.85F + 0.28F * Mth.m_14031_(age * 0.19F)) * pulse, 0.040F, 255, 70, 54, (int) (90.0F * opacity));
        renderGroundGlow(pose, out, (1.55F + 0.12F * Mth.m_14031_(age * 0.26F + 1.2F)) * pulse, 0.046F, 255, 158, 60, (int) (110.0F * opacity));
        renderGroundGlow(pose, out, (0.94F + 0.07F * Mth.m_14031_(age * 0.33F + 0.6F)) * pulse, 0.051F, 110, 255, 94, (int) (44.0F * opacity));
        renderHaloSheets(pose, out, age, 4.5F * crouch, 1.35F * pulse, 0.32F * opacity, 255, 78, 64);
        renderHaloSheets(pose, out, age + 1.8F, 3.1F * crouch, 0.90F * pulse, 0.26F * opacity, 255, 176, 62);
    }

    /**
     * Three nested flame cylinders, each taller, wider and drawn with a later age offset. Atlas
     * offsets 0, 4 and 8 put them on different frames, so the layers never flicker in step. Two
     * sets of spiralling strips follow.
     */
    private static void renderBodyAura(PoseStack pose, VertexConsumer out, float age, float opacity, float crouch, float pulse) {
        flameCylinder(pose, out, age, 3.55F * crouch, 0.66F * pulse, 0.68F * opacity, 0.20F, 1.22F, 0, 255, 170, 58);
        flameCylinder(pose, out, age + 1.1F, 5.15F * crouch, 1.00F * pulse, 0.76F * opacity, 0.40F, 1.55F, 4, 255, 68, 56);
        flameCylinder(pose, out, age + 2.4F, 6.60F * crouch, 1.18F * pulse, 0.48F * opacity, 0.70F, 1.88F, 8, 162, 255, 124);
        renderRisingArcStrips(pose, out, age + 0.7F, opacity * 0.75F, crouch, 255, 88, 64);
        renderRisingArcStrips(pose, out, age + 2.1F, opacity * 0.50F, crouch, 255, 176, 68);
    }

    /**
     * Two expanding ground rings. The second starts 7 ticks later and is smaller, so they read as
     * successive pulses.
     */
    private static void renderGroundRings(PoseStack pose, VertexConsumer out, float age, float opacity) {
        renderRingPulse(pose, out, age, opacity, 0.0F, 24.0F, 0.85F, 3.40F, 0.24F, 255, 90, 68, 235, 255, 170, 80, 180);
        renderRingPulse(pose, out, age, opacity, 7.0F, 22.0F, 0.55F, 2.80F, 0.18F, 255, 152, 62, 190, 120, 255, 96, 130);
    }

    /**
     * t runs from 0 to 1 over 16 ticks. easeOut grows fast and then slows: at revealAge 8, t is
     * 0.5, easeOut is about 0.81, and the outer radius is about 4.08, while fade is half the
     * opacity. The shells spin at different rates and in different directions, and the centre is
     * lifted to roughly chest height.
     */
    private static void renderRevealSphereBurst(PoseStack pose, VertexConsumer auraOut, MultiBufferSource buffers, float revealAge, float opacity, float crouch) {
        if (revealAge < 0.0F) {
            return;
        }
        float t = clamp(revealAge / 16.0F, 0.0F, 1.0F);
        float easeOut = 1.0F - (float) Math.pow(1.0F - t, 2.4F);
        float fade = (1.0F - t) * opacity;
        if (fade <= 0.0F) {
            return;
        }

        pose.m_85836_();
        try {
            pose.m_252880_(0.0F, 1.08F * crouch, 0.0F);
            float outerRadius = 0.75F + 4.10F * easeOut;
            float midRadius = 0.55F + 3.10F * easeOut;
            float innerRadius = 0.38F + 2.20F * easeOut;
            renderSphereShell(pose, auraOut, outerRadius, 0.22F, 255, 64, 58, (int) (160.0F * fade), revealAge * 0.08F);
            renderSphereShell(pose, auraOut, midRadius, 0.18F, 255, 170, 62, (int) (150.0F * fade), -revealAge * 0.11F + 0.8F);
            // The glow buffer is asked for only after the aura shells, since asking ends their batch.
            VertexConsumer glowOut = buffers.m_6299_(GLOW_RENDER);
            // This inner shell and the halo sheets go to the glow buffer, so they are drawn with
            // the ground-glow texture instead of the aura texture.
            renderSphereShell(pose, glowOut, innerRadius, 0.12F, 126, 255, 102, (int) (88.0F * fade), revealAge * 0.16F + 1.7F);
            renderHaloSheets(pose, glowOut, revealAge + 6.0F, 1.65F, 1.55F + 0.85F * easeOut, 0.32F * fade, 255, 148, 68);
        } finally {
            pose.m_85849_();
        }
    }

    /**
     * Builds a latitude–longitude sphere of 11 × 28 quads, with phi running from −π/2 to π/2. Band
     * radii have a floor of 0.03 so the pole rings keep a size. Alpha and outward widening are
     * largest at the equator: with alpha 160, the pole edge (fade 0.325) gets 52. Widening scales
     * only X and Z, so the shell bulges sideways by up to the thickness factor.
     */
    private static void renderSphereShell(PoseStack pose, VertexConsumer out, float radius, float thickness, int red, int green, int blue, int alpha, float spinOffset) {
        alpha = Mth.m_14045_(alpha, 0, 255);
        if (alpha <= 0) {
            return;
        }
        Matrix4f matrix = pose.m_85850_().m_252922_();
        Matrix3f normals = pose.m_85850_().m_252943_();
        for (int lat = 0; lat < SPHERE_LAT; lat++) {
            float v0 = lat / (float) SPHERE_LAT;
            float v1 = (lat + 1) / (float) SPHERE_LAT;
            float phi0 = (v0 - 0.5F) * (float) Math.PI;
            float phi1 = (v1 - 0.5F) * (float) Math.PI;
            float y0 = radius * Mth.m_14031_(phi0);
            float y1 = radius * Mth.m_14031_(phi1);
            float bandRadius0 = Math.max(0.03F, radius * Mth.m_14089_(phi0));
            float bandRadius1 = Math.max(0.03F, radius * Mth.m_14089_(phi1));
            float bandFade0 = 1.0F - Math.abs(v0 - 0.5F) * 1.35F;
            float bandFade1 = 1.0F - Math.abs(v1 - 0.5F) * 1.35F;
            int a0 = Mth.m_14045_((int) (alpha * bandFade0), 0, 255);
            int a1 = Mth.m_14045_((int) (alpha * bandFade1), 0, 255);
            for (int lon = 0; lon < SPHERE_LON; lon++) {
                float u0 = lon / (float) SPHERE_LON;
                float u1 = (lon + 1) / (float) SPHERE_LON;
                float theta0 = spinOffset + u0 * (float) (Math.PI * 2.0);
                float theta1 = spinOffset + u1 * (float) (Math.PI * 2.0);
                float x00 = bandRadius0 * Mth.m_14089_(theta0); float z00 = bandRadius0 * Mth.m_14031_(theta0);
                float x01 = bandRadius0 * Mth.m_14089_(theta1); float z01 = bandRadius0 * Mth.m_14031_(theta1);
                float x11 = bandRadius1 * Mth.m_14089_(theta1); float z11 = bandRadius1 * Mth.m_14031_(theta1);
                float x10 = bandRadius1 * Mth.m_14089_(theta0); float z10 = bandRadius1 * Mth.m_14031_(theta0);
                float widen0 = thickness * (0.35F + 0.65F * bandFade0);
                float widen1 = thickness * (0.35F + 0.65F * bandFade1);
                shellVertex(out, matrix, normals, x00 * (1.0F + widen0), y0, z00 * (1.0F + widen0), u0, v0, red, green, blue, a0);
                shellVertex(out, matrix, normals, x01 * (1.0F + widen0), y0, z01 * (1.0F + widen0), u1, v0, red, green, blue, a0);
                shellVertex(out, matrix, normals, x11 * (1.0F + widen1), y1, z11 * (1.0F + widen1), u1, v1, red, green, blue, a1);
                shellVertex(out, matrix, normals, x10 * (1.0F + widen1), y1, z10 * (1.0F + widen1), u0, v1, red, green, blue, a1);
            }
        }
    }

    /**
     * Draws 8 strips spaced 45° apart, each made of 8 stacked quads. A strip twists 0.28 rad from
     * bottom to top and gets a sine wobble of ±0.10 rad. Its radius grows from 0.75 to 1.30, and
     * its half-width narrows from 0.16 to 0.02 rad. Height rises from 0.15 to 0.15 + 4.9 × crouch.
     * Alpha drops linearly to 0 at the top edge.
     */
    private static void renderRisingArcStrips(PoseStack pose, VertexConsumer out, float age, float opacity, float crouch, int red, int green, int blue) {
        Matrix4f matrix = pose.m_85850_().m_252922_();
        Matrix3f normals = pose.m_85850_().m_252943_();
        for (int strip = 0; strip < 8; strip++) {
            float phase = (float) (Math.PI * 2.0 * strip / 8.0);
            for (int band = 0; band < 8; band++) {
                float n0 = band / 8.0F;
                float n1 = (band + 1) / 8.0F;
                float angle0 = phase + 0.28F * n0 + 0.10F * Mth.m_14031_(age * 0.26F + phase + n0 * 8.0F);
                float angle1 = phase + 0.28F * n1 + 0.10F * Mth.m_14031_(age * 0.26F + phase + n1 * 8.0F);
                float radius0 = 0.75F + 0.55F * n0;
                float radius1 = 0.75F + 0.55F * n1;
                float width0 = 0.14F * (1.0F - n0) + 0.020F;
                float width1 = 0.14F * (1.0F - n1) + 0.020F;
                float y0 = 0.15F + 4.90F * n0 * crouch;
                float y1 = 0.15F + 4.90F * n1 * crouch;
                int a0 = Mth.m_14045_((int) (105.0F * opacity * (1.0F - n0)), 0, 255);
                int a1 = Mth.m_14045_((int) (105.0F * opacity * (1.0F - n1)), 0, 255);
                stripVertex(out, matrix, normals, angle0 - width0, radius0, y0, red, green, blue, a0);
                stripVertex(out, matrix, normals, angle0 + width0, radius0, y0, red, green, blue, a0);
                stripVertex(out, matrix, normals, angle1 + width1, radius1, y1, red, green, blue, a1);
                stripVertex(out, matrix, normals, angle1 - width1, radius1, y1, red, green, blue, a1);
            }
        }
    }

    /**
     * Builds a wavy, tapering tube of 24 × 10 quads with its base at the pose origin. V runs from
     * the frame's bottom at the base to its top at the height, so the image stands upright. Alpha
     * falls as 1 − 0.7y², down to 30 percent at the top.
     */
    private static void flameCylinder(PoseStack pose, VertexConsumer out, float age, float height, float baseRadius, float strength, float phase, float speed, int atlasOffset, int red, int green, int blue) {
        Matrix4f matrix = pose.m_85850_().m_252922_();
        Matrix3f normals = pose.m_85850_().m_252943_();
        // Pick the current frame of the vertical flame atlas
        int frame = ((int) (age * speed) + atlasOffset) % FLAME_FRAMES;
        float frameTop = frame / (float) FLAME_FRAMES;
        float frameBottom = (frame + 1) / (float) FLAME_FRAMES;
        for (int strip = 0; strip < CYLINDER_SEGMENTS; strip++) {
            float a0 = (float) (Math.PI * 2.0) * strip / CYLINDER_SEGMENTS;
            float a1 = (float) (Math.PI * 2.0) * (strip + 1) / CYLINDER_SEGMENTS;
            float u0 = strip / (float) CYLINDER_SEGMENTS; float u1 = (strip + 1) / (float) CYLINDER_SEGMENTS;
            for (int band = 0; band < CYLINDER_BANDS; band++) {
                float y0 = band / (float) CYLINDER_BANDS; float y1 = (band + 1) / (float) CYLINDER_BANDS;
                float h0 = height * y0; float h1 = height * y1;
                float r0 = cylinderRadius(baseRadius, a0, y0, age, phase); float r1 = cylinderRadius(baseRadius, a1, y0, age, phase);
                float r2 = cylinderRadius(baseRadius, a1, y1, age, phase); float r3 = cylinderRadius(baseRadius, a0, y1, age, phase);
                int alpha0 = Mth.m_14045_((int) (180.0F * strength * (1.0F - 0.70F * y0 * y0)), 0, 255);
                int alpha1 = Mth.m_14045_((int) (180.0F * strength * (1.0F - 0.70F * y1 * y1)), 0, 255);
                float v0 = frameBottom - (frameBottom - frameTop) * y0;
                float v1 = frameBottom - (frameBottom - frameTop) * y1;
                shellVertex(out, matrix, normals, r0 * Mth.m_14089_(a0), h0, r0 * Mth.m_14031_(a0), u0, v0, red, green, blue, alpha0);
                shellVertex(out, matrix, normals, r1 * Mth.m_14089_(a1), h0, r1 * Mth.m_14031_(a1), u1, v0, red, green, blue, alpha0);
                shellVertex(out, matrix, normals, r2 * Mth.m_14089_(a1), h1, r2 * Mth.m_14031_(a1), u1, v1, red, green, blue, alpha1);
                shellVertex(out, matrix, normals, r3 * Mth.m_14089_(a0), h1, r3 * Mth.m_14031_(a0), u0, v1, red, green, blue, alpha1);
            }
        }
    }

    /**
     * y is the normalised height from 0 to 1. The taper shrinks the base radius to 44 percent at
     * the top. The wave adds ±0.14, and the flutter adds up to ±0.08, growing with height. With a
     * base of 1.0 at the top the radius stays within 0.22 to 0.66. The floor of 0.08 keeps the
     * tube from collapsing or turning inside out.
     */
    private static float cylinderRadius(float baseRadius, float angle, float y, float age, float phase) {
        float taper = 1.0F - 0.56F * y * y;
        float wave = 0.14F * Mth.m_14031_(angle * 5.0F + age * 0.28F - y * 11.0F + phase);
        float flutter = 0.08F * Mth.m_14031_(angle * 11.0F - age * 0.41F + y * 13.0F + phase);
        return Math.max(0.08F, baseRadius * taper + wave + flutter * y);
    }

    /**
     * Draws three vertical quads through the centre, 60° apart, so together they form a
     * six-pointed star when seen from above. The star turns 0.018 rad per tick. The top edge is
     * pulled in to 84 percent of the radius, and alpha fades from 86 × strength at the bottom to
     * 20 × strength at the top.
     */
    private static void renderHaloSheets(PoseStack pose, VertexConsumer out, float age, float height, float radius, float strength, int red, int green, int blue) {
        Matrix4f matrix = pose.m_85850_().m_252922_();
        Matrix3f normals = pose.m_85850_().m_252943_();
        float bottom = 0.080F;
        float top = height;
        int bottomAlpha = Mth.m_14045_((int) (86.0F * strength), 0, 255);
        int topAlpha = Mth.m_14045_((int) (20.0F * strength), 0, 255);
        for (int i = 0; i < 3; i++) {
            float angle = age * 0.018F + (float) (Math.PI * i / 3.0);
            float dx = radius * Mth.m_14089_(angle);
            float dz = radius * Mth.m_14031_(angle);
            auraQuad(out, matrix, normals, -dx, bottom, -dz, dx, bottom, dz, dx * 0.84F, top, dz * 0.84F, -dx * 0.84F, top, -dz * 0.84F, red, green, blue, bottomAlpha, bottomAlpha, topAlpha, topAlpha);
        }
    }

    /**
     * Flat upward-facing square of side 2 × radius at height y, mapped to the whole texture; it
     * draws nothing when the clamped alpha is 0.
     */
    private static void renderGroundGlow(PoseStack pose, VertexConsumer out, float radius, float y, int red, int green, int blue, int alpha) {
        alpha = Mth.m_14045_(alpha, 0, 255);
        if (alpha <= 0) {
            return;
        }
        Matrix4f matrix = pose.m_85850_().m_252922_();
        Matrix3f normals = pose.m_85850_().m_252943_();
        groundVertex(out, matrix, normals, -radius, y, -radius, 0.0F, 0.0F, red, green, blue, alpha);
        groundVertex(out, matrix, normals, -radius, y, radius, 0.0F, 1.0F, red, green, blue, alpha);
        groundVertex(out, matrix, normals, radius, y, radius, 1.0F, 1.0F, red, green, blue, alpha);
        groundVertex(out, matrix, normals, radius, y, -radius, 1.0F, 0.0F, red, green, blue, alpha);
    }

    /**
     * Active only for age in the range start to start + duration, not including the end. The
     * radius eases from minRadius to maxRadius with exponent 2.2, and alpha fades by (1 − t)^1.25.
     * The ring is an annulus of 56 quads, coloured with the inner colour on its inner edge and the
     * outer colour on its outer edge. The inner edge is kept at 0.02 or more, so a wide band never
     * crosses the centre.
     */
    private static void renderRingPulse(PoseStack pose, VertexConsumer out, float age, float opacity, float start, float duration, float minRadius, float maxRadius, float width, int innerR, int innerG, int innerB, int innerAlpha, int outerR, int outerG, int outerB, int outerAlpha) {
        float elapsed = age - start;
        if (elapsed < 0.0F || elapsed >= duration) {
            return;
        }
        float t = elapsed / duration;
        float ease = 1.0F - (float) Math.pow(1.0F - t, 2.2F);
        float radius = Mth.m_14179_(ease, minRadius, maxRadius);
        float edgeFade = (float) Math.pow(1.0F - t, 1.25F);
        int a0 = Mth.m_14045_((int) (innerAlpha * opacity * edgeFade), 0, 255);
        int a1 = Mth.m_14045_((int) (outerAlpha * opacity * edgeFade), 0, 255);
        if (a0 <= 0 && a1 <= 0) {
            return;
        }
        Matrix4f matrix = pose.m_85850_().m_252922_();
        Matrix3f normals = pose.m_85850_().m_252943_();
        float outer = radius + width * 0.5F;
        float inner = Math.max(0.02F, radius - width * 0.5F);
        // Slight height offset per ring keeps overlapping rings from z-fighting
        float y = 0.065F + start * 0.00018F;
        for (int i = 0; i < RING_SEGMENTS; i++) {
            float a = (float) (Math.PI * 2.0) * i / RING_SEGMENTS;
            float b = (float) (Math.PI * 2.0) * (i + 1) / RING_SEGMENTS;
            float u0 = i / (float) RING_SEGMENTS; float u1 = (i + 1) / (float) RING_SEGMENTS;
            groundVertex(out, matrix, normals, inner * Mth.m_14089_(a), y, inner * Mth.m_14031_(a), u0, 0.0F, innerR, innerG, innerB, a0);
            groundVertex(out, matrix, normals, inner * Mth.m_14089_(b), y, inner * Mth.m_14031_(b), u1, 0.0F, innerR, innerG, innerB, a0);
            groundVertex(out, matrix, normals, outer * Mth.m_14089_(b), y, outer * Mth.m_14031_(b), u1, 1.0F, outerR, outerG, outerB, a1);
            groundVertex(out, matrix, normals, outer * Mth.m_14089_(a), y, outer * Mth.m_14031_(a), u0, 1.0F, outerR, outerG, outerB, a1);
        }
    }

    /**
     * Every vertex gets the same upward normal, no overlay and full-bright light.
     */
    private static void groundVertex(VertexConsumer out, Matrix4f matrix, Matrix3f normals, float x, float y, float z, float u, float v, int red, int green, int blue, int alpha) {
        out.m_252986_(matrix, x, y, z).m_6122_(red, green, blue, alpha).m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(0x00F000F0).m_252939_(normals, 0.0F, 1.0F, 0.0F).m_5752_();
    }

    /**
     * The shared normal is the first edge (x0,z0)→(x1,z1) turned 90° in the horizontal plane and
     * normalised. If that edge is vertical or has no length, the normal falls back to (0,0,1).
     * Vertices 0 and 1 get V = 1 and vertices 2 and 3 get V = 0, so the texture's bottom row lies
     * along the first edge.
     */
    private static void auraQuad(VertexConsumer out, Matrix4f matrix, Matrix3f normals, float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, int red, int green, int blue, int a0, int a1, int a2, int a3) {
        float nx = z1 - z0;
        float nz = -(x1 - x0);
        float length = Mth.m_14116_(nx * nx + nz * nz);
        if (length < 0.0001F) {
            nx = 0.0F;
            nz = 1.0F;
        } else {
            nx /= length;
            nz /= length;
        }
        out.m_252986_(matrix, x0, y0, z0).m_6122_(red, green, blue, a0).m_7421_(0.0F, 1.0F)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(0x00F000F0).m_252939_(normals, nx, 0.0F, nz).m_5752_();
        out.m_252986_(matrix, x1, y1, z1).m_6122_(red, green, blue, a1).m_7421_(1.0F, 1.0F)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(0x00F000F0).m_252939_(normals, nx, 0.0F, nz).m_5752_();
        out.m_252986_(matrix, x2, y2, z2).m_6122_(red, green, blue, a2).m_7421_(1.0F, 0.0F)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(0x00F000F0).m_252939_(normals, nx, 0.0F, nz).m_5752_();
        out.m_252986_(matrix, x3, y3, z3).m_6122_(red, green, blue, a3).m_7421_(0.0F, 0.0F)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(0x00F000F0).m_252939_(normals, nx, 0.0F, nz).m_5752_();
    }

    /**
     * Converts polar coordinates to a point on the circle. U follows the cosine of the angle, V
     * falls by 0.10 per unit of height, and the normal points straight outward.
     */
    private static void stripVertex(VertexConsumer out, Matrix4f matrix, Matrix3f normals, float angle, float radius, float y, int red, int green, int blue, int alpha) {
        out.m_252986_(matrix, radius * Mth.m_14089_(angle), y, radius * Mth.m_14031_(angle))
                .m_6122_(red, green, blue, alpha)
                .m_7421_(0.5F + 0.5F * Mth.m_14089_(angle), 1.0F - y * 0.10F)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(0x00F000F0)
                .m_252939_(normals, Mth.m_14089_(angle), 0.0F, Mth.m_14031_(angle))
                .m_5752_();
    }

    /**
     * The normal is the horizontal direction from the vertical axis; it ignores the slope of the
     * shell. At the axis itself it falls back to (0,0,1), so the division never runs with a zero
     * length.
     */
    private static void shellVertex(VertexConsumer out, Matrix4f matrix, Matrix3f normals, float x, float y, float z, float u, float v, int red, int green, int blue, int alpha) {
        float len = Mth.m_14116_(x * x + z * z);
        float nx = len < 0.0001F ? 0.0F : x / len;
        float nz = len < 0.0001F ? 1.0F : z / len;
        out.m_252986_(matrix, x, y, z).m_6122_(red, green, blue, alpha).m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(0x00F000F0).m_252939_(normals, nx, 0.0F, nz).m_5752_();
    }

    /**
     * When min is at most max, the result lies between them.
     */
    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
