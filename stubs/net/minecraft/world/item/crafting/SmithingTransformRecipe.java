// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SmithingTransformRecipe implements SmithingRecipe {
    private final ResourceLocation id;
    private final Ingredient template;
    private final Ingredient base;
    private final Ingredient addition;
    private final ItemStack result;
    public SmithingTransformRecipe(ResourceLocation id, Ingredient template, Ingredient base, Ingredient addition,
                                   ItemStack result) {
        this.id = id;
        this.template = template;
        this.base = base;
        this.addition = addition;
        this.result = result;
    }
    @Override
    public boolean m_5818_(Container c, Level level) {
        return template.test(c.m_8020_(0)) && base.test(c.m_8020_(1)) && addition.test(c.m_8020_(2));
    }
    /**
     * Returns a plain copy, while Minecraft also copies the base item's tag, with its
     * enchantments, onto the result.
     */
    @Override
    public ItemStack m_5874_(Container c, RegistryAccess registries) { return result.m_41777_(); }
    @Override
    public ItemStack m_8043_(RegistryAccess registries) { return result; }
    @Override
    public ResourceLocation m_6423_() { return id; }
    /**
     * Null here, where Minecraft returns the smithing transform serializer.
     */
    @Override
    public RecipeSerializer<?> m_7707_() { return null; }
    @Override
    public boolean m_266166_(ItemStack stack) { return template.test(stack); }
    @Override
    public boolean m_266343_(ItemStack stack) { return base.test(stack); }
    @Override
    public boolean m_266253_(ItemStack stack) { return addition.test(stack); }
}
