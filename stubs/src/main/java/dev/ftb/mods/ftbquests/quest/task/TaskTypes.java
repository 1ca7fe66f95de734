// Stand-in for FTB Quests' registry of task types.
package dev.ftb.mods.ftbquests.quest.task;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class TaskTypes {
    public static final Map<ResourceLocation, TaskType> TYPES = new LinkedHashMap<>();

    private TaskTypes() {}

    public static TaskType register(TaskType type) {
        TYPES.put(type.id, type);
        return type;
    }
}
