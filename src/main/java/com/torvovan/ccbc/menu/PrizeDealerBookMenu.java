/*
 * Serves a button-driven dealer screen: the client sends numbered button clicks, and
 * clickMenuButton either claims a once-per-day reward or buys one offer from one of three
 * PrizeDealerTabs lists. It has no item slots of its own; the player's inventory is mirrored
 * through hidden slots so the client sees its currency change after a purchase. The daily reward
 * choice and whether it can still be claimed live in the player's persistent data.
 * refreshDailyState recomputes them on the server at construction and on every broadcastChanges,
 * and two data slots send them to the client.
 */
package com.torvovan.ccbc.menu;

import com.torvovan.ccbc.registry.ModMenus;
import com.torvovan.ccbc.shop.DailyRewards;
import com.torvovan.ccbc.shop.DealerTrade;
import com.torvovan.ccbc.shop.PrizeDealerTabs;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class PrizeDealerBookMenu extends AbstractContainerMenu {
    /**
     * Button ids map to offers by offset from these bases: exchange offer i is id 100 + i,
     * equipment offer i is 150 + i, ticket offer i is 200 + i, and 300 claims the daily reward.
     */
    public static final int EXCHANGE_BUTTON_BASE = 100;
    public static final int EQUIPMENT_BUTTON_BASE = 150;
    public static final int TICKET_BUTTON_BASE = 200;
    public static final int DAILY_CLAIM_BUTTON = 300;

    /**
     * Persistent-data keys: the day the reward was last rolled, the rolled reward index, and the
     * day the reward was last claimed.
     */
    private static final String DAILY_REWARD_DAY = "ccbcDailyRewardDay";
    private static final String DAILY_REWARD_INDEX = "ccbcDailyRewardIndex";
    private static final String DAILY_CLAIM_DAY = "ccbcDailyClaimDay";

    private final Player owner;
    /**
     * Values written on the server and synced to the client: the reward index, and 1 while today's
     * reward is still claimable or 0 once it is not.
     */
    private final DataSlot dailyRewardIndex = DataSlot.standalone();
    private final DataSlot dailyClaimAvailable = DataSlot.standalone();

    public PrizeDealerBookMenu(final int containerId, final Inventory inventory) {
        super(ModMenus.PRIZE_DEALER_BOOK.get(), containerId);
        this.owner = inventory.player;

        // One hidden slot per player inventory slot, so the menu's normal slot sync carries
        // inventory changes to the client.
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            addSlot(new SyncedHiddenSlot(inventory, slot));
        }

        addDataSlot(this.dailyRewardIndex);
        addDataSlot(this.dailyClaimAvailable);

        // Only the server reads and writes persistent data; the client gets both values through
        // the data slots.
        if (!this.owner.level().isClientSide()) {
            refreshDailyState();
        }
    }

    public static void open(final ServerPlayer player) {
        player.openMenu(new SimpleMenuProvider(
                (containerId, inventory, ignored) -> new PrizeDealerBookMenu(containerId, inventory),
                Component.literal("Prize Dealer Catalogue")));
    }

    @Override
    public boolean clickMenuButton(final Player player, final int id) {
        if (id == DAILY_CLAIM_BUTTON) {
            claimDailyReward(player);
            return true;
        }

        final List<DealerTrade> offers;
        final int index;
        // Exchange and equipment ranges are capped by their list sizes, so an id past the last
        // offer falls through to the next test; ticket ids are capped by the claim button instead
        // and checked against the list below.
        if (id >= EXCHANGE_BUTTON_BASE && id < EXCHANGE_BUTTON_BASE + PrizeDealerTabs.currencyExchange().offers().size()) {
            offers = PrizeDealerTabs.currencyExchange().offers();
            index = id - EXCHANGE_BUTTON_BASE;
        } else if (id >= EQUIPMENT_BUTTON_BASE && id < EQUIPMENT_BUTTON_BASE + PrizeDealerTabs.casinoEquipment().offers().size()) {
            offers = PrizeDealerTabs.casinoEquipment().offers();
            index = id - EQUIPMENT_BUTTON_BASE;
        } else if (id >= TICKET_BUTTON_BASE && id < DAILY_CLAIM_BUTTON) {
            offers = PrizeDealerTabs.gachaponTickets().offers();
            index = id - TICKET_BUTTON_BASE;
        } else {
            return false;
        }

        if (index >= 0 && index < offers.size()) {
            purchase(player, offers.get(index));
            return true;
        }
        return false;
    }

    public int dailyRewardIndex() {
        return this.dailyRewardIndex.get();
    }

    public boolean canClaimDailyReward() {
        return this.dailyClaimAvailable.get() == 1;
    }

    @Override
    public void broadcastChanges() {
        // Refreshing before each sync lets an open screen pick up a day change without being
        // reopened.
        if (!this.owner.level().isClientSide()) {
            refreshDailyState();
        }
        super.broadcastChanges();
    }

    private void refreshDailyState() {
        // One in-game day lasts 24000 ticks.
        final long day = Math.floorDiv(this.owner.level().getDayTime(), 24000L);
        final CompoundTag data = this.owner.getPersistentData();
        // With no stored day or a new day, a fresh reward index is rolled in the range 0 to
        // DailyRewards.size() - 1.
        if (!data.contains(DAILY_REWARD_DAY) || data.getLong(DAILY_REWARD_DAY) != day) {
            data.putLong(DAILY_REWARD_DAY, day);
            data.putInt(DAILY_REWARD_INDEX, this.owner.getRandom().nextInt(DailyRewards.size()));
        }

        this.dailyRewardIndex.set(data.getInt(DAILY_REWARD_INDEX));
        // Claimable unless the stored claim day equals today, so a player with no claim day stored
        // can claim.
        this.dailyClaimAvailable.set(!data.contains(DAILY_CLAIM_DAY) || data.getLong(DAILY_CLAIM_DAY) != day ? 1 : 0);
    }

    private void claimDailyReward(final Player player) {
        // Refreshing first means a claim made just after the day rolls over sees the new day
        // rather than the last synced state.
        refreshDailyState();
        if (this.dailyClaimAvailable.get() == 0) {
            player.displayClientMessage(Component.literal("Today's reward has already been claimed."), true);
            return;
        }

        final ItemStack reward = DailyRewards.stack(this.dailyRewardIndex.get());
        // An empty reward returns before the claim day is stored, so the claim stays available.
        if (reward.isEmpty()) {
            return;
        }

        player.getPersistentData().putLong(DAILY_CLAIM_DAY, Math.floorDiv(player.level().getDayTime(), 24000L));
        // Inventory.add shrinks the stack it is given, so a copy is added and the original stays
        // whole for the message; whatever did not fit is dropped.
        final ItemStack toGive = reward.copy();
        player.getInventory().add(toGive);
        if (!toGive.isEmpty()) {
            player.drop(toGive, false);
        }
        this.dailyClaimAvailable.set(0);
        player.displayClientMessage(Component.literal("Daily reward claimed: ").append(reward.getHoverName()), true);
        broadcastChanges();
    }

    /**
     * Resolves both item ids, takes the cost all-or-nothing, then gives the result and drops any
     * overflow; an id that resolves to AIR aborts without a message.
     */
    private static void purchase(final Player player, final DealerTrade offer) {
        final Item cost = item(offer.buyItem());
        final Item result = item(offer.sellItem());
        if (cost == Items.AIR || result == Items.AIR) {
            return;
        }

        if (!removeCost(player.getInventory(), cost, offer.buyCount())) {
            player.displayClientMessage(Component.literal("Not enough currency."), true);
            return;
        }

        final ItemStack reward = new ItemStack(result, offer.sellCount());
        player.getInventory().add(reward);
        if (!reward.isEmpty()) {
            player.drop(reward, false);
        }
        player.swing(InteractionHand.MAIN_HAND);
        player.displayClientMessage(Component.literal("Purchase complete."), true);
        // Syncs whichever menu the player has open, since this static method has no menu of its
        // own.
        player.containerMenu.broadcastChanges();
    }

    /**
     * Counts the whole inventory first so nothing is removed unless the full amount is present,
     * then takes from slots in order; for amount 10 with stacks of 6 and 8, the first empties and
     * the second falls to 4.
     */
    private static boolean removeCost(final Inventory inventory, final Item item, final int amount) {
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

    /**
     * Unparseable ids give AIR, and a well-formed but unregistered id also yields AIR, the item
     * registry's default.
     */
    public static Item item(final String id) {
        final ResourceLocation location = ResourceLocation.tryParse(id);
        return location == null ? Items.AIR : BuiltInRegistries.ITEM.get(location);
    }

    /**
     * Shift-clicking moves nothing.
     */
    @Override
    public ItemStack quickMoveStack(final Player player, final int index) {
        return ItemStack.EMPTY;
    }

    /**
     * The menu stays open wherever the player is.
     */
    @Override
    public boolean stillValid(final Player player) {
        return true;
    }

    // Off-screen, inactive slot that only keeps the player's inventory synced to the client.
    private static final class SyncedHiddenSlot extends Slot {
        private SyncedHiddenSlot(final Inventory inventory, final int slot) {
            super(inventory, slot, -10000, -10000);
        }

        @Override
        public boolean isActive() {
            return false;
        }
    }
}
