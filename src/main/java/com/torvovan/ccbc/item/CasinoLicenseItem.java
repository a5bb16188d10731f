package com.torvovan.ccbc.item;

import com.torvovan.ccbc.integration.CasinoNpcFactory;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

/**
 * Places a Prize Dealer on the clicked face. One license is used up per dealer placed.
 */
public class CasinoLicenseItem extends Item {

    public CasinoLicenseItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Only the server spawns; the client just reports success.
        if (!(context.getLevel() instanceof ServerLevel level)) {
            return InteractionResult.SUCCESS;
        }

        // The dealer stands on the clicked face and turns round to face the player.
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        if (!CasinoNpcFactory.spawnPrizeDealer(level, pos, context.getHorizontalDirection())) {
            return InteractionResult.FAIL;
        }

        // Creative players keep their license.
        Player player = context.getPlayer();
        if (player == null || !player.getAbilities().instabuild) {
            context.getItemInHand().shrink(1);
        }
        return InteractionResult.CONSUME;
    }
}
