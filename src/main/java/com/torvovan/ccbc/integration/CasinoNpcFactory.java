/*
 * Spawns a Prize Dealer villager at a block unless a villager tagged `ccbcDealer` already stands
 * there. It builds the villager's NBT from `PrizeDealerShop` data and loads it into a new
 * villager. It then tags the villager and orients it to face away from the given direction. After
 * the villager is added to the level, its suit is synced.
 */
package com.torvovan.ccbc.integration;

import com.torvovan.ccbc.shop.PrizeDealerShop;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.phys.AABB;
import net.narrnouille.cobblemoncasino.network.SuitSync;
import net.narrnouille.cobblemoncasino.util.SuitData;
import net.narrnouille.cobblemoncasino.villager.VillagerNbtFactory;
import net.narrnouille.cobblemoncasino.villager.VillagerTradeHelper;

public final class CasinoNpcFactory {
    private CasinoNpcFactory() {
    }

    public static boolean spawnPrizeDealer(ServerLevel level, BlockPos pos, Direction direction) {
        double radius = 0.6D;
        // `new AABB(pos)` covers the single block, and inflating it by 0.6 on every side gives a
        // 2.2-block cube. Only villagers carrying the dealer tag count as occupying it.
        boolean occupied = !level.getEntitiesOfClass(
                Villager.class,
                new AABB(pos).inflate(radius),
                existing -> existing.getPersistentData().getBoolean("ccbcDealer")
        ).isEmpty();
        if (occupied) {
            return false;
        }

        // Face the dealer opposite to the given direction, wrapped into [-180, 180].
        float yaw = directionToYaw(direction) + 180.0F;
        // NORTH gives 180 + 180 = 360, which wraps to 0. SOUTH gives exactly 180, which stays, and
        // EAST gives 90.
        if (yaw > 180.0F) {
            yaw -= 360.0F;
        }

        VillagerTradeHelper.ShopData data = PrizeDealerShop.build();
        CompoundTag nbt = VillagerNbtFactory.createBaseVillagerNbt("Prize Dealer", pos, data.profession, data.suitId);
        // Shop and offer data are written only when present, so the base NBT is not given empty
        // entries.
        if (data.shops != null && !data.shops.isEmpty()) {
            nbt.put("CobbleMerchantShop", data.shops);
        }
        if (VillagerTradeHelper.hasVanillaOffers(data.offersNbt)) {
            nbt.put("Offers", data.offersNbt);
        }
        nbt.putFloat("cobblemoncasino.IdleYaw", yaw);

        Villager villager = EntityType.VILLAGER.create(level);
        if (villager == null) {
            return false;
        }

        // The tag, rotations and suit are applied after `load`, so values in the loaded NBT cannot
        // replace them.
        villager.load(nbt);
        villager.getPersistentData().putBoolean("ccbcDealer", true);
        villager.setYRot(yaw);
        villager.setYHeadRot(yaw);
        villager.setYBodyRot(yaw);
        // The previous-tick rotation fields are set too, so the first rendered frame does not
        // interpolate from a different angle.
        villager.yRotO = yaw;
        villager.yHeadRotO = yaw;
        villager.yBodyRotO = yaw;
        SuitData.setSuitServer(villager, data.suitId);
        villager.moveTo(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, yaw, 0.0F);

        // Returns false if the level rejects the entity, and the suit sync is sent only for a
        // villager that was actually added.
        if (!level.addFreshEntity(villager)) {
            return false;
        }

        SuitSync.sendSuitSync(villager, data.suitId);
        return true;
    }

    private static float directionToYaw(Direction direction) {
        return switch (direction) {
            case SOUTH -> 0.0F;
            case WEST -> 90.0F;
            case NORTH -> 180.0F;
            case EAST -> -90.0F;
            // Vertical directions fall back to 0, which is the same yaw as SOUTH.
            default -> 0.0F;
        };
    }
}
