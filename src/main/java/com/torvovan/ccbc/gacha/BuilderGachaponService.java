/*
 * Queues one delayed builder-ticket roll per gachapon block and pays it out after a short
 * countdown. start takes the ticket and records who inserted it in the shared PENDING map, keyed
 * by level and then block position. afterLevelTick counts every queued roll down once per server
 * level tick and calls dispense when a roll expires. dispense asks BuilderRewards for a rarity and
 * item, plays that rarity's effects at the block, then hands the item to the player or drops it at
 * the machine.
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
public final class BuilderGachaponService {
    /**
     * With the countdown below, the reward arrives on the 20th level tick after insertion, about
     * one second at the normal 20 ticks per second.
     */
    private static final int DISPENSE_DELAY_TICKS = 20;
    private static final Map<ServerLevel, Map<BlockPos, PendingRoll>> PENDING = new HashMap<>();

    private BuilderGachaponService() {
    }

    /**
     * Returns false and leaves the ticket in hand when this block already has a roll queued;
     * otherwise removes one ticket (players with instabuild, i.e. creative, keep it) and queues
     * the roll.
     */
    public static boolean start(ServerLevel level, BlockPos pos, ServerPlayer player,
                                InteractionHand hand, BuilderTicketTier tier) {
        Map<BlockPos, PendingRoll> levelRolls = PENDING.computeIfAbsent(level, ignored -> new HashMap<>());
        if (levelRolls.containsKey(pos)) {
            player.displayClientMessage(Component.literal("This gachapon is already rolling."), true);
            return false;
        }

        if (!player.getAbilities().instabuild) {
            player.getItemInHand(hand).shrink(1);
        }
        // Stores an immutable copy so a mutable BlockPos passed in cannot shift the map key after
        // it has been hashed.
        levelRolls.put(pos.immutable(), new PendingRoll(player.getUUID(), tier, DISPENSE_DELAY_TICKS));
        player.displayClientMessage(Component.literal("Builder ticket inserted."), true);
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

        // Count down each pending roll and dispense it on its last tick
        Iterator<Map.Entry<BlockPos, PendingRoll>> iterator = levelRolls.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<BlockPos, PendingRoll> entry = iterator.next();
            PendingRoll pending = entry.getValue();
            // A roll stored with 20 goes 20→19 … 2→1 over 19 ticks and is dispensed on the next
            // tick, when it reads 1; records are immutable, so the decremented copy replaces the
            // entry's value.
            if (pending.ticksRemaining > 1) {
                entry.setValue(pending.tick());
                continue;
            }
            dispense(level, entry.getKey(), pending);
            iterator.remove();
        }
        if (levelRolls.isEmpty()) {
            PENDING.remove(level);
        }
    }

    private static void dispense(ServerLevel level, BlockPos pos, PendingRoll pending) {
        AdventureRewards.Roll roll = BuilderRewards.roll(level, pending.tier);
        ItemStack reward = roll.reward();
        // An empty stack comes from an optional-mod item that is not installed; the ticket was
        // already taken in start and nothing is given or dropped.
        if (reward.isEmpty()) {
            CobblemonCasinoButCobbleless.LOGGER.error("Builder gachapon produced an empty reward at {}", pos);
            return;
        }

        GachaMachinesUtils.spawnRarityParticles(level, pos, roll.rarity().id());
        GachaMachinesUtils.playRaritySound(level, pos, roll.rarity().id());
        GachaMachinesUtils.spawnFireworkByRarity(level, pos, roll.rarity().id());

        // The player is looked up by UUID only at payout, so if they have left or changed
        // dimension during the countdown, the item is dropped at the machine instead.
        var player = level.getServer().getPlayerList().getPlayer(pending.playerId);
        if (player != null && player.level() == level) {
            // Inventory.add shrinks the stack it is given by what fits, so a copy goes in, any
            // leftover is dropped at the player, and the untouched reward still names the item in
            // chat.
            ItemStack toGive = reward.copy();
            player.getInventory().add(toGive);
            if (!toGive.isEmpty()) {
                player.drop(toGive, false);
            }
            player.displayClientMessage(Component.literal("Builder reward: ").append(reward.getHoverName()), false);
        } else {
            Containers.dropItemStack(level, pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5, reward);
        }
    }

    private record PendingRoll(UUID playerId, BuilderTicketTier tier, int ticksRemaining) {
        private PendingRoll tick() {
            return new PendingRoll(playerId, tier, ticksRemaining - 1);
        }
    }
}
