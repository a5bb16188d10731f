// Stand-in for the guns mod's entry: its gun and ammo items.
package com.tacz.guns;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("tacz")
public final class GunsStandIn {
    public GunsStandIn(IEventBus modBus) {
        DeferredRegister.Items items = DeferredRegister.createItems("tacz");
        items.register("gun", () -> new Item(new Item.Properties()));
        items.register("ammo", () -> new Item(new Item.Properties()));
        items.register(modBus);
    }
}
