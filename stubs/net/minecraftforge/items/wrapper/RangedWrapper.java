// Stand-in for Forge 1.20.1.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

public class RangedWrapper implements IItemHandler {
    private final IItemHandler compose;
    private final int min;
    private final int max;
    /**
     * Takes any IItemHandler and lacks setStackInSlot, where Forge wraps a modifiable handler and
     * passes that call through.
     */
    public RangedWrapper(IItemHandler compose, int minSlot, int maxSlotExclusive) {
        this.compose = compose;
        this.min = minSlot;
        this.max = maxSlotExclusive;
    }
    private boolean inRange(int slot) { return slot >= 0 && slot < max - min; }
    @Override
    public int getSlots() { return max - min; }
    @Override
    public ItemStack getStackInSlot(int slot) {
        return inRange(slot) ? compose.getStackInSlot(slot + min) : ItemStack.f_41583_;
    }
    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        return inRange(slot) ? compose.insertItem(slot + min, stack, simulate) : stack;
    }
    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        return inRange(slot) ? compose.extractItem(slot + min, amount, simulate) : ItemStack.f_41583_;
    }
    @Override
    public int getSlotLimit(int slot) { return inRange(slot) ? compose.getSlotLimit(slot + min) : 0; }
    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return inRange(slot) && compose.isItemValid(slot + min, stack);
    }
}
