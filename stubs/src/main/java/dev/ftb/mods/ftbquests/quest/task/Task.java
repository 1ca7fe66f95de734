// Stand-in for FTB Quests' Task: a task that saves no data of its own.
package dev.ftb.mods.ftbquests.quest.task;

import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import net.minecraft.nbt.CompoundTag;

public class Task {

    public Task(long id, QuestObjectType type) {
    }

    public void writeData(CompoundTag nbt) {
    }

    public void readData(CompoundTag nbt) {
    }
}
