/*
 * Drives the Prize Dealer book screen through labelled button presses and reads back what it
 * draws. opened opens the menu on the player and checks that the client shows the matching screen.
 * drawn renders into a fresh GuiGraphics and joins the recorded draw calls, so assertions can
 * match text and item lines. widget finds a button by its label. The tests cover switching tabs,
 * paging inside a section, buying a ticket and claiming the daily reward.
 */
package com.torvovan.ccbc.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvovan.ccbc.menu.PrizeDealerBookMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import org.junit.jupiter.api.Test;
import standin.Host;

class PrizeDealerBookScreenTest {
    private static Host opened() {
        Host host = Host.start();
        PrizeDealerBookMenu.open(host.player);
        assertInstanceOf(PrizeDealerBookScreen.class, host.screen());
        return host;
    }

    private static String drawn(Host host) {
        // A new GuiGraphics each time, so the result holds only this frame's draw calls.
        GuiGraphics graphics = new GuiGraphics();
        host.client.screen.render(graphics, 0, 0, 0.0F);
        return String.join("\n", graphics.drawn());
    }

    private static Button widget(Host host, String label) {
        // orElseThrow fails the test when no widget carries the label.
        return host.client.screen.widgets().stream().filter(button -> button.getMessage().getString().equals(label)).findFirst().orElseThrow();
    }

    @Test
    void tabsPagesAndBuyButtonsSendThePurchase() {
        Host host = opened();
        assertTrue(drawn(host).contains("text \"Coin Exchange I\""));

        // press returns whether a matching button took the press, which later tests use to detect
        // disabled buttons.
        assertTrue(host.press("Tickets", 1));
        assertTrue(drawn(host).contains("text \"Adventure Gachapon\""));
        assertTrue(host.press(">", 1));
        String farming = drawn(host);
        assertTrue(farming.contains("text \"Farming Gachapon\""));
        // Farming is page two of the four pages in the Tickets section.
        assertTrue(farming.contains("text \"2 / 4\""));
        assertTrue(farming.contains("item 1 ccbc:premium_farming_ticket"));

        // The pouch is what pays for the premium farming ticket on this page.
        host.give("cobblemon:relic_coin_pouch", 1);
        assertTrue(host.press("Buy", 2));
        assertTrue(host.player.getInventory().getItem(0).is(PrizeDealerBookMenu.item("ccbc:premium_farming_ticket")));
    }

    @Test
    void theDailyPageClaimsOnceAndShowsClaimed() {
        Host host = opened();
        // The Claim button is hidden while the first tab is shown.
        assertFalse(widget(host, "Claim").visible);
        host.press("Daily", 1);
        assertTrue(drawn(host).contains("text \"Today's reward:\""));
        // Today's reward as if already drawn: one diamond.
        host.player.getPersistentData().putInt("ccbcDailyRewardIndex", 11);
        host.tick(1);

        assertTrue(host.press("Claim", 1));
        drawn(host);
        Button claimed = widget(host, "Claimed");
        assertTrue(claimed.visible);
        // Once the reward is claimed, the button shows "Claimed", stays visible and is inactive.
        assertFalse(claimed.active);
        // A press on the inactive button is refused, so the single diamond is not given twice.
        assertFalse(host.press("Claimed", 1));
        assertEquals(1, host.player.getInventory().getItem(0).getCount());
    }

    @Test
    void pageArrowsNeverCrossASection() {
        Host host = opened();
        // On a section's first page the back arrow is inactive.
        assertFalse(widget(host, "<").active);
        host.press(">", 1);
        assertTrue(drawn(host).contains("text \"Coin Exchange II\""));
        // Coin Exchange has two pages, so the forward arrow is inactive on the second.
        assertFalse(widget(host, ">").active);
        assertFalse(host.press(">", 1));
        assertTrue(drawn(host).contains("text \"Coin Exchange II\""));

        host.press("Chances", 1);
        // Eleven forward presses move from page 1 to page 12, the last page of the Chances
        // section.
        for (int page = 0; page < 11; page++) {
            host.press(">", 1);
        }
        String last = drawn(host);
        assertTrue(last.contains("text \"Jackpot \u2014 Royal\""));
        assertTrue(last.contains("text \"12 / 12\""));
        // 0.5% matches the ROYAL common weight of 5 out of 1000 used in RarityTest.
        assertTrue(last.contains("text \"Common: 0.5%\""));
        assertFalse(widget(host, ">").active);
    }
}
