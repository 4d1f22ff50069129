// Stand-in for Forge 1.20.1.
package net.minecraftforge.registries;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements Iterable<V> {
    final ResourceLocation name;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    ForgeRegistry(String name) { this.name = new ResourceLocation(name); }
    /**
     * A repeated id silently replaces the old value; Forge checks duplicates and locks.
     */
    public void register(ResourceLocation id, V value) { entries.put(id, value); }
    public V getValue(ResourceLocation id) { return entries.get(id); }
    public ResourceLocation getKey(V value) {
        for (Map.Entry<ResourceLocation, V> e : entries.entrySet()) {
            if (e.getValue() == value) return e.getKey();
        }
        return null;
    }
    @Override
    public Iterator<V> iterator() { return entries.values().iterator(); }
}
