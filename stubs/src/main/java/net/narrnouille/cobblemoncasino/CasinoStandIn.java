// Stand-in for the casino mod's entry: its items and its four gacha machine blocks.
package net.narrnouille.cobblemoncasino;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.narrnouille.cobblemoncasino.block.custom.EventGachaMachineBlock;
import net.narrnouille.cobblemoncasino.block.custom.GachaMachineBlock;
import net.narrnouille.cobblemoncasino.block.custom.PlushiesGachaMachineBlock;
import net.narrnouille.cobblemoncasino.block.custom.PokemonGachaMachineBlock;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("cobblemoncasino")
public final class CasinoStandIn {
    public CasinoStandIn(IEventBus modBus) {
        DeferredRegister.Items items = DeferredRegister.createItems("cobblemoncasino");
        for (String id : List.of("copper_coin", "iron_coin", "gold_coin", "diamond_coin", "event_coin", "primogem",
                "stack_of_relic_coins", "handful_of_relic_coins", "gacha_machine", "event_gacha_machine",
                "plushies_gacha_machine", "pokemon_gacha_machine", "blackjack_table", "slot_machine", "chip_table",
                "casino_scoreboard", "wallet", "gold_tiles", "cut_diamond_block", "black_chip", "rainbow_chip")) {
            items.register(id, () -> new Item(new Item.Properties()));
        }
        items.register(modBus);
        BuiltInRegistries.BLOCK.register(ResourceLocation.parse("cobblemoncasino:gacha_machine"), new GachaMachineBlock());
        BuiltInRegistries.BLOCK.register(ResourceLocation.parse("cobblemoncasino:event_gacha_machine"), new EventGachaMachineBlock());
        BuiltInRegistries.BLOCK.register(ResourceLocation.parse("cobblemoncasino:plushies_gacha_machine"), new PlushiesGachaMachineBlock());
        BuiltInRegistries.BLOCK.register(ResourceLocation.parse("cobblemoncasino:pokemon_gacha_machine"), new PokemonGachaMachineBlock());
    }
}
