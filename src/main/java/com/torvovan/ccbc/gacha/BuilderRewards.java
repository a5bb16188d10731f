/*
 * Turns a builder ticket tier into a random building-material reward. roll first draws a rarity
 * from the tier's weights, then picks one entry uniformly from that rarity's pool and builds its
 * stack. Each pool entry is a RewardFactory made either by fixed, for vanilla items, or by
 * registryItem, which looks the item up by id each time it is rolled and can yield an empty stack.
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

public final class BuilderRewards {
    /**
     * Every entry in a pool has the same chance once that rarity is drawn; the number is the stack
     * size handed out, e.g. 64 cherry planks or 16 smokers.
     */
    private static final List<RewardFactory> COMMON = List.of(
        fixed(Items.CHERRY_PLANKS, 64),
        fixed(Items.OAK_LOG, 32),
        fixed(Items.SMOOTH_STONE, 64),
        fixed(Items.GRANITE, 64),
        fixed(Items.ANDESITE, 64),
        fixed(Items.DIORITE, 64),
        fixed(Items.GRAVEL, 64),
        fixed(Items.SAND, 64),
        fixed(Items.DEEPSLATE, 64),
        fixed(Items.SEA_LANTERN, 32),
        fixed(Items.WHITE_WOOL, 64),
        fixed(Items.TERRACOTTA, 64),
        fixed(Items.CANDLE, 32),
        fixed(Items.ICE, 64),
        fixed(Items.NETHERRACK, 64),
        fixed(Items.END_STONE, 32),
        fixed(Items.CHERRY_SAPLING, 16),
        fixed(Items.DIRT, 64),
        fixed(Items.TORCH, 64),
        fixed(Items.LANTERN, 64),
        fixed(Items.SMOKER, 16),
        fixed(Items.BLAST_FURNACE, 16)
    );

    private static final List<RewardFactory> UNCOMMON = List.of(
        fixed(Items.BREWING_STAND, 8),
        fixed(Items.ENCHANTING_TABLE, 1),
        fixed(Items.WITHER_SKELETON_SKULL, 4),
        fixed(Items.ZOMBIE_HEAD, 16),
        fixed(Items.CACTUS, 64),
        fixed(Items.DRIED_KELP_BLOCK, 16),
        fixed(Items.HORN_CORAL_BLOCK, 64),
        fixed(Items.WHITE_CONCRETE, 64),
        fixed(Items.WHITE_CONCRETE_POWDER, 64),
        fixed(Items.LIME_GLAZED_TERRACOTTA, 64),
        fixed(Items.CRIMSON_STEM, 64),
        fixed(Items.WARPED_STEM, 64),
        fixed(Items.COPPER_GRATE, 64),
        fixed(Items.CHAIN, 64),
        fixed(Items.CREEPER_HEAD, 4),
        fixed(Items.DECORATED_POT, 64),
        registryItem("brewinandchewin:heating_cask", 64),
        registryItem("brewinandchewin:ice_crate", 64),
        fixed(Items.BRICKS, 64)
    );

    private static final List<RewardFactory> RARE = List.of(
        fixed(Items.HONEY_BLOCK, 64),
        fixed(Items.QUARTZ_BLOCK, 64),
        registryItem("cobblemoncasino:gold_tiles", 16),
        registryItem("cobblemoncasino:cut_diamond_block", 4),
        registryItem("farmersdelight:tatami", 64),
        registryItem("farmersdelight:organic_compost", 64),
        fixed(Items.MAGMA_BLOCK, 64),
        fixed(Items.GLOWSTONE, 64),
        fixed(Items.BLACKSTONE, 64),
        fixed(Items.PRISMARINE, 64),
        fixed(Items.SOUL_LANTERN, 64),
        fixed(Items.REDSTONE_LAMP, 64)
    );

    private static final List<RewardFactory> ULTRARARE = List.of(
        fixed(Items.OBSIDIAN, 64),
        fixed(Items.SOUL_CAMPFIRE, 64),
        fixed(Items.DISPENSER, 64),
        fixed(Items.BUDDING_AMETHYST, 32),
        fixed(Items.SPONGE, 8),
        fixed(Items.JACK_O_LANTERN, 64)
    );

    private static final List<RewardFactory> LEGENDARY = List.of(
        fixed(Items.SLIME_BLOCK, 64),
        fixed(Items.CRYING_OBSIDIAN, 64),
        fixed(Items.COPPER_BLOCK, 64),
        fixed(Items.GOLD_BLOCK, 16),
        fixed(Items.LAPIS_BLOCK, 64),
        fixed(Items.EMERALD_BLOCK, 4),
        fixed(Items.AMETHYST_BLOCK, 64),
        fixed(Items.BEACON, 1)
    );

    private BuilderRewards() {
    }

    /**
     * The switch has no default, so it must name every Rarity constant; a new rarity needs its own
     * pool here. With 22 common entries, nextInt(22) gives each common item a 1 in 22 chance once
     * COMMON is drawn.
     */
    public static AdventureRewards.Roll roll(ServerLevel level, BuilderTicketTier tier) {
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
        // Example with BASIC weights 700, 180, 15, 4, 1: total is 900 and nextInt yields 0–899; a
        // draw of 750 leaves 50 after the first weight and −130 after the second, so the second
        // declared rarity is returned. The weights must sum to more than zero for nextInt to
        // accept the bound.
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
        // A new stack is built on every roll, so payouts never share a stack instance.
        return level -> new ItemStack(item, count);
    }

    // Items from optional mods resolve to AIR when absent and yield an empty stack
    private static RewardFactory registryItem(String id, int count) {
        return level -> {
            // The lookup runs at roll time, not when the pool is built, so it reflects whatever
            // the item registry holds at payout.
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
