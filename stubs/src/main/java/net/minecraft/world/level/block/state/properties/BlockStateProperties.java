// Stand-in for Minecraft 1.21.1: the block state properties in use.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
    public static final Property<DoubleBlockHalf> DOUBLE_BLOCK_HALF = new Property<>("half");

    private BlockStateProperties() {
    }
}
