// Stand-in for the casino mod: a gacha machine, two blocks high.
package net.narrnouille.cobblemoncasino.block.custom;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

public class PokemonGachaMachineBlock extends Block {
    public PokemonGachaMachineBlock() {
        registerDefaultState(defaultBlockState().setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.LOWER));
    }
}
