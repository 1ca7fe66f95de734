/*
 * Sets up the core tier mod: constructing it only hooks tier loading onto the mod bus's load
 * complete event, and it hands out the logger that TierRegistry uses to report load and parse
 * problems.
 */
package com.rallarel;

import com.rallarel.api.TierAPI;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(TierMod.MODID)
public final class TierMod {

    public static final String MODID = "tiermod";

    private static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public TierMod() {
        // Tiers load after common setup's queued work, so the companions' condition types exist.
        FMLJavaModLoadingContext.get().getModEventBus()
                .addListener((FMLLoadCompleteEvent event) -> TierAPI.registry().load());
    }

    public static Logger logger() {
        return LOGGER;
    }
}
