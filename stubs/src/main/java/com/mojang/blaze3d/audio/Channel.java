// Stand-in for Minecraft's audio channel: one OpenAL source.
package com.mojang.blaze3d.audio;

import org.lwjgl.openal.AL10;
import org.lwjgl.openal.AL11;

public class Channel {
    private final int source;

    private Channel(int source) {
        this.source = source;
    }

    /**
     * Unlike Minecraft's Channel.create, which returns null when OpenAL fails to allocate a
     * source, this one checks for no error.
     */
    public static Channel create() {
        return new Channel(AL10.alGenSources());
    }

    public void setVolume(float volume) {
        AL10.alSourcef(source, AL10.AL_GAIN, volume);
    }

    public void setRelative(boolean relative) {
        AL10.alSourcei(source, AL10.AL_SOURCE_RELATIVE, relative ? AL10.AL_TRUE : AL10.AL_FALSE);
    }

    public void setSelfPosition(double x, double y, double z) {
        AL10.alSource3f(source, AL10.AL_POSITION, (float) x, (float) y, (float) z);
    }

    public void linearAttenuation(float range) {
        AL10.alSourcei(source, AL10.AL_DISTANCE_MODEL, AL11.AL_LINEAR_DISTANCE);
        AL10.alSourcef(source, AL10.AL_MAX_DISTANCE, range);
        AL10.alSourcef(source, AL10.AL_ROLLOFF_FACTOR, 1.0f);
        AL10.alSourcef(source, AL10.AL_REFERENCE_DISTANCE, 0.0f);
    }

    /** Reads the source's gain and distance settings back from OpenAL. */
    public String describe() {
        int model = AL10.alGetSourcei(source, AL10.AL_DISTANCE_MODEL);
        String modelName = switch (model) {
            case AL11.AL_LINEAR_DISTANCE -> "linear";
            case AL10.AL_INVERSE_DISTANCE_CLAMPED -> "inverse_clamped";
            default -> Integer.toString(model);
        };
        return "gain=" + AL10.alGetSourcef(source, AL10.AL_GAIN) + " model=" + modelName
                + " ref=" + AL10.alGetSourcef(source, AL10.AL_REFERENCE_DISTANCE)
                + " rolloff=" + AL10.alGetSourcef(source, AL10.AL_ROLLOFF_FACTOR)
                + " max=" + AL10.alGetSourcef(source, AL10.AL_MAX_DISTANCE)
                + " maxgain=" + AL10.alGetSourcef(source, AL10.AL_MAX_GAIN);
    }
}
