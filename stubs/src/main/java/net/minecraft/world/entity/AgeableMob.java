// Stand-in for Minecraft's mob that grows up from a baby.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class AgeableMob extends Mob {
    public AgeableMob(EntityType<?> type, Level level) {
        super(type, level);
    }
}
