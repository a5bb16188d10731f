// Stand-in for Minecraft 1.21.1: a kind of menu, built on the client from a container id and inventory.
package net.minecraft.world.inventory;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.flag.FeatureFlags;

public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<AbstractContainerMenu> GENERIC_9x3 = BuiltInRegistries.MENU.register(
            ResourceLocation.parse("minecraft:generic_9x3"), new MenuType<>(null, FeatureFlags.DEFAULT_FLAGS));

    /** Client and server share the menu that the server built, so the constructor is never called here. */
    public MenuType(MenuSupplier<T> constructor, FeatureFlagSet flags) {
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.MENU.getKey(this));
    }

    @FunctionalInterface
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }
}
