package com.jalnedor;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

/**
 * Server-side companion to MobAudioSpace: widens the broadcast range of
 * hostile/neutral sounds that have a source entity to at least the extended
 * hearing distance.
 *
 * Fail-isolated like the rest of the mod: any throwable falls back to
 * vanilla's range.
 */
public final class MobBroadcastGate {
    private MobBroadcastGate() {
    }

    /** Broadcast range for {@code source}/{@code category}, never below {@code vanillaRange}. */
    public static double expand(Entity source, SoundSource category, double vanillaRange) {
        try {
            // A null source entity or any other category keeps vanilla's range unchanged.
            if (source == null || (category != SoundSource.HOSTILE && category != SoundSource.NEUTRAL)) {
                return vanillaRange;
            }
            // Example: a vanilla range of 16 becomes 64, and a vanilla range of 100 stays 100.
            // This uses the same 64 as the client's AL_MAX_DISTANCE.
            return Math.max(vanillaRange, MobAudioSpace.MAX_HEARING_DISTANCE);
        } catch (Throwable t) {
            return vanillaRange;
        }
    }
}
