// Stand-in for Minecraft 1.21.1: a kind of entity and how it is built.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    public static final EntityType<Villager> VILLAGER = register("minecraft:villager", Villager::new);
    public static final EntityType<Zombie> ZOMBIE = register("minecraft:zombie", Zombie::new);
    /**
     * The stack is null here, where the game's new item entity holds an empty stack.
     */
    public static final EntityType<ItemEntity> ITEM = register("minecraft:item", (type, level) -> new ItemEntity(level, null));
    public static final EntityType<Player> PLAYER = register("minecraft:player", null);

    private final BiFunction<EntityType<T>, Level, T> factory;

    private EntityType(BiFunction<EntityType<T>, Level, T> factory) {
        this.factory = factory;
    }

    public static <T extends Entity> EntityType<T> register(String id, BiFunction<EntityType<T>, Level, T> factory) {
        return BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.parse(id), new EntityType<>(factory));
    }

    public T create(Level level) {
        return factory == null ? null : factory.apply(this, level);
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(this));
    }
}
