// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ShapedRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    private final NonNullList<Ingredient> ingredients;
    private final ItemStack result;
    public ShapedRecipe(ResourceLocation id, NonNullList<Ingredient> ingredients, ItemStack result) {
        this.id = id;
        this.ingredients = ingredients;
        this.result = result;
    }
    public static ItemStack m_151274_(JsonObject json) {
        return new ItemStack(itemFromJson(json), GsonHelper.m_13824_(json, "count", 1));
    }
    public static Item itemFromJson(JsonObject json) {
        String id = GsonHelper.getAsString(json, "item");
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) throw new JsonSyntaxException("Unknown item '" + id + "'");
        return item;
    }
    @Override
    public boolean m_5818_(Container grid, Level level) {
        // Compares slot i with ingredient i only, where Minecraft tries the pattern at every
        // offset that fits, both plain and mirrored.
        for (int i = 0; i < ingredients.size(); i++) {
            if (!ingredients.get(i).test(grid.m_8020_(i))) return false;
        }
        return true;
    }
    @Override
    public ItemStack m_5874_(Container grid, RegistryAccess registries) { return result.m_41777_(); }
    @Override
    public boolean m_8004_(int width, int height) { return width * height >= ingredients.size(); }
    @Override
    public ItemStack m_8043_(RegistryAccess registries) { return result; }
    @Override
    public ResourceLocation m_6423_() { return id; }
    @Override
    public RecipeSerializer<?> m_7707_() { return null; }
    @Override
    public RecipeType<?> m_6671_() { return RecipeType.f_44107_; }
    @Override
    public NonNullList<Ingredient> m_7527_() { return ingredients; }
}
