// Stand-in for Minecraft's reasons an entity is created.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    LOAD, COMMAND
}
