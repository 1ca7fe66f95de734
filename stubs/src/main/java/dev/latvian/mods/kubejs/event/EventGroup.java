// Stand-in for KubeJS's EventGroup: script event handlers, found by name once registered.
package dev.latvian.mods.kubejs.event;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class EventGroup {
    private static final Map<String, EventGroup> REGISTERED = new HashMap<>();
    public final String name;
    public final Map<String, EventHandler> handlers = new LinkedHashMap<>();

    private EventGroup(String name) {
        this.name = name;
    }

    public static EventGroup of(String name) {
        return new EventGroup(name);
    }

    public static EventGroup get(String name) {
        return REGISTERED.get(name);
    }

    /**
     * The event type supplier is ignored here; KubeJS keeps it on the handler it makes.
     */
    public EventHandler server(String name, Supplier<Class<?>> eventType) {
        EventHandler handler = new EventHandler();
        handlers.put(name, handler);
        return handler;
    }

    public void register() {
        REGISTERED.put(name, this);
    }
}
