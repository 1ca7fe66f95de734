// Stand-in for Forge's mod loader: builds the declared mods, then runs setup and load complete.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.LoadingModList;

public final class ModLoader {
    private ModLoader() {}

    public static List<String> load(Class<?>... modClasses) throws ReflectiveOperationException {
        List<String> loaded = new ArrayList<>();
        for (Class<?> modClass : modClasses) {
            String id = modClass.getAnnotation(Mod.class).value();
            if (LoadingModList.get().getModFileById(id) != null) {
                // Mods are constructed one at a time in the given order on this thread, whereas
                // Forge constructs them in parallel.
                modClass.getConstructor().newInstance();
                loaded.add(id);
            }
        }
        EventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        modBus.post(setup);
        setup.runQueuedWork();
        modBus.post(new FMLLoadCompleteEvent());
        return loaded;
    }
}
