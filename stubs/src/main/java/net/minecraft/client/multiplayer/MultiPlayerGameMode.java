// Stand-in for Minecraft 1.21.1: the client's game mode; a menu button is sent to the server player's open menu.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

public class MultiPlayerGameMode {
    private final ServerPlayer serverPlayer;

    public MultiPlayerGameMode(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    /** What the server does with the button packet. */
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        System.out.println("[packet] menu button " + buttonId);
        if (serverPlayer.containerMenu.containerId == containerId && serverPlayer.containerMenu.stillValid(serverPlayer)
                && serverPlayer.containerMenu.clickMenuButton(serverPlayer, buttonId)) {
            serverPlayer.containerMenu.broadcastChanges();
        }
    }
}
