/*
 * Maps each Adventure ticket item id to five rarity weights, ordered COMMON to LEGENDARY, and
 * resolves a held item's id to its tier.
 */
package com.torvovan.ccbc.gacha;

import java.util.Arrays;
import java.util.Optional;

/** Adventure tickets and their rarity weights: Common -> Legendary. */
public enum AdventureTicketTier {
    /**
     * BASIC totals 900, with legendary at 1 in 900. PREMIUM and ROYAL each total 1000, and ROYAL
     * puts 700 on rare.
     */
    BASIC(
            "ccbc:basic_adventure_ticket",
            700,
            180,
            15,
            4,
            1
    ),
    PREMIUM(
            "ccbc:premium_adventure_ticket",
            100,
            400,
            460,
            38,
            2
    ),
    ROYAL(
            "ccbc:royal_adventure_ticket",
            5,
            95,
            700,
            195,
            5
    );

    private final String itemId;
    private final int[] rarityWeights;

    /**
     * The weights are positional varargs: the first is COMMON and the fifth is LEGENDARY.
     */
    AdventureTicketTier(String itemId, int... rarityWeights) {
        this.itemId = itemId;
        this.rarityWeights = rarityWeights;
    }

    /** Returns a defensive copy used by {@link AdventureRewards}. */
    public int[] rarityWeights() {
        return rarityWeights.clone();
    }

    public static Optional<AdventureTicketTier> fromItemId(String itemId) {
        // Exact, case-sensitive match. An unknown id gives an empty Optional, which
        // GachaponCurrencyBlocker takes as a cue to try the next ticket family.
        return Arrays.stream(values())
                .filter(tier -> tier.itemId.equals(itemId))
                .findFirst();
    }
}
