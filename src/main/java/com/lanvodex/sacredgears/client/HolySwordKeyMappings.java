/*
 * Turns six client key mappings into requests to HolySwordNetwork that fire once per press,
 * choosing the request by which HolySwordItem.Kind heldKind reports. Keys registers the mappings
 * on the mod bus. Input runs on every client tick at the END phase, reads each key's down state
 * and acts only on the tick a key goes from up to down. The static held fields carry each key's
 * previous state between ticks. chargeStarted carries an open charge from a secondary press to its
 * release.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.lanvodex.sacredgears.holysword.HolySwordNetwork;
import com.lanvodex.sacredgears.item.HolySwordItem;

import java.util.Arrays;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

public final class HolySwordKeyMappings {
    public static final KeyMapping PRIMARY = new KeyMapping("key.sacred_gears.holy_activate", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_U, "key.categories.sacred_gears");
    public static final KeyMapping SECONDARY = new KeyMapping("key.sacred_gears.holy_menu", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_M, "key.categories.sacred_gears");
    public static final KeyMapping TERTIARY = new KeyMapping("key.sacred_gears.holy_tertiary", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_N, "key.categories.sacred_gears");
    public static final KeyMapping EX_QUICK_Z = new KeyMapping("key.sacred_gears.ex_quick_z", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_Z, "key.categories.sacred_gears");
    public static final KeyMapping EX_QUICK_X = new KeyMapping("key.sacred_gears.ex_quick_x", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_X, "key.categories.sacred_gears");
    public static final KeyMapping EX_QUICK_C = new KeyMapping("key.sacred_gears.ex_quick_c", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_C, "key.categories.sacred_gears");

    /**
     * The order sets the slot index passed to ExDurandalQuickSlots.cast: Z is 0, X is 1 and C is
     * 2. QUICK_HELD must keep the same length.
     */
    private static final KeyMapping[] EX_QUICK = {EX_QUICK_Z, EX_QUICK_X, EX_QUICK_C};
    private static final boolean[] QUICK_HELD = new boolean[3];
    /**
     * These hold the previous tick's states and are overwritten only after every action in the
     * tick has read them.
     */
    private static boolean primaryHeld;
    private static boolean secondaryHeld;
    private static boolean tertiaryHeld;
    private static boolean sharedFlightHeld;
    /**
     * Set by a secondary press with a chargeable kind, and cleared once the matching releaseCharge
     * or cancelCharge has been sent.
     */
    private static boolean chargeStarted;

    private HolySwordKeyMappings() {
    }

    @Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class Keys {
        private Keys() {
        }

        @SubscribeEvent
        public static void register(RegisterKeyMappingsEvent event) {
            event.register(PRIMARY);
            event.register(SECONDARY);
            event.register(TERTIARY);
            // The quick keys are registered through EX_QUICK, so a slot added there is registered
            // as well.
            for (KeyMapping key : EX_QUICK) {
                event.register(key);
            }
        }
    }

    @Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static final class Input {
        private Input() {
        }

        @SubscribeEvent
        public static void tick(TickEvent.ClientTickEvent event) {
            if (event.phase != TickEvent.Phase.END) {
                return;
            }
            var mc = Minecraft.m_91087_();
            // With no f_91074_, every held flag and the charge are cleared and nothing is sent. A
            // key still down when f_91074_ returns therefore fires on the first tick after that.
            if (mc.f_91074_ == null) {
                chargeStarted = false;
                sharedFlightHeld = false;
                tertiaryHeld = false;
                secondaryHeld = false;
                primaryHeld = false;
                Arrays.fill(QUICK_HELD, false);
                return;
            }
            HolySwordItem.Kind kind = HolySwordItem.heldKind(mc.f_91074_.m_21205_());
            // Every down state below is forced false while f_91080_ is non-null. This reads like
            // releasing all keys, so an open charge ends through cancelCharge.
            boolean playing = mc.f_91080_ == null;
            boolean primaryDown = playing && PRIMARY.m_90857_();
            boolean secondaryDown = playing && SECONDARY.m_90857_();
            boolean tertiaryDown = playing && TERTIARY.m_90857_();
            boolean sharedFlightDown = playing && GearKeyMappings.DRAGON_FLIGHT.m_90857_();

            // The excluded kinds get activate from the shared flight key or, for RULER, from the
            // tertiary key, and a null kind ignores the press. Example: holding U for three ticks
            // with DESTRUCTION sends activate once, on the first tick.
            if (primaryDown && !primaryHeld && kind != null && kind != HolySwordItem.Kind.BLESSING && kind != HolySwordItem.Kind.RULER
                    && kind != HolySwordItem.Kind.DURANDAL && kind != HolySwordItem.Kind.EX_DURANDAL) {
                // MIMIC with f_92090_ down opens the form picker instead of activating.
                if (kind == HolySwordItem.Kind.MIMIC && mc.f_91066_.f_92090_.m_90857_()) {
                    mc.m_91152_(new HolySwordMimicFormScreen());
                } else {
                    HolySwordNetwork.activate();
                }
            }
            // DRAGON_FLIGHT comes from GearKeyMappings and is shared. Only RULER, BLESSING,
            // DURANDAL, EX_DURANDAL, RAPIDLY and MIMIC react to it, and any other or null kind
            // does nothing.
            if (sharedFlightDown && !sharedFlightHeld) {
                if (kind == HolySwordItem.Kind.RULER) {
                    if (mc.f_91066_.f_92090_.m_90857_()) HolySwordNetwork.releaseRulerSubjects();
                    else HolySwordNetwork.activateTertiary();
                } else if (kind == HolySwordItem.Kind.BLESSING || kind == HolySwordItem.Kind.DURANDAL
                        || kind == HolySwordItem.Kind.EX_DURANDAL) HolySwordNetwork.activate();
                else if (kind == HolySwordItem.Kind.RAPIDLY || kind == HolySwordItem.Kind.MIMIC) {
                    // MIMIC in form 8 with f_92090_ down sends the AoE bind. Otherwise RAPIDLY and
                    // MIMIC get their secondary action here, because the secondary key skips both
                    // kinds.
                    if (kind == HolySwordItem.Kind.MIMIC && HolySwordItem.mimicForm(mc.f_91074_.m_21205_()) == 8
                            && mc.f_91066_.f_92090_.m_90857_()) HolySwordNetwork.activateMimicAoEBind();
                    else HolySwordNetwork.activateSecondary();
                }
            }
            if (secondaryDown && !secondaryHeld && kind != null && kind != HolySwordItem.Kind.RAPIDLY
                    && kind != HolySwordItem.Kind.MIMIC) {
                HolySwordNetwork.activateSecondary();
                // Only these three kinds open a charge, while for other kinds the secondary key is
                // a single press.
                chargeStarted = kind == HolySwordItem.Kind.DESTRUCTION || kind == HolySwordItem.Kind.DURANDAL
                        || kind == HolySwordItem.Kind.EX_DURANDAL;
            }
            // Ends the charge when the key is up or the held kind can no longer charge. Example:
            // switching from DURANDAL to BLESSING mid-hold sends cancelCharge, while letting go
            // with DURANDAL still held sends releaseCharge.
            if (!secondaryDown || (kind != HolySwordItem.Kind.DESTRUCTION && kind != HolySwordItem.Kind.DURANDAL
                    && kind != HolySwordItem.Kind.EX_DURANDAL)) {
                if (chargeStarted) {
                    if (playing && (kind == HolySwordItem.Kind.DESTRUCTION || kind == HolySwordItem.Kind.DURANDAL
                            || kind == HolySwordItem.Kind.EX_DURANDAL)) HolySwordNetwork.releaseCharge();
                    else HolySwordNetwork.cancelCharge();
                    chargeStarted = false;
                }
            }
            if (tertiaryDown && !tertiaryHeld && kind != null) {
                // EX_DURANDAL with f_92090_ down sends exReleaseAll, and otherwise opens its
                // fragment screen.
                if (kind == HolySwordItem.Kind.EX_DURANDAL) {
                    if (mc.f_91066_.f_92090_.m_90857_()) HolySwordNetwork.exReleaseAll();
                    else mc.m_91152_(new ExDurandalFragmentScreen());
                } else if (kind == HolySwordItem.Kind.RULER) HolySwordNetwork.activate();
                else HolySwordNetwork.activateTertiary();
            }
            for (int slot = 0; slot < EX_QUICK.length; slot++) {
                boolean pressed = playing && EX_QUICK[slot].m_90857_();
                // A cast needs EX_DURANDAL, but the held flag is tracked for every kind. Switching
                // to EX_DURANDAL with a quick key already down therefore does not cast until the
                // key is pressed again.
                if (pressed && !QUICK_HELD[slot] && kind == HolySwordItem.Kind.EX_DURANDAL) ExDurandalQuickSlots.cast(slot);
                QUICK_HELD[slot] = pressed;
                // Calls m_90859_ until it returns false, so nothing it reports for this key
                // carries into a later tick. The three main keys get the same loop at the end, but
                // DRAGON_FLIGHT does not.
                while (EX_QUICK[slot].m_90859_()) {
                }
            }
            primaryHeld = primaryDown;
            secondaryHeld = secondaryDown;
            tertiaryHeld = tertiaryDown;
            sharedFlightHeld = sharedFlightDown;
            while (PRIMARY.m_90859_()) {
            }
            while (SECONDARY.m_90859_()) {
            }
            while (TERTIARY.m_90859_()) {
            }
        }
    }
}
