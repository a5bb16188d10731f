// Stand-in for Minecraft 1.21.1: a player on the server, and the game's right-click on a block.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    /** NeoForge's RightClickBlock first; unless it is cancelled, the main-hand item's useOn. */
    public InteractionResult useItemOn(BlockPos pos, Direction face) {
        PlayerInteractEvent.RightClickBlock event = NeoForge.EVENT_BUS.post(
                new PlayerInteractEvent.RightClickBlock(this, InteractionHand.MAIN_HAND, pos));
        if (event.isCanceled()) {
            return event.getCancellationResult();
        }
        return getItemInHand(InteractionHand.MAIN_HAND).getItem().useOn(new UseOnContext(this, InteractionHand.MAIN_HAND, pos, face));
    }
}
