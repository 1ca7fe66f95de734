/*
 * Registers two item condition types with IntegrationAPI once common setup runs: the constructor
 * hooks the setup event on the mod bus, the handler queues registration as deferred work, and each
 * parser turns a JSON value into a Condition that reads the item stack from the evaluation
 * context. A context without an item makes either condition false. Both checks read the item's
 * affix_data compound: the affix check tries an exact key and then a case-insensitive scan, and
 * the rarity check reads a lowercase or capitalised string key.
 */
package com.rallarel.integration.apotheosis;

import com.google.gson.JsonElement;
import com.rallarel.api.IntegrationAPI;
import com.rallarel.core.condition.Condition;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * 阿波神域联动：为 tiermod 注册 Apotheosis 特有的条件类型。
 * <ol>
 *   <li>hasAffix：物品带有指定的 Apotheosis 词条（affix）。</li>
 *   <li>apotheosisRarity：物品的 Apotheosis 稀有度与给定值一致（不区分大小写）。</li>
 * </ol>
 */
@Mod(TierModApotheosis.MODID)
public final class TierModApotheosis {

    public static final String MODID = "tiermod_apotheosis";

    /** Apotheosis 在物品 NBT 上写入词条数据的根 tag。 */
    private static final String APOTH_AFFIX_ROOT = "affix_data";

    public TierModApotheosis() {
        // Registration waits for the common setup event instead of running in the constructor.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(TierModApotheosis::onCommonSetup);
    }

    // ---------------------------------------------------------------------------------------------
    // 条件类型注册
    // ---------------------------------------------------------------------------------------------

    private static void onCommonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs registerConditions as queued work after the event's handlers, not
        // inside the handler itself.
        event.enqueueWork(TierModApotheosis::registerConditions);
    }

    private static void registerConditions() {
        IntegrationAPI.registerConditionType("hasAffix", TierModApotheosis::parseHasAffix);
        IntegrationAPI.registerConditionType("apotheosisRarity", TierModApotheosis::parseApotheosisRarity);
    }

    private static Condition parseHasAffix(JsonElement element, String section) {
        // A non-primitive value yields an empty id, which hasApotheosisAffix rejects as blank, so
        // that condition always evaluates to false.
        String affixId = element.isJsonPrimitive() ? element.getAsString() : "";
        return ctx -> ctx.itemStack()
                .map(stack -> hasApotheosisAffix(stack, affixId))
                .orElse(false);
    }

    private static Condition parseApotheosisRarity(JsonElement element, String section) {
        // A non-primitive value gives an empty expected rarity, and an empty rarity never
        // matches, not even an item without one.
        String rarity = element.isJsonPrimitive() ? element.getAsString() : "";
        return ctx -> ctx.itemStack()
                .map(stack -> !rarity.isEmpty() && apotheosisRarity(stack).equalsIgnoreCase(rarity))
                .orElse(false);
    }

    /** 是否包含 Apotheosis 词条（NBT 写 affix_data）。 */
    static boolean hasApotheosisAffix(ItemStack stack, String affixId) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || affixId == null || affixId.isBlank()) {
            return false;
        }
        // affix_data 必须是复合标签（10 = TAG_COMPOUND）
        if (!tag.m_128425_(APOTH_AFFIX_ROOT, 10)) {
            return false;
        }
        CompoundTag affixData = tag.m_128469_(APOTH_AFFIX_ROOT);
        // The exact lookup runs first; for example, id "sharp" misses a stored key "Sharp" here
        // but matches in the scan below.
        if (affixData.m_128441_(affixId)) {
            return true;
        }
        // 后备：不区分大小写扫描所有键
        return affixData.m_128431_().stream().anyMatch(k -> k.equalsIgnoreCase(affixId));
    }

    /** 读取 Apotheosis 词条的稀有度字符串，无则空串。 */
    static String apotheosisRarity(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128425_(APOTH_AFFIX_ROOT, 10)) {
            return "";
        }
        CompoundTag affixData = tag.m_128469_(APOTH_AFFIX_ROOT);
        // The lowercase key is read before the capitalised one, so it wins when both exist.
        if (affixData.m_128425_("rarity", 8)) {  // 8 = TAG_STRING
            return affixData.m_128461_("rarity");
        }
        if (affixData.m_128425_("Rarity", 8)) {
            return affixData.m_128461_("Rarity");
        }
        // An empty result never matches, because parseApotheosisRarity rejects an empty expected
        // rarity before comparing.
        return "";
    }
}
