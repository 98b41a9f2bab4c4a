// Stand-in for Minecraft's playing sound: where, how loud, which category.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundSource;

public interface SoundInstance {
    double getX();

    double getY();

    double getZ();

    SoundSource getSource();

    float getVolume();

    boolean isRelative();

    Attenuation getAttenuation();

    boolean canPlaySound();

    enum Attenuation {
        NONE, LINEAR
    }
}
