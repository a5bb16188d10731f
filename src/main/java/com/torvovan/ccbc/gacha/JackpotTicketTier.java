/*
 * Jackpot ticket tiers, each tying a ticket item id to five rarity weights that `JackpotRewards`
 * reads in rarity declaration order.
 */
package com.torvovan.ccbc.gacha;

import java.util.Arrays;
import java.util.Optional;

public enum JackpotTicketTier {
    /**
     * BASIC weights total 900, while PREMIUM and ROYAL each total 1000.
     */
    BASIC("ccbc:basic_jackpot_ticket", 700, 180, 15, 4, 1),
    PREMIUM("ccbc:premium_jackpot_ticket", 100, 400, 460, 38, 2),
    ROYAL("ccbc:royal_jackpot_ticket", 5, 95, 700, 195, 5);

    private final String itemId;
    private final int[] rarityWeights;

    JackpotTicketTier(String itemId, int... rarityWeights) {
        this.itemId = itemId;
        this.rarityWeights = rarityWeights;
    }

    public int[] rarityWeights() {
        // Returns a clone so callers cannot alter the array that the enum constant shares.
        return rarityWeights.clone();
    }

    /**
     * Requires an exact id match, and returns an empty `Optional` for an unknown item.
     */
    public static Optional<JackpotTicketTier> fromItemId(String itemId) {
        return Arrays.stream(values())
                .filter(tier -> tier.itemId.equals(itemId))
                .findFirst();
    }
}
