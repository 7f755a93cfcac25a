/*
 * Stand-in for the game and its loaders: plays the host's part for the mod on the stand-in world,
 * as Fabric Loader with ModMenu ("fabric") or as NeoForge ("neoforge") would.
 */
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.platform.Platform;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ClothConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_2473;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_437;
import net.minecraft.class_7923;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public final class Host {
    private static final Path CONFIG = Platform.getConfigFolder().resolve("renstimber.json");

    public static void main(String[] args) throws Exception {
        // A fresh game directory on each run, so the example prints the same each time.
        Files.deleteIfExists(CONFIG);
        String loader = args.length == 1 ? args[0] : "";
        if (loader.equals("fabric")) {
            fabric();
        } else if (loader.equals("neoforge")) {
            neoforge();
        } else {
            System.err.println("usage: Host fabric|neoforge");
        }
    }

    /** As Fabric Loader and ModMenu do: builds and calls each entrypoint that fabric.mod.json names. */
    private static void fabric() throws Exception {
        JsonObject entrypoints;
        try (Reader r = new InputStreamReader(Host.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(r).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement e : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(e.getAsString())).onInitialize();
        }
        for (JsonElement e : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(e.getAsString())).onInitializeClient();
        }

        // Ground, and a tree: a trunk of four logs, a branch joined at a corner, leaves with their distance.
        class_2248 log = class_2246.method_9492("oak_log", new class_2248(class_3481.field_15475));
        class_2248 leaves = class_2246.method_9492("oak_leaves", new class_2397());
        class_2246.method_9492("oak_sapling", new class_2473(class_3481.field_15462));
        class_3218 level = new class_3218();
        level.method_8501(new class_2338(0, 0, 0), class_2246.field_10566.method_9564());
        List<class_2338> tree = new ArrayList<>();
        for (int y = 1; y <= 4; y++) {
            tree.add(new class_2338(0, y, 0));
        }
        tree.add(new class_2338(1, 5, 1));
        tree.forEach(p -> level.method_8501(p, log.method_9564()));
        int[][] leafAt = {{0, 5, 0, 1}, {0, 6, 0, 2}, {1, 6, 1, 1}};
        for (int[] l : leafAt) {
            class_2338 p = new class_2338(l[0], l[1], l[2]);
            tree.add(p);
            level.method_8501(p, leaves.method_9564().method_11657(class_2397.field_11199, l[3]));
        }

        class_3222 player = new class_3222(level);
        player.mainHand = new class_1799(new class_1743(250));
        player.breakBlock(new class_2338(0, 1, 0));
        level.method_8503().runTasks();
        for (class_2338 p : tree) {
            System.out.println("at " + p + ": " + id(level.method_8320(p)));
        }
        System.out.println("drops: " + level.drops.size() + ", axe wear: " + player.mainHand.method_7919());

        class_310 client = new class_310();
        client.field_1724 = player;
        for (int i = 0; i < 2; i++) {
            client.pressKey("key.renstimber.toggle");
            ClientTickEvent.CLIENT_POST.invoker().tick(client);
            System.out.println("action bar: " + player.actionBar + ", enabled: " + readConfig().get("enabled"));
        }

        ModMenuApi modMenu = (ModMenuApi) create(entrypoints.getAsJsonArray("modmenu").get(0).getAsString());
        ClothConfigScreen screen = (ClothConfigScreen) modMenu.getModConfigScreenFactory().create(null);
        screen.getEntries().forEach(e -> System.out.println("  " + e));
        AbstractConfigListEntry<Integer> maxLogs = screen.getEntry("Max logs per fell");
        for (int value : new int[] {0, 2}) {
            maxLogs.setValue(value);
            System.out.println("save with max logs " + value + ": " + (screen.save() ? "saved" : "refused"));
        }
        System.out.println(Files.readString(CONFIG));
    }

    /** As NeoForge does: builds the @Mod class of the mod that neoforge.mods.toml names, on a client. */
    private static void neoforge() throws Exception {
        Path toml = Path.of(Host.class.getResource("/META-INF/neoforge.mods.toml").toURI());
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(toml));
        modId.find();
        Path root = toml.getParent().getParent();
        Class<?> modClass;
        try (Stream<Path> files = Files.walk(root)) {
            modClass = files.filter(f -> f.toString().endsWith(".class")).map(f -> load(root.relativize(f)))
                    .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId.group(1)))
                    .findFirst().orElseThrow();
        }
        FMLEnvironment.dist = Dist.CLIENT;
        ModContainer container = new ModContainer();
        IEventBus modBus = BusBuilder.builder().build();
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);

        class_437 screen = container.getExtensionPoint(IConfigScreenFactory.class).orElseThrow()
                .createScreen(new class_310(), null);
        ((ClothConfigScreen) screen).getEntries().forEach(e -> System.out.println("  " + e));
    }

    private static Object create(String className) throws Exception {
        return Class.forName(className).getConstructor().newInstance();
    }

    private static Class<?> load(Path classFile) {
        // Turns a class-file path relative to the resource root into a class name, and loads the
        // class without initialising it.
        String name = classFile.toString().replace(classFile.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
        try {
            return Class.forName(name, false, Host.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String id(class_2680 state) {
        return String.valueOf(class_7923.field_41175.method_10221(state.method_26204()));
    }

    private static JsonObject readConfig() throws Exception {
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
    }
}
