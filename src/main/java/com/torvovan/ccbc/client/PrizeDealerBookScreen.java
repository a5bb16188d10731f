/*
 * Client book screen for the prize dealer menu. A fixed list of catalogue pages is built once per
 * screen from the dealer tabs' trade lists and grouped into sections reached by tab buttons on the
 * left, and the page arrows move only within the current section. Offer pages show up to three
 * rows, each with a Buy button that sends that row's button id to the menu through
 * handleInventoryButtonClick. The Daily page shows the menu's current reward and a Claim button.
 * updateButtons must run after any page change to keep the arrow, Buy and Claim state in step with
 * the page shown.
 */
package com.torvovan.ccbc.client;

import com.torvovan.ccbc.menu.PrizeDealerBookMenu;
import com.torvovan.ccbc.shop.DailyRewards;
import com.torvovan.ccbc.shop.DealerTrade;
import com.torvovan.ccbc.shop.PrizeDealerTabs;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public final class PrizeDealerBookScreen extends AbstractContainerScreen<PrizeDealerBookMenu> {
    /**
     * Size of the book texture region drawn in renderBg; imageHeight is 220 instead, which leaves
     * room for the Close button at topPos + 196 under the book.
     */
    private static final int BOOK_WIDTH = 192;
    private static final int BOOK_HEIGHT = 192;

    /**
     * Built once per screen instance and immutable; page indexes into it, starting at 0, the first
     * Exchange page.
     */
    private final List<CataloguePage> pages = createPages();
    /**
     * Three slots because each page built here holds at most three offer rows.
     */
    private final Button[] buyButtons = new Button[3];
    private Button previousButton;
    private Button nextButton;
    private Button dailyClaimButton;
    private int page;

    public PrizeDealerBookScreen(PrizeDealerBookMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.imageWidth = BOOK_WIDTH;
        this.imageHeight = 220;
    }

    @Override
    protected void init() {
        super.init();

        addTab("Exchange", Section.EXCHANGE, 18);
        addTab("Equipment", Section.EQUIPMENT, 41);
        addTab("Tickets", Section.TICKETS, 64);
        addTab("Chances", Section.CHANCES, 87);
        addTab("Daily", Section.DAILY, 110);

        previousButton = addRenderableWidget(Button.builder(Component.literal("<"), b -> turn(-1))
                .bounds(leftPos + 39, topPos + 158, 24, 18).build());
        nextButton = addRenderableWidget(Button.builder(Component.literal(">"), b -> turn(1))
                .bounds(leftPos + 129, topPos + 158, 24, 18).build());

        for (int row = 0; row < buyButtons.length; row++) {
            // Copied into an effectively final local so each lambda captures its own row.
            int rowIndex = row;
            // Rows sit 37 pixels apart (topPos + 47, 84, 121), 4 pixels below the offer rows that
            // renderOffers draws at 43, 80 and 117.
            buyButtons[row] = addRenderableWidget(
                    Button.builder(Component.literal("Buy"), b -> buy(rowIndex))
                            .bounds(leftPos + 116, topPos + 47 + row * 37, 38, 17)
                            .build());
        }

        dailyClaimButton = addRenderableWidget(Button.builder(Component.literal("Claim"), b -> claimDaily())
                .bounds(leftPos + 66, topPos + 111, 60, 20)
                .build());

        addRenderableWidget(Button.builder(Component.literal("Close"), b -> onClose())
                .bounds(leftPos + 46, topPos + 196, 100, 20)
                .build());

        updateButtons();
    }

    /**
     * Tabs sit 58 pixels left of the book, outside imageWidth, and are stacked 23 pixels apart by
     * the y values passed from init.
     */
    private void addTab(String label, Section section, int y) {
        addRenderableWidget(Button.builder(Component.literal(label), b -> goToSection(section))
                .bounds(leftPos - 58, topPos + y, 60, 20)
                .build());
    }

    /**
     * Goes to the first page of the section, since createPages adds each section's pages next to
     * each other; a section with no pages leaves page unchanged.
     */
    private void goToSection(Section section) {
        for (int index = 0; index < pages.size(); index++) {
            if (pages.get(index).section() == section) {
                page = index;
                updateButtons();
                return;
            }
        }
    }

    private void turn(int direction) {
        int target = page + direction;
        // Never crosses a section boundary: from Coin Exchange II (index 1), +1 targets Casino
        // Equipment I (index 2), a different section, so nothing happens.
        if (target < 0 || target >= pages.size() || pages.get(target).section() != pages.get(page).section()) {
            return;
        }
        page = target;
        updateButtons();
    }

    private void updateButtons() {
        // The buttons are null until init creates them, so calls made earlier do nothing.
        if (previousButton == null) {
            return;
        }

        Section section = pages.get(page).section();
        // Same rule as turn, so an arrow is enabled exactly when clicking it would move.
        previousButton.active = page > 0 && pages.get(page - 1).section() == section;
        nextButton.active = page + 1 < pages.size() && pages.get(page + 1).section() == section;

        List<OfferRow> rows = pages.get(page).offers();
        for (int row = 0; row < buyButtons.length; row++) {
            // Rows past the page's offer count are hidden and disabled; text pages have no offers,
            // so all three are hidden.
            buyButtons[row].visible = row < rows.size();
            buyButtons[row].active = buyButtons[row].visible;
        }
        updateDailyButton();
    }

    private void updateDailyButton() {
        if (dailyClaimButton == null) {
            return;
        }

        boolean dailyPage = pages.get(page).section() == Section.DAILY;
        dailyClaimButton.visible = dailyPage;
        // render calls this every frame, so the state and label follow changes in
        // menu.canClaimDailyReward() while the screen stays open.
        dailyClaimButton.active = dailyPage && menu.canClaimDailyReward();
        dailyClaimButton.setMessage(Component.literal(menu.canClaimDailyReward() ? "Claim" : "Claimed"));
    }

    private void claimDaily() {
        // Checked again at click time so no button click is sent once the reward shows as claimed.
        if (minecraft == null || minecraft.gameMode == null || !menu.canClaimDailyReward()) {
            return;
        }
        minecraft.gameMode.handleInventoryButtonClick(menu.containerId, PrizeDealerBookMenu.DAILY_CLAIM_BUTTON);
    }

    private void buy(int row) {
        List<OfferRow> rows = pages.get(page).offers();
        // Ignores a row past the current page's offers and a client with no game mode.
        if (row >= rows.size() || minecraft == null || minecraft.gameMode == null) {
            return;
        }
        // The id is the base plus the trade's index in its tab: the second row of Coin Exchange II
        // is exchange trade 4, so EXCHANGE_BUTTON_BASE + 4.
        minecraft.gameMode.handleInventoryButtonClick(menu.containerId, rows.get(row).purchaseButton());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        updateDailyButton();
        super.render(graphics, mouseX, mouseY, partialTick);
        renderTooltip(graphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Draws only the 192x192 book region of the texture at the screen's origin.
        graphics.blit(BookViewScreen.BOOK_LOCATION, leftPos, topPos, 0, 0, BOOK_WIDTH, BOOK_HEIGHT);
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        CataloguePage current = pages.get(page);
        // Label coordinates are relative to leftPos/topPos; 96 is the horizontal centre of the
        // 192-wide book.
        graphics.drawCenteredString(font, current.title(), 96, 16, 0x332211);

        // groupPage is one plus the number of same-section pages before this one: on Casino
        // Equipment III (index 4) the Equipment pages are indexes 2 to 4, giving "3 / 3".
        int groupPage = 1;
        int groupSize = 0;
        for (int index = 0; index < pages.size(); index++) {
            if (pages.get(index).section() != current.section()) {
                continue;
            }
            groupSize++;
            if (index < page) {
                groupPage++;
            }
        }
        graphics.drawString(font, Component.literal(groupPage + " / " + groupSize), 130, 27, 0x665544, false);

        // The Daily page is checked first because it carries text lines but is drawn from the
        // menu's reward index instead.
        if (current.section() == Section.DAILY) {
            ItemStack reward = DailyRewards.stack(menu.dailyRewardIndex());
            graphics.renderItem(reward, 48, 49);
            graphics.drawWordWrap(font, Component.literal("Today's reward:"), 39, 75, 114, 0x332211);
            graphics.drawWordWrap(font, Component.literal(reward.getCount() + " x ").append(reward.getHoverName()),
                    39, 88, 114, 0x332211);
        } else if (!current.offers().isEmpty()) {
            renderOffers(graphics, current.offers());
        } else {
            int y = 43;
            for (Component line : current.lines()) {
                graphics.drawWordWrap(font, line, 39, y, 114, 0x332211);
                // Each line moves down by its wrapped height at 9 pixels per row plus 3, and never
                // less than 10.
                y += Math.max(10, font.split(line, 114).size() * 9 + 3);
            }
        }
    }

    private void renderOffers(GuiGraphics graphics, List<OfferRow> offers) {
        for (int row = 0; row < offers.size(); row++) {
            OfferRow offer = offers.get(row);
            int y = 43 + row * 37;
            graphics.renderItem(offer.reward(), 38, y);
            graphics.drawString(font, offer.label(), 57, y, 0x332211, false);
            graphics.drawString(font, Component.literal("Get " + offer.reward().getCount() + "x"), 57, y + 10, 0x4A3828,
                    false);
            graphics.renderItem(offer.cost(), 38, y + 18);
            graphics.drawString(font, Component.literal("Cost " + offer.cost().getCount() + "x"), 57, y + 21,
                    0x704020, false);
        }
    }

    /**
     * Order matters: goToSection and turn assume each section's pages sit next to each other. The
     * exchange tab needs at least five trades and equipment at least nine, or trades.get throws.
     */
    private static List<CataloguePage> createPages() {
        List<CataloguePage> result = new ArrayList<>();

        List<DealerTrade> exchanges = PrizeDealerTabs.currencyExchange().offers();
        result.add(offerPage(Section.EXCHANGE, "Coin Exchange I", exchanges, 0, 3,
                PrizeDealerBookMenu.EXCHANGE_BUTTON_BASE));
        result.add(offerPage(Section.EXCHANGE, "Coin Exchange II", exchanges, 3, 5,
                PrizeDealerBookMenu.EXCHANGE_BUTTON_BASE));

        List<DealerTrade> equipment = PrizeDealerTabs.casinoEquipment().offers();
        result.add(offerPage(Section.EQUIPMENT, "Casino Equipment I", equipment, 0, 3,
                PrizeDealerBookMenu.EQUIPMENT_BUTTON_BASE));
        result.add(offerPage(Section.EQUIPMENT, "Casino Equipment II", equipment, 3, 6,
                PrizeDealerBookMenu.EQUIPMENT_BUTTON_BASE));
        result.add(offerPage(Section.EQUIPMENT, "Casino Equipment III", equipment, 6, 9,
                PrizeDealerBookMenu.EQUIPMENT_BUTTON_BASE));

        List<DealerTrade> tickets = PrizeDealerTabs.gachaponTickets().offers();
        // Each gachapon takes three consecutive ticket trades, so the ticket tab needs twelve,
        // with indexes 0 to 11.
        result.add(ticketPage("Adventure Gachapon", tickets, 0));
        result.add(ticketPage("Farming Gachapon", tickets, 3));
        result.add(ticketPage("Builder Gachapon", tickets, 6));
        result.add(ticketPage("Jackpot Gachapon", tickets, 9));

        addChancePages(result, "Adventure");
        addChancePages(result, "Farming");
        addChancePages(result, "Builder");
        addChancePages(result, "Jackpot");

        result.add(textPage(Section.DAILY, "Daily Reward", "A new reward is available at dawn each Minecraft day."));

        return List.copyOf(result);
    }

    private static CataloguePage ticketPage(String title, List<DealerTrade> offers, int start) {
        return offerPage(Section.TICKETS, title, offers, start, start + 3, PrizeDealerBookMenu.TICKET_BUTTON_BASE);
    }

    // Each row's button id is buttonBase plus the trade's index in its tab.
    private static CataloguePage offerPage(Section section, String title, List<DealerTrade> trades, int start, int end,
            int buttonBase) {
        List<OfferRow> rows = new ArrayList<>();
        // Ticket rows are labelled by their position on the page: offset 0 is Basic, 1 Premium, 2
        // Royal. Other sections use the reward item's name.
        String[] tiers = {"Basic", "Premium", "Royal"};

        for (int index = start; index < end; index++) {
            DealerTrade trade = trades.get(index);
            ItemStack reward = new ItemStack(PrizeDealerBookMenu.item(trade.sellItem()), trade.sellCount());
            ItemStack cost = new ItemStack(PrizeDealerBookMenu.item(trade.buyItem()), trade.buyCount());
            String label = section == Section.TICKETS
                    ? tiers[(index - start) % tiers.length]
                    : reward.getHoverName().getString();
            // The id uses the absolute trade index, not the row, so it stays unique across pages
            // sharing one base.
            rows.add(new OfferRow(Component.literal(label), reward, cost, buttonBase + index));
        }

        return new CataloguePage(section, Component.literal(title), List.of(), List.copyOf(rows));
    }

    private static CataloguePage textPage(Section section, String title, String text) {
        return new CataloguePage(section, Component.literal(title), List.of(Component.literal(text)), List.of());
    }

    private static void addChancePages(List<CataloguePage> pages, String gachapon) {
        // Each tier's percentages add up to 100 (for Basic, 77.8 + 20 + 1.7 + 0.4 + 0.1).
        pages.add(textPage(Section.CHANCES, gachapon + " \u2014 Basic",
                "Common: 77.8%\nUncommon: 20%\nRare: 1.7%\nUltra Rare: 0.4%\nLegendary: 0.1%"));
        pages.add(textPage(Section.CHANCES, gachapon + " \u2014 Premium",
                "Common: 10%\nUncommon: 40%\nRare: 46%\nUltra Rare: 3.8%\nLegendary: 0.2%"));
        pages.add(textPage(Section.CHANCES, gachapon + " \u2014 Royal",
                "Common: 0.5%\nUncommon: 9.5%\nRare: 70%\nUltra Rare: 19.5%\nLegendary: 0.5%"));
    }

    private enum Section {
        EXCHANGE,
        EQUIPMENT,
        TICKETS,
        CHANCES,
        DAILY
    }

    /**
     * Offer pages fill offers and text pages fill lines; renderLabels draws offers when they are
     * present and falls back to lines otherwise.
     */
    private record CataloguePage(Section section, Component title, List<Component> lines, List<OfferRow> offers) {
    }

    private record OfferRow(Component label, ItemStack reward, ItemStack cost, int purchaseButton) {
    }
}
