/*
 * Turns the mod's key mappings and double-taps of the movement keys into server-bound action
 * packets at the end of each client tick. It picks each action from what the local player wears
 * and holds and from the latest synced status. Clicks queued on each mapping are drained with
 * consumeClick every tick, so a press made while no matching gear is equipped is dropped and never
 * replayed later. Static fields carry key and timing state from one tick to the next. The
 * projectile-divide start and stop messages are kept paired: a stop follows only a start,
 * including when a screen opens or the window loses focus.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.item.HolySwordItem;
import com.lanvodex.sacredgears.network.GearActionPacket;
import com.lanvodex.sacredgears.network.GearNetwork;
import com.lanvodex.sacredgears.progression.CombatActionPacket;
import com.lanvodex.sacredgears.progression.CombatSkill;
import com.lanvodex.sacredgears.progression.GearAccess;
import com.lanvodex.sacredgears.progression.ProgressionNetwork;
import com.lanvodex.sacredgears.progression.ProgressionSyncPacket;
import com.lanvodex.sacredgears.registry.ModItems;
import com.lanvodex.sacredgears.white.WhiteDragonStatusPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class GearKeyHandler {
    /** Maximum gap between two presses of a direction key counted as a double-tap. */
    private static final long DOUBLE_TAP_NANOS = 250_000_000L;
    /**
     * Whether each movement key (forward, left, back, right, in the order of the down array) was
     * held last tick, used to find the tick a press begins.
     */
    private static final boolean[] PREVIOUS_DOWN = new boolean[4];
    /**
     * System.nanoTime of the first press of a possible double-tap per direction, or 0 when no
     * first press is pending.
     */
    private static final long[] LAST_PRESS = new long[4];
    /**
     * Combat-flight state seen on the previous tick, compared each tick to detect it switching on
     * or off.
     */
    private static boolean priorCombatFlight;
    /**
     * True from sending WHITE_PROJECTILE_DIVIDE_START until the matching stop is sent.
     */
    private static boolean projectileDivideKeySent;
    /**
     * Player the sent flag belongs to; when mc.player is replaced or becomes null the flag is
     * cleared without sending a stop.
     */
    private static LocalPlayer projectileDivideOwner;

    private GearKeyHandler() {
    }

    /**
     * False until a progression sync has arrived; the bit tested is CombatSkill.DODGE's ordinal,
     * so reordering that enum changes which bit is read.
     */
    private static boolean knowsDodge() {
        ProgressionSyncPacket s = ClientCharacterProgression.latest();
        return s != null && (s.combatSkillMask() & (1 << CombatSkill.DODGE.ordinal())) != 0;
    }

    /**
     * Maps a direction index to forward and strafe values: 0 gives (1, 0), 1 gives (0, -1), 2
     * gives (-1, 0), 3 gives (0, 1).
     */
    private static void dodge(Minecraft mc, int key) {
        float f = key == 0 ? 1f : key == 2 ? -1f : 0f;
        float s = key == 1 ? -1f : key == 3 ? 1f : 0f;
        ProgressionNetwork.combatAction(CombatActionPacket.Action.DODGE, f, s);
    }

    /**
     * Sends the stop only when a start is outstanding and a player exists to send it, but always
     * clears the flag so a later press can start again.
     */
    private static void stopProjectileDivideKey(Minecraft mc) {
        if (projectileDivideKeySent && mc.player != null) {
            GearNetwork.sendToServer(GearActionPacket.Action.WHITE_PROJECTILE_DIVIDE_STOP);
        }
        projectileDivideKeySent = false;
    }

    private static boolean hasEquippedGear(Minecraft mc) {
        return mc.player != null && GearAccess.isBoostedGearGauntlet(mc.player.getOffhandItem());
    }

    private static boolean hasEquippedExplosionGear(Minecraft mc) {
        return mc.player != null && GearAccess.isExplosionGauntlet(mc.player.getOffhandItem());
    }

    /**
     * Scale mail counts only while the explosion gauntlet is in the off hand and the synced
     * breaker counter is above zero.
     */
    private static boolean hasActiveScaleMail(Minecraft mc) {
        if (hasEquippedExplosionGear(mc) && ClientGearStatus.latest().breakerTicks() > 0) {
            ItemStack chest = mc.player.getItemBySlot(EquipmentSlot.CHEST);
            // Only a B-Breaker chestplate tagged as a scale mail projection counts.
            return (chest.is(ModItems.RED_DRAGON_B_BREAKER_CHESTPLATE.get())
                    || chest.is(ModItems.RED_DRAGON_B_BREAKER_WINGS_CHESTPLATE.get()))
                    && chest.hasTag() && chest.getTag().getBoolean(
                            "SacredGearsScaleMailProjection");
        }
        return false;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The tick event fires in both phases; acting only on END handles each tick once.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        if (mc.player != projectileDivideOwner) {
            projectileDivideOwner = mc.player;
            projectileDivideKeySent = false;
        }
        // With no player, an open screen or an unfocused window, tap state is cleared and any
        // running projectile divide is stopped, so a held key cannot keep it going behind a menu.
        if (mc.player == null || mc.screen != null || !mc.isWindowActive()) {
            resetDashKeys();
            stopProjectileDivideKey(mc);
            return;
        }

        // Either white chestplate counts only without a Boosted Gear gauntlet in the off hand, so
        // the gauntlet wins the shared keys.
        boolean whiteGear = (mc.player.getItemBySlot(EquipmentSlot.CHEST)
                .is(ModItems.LIGHT_WINGS_CHESTPLATE.get())
                || mc.player.getItemBySlot(EquipmentSlot.CHEST)
                        .is(ModItems.VANISHING_DRAGON_CHESTPLATE.get()))
                && !hasEquippedGear(mc);
        WhiteDragonStatusPacket whiteStatus = ClientWhiteDragonStatus.latest();
        boolean whiteBreakerActive = whiteGear && whiteStatus != null && whiteStatus.breaker();
        // Creative mode grants this regardless; otherwise the bit must be set in the synced skill
        // mask, and a missing status counts as unset.
        boolean mastery = mc.player.isCreative()
                || whiteStatus != null
                        && (whiteStatus.skillMask() & 0x10)
                                != 0;
        boolean wantsProjectileDivide = whiteBreakerActive && mastery
                && GearKeyMappings.WHITE_PROJECTILE_DIVIDE.isDown();
        // Held rather than toggled: a start is sent on the first tick the key is wanted and a stop
        // on the first tick it is not.
        if (wantsProjectileDivide && !projectileDivideKeySent) {
            GearNetwork.sendToServer(GearActionPacket.Action.WHITE_PROJECTILE_DIVIDE_START);
            projectileDivideKeySent = true;
        } else if (!wantsProjectileDivide && projectileDivideKeySent) {
            stopProjectileDivideKey(mc);
        }
        // Each queued click is handled in turn; holding sneak chooses the second action.
        while (GearKeyMappings.BOOST.consumeClick()) {
            if (whiteGear) {
                GearNetwork.sendToServer(mc.options.keyShift.isDown()
                        ? GearActionPacket.Action.WHITE_RELEASE
                        : GearActionPacket.Action.TOGGLE_DIVIDE);
            } else if (hasEquippedGear(mc)) {
                GearNetwork.sendToServer(mc.options.keyShift.isDown()
                        ? GearActionPacket.Action.STOP_BOOST
                        : GearActionPacket.Action.TOGGLE_BOOST);
            }
        }
        while (GearKeyMappings.EXPLOSION.consumeClick()) {
            if (hasEquippedExplosionGear(mc)) {
                GearNetwork.sendToServer(GearActionPacket.Action.EXPLOSION);
            }
        }
        while (GearKeyMappings.BALANCE_BREAKER.consumeClick()) {
            if (whiteGear) {
                GearNetwork.sendToServer(mc.options.keyShift.isDown()
                        ? GearActionPacket.Action.WHITE_QUICK_BREAKER
                        : GearActionPacket.Action.WHITE_BREAKER);
            } else if (hasEquippedExplosionGear(mc)) {
                GearNetwork.sendToServer(mc.options.keyShift.isDown()
                        ? GearActionPacket.Action.QUICK_BALANCE_BREAKER
                        : GearActionPacket.Action.TOGGLE_BALANCE_BREAKER);
            }
        }
        while (GearKeyMappings.DRAGON_FLIGHT.consumeClick()) {
            // These holy swords use this key for their own power; flight yields to them.
            HolySwordItem.Kind heldSword = HolySwordItem.heldKind(mc.player.getMainHandItem());
            // The continue still consumes the click, so holding one of these swords sends no
            // flight action at all.
            if (heldSword == HolySwordItem.Kind.RAPIDLY
                    || heldSword == HolySwordItem.Kind.MIMIC
                    || heldSword == HolySwordItem.Kind.BLESSING
                    || heldSword == HolySwordItem.Kind.RULER
                    || heldSword == HolySwordItem.Kind.DURANDAL
                    || heldSword == HolySwordItem.Kind.EX_DURANDAL) {
                continue;
            }
            if (whiteGear) {
                // Only the light wings chestplate acts here; with the vanishing dragon chestplate
                // the click is consumed and nothing is sent.
                if (mc.player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.LIGHT_WINGS_CHESTPLATE.get())) {
                    WhiteDragonStatusPacket whiteState = ClientWhiteDragonStatus.latest();
                    boolean learnedSkyStep = mc.player.isCreative()
                            || whiteState != null
                                    && (whiteState.skillMask() & 2) != 0;
                    // Sky step needs sneak, the learned skill, ground contact and no active
                    // flight; any other case sends WHITE_WINGS.
                    boolean skyStep = mc.options.keyShift.isDown()
                            && learnedSkyStep
                            && mc.player.onGround()
                            && !mc.player.getAbilities().flying;
                    GearNetwork.sendToServer(skyStep
                            ? GearActionPacket.Action.WHITE_SKY_STEP
                            : GearActionPacket.Action.WHITE_WINGS);
                }
            } else if (hasActiveScaleMail(mc)) {
                GearNetwork.sendToServer(GearActionPacket.Action.TOGGLE_DRAGON_FLIGHT);
            }
        }
        while (GearKeyMappings.COMBAT_HOVER.consumeClick()) {
            if (hasActiveScaleMail(mc)) {
                GearNetwork.sendToServer(GearActionPacket.Action.TOGGLE_COMBAT_HOVER);
            }
        }
        while (GearKeyMappings.TRANSFER.consumeClick()) {
            if (whiteGear) {
                GearNetwork.sendToServer(mc.options.keyShift.isDown()
                        ? GearActionPacket.Action.WHITE_HALF_DIM_AOE
                        : GearActionPacket.Action.WHITE_HALF_DIM);
            } else if (hasEquippedExplosionGear(mc)) {
                GearNetwork.sendToServer(mc.options.keyShift.isDown()
                        ? GearActionPacket.Action.MULTI_TRANSFER
                        : GearActionPacket.Action.TRANSFER);
            }
        }
        while (GearKeyMappings.DRAGON_YELL.consumeClick()) {
            // Tests the off hand for the BOOSTED_GEAR item itself rather than going through
            // GearAccess.
            if (mc.player.getOffhandItem().is(ModItems.BOOSTED_GEAR.get())) {
                GearNetwork.sendToServer(GearActionPacket.Action.DRAGON_YELL);
            }
        }

        // Index order forward, left, back, right matches flightActions and the index arithmetic in
        // dodge.
        boolean[] down = {
                mc.options.keyUp.isDown(),
                mc.options.keyLeft.isDown(),
                mc.options.keyDown.isDown(),
                mc.options.keyRight.isDown()
        };

        boolean combatFlight = hasActiveScaleMail(mc)
                && ClientGearStatus.latest().hovering();
        boolean whiteFlying = whiteGear && mc.player.getAbilities().flying;
        // Dodge applies only when neither flight mode is active and the dodge skill is known.
        boolean combatDodge = !combatFlight && !whiteFlying && knowsDodge();
        // With no double-tap mode active, pending taps are dropped but current key states are
        // recorded, so a key already held when a mode begins does not count as a new press.
        if (!combatFlight && !combatDodge && !whiteFlying) {
            resetDashKeys();
            System.arraycopy(down, 0, PREVIOUS_DOWN, 0, 4);
            priorCombatFlight = false;
            return;
        }

        // Resynchronise key state whenever combat flight is switched on or off.
        if (combatFlight != priorCombatFlight) {
            // Returning here skips tap detection on the toggle tick, so a press made then cannot
            // complete a double-tap.
            resetDashKeys();
            System.arraycopy(down, 0, PREVIOUS_DOWN, 0, 4);
            priorCombatFlight = combatFlight;
            return;
        }
        GearActionPacket.Action[] flightActions = {
                GearActionPacket.Action.DASH_FORWARD,
                GearActionPacket.Action.DASH_LEFT,
                GearActionPacket.Action.DASH_BACKWARD,
                GearActionPacket.Action.DASH_RIGHT
        };
        // A forward press at time t and another at t + 200 ms gives a gap of 200,000,000 ns,
        // within the limit, so the action fires; at t + 300 ms the second press only becomes a new
        // first press.
        long now = System.nanoTime();
        for (int i = 0; i < down.length; i++) {
            // Only the tick a key goes down counts; holding a key gives one press.
            boolean pressed = down[i] && !PREVIOUS_DOWN[i];
            if (pressed) {
                if (LAST_PRESS[i] != 0 && now - LAST_PRESS[i] <= DOUBLE_TAP_NANOS) {
                    // Combat flight dashes in all four directions; white flight uses only forward
                    // for light speed, so its side taps send nothing; dodge applies otherwise.
                    if (combatFlight) {
                        GearNetwork.sendToServer(flightActions[i]);
                    } else if (whiteFlying && i == 0) {
                        GearNetwork.sendToServer(GearActionPacket.Action.WHITE_LIGHT_SPEED);
                    } else if (combatDodge) {
                        dodge(mc, i);
                    }
                    // Clearing the stored time means a third quick tap starts a new pair instead
                    // of firing again.
                    LAST_PRESS[i] = 0;
                } else {
                    LAST_PRESS[i] = now;
                }
            }
            PREVIOUS_DOWN[i] = down[i];
        }
    }

    /**
     * Clears both arrays; callers that need the current key states copy them in afterwards.
     */
    private static void resetDashKeys() {
        for (int i = 0; i < PREVIOUS_DOWN.length; i++) {
            PREVIOUS_DOWN[i] = false;
            LAST_PRESS[i] = 0;
        }
    }
}
