/*
 * Defines armor pieces with a fixed material and texture that draw a custom scale-mail model
 * instead of the standard armor model. On the client, initializeClient builds a fresh
 * HumanoidModel per request that holds only the parts for the requested slot and copies the
 * standard model's state into it. It then wraps that model in OriginalPivotArmorModel. At render
 * time the wrapper moves each part to the custom model's own pivot plus the wearer's offset from
 * VANILLA_BASE, takes rotations from the player's live model when it can, and restores the pose
 * afterwards.
 */
package com.lanvodex.sacredgears.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lanvodex.sacredgears.client.WhiteProjectileDivideRenderer;
import com.lanvodex.sacredgears.client.model.ModelVanishingDragonScaleMail;

import java.util.Collections;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public final class WhiteDragonArmor extends ArmorItem {
    /**
     * Shared by every piece; each method returns a constant, so only the protection switch depends
     * on the piece type.
     */
    private static final ArmorMaterial MATERIAL = new ArmorMaterial() {
        @Override public int m_266425_(ArmorItem.Type type) { return 16000; }
        // Helmet, chestplate and leggings give 10; any other type, such as boots, falls to the
        // default and gives 0.
        @Override public int m_7366_(ArmorItem.Type type) { return switch (type) { case HELMET,CHESTPLATE,LEGGINGS -> 10; default -> 0; }; }
        @Override public int m_6646_() { return 9; }
        @Override public SoundEvent m_7344_() { return SoundEvents.f_11677_; }
        @Override public Ingredient m_6230_() { return Ingredient.f_43901_; }
        @Override public String m_6082_() { return "vanishing_dragon"; }
        @Override public float m_6651_() { return 2.0F; }
        @Override public float m_6649_() { return 0.1F; }
    };
    /**
     * Every piece uses MATERIAL with default item properties; only the type differs.
     */
    public WhiteDragonArmor(ArmorItem.Type type) { super(MATERIAL, type, new Item.Properties()); }
    /**
     * Ignores stack, entity, slot and layer type, so every piece and layer resolves to the same
     * texture.
     */
    @Override public String getArmorTexture(ItemStack stack,Entity entity,EquipmentSlot slot,String type){ return "sacred_gears:textures/entities/vanishing_dragon_v2.png"; }
    /**
     * Bakes a new scale-mail model on every call, then builds a root with the seven child names
     * HumanoidModel's constructor looks up. Only covered slots get real parts: HEAD gets the head,
     * CHEST gets the body and both arms, and LEGS gets both legs. Every other child, the hat
     * always and all children for FEET, is blank. The six parts are then copied from original
     * through m_104315_, and six more fields are assigned from original, so the result starts from
     * the standard model's state for this entity.
     */
    @Override public void initializeClient(Consumer<IClientItemExtensions> consumer){consumer.accept(new IClientItemExtensions(){@Override @SuppressWarnings({"rawtypes","unchecked"}) public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity,ItemStack stack,EquipmentSlot slot,HumanoidModel<?> original){ModelVanishingDragonScaleMail<Entity> model=new ModelVanishingDragonScaleMail<>(Minecraft.m_91087_().m_167973_().m_171103_(ModelVanishingDragonScaleMail.LAYER_LOCATION));ModelPart root=new ModelPart(Collections.emptyList(),Map.of("head",slot==EquipmentSlot.HEAD?model.Head:blank(),"hat",blank(),"body",slot==EquipmentSlot.CHEST?model.Body:blank(),"right_arm",slot==EquipmentSlot.CHEST?model.RightArm:blank(),"left_arm",slot==EquipmentSlot.CHEST?model.LeftArm:blank(),"right_leg",slot==EquipmentSlot.LEGS?model.RightLeg:blank(),"left_leg",slot==EquipmentSlot.LEGS?model.LeftLeg:blank()));HumanoidModel<?> result=new OriginalPivotArmorModel<>(root,model,entity);result.f_102808_.m_104315_(original.f_102808_);result.f_102810_.m_104315_(original.f_102810_);result.f_102811_.m_104315_(original.f_102811_);result.f_102812_.m_104315_(original.f_102812_);result.f_102813_.m_104315_(original.f_102813_);result.f_102814_.m_104315_(original.f_102814_);result.f_102817_=original.f_102817_;result.f_102609_=original.f_102609_;result.f_102610_=original.f_102610_;result.f_102608_=original.f_102608_;result.f_102816_=original.f_102816_;result.f_102815_=original.f_102815_;return result;}}); }

    // Renders the armor parts around their own model pivots, shifted by the wearer's offset from the vanilla pivots, then restores the parts.
    private static final class OriginalPivotArmorModel<T extends LivingEntity> extends HumanoidModel<T>{private final float[][] origin=new float[6][];private final LivingEntity wearer;private OriginalPivotArmorModel(ModelPart root,ModelVanishingDragonScaleMail<?> model,LivingEntity wearer){super(root);this.wearer=wearer;ModelPart[] parts={model.Head,model.Body,model.RightArm,model.LeftArm,model.RightLeg,model.LeftLeg};for(int i=0;i<parts.length;i++){ModelPart part=parts[i];origin[i]=new float[]{part.f_104200_,part.f_104201_,part.f_104202_,part.f_104203_,part.f_104204_,part.f_104205_};}}
    /**
     * Saves each part's six values, then sets its position to origin plus its offset from
     * VANILLA_BASE. For example, a right arm at x -4.0 against a base of -5.0 gives dx 1.0, so x
     * becomes origin x + 1.0. Rotations come from the player's live renderer model when one is
     * found, otherwise from the saved values, plus origin's rotations. While projectile divide is
     * active for the wearer, the main arm (index 2 if right-handed, else 3) is pinned at -PI/2
     * plus origin. The finally block restores the saved values even if drawing throws.
     */
    @Override public void m_7695_(PoseStack stack,VertexConsumer vertices,int light,int overlay,float red,float green,float blue,float alpha){ModelPart[] parts={f_102808_,f_102810_,f_102811_,f_102812_,f_102813_,f_102814_};float[][] before=new float[6][6];HumanoidModel<?> live=null;if(wearer instanceof Player){EntityRenderer<? super LivingEntity> renderer=Minecraft.m_91087_().m_91290_().m_114382_(wearer);if((Object)renderer instanceof LivingEntityRenderer<?,?> livingRenderer&&livingRenderer.m_7200_() instanceof HumanoidModel<?> humanoid)live=humanoid;}ModelPart[] animation=live==null?null:new ModelPart[]{live.f_102808_,live.f_102810_,live.f_102811_,live.f_102812_,live.f_102813_,live.f_102814_};for(int i=0;i<parts.length;i++){ModelPart part=parts[i];before[i]=new float[]{part.f_104200_,part.f_104201_,part.f_104202_,part.f_104203_,part.f_104204_,part.f_104205_};float dx=before[i][0]-VANILLA_BASE[i][0];float dy=before[i][1]-VANILLA_BASE[i][1];float dz=before[i][2]-VANILLA_BASE[i][2];part.f_104200_=origin[i][0]+dx;part.f_104201_=origin[i][1]+dy;part.f_104202_=origin[i][2]+dz;part.f_104203_=(animation==null?before[i][3]:animation[i].f_104203_)+origin[i][3];part.f_104204_=(animation==null?before[i][4]:animation[i].f_104204_)+origin[i][4];part.f_104205_=(animation==null?before[i][5]:animation[i].f_104205_)+origin[i][5];boolean projecting=WhiteProjectileDivideRenderer.isActive(wearer.m_20148_());boolean mainRight=wearer.m_5737_()==HumanoidArm.RIGHT;if(projecting&&i==(mainRight?2:3)){part.f_104203_=-(float)Math.PI/2.0F+origin[i][3];part.f_104204_=origin[i][4];part.f_104205_=origin[i][5];}}try{super.m_7695_(stack,vertices,light,overlay,red,green,blue,alpha);}finally{for(int i=0;i<parts.length;i++){ModelPart part=parts[i];float[] saved=before[i];part.f_104200_=saved[0];part.f_104201_=saved[1];part.f_104202_=saved[2];part.f_104203_=saved[3];part.f_104204_=saved[4];part.f_104205_=saved[5];}}
    }}

    /**
     * Standard pivot positions as x, y, z, one row per part in the order head, body, right arm,
     * left arm, right leg, left leg, matching origin and the parts arrays in render.
     */
    private static final float[][] VANILLA_BASE = {{0,0,0},{0,0,0},{-5.0F,2.0F,0},{5.0F,2.0F,0},{-1.9F,12.0F,0},{1.9F,12.0F,0}};

    /**
     * A part with no cubes and no children, so it draws nothing; it fills every child name the
     * current slot does not cover.
     */
    private static ModelPart blank(){return new ModelPart(Collections.emptyList(),Map.of());}}
