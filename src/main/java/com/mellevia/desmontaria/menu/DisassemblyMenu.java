/*
 * Builds the disassembly table's container: one input slot and a 3x3 grid of take-only output
 * slots over the block entity's item handler, then the player's 27 main and 9 hotbar slots, plus
 * synced data holding the selected result index and the result count. Client and server build the
 * identical layout, so slot numbers match on both sides. Button 0 asks the block entity to cycle
 * results, and shift-click moves stacks from table to player or from player into the input slot.
 */
package com.mellevia.desmontaria.menu;

import com.mellevia.desmontaria.block.DisassemblyTableBlockEntity;
import com.mellevia.desmontaria.registry.ModBlocks;
import com.mellevia.desmontaria.registry.ModMenus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

import org.jetbrains.annotations.NotNull;

/**
 * Menú de la mesa de desmontaje.
 *
 * Slots:
 *   0        -> Input
 *   1 - 9    -> Output 3x3 (solo extracción)
 *   10 - 36  -> Inventario principal del jugador
 *   37 - 45  -> Hotbar
 *
 * El botón de id 0 pasa al siguiente resultado disponible.
 */
public class DisassemblyMenu extends AbstractContainerMenu {

    /** Id del botón "siguiente receta" (se atiende en {@link #m_6366_}). */
    public static final int BUTTON_CYCLE = 0;

    /**
     * Quick-move treats menu indices below this value as table slots, so it has to equal the ten
     * slots the constructor adds first (one input plus nine outputs).
     */
    private static final int TABLE_SLOTS = DisassemblyTableBlockEntity.TOTAL_SLOTS;
    private static final int PLAYER_START = TABLE_SLOTS;
    /**
     * Exclusive end index: the 27 main and 9 hotbar player slots follow the table slots.
     */
    private static final int PLAYER_END = PLAYER_START + 36;

    private final DisassemblyTableBlockEntity blockEntity;
    /**
     * Bound to the level and the table's position, so the validity check can close the menu once
     * the block is gone or the player is out of reach.
     */
    private final ContainerLevelAccess access;
    /**
     * On the server this is the block entity's live data; on the client it is a blank
     * SimpleContainerData filled in by sync.
     */
    private final ContainerData data;

    /** Constructor del cliente: lee la posición del bloque del buffer. */
    public DisassemblyMenu(int windowId, Inventory inventory, FriendlyByteBuf extraData) {
        // Reads a block position from the open buffer and looks up the block entity there in the
        // client level, so the server must write that position when opening.
        this(windowId, inventory,
                inventory.f_35978_.m_9236_().m_7702_(extraData.m_130135_()),
                new SimpleContainerData(DisassemblyTableBlockEntity.DATA_SIZE));
    }

    /** Constructor del servidor. */
    public DisassemblyMenu(int windowId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenus.DISASSEMBLY_MENU.get(), windowId);
        this.blockEntity = (DisassemblyTableBlockEntity) blockEntity;
        this.data = data;
        this.access = ContainerLevelAccess.m_39289_(inventory.f_35978_.m_9236_(), this.blockEntity.m_58899_());

        IItemHandler items = this.blockEntity.getItems();

        m_38897_(new SlotItemHandler(items, DisassemblyTableBlockEntity.INPUT_SLOT, 26, 35));

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Menu slots 1-9 in row-major order with 18-pixel spacing; for example row 1, col
                // 2 maps to handler index OUTPUT_START + 5, drawn at (134, 35).
                m_38897_(new OutputSlot(items, DisassemblyTableBlockEntity.OUTPUT_START + col + row * 3,
                        98 + col * 18, 17 + row * 18));
            }
        }

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indices 9-35 form the main grid; hotbar indices 0-8 are added
                // next at y 142.
                m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            m_38897_(new Slot(inventory, col, 8 + col * 18, 142));
        }

        // Registers the data slots so their values reach the client, where the getters below read
        // them.
        m_38884_(data);
    }

    /** Índice del resultado seleccionado para el input actual. */
    public int getRecipeIndex() {
        return data.m_6413_(DisassemblyTableBlockEntity.DATA_INDEX);
    }

    /** Número de resultados disponibles para el input actual. */
    public int getRecipeCount() {
        return data.m_6413_(DisassemblyTableBlockEntity.DATA_COUNT);
    }

    @Override
    public boolean m_6366_(@NotNull Player player, int id) {
        // Runs on the server when the client reports a button press; returning true marks it
        // handled, and any other id is ignored.
        if (id == BUTTON_CYCLE) {
            blockEntity.cycleRecipe();
            return true;
        }
        return false;
    }

    /** Shift-click: mueve items entre el inventario y la tabla. */
    @Override
    public @NotNull ItemStack m_7648_(@NotNull Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();

        // Table slots go to the player range filling from its end (hotbar first); player slots go
        // only into the input slot, since output slots refuse placement.
        if (index < PLAYER_START) {
            if (!m_38903_(stack, PLAYER_START, PLAYER_END, true)) {
                return ItemStack.f_41583_;
            }
            slot.m_40234_(stack, original);
        } else {
            if (!m_38903_(stack, 0, 1, false)) {
                return ItemStack.f_41583_;
            }
        }

        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }

        // Nothing moved, so returning EMPTY stops shift-click from retrying.
        if (stack.m_41613_() == original.m_41613_()) {
            return ItemStack.f_41583_;
        }
        slot.m_142406_(player, stack);
        return original;
    }

    @Override
    public boolean m_6875_(@NotNull Player player) {
        return m_38889_(access, player, ModBlocks.DISASSEMBLY_TABLE.get());
    }

    /** Ranura de solo extracción. */
    private static class OutputSlot extends SlotItemHandler {
        OutputSlot(IItemHandler handler, int index, int x, int y) {
            super(handler, index, x, y);
        }

        @Override
        public boolean m_5857_(@NotNull ItemStack stack) {
            return false;
        }
    }
}
