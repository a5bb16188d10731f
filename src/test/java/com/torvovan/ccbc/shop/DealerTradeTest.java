/*
 * Checks that DealerTrade and PrizeDealerTab refuse input outside their limits, and that
 * PrizeDealerShop.build lays the tabs' offers out as NBT in a single Recipes list.
 */
package com.torvovan.ccbc.shop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.ListTag;
import org.junit.jupiter.api.Test;

class DealerTradeTest {
    @Test
    void tradesAndTabsRefuseWhatTheShopCannotHold() {
        // An id made only of a space counts as blank, the same as an empty id.
        assertThrows(IllegalArgumentException.class, () -> new DealerTrade(" ", 1, "minecraft:emerald", 1));
        assertThrows(IllegalArgumentException.class, () -> new DealerTrade("minecraft:emerald", 1, "", 1));
        assertThrows(IllegalArgumentException.class, () -> new DealerTrade("minecraft:emerald", 0, "minecraft:diamond", 1));
        // Counts run from 1 to 64: zero and 65 throw, while 64 is accepted on the next line.
        assertThrows(IllegalArgumentException.class, () -> new DealerTrade("minecraft:emerald", 1, "minecraft:diamond", 65));
        assertEquals(64, new DealerTrade("minecraft:emerald", 64, "minecraft:diamond", 64).buyCount());
        assertThrows(IllegalArgumentException.class, () -> new PrizeDealerTab("", List.of()));

        List<DealerTrade> offers = new ArrayList<>(List.of(new DealerTrade("minecraft:emerald", 1, "minecraft:diamond", 1)));
        PrizeDealerTab tab = new PrizeDealerTab("tab", offers);
        // Clearing the caller's list must still leave the tab with its one offer, so the tab keeps
        // a list of its own.
        offers.clear();
        assertEquals(1, tab.offers().size());
    }

    @Test
    void theShopFlattensEveryTabInOrder() {
        ListTag offers = (ListTag) PrizeDealerShop.build().offersNbt.get("Recipes");
        assertEquals(26, offers.size());
        // Entry 5 must match the first casino equipment offer, and entry 25, the last of 26, must
        // match gachapon ticket offer 11; both are compared as NBT strings.
        assertEquals(PrizeDealerTabs.casinoEquipment().offers().get(0).toNbt().toString(), offers.get(5).toString());
        assertEquals(PrizeDealerTabs.gachaponTickets().offers().get(11).toNbt().toString(), offers.get(25).toString());
    }
}
