/*
 * Mod entry point: the loader calls the constructor with the mod event bus, which registers items
 * and menus, runs the Cobblemon removal setup, and subscribes a handler that adds the casino
 * license and then each gachapon ticket to the vanilla Ingredients creative tab.
 */
package com.torvovan.ccbc;

import com.mojang.logging.LogUtils;
import com.torvovan.ccbc.integration.CobblemonRemoval;
import com.torvovan.ccbc.registry.ModItems;
import com.torvovan.ccbc.registry.ModMenus;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

import org.slf4j.Logger;

@Mod(CobblemonCasinoButCobbleless.MOD_ID)
public class CobblemonCasinoButCobbleless {
    public static final String MOD_ID = "ccbc";
    public static final Logger LOGGER = LogUtils.getLogger();

    public CobblemonCasinoButCobbleless(IEventBus modBus) {
        LOGGER.info("Cobblemon Casino But Cobbleless initialized.");
        ModItems.register(modBus);
        ModMenus.register(modBus);
        CobblemonRemoval.initialize();
        modBus.addListener(this::addCreative);
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.INGREDIENTS) {
            event.accept(ModItems.CASINO_LICENSE);
            // Each ticket goes through the event's CreativeModeTab.Output accept, after the
            // license, so the tickets follow it in the tab.
            ModItems.GACHAPON_TICKETS.forEach(((CreativeModeTab.Output) event)::accept);
        }
    }
}
