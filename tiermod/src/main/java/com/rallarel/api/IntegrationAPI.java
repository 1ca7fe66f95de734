package com.rallarel.api;

import com.google.gson.JsonElement;
import com.rallarel.core.condition.Condition;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

/** Lets companion mods add the condition types that tier definitions use. */
public final class IntegrationAPI {

    private static final Map<String, BiFunction<JsonElement, String, Condition>> CONDITION_TYPES = new HashMap<>();

    private IntegrationAPI() {}

    /** The parser gets the condition's value and, as section, the tier's id. */
    public static void registerConditionType(String type, BiFunction<JsonElement, String, Condition> parser) {
        CONDITION_TYPES.put(type, parser);
    }

    /** The parser registered for the type, or null. */
    public static BiFunction<JsonElement, String, Condition> conditionType(String type) {
        return CONDITION_TYPES.get(type);
    }
}
