// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;
    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }
    public boolean m_41619_() { return item == null || count <= 0; }
    public Item m_41720_() { return m_41619_() ? null : item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int count) { this.count = count; }
    public void m_41769_(int amount) { this.count += amount; }
    public void shrink(int amount) { this.count -= amount; }
    public ItemStack split(int amount) {
        ItemStack part = m_41777_();
        part.count = Math.min(amount, m_41613_());
        shrink(part.count);
        return part;
    }
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }
    public int m_41741_() { return item.maxStackSize; }
    public CompoundTag getOrCreateTag() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }
    /**
     * No clamp at zero, unlike Minecraft.
     */
    public void setDamageValue(int damage) { getOrCreateTag().m_128405_("Damage", damage); }
    public boolean m_41768_() {
        return item.maxDamage > 0 && tag != null && tag.m_128451_("Damage") > 0;
    }
    /**
     * Stores a name-to-level compound, where Minecraft appends an id and level entry to a list.
     */
    public void enchant(String enchantment, int level) {
        CompoundTag enchantments = getOrCreateTag().m_128469_("Enchantments");
        enchantments.m_128405_(enchantment, level);
        tag.m_128365_("Enchantments", enchantments);
    }
    public boolean m_41793_() { return tag != null && !tag.m_128469_("Enchantments").isEmpty(); }
    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }
    public CompoundTag save(CompoundTag out) {
        out.putString("id", ForgeRegistries.ITEMS.getKey(item).toString());
        // An int here; Minecraft saves Count as a byte.
        out.m_128405_("Count", count);
        if (tag != null) out.m_128365_("tag", tag.copy());
        return out;
    }
    public static ItemStack of(CompoundTag in) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.getString("id"))),
                in.m_128451_("Count"));
        if (in.m_128441_("tag")) stack.tag = in.m_128469_("tag").copy();
        return stack;
    }
    @Override
    public String toString() {
        return m_41619_() ? "0 air" : count + " " + ForgeRegistries.ITEMS.getKey(item);
    }
}
