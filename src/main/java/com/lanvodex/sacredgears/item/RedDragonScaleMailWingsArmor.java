/*
 * Chestplate variant of the red dragon scale mail that renders wings and tilts them with the
 * wearer's motion. Its client model keeps only the body and arms of Modelreddragonbbreakerwings
 * and copies pose data from the original model. animateWings then computes a target tilt from the
 * entity's velocity and eases a stored per-entity tilt toward it using frame time. The tilt is
 * added to one wing and subtracted from the other.
 */
package com.lanvodex.sacredgears.item;

import com.lanvodex.sacredgears.client.model.Modelreddragonbbreakerwings;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public final class RedDragonScaleMailWingsArmor
extends RedDragonScaleMailArmor {
    /**
     * Per-entity animation state; the weak keys let an entry go once its entity is no longer
     * referenced elsewhere.
     */
    private static final Map<LivingEntity, WingAnimation> ANIMATIONS = new WeakHashMap<LivingEntity, WingAnimation>();
    private static final float MAX_TILT = 0.2f;
    private static final float VERTICAL_SENSITIVITY = 1.1f;
    private static final float FORWARD_SENSITIVITY = 1.05f;
    private static final float RETURN_SPEED = 0.2f;

    public RedDragonScaleMailWingsArmor() {
        // Always builds a chestplate on the parent class's shared material.
        super(ArmorItem.Type.CHESTPLATE);
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        return "sacred_gears:textures/entities/red_bbreaker_wings_v2.png";
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions(){

            public Model getGenericArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
                return this.getHumanoidArmorModel(entity, stack, slot, original);
            }

            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
                Modelreddragonbbreakerwings wings = new Modelreddragonbbreakerwings(Minecraft.m_91087_().m_167973_().m_171103_(Modelreddragonbbreakerwings.LAYER_LOCATION));
                // Head, hat and legs are blank, so this piece contributes only body and arm
                // geometry.
                ModelPart root = new ModelPart(Collections.emptyList(), Map.of("head", RedDragonScaleMailWingsArmor.blank(), "hat", RedDragonScaleMailWingsArmor.blank(), "body", wings.Body, "right_arm", wings.RightArm, "left_arm", wings.LeftArm, "right_leg", RedDragonScaleMailWingsArmor.blank(), "left_leg", RedDragonScaleMailWingsArmor.blank()));
                HumanoidModel<?> result = new HumanoidModel(root);
                result.f_102810_.m_104315_(original.f_102810_);
                result.f_102811_.m_104315_(original.f_102811_);
                result.f_102812_.m_104315_(original.f_102812_);
                result.f_102811_.f_104200_ += 1.0f;
                result.f_102812_.f_104200_ -= 1.0f;
                result.f_102817_ = original.f_102817_;
                result.f_102609_ = original.f_102609_;
                result.f_102610_ = original.f_102610_;
                result.f_102608_ = original.f_102608_;
                result.f_102815_ = original.f_102815_;
                result.f_102816_ = original.f_102816_;
                RedDragonScaleMailWingsArmor.animateWings(entity, wings);
                return result;
            }
        });
    }

    private static void animateWings(LivingEntity entity, Modelreddragonbbreakerwings model) {
        Vec3 motion = entity.m_20184_();
        float yaw = entity.f_20883_ * ((float)Math.PI / 180);
        float forwardVelocity = (float)(-Mth.m_14031_(yaw) * motion.f_82479_ + Mth.m_14089_(yaw) * motion.f_82481_);
        float verticalVelocity = (float)motion.f_82480_;
        // Example: forward 0.1 and vertical 0.05 give 0.1 * 1.05 + 0.05 * 1.1 = 0.16, which lies
        // inside the -0.2 and 0.2 limits passed to m_14036_.
        float desired = Mth.m_14036_(forwardVelocity * FORWARD_SENSITIVITY + verticalVelocity * VERTICAL_SENSITIVITY, -MAX_TILT, MAX_TILT);
        WingAnimation animation = ANIMATIONS.computeIfAbsent(entity, key -> new WingAnimation());
        float frameTick = entity.f_19797_ + Minecraft.m_91087_().m_91296_();
        // A NaN lastFrameTick marks the entity's first animated frame and counts as one tick;
        // later gaps go through m_14036_ with bounds 0 and 2.
        float elapsed = Float.isNaN(animation.lastFrameTick) ? 1.0f : Mth.m_14036_(frameTick - animation.lastFrameTick, 0.0f, 2.0f);
        animation.lastFrameTick = frameTick;
        // The easing factor follows elapsed time, not frame count: one tick gives 1 - 0.8 = 0.2,
        // two ticks give 1 - 0.64 = 0.36, and zero gives 0.
        float blend = 1.0f - (float)Math.pow(0.800000011920929, elapsed);
        animation.tilt = Mth.m_14179_(blend, animation.tilt, desired);
        // Opposite signs tilt the two wings symmetrically.
        model.Leftwing.f_104205_ += animation.tilt;
        model.RightWing.f_104205_ -= animation.tilt;
    }

    private static ModelPart blank() {
        return new ModelPart(Collections.emptyList(), Collections.emptyMap());
    }

    private static final class WingAnimation {
        float tilt;
        /**
         * Stays NaN until the first frame is animated, so the first elapsed value never relies on
         * an earlier tick.
         */
        float lastFrameTick = Float.NaN;

        private WingAnimation() {
        }
    }
}
