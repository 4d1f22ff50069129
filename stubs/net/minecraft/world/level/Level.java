// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final RecipeManager recipes = new RecipeManager();
    private final RegistryAccess registryAccess = new RegistryAccess();
    public final List<ItemStack> drops = new ArrayList<>();
    public final List<Player> players = new ArrayList<>();
    /**
     * Always false, so code runs as on the server even when ModLoader loads with CLIENT, unlike
     * Minecraft, where each level reports its own side.
     */
    public boolean m_5776_() { return false; }
    public RecipeManager m_7465_() { return recipes; }
    public RegistryAccess m_9598_() { return registryAccess; }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public void setBlock(BlockPos pos, BlockState state) {
        BlockState old = getBlockState(pos);
        blocks.put(pos, state);
        old.getBlock().m_6810_(old, this, pos, state, false);
        if (state.getBlock() instanceof EntityBlock block && !blockEntities.containsKey(pos)) {
            BlockEntity entity = block.m_142194_(pos, state);
            if (entity != null) {
                entity.setLevel(this);
                blockEntities.put(pos, entity);
            }
        }
    }
    public void removeBlockEntity(BlockPos pos) {
        BlockEntity entity = blockEntities.remove(pos);
        if (entity != null) entity.setRemoved();
    }
    public void tick() {
        for (BlockEntity entity : List.copyOf(blockEntities.values())) tick(entity);
        // Also broadcasts each player's open menu, which Minecraft does from the player's own
        // tick, not the level's.
        for (Player player : players) {
            if (player.containerMenu != null) player.containerMenu.broadcastChanges();
        }
    }
    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tick(T entity) {
        BlockState state = getBlockState(entity.m_58899_());
        if (!(state.getBlock() instanceof EntityBlock block)) return;
        BlockEntityTicker<T> ticker = block.m_142354_(this, state, (BlockEntityType<T>) entity.getType());
        if (ticker != null) ticker.tick(this, entity.m_58899_(), state, entity);
    }
}
