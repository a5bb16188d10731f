// Stand-in for Minecraft 1.21.1: the keys of the game's creative tabs.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = ResourceKey.create("building_blocks");
    public static final ResourceKey<CreativeModeTab> COLORED_BLOCKS = ResourceKey.create("colored_blocks");
    public static final ResourceKey<CreativeModeTab> NATURAL_BLOCKS = ResourceKey.create("natural_blocks");
    public static final ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = ResourceKey.create("functional_blocks");
    public static final ResourceKey<CreativeModeTab> REDSTONE_BLOCKS = ResourceKey.create("redstone_blocks");
    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = ResourceKey.create("tools_and_utilities");
    public static final ResourceKey<CreativeModeTab> COMBAT = ResourceKey.create("combat");
    public static final ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = ResourceKey.create("food_and_drinks");
    public static final ResourceKey<CreativeModeTab> INGREDIENTS = ResourceKey.create("ingredients");
    public static final ResourceKey<CreativeModeTab> SPAWN_EGGS = ResourceKey.create("spawn_eggs");
    public static final ResourceKey<CreativeModeTab> OP_BLOCKS = ResourceKey.create("op_blocks");

    /**
     * Eleven keys, without the hotbar, search and survival inventory tabs that the game also keys.
     */
    public static final List<ResourceKey<CreativeModeTab>> ALL = List.of(BUILDING_BLOCKS, COLORED_BLOCKS, NATURAL_BLOCKS,
            FUNCTIONAL_BLOCKS, REDSTONE_BLOCKS, TOOLS_AND_UTILITIES, COMBAT, FOOD_AND_DRINKS, INGREDIENTS, SPAWN_EGGS, OP_BLOCKS);

    private CreativeModeTabs() {
    }
}
