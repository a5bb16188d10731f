/*
 * Intercepts right-clicks on the four casino gacha machine block types. The casino's own coins and
 * primogem are refused. Items matching "ccbc:*_ticket" are routed on the server to the service
 * whose ticket tier recognises them. Every other held item is refused with a message. Each ticket
 * family is tied to one machine class, and the click position is moved to the machine's lower half
 * first, so both halves address the same pending roll.
 */
package com.torvovan.ccbc.event;

import com.torvovan.ccbc.gacha.AdventureGachaponService;
import com.torvovan.ccbc.gacha.AdventureTicketTier;
import com.torvovan.ccbc.gacha.BuilderGachaponService;
import com.torvovan.ccbc.gacha.BuilderTicketTier;
import com.torvovan.ccbc.gacha.FarmingGachaponService;
import com.torvovan.ccbc.gacha.FarmingTicketTier;
import com.torvovan.ccbc.gacha.JackpotGachaponService;
import com.torvovan.ccbc.gacha.JackpotTicketTier;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.narrnouille.cobblemoncasino.block.custom.EventGachaMachineBlock;
import net.narrnouille.cobblemoncasino.block.custom.GachaMachineBlock;
import net.narrnouille.cobblemoncasino.block.custom.PlushiesGachaMachineBlock;
import net.narrnouille.cobblemoncasino.block.custom.PokemonGachaMachineBlock;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "ccbc")
public final class GachaponCurrencyBlocker {
    /**
     * Full registry ids compared with the held item's key. A match is cancelled on both sides and
     * no message is shown.
     */
    private static final Set<String> BLOCKED_CURRENCIES = Set.of(
            "cobblemoncasino:copper_coin",
            "cobblemoncasino:iron_coin",
            "cobblemoncasino:gold_coin",
            "cobblemoncasino:diamond_coin",
            "cobblemoncasino:event_coin",
            "cobblemoncasino:primogem"
    );

    private GachaponCurrencyBlocker() {}

    /**
     * HIGHEST priority means listeners at lower priority see a refused click already cancelled.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void blockOriginalCurrency(PlayerInteractEvent.RightClickBlock event) {
        BlockState state = event.getLevel().getBlockState(event.getPos());
        Block block = state.getBlock();
        if (!isGachaMachine(block)) return;

        // An empty hand resolves to "minecraft:air". That matches neither the coin set nor the
        // ticket pattern, so it reaches the final refusal.
        String itemId = BuiltInRegistries.ITEM.getKey(event.getItemStack().getItem()).toString();
        if (BLOCKED_CURRENCIES.contains(itemId)) {
            cancel(event);
            return;
        }

        // Any ccbc id ending in "_ticket" lands here, for example "ccbc:basic_adventure_ticket".
        // The client pass returns before cancelling, so only the server cancels and dispatches.
        if (itemId.startsWith("ccbc:") && itemId.endsWith("_ticket")) {
            if (event.getLevel().isClientSide()) return;
            cancel(event);
            // The services need a ServerPlayer and a ServerLevel. If either cast fails, the click
            // stays cancelled and nothing starts.
            if (!(event.getEntity() instanceof ServerPlayer player) || !(event.getLevel() instanceof ServerLevel level)) {
                return;
            }

            // Families are tried in the order Adventure, Farming, Builder, Jackpot, each one
            // inside the previous one's empty branch. An id that none of them knows ends at "not
            // configured". Nothing in this class shrinks the stack, so a ticket that is refused
            // here stays in hand.
            AdventureTicketTier.fromItemId(itemId).ifPresentOrElse(tier -> {
                // Adventure needs a GachaMachineBlock, Farming an EventGachaMachineBlock, Builder
                // a PlushiesGachaMachineBlock and Jackpot a PokemonGachaMachineBlock. A mismatch
                // only shows an action-bar message naming the right gachapon.
                if (!(block instanceof GachaMachineBlock)) {
                    player.displayClientMessage(Component.literal("This ticket belongs to the Adventure gachapon."), true);
                    return;
                }

                AdventureGachaponService.start(
                        level,
                        lowerHalf(state, event.getPos()),
                        player,
                        event.getHand(),
                        tier
                );
            }, () -> FarmingTicketTier.fromItemId(itemId).ifPresentOrElse(tier -> {
                if (!(block instanceof EventGachaMachineBlock)) {
                    player.displayClientMessage(Component.literal("This ticket belongs to the Farming gachapon."), true);
                    return;
                }

                FarmingGachaponService.start(
                        level,
                        lowerHalf(state, event.getPos()),
                        player,
                        event.getHand(),
                        tier
                );
            }, () -> BuilderTicketTier.fromItemId(itemId).ifPresentOrElse(tier -> {
                if (!(block instanceof PlushiesGachaMachineBlock)) {
                    player.displayClientMessage(Component.literal("This ticket belongs to the Builder gachapon."), true);
                    return;
                }

                BuilderGachaponService.start(
                        level,
                        lowerHalf(state, event.getPos()),
                        player,
                        event.getHand(),
                        tier
                );
            }, () -> JackpotTicketTier.fromItemId(itemId).ifPresentOrElse(tier -> {
                if (!(block instanceof PokemonGachaMachineBlock)) {
                    player.displayClientMessage(Component.literal("This ticket belongs to the Jackpot gachapon."), true);
                    return;
                }

                JackpotGachaponService.start(
                        level,
                        lowerHalf(state, event.getPos()),
                        player,
                        event.getHand(),
                        tier
                );
            }, () -> player.displayClientMessage(Component.literal("This ticket is not configured."), true)))));
            return;
        }

        // Reached by any held item that is neither a blocked coin nor a ccbc ticket. Both sides
        // cancel, but only the server sends the message.
        cancel(event);
        if (!event.getLevel().isClientSide()) {
            event.getEntity().displayClientMessage(Component.literal("This gachapon only accepts its matching CCBC tickets."), true);
        }
    }

    private static void cancel(PlayerInteractEvent.RightClickBlock event) {
        event.setCancellationResult(InteractionResult.FAIL);
        event.setCanceled(true);
    }

    private static BlockPos lowerHalf(BlockState state, BlockPos pos) {
        // For a two-tall machine, a click on the upper half at y=65 returns y=64, so either half
        // maps to one pending-roll key. Blocks without DOUBLE_BLOCK_HALF keep their position.
        if (
                state.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF)
                        && state.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF) == DoubleBlockHalf.UPPER
        ) {
            return pos.below();
        }
        return pos;
    }

    /**
     * Gates the whole handler: clicks on any other block pass through untouched.
     */
    private static boolean isGachaMachine(Block block) {
        return block instanceof PokemonGachaMachineBlock
                || block instanceof EventGachaMachineBlock
                || block instanceof PlushiesGachaMachineBlock
                || block instanceof GachaMachineBlock;
    }
}
