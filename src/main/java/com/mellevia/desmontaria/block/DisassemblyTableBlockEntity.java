/*
 * Holds the input slot and nine output slots of the disassembly table, and on the server turns the
 * input stack into materials at intervals. tickServer does work only every fifth call, caches the
 * reversal options for the current input item, and publishes the selected index and option count
 * through ContainerData for the menu. Before consuming input it checks that all outputs fit in a
 * mirror of the output slots, so a reversal happens completely or not at all. Automation sees the
 * input slot from above and an extract-only view of the outputs from other sides, while a null
 * side exposes all ten slots.
 */
package com.mellevia.desmontaria.block;

import com.mellevia.desmontaria.Config;
import com.mellevia.desmontaria.logic.DisassemblyEngine;
import com.mellevia.desmontaria.menu.DisassemblyMenu;
import com.mellevia.desmontaria.registry.ModBlockEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.wrapper.RangedWrapper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DisassemblyTableBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Slot 0 is input and slots 1..9 are outputs, so TOTAL_SLOTS must stay OUTPUT_START +
     * OUTPUT_COUNT; the DATA_* values index the two-entry ContainerData shared with the menu.
     */
    public static final int INPUT_SLOT = 0;
    public static final int OUTPUT_START = 1;
    public static final int OUTPUT_COUNT = 9;
    public static final int TOTAL_SLOTS = 10;
    public static final int DATA_INDEX = 0;
    public static final int DATA_COUNT = 1;
    public static final int DATA_SIZE = 2;

    /**
     * cooldown counts up from 0 and work runs only when it reaches this value, so a disassembly
     * happens at most once every five calls to tickServer.
     */
    private static final int WORK_INTERVAL = 5;

    /**
     * Slot changes from every source, whether the menu or any capability, pass through this
     * override.
     */
    private final ItemStackHandler items = new ItemStackHandler(TOTAL_SLOTS) {
        @Override
        protected void onContentsChanged(int slot) { m_6596_(); }
    };

    /**
     * The capabilities are created lazily and wrap the same handler, so items moved through any of
     * them land in the same slots; RangedWrapper end bounds are exclusive, giving slot 0 for input
     * and slots 1..9 for output.
     */
    private final LazyOptional<IItemHandler> inputCap = LazyOptional.of(
            () -> new RangedWrapper(items, INPUT_SLOT, INPUT_SLOT + 1));
    private final LazyOptional<IItemHandler> outputCap = LazyOptional.of(
            () -> new ExtractOnlyHandler(new RangedWrapper(items, OUTPUT_START, OUTPUT_START + OUTPUT_COUNT)));
    private final LazyOptional<IItemHandler> fullCap = LazyOptional.of(() -> items);

    private final ContainerData data = new SimpleContainerData(DATA_SIZE);

    /**
     * Only recipeIndex is saved; cachedItem and cachedOptions are rebuilt on the first tick with
     * an input, which is why a null cachedItem means nothing has been cached since loading.
     */
    private int recipeIndex = 0;
    private int cooldown = 0;
    private @Nullable Item cachedItem = null;
    private List<DisassemblyEngine.Option> cachedOptions = List.of();

    public DisassemblyTableBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DISASSEMBLY_TABLE.get(), pos, state);
    }

    public ItemStackHandler getItems() { return this.items; }

    public ContainerData getData() { return this.data; }

    /** Pasa a la siguiente reversion cuando el objeto de entrada tiene varias. */
    public void cycleRecipe() {
        if (this.cachedOptions.isEmpty()) return;
        // Wraps around, so with 3 options index 2 goes back to 0; setting cooldown to
        // WORK_INTERVAL makes the next tick do work at once with the new choice.
        this.recipeIndex = (this.recipeIndex + 1) % this.cachedOptions.size();
        this.data.m_8050_(DATA_INDEX, this.recipeIndex);
        this.cooldown = WORK_INTERVAL;
        m_6596_();
    }

    public void tickServer() {
        // Skips all work when no level is attached.
        if (this.f_58857_ == null || this.f_58857_.m_5776_()) return;
        this.cooldown++;
        if (this.cooldown < WORK_INTERVAL) return;
        this.cooldown = 0;

        ItemStack input = this.items.getStackInSlot(INPUT_SLOT);
        // This branch clears the cache, the index and both published values, so the next item
        // starts from option 0.
        if (input.m_41619_()) {
            this.cachedItem = null;
            this.cachedOptions = List.of();
            this.recipeIndex = 0;
            this.data.m_8050_(DATA_INDEX, 0);
            this.data.m_8050_(DATA_COUNT, 0);
            return;
        }

        // The cache is keyed by item type only, so a different stack of the same item reuses the
        // options computed for the first stack.
        if (this.cachedItem != input.m_41720_()) {
            // Sin objeto previo (p. ej. tras cargar) se conserva el indice guardado
            if (this.cachedItem != null) this.recipeIndex = 0;
            this.cachedItem = input.m_41720_();
            this.cachedOptions = DisassemblyEngine.optionsFor(this.f_58857_, input);
        }
        // The count is published even when it is 0, which lets the menu tell an item with no
        // reversal apart from one that has options.
        this.data.m_8050_(DATA_COUNT, this.cachedOptions.size());

        if (this.cachedOptions.isEmpty()) {
            this.data.m_8050_(DATA_INDEX, 0);
            return; // receta desconocida: no se puede revertir
        }
        // Guards a saved or stale index past the end, for example index 3 with only 2 options,
        // which becomes 0.
        if (this.recipeIndex >= this.cachedOptions.size()) this.recipeIndex = 0;
        this.data.m_8050_(DATA_INDEX, this.recipeIndex);

        // The restrictions are checked after the index and count are published, so the menu still
        // shows options for an item that is blocked.
        if (!Config.canDisassemble(input)) return;

        DisassemblyEngine.Option option = this.cachedOptions.get(this.recipeIndex);
        // A stack smaller than the option's input count waits: an option needing 4 does nothing
        // while only 3 are present.
        if (input.m_41613_() < option.inputCount()) return;
        // The real insert runs only after the simulated pass proves every output fits, so its
        // result is not checked; input is taken only after the outputs are placed.
        if (!tryInsertOutputs(option.outputs(), true)) return;
        tryInsertOutputs(option.outputs(), false);
        this.items.extractItem(INPUT_SLOT, option.inputCount(), false);
        m_6596_();
    }

    /** Comprueba (o inserta) todas las salidas en la zona de salida, con simulacion. */
    private boolean tryInsertOutputs(List<ItemStack> outputs, boolean simulate) {
        // In simulate mode outputs go into a separate nine-slot handler filled from the current
        // output slots, so space taken by earlier outputs in the list is seen by later ones;
        // checking each output on its own against items would miss that.
        ItemStackHandler target = null;
        if (simulate) {
            target = new ItemStackHandler(OUTPUT_COUNT);
            for (int i = 0; i < OUTPUT_COUNT; i++) {
                target.setStackInSlot(i, items.getStackInSlot(OUTPUT_START + i).m_41777_());
            }
        }
        for (ItemStack output : outputs) {
            ItemStack remainder = output.m_41777_();
            // Each output fills the slots in order and carries the remainder forward; for example,
            // 20 items with room for 16 in the first slot put 16 there and the other 4 in the next
            // slot with space.
            for (int i = 0; i < OUTPUT_COUNT && !remainder.m_41619_(); i++) {
                remainder = simulate
                        ? target.insertItem(i, remainder, false)
                        : items.insertItem(OUTPUT_START + i, remainder, false);
            }
            // Any leftover means the whole set does not fit; in a real pass the earlier outputs
            // would already be placed, which is why the simulation runs first.
            if (!remainder.m_41619_()) return false;
        }
        return true;
    }

    /** Capacidad lateral: extraer si, insertar no. */
    private static class ExtractOnlyHandler implements IItemHandler {
        private final IItemHandler delegate;

        ExtractOnlyHandler(IItemHandler delegate) { this.delegate = delegate; }

        @Override public int getSlots() { return this.delegate.getSlots(); }

        @Override public @NotNull ItemStack getStackInSlot(int slot) {
            return this.delegate.getStackInSlot(slot);
        }

        @Override public @NotNull ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
            return stack;
        }

        @Override public @NotNull ItemStack extractItem(int slot, int amount, boolean simulate) {
            return this.delegate.extractItem(slot, amount, simulate);
        }

        @Override public int getSlotLimit(int slot) { return this.delegate.getSlotLimit(slot); }

        @Override public boolean isItemValid(int slot, @NotNull ItemStack stack) { return false; }
    }

    public void dropContents(Level level, BlockPos pos) {
        // Copies all ten slots into a temporary container so the standard drop helper can spill
        // them at pos; the handler itself is not cleared here.
        SimpleContainer container = new SimpleContainer(TOTAL_SLOTS);
        for (int i = 0; i < TOTAL_SLOTS; i++) {
            container.m_6836_(i, this.items.getStackInSlot(i));
        }
        Containers.m_19002_(level, pos, container);
    }

    @Override
    public @NotNull Component m_5446_() {
        return Component.m_237115_("block.desmontaria.mesa_desmontaje");
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int windowId, @NotNull Inventory inventory, @NotNull Player player) {
        return new DisassemblyMenu(windowId, inventory, this, this.data);
    }

    @Override
    public <T> @NotNull LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Side mapping: a null side gets all ten slots, UP gets only the input slot, and every
        // other side gets the extract-only outputs.
        if (cap == ForgeCapabilities.ITEM_HANDLER && !this.f_58859_) {
            if (side == null) return this.fullCap.cast();
            if (side == Direction.UP) return this.inputCap.cast();
            return this.outputCap.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        // Each lazy capability is invalidated so that holders of it stop using the handler once
        // the block entity goes away.
        super.invalidateCaps();
        this.inputCap.invalidate();
        this.outputCap.invalidate();
        this.fullCap.invalidate();
    }

    @Override
    protected void m_183515_(@NotNull CompoundTag tag) {
        super.m_183515_(tag);
        // Only the items and recipeIndex are written; cooldown and the option cache start fresh
        // after loading.
        tag.m_128365_("Items", this.items.serializeNBT());
        tag.m_128405_("RecipeIndex", this.recipeIndex);
    }

    @Override
    public void m_142466_(@NotNull CompoundTag tag) {
        super.m_142466_(tag);
        // Items are restored only when the tag holds them; otherwise the handler keeps its current
        // contents.
        if (tag.m_128441_("Items")) this.items.deserializeNBT(tag.m_128469_("Items"));
        this.recipeIndex = tag.m_128451_("RecipeIndex");
    }
}
