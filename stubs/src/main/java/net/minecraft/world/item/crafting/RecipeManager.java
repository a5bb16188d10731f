// Stand-in for Minecraft 1.21.1: the server's recipes, filled from those the game and the mods ship.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class RecipeManager {
    /** What the game and the mods ship; a reload refills the manager from it. */
    public static final List<RecipeHolder<?>> SHIPPED = new ArrayList<>(List.of(
            new RecipeHolder<>(ResourceLocation.parse("minecraft:torch"), "coal + stick -> 4 torch"),
            new RecipeHolder<>(ResourceLocation.parse("minecraft:cake"), "milk, sugar, egg, wheat -> cake")));

    private List<RecipeHolder<?>> recipes = List.of();

    public void reload() {
        recipes = List.copyOf(SHIPPED);
    }

    public Collection<RecipeHolder<?>> getRecipes() {
        return recipes;
    }

    public void replaceRecipes(Iterable<RecipeHolder<?>> replacement) {
        List<RecipeHolder<?>> copy = new ArrayList<>();
        replacement.forEach(copy::add);
        recipes = List.copyOf(copy);
    }
}
