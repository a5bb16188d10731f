/*
 * Boots the host once for the whole class and keeps everything printed during startup, then checks
 * what loading the mod leaves behind. The first test looks up the registered tickets, the license
 * and the book menu, and checks that Cobblemon spawning is off. The second test parses the
 * creative-tab listing out of the saved boot output, so both tests depend on the single start in
 * start.
 */
package com.torvovan.ccbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.Cobblemon;
import com.torvovan.ccbc.registry.ModItems;
import com.torvovan.ccbc.registry.ModMenus;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

class CobblemonCasinoButCobblelessTest {
    /**
     * Startup output, later split into lines and searched for "[creative tab]" entries.
     */
    private static String boot;
    private static Host host;

    @BeforeAll
    static void start() {
        // host is assigned inside the lambda, so it is set by the time Printed.during returns the
        // captured text.
        boot = Printed.during(() -> host = Host.start());
    }

    @Test
    void loadRegistersTheItemsAndMenuAndSwitchesSpawningOff() {
        // Entry 11 of GACHAPON_TICKETS must be the very object registered under the royal jackpot
        // id, which ties the list order to the registry names.
        assertEquals(ModItems.GACHAPON_TICKETS.get(11).get(),
                BuiltInRegistries.ITEM.get(ResourceLocation.parse("ccbc:royal_jackpot_ticket")));
        assertEquals(ResourceLocation.parse("ccbc:casino_license"), BuiltInRegistries.ITEM.getKey(ModItems.CASINO_LICENSE.get()));
        assertEquals(ResourceLocation.parse("ccbc:prize_dealer_book"), BuiltInRegistries.MENU.getKey(ModMenus.PRIZE_DEALER_BOOK.get()));
        assertFalse(Cobblemon.config.getEnableSpawning());
        assertTrue(host.give("ccbc:royal_jackpot_ticket", 1));
        assertEquals("Royal Jackpot Ticket", host.player.getInventory().getItem(0).getHoverName().getString());
        // An unregistered id resolves to air instead of throwing.
        assertEquals(Items.AIR, BuiltInRegistries.ITEM.get(ResourceLocation.parse("ccbc:unknown_ticket")));
    }

    @Test
    void onlyTheIngredientsTabListsTheLicenseAndTheTwelveTickets() {
        String ingredients = boot.lines().filter(line -> line.startsWith("[creative tab] minecraft:ingredients: ")).findFirst().orElseThrow();
        // The license is listed first, followed by the basic adventure ticket.
        assertTrue(ingredients.startsWith("[creative tab] minecraft:ingredients: ccbc:casino_license, ccbc:basic_adventure_ticket,"));
        // Thirteen comma-separated entries: the license plus twelve tickets.
        assertEquals(13, ingredients.split(", ").length);
        assertTrue(ingredients.endsWith("ccbc:royal_jackpot_ticket"));
        // No other tab line mentions a ccbc id.
        assertEquals(1, boot.lines().filter(line -> line.startsWith("[creative tab]") && line.contains("ccbc:")).count());
    }
}
