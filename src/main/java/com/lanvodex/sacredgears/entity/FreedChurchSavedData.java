/*
 * Keeps a per-level set of string keys for checked churches, stored in the level's data storage
 * under one file name. get loads the set from disk, or creates an empty one the first time.
 * markIfUnseen adds a key and marks the data dirty, so saving writes the whole set back as a list
 * of string tags.
 */
package com.lanvodex.sacredgears.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public final class FreedChurchSavedData extends SavedData {
    private static final String FILE = "sacred_gears_freed_churches";
    private final Set<String> checked = new HashSet<>();

    public static FreedChurchSavedData get(ServerLevel level) {
        return level.m_8895_().m_164861_(FreedChurchSavedData::load, FreedChurchSavedData::new, FILE);
    }

    private static FreedChurchSavedData load(CompoundTag tag) {
        FreedChurchSavedData data = new FreedChurchSavedData();
        // 8 is the NBT string tag type, so only string entries are read; a missing key yields an
        // empty list.
        ListTag list = tag.m_128437_("ChurchesChecked", 8);
        for (int i = 0; i < list.size(); i++) data.checked.add(list.m_128778_(i));
        return data;
    }

    @Override public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (String id : checked) list.add(StringTag.m_129297_(id));
        tag.m_128365_("ChurchesChecked", list);
        return tag;
    }

    public boolean hasChecked(String key) { return checked.contains(key); }

    public boolean markIfUnseen(String key) {
        // The add call returns false for a duplicate key. The data is marked dirty only when a key
        // is new, and the result tells the caller whether this key was seen for the first time.
        if (!checked.add(key)) return false;
        m_77762_();
        return true;
    }
}
