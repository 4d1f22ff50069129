// Stand-in for Forge 1.20.1.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String modid;
    private final List<Runnable> entries = new ArrayList<>();
    private DeferredRegister(ForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }
    public static <T> DeferredRegister<T> create(ForgeRegistry<T> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }
    @SuppressWarnings("unchecked")
    public static <T> DeferredRegister<T> create(ResourceKey<T> key, String modid) {
        for (ForgeRegistry<?> registry : ForgeRegistries.ORDER) {
            if (registry.name.equals(key.location())) return new DeferredRegister<>((ForgeRegistry<T>) registry, modid);
        }
        throw new IllegalArgumentException("No registry " + key.location());
    }
    /**
     * Accepts a repeated name and queues a second entry, where Forge throws on a duplicate
     * registration.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.add(() -> {
            I value = supplier.get();
            registry.register(object.getId(), value);
            object.value = value;
        });
        return object;
    }
    /**
     * Can be added to a bus more than once, whereas Forge throws on the second call.
     */
    public void register(IEventBus bus) { bus.addListener(this::onRegister); }
    private void onRegister(RegisterEvent event) {
        if (event.registry == registry) entries.forEach(Runnable::run);
    }
}
