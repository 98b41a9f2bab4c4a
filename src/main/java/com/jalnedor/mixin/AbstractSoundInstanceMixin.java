package com.jalnedor.mixin;

import com.jalnedor.JalneDorEngine;

import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

// Routes every volume lookup through the per-mob volume settings.
@Mixin(AbstractSoundInstance.class)
public abstract class AbstractSoundInstanceMixin {
    @Shadow protected float volume;

    /**
     * @reason -- intentional full override
     */
    @Overwrite
    public float getVolume() {
        // The stored field is the base value, and whatever modifyVolume returns is what every
        // caller of this getVolume receives.
        return JalneDorEngine.modifyVolume((SoundInstance) (Object) this, volume);
    }
}
