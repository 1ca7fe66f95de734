// Stand-in for KubeJS's BindingsEvent: posted as scripts load, it holds the names they can use.
package dev.latvian.mods.kubejs.script;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.eventbus.api.Event;

public class BindingsEvent extends Event {
    public final Map<String, Class<?>> bindings = new LinkedHashMap<>();

    public void add(String name, Class<?> type) {
        bindings.put(name, type);
    }
}
