/*
 * On every client tick, keeps Cobblemon's party HUD hidden and its starter prompt off, then strips
 * the Cobblemon key mappings: each is released, its queued clicks drained and its key unbound, and
 * the mappings are removed from the options' key list before the key lookup is rebuilt and the
 * options are saved. The static removed flag stops the strip from repeating once it succeeds,
 * while the early returns leave the flag false so a later tick retries.
 */
package com.torvovan.ccbc.client;

import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.keybind.keybinds.HidePartyBinding;
import com.mojang.blaze3d.platform.InputConstants;
import com.torvovan.ccbc.CobblemonCasinoButCobbleless;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(modid = CobblemonCasinoButCobbleless.MOD_ID, value = Dist.CLIENT)
public final class CobblemonKeyRemoval {
    private static final String COBBLEMON_KEY_PREFIX = "key.cobblemon.";
    /**
     * Static, so it lasts for the client session and is set only after matching mappings were
     * actually removed.
     */
    private static boolean removed;

    private CobblemonKeyRemoval() {
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Pre event) {
        // Runs before the removed check, so the HUD and starter-prompt state is set again on every
        // tick, not just once.
        disableCobblemonHud();
        if (removed) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        // Options can still be null during startup; returning leaves removed false so the next
        // tick tries again.
        if (minecraft.options == null) {
            return;
        }

        List<KeyMapping> cobblemon = Arrays.stream(minecraft.options.keyMappings)
                .filter(CobblemonKeyRemoval::isCobblemonMapping)
                .toList();
        // No matches leaves removed false, so the scan repeats each tick until Cobblemon mappings
        // are registered.
        if (cobblemon.isEmpty()) {
            return;
        }

        for (KeyMapping mapping : cobblemon) {
            mapping.setDown(false);
            // Drain any queued presses before unbinding.
            while (mapping.consumeClick()) {
            }
            minecraft.options.setKey(mapping, InputConstants.UNKNOWN);
        }

        // Replacing the array drops the mappings from the options' key list, which is what save
        // writes out.
        minecraft.options.keyMappings = Arrays.stream(minecraft.options.keyMappings)
                .filter(mapping -> !isCobblemonMapping(mapping))
                .toArray(KeyMapping[]::new);
        // Rebuilds the key-to-mapping lookup so the unbound keys no longer resolve to Cobblemon
        // actions.
        KeyMapping.resetMapping();
        minecraft.options.save();
        removed = true;
        CobblemonCasinoButCobbleless.LOGGER.info("Removed {} Cobblemon key mappings.", cobblemon.size());
    }

    private static void disableCobblemonHud() {
        HidePartyBinding.INSTANCE.setShouldHide(true);
        CobblemonClient client = CobblemonClient.INSTANCE;
        client.setCheckedStarterScreen(true);
        client.getClientPlayerData().setPromptStarter(false);
    }

    /**
     * Matches on the name prefix or the category prefix, which also catches mappings that sit in a
     * Cobblemon category under a name without the prefix.
     */
    private static boolean isCobblemonMapping(KeyMapping mapping) {
        return mapping.getName().startsWith(COBBLEMON_KEY_PREFIX)
                || mapping.getCategory().startsWith("key.cobblemon.categories.");
    }
}
