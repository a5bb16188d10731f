// Stand-in for the Cobblemon mod: its main object and loaded config.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.config.CobblemonConfig;

public final class Cobblemon {
    public static final Cobblemon INSTANCE = new Cobblemon();
    /** Null until the mod has loaded its config. */
    public static CobblemonConfig config;

    private Cobblemon() {
    }

    public CobblemonConfig getConfig() {
        return config;
    }
}
