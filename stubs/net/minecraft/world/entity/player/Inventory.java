// Stand-in for Minecraft's Inventory: 36 main slots (0-8 hotbar), 4 armour slots and the offhand, with the selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    /** items, armor, offhand */
    public final List<ItemStack> f_35974_ = slots(36);
    public final List<ItemStack> f_35975_ = slots(4);
    public final List<ItemStack> f_35976_ = slots(1);
    /** selected hotbar slot */
    public int f_35977_;
    /** player */
    public final Player f_35978_;
    private final List<List<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);

    public Inventory(Player player) { this.f_35978_ = player; }

    /** getSelected */
    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }
    /** getContainerSize: main, then armour, then offhand */
    public int m_6643_() { return 41; }
    /** getItem, setItem by container slot */
    public ItemStack m_8020_(int slot) {
        for (List<ItemStack> part : compartments) {
            if (slot < part.size()) return part.get(slot);
            slot -= part.size();
        }
        return ItemStack.f_41583_;
    }
    public void m_6836_(int slot, ItemStack stack) {
        for (List<ItemStack> part : compartments) {
            if (slot < part.size()) { part.set(slot, stack); return; }
            slot -= part.size();
        }
    }
    /** getFreeSlot: the first empty main slot, or -1 */
    public int m_36062_() {
        for (int i = 0; i < f_35974_.size(); i++) if (f_35974_.get(i).m_41619_()) return i;
        return -1;
    }
    /** add: merges into matching stacks, then fills free slots; what fits leaves the given stack. True if anything was added. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        int max = maxStackSize(stack);
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            ItemStack held = f_35974_.get(i);
            if (held.m_41619_() || !ItemStack.m_150942_(held, stack) || held.m_41613_() >= max) continue;
            int moved = Math.min(stack.m_41613_(), max - held.m_41613_());
            held.m_41764_(held.m_41613_() + moved);
            stack.m_41774_(moved);
        }
        while (!stack.m_41619_()) {
            int free = m_36062_();
            if (free < 0) break;
            int moved = Math.min(stack.m_41613_(), max);
            ItemStack placed = stack.m_41777_();
            placed.m_41764_(moved);
            f_35974_.set(free, placed);
            stack.m_41774_(moved);
        }
        return stack.m_41613_() < before;
    }
    /** placeItemBackInInventory: adds the stack; what does not fit is dropped at the player */
    public void m_150079_(ItemStack stack) {
        m_36054_(stack);
        if (!stack.m_41619_()) f_35978_.m_36176_(stack.m_41777_(), false);
        stack.m_41764_(0);
    }
    /** dropAll: every stack is dropped at the player and its slot emptied */
    public void m_36071_() {
        for (List<ItemStack> part : compartments)
            for (int i = 0; i < part.size(); i++) {
                ItemStack stack = part.get(i);
                if (!stack.m_41619_()) { f_35978_.m_36176_(stack, true); part.set(i, ItemStack.f_41583_); }
            }
    }
    /** replaceWith: copies another inventory's contents */
    public void m_36006_(Inventory other) {
        for (int i = 0; i < m_6643_(); i++) m_6836_(i, other.m_8020_(i));
        f_35977_ = other.f_35977_;
    }
    /** setChanged: nothing to sync in one process */
    public void m_6596_() { }
    public void setChanged() { m_6596_(); }

    /** A fixed-size list of empty slots. */
    private static List<ItemStack> slots(int size) {
        ItemStack[] stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
        return Arrays.asList(stacks);
    }
    private static int maxStackSize(ItemStack stack) { return stack.m_41763_() ? 1 : 64; }
}
