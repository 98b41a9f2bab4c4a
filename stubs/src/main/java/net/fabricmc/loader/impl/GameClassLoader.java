// Stand-in for Fabric Loader's class loader: defines the game's, Fabric API's and the mods' classes
// itself, each passed through the Mixin transformer; everything else comes from the parent.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

final class GameClassLoader extends URLClassLoader {
    private static final String[] GAME_PACKAGES = {"net.minecraft.", "com.mojang.", "net.fabricmc.fabric."};

    IMixinTransformer transformer;

    GameClassLoader(URL[] mods, ClassLoader parent) {
        super(mods, parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) {
                return loaded;
            }
            if (!isGameClass(name)) {
                return super.loadClass(name, resolve);
            }
            byte[] bytes = classBytes(name);
            if (bytes == null) {
                throw new ClassNotFoundException(name);
            }
            // Classes defined here get no code source and no package definition, both of which
            // URLClassLoader's own findClass and Fabric Loader's class loader set up.
            bytes = transformer.transformClassBytes(name, name, bytes);
            return defineClass(name, bytes, 0, bytes.length);
        }
    }

    private boolean isGameClass(String name) {
        for (String prefix : GAME_PACKAGES) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return findResource(path(name)) != null;
    }

    byte[] classBytes(String name) {
        try (InputStream in = getResourceAsStream(path(name))) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String path(String name) {
        return name.replace('.', '/') + ".class";
    }
}
