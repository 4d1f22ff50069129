// Stand-in for Minecraft 1.20.1.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Accepts nulls, unlike Minecraft's.
 */
public class NonNullList<E> extends ArrayList<E> {
    public NonNullList() {
    }
    public NonNullList(Collection<? extends E> elements) { super(elements); }
}
