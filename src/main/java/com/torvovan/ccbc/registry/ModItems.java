/*
 * Registers the mod's items under the "ccbc" namespace: a casino license and twelve plain ticket
 * items, all added to one shared deferred register that is then attached to the mod event bus.
 * Calling register loads the class first, so every static entry below is already added before the
 * register goes on the bus.
 */
package com.torvovan.ccbc.registry;

import com.torvovan.ccbc.item.CasinoLicenseItem;

import java.util.List;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {

    /**
     * Declared before the entries because static fields initialise in textual order; moving it
     * below them would leave it null when they try to register.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("ccbc");

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }

    public static final DeferredItem<Item> CASINO_LICENSE =
            ITEMS.register("casino_license",
                    () -> new CasinoLicenseItem(new Item.Properties()));

    public static final List<DeferredItem<Item>> GACHAPON_TICKETS = List.of(
            ticket("basic_adventure_ticket"),
            ticket("premium_adventure_ticket"),
            ticket("royal_adventure_ticket"),
            ticket("basic_farming_ticket"),
            ticket("premium_farming_ticket"),
            ticket("royal_farming_ticket"),
            ticket("basic_builder_ticket"),
            ticket("premium_builder_ticket"),
            ticket("royal_builder_ticket"),
            ticket("basic_jackpot_ticket"),
            ticket("premium_jackpot_ticket"),
            ticket("royal_jackpot_ticket")
    );

    private static DeferredItem<Item> ticket(String id) {
        return ITEMS.register(id,
                () -> new Item(new Item.Properties()));
    }
}
