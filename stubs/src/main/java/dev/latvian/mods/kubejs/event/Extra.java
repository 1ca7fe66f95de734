// Stand-in for KubeJS's Extra: the kind of value posted with an event.
package dev.latvian.mods.kubejs.event;

public final class Extra {
    public static final Extra ID = new Extra();
}
