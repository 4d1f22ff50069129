package com.mellevia.desmontaria.block;

import com.mellevia.desmontaria.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Mesa de Desmontaje: guarda su contenido en {@link DisassemblyTableBlockEntity} y abre su menu al
 * usarla.
 */
public class DisassemblyTableBlock extends BaseEntityBlock {

    public DisassemblyTableBlock(Properties properties) {
        super(properties);
    }

    @Override
    public @Nullable BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new DisassemblyTableBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> m_142354_(@NotNull Level level,
            @NotNull BlockState state, @NotNull BlockEntityType<T> type) {
        // Only the server works; the client sees the results through the menu.
        if (level.m_5776_()) return null;
        return m_152132_(type, ModBlockEntities.DISASSEMBLY_TABLE.get(),
                (lvl, pos, st, table) -> table.tickServer());
    }

    @Override
    public @NotNull RenderShape m_7514_(@NotNull BlockState state) {
        // BaseEntityBlock renders nothing by default; the table has a plain block model.
        return RenderShape.MODEL;
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos,
            @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hit) {
        if (!level.m_5776_() && player instanceof ServerPlayer serverPlayer
                && level.m_7702_(pos) instanceof DisassemblyTableBlockEntity table) {
            // The pos goes to the client, whose menu finds the table there.
            NetworkHooks.openScreen(serverPlayer, table, pos);
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public void m_6810_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos,
            @NotNull BlockState newState, boolean movedByPiston) {
        // Only when another block takes its place; the block entity is still there until super runs.
        if (!newState.m_60713_(this) && level.m_7702_(pos) instanceof DisassemblyTableBlockEntity table) {
            table.dropContents(level, pos);
        }
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }
}
