package com.rallarel.api.event;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the game's event bus when a stack is assigned a tier. */
public class TierAssignedEvent extends Event {

    private final ItemStack stack;

    public TierAssignedEvent(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getStack() {
        return stack;
    }
}
