/*
 * Reads an audio Channel's private int source field, the last step in the handle-to-channel chain.
 */
package com.jalnedor.mixin;

import com.mojang.blaze3d.audio.Channel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Channel.class)
public interface ChannelSourceAccessor {
    @Accessor("source")
    int jalnedor$source();
}
