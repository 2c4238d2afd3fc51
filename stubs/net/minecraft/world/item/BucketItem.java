// Stand-in for Minecraft's BucketItem: used on a block, fills the spot (as BlockItem picks it) with its fluid's block and becomes an empty bucket.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;

public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluid;

    public BucketItem(Supplier<? extends Fluid> fluid, Item.Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    @Override public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = BlockItem.placePos(context);
        if (pos == null) return InteractionResult.FAIL;
        if (!level.f_46443_) level.m_7731_(pos, fluid.get().m_76145_().m_76188_(), 11);
        Player player = context.m_43723_();
        if (player != null && !player.m_150110_().f_35937_) player.m_21008_(context.m_43724_(), new ItemStack(Items.f_42446_));
        return level.f_46443_ ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
    }
}
