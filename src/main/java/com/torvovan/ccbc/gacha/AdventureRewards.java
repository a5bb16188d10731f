/*
 * Picks an Adventure reward in two steps. A rarity is drawn from the ticket tier's weights, then
 * one entry of that rarity's pool is drawn with equal chance and turned into an ItemStack. Pool
 * entries are RewardFactory lambdas, so random counts and random items are re-drawn on every roll
 * rather than fixed when the class loads. Registry-id items are looked up at roll time, and guns
 * and ammo are built with the TACZ item builders. The drawn rarity is returned with the stack so
 * the caller can choose effects.
 */
package com.torvovan.ccbc.gacha;

import com.tacz.guns.api.item.builder.AmmoItemBuilder;
import com.tacz.guns.api.item.builder.GunItemBuilder;

import java.util.List;
import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Adventure reward pools, one per rarity. */
public final class AdventureRewards {
    /**
     * Nineteen discs, each equally likely whenever a randomItem(MUSIC_DISCS) entry is drawn.
     */
    private static final List<Item> MUSIC_DISCS = List.of(
            Items.MUSIC_DISC_13,
            Items.MUSIC_DISC_CAT,
            Items.MUSIC_DISC_BLOCKS,
            Items.MUSIC_DISC_CHIRP,
            Items.MUSIC_DISC_CREATOR,
            Items.MUSIC_DISC_CREATOR_MUSIC_BOX,
            Items.MUSIC_DISC_FAR,
            Items.MUSIC_DISC_MALL,
            Items.MUSIC_DISC_MELLOHI,
            Items.MUSIC_DISC_OTHERSIDE,
            Items.MUSIC_DISC_PIGSTEP,
            Items.MUSIC_DISC_PRECIPICE,
            Items.MUSIC_DISC_RELIC,
            Items.MUSIC_DISC_STAL,
            Items.MUSIC_DISC_STRAD,
            Items.MUSIC_DISC_WAIT,
            Items.MUSIC_DISC_WARD,
            Items.MUSIC_DISC_11,
            Items.MUSIC_DISC_5
    );
    private static final List<Item> DIAMOND_TOOLS = List.of(
            Items.DIAMOND_AXE,
            Items.DIAMOND_SHOVEL,
            Items.DIAMOND_SWORD,
            Items.DIAMOND_PICKAXE
    );
    private static final List<Item> DIAMOND_ARMOR = List.of(
            Items.DIAMOND_HELMET,
            Items.DIAMOND_CHESTPLATE,
            Items.DIAMOND_LEGGINGS,
            Items.DIAMOND_BOOTS
    );
    /**
     * Thirty-two entries, so each has a 1 in 32 chance once COMMON is drawn. A randomItem entry
     * splits its share again: a diamond sword is 1/32 × 1/4 = 1/128.
     */
    private static final List<RewardFactory> COMMON = List.of(
            fixed(Items.COPPER_INGOT, 64),
            fixed(Items.GOLD_INGOT, 16),
            fixed(Items.COAL_BLOCK, 16),
            fixed(Items.IRON_BLOCK, 32),
            fixed(Items.LAVA_BUCKET, 1),
            fixed(Items.REDSTONE, 64),
            fixed(Items.OAK_LOG, 64),
            fixed(Items.FLINT, 64),
            fixed(Items.CHARCOAL, 64),
            fixed(Items.TRIDENT, 1),
            randomItem(DIAMOND_TOOLS),
            randomItem(DIAMOND_ARMOR),
            fixed(Items.TNT, 16),
            fixed(Items.GUNPOWDER, 16),
            fixed(Items.DIAMOND_HORSE_ARMOR, 1),
            fixed(Items.FIREWORK_ROCKET, 16),
            fixed(Items.KELP, 64),
            fixed(Items.SUGAR_CANE, 64),
            fixed(Items.BONE, 64),
            fixed(Items.SLIME_BALL, 16),
            fixed(Items.FIRE_CHARGE, 8),
            fixed(Items.BLAZE_ROD, 16),
            fixed(Items.ENDER_PEARL, 8),
            fixed(Items.EXPERIENCE_BOTTLE, 64),
            ammo("tacz:12g", 36),
            ammo("tacz:45acp", 60),
            ammo("tacz:rpg_rocket", 3),
            gun("tacz:glock_17"),
            gun("tacz:m1911"),
            gun("tacz:ak47"),
            gun("tacz:db_short"),
            gun("tacz:hk_mp5a5")
    );
    private static final List<RewardFactory> UNCOMMON = List.of(
            fixed(Items.GOLD_INGOT, 32),
            fixed(Items.GUNPOWDER, 32),
            fixed(Items.FIREWORK_ROCKET, 32),
            fixed(Items.FIRE_CHARGE, 32),
            fixed(Items.ENDER_PEARL, 32),
            ammo("tacz:rpg_rocket", 6),
            fixed(Items.COPPER_BLOCK, 16),
            randomItem(DIAMOND_TOOLS),
            randomItem(DIAMOND_ARMOR),
            fixed(Items.DIAMOND_HORSE_ARMOR, 1),
            gun("tacz:kar98"),
            gun("tacz:spas_12"),
            gun("tacz:fn_fal"),
            fixed(Items.DIRT, 64)
    );
    /**
     * The beer entry is resolved by registry id only when it is rolled.
     */
    private static final List<RewardFactory> RARE = List.of(
            randomItem(MUSIC_DISCS),
            randomCount(Items.DIAMOND, 1, 2),
            fixed(Items.GOLD_INGOT, 64),
            fixed(Items.COPPER_BLOCK, 16),
            fixed(Items.NETHERITE_SCRAP, 1),
            randomItem(List.of(Items.NETHERITE_SHOVEL, Items.NETHERITE_AXE)),
            fixed(Items.TOTEM_OF_UNDYING, 1),
            gun("tacz:rpg7"),
            registryItem("brewinandchewin:beer", 2)
    );
    private static final List<RewardFactory> ULTRARARE = List.of(
            randomItem(MUSIC_DISCS),
            fixed(Items.DIAMOND, 4),
            fixed(Items.GOLD_BLOCK, 16),
            fixed(Items.NETHERITE_INGOT, 1),
            fixed(Items.TOTEM_OF_UNDYING, 1),
            gun("tacz:m249"),
            gun("tacz:ai_awp")
    );
    /**
     * Five entries at 1/5 each. With a BASIC ticket (legendary weight 1 of 900), any one of them
     * comes out 1 time in 4500.
     */
    private static final List<RewardFactory> LEGENDARY = List.of(
            fixed(Items.DIAMOND, 64),
            fixed(Items.NETHERITE_INGOT, 8),
            fixed(Items.SHULKER_BOX, 1),
            fixed(Items.ELYTRA, 1),
            fixed(Items.HEAVY_CORE, 1)
    );

