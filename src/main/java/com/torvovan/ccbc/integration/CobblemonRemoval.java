/*
 * Turns off Cobblemon's spawning through its config. `initialize` acts only on its first call, and
 * only if the config is already loaded, while `disableSpawning` can be called directly at any
 * time.
 */
package com.torvovan.ccbc.integration;

import com.cobblemon.mod.common.Cobblemon;

public final class CobblemonRemoval {
    private static boolean initialized;

    private CobblemonRemoval() {
    }

    public static void initialize() {
        if (initialized) {
            return;
        }
        // The flag is set before the config check, so a first call made while the config is null
        // is never retried by `initialize`.
        initialized = true;
        // Only disable spawning once the config has been loaded.
        if (Cobblemon.config != null) {
            disableSpawning();
        }
    }

    public static void disableSpawning() {
        Cobblemon.INSTANCE.getConfig().setEnableSpawning(false);
    }
}
