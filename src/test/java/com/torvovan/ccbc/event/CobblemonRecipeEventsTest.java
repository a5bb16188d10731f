/*
 * Checks that the server runs without Cobblemon content. Spawning is off and Pokémon entities are
 * refused, while other mobs still summon. Cobblemon recipes are gone after start and again after a
 * full resource reload, while the two vanilla recipes stay.
 */
package com.torvovan.ccbc.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.Cobblemon;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import standin.Host;

class CobblemonRecipeEventsTest {
    private static List<String> recipes(MinecraftServer server) {
        // Ids of every loaded recipe, in the manager's order.
        return server.getRecipeManager().getRecipes().stream().map(recipe -> recipe.id().toString()).toList();
    }

    @Test
    void noPokemonOnTheServer() {
        Host host = Host.start();
        assertFalse(Cobblemon.config.getEnableSpawning());
        // summon returns false when the entity is not added to the level.
        assertFalse(host.summon("cobblemon:pokemon", 1, 64, 1));
        assertTrue(host.summon("minecraft:zombie", 1, 64, 1));
        // Two entities means the player plus the zombie; the Pokémon never entered the level.
        assertEquals(2, host.level.getEntities().size());
    }

    @Test
    void cobblemonRecipesAreRemovedAtStartAndAtEachSyncAndTheRestKept() {
        Host host = Host.start();
        assertEquals(List.of("minecraft:torch", "minecraft:cake"), recipes(host.server));

        // A bare manager reload brings the Cobblemon recipe back, so removal only happens on the
        // full reload path below.
        host.server.getRecipeManager().reload();
        assertTrue(recipes(host.server).contains("cobblemon:poke_ball"));
        host.server.reloadResources();
        assertEquals(List.of("minecraft:torch", "minecraft:cake"), recipes(host.server));
    }
}
