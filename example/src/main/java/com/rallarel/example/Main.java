/*
 * Runs the six mods outside the game: ModLoader.load constructs each listed mod class whose id a
 * mods.toml declares, then posts common setup and load complete on the mod bus, which is when
 * TierMod loads the tiers. It then posts a BindingsEvent on the game bus, as KubeJS does when
 * scripts load, and prints the names that listeners bound.
 */
package com.rallarel.example;

import com.rallarel.TierMod;
import com.rallarel.integration.apotheosis.TierModApotheosis;
import com.rallarel.integration.crafttweaker.TierModCraftTweaker;
import com.rallarel.integration.crafttweaker.TierModCraftTweaker.TierCrTHelper;
import com.rallarel.integration.ftbquests.TierModFtbQuests;
import com.rallarel.integration.kubejs.TierModKubeJS;
import com.rallarel.integration.lootjs.TierModLootJS;

import dev.latvian.mods.kubejs.script.BindingsEvent;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;

/** Loads the six mods as the game does, then plays KubeJS loading its scripts. */
public final class Main {

    public static final Class<?>[] MODS = {TierMod.class, TierModApotheosis.class, TierModCraftTweaker.class,
            TierModFtbQuests.class, TierModKubeJS.class, TierModLootJS.class};

    private Main() {}

    public static void main(String[] args) throws ReflectiveOperationException {
        System.out.println("Mods: " + ModLoader.load(MODS));
        System.out.println("Tiers: " + TierCrTHelper.getAllTierIds());
        BindingsEvent bindings = new BindingsEvent();
        MinecraftForge.EVENT_BUS.post(bindings);
        System.out.println("KubeJS bindings: " + bindings.bindings.keySet());
    }
}
