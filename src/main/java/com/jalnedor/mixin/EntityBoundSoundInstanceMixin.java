/*
 * Injects at the start of an entity-bound sound's play check and cancels the original method
 * whenever JalneDorEngine.blocked reports this instance blocked; otherwise the normal check runs
 * unchanged.
 */
package com.jalnedor.mixin;

import com.jalnedor.JalneDorEngine;

import net.minecraft.client.resources.sounds.EntityBoundSoundInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityBoundSoundInstance.class)
public abstract class EntityBoundSoundInstanceMixin {
    // Stops entity-bound sounds from playing while their mob is blocked.
    @Inject(method = "canPlaySound()Z", at = @At("HEAD"), cancellable = true)
    private void jalnedor$muteBlocksPlay(CallbackInfoReturnable<Boolean> cir) {
        if (JalneDorEngine.blocked((EntityBoundSoundInstance) (Object) this)) {
            // Cancelling at HEAD means the method's own body is skipped entirely for this call.
            cir.cancel();
        }
    }
}
