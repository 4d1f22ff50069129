// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public interface SmithingRecipe extends Recipe<Container> {
    boolean m_266166_(ItemStack stack);
    boolean m_266343_(ItemStack stack);
    boolean m_266253_(ItemStack stack);
    @Override
    default RecipeType<?> m_6671_() { return RecipeType.f_44113_; }
    /**
     * Checks area here, so a 1 by 3 grid passes; Minecraft needs width 3 or more and height 1 or
     * more.
     */
    @Override
    default boolean m_8004_(int width, int height) { return width * height >= 3; }
}
