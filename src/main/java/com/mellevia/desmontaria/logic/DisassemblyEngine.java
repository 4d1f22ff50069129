/*
 * Finds, per item, the ways it can be split back into other items, and caches each answer per Item
 * until clearCache. optionsFor hands off to compute, which first takes matching DisassemblyRecipe
 * entries as they are, then reverses every other allowed recipe whose result is the item, taking
 * one stack per ingredient chosen by pick. Both kinds pass through sanitize, which merges, filters
 * by Config and splits outputs into at most nine stacks. Smithing recipes without declared
 * ingredients are rebuilt by SmithingSupport through trial assembly.
 */
package com.mellevia.desmontaria.logic;

import com.mellevia.desmontaria.Config;
import com.mellevia.desmontaria.Desmontaria;
import com.mellevia.desmontaria.recipe.DisassemblyRecipe;
import com.mellevia.desmontaria.registry.ModRecipes;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public final class DisassemblyEngine {

    private DisassemblyEngine() {
    }

    /**
     * How many of the input item the option needs, the stacks it yields, and the id of the recipe
     * it came from.
     */
    public record Option(int inputCount, List<ItemStack> outputs, ResourceLocation recipeId) {
    }

    /**
     * Keyed by Item alone, not by level or Config, so options computed once stay until clearCache
     * is called, even if recipes or Config values change.
     */
    private static final Map<Item, List<Option>> CACHE = new ConcurrentHashMap<>();

    /**
     * An option needing more than nine output stacks after splitting is dropped whole, not
     * truncated.
     */
    private static final int MAX_OUTPUT_SLOTS = 9;

    public static void clearCache() {
        CACHE.clear();
    }

    public static List<Option> optionsFor(Level level, ItemStack input) {
        // A null level, or an input for which m_41619_ holds, yields an empty list without
        // touching the cache.
        if (level == null || input.m_41619_()) return List.of();
        return CACHE.computeIfAbsent(input.m_41720_(), item -> compute(level, item));
    }

    private static List<Option> compute(Level level, Item item) {
        List<Option> custom = new ArrayList<>();
        List<Option> derived = new ArrayList<>();

        RegistryAccess access = level.m_9598_();

        // DisassemblyRecipe entries come first and keep their recipe-manager order; an inputCount
        // below 1 is raised to 1.
        for (DisassemblyRecipe recipe : level.m_7465_().m_44013_(ModRecipes.DISASSEMBLY_TYPE.get())) {
            if (!recipe.matchesItem(item)) continue;

            List<ItemStack> outs = sanitize(recipe.getOutputs(), item);
            if (outs.isEmpty()) continue;

            custom.add(new Option(Math.max(1, recipe.getInputCount()), outs, recipe.m_6423_()));
        }

        // Every other recipe is a candidate for reversal; DisassemblyRecipe entries are skipped
        // since they were handled above, as are those for which m_5598_ holds and types Config
        // disallows.
        for (Recipe<?> recipe : level.m_7465_().m_44051_()) {
            try {
                if (recipe.m_6671_() == ModRecipes.DISASSEMBLY_TYPE.get()) continue;
                if (recipe.m_5598_()) continue;

                if (!isTypeAllowed(recipe.m_6671_())) continue;

                ItemStack result = recipe.m_8043_(access);
                if (result == null || result.m_41619_() || result.m_41720_() != item) continue;

                // A recipe yielding several items needs that many as input, e.g. a result count of
                // 4 means 4 of the item per option; counts below 1 become 1.
                int needed = Math.max(1, result.m_41613_());

                List<Ingredient> ingredients = ingredientsOf(recipe, item, level);
                if (ingredients.isEmpty()) continue;

                List<ItemStack> collected = new ArrayList<>();
                // Each ingredient contributes exactly one item, so three slots of the same
                // ingredient later merge in sanitize into one stack of 3.
                for (Ingredient ing : ingredients) {
                    if (ing == null || ing.m_43947_()) continue;

                    ItemStack[] stacks = ing.m_43908_();
                    if (stacks.length == 0) continue;

                    ItemStack pick = pick(stacks, recipe.m_6423_());
                    if (pick == null || pick.m_41619_()) continue;

                    ItemStack copy = pick.m_41777_();
                    copy.m_41764_(1);
                    collected.add(copy);
                }

                List<ItemStack> outs = sanitize(collected, item);
                if (outs.isEmpty()) continue;

                derived.add(new Option(needed, outs, recipe.m_6423_()));
            } catch (Throwable t) {
                Desmontaria.LOGGER.debug("Desmontaria: receta ignorada por error", t);
            }
        }

        // Derived options are ordered by fewest inputs, then most output items: (1 in, 4 out), (1
        // in, 3 out), (2 in, 5 out). Custom options are not sorted and stay ahead of them.
        derived.sort(Comparator.comparingInt((Option o) -> o.inputCount())
                .thenComparingInt(o -> -totalCount(o.outputs())));

        List<Option> out = new ArrayList<>(custom);
        out.addAll(derived);
        // An unmodifiable copy, so callers cannot alter the list held in the shared cache.
        return List.copyOf(out);
    }

    private static int totalCount(List<ItemStack> stacks) {
        int t = 0;
        for (ItemStack s : stacks) t += s.m_41613_();
        return t;
    }

    /**
     * Any type not named here falls under ALLOW_OTHER; four types share ALLOW_SMELTING.
     */
    private static boolean isTypeAllowed(RecipeType<?> type) {
        if (type == RecipeType.f_44107_) return Config.ALLOW_CRAFTING.get();
        if (type == RecipeType.f_44108_ || type == RecipeType.f_44109_
                || type == RecipeType.f_44110_ || type == RecipeType.f_44111_) return Config.ALLOW_SMELTING.get();
        if (type == RecipeType.f_44112_) return Config.ALLOW_STONECUTTING.get();
        if (type == RecipeType.f_44113_) return Config.ALLOW_SMITHING.get();
        return Config.ALLOW_OTHER.get();
    }

    private static List<Ingredient> ingredientsOf(Recipe<?> recipe, Item result, Level level) {
        NonNullList<Ingredient> declared = recipe.m_7527_();
        // Declared ingredients win when present; only a SmithingRecipe without them falls back to
        // trial assembly, and any other recipe without them produces no option.
        if (declared != null && !declared.isEmpty()) return new ArrayList<>(declared);
        if (recipe instanceof SmithingRecipe smithing) return SmithingSupport.ingredientsFor(smithing, result, level);
        return List.of();
    }

    private static ItemStack pick(ItemStack[] stacks, ResourceLocation recipeId) {
        // Selection order among an ingredient's alternatives: first item from the recipe's own
        // namespace, else first from "minecraft", else the first alternative even if m_41619_
        // holds for it, which compute then skips. A null recipe id counts as "minecraft".
        String ns = recipeId != null ? recipeId.m_135827_() : "minecraft";
        ItemStack firstMatch = null;
        for (ItemStack s : stacks) {
            if (s.m_41619_()) continue;

            ResourceLocation id = ForgeRegistries.ITEMS.getKey(s.m_41720_());
            if (id == null) continue;

            if (id.m_135827_().equals(ns)) return s;

            if (firstMatch == null && id.m_135827_().equals("minecraft")) firstMatch = s;
        }
        return firstMatch != null ? firstMatch : (stacks.length > 0 ? stacks[0] : ItemStack.f_41583_);
    }

    /**
     * Returns nothing if any output is the input item itself, so an item never disassembles into
     * itself. Outputs Config.isOutputAllowed rejects are dropped; the rest merge per item in
     * first-seen order, keeping a copy of the first stack.
     */
    private static List<ItemStack> sanitize(List<ItemStack> raw, Item input) {
        Map<Item, ItemStack> merged = new LinkedHashMap<>();

        for (ItemStack stack : raw) {
            if (stack == null || stack.m_41619_()) continue;
            Item item = stack.m_41720_();

            if (item == input) return List.of();

            if (!Config.isOutputAllowed(item)) continue;

            ItemStack existing = merged.get(item);
            if (existing == null) {
                merged.put(item, stack.m_41777_());
            } else {
                existing.m_41769_(stack.m_41613_());
            }
        }

        if (merged.isEmpty()) return List.of();

        List<ItemStack> out = new ArrayList<>();
        // Merged totals are split by the m_41741_ limit, at least 1: with limit 4, 5 of an item
        // becomes 4 and 1, so [3 A, 2 A, 1 B] gives three stacks.
        for (ItemStack base : merged.values()) {
            int remaining = base.m_41613_();
            int maxStack = Math.max(1, base.m_41741_());
            while (remaining > 0) {
                ItemStack part = base.m_41777_();
                int take = Math.min(remaining, maxStack);
                part.m_41764_(take);
                out.add(part);
                remaining -= take;
            }
        }
        return out.size() > MAX_OUTPUT_SLOTS ? List.of() : List.copyOf(out);
    }

    /**
     * Reconstructs template, base and addition for a smithing recipe by scanning the item registry
     * with the recipe's three slot tests and then assembling candidates.
     */
    private static final class SmithingSupport {

        static List<Ingredient> ingredientsFor(SmithingRecipe recipe, Item result, Level level) {
            List<ItemStack> templates = new ArrayList<>();
            List<ItemStack> bases = new ArrayList<>();
            List<ItemStack> additions = new ArrayList<>();

            // Candidates are capped at 16 templates, 64 bases and 16 additions, bounding the
            // pairing loop below to 1024 trial assemblies.
            for (Item item : ForgeRegistries.ITEMS) {
                ItemStack probe = new ItemStack(item);
                if (probe.m_41619_()) continue;

                if (templates.size() < 16 && recipe.m_266166_(probe)) templates.add(probe);
                if (bases.size() < 64 && recipe.m_266343_(probe)) bases.add(probe);
                if (additions.size() < 16 && recipe.m_266253_(probe)) additions.add(probe);
            }

            // A template is optional and ItemStack.f_41583_ stands in when none matches; a base
            // and an addition are both required.
            if (bases.isEmpty() || additions.isEmpty()) return List.of();

            // Prefer bases whose path shares the result's suffix (e.g. "_sword")
            ResourceLocation rid = ForgeRegistries.ITEMS.getKey(result);
            String suffix = rid != null ? suffixOf(rid.m_135815_()) : "";
            // List.sort is stable, so bases ending in the suffix move to the front while keeping
            // registry order; with no registry key the suffix is empty and every base matches.
            bases.sort(Comparator.comparingInt(s -> {
                ResourceLocation id = ForgeRegistries.ITEMS.getKey(s.m_41720_());
                String path = id != null ? id.m_135815_() : "";
                return path.endsWith(suffix) ? 0 : 1;
            }));

            ItemStack template = templates.isEmpty() ? ItemStack.f_41583_ : templates.get(0);

            for (ItemStack base : bases) {
                for (ItemStack add : additions) {
                    // Slots 0, 1 and 2 hold template, base and addition; the first pair that
                    // m_5818_ accepts and whose m_5874_ result is the target item wins.
                    SimpleContainer probe = new SimpleContainer(3);
                    probe.m_6836_(0, template);
                    probe.m_6836_(1, base);
                    probe.m_6836_(2, add);

                    try {
                        if (!recipe.m_5818_(probe, level)) continue;
                        ItemStack assembled = recipe.m_5874_(probe, level.m_9598_());
                        if (assembled.m_41619_() || assembled.m_41720_() != result) continue;
                    } catch (Throwable ignored) {
                        continue;
                    }

                    List<Ingredient> chain = new ArrayList<>();
                    // Each chosen stack becomes a single-stack Ingredient; a template for which
                    // m_41619_ holds is left out of the chain.
                    if (!template.m_41619_()) chain.add(Ingredient.m_43927_(template));
                    chain.add(Ingredient.m_43927_(base));
                    chain.add(Ingredient.m_43927_(add));
                    return chain;
                }
            }
            return List.of();
        }

        /**
         * Takes everything from the first underscore, e.g. "golden_axe" gives "_axe"; a path
         * without one is returned whole.
         */
        private static String suffixOf(String path) {
            int i = path.indexOf('_');
            return i >= 0 ? path.substring(i) : path;
        }
    }
}
