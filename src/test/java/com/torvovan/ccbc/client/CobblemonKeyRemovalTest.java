/*
 * Checks the client tick handling that hides Cobblemon's party HUD, marks the starter screen as
 * already checked and strips Cobblemon's key mappings. The first tick must also write an options
 * file with no Cobblemon keys. The test then deletes that file and clears the hide flag, so a
 * second tick can show that it sets the flag again without removing or saving anything.
 */
package com.torvovan.ccbc.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.keybind.keybinds.HidePartyBinding;
import com.mojang.blaze3d.platform.InputConstants;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.KeyMapping;
import org.junit.jupiter.api.Test;
import standin.Host;

class CobblemonKeyRemovalTest {
    private static List<String> names(Host host) {
        // Names of the client's current key mappings, in order, so the assertion also checks what
        // remains and in what order.
        return Arrays.stream(host.client.options.keyMappings).map(KeyMapping::getName).toList();
    }

    @Test
    void eachClientTickHidesTheHudAndTheKeysAreRemovedOnce() throws Exception {
        Host host = Host.start();
        assertTrue(names(host).contains("key.cobblemon.hideparty"));
        Path options = Path.of("run/options.txt");
        // Removed first, so a file present after the tick proves that the tick saved the options.
        Files.deleteIfExists(options);

        host.tick(1);
        assertTrue(HidePartyBinding.INSTANCE.getShouldHide());
        assertTrue(CobblemonClient.INSTANCE.getCheckedStarterScreen());
        assertFalse(CobblemonClient.INSTANCE.getClientPlayerData().getPromptStarter());
        // Only these five mappings remain in the options after the first tick.
        assertEquals(List.of("key.forward", "key.jump", "key.sneak", "key.inventory", "key.chat"), names(host));
        // The summary mapping is still registered in KeyMapping.ALL, but it is left unbound.
        assertEquals(InputConstants.UNKNOWN, KeyMapping.ALL.get("key.cobblemon.summary").getKey());
        assertFalse(Files.readString(options).contains("cobblemon"));

        // Once removed, later ticks neither remove nor save again; the HUD stays hidden.
        Files.delete(options);
        // The flag is reset here, so the check below shows that the tick set it again rather than
        // it staying true from before.
        HidePartyBinding.INSTANCE.setShouldHide(false);
        host.tick(1);
        assertFalse(Files.exists(options));
        assertTrue(HidePartyBinding.INSTANCE.getShouldHide());
    }
}
