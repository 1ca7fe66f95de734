// Stand-in for KubeJS's EventHandler: listeners get each post's event and extra.
package dev.latvian.mods.kubejs.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public final class EventHandler {
    private final List<BiConsumer<Object, Object>> listeners = new ArrayList<>();

    /**
     * Ignores the Extra here; KubeJS stores it on the handler.
     */
    public EventHandler extra(Extra extra) {
        return this;
    }

    public void listen(BiConsumer<Object, Object> listener) {
        listeners.add(listener);
    }

    public boolean hasListeners() {
        return !listeners.isEmpty();
    }

    public void post(Object event, Object extra) {
        listeners.forEach(listener -> listener.accept(event, extra));
    }
}
