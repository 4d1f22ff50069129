// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    private final BlockPos pos;
    protected Level f_58857_;
    protected boolean f_58859_;
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.pos = pos;
    }
    public BlockEntityType<?> getType() { return type; }
    public BlockPos m_58899_() { return pos; }
    public void setLevel(Level level) { this.f_58857_ = level; }
    /**
     * Does nothing here, where Minecraft marks the chunk as needing a save and updates nearby
     * comparators.
     */
    public void m_6596_() {
    }
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return LazyOptional.empty(); }
    public void invalidateCaps() {
    }
    public void setRemoved() {
        this.f_58859_ = true;
        invalidateCaps();
    }
    protected void m_183515_(CompoundTag tag) {
    }
    public void m_142466_(CompoundTag tag) {
    }
    public CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }
}
