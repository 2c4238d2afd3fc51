// Stand-in for Forge's IClientItemExtensions: an item's client looks; of() asks the item's initializeClient once and keeps the answer (DEFAULT if none).
package net.minecraftforge.client.extensions.common;

import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {};

    static IClientItemExtensions of(ItemStack stack) { return of(stack.m_41720_()); }

    static IClientItemExtensions of(Item item) {
        synchronized (Cache.BY_ITEM) {
            IClientItemExtensions known = Cache.BY_ITEM.get(item);
            if (known == null) {
                IClientItemExtensions[] given = {DEFAULT};
                item.initializeClient(extensions -> given[0] = extensions);
                known = given[0];
                Cache.BY_ITEM.put(item, known);
            }
            return known;
        }
    }

    /** The armour model for a worn piece; by default the one given. */
    default HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
        return original;
    }

    /** The model drawn for a worn piece: the humanoid armour model. */
    default Model getGenericArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
        return getHumanoidArmorModel(entity, stack, slot, original);
    }

    final class Cache {
        private static final Map<Item, IClientItemExtensions> BY_ITEM = new WeakHashMap<>();

        private Cache() {}
    }
}
