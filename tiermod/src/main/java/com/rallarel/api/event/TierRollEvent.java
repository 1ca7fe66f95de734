package com.rallarel.api.event;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the game's event bus when a stack has rolled a tier. */
public class TierRollEvent extends Event {

    private final ItemStack stack;

    public TierRollEvent(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getStack() {
        return stack;
    }
}
