// Stand-in for the casino mod: the saved data of a new casino villager.
package net.narrnouille.cobblemoncasino.villager;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

public final class VillagerNbtFactory {
    private VillagerNbtFactory() {
    }

    public static CompoundTag createBaseVillagerNbt(String name, BlockPos pos, String profession, int suitId) {
        CompoundTag tag = new CompoundTag();
        tag.putString("CustomName", name);
        CompoundTag position = new CompoundTag();
        position.putInt("x", pos.getX());
        position.putInt("y", pos.getY());
        position.putInt("z", pos.getZ());
        tag.put("Pos", position);
        CompoundTag villagerData = new CompoundTag();
        villagerData.putString("profession", profession);
        tag.put("VillagerData", villagerData);
        tag.putInt("cobblemoncasino.Suit", suitId);
        return tag;
    }
}
