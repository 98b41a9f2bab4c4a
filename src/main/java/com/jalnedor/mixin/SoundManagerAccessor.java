/*
 * Reads the private soundEngine field of the SoundManager, the first step toward
 * SoundEngineAccessor's instance-to-channel map.
 */
package com.jalnedor.mixin;

import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.client.sounds.SoundManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(SoundManager.class)
public interface SoundManagerAccessor {
    @Accessor("soundEngine")
    SoundEngine jalnedor$getSoundEngine();
}
