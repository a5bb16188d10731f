/*
 * Client-only mod-bus subscriber that binds the prize dealer book menu type to
 * PrizeDealerBookScreen, so opening that menu on the client shows the book screen; the private
 * constructor keeps the class static-only.
 */
package com.torvovan.ccbc.client;

import com.torvovan.ccbc.CobblemonCasinoButCobbleless;
import com.torvovan.ccbc.registry.ModMenus;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = CobblemonCasinoButCobbleless.MOD_ID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientMenuEvents {
    private ClientMenuEvents() {
    }

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(ModMenus.PRIZE_DEALER_BOOK.get(), PrizeDealerBookScreen::new);
    }
}
