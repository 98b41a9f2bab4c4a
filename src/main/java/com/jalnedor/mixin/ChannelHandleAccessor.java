/*
 * Reads the private channel field of a ChannelAccess handle, linking that handle to its underlying
 * audio Channel.
 */
package com.jalnedor.mixin;

import com.mojang.blaze3d.audio.Channel;

import net.minecraft.client.sounds.ChannelAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ChannelAccess.ChannelHandle.class)
public interface ChannelHandleAccessor {
    @Accessor("channel")
    Channel jalnedor$getChannel();
}
