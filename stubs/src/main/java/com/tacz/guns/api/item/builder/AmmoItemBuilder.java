// Stand-in for the guns mod: builds a stack of its ammo item carrying the ammo's id and count.
package com.tacz.guns.api.item.builder;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class AmmoItemBuilder {
    private ResourceLocation id;
    private int count = 1;

    private AmmoItemBuilder() {
    }

    public static AmmoItemBuilder create() {
        return new AmmoItemBuilder();
    }

    public AmmoItemBuilder setId(ResourceLocation id) {
        this.id = id;
        return this;
    }

    public AmmoItemBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public ItemStack build() {
        ItemStack ammo = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("tacz:ammo")), count);
        CompoundTag data = new CompoundTag();
        data.putString("AmmoId", id.toString());
        ammo.set(DataComponents.CUSTOM_DATA, data);
        return ammo;
    }
}
