/*
 * Keeps three client-side quick-cast slots for Ex-Durandal abilities and saves them in a
 * properties file. Reads go through get, which loads the file once into the shared SLOTS array.
 * bind changes one slot and rewrites the whole file. cast checks the client state and the held
 * sword, then sends that slot's ability through HolySwordNetwork.exFragment. Slot indices run from
 * 0 to 2 and are stored under the keys slot1 to slot3.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.holysword.HolySwordAbility;
import com.lanvodex.sacredgears.holysword.HolySwordExDurandalFragments;
import com.lanvodex.sacredgears.holysword.HolySwordNetwork;
import com.lanvodex.sacredgears.item.HolySwordItem;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraft.client.Minecraft;

/**
 * Z / X / C quick-cast assignments for Ex-Durandal.
 */
public final class ExDurandalQuickSlots {
    /**
     * Fallback abilities, one per slot; their count sets the number of slots, since SLOTS is
     * copied from this array.
     */
    private static final HolySwordAbility[] DEFAULTS = {
            HolySwordAbility.DESTRUCTIVE_SLASH,
            HolySwordAbility.RAPIDLY_SURGE,
            HolySwordAbility.BLESSING_WARD
    };

    /**
     * A copy, so bindings never overwrite DEFAULTS; load and bind both change this array in place.
     */
    private static final HolySwordAbility[] SLOTS = DEFAULTS.clone();
    private static boolean loaded;

    private ExDurandalQuickSlots() {}

    private static Path file() {
        return Minecraft.m_91087_().f_91069_.toPath()
                .resolve("config").resolve("sacred_gears_ex_durandal_quickslots.properties");
    }

    private static void load() {
        if (loaded) return;
        // Set before reading, so a missing or unreadable file is not retried on every get and the
        // defaults stay for the session.
        loaded = true;
        Properties values = new Properties();
        Path path = file();
        if (!Files.isRegularFile(path)) return;
        try (InputStream in = Files.newInputStream(path)) {
            values.load(in);
            // A missing, unknown or disallowed entry keeps that slot's default; if an IOException
            // happens part way through, the slots already read keep their new values.
            for (int slot = 0; slot < SLOTS.length; slot++) {
                String saved = values.getProperty("slot" + (slot + 1), "");
                try {
                    HolySwordAbility ability = HolySwordAbility.valueOf(saved);
                    if (HolySwordExDurandalFragments.allowed(ability)) {
                        SLOTS[slot] = ability;
                    }
                } catch (IllegalArgumentException ignored) {
                    /* keep the default */
                }
            }
        } catch (IOException ignored) {
        }
    }

    public static HolySwordAbility get(int slot) {
        load();
        // An out-of-range slot gives null instead of throwing, and cast treats null as nothing to
        // do.
        return slot >= 0 && slot < SLOTS.length ? SLOTS[slot] : null;
    }

    public static void bind(int slot, HolySwordAbility ability) {
        // Bad input is dropped before load, so nothing is read or written for it.
        if (slot < 0 || slot >= SLOTS.length || !HolySwordExDurandalFragments.allowed(ability)) return;
        // Loading before the write keeps the saved bindings of the other slots, which are all
        // written back below.
        load();
        SLOTS[slot] = ability;
        Properties values = new Properties();
        // Example: binding index 1 writes slot1, slot2 and slot3, with slot2 holding the new
        // ability's enum name.
        for (int i = 0; i < SLOTS.length; i++) values.setProperty("slot" + (i + 1), SLOTS[i].name());
        try {
            Path path = file();
            // Write failures are swallowed; the in-memory binding still applies for this session.
            Files.createDirectories(path.getParent());
            try (OutputStream out = Files.newOutputStream(path)) {
                values.store(out, "Ex-Durandal quick casts: Z / X / C, rebindable in Controls");
            }
        } catch (IOException ignored) {
        }
    }

    public static void cast(int slot) {
        Minecraft mc = Minecraft.m_91087_();
        // Casting is skipped when f_91074_ is null, when f_91080_ is set, or when heldKind of the
        // m_21205_ stack is not EX_DURANDAL.
        if (mc.f_91074_ == null || mc.f_91080_ != null
                || HolySwordItem.heldKind(mc.f_91074_.m_21205_()) != HolySwordItem.Kind.EX_DURANDAL) {
            return;
        }
        HolySwordAbility ability = get(slot);
        if (ability != null) HolySwordNetwork.exFragment(ability);
    }
}
