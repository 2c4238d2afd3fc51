// Stand-in for Minecraft's AbstractContainerMenu: an open menu; keeps the stack held on the cursor; syncing is a no-op (one process, no client copy).
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu() {}

    /** The stack on the cursor. */
    public ItemStack m_142621_() { return carried; }
    public void m_142503_(ItemStack stack) { this.carried = stack == null ? ItemStack.f_41583_ : stack; }

    /** Would send changed slots to the client; both sides share the same objects here. */
    public void m_38946_() {}
    public void broadcastChanges() { m_38946_(); }
}
