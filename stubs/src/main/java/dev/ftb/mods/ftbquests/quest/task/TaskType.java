// Stand-in for FTB Quests' TaskType: an id and the factory that makes its tasks.
package dev.ftb.mods.ftbquests.quest.task;

import java.util.function.BiFunction;
import java.util.function.Supplier;

import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class TaskType {
    public final ResourceLocation id;
    private final BiFunction<Long, QuestObjectType, ?> factory;

    public TaskType(ResourceLocation id, BiFunction<Long, QuestObjectType, ?> factory, Supplier<Component> displayName) {
        this.id = id;
        this.factory = factory;
    }

    /** As the quest book does when a task is added. */
    public Object createTask(long taskId) {
        return factory.apply(taskId, QuestObjectType.TASK);
    }
}
