package com.jalnedor;

import net.fabricmc.api.ModInitializer;

/**
 * Common entrypoint. The client half (keybind, screen) lives in
 * {@link JalneDorClient}.
 */
public final class JalneDorInit implements ModInitializer {
    /**
     * load() reads only the config file, so it needs no world or registry.
     */
    @Override
    public void onInitialize() {
        // Load the saved config as early as possible so overrides are in place
        // before any sound plays.
        JalneDorConfig.load();
    }
}
