/*
 * Covers how gacha machines react to items used on them. Each ticket family works only on its own
 * machine and pays out twenty ticks after insertion. A rolling machine refuses a second ticket,
 * while other tickets, coins and items are refused and kept. A player who leaves before the payout
 * has the prize dropped on the machine, creative players keep their ticket, and an empty reward
 * gives nothing. withMachine places a machine and pins the level's random; use records printed
 * output while asserting the block use result.
 */
package com.torvovan.ccbc.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvovan.ccbc.Printed;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import org.junit.jupiter.api.Test;
import standin.Host;

class GachaponCurrencyBlockerTest {
    /**
     * Machine position shared by all tests; the expected drop coordinates are derived from it.
     */
    private static final BlockPos MACHINE = new BlockPos(0, 64, -3);

    /** A host whose level rolls the first rarity and the first reward of its pool. */
    private static Host withMachine(String machine) {
        Host host = Host.start();
        // The random maps a bound to a draw; always 0 picks the first rarity and the first reward
        // in its pool.
        host.level.random = bound -> 0;
        host.setBlock(MACHINE, "cobblemoncasino:" + machine);
        return host;
    }

    private static String use(Host host, BlockPos pos) {
        // Every use in these tests is expected to return FAIL, whether the ticket is taken or
        // refused.
        return Printed.during(() -> assertEquals(InteractionResult.FAIL, host.player.useItemOn(pos, Direction.NORTH)));
    }

    @Test
    void eachFamilysTicketPaysOnItsOwnMachineTwentyTicksLater() {
        // Each row gives the machine block, the ticket family, its display name and the expected
        // start of the first common reward's stack text.
        String[][] families = {
                {"gacha_machine", "adventure", "Adventure", "64 minecraft:copper_ingot"},
                {"event_gacha_machine", "farming", "Farming", "16 minecraft:apple"},
                {"plushies_gacha_machine", "builder", "Builder", "64 minecraft:cherry_planks"},
                {"pokemon_gacha_machine", "jackpot", "Jackpot", "1 minecraft:diamond"}};
        for (String[] family : families) {
            Host host = withMachine(family[0]);
            host.give("ccbc:basic_" + family[1] + "_ticket", 1);

            assertTrue(use(host, MACHINE).contains("[action bar] " + family[2] + " ticket inserted."));
            assertTrue(host.player.getInventory().getItem(0).isEmpty());
            // Nineteen ticks print no reward, so the payout has not happened yet.
            assertFalse(Printed.during(() -> host.tick(19)).contains("reward"));
            String paid = Printed.during(() -> host.tick(1));
            // On the twentieth tick, effects appear at the machine's own coordinates.
            assertTrue(paid.contains("[particles] common at 0 64 -3"), paid);
            assertTrue(paid.contains("[sound] common"));
            assertTrue(paid.contains("[firework] common"));
            assertTrue(paid.contains("[chat] " + family[2] + " reward: "));
            // ItemStack.toString begins with the count and item id, for example "64
            // minecraft:copper_ingot".
            assertTrue(host.player.getInventory().getItem(0).toString().startsWith(family[3]), family[2]);
        }
    }

    @Test
    void aBusyMachineRefusesAndEitherHalfReachesIt() {
        Host host = withMachine("gacha_machine");
        host.give("ccbc:basic_adventure_ticket", 2);
        // The click goes to the block above the machine, and the two-block machine still takes the
        // ticket.
        assertTrue(use(host, MACHINE.above()).contains("Adventure ticket inserted."));
        // The second ticket is refused while the first roll is running.
        assertTrue(use(host, MACHINE).contains("[action bar] This gachapon is already rolling."));
        // Of the two tickets, only the first was taken.
        assertEquals(1, host.player.getInventory().getItem(0).getCount());
    }

    @Test
    void otherTicketsCoinsAndItemsAreRefusedAndKept() {
        Host host = withMachine("event_gacha_machine");
        host.give("ccbc:royal_adventure_ticket", 1);
        host.give("cobblemoncasino:gold_coin", 1);
        host.give("minecraft:dirt", 1);

        // A ticket from another family is refused with a message that names the machine it belongs
        // to.
        assertTrue(use(host, MACHINE).contains("[action bar] This ticket belongs to the Adventure gachapon."));
        host.player.getInventory().selected = 1;
        // The gold coin is refused with no message at all.
        assertEquals("", use(host, MACHINE));
        host.player.getInventory().selected = 2;
        assertTrue(use(host, MACHINE).contains("[action bar] This gachapon only accepts its matching CCBC tickets."));
        host.player.getInventory().selected = 3;
        assertTrue(use(host, MACHINE).contains("[action bar] This gachapon only accepts its matching CCBC tickets."));
        // The refused ticket, coin and dirt are all still in slots 0 to 2.
        for (int slot = 0; slot < 3; slot++) {
            assertEquals(1, host.player.getInventory().getItem(slot).getCount());
        }
        // Blocks that are no gacha machine are left to the game.
        host.player.getInventory().selected = 0;
        // No machine stands at this position, so the handler passes the click on.
        assertEquals(InteractionResult.PASS, host.player.useItemOn(new BlockPos(9, 64, 9), Direction.UP));
    }

    @Test
    void aPlayerGoneBeforeThePayoutGetsItDroppedOnTheMachine() {
        Host host = withMachine("gacha_machine");
        host.give("ccbc:basic_adventure_ticket", 1);
        use(host, MACHINE);
        // The player is removed from the server before the twenty-tick payout.
        host.server.getPlayerList().remove(host.player);
        host.tick(20);

        // After the player is removed, the dropped prize is the first entity in the level.
        ItemEntity dropped = (ItemEntity) host.level.getEntities().get(0);
        // 64 is the count from the adventure row above, the first common reward.
        assertEquals(64, dropped.getItem().getCount());
        // The drop position is the machine at (0, 64, -3) plus (0.5, 1, 0.5), giving (0.5, 65.0,
        // -2.5), the top centre of the block.
        assertEquals(0.5D, dropped.getX());
        assertEquals(65.0D, dropped.getY());
        assertEquals(-2.5D, dropped.getZ());
    }

    @Test
    void creativePlayersKeepTheirTicket() {
        Host host = withMachine("pokemon_gacha_machine");
        host.player.getAbilities().instabuild = true;
        host.give("ccbc:royal_jackpot_ticket", 1);
        use(host, MACHINE);
        // The creative player's stack keeps its count of 1.
        assertEquals(1, host.player.getInventory().getItem(0).getCount());
    }

    @Test
    void anEmptyRewardGivesNothing() {
        Host host = withMachine("event_gacha_machine");
        // Common reward 18 comes from a mod that is not installed.
        host.level.random = bound -> bound == 27 ? 18 : 0;
        host.give("ccbc:basic_farming_ticket", 1);
        use(host, MACHINE);
        String paid = Printed.during(() -> host.tick(20));
        // No reward message and no particles are printed for the empty reward.
        assertFalse(paid.contains("reward:"));
        assertFalse(paid.contains("[particles]"));
        assertTrue(host.player.getInventory().getItem(0).isEmpty());
        // Nothing is added to the inventory and nothing is dropped.
        assertEquals(0, host.level.getEntities().stream().filter(ItemEntity.class::isInstance).count());
    }
}
