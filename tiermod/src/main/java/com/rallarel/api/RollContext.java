/*
 * Holds what conditions may inspect in a roll; TierAPI.rollTier sets the stack being rolled before
 * testing them.
 */
package com.rallarel.api;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public record RollContext(Optional<ItemStack> itemStack) {

    public static RollContext empty() {
        return new RollContext(Optional.empty());
    }

    public RollContext withStack(ItemStack stack) {
        return new RollContext(Optional.of(stack));
    }
}
