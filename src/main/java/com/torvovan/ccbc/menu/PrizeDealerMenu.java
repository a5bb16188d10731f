/*
 * Runs a chest-style shop in a generic 9x3 menu: the top 27 slots are a display container rebuilt
 * from the selected tab and page, and the lower 36 slots are the player's real inventory. Clicks
 * on display slots never reach the default click handling; handleVendorClick turns them into tab
 * switches, page turns or purchases. tabIndex and page are per-menu state, and each change to them
 * is followed by rebuild, which redraws the display and syncs it. A purchase maps the clicked
 * result slot back to an offer by page and position, removes the cost from the inventory and hands
 * over the result.
 */
package com.torvovan.ccbc.menu;

import com.torvovan.ccbc.shop.DealerTrade;
import com.torvovan.ccbc.shop.PrizeDealerTab;
import com.torvovan.ccbc.shop.PrizeDealerTabs;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class PrizeDealerMenu extends AbstractContainerMenu {
    /**
     * Slot ids 0 to 26 are the display, 27 to 53 the main inventory and 54 to 62 the hotbar, in
     * the order they are added.
     */
    private static final int VENDOR_SLOTS = 27;
    /**
     * Matches the six result slots: row 1 holds offers at 9-11, 12-14 and 15-17 and row 2 at
     * 18-20, 21-23 and 24-26, leaving row 0 for tabs and arrows.
     */
    private static final int OFFERS_PER_PAGE = 6;
    /**
     * Loaded once when the class initializes and shared by every open menu.
     */
    private static final List<PrizeDealerTab> TABS = PrizeDealerTabs.all();
    // Each offer shows cost, arrow and result; these are the result slots.
    private static final int[] OFFER_OUTPUT_SLOTS = {11, 14, 17, 20, 23, 26};

    /**
     * Owned by this menu and written only through rebuild; players can't move items in or out of
     * it.
     */
    private final Container display = new SimpleContainer(VENDOR_SLOTS);
    private int tabIndex;
    private int page;

    public PrizeDealerMenu(final int containerId, final Inventory inventory, final Player player) {
        super(MenuType.GENERIC_9x3, containerId);

        // Display slots use the chest pixel layout, 18 pixels per cell.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                addSlot(new ReadOnlySlot(this.display, column + row * 9, 8 + column * 18, 18 + row * 18));
            }
        }

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Inventory indices 9 to 35 form the main grid; row 0, column 0 is index 9.
                addSlot(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, 85 + row * 18));
            }
        }

        for (int column = 0; column < 9; column++) {
            // The hotbar is inventory indices 0 to 8, placed below the main grid.
            addSlot(new Slot(inventory, column, 8 + column * 18, 143));
        }

        rebuild();
    }

    public static void open(final ServerPlayer player) {
        player.openMenu(new SimpleMenuProvider(PrizeDealerMenu::new, Component.literal("Prize Dealer")));
    }

    @Override
    public void clicked(final int slotId, final int button, final ClickType clickType, final Player player) {
        // Display clicks are handled here and not passed to super, so no pickup, swap or
        // quick-move touches the display items.
        if (slotId >= 0 && slotId < VENDOR_SLOTS) {
            handleVendorClick(slotId, player);
        } else {
            super.clicked(slotId, button, clickType, player);
        }
    }

    @Override
    public ItemStack quickMoveStack(final Player player, final int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(final Player player) {
        return true;
    }

    private void handleVendorClick(final int slotId, final Player player) {
        // Tab slots are tested before the arrows and offers. TABS must stay within the four entries
        // of the icon arrays, which also keeps tabs clear of slots 7 and 8.
        if (slotId >= 0 && slotId < TABS.size()) {
            // Switching tabs returns to the first page.
            this.tabIndex = slotId;
            this.page = 0;
            rebuild();
            return;
        }

        // Slots 7 and 8 act only while their arrow is shown, using the same conditions as rebuild.
        if (slotId == 7 && this.page > 0) {
            this.page--;
            rebuild();
            return;
        }

        if (slotId == 8 && hasNextPage()) {
            this.page++;
            rebuild();
            return;
        }

        for (int offerSlot = 0; offerSlot < OFFER_OUTPUT_SLOTS.length; offerSlot++) {
            if (slotId == OFFER_OUTPUT_SLOTS[offerSlot]) {
                purchase(player, offerSlot);
                return;
            }
        }
    }

    private void purchase(final Player player, final int offerSlot) {
        final List<DealerTrade> offers = currentTab().offers();
        // Maps the clicked slot to the list; on page 1 the third result slot (offerSlot 2) is
        // offer 8.
        final int offerIndex = this.page * OFFERS_PER_PAGE + offerSlot;
        // Result slots past the end of the list do nothing when clicked.
        if (offerIndex >= offers.size()) {
            return;
        }

        final DealerTrade offer = offers.get(offerIndex);
        final Item cost = item(offer.buyItem());
        final Item result = item(offer.sellItem());
        // Offers with an id that resolves to AIR are skipped here, just as addOffers leaves them
        // undrawn.
        if (cost == Items.AIR || result == Items.AIR) {
            return;
        }

        if (!removeCost(player.getInventory(), cost, offer.buyCount())) {
            player.displayClientMessage(Component.literal("Not enough currency."), true);
            return;
        }

        // Inventory.add shrinks the reward to what did not fit, and that remainder is dropped.
        final ItemStack reward = new ItemStack(result, offer.sellCount());
        player.getInventory().add(reward);
        if (!reward.isEmpty()) {
            player.drop(reward, false);
        }
        player.swing(InteractionHand.MAIN_HAND);
        broadcastChanges();
    }

    /**
     * Counts before removing, so the cost is taken all-or-nothing, starting from the lowest slots.
     */
    private boolean removeCost(final Inventory inventory, final Item item, final int amount) {
        int available = 0;
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            final ItemStack stack = inventory.getItem(slot);
            if (stack.is(item)) {
                available += stack.getCount();
            }
        }
        if (available < amount) {
            return false;
        }

        int remaining = amount;
        for (int slot = 0; slot < inventory.getContainerSize() && remaining > 0; slot++) {
            final ItemStack stack = inventory.getItem(slot);
            if (stack.is(item)) {
                final int taken = Math.min(remaining, stack.getCount());
                stack.shrink(taken);
                remaining -= taken;
            }
        }
        inventory.setChanged();
        return true;
    }

    private void rebuild() {
        // Clearing first removes arrows and offers left over from the previous tab or page.
        this.display.clearContent();
        addTabs();

        final PrizeDealerTab tab = currentTab();
        // The daily tab shows one placeholder in the centre slot instead of offers.
        if ("daily_rewards".equals(tab.id())) {
            this.display.setItem(13, named(new ItemStack(Items.CLOCK), "Daily rewards are coming soon"));
        } else {
            addOffers(tab.offers());
        }

        if (this.page > 0) {
            this.display.setItem(7, named(new ItemStack(Items.ARROW), "Previous page"));
        }
        if (hasNextPage()) {
            this.display.setItem(8, named(new ItemStack(Items.ARROW), "Next page"));
        }
        // Pushes the redrawn display to the client.
        broadcastChanges();
    }

    private void addTabs() {
        final Item[] icons = {Items.EMERALD, Items.GOLD_BLOCK, Items.PAPER, Items.CLOCK};
        final String[] names = {"Coin exchange", "Casino equipment", "Gachapon tickets", "Daily rewards"};
        // Indexes the four-entry arrays by tab position, so the order of TABS decides which icon
        // and name each tab gets.
        for (int index = 0; index < TABS.size(); index++) {
            this.display.setItem(index, named(new ItemStack(icons[index]), names[index]));
        }
    }

    private void addOffers(final List<DealerTrade> offers) {
        final int start = this.page * OFFERS_PER_PAGE;
        // Stops at the end of the list; with 8 offers, page 1 draws offers 6 and 7 in result slots
        // 11 and 14.
        for (int offerSlot = 0; offerSlot < OFFER_OUTPUT_SLOTS.length; offerSlot++) {
            final int offerIndex = start + offerSlot;
            if (offerIndex >= offers.size()) {
                return;
            }

            final DealerTrade offer = offers.get(offerIndex);
            final Item cost = item(offer.buyItem());
            final Item result = item(offer.sellItem());
            if (cost == Items.AIR || result == Items.AIR) {
                continue;
            }

            final int outputSlot = OFFER_OUTPUT_SLOTS[offerSlot];
            // The cost goes two slots left of the result and the arrow one slot left, so result
            // slot 11 uses slots 9 and 10.
            this.display.setItem(outputSlot - 2, named(new ItemStack(cost, offer.buyCount()), "Cost"));
            this.display.setItem(outputSlot - 1, new ItemStack(Items.ARROW));
            this.display.setItem(outputSlot, new ItemStack(result, offer.sellCount()));
        }
    }

    private boolean hasNextPage() {
        // True while any offer remains past this page: with 13 offers, page 1 gives 12 < 13, true,
        // and page 2 gives 18 < 13, false.
        return (this.page + 1) * OFFERS_PER_PAGE < currentTab().offers().size();
    }

    private PrizeDealerTab currentTab() {
        return TABS.get(this.tabIndex);
    }

    private static Item item(final String id) {
        // Unparseable ids give AIR, and the item registry returns AIR for unknown ones too.
        final ResourceLocation location = ResourceLocation.tryParse(id);
        return location == null ? Items.AIR : BuiltInRegistries.ITEM.get(location);
    }

    private static ItemStack named(final ItemStack stack, final String name) {
        // Sets the custom name on the given stack and returns that same stack.
        stack.set(DataComponents.CUSTOM_NAME, Component.literal(name));
        return stack;
    }

    /**
     * A second guard beside clicked: display slots refuse both placing and taking.
     */
    private static final class ReadOnlySlot extends Slot {
        private ReadOnlySlot(final Container container, final int slot, final int x, final int y) {
            super(container, slot, x, y);
        }

        @Override
        public boolean mayPlace(final ItemStack stack) {
            return false;
        }

        @Override
        public boolean mayPickup(final Player player) {
            return false;
        }
    }
}
