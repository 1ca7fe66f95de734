// Stand-in for FTB Quests' kinds of quest object.
package dev.ftb.mods.ftbquests.quest;

public enum QuestObjectType {
    TASK
}
