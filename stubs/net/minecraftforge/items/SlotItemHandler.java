// Stand-in for Forge 1.20.1.
package net.minecraftforge.items;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler handler;
    private final int index;
    public SlotItemHandler(IItemHandler handler, int index, int x, int y) {
        super(null, index, x, y);
        this.handler = handler;
        this.index = index;
    }
    @Override
    public ItemStack m_7993_() { return handler.getStackInSlot(index); }
    /**
     * Casts to ItemStackHandler, so other handlers throw, where Forge accepts any modifiable
     * handler.
     */
    @Override
    public void m_5852_(ItemStack stack) {
        ((ItemStackHandler) handler).setStackInSlot(index, stack);
        m_6654_();
    }
    @Override
    public boolean m_5857_(ItemStack stack) { return !stack.m_41619_() && handler.isItemValid(index, stack); }
    @Override
    public int getMaxStackSize(ItemStack stack) { return Math.min(handler.getSlotLimit(index), stack.m_41741_()); }
}
