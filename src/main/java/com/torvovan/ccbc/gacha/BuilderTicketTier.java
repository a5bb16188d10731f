/*
 * Maps each builder ticket item id to the five rarity weights used when that ticket is rolled;
 * BASIC sums to 900, PREMIUM and ROYAL to 1000.
 */
package com.torvovan.ccbc.gacha;

import java.util.Arrays;
import java.util.Optional;

public enum BuilderTicketTier {
    BASIC("ccbc:basic_builder_ticket", 700, 180, 15, 4, 1),
    PREMIUM("ccbc:premium_builder_ticket", 100, 400, 460, 38, 2),
    ROYAL("ccbc:royal_builder_ticket", 5, 95, 700, 195, 5);

    private final String itemId;
    private final int[] rarityWeights;

    BuilderTicketTier(String itemId, int... rarityWeights) {
        this.itemId = itemId;
        this.rarityWeights = rarityWeights;
    }

    public int[] rarityWeights() {
        // Returns a copy so callers cannot alter the tier's stored weights.
        return rarityWeights.clone();
    }

    public static Optional<BuilderTicketTier> fromItemId(String itemId) {
        return Arrays.stream(values()).filter(tier -> tier.itemId.equals(itemId)).findFirst();
    }
}
