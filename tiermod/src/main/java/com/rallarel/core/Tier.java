/*
 * A loaded tier definition; canRoll needs the trigger among its triggers and every condition to
 * pass, so an empty condition list leaves only the trigger check.
 */
package com.rallarel.core;

import com.rallarel.api.RollContext;
import com.rallarel.api.TriggerType;
import com.rallarel.core.condition.Condition;

import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public record Tier(ResourceLocation id, TierDisplay display, int weight, Set<TriggerType> triggers, List<Condition> conditions) {

    public String idPath() {
        return id.m_135815_();
    }

    public boolean canRoll(TriggerType trigger, RollContext ctx) {
        return triggers.contains(trigger) && conditions.stream().allMatch(condition -> condition.test(ctx));
    }
}
