// Stand-in for Minecraft's BowItem: drawn while used; on release shoots the player's ammo (a spectral arrow item gives a SpectralArrow, any other an Arrow) with power by draw time.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.SpectralArrow;
import net.minecraft.world.level.Level;

public class BowItem extends Item {
    public BowItem(Item.Properties properties) { super(properties); }

    /** use: starts drawing when the player has ammo (or is creative). */
    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack bow = player.m_21120_(hand);
        if (!player.m_7500_() && player.m_6298_(bow).m_41619_()) return InteractionResultHolder.m_19100_(bow);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(bow);
    }

    @Override public int m_8105_(ItemStack stack) { return 72000; }

    /** releaseUsing: shoots at power x 3 speed along the player's look; the ammo is used up unless creative. */
    @Override public void m_5551_(ItemStack bow, Level level, LivingEntity user, int timeLeft) {
        if (!(user instanceof Player player) || level.f_46443_) return;
        ItemStack ammo = player.m_6298_(bow);
        if (ammo.m_41619_() && !player.m_7500_()) return;
        float power = m_40661_(m_8105_(bow) - timeLeft);
        if (power < 0.1F) return;
        AbstractArrow arrow = ammo.m_150930_(Items.f_42737_) ? new SpectralArrow(level, player) : new Arrow(level, player);
        arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 3.0F, 1.0F);
        if (player.m_7500_()) arrow.f_36705_ = arrow.pickup = AbstractArrow.Pickup.CREATIVE_ONLY;
        level.m_7967_(arrow);
        if (!player.m_7500_()) ammo.m_41774_(1);
    }

    /** getPowerForTime: 0..1, full after 20 ticks of drawing. */
    public static float m_40661_(int ticks) {
        float t = ticks / 20.0F;
        return Math.min(1.0F, (t * t + t * 2.0F) / 3.0F);
    }
}
