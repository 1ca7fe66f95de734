package com.rallarel.integration.crafttweaker;

import com.rallarel.api.RollContext;
import com.rallarel.api.TierAPI;
import com.rallarel.api.TriggerType;
import com.rallarel.core.Tier;
import com.rallarel.core.TierDisplay;

import java.util.Collection;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.common.Mod;

/**
 * CraftTweaker integration for RallaRel.
 * Provides helper methods to query and set item tiers.
 */
@Mod(TierModCraftTweaker.MODID)
public final class TierModCraftTweaker {
    public static final String MODID = "tiermod_crafttweaker";

    /**
     * Helper class for tier operations.
     */
    public static final class TierCrTHelper {
        private TierCrTHelper() {}

        /**
         * Gets the tier ID string for an item.
         *
         * @param stack the item stack
         * @return the tier ID string, or empty if no tier
         */
        public static String getTierId(final ItemStack stack) {
            // "" stands for "no tier", so script callers test for an empty string, not null.
            return TierAPI.getTier(stack)
                    .map(tier -> tier.id().toString())
                    .orElse("");
        }

        /**
         * Sets the tier on an item stack.
         *
         * @param stack the item stack
         * @param tierId the tier ID to set
         */
        public static void setTier(final ItemStack stack, final String tierId) {
            // A null result leaves the stack's current tier untouched, so an unparsable ID is
            // silently ignored rather than clearing or throwing.
            final ResourceLocation id = ResourceLocation.m_135820_(tierId);
            if (id != null) {
                TierAPI.setTier(stack, id);
            }
        }

        /**
         * Clears the tier from an item stack.
         *
         * @param stack the item stack
         */
        public static void clearTier(final ItemStack stack) {
            TierAPI.clearTier(stack);
        }

        /**
         * Rolls a new tier for an item stack.
         *
         * @param stack the item stack
         * @param trigger the trigger type name
         * @return the new tier ID, or empty if the trigger is unknown or no tier was rolled
         */
        public static String rollTier(final ItemStack stack, final String trigger) {
            // An unknown trigger name returns "" before any roll happens, so it looks the same to
            // callers as a roll that produced no tier.
            final TriggerType type = TriggerType.fromString(trigger).orElse(null);
            if (type == null) return "";

            return TierAPI.rollTier(stack, type, RollContext.empty())
                    .map(tier -> tier.id().toString())
                    .orElse("");
        }

        /**
         * Gets all registered tier IDs.
         *
         * @return collection of tier ID strings
         */
        public static Collection<String> getAllTierIds() {
            // Builds a fresh list on every call, in the order getAllTiers yields.
            return TierAPI.getAllTiers().stream()
                    .map(tier -> tier.id().toString())
                    .collect(Collectors.toList());
        }

        /**
         * Gets the display name for a tier ID.
         * @param tierId the tier ID string
         * @return the display name, or empty if the ID is invalid or unknown
         */
        public static String getDisplayName(final String tierId) {
            // An unparsable ID and an unregistered one both come back as "", never as an
            // exception.
            final ResourceLocation id = ResourceLocation.m_135820_(tierId);
            if (id == null) return "";

            return TierAPI.registry().getTier(id)
                    .map(Tier::display)
                    .map(TierDisplay::name)
                    .orElse("");
        }
    }
}
