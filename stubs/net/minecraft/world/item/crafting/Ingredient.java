// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class Ingredient implements Predicate<ItemStack> {
    /**
     * Tag contents come only from this map; Minecraft reads them from the loaded item tags.
     */
    public static final Map<ResourceLocation, List<Item>> TAGS = new HashMap<>();
    private record Value(ItemStack stack, ResourceLocation tag) {
        Stream<ItemStack> items() {
            return stack != null ? Stream.of(stack) : TAGS.getOrDefault(tag, List.of()).stream().map(ItemStack::new);
        }
    }
    private final List<Value> values;
    private Ingredient(List<Value> values) { this.values = values; }
    public static Ingredient m_43927_(ItemStack... stacks) {
        return new Ingredient(Arrays.stream(stacks).filter(s -> !s.m_41619_()).map(s -> new Value(s, null)).toList());
    }
    public ItemStack[] m_43908_() { return values.stream().flatMap(Value::items).toArray(ItemStack[]::new); }
    public boolean m_43947_() { return values.isEmpty(); }
    @Override
    public boolean test(ItemStack stack) {
        if (m_43947_()) return stack.m_41619_();
        return Arrays.stream(m_43908_()).anyMatch(s -> s.m_41720_() == stack.m_41720_());
    }
    public static Ingredient m_43917_(JsonElement json) {
        List<Value> values = new ArrayList<>();
        for (JsonElement e : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) {
            JsonObject o = e.getAsJsonObject();
            // When both keys are present the item wins, where Minecraft throws.
            if (o.has("item")) values.add(new Value(new ItemStack(ShapedRecipe.itemFromJson(o)), null));
            else if (o.has("tag")) values.add(new Value(null, new ResourceLocation(GsonHelper.getAsString(o, "tag"))));
            else throw new JsonParseException("An ingredient entry needs either a tag or an item");
        }
        return new Ingredient(values);
    }
    public void m_43923_(FriendlyByteBuf buffer) {
        ItemStack[] items = m_43908_();
        buffer.m_130130_(items.length);
        for (ItemStack s : items) buffer.m_130055_(s);
    }
    public static Ingredient m_43940_(FriendlyByteBuf buffer) {
        ItemStack[] items = new ItemStack[buffer.m_130242_()];
        for (int i = 0; i < items.length; i++) items[i] = buffer.m_130267_();
        return m_43927_(items);
    }
}
