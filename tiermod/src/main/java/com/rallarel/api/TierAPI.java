/*
 * Keeps a stack's tier as a string id under tiermod_tier and resolves it through one shared
 * TierRegistry, so only tiers loaded by TierRegistry.load are seen. A roll filters tiers by
 * trigger and conditions, picks by weight, stores the pick via setTier, then posts a roll event,
 * so the assigned event comes first.
 */
package com.rallarel.api;

import com.rallarel.api.event.TierAssignedEvent;
import com.rallarel.api.event.TierRollEvent;
import com.rallarel.core.Tier;
import com.rallarel.core.TierRegistry;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Random;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

/** Reads, sets and rolls the tier that an item stack's NBT holds. */
public final class TierAPI {

    private static final String TIER_KEY = "tiermod_tier";
    private static final TierRegistry REGISTRY = new TierRegistry();
    private static final Random RANDOM = new Random();

    private TierAPI() {}

    public static TierRegistry registry() {
        return REGISTRY;
    }

    public static Collection<Tier> getAllTiers() {
        return REGISTRY.all();
    }

    public static Optional<Tier> getTier(ItemStack stack) {
        // A missing tag, an empty or invalid stored id, or an id no longer loaded all give empty.
        return Optional.ofNullable(stack.m_41783_())
                .map(tag -> ResourceLocation.m_135820_(tag.m_128461_(TIER_KEY)))
                .flatMap(REGISTRY::getTier);
    }

    /** An id that names no loaded tier leaves the stack as it was. */
    public static void setTier(ItemStack stack, ResourceLocation id) {
        REGISTRY.getTier(id).ifPresent(tier -> {
            stack.m_41784_().m_128359_(TIER_KEY, id.toString());
            MinecraftForge.EVENT_BUS.post(new TierAssignedEvent(stack));
        });
    }

    /**
     * Removes only the tier key and posts no event.
     */
    public static void clearTier(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null) {
            tag.m_128473_(TIER_KEY);
        }
    }

    /** Picks by weight among the tiers that take the trigger and pass on the stack. */
    public static Optional<Tier> rollTier(ItemStack stack, TriggerType trigger, RollContext ctx) {
        RollContext stackCtx = ctx.withStack(stack);
        List<Tier> eligible = REGISTRY.all().stream().filter(tier -> tier.canRoll(trigger, stackCtx)).toList();
        int total = eligible.stream().mapToInt(Tier::weight).sum();
        // No eligible tier, or weights summing to zero or less, leaves the stack unchanged.
        if (total <= 0) {
            return Optional.empty();
        }
        // With weights 3 and 1, total 4: draws 0 to 2 go below zero on the first tier, 3 only on
        // the second, so each wins in proportion to its weight.
        int roll = RANDOM.nextInt(total);
        for (Tier tier : eligible) {
            roll -= tier.weight();
            if (roll < 0) {
                setTier(stack, tier.id());
                MinecraftForge.EVENT_BUS.post(new TierRollEvent(stack));
                return Optional.of(tier);
            }
        }
        return Optional.empty();
    }
}