    private AdventureRewards() {}

    /** Selects a rarity first, then one equally weighted item in that pool. */
    public static Roll roll(ServerLevel level, AdventureTicketTier tier) {
        // The weights are indexed in Rarity declaration order, COMMON first.
        Rarity rarity = pickRarity(level.random, tier.rarityWeights());
        List<RewardFactory> pool = pool(rarity);
        // nextInt(size) yields 0 to size-1, so every entry in the pool is equally likely. create
        // then runs against this level's random source and registries.
        ItemStack reward = pool.get(level.random.nextInt(pool.size())).create(level);
        return new Roll(rarity, reward);
    }

    private static Rarity pickRarity(RandomSource random, int[] weights) {
        // Cumulative draw. With BASIC weights 700, 180, 15, 4, 1 the total is 900. A roll of 850
        // leaves 150 after COMMON and -30 after UNCOMMON, so UNCOMMON is returned. The weights
        // must sum to more than zero, because nextInt rejects a zero bound.
        int total = 0;
        for (int weight : weights) total += weight;

        int roll = random.nextInt(total);
        for (int index = 0; index < weights.length; index++) {
            roll -= weights[index];
            if (roll < 0) return Rarity.values()[index];
        }
        return Rarity.COMMON;
    }

    private static List<RewardFactory> pool(Rarity rarity) {
        // The switch covers every Rarity. A new rarity also needs a weight in each ticket tier,
        // since weights are matched to Rarity.values() by index.
        return switch (rarity) {
            case COMMON -> COMMON;
            case UNCOMMON -> UNCOMMON;
            case RARE -> RARE;
            case ULTRARARE -> ULTRARARE;
            case LEGENDARY -> LEGENDARY;
        };
    }

    private static RewardFactory fixed(Item item, int count) {
        return level -> new ItemStack(item, count);
    }

    private static RewardFactory randomCount(Item item, int minimum, int maximum) {
        // Both bounds are inclusive. The RARE diamond entry (1, 2) gives 1 + nextInt(2), so 1 or 2
        // diamonds.
        return level -> new ItemStack(
                item,
                minimum + level.random.nextInt(maximum - minimum + 1)
        );
    }

    private static RewardFactory randomItem(List<Item> items) {
        // One item of a uniformly chosen kind, with a count of 1.
        return level -> new ItemStack(items.get(level.random.nextInt(items.size())));
    }

    private static RewardFactory registryItem(String id, int count) {
        return level -> {
            ResourceLocation location = ResourceLocation.parse(id);
            Item item = BuiltInRegistries.ITEM.get(location);
            // An id that resolves to air yields the empty stack; the dispensing service logs that
            // and gives nothing.
            return item == Items.AIR ? ItemStack.EMPTY : new ItemStack(item, count);
        };
    }

    private static RewardFactory gun(String id) {
        // The gun is built on each roll using the level's registry access.
        return level -> GunItemBuilder.create()
                .setId(ResourceLocation.parse(id))
                .build(level.registryAccess());
    }

    private static RewardFactory ammo(String id, int count) {
        // The count goes straight to the ammo builder, for example 36 rounds of "tacz:12g".
        return level -> AmmoItemBuilder.create()
                .setId(ResourceLocation.parse(id))
                .setCount(count)
                .build();
    }

    @FunctionalInterface
    private interface RewardFactory extends Function<ServerLevel, ItemStack> {
        ItemStack create(ServerLevel level);

        @Override
        default ItemStack apply(ServerLevel level) {
            return create(level);
        }
    }

    public enum Rarity {
        /**
         * pickRarity maps weight index i to values()[i], so this order must match the tier
         * weights. The id strings are what GachaMachinesUtils receives for particles, sound and
         * fireworks.
         */
        COMMON("common"),
        UNCOMMON("uncommon"),
        RARE("rare"),
        ULTRARARE("ultrarare"),
        LEGENDARY("legendary");

        private final String id;

        Rarity(String id) {
            this.id = id;
        }

        public String id() {
            return id;
        }
    }

    public record Roll(Rarity rarity, ItemStack reward) {}
}
