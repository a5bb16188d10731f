/*
 * Creates one menu type for the prize dealer book in the "ccbc" namespace and hands its deferred
 * register to the mod event bus through register.
 */
package com.torvovan.ccbc.registry;

import com.torvovan.ccbc.menu.PrizeDealerBookMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registers the menu type behind the prize dealer book.
 */
public final class ModMenus {

    private static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "ccbc");

    /**
     * The menu type builds each PrizeDealerBookMenu through that class's constructor reference and
     * is enabled under the default feature flags.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<PrizeDealerBookMenu>> PRIZE_DEALER_BOOK =
            MENUS.register("prize_dealer_book",
                    () -> new MenuType<>(PrizeDealerBookMenu::new, FeatureFlags.DEFAULT_FLAGS));

    private ModMenus() {
    }

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
