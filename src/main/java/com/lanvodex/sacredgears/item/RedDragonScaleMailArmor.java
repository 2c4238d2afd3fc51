/*
 * Armor item for a red dragon scale mail set; its material, texture and client model are all
 * defined here. MATERIAL supplies per-slot values from small arrays, and every slot shares one
 * texture. On the client, each call assembles a new HumanoidModel from the baked
 * Modelreddragonbbreaker layer, keeping only the parts that belong to the requested equipment
 * slot. The assembled model takes pose data from the original model passed in, and
 * CombatGlideLimbPose adjusts the limbs when SacredGearPlayerModelInstaller reports it is not
 * installed.
 */
package com.lanvodex.sacredgears.item;

import com.lanvodex.sacredgears.client.CombatGlideLimbPose;
import com.lanvodex.sacredgears.client.SacredGearPlayerModelInstaller;
import com.lanvodex.sacredgears.client.model.Modelreddragonbbreaker;

import java.util.Collections;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class RedDragonScaleMailArmor extends ArmorItem {
    /**
     * One material shared by every piece built through this class's constructor, including
     * subclasses that call it.
     */
    private static final ArmorMaterial MATERIAL = new ArmorMaterial(){

        public int m_266425_(ArmorItem.Type type) {
            // Indexed by the integer from type.m_266308_().m_20749_(); for index 1 the result is
            // 15 * 1000 = 15000, and an index outside 0 to 3 throws
            // ArrayIndexOutOfBoundsException.
            return new int[]{13, 15, 16, 11}[type.m_266308_().m_20749_()] * 1000;
        }

        public int m_7366_(ArmorItem.Type type) {
            return new int[]{2, 10, 10, 10}[type.m_266308_().m_20749_()];
        }

        public int m_6646_() {
            return 9;
        }

        public SoundEvent m_7344_() {
            return SoundEvents.f_11677_;
        }

        public Ingredient m_6230_() {
            return Ingredient.f_43901_;
        }

        public String m_6082_() {
            return "red_dragon_b_breaker";
        }

        public float m_6651_() {
            return 2.0f;
        }

        public float m_6649_() {
            return 0.1f;
        }
    };

    public RedDragonScaleMailArmor(ArmorItem.Type type) {
        super(MATERIAL, type, new Item.Properties());
    }

    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // Ignores slot and type, so every piece and layer resolves to the same texture.
        return "sacred_gears:textures/entities/boostedgearoverbooster_v3.png";
    }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions(){

            public Model getGenericArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
                return this.getHumanoidArmorModel(entity, stack, slot, original);
            }

            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
                Modelreddragonbbreaker dragon = new Modelreddragonbbreaker(Minecraft.m_91087_().m_167973_().m_171103_(Modelreddragonbbreaker.LAYER_LOCATION));
                // HEAD keeps the head, CHEST keeps the body and both arms, and LEGS keeps both
                // legs; any other slot, such as FEET, gets only empty parts.
                ModelPart head = slot == EquipmentSlot.HEAD ? dragon.Head : RedDragonScaleMailArmor.emptyPart();
                ModelPart body = slot == EquipmentSlot.CHEST ? dragon.Body : RedDragonScaleMailArmor.emptyPart();
                ModelPart rightArm = slot == EquipmentSlot.CHEST ? dragon.RightArm : RedDragonScaleMailArmor.emptyPart();
                ModelPart leftArm = slot == EquipmentSlot.CHEST ? dragon.LeftArm : RedDragonScaleMailArmor.emptyPart();
                ModelPart rightLeg = slot == EquipmentSlot.LEGS ? dragon.RightLeg : RedDragonScaleMailArmor.emptyPart();
                ModelPart leftLeg = slot == EquipmentSlot.LEGS ? dragon.LeftLeg : RedDragonScaleMailArmor.emptyPart();
                // These child names are the keys HumanoidModel looks up when built from a root
                // part, so each must be present even when its part is empty.
                ModelPart root = new ModelPart(Collections.emptyList(), Map.of("head", head, "hat", RedDragonScaleMailArmor.emptyPart(), "body", body, "right_arm", rightArm, "left_arm", leftArm, "right_leg", rightLeg, "left_leg", leftLeg));
                HumanoidModel<?> result = new HumanoidModel(root);
                result.f_102808_.m_104315_(original.f_102808_);
                result.f_102810_.m_104315_(original.f_102810_);
                result.f_102811_.m_104315_(original.f_102811_);
                result.f_102812_.m_104315_(original.f_102812_);
                // These offsets follow the m_104315_ calls, so the plus and minus 1.0 shift is
                // applied to whatever those calls left in f_104200_.
                result.f_102811_.f_104200_ += 1.0f;
                result.f_102812_.f_104200_ -= 1.0f;
                result.f_102813_.m_104315_(original.f_102813_);
                result.f_102814_.m_104315_(original.f_102814_);
                result.f_102817_ = original.f_102817_;
                result.f_102609_ = original.f_102609_;
                result.f_102610_ = original.f_102610_;
                result.f_102608_ = original.f_102608_;
                result.f_102815_ = original.f_102815_;
                result.f_102816_ = original.f_102816_;
                // The limb pose is applied here only when the installer is absent.
                if (!SacredGearPlayerModelInstaller.isInstalled()) {
                    CombatGlideLimbPose.apply(entity, result);
                }
                return result;
            }
        });
    }

    /**
     * Returns a fresh childless part on each call, so no empty part is shared between models.
     */
    private static ModelPart emptyPart() {
        return new ModelPart(Collections.emptyList(), Collections.emptyMap());
    }
}
