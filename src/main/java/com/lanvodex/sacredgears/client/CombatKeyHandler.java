/*
 * Turns the mod's combat keys and right-click into combat action packets on each client tick, each
 * packet carrying the current forward and strafe input. The heavy key drives a charge state: a
 * press starts a charge, holding counts up to 40 ticks with particles, and letting go sends a
 * release. interruptCharge cancels a charge and blocks a new one until the key is let go.
 * Right-click drives a guard stance, which is held and refreshed for most gear but is sent as one
 * pulse per press with the Vanishing Dragon chestplate. Other client code reads the static charge
 * and guard state through the public getters.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.progression.CombatActionPacket;
import com.lanvodex.sacredgears.progression.GearAccess;
import com.lanvodex.sacredgears.progression.ProgressionNetwork;
import com.lanvodex.sacredgears.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class CombatKeyHandler {

    private static boolean charging;
    private static boolean guarding;
    private static boolean chargeBlockedUntilRelease;
    /**
     * In chestplate mode this keeps the previous tick's right-click state, so STANCE_ON is sent
     * only on the tick the press begins.
     */
    private static boolean reflectKeyHeld;
    private static int chargeTicks, guardTicks;

    private CombatKeyHandler() {
    }

    public static int chargeTicks() {
        return chargeTicks;
    }

    public static boolean isCharging() {
        return charging;
    }

    /** Cancels the current charge; the heavy key must be released before a new charge can start. */
    public static void interruptCharge() {
        // No CHARGE_RELEASE is sent here. Because charging is already false, the next tick's
        // release branch does not send one either.
        if (charging) {
            charging = false;
            chargeTicks = 0;
            chargeBlockedUntilRelease = true;
        }
    }

    public static boolean isGuarding() {
        return guarding;
    }

    private static void send(CombatActionPacket.Action action, Minecraft mc) {
        // Each axis is -1, 0 or 1. One key of the pair adds 1 and the opposite key subtracts 1, so
        // both held, or neither, gives 0.
        float forward = (mc.f_91066_.f_92085_.m_90857_() ? 1 : 0) - (mc.f_91066_.f_92087_.m_90857_() ? 1 : 0);
        float strafe = (mc.f_91066_.f_92088_.m_90857_() ? 1 : 0) - (mc.f_91066_.f_92086_.m_90857_() ? 1 : 0);
        ProgressionNetwork.combatAction(action, forward, strafe);
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so each tick is processed once.
        if (event.phase != TickEvent.Phase.END) return;
        var mc = Minecraft.m_91087_();
        boolean playable = mc.f_91074_ != null && mc.f_91080_ == null && mc.m_91302_();
        boolean physicallyHeld = playable && CombatKeyMappings.HEAVY.m_90857_();
        // Letting go of the key, or the game becoming unplayable, lifts the block that
        // interruptCharge set.
        if (!physicallyHeld) chargeBlockedUntilRelease = false;

        boolean holdHeavy = physicallyHeld && !chargeBlockedUntilRelease;
        // Start edge: the counter restarts at 0 and CHARGE_START goes out once per charge.
        if (holdHeavy && !charging) {
            charging = true;
            chargeTicks = 0;
            send(CombatActionPacket.Action.CHARGE_START, mc);
        }
        if (holdHeavy) {
            // Counting stops at 40. From then on chargeTicks % 5 is 0 on every tick, so a particle
            // appears on each tick instead of every fifth.
            chargeTicks = Math.min(40, chargeTicks + 1);
            // Emit a particle around the player every 5 ticks while charging.
            if (mc.f_91073_ != null && chargeTicks % 5 == 0) {
                RandomSource random = mc.f_91073_.f_46441_;
                mc.f_91073_.m_7106_(ParticleTypes.f_123797_,
                        mc.f_91074_.m_20185_() + (random.m_188500_() - .5) * .7,
                        mc.f_91074_.m_20186_() + 1 + random.m_188500_() * .5,
                        mc.f_91074_.m_20189_() + (random.m_188500_() - .5) * .7,
                        0, .04, 0);
            }
        }
        // This release edge is also taken when the game stops being playable mid-charge, but the
        // release packet is sent only if a player exists.
        if (!holdHeavy && charging) {
            charging = false;
            chargeTicks = 0;
            if (mc.f_91074_ != null) send(CombatActionPacket.Action.CHARGE_RELEASE, mc);
        }

        boolean whiteBreaker = playable && mc.f_91074_.m_6844_(EquipmentSlot.CHEST)
                .m_150930_(ModItems.VANISHING_DRAGON_CHESTPLATE.get());
        boolean rightClick = playable && mc.f_91066_.f_92095_.m_90857_() && canGuard(mc);
        // With the Vanishing Dragon chestplate, right-click sends one stance pulse per press
        // instead of a held guard that is refreshed every 10 ticks.
        if (whiteBreaker) {
            // Switching into this mode ends any held guard first, so the server receives
            // STANCE_OFF.
            if (guarding) { guarding = false; guardTicks = 0; send(CombatActionPacket.Action.STANCE_OFF, mc); }
            if (rightClick && !reflectKeyHeld) send(CombatActionPacket.Action.STANCE_ON, mc);
            reflectKeyHeld = rightClick;
        } else {
            reflectKeyHeld = false;
            if (rightClick) {
                // Short-circuiting skips guardTicks++ on the first tick. STANCE_ON then goes out
                // on tick 1, again on tick 2 (guardTicks 0), then on ticks 12, 22 and so on while
                // right-click is held.
                if (!guarding || guardTicks++ % 10 == 0) {
                    guarding = true;
                    send(CombatActionPacket.Action.STANCE_ON, mc);
                }
            } else if (guarding) {
                guarding = false;
                guardTicks = 0;
                if (mc.f_91074_ != null) send(CombatActionPacket.Action.STANCE_OFF, mc);
            }
        }

        // The queued-press keys are read only while playable.
        if (!playable) return;
        // Send one action for every queued key press.
        while (CombatKeyMappings.QUICK.m_90859_()) send(CombatActionPacket.Action.QUICK_STEP, mc);
        while (CombatKeyMappings.AIR.m_90859_()) send(CombatActionPacket.Action.AIR_RECOVERY, mc);
        while (CombatKeyMappings.COUNTER.m_90859_()) send(CombatActionPacket.Action.COUNTERATTACK, mc);
    }

    /** Guarding is only possible when no usable item other than the Boosted Gear is held or in use. */
    private static boolean canGuard(Minecraft mc) {
        if (mc.f_91074_ == null || mc.f_91074_.m_5833_()) return false;
        // An item in use blocks guarding unless that item is the Boosted Gear gauntlet.
        if (mc.f_91074_.m_6117_() && !GearAccess.isBoostedGearGauntlet(mc.f_91074_.m_21211_())) return false;
        ItemStack mainHand = mc.f_91074_.m_21205_();
        ItemStack offHand = mc.f_91074_.m_21206_();
        // A non-empty main hand blocks guarding when its item has a use animation or is a block
        // item, unless it is the gauntlet. For example, any held block item prevents guarding.
        if (!mainHand.m_41619_() && (mainHand.m_41780_() != UseAnim.NONE
                || mainHand.m_41720_() instanceof BlockItem)
                && !GearAccess.isBoostedGearGauntlet(mainHand)) return false;
        // The off hand must be empty, hold a non-block item with no use animation, or hold the
        // gauntlet.
        return offHand.m_41619_() || (offHand.m_41780_() == UseAnim.NONE
                && !(offHand.m_41720_() instanceof BlockItem))
                || GearAccess.isBoostedGearGauntlet(offHand);
    }
}
