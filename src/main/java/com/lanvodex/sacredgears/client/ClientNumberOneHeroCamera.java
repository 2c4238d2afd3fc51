/*
 * While a boss hunting the local player is in its first 179 ticks of numberOneAge, eases that
 * player's view toward it on each client tick end when no screen is open. Before age 100 the aim
 * point is the hero's approach position, with the age clamped to at least 25. From age 100 it is
 * the landing point. Yaw and pitch move by a fraction of the remaining angle, capped per tick, so
 * the camera drifts rather than snaps.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.entity.FreedSellzenEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientNumberOneHeroCamera {
    private ClientNumberOneHeroCamera() {
    }

    @SubscribeEvent public static void tick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (minecraft.f_91073_ == null || player == null || minecraft.f_91080_ != null || !player.m_6084_()) return;
        FreedSellzenEntity active = null;
        AABB area = new AABB(player.m_20183_()).m_82400_(280.0D);
        for (FreedSellzenEntity candidate : minecraft.f_91073_.m_6443_(FreedSellzenEntity.class, area,
                entity -> entity.numberOneActive() && entity.isHuntersTarget(player.m_20148_()))) { active = candidate; break; }
        if (active == null) return;
        int age = active.numberOneAge();
        if (age < 1 || age >= 180) return;
        Vec3 target;
        if (age < 100) {
            // Before the landing, follow the hero's approach position.
            target = ClientNumberOneHeroVisuals.heroPosition(active, Math.max(age, 25)).m_82520_(0.0D, 2.10D, 0.0D);
        } else {
            target = active.numberOneLanding().m_82520_(0.0D, 2.25D, 0.0D);
        }
        Vec3 look = target.m_82546_(player.m_146892_());
        // A target closer than about 0.16 blocks to the eyes is skipped, because the angles there
        // would jump about.
        if (look.m_82556_() < 0.025D) return;
        double horizontal = Math.sqrt(look.f_82479_ * look.f_82479_ + look.f_82481_ * look.f_82481_);
        // The -90 turns the atan2 angle into Minecraft's yaw, where 0 faces +Z; pitch is negated
        // so that looking up is negative.
        float yaw = (float) (Math.atan2(look.f_82481_, look.f_82479_) * 180.0D / Math.PI) - 90.0F;
        float pitch = (float) (-(Math.atan2(look.f_82480_, horizontal) * 180.0D / Math.PI));
        float turn = age < 100 ? 0.14F : 0.12F;
        // wrapDegrees picks the shorter way round. A 100 degree gap times 0.14 gives 14, which is
        // capped to 8 degrees for this tick.
        player.m_146922_(player.m_146908_() + Mth.m_14036_(Mth.m_14177_(yaw - player.m_146908_()) * turn, -8.0F, 8.0F));
        // Pitch steps are capped at 6 degrees, and the result is kept within straight up and
        // straight down.
        player.m_146926_(Mth.m_14036_(player.m_146909_() + Mth.m_14036_((pitch - player.m_146909_()) * turn, -6.0F, 6.0F), -90.0F, 90.0F));
    }
}
