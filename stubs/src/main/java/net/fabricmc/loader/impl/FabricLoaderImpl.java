// Stand-in for Fabric Loader and its launcher: loads the mods in gameDir/mods with the real Mixin
// library, calls their main then client entrypoints and hands over to the game's console.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class FabricLoaderImpl implements FabricLoader {
    public static FabricLoaderImpl INSTANCE;
    static GameClassLoader classLoader;

    private final Path gameDir;

    public FabricLoaderImpl(Path gameDir) {
        this.gameDir = gameDir;
    }

    @Override
    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(args.length >= 2 && args[0].equals("--gameDir") ? args[1] : "");
        INSTANCE = new FabricLoaderImpl(gameDir);
        List<Path> jars = new ArrayList<>();
        Path modsDir = gameDir.resolve("mods");
        if (Files.isDirectory(modsDir)) {
            try (Stream<Path> files = Files.list(modsDir)) {
                files.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
        }
        List<JsonObject> mods = new ArrayList<>();
        List<URL> urls = new ArrayList<>();
        for (Path jar : jars) {
            try (JarFile file = new JarFile(jar.toFile())) {
                var entry = file.getEntry("fabric.mod.json");
                if (entry == null) {
                    continue;
                }
                try (var reader = new InputStreamReader(file.getInputStream(entry), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
            urls.add(jar.toUri().toURL());
        }
        classLoader = new GameClassLoader(urls.toArray(URL[]::new), FabricLoaderImpl.class.getClassLoader());
        Thread.currentThread().setContextClassLoader(classLoader);

        System.setProperty("mixin.service", GameMixinService.class.getName());
        MixinBootstrap.init();
        for (JsonObject mod : mods) {
            for (String config : strings(mod, "mixins")) {
                Mixins.addConfiguration(config);
            }
        }
        // The side is always set to CLIENT, whereas Fabric Loader sets it from the environment it
        // actually launches in.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        for (JsonObject mod : mods) {
            for (String name : entrypoints(mod, "main")) {
                ((ModInitializer) newInstance(name)).onInitialize();
            }
        }
        for (JsonObject mod : mods) {
            for (String name : entrypoints(mod, "client")) {
                ((ClientModInitializer) newInstance(name)).onInitializeClient();
            }
        }
        classLoader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class)
                .invoke(null, (Object) args);
    }

    private static Object newInstance(String className) throws Exception {
        return classLoader.loadClass(className).getDeclaredConstructor().newInstance();
    }

    private static List<String> entrypoints(JsonObject mod, String side) {
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        return entrypoints == null ? List.of() : strings(entrypoints, side);
    }

    private static List<String> strings(JsonObject json, String member) {
        List<String> out = new ArrayList<>();
        if (json.has(member)) {
            // Each element must be a plain string here. Fabric Loader also accepts objects, such
            // as an entrypoint with an adapter or a mixin config with an environment, and
            // getAsString throws on those.
            for (JsonElement e : json.getAsJsonArray(member)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }
}
