/*
 * Gives dealer behaviour to villagers whose persistent data holds the boolean "ccbcDealer".
 * Zombies cannot target them. On the server, right-clicking one opens the prize dealer book menu,
 * and sneak-clicking removes the dealer and hands the player a casino license.
 */
package com.torvovan.ccbc.event;

import com.torvovan.ccbc.menu.PrizeDealerBookMenu;
import com.torvovan.ccbc.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "ccbc")
public class DealerEvents {

    @SubscribeEvent
    public static void preventZombieTargeting(LivingChangeTargetEvent event) {
        if (!(event.getEntity() instanceof Zombie)) return;
        if (!(event.getNewAboutToBeSetTarget() instanceof Villager villager)) return;
        // A villager without the key reads as false, so only tagged dealers are shielded.
        // Cancelling stops the zombie from switching to this target.
        if (villager.getPersistentData().getBoolean("ccbcDealer")) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof Villager villager)) return;
        if (!villager.getPersistentData().getBoolean("ccbcDealer")) return;

        // Only the server handles a dealer click; the client pass returns here without cancelling.
        if (villager.level().isClientSide()) return;

        event.setCancellationResult(InteractionResult.SUCCESS);
        // Cancelling with SUCCESS consumes the click, so the normal villager interaction, such as
        // trading, does not run.
        event.setCanceled(true);

        if (event.getEntity().isShiftKeyDown()) {
            villager.discard();
            ItemStack license = new ItemStack(ModItems.CASINO_LICENSE.get());
            // The dealer is already discarded at this point. If addItem reports that the license
            // did not fit, it is dropped at the player instead.
            if (!event.getEntity().addItem(license)) {
                event.getEntity().drop(license, false);
            }
            return;
        }

        if (event.getEntity() instanceof ServerPlayer player) {
            PrizeDealerBookMenu.open(player);
        }
    }
}
