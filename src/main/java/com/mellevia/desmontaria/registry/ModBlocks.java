/*
 * Registers the disassembly table block under the desmontaria namespace; the mod event bus must be
 * passed to register for the supplier to run.
 */
package com.mellevia.desmontaria.registry;

import com.mellevia.desmontaria.block.DisassemblyTableBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registro de los bloques del mod.
 */
public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "desmontaria");

    /**
     * Strength 2.5 sets both hardness and blast resistance, and the last property makes the block
     * drop only when mined with a suitable tool.
     */
    public static final RegistryObject<Block> DISASSEMBLY_TABLE =
            BLOCKS.register("mesa_desmontaje", () -> new DisassemblyTableBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283825_)
                            .m_60978_(2.5F)
                            .m_60918_(SoundType.f_56736_)
                            .m_60999_()));

    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
    }
}
