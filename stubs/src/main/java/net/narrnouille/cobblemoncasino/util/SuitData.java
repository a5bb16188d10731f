// Stand-in for the casino mod: stores the suit a villager wears.
package net.narrnouille.cobblemoncasino.util;

import net.minecraft.world.entity.npc.Villager;

public final class SuitData {
    private SuitData() {
    }

    public static void setSuitServer(Villager villager, int suitId) {
        villager.getPersistentData().putInt("cobblemoncasino.Suit", suitId);
    }
}
