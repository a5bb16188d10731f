// Stand-in for Minecraft 1.21.1: the key of an entry in a registry, compared by identity.
package net.minecraft.resources;

public final class ResourceKey<T> {
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation location) {
        this.location = location;
    }

    public static <T> ResourceKey<T> create(String id) {
        return new ResourceKey<>(ResourceLocation.parse(id));
    }

    @Override
    public String toString() {
        return location.toString();
    }
}
