// Stand-in for Minecraft 1.21.1: the game's registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>("minecraft:air");
    public static final Registry<Block> BLOCK = new Registry<>("minecraft:air");
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(null);
    public static final Registry<MenuType<?>> MENU = new Registry<>(null);

    private BuiltInRegistries() {
    }

    /** The registry a key names. */
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        // Any key but Registries.ITEM gives MENU here; the game returns the registry the key
        // names.
        return (Registry<T>) ((Object) key == Registries.ITEM ? ITEM : MENU);
    }
}
