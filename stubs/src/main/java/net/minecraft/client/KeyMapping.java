// Stand-in for Minecraft 1.21.1: a named key binding in a category; every one made is kept in ALL.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    public static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();

    private final String name;
    private final String category;
    private InputConstants.Key key;

    public KeyMapping(String name, String key, String category) {
        this.name = name;
        this.key = new InputConstants.Key(key);
        this.category = category;
        ALL.put(name, this);
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public void setKey(InputConstants.Key key) {
        this.key = key;
    }

    /** No key presses reach the stand-in, so a mapping is never held down. */
    public void setDown(boolean down) {
    }

    /** No key presses reach the stand-in, so there is never a queued click. */
    public boolean consumeClick() {
        return false;
    }

    /** No key presses reach the stand-in, so there is no key-to-mapping lookup to rebuild. */
    public static void resetMapping() {
    }
}
