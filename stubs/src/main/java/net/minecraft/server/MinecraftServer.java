// Stand-in for Minecraft 1.21.1: the integrated server with one level, its recipes and players.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class MinecraftServer {
    private final RecipeManager recipeManager = new RecipeManager();
    private final PlayerList playerList = new PlayerList(this);
    private final ServerLevel overworld = new ServerLevel(this);

    /** Loads the recipes, then posts NeoForge's ServerStartedEvent. */
    public void start() {
        recipeManager.reload();
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    /** One server tick: the day time moves on, NeoForge's LevelTickEvent.Post, then each player's open menu is synced. */
    public void tick() {
        overworld.setDayTime(overworld.getDayTime() + 1);
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(overworld));
        playerList.getPlayers().forEach(player -> player.containerMenu.broadcastChanges());
    }

    /** A data pack reload: the recipes are refilled, then synced to the players. */
    public void reloadResources() {
        recipeManager.reload();
        NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(playerList));
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }
}
