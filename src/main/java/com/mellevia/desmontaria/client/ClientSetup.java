/*
 * On client setup, queues work through enqueueWork that passes ModMenus.DISASSEMBLY_MENU and a
 * DisassemblyScreen factory to MenuScreens.m_96206_, linking the menu type to its screen.
 */
package com.mellevia.desmontaria.client;

import com.mellevia.desmontaria.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class ClientSetup {

    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() ->
                MenuScreens.m_96206_(ModMenus.DISASSEMBLY_MENU.get(),
                        (menu, inventory, title) -> new DisassemblyScreen(menu, inventory, title))
        );
    }
}
