/*
 * Defines the dealer's catalogue as four tabs of trades, each trade built from a namespace prefix
 * plus an item id. all() rebuilds every tab and trade on each call, and each PrizeDealerTab keeps
 * its own copy of the list. Flattened, the 26 trades sit as currency exchange at 0 to 4, equipment
 * at 5 to 13 and tickets at 14 to 25; reordering the list in all() or within a tab shifts these
 * positions. Every trade passes DealerTrade's checks as it is built, so one bad count makes the
 * whole call to all() throw.
 */
package com.torvovan.ccbc.shop;

import java.util.List;

/**
 * The whole shop, as a list of tabs.
 *
 * <p>When the catalogue is flattened, offers are laid out in {@link #all()} order.
 */
public final class PrizeDealerTabs {

    /**
     * Prefixes joined to bare ids to form full item ids, e.g. CASINO + "gold_coin" gives
     * "cobblemoncasino:gold_coin".
     */
    private static final String CASINO = "cobblemoncasino:";
    private static final String COBBLEMON = "cobblemon:";

    private PrizeDealerTabs() {
    }

    public static List<PrizeDealerTab> all() {
        return List.of(
                currencyExchange(),
                casinoEquipment(),
                gachaponTickets(),
                dailyRewards()
        );
    }

    // ── Currency exchange. ──────────────────────────────────────────────────────────────────

    public static PrizeDealerTab currencyExchange() {
        // Each trade takes its first item as payment and gives the second: 64 copper coins buy 2
        // stacks of relic coins.
        return new PrizeDealerTab("currency_exchange", List.of(
                copperCoins(),
                ironCoins(),
                goldCoin(),
                diamondCoin(),
                emerald()
        ));
    }

    // ── Casino equipment: the casino's own items, bought for coins, one each. ───────────────

    public static PrizeDealerTab casinoEquipment() {
        // Each piece is sold as a count of 1, so only the price item and its count differ from row
        // to row.
        return new PrizeDealerTab("casino_equipment", List.of(
                equipment("gacha_machine", CASINO + "stack_of_relic_coins", 1),
                equipment("event_gacha_machine", CASINO + "handful_of_relic_coins", 1),
                equipment("plushies_gacha_machine", CASINO + "handful_of_relic_coins", 1),
                equipment("pokemon_gacha_machine", COBBLEMON + "relic_coin_sack", 1),
                equipment("blackjack_table", CASINO + "stack_of_relic_coins", 2),
                equipment("slot_machine", CASINO + "stack_of_relic_coins", 1),
                equipment("chip_table", CASINO + "stack_of_relic_coins", 2),
                equipment("casino_scoreboard", CASINO + "stack_of_relic_coins", 3),
                equipment("wallet", CASINO + "stack_of_relic_coins", 3)
        ));
    }

    // ── Gachapon tickets. ───────────────────────────────────────────────────────────────────
    public static PrizeDealerTab gachaponTickets() {
        return new PrizeDealerTab("gachapon_tickets", List.of(
                basicAdventureTicket(),
                premiumAdventureTicket(),
                royalAdventureTicket(),
                basicFarmingTicket(),
                premiumFarmingTicket(),
                royalFarmingTicket(),
                basicBuilderTicket(),
                premiumBuilderTicket(),
                royalBuilderTicket(),
                basicJackpotTicket(),
                premiumJackpotTicket(),
                royalJackpotTicket()
        ));
    }

    // ── Daily rewards: holds no trades; the items live in DailyRewards. ─────────────────────
    public static PrizeDealerTab dailyRewards() {
        // Kept as a tab with an empty trade list so it still appears in all(); its rewards are
        // resolved by DailyRewards, not as trades.
        return new PrizeDealerTab("daily_rewards", List.of());
    }

    // ── Exchanges. ──────────────────────────────────────────────────────────────────────────

