// Stand-in for Minecraft's base sound instance: the fields a sound is played from.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundSource;

/**
 * Keeps only position, volume, category and attenuation; Minecraft's class also holds the sound,
 * pitch, looping and delay.
 */
public abstract class AbstractSoundInstance implements SoundInstance {
    protected final SoundSource source;
    protected float volume;
    protected double x;
    protected double y;
    protected double z;
    protected boolean relative;
    protected Attenuation attenuation = Attenuation.LINEAR;

    protected AbstractSoundInstance(SoundSource source, float volume, boolean relative) {
        this.source = source;
        this.volume = volume;
        this.relative = relative;
    }

    @Override
    public double getX() {
        return x;
    }

    @Override
    public double getY() {
        return y;
    }

    @Override
    public double getZ() {
        return z;
    }

    @Override
    public SoundSource getSource() {
        return source;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public boolean isRelative() {
        return relative;
    }

    @Override
    public Attenuation getAttenuation() {
        return attenuation;
    }
}
