/*
 * Forge entry point for the companion mod. The constructor hooks common setup, which queues the
 * FTB Quests task registration only when a mod file with id ftbquests is loaded. It also holds the
 * matching rule that proxy tasks use for submitted items.
 */
package com.rallarel.integration.ftbquests;

import com.rallarel.api.TierAPI;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.LoadingModList;

/** TierMod companion mod - bridges TierMod with FTB Quests. */
@Mod(TierModFtbQuests.MODID)
public final class TierModFtbQuests {

	public static final String MODID = "tiermod_ftbquests";

	public TierModFtbQuests() {
		FMLJavaModLoadingContext.get().getModEventBus().addListener(TierModFtbQuests::onCommonSetup);
	}

	private static void onCommonSetup(FMLCommonSetupEvent event) {
		if(LoadingModList.get().getModFileById("ftbquests") != null) {
			event.enqueueWork(TierFtbQuestsBridge::registerTaskType);
		}
	}

	static boolean stackMatchesTier(ItemStack stack, String tierId) {
		// A task whose tierId is still the default "" matches no item.
		if(stack.m_41619_() || tierId == null || tierId.isBlank()) {
			return false;
		}
		// Either form matches: "gold" matches a tier whose idPath is gold, and a full id string
		// matches id().toString().
		return TierAPI.getTier(stack)
				.map(tier -> tier.idPath().equals(tierId) || tier.id().toString().equals(tierId))
				.orElse(false);
	}

}
