/*
 * Holds the loaded tiers by id in definition order, built from a JSON array read from the config
 * folder or the bundled default. Loading must come after companion mods register their condition
 * types with IntegrationAPI, because parse looks each type up once and an unknown one becomes a
 * condition that always fails.
 */
package com.rallarel.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallarel.TierMod;
import com.rallarel.api.IntegrationAPI;
import com.rallarel.api.TriggerType;
import com.rallarel.core.condition.Condition;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiFunction;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;

public final class TierRegistry {

    private static final String FILE = "tiermod/tiers.json";

    private final Map<ResourceLocation, Tier> tiers = new LinkedHashMap<>();

    public Optional<Tier> getTier(ResourceLocation id) {
        return Optional.ofNullable(tiers.get(id));
    }

    public Collection<Tier> all() {
        return tiers.values();
    }

    /** Reads config/tiermod/tiers.json when it exists, else the default bundled in this jar. */
    public void load() {
        Path file = FMLPaths.CONFIGDIR.get().resolve(FILE);
        try (Reader reader = Files.exists(file) ? Files.newBufferedReader(file)
                : new InputStreamReader(TierRegistry.class.getResourceAsStream("/" + FILE), StandardCharsets.UTF_8)) {
            // Clearing waits until the reader opens, so a failure to open keeps the previous
            // tiers, but a bad entry, such as one missing its name, leaves only the tiers before
            // it; either way the error is only logged.
            tiers.clear();
            for (JsonElement element : JsonParser.parseReader(reader).getAsJsonArray()) {
                Tier tier = parse(element.getAsJsonObject());
                // A repeated id replaces the earlier tier but keeps its first position.
                tiers.put(tier.id(), tier);
            }
        } catch (IOException | RuntimeException ex) {
            TierMod.logger().error("Failed to load tiers: {}", ex.toString());
        }
    }

    private static Tier parse(JsonObject json) {
        ResourceLocation id = ResourceLocation.m_135820_(json.get("id").getAsString());
        // No triggers listed means every trigger.
        Set<TriggerType> triggers = EnumSet.allOf(TriggerType.class);
        if (json.has("triggers")) {
            // A listed set replaces the default; unknown names are dropped, so a list with none
            // known makes a tier that never rolls.
            triggers.clear();
            json.getAsJsonArray("triggers").forEach(name -> TriggerType.fromString(name.getAsString()).ifPresent(triggers::add));
        }
        List<Condition> conditions = new ArrayList<>();
        Map<String, JsonElement> entries = json.has("conditions") ? json.getAsJsonObject("conditions").asMap() : Map.of();
        entries.forEach((type, value) -> {
            BiFunction<JsonElement, String, Condition> parser = IntegrationAPI.conditionType(type);
            if (parser == null) {
                TierMod.logger().warn("Unknown condition type {} in tier {}: it never rolls", type, id);
            }
            conditions.add(parser == null ? ctx -> false : parser.apply(value, id.toString()));
        });
        // Weight defaults to 1; a weight of 0 keeps the tier eligible but never picked, since
        // TierAPI.rollTier's draw never goes below zero on it.
        int weight = json.has("weight") ? json.get("weight").getAsInt() : 1;
        return new Tier(id, new TierDisplay(json.get("name").getAsString()), weight, triggers, conditions);
    }
}
