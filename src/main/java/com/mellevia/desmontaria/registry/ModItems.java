/*
 * Registers the block item that places the disassembly table, under the same id as the block.
 */
package com.mellevia.desmontaria.registry;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registro de los items del mod.
 */
public class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "desmontaria");

    /**
     * Resolves the block inside the supplier, which Forge runs after blocks are registered, so
     * ModBlocks must be registered on the same bus.
     */
    public static final RegistryObject<Item> DISASSEMBLY_TABLE_ITEM =
            ITEMS.register("mesa_desmontaje", () ->
                    new BlockItem(ModBlocks.DISASSEMBLY_TABLE.get(), new Item.Properties()));

    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
