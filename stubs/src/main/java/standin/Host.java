// Stand-in for the game's launcher and NeoForge's loader: loads the mods as the loader does, starts the
// integrated server with one level, lets one player join and starts the client; then takes the player's steps.
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Host {
    private static final IEventBus MOD_BUS = BusBuilder.builder().build();
    private static boolean loaded;

    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;
    public final Minecraft client;

    private Host() {
        server = new MinecraftServer();
        level = server.overworld();
        server.start();
        player = new ServerPlayer(level);
        player.moveTo(0.5D, 64.0D, 3.5D, 180.0F, 0.0F);
        server.getPlayerList().placeNewPlayer(player);
        client = Minecraft.start(Path.of("run"), player);
    }

    /** Loads the mods once a process, then starts a server, a player and a client. */
    public static synchronized Host start() {
        if (!loaded) {
            loaded = true;
            loadMods();
        }
        return new Host();
    }

    private static void loadMods() {
        // The game's own entries are registered, as its bootstrap does, before any mod loads.
        List.of(Items.AIR, Blocks.AIR, EntityType.VILLAGER, MenuType.GENERIC_9x3);
        for (Path root : modRoots()) {
            List<Class<?>> classes = classesIn(root);
            for (Class<?> type : classes) {
                if (type.isAnnotationPresent(Mod.class)) {
                    try {
                        // Only a constructor taking just an IEventBus is used; NeoForge also
                        // accepts a no-argument one or ones taking ModContainer or Dist.
                        type.getConstructor(IEventBus.class).newInstance(MOD_BUS);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot build mod " + type.getName(), e);
                    }
                }
            }
            for (Class<?> type : classes) {
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null) {
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : NeoForge.EVENT_BUS).register(type);
                }
            }
        }
        // Only these two registries get the event; NeoForge posts one per registry, so here
        // holders for any other registry stay unbound and their get throws.
        MOD_BUS.post(new RegisterEvent(Registries.ITEM));
        MOD_BUS.post(new RegisterEvent(Registries.MENU));
        for (var tab : CreativeModeTabs.ALL) {
            BuildCreativeModeTabContentsEvent event = MOD_BUS.post(new BuildCreativeModeTabContentsEvent(tab));
            System.out.println("[creative tab] " + tab + ": " + (event.getContents().isEmpty() ? "(empty)"
                    : event.getContents().stream().map(item -> item.asItem().toString()).collect(Collectors.joining(", "))));
        }
        MOD_BUS.post(new RegisterMenuScreensEvent());
    }

    /** The classpath entries that carry a mods.toml, those that depend on no other mod first. */
    private static List<Path> modRoots() {
        try {
            List<Path> roots = new ArrayList<>();
            for (URL toml : Collections.list(Host.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                String path = toml.toString();
                roots.add(path.startsWith("jar:")
                        ? Path.of(new URL(path.substring(4, path.indexOf("!/"))).toURI())
                        : Path.of(toml.toURI()).getParent().getParent());
            }
            // Sorted by how many dependency tables each declares, not by NeoForge's dependency
            // graph, so a mod can load before one it depends on that declares more.
            roots.sort(Comparator.comparingInt(Host::dependencyCount));
            return roots;
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int dependencyCount(Path root) {
        try {
            String toml;
            if (Files.isDirectory(root)) {
                toml = Files.readString(root.resolve("META-INF/neoforge.mods.toml"));
            } else {
                try (JarFile jar = new JarFile(root.toFile())) {
                    toml = new String(jar.getInputStream(jar.getEntry("META-INF/neoforge.mods.toml")).readAllBytes());
                }
            }
            return toml.split("\\[\\[dependencies", -1).length - 1;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static List<Class<?>> classesIn(Path root) {
        List<String> names;
        try {
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    names = files.map(file -> root.relativize(file).toString()).collect(Collectors.toList());
                }
            } else {
                try (JarFile jar = new JarFile(root.toFile())) {
                    names = jar.stream().map(entry -> entry.getName()).collect(Collectors.toList());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (name.endsWith(".class") && !name.contains("module-info")) {
                try {
                    classes.add(Class.forName(name.replace('\\', '/').replace('/', '.').replace(".class", ""), false, Host.class.getClassLoader()));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return classes;
    }

    // ── The player's steps, as the console commands take them. ──────────────────────────────

    public boolean give(String id, int count) {
        ResourceLocation location = ResourceLocation.tryParse(id);
        if (location == null || !BuiltInRegistries.ITEM.containsKey(location)) {
            return false;
        }
        player.getInventory().add(new ItemStack(BuiltInRegistries.ITEM.get(location), count));
        return true;
    }

    /** Places the block; a two-block-high one gets its upper half above. */
    public boolean setBlock(BlockPos pos, String id) {
        ResourceLocation location = ResourceLocation.tryParse(id);
        if (location == null || !BuiltInRegistries.BLOCK.containsKey(location)) {
            return false;
        }
        Block block = BuiltInRegistries.BLOCK.get(location);
        BlockState state = block.defaultBlockState();
        level.setBlock(pos, state);
        // The upper half is written directly, as a door's setPlacedBy does in the game; vanilla
        // /setblock places only the given state.
        if (state.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF)) {
            level.setBlock(pos.above(), state.setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.UPPER));
        }
        return true;
    }

    /** Summons an entity; null when the type is unknown, else whether it joined the level. */
    public Boolean summon(String id, double x, double y, double z) {
        ResourceLocation location = ResourceLocation.tryParse(id);
        EntityType<?> type = location == null ? null : BuiltInRegistries.ENTITY_TYPE.get(location);
        Entity entity = type == null ? null : type.create(level);
        if (entity == null) {
            return null;
        }
        entity.moveTo(x, y, z, 0.0F, 0.0F);
        return level.addFreshEntity(entity);
    }

    public void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            // Server and client tick in lockstep on this one thread; in the game the integrated
            // server runs on its own thread.
            server.tick();
            client.tick();
        }
    }

    /** The client's button press, sent for the open menu. */
    public void button(int id) {
        client.gameMode.handleInventoryButtonClick(player.containerMenu.containerId, id);
    }

    /** The screen of the open menu, opened through the registered factories if it is not open yet. */
    public Screen screen() {
        Screen screen = client.screen;
        if (!(screen instanceof AbstractContainerScreen<?> open)
                || open.getMenu() != player.containerMenu) {
            // Vanilla's MenuScreens.create takes menu type, client, container id and title and
            // sets the screen itself; this one returns it.
            client.setScreen(MenuScreens.create(player, player.containerTitle));
        }
        return client.screen;
    }

    /** Presses the k-th (from 1) visible widget with that label; false when there is none or it is inactive. */
    public boolean press(String label, int k) {
        Screen screen = screen();
        List<Button> matches = screen == null ? List.of() : screen.widgets().stream()
                .filter(button -> button.visible && button.getMessage().getString().equals(label)).toList();
        if (k < 1 || k > matches.size() || !matches.get(k - 1).active) {
            return false;
        }
        matches.get(k - 1).onPress();
        return true;
    }
}
