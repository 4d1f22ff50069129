// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int f_38840_;
    private final MenuType<?> type;
    private final List<ContainerData> data = new ArrayList<>();
    public AbstractContainerMenu remote;
    protected AbstractContainerMenu(MenuType<?> type, int containerId) {
        this.type = type;
        this.f_38840_ = containerId;
    }
    public MenuType<?> getType() { return type; }
    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }
    protected void m_38884_(ContainerData data) { this.data.add(data); }
    public boolean m_6366_(Player player, int id) { return false; }
    public abstract boolean m_6875_(Player player);
    public abstract ItemStack m_7648_(Player player, int index);
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        // Ignores the player; Minecraft also requires them within eight blocks.
        return access.level().getBlockState(access.pos()).m_60713_(block);
    }
    public void broadcastChanges() {
        // Copies data values straight into the remote menu, where Minecraft sends them through its
        // synchronizer; slots are not synced.
        if (remote == null) return;
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).getCount(); j++) remote.data.get(i).m_8050_(j, data.get(i).m_6413_(j));
        }
    }
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean fromEnd) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(fromEnd ? end - 1 - k : start + k);
                ItemStack there = slot.m_7993_();
                int room = slot.getMaxStackSize(stack) - there.m_41613_();
                int n = Math.min(room, stack.m_41613_());
                if (n <= 0) continue;
                if (pass == 0 && !there.m_41619_() && ItemStack.isSameItemSameTags(there, stack)) {
                    there.m_41769_(n);
                    stack.shrink(n);
                } else if (pass == 1 && there.m_41619_() && slot.m_5857_(stack)) {
                    slot.m_5852_(stack.split(n));
                } else {
                    continue;
                }
                slot.m_6654_();
                moved = true;
            }
        }
        return moved;
    }
}
