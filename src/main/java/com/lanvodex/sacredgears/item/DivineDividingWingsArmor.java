/*
 * Defines a chestplate that renders as a wing model rather than armour and animates the wings from
 * the wearer's motion. The client extension builds a fresh HumanoidModel for each call. When
 * hidden, every part is blank. Otherwise the body and arm parts come from the wing model, copy the
 * original's pose, and the wing pivots are tilted and banked. The smoothed tilt and bank for each
 * entity live in ANIMATIONS, because the model is rebuilt every call and cannot hold state between
 * frames.
 */
package com.lanvodex.sacredgears.item;

import com.lanvodex.sacredgears.client.WhiteTransitionAuraRenderer;
import com.lanvodex.sacredgears.client.model.ModelDivineDividingWings;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public final class DivineDividingWingsArmor extends ArmorItem {
    /**
     * Weak keys let an entry go once its entity is no longer referenced elsewhere.
     */
    private static final Map<LivingEntity, WingAnimation> ANIMATIONS = new WeakHashMap<>();
    /**
     * Limit, in radians, on the forward and vertical tilt target.
     */
    private static final float MAX_TILT = 0.2f;
    private static final float VERTICAL_SENSITIVITY = 1.1f;
    private static final float FORWARD_SENSITIVITY = 1.05f;
    private static final float RETURN_SPEED = 0.2f;

    private static final class WingAnimation {
        float tilt;
        float bank;
        /**
         * NaN marks that no frame has run yet, so the first update uses an elapsed time of 1.
         */
        float lastFrameTick;

        private WingAnimation() {
            this.lastFrameTick = Float.NaN;
        }
    }

    static class WingsArmorMaterial implements ArmorMaterial {
        WingsArmorMaterial() {
        }

        /**
         * Every armour type gets the same value, 16000.
         */
        public int m_266425_(ArmorItem.Type type) {
            return 16000;
        }

        public int m_7366_(ArmorItem.Type type) {
            // Only the chestplate gets a defense value of 2.
            return type == ArmorItem.Type.CHESTPLATE ? 2 : 0;
        }

        public int m_6646_() {
            return 9;
        }

        public SoundEvent m_7344_() {
            return SoundEvents.f_11674_;
        }

        public Ingredient m_6230_() {
            return Ingredient.f_43901_;
        }

        public String m_6082_() {
            return "divine_dividing";
        }

        public float m_6651_() {
            return 0.0f;
        }

        public float m_6649_() {
            return 0.0f;
        }
    }

    private static final ArmorMaterial MATERIAL = new WingsArmorMaterial();

    public DivineDividingWingsArmor() {
        super(MATERIAL, ArmorItem.Type.CHESTPLATE, new Item.Properties());
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        return "sacred_gears:textures/entities/divine_dividing_lightwings.png";
    }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public Model getGenericArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
                return getHumanoidArmorModel(entity, stack, slot, original);
            }

            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
                // The WhiteFlashBypass tag forces the wings to show even when the renderer or the
                // WhiteWingsFolded tag would hide them. Each tag read is guarded by m_41782_, so a
                // stack without a tag is never read.
                boolean flashBypass = stack.m_41782_() && stack.m_41783_().m_128471_("WhiteFlashBypass");
                if (!flashBypass && (WhiteTransitionAuraRenderer.hideNormalWings(entity) || (stack.m_41782_() && stack.m_41783_().m_128471_("WhiteWingsFolded")))) {
                    // HumanoidModel looks up these seven child names, so each must be present.
                    // Blank parts satisfy it and draw nothing.
                    ModelPart invisible = new ModelPart(Collections.emptyList(), Map.of("head", DivineDividingWingsArmor.blank(), "hat", DivineDividingWingsArmor.blank(), "body", DivineDividingWingsArmor.blank(), "right_arm", DivineDividingWingsArmor.blank(), "left_arm", DivineDividingWingsArmor.blank(), "right_leg", DivineDividingWingsArmor.blank(), "left_leg", DivineDividingWingsArmor.blank()));
                    return new HumanoidModel(invisible);
                }
                // The wing model is baked from the entity model set on every call, which is why
                // animation state is kept outside it.
                ModelDivineDividingWings<Entity> wings = new ModelDivineDividingWings<>(Minecraft.m_91087_().m_167973_().m_171103_(ModelDivineDividingWings.LAYER_LOCATION));
                ModelPart root = new ModelPart(Collections.emptyList(), Map.of("head", DivineDividingWingsArmor.blank(), "hat", DivineDividingWingsArmor.blank(), "body", wings.Body, "right_arm", wings.RightArm, "left_arm", wings.LeftArm, "right_leg", DivineDividingWingsArmor.blank(), "left_leg", DivineDividingWingsArmor.blank()));
                HumanoidModel<?> result = new HumanoidModel<>(root);
                // The body and both arms copy the original's pose so the wings follow the wearer.
                // The arm pivots are then moved one unit apart in opposite directions.
                result.f_102810_.m_104315_(original.f_102810_);
                result.f_102811_.m_104315_(original.f_102811_);
                result.f_102812_.m_104315_(original.f_102812_);
                result.f_102811_.f_104200_ += 1.0f;
                result.f_102812_.f_104200_ -= 1.0f;
                // The remaining state fields are copied from the original so the returned model
                // matches its current pose.
                result.f_102817_ = original.f_102817_;
                result.f_102609_ = original.f_102609_;
                result.f_102610_ = original.f_102610_;
                result.f_102608_ = original.f_102608_;
                result.f_102816_ = original.f_102816_;
                result.f_102815_ = original.f_102815_;
                // The animation adds to the pivots after the pose copy, so it is applied on top of
                // the copied pose.
                DivineDividingWingsArmor.animateWings(entity, wings);
                return result;
            }
        });
    }

    private static void animateWings(LivingEntity entity, ModelDivineDividingWings<?> wings) {
        Vec3 motion = entity.m_20184_();
        // Body yaw in degrees times pi/180 gives radians.
        float yaw = entity.f_20883_ * 0.017453292f;
        // The velocity is projected onto the facing direction. Yaw 0 with motion (0, 0, 0.1) gives
        // forward 0.1 and desired 0*1.1 + 0.1*1.05 = 0.105, which is within ±0.2.
        float forwardVelocity = (float) ((-Mth.m_14031_(yaw)) * motion.f_82479_ + Mth.m_14089_(yaw) * motion.f_82481_);
        float desired = Mth.m_14036_((((float) motion.f_82480_) * VERTICAL_SENSITIVITY) + (forwardVelocity * FORWARD_SENSITIVITY), -MAX_TILT, MAX_TILT);
        float sideways = (float) (Mth.m_14089_(yaw) * motion.f_82479_ + Mth.m_14031_(yaw) * motion.f_82481_);
        // The sideways speed is scaled by 0.12 and capped at ±0.075, so a sideways speed of 1.0
        // gives 0.12, which is clamped to 0.075.
        float desiredBank = Mth.m_14036_(sideways * 0.12f, -0.075f, 0.075f);
        WingAnimation animation = ANIMATIONS.computeIfAbsent(entity, e -> {
            return new WingAnimation();
        });
        // Adding the partial tick gives a fractional time, so smoothing advances between ticks as
        // well.
        float frameTick = entity.f_19797_ + Minecraft.m_91087_().m_91296_();
        // The elapsed time is clamped to 0 to 2 ticks, so a long pause cannot cause a jump.
        float elapsed = Float.isNaN(animation.lastFrameTick) ? 1.0f : Mth.m_14036_(frameTick - animation.lastFrameTick, 0.0f, 2.0f);
        animation.lastFrameTick = frameTick;
        // The blend weight 1 - 0.8^elapsed keeps easing steady whatever the frame rate. One tick
        // gives 0.2, so tilt 0 toward 0.105 becomes 0.021. Two ticks give 0.36, the same as two
        // one-tick steps.
        animation.tilt = Mth.m_14179_(1.0f - ((float) Math.pow(0.800000011920929d, elapsed)), animation.tilt, desired);
        animation.bank = Mth.m_14179_(1.0f - ((float) Math.pow(0.800000011920929d, elapsed)), animation.bank, desiredBank);
        // Tilt is added to the left pivot and subtracted from the right, so the wings mirror each
        // other. Bank is added to both, so both turn the same way.
        wings.LeftWingPivot.f_104205_ += animation.tilt + animation.bank;
        wings.RightWingPivot.f_104205_ -= animation.tilt - animation.bank;
    }

    private static ModelPart blank() {
        // A part with no cubes and no children, which draws nothing.
        return new ModelPart(Collections.emptyList(), Collections.emptyMap());
    }
}
