// Stand-in for the game client's input: starts the host, then reads one command a line and prints what comes of it.
package standin;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.keybind.keybinds.HidePartyBinding;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;

public final class Console {
    private final Host host;

    private Console(Host host) {
        this.host = host;
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(Host.start());
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null && !line.trim().equals("quit"); line = input.readLine()) {
            if (!line.isBlank()) {
                System.out.println("> " + line.trim());
                try {
                    console.run(line.trim().split("\\s+"));
                } catch (RuntimeException e) {
                    System.out.println("error: " + e);
                }
            }
        }
    }

    private void run(String[] words) {
        List<Entity> entities = host.level.getEntities();
        switch (words[0]) {
            // Gives to the one player from a bare item id and optional count; vanilla /give also
            // names a target and can take item components.
            case "give" -> System.out.println(host.give(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1)
                    ? "gave " + words[1] : "unknown item " + words[1]);
            // Sets the slot with no range check, while the game keeps the selected hotbar slot
            // within 0 to 8.
            case "select" -> host.player.getInventory().selected = Integer.parseInt(words[1]);
            case "inv" -> {
                for (int slot = 0; slot < host.player.getInventory().getContainerSize(); slot++) {
                    ItemStack stack = host.player.getInventory().getItem(slot);
                    if (!stack.isEmpty()) {
                        System.out.println((slot == host.player.getInventory().selected ? "*" : " ") + slot + ": " + stack);
                    }
                }
            }
            case "setblock" -> System.out.println(host.setBlock(pos(words, 1), words[4])
                    ? "set " + host.level.getBlockState(pos(words, 1)) : "unknown block " + words[4]);
            case "summon" -> {
                // All three coordinates are required here; vanilla /summon defaults them to the
                // source's position.
                Boolean joined = host.summon(words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                System.out.println(joined == null ? "unknown entity " + words[1] : joined ? "summoned " + words[1] : "refused " + words[1]);
            }
            case "entities" -> {
                for (int n = 0; n < entities.size(); n++) {
                    System.out.println(n + ": " + entities.get(n));
                }
            }
            case "look" -> host.player.setYRot(Direction.valueOf(words[1].toUpperCase(Locale.ROOT)).toYRot());
            case "sneak" -> host.player.setShiftKeyDown(words[1].equals("on"));
            case "use" -> System.out.println(host.player.useItemOn(pos(words, 1),
                    words.length > 4 ? Direction.valueOf(words[4].toUpperCase(Locale.ROOT)) : Direction.UP));
            case "interact" -> System.out.println(host.player.interactOn(entities.get(Integer.parseInt(words[1])), InteractionHand.MAIN_HAND));
            case "target" -> {
                Mob mob = (Mob) entities.get(Integer.parseInt(words[1]));
                mob.setTarget((LivingEntity) entities.get(Integer.parseInt(words[2])));
                System.out.println("target: " + mob.getTarget());
            }
            case "button" -> host.button(Integer.parseInt(words[1]));
            case "screen" -> print(host.screen());
            case "press" -> {
                boolean numbered = words.length > 2 && words[words.length - 1].matches("\\d+");
                String label = String.join(" ", Arrays.copyOfRange(words, 1, numbered ? words.length - 1 : words.length));
                System.out.println(host.press(label, numbered ? Integer.parseInt(words[words.length - 1]) : 1)
                        ? "pressed " + label : "no active widget " + label);
                print(host.client.screen);
            }
            case "tick" -> host.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            // Adds the third word to the day time whatever the second word is, so "time set" also
            // adds, unlike vanilla /time set.
            case "time" -> host.level.setDayTime(host.level.getDayTime() + Long.parseLong(words[2]));
            case "recipes" -> host.server.getRecipeManager().getRecipes().forEach(recipe -> System.out.println(recipe.id()));
            case "reload" -> host.server.reloadResources();
            case "keys" -> Arrays.stream(host.client.options.keyMappings).forEach(mapping ->
                    System.out.println(mapping.getName() + " = " + mapping.getKey().name() + " (" + mapping.getCategory() + ")"));
            case "cobblemon" -> System.out.println("spawning " + (Cobblemon.config.getEnableSpawning() ? "on" : "off")
                    + ", party HUD " + (HidePartyBinding.INSTANCE.getShouldHide() ? "hidden" : "shown")
                    + ", starter prompt " + (CobblemonClient.INSTANCE.getClientPlayerData().getPromptStarter() ? "on" : "off"));
            default -> System.out.println("unknown command " + words[0]);
        }
    }

    private static BlockPos pos(String[] words, int from) {
        return new BlockPos(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    private static void print(Screen screen) {
        if (screen == null) {
            System.out.println("no screen open");
            return;
        }
        screen.widgets().stream().filter(button -> button.visible).forEach(button -> System.out.println("widget " + button));
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0.0F);
        graphics.drawn().forEach(System.out::println);
    }
}
