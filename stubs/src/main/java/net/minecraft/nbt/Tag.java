// Stand-in for Minecraft 1.21.1: a value in named binary data.
package net.minecraft.nbt;

public interface Tag {
}
