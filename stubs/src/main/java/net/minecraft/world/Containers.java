// Stand-in for Minecraft 1.21.1: dropping a stack into the world as an item entity.
package net.minecraft.world;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
    private Containers() {
    }

    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        ItemEntity entity = new ItemEntity(level, stack.copy());
        entity.setPos(x, y, z);
        level.addFreshEntity(entity);
        stack.setCount(0);
    }
}
