// Stand-in for the Cobblemon mod: its config; spawning is on until set off.
package com.cobblemon.mod.common.config;

public class CobblemonConfig {
    private boolean enableSpawning = true;

    public boolean getEnableSpawning() {
        return enableSpawning;
    }

    public void setEnableSpawning(boolean enableSpawning) {
        this.enableSpawning = enableSpawning;
    }
}
