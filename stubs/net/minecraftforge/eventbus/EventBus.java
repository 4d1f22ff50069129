// Stand-in for Forge 1.20.1.
package net.minecraftforge.eventbus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

public class EventBus implements IEventBus {
    private final List<Map.Entry<Class<?>, Consumer<Event>>> listeners = new ArrayList<>();
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(Map.entry(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()),
                (Consumer<Event>) listener));
    }
    @Override
    public void post(Event event) {
        for (Map.Entry<Class<?>, Consumer<Event>> l : List.copyOf(listeners)) {
            if (l.getKey().isInstance(event)) l.getValue().accept(event);
        }
    }
}
