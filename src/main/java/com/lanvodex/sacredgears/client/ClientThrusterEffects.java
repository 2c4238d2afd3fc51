/*
 * Runs after each tick of the client's own player while the game is not paused. It is gated by the
 * latest gear status (equipped, positive breaker ticks, not flying) and by a chest item carrying
 * the projection flag. Particles come out while hovering, or while not hovering, airborne and
 * under the checked effect. A dash cooldown above 5 while hovering switches to the stronger
 * propulsion burst. spawn emits particles from two mirrored nozzles for each nozzle tier.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.network.GearStatusPacket;
import com.lanvodex.sacredgears.power.ThrusterNozzleGeometry;
import com.lanvodex.sacredgears.registry.ModItems;
import com.lanvodex.sacredgears.registry.ModParticles;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Spawns thruster particles from the projected B-Breaker chestplate while hovering or descending. */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientThrusterEffects {
    /** NBT flag marking a projected scale mail chestplate. */
    private static final String PROJECTION = "SacredGearsScaleMailProjection";

    private ClientThrusterEffects() {}

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof LocalPlayer player)) return;
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ != player || minecraft.f_91073_ == null || minecraft.m_91104_()) return;

        GearStatusPacket status = ClientGearStatus.latest();
        if (!status.equipped() || status.breakerTicks() <= 0 || status.flying()) return;
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        if (!chest.m_150930_(ModItems.RED_DRAGON_B_BREAKER_CHESTPLATE.get()) || !chest.m_41782_()
                || !chest.m_41783_().m_128471_(PROJECTION)) return;

        boolean hovering = status.hovering();
        // Descent particles need the effect and the player off the ground, so they stop on
        // landing.
        boolean groundIgnition = !hovering && player.m_21023_(MobEffects.f_19591_) && !player.m_20096_();
        if (!hovering && !groundIgnition) return;
        boolean propulsionPulse = hovering && status.dashCooldownTicks() > 5;
        spawn(player, propulsionPulse);
    }

    private static void spawn(LocalPlayer player, boolean intentionalPropulsion) {
        // Nozzles follow the body rotation, not the head, so the thrusters stay fixed to the
        // torso.
        Vec3 forward = ThrusterNozzleGeometry.facing(player.f_20883_);
        Vec3 side = ThrusterNozzleGeometry.sideways(forward);
        RandomSource random = player.m_217043_();

        for (ThrusterNozzleGeometry.Tier tier : ThrusterNozzleGeometry.Tier.values()) {
            // Sign -1 and 1 mirror each tier's nozzle across the side axis.
            for (int sign : new int[]{-1, 1}) {
                Vec3 nozzle = ThrusterNozzleGeometry.nozzle(player.m_20182_(), forward, side, tier, sign);
                Vec3 burst = ThrusterNozzleGeometry.thrust(forward, side, tier, sign, intentionalPropulsion);
                for (int index = 0; index < tier.particles(intentionalPropulsion); index++) {
                    // Jitter of up to about 0.023 blocks to either side when propelling and about
                    // 0.0175 otherwise, plus up to 0.0125 along the facing.
                    double spread = (random.m_188500_() - 0.5D)
                            * (intentionalPropulsion ? 0.046D : 0.035D);
                    double depth = (random.m_188500_() - 0.5D) * 0.025D;
                    Vec3 position = nozzle.m_82549_(side.m_82490_(spread))
                            .m_82549_(forward.m_82490_(depth))
                            .m_82520_(0.0D, -0.012D * (index % 3), 0.0D);
                    // Each particle gets between 92% and 108% of the tier's thrust speed, plus a
                    // small random drift.
                    double speedFactor = 0.92D + random.m_188500_() * 0.16D;
                    Vec3 velocity = burst.m_82490_(speedFactor).m_82520_(
                            (random.m_188500_() - 0.5D) * 0.012D,
                            (random.m_188500_() - 0.5D) * 0.008D,
                            (random.m_188500_() - 0.5D) * 0.012D);
                    player.m_9236_().m_7106_(ModParticles.DRAGON_THRUSTER.get(),
                            position.f_82479_, position.f_82480_, position.f_82481_,
                            velocity.f_82479_, velocity.f_82480_, velocity.f_82481_);
                }
            }
        }
    }
}
