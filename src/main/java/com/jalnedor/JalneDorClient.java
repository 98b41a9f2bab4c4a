/*
 * Registers a client keybind, right shift by default, and at the end of each client tick uses its
 * queued presses to toggle the mod's screen, closing it when it is shown and opening it only when
 * no other screen is open.
 */
package com.jalnedor;

import com.jalnedor.screen.JalneDorScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

/**
 * Client entry point: registers the keybind and owns lifecycle only.
 * All data work lives in {@link JalneDorManager} and {@link JalneDorConfig}.
 */
public final class JalneDorClient implements ClientModInitializer {
    private static final Identifier CATEGORY_ID = Identifier.fromNamespaceAndPath("jalnedor", "main");

    private static KeyMapping openScreenKey;

    @Override
    public void onInitializeClient() {
        openScreenKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.jalnedor.open",
                GLFW.GLFW_KEY_RIGHT_SHIFT,
                KeyMapping.Category.register(CATEGORY_ID)));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // consumeClick yields one queued press per call, so two presses in one tick open and
            // then close the screen.
            while (openScreenKey.consumeClick()) {
                // A press while another screen is showing does nothing.
                if (client.gui.screen() instanceof JalneDorScreen) {
                    client.gui.setScreen(null); // toggle closed on the same key
                } else if (client.gui.screen() == null) {
                    client.gui.setScreen(new JalneDorScreen());
                }
            }
        });
    }
}
