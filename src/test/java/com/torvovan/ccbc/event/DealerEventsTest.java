/*
 * Exercises the event handling around dealers spawned with CasinoNpcFactory. Zombies refuse a
 * dealer as a target, a right-click opens the book menu, and a sneaking right-click removes the
 * dealer and returns its license to the inventory or, if that is full, to the ground. Ordinary
 * villagers are passed on to the game. Every test takes the entity it just spawned with last.
 */
package com.torvovan.ccbc.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvovan.ccbc.integration.CasinoNpcFactory;
import com.torvovan.ccbc.menu.PrizeDealerBookMenu;
import com.torvovan.ccbc.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import standin.Host;

class DealerEventsTest {
    private static Entity last(Host host) {
        // Relies on getEntities listing entities in the order they were added, so the newest is at
        // the end.
        return host.level.getEntities().get(host.level.getEntities().size() - 1);
    }

    @Test
    void zombiesCannotTargetDealersButCanTargetOtherVillagers() {
        Host host = Host.start();
        CasinoNpcFactory.spawnPrizeDealer(host.level, new BlockPos(0, 64, 0), Direction.NORTH);
        Villager dealer = (Villager) last(host);
        host.summon("minecraft:villager", 5, 64, 5);
        Villager villager = (Villager) last(host);
        host.summon("minecraft:zombie", 8, 64, 8);
        Zombie zombie = (Zombie) last(host);

        zombie.setTarget(dealer);
        // With no earlier target, refusing the dealer leaves the target null.
        assertNull(zombie.getTarget());
        zombie.setTarget(villager);
        assertSame(villager, zombie.getTarget());
        // Refusing the dealer keeps the old target.
        zombie.setTarget(dealer);
        assertSame(villager, zombie.getTarget());
    }

    @Test
    void rightClickOpensTheCatalogueAndSneakingTakesTheDealerBack() {
        Host host = Host.start();
        CasinoNpcFactory.spawnPrizeDealer(host.level, new BlockPos(0, 64, 0), Direction.NORTH);
        Villager dealer = (Villager) last(host);

        // A plain right-click on the dealer succeeds and opens the catalogue menu.
        assertEquals(InteractionResult.SUCCESS, host.player.interactOn(dealer, InteractionHand.MAIN_HAND));
        assertInstanceOf(PrizeDealerBookMenu.class, host.player.containerMenu);

        // Closed first, so the later check against inventoryMenu shows that the sneak-click opened
        // nothing new.
        host.player.closeContainer();
        host.player.setShiftKeyDown(true);
        assertEquals(InteractionResult.SUCCESS, host.player.interactOn(dealer, InteractionHand.MAIN_HAND));
        // The sneak-click removes the dealer from the level.
        assertTrue(!host.level.getEntities().contains(dealer));
        // The license lands in the first inventory slot.
        assertTrue(host.player.getInventory().getItem(0).is(ModItems.CASINO_LICENSE.get()));
        assertSame(host.player.inventoryMenu, host.player.containerMenu);
    }

    @Test
    void sneakingWithAFullInventoryDropsTheLicense() {
        Host host = Host.start();
        CasinoNpcFactory.spawnPrizeDealer(host.level, new BlockPos(0, 64, 0), Direction.NORTH);
        Villager dealer = (Villager) last(host);
        // Thirty-six full stacks of apples fill the main inventory, so the license cannot be
        // stored.
        for (int slot = 0; slot < 36; slot++) {
            host.player.getInventory().setItem(slot, new ItemStack(Items.APPLE, 64));
        }
        host.player.setShiftKeyDown(true);

        host.player.interactOn(dealer, InteractionHand.MAIN_HAND);
        assertTrue(!host.level.getEntities().contains(dealer));
        // The license is dropped as an item entity, the newest entity in the level.
        assertTrue(assertInstanceOf(ItemEntity.class, last(host)).getItem().is(ModItems.CASINO_LICENSE.get()));
    }

    @Test
    void anOrdinaryVillagerIsLeftToTheGame() {
        Host host = Host.start();
        host.summon("minecraft:villager", 5, 64, 5);
        host.player.setShiftKeyDown(true);

        // PASS hands the click back to the game, so nothing is removed or given.
        assertEquals(InteractionResult.PASS, host.player.interactOn(last(host), InteractionHand.MAIN_HAND));
        // Still two entities: the player and the villager.
        assertEquals(2, host.level.getEntities().size());
        assertTrue(host.player.getInventory().getItem(0).isEmpty());
    }
}
