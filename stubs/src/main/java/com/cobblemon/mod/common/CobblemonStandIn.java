// Stand-in for the Cobblemon mod's entry: its relic coin items, config, Pokémon entity, recipes and key mappings.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.config.CobblemonConfig;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.util.List;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("cobblemon")
public final class CobblemonStandIn {
    public CobblemonStandIn(IEventBus modBus) {
        DeferredRegister.Items items = DeferredRegister.createItems("cobblemon");
        for (String id : List.of("relic_coin", "relic_coin_pouch", "relic_coin_sack")) {
            items.register(id, () -> new Item(new Item.Properties()));
        }
        items.register(modBus);
        // The config is built with its defaults and is never read from a file, unlike Cobblemon,
        // which loads its settings from the config folder.
        Cobblemon.config = new CobblemonConfig();
        System.out.println("[cobblemon] entity type " + PokemonEntity.TYPE);
        RecipeManager.SHIPPED.add(new RecipeHolder<>(ResourceLocation.parse("cobblemon:poke_ball"), "apricorn + iron -> poke ball"));
        RecipeManager.SHIPPED.add(new RecipeHolder<>(ResourceLocation.parse("cobblemon:relic_coin_pouch"), "9 relic coin -> pouch"));
        Map.of("throwpartypokemon", "r", "downshiftparty", "down", "upshiftparty", "up", "hideparty", "h", "summary", "m")
                .forEach((name, key) -> new KeyMapping("key.cobblemon." + name, "key.keyboard." + key, "key.cobblemon.categories.cobblemon"));
    }
}
