// Stand-in for Minecraft's sound manager: hands sounds to its engine.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    private final SoundEngine soundEngine = new SoundEngine();

    public SoundEngine.PlayResult play(SoundInstance instance) {
        return soundEngine.play(instance);
    }

    /** What the OpenAL source of a started sound holds, or null when it has none. */
    public String describe(SoundInstance instance) {
        return soundEngine.describe(instance);
    }
}
