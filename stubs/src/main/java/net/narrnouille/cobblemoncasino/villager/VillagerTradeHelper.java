// Stand-in for the casino mod: vanilla trade offers and the shop data of a casino villager.
package net.narrnouille.cobblemoncasino.villager;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public final class VillagerTradeHelper {
    private VillagerTradeHelper() {
    }

    public static CompoundTag makeVanillaOffer(String buyItem, int buyCount, String sellItem, int sellCount) {
        CompoundTag offer = new CompoundTag();
        offer.put("buy", stack(buyItem, buyCount));
        offer.put("sell", stack(sellItem, sellCount));
        offer.putInt("uses", 0);
        return offer;
    }

    public static CompoundTag makeVanillaShopCompound(ListTag offers) {
        CompoundTag shop = new CompoundTag();
        shop.put("Recipes", offers);
        return shop;
    }

    public static boolean hasVanillaOffers(CompoundTag shop) {
        return shop != null && shop.get("Recipes") instanceof ListTag offers && !offers.isEmpty();
    }

    private static CompoundTag stack(String id, int count) {
        CompoundTag stack = new CompoundTag();
        stack.putString("id", id);
        stack.putInt("count", count);
        return stack;
    }

    public static final class ShopData {
        public final ListTag shops;
        public final String profession;
        public final int suitId;
        public final String jobBlock;
        public CompoundTag offersNbt;

        public ShopData(ListTag shops, String profession, int suitId, String jobBlock) {
            this.shops = shops;
            this.profession = profession;
            this.suitId = suitId;
            this.jobBlock = jobBlock;
        }

        public ShopData withOffers(CompoundTag offersNbt) {
            this.offersNbt = offersNbt;
            return this;
        }
    }
}
