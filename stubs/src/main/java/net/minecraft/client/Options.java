// Stand-in for Minecraft 1.21.1: the client options: the key mappings, saved to options.txt in the game folder.
package net.minecraft.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Collectors;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
    public KeyMapping[] keyMappings;
    private final Path file;

    /**
     * Nothing is loaded from options.txt, unlike Minecraft, whose Options reads that file when it
     * is built.
     */
    public Options(Path gameDirectory) {
        this.file = gameDirectory.resolve("options.txt");
        new KeyMapping("key.forward", "key.keyboard.w", "key.categories.movement");
        new KeyMapping("key.jump", "key.keyboard.space", "key.categories.movement");
        new KeyMapping("key.sneak", "key.keyboard.left.shift", "key.categories.movement");
        new KeyMapping("key.inventory", "key.keyboard.e", "key.categories.inventory");
        new KeyMapping("key.chat", "key.keyboard.t", "key.categories.multiplayer");
        // The game's own mappings and those that mods made before the client started.
        keyMappings = KeyMapping.ALL.values().toArray(KeyMapping[]::new);
    }

    public void setKey(KeyMapping mapping, InputConstants.Key key) {
        mapping.setKey(key);
    }

    /**
     * Only the key lines are written, unlike Minecraft, which saves every option.
     */
    public void save() {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, Arrays.stream(keyMappings)
                    .map(mapping -> "key_" + mapping.getName() + ":" + mapping.getKey().name())
                    .collect(Collectors.joining("\n", "", "\n")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.out.println("[options] saved " + keyMappings.length + " key mappings to " + file);
    }
}
