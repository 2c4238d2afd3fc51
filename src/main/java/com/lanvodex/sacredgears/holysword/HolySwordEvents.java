/*
 * Drives the holy sword features on the server through Forge game-bus events. On each server
 * player tick at the END phase, it refreshes mimic ammo first. It then ticks the shared per-player
 * HolySwordData, followed by each feature in a fixed order, passing that one data instance to all
 * of them. Every 10 ticks it pushes state to the client. Arrows shot in mimic form 5 get a
 * persistent-data flag when they spawn, and that flag alone gates their bonus damage, effects,
 * particles and no-pickup rule. Death and logout release binds, replicas and ruled mobs, while
 * login, respawn, dimension change and StartTracking resend visuals.
 */
package com.lanvodex.sacredgears.holysword;

import com.lanvodex.sacredgears.item.HolySwordItem;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.SpectralArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingGetProjectileEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class HolySwordEvents {
    private HolySwordEvents() {}

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both START and END phases and on both sides, so filtering to
        // END and ServerPlayer runs this logic exactly once per server tick.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;

        // Sits before the data check, so ammo is synced for every server player, even one with no
        // holy sword data.
        HolySwordItem.syncMimicAmmo(player);

        boolean holySwordEquipped = player.getMainHandItem().getItem() instanceof HolySwordItem;
        // Feature ticking continues while data exists even if the sword is no longer in the main
        // hand; holding the sword is enough to enter the branch the first time.
        if (HolySwordData.hasData(player) || holySwordEquipped) {
            HolySwordData data = HolySwordData.get(player);
            // The data ticks before any feature, and all five features receive the same instance,
            // so state changed by an earlier feature this tick is visible to later ones.
            data.tick(player);
            HolySwordTransparency.tick(player, data);
            HolySwordNightmare.tick(player, data);
            HolySwordMimic.tick(player, data);
            HolySwordBlessing.tick(player, data);
            HolySwordRuler.tick(player, data);
        }
        // Runs regardless of the branch above, so a player at tickCount 30 is synced and one at 35
        // is not.
        if (player.tickCount % 10 == 0) HolySwordNetwork.sync(player);
    }


    @SubscribeEvent
    public static void selectMimicBowAmmo(LivingGetProjectileEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        ItemStack weapon = event.getProjectileWeaponItemStack();
        // Only mimic form 5 has its projectile replaced, and any other form or a non-mimic weapon
        // keeps vanilla ammo selection.
        if (!HolySwordItem.isMimicForm(weapon) || HolySwordItem.mimicForm(weapon) != 5) return;
        ItemStack ammo = HolySwordItem.activeMimicHolyAmmo(player);
        // An empty stack means no holy ammo is available, so the event is left untouched and
        // normal ammo is used.
        if (!ammo.isEmpty()) event.setProjectileItemStack(ammo);
    }


    @SubscribeEvent
    public static void markHolyArrowOnSpawn(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide() || !(event.getEntity() instanceof SpectralArrow arrow)) return;
        // The shooter is checked at the moment the arrow joins the level, so switching away from
        // form 5 afterwards does not untag arrows already in flight.
        if (arrow.getOwner() instanceof ServerPlayer shooter
                && HolySwordItem.isMimicForm(shooter.getMainHandItem())
                && HolySwordItem.mimicForm(shooter.getMainHandItem()) == 5) {
            arrow.getPersistentData().putBoolean("SacredGearsMimicHolyProjectile", true);
        }
        // Checked separately from the tagging so that an arrow already carrying the flag, for
        // example one reloaded with its saved persistent data, also stays unpickable.
        if (arrow.getPersistentData().getBoolean("SacredGearsMimicHolyProjectile")) {
            arrow.pickup = AbstractArrow.Pickup.DISALLOWED;
        }
    }

    @SubscribeEvent
    public static void onHolyArrowHurt(LivingHurtEvent event) {
        if (event.getEntity().level().isClientSide()) return;
        if (!(event.getSource().getDirectEntity() instanceof SpectralArrow arrow)
                || !arrow.getPersistentData().getBoolean("SacredGearsMimicHolyProjectile")) return;

        // Flat bonus on top of the incoming amount: a 6.0 hit becomes 10.0.
        event.setAmount(event.getAmount() + 4.0F);
        event.getEntity().addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 0));
        event.getEntity().addEffect(new MobEffectInstance(MobEffects.GLOWING, 200, 0));
    }

    @SubscribeEvent
    public static void onHolyArrowImpact(ProjectileImpactEvent event) {
        // Requiring a ServerLevel also keeps this handler from acting on the client copy of the
        // arrow.
        if (!(event.getProjectile() instanceof SpectralArrow arrow)
                || !arrow.getPersistentData().getBoolean("SacredGearsMimicHolyProjectile")
                || !(arrow.level() instanceof ServerLevel level)) return;
        Vec3 hit = event.getRayTraceResult().getLocation();
        // sendParticles from the server broadcasts to nearby clients: 18 end-rod particles spread
        // by the given offsets around the hit point, then 10 firework particles.
        level.sendParticles(ParticleTypes.END_ROD, hit.x, hit.y, hit.z, 18, 0.26D, 0.27D, 0.26D, 0.025D);
        level.sendParticles(ParticleTypes.FIREWORK, hit.x, hit.y, hit.z, 10, 0.18D, 0.20D, 0.18D, 0.020D);
    }

    @SubscribeEvent
    public static void onBlessedDamage(LivingHurtEvent event) {
        HolySwordBlessing.onHurt(event);
    }

    @SubscribeEvent
    public static void preventHolyAmmoDrops(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide() || !(event.getEntity() instanceof ItemEntity drop)) return;
        // Cancelling the join stops the item entity from ever entering the world, so mimic holy
        // arrows can't be dropped or collected as items.
        if (HolySwordItem.isMimicHolyArrow(drop.getItem())) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void releaseBindOnDeath(LivingDeathEvent event) {
        // Death and logout perform the same three releases, so binds, replicas and ruled mobs do
        // not outlive the player's presence.
        if (event.getEntity() instanceof ServerPlayer player) {
            HolySwordMimic.releaseBindIfActive(player);
            HolySwordMimic.dismissReplica(player); // retract the replica on death
            HolySwordRuler.releaseAll(player);
        }
    }
    @SubscribeEvent
    public static void leave(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            HolySwordMimic.releaseBindIfActive(player);
            HolySwordMimic.dismissReplica(player);
            HolySwordRuler.releaseAll(player);
        }
    }
    @SubscribeEvent
    public static void clonePlayer(PlayerEvent.Clone event) {
        // Clone fires when a new player entity replaces the old one, so the data is copied across.
        HolySwordData.copyForClone(event.getOriginal(), event.getEntity());
    }
    @SubscribeEvent
    public static void joined(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) HolySwordNetwork.sync(player);
    }
    @SubscribeEvent
    public static void respawned(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) HolySwordNetwork.sync(player);
    }
    @SubscribeEvent
    public static void dimensionChanged(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) HolySwordNetwork.sync(player);
    }

    @SubscribeEvent
    public static void startTracking(PlayerEvent.StartTracking event) {
        // A player who starts seeing a ruled mob is sent its control visual, since they missed the
        // original broadcast.
        if (event.getEntity() instanceof ServerPlayer viewer
                && event.getTarget() instanceof Mob controlledMob
                && HolySwordRuler.isControlled(controlledMob)) {
            HolySwordNetwork.rulerVisualTo(viewer, controlledMob, HolySwordRulerVisualPacket.CONTROL, 70);
        }
        if (event.getEntity() instanceof ServerPlayer viewer
                && event.getTarget() instanceof LivingEntity victim) {
            // Scans every player in the viewer's level for a bind targeting this victim, and the
            // first match sends one chain packet and ends both loops.
            boolean chainSynced = false;
            for (ServerPlayer p : viewer.serverLevel().players()) {
                if (!HolySwordData.hasData(p)) continue;
                HolySwordData d = HolySwordData.get(p);
                for (HolySwordData.MimicBindTarget t : d.mimicBindTargets()) {
                    if (victim.getUUID().equals(t.uuid())) {
                        HolySwordNetwork.mimicChainsTo(viewer, victim, t.anchor());
                        chainSynced = true;
                        break;
                    }
                }
                if (chainSynced) break;
            }
        }
        if (event.getEntity() instanceof ServerPlayer viewer
                && event.getTarget() instanceof ServerPlayer target
                && HolySwordData.hasData(target)) {
            HolySwordData targetData = HolySwordData.get(target);
            // Transparency mode is always sent for a target that has data, while the remaining
            // visuals are sent only when active.
            HolySwordNetwork.transparencyVisualTo(viewer, target, targetData.transparencyMode());
            // Late trackers also receive the nightmare clones and the active Blessed state.
            if (targetData.nightmareClonesActive()) {
                HolySwordNetwork.nightmareVisualTo(viewer, target, true);
            }
            if (targetData.blessingAuraActive()) {
                HolySwordNetwork.blessingAuraTo(viewer, target);
            }
            // A positive ward tick count means a ward is active, and the remaining ticks are sent
            // so the late viewer's copy expires at the same time.
            if (targetData.blessingWardTicks() > 0) {
                HolySwordNetwork.blessingWardTo(viewer, target,
                        targetData.blessingWardPosition(), targetData.blessingWardTicks());
            }
        }
    }
}
