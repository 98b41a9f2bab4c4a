package com.jalnedor;

import com.jalnedor.mixin.ChannelSourceAccessor;
import com.jalnedor.mixin.MinecraftEntitySoundAccessor;
import com.jalnedor.mixin.SoundEngineAccessor;
import com.jalnedor.mixin.SoundManagerAccessor;
import com.mojang.blaze3d.audio.Channel;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.ChannelAccess;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

import org.lwjgl.openal.AL11;

/**
 * Raises each mob's audible range by overriding the OpenAL distance model on
 * its live source: inverse-distance-clamped rolloff plus a raised
 * AL_MAX_DISTANCE. Only distance parameters are set; the source's gain and
 * pitch are left untouched.
 *
 * Every entry point is fail-isolated: any failure disables the feature for the
 * rest of the session with a single stderr line and vanilla behavior remains.
 */
public final class MobAudioSpace {
    /** Distance, in blocks, beyond which the source stops attenuating further. */
    public static final float MAX_HEARING_DISTANCE = 64f;
    /** Volume plateau floor; attenuation starts beyond this distance. */
    public static final float REFERENCE_DISTANCE = 4f;
    /** Inverse-distance rolloff. */
    public static final float ROLLOFF = 1f;
    /** Upper gain clamp on the source. */
    public static final float AL_MAX_GAIN = 3.5f;

    /**
     * Volatile because fail() may run on the sound thread inside handle.execute, while later calls
     * read the flag on the caller's thread. Nothing shown sets it back to true.
     */
    private static volatile boolean audioAvailable = true;

    private MobAudioSpace() {
    }

    /**
     * Invoked after a sound starts playing. Applies the overrides only to
     * hostile/neutral sounds that are either bound to a mob or bound to no
     * entity at all.
     */
    public static void afterPlay(SoundInstance instance) {
        if (!audioAvailable || instance == null) {
            return;
        }
        boolean entityBound = false;
        Entity entity = null;
        // Sounds that carry no entity, or whose entity is null, stay unbound and go on to the
        // category check below.
        if (instance instanceof MinecraftEntitySoundAccessor bound) {
            entity = bound.jalnedor$getEntity();
            entityBound = entity != null;
        }
        // Entity-bound sounds count only when the entity is a Mob. Any other entity keeps vanilla
        // attenuation.
        if (entityBound && !(entity instanceof Mob)) {
            return;
        }
        SoundSource source = instance.getSource();
        // Only the HOSTILE and NEUTRAL sound categories are widened, matching MobBroadcastGate on
        // the server.
        if (source != SoundSource.HOSTILE && source != SoundSource.NEUTRAL) {
            return;
        }
        try {
            Map<SoundInstance, ChannelAccess.ChannelHandle> channels =
                    ((SoundEngineAccessor) engine()).jalnedor$getInstanceToChannel();
            // Null when the sound has no channel, for example when it was never assigned one or
            // has already stopped.
            ChannelAccess.ChannelHandle handle = channels.get(instance);
            if (handle == null) {
                return; // no live channel for this sound
            }
            // handle.execute runs the override on the engine's own sound thread.
            handle.execute(channel -> applyInverseDistance(channel, instance));
        } catch (Throwable t) {
            fail(t);
        }
    }

    private static void applyInverseDistance(Channel channel, SoundInstance instance) {
        try {
            int source = ((ChannelSourceAccessor) channel).jalnedor$source();
            // 0 is never a valid OpenAL source name, so it marks a channel without a source.
            if (source == 0) {
                return; // channel had no OpenAL source available
            }
            // Relative and NONE-attenuation sounds are not placed by distance from the listener,
            // so they are left as vanilla set them.
            if (instance.isRelative() || instance.getAttenuation() == SoundInstance.Attenuation.NONE) {
                return; // non-positional sounds keep vanilla behavior
            }
            // Inverse-clamped gain is ref / (ref + rolloff * (d - ref)), with d clamped to [ref,
            // max]. With 4, 1 and 64: 1.0 at 4 blocks or nearer, 4/16 = 0.25 at 16, and 4/64 =
            // 0.0625 at 64 and beyond.
            AL11.alSourcei(source, AL11.AL_DISTANCE_MODEL, AL11.AL_INVERSE_DISTANCE_CLAMPED);
            AL11.alSourcef(source, AL11.AL_REFERENCE_DISTANCE, REFERENCE_DISTANCE);
            AL11.alSourcef(source, AL11.AL_ROLLOFF_FACTOR, ROLLOFF);
            AL11.alSourcef(source, AL11.AL_MAX_DISTANCE, MAX_HEARING_DISTANCE);
            // The clamp sits above the 3.0 multiplier that MAX_PERCENT 300 gives, so the highest
            // configured volume is not cut.
            AL11.alSourcef(source, AL11.AL_MAX_GAIN, AL_MAX_GAIN);
        } catch (Throwable t) {
            fail(t);
        }
    }

    /**
     * Only the first failure prints. Every later call returns early at the audioAvailable check.
     */
    private static void fail(Throwable t) {
        if (audioAvailable) {
            audioAvailable = false;
            System.err.println("[JalneDor] Extended hearing distance unavailable, falling back to vanilla attenuation: " + t);
        }
    }

    /**
     * Looked up on every call rather than cached. Any cast or lookup failure lands in the caller's
     * catch.
     */
    private static SoundEngine engine() {
        Minecraft mc = Minecraft.getInstance();
        return ((SoundManagerAccessor) mc.getSoundManager()).jalnedor$getSoundEngine();
    }
}
