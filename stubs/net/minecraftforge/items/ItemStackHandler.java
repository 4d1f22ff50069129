// Stand-in for Forge 1.20.1.
package net.minecraftforge.items;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
    protected final ItemStack[] stacks;
    public ItemStackHandler(int size) {
        this.stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
    }
    @Override
    public int getSlots() { return stacks.length; }
    @Override
    public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
        onContentsChanged(slot);
    }
    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_() || !isItemValid(slot, stack)) return stack;
        ItemStack there = stacks[slot];
        if (!there.m_41619_() && !ItemStack.isSameItemSameTags(there, stack)) return stack;
        int fits = Math.min(stack.m_41613_(), Math.min(getSlotLimit(slot), stack.m_41741_()) - there.m_41613_());
        if (fits <= 0) return stack;
        if (!simulate) {
            if (there.m_41619_()) {
                stacks[slot] = stack.m_41777_();
                stacks[slot].m_41764_(fits);
            } else {
                there.m_41769_(fits);
            }
            onContentsChanged(slot);
        }
        ItemStack rest = stack.m_41777_();
        rest.shrink(fits);
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }
    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack there = stacks[slot];
        if (there.m_41619_() || amount <= 0) return ItemStack.f_41583_;
        ItemStack taken = there.m_41777_();
        taken.m_41764_(Math.min(amount, there.m_41613_()));
        if (!simulate) {
            there.shrink(taken.m_41613_());
            if (there.m_41619_()) stacks[slot] = ItemStack.f_41583_;
            onContentsChanged(slot);
        }
        return taken;
    }
    @Override
    public int getSlotLimit(int slot) { return 64; }
    @Override
    public boolean isItemValid(int slot, ItemStack stack) { return true; }
    protected void onContentsChanged(int slot) {
    }
    /**
     * Writes each non-empty slot under its index as a key rather than Forge's Items list with Slot
     * and Size, so saved tags do not match.
     */
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        for (int i = 0; i < stacks.length; i++) {
            if (!stacks[i].m_41619_()) tag.m_128365_(String.valueOf(i), stacks[i].save(new CompoundTag()));
        }
        return tag;
    }
    /**
     * Keeps the slot count and calls no onLoad, where Forge resizes from Size first.
     */
    public void deserializeNBT(CompoundTag tag) {
        for (int i = 0; i < stacks.length; i++) {
            String key = String.valueOf(i);
            stacks[i] = tag.m_128441_(key) ? ItemStack.of(tag.m_128469_(key)) : ItemStack.f_41583_;
        }
    }
}
