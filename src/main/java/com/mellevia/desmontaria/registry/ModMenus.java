/*
 * Registers the menu type for the disassembly table; the mod event bus must be passed to register.
 */
package com.mellevia.desmontaria.registry;

import com.mellevia.desmontaria.menu.DisassemblyMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registro de los {@link MenuType} del mod.
 */
public class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "desmontaria");

    /**
     * The Forge factory hands the client constructor the extra buffer sent when the menu opens, so
     * the server must write the table's block position into it.
     */
    public static final RegistryObject<MenuType<DisassemblyMenu>> DISASSEMBLY_MENU =
            MENUS.register("mesa_desmontaje", () ->
                    IForgeMenuType.create((windowId, inv, data) -> new DisassemblyMenu(windowId, inv, data)));

    public static void register(IEventBus modEventBus) {
        MENUS.register(modEventBus);
    }
}
