/*
 * Registers the disassembly recipe serializer and recipe type, both under the id
 * desmontaria:disassembly; register must be called with the mod event bus and adds both registers
 * to it.
 */
package com.mellevia.desmontaria.registry;

import com.mellevia.desmontaria.recipe.DisassemblyRecipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registro del serializador y del tipo de receta de desmontaje.
 */
public class ModRecipes {

    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "desmontaria");

    public static final DeferredRegister<RecipeType<?>> TYPES =
            DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "desmontaria");

    /**
     * Its registry name is what a recipe JSON's "type" field names so that
     * DisassemblyRecipe.Serializer parses it.
     */
    public static final RegistryObject<RecipeSerializer<DisassemblyRecipe>> DISASSEMBLY_SERIALIZER =
            SERIALIZERS.register("disassembly", DisassemblyRecipe.Serializer::new);

    public static final RegistryObject<RecipeType<DisassemblyRecipe>> DISASSEMBLY_TYPE =
            TYPES.register("disassembly", () -> new RecipeType<DisassemblyRecipe>() {
                @Override
                public String toString() {
                    return "desmontaria:disassembly";
                }
            });

    public static void register(IEventBus modEventBus) {
        SERIALIZERS.register(modEventBus);
        TYPES.register(modEventBus);
    }
}
