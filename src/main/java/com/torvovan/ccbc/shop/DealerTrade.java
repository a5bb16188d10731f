/*
 * Holds one dealer offer as item ids and counts, validates them on construction, and turns itself
 * into offer NBT through VillagerTradeHelper.
 */
package com.torvovan.ccbc.shop;

import net.minecraft.nbt.CompoundTag;
import net.narrnouille.cobblemoncasino.villager.VillagerTradeHelper;

/**
 * One trade: what the player pays and what they receive.
 */
public record DealerTrade(String buyItem, int buyCount, String sellItem, int sellCount) {

    public DealerTrade {
        if (buyItem.isBlank() || sellItem.isBlank()) {
            throw new IllegalArgumentException("Trade item ids cannot be blank");
        }
        // Both counts are checked, so a price of 65 coins throws here rather than later when the
        // NBT is made.
        if (buyCount < 1 || sellCount < 1 || buyCount > 64 || sellCount > 64) {
            throw new IllegalArgumentException("Trade stack sizes must be between 1 and 64");
        }
    }

    public CompoundTag toNbt() {
        return VillagerTradeHelper.makeVanillaOffer(buyItem, buyCount, sellItem, sellCount);
    }
}
