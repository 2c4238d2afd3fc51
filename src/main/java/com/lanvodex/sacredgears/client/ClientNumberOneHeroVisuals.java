/*
 * Draws, on the client after particles each frame, a scripted cutscene for every active
 * FreedSellzenEntity near the player: a textured hero model moving along a timed path, plus
 * translucent rings, beams and shards. The entity's age plus the partial tick drives everything.
 * heroPosition, animation and animationTime turn that age into a place and a pose. render then
 * picks which effect helpers run for the current age window. All effects go through ring,
 * orientedRing, beam and shard down to quad and vertex, and share one buffer that is flushed once
 * after the loop.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.lanvodex.sacredgears.entity.FreedSellzenEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

/**
 * Subscribed to the Forge bus on the client only, so render receives every RenderLevelStageEvent.
 */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientNumberOneHeroVisuals {
    private ClientNumberOneHeroVisuals() {}

    private static final ResourceLocation TEX = new ResourceLocation("sacred_gears", "textures/entities/all_might_number_one.png");
    /**
     * Built once and reused as the buffer key, so the flush at the end of render targets the same
     * buffer the hero was written into.
     */
    private static final RenderType HERO_TYPE = RenderType.m_110458_(TEX);
    /**
     * One model instance is shared by every entity; applyAnimatedPose overwrites its pose right
     * before each draw, so the pose must be set and drawn back to back.
     */
    private static final AllMightUserModel<?> HERO = new AllMightUserModel<>(AllMightUserModel.createBodyLayer().m_171564_());
    /**
     * Applied with X and Y negated in renderHero.
     */
    private static final float HERO_SCALE = 1.13F;

    /**
     * Horizontal unit vector pointing from the landing spot toward the freed start, with Y
     * dropped. If the two points nearly coincide (squared length under 0.001), it falls back to +Z
     * so normalising never divides by zero. Example: start (10,5,0) and landing (0,0,0) give
     * (10,0,0), which becomes (1,0,0).
     */
    private static Vec3 approach(FreedSellzenEntity f) {
        Vec3 d = f.numberOneFreedStart().m_82546_(f.numberOneLanding()).m_82542_(1.0D, 0.0D, 1.0D);
        return d.m_82556_() < 0.001D ? new Vec3(0.0D, 0.0D, 1.0D) : d.m_82541_();
    }

    /**
     * Point 2.8 blocks past the freed start, on the far side from the landing spot; the hero
     * stands here from age 244 onward.
     */
    private static Vec3 beyond(FreedSellzenEntity f) {
        return f.numberOneFreedStart().m_82549_(approach(f).m_82490_(2.8D));
    }

    /**
     * Piecewise path keyed on age in ticks. Before 25 the hero hangs at offset (-13,61,4) from the
     * landing spot. From 25 to 100 it falls along a cubic ease-in. Example: age 62.5 gives f=0.5
     * and ease=0.125, so the height offset is 61*0.875=53.375.
     */
    public static Vec3 heroPosition(FreedSellzenEntity freed, float age) {
        Vec3 land = freed.numberOneLanding();
        Vec3 direction = approach(freed);
        if (age < 25.0F) return land.m_82520_(-13.0D, 61.0D, 4.0D);
        if (age < 100.0F) {
            float f = Mth.m_14036_((age - 25.0F) / 75.0F, 0.0F, 1.0F);
            float ease = f * f * f;
            return land.m_82520_(-13.0D * (1.0F - ease), 61.0D * (1.0F - ease), 4.0D * (1.0F - ease));
        }
        // Rests on the landing spot from 100 to 225.
        if (age < 225.0F) return land;
        if (age < 244.0F) {
            float f = Mth.m_14036_((age - 225.0F) / 19.0F, 0.0F, 1.0F);
            // Stops 2.25 blocks short of the freed start, on the landing side.
            Vec3 stop = freed.numberOneFreedStart().m_82546_(direction.m_82490_(2.25D));
            // Smoothstep starts and ends with zero speed. At 244 the path jumps to beyond,
            // skipping the 5.05 blocks between the stop point and the far side in one tick.
            return land.m_165921_(stop, f * f * (3.0F - 2.0F * f));
        }
        Vec3 back = beyond(freed);
        if (age < 546.0F) return back;
        // Capped at 40 ticks. At the cap the climb is 2.25*40+0.048*1600=166.8 blocks, while the
        // hero drifts 8.8 blocks back toward the landing side because the direction is subtracted.
        double ticks = Mth.m_14036_(age - 546.0F, 0.0F, 40.0F);
        double ascent = 2.25D * ticks + 0.048D * ticks * ticks;
        return back.m_82546_(direction.m_82490_(0.22D * ticks)).m_82520_(0.0D, ascent, 0.0D);
    }

    /**
     * Clip names for the model. The windows line up with the path and the effects: Charge covers
     * chargePressure, Launch covers rushWake, and Punch contains the Detroit Smash start at 380.
     */
    private static String animation(float age) {
        if (age < 100.0F) return "Falling";
        if (age < 180.0F) return "Idle";
        if (age < 225.0F) return "Charge";
        if (age < 244.0F) return "Launch";
        if (age < 362.0F) return "Idle";
        if (age < 419.0F) return "Punch";
        if (age < 480.0F) return "Idle";
        if (age < 522.0F) return "Charge";
        return "LaunchUp";
    }

    /**
     * Returns seconds into the current clip. Falling and Idle use the absolute age/20, so looping
     * clips keep running across windows. Charge squeezes 45 ticks into 3.25 s; for example age
     * 202.5 gives 22.5/45*3.25=1.625. Launch maps 19 ticks onto 1.58333 s.
     */
    private static float animationTime(float age) {
        if (age < 100.0F) return age / 20.0F;
        if (age < 180.0F) return age / 20.0F;
        if (age < 225.0F) return Mth.m_14036_((age - 180.0F) / 45.0F * 3.25F, 0.0F, 3.25F);
        if (age < 244.0F) return Mth.m_14036_((age - 225.0F) / 19.0F * 1.58333F, 0.0F, 1.58333F);
        if (age < 362.0F) return age / 20.0F;
        // Real-time seconds; the 57-tick window reaches only 2.85 s, so the 5 s cap is never hit.
        if (age < 419.0F) return Mth.m_14036_((age - 362.0F) / 20.0F, 0.0F, 5.0F);
        if (age < 480.0F) return age / 20.0F;
        if (age < 522.0F) return Mth.m_14036_((age - 480.0F) / 42.0F * 3.25F, 0.0F, 3.25F);
        float seconds = (age - 522.0F) / 20.0F;
        // Held at 2.5 s, so from age 572 LaunchUp freezes on its final pose.
        return Mth.m_14036_(seconds, 0.0F, 2.5F);
    }

    /**
     * For each entity, culls by age and camera distance, draws the hero, then draws whichever
     * effect windows contain the current age. Both buffers are flushed only if something was
     * written to them.
     */
    @SubscribeEvent
    public static void render(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;
        Minecraft mc = Minecraft.m_91087_();
        // Nothing is drawn without a loaded level and a local player.
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;
        Vec3 camera = event.getCamera().m_90583_();
        PoseStack ps = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
        boolean drewHero = false;
        boolean drewEffects = false;
        // Only entities passing numberOneActive within 280 blocks of the player's block position
        // are considered.
        for (FreedSellzenEntity freed : mc.f_91073_.m_6443_(FreedSellzenEntity.class,
                new AABB(mc.f_91074_.m_20183_()).m_82400_(280.0D), FreedSellzenEntity::numberOneActive)) {
            // Adding the partial tick makes motion smooth between game ticks.
            float age = freed.numberOneAge() + event.getPartialTick();
            // The cutscene is visible only from age 30 to 586.
            if (age < 30.0F || age > 586.0F) continue;
            Vec3 hero = heroPosition(freed, age);
            // Compares squared distances, so 270 is squared rather than taking a square root.
            if (camera.m_82557_(hero) > 270.0D * 270.0D) continue;
            ps.m_85836_();
            // Everything after this uses world coordinates, so translating by the negative camera
            // position makes them camera-relative. renderHero pushes its own pose on top of this
            // one.
            ps.m_85837_(-camera.f_82479_, -camera.f_82480_, -camera.f_82481_);
            // The hero stops drawing at 580, while effects keep running: departureWake lasts until
            // 583.
            if (age < 580.0F) {
                renderHero(ps, buffers.m_6299_(HERO_TYPE), freed, hero, age, mc.f_91073_.m_46467_() + event.getPartialTick());
                drewHero = true;
            }
            // The matrix is read after the camera translation and outside renderHero's push, so
            // effects get only the camera offset.
            VertexConsumer v = buffers.m_6299_(RenderType.m_110502_());
            Matrix4f m = ps.m_85850_().m_252922_();
            Vec3 land = freed.numberOneLanding();
            Vec3 direction = approach(freed);
            // Points from the freed start back toward the landing spot. Seen from beyond, this
            // punches through the freed entity.
            Vec3 punchForward = direction.m_82490_(-1.0D);
            if (age < 100.0F) meteor(v, m, hero, age);
            if (age >= 82.0F && age < 142.0F) barrierShatter(v, m, freed, age);
            if (age >= 100.0F && age < 146.0F) landingPressure(v, m, land, age - 100.0F);
            if (age >= 180.0F && age < 225.0F) chargePressure(v, m, land, age, 225);
            if (age >= 225.0F && age < 244.0F) rushWake(v, m, hero, direction, age);
            if (age >= 244.0F && age < 254.0F) blinkPressure(v, m, beyond(freed), age - 244.0F);
            if (age >= 362.0F && age < 380.0F) preSmashPressure(v, m, beyond(freed), punchForward, age);
            if (age >= 380.0F && age < 445.0F) detroitSmash(v, m, freed, punchForward, age);
            // Overlaps detroitSmash from 380 to 404; both draw in the same frame.
            if (age >= 380.0F && age < 404.0F) freedLaunchWake(v, m, freed, punchForward, age - 380.0F);
            if (age >= 480.0F && age < 546.0F) departureWindup(v, m, beyond(freed), age);
            if (age >= 546.0F && age < 583.0F) departureWake(v, m, beyond(freed), hero, age);
            // Pops the pushed pose, keeping the event's pose stack balanced for the next entity
            // and later renderers.
            ps.m_85849_();
            drewEffects = true;
        }
        if (drewHero) buffers.m_109912_(HERO_TYPE);
        if (drewEffects) buffers.m_109912_(RenderType.m_110502_());
    }

    /**
     * f ramps from 0 at age 30 to 1 at 100. A fixed, mostly upward tail axis plus two
     * perpendicular axes built by cross products form the frame. Sixteen streaks circle that axis,
     * spinning at 0.075 rad per tick. Each is 7.5 to 25.5 blocks long, plus up to 3.6 more from
     * i%4.
     */
    private static void meteor(VertexConsumer v, Matrix4f m, Vec3 hero, float age) {
        float f = Mth.m_14036_((age - 30.0F) / 70.0F, 0.0F, 1.0F);
        double r = 0.24D + f * 1.15D;
        Vec3 core = hero.m_82520_(0.0D, 1.8D, 0.0D);
        Vec3 back = new Vec3(-0.21D, 0.97D, 0.05D).m_82541_();
        Vec3 side = new Vec3(back.f_82480_, -back.f_82479_, 0.0D).m_82541_();
        Vec3 other = back.m_82537_(side).m_82541_();
        for (int i = 0; i < 16; i++) {
            double phase = i * Math.PI * 2.0D / 16.0D + age * 0.075D;
            Vec3 off = side.m_82490_(Math.cos(phase) * r).m_82549_(other.m_82490_(Math.sin(phase) * r));
            double length = 7.5D + f * 18.0D + (i % 4) * 1.2D;
            beam(v, m, core.m_82549_(off.m_82490_(0.3D)), core.m_82549_(back.m_82490_(length)).m_82549_(off.m_82490_(1.8D)),
                    0.045D + f * 0.055D, 255, 240, 174, 80 + (int) (105.0F * f));
        }
        for (int i = 0; i < 3; i++) {
            // The age%5 term slides the rings along the tail and wraps every 5 ticks, giving a
            // repeating pulse.
            double distance = i * 2.4D + (age % 5.0F) * 0.28D;
            orientedRing(v, m, core.m_82549_(back.m_82490_(distance)), back, 0.5D + i * 0.22D + f * 0.6D, 0.055D,
                    255, 251, 215, 95 + (int) (110.0F * f));
        }
    }

    private static void barrierShatter(VertexConsumer v, Matrix4f m, FreedSellzenEntity freed, float age) {
        float t = age - 100.0F;
        // Strength rises from 0 at age 82 to 1 at 100, then fades to 0 at 142, matching the window
        // set in render.
        float strength = t < 0.0F ? Mth.m_14036_((t + 18.0F) / 18.0F, 0.0F, 1.0F)
                : 1.0F - Mth.m_14036_(t / 42.0F, 0.0F, 1.0F);
        if (strength <= 0.0F) return;
        // Chunk coordinates times 16 plus 8 give the chunk's centre column.
        double cx = freed.hunterChunkX() * 16.0D + 8.0D;
        double cz = freed.hunterChunkZ() * 16.0D + 8.0D;
        double roofY = freed.hunterBaseY() + 35.5D;
        Vec3 apex = new Vec3(cx, roofY, cz);
        for (int side = 0; side < 4; side++) {
            // Sides 0 to 3 map to the corners (-,-), (+,-), (+,+) and (-,+), at ±31.9 blocks and
            // 8.5 blocks below the apex.
            double sx = side == 0 || side == 3 ? -1.0D : 1.0D;
            double sz = side < 2 ? -1.0D : 1.0D;
            Vec3 edge = new Vec3(cx + 31.9D * sx, freed.hunterBaseY() + 27.0D, cz + 31.9D * sz);
            Vec3 prev = apex;
            for (int j = 1; j <= 9; j++) {
                double u = j / 9.0D;
                // The wobble is deterministic per side and segment, and scaled by u so each crack
                // starts exactly at the apex.
                double wobble = Math.sin(side * 7.73D + j * 11.1D) * 1.15D * u;
                Vec3 point = apex.m_165921_(edge, u).m_82520_(wobble, 0.0D, -wobble);
                beam(v, m, prev, point, 0.052D * strength, 242, 250, 255, (int) (185.0F * strength));
                if (j == 4 || j == 7) {
                    Vec3 branch = point.m_82520_(sx * (2.0D + j * 0.2D), -1.1D, sz * 1.6D);
                    beam(v, m, point, branch, 0.034D, 255, 232, 156, (int) (125.0F * strength));
                }
                prev = point;
            }
        }
        // Shards appear only after the landing. Over 36 ticks they fly outward from radius 5 to as
        // much as 21.8 and drop by up to 4 blocks.
        if (t >= 0.0F) {
            float fly = Mth.m_14036_(t / 36.0F, 0.0F, 1.0F);
            for (int i = 0; i < 28; i++) {
                double a = i * Math.PI * 2.0D / 28.0D;
                double radius = 5.0D + fly * (9.0D + (i % 4) * 2.6D);
                Vec3 mid = apex.m_82520_(Math.cos(a) * radius, -2.5D - fly * (i % 5), Math.sin(a) * radius);
                Vec3 right = new Vec3(-Math.sin(a), 0.0D, Math.cos(a));
                Vec3 up = new Vec3(0.0D, 1.0D, 0.0D);
                shard(v, m, mid, right, up, 0.42D + 0.21D * (i % 3), (int) (125.0D * strength));
            }
        }
    }

    private static void landingPressure(VertexConsumer v, Matrix4f m, Vec3 landing, float elapsed) {
        // Fades over 46 ticks, the same length as its window. The rings grow 0.56 blocks per tick
        // and thin from 0.154 to 0.024.
        float life = 1.0F - Mth.m_14036_(elapsed / 46.0F, 0.0F, 1.0F);
        double burst = elapsed * 0.56D;
        for (int i = 0; i < 4; i++) ring(v, m, landing.m_82520_(0.0D, 0.12D + i * 0.25D, 0.0D),
                1.5D + burst * (1.0D + i * 0.16D), 0.13D * life + 0.024D, 241, 249, 255, (int) (145.0F * life));
        for (int i = 0; i < 18; i++) {
            double a = i * Math.PI * 2.0D / 18.0D;
            Vec3 start = landing.m_82520_(Math.cos(a) * (1.0D + elapsed * 0.15D), 0.15D, Math.sin(a) * (1.0D + elapsed * 0.15D));
            Vec3 end = start.m_82520_(Math.cos(a) * (2.0D + elapsed * 0.16D), 0.4D + (i % 3) * 0.2D, Math.sin(a) * (2.0D + elapsed * 0.16D));
            beam(v, m, start, end, 0.035D, 227, 235, 239, (int) (110.0F * life));
        }
    }

    /**
     * dashTick is the end of the charge window; render passes 225. intensity stays 0 until f
     * passes 0.12, about 5.4 ticks in, so the first ticks draw nothing.
     */
    private static void chargePressure(VertexConsumer v, Matrix4f m, Vec3 center, float age, int dashTick) {
        float f = Mth.m_14036_((age - 180.0F) / (dashTick - 180), 0.0F, 1.0F);
        float intensity = Mth.m_14036_((f - 0.12F) / 0.88F, 0.0F, 1.0F);
        if (intensity <= 0.0F) return;
        for (int i = 0; i < 15; i++) {
            double a = i * Math.PI * 2.0D / 15.0D + age * 0.02D;
            // The fractional part makes each streak slide inward from radius 6.3 and then wrap
            // back out, so the lines appear to keep flowing toward the centre.
            double slide = (age * (0.055D + f * 0.09D) + i * 0.31D) % 1.0D;
            double radius = 6.3D - slide * (4.7D + f * 0.4D);
            double y = 0.2D + (i % 5) * 0.7D;
            Vec3 outer = center.m_82520_(Math.cos(a) * (radius + 1.2D), y + 0.3D, Math.sin(a) * (radius + 1.2D));
            Vec3 inner = center.m_82520_(Math.cos(a) * radius, y, Math.sin(a) * radius);
            beam(v, m, outer, inner, 0.032D + f * 0.025D, 225, 241, 252, (int) (65.0F + 110.0F * intensity));
        }
        // Closing rings appear in the last 22% of the charge, from age 215.1 onward.
        if (f > 0.78F) {
            float close = (f - 0.78F) / 0.22F;
            for (int i = 0; i < 3; i++) ring(v, m, center.m_82520_(0.0D, 0.12D + i * 0.12D, 0.0D), 1.0D + close * (1.4D + 0.35D * i),
                    0.055D, 249, 250, 254, (int) (70.0F * close));
        }
    }

    private static void rushWake(VertexConsumer v, Matrix4f m, Vec3 hero, Vec3 forward, float age) {
        float t = age - 225.0F;
        float ratio = Mth.m_14036_(t / 19.0F, 0.0F, 1.0F);
        Vec3 core = hero.m_82520_(0.0D, 1.8D, 0.0D);
        // Horizontal vector perpendicular to forward.
        Vec3 right = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_);
        Vec3 up = new Vec3(0.0D, 1.0D, 0.0D);
        // Fourteen streaks form an ellipse around the hero's chest and trail 5 to 12 blocks behind
        // the direction of travel.
        for (int i = 0; i < 14; i++) {
            double a = i * Math.PI * 2.0D / 14.0D;
            Vec3 side = right.m_82490_(Math.cos(a) * (1.0D + ratio * 0.22D)).m_82549_(up.m_82490_(Math.sin(a) * 1.15D));
            Vec3 front = core.m_82549_(side.m_82490_(0.7D));
            Vec3 trail = core.m_82546_(forward.m_82490_(5.0D + ratio * 7.0D)).m_82549_(side.m_82490_(1.1D));
            beam(v, m, front, trail, 0.045D, 242, 248, 255, 180);
        }
        for (int j = 0; j < 3; j++) {
            Vec3 c = core.m_82546_(forward.m_82490_(1.7D * j));
            orientedRing(v, m, c, forward, 1.2D + j * 0.25D, 0.058D, 228, 241, 255, 150 - j * 32);
        }
    }

    /**
     * Three rings at different heights expand and fade over 10 ticks where the hero reappears.
     */
    private static void blinkPressure(VertexConsumer v, Matrix4f m, Vec3 where, float elapsed) {
        float fade = 1.0F - Mth.m_14036_(elapsed / 10.0F, 0.0F, 1.0F);
        for (int i = 0; i < 3; i++) ring(v, m, where.m_82520_(0.0D, 0.65D + i * 0.8D, 0.0D),
                0.65D + elapsed * (0.23D + 0.07D * i), 0.06D, 227, 242, 255, (int) (110.0F * fade));
    }

    /**
     * extension runs from 0 to 1. It pushes the fist forward from 0.85 to 1.57 blocks and pulls it
     * from 0.52 to 0.38 blocks to the right, 2.15 blocks above the feet.
     */
    private static Vec3 fistOrigin(Vec3 hero, Vec3 forward, float extension) {
        Vec3 right = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_);
        return hero.m_82549_(forward.m_82490_(0.85D + extension * 0.72D))
                .m_82549_(right.m_82490_(0.52D - extension * 0.14D)).m_82520_(0.0D, 2.15D, 0.0D);
    }

    private static void preSmashPressure(VertexConsumer v, Matrix4f m, Vec3 hero, Vec3 forward, float age) {
        // Reaches extension 1 exactly at age 380, matching the fixed 1.0 used by detroitSmash, so
        // the fist does not jump between the two effects.
        float f = Mth.m_14036_((age - 362.0F) / 18.0F, 0.0F, 1.0F);
        Vec3 fist = fistOrigin(hero, forward, f);
        for (int j = 0; j < 3; j++) orientedRing(v, m, fist.m_82549_(forward.m_82490_(0.28D * j)), forward,
                0.28D + f * (0.42D + j * 0.13D), 0.055D, 238, 246, 255, (int) (55.0F + 105.0F * f));
    }

    private static void detroitSmash(VertexConsumer v, Matrix4f m, FreedSellzenEntity freed, Vec3 forward, float age) {
        float elapsed = age - 380.0F;
        Vec3 fist = fistOrigin(beyond(freed), forward, 1.0F);
        Vec3 right = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_);
        Vec3 up = new Vec3(0.0D, 1.0D, 0.0D);
        // The muzzle flash lasts 6 ticks. strength stays full for 10 ticks, then fades to 0 at
        // elapsed 65, the end of the window.
        float flash = 1.0F - Mth.m_14036_(elapsed / 6.0F, 0.0F, 1.0F);
        for (int j = 0; j < 4; j++) orientedRing(v, m, fist.m_82549_(forward.m_82490_(j * 0.2D)), forward,
                0.4D + j * 0.35D + elapsed * 0.2D, 0.12D * flash + 0.025D, 250, 251, 255, (int) (225.0F * flash));
        float strength = 1.0F - Mth.m_14036_((elapsed - 10.0F) / 55.0F, 0.0F, 1.0F);
        // The blast grows 0.84 blocks per tick and hits its 29-block cap at about elapsed 32.
        double length = Math.min(29.0D, 2.0D + elapsed * 0.84D);
        for (int j = 0; j < 6; j++) {
            // Rings are spaced 2.3 blocks behind the front, and clamped to at least 0.05 so early
            // rings stay ahead of the fist. They widen and rise with distance.
            double distance = Math.max(0.05D, length - j * 2.3D);
            double radius = 0.5D + distance * 0.23D;
            Vec3 center = fist.m_82549_(forward.m_82490_(distance)).m_82520_(0.0D, 0.06D * distance, 0.0D);
            orientedRing(v, m, center, forward, radius, 0.13D - j * 0.009D, 230 + (j % 2) * 17,
                    241 + (j % 2) * 8, 255, (int) (160.0F * strength * (1.0F - j * 0.07F)));
        }
        // Nine strands each make two turns (4π) over the blast length and rotate with elapsed. The
        // first step only seeds prev.
        for (int strand = 0; strand < 9; strand++) {
            double phase = strand * Math.PI * 2.0D / 9.0D;
            Vec3 prev = null;
            for (int step = 0; step <= 24; step++) {
                double fraction = step / 24.0D;
                double dist = fraction * length;
                double a = phase + fraction * 4.0D * Math.PI - elapsed * 0.15D;
                double radius = 0.3D + dist * 0.21D;
                Vec3 point = fist.m_82549_(forward.m_82490_(dist)).m_82549_(right.m_82490_(Math.cos(a) * radius))
                        .m_82549_(up.m_82490_(Math.sin(a) * radius + 0.05D * dist));
                if (prev != null) beam(v, m, prev, point, 0.055D + fraction * 0.07D, 231, 241, 255, (int) (148.0F * strength));
                prev = point;
            }
        }
        float groundFade = 1.0F - Mth.m_14036_(elapsed / 36.0F, 0.0F, 1.0F);
        // Ground rings sit 2 blocks below the blast at most 20 blocks ahead, and fade over 36
        // ticks.
        Vec3 ground = fist.m_82549_(forward.m_82490_(Math.min(length, 20.0D))).m_82520_(0.0D, -2.0D, 0.0D);
        for (int j = 0; j < 3; j++) ring(v, m, ground.m_82520_(0.0D, 0.1D + j * 0.22D, 0.0D),
                1.6D + elapsed * (0.35D + j * 0.06D), 0.08D, 227, 241, 252, (int) (120.0F * groundFade));
    }

    private static void freedLaunchWake(VertexConsumer v, Matrix4f m, FreedSellzenEntity freed, Vec3 forward, float elapsed) {
        float fade = 1.0F - Mth.m_14036_(elapsed / 24.0F, 0.0F, 1.0F);
        Vec3 origin = freed.numberOneFreedStart().m_82520_(0.0D, 1.4D, 0.0D);
        Vec3 right = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_);
        // Six parallel streaks are offset from -0.475 to 0.475 and spread 1.9 times wider at the
        // far end. They extend 2.2 blocks per tick up to 34 and climb 0.22 per tick.
        double dist = Math.min(34.0D, elapsed * 2.2D);
        for (int j = 0; j < 6; j++) {
            double off = (j - 2.5D) * 0.19D;
            beam(v, m, origin.m_82549_(right.m_82490_(off)),
                    origin.m_82549_(forward.m_82490_(dist)).m_82549_(right.m_82490_(off * 1.9D)).m_82520_(0.0D, elapsed * 0.22D, 0.0D),
                    0.037D, 239, 246, 255, (int) (135.0F * fade));
        }
    }

    private static void departureWindup(VertexConsumer v, Matrix4f m, Vec3 center, float age) {
        // Reaches full strength at age 546, when the climb begins. The streak radius wraps from
        // 4.5 in to 1.0 just as in chargePressure.
        float f = Mth.m_14036_((age - 480.0F) / 66.0F, 0.0F, 1.0F);
        for (int j = 0; j < 3; j++) ring(v, m, center.m_82520_(0.0D, 0.12D + j * 0.14D, 0.0D),
                1.1D + f * (0.85D + j * 0.25D), 0.05D, 233, 243, 255, (int) (85.0F + 65.0F * f));
        for (int j = 0; j < 11; j++) {
            double a = j * Math.PI * 2.0D / 11.0D + age * 0.03D;
            double radius = 4.5D - ((age * 0.06D + j * 0.19D) % 1.0D) * 3.5D;
            Vec3 outer = center.m_82520_(Math.cos(a) * (radius + 0.8D), 0.2D, Math.sin(a) * (radius + 0.8D));
            Vec3 inner = center.m_82520_(Math.cos(a) * radius, 0.07D, Math.sin(a) * radius);
            beam(v, m, outer, inner, 0.04D, 229, 241, 255, (int) (125.0F * f));
        }
    }

    private static void departureWake(VertexConsumer v, Matrix4f m, Vec3 launch, Vec3 hero, float age) {
        float elapsed = age - 546.0F;
        // Everything fades over 40 ticks. Nine trails hang under the climbing hero and lengthen
        // 0.38 blocks per tick.
        float fade = 1.0F - Mth.m_14036_(elapsed / 40.0F, 0.0F, 1.0F);
        for (int j = 0; j < 5; j++) ring(v, m, launch.m_82520_(0.0D, 0.15D + j * 0.28D, 0.0D),
                1.2D + elapsed * (0.5D + j * 0.09D), 0.06D, 232, 244, 255, (int) (165.0F * fade));
        for (int j = 0; j < 9; j++) {
            double a = j * Math.PI * 2.0D / 9.0D;
            Vec3 off = new Vec3(Math.cos(a) * 0.85D, 0.0D, Math.sin(a) * 0.85D);
            Vec3 tip = hero.m_82549_(off).m_82520_(0.0D, -1.3D, 0.0D);
            Vec3 tail = tip.m_82549_(off.m_82490_(0.55D)).m_82520_(0.0D, -9.0D - elapsed * 0.38D, 0.0D);
            beam(v, m, tip, tail, 0.045D, 238, 246, 255, (int) (115.0F * fade));
        }
        // Rising rings appear only in the first 12 ticks, fading linearly.
        if (elapsed < 12.0F) {
            float burst = 1.0F - elapsed / 12.0F;
            for (int j = 0; j < 3; j++) orientedRing(v, m, launch.m_82520_(0.0D, 0.2D + elapsed * (1.0D + 0.3D * j), 0.0D),
                    new Vec3(0.0D, 1.0D, 0.0D), 0.8D + elapsed * (0.17D + 0.04D * j), 0.065D,
                    243, 248, 255, (int) (125.0F * burst));
        }
    }

    /**
     * Kite-shaped quad, longer above the centre (1.6) than below (1.25). Alpha 0 from a fully
     * faded strength skips drawing.
     */
    private static void shard(VertexConsumer v, Matrix4f m, Vec3 center, Vec3 right, Vec3 up, double size, int alpha) {
        if (alpha <= 0) return;
        Vec3 a = center.m_82549_(up.m_82490_(size * 1.6D));
        Vec3 b = center.m_82549_(right.m_82490_(size * 0.7D));
        Vec3 c = center.m_82546_(up.m_82490_(size * 1.25D));
        Vec3 d = center.m_82546_(right.m_82490_(size * 0.7D));
        quad(v, m, a, b, c, d, 212, 238, 252, alpha);
    }

    /**
     * Draws a 36-segment ring in the plane perpendicular to axis, as quads spanning
     * radius±thickness. The seed axis switches to X when the normal is within about 30 degrees of
     * vertical, so the cross product never collapses. axis must be non-zero.
     */
    private static void orientedRing(VertexConsumer v, Matrix4f m, Vec3 center, Vec3 axis,
                                     double radius, double thickness, int red, int green, int blue, int alpha) {
        if (alpha <= 0 || radius <= 0.0D) return;
        Vec3 normal = axis.m_82541_();
        Vec3 seed = Math.abs(normal.f_82480_) > 0.86D ? new Vec3(1.0D, 0.0D, 0.0D) : new Vec3(0.0D, 1.0D, 0.0D);
        Vec3 right = normal.m_82537_(seed).m_82541_();
        Vec3 up = normal.m_82537_(right).m_82541_();
        for (int i = 0; i < 36; i++) {
            double a = i * Math.PI * 2.0D / 36.0D;
            double b = (i + 1) * Math.PI * 2.0D / 36.0D;
            Vec3 oa = right.m_82490_(Math.cos(a)).m_82549_(up.m_82490_(Math.sin(a)));
            Vec3 ob = right.m_82490_(Math.cos(b)).m_82549_(up.m_82490_(Math.sin(b)));
            quad(v, m, center.m_82549_(oa.m_82490_(radius - thickness)), center.m_82549_(ob.m_82490_(radius - thickness)),
                    center.m_82549_(ob.m_82490_(radius + thickness)), center.m_82549_(oa.m_82490_(radius + thickness)),
                    red, green, blue, alpha);
        }
    }

    /**
     * Positions the model 1.695 blocks above at, turns it, flips and scales it, poses it, then
     * draws it at full brightness.
     */
    private static void renderHero(PoseStack ps, VertexConsumer v, FreedSellzenEntity freed,
                                   Vec3 at, float age, float worldTicks) {
        ps.m_85836_();
        ps.m_85837_(at.f_82479_, at.f_82480_ + 1.695F, at.f_82481_);
        Vec3 d = approach(freed);
        // Yaw in degrees from atan2(x,-z) of the approach direction.
        float faceFreed = (float) Math.toDegrees(Math.atan2(d.f_82479_, -d.f_82481_));
        float yaw = faceFreed;
        // Before 166 and from 244 on, the model is turned 180 degrees from faceFreed. Between 166
        // and 180 it smoothsteps back; for example age 173 gives f=0.5 and yaw=faceFreed+90.
        if (age < 166.0F) yaw = faceFreed + 180.0F;
        else if (age < 180.0F) {
            float f = Mth.m_14036_((age - 166.0F) / 14.0F, 0.0F, 1.0F);
            float smooth = f * f * (3.0F - 2.0F * f);
            yaw = faceFreed + 180.0F * (1.0F - smooth);
        } else if (age >= 244.0F) yaw = faceFreed + 180.0F;
        ps.m_252781_(Axis.f_252436_.m_252977_(-yaw));
        ps.m_85841_(-HERO_SCALE, -HERO_SCALE, HERO_SCALE);
        HERO.applyAnimatedPose(worldTicks, animation(age), animationTime(age));
        HERO.m_7695_(ps, v, 0xF000F0, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        ps.m_85849_();
    }

    /**
     * Flat ring in the XZ plane at c's height, built from 48 quads. Radii of 0.01 or less are
     * skipped.
     */
    private static void ring(VertexConsumer v, Matrix4f m, Vec3 c, double rad, double width, int r, int g, int b, int a) {
        if (a <= 0 || rad <= 0.01D) return;
        for (int i = 0; i < 48; i++) {
            double t = i * Math.PI * 2.0D / 48.0D;
            double u = (i + 1) * Math.PI * 2.0D / 48.0D;
            quad(v, m,
                    c.m_82520_(Math.cos(t) * (rad - width), 0.0D, Math.sin(t) * (rad - width)),
                    c.m_82520_(Math.cos(u) * (rad - width), 0.0D, Math.sin(u) * (rad - width)),
                    c.m_82520_(Math.cos(u) * (rad + width), 0.0D, Math.sin(u) * (rad + width)),
                    c.m_82520_(Math.cos(t) * (rad + width), 0.0D, Math.sin(t) * (rad + width)),
                    r, g, b, a);
        }
    }

    /**
     * Draws two crossed quads along the segment so the beam stays visible from any side; width is
     * a half-width. The first perpendicular uses up and falls back to Z for vertical segments.
     * Zero-length segments and zero alpha draw nothing.
     */
    private static void beam(VertexConsumer v, Matrix4f m, Vec3 p, Vec3 q, double width,
                             int r, int g, int b, int a) {
        if (a <= 0) return;
        Vec3 axis = q.m_82546_(p);
        if (axis.m_82556_() < 0.000001D) return;
        Vec3 n = axis.m_82537_(new Vec3(0.0D, 1.0D, 0.0D));
        if (n.m_82556_() < 0.000001D) n = axis.m_82537_(new Vec3(0.0D, 0.0D, 1.0D));
        n = n.m_82541_().m_82490_(width);
        quad(v, m, p.m_82549_(n), p.m_82546_(n), q.m_82546_(n), q.m_82549_(n), r, g, b, a);
        Vec3 n2 = axis.m_82537_(n).m_82541_().m_82490_(width);
        quad(v, m, p.m_82549_(n2), p.m_82546_(n2), q.m_82546_(n2), q.m_82549_(n2), r, g, b, a);
    }

    /**
     * Emits the corners in the order given, so callers pass them around the quad's edge.
     */
    private static void quad(VertexConsumer v, Matrix4f m, Vec3 a, Vec3 b, Vec3 c, Vec3 d,
                             int r, int g, int bl, int alpha) {
        vertex(v, m, a, r, g, bl, alpha);
        vertex(v, m, b, r, g, bl, alpha);
        vertex(v, m, c, r, g, bl, alpha);
        vertex(v, m, d, r, g, bl, alpha);
    }

    private static void vertex(VertexConsumer v, Matrix4f m, Vec3 p, int r, int g, int b, int a) {
        // The position is transformed by m, which carries the camera offset.
        v.m_252986_(m, (float) p.f_82479_, (float) p.f_82480_, (float) p.f_82481_).m_6122_(r, g, b, a).m_5752_();
    }
}
