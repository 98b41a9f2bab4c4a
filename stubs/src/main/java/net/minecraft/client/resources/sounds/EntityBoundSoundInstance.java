// Stand-in for Minecraft's sound that follows an entity; it plays while the entity is in the world.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

public class EntityBoundSoundInstance extends AbstractSoundInstance {
    private final Entity entity;

    public EntityBoundSoundInstance(SoundSource source, float volume, Entity entity, boolean relative) {
        super(source, volume, relative);
        this.entity = entity;
        this.x = entity.getX();
        this.y = entity.getY();
        this.z = entity.getZ();
    }

    @Override
    public boolean canPlaySound() {
        return !entity.isRemoved();
    }
}
