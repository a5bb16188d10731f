/*
 * Holds one reward pool per rarity and rolls jackpot rewards from them. `roll` picks a rarity from
 * the tier's weights, then picks a uniformly random entry from that rarity's pool and builds its
 * stack. Each pool entry is a `RewardFactory` lambda, so a fresh stack is created on every roll.
 * Some entries resolve their items by string id from the item registry, or through the TaCZ gun
 * builder, at roll time rather than at class load.
 */
package com.torvovan.ccbc.gacha;

import com.tacz.guns.api.item.builder.GunItemBuilder;

import java.util.List;
import java.util.function.Function;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Fireworks;

public final class JackpotRewards {
    /**
     * 16 entries, each with a 1/16 chance once the common rarity is picked. Smaller pools give
     * each entry more weight: uncommon has 11 entries, rare 10, ultra-rare 6 and legendary 4.
     */
    private static final List<RewardFactory> COMMON = List.of(
            randomCount(Items.DIAMOND, 1, 2),
            fixed(Items.REDSTONE_BLOCK, 64),
            fixed(Items.BEE_SPAWN_EGG, 16),
            fixed(Items.AXOLOTL_SPAWN_EGG, 16),
            fixed(Items.CAT_SPAWN_EGG, 16),
            fixed(Items.CAMEL_SPAWN_EGG, 32),
            fixed(Items.CREEPER_SPAWN_EGG, 64),
            fixed(Items.SKELETON_SPAWN_EGG, 64),
            fixed(Items.DOLPHIN_SPAWN_EGG, 16),
            fixed(Items.SHULKER_SPAWN_EGG, 4),
            fixed(Items.HORSE_SPAWN_EGG, 64),
            fixed(Items.PARROT_SPAWN_EGG, 16),
            fixed(Items.EMERALD, 16),
            registryItem("brewinandchewin:pale_jane", 16),
            registryItem("farmersdelight:mutton_wrap", 64),
            fixed(Items.TOTEM_OF_UNDYING, 1)
    );

    private static final List<RewardFactory> UNCOMMON = List.of(
            fixed(Items.DIAMOND, 4),
            fixed(Items.NETHERITE_SCRAP, 1),
            fixed(Items.NETHERITE_SWORD, 1),
            flightRockets(64),
            gun("tacz:taurus500"),
            gun("tacz:ai_awp"),
            gun("tacz:mk14"),
            gun("tacz:vector45"),
            fixed(Items.PANDA_SPAWN_EGG, 32),
            fixed(Items.SLIME_SPAWN_EGG, 32),
            fixed(Items.TURTLE_SPAWN_EGG, 32)
    );

    private static final List<RewardFactory> RARE = List.of(
            gun("tacz:fn_evolys"),
            fixed(Items.NETHER_STAR, 1),
            fixed(Items.TURTLE_SCUTE, 4),
            fixed(Items.DRAGON_BREATH, 64),
            fixed(Items.DIAMOND, 16),
            fixed(Items.NETHERITE_INGOT, 1),
            fixed(Items.GOLD_BLOCK, 16),
            registryItem("ccbc:royal_adventure_ticket", 1),
            registryItem("ccbc:royal_farming_ticket", 4),
            registryItem("ccbc:royal_builder_ticket", 4)
    );

    private static final List<RewardFactory> ULTRARARE = List.of(
            fixed(Items.DRAGON_HEAD, 1),
            fixed(Items.DIAMOND, 32),
            fixed(Items.NETHERITE_INGOT, 4),
            fixed(Items.ELYTRA, 1),
            registryItem("ccbc:royal_adventure_ticket", 4),
            registryItem("cobblemoncasino:black_chip", 2)
    );

    private static final List<RewardFactory> LEGENDARY = List.of(
            fixed(Items.DIAMOND, 64),
            fixed(Items.NETHERITE_INGOT, 16),
            registryItem("cobblemoncasino:rainbow_chip", 2),
            fixed(Items.DRAGON_EGG, 1)
    );

    private JackpotRewards() {
    }

    /**
     * The chance of an item is its rarity's weight divided by the weight total, times one over the
     * pool size. For example, BASIC weights sum to 900, and the dragon egg is one of 4 legendary
     * entries.
     */
    public static AdventureRewards.Roll roll(ServerLevel level, JackpotTicketTier tier) {
        AdventureRewards.Rarity rarity = pickRarity(level.random, tier.rarityWeights());
        List<RewardFactory> pool = switch (rarity) {
            case COMMON -> COMMON;
            case UNCOMMON -> UNCOMMON;
            case RARE -> RARE;
            case ULTRARARE -> ULTRARARE;
            case LEGENDARY -> LEGENDARY;
        };
        // `nextInt(pool.size())` needs a non-empty pool, which every list above satisfies.
        return new AdventureRewards.Roll(rarity, pool.get(level.random.nextInt(pool.size())).create(level));
    }

    // Weights are indexed in the declaration order of AdventureRewards.Rarity.
    private static AdventureRewards.Rarity pickRarity(RandomSource random, int[] weights) {
        // `nextInt` throws unless the total is positive, so each tier needs weights that sum above
        // zero.
        int total = 0;
        for (int weight : weights) {
            total += weight;
        }

        // Subtracting weights in order finds the band the draw falls in. With BASIC (700, 180, 15,
        // 4, 1), a draw of 850 becomes 150 after the first weight and -30 after the second, which
        // selects index 1.
        int roll = random.nextInt(total);
        for (int index = 0; index < weights.length; index++) {
            roll -= weights[index];
            if (roll < 0) {
                return AdventureRewards.Rarity.values()[index];
            }
        }

        // Because the draw is below the total, subtracting every weight leaves a negative value,
        // so the loop returns by its last index at the latest.
        return AdventureRewards.Rarity.COMMON;
    }

    private static RewardFactory fixed(Item item, int count) {
        return level -> new ItemStack(item, count);
    }

    private static RewardFactory randomCount(Item item, int minimum, int maximum) {
        // The count covers both bounds: `randomCount(DIAMOND, 1, 2)` gives 1 + nextInt(2), which
        // is 1 or 2.
        return level -> new ItemStack(item, minimum + level.random.nextInt(maximum - minimum + 1));
    }

    private static RewardFactory registryItem(String id, int count) {
        return level -> {
            // The lookup runs on every roll. An id not in the registry resolves to air, and air
            // becomes `ItemStack.EMPTY`.
            Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
            return item == Items.AIR ? ItemStack.EMPTY : new ItemStack(item, count);
        };
    }

    private static RewardFactory gun(String id) {
        // The gun stack is built by TaCZ's builder from its id, using the level's registry access.
        return level -> GunItemBuilder.create().setId(ResourceLocation.parse(id)).build(level.registryAccess());
    }

    private static RewardFactory flightRockets(int count) {
        return level -> {
            ItemStack rockets = new ItemStack(Items.FIREWORK_ROCKET, count);
            // Sets flight duration 3 and no explosions, so the rockets act as pure flight
            // boosters.
            rockets.set(DataComponents.FIREWORKS, new Fireworks(3, List.of()));
            return rockets;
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
