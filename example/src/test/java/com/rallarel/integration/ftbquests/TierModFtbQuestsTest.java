/*
 * Checks the tier_item quest task: the test takes its type from the task type registry filled
 * during mod loading, makes a task, writes its tierId to NBT, reads it into a second task, then
 * checks which stacks that task accepts.
 */
package com.rallarel.integration.ftbquests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallarel.api.TierAPI;
import com.rallarel.example.Main;
import com.rallarel.integration.ftbquests.TierFtbQuestsBridge.TierItemTaskProxy;

import dev.ftb.mods.ftbquests.quest.task.TaskType;
import dev.ftb.mods.ftbquests.quest.task.TaskTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TierModFtbQuestsTest {

    @BeforeAll
    static void load() throws ReflectiveOperationException {
        ModLoader.load(Main.MODS);
    }

    /**
     * setTier only tags the stack if tiermod:rare is loaded, so this helper depends on the tier
     * definitions.
     */
    private static ItemStack rare(int count) {
        ItemStack stack = new ItemStack(count);
        TierAPI.setTier(stack, new ResourceLocation("tiermod", "rare"));
        return stack;
    }

    @Test
    void tierItemTaskSavesLoadsAndTakesItemsOfItsTier() throws ReflectiveOperationException {
        TaskType type = TaskTypes.TYPES.get(new ResourceLocation("tiermod_ftbquests", "tier_item"));
        TierItemTaskProxy task = (TierItemTaskProxy) type.createTask(1);
        task.tierId = "rare";
        CompoundTag nbt = new CompoundTag();
        task.writeData(nbt);
        TierItemTaskProxy loaded = (TierItemTaskProxy) type.createTask(1);
        loaded.readData(nbt);
        assertEquals("rare", loaded.tierId);
        assertTrue(loaded.canSubmitTask(null, rare(1)));
        // A stack of count zero is refused even with the right tier.
        assertFalse(loaded.canSubmitTask(null, rare(0)));
        assertFalse(loaded.canSubmitTask(null, new ItemStack(1)));
        // Both the bare path and the full id match tiermod:rare, while another tier or a blank id
        // matches nothing.
        loaded.tierId = "tiermod:rare";
        assertTrue(loaded.canSubmitTask(null, rare(1)));
        loaded.tierId = "epic";
        assertFalse(loaded.canSubmitTask(null, rare(1)));
        loaded.tierId = " ";
        assertFalse(loaded.canSubmitTask(null, rare(1)));
    }
}
