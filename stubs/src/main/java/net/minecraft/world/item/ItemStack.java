// Stand-in for Minecraft's ItemStack: a count and an optional tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
    private final int count;
    private CompoundTag tag;

    public ItemStack(int count) {
        this.count = count;
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    /**
     * Count alone decides here; Minecraft also treats an air item as empty.
     */
    public boolean m_41619_() {
        return count <= 0;
    }
}
