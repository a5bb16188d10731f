// Stand-in for Minecraft 1.21.1: a registry of ids and entries, answering unknown ids with its default entry.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new LinkedHashMap<>();
    private final ResourceLocation defaultKey;

    public Registry(String defaultKey) {
        this.defaultKey = defaultKey == null ? null : ResourceLocation.parse(defaultKey);
    }

    /**
     * A repeated id replaces the entry, unlike Minecraft, which rejects a duplicate key with an
     * exception.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        entries.put(id, value);
        keys.put(value, id);
        return value;
    }

    public T get(ResourceLocation id) {
        T value = entries.get(id);
        return value != null || defaultKey == null ? value : entries.get(defaultKey);
    }

    public ResourceLocation getKey(T value) {
        return keys.getOrDefault(value, defaultKey);
    }

    public boolean containsKey(ResourceLocation id) {
        return entries.containsKey(id);
    }
}
