/*
 * Keeps Cobblemon content out of a running server. After the server starts, it calls
 * CobblemonRemoval.disableSpawning and strips every recipe in the "cobblemon" namespace. It strips
 * those recipes again before each datapack sync, and it cancels any PokemonEntity that tries to
 * join a level.
 */
package com.torvovan.ccbc.event;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.torvovan.ccbc.integration.CobblemonRemoval;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

@EventBusSubscriber(modid = "ccbc")
public final class CobblemonRecipeEvents {
    private CobblemonRecipeEvents() {}

    @SubscribeEvent
    public static void afterServerStarted(ServerStartedEvent event) {
        CobblemonRemoval.disableSpawning();
        removeCobblemonRecipes(event.getServer());
    }


    @SubscribeEvent
    public static void preventPokemonEntities(EntityJoinLevelEvent event) {
        // Cancelling the join event stops the entity from being added to the level; the handler
        // does not check which side raised it.
        if (event.getEntity() instanceof PokemonEntity) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void beforeDatapackSync(OnDatapackSyncEvent event) {
        // A datapack sync can follow a reload that brings the recipes back, so they are filtered
        // again here. Filtering an already filtered list leaves it unchanged.
        removeCobblemonRecipes(event.getPlayerList().getServer());
    }

    private static void removeCobblemonRecipes(MinecraftServer server) {
        // Keeps each recipe whose id namespace is not exactly "cobblemon", so "minecraft:torch"
        // stays and "cobblemon:x" goes. replaceRecipes then swaps the manager's whole set for this
        // list.
        List<RecipeHolder<?>> retained = server.getRecipeManager().getRecipes().stream()
                .filter(recipe -> !recipe.id().getNamespace().equals("cobblemon"))
                .toList();

        server.getRecipeManager().replaceRecipes(retained);
    }

}
