// Stand-in for the Cobblemon mod: a Pokémon in the world, summoned as cobblemon:pokemon.
package com.cobblemon.mod.common.entity.pokemon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class PokemonEntity extends Mob {
    public static final EntityType<PokemonEntity> TYPE = EntityType.register("cobblemon:pokemon", PokemonEntity::new);

    public PokemonEntity(EntityType<? extends PokemonEntity> type, Level level) {
        super(type, level);
    }
}
