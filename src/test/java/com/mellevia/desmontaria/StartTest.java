package com.mellevia.desmontaria;

import static com.mellevia.desmontaria.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mellevia.desmontaria.block.DisassemblyTableBlockEntity;
import com.mellevia.desmontaria.client.DisassemblyScreen;
import com.mellevia.desmontaria.logic.DisassemblyEngine;
import com.mellevia.desmontaria.menu.DisassemblyMenu;
import com.mellevia.desmontaria.registry.ModBlockEntities;
import com.mellevia.desmontaria.registry.ModBlocks;
import com.mellevia.desmontaria.registry.ModItems;
import com.mellevia.desmontaria.registry.ModMenus;
import com.mellevia.desmontaria.registry.ModRecipes;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void loadingRegistersTheTableTheRecipeTypeTheTabAndTheConfig() {
        level();
        ResourceLocation table = new ResourceLocation("desmontaria", "mesa_desmontaje");
        ResourceLocation disassembly = new ResourceLocation("desmontaria", "disassembly");
        assertSame(ModBlocks.DISASSEMBLY_TABLE.get(), ForgeRegistries.BLOCKS.getValue(table));
        assertSame(ModItems.DISASSEMBLY_TABLE_ITEM.get(), ForgeRegistries.ITEMS.getValue(table));
        assertSame(ModBlockEntities.DISASSEMBLY_TABLE.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(table));
        assertSame(ModMenus.DISASSEMBLY_MENU.get(), ForgeRegistries.MENU_TYPES.getValue(table));
        assertSame(ModRecipes.DISASSEMBLY_SERIALIZER.get(), ForgeRegistries.RECIPE_SERIALIZERS.getValue(disassembly));
        assertSame(ModRecipes.DISASSEMBLY_TYPE.get(), ForgeRegistries.RECIPE_TYPES.getValue(disassembly));
        assertEquals(List.of(ModItems.DISASSEMBLY_TABLE_ITEM.get()), ForgeRegistries.CREATIVE_MODE_TABS
                .getValue(new ResourceLocation("desmontaria", "desmontaria")).getDisplayItems().stream()
                .map(ItemStack::m_41720_).toList());
        assertSame(Config.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.COMMON));
    }

    @Test
    void usingTheTableOpensItsMenuAndScreenWhileTheTableStands() {
        Level level = level();
        place(level);
        ServerPlayer player = use(level);
        DisassemblyMenu menu = assertInstanceOf(DisassemblyMenu.class, player.containerMenu);
        assertEquals(46, menu.f_38839_.size());
        assertInstanceOf(DisassemblyScreen.class, Minecraft.getInstance().screen);
        assertEquals(List.of("texture desmontaria:textures/gui/mesa_desmontaje.png", "Mesa de Desmontaje", "Sin receta"),
                screenText());
        assertTrue(menu.m_6875_(player));
        level.setBlock(POS, Blocks.AIR.defaultBlockState());
        assertFalse(menu.m_6875_(player));
    }

    @Test
    void replacingTheTableDropsWhatItHolds() {
        Level level = level();
        DisassemblyTableBlockEntity table = place(level);
        table.getItems().setStackInSlot(0, stack("minecraft:ladder", 3));
        table.getItems().setStackInSlot(4, stack("minecraft:stick", 7));
        level.setBlock(POS, Blocks.AIR.defaultBlockState());
        assertEquals(List.of("3 minecraft:ladder", "7 minecraft:stick"), level.drops.stream().map(String::valueOf).toList());
        assertNull(level.m_7702_(POS));
    }

    @Test
    void optionsAreKeptUntilTheServerStops() {
        Level first = level(recipe(RecipeType.f_44107_, "minecraft:ladder", 3, "minecraft:stick"));
        ItemStack ladder = stack("minecraft:ladder", 1);
        assertEquals(1, DisassemblyEngine.optionsFor(first, ladder).size());
        Level second = new Level();
        assertEquals(1, DisassemblyEngine.optionsFor(second, ladder).size());
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
        assertEquals(0, DisassemblyEngine.optionsFor(second, ladder).size());
    }
}
