// Stand-in for Minecraft 1.20.1.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();
    public void m_128365_(String key, CompoundTag tag) { values.put(key, tag); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    /**
     * Only Integer values read back here; Minecraft's getInt also converts other numeric tags,
     * such as byte or long, to int.
     */
    public int m_128451_(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag t ? t : new CompoundTag();
    }
    public boolean isEmpty() { return values.isEmpty(); }
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof CompoundTag t ? t.copy() : v));
        return copy;
    }
    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag t && values.equals(t.values); }
    @Override
    public int hashCode() { return values.hashCode(); }
}
