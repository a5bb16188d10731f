/*
 * Tests the chest-style dealer menu, in which slots stand for buttons. In these tests, slots 0 to
 * 3 are the section tabs, 7 and 8 are the page arrows, and offers start at slot 11. A PICKUP click
 * on an offer tries to buy it. open returns the player's open container, and slot reads the item
 * shown in a slot.
 */
package com.torvovan.ccbc.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvovan.ccbc.Printed;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.Host;

class PrizeDealerMenuTest {
    private static AbstractContainerMenu open(Host host) {
        PrizeDealerMenu.open(host.player);
        return host.player.containerMenu;
    }

    private static ItemStack slot(AbstractContainerMenu menu, int slot) {
        return menu.slots.get(slot).getItem();
    }

    @Test
    void fourNamedTabsAndPagedOffersThatCanBeBought() {
        Host host = Host.start();
        AbstractContainerMenu menu = open(host);
        String[] names = {"Coin exchange", "Casino equipment", "Gachapon tickets", "Daily rewards"};
        for (int tab = 0; tab < names.length; tab++) {
            assertEquals(names[tab], slot(menu, tab).getHoverName().getString());
            // Every tab slot shows a real item, not air.
            assertTrue(!slot(menu, tab).is(PrizeDealerBookMenu.item("minecraft:air")));
        }

        // Clicking slot 1 switches to the equipment section on its first page.
        menu.clicked(1, 0, ClickType.PICKUP, host.player);
        assertTrue(slot(menu, 11).is(PrizeDealerBookMenu.item("cobblemoncasino:gacha_machine")));
        assertTrue(slot(menu, 26).is(PrizeDealerBookMenu.item("cobblemoncasino:slot_machine")));
        assertEquals("Next page", slot(menu, 8).getHoverName().getString());
        // Slot 7, the back arrow, is empty on the first page.
        assertTrue(slot(menu, 7).isEmpty());

        // Slot 8 moves to the second page, whose offers end before slot 20.
        menu.clicked(8, 0, ClickType.PICKUP, host.player);
        assertTrue(slot(menu, 11).is(PrizeDealerBookMenu.item("cobblemoncasino:chip_table")));
        assertTrue(slot(menu, 17).is(PrizeDealerBookMenu.item("cobblemoncasino:wallet")));
        assertTrue(slot(menu, 20).isEmpty());
        assertEquals("Previous page", slot(menu, 7).getHoverName().getString());
        assertTrue(slot(menu, 8).isEmpty());
        // On the last page slot 8 is empty, so clicking it leaves the page unchanged.
        menu.clicked(8, 0, ClickType.PICKUP, host.player);
        assertTrue(slot(menu, 11).is(PrizeDealerBookMenu.item("cobblemoncasino:chip_table")));

        // The wallet costs three stacks of relic coins.
        host.give("cobblemoncasino:stack_of_relic_coins", 2);
        // Two stacks are short of the price, so the purchase is refused.
        assertTrue(Printed.during(() -> menu.clicked(17, 0, ClickType.PICKUP, host.player)).contains("[action bar] Not enough currency."));
        // Both stacks are kept.
        assertEquals(2, host.player.getInventory().getItem(0).getCount());
        host.give("cobblemoncasino:stack_of_relic_coins", 1);
        menu.clicked(17, 0, ClickType.PICKUP, host.player);
        // With three stacks the wallet is bought, and it lands in slot 0, freed when the coins
        // were taken.
        assertTrue(host.player.getInventory().getItem(0).is(PrizeDealerBookMenu.item("cobblemoncasino:wallet")));
    }

    @Test
    void displaySlotsCannotBeTakenAndTheDailyTabShowsItsPlaceholder() {
        Host host = Host.start();
        AbstractContainerMenu menu = open(host);
        // Slot 3 opens the daily tab, which shows only a placeholder at slot 13.
        menu.clicked(3, 0, ClickType.PICKUP, host.player);
        assertEquals("Daily rewards are coming soon", slot(menu, 13).getHoverName().getString());
        menu.clicked(13, 0, ClickType.PICKUP, host.player);
        // A pickup click on a display slot leaves nothing on the cursor, and the placeholder stays
        // where it was.
        assertTrue(menu.getCarried().isEmpty());
        assertEquals("Daily rewards are coming soon", slot(menu, 13).getHoverName().getString());
    }
}
