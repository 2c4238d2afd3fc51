/*
 * Keeps a player's armour inside their persistent NBT while an owner string holds it, then gives
 * it back. store writes one compound holding the owner and the item list, then empties the slots;
 * restore works only for the same owner and removes the record before placing items. The death and
 * clone handlers keep the record with the player: it drops as items on death without
 * keep-inventory, and otherwise moves to the new player entity and is restored after a death. At
 * most one record, and so one owner, exists at a time.
 */
package com.lanvodex.sacredgears.power;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BreakerArmorStorage {
    /**
     * The presence of this compound in persistent data is what marks the armour as held; 10 in the
     * checks below is the NBT compound type id.
     */
    private static final String ROOT = "SacredGearsBreakerStoredArmorV1";
    private static final String OWNER = "owner";
    private static final String ITEMS = "items";
    public static final String RED = "red";
    public static final String WHITE = "white";

    private BreakerArmorStorage() {}

    /**
     * Returns false when nothing is stored, and true only when a record exists with a different
     * owner.
     */
    public static boolean hasOtherOwner(ServerPlayer player, String owner) {
        CompoundTag data = player.getPersistentData();
        return data.m_128425_(ROOT, 10)
                && !owner.equals(data.m_128469_(ROOT).m_128461_(OWNER));
    }

    /** Stores a player's armour. Returns false when another Breaker owns the storage. */
    public static boolean store(ServerPlayer player, String owner, EquipmentSlot... slots) {
        CompoundTag data = player.getPersistentData();
        // An existing record is never overwritten: a repeat call only reports whether the caller
        // is already the owner.
        if (data.m_128425_(ROOT, 10)) return owner.equals(data.m_128469_(ROOT).m_128461_(OWNER));
        CompoundTag root = new CompoundTag();
        root.m_128359_(OWNER, owner);
        ListTag list = new ListTag();
        for (EquipmentSlot slot : slots) {
            ItemStack stack = player.m_6844_(slot);
            // Empty slots are left out of the list, but every requested slot is still cleared
            // below.
            if (stack.m_41619_()) continue;
            CompoundTag item = new CompoundTag();
            item.m_128359_("slot", slot.m_20751_());
            item.m_128365_("stack", stack.m_41739_(new CompoundTag()));
            list.add(item);
        }
        root.m_128365_(ITEMS, list);
        data.m_128365_(ROOT, root);
        // Slots are emptied only after the record is saved, and then the inventory menu broadcasts
        // the change.
        for (EquipmentSlot slot : slots) player.m_8061_(slot, ItemStack.f_41583_);
        player.f_36095_.m_38946_();
        return true;
    }

    /** Restores stored armour if it belongs to the given owner; items whose slot is occupied go to the inventory. */
    public static void restore(ServerPlayer player, String owner) {
        CompoundTag data = player.getPersistentData();
        if (!data.m_128425_(ROOT, 10)) return;
        CompoundTag root = data.m_128469_(ROOT);
        if (!owner.equals(root.m_128461_(OWNER))) return;
        // Removing the record before placing items means a second restore finds nothing.
        data.m_128473_(ROOT);
        ListTag list = root.m_128437_(ITEMS, 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag item = list.m_128728_(i);
            // Unrecognised slot names are skipped.
            EquipmentSlot slot = switch (item.m_128461_("slot")) {
                case "head" -> EquipmentSlot.HEAD;
                case "chest" -> EquipmentSlot.CHEST;
                case "legs" -> EquipmentSlot.LEGS;
                case "feet" -> EquipmentSlot.FEET;
                default -> null;
            };
            if (slot == null) continue;
            ItemStack stack = ItemStack.m_41712_(item.m_128469_("stack"));
            if (stack.m_41619_()) continue;
            if (player.m_6844_(slot).m_41619_()) player.m_8061_(slot, stack);
            else player.m_150109_().m_150079_(stack);
        }
        player.f_36095_.m_38946_();
    }

    /** Drops the stored armour on death unless the keep-inventory rule is on, in which case it stays stored. */
    @SubscribeEvent
    public static void onDeathDrops(LivingDropsEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.m_284548_().m_46469_().m_46207_(GameRules.f_46133_)) return;
        CompoundTag data = player.getPersistentData();
        if (!data.m_128425_(ROOT, 10)) return;
        CompoundTag root = data.m_128469_(ROOT);
        // Clearing the record here means the clone handler finds nothing, so items cannot both
        // drop and be restored.
        data.m_128473_(ROOT);
        ListTag list = root.m_128437_(ITEMS, 10);
        for (int i = 0; i < list.size(); i++) {
            ItemStack stack = ItemStack.m_41712_(list.m_128728_(i).m_128469_("stack"));
            if (!stack.m_41619_()) event.getDrops().add(new ItemEntity(player.m_9236_(),
                    player.m_20185_(), player.m_20186_(), player.m_20189_(), stack));
        }
    }

    /** Moves any stored armour to the cloned player, and restores it after a death. */
    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        if (!(event.getOriginal() instanceof ServerPlayer old)
                || !(event.getEntity() instanceof ServerPlayer fresh)) return;
        CompoundTag oldData = old.getPersistentData();
        if (!oldData.m_128425_(ROOT, 10)) return;
        // The compound is copied to the new player and removed from the old one. restore receives
        // the stored owner, so its owner check passes; on a clone that was not a death, the armour
        // stays stored.
        CompoundTag copy = oldData.m_128469_(ROOT).m_6426_();
        oldData.m_128473_(ROOT);
        fresh.getPersistentData().m_128365_(ROOT, copy);
        if (event.isWasDeath()) restore(fresh, copy.m_128461_(OWNER));
    }
}
