/*
 * Places Prize Dealers with the casino license through useItemOn. Checks their position, facing,
 * name, suit and offer count, and how many licenses are used. A spot that is already taken is
 * refused, and creative players keep the license. dealers collects villagers tagged ccbcDealer in
 * a wide box around the origin.
 */
package com.torvovan.ccbc.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;
import standin.Host;

class CasinoLicenseItemTest {
    private static List<Villager> dealers(Host host) {
        // The box spans x and z from -100 to 100, which covers every placement in these tests.
        return host.level.getEntitiesOfClass(Villager.class, new AABB(-100, -100, -100, 100, 300, 100),
                villager -> villager.getPersistentData().getBoolean("ccbcDealer"));
    }

    @Test
    void placesADealerFacingThePlayerAndUsesOneLicense() {
        Host host = Host.start();
        host.give("ccbc:casino_license", 2);

        // Clicking the top of the block at y 63 puts the dealer on top of it, at the block centre
        // (0.5, 64.0, 0.5).
        assertEquals(InteractionResult.CONSUME, host.player.useItemOn(new BlockPos(0, 63, 0), Direction.UP));
        Villager dealer = dealers(host).get(0);
        assertEquals("Prize Dealer", dealer.getCustomName().getString());
        assertEquals(0.5D, dealer.getX());
        assertEquals(64.0D, dealer.getY());
        assertEquals(0.5D, dealer.getZ());
        // The player looks north, so the dealer looks south at them.
        assertEquals(0.0F, dealer.getYRot());
        // The dealer is spawned with suit 1.
        assertEquals(1, dealer.getPersistentData().getInt("cobblemoncasino.Suit"));
        assertTrue(dealer.toString().endsWith("profession cobblemoncasino:casino_worker, 26 offers"));
        // One of the two licenses is used up.
        assertEquals(1, host.player.getInventory().getSelected().getCount());
    }

    @Test
    void anOccupiedSpotIsRefusedAndTheLicenseKept() {
        Host host = Host.start();
        host.give("ccbc:casino_license", 2);
        host.player.useItemOn(new BlockPos(0, 63, 0), Direction.UP);

        // A second placement on the same spot fails and uses no license, so the count stays at 1.
        assertEquals(InteractionResult.FAIL, host.player.useItemOn(new BlockPos(0, 63, 0), Direction.UP));
        assertEquals(1, dealers(host).size());
        assertEquals(1, host.player.getInventory().getSelected().getCount());
    }

    @Test
    void theDealerTurnsToEachFacingAndCreativePlayersKeepTheLicense() {
        Host host = Host.start();
        host.give("ccbc:casino_license", 1);
        host.player.getAbilities().instabuild = true;
        // The dealer's yaw is the player's facing turned round by 180 degrees: north gives 0, east
        // 90, south 180 and west -90.
        float[] expected = {0.0F, 90.0F, 180.0F, -90.0F};
        Direction[] looks = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
        for (int index = 0; index < looks.length; index++) {
            host.player.setYRot(looks[index].toYRot());
            // Each dealer stands three blocks from the previous one, so no spot is taken twice.
            host.player.useItemOn(new BlockPos(index * 3, 63, 0), Direction.UP);
            assertEquals(expected[index], dealers(host).get(index).getYRot(), looks[index].name());
        }
        // A click on the side of a block places the dealer beside it.
        host.player.useItemOn(new BlockPos(20, 64, 0), Direction.EAST);
        // A click on the east face of the block at x 20 puts the dealer in block 21, centred at
        // 21.5.
        assertEquals(21.5D, dealers(host).get(4).getX());
        // Five placements in creative mode leave the single license in place.
        assertEquals(1, host.player.getInventory().getSelected().getCount());
    }
}
