// Stand-in for Minecraft 1.21.1: the game's blocks in use.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only air and stone exist here, unlike the game's full block list.
 */
public final class Blocks {
    public static final Block AIR = BuiltInRegistries.BLOCK.register(ResourceLocation.parse("minecraft:air"), new Block());
    public static final Block STONE = BuiltInRegistries.BLOCK.register(ResourceLocation.parse("minecraft:stone"), new Block());

    private Blocks() {
    }
}
