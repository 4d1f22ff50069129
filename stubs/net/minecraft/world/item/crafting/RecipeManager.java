// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();
    public void add(Recipe<?> recipe) { recipes.put(recipe.m_6423_(), recipe); }
    public Recipe<?> load(ResourceLocation id, JsonObject json) {
        String type = GsonHelper.getAsString(json, "type");
        RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(type));
        if (serializer == null) throw new JsonSyntaxException("Invalid or unsupported recipe type '" + type + "'");
        Recipe<?> recipe = serializer.m_6729_(id, json);
        // Also stores the recipe, which Minecraft's static fromJson does not.
        add(recipe);
        return recipe;
    }
    @SuppressWarnings("unchecked")
    public <T extends Recipe<?>> List<T> m_44013_(RecipeType<T> type) {
        return recipes.values().stream().filter(r -> r.m_6671_() == type).map(r -> (T) r).toList();
    }
    public Collection<Recipe<?>> m_44051_() { return recipes.values(); }
}
