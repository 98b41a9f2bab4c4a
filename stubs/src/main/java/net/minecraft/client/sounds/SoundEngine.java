// Stand-in for Minecraft's sound engine: opens OpenAL's default device and gives each started
// sound an OpenAL source of its own.
package net.minecraft.client.sounds;

import com.mojang.blaze3d.audio.Channel;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.sounds.SoundInstance;

import org.lwjgl.openal.AL;
import org.lwjgl.openal.AL10;
import org.lwjgl.openal.ALC;
import org.lwjgl.openal.ALC10;
import org.lwjgl.openal.EXTSourceDistanceModel;

public class SoundEngine {
    /**
     * Fixed 16-block range; Minecraft scales the sound's attenuation distance by the volume when
     * that is above 1.
     */
    private static final float LINEAR_RANGE = 16.0f;

    private final Map<SoundInstance, ChannelAccess.ChannelHandle> instanceToChannel = new HashMap<>();
    private final boolean loaded;

    public SoundEngine() {
        long device = ALC10.alcOpenDevice((CharSequence) null);
        if (device != 0L) {
            long context = ALC10.alcCreateContext(device, (int[]) null);
            ALC10.alcMakeContextCurrent(context);
            AL.createCapabilities(ALC.createCapabilities(device));
            AL10.alEnable(EXTSourceDistanceModel.AL_SOURCE_DISTANCE_MODEL);
        } else {
            System.err.println("[SoundEngine] No OpenAL device; sounds will not start");
        }
        loaded = device != 0L;
    }

    public PlayResult play(SoundInstance instance) {
        if (!loaded || !instance.canPlaySound()) {
            return PlayResult.NOT_STARTED;
        }
        float volume = instance.getVolume();
        if (volume == 0.0f) {
            return PlayResult.NOT_STARTED;
        }
        // No sound data is attached to the channel and it is never started; Minecraft loads a
        // buffer or stream and plays it.
        Channel channel = Channel.create();
        channel.setVolume(volume);
        channel.setRelative(instance.isRelative());
        channel.setSelfPosition(instance.getX(), instance.getY(), instance.getZ());
        if (instance.getAttenuation() == SoundInstance.Attenuation.LINEAR) {
            channel.linearAttenuation(LINEAR_RANGE);
        }
        instanceToChannel.put(instance, new ChannelAccess.ChannelHandle(channel));
        return PlayResult.STARTED;
    }

    String describe(SoundInstance instance) {
        ChannelAccess.ChannelHandle handle = instanceToChannel.get(instance);
        if (handle == null) {
            return null;
        }
        String[] out = new String[1];
        handle.execute(channel -> out[0] = channel.describe());
        return out[0];
    }

    public enum PlayResult {
        STARTED, NOT_STARTED
    }
}
