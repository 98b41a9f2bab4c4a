/*
 * Shared Mute, Reset and Max labels for the detail screen's preset buttons, plus a helper that
 * formats a percentage as text.
 */
package com.jalnedor.screen;

import net.minecraft.network.chat.Component;

final class Presets {
    static final Component MUTE = Component.literal("Mute");
    static final Component RESET = Component.literal("Reset");
    static final Component MAX = Component.literal("Max");
    static Component percent(int pct) {
        return Component.literal(pct + "%");
    }

    private Presets() {}
}
