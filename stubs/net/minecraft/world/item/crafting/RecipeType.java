// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<Recipe<?>> f_44107_ = simple("crafting");
    RecipeType<Recipe<?>> f_44108_ = simple("smelting");
    RecipeType<Recipe<?>> f_44109_ = simple("blasting");
    RecipeType<Recipe<?>> f_44110_ = simple("smoking");
    RecipeType<Recipe<?>> f_44111_ = simple("campfire_cooking");
    RecipeType<Recipe<?>> f_44112_ = simple("stonecutting");
    RecipeType<Recipe<?>> f_44113_ = simple("smithing");
    static <T extends Recipe<?>> RecipeType<T> simple(String name) {
        return new RecipeType<>() {
            @Override
            public String toString() { return name; }
        };
    }
}
