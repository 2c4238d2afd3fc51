/*
 * Renders the Excalibur Mimic item by handing a vanilla item stack to the game's shared
 * block-entity-without-level renderer. get() builds the single instance lazily on first use.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.lanvodex.sacredgears.item.HolySwordItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class HolySwordMimicItemRenderer extends BlockEntityWithoutLevelRenderer {
    private static HolySwordMimicItemRenderer instance;

    private HolySwordMimicItemRenderer() {
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
    }

    public static HolySwordMimicItemRenderer get() {
        if (instance == null) instance = new HolySwordMimicItemRenderer();
        return instance;
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack pose, MultiBufferSource buffers,
                             int light, int overlay) {
        int mode = HolySwordItem.mimicForm(stack);
        // Form 6 draws f_42740_ and every other form draws f_42713_, matching the icons the form
        // screen shows for forms 6 and 7.
        ItemStack vanilla = mode == 6 ? Items.f_42740_.m_7968_() : Items.f_42713_.m_7968_();
        Minecraft.m_91087_().m_91291_().getBlockEntityRenderer().m_108829_(vanilla, context, pose,
                buffers, light, overlay);
    }
}
