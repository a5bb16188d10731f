// Stand-in for the casino mod: a machine's rarity particles, sound and firework, printed as one line each.
package net.narrnouille.cobblemoncasino.games.gachapon;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public final class GachaMachinesUtils {
    private GachaMachinesUtils() {
    }

    public static void spawnRarityParticles(ServerLevel level, BlockPos pos, String rarity) {
        System.out.println("[particles] " + rarity + " at " + pos);
    }

    public static void playRaritySound(ServerLevel level, BlockPos pos, String rarity) {
        System.out.println("[sound] " + rarity + " at " + pos);
    }

    public static void spawnFireworkByRarity(ServerLevel level, BlockPos pos, String rarity) {
        System.out.println("[firework] " + rarity + " at " + pos);
    }
}
