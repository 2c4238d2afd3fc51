/*
 * Keeps client-side timing records for three kinds of blessing visual sent by packet and draws
 * them each frame as translucent geometry: per-caster auras that follow the caster, per-caster
 * wards fixed at a packet origin, and a capped list of rites. receive creates, extends or shortens
 * entries keyed by caster id. On the AFTER_PARTICLES stage, render prunes expired entries, turns
 * elapsed time into fade factors and calls the draw helpers, which all end in ring, ribbon,
 * auraQuad or quad emitting two-sided quads through vertex. The static maps and list are shared by
 * receive and render, and ensureWorld empties them whenever the level reference changes. Aura
 * holders also keep ground-ring state across frames so floor rings react to landing and takeoff.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lanvodex.sacredgears.holysword.HolySwordBlessingVisualPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

/**
 * Blessing presentation (auras, wards and rites) rendered on the client so it
 * follows movement and uses fixed fade timers.
 */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientHolySwordBlessingVisuals {
  /**
   * Durations are in the same tick units as now in render; RING_FADE_IN_TICKS also drives the aura
   * body fade-in and RING_FADE_OUT_TICKS the ward fade-out.
   */
  private static final float RING_FADE_IN_TICKS = 10.0F;
  private static final float RING_HOLD_TICKS = 40.0F;
  private static final float RING_FADE_OUT_TICKS = 12.0F;

  /**
   * start survives refreshes so animation time keeps running; render drops the entry once now
   * reaches end.
   */
  private record Aura(long start, long end) {}

  /** Per-entity state for the two floor rings under an aura holder. */
  private static final class GroundRings {
    /**
     * feet is the anchor while grounded and null while airborne; lingeringFeet is the takeoff
     * spot, kept until its afterglow has faded.
     */
    Vec3 feet;
    Vec3 lingeringFeet;
    /**
     * Both are aura-relative times; landedAt may be set earlier than the real landing so a partial
     * fade resumes instead of restarting.
     */
    float landedAt;
    float leftAt;
    /**
     * Landing fade level captured at takeoff, used to scale the lingering rings.
     */
    float departureAlpha;
    boolean wasGrounded;
    /**
     * The first frame is handled apart so an entity already on the ground fades its rings in from
     * zero without passing through the landing branch.
     */
    boolean initialized;
  }

  /**
   * Keyed by entity id; render drops an entry as soon as the aura for that id is gone.
   */
  private static final Map<Integer, GroundRings> GROUND_RINGS = new HashMap<>();

  private static final double TAU = Math.PI * 2.0;
  /**
   * The level the stored entries belong to, compared by reference.
   */
  private static ClientLevel world;

  private record Ward(Vec3 center, long start, long end) {}
  private record Rite(Vec3 center, long start, long end) {}
  private static final Map<Integer, Aura> AURAS = new HashMap<>();
  private static final Map<Integer, Ward> WARDS = new HashMap<>();
  /**
   * Oldest first; receive caps it at 20 entries.
   */
  private static final List<Rite> RITES = new ArrayList<>();

  private ClientHolySwordBlessingVisuals() {}

  /**
   * A change to a null level also clears everything.
   */
  private static void ensureWorld(ClientLevel level) {
    if (world == level) return;
    world = level; AURAS.clear(); GROUND_RINGS.clear(); WARDS.clear(); RITES.clear();
  }

  /**
   * Kind 0 is an aura, 1 a ward and 2 a rite; any other kind is ignored.
   */
  public static void receive(HolySwordBlessingVisualPacket packet) {
    Minecraft mc = Minecraft.m_91087_();
    // Runs before the null check so that losing the level still clears old entries.
    ensureWorld(mc.f_91073_);
    if (mc.f_91073_ == null) return;
    long now = mc.f_91073_.m_46467_();
    switch (packet.kind()) {
      case 0 -> {
        Aura prev = AURAS.get(packet.casterId());
        // A non-positive duration does not remove the aura at once: end moves to now + 8 so the
        // 8-tick fade-out in render plays. At now 100, end becomes 108 and fade at 104 is 0.5. It
        // does nothing when no aura exists.
        if (packet.durationTicks() <= 0) {
          if (prev != null) AURAS.put(packet.casterId(), new Aura(prev.start(), now + 8L));
          return;
        }
        // Keeping the previous start on refresh means the fade-in does not replay.
        AURAS.put(packet.casterId(), new Aura(prev == null ? now : prev.start(), now + packet.durationTicks()));
      }
      case 1 -> {
        // Wards end at once, with no fade-out.
        if (packet.durationTicks() <= 0) { WARDS.remove(packet.casterId()); return; }
        Ward prev = WARDS.get(packet.casterId());
        // The center moves to the new origin, but start is kept.
        WARDS.put(packet.casterId(), new Ward(packet.origin(), prev == null ? now : prev.start(), now + packet.durationTicks()));
      }
      case 2 -> {
        // Math.max(1, ...) keeps the lifetime at 1 or more for the progress division; past 20
        // entries, the oldest at index 0 is dropped.
        RITES.add(new Rite(packet.origin(), now, now + Math.max(1, packet.durationTicks()))); if (RITES.size() > 20) RITES.remove(0);
      }
      default -> {
      }
    }
  }

  @SubscribeEvent
  public static void render(RenderLevelStageEvent event) {
    // Draws in a single stage so the geometry is emitted once per frame.
    if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;
    Minecraft mc = Minecraft.m_91087_();
    ClientLevel level = mc.f_91073_;
    ensureWorld(level);
    // Exits before any buffer work when there is nothing to draw.
    if (level == null || (AURAS.isEmpty() && WARDS.isEmpty() && RITES.isEmpty())) return;
    float partial = event.getPartialTick();
    // Adding partial makes fades and motion advance smoothly between ticks.
    double now = level.m_46467_() + (double) partial;
    AURAS.entrySet().removeIf(entry -> entry.getValue().end() <= now);
    // Ring state goes with its aura, so a later aura for the same id starts uninitialized.
    GROUND_RINGS.keySet().removeIf(id -> !AURAS.containsKey(id));
    WARDS.entrySet().removeIf(entry -> entry.getValue().end() <= now);
    RITES.removeIf(rite -> rite.end() <= now);
    // Pruning may have emptied everything.
    if (AURAS.isEmpty() && WARDS.isEmpty() && RITES.isEmpty()) return;
    Vec3 camera = event.getCamera().m_90583_();
    PoseStack poses = event.getPoseStack();
    MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
    VertexConsumer vertices = buffers.m_6299_(RenderType.m_110502_());
    // The negated camera position is applied here so the helpers can pass world coordinates; the
    // matching m_85849_ call comes after all drawing.
    poses.m_85836_(); poses.m_85837_(-camera.f_82479_, -camera.f_82480_, -camera.f_82481_);
    // drew limits the final m_109912_ call to frames that emitted geometry.
    Matrix4f m = poses.m_85850_().m_252922_(); boolean drew = false;
    for (var entry : AURAS.entrySet()) {
      Entity entity = level.m_6815_(entry.getKey());
      // Entities that fail these checks keep their aura record and are only skipped this frame.
      if (!(entity instanceof LivingEntity living) || !living.m_6084_() || living.m_213877_() || camera.m_82557_(entity.m_20182_()) > 2304.0) continue;
      Aura aura = entry.getValue();
      float time = (float) (now - aura.start());
      // Fade-in over 10 ticks times fade-out over the last 8, each factor held to 0..1; at time 5
      // with 20 ticks left this gives 0.5 × 1 = 0.5.
      float fade = Mth.m_14036_(time / RING_FADE_IN_TICKS, 0, 1)
          * Mth.m_14036_((float) (aura.end() - now) / 8.0F, 0, 1);
      Vec3 feet = new Vec3(
          Mth.m_14139_(partial, entity.f_19790_, entity.m_20185_()),
          Mth.m_14139_(partial, entity.f_19791_, entity.m_20186_()),
          Mth.m_14139_(partial, entity.f_19792_, entity.m_20189_()));
      // The floors keep small entities' shells at least 0.55 wide and 1.0 tall.
      float w = Math.max(0.55F, living.m_20205_());
      float h = Math.max(1.0F, living.m_20206_());
      drawAura(m, vertices, feet, w, h, time, fade);
      drawGroundRings(m, vertices, entry.getKey(), feet, w, time, fade, living.m_20096_());
      drew = true;
    }
    for (Ward ward : WARDS.values()) {
      if (camera.m_82557_(ward.center()) > 5184.0) continue;
      float time = (float) (now - ward.start());
      // Fades in over 12 ticks and out over the final RING_FADE_OUT_TICKS (also 12).
      float fade = Mth.m_14036_(time / 12.0F, 0, 1) * Mth.m_14036_((float) (ward.end() - now) / RING_FADE_OUT_TICKS, 0, 1);
      drawWard(m, vertices, ward.center(), time, fade); drew = true;
    }
    for (Rite rite : RITES) {
      if (camera.m_82557_(rite.center()) > 5184.0) continue;
      float time = (float) (now - rite.start());
      // progress runs 0 to 1 over the rite's life; the max guards the divisor.
      float progress = Mth.m_14036_(time / Math.max(1.0F, rite.end() - rite.start()), 0, 1);
      drawRite(m, vertices, rite.center(), time, progress); drew = true;
    }
    poses.m_85849_();
    if (drew) buffers.m_109912_(RenderType.m_110502_());
  }

  private static void drawAura(Matrix4f m, VertexConsumer v, Vec3 feet, float w, float h, float time, float fade) {
    // A zero fade skips all 2592 body quads.
    if (fade <= 0.0F) return;
    drawDivineBodyGlow(m, v, feet, w, h, time, fade);
  }

  private static void drawGroundRings(Matrix4f m, VertexConsumer v, int entityId, Vec3 feet, float w, float time, float auraFade, boolean onGround) {
    // State is created lazily on an entity's first aura frame.
    GroundRings state = GROUND_RINGS.computeIfAbsent(entityId, ignored -> new GroundRings());
    if (!state.initialized) {
      state.initialized = true;
      state.wasGrounded = onGround;
      if (onGround) {
        state.feet = feet;
        state.landedAt = time;
      }
    } else if (onGround && !state.wasGrounded) {
      float existingAlpha = 0.0F;
      if (state.lingeringFeet != null && state.lingeringFeet.m_82557_(feet) < 0.25) {
        float sinceTakeoff = Math.max(0.0F, time - state.leftAt);
        existingAlpha = state.departureAlpha
            * (1.0F - smoothStep((sinceTakeoff - RING_HOLD_TICKS) / RING_FADE_OUT_TICKS));
        state.lingeringFeet = null;
      }
      state.feet = feet;
      state.landedAt = time - existingAlpha * RING_FADE_IN_TICKS;
      state.wasGrounded = true;
    } else if (!onGround && state.wasGrounded) {
      state.lingeringFeet = state.feet;
      state.departureAlpha = smoothStep((time - state.landedAt) / RING_FADE_IN_TICKS);
      state.leftAt = time;
      state.feet = null;
      state.wasGrounded = false;
    }

    if (onGround) {
      // feet is refreshed every grounded frame so the rings follow the entity.
      state.feet = feet;
      float landFade = smoothStep((time - state.landedAt) / RING_FADE_IN_TICKS);
      renderFootRings(m, v, feet, w, time, auraFade * landFade);
    }

    if (state.lingeringFeet != null) {
      // Afterglow holds for 40 ticks, then fades over 12; at age 46, (46 − 40) / 12 = 0.5 gives
      // afterglow 0.5.
      float age = Math.max(0.0F, time - state.leftAt);
      float afterglow = 1.0F - smoothStep((age - RING_HOLD_TICKS) / RING_FADE_OUT_TICKS);
      if (afterglow <= 0.0F) {
        state.lingeringFeet = null;
      } else {
        renderFootRings(
            m, v, state.lingeringFeet, w, time, auraFade * state.departureAlpha * afterglow);
      }
    }
  }

  /**
   * Cubic ease 3t² − 2t³ on a clamped t: 0 gives 0, 0.5 gives 0.5 and 1 gives 1, with zero slope
   * at both ends.
   */
  private static float smoothStep(float value) {
    float t = Mth.m_14036_(value, 0.0F, 1.0F);
    return t * t * (3.0F - 2.0F * t);
  }

  /**
   * Two rings whose pulse has opposite signs, so they breathe against each other; with w 0.6,
   * baseR is 0.48 and the radii are 0.81 and 1.09 ± 0.045.
   */
  private static void renderFootRings(Matrix4f m, VertexConsumer v, Vec3 anchor, float w, float time, float alpha) {
    if (alpha <= 0.0F) return;
    double baseR = w * 0.5 + 0.18;
    double pulse = 0.045 * Math.sin(time * 0.18);
    ring(v, m, anchor.m_82520_(0, 0.09, 0), baseR + 0.33 + pulse, 0.046, 255, 219, 91, (int) (160 * alpha), 56, 0);
    ring(v, m, anchor.m_82520_(0, 0.10, 0), baseR + 0.61 - pulse, 0.027, 255, 253, 207, (int) (104 * alpha), 56, time * 0.015);
  }

  /**
   * Animated layered shell: three color bands around the body, each with a
   * flickering alpha that fades out toward the feet and the head.
   */
  private static void drawDivineBodyGlow(Matrix4f m, VertexConsumer v, Vec3 feet, float w, float h, float time, float fade) {
    // Each layer is a 48 × 18 grid, so 2592 two-sided quads across three layers.
    int sides = 48, rows = 18;
    // The outermost, faintest layer is emitted first.
    for (int layer = 2; layer >= 0; --layer) {
      int r = 255, g = layer == 0 ? 252 : layer == 1 ? 230 : 204, b = layer == 0 ? 229 : layer == 1 ? 158 : 93;
      // Alpha decreases from the inside out. Heights are body-relative and
      // feathered at the ends.
      double maxAlpha = layer == 0 ? 50.0 : layer == 1 ? 38.0 : 27.0;
      // Layers are 0.12 apart in radius, so layer 2 sits 0.24 outside layer 0.
      double baseR = w * 0.5 + 0.13 + layer * 0.12;
      for (int row = 0; row < rows; ++row) {
        double u0 = row / (double) rows, u1 = (row + 1.0) / rows;
        for (int s = 0; s < sides; ++s) {
          double a0 = TAU * s / sides, a1 = TAU * (s + 1.0) / sides;
          Vec3 p00 = divineGlowPoint(feet, baseR, h, a0, u0, time, layer);
          Vec3 p10 = divineGlowPoint(feet, baseR, h, a1, u0, time, layer);
          Vec3 p11 = divineGlowPoint(feet, baseR, h, a1, u1, time, layer);
          Vec3 p01 = divineGlowPoint(feet, baseR, h, a0, u1, time, layer);
          // The gate ranges from 0.76 to 1.0 and flickers alpha per cell.
          double rippleGate = 0.88 + 0.12 * Math.sin(time * 0.15 + a0 * 3.0 + row * 0.36 + layer);
          // sin(πu)^0.55 is zero at u = 0 and u = 1, so the bottom and top rows fade to nothing;
          // t0 and t1 give each cell a vertical gradient.
          int t0 = Mth.m_14045_((int) (maxAlpha * Math.pow(Math.sin(Math.PI * u0), 0.55) * rippleGate * fade), 0, 255);
          int t1 = Mth.m_14045_((int) (maxAlpha * Math.pow(Math.sin(Math.PI * u1), 0.55) * rippleGate * fade), 0, 255);
          auraQuad(v, m, p00, p10, p11, p01, r, g, b, t0, t1);
        }
      }
    }
  }

  private static Vec3 divineGlowPoint(Vec3 feet, double baseR, double h, double angle, double u, float time, int layer) {
    // The envelope bulges around mid-height and tapers toward the head; two
    // small time-driven ripples perturb the contour.
    double envelope = 0.89 + 0.22 * Math.sin(Math.PI * u) - 0.22 * Math.max(0.0, (u - 0.72) / 0.28);
    double ripple = 0.027 * Math.sin(time * 0.13 + angle * 3.0 + u * 7.0 + layer)
        + 0.014 * Math.sin(time * 0.18 - angle * 5.0 + u * 5.0);
    // The radius is floored at 0.18 so ripples never collapse the shell inward.
    double radial = Math.max(0.18, baseR * envelope + ripple);
    double swayY = 0.028 * Math.sin(time * 0.12 + angle * 2.0 + u * 5.0) * u;
    // Height spans from 0.09 up to 1.17 × h above the feet; multiplying swayY by u keeps the base
    // still.
    return feet.m_82520_(Math.cos(angle) * radial, 0.09 + u * h * 1.17 + swayY, Math.sin(angle) * radial);
  }

  /**
   * lowA goes to a and b on the lower row edge, highA to c and d; cells where both are zero are
   * skipped.
   */
  private static void auraQuad(VertexConsumer v, Matrix4f m, Vec3 a, Vec3 b, Vec3 c, Vec3 d, int r, int g, int bl, int lowA, int highA) {
    if (lowA == 0 && highA == 0) return;
    // Emit both winding orders so the shell stays visible from either side.
    vertex(v, m, a, r, g, bl, lowA); vertex(v, m, b, r, g, bl, lowA); vertex(v, m, c, r, g, bl, highA); vertex(v, m, d, r, g, bl, highA);
    vertex(v, m, d, r, g, bl, highA); vertex(v, m, c, r, g, bl, highA); vertex(v, m, b, r, g, bl, lowA); vertex(v, m, a, r, g, bl, lowA);
  }

  private static void drawWard(Matrix4f m, VertexConsumer v, Vec3 center, float time, float fade) {
    if (fade <= 0) return;
    // Nine rows of π/18 each cover elevation 0 to π/2, a hemisphere of radius 6.
    double radius = 6.0; int sides = 40; int rows = 9;
    // The base alpha swings between 24 and 38 before fade is applied.
    int domeAlpha = (int) ((31 + 7 * Math.sin(time * 0.12)) * fade);
    for (int row = 0; row < rows; ++row) {
      double b0 = row * Math.PI / (rows * 2.0), b1 = (row + 1.0) * Math.PI / (rows * 2.0);
      for (int s = 0; s < sides; ++s) {
        double a0 = TAU * s / sides, a1 = TAU * (s + 1.0) / sides;
        quad(v, m, domePoint(center, radius, b0, a0), domePoint(center, radius, b0, a1), domePoint(center, radius, b1, a1), domePoint(center, radius, b1, a0), 255, 231, 147, domeAlpha);
      }
    }
    ring(v, m, center.m_82520_(0, 0.075, 0), radius, 0.065, 255, 220, 112, (int) (190 * fade), 72, time * 0.012);
    // Latitude rings at elevations π/10 to 4π/10, with radius shrinking as cos(b).
    for (int row = 1; row <= 4; ++row) { double b = Math.PI * row / 10.0; ring(v, m, center.m_82520_(0, radius * Math.sin(b), 0), radius * Math.cos(b), 0.025, 255, 250, 208, (int) (85 * fade), 64, 0); }
    // Twelve slowly turning meridian arcs, each of 14 segments from the rim to the top, pushed
    // 0.014 outward so they sit just above the dome surface.
    for (int arc = 0; arc < 12; ++arc) { double a = TAU * arc / 12.0 + time * 0.003; for (int i = 0; i < 14; ++i) { double b0 = Math.PI * i / 28.0, b1 = Math.PI * (i + 1.0) / 28.0; ribbon(v, m, domePoint(center, radius + 0.014, b0, a), domePoint(center, radius + 0.014, b1, a), 0.016, 255, 249, 200, (int) (75 * fade)); } }
    ring(v, m, center.m_82520_(0, 0.10, 0), 3.8, 0.028, 255, 253, 215, (int) (95 * fade), 60, time * 0.014);
  }
  /**
   * b is elevation above the horizontal plane; a is the angle around the vertical axis.
   */
  private static Vec3 domePoint(Vec3 c, double radius, double b, double a) { return c.m_82520_(radius * Math.cos(b) * Math.cos(a), radius * Math.sin(b), radius * Math.cos(b) * Math.sin(a)); }

  private static void drawRite(Matrix4f m, VertexConsumer v, Vec3 c, float time, float p) {
    float fade = 1.0F - p;
    for (int wave = 0; wave < 3; ++wave) {
      // Waves start 0.12 of progress apart and each runs its own 0..1; at p = 0.5, wave 1 gets
      // (0.5 − 0.12) / 0.88 ≈ 0.43.
      float lp = Mth.m_14036_((p - wave * 0.12F) / (1.0F - wave * 0.12F), 0, 1);
      if (lp <= 0 || lp >= 1) continue;
      // Ease-out growth from radius 0.3 to 10.3.
      double radius = 0.3 + 10.0 * (1.0 - Math.pow(1.0 - lp, 2.0));
      // lf peaks mid-wave and shrinks as the whole rite fades.
      float lf = (float) Math.sin(Math.PI * lp) * fade;
      ring(v, m, c.m_82520_(0, 0.12 + wave * 0.4, 0), radius, 0.15 - wave * 0.03, 255, wave == 1 ? 255 : 226, wave == 1 ? 210 : 110, (int) (225 * lf), 80, time * 0.031);
      ring(v, m, c.m_82520_(0, 0.14 + wave * 0.4, 0), radius + 0.26, 0.035, 255, 255, 218, (int) (100 * lf), 80, 0);
    }
    for (int i = 0; i < 12; ++i) {
      double a = TAU * i / 12.0 + time * 0.016;
      // Twelve spokes joining a column top that sinks with fade to a ground point that spreads to
      // radius 8.5.
      Vec3 top = c.m_82520_(0.25 * Math.cos(a), 0.2 + 3.8 * fade, 0.25 * Math.sin(a));
      Vec3 bottom = c.m_82520_((0.5 + p * 8.0) * Math.cos(a), 0.12, (0.5 + p * 8.0) * Math.sin(a));
      ribbon(v, m, top, bottom, 0.023 * fade, 255, 250, 188, (int) (86 * fade));
    }
  }

  private static void ring(VertexConsumer v, Matrix4f m, Vec3 center, double r, double width, int red, int green, int blue, int alpha, int segments, double offset) {
    // A flat band in the horizontal plane; width is the half-width on each side of r, and offset
    // turns the segment seams.
    if (alpha <= 0 || r <= 0) return;
    for (int i = 0; i < segments; ++i) {
      double a0 = offset + TAU * i / segments, a1 = offset + TAU * (i + 1.0) / segments;
      Vec3 inner0 = center.m_82520_((r - width) * Math.cos(a0), 0, (r - width) * Math.sin(a0));
      Vec3 outer0 = center.m_82520_((r + width) * Math.cos(a0), 0, (r + width) * Math.sin(a0));
      Vec3 outer1 = center.m_82520_((r + width) * Math.cos(a1), 0, (r + width) * Math.sin(a1));
      Vec3 inner1 = center.m_82520_((r - width) * Math.cos(a1), 0, (r - width) * Math.sin(a1));
      quad(v, m, inner0, outer0, outer1, inner1, red, green, blue, alpha);
    }
  }
  private static void ribbon(VertexConsumer v, Matrix4f m, Vec3 from, Vec3 to, double width, int r, int g, int b, int alpha) {
    // Nearly coincident endpoints are skipped, avoiding a zero-length axis.
    if (alpha <= 0 || width <= 0 || to.m_82557_(from) < 1.0E-7) return;
    Vec3 axis = to.m_82546_(from).m_82541_(); Vec3 side = axis.m_82537_(new Vec3(0, 1, 0));
    // When the derived side vector is near zero, the x axis is used instead.
    if (side.m_82556_() < 0.001) side = new Vec3(1, 0, 0); side = side.m_82541_().m_82490_(width);
    quad(v, m, from.m_82546_(side), from.m_82549_(side), to.m_82549_(side), to.m_82546_(side), r, g, b, alpha);
  }
  private static void quad(VertexConsumer v, Matrix4f m, Vec3 a, Vec3 b, Vec3 c, Vec3 d, int r, int g, int bl, int al) {
    if (al <= 0) return;
    // Both winding orders are emitted so the face shows from either side.
    vertex(v, m, a, r, g, bl, al); vertex(v, m, b, r, g, bl, al); vertex(v, m, c, r, g, bl, al); vertex(v, m, d, r, g, bl, al);
    vertex(v, m, d, r, g, bl, al); vertex(v, m, c, r, g, bl, al); vertex(v, m, b, r, g, bl, al); vertex(v, m, a, r, g, bl, al);
  }
  private static void vertex(VertexConsumer v, Matrix4f m, Vec3 p, int r, int g, int b, int a) {
    // Alpha is clamped to 0..255 because callers pass unclamped int products.
    v.m_252986_(m, (float) p.f_82479_, (float) p.f_82480_, (float) p.f_82481_).m_6122_(r, g, b, Math.max(0, Math.min(255, a))).m_5752_();
  }
}
