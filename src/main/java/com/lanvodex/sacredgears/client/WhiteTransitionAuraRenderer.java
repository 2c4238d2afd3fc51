/*
 * Draws a short glowing flash over a player after each player render, for the ticks given to
 * begin. begin decodes a kind and a duration from one int and stores the start time in ACTIVE
 * under the entity UUID. render reads that entry on every frame, works out a fading intensity from
 * the entry's age, and draws glow copies of the wing pivots, plus the body, arms, legs and head
 * for DETRANSFORM. hideNormalWings lets other code test the same entry during its first ticks.
 * When the client level differs from lastLevel, ACTIVE is cleared; render also drops entries once
 * they expire.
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
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class WhiteTransitionAuraRenderer {
    /**
     * Encoded values are tag plus duration, so 3012 decodes to DEPLOY for 12 ticks; the tags are
     * checked from highest down.
     */
    public static final int DETRANSFORM_TAG = 2000;
    public static final int DEPLOY_TAG = 3000;
    public static final int RETRACT_TAG = 4000;
    /**
     * For this many whole ticks after begin, hideNormalWings returns true.
     */
    private static final int WING_HIDE_TICKS = 4;
    private static final ResourceLocation TEXTURE = new ResourceLocation("sacred_gears", "textures/effect/white_formation_surface.png");
    private static final RenderType GLOW = RenderType.m_234338_(TEXTURE);
    private enum Kind { DETRANSFORM, DEPLOY, RETRACT }
    private record Flash(long started, int duration, Kind kind) {}
    /**
     * One flash per UUID; a later begin for the same entity replaces the earlier one.
     */
    private static final Map<UUID, Flash> ACTIVE = new HashMap<>();
    private static Level lastLevel;

    private WhiteTransitionAuraRenderer() {}

    // The encoded value is a kind tag plus the flash duration in ticks.
    public static void begin(UUID id, int encoded) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        // Entries recorded against an older level are dropped before the new one is stored.
        if (lastLevel != mc.f_91073_) {
            ACTIVE.clear();
            lastLevel = mc.f_91073_;
        }
        Kind kind;
        int duration;
        // Values under 2000 match no tag and are ignored; 2025 gives DETRANSFORM with 25 ticks.
        if (encoded >= RETRACT_TAG) { kind = Kind.RETRACT; duration = encoded - RETRACT_TAG; }
        else if (encoded >= DEPLOY_TAG) { kind = Kind.DEPLOY; duration = encoded - DEPLOY_TAG; }
        else if (encoded >= DETRANSFORM_TAG) { kind = Kind.DETRANSFORM; duration = encoded - DETRANSFORM_TAG; }
        else return;
        // Only 1 to 40 ticks are accepted, so 3000 (zero) and 3041 are both dropped.
        if (duration <= 0 || duration > 40) return;
        ACTIVE.put(id, new Flash(mc.f_91073_.m_46467_(), duration, kind));
    }

    public static boolean hideNormalWings(LivingEntity entity) {
        Minecraft mc = Minecraft.m_91087_();
        // A level change that has not yet been seen by begin or render counts as no flash.
        if (mc.f_91073_ == null || lastLevel != mc.f_91073_) return false;
        Flash flash = ACTIVE.get(entity.m_20148_());
        if (flash == null) return false;
        // Age is in whole ticks with no partial tick; a negative age returns false.
        long age = mc.f_91073_.m_46467_() - flash.started();
        return age >= 0 && age < WING_HIDE_TICKS;
    }

    @SubscribeEvent
    public static void render(RenderPlayerEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        // The first frame in a new level only clears and draws nothing.
        if (lastLevel != mc.f_91073_) { ACTIVE.clear(); lastLevel = mc.f_91073_; return; }
        Player entity = event.getEntity();
        Flash flash = ACTIVE.get(entity.m_20148_());
        if (flash == null) return;
        float age = mc.f_91073_.m_46467_() - flash.started() + event.getPartialTick();
        // The entry is removed when it expires, when m_6084_ is false or when m_5833_ is true.
        if (!entity.m_6084_() || entity.m_5833_() || age >= flash.duration()) { ACTIVE.remove(entity.m_20148_()); return; }
        if (age < 0) return;
        float progress = Mth.m_14036_(age / flash.duration(), 0, 1);
        // Intensity rises from 0.45 to 0.95 over the first fifth, then falls to 0; with duration
        // 10, age 1 gives 0.70 and age 6 gives 0.475.
        float intensity = progress < 0.20F ? Mth.m_14179_(progress / 0.20F, 0.45F, 0.95F) : Mth.m_14179_((progress - 0.20F) / 0.80F, 0.95F, 0);
        if (intensity <= 0.01F) return;
        PoseStack pose = event.getPoseStack();
        VertexConsumer buffer = event.getMultiBufferSource().m_6299_(GLOW);
        // This push is matched by the pop in finally, so an exception cannot leave the pose stack
        // unbalanced.
        pose.m_85836_();
        try {
            // Rotation by the interpolated body yaw, the mirrored scale and the downward shift set
            // up model space; the sparkle renderer uses the same sequence.
            float yaw = Mth.m_14189_(event.getPartialTick(), entity.f_20884_, entity.f_20883_);
            pose.m_252781_(Axis.f_252436_.m_252977_(180.0F - yaw));
            pose.m_85841_(-1, -1, 1);
            pose.m_85837_(0, -1.501, 0);
            PlayerModel<?> player = event.getRenderer().m_7200_();
            // The body parts are scaled up slightly so the glow surrounds them, with the head
            // drawn paler and raised; the two pops match the two pushes.
            if (flash.kind() == Kind.DETRANSFORM) {
                pose.m_85836_();
                pose.m_85841_(1.038F, 1.034F, 1.038F);
                player.f_102810_.m_104306_(pose, buffer, 0x00F000F0, OverlayTexture.f_118083_, 0.08F, 0.68F, 1, intensity);
                player.f_102811_.m_104306_(pose, buffer, 0x00F000F0, OverlayTexture.f_118083_, 0.08F, 0.68F, 1, intensity);
                player.f_102812_.m_104306_(pose, buffer, 0x00F000F0, OverlayTexture.f_118083_, 0.08F, 0.68F, 1, intensity);
                player.f_102813_.m_104306_(pose, buffer, 0x00F000F0, OverlayTexture.f_118083_, 0.08F, 0.68F, 1, intensity);
                player.f_102814_.m_104306_(pose, buffer, 0x00F000F0, OverlayTexture.f_118083_, 0.08F, 0.68F, 1, intensity);
                pose.m_85836_();
                pose.m_85837_(0, 0.105, 0);
                player.f_102808_.m_104306_(pose, buffer, 0x00F000F0, OverlayTexture.f_118083_, 0.20F, 0.80F, 1, intensity);
                pose.m_85849_();
                pose.m_85849_();
            }
            // A new stack carrying the WhiteFlashBypass flag is built on every frame, and the
            // armor model for the chest slot is fetched from it.
            ItemStack wingItem = new ItemStack(ModItems.LIGHT_WINGS_CHESTPLATE.get());
            wingItem.m_41784_().m_128379_("WhiteFlashBypass", true);
            HumanoidModel<?> wings = IClientItemExtensions.of(wingItem).getHumanoidArmorModel(entity, wingItem, EquipmentSlot.CHEST, player);
            pose.m_85836_();
            pose.m_85837_(0, 0.130, 0);
            pose.m_85841_(1.022F, 1.022F, 1.055F);
            pose.m_85836_();
            // After the body part's m_104299_ is applied, the two named child pivots are drawn in
            // the glow colour.
            wings.f_102810_.m_104299_(pose);
            wings.f_102810_.m_171324_("LeftWingPivot").m_104306_(pose, buffer, 0x00F000F0, OverlayTexture.f_118083_, 0.10F, 0.72F, 1, intensity);
            wings.f_102810_.m_171324_("RightWingPivot").m_104306_(pose, buffer, 0x00F000F0, OverlayTexture.f_118083_, 0.10F, 0.72F, 1, intensity);
            pose.m_85849_();
            pose.m_85849_();
        } finally {
            pose.m_85849_();
        }
    }
}
