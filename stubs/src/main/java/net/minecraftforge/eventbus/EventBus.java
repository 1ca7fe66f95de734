// Stand-in for Forge's event bus: listeners get the events of the Event type typetools finds for them.
package net.minecraftforge.eventbus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;

public class EventBus {
    private final List<Map.Entry<Class<?>, Consumer<Object>>> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> eventType = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        // Unresolved or non-Event types are dropped silently; Forge throws when it cannot resolve
        // the type.
        if (Event.class.isAssignableFrom(eventType)) {
            listeners.add(Map.entry(eventType, (Consumer<Object>) (Consumer<?>) listener));
        }
    }

    public void post(Event event) {
        for (Map.Entry<Class<?>, Consumer<Object>> listener : listeners) {
            if (listener.getKey().isInstance(event)) {
                listener.getValue().accept(event);
            }
        }
    }
}
