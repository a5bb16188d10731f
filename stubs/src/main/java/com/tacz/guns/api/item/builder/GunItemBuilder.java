// Stand-in for the guns mod: builds a stack of its gun item carrying the gun's id.
package com.tacz.guns.api.item.builder;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class GunItemBuilder {
    private ResourceLocation id;

    private GunItemBuilder() {
    }

    public static GunItemBuilder create() {
        return new GunItemBuilder();
    }

    public GunItemBuilder setId(ResourceLocation id) {
        this.id = id;
        return this;
    }

    public ItemStack build(RegistryAccess registries) {
        ItemStack gun = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("tacz:gun")));
        CompoundTag data = new CompoundTag();
        data.putString("GunId", id.toString());
        gun.set(DataComponents.CUSTOM_DATA, data);
        return gun;
    }
}
