// Stand-in for Minecraft 1.21.1: the item stack data components in use.
package net.minecraft.core.component;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.component.Fireworks;

public final class DataComponents {
    public static final DataComponentType<Component> CUSTOM_NAME = new DataComponentType<>("custom_name");
    public static final DataComponentType<Fireworks> FIREWORKS = new DataComponentType<>("fireworks");
    /**
     * This holds a CompoundTag, while Minecraft's type holds CustomData.
     */
    public static final DataComponentType<CompoundTag> CUSTOM_DATA = new DataComponentType<>("custom_data");

    private DataComponents() {
    }
}
