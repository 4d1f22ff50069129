/*
 * Registers the block entity type for the disassembly table under the desmontaria namespace;
 * register must be given the mod event bus for the type to be created during registration.
 */
package com.mellevia.desmontaria.registry;

import com.mellevia.desmontaria.block.DisassemblyTableBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registro de los {@link BlockEntityType} del mod.
 *
 * El tipo se construye con null como DataFixer.
 */
public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "desmontaria");

    /**
     * The supplier runs at registration time, after blocks exist, and ties the type to that single
     * block; passing null to build means no data-fixer type.
     */
    public static final RegistryObject<BlockEntityType<DisassemblyTableBlockEntity>> DISASSEMBLY_TABLE =
            BLOCK_ENTITIES.register("mesa_desmontaje", () ->
                    BlockEntityType.Builder.m_155273_(DisassemblyTableBlockEntity::new, ModBlocks.DISASSEMBLY_TABLE.get())
                            .m_58966_(null));

    public static void register(IEventBus modEventBus) {
        BLOCK_ENTITIES.register(modEventBus);
    }
}
