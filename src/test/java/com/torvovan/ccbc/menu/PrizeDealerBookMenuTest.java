/*
 * Tests the book menu's buy and daily-reward logic by calling button ids directly. open opens the
 * menu and returns it, count adds up an item across every inventory slot, and drawn stores today's
 * day number and reward index on the player, so the menu uses that reward instead of drawing its
 * own. The day number is the level's day time divided by 24000.
 */
package com.torvovan.ccbc.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvovan.ccbc.Printed;
import com.torvovan.ccbc.shop.DailyRewards;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import standin.Host;

class PrizeDealerBookMenuTest {
    private static PrizeDealerBookMenu open(Host host) {
        PrizeDealerBookMenu.open(host.player);
        // Relies on open having set the player's container to the book menu.
        return (PrizeDealerBookMenu) host.player.containerMenu;
    }

    private static int count(Host host, String id) {
        int total = 0;
        for (int slot = 0; slot < host.player.getInventory().getContainerSize(); slot++) {
            ItemStack stack = host.player.getInventory().getItem(slot);
            // Only stacks of the given item count toward the total.
            total += stack.is(PrizeDealerBookMenu.item(id)) ? stack.getCount() : 0;
        }
        return total;
    }

    /** Today's reward as if already drawn, so that the test knows which one it is. */
    private static void drawn(Host host, int index) {
        // Storing the current day makes the menu treat the index below as already drawn for today.
        host.player.getPersistentData().putLong("ccbcDailyRewardDay", host.level.getDayTime() / 24000L);
        host.player.getPersistentData().putInt("ccbcDailyRewardIndex", index);
    }

    @Test
    void eachSectionsButtonsTakeThePriceAndGiveTheGoods() {
        Host host = Host.start();
        open(host);
        host.give("cobblemoncasino:copper_coin", 64);
        // In this test, button 100 takes the 64 copper coins and gives two stacks of relic coins.
        host.button(100);
        assertEquals(0, count(host, "cobblemoncasino:copper_coin"));
        assertEquals(2, count(host, "cobblemoncasino:stack_of_relic_coins"));

        // Button 150 takes one of those stacks and gives a gacha machine.
        host.button(150);
        assertEquals(1, count(host, "cobblemoncasino:gacha_machine"));
        assertEquals(1, count(host, "cobblemoncasino:stack_of_relic_coins"));

        host.give("cobblemon:relic_coin_sack", 1);
        // Button 209 takes the relic coin sack and gives a basic jackpot ticket.
        String said = Printed.during(() -> host.button(209));
        assertEquals(1, count(host, "ccbc:basic_jackpot_ticket"));
        assertEquals(0, count(host, "cobblemon:relic_coin_sack"));
        assertTrue(said.contains("[action bar] Purchase complete."));
    }

    @Test
    void paymentIsAllOrNothingOverSeveralStacks() {
        Host host = Host.start();
        open(host);
        host.player.getInventory().setItem(3, new ItemStack(PrizeDealerBookMenu.item("cobblemon:relic_coin"), 10));
        host.player.getInventory().setItem(30, new ItemStack(PrizeDealerBookMenu.item("cobblemon:relic_coin"), 10));

        // The ticket costs 16 relic coins: all 10 from slot 3, then 6 of the 10 in slot 30,
        // leaving 4.
        host.button(200);
        assertEquals(1, count(host, "ccbc:basic_adventure_ticket"));
        assertTrue(host.player.getInventory().getItem(3).isEmpty());
        assertEquals(4, host.player.getInventory().getItem(30).getCount());

        // The four remaining coins are short of the price, so nothing is taken and no ticket is
        // given.
        String said = Printed.during(() -> host.button(200));
        assertTrue(said.contains("[action bar] Not enough currency."));
        assertEquals(4, count(host, "cobblemon:relic_coin"));
        assertEquals(1, count(host, "ccbc:basic_adventure_ticket"));
    }

    @Test
    void idsOutsideEachSectionsOffersAreNotPurchases() {
        Host host = Host.start();
        PrizeDealerBookMenu menu = open(host);
        host.give("cobblemoncasino:copper_coin", 64);
        // None of these ids is an offer, so each call returns false and no coin is spent.
        for (int id : new int[] {99, 105, 149, 159, 212, 299, 301}) {
            assertFalse(menu.clickMenuButton(host.player, id), String.valueOf(id));
        }
        assertEquals(64, count(host, "cobblemoncasino:copper_coin"));
        // 104 is an offer in the coin section and is accepted.
        assertTrue(menu.clickMenuButton(host.player, 104));
    }

    @Test
    void theDailyRewardIsClaimedOnceADay() {
        Host host = Host.start();
        drawn(host, 11);
        PrizeDealerBookMenu menu = open(host);
        // The menu reports the stored index instead of drawing a new one.
        assertEquals(11, menu.dailyRewardIndex());

        assertTrue(Printed.during(() -> host.button(300)).contains("[action bar] Daily reward claimed: "));
        assertEquals(1, count(host, "minecraft:diamond"));
        assertFalse(menu.canClaimDailyReward());
        // A second claim on the same day is refused and gives no second diamond.
        assertTrue(Printed.during(() -> host.button(300)).contains("[action bar] Today's reward has already been claimed."));
        assertEquals(1, count(host, "minecraft:diamond"));

        // Adding 24000 moves to the next day number, so the claim becomes available again.
        host.level.setDayTime(host.level.getDayTime() + 24000L);
        drawn(host, 11);
        host.button(300);
        assertEquals(2, count(host, "minecraft:diamond"));
    }

    @Test
    void theRewardIsDrawnOnceADayAndKeptOnThePlayer() {
        Host host = Host.start();
        int first = open(host).dailyRewardIndex();
        // Opening the menu again on the same day keeps the same index.
        assertEquals(first, open(host).dailyRewardIndex());
        assertEquals(first, host.player.getPersistentData().getInt("ccbcDailyRewardIndex"));
        // At day time 0 the stored day is 0.
        assertEquals(0L, host.player.getPersistentData().getLong("ccbcDailyRewardDay"));

        host.level.setDayTime(24000L);
        PrizeDealerBookMenu menu = open(host);
        // Day time 24000 is day 1, so opening the menu draws again and stores the new day.
        assertEquals(1L, host.player.getPersistentData().getLong("ccbcDailyRewardDay"));
        assertTrue(menu.canClaimDailyReward());
    }

    @Test
    void anEmptyRewardLeavesTheDayUnclaimed() {
        Host host = Host.start();
        // Reward 6 comes from a mod that is not installed.
        drawn(host, 6);
        PrizeDealerBookMenu menu = open(host);
        host.button(300);
        assertTrue(menu.canClaimDailyReward());
        // An empty reward stores no claim day, so the day stays claimable.
        assertFalse(host.player.getPersistentData().contains("ccbcDailyClaimDay"));
        assertTrue(host.player.getInventory().getItem(0).isEmpty());
    }

    @Test
    void outOfRangeRewardIndexesGiveNothing() {
        // Indexes below 0 or at size() or above give an empty stack.
        assertTrue(DailyRewards.stack(-1).isEmpty());
        assertTrue(DailyRewards.stack(DailyRewards.size()).isEmpty());
        // The host is started only before the in-range lookup, which has to resolve a real item.
        Host.start();
        assertTrue(DailyRewards.stack(11).is(Items.DIAMOND));
    }
}
