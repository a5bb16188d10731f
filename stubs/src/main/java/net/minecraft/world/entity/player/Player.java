// Stand-in for Minecraft 1.21.1: a player, with inventory, abilities, open menu and chat.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu(null, 0) {
        @Override
        public ItemStack quickMoveStack(Player player, int index) {
            return ItemStack.EMPTY;
        }

        @Override
        public boolean stillValid(Player player) {
            return true;
        }
    };
    public AbstractContainerMenu containerMenu = inventoryMenu;
    public Component containerTitle;
    private int containerCounter;
    private boolean shiftKeyDown;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.getItem(40);
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        // Prints to standard output, where the game shows it in the player's chat or action bar.
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }

    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    public ItemEntity drop(ItemStack stack, boolean randomly) {
        // randomly is ignored and the drop starts at the feet; the game spawns it near eye height.
        ItemEntity entity = new ItemEntity(level(), stack.copy());
        entity.setPos(getX(), getY(), getZ());
        stack.setCount(0);
        level().addFreshEntity(entity);
        return entity;
    }

    public void swing(InteractionHand hand) {
    }

    /** Builds the menu through the provider with a fresh container id and makes it the open one. */
    public void openMenu(MenuProvider provider) {
        containerCounter = containerCounter % 100 + 1;
        // The game first closes a menu already open; this stub just replaces it.
        containerMenu = provider.createMenu(containerCounter, inventory, this);
        containerTitle = provider.getDisplayName();
        System.out.println("[menu] opened " + provider.getDisplayName().getString() + " (container " + containerCounter + ")");
    }

    public void closeContainer() {
        containerMenu = inventoryMenu;
    }

    /** The game's right-click on an entity: NeoForge's EntityInteract first, then the entity itself. */
    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target));
        return event.isCanceled() ? event.getCancellationResult() : target.interact(this, hand);
    }
}
