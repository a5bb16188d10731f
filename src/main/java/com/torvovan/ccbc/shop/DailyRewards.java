package com.torvovan.ccbc.shop;

import com.torvovan.ccbc.menu.PrizeDealerBookMenu;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * The rewards the daily tab can hand out, by index.
 *
 * <p>Each entry is an item id that is resolved to an {@code Item} when its stack is built.
 *
 * <pre>{@code
 * DailyRewards.stack(11);   // minecraft:diamond x1
 * DailyRewards.size();      // 12
 * }</pre>
 */
public final class DailyRewards {

    /**
     * count becomes the stack size of the reward.
     */
    private record DailyReward(String itemId, int count) {
    }

    /** Item, count. */
    private static final List<DailyReward> REWARDS = List.of(
            reward("minecraft:birch_log", 64),
            reward("minecraft:gold_ingot", 4),
            reward("cobblemon:relic_coin", 1),
            reward("cobblemon:relic_coin_pouch", 1),
            reward("ccbc:basic_farming_ticket", 2),
            reward("ccbc:basic_builder_ticket", 4),
            reward("brewinandchewin:beer", 4),
            reward("minecraft:cake", 1),
            reward("minecraft:gunpowder", 8),
            reward("minecraft:cocoa_beans", 16),
            reward("minecraft:wheat", 64),
            reward("minecraft:diamond", 1)
    );

    private DailyRewards() {
    }

    /** Number of daily rewards. */
    public static int size() {
        return REWARDS.size();
    }

    /**
     * The stack a given index gives out, or {@link ItemStack#EMPTY} when the index is out of range.
     */
    public static ItemStack stack(int index) {
        // Out-of-range indexes give an empty stack instead of throwing. With 12 rewards, stack(12)
        // and stack(-1) both return EMPTY.
        if (index < 0 || index >= REWARDS.size()) {
            return ItemStack.EMPTY;
        }
        DailyReward reward = REWARDS.get(index);
        // Ids are resolved on each call, not when the list is built, so a reward's item only has
        // to exist by the time it is handed out.
        return new ItemStack(PrizeDealerBookMenu.item(reward.itemId()), reward.count());
    }

    private static DailyReward reward(String itemId, int count) {
        return new DailyReward(itemId, count);
    }
}
