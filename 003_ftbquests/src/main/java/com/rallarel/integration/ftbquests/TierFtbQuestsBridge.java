/*
 * Registers a "tier_item" task type with FTB Quests using only reflection, so none of that mod's
 * classes are named at compile time. registerTaskType looks up the task classes, builds a TaskType
 * whose factory creates a TierItemTaskProxy for each new task, and passes it to
 * TaskTypes.register. A missing class or method there is logged as a warning instead of thrown.
 * Each proxy wraps a reflectively built Task, forwards NBT reads and writes to it, and adds its
 * own tier_id key. Submission checks go to TierModFtbQuests.stackMatchesTier.
 */
package com.rallarel.integration.ftbquests;

import com.rallarel.TierMod;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

final class TierFtbQuestsBridge {
	private TierFtbQuestsBridge() {}

	static void registerTaskType() {
		try {
			Class<?> taskTypeClass = Class.forName("dev.ftb.mods.ftbquests.quest.task.TaskType");
			Class<?> taskTypesClass = Class.forName("dev.ftb.mods.ftbquests.quest.task.TaskTypes");
			// The results are discarded; these lookups only make a missing class fail here, inside
			// the catch, before anything is built.
			Class.forName("dev.ftb.mods.ftbquests.quest.task.Task");
			Class.forName("dev.ftb.mods.ftbquests.quest.QuestObjectType");
			Object taskType = taskTypeClass
					.getConstructor(ResourceLocation.class, java.util.function.BiFunction.class, java.util.function.Supplier.class)
					.newInstance(new ResourceLocation(TierModFtbQuests.MODID, "tier_item"), (java.util.function.BiFunction<Long, Object, Object>) (id, type) -> {
						try {
							return new TierItemTaskProxy(id, type);
						} catch (ReflectiveOperationException ex) {
							// BiFunction cannot throw checked exceptions, so failures are wrapped;
							// this happens when a task is created, outside the catch below.
							throw new RuntimeException(ex);
						}
					}, (java.util.function.Supplier<Component>) () -> Component.m_237113_("Tier Item"));
			taskTypesClass.getMethod("register", taskTypeClass).invoke(null, taskType);
			TierMod.logger().info("Registered FTB Quests task type tiermod:tier_item");
		} catch (ReflectiveOperationException ex) {
			TierMod.logger().warn("Failed to register FTB Quests task type: {}", ex.toString());
		}
	}

	public static final class TierItemTaskProxy {
		private final Object delegate;
		public String tierId = "";

		TierItemTaskProxy(long id, Object questObjectType) throws ReflectiveOperationException {
			Class<?> taskClass = Class.forName("dev.ftb.mods.ftbquests.quest.task.Task");
			// The constructor is found by the argument's runtime class, so that class must equal
			// the declared parameter type exactly.
			this.delegate = taskClass.getConstructor(long.class, questObjectType.getClass()).newInstance(id, questObjectType);
		}

		public void writeData(CompoundTag nbt) throws ReflectiveOperationException {
			delegate.getClass().getMethod("writeData", CompoundTag.class).invoke(delegate, nbt);
			// The tier is written after the delegate's data, so this key wins over any same-named
			// key the delegate wrote.
			nbt.m_128359_("tier_id", tierId);
		}

		public void readData(CompoundTag nbt) throws ReflectiveOperationException {
			delegate.getClass().getMethod("readData", CompoundTag.class).invoke(delegate, nbt);
			tierId = nbt.m_128461_("tier_id");
		}

		public boolean canSubmitTask(ServerPlayer player, ItemStack item) {
			return TierModFtbQuests.stackMatchesTier(item, tierId);
		}
	}
}
