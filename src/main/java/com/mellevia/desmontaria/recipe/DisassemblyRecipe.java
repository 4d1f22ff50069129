/*
 * Defines a disassembly recipe: an ingredient, a minimum stack count and a list of result stacks,
 * loaded from JSON and sent to clients over the network. Callers query matchesItem, getInputCount
 * and getOutputs, while the vanilla Recipe methods only check container slot 0 against the
 * ingredient and count and hand back the first result. The nested serializer must read the network
 * buffer in exactly the order it writes it.
 */
package com.mellevia.desmontaria.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mellevia.desmontaria.registry.ModRecipes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

/**
 * Receta de desmontaje: descompone N unidades de un item en uno o varios resultados.
 *
 * El "input" del JSON admite DOS formas, un objeto o un array de ingredientes:
 * <pre>{@code
 * { "type": "desmontaria:disassembly",
 *   "input": {"item": "minecraft:arrow"}, "count": 3,
 *   "results": [ {"item": "minecraft:arrow", "count": 1},
 *                {"item": "minecraft:stick", "count": 1} ] }
 *
 * { "type": "desmontaria:disassembly",
 *   "input": [ {"item": "minecraft:arrow"}, {"tag": "minecraft:arrows"} ], "count": 3,
 *   "results": [ {"item": "minecraft:arrow", "count": 1},
 *                {"item": "minecraft:stick", "count": 1} ] }
 * }</pre>
 */
public class DisassemblyRecipe implements Recipe<Container> {

    private final ResourceLocation id;
    private final Ingredient input;
    private final int inputCount;
    private final List<ItemStack> outputs;

    public DisassemblyRecipe(ResourceLocation id, Ingredient input, int inputCount, List<ItemStack> outputs) {
        this.id = id;
        this.input = input;
        // A JSON count of 0 or -2 becomes 1, so a match always needs at least one item.
        this.inputCount = Math.max(1, inputCount);
        this.outputs = outputs;
    }

    // --- consultas de la receta ---

    /** ¿Esta receta sirve para desmontar el item dado? */
    public boolean matchesItem(Item item) {
        // Tests a fresh one-item stack, so the real input's stack size and tags play no part here.
        return input.test(new ItemStack(item));
    }

    public int getInputCount() {
        return inputCount;
    }

    public List<ItemStack> getOutputs() {
        // Returns copies, so callers can change or consume them without altering the recipe.
        List<ItemStack> copy = new ArrayList<>(outputs.size());
        for (ItemStack stack : outputs) {
            copy.add(stack.m_41777_());
        }
        return copy;
    }

    // --- contrato de Recipe ---

    @Override
    public boolean m_5818_(Container container, Level level) {
        ItemStack stack = container.m_8020_(0);
        // Both checks must pass: with count 3, a slot holding 2 matching arrows fails.
        return input.test(stack) && stack.m_41613_() >= inputCount;
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess registries) {
        // Only the first result is returned; an empty results list gives EMPTY.
        return outputs.isEmpty() ? ItemStack.f_41583_ : outputs.get(0).m_41777_();
    }

    /** Recetas generales: el patrón de la tabla no importa, solo el item de entrada. */
    @Override
    public boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registries) {
        // There is no single display result; the full list comes from getOutputs.
        return ItemStack.f_41583_;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipes.DISASSEMBLY_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> m_6671_() {
        return ModRecipes.DISASSEMBLY_TYPE.get();
    }

    @Override
    public boolean m_5598_() {
        // Marks the recipe as special, which the vanilla recipe book does not show.
        return true;
    }

    // --- serialización ---

    public static class Serializer implements RecipeSerializer<DisassemblyRecipe> {

        @Override
        public DisassemblyRecipe m_6729_(ResourceLocation id, JsonObject json) {
            // Accepts input either as an array of ingredient objects or as a single object; either
            // form becomes one Ingredient.
            Ingredient input = Ingredient.m_43917_(GsonHelper.m_13885_(json, "input")
                    ? GsonHelper.m_13933_(json, "input")
                    : GsonHelper.m_13930_(json, "input"));
            // Optional; a missing count means 1.
            int inputCount = GsonHelper.m_13824_(json, "count", 1);

            List<ItemStack> outputs = new ArrayList<>();
            JsonArray results = GsonHelper.m_13933_(json, "results");
            for (int i = 0; i < results.size(); i++) {
                // Each result entry is parsed like a shaped recipe result: an item id plus an
                // optional count.
                outputs.add(ShapedRecipe.m_151274_(results.get(i).getAsJsonObject()));
            }

            return new DisassemblyRecipe(id, input, inputCount, outputs);
        }

        @Override
        public DisassemblyRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            Ingredient input = Ingredient.m_43940_(buffer);
            // Read order must mirror the write below: ingredient, input count, result count, then
            // each result stack.
            int inputCount = buffer.m_130242_();
            int outputCount = buffer.m_130242_();

            List<ItemStack> outputs = new ArrayList<>(outputCount);
            for (int i = 0; i < outputCount; i++) {
                outputs.add(buffer.m_130267_());
            }

            return new DisassemblyRecipe(id, input, inputCount, outputs);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, DisassemblyRecipe recipe) {
            recipe.input.m_43923_(buffer);
            buffer.m_130130_(recipe.inputCount);
            buffer.m_130130_(recipe.outputs.size());
            for (ItemStack stack : recipe.outputs) {
                buffer.m_130055_(stack);
            }
        }
    }
}
