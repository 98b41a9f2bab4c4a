// Stand-in for Minecraft's sound event: how far it carries.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
    public float getRange(float volume) {
        return volume > 1.0f ? 16.0f * volume : 16.0f;
    }
}
