package com.torvovan.ccbc.shop;

import java.util.List;

/**
 * One tab of the prize dealer: an id and the trades it holds.
 */
public record PrizeDealerTab(String id, List<DealerTrade> offers) {

    public PrizeDealerTab {
        if (id.isBlank()) {
            throw new IllegalArgumentException("Tab id cannot be blank");
        }
        // Copying makes offers immutable and detached from the caller's list; a null list or null
        // element throws.
        offers = List.copyOf(offers);
    }
}
