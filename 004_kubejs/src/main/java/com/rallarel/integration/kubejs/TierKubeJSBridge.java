/*
 * Bridges tier rolling and assignment into KubeJS entirely through reflection, so no KubeJS type
 * is referenced at compile time. registerBindings adds a catch-all Forge listener that waits for
 * the script bindings event and adds the three API classes, then builds an event group whose two
 * server handlers are kept in static fields. onTierRoll and onTierAssigned forward native events
 * through those handlers with the event's stack as the extra argument, doing nothing until a
 * handler is stored. Reflection failures are logged as warnings, never rethrown.
 */
package com.rallarel.integration.kubejs;

import com.rallarel.TierMod;
import com.rallarel.api.IntegrationAPI;
import com.rallarel.api.TierAPI;
import com.rallarel.api.TierLootHelper;
import com.rallarel.api.event.TierAssignedEvent;
import com.rallarel.api.event.TierRollEvent;

import java.util.function.Supplier;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;

/**
 * Registers the TierMod API in KubeJS scripts and exposes roll/assign events.
 */
final class TierKubeJSBridge {

    private static Object tierRollHandler;
    private static Object tierAssignedHandler;
    /**
     * Guards only the Forge listener against being added twice; registerKubeEvents still runs on
     * every call.
     */
    private static boolean bindingsHooked;

    private TierKubeJSBridge() {}

    static void registerBindings() {

        // Listen on Forge's bus only once; the bindings event is recognised by its class name.
        if (!bindingsHooked) {
            // The listener takes the base Event type, so it receives every event posted on the
            // Forge bus and filters in onAnyEvent.
            MinecraftForge.EVENT_BUS.addListener(TierKubeJSBridge::onAnyEvent);
            bindingsHooked = true;
        }
        registerKubeEvents();
    }

    /** Handles KubeJS's BindingsEvent, matched by class name, and adds the API bindings. */
    private static void onAnyEvent(Event event) {
        // Matching by exact name avoids loading the KubeJS class; a subclass with a different name
        // is ignored.
        if (!event.getClass().getName().equals("dev.latvian.mods.kubejs.script.BindingsEvent")) {
            return;
        }
        try {
            addBinding(event, "TierAPI", TierAPI.class);
            addBinding(event, "TierIntegrationAPI", IntegrationAPI.class);
            addBinding(event, "TierLootHelper", TierLootHelper.class);
        } catch (ReflectiveOperationException ex) {
            TierMod.logger().warn("Failed to add KubeJS bindings: {}", ex.toString());
        }
    }

    /** Calls event.add(name, type) reflectively. */
    private static void addBinding(Object event, String name, Class<?> type) throws ReflectiveOperationException {
        // getMethod finds only a public add whose parameters are exactly String and Class.
        event.getClass().getMethod("add", String.class, Class.class).invoke(event, name, type);
    }

    /** Registers an EventGroup with TierRollEvent and TierAssignedEvent as server events. */
    private static void registerKubeEvents() {
        try {
            Class<?> eventGroupClass = Class.forName("dev.latvian.mods.kubejs.event.EventGroup");
            Class<?> extraClass = Class.forName("dev.latvian.mods.kubejs.event.Extra");

            Object group = eventGroupClass.getMethod("of", String.class).invoke(null, "TierMod");
            // The static ID value is attached to both handlers below, so the stack passed on each
            // post is what the extra receives.
            Object extraId = extraClass.getField("ID").get(null);

            tierRollHandler = eventGroupClass.getMethod("server", String.class, Supplier.class)
                    .invoke(group, "tierRoll", (Supplier<Class<?>>) () -> TierRollEvent.class);
            tierRollHandler.getClass().getMethod("extra", extraClass).invoke(tierRollHandler, extraId);

            tierAssignedHandler = eventGroupClass.getMethod("server", String.class, Supplier.class)
                    .invoke(group, "tierAssigned", (Supplier<Class<?>>) () -> TierAssignedEvent.class);
            tierAssignedHandler.getClass().getMethod("extra", extraClass).invoke(tierAssignedHandler, extraId);

            // Registers only after both handlers are declared on the group.
            eventGroupClass.getMethod("register").invoke(group);
        } catch (ReflectiveOperationException ex) {
            TierMod.logger().warn("Failed to register KubeJS event group: {}", ex.toString());
        }
    }

    static void onTierRoll(TierRollEvent event) {
        postIfListening(tierRollHandler, event, event.getStack());
    }

    static void onTierAssigned(TierAssignedEvent event) {
        postIfListening(tierAssignedHandler, event, event.getStack());
    }

    /** Cheap guard: only posts when KubeJS actually has a subscriber for the event. */
    private static void postIfListening(Object handler, Object forgeEvent, Object extra) {
        // Null when KubeJS is absent, registration failed, or setup has not yet run.
        if (handler == null) return;
        try {
            // Skips the reflective post when no script subscribes.
            if ((boolean) handler.getClass().getMethod("hasListeners").invoke(handler)) {
                handler.getClass().getMethod("post", Object.class, Object.class)
                        .invoke(handler, forgeEvent, extra);
            }
        } catch (ReflectiveOperationException ex) {
            TierMod.logger().warn("Failed to post KubeJS event: {}", ex.toString());
        }
    }
}
