// Stand-in for Minecraft's sound at a fixed point.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundSource;

public class SimpleSoundInstance extends AbstractSoundInstance {
    /**
     * No sound event or pitch, unlike Minecraft's.
     */
    public SimpleSoundInstance(SoundSource source, float volume, double x, double y, double z, boolean relative) {
        super(source, volume, relative);
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public boolean canPlaySound() {
        return true;
    }
}
