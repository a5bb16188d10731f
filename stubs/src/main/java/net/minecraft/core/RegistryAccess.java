// Stand-in for Minecraft 1.21.1: access to a level's registries.
package net.minecraft.core;

public interface RegistryAccess {
}
