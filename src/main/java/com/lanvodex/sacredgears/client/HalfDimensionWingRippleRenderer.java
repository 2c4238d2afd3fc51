/*
 * Draws a short burst of expanding, fading rings behind each wing of a player's light-wings
 * chestplate model, started on demand for a given player. begin records a start and end tick per
 * player UUID in a shared map, and the per-player render event reads that entry, works out age and
 * fade, and lines the pose up with the model's wing pivots. renderWing then emits staggered rings,
 * each built by drawRing, quad and vertex as three tinted square layers. The map is cleared
 * whenever the client level object changes, so entries never carry over between levels.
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
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class HalfDimensionWingRippleRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("sacred_gears", "textures/effect/half_dimension_wing_ripple.png");
    private static final RenderType RIPPLES = RenderType.m_234338_(TEXTURE);
    private static final Map<UUID, Active> ACTIVE = new HashMap<>();
    private static Level lastLevel;

    /**
     * Start and end are level tick values; aoe selects the larger, longer area-mode ripple.
     */
    private record Active(long start, long end, boolean aoe) {}
    private HalfDimensionWingRippleRenderer() {}

    /**
     * A second call for the same player replaces the running entry and restarts the effect.
     */
    public static void begin(UUID playerId, boolean areaMode) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        if (lastLevel != mc.f_91073_) { ACTIVE.clear(); lastLevel = mc.f_91073_; }
        long now = mc.f_91073_.m_46467_();
        // Area mode lasts 19 ticks and normal mode 15; both values also set the fade divisor in
        // render.
        ACTIVE.put(playerId, new Active(now, now + (areaMode ? 19 : 15), areaMode));
    }

    @SubscribeEvent
    public static void render(RenderPlayerEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        // After a level change this frame draws nothing, because the map has just been emptied.
        if (lastLevel != mc.f_91073_) { ACTIVE.clear(); lastLevel = mc.f_91073_; return; }
        UUID uuid = event.getEntity().m_20148_();
        Active active = ACTIVE.get(uuid);
        if (active == null) return;
        long tick = mc.f_91073_.m_46467_();
        // Expired entries, and those whose player fails either entity check, are removed here,
        // which is the only place entries leave the map apart from a level change.
        if (tick >= active.end() || !event.getEntity().m_6084_() || event.getEntity().m_5833_()) {
            ACTIVE.remove(uuid);
            return;
        }

        // Adding the partial tick keeps motion smooth between ticks, e.g. start 100, end 115, tick
        // 107, partial 0.5 gives age 7.5, duration 15 and fade 0.5.
        float age = tick - active.start() + event.getPartialTick();
        float duration = active.end() - active.start();
        float fade = 1.0F - Mth.m_14036_(age / duration, 0.0F, 1.0F);
        if (fade <= 0.0F) return;

        PoseStack pose = event.getPoseStack();
        VertexConsumer buffer = event.getMultiBufferSource().m_6299_(RIPPLES);
        // Pushed here and popped in the finally block, so an exception while looking up the model
        // still leaves the caller's stack balanced.
        pose.m_85836_();
        try {
            // Match PlayerRenderer's model space so the pivots land on the wing bone.
            float yaw = Mth.m_14189_(event.getPartialTick(), event.getEntity().f_20884_, event.getEntity().f_20883_);
            pose.m_252781_(Axis.f_252436_.m_252977_(180.0F - yaw));
            pose.m_85841_(-1.0F, -1.0F, 1.0F);
            pose.m_85837_(0.0, -1.501, 0.0);
            // A fresh chestplate stack is made each frame only to fetch its armor model, whose
            // body part holds the two wing pivots looked up by name.
            ItemStack item = new ItemStack(ModItems.LIGHT_WINGS_CHESTPLATE.get());
            PlayerModel<?> player = event.getRenderer().m_7200_();
            HumanoidModel<?> wings = IClientItemExtensions.of(item).getHumanoidArmorModel(event.getEntity(), item, EquipmentSlot.CHEST, player);
            ModelPart body = wings.f_102810_;
            pose.m_85836_();
            // Applies the body part's transform so each wing pivot's own transform is applied on
            // top of the body.
            body.m_104299_(pose);
            renderWing(pose, buffer, body.m_171324_("LeftWingPivot"), 1.15F, age, fade, active.aoe(), false);
            // The mirrored offset and the right flag flip the outward shift and both tilts for the
            // second wing.
            renderWing(pose, buffer, body.m_171324_("RightWingPivot"), -1.15F, age, fade, active.aoe(), true);
            pose.m_85849_();
        } finally {
            pose.m_85849_();
        }
    }

    private static void renderWing(PoseStack pose, VertexConsumer buffer, ModelPart wingPivot,
                                   float outwardOffset, float age, float fade, boolean aoe, boolean right) {
        pose.m_85836_();
        try {
            wingPivot.m_104299_(pose);
            // The pose stays pushed for the whole loop, so every ring shares this offset and the
            // two tilts below.
            pose.m_85837_(outwardOffset, 0.28, 0.015);
            pose.m_252781_(Axis.f_252436_.m_252977_(right ? 17.0F : -17.0F));
            pose.m_252781_(Axis.f_252403_.m_252977_(right ? -10.0F : 10.0F));
            // Ring i starts i*gap ticks after the effect and lives life ticks, e.g. in area mode
            // ring 4 starts at 6.4 and ends at 17.9, inside the 19-tick effect.
            int count = aoe ? 5 : 4;
            float gap = aoe ? 1.6F : 1.75F;
            float life = aoe ? 11.5F : 10.0F;
            for (int i = 0; i < count; i++) {
                float local = age - i * gap;
                if (local < 0.0F || local >= life) continue;
                float progress = Mth.m_14036_(local / life, 0.0F, 1.0F);
                // Ease-out: progress 0.5 gives eased 0.75, so rings grow fast and then slow.
                float eased = 1.0F - (1.0F - progress) * (1.0F - progress);
                float scale = Mth.m_14179_(eased, 0.30F, aoe ? 4.65F : 3.65F);
                // Later rings are dimmer: the factor is 0.94 for ring 0 and 0.62 for ring 4.
                float alpha = fade * (float) Math.pow(1.0F - progress, 0.65) * (0.94F - i * 0.08F);
                if (alpha < 0.02F) continue;
                // Three layered rings ripple outward from the wing.
                pose.m_85836_();
                // The three layers sit at depths -0.012, 0 and +0.012 so they never share a plane.
                pose.m_85837_(0.0, 0.0, -0.012);
                pose.m_85841_(scale * 1.13F, scale * 1.13F, 1.0F); // under-glow
                drawRing(pose, buffer, 0.30F, 0.83F, 1.0F, alpha * 0.55F);
                pose.m_85849_();
                pose.m_85836_();
                pose.m_85841_(scale, scale, 1.0F); // key crest
                drawRing(pose, buffer, 0.42F, 0.93F, 1.0F, alpha);
                pose.m_85849_();
                pose.m_85836_();
                pose.m_85837_(0.0, 0.0, 0.012);
                pose.m_85841_(scale * 0.88F, scale * 0.88F, 1.0F); // bright white leading crest
                drawRing(pose, buffer, 0.89F, 0.98F, 1.0F, alpha * 0.88F);
                pose.m_85849_();
            }
        } finally {
            pose.m_85849_();
        }
    }

    /**
     * The second call swaps left and right, giving the same unit square with its corners in
     * reverse order.
     */
    private static void drawRing(PoseStack pose, VertexConsumer out, float red, float green, float blue, float alpha) {
        Matrix4f m = pose.m_85850_().m_252922_();
        Matrix3f n = pose.m_85850_().m_252943_();
        float h = 0.5F;
        quad(out, m, n, -h, -h, h, red, green, blue, alpha);
        quad(out, m, n, h, -h, -h, red, green, blue, alpha);
    }

    /**
     * Corners go (left,bottom), (right,bottom), (right,-bottom), (left,-bottom), mapping the whole
     * texture once.
     */
    private static void quad(VertexConsumer out, Matrix4f m, Matrix3f n,
                             float left, float bottom, float right,
                             float red, float green, float blue, float alpha) {
        vertex(out, m, n, left, bottom, 0.0F, 0.0F, 1.0F, red, green, blue, alpha);
        vertex(out, m, n, right, bottom, 0.0F, 1.0F, 1.0F, red, green, blue, alpha);
        vertex(out, m, n, right, -bottom, 0.0F, 1.0F, 0.0F, red, green, blue, alpha);
        vertex(out, m, n, left, -bottom, 0.0F, 0.0F, 0.0F, red, green, blue, alpha);
    }

    private static void vertex(VertexConsumer out, Matrix4f m, Matrix3f n,
                               float x, float y, float z, float u, float v,
                               float red, float green, float blue, float alpha) {
        // Alpha is clamped to 0..1 before it is written.
        out.m_252986_(m, x, y, z)
                .m_85950_(red, green, blue, Mth.m_14036_(alpha, 0.0F, 1.0F)).m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(15728880)
                .m_252939_(n, 0.0F, 0.0F, 1.0F).m_5752_();
    }
}
