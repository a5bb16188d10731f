// Stand-in for the casino mod: sends a villager's suit to the clients, printed as one line.
package net.narrnouille.cobblemoncasino.network;

import net.minecraft.world.entity.npc.Villager;

public final class SuitSync {
    private SuitSync() {
    }

    public static void sendSuitSync(Villager villager, int suitId) {
        System.out.println("[network] suit " + suitId + " synced for " + villager.getUUID());
    }
}
