// Stand-in for Minecraft 1.21.1: a villager, with its profession and trade offers read from saved data.
package net.minecraft.world.entity.npc;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Villager extends Mob {
    private String profession = "minecraft:none";
    private CompoundTag offers = new CompoundTag();

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        // Only the profession is read; Minecraft also reads the villager's type and level and
        // decodes the offers.
        if (tag.get("VillagerData") instanceof CompoundTag data) {
            profession = data.getString("profession");
        }
        if (tag.get("Offers") instanceof CompoundTag saved) {
            offers = saved;
        }
    }

    @Override
    public String toString() {
        int count = offers.get("Recipes") instanceof ListTag recipes ? recipes.size() : 0;
        return super.toString() + " profession " + profession + ", " + count + " offers";
    }
}
