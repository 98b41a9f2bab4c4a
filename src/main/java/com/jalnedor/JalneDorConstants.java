package com.jalnedor;

/**
 * Tunable constants for the hearing-range extension.
 */
public final class JalneDorConstants {
    /** Distance, in blocks, beyond which attenuation stops. */
    public static final float MAX_HEARING_DISTANCE = 64f;
    /** Volume plateau; attenuation starts beyond this distance. */
    public static final float REFERENCE_DISTANCE = 4f;
    /** Inverse-distance rolloff factor. */
    public static final float ROLLOFF = 1f;
    /** AL_MAX_GAIN ceiling on extended sources. */
    public static final float AL_MAX_GAIN = 3.5f;

    /**
     * These values match MobAudioSpace's constants. Keep both in step when tuning the hearing
     * range.
     */
    private JalneDorConstants() {
    }
}
