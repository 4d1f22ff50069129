/*
 * Registers one creative tab, titled by the itemGroup.desmontaria translation key, that shows the
 * disassembly table item and uses it as its icon.
 */
package com.mellevia.desmontaria.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registro de las pestañas creativas del mod.
 */
public class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "desmontaria");

    /**
     * Icon and contents are suppliers called later, so the item registry object is resolved only
     * after items are registered.
     */
    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("desmontaria",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.desmontaria"))
                    .m_257737_(() -> new ItemStack(ModItems.DISASSEMBLY_TABLE_ITEM.get()))
                    .m_257501_((params, output) -> {
                        // The only entry added; other items must be accepted here to appear in the
                        // tab.
                        output.m_246326_(ModItems.DISASSEMBLY_TABLE_ITEM.get());
                    })
                    .m_257652_());

    public static void register(IEventBus modEventBus) {
        TABS.register(modEventBus);
    }
}
