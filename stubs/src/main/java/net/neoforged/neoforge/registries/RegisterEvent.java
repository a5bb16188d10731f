// Stand-in for NeoForge: the host's registry event, posted on the mod bus once per registry.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> registryKey;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey) {
        this.registryKey = registryKey;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return registryKey;
    }

    /**
     * NeoForge's takes a supplier and returns nothing; this returns the registered value.
     */
    public <T> T register(ResourceKey<? extends Registry<T>> key, ResourceLocation id, T value) {
        return BuiltInRegistries.byKey(key).register(id, value);
    }
}
