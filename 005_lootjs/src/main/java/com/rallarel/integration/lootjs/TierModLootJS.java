/*
 * Marks an empty Forge mod class, identified only by its MODID constant.
 */
package com.rallarel.integration.lootjs;

import net.minecraftforge.fml.common.Mod;

@Mod(TierModLootJS.MODID)
public final class TierModLootJS {
	public static final String MODID = "tiermod_lootjs";
}
