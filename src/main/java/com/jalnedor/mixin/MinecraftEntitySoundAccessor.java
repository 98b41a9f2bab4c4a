/*
 * Reads the private entity field of an entity-bound sound instance, giving the Entity that the
 * sound is attached to.
 */
package com.jalnedor.mixin;

import net.minecraft.client.resources.sounds.EntityBoundSoundInstance;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(EntityBoundSoundInstance.class)
public interface MinecraftEntitySoundAccessor {
    @Accessor("entity")
    Entity jalnedor$getEntity();
}
