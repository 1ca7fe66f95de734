package com.rallarel.api;

import java.util.Arrays;
import java.util.Optional;

public enum TriggerType {
    CRAFT,
    LOOT;

    /** Matches a name ignoring case; empty for null or an unknown name. */
    public static Optional<TriggerType> fromString(String name) {
        return Arrays.stream(values()).filter(type -> type.name().equalsIgnoreCase(name)).findFirst();
    }
}
