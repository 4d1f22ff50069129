// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    final int maxStackSize;
    final int maxDamage;
    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
    }
    @Override
    public Item asItem() { return this; }
    public static class Properties {
        private int maxStackSize = 64;
        private int maxDamage;
        public Properties stacksTo(int size) {
            this.maxStackSize = size;
            return this;
        }
        public Properties durability(int damage) {
            this.maxDamage = damage;
            this.maxStackSize = 1;
            return this;
        }
    }
}
