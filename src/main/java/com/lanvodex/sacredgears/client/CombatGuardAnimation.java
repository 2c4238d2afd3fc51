/*
 * Client-side Forge handlers that re-pose the player's arms in three cases: a guard with both hand
 * stacks reporting m_41619_, a guard with a Boosted Gear gauntlet (per GearAccess) in the m_21206_
 * slot, and a heavy strike reported by ClientCombatAnimation. In third person, beforeBody clears
 * f_104207_ on the arm and sleeve parts that will be redrawn. The layers that Layers adds then
 * draw those parts at guard or strike angles, and afterBody sets all four flags back. For the
 * gauntlet guard, a layer placed just before ItemInHandLayer writes the guard angles into the
 * off-hand arm, and CombatPoseLayer, which runs later, puts the saved angles back. In first
 * person, firstPerson shifts or replaces vanilla hand drawing, and heavyShiftedPose carries state
 * from the main-hand call to the off-hand call within one frame.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.lanvodex.sacredgears.progression.GearAccess;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Arm poses for the bare-hand guard, the Boosted Gear guard and the heavy strike, in third and
 * first person.
 */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class CombatGuardAnimation {

    private CombatGuardAnimation() {}

    /**
     * The pose that the first-person heavy strike shifted for a held main-hand item in the current
     * frame, so the off-hand drawn after it on the same stack can start from the unshifted pose.
     */
    private static PoseStack.Pose heavyShiftedPose;

    /**
     * True only when m_5833_ and m_20145_ are both false, both hand stacks report m_41619_, and
     * ClientGuardPose reports the guard as active.
     */
    private static boolean isBarehandGuard(AbstractClientPlayer player) {
        return !player.m_5833_() && !player.m_20145_()
                && player.m_21205_().m_41619_() && player.m_21206_().m_41619_()
                && ClientGuardPose.active(player);
    }

    /**
     * Like isBarehandGuard except the m_21206_ stack must pass GearAccess.isBoostedGearGauntlet
     * instead of reporting m_41619_; callers test isBarehandGuard first, so that case wins
     * wherever both could hold.
     */
    private static boolean isGauntletGuard(AbstractClientPlayer player) {
        return !player.m_5833_() && !player.m_20145_()
                && player.m_21205_().m_41619_()
                && GearAccess.isBoostedGearGauntlet(
                        player.m_21206_())
                && ClientGuardPose.active(player);
    }

    /**
     * Has no item condition, so it holds whenever the heavy pose is active; callers check it only
     * after both guard tests fail.
     */
    private static boolean hasHeavy(AbstractClientPlayer player, float partial) {
        return !player.m_5833_() && !player.m_20145_()
                && ClientCombatAnimation.get(player, partial).active();
    }

    private record GuardAngles(float pitch, float yaw, float roll) {}

    /**
     * Euler angles of the off-hand arm in the Boosted Gear guard, derived from a composed rotation;
     * the breath offset only perturbs the pitch.
     */
    private static GuardAngles gauntletGuardAngles(boolean leftOffhand, float breath) {
        // breath arrives as ±0.025 from the callers' sine, so only the pitch moves; side flips the
        // sign so right and left off-hands come out mirrored.
        double pitch = -0.95D + breath;
        double yaw = leftOffhand ? 0.10D : -0.10D;
        double roll = leftOffhand ? 1.23D : -1.23D;
        double side = leftOffhand ? 1.0D : -1.0D;

        double sinPitch = Math.sin(pitch);
        double cosPitch = Math.cos(pitch);
        double sinYaw = Math.sin(yaw);
        double cosYaw = Math.cos(yaw);
        double sinRoll = Math.sin(roll);
        double cosRoll = Math.cos(roll);

        // Matrix entries needed to read back pitch, yaw and roll.
        double xx = -side * (cosRoll * sinYaw * cosPitch + sinRoll * sinPitch);
        double xy = -side * (sinRoll * sinYaw * cosPitch - cosRoll * sinPitch);
        double yx = -side * cosYaw * cosPitch;
        double yy = cosYaw * sinPitch;
        double zz = -side * sinYaw;

        // Pitch and roll come from atan2 of pairs of entries, and yaw from asin of -yx clamped to
        // [-1, 1] so rounding cannot produce NaN. Example with leftOffhand and breath 0: yy ≈
        // -0.809, zz ≈ -0.100 give pitch ≈ -1.69; -yx ≈ 0.579 gives yaw ≈ 0.62; xy ≈ -0.327, xx ≈
        // 0.747 give roll ≈ -0.41. The right off-hand gets the same pitch with yaw and roll
        // negated.
        return new GuardAngles(
                (float) Math.atan2(yy, zz),
                (float) Math.asin(Math.max(-1.0D, Math.min(1.0D, -yx))),
                (float) Math.atan2(xy, xx));
    }

    /**
     * Hides the arms that the combat layers redraw in their posed form; {@link #afterBody} shows
     * them again.
     */
    @SubscribeEvent
    public static void beforeBody(RenderLivingEvent.Pre<?, ?> event) {
        // Only players drawn by a PlayerRenderer are handled; any other entity leaves the model
        // untouched.
        if (!(event.getEntity() instanceof AbstractClientPlayer player)
                || !(event.getRenderer() instanceof PlayerRenderer renderer)) return;
        PlayerModel<?> model = renderer.m_7200_();
        // The bare-hand guard redraws both arms, so both arms and both sleeves are cleared.
        if (isBarehandGuard(player)) {
            model.f_102811_.f_104207_ = false;
            model.f_102812_.f_104207_ = false;
            model.f_103375_.f_104207_ = false;
            model.f_103374_.f_104207_ = false;
            return;
        }
        // Only the off-hand side is cleared: with m_5737_ RIGHT, that is f_102812_/f_103374_, the
        // same parts CombatPoseLayer and GauntletPoseBeforeItemLayer pick when leftOffhand is
        // true.
        if (isGauntletGuard(player)) {
            if (player.m_5737_() == HumanoidArm.RIGHT) {
                model.f_102812_.f_104207_ = false;
                model.f_103374_.f_104207_ = false;
            } else {
                model.f_102811_.f_104207_ = false;
                model.f_103375_.f_104207_ = false;
            }
            return;
        }
        // The heavy strike clears only the m_5737_ side. The bare-hand, gauntlet, heavy order of
        // these checks matches the if/else-if order in CombatPoseLayer, so the part hidden here is
        // the one redrawn there.
        if (!hasHeavy(player, event.getPartialTick())) return;
        if (player.m_5737_() == HumanoidArm.RIGHT) {
            model.f_102811_.f_104207_ = false;
            model.f_103375_.f_104207_ = false;
        } else {
            model.f_102812_.f_104207_ = false;
            model.f_103374_.f_104207_ = false;
        }
    }

    @SubscribeEvent
    public static void afterBody(RenderLivingEvent.Post<?, ?> event) {
        if (!(event.getEntity() instanceof AbstractClientPlayer)
                || !(event.getRenderer() instanceof PlayerRenderer renderer)) return;
        // The model belongs to the renderer and is reused for the next player it draws. All four
        // flags are therefore reset unconditionally, so a part cleared for one player is not left
        // cleared for the next.
        PlayerModel<?> model = renderer.m_7200_();
        model.f_102811_.f_104207_ = true;
        model.f_102812_.f_104207_ = true;
        model.f_103375_.f_104207_ = true;
        model.f_103374_.f_104207_ = true;
    }

    @SubscribeEvent
    public static void firstPerson(RenderHandEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        // With no local player, nothing is done and vanilla hand drawing proceeds.
        if (mc.f_91074_ == null || mc.f_91074_.m_5833_() || mc.f_91074_.m_20145_()) return;
        boolean guard = isBarehandGuard(mc.f_91074_);
        boolean gearGuard = isGauntletGuard(mc.f_91074_);
        ClientCombatAnimation.HeavyPose heavy =
                ClientCombatAnimation.get(mc.f_91074_, event.getPartialTick());

        // The gauntlet guard is tested first and never cancels the event, so vanilla still draws
        // both hands; only the off-hand stack is shifted.
        if (gearGuard) {
            // Shift the off-hand and its item into the guard position.
            if (event.getHand() == InteractionHand.OFF_HAND) {
                // side is -1 when m_5737_ is RIGHT, giving an x offset of +0.29 and rotations of
                // +29 and +12; a left main arm mirrors these.
                float side = mc.f_91074_.m_5737_() == HumanoidArm.RIGHT ? -1.0F : 1.0F;
                PoseStack ps = event.getPoseStack();
                ps.m_252880_(-side * 0.29F, 0.14F, -0.28F);
                ps.m_252781_(Axis.f_252403_.m_252977_(-side * 29.0F));
                ps.m_252781_(Axis.f_252436_.m_252977_(-side * 12.0F));
                ps.m_252781_(Axis.f_252529_.m_252977_(-18.0F));
            }
            return;
        }

        // The bare-hand guard cancels both hand events but draws both arms only once, during the
        // main-hand event.
        if (guard) {
            event.setCanceled(true);
            if (event.getHand() != InteractionHand.MAIN_HAND) return;
            if (!(mc.m_91290_().m_114382_(mc.f_91074_) instanceof PlayerRenderer renderer)) return;
            drawFirstPersonGuard(renderer, mc.f_91074_, event);
            return;
        }

        if (!heavy.active()) return;
        float punch = heavy.punch(), wind = heavy.windup();
        // The off-hand event does no drawing of its own in the heavy strike; it only undoes the
        // main-hand item shift before vanilla draws the off-hand.
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            // The off-hand is drawn on the same pose stack right after the main hand, so the
            // main-hand item shift from this frame is undone in reverse order first.
            if (heavyShiftedPose != null && heavyShiftedPose == event.getPoseStack().m_85850_()) {
                float side = mc.f_91074_.m_5737_() == HumanoidArm.RIGHT ? 1.0F : -1.0F;
                event.getPoseStack().m_252781_(Axis.f_252436_.m_252977_(-side * (14.0F * wind - 13.0F * punch)));
                event.getPoseStack().m_252781_(Axis.f_252529_.m_252977_(-(18.0F * wind - 48.0F * punch)));
                event.getPoseStack().m_252880_(
                        side * (0.14F * wind + 0.25F * punch),
                        -(0.08F * wind + 0.10F * punch),
                        0.18F * wind + 0.65F * punch);
            }
            // Cleared every time, so a pose recorded in one frame can never match in a later
            // frame.
            heavyShiftedPose = null;
            return;
        }
        // With a held main-hand item, vanilla still draws it, but on a shifted stack. Example with
        // a right main arm at wind 1, punch 0: translate (-0.14, 0.08, -0.18), then rotate 18 and
        // 14. At punch 1, wind 0: translate (-0.25, 0.10, -0.65), then rotate -48 and -13.
        if (!mc.f_91074_.m_21205_().m_41619_()) {
            float side = mc.f_91074_.m_5737_() == HumanoidArm.RIGHT ? 1.0F : -1.0F;
            event.getPoseStack().m_252880_(
                    -side * (0.14F * wind + 0.25F * punch),
                    0.08F * wind + 0.10F * punch,
                    -0.18F * wind - 0.65F * punch);
            event.getPoseStack().m_252781_(Axis.f_252529_.m_252977_(18.0F * wind - 48.0F * punch));
            event.getPoseStack().m_252781_(Axis.f_252436_.m_252977_(side * (14.0F * wind - 13.0F * punch)));
            // Recorded so the off-hand call in this frame can recognize the same stack and reverse
            // the shift.
            heavyShiftedPose = event.getPoseStack().m_85850_();
        } else {
            // With an empty main hand, vanilla drawing is cancelled and the arm itself is drawn in
            // the strike pose.
            event.setCanceled(true);
            if (!(mc.m_91290_().m_114382_(mc.f_91074_) instanceof PlayerRenderer renderer)) return;
            drawFirstPersonHeavy(renderer, mc.f_91074_, event, heavy);
        }
    }

    /**
     * Draws the right arm and then the left on the main-hand event's stack, each inside an
     * m_85836_/m_85849_ pair. side negates the x offset and two of the three rotations, so the
     * arms come out mirrored.
     */
    private static void drawFirstPersonGuard(PlayerRenderer renderer,
                                             AbstractClientPlayer player,
                                             RenderHandEvent event) {
        for (HumanoidArm arm : new HumanoidArm[]{HumanoidArm.RIGHT, HumanoidArm.LEFT}) {
            float side = arm == HumanoidArm.RIGHT ? 1.0F : -1.0F;
            PoseStack ps = event.getPoseStack();
            ps.m_85836_();
            ps.m_252880_(side * 0.16F, -0.43F, -0.65F);
            ps.m_252781_(Axis.f_252436_.m_252977_(side * 26.0F));
            ps.m_252781_(Axis.f_252529_.m_252977_(-33.0F));
            ps.m_252781_(Axis.f_252403_.m_252977_(-side * 68.0F));
            vanillaArmAnchor(ps, side);
            renderArm(renderer, arm, ps, event, player);
            ps.m_85849_();
        }
    }

    /**
     * Interpolates a single main-arm pose from windup and punch. Right arm at wind 1, punch 0:
     * translate (0.69, -0.40, -0.43), rotate 60, 23, -38. At punch 1, wind 0: translate (0.34,
     * -0.33, -1.65), rotate 8, -78, -10.
     */
    private static void drawFirstPersonHeavy(PlayerRenderer renderer,
                                             AbstractClientPlayer player,
                                             RenderHandEvent event,
                                             ClientCombatAnimation.HeavyPose heavy) {
        HumanoidArm arm = player.m_5737_();
        float side = arm == HumanoidArm.RIGHT ? 1.0F : -1.0F;
        float punch = heavy.punch(), wind = heavy.windup();
        PoseStack ps = event.getPoseStack();
        ps.m_85836_();
        ps.m_252880_(side * (0.54F + 0.15F * wind - 0.20F * punch),
                -0.53F + 0.13F * wind + 0.20F * punch,
                -0.72F + 0.29F * wind - 0.93F * punch);
        ps.m_252781_(Axis.f_252436_.m_252977_(side * (32.0F + 28.0F * wind - 24.0F * punch)));
        ps.m_252781_(Axis.f_252529_.m_252977_(-10.0F + 33.0F * wind - 68.0F * punch));
        ps.m_252781_(Axis.f_252403_.m_252977_(-side * (10.0F + 28.0F * wind)));
        vanillaArmAnchor(ps, side);
        renderArm(renderer, arm, ps, event, player);
        ps.m_85849_();
    }

    /**
     * Fixed transform shared by both first-person draws and applied after their own pose, so their
     * constants are relative to it; side mirrors every x term and every side-scaled rotation.
     */
    private static void vanillaArmAnchor(PoseStack ps, float side) {
        ps.m_252880_(side * -1.0F, 3.6F, 3.5F);
        ps.m_252781_(Axis.f_252403_.m_252977_(side * 120.0F));
        ps.m_252781_(Axis.f_252529_.m_252977_(200.0F));
        ps.m_252781_(Axis.f_252436_.m_252977_(side * -135.0F));
        ps.m_252880_(side * 5.6F, 0.0F, 0.0F);
    }

    private static void renderArm(PlayerRenderer renderer,
                                  HumanoidArm arm,
                                  PoseStack ps,
                                  RenderHandEvent event,
                                  AbstractClientPlayer player) {
        // RIGHT goes to m_117770_ and anything else to m_117813_, both using the event's buffer
        // source and packed light.
        if (arm == HumanoidArm.RIGHT) renderer.m_117770_(ps, event.getMultiBufferSource(),
                event.getPackedLight(), player);
        else renderer.m_117813_(ps, event.getMultiBufferSource(), event.getPackedLight(), player);
    }

    /**
     * Poses the off-hand arm for the Boosted Gear guard right before the held-item layer, so the
     * item follows the arm. {@link CombatPoseLayer} puts the original angles back afterwards.
     */
    private static final class GauntletPoseBeforeItemLayer
            extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
        /**
         * Snapshot of the three angle fields of one part, so they can be written back unchanged.
         */
        private record ArmAngles(float x, float y, float z) {
            static ArmAngles save(ModelPart arm) {
                return new ArmAngles(arm.f_104203_, arm.f_104204_, arm.f_104205_);
            }

            void load(ModelPart arm) {
                arm.f_104203_ = x;
                arm.f_104204_ = y;
                arm.f_104205_ = z;
            }
        }

        private record SavedPose(ArmAngles arm, ArmAngles sleeve) {}

        /**
         * Weak keys keep this map from holding onto players. Entries are put here each frame and
         * removed in restore within the same body render.
         */
        private static final Map<AbstractClientPlayer, SavedPose> ORIGINAL = new WeakHashMap<>();

        GauntletPoseBeforeItemLayer(PlayerRenderer renderer) {
            super(renderer);
        }

        @Override
        public void m_6494_(PoseStack pose,
                            MultiBufferSource buffers,
                            int light,
                            AbstractClientPlayer player,
                            float limbSwing,
                            float limbAmount,
                            float partial,
                            float age,
                            float headYaw,
                            float headPitch) {
            // Outside the gauntlet guard, nothing is saved, so restore later finds no entry and
            // does nothing.
            if (!isGauntletGuard(player)) return;
            PlayerModel<AbstractClientPlayer> model = m_117386_();
            boolean leftOffhand = player.m_5737_() == HumanoidArm.RIGHT;
            ModelPart arm = leftOffhand ? model.f_102812_ : model.f_102811_;
            ModelPart sleeve = leftOffhand ? model.f_103374_ : model.f_103375_;
            // Saved before overwriting; any entry left from an earlier frame is replaced.
            ORIGINAL.put(player, new SavedPose(ArmAngles.save(arm), ArmAngles.save(sleeve)));

            // This breath formula must match the one in CombatPoseLayer, or the held item would
            // sit at a slightly different angle from the arm drawn there.
            float breath = (float) Math.sin((player.f_19797_ + partial) * 0.13D) * 0.025F;
            GuardAngles guard = gauntletGuardAngles(leftOffhand, breath);
            arm.f_104203_ = guard.pitch();
            arm.f_104204_ = guard.yaw();
            arm.f_104205_ = guard.roll();
            sleeve.m_104315_(arm);
        }

        /**
         * Picks the parts by the current m_5737_, the same way m_6494_ picked them when saving.
         */
        static void restore(AbstractClientPlayer player, PlayerModel<?> model) {
            SavedPose saved = ORIGINAL.remove(player);
            if (saved == null) return;
            boolean leftOffhand = player.m_5737_() == HumanoidArm.RIGHT;
            saved.arm().load(leftOffhand ? model.f_102812_ : model.f_102811_);
            saved.sleeve().load(leftOffhand ? model.f_103374_ : model.f_103375_);
        }
    }

    /**
     * Finds the renderer's layer list by reflection: each List-typed field declared on
     * LivingEntityRenderer is read, and the new layer is inserted at the index of the first
     * ItemInHandLayer so it runs right before it.
     */
    private static void installGauntletItemPose(PlayerRenderer renderer) {
        for (Field field : LivingEntityRenderer.class.getDeclaredFields()) {
            if (!List.class.isAssignableFrom(field.getType())) continue;
            try {
                field.setAccessible(true);
                Object value = field.get(renderer);
                if (!(value instanceof List<?> list)) continue;
                int itemLayer = -1;
                for (int i = 0; i < list.size(); i++) {
                    // An instance already present ends the method, so a repeated AddLayers event
                    // adds no duplicate.
                    if (list.get(i) instanceof GauntletPoseBeforeItemLayer) return;
                    if (itemLayer < 0 && list.get(i) instanceof ItemInHandLayer) itemLayer = i;
                }
                if (itemLayer >= 0) {
                    @SuppressWarnings("unchecked")
                    List<RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>>> layers =
                            (List<RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>>>) value;
                    layers.add(itemLayer, new GauntletPoseBeforeItemLayer(renderer));
                    return;
                }
            } catch (ReflectiveOperationException | RuntimeException ex) {
                System.err.println("[SacredGears] Unable to install Boosted Gear guard item pose: " + ex);
            }
        }
        // Reached only when no List field held an ItemInHandLayer; the gauntlet guard then draws
        // the arm without posing the item.
        System.err.println("[SacredGears] Missing held-item render layer; guard item will not follow the arm");
    }

    /**
     * Appended by Layers through m_115326_, after the renderer's existing layers, including
     * ItemInHandLayer and the layer inserted before it.
     */
    private static final class CombatPoseLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
        CombatPoseLayer(PlayerRenderer renderer) {
            super(renderer);
        }

        @Override
        public void m_6494_(PoseStack pose,
                            MultiBufferSource buffers,
                            int light,
                            AbstractClientPlayer player,
                            float limbSwing,
                            float limbAmount,
                            float partial,
                            float age,
                            float headYaw,
                            float headPitch) {
            boolean guard = isBarehandGuard(player);
            boolean gearGuard = isGauntletGuard(player);
            ClientCombatAnimation.HeavyPose heavy = ClientCombatAnimation.get(player, partial);
            // With no guard and no active strike, nothing is drawn and no buffer is requested.
            if (!guard && !gearGuard && !heavy.active()) return;

            PlayerModel<AbstractClientPlayer> model = m_117386_();
            // All arms are drawn with RenderType.m_110458_ of the player's m_108560_ texture into
            // one consumer.
            VertexConsumer vertex = buffers.m_6299_(RenderType.m_110458_(player.m_108560_()));
            if (guard) {
                // The breath is added to one arm and subtracted from the other, so the arms move
                // in opposite directions by up to 0.025.
                float breath = (float) Math.sin((player.f_19797_ + partial) * 0.13D) * 0.025F;
                // Both forearms raised, angled slightly inward.
                drawArm(pose, vertex, light, model.f_102811_, model.f_103375_,
                        -0.55F + breath, -0.12F, -1.40F);
                drawArm(pose, vertex, light, model.f_102812_, model.f_103374_,
                        -0.55F - breath, 0.12F, 1.40F);
            } else if (gearGuard) {
                float breath = (float) Math.sin((player.f_19797_ + partial) * 0.13D) * 0.025F;
                boolean leftOffhand = player.m_5737_() == HumanoidArm.RIGHT;
                GuardAngles guardPose = gauntletGuardAngles(leftOffhand, breath);

                // Draw the off-hand arm hidden by beforeBody, then undo the pose that
                // GauntletPoseBeforeItemLayer set for the item layer.
                drawArm(pose, vertex, light,
                        leftOffhand ? model.f_102812_ : model.f_102811_,
                        leftOffhand ? model.f_103374_ : model.f_103375_,
                        guardPose.pitch(), guardPose.yaw(), guardPose.roll());
                // Called only after drawing, so the item layer that ran earlier has already used
                // the guard angles.
                GauntletPoseBeforeItemLayer.restore(player, model);
            } else {
                float wind = heavy.windup(), punch = heavy.punch(), recovery = heavy.recovery();
                // Example: at wind 1 the angles are (1.05, 0.40, 0.39); at punch 1 they are
                // (-1.95, -0.03, -0.11); recovery adds up to 0.16 to the first angle.
                float xRot = 0.20F + 0.85F * wind - 2.15F * punch + 0.16F * recovery;
                float yRot = 0.15F + 0.25F * wind - 0.18F * punch;
                float zRot = 0.08F + 0.31F * wind - 0.19F * punch;
                if (player.m_5737_() == HumanoidArm.RIGHT) {
                    drawArm(pose, vertex, light, model.f_102811_, model.f_103375_,
                            xRot, yRot, zRot);
                } else {
                    // A left main arm mirrors the pose by negating the second and third angles.
                    drawArm(pose, vertex, light, model.f_102812_, model.f_103374_,
                            xRot, -yRot, -zRot);
                }
            }
        }

        private static void drawArm(PoseStack pose,
                                    VertexConsumer vertex,
                                    int light,
                                    ModelPart arm,
                                    ModelPart sleeve,
                                    float xRot,
                                    float yRot,
                                    float zRot) {
            // Saves angles and flags of both parts, because beforeBody cleared the flags and other
            // layers and afterBody expect the model as it was.
            float ax = arm.f_104203_, ay = arm.f_104204_, az = arm.f_104205_;
            boolean av = arm.f_104207_, sv = sleeve.f_104207_;
            float sx = sleeve.f_104203_, sy = sleeve.f_104204_, sz = sleeve.f_104205_;
            // Forced true, since beforeBody cleared the flag on exactly these parts.
            arm.f_104207_ = true;
            sleeve.f_104207_ = true;
            arm.f_104203_ = xRot;
            arm.f_104204_ = yRot;
            arm.f_104205_ = zRot;
            sleeve.m_104315_(arm);
            arm.m_104301_(pose, vertex, light, OverlayTexture.f_118083_);
            sleeve.m_104301_(pose, vertex, light, OverlayTexture.f_118083_);
            // Everything saved is written back, so the override lasts for these two m_104301_
            // calls only.
            arm.f_104203_ = ax; arm.f_104204_ = ay; arm.f_104205_ = az; arm.f_104207_ = av;
            sleeve.f_104203_ = sx; sleeve.f_104204_ = sy; sleeve.f_104205_ = sz; sleeve.f_104207_ = sv;
        }
    }

    @Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class Layers {
        private Layers() {}

        @SubscribeEvent
        public static void add(EntityRenderersEvent.AddLayers event) {
            // Every skin's renderer that is a PlayerRenderer gets the appended CombatPoseLayer and
            // the inserted item-pose layer.
            for (String skin : event.getSkins()) {
                if (event.getSkin(skin) instanceof PlayerRenderer renderer) {
                    renderer.m_115326_(new CombatPoseLayer(renderer));
                    installGauntletItemPose(renderer);
                }
            }
        }
    }
}
