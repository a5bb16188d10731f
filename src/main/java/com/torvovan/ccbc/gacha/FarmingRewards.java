/*
 * Turns a farming ticket tier into a random food or farming reward. roll draws a rarity from the
 * tier's weights, then chooses one entry uniformly from that rarity's pool and builds its stack.
 * Entries made by fixed always give a vanilla stack; entries made by registryItem look the item up
 * by id at roll time and give an empty stack when it is not registered.
 */
package com.torvovan.ccbc.gacha;

import java.util.List;
import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class FarmingRewards {
    /**
     * 27 entries, each 1 in 27 once COMMON is drawn; 7 of them depend on optional-mod items.
     */
    private static final List<RewardFactory> COMMON = List.of(
        fixed(Items.APPLE, 16),
        fixed(Items.BEEF, 4),
        fixed(Items.CHICKEN, 4),
        fixed(Items.COD, 8),
        fixed(Items.SALMON, 8),
        fixed(Items.WHEAT, 16),
        fixed(Items.MELON_SLICE, 8),
        fixed(Items.SWEET_BERRIES, 32),
        fixed(Items.GLOW_BERRIES, 8),
        fixed(Items.CHORUS_FRUIT, 4),
        fixed(Items.POTATO, 16),
        fixed(Items.BEETROOT, 32),
        fixed(Items.DRIED_KELP, 8),
        fixed(Items.SUGAR, 8),
        fixed(Items.EGG, 4),
        fixed(Items.LEATHER, 4),
        fixed(Items.HONEYCOMB, 4),
        fixed(Items.GLASS_BOTTLE, 8),
        registryItem("brewinandchewin:beer", 2),
        registryItem("brewinandchewin:flaxen_cheese_wedge", 1),
        fixed(Items.BROWN_MUSHROOM, 16),
        fixed(Items.RED_MUSHROOM, 16),
        registryItem("farmersdelight:onion", 16),
        registryItem("farmersdelight:tomato", 32),
        registryItem("farmersdelight:cabbage", 16),
        registryItem("farmersdelight:rice_panicle", 8),
        registryItem("farmersdelight:shepherds_pie", 1)
    );

    private static final List<RewardFactory> UNCOMMON = List.of(
        fixed(Items.APPLE, 32),
        fixed(Items.MUTTON, 16),
        fixed(Items.PORKCHOP, 16),
        fixed(Items.MELON_SLICE, 32),
        fixed(Items.SUGAR, 32),
        fixed(Items.GLASS_BOTTLE, 32),
        registryItem("brewinandchewin:mead", 4),
        fixed(Items.MILK_BUCKET, 1),
        fixed(Items.COOKIE, 16),
        fixed(Items.CARROT, 32),
        registryItem("farmersdelight:netherite_knife", 1),
        registryItem("farmersdelight:raw_pasta", 32),
        registryItem("farmersdelight:kelp_roll", 1),
        registryItem("farmersdelight:hamburger", 4),
        registryItem("farmersdelight:chocolate_pie", 1)
    );

    /**
     * Only the honey bottle here is vanilla; the other 7 entries give an empty stack when their
     * mod's items are not registered.
     */
    private static final List<RewardFactory> RARE = List.of(
        registryItem("farmersdelight:ham", 32),
        registryItem("farmersdelight:sweet_berry_cookie", 32),
        registryItem("farmersdelight:honey_glazed_ham", 8),
        fixed(Items.HONEY_BOTTLE, 8),
        registryItem("farmersdelight:minced_beef", 32),
        registryItem("farmersdelight:bacon_sandwich", 8),
        registryItem("brewinandchewin:flaxen_cheese_wedge", 8),
        registryItem("brewinandchewin:vodka", 8)
    );

    private static final List<RewardFactory> ULTRARARE = List.of(
        registryItem("brewinandchewin:scarlet_cheese_wedge", 32),
        registryItem("brewinandchewin:mead", 8),
        registryItem("brewinandchewin:ham_and_cheese_sandwich", 32),
        registryItem("brewinandchewin:jerky", 16),
        fixed(Items.PUMPKIN, 32),
        fixed(Items.MELON, 32),
        registryItem("farmersdelight:honey_cookie", 32),
        registryItem("farmersdelight:salmon_roll", 32),
        registryItem("farmersdelight:bacon_and_eggs", 8),
        registryItem("farmersdelight:horse_feed", 8)
    );

    /**
     * Five of these six entries go through registryItem, including this mod's own ticket id, so
     * each depends on the item being registered at roll time.
     */
    private static final List<RewardFactory> LEGENDARY = List.of(
        registryItem("brewinandchewin:quiche", 64),
        registryItem("brewinandchewin:cocoa_fudge", 64),
        registryItem("brewinandchewin:red_rum", 16),
        registryItem("ccbc:premium_farming_ticket", 64),
        registryItem("farmersdelight:sweet_berry_cheesecake", 64),
        fixed(Items.ENCHANTED_GOLDEN_APPLE, 16)
    );

    private FarmingRewards() {
    }

    /**
     * The switch has no default, so it must cover every Rarity constant; adding a rarity means
     * adding a pool here, or this stops compiling.
     */
    public static AdventureRewards.Roll roll(ServerLevel level, FarmingTicketTier tier) {
        AdventureRewards.Rarity rarity = pickRarity(level.random, tier.rarityWeights());
        List<RewardFactory> pool = switch (rarity) {
            case COMMON -> COMMON;
            case UNCOMMON -> UNCOMMON;
            case RARE -> RARE;
            case ULTRARARE -> ULTRARARE;
            case LEGENDARY -> LEGENDARY;
        };
        return new AdventureRewards.Roll(rarity, pool.get(level.random.nextInt(pool.size())).create(level));
    }

    // Weighted pick: weights are indexed in Rarity declaration order
    private static AdventureRewards.Rarity pickRarity(RandomSource random, int[] weights) {
        // Example with PREMIUM weights 100, 400, 460, 38, 2: total is 1000; a draw of 520 leaves
        // 420, then 20, then −440 at the third weight, so the third declared rarity is returned.
        // The weights must sum to more than zero for nextInt to accept the bound.
        int total = 0;
        for (int weight : weights) {
            total += weight;
        }
        int roll = random.nextInt(total);
        for (int index = 0; index < weights.length; index++) {
            roll -= weights[index];
            if (roll < 0) {
                return AdventureRewards.Rarity.values()[index];
            }
        }
        return AdventureRewards.Rarity.COMMON;
    }

    private static RewardFactory fixed(Item item, int count) {
        // Each call builds a fresh stack, so no two payouts share one instance.
        return level -> new ItemStack(item, count);
    }

    // Items from optional mods resolve to AIR when absent and yield an empty stack
    private static RewardFactory registryItem(String id, int count) {
        return level -> {
            // Resolved on every roll, so the result follows what the item registry holds at payout
            // time rather than when the pool was built.
            Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
            return item == Items.AIR ? ItemStack.EMPTY : new ItemStack(item, count);
        };
    }

    @FunctionalInterface
    private interface RewardFactory extends Function<ServerLevel, ItemStack> {
        ItemStack create(ServerLevel level);

        @Override
        default ItemStack apply(ServerLevel level) {
            return create(level);
        }
    }
}
