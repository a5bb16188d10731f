// Stand-in for Minecraft 1.21.1: the client, sharing the process with the integrated server.
package net.minecraft.client;

import java.nio.file.Path;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;

    public final Options options;
    public final MultiPlayerGameMode gameMode;
    public final Player player;
    public Screen screen;

    private Minecraft(Path gameDirectory, ServerPlayer player) {
        this.options = new Options(gameDirectory);
        this.gameMode = new MultiPlayerGameMode(player);
        this.player = player;
    }

    public static Minecraft start(Path gameDirectory, ServerPlayer player) {
        instance = new Minecraft(gameDirectory, player);
        return instance;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** One client tick: NeoForge's ClientTickEvent.Pre. */
    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            // A fixed size of 427 by 240 is used, unlike Minecraft, which passes the window's
            // GUI-scaled width and height.
            screen.init(this, 427, 240);
        }
    }
}
