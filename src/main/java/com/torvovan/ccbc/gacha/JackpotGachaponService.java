/*
 * Delays each jackpot gachapon reward by a short countdown. `start` takes a ticket from the
 * player's hand and records a pending roll in the shared static `PENDING` map, keyed by level and
 * then by machine position. The post-tick handler counts every pending roll in the ticking level
 * down and dispenses it when it runs out. Dispensing rolls a reward through `JackpotRewards`,
 * plays the rarity effects at the machine, and hands the item to the player, or drops it at the
 * machine. Levels with no pending rolls are removed from the map.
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

@EventBusSubscriber(modid = "ccbc")
public final class JackpotGachaponService {
    /**
     * Every roll starts at 20. It is decremented on 19 post-ticks (20 down to 1) and dispensed on
     * the 20th, where `ticksRemaining` is 1.
     */
    private static final int DISPENSE_DELAY_TICKS = 20;
    /**
     * Position keys allow at most one pending roll per machine in each level.
     */
    private static final Map<ServerLevel, Map<BlockPos, PendingRoll>> PENDING = new HashMap<>();

    private JackpotGachaponService() {
    }

    /**
     * Returns false without consuming the ticket when this machine already has a roll pending, and
     * true once a roll is queued.
     */
    public static boolean start(ServerLevel level, BlockPos pos, ServerPlayer player, InteractionHand hand, JackpotTicketTier tier) {
        Map<BlockPos, PendingRoll> levelRolls = PENDING.computeIfAbsent(level, ignored -> new HashMap<>());
        if (levelRolls.containsKey(pos)) {
            player.displayClientMessage(Component.literal("This gachapon is already rolling."), true);
            return false;
        }

        // Players with instabuild keep their ticket.
        if (!player.getAbilities().instabuild) {
            player.getItemInHand(hand).shrink(1);
        }

        // The key is made immutable because the caller's position may be a mutable `BlockPos`, and
        // a key that changed later would break the map lookups.
        levelRolls.put(pos.immutable(), new PendingRoll(player.getUUID(), tier, DISPENSE_DELAY_TICKS));
        player.displayClientMessage(Component.literal("Jackpot ticket inserted."), true);
        return true;
    }

    @SubscribeEvent
    public static void afterLevelTick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        Map<BlockPos, PendingRoll> levelRolls = PENDING.get(level);
        if (levelRolls == null || levelRolls.isEmpty()) {
            return;
        }

        // An explicit iterator lets finished rolls be removed during the loop, while `setValue`
        // replaces the countdown of the other rolls in place.
        Iterator<Map.Entry<BlockPos, PendingRoll>> iterator = levelRolls.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<BlockPos, PendingRoll> entry = iterator.next();
            PendingRoll pending = entry.getValue();
            if (pending.ticksRemaining > 1) {
                entry.setValue(pending.tick());
            } else {
                dispense(level, entry.getKey(), pending);
                iterator.remove();
            }
        }

        // Removing the emptied level map lets later ticks return early at the null check.
        if (levelRolls.isEmpty()) {
            PENDING.remove(level);
        }
    }

    private static void dispense(ServerLevel level, BlockPos pos, PendingRoll pending) {
        AdventureRewards.Roll roll = JackpotRewards.roll(level, pending.tier);
        ItemStack reward = roll.reward();
        // An empty stack, which `registryItem` returns for an id missing from the registry, is
        // logged and gets no effects. The caller still removes the roll.
        if (reward.isEmpty()) {
            CobblemonCasinoButCobbleless.LOGGER.error("Jackpot gachapon produced an empty reward at {}", pos);
            return;
        }

        GachaMachinesUtils.spawnRarityParticles(level, pos, roll.rarity().id());
        GachaMachinesUtils.playRaritySound(level, pos, roll.rarity().id());
        GachaMachinesUtils.spawnFireworkByRarity(level, pos, roll.rarity().id());

        // The player is looked up by UUID only now, because they may have logged out or changed
        // level during the delay.
        ServerPlayer player = level.getServer().getPlayerList().getPlayer(pending.playerId);
        if (player != null && player.level() == level) {
            // `Inventory.add` shrinks the stack it is given by the amount that fit. Working on a
            // copy leaves `reward` intact for the message, and whatever is left in `toGive` is
            // dropped at the player.
            ItemStack toGive = reward.copy();
            player.getInventory().add(toGive);
            if (!toGive.isEmpty()) {
                player.drop(toGive, false);
            }
            player.displayClientMessage(Component.literal("Jackpot reward: ").append(reward.getHoverName()), false);
        } else {
            // When the player is offline or in another level, the reward drops centred on the
            // machine, one block above its base.
            Containers.dropItemStack(level, pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5, reward);
        }
    }

    /**
     * The record is immutable, so `tick` returns a new instance with one less tick, which the
     * handler writes back into the map.
     */
    private record PendingRoll(UUID playerId, JackpotTicketTier tier, int ticksRemaining) {
        private PendingRoll tick() {
            return new PendingRoll(playerId, tier, ticksRemaining - 1);
        }
    }
}
