// Stand-in for the Cobblemon mod: its client state, with the starter screen and the player's starter prompt.
package com.cobblemon.mod.common.client;

public final class CobblemonClient {
    public static final CobblemonClient INSTANCE = new CobblemonClient();

    private final ClientPlayerData clientPlayerData = new ClientPlayerData();
    private boolean checkedStarterScreen;

    private CobblemonClient() {
    }

    public boolean getCheckedStarterScreen() {
        return checkedStarterScreen;
    }

    public void setCheckedStarterScreen(boolean checkedStarterScreen) {
        this.checkedStarterScreen = checkedStarterScreen;
    }

    public ClientPlayerData getClientPlayerData() {
        return clientPlayerData;
    }
}
