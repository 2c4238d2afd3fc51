// Stand-in for Minecraft's HumanoidArmorLayer: for each worn armour piece asks the item's client extensions for the armour model (Forge hook), copies the wearer's pose into the plain inner/outer model, and runs its renderToBuffer; nothing is drawn.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends RenderLayer<T, M> {
    private static final EquipmentSlot[] SLOTS = {EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.HEAD};
    private final A innerModel;
    private final A outerModel;

    public HumanoidArmorLayer(RenderLayerParent<T, M> renderer, A innerModel, A outerModel, ModelManager modelManager) {
        super(renderer);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light, T entity, float limbSwing, float limbSwingAmount,
            float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        for (EquipmentSlot slot : SLOTS) {
            ItemStack stack = entity.m_6844_(slot);
            // Any non-empty stack is run; Minecraft skips stacks that are not armour for this
            // slot, hides the model parts the slot does not cover, and draws with the armour
            // texture, dye, trims and glint rather than an empty vertex consumer.
            if (stack.m_41619_()) continue;
            A plain = slot == EquipmentSlot.LEGS ? innerModel : outerModel;
            copyPose(m_117386_(), plain);
            Model model = IClientItemExtensions.of(stack).getGenericArmorModel(entity, stack, slot, plain);
            model.m_7695_(pose, VertexConsumer.NONE, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    private static void copyPose(HumanoidModel<?> from, HumanoidModel<?> to) {
        to.f_102808_.m_104315_(from.f_102808_);
        to.f_102809_.m_104315_(from.f_102809_);
        to.f_102810_.m_104315_(from.f_102810_);
        to.f_102811_.m_104315_(from.f_102811_);
        to.f_102812_.m_104315_(from.f_102812_);
        to.f_102813_.m_104315_(from.f_102813_);
        to.f_102814_.m_104315_(from.f_102814_);
        to.f_102608_ = from.f_102608_;
        to.f_102609_ = from.f_102609_;
        to.f_102610_ = from.f_102610_;
        to.f_102815_ = from.f_102815_;
        to.f_102816_ = from.f_102816_;
        to.f_102817_ = from.f_102817_;
    }
}
