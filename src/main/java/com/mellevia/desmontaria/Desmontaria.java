package com.mellevia.desmontaria;

import com.mellevia.desmontaria.client.ClientSetup;
import com.mellevia.desmontaria.logic.DisassemblyEngine;
import com.mellevia.desmontaria.registry.ModBlockEntities;
import com.mellevia.desmontaria.registry.ModBlocks;
import com.mellevia.desmontaria.registry.ModCreativeTabs;
import com.mellevia.desmontaria.registry.ModItems;
import com.mellevia.desmontaria.registry.ModMenus;
import com.mellevia.desmontaria.registry.ModRecipes;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Punto de entrada del mod: registra bloques, objetos, menus, recetas y la configuracion.
 */
@Mod("desmontaria")
public class Desmontaria {
    public static final Logger LOGGER = LoggerFactory.getLogger("desmontaria");

    public Desmontaria() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Blocks first: the item, the block entity type and the tab are built on the block.
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenus.register(modEventBus);
        ModRecipes.register(modEventBus);
        ModCreativeTabs.register(modEventBus);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // The screen exists only on the client.
        if (FMLEnvironment.dist == Dist.CLIENT) modEventBus.addListener(ClientSetup::onClientSetup);

        // The engine caches options per item; the next world brings its own recipes.
        MinecraftForge.EVENT_BUS.addListener((ServerStoppedEvent event) -> DisassemblyEngine.clearCache());
    }
}
