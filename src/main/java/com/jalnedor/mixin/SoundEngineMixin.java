package com.jalnedor.mixin;

import com.jalnedor.MobAudioSpace;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundEngine;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SoundEngine.class)
public abstract class SoundEngineMixin {
    // Hands every sound to the hearing-range extension once play() has given it a channel.
    @Inject(method = "play", at = @At("RETURN"))
    private void jalnedor$afterPlay(SoundInstance instance, CallbackInfoReturnable<SoundEngine.PlayResult> cir) {
        MobAudioSpace.afterPlay(instance);
    }
}
