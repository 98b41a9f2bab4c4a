// Stand-in for Minecraft's set of widget sprites.
package net.minecraft.client.gui.components;

import net.minecraft.resources.Identifier;

/**
 * Unlike Minecraft's, it has no disabled-focused sprite.
 */
public record WidgetSprites(Identifier enabled, Identifier disabled, Identifier enabledFocused) {
    public Identifier get(boolean isEnabled, boolean isFocused) {
        return isEnabled ? (isFocused ? enabledFocused : enabled) : disabled;
    }
}
