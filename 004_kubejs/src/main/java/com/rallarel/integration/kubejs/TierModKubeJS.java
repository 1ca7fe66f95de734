package com.rallarel.integration.kubejs;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.LoadingModList;

/**
 * Optional KubeJS bridge. The bindings and events are only set up when KubeJS is loaded. Exposes:
 *
 * <ul>
 *   <li>Bindings in every KubeJS script: {@code TierAPI}, {@code TierIntegrationAPI},
 *       {@code TierLootHelper} — see {@link com.rallarel.api.TierAPI}.</li>
 *   <li>KubeJS server events: {@code TierMod.tierRoll} and {@code TierMod.tierAssigned},
 *       fired from the native roll/assign events.</li>
 * </ul>
 */
@Mod(TierModKubeJS.MODID)
public final class TierModKubeJS {

    public static final String MODID = "tiermod_kubejs";

    public TierModKubeJS() {
        FMLJavaModLoadingContext.get().getModEventBus()
                .addListener(TierModKubeJS::onCommonSetup);
        // These run even without KubeJS; they do nothing while the handlers are null.
        MinecraftForge.EVENT_BUS.addListener(TierKubeJSBridge::onTierRoll);
        MinecraftForge.EVENT_BUS.addListener(TierKubeJSBridge::onTierAssigned);
    }

    private static void onCommonSetup(FMLCommonSetupEvent event) {
        // Sets up the bridge only when the kubejs mod file is loaded.
        if (LoadingModList.get().getModFileById("kubejs") != null) {
            // Runs on the main thread after the parallel setup phase.
            event.enqueueWork(TierKubeJSBridge::registerBindings);
        }
    }
}