    private static DealerTrade copperCoins() {
        // 64 is the largest count DealerTrade accepts, so this price cannot grow without throwing.
        return new DealerTrade(CASINO + "copper_coin", 64, CASINO + "stack_of_relic_coins", 2);
    }

    private static DealerTrade ironCoins() {
        return new DealerTrade(CASINO + "iron_coin", 64, COBBLEMON + "relic_coin", 1);
    }

    private static DealerTrade goldCoin() {
        return new DealerTrade(CASINO + "gold_coin", 1, CASINO + "handful_of_relic_coins", 1);
    }

    private static DealerTrade diamondCoin() {
        return new DealerTrade(CASINO + "diamond_coin", 1, COBBLEMON + "relic_coin_sack", 2);
    }

    private static DealerTrade emerald() {
        return new DealerTrade("minecraft:emerald", 1, COBBLEMON + "relic_coin", 2);
    }

    // ── Gachapon tickets. ───────────────────────────────────────────────────────────────────

    private static DealerTrade basicAdventureTicket() {
        // Prices rise by tier: basic adventure costs 16 relic coins, premium one sack, royal eight
        // sacks.
        return ticket("basic_adventure_ticket", COBBLEMON + "relic_coin", 16);
    }

    private static DealerTrade premiumAdventureTicket() {
        return ticket("premium_adventure_ticket", COBBLEMON + "relic_coin_sack", 1);
    }

    private static DealerTrade royalAdventureTicket() {
        return ticket("royal_adventure_ticket", COBBLEMON + "relic_coin_sack", 8);
    }

    private static DealerTrade basicFarmingTicket() {
        return ticket("basic_farming_ticket", COBBLEMON + "relic_coin", 1);
    }

    private static DealerTrade premiumFarmingTicket() {
        return ticket("premium_farming_ticket", COBBLEMON + "relic_coin_pouch", 1);
    }

    private static DealerTrade royalFarmingTicket() {
        return ticket("royal_farming_ticket", COBBLEMON + "relic_coin_sack", 1);
    }

    private static DealerTrade basicBuilderTicket() {
        return ticket("basic_builder_ticket", COBBLEMON + "relic_coin", 1);
    }

    private static DealerTrade premiumBuilderTicket() {
        return ticket("premium_builder_ticket", COBBLEMON + "relic_coin_pouch", 1);
    }

    private static DealerTrade royalBuilderTicket() {
        return ticket("royal_builder_ticket", COBBLEMON + "relic_coin_sack", 1);
    }

    /**
     * Jackpot tickets start at one sack and step to 8 and 64 sacks, the steepest of the four
     * ticket lines.
     */
    private static DealerTrade basicJackpotTicket() {
        return ticket("basic_jackpot_ticket", COBBLEMON + "relic_coin_sack", 1);
    }

    private static DealerTrade premiumJackpotTicket() {
        return ticket("premium_jackpot_ticket", COBBLEMON + "relic_coin_sack", 8);
    }

    private static DealerTrade royalJackpotTicket() {
        // Sixty-four sacks sits exactly on DealerTrade's upper bound; any higher price throws when
        // the tab is built.
        return ticket("royal_jackpot_ticket", COBBLEMON + "relic_coin_sack", 64);
    }

    // ── Plumbing. ───────────────────────────────────────────────────────────────────────────

    /** One ccbc ticket for the given price. */
    private static DealerTrade ticket(String ticketId, String priceItem, int priceCount) {
        // Payment comes first and the ticket second, so the argument order here is the reverse of
        // this helper's own parameters.
        return new DealerTrade(priceItem, priceCount, CCBC + ticketId, 1);
    }

    /** One casino item bought outright for the given price. */
    private static DealerTrade equipment(String itemId, String priceItem, int priceCount) {
        return new DealerTrade(priceItem, priceCount, CASINO + itemId, 1);
    }

    /**
     * A compile-time constant, so it is inlined into ticket and declaring it last is harmless.
     */
    private static final String CCBC = "ccbc:";
}
