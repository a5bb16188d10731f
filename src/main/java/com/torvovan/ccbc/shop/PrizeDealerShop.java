/*
 * Flattens every tab's trades into one offer list and wraps it, with fixed profession, suit and
 * workstation values, into the shop data the dealer uses.
 */
package com.torvovan.ccbc.shop;

import net.minecraft.nbt.ListTag;
import net.narrnouille.cobblemoncasino.villager.VillagerTradeHelper;

/**
 * Assembles the dealer's shop data from {@link PrizeDealerTabs}.
 */
public final class PrizeDealerShop {

    /** The profession and workstation ids the dealer wears. */
    private static final String PROFESSION = "cobblemoncasino:casino_worker";
    private static final String JOB_BLOCK = "cobblemoncasino:chip_table";
    private static final int SUIT_ID = 1;

    private PrizeDealerShop() {
    }

    public static VillagerTradeHelper.ShopData build() {
        ListTag offers = new ListTag();
        // Tabs come in PrizeDealerTabs.all() order and trades in tab order, so the daily rewards
        // tab, which holds none, adds nothing.
        for (PrizeDealerTab tab : PrizeDealerTabs.all()) {
            for (DealerTrade trade : tab.offers()) {
                offers.add(trade.toNbt());
            }
        }

        return new VillagerTradeHelper.ShopData(
                new ListTag(), PROFESSION, SUIT_ID, JOB_BLOCK
        ).withOffers(VillagerTradeHelper.makeVanillaShopCompound(offers));
    }
}
