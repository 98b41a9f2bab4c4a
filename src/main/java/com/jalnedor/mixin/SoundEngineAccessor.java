/*
 * Reads the sound engine's private instanceToChannel map, whose values are the ChannelAccess
 * handles that ChannelHandleAccessor then reads the Channel from.
 */
package com.jalnedor.mixin;

import java.util.Map;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.ChannelAccess;
import net.minecraft.client.sounds.SoundEngine;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(SoundEngine.class)
public interface SoundEngineAccessor {
    @Accessor("instanceToChannel")
    Map<SoundInstance, ChannelAccess.ChannelHandle> jalnedor$getInstanceToChannel();
}
