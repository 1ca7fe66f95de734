/*
 * Tests the tier mods together: the mods load once for the class, and most tests drive
 * TierCrTHelper to set, read and roll the tier held in a stack's NBT. The expected ids depend on
 * the tiers that TierRegistry.load reads, so editing those definitions changes these results. The
 * registry and the KubeJS event groups are static, so a listener added in one test stays for any
 * test run after it.
 */
package com.rallarel.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.rallarel.api.IntegrationAPI;
import com.rallarel.api.TierAPI;
import com.rallarel.api.TierLootHelper;
import com.rallarel.integration.crafttweaker.TierModCraftTweaker.TierCrTHelper;

import dev.latvian.mods.kubejs.event.EventGroup;
import dev.latvian.mods.kubejs.script.BindingsEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModsTest {

    private static List<String> modIds;

    @BeforeAll
    static void load() throws ReflectiveOperationException {
        modIds = ModLoader.load(Main.MODS);
    }

    @Test
    void loadsTheSixMods() {
        // All six appear only when each mod's mods.toml is on the test class path; ModLoader skips
        // a mod it finds none for.
        assertEquals(List.of("tiermod", "tiermod_apotheosis", "tiermod_crafttweaker", "tiermod_ftbquests",
                "tiermod_kubejs", "tiermod_lootjs"), modIds);
    }

    /**
     * Gives a stack whose NBT holds an affix_data compound with one string entry.
     */
    private static ItemStack withAffixData(String key, String value) {
        ItemStack stack = new ItemStack(1);
        CompoundTag affixData = new CompoundTag();
        affixData.m_128359_(key, value);
        stack.m_41784_().m_128365_("affix_data", affixData);
        return stack;
    }

    /**
     * tiermod:rare must be the only tier that takes craft and passes here, or the weighted roll
     * would not be predictable.
     */
    @Test
    void rollTakesOnlyTiersOfTheTriggerWhoseConditionsPass() {
        // tiermod:affixed passes its condition but takes only loot.
        assertEquals("tiermod:rare", TierCrTHelper.rollTier(withAffixData("apotheosis:sharp", ""), "craft"));
        // Neither tiermod:broken (unknown condition type) nor tiermod:odd (rarity not a string) rolls.
        assertEquals("", TierCrTHelper.rollTier(new ItemStack(1), "loot"));
    }

    @Test
    void hasAffixTierRollsForAStackWithThatAffix() {
        // Predictable only while tiermod:affixed is the one loot tier that this stack passes.
        assertEquals("tiermod:affixed", TierCrTHelper.rollTier(withAffixData("apotheosis:sharp", ""), "loot"));
    }

    @Test
    void apotheosisRarityTierRollsForAStackOfThatRarity() {
        assertEquals("tiermod:epic", TierCrTHelper.rollTier(withAffixData("rarity", "EPIC"), "loot"));
    }

    @Test
    void affixAndRarityRules() {
        ItemStack notCompound = new ItemStack(1);
        notCompound.m_41784_().m_128359_("affix_data", "apotheosis:sharp");
        assertEquals("", TierCrTHelper.rollTier(notCompound, "loot"));
        // The affix key and, below, the rarity key and value are expected to match ignoring case.
        assertEquals("tiermod:affixed", TierCrTHelper.rollTier(withAffixData("Apotheosis:Sharp", ""), "loot"));
        ItemStack both = withAffixData("Rarity", "epic");
        assertEquals("tiermod:epic", TierCrTHelper.rollTier(both, "loot"));
        // A lowercase rarity key with another value beside Rarity must stop tiermod:epic from
        // rolling.
        both.m_41783_().m_128469_("affix_data").m_128359_("rarity", "rare");
        assertEquals("", TierCrTHelper.rollTier(both, "loot"));
    }

    @Test
    void scriptHelperSetsReadsAndClearsATier() {
        ItemStack stack = new ItemStack(1);
        TierCrTHelper.setTier(stack, "tiermod:epic");
        // An id naming no loaded tier and an invalid id both leave tiermod:epic in place.
        TierCrTHelper.setTier(stack, "tiermod:missing");
        TierCrTHelper.setTier(stack, "Bad Id!");
        assertEquals("tiermod:epic", TierCrTHelper.getTierId(stack));
        TierCrTHelper.clearTier(stack);
        assertEquals("", TierCrTHelper.getTierId(stack));
    }

    @Test
    void scriptHelperRollsByTriggerName() {
        ItemStack stack = new ItemStack(1);
        // smelt names no TriggerType, so nothing rolls and the stack stays untagged.
        assertEquals("", TierCrTHelper.rollTier(stack, "smelt"));
        assertEquals("", TierCrTHelper.getTierId(stack));
        // Trigger names match ignoring case, and a roll stores its tier on the stack.
        assertEquals("tiermod:rare", TierCrTHelper.rollTier(stack, "CRAFT"));
        assertEquals("tiermod:rare", TierCrTHelper.getTierId(stack));
    }

    @Test
    void scriptHelperListsTiersAndNames() {
        // Registry order follows the definitions; a missing or invalid id has an empty name.
        assertEquals(List.of("tiermod:rare", "tiermod:affixed", "tiermod:epic", "tiermod:odd", "tiermod:broken"), TierCrTHelper.getAllTierIds());
        assertEquals("Rare", TierCrTHelper.getDisplayName("tiermod:rare"));
        assertEquals("", TierCrTHelper.getDisplayName("tiermod:missing"));
        assertEquals("", TierCrTHelper.getDisplayName("Bad Id!"));
    }

    @Test
    void scriptsGetTheThreeBindings() {
        BindingsEvent event = new BindingsEvent();
        MinecraftForge.EVENT_BUS.post(event);
        assertEquals(Map.of("TierAPI", TierAPI.class, "TierIntegrationAPI", IntegrationAPI.class,
                "TierLootHelper", TierLootHelper.class), event.bindings);
    }

    @Test
    void scriptEventsGetTheStackOnceScriptsListen() {
        ItemStack stack = new ItemStack(1);
        // No listener yet: nothing is posted, and nothing fails.
        TierCrTHelper.rollTier(stack, "craft");
        List<Object> extras = new ArrayList<>();
        // The expected order matches TierAPI.rollTier, which posts the assigned event inside
        // setTier before the roll event; tierRoll's extra is the stack itself.
        EventGroup.get("TierMod").handlers.get("tierAssigned").listen((event, extra) -> extras.add("assigned"));
        EventGroup.get("TierMod").handlers.get("tierRoll").listen((event, extra) -> extras.add(extra));
        TierCrTHelper.rollTier(stack, "craft");
        assertEquals(List.of("assigned", stack), extras);
    }
}
