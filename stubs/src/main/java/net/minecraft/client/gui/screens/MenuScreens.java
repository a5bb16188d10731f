// Stand-in for Minecraft 1.21.1: the screen factory of each menu type; a menu's screen is opened only through it.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    private MenuScreens() {
    }

    public static <M extends AbstractContainerMenu, S extends Screen> void register(MenuType<? extends M> type,
            ScreenConstructor<M, S> factory) {
        SCREENS.put(type, factory);
    }

    /** The screen for the player's open menu, or null when its type has none. */
    @SuppressWarnings("unchecked")
    public static Screen create(Player player, Component title) {
        ScreenConstructor<AbstractContainerMenu, ?> factory =
                (ScreenConstructor<AbstractContainerMenu, ?>) SCREENS.get(player.containerMenu.getType());
        return factory == null ? null : factory.create(player.containerMenu, player.getInventory(), title);
    }

    @FunctionalInterface
    public interface ScreenConstructor<M extends AbstractContainerMenu, S extends Screen> {
        S create(M menu, Inventory inventory, Component title);
    }
}
