/*
 * Runs the Adventure gachapon's delayed roll. start charges a ticket and records a pending roll
 * for the machine position. The post-tick handler counts each roll down and, when it expires,
 * dispenses a reward drawn from AdventureRewards. Rolls are stored per server level and per
 * machine position, so a machine holds at most one roll at a time, and a level's map is dropped
 * once it empties. The reward goes to the player who inserted the ticket, or onto the machine if
 * that player is gone or in another level.
 */
package com.torvovan.ccbc.gacha;

import com.torvovan.ccbc.CobblemonCasinoButCobbleless;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.narrnouille.cobblemoncasino.games.gachapon.GachaMachinesUtils;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

/** Manages delayed dispensing for Adventure gachapons. */
@EventBusSubscriber(modid = "ccbc")
public final class AdventureGachaponService {
    private static final int DISPENSE_DELAY_TICKS = 20;
    /**
     * Filled by start and drained by afterLevelTick. A level key exists only while that level has
     * at least one queued roll.
     */
    private static final Map<ServerLevel, Map<BlockPos, PendingRoll>> PENDING = new HashMap<>();

    private AdventureGachaponService() {}

    /** Consumes one ticket and queues a delayed roll. */
    public static boolean start(
            ServerLevel level,
            BlockPos machinePos,
            ServerPlayer player,
            InteractionHand hand,
            AdventureTicketTier tier
    ) {
        Map<BlockPos, PendingRoll> levelRolls = PENDING.computeIfAbsent(level, ignored -> new HashMap<>());
        // Positions are compared by value. Callers pass the lower half, so clicking either half of
        // a busy machine is refused here.
        if (levelRolls.containsKey(machinePos)) {
            player.displayClientMessage(Component.literal("This gachapon is already rolling."), true);
            return false;
        }

        // Creative (instabuild) players keep their ticket. The stack is shrunk without checking
        // it, so the caller must already have matched the held item to this tier.
        if (!player.getAbilities().instabuild) {
            player.getItemInHand(hand).shrink(1);
        }
        // immutable() stores a fixed key even if the caller's position is mutable. The countdown
        // starts at DISPENSE_DELAY_TICKS (20).
        levelRolls.put(
                machinePos.immutable(),
                new PendingRoll(player.getUUID(), tier, DISPENSE_DELAY_TICKS)
        );
        player.displayClientMessage(Component.literal("Adventure ticket inserted."), true);
        return true;
    }

    @SubscribeEvent
    public static void afterLevelTick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        Map<BlockPos, PendingRoll> levelRolls = PENDING.get(level);
        if (levelRolls == null || levelRolls.isEmpty()) return;

        Iterator<Map.Entry<BlockPos, PendingRoll>> iterator = levelRolls.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<BlockPos, PendingRoll> entry = iterator.next();
            PendingRoll pending = entry.getValue();
            // A roll queued at 20 becomes 19, 18 and so on across post-ticks. It is dispensed on
            // the post-tick where it is seen at 1, which is the twentieth one after queuing.
            // Records are immutable, so setValue swaps in the decremented copy.
            if (pending.ticksRemaining > 1) {
                entry.setValue(pending.tick());
                continue;
            }

            dispense(level, entry.getKey(), pending);
            // Removing through the iterator allows deleting entries while looping over the map.
            iterator.remove();
        }
        if (levelRolls.isEmpty()) {
            PENDING.remove(level);
        }
    }

    private static void dispense(ServerLevel level, BlockPos machinePos, PendingRoll pending) {
        AdventureRewards.Roll roll = AdventureRewards.roll(level, pending.tier);
        ItemStack reward = roll.reward();
        // An empty reward is logged and nothing is given, and the ticket has already been consumed
        // in start.
        if (reward.isEmpty()) {
            CobblemonCasinoButCobbleless.LOGGER.error(
                    "Adventure gachapon produced an empty reward at {}",
                    machinePos
            );
            return;
        }

        // The effects take the rarity's lowercase id, for example "legendary".
        GachaMachinesUtils.spawnRarityParticles(level, machinePos, roll.rarity().id());
        GachaMachinesUtils.playRaritySound(level, machinePos, roll.rarity().id());
        GachaMachinesUtils.spawnFireworkByRarity(level, machinePos, roll.rarity().id());

        ServerPlayer player = level.getServer().getPlayerList().getPlayer(pending.playerId);
        // A player who has left, or who is now in another level, gets the stack dropped centred
        // one block above the machine's base position.
        if (player == null || player.level() != level) {
            Containers.dropItemStack(
                    level,
                    machinePos.getX() + 0.5,
                    machinePos.getY() + 1.0,
                    machinePos.getZ() + 0.5,
                    reward
            );
            return;
        }

        // add shrinks the copy, which leaves reward intact for the chat message below.
        ItemStack toGive = reward.copy();
        // Whatever the inventory cannot hold is dropped at the player.
        player.getInventory().add(toGive);
        if (!toGive.isEmpty()) {
            player.drop(toGive, false);
        }
        player.displayClientMessage(
                Component.literal("Adventure reward: ").append(reward.getHoverName()),
                false
        );
    }

    private record PendingRoll(
            UUID playerId,
            AdventureTicketTier tier,
            int ticksRemaining
    ) {
        private PendingRoll tick() {
            // The handler dispenses at 1 instead of calling tick, so ticksRemaining stays at 1 or
            // above.
            return new PendingRoll(playerId, tier, ticksRemaining - 1);
        }
    }
}
